/*
 * Holds one exhibitor record as mutable public fields. Gson's @SerializedName ties each string
 * field to a JSON key of the same spelling. Every string starts as an empty string and id__ starts
 * at 0, so a freshly built object, or one read from JSON that lacks a key, reports "" rather than
 * null for that field. The getter and setter pairs only read or replace a field, with no checks,
 * so they behave the same as direct field access.
 */
package com.alrira.Room.Tables;

import com.google.gson.annotations.SerializedName;

public class ExhibitorRT extends BaseTable {
    public int id__ = 0;

    @SerializedName("KEY_COMPANYID")
    public String KEY_COMPANYID = "";

    /**
     * EXHIBITORSINFOONE, EXHIBITORSINFOTWO and EXHIBITORSINFOTHREE have no getter or setter in
     * this class, so code outside it reads and writes them only through the public fields.
     */
    @SerializedName("EXHIBITORSINFOONE")
    public String EXHIBITORSINFOONE = "";

    @SerializedName("EXHIBITORSINFOTWO")
    public String EXHIBITORSINFOTWO = "";

    @SerializedName("EXHIBITORSINFOTHREE")
    public String EXHIBITORSINFOTHREE = "";

    @SerializedName("KEY_COMPANYNAME")
    public String KEY_COMPANYNAME = "";

    @SerializedName("KEY_ADDRESS")
    public String KEY_ADDRESS = "";

    /**
     * The key must arrive exactly as KEY_WEBSITEE for Gson to fill this field; any other spelling
     * leaves it at its empty default.
     */
    @SerializedName("KEY_WEBSITEE")
    public String KEY_WEBSITEE = "";

    /**
     * The booth number is kept as text, not a number, so it is stored and compared exactly as
     * received.
     */
    @SerializedName("KEY_BOOTHNO")
    public String KEY_BOOTHNO = "";

    @SerializedName("KEY_EMAIL")
    public String KEY_EMAIL = "";

    @SerializedName("KEY_PHONENO")
    public String KEY_PHONENO = "";

    @SerializedName("KEY_IMAGEURL")
    public String KEY_IMAGEURL = "";

    @SerializedName("KEY_DESC")
    public String KEY_DESC = "";

    @SerializedName("COMPANYCLASSIFICATIONS")
    public String COMPANYCLASSIFICATIONS = "";

    @SerializedName("LINKEDIN")
    public String LINKEDIN = "";

    @SerializedName("FACEBOOK")
    public String FACEBOOK = "";

    @SerializedName("TWITTER")
    public String TWITTER = "";

    @SerializedName("BLOG")
    public String BLOG = "";

    public int getId__() {
        return this.id__;
    }

    public void setId__(int value) {
        this.id__ = value;
    }

    public String getKEY_COMPANYID() {
        return this.KEY_COMPANYID;
    }

    /**
     * Setters store the value as given, null included, so callers that rely on the empty-string
     * default must not pass null.
     */
    public void setKEY_COMPANYID(String value) {
        this.KEY_COMPANYID = value;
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

    public String getKEY_WEBSITEE() {
        return this.KEY_WEBSITEE;
    }

    public void setKEY_WEBSITEE(String value) {
        this.KEY_WEBSITEE = value;
    }

    public String getKEY_BOOTHNO() {
        return this.KEY_BOOTHNO;
    }

    public void setKEY_BOOTHNO(String value) {
        this.KEY_BOOTHNO = value;
    }

    public String getKEY_EMAIL() {
        return this.KEY_EMAIL;
    }

    public void setKEY_EMAIL(String value) {
        this.KEY_EMAIL = value;
    }

    public String getKEY_PHONENO() {
        return this.KEY_PHONENO;
    }

    public void setKEY_PHONENO(String value) {
        this.KEY_PHONENO = value;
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

    public String getCOMPANYCLASSIFICATIONS() {
        return this.COMPANYCLASSIFICATIONS;
    }

    public void setCOMPANYCLASSIFICATIONS(String value) {
        this.COMPANYCLASSIFICATIONS = value;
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
