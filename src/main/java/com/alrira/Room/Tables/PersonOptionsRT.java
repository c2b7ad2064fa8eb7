/*
 * Holds six public strings and an int __Id, each with a getter and setter that only read or
 * replace the field; the strings start empty.
 */
package com.alrira.Room.Tables;

public class PersonOptionsRT extends BaseTable {

    /**
     * Left at Java's default of 0 until assigned.
     */
    public int __Id;

    /**
     * The MPERSONOPTIONS fields keep the M prefix in their accessor names too, for example
     * getMPERSONOPTIONSONE.
     */
    public String MPERSONOPTIONSONE = "";

    public String MPERSONOPTIONSTWO = "";

    public String MPERSONOPTIONSTHREE = "";

    /**
     * OPTIONDISPLAYNAME and OPTIONNAME are separate fields, so changing one leaves the other as it
     * was.
     */
    public String OPTIONDISPLAYNAME = "";

    public String OPTIONNAME = "";

    /**
     * OPTIONURL is stored as a plain string with no URL parsing, so a malformed value is kept as
     * is.
     */
    public String OPTIONURL = "";

    public int get__Id() {
        return __Id;
    }

    public void set__Id(int __Id) {
        this.__Id = __Id;
    }

    public String getMPERSONOPTIONSONE() {
        return MPERSONOPTIONSONE;
    }

    public void setMPERSONOPTIONSONE(String MPERSONOPTIONSONE) {
        this.MPERSONOPTIONSONE = MPERSONOPTIONSONE;
    }

    public String getMPERSONOPTIONSTWO() {
        return MPERSONOPTIONSTWO;
    }

    public void setMPERSONOPTIONSTWO(String MPERSONOPTIONSTWO) {
        this.MPERSONOPTIONSTWO = MPERSONOPTIONSTWO;
    }

    public String getMPERSONOPTIONSTHREE() {
        return MPERSONOPTIONSTHREE;
    }

    public void setMPERSONOPTIONSTHREE(String MPERSONOPTIONSTHREE) {
        this.MPERSONOPTIONSTHREE = MPERSONOPTIONSTHREE;
    }

    public String getOPTIONDISPLAYNAME() {
        return OPTIONDISPLAYNAME;
    }

    public void setOPTIONDISPLAYNAME(String OPTIONDISPLAYNAME) {
        this.OPTIONDISPLAYNAME = OPTIONDISPLAYNAME;
    }

    public String getOPTIONNAME() {
        return OPTIONNAME;
    }

    public void setOPTIONNAME(String OPTIONNAME) {
        this.OPTIONNAME = OPTIONNAME;
    }

    public String getOPTIONURL() {
        return OPTIONURL;
    }

    public void setOPTIONURL(String OPTIONURL) {
        this.OPTIONURL = OPTIONURL;
    }
}
