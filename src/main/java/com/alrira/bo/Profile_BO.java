/*
 * Holds one person's profile as the profile screen uses it: name and contact details, social
 * links, photo identifiers, company and job data, meeting and message permissions, request
 * counters, and flags such as speaker or key contact. Every value is a private field with a plain
 * getter and setter, so a caller fills an instance field by field and reads the same values back.
 * Nothing is validated, derived or kept consistent between fields. There is no constructor, so
 * unset Strings stay null, booleans false and the int zero. The one accessor that changes a value
 * is getPersonInterestsNew, which turns null into an empty string.
 */
package com.alrira.bo;

/**
 * Bussiness object for profile screen
 * **/
public class Profile_BO {

    /**
     * firstname and lastname are independent of personName; setting either part does not rebuild
     * the full name, so a caller that shows both forms must fill both.
     */
    private String firstname;
    private String lastname;

    /**
     * address is a single free-form value kept apart from addressLine1 to addressLine3, city,
     * state, country and zipCode; nothing copies one form into the other, so each must be set on
     * its own.
     */
    private String   address;
    private String   phone;
    private String   fax;
    private String   phoneExtention;
    private String   email;
    private String   website;
    private String   linkedIn;
    private String   facebook;
    private String   twitter;
    private String   blog;
    /**
     * photoGuid and photoGuidText have separate setters, so filling one leaves the other null.
     */
    private String   photoGuid;
    private String   photoGuidText;
    /**
     * The participation id, like pkPersonId and fkCompanyId further down, is kept as text; nothing
     * here checks that it is numeric or that fkCompanyId agrees with companyName.
     */
    private String   pkParticipationId;
    private String   participationName;
    private String   personName;
    /**
     * personalProfile, personInterests, personalInterest, profileInterests and
     * profileInterestTypes are five distinct fields. personInterests is reached only through the
     * ...New accessors, which are the only place a null is replaced.
     */
    private String   personalProfile;
    private String   personInterests;
    private String   companyName;
    private String   cellPhone;
    private String   tableName;
    private String   appointmentTrack;
    private String   personalInterest;
    /**
     * sendMeeting, sendMessage and prospect are Strings rather than booleans, so any flag meaning
     * they carry depends on the text the caller stores; the class never reads or interprets them.
     */
    private String   sendMeeting;
    private String   sendMessage;
    private String   prospect;
    /**
     * The request counters are kept as text. A caller that does arithmetic on them must parse them
     * first, and Integer.parseInt throws on null, so an unset counter needs a guard. Compare
     * specialMeetingCount, an int that reads 0 when never set.
     */
    private String   requestedCount;
    private String   receivedCount;
    private String   confirmedCount;
    private String   addressLine1;
    private String   addressLine2;
    private String   addressLine3;
    private String   city;
    private String   state;
    private String   country;
    private String   keywords;
    private String   profileInterests;
    private String   profileInterestTypes;
    private String   personDataPoints;
    private String   zipCode;
    /**
     * These primitive flags read false until set. Their getters keep the is prefix without
     * repeating it (isLiked(), isKeyContact()), and their setters drop it (setLiked,
     * setKeyContact).
     */
    private boolean  isKeyContact;
    private boolean  isLiked;
    /**
     * The alert texts for restricted meetings and messages are stored as given; an unset alert is
     * null, not empty.
     */
    private String   meetingRestrictAlert;
    private String   messageRestrictAlert;
    private boolean   isSpeaker ;
    private String   badges;
    private String   pkPersonId;
    private String   fkCompanyId;
    private String   jobTitle;
    private String   followStatus;
    private boolean  isVirtualUser;

    /**
     * Primitive int, so it has no null state; a never-set instance reports 0.
     */
    private int specialMeetingCount;



    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public String getPkPersonId() {
        return pkPersonId;
    }

    public void setPkPersonId(String pkPersonId) {
        this.pkPersonId = pkPersonId;
    }

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public String getPersonalProfile() {
        return personalProfile;
    }

    public void setPersonalProfile(String personalProfile) {
        this.personalProfile = personalProfile;
    }

    public String getFkCompanyId() {
        return fkCompanyId;
    }

    public void setFkCompanyId(String fkCompanyId) {
        this.fkCompanyId = fkCompanyId;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getPhoneExtention() {
        return phoneExtention;
    }

    public void setPhoneExtention(String phoneExtention) {
        this.phoneExtention = phoneExtention;
    }

    public String getLinkedIn() {
        return linkedIn;
    }

    public void setLinkedIn(String linkedIn) {
        this.linkedIn = linkedIn;
    }

    public String getFacebook() {
        return facebook;
    }

    public void setFacebook(String facebook) {
        this.facebook = facebook;
    }

    public String getTwitter() {
        return twitter;
    }

    public void setTwitter(String twitter) {
        this.twitter = twitter;
    }

    public String getBlog() {
        return blog;
    }

    public void setBlog(String blog) {
        this.blog = blog;
    }

    public String getPhotoGuid() {
        return photoGuid;
    }

    public void setPhotoGuid(String photoGuid) {
        this.photoGuid = photoGuid;
    }

    public String getPkParticipationId() {
        return pkParticipationId;
    }

    public void setPkParticipationId(String pkParticipationId) {
        this.pkParticipationId = pkParticipationId;
    }

    public String getParticipationName() {
        return participationName;
    }

    public void setParticipationName(String participationName) {
        this.participationName = participationName;
    }

    public String getCellPhone() {
        return cellPhone;
    }

    public void setCellPhone(String cellPhone) {
        this.cellPhone = cellPhone;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public String getAppointmentTrack() {
        return appointmentTrack;
    }

    public void setAppointmentTrack(String appointmentTrack) {
        this.appointmentTrack = appointmentTrack;
    }

    public String getPersonalInterest() {
        return personalInterest;
    }

    public void setPersonalInterest(String personalInterest) {
        this.personalInterest = personalInterest;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    /**
     * These two permission fields sit among the methods but behave like every other field: each is
     * null until its setter runs, and each is independent of sendMeeting.
     */
    private String canSendMeetingRequest;
    private String canReceiveMeetingRequest;

    public String getCanSendMeetingRequest() {
        return canSendMeetingRequest;
    }

    public void setCanSendMeetingRequest(String canSendMeetingRequest) {
        this.canSendMeetingRequest = canSendMeetingRequest;
    }

    public String getCanReceiveMeetingRequest() {
        return canReceiveMeetingRequest;
    }

    public void setCanReceiveMeetingRequest(String canReceiveMeetingRequest) {
        this.canReceiveMeetingRequest = canReceiveMeetingRequest;
    }

    public String getSendMeeting() {
        return sendMeeting;
    }

    public void setSendMeeting(String sendMeeting) {
        this.sendMeeting = sendMeeting;
    }

    public String getSendMessage() {
        return sendMessage;
    }

    public void setSendMessage(String sendMessage) {
        this.sendMessage = sendMessage;
    }

    public String getProspect() {
        return prospect;
    }

    public void setProspect(String prospect) {
        this.prospect = prospect;
    }

    public String getRequestedCount() {
        return requestedCount;
    }

    public void setRequestedCount(String requestedCount) {
        this.requestedCount = requestedCount;
    }

    public String getReceivedCount() {
        return receivedCount;
    }

    public void setReceivedCount(String receivedCount) {
        this.receivedCount = receivedCount;
    }

    public String getConfirmedCount() {
        return confirmedCount;
    }

    public void setConfirmedCount(String confirmedCount) {
        this.confirmedCount = confirmedCount;
    }

    public String getAddressLine1() {
        return addressLine1;
    }

    public void setAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
    }

    public String getAddressLine2() {
        return addressLine2;
    }

    public void setAddressLine2(String addressLine2) {
        this.addressLine2 = addressLine2;
    }

    public String getAddressLine3() {
        return addressLine3;
    }

    public void setAddressLine3(String addressLine3) {
        this.addressLine3 = addressLine3;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public String getFollowStatus() {
        return followStatus;
    }

    public void setFollowStatus(String followStatus) {
        this.followStatus = followStatus;
    }

    public String getProfileInterests() {
        return profileInterests;
    }

    public void setProfileInterests(String profileInterests) {
        this.profileInterests = profileInterests;
    }

    public String getProfileInterestTypes() {
        return profileInterestTypes;
    }

    public void setProfileInterestTypes(String profileInterestTypes) {
        this.profileInterestTypes = profileInterestTypes;
    }

    public String getPersonDataPoints() {
        return personDataPoints;
    }

    public void setPersonDataPoints(String personDataPoints) {
        this.personDataPoints = personDataPoints;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    /**
     * Reads isLiked; a profile never passed to setLiked(true) reports false.
     */
    public boolean isLiked() {
        return isLiked;
    }

    public void setLiked(boolean liked) {
        isLiked = liked;
    }

    /**
     * Returns personInterests, or "" when it is null, so callers can concatenate it or take its
     * length without a null check. For example, a fresh instance yields "", while after
     * setPersonInterestsNew("golf") it yields "golf".
     */
    public String getPersonInterestsNew() {
        if (personInterests==null)
            return "";
        return personInterests;
    }

    /**
     * Stores the value as given, null included; the empty-string substitution happens only when
     * the value is read.
     */
    public void setPersonInterestsNew(String personInterests) {
        this.personInterests = personInterests;
    }

    public String getPhotoGuidText() {
        return photoGuidText;
    }

    public void setPhotoGuidText(String photoGuidText) {
        this.photoGuidText = photoGuidText;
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

    public boolean isSpeaker() {
        return isSpeaker;
    }

    public void setSpeaker(boolean speaker) {
        isSpeaker = speaker;
    }

    public String getBadges() {
        return badges;
    }

    public void setBadges(String badges) {
        this.badges = badges;
    }

    public boolean isKeyContact() {
        return isKeyContact;
    }

    public void setKeyContact(boolean keyContact) {
        isKeyContact = keyContact;
    }

    /**
     * Returns the stored int directly. Unlike the String counters above, there is no null to guard
     * against.
     */
    public int getSpecialMeetingCount() {
        return specialMeetingCount;
    }

    public void setSpecialMeetingCount(int specialMeetingCount) {
        this.specialMeetingCount = specialMeetingCount;
    }

    /**
     * Reads isVirtualUser, which stays false unless setVirtualUser(true) was called.
     */
    public boolean isVirtualUser() {
        return isVirtualUser;
    }

    public void setVirtualUser(boolean virtualUser) {
        isVirtualUser = virtualUser;
    }
}
