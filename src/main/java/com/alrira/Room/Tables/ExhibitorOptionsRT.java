/*
 * Holds one exhibitor option as a display name, option name and URL, plus three spare strings and
 * an integer id, with the inherited conference id set on construction. No field carries
 * @SerializedName, so any Gson mapping uses the Java field names as keys.
 */
package com.alrira.Room.Tables;

public class ExhibitorOptionsRT extends BaseTable {

    /**
     * No initializer, but as an int field it still starts at 0.
     */
    public int __Id;
    public String EXHIBITOROPTIONSONE="";
    public String EXHIBITOROPTIONSTWO="";
    public String EXHIBITOROPTIONSTHREE="";
    public String OPTIONDISPLAYNAME="";
    public String OPTIONNAME="";
    public String OPTIONURL="";

    public int get__Id() {
        return __Id;
    }

    public void set__Id(int __Id) {
        this.__Id = __Id;
    }

    public String getEXHIBITOROPTIONSONE() {
        return EXHIBITOROPTIONSONE;
    }

    public void setEXHIBITOROPTIONSONE(String EXHIBITOROPTIONSONE) {
        this.EXHIBITOROPTIONSONE = EXHIBITOROPTIONSONE;
    }

    public String getEXHIBITOROPTIONSTWO() {
        return EXHIBITOROPTIONSTWO;
    }

    public void setEXHIBITOROPTIONSTWO(String EXHIBITOROPTIONSTWO) {
        this.EXHIBITOROPTIONSTWO = EXHIBITOROPTIONSTWO;
    }

    public String getEXHIBITOROPTIONSTHREE() {
        return EXHIBITOROPTIONSTHREE;
    }

    public void setEXHIBITOROPTIONSTHREE(String EXHIBITOROPTIONSTHREE) {
        this.EXHIBITOROPTIONSTHREE = EXHIBITOROPTIONSTHREE;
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

    /**
     * Declared after the accessors and is the only constructor; it takes no arguments, so Gson and
     * callers get the "" defaults above.
     */
    public ExhibitorOptionsRT(){}

}
