/*
 * Holds one logged-in user's profile, event details and feature switches as Gson fills them from a
 * JSON login response, with each JSON key given by the @SerializedName above its field. Most
 * switches arrive as strings and come back unchanged, so callers must read their text. A few are
 * booleans or ints, and absent ones keep their Java defaults or field initializers. The only
 * derived values are the numeric ids returned as text, a time-zone suffix shown only for virtual
 * events, and a premium-membership check. That check splits the comma-separated premium id string
 * into a list once and reuses it on later calls.
 */
package com.alrira.bo;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Plain data holder with no validation. Any setter accepts null, and the getters return whatever
 * was stored, so null checks fall to callers.
 */
public class LoginUserValues {

	/**
	 * Kept as an int, so a missing UserId key leaves it at 0. getUserId turns it into text, so 57
	 * becomes "57" and a missing id becomes "0".
	 */
	@SerializedName("UserId")
	private int userIdInt;
	/**
	 * The field initializer matters because Gson builds the object through the no-argument
	 * constructor below. A response without SuggestedLocation therefore keeps false.
	 */
	@SerializedName("SuggestedLocation")
	public boolean suggestedLocation = false;
	@SerializedName("ConferenceName")
	private String conferenceName;
	/**
	 * Field name starts with a capital letter, unlike its neighbours. The setter below therefore
	 * assigns it without this., which works only because the parameter name differs in case.
	 */
	@SerializedName("CanSendMessage")
	private String CanSendMessage;
	@SerializedName("PKParticipationId")
	private String pkParticipationId;
	@SerializedName("Name")
	private String name;
	/**
	 * The PhotoGuid key fills userImageUrl, read through getUserImageUrl. PhotoGuidText is a
	 * separate key stored in photoGuidText.
	 */
	@SerializedName("PhotoGuid")
	private String userImageUrl;
	@SerializedName("FloorPlanUrl")
	private String floorPlanUrl;
	@SerializedName("MeetingStartDate")
	private String meetingStartDate;
	@SerializedName("StartDate")
	private String startDate;
	@SerializedName("EndDate")
	private String endDate;
	@SerializedName("FKClientId")
	private String fkClientId;
	@SerializedName("FKCompanyId")
	private String fkCompanyId;
	@SerializedName("Email")
	private String email;
	@SerializedName("ProfileHiddenRestrictedAlert")
	private String profileHiddenRestrictedAlert;
	/**
	 * Like userIdInt, an int that defaults to 0 when absent. getConfId returns it as a number and
	 * getFkConferenceId returns it as text.
	 */
	@SerializedName("FKConferenceId")
	private int confId;
	@SerializedName("UserName")
	private String userName;
	@SerializedName("IsDesignatedforChat")
	public boolean isDesignatedforChat;
	@SerializedName("IsExhibitorCompany")
	public boolean isExhibitorCompany;
	@SerializedName("PhotoGuidText")
	private String photoGuidText;
	@SerializedName("ConferenceDisplayName")
	private String confeDisplayName;
	@SerializedName("CompanyName")
	private String companyName;
	@SerializedName("LoginCount")
	private String loginCount;
	@SerializedName("UserRole")
	private String userRole;
	@SerializedName("ConfCount")
	private String confCount;
	@SerializedName("ConfEmail")
	private String confEmail;
	/**
	 * The TimeZone key lands here, while the timeZone field returned by getTimeZone is filled from
	 * OffsetValue further down. The two names do not match their keys, so pick the field by its
	 * key.
	 */
	@SerializedName("TimeZone")
	public String eventTimeZone;
	@SerializedName("ParticipationName")
	private String participationName;
	@SerializedName("EnableInternalMessaging")
	private String enableInternalMessaging;
	/**
	 * One of the few permissions typed as boolean rather than string. A missing key means false,
	 * and it is read through isCanUploadDocument.
	 */
	@SerializedName("CanUploadDocument")
	private boolean canUploadDocument;
	@SerializedName("CanUploadVideo")
	private boolean canUploadVideo;
	@SerializedName("SponsorRoom")
	private String sponsorRoom;
	@SerializedName("Non_SponsorRoom")
	private String non_SponsorRoom;
	@SerializedName("PrivateRoom")
	private String privateRoom;
	@SerializedName("Semi_PrivateRoom")
	private String semi_PrivateRoom;
	@SerializedName("Tables")
	private String tables;
	@SerializedName("MeetingPoint")
	private String meetingPoint;
	@SerializedName("Interest")
	private String interest;
	@SerializedName("JobTitle")
	private String jobTitle;
	@SerializedName("PersonWebsite")
	private String personWebsite;
	@SerializedName("ConfWebsite")
	private String confWebsite;
	@SerializedName("AllowAfterHours")
	private String allowAfterHours;
	@SerializedName("AllowCustomDuration")
	private String allowCustomDuration;
	/**
	 * These Show* switches are strings passed through untouched. Any parsing, such as comparing
	 * against a particular text value, happens in the code that reads them.
	 */
	@SerializedName("ShowProfiles")
	private String showProfiles;
	@SerializedName("ShowMessages")
	private String showMessages;
	@SerializedName("ShowMeetings")
	private String showMeetings;
	@SerializedName("ShowRecentActivity")
	private String showRecentActivity;
	@SerializedName("ShowProspects")
	private String showProspects;
	@SerializedName("ShowSearch")
	private String showSearch;
	@SerializedName("ShowCommunityBoard")
	private String showCommunityBoard;
	@SerializedName("IsResearchDataAvailable")
	private String isResearchDataAvailable;
	@SerializedName("IsGISBrowserAvailable")
	private String isGISBrowserAvailable;
	@SerializedName("LastLoginDate")
	private String lastLoginDate;
	@SerializedName("IsCommunity")
	private String isCommunity;
	@SerializedName("IsLicensingCenterAvailable")
	private String isLicensingCenterAvailable;
	@SerializedName("IsTravelPlanAvailable")
	private String isTravelPlanAvailable;
	@SerializedName("IsSurveysAvailable")
	private String isSurveysAvailable;
	@SerializedName("IsModeratedGroup")
	private String isModeratedGroup;
	@SerializedName("IsTestimonialsAvailable")
	private String isTestimonialsAvailable;
	@SerializedName("IsDinnersAvailable")
	private String isDinnersAvailable;
	@SerializedName("MeetingModule")
	private String meetingModule;
	@SerializedName("CanDisplayCounts")
	private String CanDisplayCounts;
	@SerializedName("IsLivecommentsApproved")
	private String isLivecommentsApproved;
	/**
	 * Gson matches the key text exactly as written in the annotation. Changing its spelling would
	 * leave this int at 0 for every response. It is read through getIsSplashAvailable.
	 */
	@SerializedName("IsSplashAvaiable")
	private int IsSplashAvailable;
	@SerializedName("SPLASH")
	private String splashURL;
	/**
	 * getTimeZone and setTimeZone read and write this OffsetValue text, not the TimeZone key held
	 * in eventTimeZone.
	 */
	@SerializedName("OffsetValue")
	private String timeZone;
	@SerializedName("ServerDateTime")
	private String serverDateTime;
	@SerializedName("ZoomSDKAPIKey")
	public String ZoomSDKAPIKey;
	@SerializedName("ZoomSDKAPISecret")
	public String ZoomSDKAPISecret;
	@SerializedName("DashboardLogo")
	private String dashBoardLogo;
	@SerializedName("ConferenceLogo")
	private String confLogo;
	@SerializedName("Phone")
	private String Phone;
	@SerializedName("SuperReturnIds")
	private String superReturnIds;
	@SerializedName("CanReceiveMeetingRequest")
	public boolean canReceiveMeetingRequest;
	@SerializedName("CanRequestMeeting")
	private String canRequestMeeting;
	@SerializedName("IsProfileHidden")
	public boolean isProfileHidden = false;
	@SerializedName("IsUserAgreed")
	private boolean isUserAgreed;
	/**
	 * Comma-separated participation ids in one string. getCNSpremiumIdsList splits it on first
	 * use, and the premium checks compare those pieces with participation ids.
	 */
	@SerializedName("CNSPremiumIds")
	private String CNSPremiumIds;
	@SerializedName("CNSMeetingAlert")
	private String CNSMeetingAlert;
	@SerializedName("CNSMessageAlert")
	private String CNSMessageAlert;
	@SerializedName("CNSBasicMeetingAlert")
	private String CNSBasicMeetingAlert;
	@SerializedName("CNSBasicMessageAlert")
	private String CNSBasicMessageAlert;
	/**
	 * Starts as true, unlike the other booleans here. A response lacking IsSenderChoosesDateTime
	 * therefore still reports true.
	 */
	@SerializedName("IsSenderChoosesDateTime")
	public boolean isSenderChoosesDateTime = true;
	@SerializedName("IsOneTimePassword")
	public boolean isOTP;
	@SerializedName("IsTemporaryPassword")
	public boolean isTempPwd;
	@SerializedName("IsUserInterestsUpdated")
	public boolean IsUserInterestsUpdated;
	@SerializedName("IsLiteEvent")
	public boolean isLiteEvent = false;
	@SerializedName("IsVirtualUser")
	public boolean isVirtualUser;
	/**
	 * Gates both time-zone display helpers. While false they return an empty string whatever
	 * timeZoneCode holds.
	 */
	@SerializedName("IsVirtualEvent")
	public boolean IsVirtualEvent = false;
	@SerializedName("IsHybridEvent")
	public boolean isHybridEvent;
	@SerializedName("IsVideoNetworking")
	public boolean IsVideoNetworking = false;
	@SerializedName("IsRegistrationRequired")
	public boolean IsRegistrationRequired = false;
	@SerializedName("APIId")
	public String APIId;
	@SerializedName("TimeZoneId")
	public String timeZoneId;
	public String timeZoneCode;
	@SerializedName("PersonTimeZoneId")
	public String personTimeZoneId;
	@SerializedName("PersonTimeZone")
	public String personTimeZone;
	/**
	 * Neither field has a server key name, and both start as empty strings. getUserToken and
	 * getPassword therefore return "" rather than null until something sets them.
	 */
	public String UserToken = "";
	public String password = "";

	/**
	 * Explicit no-argument constructor. Gson uses it when deserializing, which is what lets the
	 * field initializers above take effect.
	 */
	public LoginUserValues()
	{
		super();
	}

	public void setUserIdInt(int userIdInt) {
		this.userIdInt = userIdInt;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setUserRole(String userRole) {
		this.userRole = userRole;
	}

	public void setConfId(int confId) {
		this.confId = confId;
	}

	public String getConferenceName() {
		return this.conferenceName;
	}

	public void setConferenceName(String conferenceName) {
		this.conferenceName = conferenceName;
	}

	public String getConfeDisplayName() {
		return this.confeDisplayName;
	}

	public void setConfeDisplayName(String confeDisplayName) {
		this.confeDisplayName = confeDisplayName;
	}

	public String getParticipationName() {
		return this.participationName;
	}

	public void setParticipationName(String participationName) {
		this.participationName = participationName;
	}

	public void setFkCompanyId(String fkCompanyId) {
		this.fkCompanyId = fkCompanyId;
	}

	public String getLoginCount() {
		return loginCount;
	}

	public void setLoginCount(String loginCount) {
		this.loginCount = loginCount;
	}

	public String getConfCount() {
		return confCount;
	}

	public void setConfCount(String confCount) {
		this.confCount = confCount;
	}

	public void setPkParticipationId(String participationId) {
		this.pkParticipationId = participationId;
	}

	public String getEnableInternalMessaging() {
		return enableInternalMessaging;
	}

	public void setEnableInternalMessaging(String enableInternalMessaging) {
		this.enableInternalMessaging = enableInternalMessaging;
	}

	public void setCanUploadDocument(boolean canUploadDocument) {
		this.canUploadDocument = canUploadDocument;
	}

	public void setCanUploadVideo(boolean canUploadVideo) {
		this.canUploadVideo = canUploadVideo;
	}

	public String getSponsorRoom() {
		return sponsorRoom;
	}

	public void setSponsorRoom(String sponsorRoom) {
		this.sponsorRoom = sponsorRoom;
	}

	public String getNon_SponsorRoom() {
		return non_SponsorRoom;
	}

	public void setNon_SponsorRoom(String non_SponsorRoom) {
		this.non_SponsorRoom = non_SponsorRoom;
	}

	public String getPrivateRoom() {
		return privateRoom;
	}

	public void setPrivateRoom(String privateRoom) {
		this.privateRoom = privateRoom;
	}

	public String getSemi_PrivateRoom() {
		return semi_PrivateRoom;
	}

	public void setSemi_PrivateRoom(String semi_PrivateRoom) {
		this.semi_PrivateRoom = semi_PrivateRoom;
	}

	public String getTables() {
		return tables;
	}

	public void setTables(String tables) {
		this.tables = tables;
	}

	public String getMeetingPoint() {
		return meetingPoint;
	}

	public void setMeetingPoint(String meetingPoint) {
		this.meetingPoint = meetingPoint;
	}

	public String getPersonWebsite() {
		return personWebsite;
	}

	public void setPersonWebsite(String personWebsite) {
		this.personWebsite = personWebsite;
	}

	public String getConfWebsite() {
		return confWebsite;
	}

	public void setConfWebsite(String confWebsite) {
		this.confWebsite = confWebsite;
	}

	public String getFloorPlanUrl() {
		return floorPlanUrl;
	}

	public void setFloorPlanUrl(String floorPlanUrl) {
		this.floorPlanUrl = floorPlanUrl;
	}

	public void setAllowAfterHours(String allowAfterHours) {
		this.allowAfterHours = allowAfterHours;
	}

	public void setAllowCustomDuration(String allowCustomDuration) {
		this.allowCustomDuration = allowCustomDuration;
	}

	public String getShowProfiles() {
		return showProfiles;
	}

	public void setShowProfiles(String showProfiles) {
		this.showProfiles = showProfiles;
	}

	public String getShowMessages() {
		return showMessages;
	}

	public void setShowMessages(String showMessages) {
		this.showMessages = showMessages;
	}

	public String getShowMeetings() {
		return showMeetings;
	}

	public void setShowMeetings(String showMeetings) {
		this.showMeetings = showMeetings;
	}

	public String getShowRecentActivity() {
		return showRecentActivity;
	}

	public void setShowRecentActivity(String showRecentActivity) {
		this.showRecentActivity = showRecentActivity;
	}

	public String getShowProspects() {
		return showProspects;
	}

	public void setShowProspects(String showProspects) {
		this.showProspects = showProspects;
	}

	public String getShowSearch() {
		return showSearch;
	}

	public void setShowSearch(String showSearch) {
		this.showSearch = showSearch;
	}

	public String getShowCommunityBoard() {
		return showCommunityBoard;
	}

	public void setShowCommunityBoard(String showCommunityBoard) {
		this.showCommunityBoard = showCommunityBoard;
	}

	public String getIsResearchDataAvailable() {
		return isResearchDataAvailable;
	}

	public void setIsResearchDataAvailable(String isResearchDataAvailable) {
		this.isResearchDataAvailable = isResearchDataAvailable;
	}

	public String getIsGISBrowserAvailable() {
		return isGISBrowserAvailable;
	}

	public void setIsGISBrowserAvailable(String isGISBrowserAvailable) {
		this.isGISBrowserAvailable = isGISBrowserAvailable;
	}

	public String getLastLoginDate() {
		return lastLoginDate;
	}

	public void setLastLoginDate(String lastLoginDate) {
		this.lastLoginDate = lastLoginDate;
	}

	public String getIsCommunity() {
		return isCommunity;
	}

	public void setIsCommunity(String isCommunity) {
		this.isCommunity = isCommunity;
	}

	public void setConfEmail(String confEmail) {
		this.confEmail = confEmail;
	}

	public String getIsLicensingCenterAvailable() {
		return isLicensingCenterAvailable;
	}

	public void setIsLicensingCenterAvailable(String isLicensingCenterAvailable) {
		this.isLicensingCenterAvailable = isLicensingCenterAvailable;
	}

	public String getIsTravelPlanAvailable() {
		return isTravelPlanAvailable;
	}

	public void setIsTravelPlanAvailable(String isTravelPlanAvailable) {
		this.isTravelPlanAvailable = isTravelPlanAvailable;
	}

	public void setFkClientId(String fkClientId) {
		this.fkClientId = fkClientId;
	}

	public String getIsSurveysAvailable() {
		return isSurveysAvailable;
	}

	public void setIsSurveysAvailable(String isSurveysAvailable) {
		this.isSurveysAvailable = isSurveysAvailable;
	}

	public void setIsModeratedGroup(String isModeratedGroup) {
		this.isModeratedGroup = isModeratedGroup;
	}

	public String getIsTestimonialsAvailable() {
		return isTestimonialsAvailable;
	}

	public void setIsTestimonialsAvailable(String isTestimonialsAvailable) {
		this.isTestimonialsAvailable = isTestimonialsAvailable;
	}

	public String getIsDinnersAvailable() {
		return isDinnersAvailable;
	}

	public void setIsDinnersAvailable(String isDinnersAvailable) {
		this.isDinnersAvailable = isDinnersAvailable;
	}

	public String getMeetingModule() {
		return meetingModule;
	}

	public void setMeetingModule(String meetingModule) {
		this.meetingModule = meetingModule;
	}

	public void setCanDisplayCounts(String canDisplayCounts) {
		CanDisplayCounts = canDisplayCounts;
	}

	public void setIsLivecommentsApproved(String isLivecommentsApproved) {
		this.isLivecommentsApproved = isLivecommentsApproved;
	}

	public void setIsSplashAvailable(int isSplashAvailable) {
		IsSplashAvailable = isSplashAvailable;
	}

	public String getSplashURL() {
		return splashURL;
	}

	public void setSplashURL(String splashURL) {
		this.splashURL = splashURL;
	}

	public void setUserAgreed(boolean isUserAgreed) {
		this.isUserAgreed = isUserAgreed;
	}

	public void setDashBoardLogo(String dashBoardLogo) {
		this.dashBoardLogo = dashBoardLogo;
	}

	public void setSuperReturnIds(String superReturnIds) {
		this.superReturnIds = superReturnIds;
	}

	public void setProfileHiddenRestrictedAlert(String profileHiddenRestrictedAlert) {
		this.profileHiddenRestrictedAlert = profileHiddenRestrictedAlert;
	}

	/**
	 * Cache of the split CNSPremiumIds, built on the first premium check and reused after that.
	 * While it is non-null, later changes to CNSPremiumIds are not reflected.
	 */
	private ArrayList<String> CNSpremiumIdsList;

	public String getCNSPremiumIds() {
		return CNSPremiumIds;
	}

	/**
	 * Replaces only the raw string. If a premium check has already run, the cached list keeps the
	 * old ids until setCNSpremiumIdsList clears or replaces it.
	 */
	public void setCNSPremiumIds(String cNSPremiumIds) {
		this.CNSPremiumIds = cNSPremiumIds;
	}

	public void setCNSMeetingAlert(String cNSMeetingAlert) {
		this.CNSMeetingAlert = cNSMeetingAlert;
	}

	public void setCNSMessageAlert(String cNSMessageAlert) {
		this.CNSMessageAlert = cNSMessageAlert;
	}

	public void setCNSBasicMeetingAlert(String cNSBasicMeetingAlert) {
		this.CNSBasicMeetingAlert = cNSBasicMeetingAlert;
	}

	public void setCNSBasicMessageAlert(String cNSBasicMessageAlert) {
		this.CNSBasicMessageAlert = cNSBasicMessageAlert;
	}

	public boolean isSenderChoosesDateTime() {
		return isSenderChoosesDateTime;
	}

	public void setSenderChoosesDateTime(boolean isSenderChoosesDateTime) {
		this.isSenderChoosesDateTime = isSenderChoosesDateTime;
	}

	public boolean isOTP() {
		return isOTP;
	}

	public void setOTP(boolean isOTP) {
		this.isOTP = isOTP;
	}

	public boolean isTempPwd() {
		return isTempPwd;
	}

	public void setTempPwd(boolean isTempPwd) {
		this.isTempPwd = isTempPwd;
	}

	public boolean isCanReceiveMeetingRequest() {
		return canReceiveMeetingRequest;
	}

	public void setCanReceiveMeetingRequest(boolean canReceiveMeetingRequest) {
		this.canReceiveMeetingRequest = canReceiveMeetingRequest;
	}

	public boolean isLiteEvent() {
		return isLiteEvent;
	}

	public void setLiteEvent(boolean isLiteEvent) {
		this.isLiteEvent = isLiteEvent;
	}

	public String getUserToken() {
		return UserToken;
	}

	public void setUserToken(String userToken) {
		UserToken = userToken;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	/**
	 * Overwrites the cached premium list directly. Passing null makes the next premium check split
	 * CNSPremiumIds afresh, and any list passed here is used as given, without checking it against
	 * CNSPremiumIds.
	 */
	public void setCNSpremiumIdsList(ArrayList<String> cNSpremiumIdsList) {
		CNSpremiumIdsList = cNSpremiumIdsList;
	}

	/**
	 * Returns the code with a leading space so callers can append it straight after a time, for
	 * example timeZoneCode "EST" on a virtual event gives " EST". A non-virtual event, or a null
	 * code, gives "".
	 */
	public String getTimeZoneCodeToDisplay(){
		return (IsVirtualEvent && timeZoneCode != null) ? " " + timeZoneCode : "";
	}

	/**
	 * Same condition as getTimeZoneCodeToDisplay, but the code is wrapped in parentheses, so "EST"
	 * becomes " (EST)". Otherwise it returns "" so it can be concatenated without a check.
	 */
	public String getTimeZoneCodeToDisplayHint(){
		return (IsVirtualEvent && timeZoneCode != null) ? " (" + timeZoneCode + ")" : "";
	}

	public String getCanDisplayCounts(){
		return CanDisplayCounts;
	}

	public String getCNSMeetingAlert(){
		return CNSMeetingAlert;
	}

	public String getCNSMessageAlert(){
		return CNSMessageAlert;
	}

	public String getCNSBasicMeetingAlert(){
		return CNSBasicMeetingAlert;
	}

	public String getCNSBasicMessageAlert(){
		return CNSBasicMessageAlert;
	}

	public String getUserImageUrl(){
		return userImageUrl;
	}

	public void setUserImageUrl(String userImageUrl){
		this.userImageUrl = userImageUrl;
	}

	public String getConfLogo(){
		return confLogo;
	}

	/**
	 * Concatenation with "" converts the int to decimal text. It never returns null, so 0 comes
	 * back as "0" when no UserId was received.
	 */
	public String getUserId() {
		return "" + userIdInt;
	}

	public int getUserIdInt() {
		return userIdInt;
	}

	public int getConfId() {
		return confId;
	}

	public String getUserRole() {
		return userRole;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Despite the FK prefix, this just formats confId as text. A missing FKConferenceId yields
	 * "0", not null.
	 */
	public String getFkConferenceId() {
		return "" + confId;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getFkCompanyId() {
		return fkCompanyId;
	}

	public String getJobTitle() {
		return jobTitle;
	}

	public void setJobTitle(String jobTitle) {
		this.jobTitle = jobTitle;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public String getInterest() {
		return interest;
	}

	public void setInterest(String interest) {
		this.interest = interest;
	}

	public String getCanRequestMeeting() {
		return canRequestMeeting;
	}

	public void setCanRequestMeeting(String canRequestMeeting) {
		this.canRequestMeeting = canRequestMeeting;
	}

	public String getPkParticipationId() {
		return pkParticipationId;
	}

	public String getMeetingStartDate() {
		return meetingStartDate;
	}

	public void setMeetingStartDate(String meetingStartDate) {
		this.meetingStartDate = meetingStartDate;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getAllowAfterHours() {
		return allowAfterHours;
	}

	public String getAllowCustomDuration() {
		return allowCustomDuration;
	}

	public String getConfEmail() {
		return confEmail;
	}

	public String getFkClientId() {
		return fkClientId;
	}

	public String getIsModeratedGroup() {
		return isModeratedGroup;
	}

	public String getServerDateTime() {
		return serverDateTime;
	}

	public void setServerDateTime(String serverDateTime) {
		this.serverDateTime = serverDateTime;
	}

	public String getPhone() {
		return Phone;
	}

	public void setPhone(String phone) {
		Phone = phone;
	}

	public String getCanSendMessage() {
		return CanSendMessage;
	}

	public void setCanSendMessage(String canSendMessage) {
		CanSendMessage = canSendMessage;
	}

	public String getIsLivecommentsApproved() {
		return isLivecommentsApproved;
	}

	public boolean isCanUploadDocument() {
		return canUploadDocument;
	}

	public boolean isCanUploadVideo() {
		return canUploadVideo;
	}

	public int getIsSplashAvailable() {
		return IsSplashAvailable;
	}

	public String getTimeZone() {
		return timeZone;
	}

	public void setTimeZone(String timeZone) {
		this.timeZone = timeZone;
	}

	public boolean isUserAgreed() {
		return isUserAgreed;
	}

	/**
	 * Method shares its exact name with the public boolean field. Java keeps fields and methods in
	 * separate namespaces, so both can be used side by side.
	 */
	public boolean IsUserInterestsUpdated() {
		return IsUserInterestsUpdated;
	}

	public String getPhotoGuidText() {
		return photoGuidText;
	}

	public void setPhotoGuidText(String photoGuidText) {
		this.photoGuidText = photoGuidText;
	}

	/**
	 * Returns the same field as getConfeDisplayName. Both getters always agree, and
	 * setConfeDisplayName changes what each of them returns.
	 */
	public String getConfDisplayName() {
		return confeDisplayName;
	}

	public String getDashBoardLogo() {
		return dashBoardLogo;
	}

	public void setConfLogo(String confLogo){
		this.confLogo = confLogo;
	}

	public String getSuperReturnIds() {
		return superReturnIds;
	}

	public void setProfileHidden(boolean isProfileHidden) {
		this.isProfileHidden = isProfileHidden;
	}

	/**
	 * Returns the public isProfileHidden field. It defaults to false when IsProfileHidden is
	 * absent from the response.
	 */
	public boolean getIsProfileHidden() {
		return isProfileHidden;
	}

	public String getProfileHiddenRestrictedAlert() {
		return profileHiddenRestrictedAlert;
	}

	// Lazily splits the comma-separated premium ids; stays null when none were received
	private ArrayList<String> getCNSpremiumIdsList(){
		// Builds the list only when nothing is cached and a raw string exists. If CNSPremiumIds is
		// null it returns null, and callers must allow for that. Pieces are not trimmed, so
		// "12,34" yields "12" and "34", while "12, 34" yields " 34", which will not equal "34".
		if(CNSpremiumIdsList == null && CNSPremiumIds!=null){
			// Arrays.asList gives a fixed-size list that is not an ArrayList. The copy satisfies
			// the ArrayList field type and leaves a resizable list in the cache.
			CNSpremiumIdsList = new ArrayList<String>(Arrays.asList(CNSPremiumIds.split(",")));
		}

		return CNSpremiumIdsList;
	}

	/**
	 * Tests the logged-in user's own pkParticipationId against the premium list using
	 * String.equals. It returns false when no premium ids were received, or when the participation
	 * id is null, since split never produces null entries.
	 */
	public boolean isCNSPremiumUser(){
		ArrayList<String> premiumIds = getCNSpremiumIdsList();
		if(premiumIds != null && premiumIds.contains(getPkParticipationId())){
			return true;
		}
		return false;
	}

	/**
	 * Same test for any other participant's id. With premium ids "7,9", the id "9" gives true and
	 * "8" gives false; both this overload and the one above share the same cached list.
	 */
	public boolean isCNSPremiumUser(String participationId){
		ArrayList<String> premiumIds = getCNSpremiumIdsList();
		if(premiumIds != null && premiumIds.contains(participationId)){
			return true;
		}
		return false;
	}

	/**
	 * Returns the public suggestedLocation field. It is false unless the response set
	 * SuggestedLocation to true or code changed the field directly.
	 */
	public boolean getSuggestedLocation(){
		return this.suggestedLocation;
	}
	/**
	 * Returns the UserName key's value, which is separate from the Name key held in name and read
	 * through getName.
	 */
	public String getUserName(){
		return userName;
	}
}
