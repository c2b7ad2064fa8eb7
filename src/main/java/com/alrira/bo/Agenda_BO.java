/*
 * Keeps one agenda session's values as a mutable bean. Most fields are private and reached through
 * getters and setters that store and return values unchanged; three public fields (companiesList,
 * roomUrl, isSpeakerOrModerator) have no accessors and are read and written directly. No method
 * derives, validates or cross-checks a value, so related fields, such as the counts and their
 * lists or the schedule flags, agree only if callers keep them in step. Until set, object fields
 * are null, the ints and the long are 0, and the booleans are false.
 */
package com.alrira.bo;

import java.util.ArrayList;
import org.json.JSONArray;

/**
 * A session of the agenda, with what the list and the session details show.
 */
public class Agenda_BO {

    /**
     * Kept as text. AgendaSpeaker_BO carries its own String fKNewsAndEventsId, but nothing here
     * links the two, so any match between a speaker and this session is left to the caller.
     */
    private String pkNewsAndEventsId;
    private String title;
    private String summary;
    /**
     * date, formatedDate and time are independent strings: setting date leaves formatedDate as it
     * was, and none of them is parsed here.
     */
    private String date;
    private String formatedDate;
    private String time;
    /**
     * Start and end are stored as text, with no check that the end comes after the start; sorting
     * or comparing by time needs the caller to parse these values first.
     */
    private String startTime;
    private String endTime;
    /**
     * displayStartTime and displayDateTimezone are separate from startTime, so changing startTime
     * does not refresh them.
     */
    private String displayStartTime;
    private String displayDateTimezone;
    /**
     * groupTime is not computed from startTime or date; whatever value a caller groups the list by
     * must be set explicitly.
     */
    private String groupTime;
    private String location;
    private String locationMap;
    private String trackName;
    /**
     * The setter stores this same JSONArray and the getter hands it back, so a change made to it
     * through either reference shows through the bean. trackName is a separate string and is not
     * read from this array.
     */
    private JSONArray trackList;
    private String levelName;
    private String speaker;
    private String moderator;
    /**
     * The list is held by reference and stays null until set, so a caller that iterates it must
     * check for null. speakersCount is a separate int that changes only through its own setter,
     * not when this list grows or shrinks.
     */
    private ArrayList<AgendaSpeaker_BO> speakersList;
    private String status;
    private String sessionStatus;
    private String sessionTypes;
    private String sessionLevels;
    /**
     * The accessors keep this spelling (getSesisonTags, getSesisonCategories, getSesisonAudience),
     * and callers must match it exactly.
     */
    private String sesisonTags;
    private String sesisonCategories;
    private String sesisonAudience;
    private String iconURL;
    private String colorCode;
    private String allColorCodes;
    /**
     * commentCount is a String while likeCount is an int, so only the like count can be used in
     * arithmetic without parsing.
     */
    private String commentCount;
    private int likeCount;
    /**
     * All schedule and like flags default to false. Nothing here forces canAddToSchedule and
     * canRemoveFromSchedule to be opposites, or keeps addedSchedule and addedtoScheduleQueue in
     * line with them.
     */
    private boolean liked;
    private boolean addedSchedule;
    private boolean addedToFav;
    private boolean addedtoScheduleQueue;
    private boolean canAddToSchedule;
    private boolean canRemoveFromSchedule;
    /**
     * The getter has the same name as this field, isPublic(), and the setter is setPublic. Java
     * allows this because fields and methods live in separate namespaces.
     */
    private boolean isPublic;
    private boolean link;
    private boolean liveCommentsApproved;
    private boolean registrationRequired;
    /**
     * Defaults to 0, so a value of 0 cannot be told apart from a session with no master session
     * set.
     */
    private int masterSessionId;
    private int subSessionsCount;
    /**
     * attendeeCount, maxAttendees and attendingCount are independent ints. Nothing compares
     * attendees against maxAttendees, and an unset maxAttendees also reads as 0.
     */
    private int attendeeCount;
    private int maxAttendees;
    private int attendingCount;
    /**
     * These content counts are set one by one and are not derived from any list. For example,
     * sponsorsCount does not follow the length of sessionSponsorsList.
     */
    private int surveyCount;
    private int abstractsCount;
    private int videosCount;
    private int presentationsCount;
    private int speakersCount;
    private int sponsorsCount;
    private String sponsorHeaderText;
    /**
     * Held by reference like trackList. agendaSponsors and agendaSponsorsWithType are separate
     * strings and are not built from this array.
     */
    private JSONArray sessionSponsorsList;
    private String agendaSponsors;
    private String agendaSponsorsWithType;
    /**
     * The only long field; it reads 0 until set.
     */
    private long virtualSessionId;
    /**
     * The accessors capitalize the first letter (getSFId, setSFId) even though the field name
     * starts in lowercase.
     */
    private String sFId;
    private String apiId;
    private String websiteUrl;
    /**
     * Public with no getter or setter, so callers assign and read it directly; it stays null until
     * assigned, and the list is shared, not copied.
     */
    public ArrayList<Company_BO> companiesList;
    /**
     * Public like companiesList; it is not tied to websiteUrl or locationMap.
     */
    public String roomUrl;
    /**
     * Public and false by default. Nothing here sets it from speakersList, speaker or moderator,
     * so it is true only where a caller assigns it.
     */
    public boolean isSpeakerOrModerator;

    public String getPkNewsAndEventsId() {
        return pkNewsAndEventsId;
    }

    public void setPkNewsAndEventsId(String pkNewsAndEventsId) {
        this.pkNewsAndEventsId = pkNewsAndEventsId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getFormatedDate() {
        return formatedDate;
    }

    public void setFormatedDate(String formatedDate) {
        this.formatedDate = formatedDate;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getDisplayStartTime() {
        return displayStartTime;
    }

    public void setDisplayStartTime(String displayStartTime) {
        this.displayStartTime = displayStartTime;
    }

    public String getDisplayDateTimezone() {
        return displayDateTimezone;
    }

    public void setDisplayDateTimezone(String displayDateTimezone) {
        this.displayDateTimezone = displayDateTimezone;
    }

    public String getGroupTime() {
        return groupTime;
    }

    public void setGroupTime(String groupTime) {
        this.groupTime = groupTime;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getLocationMap() {
        return locationMap;
    }

    public void setLocationMap(String locationMap) {
        this.locationMap = locationMap;
    }

    public String getTrackName() {
        return trackName;
    }

    public void setTrackName(String trackName) {
        this.trackName = trackName;
    }

    public JSONArray getTrackList() {
        return trackList;
    }

    public void setTrackList(JSONArray trackList) {
        this.trackList = trackList;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public String getSpeaker() {
        return speaker;
    }

    public void setSpeaker(String speaker) {
        this.speaker = speaker;
    }

    public String getModerator() {
        return moderator;
    }

    public void setModerator(String moderator) {
        this.moderator = moderator;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it alter this session's list.
     */
    public ArrayList<AgendaSpeaker_BO> getSpeakersList() {
        return speakersList;
    }

    public void setSpeakersList(ArrayList<AgendaSpeaker_BO> speakersList) {
        this.speakersList = speakersList;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSessionStatus() {
        return sessionStatus;
    }

    public void setSessionStatus(String sessionStatus) {
        this.sessionStatus = sessionStatus;
    }

    public String getSessionTypes() {
        return sessionTypes;
    }

    public void setSessionTypes(String sessionTypes) {
        this.sessionTypes = sessionTypes;
    }

    public String getSessionLevels() {
        return sessionLevels;
    }

    public void setSessionLevels(String sessionLevels) {
        this.sessionLevels = sessionLevels;
    }

    public String getSesisonTags() {
        return sesisonTags;
    }

    public void setSesisonTags(String sesisonTags) {
        this.sesisonTags = sesisonTags;
    }

    public String getSesisonCategories() {
        return sesisonCategories;
    }

    public void setSesisonCategories(String sesisonCategories) {
        this.sesisonCategories = sesisonCategories;
    }

    public String getSesisonAudience() {
        return sesisonAudience;
    }

    public void setSesisonAudience(String sesisonAudience) {
        this.sesisonAudience = sesisonAudience;
    }

    public String getIconURL() {
        return iconURL;
    }

    public void setIconURL(String iconURL) {
        this.iconURL = iconURL;
    }

    public String getColorCode() {
        return colorCode;
    }

    public void setColorCode(String colorCode) {
        this.colorCode = colorCode;
    }

    public String getAllColorCodes() {
        return allColorCodes;
    }

    public void setAllColorCodes(String allColorCodes) {
        this.allColorCodes = allColorCodes;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public boolean isAddedSchedule() {
        return addedSchedule;
    }

    public void setAddedSchedule(boolean addedSchedule) {
        this.addedSchedule = addedSchedule;
    }

    public boolean isAddedToFav() {
        return addedToFav;
    }

    public void setAddedToFav(boolean addedToFav) {
        this.addedToFav = addedToFav;
    }

    public boolean isAddedtoScheduleQueue() {
        return addedtoScheduleQueue;
    }

    public void setAddedtoScheduleQueue(boolean addedtoScheduleQueue) {
        this.addedtoScheduleQueue = addedtoScheduleQueue;
    }

    public boolean isCanAddToSchedule() {
        return canAddToSchedule;
    }

    public void setCanAddToSchedule(boolean canAddToSchedule) {
        this.canAddToSchedule = canAddToSchedule;
    }

    public boolean isCanRemoveFromSchedule() {
        return canRemoveFromSchedule;
    }

    public void setCanRemoveFromSchedule(boolean canRemoveFromSchedule) {
        this.canRemoveFromSchedule = canRemoveFromSchedule;
    }

    public boolean isPublic() {
        return isPublic;
    }

    /**
     * The parameter shadows the field named isPublic, which is why this.isPublic is needed to
     * store the value.
     */
    public void setPublic(boolean isPublic) {
        this.isPublic = isPublic;
    }

    public boolean isLink() {
        return link;
    }

    public void setLink(boolean link) {
        this.link = link;
    }

    public boolean isLiveCommentsApproved() {
        return liveCommentsApproved;
    }

    public void setLiveCommentsApproved(boolean liveCommentsApproved) {
        this.liveCommentsApproved = liveCommentsApproved;
    }

    public boolean isRegistrationRequired() {
        return registrationRequired;
    }

    public void setRegistrationRequired(boolean registrationRequired) {
        this.registrationRequired = registrationRequired;
    }

    public int getMasterSessionId() {
        return masterSessionId;
    }

    public void setMasterSessionId(int masterSessionId) {
        this.masterSessionId = masterSessionId;
    }

    public int getSubSessionsCount() {
        return subSessionsCount;
    }

    public void setSubSessionsCount(int subSessionsCount) {
        this.subSessionsCount = subSessionsCount;
    }

    public int getAttendeeCount() {
        return attendeeCount;
    }

    public void setAttendeeCount(int attendeeCount) {
        this.attendeeCount = attendeeCount;
    }

    public int getMaxAttendees() {
        return maxAttendees;
    }

    public void setMaxAttendees(int maxAttendees) {
        this.maxAttendees = maxAttendees;
    }

    public int getAttendingCount() {
        return attendingCount;
    }

    public void setAttendingCount(int attendingCount) {
        this.attendingCount = attendingCount;
    }

    public int getSurveyCount() {
        return surveyCount;
    }

    public void setSurveyCount(int surveyCount) {
        this.surveyCount = surveyCount;
    }

    public int getAbstractsCount() {
        return abstractsCount;
    }

    public void setAbstractsCount(int abstractsCount) {
        this.abstractsCount = abstractsCount;
    }

    public int getVideosCount() {
        return videosCount;
    }

    public void setVideosCount(int videosCount) {
        this.videosCount = videosCount;
    }

    public int getPresentationsCount() {
        return presentationsCount;
    }

    public void setPresentationsCount(int presentationsCount) {
        this.presentationsCount = presentationsCount;
    }

    public int getSpeakersCount() {
        return speakersCount;
    }

    public void setSpeakersCount(int speakersCount) {
        this.speakersCount = speakersCount;
    }

    public int getSponsorsCount() {
        return sponsorsCount;
    }

    public void setSponsorsCount(int sponsorsCount) {
        this.sponsorsCount = sponsorsCount;
    }

    public String getSponsorHeaderText() {
        return sponsorHeaderText;
    }

    public void setSponsorHeaderText(String sponsorHeaderText) {
        this.sponsorHeaderText = sponsorHeaderText;
    }

    public JSONArray getSessionSponsorsList() {
        return sessionSponsorsList;
    }

    public void setSessionSponsorsList(JSONArray sessionSponsorsList) {
        this.sessionSponsorsList = sessionSponsorsList;
    }

    public String getAgendaSponsors() {
        return agendaSponsors;
    }

    public void setAgendaSponsors(String agendaSponsors) {
        this.agendaSponsors = agendaSponsors;
    }

    public String getAgendaSponsorsWithType() {
        return agendaSponsorsWithType;
    }

    public void setAgendaSponsorsWithType(String agendaSponsorsWithType) {
        this.agendaSponsorsWithType = agendaSponsorsWithType;
    }

    /**
     * Returns 0 when no virtual session id has been set.
     */
    public long getVirtualSessionId() {
        return virtualSessionId;
    }

    public void setVirtualSessionId(long virtualSessionId) {
        this.virtualSessionId = virtualSessionId;
    }

    public String getSFId() {
        return sFId;
    }

    public void setSFId(String sFId) {
        this.sFId = sFId;
    }

    public String getApiId() {
        return apiId;
    }

    public void setApiId(String apiId) {
        this.apiId = apiId;
    }

    public String getWebsiteUrl() {
        return websiteUrl;
    }

    public void setWebsiteUrl(String websiteUrl) {
        this.websiteUrl = websiteUrl;
    }
}
