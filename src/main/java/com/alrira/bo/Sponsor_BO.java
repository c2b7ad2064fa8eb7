/*
 * Holds one sponsor as both a database row and a parsed server record, with each field's JSON key
 * given by @SerializedName so that Gson matches keys, not field names. Gson builds it through the
 * implicit no-argument constructor, so field initializers run first. Any key absent from the JSON
 * leaves its field at the initial value: 0 or false for primitives, null for strings, and the
 * selected conference for conferenceID. The accessors only get and set; nothing is validated or
 * converted.
 */
package com.alrira.bo;

import com.alrira.model.SelectedEventModel;
import com.google.gson.annotations.SerializedName;

/**
 * A sponsor. A row of SponsorsTable (columns as the fields, see SponsorsDatabase_Impl) and,
 * through Gson, an entry of the server's sponsor lists/details (keys as in @SerializedName).
 * medTourismId holds the sub-conference id the list was loaded for.
 */
public class Sponsor_BO {

    /**
     * An absent ID key leaves 0 here, the same value an unset row would carry.
     */
    @SerializedName("ID")
    private int sponsorId;
    /**
     * The conference selected when the object is built, unless the JSON names one.
     */
    @SerializedName("ConferenceID")
    private int conferenceID = SelectedEventModel.getIntConfId();
    /**
     * Numeric sponsor type. Its display name arrives separately through SponsorTypeName into type,
     * and nothing here keeps the two in step.
     */
    @SerializedName("SponsorTypeID")
    private int sponsorTypeID;
    @SerializedName("Logo")
    private String logo;
    @SerializedName("Website")
    private String website;
    @SerializedName("DisplayOrder")
    private int displayOrder;
    /**
     * Read as a JSON boolean. The accessors are named isActive and setActive, not getIsActive.
     */
    @SerializedName("IsActive")
    private boolean isActive;
    /**
     * Creation and revision moments are kept as the raw strings from the server or the row,
     * unparsed.
     */
    @SerializedName("CreationMoment")
    private String creationMoment;
    @SerializedName("RevisionMoment")
    private String revisionMoment;
    @SerializedName("Name")
    private String name;
    @SerializedName("Address")
    private String address;
    @SerializedName("Description")
    private String description;
    @SerializedName("MedTourismId")
    private int medTourismId;
    @SerializedName("CompanyId")
    private int companyId;
    @SerializedName("ContactName")
    private String contactName;
    @SerializedName("Title")
    private String title;
    @SerializedName("Email")
    private String email;
    @SerializedName("PhoneNumber")
    private String phoneNumber;
    @SerializedName("AdvertiseLogo")
    private String advertiseLogo;
    /**
     * The JSON key SponsorTypeName lands in a field named type, so code and JSON use different
     * names for the same value; getType and setType reach it.
     */
    @SerializedName("SponsorTypeName")
    private String type;
    /**
     * TypeId is a separate key from SponsorTypeID; both are kept and neither is derived from the
     * other.
     */
    @SerializedName("TypeId")
    private int typeId;
    @SerializedName("CompanyName")
    private String companyName;
    /**
     * CompanyStatus is a boolean of its own, independent of isActive.
     */
    @SerializedName("CompanyStatus")
    private boolean companyStatus;
    @SerializedName("SubConferenceName")
    private String subConferenceName;
    /**
     * BoothNumber is a string, so booth labels that are not numbers pass through unchanged.
     */
    @SerializedName("BoothNumber")
    private String boothNumber;
    @SerializedName("ViewMap")
    private String viewMap;

    public int getSponsorId() {
        return sponsorId;
    }

    public void setSponsorId(int sponsorId) {
        this.sponsorId = sponsorId;
    }

    public int getConferenceID() {
        return conferenceID;
    }

    /**
     * Overrides the conference taken at construction. When ConferenceID is present, Gson writes
     * the field directly by reflection and does not call this setter.
     */
    public void setConferenceID(int conferenceID) {
        this.conferenceID = conferenceID;
    }

    public int getSponsorTypeID() {
        return sponsorTypeID;
    }

    public void setSponsorTypeID(int sponsorTypeID) {
        this.sponsorTypeID = sponsorTypeID;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }

    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean isActive) {
        this.isActive = isActive;
    }

    public String getCreationMoment() {
        return creationMoment;
    }

    public void setCreationMoment(String creationMoment) {
        this.creationMoment = creationMoment;
    }

    public String getRevisionMoment() {
        return revisionMoment;
    }

    public void setRevisionMoment(String revisionMoment) {
        this.revisionMoment = revisionMoment;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getMedTourismId() {
        return medTourismId;
    }

    public void setMedTourismId(int medTourismId) {
        this.medTourismId = medTourismId;
    }

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getAdvertiseLogo() {
        return advertiseLogo;
    }

    public void setAdvertiseLogo(String advertiseLogo) {
        this.advertiseLogo = advertiseLogo;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public boolean isCompanyStatus() {
        return companyStatus;
    }

    public void setCompanyStatus(boolean companyStatus) {
        this.companyStatus = companyStatus;
    }

    public String getSubConferenceName() {
        return subConferenceName;
    }

    public void setSubConferenceName(String subConferenceName) {
        this.subConferenceName = subConferenceName;
    }

    public String getBoothNumber() {
        return boothNumber;
    }

    public void setBoothNumber(String boothNumber) {
        this.boothNumber = boothNumber;
    }

    public String getViewMap() {
        return viewMap;
    }

    public void setViewMap(String viewMap) {
        this.viewMap = viewMap;
    }
}
