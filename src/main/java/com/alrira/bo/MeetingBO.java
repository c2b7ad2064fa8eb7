/*
 * Holds one meeting as a serializable bag of strings, flags and ints, filled through setters and
 * read back through getters, with two derived readers. getEventTitle builds a default title from
 * the name and orgName fields the first time it is read and stores it. getParticipantIds flattens
 * the invitations list into one comma-separated id string. No other method links one field to
 * another, so each value is whatever a caller last set. setInvitationsList has to run before
 * getParticipantIds is called.
 */
package com.alrira.bo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Implements Serializable so instances can go through Java serialization; every field is a String,
 * a primitive or an ArrayList, and the MeetingInvitationBO elements must themselves be
 * serializable for a non-empty list to be written.
 */
public class MeetingBO implements Serializable{
	
	private String personProfile;
	private String companyProfile;
	/**
	 * name and orgName are the only fields getEventTitle reads; if either is still null when the
	 * title is first built, Java string concatenation writes the text null in its place.
	 */
	private String name;
	private String orgName;
	private String imgUrl;
	private String photoTxt;
	private String dsplyTimeLabel;
	private String convertedDate;

	/**
	 * Core meeting fields; with no constructor declared, each stays null, or false for
	 * isgroupmeeting, until its setter runs.
	 */
	private String meetingId;
	private String organizerId;
	private String date;
	private String slot;
	private String subject;
	private String desc;
	private boolean isgroupmeeting;
	private String organizerName;
	private String organizerCompanyName;
	private String category;
	private String location;
	private String prefferdMeetingPoint;
	private String meetingNoteId;
	/**
	 * The three *_detail strings are held apart from invitationsList, and nothing in the class
	 * derives one from the other.
	 */
	private String participants_detail;
	private String ParticipantId_detail;
	private String meetingInvitationId_detail;
	/**
	 * Source list for getParticipantIds; the setter keeps the caller's list reference, so later
	 * changes to that list show up in the joined ids.
	 */
	private ArrayList<MeetingInvitationBO> invitationsList;
	private String boothNumber;
	private String status;
	/**
	 * Counts are kept as strings, so a caller that does arithmetic on them has to parse them
	 * first.
	 */
	private String participantsCount;
	private String commentsCount;
	
	private String eventTitle;
	/**
	 * mStatus is a separate field from status, with its own accessor pair; neither is set from the
	 * other.
	 */
	private String mStatus;
	private String invitationId;
	private String displayMeetingDate;
	private String meetingGroup;
	private boolean isVirtualOrganizer, isVirtualResource;
	/**
	 * These ints start at 0 when their setters are never called.
	 */
	private int duration, meetingType, meetingStartsIn;
	private String ViewMap;
	private boolean showJoinVideo;
	private String DisplayStartTime,DisplayDateTimezone;
	/**
	 * showActions starts true, while every other boolean in this class starts false.
	 */
	private boolean showActions = true;
	public String getPersonProfile() {
		return personProfile;
	}
	public void setPersonProfile(String personProfile) {
		this.personProfile = personProfile;
	}
	public String getCompanyProfile() {
		return companyProfile;
	}
	public void setCompanyProfile(String companyProfile) {
		this.companyProfile = companyProfile;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getOrgName() {
		return orgName;
	}
	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}
	public String getImgUrl() {
		return imgUrl;
	}
	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
	public String getPhotoTxt() {
		return photoTxt;
	}
	public void setPhotoTxt(String photoTxt) {
		this.photoTxt = photoTxt;
	}
	public String getDsplyTimeLabel() {
		return dsplyTimeLabel;
	}
	public void setDsplyTimeLabel(String dsplyTimeLabel) {
		this.dsplyTimeLabel = dsplyTimeLabel;
	}
	public String getConvertedDate() {
		return convertedDate;
	}
	public void setConvertedDate(String convertedDate) {
		this.convertedDate = convertedDate;
	}
	public String getMeetingId() {
		return meetingId;
	}
	public void setMeetingId(String meetingId) {
		this.meetingId = meetingId;
	}
	public String getOrganizerId() {
		return organizerId;
	}
	public void setOrganizerId(String organizerId) {
		this.organizerId = organizerId;
	}
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public String getSlot() {
		return slot;
	}
	public void setSlot(String slot) {
		this.slot = slot;
	}
	public String getSubject() {
		return subject;
	}
	public void setSubject(String subject) {
		this.subject = subject;
	}
	public String getDesc() {
		return desc;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public boolean isIsgroupmeeting() {
		return isgroupmeeting;
	}
	public void setIsgroupmeeting(boolean isgroupmeeting) {
		this.isgroupmeeting = isgroupmeeting;
	}
	public String getOrganizerName() {
		return organizerName;
	}
	public void setOrganizerName(String organizerName) {
		this.organizerName = organizerName;
	}
	public String getOrganizerCompanyName() {
		return organizerCompanyName;
	}
	public void setOrganizerCompanyName(String organizerCompanyName) {
		this.organizerCompanyName = organizerCompanyName;
	}
	public String getCategory() {
		return category;
	}
	public void setCategory(String category) {
		this.category = category;
	}
	public String getLocation() {
		return location;
	}
	public void setLocation(String location) {
		this.location = location;
	}
	public String getPrefferdMeetingPoint() {
		return prefferdMeetingPoint;
	}
	public void setPrefferdMeetingPoint(String prefferdMeetingPoint) {
		this.prefferdMeetingPoint = prefferdMeetingPoint;
	}
	public String getMeetingNoteId() {
		return meetingNoteId;
	}
	public void setMeetingNoteId(String meetingNoteId) {
		this.meetingNoteId = meetingNoteId;
	}
	public ArrayList<MeetingInvitationBO> getInvitationsList() {
		return invitationsList;
	}
	public void setInvitationsList(ArrayList<MeetingInvitationBO> invitationsList) {
		this.invitationsList = invitationsList;
	}
	public String getBoothNumber() {
		return boothNumber;
	}
	public void setBoothNumber(String boothNumber) {
		this.boothNumber = boothNumber;
	}
	public String getMeetingInvitationId_detail() {
		return meetingInvitationId_detail;
	}
	public void setMeetingInvitationId_detail(String meetingInvitationId_detail) {
		this.meetingInvitationId_detail = meetingInvitationId_detail;
	}
	
	public String getParticipants_detail() {
		return participants_detail;
	}
	
	public void setParticipants_detail(String participants_detail) {
		this.participants_detail = participants_detail;
	}
	
	public String getParticipantId_detail() {
		return ParticipantId_detail;
	}
	
	/**
	 * The field is spelled with a capital P, so the lower-case parameter does not shadow it and
	 * the assignment needs no this; ViewMap, DisplayStartTime and DisplayDateTimezone are set the
	 * same way.
	 */
	public void setParticipantId_detail(String participantId_detail) {
		ParticipantId_detail = participantId_detail;
	}
	
	public String getStatus() {
		return status;
	}
	
	public void setStatus(String status) {
		this.status = status;
	}
	public String getParticipantsCount() {
		return participantsCount;
	}
	public void setParticipantsCount(String participantsCount) {
		this.participantsCount = participantsCount;
	}
	public String getCommentsCount() {
		return commentsCount;
	}
	public void setCommentsCount(String commentsCount) {
		this.commentsCount = commentsCount;
	}
	/**
	 * When the stored title is null or empty, builds a default and saves it. For name X and
	 * orgName Y, it stores and returns "You have confirmed meeting with X (Y)". Because the result
	 * is written back to eventTitle, later setName or setOrgName calls do not change it. Only
	 * setEventTitle with a null or empty value lets the title be rebuilt on the next read.
	 */
	public String getEventTitle() {
		if(eventTitle==null || eventTitle.length()==0){
			eventTitle = "You have confirmed meeting with "+getName()+" ("+getOrgName()+")";
		}
		return eventTitle;
	}
	public void setEventTitle(String eventTitle) {
		this.eventTitle = eventTitle;
	}
	public String getmStatus() {
		return mStatus;
	}
	public void setmStatus(String mStatus) {
		this.mStatus = mStatus;
	}
	public String getInvitationId() {
		return invitationId;
	}
	public void setInvitationId(String invitationId) {
		this.invitationId = invitationId;
	}
	public String getDisplayMeetingDate() {
		return displayMeetingDate;
	}
	public void setDisplayMeetingDate(String displayMeetingDate) {
		this.displayMeetingDate = displayMeetingDate;
	}
	
	public int getDuration() {
		return duration;
	}
	public void setDuration(int duration) {
		this.duration = duration;
	}
	public int getMeetingType() {
		return meetingType;
	}
	public void setMeetingType(int meetingType) {
		this.meetingType = meetingType;
	}
	public String getViewMap() {
		return ViewMap;
	}
	public void setViewMap(String viewMap) {
		ViewMap = viewMap;
	}
	public boolean isShowJoinVideo() {
		return showJoinVideo;
	}
	public void setShowJoinVideo(boolean showJoinVideo) {
		this.showJoinVideo = showJoinVideo;
	}
	
	public String getMeetingGroup() {
		return meetingGroup;
	}
	public void setMeetingGroup(String meetingGroup) {
		this.meetingGroup = meetingGroup;
	}
	public int getMeetingStartsIn() {
		return meetingStartsIn;
	}
	public void setMeetingStartsIn(int meetingStartsIn) {
		this.meetingStartsIn = meetingStartsIn;
	}
	public String getDisplayStartTime() {
		return DisplayStartTime;
	}
	public void setDisplayStartTime(String displayStartTime) {
		DisplayStartTime = displayStartTime;
	}
	public String getDisplayDateTimezone() {
		return DisplayDateTimezone;
	}
	public void setDisplayDateTimezone(String displayDateTimezone) {
		DisplayDateTimezone = displayDateTimezone;
	}
	public boolean isShowActions() {
		return showActions;
	}
	public void setShowActions(boolean showActions) {
		this.showActions = showActions;
	}
	
	/**
	 * Joins the participant ids from invitationsList with commas; the list must be set first,
	 * because a null list throws NullPointerException at size().
	 */
	public String getParticipantIds() {
		
		// A single invitation returns its id directly and skips the buffer.
		if(invitationsList.size()==1){
			return invitationsList.get(0).getParticipantId();
		}
		// An empty list skips the loop and gives an empty string.
		StringBuffer sb = new StringBuffer();
		
		for(int i=0;i<invitationsList.size();i++){
			// The first id is appended bare and each later one with a leading comma, so ids 11, 12
			// and 13 give "11,12,13" with no trailing separator.
			if(i==0){
				sb.append(invitationsList.get(i).getParticipantId());
			} else{
				sb.append(","+invitationsList.get(i).getParticipantId());
			}
		}
		return sb.toString();
	}
	/**
	 * Under JavaBeans naming this getter maps to a property called virtualOrganizer, not to the
	 * field name isVirtualOrganizer.
	 */
	public boolean isVirtualOrganizer() {
		return isVirtualOrganizer;
	}
	public void setVirtualOrganizer(boolean isVirtualOrganizer) {
		this.isVirtualOrganizer = isVirtualOrganizer;
	}
	public boolean isVirtualResource() {
		return isVirtualResource;
	}
	public void setVirtualResource(boolean isVirtualResource) {
		this.isVirtualResource = isVirtualResource;
	}
	
	

}
