/*
 * Holds one agenda-sponsor record as plain public String fields, each tied by @SerializedName to a
 * JSON key of the same spelling, so Gson reads and writes it under that key even if the Java field
 * is renamed. Every String starts as "", so a key missing from the input leaves "" rather than
 * null, and the conference id inherited from BaseTable is filled in when the object is built. The
 * getters and setters only pass values through, so reading or writing the public fields directly
 * has the same effect.
 */
package com.alrira.Room.Tables;

import com.google.gson.annotations.SerializedName;

public class AgendaSponcerRT extends BaseTable {
 /**
  * Local integer id outside the annotated set and with no accessors; Gson's default policy maps it
  * under the key "_ID", and it stays 0 unless assigned or present in the input.
  */
 public int _ID=0;

 /**
  * Gson uses this no-argument constructor when it exists, so the field initializers below and
  * BaseTable's conference id run before JSON values overwrite them.
  */
 public AgendaSponcerRT(){

 }

/**
 * The three AGENDASPONSORS slots are free strings with no parsing or checking here.
 */
@SerializedName("AGENDASPONSORSONE")
    public String AGENDASPONSORSONE="";
    @SerializedName("AGENDASPONSORSTWO")
    public  String AGENDASPONSORSTWO="";
    @SerializedName("AGENDASPONSORSTHREE")
    public String AGENDASPONSORSTHREE="";
    @SerializedName("KEY_NAME")
    public String KEY_NAME="";
    @SerializedName("KEY_SUBCONFID")
    public  String KEY_SUBCONFID="";
    @SerializedName("KEY_DESCRIPTION")
    public String KEY_DESCRIPTION="";
    /**
     * Display order is held as text, so any ordering done on it directly is lexicographic: "10"
     * sorts before "9" unless converted to a number first.
     */
    @SerializedName("KEY_DISPLAYORDER")
    public String  KEY_DISPLAYORDER="";
    @SerializedName("KEY_COMPANYID")
    public String KEY_COMPANYID="";
    @SerializedName("KEY_WEBSITE")
    public  String KEY_WEBSITE="";
    @SerializedName("KEY_LOGO")
    public String KEY_LOGO="";
    @SerializedName("KEY_ADDRESS")
    public String KEY_ADDRESS="";
    @SerializedName("KEY_SPONSORNAME")
    public  String KEY_SPONSORNAME="";
    @SerializedName("KEY_SPONCERID")
    public String KEY_SPONCERID="";
    @SerializedName("KEY_AGENDAID")
    public String KEY_AGENDAID="";
    @SerializedName("KEY_AGENDATITLE")
    public String KEY_AGENDATITLE="";

    public String getAGENDASPONSORSONE() {
        return AGENDASPONSORSONE;
    }

    public void setAGENDASPONSORSONE(String AGENDASPONSORSONE) {
        this.AGENDASPONSORSONE = AGENDASPONSORSONE;
    }

    public String getAGENDASPONSORSTWO() {
        return AGENDASPONSORSTWO;
    }

    public void setAGENDASPONSORSTWO(String AGENDASPONSORSTWO) {
        this.AGENDASPONSORSTWO = AGENDASPONSORSTWO;
    }

    public String getAGENDASPONSORSTHREE() {
        return AGENDASPONSORSTHREE;
    }

    public void setAGENDASPONSORSTHREE(String AGENDASPONSORSTHREE) {
        this.AGENDASPONSORSTHREE = AGENDASPONSORSTHREE;
    }

    public String getKEY_NAME() {
        return KEY_NAME;
    }

    public void setKEY_NAME(String KEY_NAME) {
        this.KEY_NAME = KEY_NAME;
    }

    public String getKEY_SUBCONFID() {
        return KEY_SUBCONFID;
    }

    public void setKEY_SUBCONFID(String KEY_SUBCONFID) {
        this.KEY_SUBCONFID = KEY_SUBCONFID;
    }

    public String getKEY_DESCRIPTION() {
        return KEY_DESCRIPTION;
    }

    public void setKEY_DESCRIPTION(String KEY_DESCRIPTION) {
        this.KEY_DESCRIPTION = KEY_DESCRIPTION;
    }

    public String getKEY_DISPLAYORDER() {
        return KEY_DISPLAYORDER;
    }

    public void setKEY_DISPLAYORDER(String KEY_DISPLAYORDER) {
        this.KEY_DISPLAYORDER = KEY_DISPLAYORDER;
    }

    public String getKEY_COMPANYID() {
        return KEY_COMPANYID;
    }

    public void setKEY_COMPANYID(String KEY_COMPANYID) {
        this.KEY_COMPANYID = KEY_COMPANYID;
    }

    public String getKEY_WEBSITE() {
        return KEY_WEBSITE;
    }

    public void setKEY_WEBSITE(String KEY_WEBSITE) {
        this.KEY_WEBSITE = KEY_WEBSITE;
    }

    public String getKEY_LOGO() {
        return KEY_LOGO;
    }

    public void setKEY_LOGO(String KEY_LOGO) {
        this.KEY_LOGO = KEY_LOGO;
    }

    public String getKEY_ADDRESS() {
        return KEY_ADDRESS;
    }

    public void setKEY_ADDRESS(String KEY_ADDRESS) {
        this.KEY_ADDRESS = KEY_ADDRESS;
    }

    public String getKEY_SPONSORNAME() {
        return KEY_SPONSORNAME;
    }

    public void setKEY_SPONSORNAME(String KEY_SPONSORNAME) {
        this.KEY_SPONSORNAME = KEY_SPONSORNAME;
    }

    public String getKEY_SPONCERID() {
        return KEY_SPONCERID;
    }

    public void setKEY_SPONCERID(String KEY_SPONCERID) {
        this.KEY_SPONCERID = KEY_SPONCERID;
    }

    public String getKEY_AGENDAID() {
        return KEY_AGENDAID;
    }

    public void setKEY_AGENDAID(String KEY_AGENDAID) {
        this.KEY_AGENDAID = KEY_AGENDAID;
    }

    public String getKEY_AGENDATITLE() {
        return KEY_AGENDATITLE;
    }

    public void setKEY_AGENDATITLE(String KEY_AGENDATITLE) {
        this.KEY_AGENDATITLE = KEY_AGENDATITLE;
    }
}
