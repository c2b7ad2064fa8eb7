/*
 * Keeps one company profile as a mutable bean of mostly String fields, plus the boolean liked and
 * the Bitmap companyIMage. Each getter returns what its setter stored, with no validation,
 * formatting or derived values; for example, the address and the classification fields are never
 * combined here. Until set, the Strings and the Bitmap are null and liked is false.
 */
package com.alrira.bo;

import android.graphics.Bitmap;

/**
 * The profile of a company (Company/GetCompanyById).
 */
public class CompanyProfile_BO {

    /**
     * Kept as text and reached through getPkCompanyId and setPkCompanyId.
     */
    private String pkCompanyId;
    private String companyName;
    private String companyType;
    /**
     * classificationName, classificationIds and companyClassifications are three separate strings.
     * Setting one does not update the others, and the ids stay as one unsplit string that callers
     * must split themselves.
     */
    private String classificationName;
    private String classificationIds;
    private String companyClassifications;
    /**
     * The address parts are stored one per field and may each be null, so joining them into one
     * address and skipping empty parts is left to callers.
     */
    private String addressLine1;
    private String addressLine2;
    private String addressLine3;
    private String city;
    private String state;
    private String country;
    private String zipcode;
    /**
     * The phone number and its extension are separate fields, and the extension's accessors keep
     * this spelling: getPhoneExtention and setPhoneExtention.
     */
    private String phoneNumber;
    private String phoneExtention;
    private String fax;
    /**
     * website and emailId are stored as given, with no format check.
     */
    private String website;
    private String emailId;
    private String profile;
    private String strategy;
    private String highlights;
    private String upcomingMilestones;
    private String logoGuid;
    /**
     * The blog and social fields are plain strings with no URL check; an empty or null value means
     * only that nothing usable was set.
     */
    private String blog;
    private String facebook;
    private String linkedIn;
    private String twitter;
    private String myspace;
    /**
     * A String rather than a boolean, so getIsActive returns text that callers must compare as
     * text instead of testing as a flag; it is null until set.
     */
    private String isActive;
    /**
     * The accessors keep the lowercase leading letter (getfKBoothNumberId). boothNumber is a
     * separate string and is not looked up from this id.
     */
    private String fKBoothNumberId;
    /**
     * dataPointsInformation and dataPointsDisplay are kept as unparsed strings; neither is built
     * from the other.
     */
    private String dataPointsInformation;
    private String dataPointsDisplay;
    private String prospect;
    private String boothNumber;
    /**
     * A string like the other fields, so it is not a flag; how it is interpreted is up to the
     * caller.
     */
    private String viewMAP;
    private String keywords;
    /**
     * The only boolean field here, false until setLiked runs.
     */
    private boolean liked;
    /**
     * The Bitmap is held by reference: the getter returns the same object the setter stored, and
     * the bean never copies or recycles it, so its pixel memory stays reachable for as long as
     * this bean is.
     */
    private Bitmap companyIMage;

    public String getPkCompanyId() {
        return pkCompanyId;
    }

    public void setPkCompanyId(String pkCompanyId) {
        this.pkCompanyId = pkCompanyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyType() {
        return companyType;
    }

    public void setCompanyType(String companyType) {
        this.companyType = companyType;
    }

    public String getClassificationName() {
        return classificationName;
    }

    public void setClassificationName(String classificationName) {
        this.classificationName = classificationName;
    }

    public String getClassificationIds() {
        return classificationIds;
    }

    public void setClassificationIds(String classificationIds) {
        this.classificationIds = classificationIds;
    }

    public String getCompanyClassifications() {
        return companyClassifications;
    }

    public void setCompanyClassifications(String companyClassifications) {
        this.companyClassifications = companyClassifications;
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

    public String getZipcode() {
        return zipcode;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getPhoneExtention() {
        return phoneExtention;
    }

    public void setPhoneExtention(String phoneExtention) {
        this.phoneExtention = phoneExtention;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getEmailId() {
        return emailId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public String getProfile() {
        return profile;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public String getStrategy() {
        return strategy;
    }

    public void setStrategy(String strategy) {
        this.strategy = strategy;
    }

    public String getHighlights() {
        return highlights;
    }

    public void setHighlights(String highlights) {
        this.highlights = highlights;
    }

    public String getUpcomingMilestones() {
        return upcomingMilestones;
    }

    public void setUpcomingMilestones(String upcomingMilestones) {
        this.upcomingMilestones = upcomingMilestones;
    }

    public String getLogoGuid() {
        return logoGuid;
    }

    public void setLogoGuid(String logoGuid) {
        this.logoGuid = logoGuid;
    }

    public String getBlog() {
        return blog;
    }

    public void setBlog(String blog) {
        this.blog = blog;
    }

    public String getFacebook() {
        return facebook;
    }

    public void setFacebook(String facebook) {
        this.facebook = facebook;
    }

    public String getLinkedIn() {
        return linkedIn;
    }

    public void setLinkedIn(String linkedIn) {
        this.linkedIn = linkedIn;
    }

    public String getTwitter() {
        return twitter;
    }

    public void setTwitter(String twitter) {
        this.twitter = twitter;
    }

    public String getMyspace() {
        return myspace;
    }

    public void setMyspace(String myspace) {
        this.myspace = myspace;
    }

    public String getIsActive() {
        return isActive;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    public String getfKBoothNumberId() {
        return fKBoothNumberId;
    }

    public void setfKBoothNumberId(String fKBoothNumberId) {
        this.fKBoothNumberId = fKBoothNumberId;
    }

    public String getDataPointsInformation() {
        return dataPointsInformation;
    }

    public void setDataPointsInformation(String dataPointsInformation) {
        this.dataPointsInformation = dataPointsInformation;
    }

    public String getDataPointsDisplay() {
        return dataPointsDisplay;
    }

    public void setDataPointsDisplay(String dataPointsDisplay) {
        this.dataPointsDisplay = dataPointsDisplay;
    }

    public String getProspect() {
        return prospect;
    }

    public void setProspect(String prospect) {
        this.prospect = prospect;
    }

    public String getBoothNumber() {
        return boothNumber;
    }

    public void setBoothNumber(String boothNumber) {
        this.boothNumber = boothNumber;
    }

    public String getViewMAP() {
        return viewMAP;
    }

    public void setViewMAP(String viewMAP) {
        this.viewMAP = viewMAP;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public Bitmap getCompanyIMage() {
        return companyIMage;
    }

    /**
     * Replacing the image only drops this bean's reference to the old Bitmap; any other holder can
     * still use it.
     */
    public void setCompanyIMage(Bitmap companyIMage) {
        this.companyIMage = companyIMage;
    }
}
