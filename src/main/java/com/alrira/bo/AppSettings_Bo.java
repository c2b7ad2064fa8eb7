/*
 * Holds one event's app settings as a single mutable object: feature switches, display options,
 * limits, colours and message texts that other code fills through setters and reads through
 * getters. Two public fields are filled when the object is constructed, from the static
 * selected-event and login-user models, so those models must already hold values at that point.
 * Most accessors pass their field through unchanged. A few add behaviour when read: the two
 * restriction-alert getters can substitute a text looked up in StringsModel for one build type,
 * three string getters turn null into an empty string, and the date-format getter writes a default
 * back into its field. No method checks one value against another, so pairs such as remaining and
 * maximum meetings stay consistent only if callers keep them so.
 */
package com.alrira.bo;

import com.alrira.model.SelectedEventModel;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.BuildType;

import alrira.com.BuildConfig;

/**
 * Apart from the two initialised ids, a new instance holds only Java defaults (false, 0, null), so
 * it reports every switch as off and every text as null until setters or direct assignments run;
 * the few getters noted below supply their own fallbacks.
 */
public class AppSettings_Bo {

    /**
     * Read once, during construction, not on each access. If the selected event changes later,
     * this instance keeps the old id unless the public field is reassigned.
     */
    public int ConfId = SelectedEventModel.getIntConfId();
    /**
     * Construction depends on getLoginUserValues() returning an object, because getUserIdInt is
     * called on it while fields are initialised; like ConfId, this value is a snapshot.
     */
    public int userId = UservaluesModel.getLoginUserValues().getUserIdInt();
    /**
     * These counters and flags are public. meetingPendingCount and totalNumberOfMeetingsSentOut
     * have no accessors at all, so callers read and write them directly.
     */
    public int meetingPendingCount;
    public int totalNumberOfMeetingsSentOut;
    /**
     * Can be written both directly and through setAlreadyTakenPostSurvey; both paths change this
     * one field, and isAlreadyTakenPostSurvey reads it back.
     */
    public boolean IsAlreadyTakenPostSurvey;
    /**
     * Public, and also reachable through isInterestsMatching and setisInterestsMatching, which
     * read and write this same field.
     */
    public boolean isInterestsMatching;
    private boolean isAgendaTracksEnabled;
    private boolean isSpeakerRatingEnabled;
    private boolean isLaunchJams;

    /**
     * Remaining allowances, stored as given. Nothing in this class decrements them or compares
     * them with maxMeetingsAllowed or maxMessagesAllowed.
     */
    private int remainMeetings;
    private int remainMessages;


    /**
     * Plain switches that default to false; each has only the is/set pair further down and no
     * derived logic.
     */
    private boolean followEnabled;
    private boolean displyCounts;
    private boolean displyAtGlace;
    private boolean displyWhoIsAttend;
    private boolean displySponsorFullView;
    private boolean socialMediaSharing;
    private boolean galleryEnabled;
    private boolean socialfeedEnabled;
    private boolean notesEnabled;
    private boolean surveysEnabled;
    private boolean hasIntrestCount;

    private boolean hasInteractiveFloorPlan;
    private boolean hasClassificationCount;
    private boolean hasPersonDataPointsCount;
    private boolean hasCompanyDataPointsCount;

    private boolean isPollingPasscodeEnabled;
    private boolean isSubConfEnabled;

    /**
     * Title texts such as this one and companyClassifTitle have no fallback, so their getters
     * return null until set.
     */
    private String attendeeInterestsTitle;

    private boolean isBottomtabEnabled;
    private String presentationAccessCode;

    /**
     * Stored as a String rather than a number, and returned unchanged; turning it into a duration
     * is up to the reader.
     */
    private String _homeScreens_sponcer_banner_time;
    /**
     * Colour values are kept as raw strings and are not parsed or validated here; a malformed
     * value surfaces only where it is used.
     */
    private String selectedColor;
    private String unselectedColor;

    private boolean canUploadPictures;
    private boolean canUploadDocument;
    private boolean canUploadVideo;
    private boolean canCheckTermsAndConds;
    private boolean canSendTermsAndCondsEmail;
    private boolean canDisplaySessionIcons;
    private boolean displayExhibitorLogos;
    private boolean displaySponsorLogos;
    private boolean displayShoppingGameScannedCount;
    private boolean displayShoppingLeaderboard;
    private boolean canCompaniesExporttoExcel;
    private boolean canPeopleExporttoExcel;
    private boolean isDownloadVcard;
    private boolean displayParticipationTypes;
    private boolean hasIntrestEditableCount;
    private boolean usersCanEditCompanyProfile;

    private boolean displayCompanies;
    private boolean displayAttendeeEmailAddress;
    private boolean displayAttendeePhoneNumber;

    private boolean addToPersonalScheduleEnabled;
    private boolean messagesEnabled;
    private boolean meetingsEnabled;
    private boolean productsEnabled;
    private boolean favoritesEnabled;
    private boolean profilesEnabled;
    private boolean sessionsEnabled;
    private boolean footerSponsorEnabled;

    private boolean isGeofenceEnabled;
    private boolean isLikesEnabled;
    private boolean isHappeningNowEnabled;
    private boolean presentationsEnabled;
    

    /**
     * Read through getHashTagsForSharing, which returns "" in place of null without changing the
     * field.
     */
    private String hashTagsForSharing;

    private String defaultNavScreen;

    /**
     * Left null until set or first read; getDateFormat fills in a default pattern when it is still
     * null or empty.
     */
    private String dateFormat;

    private boolean hasSeparateInterestDropdowns;
    private boolean hasSeparateCompanyClassDropdowns;
    private String dashboardType;
    /**
     * Read through getPostLoginSurveyId, which returns "" when this is null, so callers can test
     * for emptiness without a null check.
     */
    private String postLoginSurveyId;

    /**
     * Both alert fields must be set before their getters run, because those getters call
     * equalsIgnoreCase on the field itself.
     */
    private String msgRestrictAlert;
    private String meetingRestrictAlert;
    /**
     * Restriction flags and maximum counts are stored as given; this class neither enforces them
     * nor relates them to remainMeetings or remainMessages.
     */
    private boolean restrictMsg;
    private boolean restrictMeeting;
    private int maxMeetingsAllowed;
    private int maxMessagesAllowed;

    /**
     * Returned exactly as stored, so the result is null when nothing was set.
     */
    private String leadRetrievalDisabledMessage;
    private String gamificationDisabledMessage;

    private String companyClassifTitle;
    private boolean displayMeetingStartTimeDropdown;
    private boolean displayNoShowOptioninMeetings;

    /**
     * The accessor names keep the field's leading underscore; callers must use these exact names.
     */
    public String get_homeScreens_sponcer_banner_time() {
        return _homeScreens_sponcer_banner_time;
    }

    public void set_homeScreens_sponcer_banner_time(String _homeScreens_sponcer_banner_time) {
        this._homeScreens_sponcer_banner_time = _homeScreens_sponcer_banner_time;
    }

    public boolean isDisplayCompanies() {
        return displayCompanies;
    }

    public void setDisplayCompanies(boolean displayCompanies) {
        this.displayCompanies = displayCompanies;
    }

    /**
     * Substitutes the StringsModel text for alertCannotSendMeeting only when two conditions both
     * hold: the stored alert equals "na" ignoring case (so "NA" or "Na" also match), and
     * BuildConfig.BUILDTYPE is the build type compared here. In every other case, including "na"
     * on other builds, the stored text comes back. The check runs on every call, and the
     * substituted text is never written back.
     */
    public String getMeetingRestrictAlert() {

        // The string test comes first in the &&, so a null field throws NullPointerException here
        // whatever the build type.
        if (meetingRestrictAlert.equalsIgnoreCase("na") && BuildConfig.BUILDTYPE == BuildType.CNSSummit)
            return StringsModel.getValue(StringsModel.alertCannotSendMeeting);
        else
            return meetingRestrictAlert;
    }

    public void setMeetingRestrictAlert(String meetingRestrictAlert) {
        this.meetingRestrictAlert = meetingRestrictAlert;
    }

    /**
     * Same rule as getMeetingRestrictAlert, but using the message alert and
     * alertCannotSendMessage. For example, "NA" on the matching build yields the looked-up text,
     * while any other stored text is returned unchanged.
     */
    public String getMsgRestrictAlert() {

        if (msgRestrictAlert.equalsIgnoreCase("na") && BuildConfig.BUILDTYPE == BuildType.CNSSummit)
            return StringsModel.getValue(StringsModel.alertCannotSendMessage);
        else
            return msgRestrictAlert;
    }

    public void setMsgRestrictAlert(String msgRestrictAlert) {
        this.msgRestrictAlert = msgRestrictAlert;
    }

    public String getCompanyClassifTitle() {
        return companyClassifTitle;
    }

    public void setCompanyClassifTitle(String companyClassifTitle) {
        this.companyClassifTitle = companyClassifTitle;
    }

    public boolean isPresentationsEnabled() {
        return presentationsEnabled;
    }

    public void setPresentationsEnabled(boolean presentationsEnabled) {
        this.presentationsEnabled = presentationsEnabled;
    }

    public boolean isAgendaTracksEnabled() {
        return isAgendaTracksEnabled;
    }

    /**
     * Assigns without this. because the parameter name differs from the field name.
     */
    public void setAgendaTracksEnabled(boolean agendaTracksEnabled) {
        isAgendaTracksEnabled = agendaTracksEnabled;
    }

    public boolean isHappeningNowEnabled() {
        return isHappeningNowEnabled;
    }

    public void setHappeningNowEnabled(boolean happeningNowEnabled) {
        this.isHappeningNowEnabled = happeningNowEnabled;
    }

    public boolean isBottomtabEnabled() {
        return isBottomtabEnabled;
    }

    public void setBottomtabEnabled(boolean bottomtabEnabled) {
        this.isBottomtabEnabled = bottomtabEnabled;
    }

    /**
     * No range check: zero or negative limits are stored exactly as passed.
     */
    public int getMaxMeetingsAllowed() {
        return maxMeetingsAllowed;
    }

    public void setMaxMeetingsAllowed(int maxMeetingsAllowed) {
        this.maxMeetingsAllowed = maxMeetingsAllowed;
    }

    public int getMaxMessagesAllowed() {
        return maxMessagesAllowed;
    }

    public void setMaxMessagesAllowed(int maxMessagesAllowed) {
        this.maxMessagesAllowed = maxMessagesAllowed;
    }

    public String getSelectedColor() {
        return selectedColor;
    }

    public void setSelectedColor(String selectedColor) {
        this.selectedColor = selectedColor;
    }

    public String getUnselectedColor() {
        return unselectedColor;
    }

    public void setUnselectedColor(String unselectedColor) {
        this.unselectedColor = unselectedColor;
    }

    public boolean isAddToPersonalScheduleEnabled() {
        return addToPersonalScheduleEnabled;
    }

    public void setAddToPersonalScheduleEnabled(boolean addToPersonalScheduleEnabled) {
        this.addToPersonalScheduleEnabled = addToPersonalScheduleEnabled;
    }

    public boolean isMessagesEnabled() {
        return messagesEnabled;
    }

    public void setMessagesEnabled(boolean messagesEnabled) {
        this.messagesEnabled = messagesEnabled;
    }

    public boolean isMeetingsEnabled() {
        return meetingsEnabled;
    }

    public void setMeetingsEnabled(boolean meetingsEnabled) {
        this.meetingsEnabled = meetingsEnabled;
    }

    public boolean isProductsEnabled() {
        return productsEnabled;
    }

    public void setProductsEnabled(boolean productsEnabled) {
        this.productsEnabled = productsEnabled;
    }

    public boolean isFavoritesEnabled() {
        return favoritesEnabled;
    }

    public void setFavoritesEnabled(boolean favoritesEnabled) {
        this.favoritesEnabled = favoritesEnabled;
    }

    public boolean isFooterSponsorEnabled() {
        return footerSponsorEnabled;
    }

    public void setFooterSponsorEnabled(boolean footerSponsorEnabled) {
        this.footerSponsorEnabled = footerSponsorEnabled;
    }

    public boolean isProfilesEnabled() {
        return profilesEnabled;
    }

    public void setProfilesEnabled(boolean profilesEnabled) {
        this.profilesEnabled = profilesEnabled;
    }

    public boolean isSessionsEnabled() {
        return sessionsEnabled;
    }

    public void setSessionsEnabled(boolean sessionsEnabled) {
        this.sessionsEnabled = sessionsEnabled;
    }

    public boolean isDisplyCounts() {
        return displyCounts;
    }

    /**
     * The parameter is named disply but writes displyCounts; the pair still matches through
     * isDisplyCounts.
     */
    public void setDisplyCounts(boolean disply) {
        this.displyCounts = disply;
    }

    public boolean isDisplyAtGlace() {
        return displyAtGlace;
    }

    public void setDisplyAtGlace(boolean displyAtGlace) {
        this.displyAtGlace = displyAtGlace;
    }

    public boolean isDisplyWhoIsAttend() {
        return displyWhoIsAttend;
    }

    public void setDisplyWhoIsAttend(boolean displyWhoIsAttend) {
        this.displyWhoIsAttend = displyWhoIsAttend;
    }

    public boolean isHasInteractiveFloorPlan() {
        return hasInteractiveFloorPlan;
    }

    public void setHasInteractiveFloorPlan(boolean hasInteractiveFloorPlan) {
        this.hasInteractiveFloorPlan = hasInteractiveFloorPlan;
    }

    public boolean isDisplySponsorFullView() {
        return displySponsorFullView;
    }

    public void setDisplySponsorFullView(boolean displySponsorFullView) {
        this.displySponsorFullView = displySponsorFullView;
    }

    public boolean isNotesEnabled() {
        return notesEnabled;
    }

    public void setNotesEnabled(boolean notes) {
        this.notesEnabled = notes;
    }

    public boolean isFollowEnabled() {
        return followEnabled;
    }

    public void setFollowEnabled(boolean followEnabled) {
        this.followEnabled = followEnabled;
    }

    public boolean isSocialMediaSharing() {
        return socialMediaSharing;
    }

    public void setSocialMediaSharing(boolean socialMediaSharing) {
        this.socialMediaSharing = socialMediaSharing;
    }

    public boolean isSurveysEnabled() {
        return surveysEnabled;
    }

    public void setSurveysEnabled(boolean surveys) {
        this.surveysEnabled = surveys;
    }

    public boolean isSocialfeedEnabled() {
        return socialfeedEnabled;
    }

    public void setSocialfeedEnabled(boolean socialfeed) {
        this.socialfeedEnabled = socialfeed;
    }

    public boolean isGalleryEnabled() {
        return galleryEnabled;
    }

    public void setGalleryEnabled(boolean gallery) {
        this.galleryEnabled = gallery;
    }

    /**
     * Returned as stored, including null; the class does no comparison or validation on this code.
     */
    public String getPresentationAccessCode() {
        return presentationAccessCode;
    }

    public void setPresentationAccessCode(String presentationAccessCode) {
        this.presentationAccessCode = presentationAccessCode;
    }

    public boolean isCanUploadVideo() {
        return canUploadVideo;
    }

    public void setCanUploadVideo(boolean canUploadVideo) {
        this.canUploadVideo = canUploadVideo;
    }

    public boolean isCanUploadDocument() {
        return canUploadDocument;
    }

    public void setCanUploadDocument(boolean canUploadDocument) {
        this.canUploadDocument = canUploadDocument;
    }

        /**
         * Paired with setIsSpeakerRatingEnabled below. The setter name keeps the Is prefix that
         * the getter drops, so it has to be called by that exact name.
         */
        public boolean isSpeakerRatingEnabled() {
        return isSpeakerRatingEnabled;
    }

    public void setIsSpeakerRatingEnabled(boolean isSpeakerRatingEnabled) {
        this.isSpeakerRatingEnabled = isSpeakerRatingEnabled;
    }

    public boolean isCanCheckTermsAndConds() {
        return canCheckTermsAndConds;
    }

    public void setCanCheckTermsAndConds(boolean canCheckTermsAndConds) {
        this.canCheckTermsAndConds = canCheckTermsAndConds;
    }

    public boolean isCanSendTermsAndCondsEmail() {
        return canSendTermsAndCondsEmail;
    }

    public void setCanSendTermsAndCondsEmail(boolean canSendTermsAndCondsEmail) {
        this.canSendTermsAndCondsEmail = canSendTermsAndCondsEmail;
    }

    /**
     * The getter isLikesEnabled pairs with setIsLikesEnabled; the setter again keeps the Is
     * prefix.
     */
    public boolean isLikesEnabled() {
        return isLikesEnabled;
    }

    public void setIsLikesEnabled(boolean likesEnabled) {
        this.isLikesEnabled = likesEnabled;
    }

    public boolean isGeofenceEnabled() {
        return isGeofenceEnabled;
    }

    /**
     * Pairs with isGeofenceEnabled, and its name carries the Is prefix like setIsLikesEnabled.
     */
    public void setIsGeofenceEnabled(boolean geofenceEnabled) {
        this.isGeofenceEnabled = geofenceEnabled;
    }

    public boolean isInterestsMatching() {
        return isInterestsMatching;
    }

    /**
     * Lower-case is after set: this pairs with isInterestsMatching and writes the same public
     * field that callers may also assign directly.
     */
    public void setisInterestsMatching(boolean interestsMatching) {
        isInterestsMatching = interestsMatching;
    }

    /**
     * Returns "" when the field is null but leaves the field null. Callers that compare against
     * screen names therefore get "" when no default screen was configured.
     */
    public String getDefaultNavScreen() {
        return defaultNavScreen == null ? "" : defaultNavScreen;
    }

    public void setDefaultNavScreen(String defaultNavScreen) {
        this.defaultNavScreen = defaultNavScreen;
    }

    public boolean isCanDisplaySessionIcons() {
        return canDisplaySessionIcons;
    }

    public void setCanDisplaySessionIcons(boolean canDisplaySessionIcons) {
        this.canDisplaySessionIcons = canDisplaySessionIcons;
    }

    public boolean isPollingPasscodeEnabled() {
        return isPollingPasscodeEnabled;
    }

    public void setPollingPasscodeEnabled(boolean pollingPasscodeEnabled) {
        isPollingPasscodeEnabled = pollingPasscodeEnabled;
    }

    /**
     * Same null-to-"" rule as getDefaultNavScreen; an empty result means no hashtags were set, and
     * the field itself stays null.
     */
    public String getHashTagsForSharing() {
        return hashTagsForSharing == null ? "" : hashTagsForSharing;
    }

    public void setHashTagsForSharing(String hashTagsForSharing) {
        this.hashTagsForSharing = hashTagsForSharing;
    }

    public boolean isSubConfEnabled() {
        return isSubConfEnabled;
    }

    /**
     * Pairs with isSubConfEnabled; the setter name carries the Is prefix.
     */
    public void setIsSubConfEnabled(boolean subConfEnabled) {
        this.isSubConfEnabled = subConfEnabled;
    }

    public boolean isDisplayShoppingGameScannedCount() {
        return displayShoppingGameScannedCount;
    }

    public void setDisplayShoppingGameScannedCount(boolean displayShoppingGameScannedCount) {
        this.displayShoppingGameScannedCount = displayShoppingGameScannedCount;
    }

    public boolean isDisplayShoppingLeaderboard() {
        return displayShoppingLeaderboard;
    }

    public void setDisplayShoppingLeaderboard(boolean displayShoppingLeaderboard) {
        this.displayShoppingLeaderboard = displayShoppingLeaderboard;
    }

    public boolean isDisplaySponsorLogos() {
        return displaySponsorLogos;
    }

    public void setDisplaySponsorLogos(boolean displaySponsorLogos) {
        this.displaySponsorLogos = displaySponsorLogos;
    }

    public boolean isCanUploadPictures() {
        return canUploadPictures;
    }

    public void setCanUploadPictures(boolean canUploadPictures) {
        this.canUploadPictures = canUploadPictures;
    }

    public boolean isDisplayExhibitorLogos() {
        return displayExhibitorLogos;
    }

    public void setDisplayExhibitorLogos(boolean displayExhibitorLogos) {
        this.displayExhibitorLogos = displayExhibitorLogos;
    }

    /**
     * Returned as stored: no bounds, so negative counts pass through unchanged.
     */
    public int getRemainMeetings() {
        return remainMeetings;
    }

    public void setRemainMeetings(int remainMeetings) {
        this.remainMeetings = remainMeetings;
    }

    public int getRemainMessages() {
        return remainMessages;
    }

    public void setRemainMessages(int remainMessages) {
        this.remainMessages = remainMessages;
    }

    /**
     * The restriction flags only report what was set; reading them triggers no alert lookup. The
     * alert texts come from getMsgRestrictAlert and getMeetingRestrictAlert.
     */
    public boolean isRestrictMsg() {
        return restrictMsg;
    }

    public void setRestrictMsg(boolean restrictMsg) {
        this.restrictMsg = restrictMsg;
    }

    public boolean isRestrictMeeting() {
        return restrictMeeting;
    }

    public void setRestrictMeeting(boolean restrictMeeting) {
        this.restrictMeeting = restrictMeeting;
    }

    public boolean isDisplayAttendeePhoneNumber() {
        return displayAttendeePhoneNumber;
    }

    public void setDisplayAttendeePhoneNumber(boolean displayAttendeePhoneNumber) {
        this.displayAttendeePhoneNumber = displayAttendeePhoneNumber;
    }

    public boolean isDisplayAttendeeEmailAddress() {
        return displayAttendeeEmailAddress;
    }

    public void setDisplayAttendeeEmailAddress(boolean displayAttendeeEmailAddress) {
        this.displayAttendeeEmailAddress = displayAttendeeEmailAddress;
    }

    public boolean isLaunchJams() {
        return isLaunchJams;
    }

    public void setLaunchJams(boolean launchJams) {
        isLaunchJams = launchJams;
    }

    public String getLeadRetrievalDisabledMessage() {
        return leadRetrievalDisabledMessage;
    }

    public void setLeadRetrievalDisabledMessage(String leadRetrievalDisabledMessage) {
        this.leadRetrievalDisabledMessage = leadRetrievalDisabledMessage;
    }

    public String getGamificationDisabledMessage() {
        return gamificationDisabledMessage;
    }

    public void setGamificationDisabledMessage(String gamificationDisabledMessage) {
        this.gamificationDisabledMessage = gamificationDisabledMessage;
    }

    public String getDashboardType() {
        return dashboardType;
    }

    public void setDashboardType(String dashboardType) {
        this.dashboardType = dashboardType;
    }

    public boolean isHasSeparateInterestDropdowns() {
        return hasSeparateInterestDropdowns;
    }

    public void setHasSeparateInterestDropdowns(boolean hasSeparateInterestDropdowns) {
        this.hasSeparateInterestDropdowns = hasSeparateInterestDropdowns;
    }

    /**
     * Unlike getDateFormat, the "" fallback is not stored, so the field remains null after the
     * call.
     */
    public String getPostLoginSurveyId() {
        return postLoginSurveyId == null ? "" : postLoginSurveyId;
    }

    public void setPostLoginSurveyId(String postLoginSurveyId) {
        this.postLoginSurveyId = postLoginSurveyId;
    }

    public boolean isHasSeparateCompanyClassDropdowns() {
        return hasSeparateCompanyClassDropdowns;
    }

    public void setHasSeparateCompanyClassDropdowns(boolean hasSeparateCompanyClassDropdowns) {
        this.hasSeparateCompanyClassDropdowns = hasSeparateCompanyClassDropdowns;
    }

    /**
     * The getter changes state. On a read that finds the field null or empty, it stores the
     * default pattern in the field, so this and every later call return that same string until
     * setDateFormat replaces it.
     */
    public String getDateFormat() {

        // Only length is checked, so a blank value such as a single space is kept and returned as
        // the format.
        if (dateFormat == null || dateFormat.length() == 0)
            dateFormat = "MMM dd, yyyy";


        // After the check above, this value is never null or empty.
        return dateFormat;
    }

    /**
     * Passing null or "" here does not stick: the next getDateFormat call replaces it with the
     * default pattern.
     */
    public void setDateFormat(String dateFormat) {
        this.dateFormat = dateFormat;
    }

    public boolean isCanCompaniesExporttoExcel() {
        return canCompaniesExporttoExcel;
    }

    public void setCanCompaniesExporttoExcel(boolean canCompaniesExporttoExcel) {
        this.canCompaniesExporttoExcel = canCompaniesExporttoExcel;
    }

    public boolean isCanPeopleExporttoExcel() {
        return canPeopleExporttoExcel;
    }

    public void setCanPeopleExporttoExcel(boolean canPeopleExporttoExcel) {
        this.canPeopleExporttoExcel = canPeopleExporttoExcel;
    }

    /**
     * The field name starts with is, so the getter matches the field name exactly, while the
     * setter is setDownloadVcard.
     */
    public boolean isDownloadVcard() {
        return isDownloadVcard;
    }

    public void setDownloadVcard(boolean downloadVcard) {
        this.isDownloadVcard = downloadVcard;
    }

    /**
     * The count switches (interests, classifications, person and company data points) are
     * independent booleans; nothing here ties one to another.
     */
    public boolean isHasIntrestCount() {
        return hasIntrestCount;
    }

    public void setHasIntrestCount(boolean hasIntrestCount) {
        this.hasIntrestCount = hasIntrestCount;
    }

    public boolean isHasClassificationCount() {
        return hasClassificationCount;
    }

    public void setHasClassificationCount(boolean hasClassificationCount) {
        this.hasClassificationCount = hasClassificationCount;
    }

    public boolean isHasPersonDataPointsCount() {
        return hasPersonDataPointsCount;
    }

    public void setHasPersonDataPointsCount(boolean hasPersonDataPointsCount) {
        this.hasPersonDataPointsCount = hasPersonDataPointsCount;
    }

    /**
     * Reads the public field IsAlreadyTakenPostSurvey, which callers may also change directly, so
     * this getter reflects whichever path wrote last.
     */
    public boolean isAlreadyTakenPostSurvey() {
        return IsAlreadyTakenPostSurvey;
    }

    public void setAlreadyTakenPostSurvey(boolean alreadyTakenPostSurvey) {
        this.IsAlreadyTakenPostSurvey = alreadyTakenPostSurvey;
    }

    public boolean isHasCompanyDataPointsCount() {
        return hasCompanyDataPointsCount;
    }

    public void setHasCompanyDataPointsCount(boolean hasCompanyDataPointsCount) {
        this.hasCompanyDataPointsCount = hasCompanyDataPointsCount;
    }

    public String getAttendeeInterestsTitle() {
        return attendeeInterestsTitle;
    }

    public void setAttendeeInterestsTitle(String attendeeInterestsTitle) {
        this.attendeeInterestsTitle = attendeeInterestsTitle;
    }

    public boolean isDisplayParticipationTypes() {
        return displayParticipationTypes;
    }

    public void setDisplayParticipationTypes(boolean displayParticipationTypes) {
        this.displayParticipationTypes = displayParticipationTypes;
    }

    /**
     * Returned as stored; any permission check built on it lives with the caller.
     */
    public boolean isUsersCanEditCompanyProfile() {
        return usersCanEditCompanyProfile;
    }

    public void setUsersCanEditCompanyProfile(boolean usersCanEditCompanyProfile) {
        this.usersCanEditCompanyProfile = usersCanEditCompanyProfile;
    }

    public boolean isDisplayMeetingStartTimeDropdown() {
        return displayMeetingStartTimeDropdown;
    }

    public void setDisplayMeetingStartTimeDropdown(boolean displayMeetingStartTimeDropdown) {
        this.displayMeetingStartTimeDropdown = displayMeetingStartTimeDropdown;
    }

    public boolean isDisplayNoShowOptioninMeetings() {
        return displayNoShowOptioninMeetings;
    }

    /**
     * Plain setter; like the other switches it does not check any related meeting setting.
     */
    public void setDisplayNoShowOptioninMeetings(boolean displayNoShowOptioninMeetings) {
        this.displayNoShowOptioninMeetings = displayNoShowOptioninMeetings;
    }

    /**
     * Independent of hasIntrestCount; both can be true or false in any combination.
     */
    public boolean isHasIntrestEditableCount() {
        return hasIntrestEditableCount;
    }

    public void setHasIntrestEditableCount(boolean hasIntrestEditableCount) {
        this.hasIntrestEditableCount = hasIntrestEditableCount;
    }

    /**
     * These public flags have no getters or setters and default to false until some caller assigns
     * them directly.
     */
    public boolean isAcceptedDeclinedIncreaseDepletedCount;
    public boolean classificationProfileCount;
    public boolean isDisplayUserAndEventTimezones;
    public boolean isAllowUserTimezoneSelection;
    public boolean isRescheduledAutomaticallyConfirmed;
    public boolean isAllowExhibitorChat;
    /**
     * Defaults to false like the other trailing flags; nothing in this class reads it.
     */
    public boolean displayAroundMeDistanceInKM;

}
