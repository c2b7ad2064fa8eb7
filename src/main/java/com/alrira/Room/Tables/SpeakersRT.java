/*
 * Holds one person's profile as public string fields that Gson maps to JSON keys through
 * @SerializedName, plus an unannotated int id__ starting at 0. Each string starts as an empty
 * string, so a record built from JSON that omits a key keeps "" for it. Every string field has a
 * getter and setter pair that reads or replaces it with no checks, while id__ has none. Contact,
 * name, company and link fields sit side by side, with no rule linking one to another.
 */
package com.alrira.Room.Tables;

import com.google.gson.annotations.SerializedName;

public class SpeakersRT extends BaseTable {
    /**
     * Not annotated and without accessors, so only direct field access reaches it.
     */
    public int id__ = 0;

    @SerializedName("KEY_PERSONID")
    public String KEY_PERSONID = "";

    /**
     * Gson fills this field from the JSON key SPEAKERSINFOONE, not FULL_IMG_URL, while its
     * accessors use the field name. It is stored apart from KEY_IMAGEURL, so the two image strings
     * can differ.
     */
    @SerializedName("SPEAKERSINFOONE")
    public String FULL_IMG_URL = "";

    @SerializedName("SPEAKERSINFOTWO")
    public String SPEAKERSINFOTWO = "";

    @SerializedName("SPEAKERSINFOTHREE")
    public String SPEAKERSINFOTHREE = "";

    /**
     * KEY_COMPANYID and KEY_COMPANYNAME use the same JSON keys as the matching fields in
     * ExhibitorRT, but nothing here checks that they match an exhibitor record.
     */
    @SerializedName("KEY_COMPANYID")
    public String KEY_COMPANYID = "";

    /**
     * Phone and email are plain strings with no format checks.
     */
    @SerializedName("KEY_PHONE")
    public String KEY_PHONE = "";

    @SerializedName("KEY_EMAIL")
    public String KEY_EMAIL = "";

    @SerializedName("KEY_FIRSTNAME")
    public String KEY_FIRSTNAME = "";

    @SerializedName("KEY_LASTNAME")
    public String KEY_LASTNAME = "";

    /**
     * KEY_NAME is kept apart from KEY_FIRSTNAME and KEY_LASTNAME and is never built from them
     * here, so a record with first name A and last name B can still carry an empty KEY_NAME.
     */
    @SerializedName("KEY_NAME")
    public String KEY_NAME = "";

    @SerializedName("KEY_JOBTITLE")
    public String KEY_JOBTITLE = "";

    @SerializedName("KEY_COMPANYNAME")
    public String KEY_COMPANYNAME = "";

    @SerializedName("KEY_ADDRESS")
    public String KEY_ADDRESS = "";

    /**
     * KEY_TYPE is free text, and no set of allowed values is enforced in this class.
     */
    @SerializedName("KEY_TYPE")
    public String KEY_TYPE = "";

    @SerializedName("KEY_IMAGEURL")
    public String KEY_IMAGEURL = "";

    @SerializedName("KEY_DESC")
    public String KEY_DESC = "";

    /**
     * PHOTOGUIDTEXT is a separate string from both image URL fields and is not combined with them
     * here.
     */
    @SerializedName("PHOTOGUIDTEXT")
    public String PHOTOGUIDTEXT = "";

    /**
     * The four fields LINKEDIN, FACEBOOK, TWITTER and BLOG each hold one string, which stays empty
     * when the JSON omits its key.
     */
    @SerializedName("LINKEDIN")
    public String LINKEDIN = "";

    @SerializedName("FACEBOOK")
    public String FACEBOOK = "";

    @SerializedName("TWITTER")
    public String TWITTER = "";

    @SerializedName("BLOG")
    public String BLOG = "";

    public String getKEY_PERSONID() {
        return this.KEY_PERSONID;
    }

    public void setKEY_PERSONID(String value) {
        this.KEY_PERSONID = value;
    }

    public String getFULL_IMG_URL() {
        return this.FULL_IMG_URL;
    }

    public void setFULL_IMG_URL(String value) {
        this.FULL_IMG_URL = value;
    }

    public String getSPEAKERSINFOTWO() {
        return this.SPEAKERSINFOTWO;
    }

    public void setSPEAKERSINFOTWO(String value) {
        this.SPEAKERSINFOTWO = value;
    }

    public String getSPEAKERSINFOTHREE() {
        return this.SPEAKERSINFOTHREE;
    }

    public void setSPEAKERSINFOTHREE(String value) {
        this.SPEAKERSINFOTHREE = value;
    }

    public String getKEY_COMPANYID() {
        return this.KEY_COMPANYID;
    }

    public void setKEY_COMPANYID(String value) {
        this.KEY_COMPANYID = value;
    }

    public String getKEY_PHONE() {
        return this.KEY_PHONE;
    }

    public void setKEY_PHONE(String value) {
        this.KEY_PHONE = value;
    }

    public String getKEY_EMAIL() {
        return this.KEY_EMAIL;
    }

    public void setKEY_EMAIL(String value) {
        this.KEY_EMAIL = value;
    }

    public String getKEY_FIRSTNAME() {
        return this.KEY_FIRSTNAME;
    }

    public void setKEY_FIRSTNAME(String value) {
        this.KEY_FIRSTNAME = value;
    }

    public String getKEY_LASTNAME() {
        return this.KEY_LASTNAME;
    }

    public void setKEY_LASTNAME(String value) {
        this.KEY_LASTNAME = value;
    }

    public String getKEY_NAME() {
        return this.KEY_NAME;
    }

    public void setKEY_NAME(String value) {
        this.KEY_NAME = value;
    }

    public String getKEY_JOBTITLE() {
        return this.KEY_JOBTITLE;
    }

    public void setKEY_JOBTITLE(String value) {
        this.KEY_JOBTITLE = value;
    }

    public String getKEY_COMPANYNAME() {
        return this.KEY_COMPANYNAME;
    }

    public void setKEY_COMPANYNAME(String value) {
        this.KEY_COMPANYNAME = value;
    }

    public String getKEY_ADDRESS() {
        return this.KEY_ADDRESS;
    }

    public void setKEY_ADDRESS(String value) {
        this.KEY_ADDRESS = value;
    }

    public String getKEY_TYPE() {
        return this.KEY_TYPE;
    }

    public void setKEY_TYPE(String value) {
        this.KEY_TYPE = value;
    }

    public String getKEY_IMAGEURL() {
        return this.KEY_IMAGEURL;
    }

    public void setKEY_IMAGEURL(String value) {
        this.KEY_IMAGEURL = value;
    }

    public String getKEY_DESC() {
        return this.KEY_DESC;
    }

    public void setKEY_DESC(String value) {
        this.KEY_DESC = value;
    }

    public String getPHOTOGUIDTEXT() {
        return this.PHOTOGUIDTEXT;
    }

    public void setPHOTOGUIDTEXT(String value) {
        this.PHOTOGUIDTEXT = value;
    }

    public String getLINKEDIN() {
        return this.LINKEDIN;
    }

    public void setLINKEDIN(String value) {
        this.LINKEDIN = value;
    }

    public String getFACEBOOK() {
        return this.FACEBOOK;
    }

    public void setFACEBOOK(String value) {
        this.FACEBOOK = value;
    }

    public String getTWITTER() {
        return this.TWITTER;
    }

    public void setTWITTER(String value) {
        this.TWITTER = value;
    }

    public String getBLOG() {
        return this.BLOG;
    }

    public void setBLOG(String value) {
        this.BLOG = value;
    }
}
