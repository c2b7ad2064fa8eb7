/*
 * Holds one attendee record with identity, contact, company, profile text, image and social links,
 * each public String bound by @SerializedName to the JSON key of the same name. Most Strings start
 * as "", but KEY_PERSONID has no initializer and is null until set, so callers comparing ids
 * should expect null. Beyond the plain accessors, getSpeakerFromAttendee builds a new SpeakersRT
 * carrying most of the same values.
 */
package com.alrira.Room.Tables;

import com.google.gson.annotations.SerializedName;

public class AttendeesRT extends BaseTable {

    /**
     * Gson calls this no-argument constructor when present, so the "" defaults and BaseTable's
     * conference id are in place before JSON values are applied.
     */
    public AttendeesRT (){}

    /**
     * Private and unannotated but not transient, so Gson still reads and writes it under the key
     * "id__"; it starts at 0 and is reached through getId__ and setId__.
     */
    private int id__ ;
    @SerializedName("KEY_PERSONID")
    public String KEY_PERSONID;
    @SerializedName("ATTENDEESINFOONE")
    public String ATTENDEESINFOONE="";
    @SerializedName("ATTENDEESINFOTWO")
    public String ATTENDEESINFOTWO="";
    @SerializedName("ATTENDEESINFOTHREE")
    public String ATTENDEESINFOTHREE="";
    @SerializedName("KEY_COMPANYID")
    public String KEY_COMPANYID="";
    /**
     * Email is stored here but is not passed on by getSpeakerFromAttendee.
     */
    @SerializedName("KEY_EMAIL")
    public String KEY_EMAIL="";
    @SerializedName("KEY_PHONE")
    public String KEY_PHONE="";
    @SerializedName("KEY_FIRSTNAME")
    public String KEY_FIRSTNAME="";
    @SerializedName("KEY_LASTNAME")
    public String KEY_LASTNAME="";
    @SerializedName("KEY_NAME")
    public String KEY_NAME="";
    @SerializedName("KEY_JOBTITLE")
    public String KEY_JOBTITLE="";
    @SerializedName("KEY_COMPANYNAME")
    public String KEY_COMPANYNAME="";
    @SerializedName("KEY_ADDRESS")
    public String KEY_ADDRESS="";
    @SerializedName("KEY_TYPE")
    public String KEY_TYPE="";
    @SerializedName("KEY_IMAGEURL")
    public String KEY_IMAGEURL="";
    @SerializedName("KEY_DESC")
    public String KEY_DESC="";
    @SerializedName("PHOTOGUIDTEXT")
    public String PHOTOGUIDTEXT="";
    @SerializedName("LINKEDIN")
    public String LINKEDIN="";
    @SerializedName("FACEBOOK")
    public String FACEBOOK="";
    @SerializedName("TWITTER")
    public String TWITTER="";
    @SerializedName("BLOG")
    public String BLOG="";


    public int getId__() {
        return id__;
    }

    public void setId__(int id__) {
        this.id__ = id__;
    }

    public String getKEY_PERSONID() {
        return KEY_PERSONID;
    }

    public void setKEY_PERSONID(String KEY_PERSONID) {
        this.KEY_PERSONID = KEY_PERSONID;
    }

    public String getATTENDEESINFOONE() {
        return ATTENDEESINFOONE;
    }

    public void setATTENDEESINFOONE(String ATTENDEESINFOONE) {
        this.ATTENDEESINFOONE = ATTENDEESINFOONE;
    }

    public String getATTENDEESINFOTWO() {
        return ATTENDEESINFOTWO;
    }

    public void setATTENDEESINFOTWO(String ATTENDEESINFOTWO) {
        this.ATTENDEESINFOTWO = ATTENDEESINFOTWO;
    }

    public String getATTENDEESINFOTHREE() {
        return ATTENDEESINFOTHREE;
    }

    public void setATTENDEESINFOTHREE(String ATTENDEESINFOTHREE) {
        this.ATTENDEESINFOTHREE = ATTENDEESINFOTHREE;
    }

    public String getKEY_COMPANYID() {
        return KEY_COMPANYID;
    }

    public void setKEY_COMPANYID(String KEY_COMPANYID) {
        this.KEY_COMPANYID = KEY_COMPANYID;
    }

    public String getKEY_EMAIL() {
        return KEY_EMAIL;
    }

    public void setKEY_EMAIL(String KEY_EMAIL) {
        this.KEY_EMAIL = KEY_EMAIL;
    }

    public String getKEY_PHONE() {
        return KEY_PHONE;
    }

    public void setKEY_PHONE(String KEY_PHONE) {
        this.KEY_PHONE = KEY_PHONE;
    }

    public String getKEY_FIRSTNAME() {
        return KEY_FIRSTNAME;
    }

    public void setKEY_FIRSTNAME(String KEY_FIRSTNAME) {
        this.KEY_FIRSTNAME = KEY_FIRSTNAME;
    }

    public String getKEY_LASTNAME() {
        return KEY_LASTNAME;
    }

    public void setKEY_LASTNAME(String KEY_LASTNAME) {
        this.KEY_LASTNAME = KEY_LASTNAME;
    }

    public String getKEY_NAME() {
        return KEY_NAME;
    }

    public void setKEY_NAME(String KEY_NAME) {
        this.KEY_NAME = KEY_NAME;
    }

    public String getKEY_JOBTITLE() {
        return KEY_JOBTITLE;
    }

    public void setKEY_JOBTITLE(String KEY_JOBTITLE) {
        this.KEY_JOBTITLE = KEY_JOBTITLE;
    }

    public String getKEY_COMPANYNAME() {
        return KEY_COMPANYNAME;
    }

    public void setKEY_COMPANYNAME(String KEY_COMPANYNAME) {
        this.KEY_COMPANYNAME = KEY_COMPANYNAME;
    }

    public String getKEY_ADDRESS() {
        return KEY_ADDRESS;
    }

    public void setKEY_ADDRESS(String KEY_ADDRESS) {
        this.KEY_ADDRESS = KEY_ADDRESS;
    }

    public String getKEY_TYPE() {
        return KEY_TYPE;
    }

    public void setKEY_TYPE(String KEY_TYPE) {
        this.KEY_TYPE = KEY_TYPE;
    }

    public String getKEY_IMAGEURL() {
        return KEY_IMAGEURL;
    }

    public void setKEY_IMAGEURL(String KEY_IMAGEURL) {
        this.KEY_IMAGEURL = KEY_IMAGEURL;
    }

    public String getKEY_DESC() {
        return KEY_DESC;
    }

    public void setKEY_DESC(String KEY_DESC) {
        this.KEY_DESC = KEY_DESC;
    }

    public String getPHOTOGUIDTEXT() {
        return PHOTOGUIDTEXT;
    }

    public void setPHOTOGUIDTEXT(String PHOTOGUIDTEXT) {
        this.PHOTOGUIDTEXT = PHOTOGUIDTEXT;
    }

    public String getLINKEDIN() {
        return LINKEDIN;
    }

    public void setLINKEDIN(String LINKEDIN) {
        this.LINKEDIN = LINKEDIN;
    }

    public String getFACEBOOK() {
        return FACEBOOK;
    }

    public void setFACEBOOK(String FACEBOOK) {
        this.FACEBOOK = FACEBOOK;
    }

    public String getTWITTER() {
        return TWITTER;
    }

    public void setTWITTER(String TWITTER) {
        this.TWITTER = TWITTER;
    }

    public String getBLOG() {
        return BLOG;
    }

    public void setBLOG(String BLOG) {
        this.BLOG = BLOG;
    }

    /**
     * Builds a fresh SpeakersRT on each call by assigning this attendee's values field by field.
     * The Strings are shared references, and because String is immutable a later setter on either
     * object leaves the other unchanged. Nothing from KEY_EMAIL, ATTENDEESINFOTWO,
     * ATTENDEESINFOTHREE, id__ or CONFERENCE_ID is carried over, so any such values on the result
     * come from SpeakersRT's own construction.
     */
    public SpeakersRT getSpeakerFromAttendee(){
        SpeakersRT speakersRT = new SpeakersRT();
        speakersRT.KEY_PERSONID = KEY_PERSONID;
        speakersRT.KEY_COMPANYID = KEY_COMPANYID;
        speakersRT.KEY_FIRSTNAME = KEY_FIRSTNAME;
        speakersRT.KEY_LASTNAME = KEY_LASTNAME;
        speakersRT.KEY_NAME = KEY_NAME;
        speakersRT.KEY_JOBTITLE = KEY_JOBTITLE;
        speakersRT.KEY_COMPANYNAME = KEY_COMPANYNAME;
        speakersRT.KEY_ADDRESS = KEY_ADDRESS;
        speakersRT.KEY_TYPE = KEY_TYPE;
        speakersRT.KEY_IMAGEURL = KEY_IMAGEURL;
        speakersRT.KEY_DESC = KEY_DESC;
        speakersRT.PHOTOGUIDTEXT = PHOTOGUIDTEXT;
        speakersRT.LINKEDIN = LINKEDIN;
        speakersRT.FACEBOOK = FACEBOOK;
        speakersRT.TWITTER = TWITTER;
        speakersRT.BLOG = BLOG;
        // The attendee's first info slot goes into the speaker's second info slot, not a
        // same-numbered one; the speaker's other info slots are left as SpeakersRT set them.
        speakersRT.SPEAKERSINFOTWO = ATTENDEESINFOONE;
        speakersRT.KEY_PHONE = KEY_PHONE;

        return speakersRT;
    }
}
