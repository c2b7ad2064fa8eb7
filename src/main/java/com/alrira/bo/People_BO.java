/*
 * Holds one person's listing data as private fields, each with a getter and setter, covering
 * identity, contact details, meeting and message permissions, counters and flags. No method
 * derives one field from another, so every value is exactly what a caller last set. Unset fields
 * stay null, false or 0. Permission-like values come in mixed types, booleans, strings and ints,
 * so readers must use the type each accessor returns rather than assume one shared encoding.
 */
package com.alrira.bo;

public class People_BO {
	
	/**
	 * Identity and company fields; with no constructor declared, all are null until set.
	 */
	private String personId, companyId, personName, photoGuid, jobTitle, companyName, address;
	/**
	 * Booleans whose field names start with is get accessors without that prefix, such as
	 * isMobileUser() and setMobileUser(), so JavaBeans introspection names the property
	 * mobileUser.
	 */
	private boolean isMobileUser, prospect, isFollow;
	/**
	 * Kept as a String rather than a boolean, so whoever reads it compares it as text.
	 */
	private String SentAlready;
	private int likeCount;
	private boolean isLiked, canSendMeeting, canSendMessage;
	/**
	 * canReceiveMeetingRequest is a String, while canSendMeeting and canSendMessage are booleans;
	 * the class does no conversion between them.
	 */
	private String profileInterests, email, phone, photoGUIDText,canReceiveMeetingRequest;
	/**
	 * The three capitalized counters are assigned in their setters without this, since the
	 * lower-case parameters do not shadow them; all counters start at 0.
	 */
	private int rating, RequestedCount, ReceivedCount, ConfirmedCount;
	private String website,type,personalProfile, messageRestrictAlert, meetingRestrictAlert;
	/**
	 * canRequestMeetingParticipationSetting is stored as a String apart from canSendMeeting, and
	 * setting one never changes the other.
	 */
	private String participationId, canRequestMeetingParticipationSetting;
	private String firstName;
	/**
	 * originalPhoto is held apart from photoGuid and photoGUIDText, and nothing here keeps the
	 * three in step.
	 */
	private String status, originalPhoto;
	private boolean isCheckedIn;
	private String checkedInDisplayDate;
	private String updatedDate;
	private String badges;
	/**
	 * allowMessage and isPatron are ints, not booleans, so callers compare the returned number
	 * instead of testing it as a flag.
	 */
	private int allowMessage;
	private int isPatron;
	/**
	 * isKeyContact and isVirtualUser use the same accessor naming as the other is-prefixed
	 * booleans and start false.
	 */
	private boolean isKeyContact;
	private int specialMeetingCount;
	private boolean isVirtualUser;
	public String getParticipationId() {
		return participationId;
	}
	public void setParticipationId(String participationId) {
		this.participationId = participationId;
	}
	public String getCanReceiveMeetingRequest() {
		return canReceiveMeetingRequest;
	}
	public void setCanReceiveMeetingRequest(String canReceiveMeetingRequest) {
		this.canReceiveMeetingRequest = canReceiveMeetingRequest;
	}
	public String getCanRequestMeetingParticipationSetting() {
		return canRequestMeetingParticipationSetting;
	}
	public void setCanRequestMeetingParticipationSetting(String canRequestMeetingParticipationSetting) {
		this.canRequestMeetingParticipationSetting = canRequestMeetingParticipationSetting;
	}
	public String getPersonId() {
		return personId;
	}
	public void setPersonId(String personId) {
		this.personId = personId;
	}
	public String getCompanyId() {
		return companyId;
	}
	public void setCompanyId(String companyId) {
		this.companyId = companyId;
	}
	public String getPersonName() {
		return personName;
	}
	public void setPersonName(String personName) {
		this.personName = personName;
	}
	public String getPhotoGuid() {
		return photoGuid;
	}
	public void setPhotoGuid(String photoGuid) {
		this.photoGuid = photoGuid;
	}
	public String getJobTitle() {
		return jobTitle;
	}
	public void setJobTitle(String jobTitle) {
		this.jobTitle = jobTitle;
	}
	public String getCompanyName() {
		return companyName;
	}
	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	
	
	
	/**
	 * Message permission as a boolean; messageRestrictAlert is a separate String and is not
	 * derived from this flag.
	 */
	public boolean isCanSendMessage() {
		return canSendMessage;
	}
	public void setCanSendMessage(boolean canSendMessage) {
		this.canSendMessage = canSendMessage;
	}
	public boolean isCanSendMeeting() {
		return canSendMeeting;
	}
	public void setCanSendMeeting(boolean canSendMeeting) {
		this.canSendMeeting = canSendMeeting;
	}
	public int getRequestedCount() {
		return RequestedCount;
	}
	public void setRequestedCount(int requestedCount) {
		RequestedCount = requestedCount;
	}
	public int getReceivedCount() {
		return ReceivedCount;
	}
	public void setReceivedCount(int receivedCount) {
		ReceivedCount = receivedCount;
	}
	public int getConfirmedCount() {
		return ConfirmedCount;
	}
	public void setConfirmedCount(int confirmedCount) {
		ConfirmedCount = confirmedCount;
	}
	
	
	public boolean isMobileUser() {
		return isMobileUser;
	}
	public void setMobileUser(boolean isMobileUser) {
		this.isMobileUser = isMobileUser;
	}
	
	
	public boolean isProspect() {
		return prospect;
	}
	public void setProspect(boolean prospect) {
		this.prospect = prospect;
	}
	
	
	public boolean isFollow() {
		return isFollow;
	}
	public void setFollow(boolean isFollow) {
		this.isFollow = isFollow;
	}
	/**
	 * Returns the raw string as set, so an unset value comes back null rather than empty.
	 */
	public String getSentAlready() {
		return SentAlready;
	}
	public void setSentAlready(String sentAlready) {
		SentAlready = sentAlready;
	}
	
	
	/**
	 * likeCount and isLiked are set separately, so changing the liked flag does not adjust the
	 * count.
	 */
	public int getLikeCount() {
		return likeCount;
	}
	public void setLikeCount(int likeCount) {
		this.likeCount = likeCount;
	}
	public boolean isLiked() {
		return isLiked;
	}
	public void setLiked(boolean isLiked) {
		this.isLiked = isLiked;
	}
	public String getProfileInterests() {
		return profileInterests;
	}
	public void setProfileInterests(String profileInterests) {
		this.profileInterests = profileInterests;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getPhotoGUIDText() {
		return photoGUIDText;
	}
	public void setPhotoGUIDText(String photoGUIDText) {
		this.photoGUIDText = photoGUIDText;
	}
	/**
	 * No range check is made, so setRating keeps whatever int it is given.
	 */
	public int getRating() {
		return rating;
	}
	public void setRating(int rating) {
		this.rating = rating;
	}
	public String getWebsite() {
		return website;
	}
	public void setWebsite(String website) {
		this.website = website;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getPersonalProfile() {
		return personalProfile;
	}
	public void setPersonalProfile(String personalProfile) {
		this.personalProfile = personalProfile;
	}
	public String getMessageRestrictAlert() {
		return messageRestrictAlert;
	}
	public void setMessageRestrictAlert(String messageRestrictAlert) {
		this.messageRestrictAlert = messageRestrictAlert;
	}
	public String getMeetingRestrictAlert() {
		return meetingRestrictAlert;
	}
	public void setMeetingRestrictAlert(String meetingRestrictAlert) {
		this.meetingRestrictAlert = meetingRestrictAlert;
	}
	public String getFirstName() {
		return firstName;
	}
	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getOriginalPhoto() {
		return originalPhoto;
	}
	public void setOriginalPhoto(String originalPhoto) {
		this.originalPhoto = originalPhoto;
	}
	public boolean isCheckedIn() {
		return isCheckedIn;
	}
	public void setCheckedIn(boolean isCheckedIn) {
		this.isCheckedIn = isCheckedIn;
	}
	public String getCheckedInDisplayDate() {
		return checkedInDisplayDate;
	}
	public void setCheckedInDisplayDate(String checkedInDisplayDate) {
		this.checkedInDisplayDate = checkedInDisplayDate;
	}
	public String getUpdatedDate() {
		return updatedDate;
	}
	public void setUpdatedDate(String updatedDate) {
		this.updatedDate = updatedDate;
	}
	public String getBadges() {
		return badges;
	}
	public void setBadges(String badges) {
		this.badges = badges;
	}
	public int getAllowMessage() {
		return allowMessage;
	}
	public void setAllowMessage(int allowMessage) {
		this.allowMessage = allowMessage;
	}
	/**
	 * With a get prefix and an int return, bean tools see an int property named isPatron rather
	 * than a boolean.
	 */
	public int getIsPatron() {
		return isPatron;
	}
	public void setIsPatron(int isPatron) {
		this.isPatron = isPatron;
	}
	public boolean isKeyContact() {
		return isKeyContact;
	}
	public void setKeyContact(boolean isKeyContact) {
		this.isKeyContact = isKeyContact;
	}
	/**
	 * specialMeetingCount is kept apart from the requested, received and confirmed counts and is
	 * never added to them.
	 */
	public int getSpecialMeetingCount() {
		return specialMeetingCount;
	}
	public void setSpecialMeetingCount(int specialMeetingCount) {
		this.specialMeetingCount = specialMeetingCount;
	}
	public boolean isVirtualUser() {
		return isVirtualUser;
	}
	public void setVirtualUser(boolean isVirtualUser) {
		this.isVirtualUser = isVirtualUser;
	}
	
	
	
	
}
