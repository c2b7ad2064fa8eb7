/*
 * Holds one agenda-type record: a session id, a sub-conference id, two spare string slots, and a
 * track name, image URL and colour code, plus the inherited conference id. No field carries
 * @SerializedName, so any Gson mapping keys them by their Java names as written, and renaming a
 * field would change its key.
 */
package com.alrira.Room.Tables;

public class AgendaTypeRT extends BaseTable {
    /**
     * Starts at 0; the String fields start as "", so an unset value reads as "" through these
     * getters unless a null is assigned or arrives in the input.
     */
    public int __ID = 0;
    public String KEY_SESSIONID ="";
    public String SUBCONFID="";
    public String AGENDATYPETWO="";
    public String AGENDATYPETHREE="";
    public String KEY_AT_TRACKNAME="";
    public String KEY_AT_IMAGEURL="";
    public String KEY_AT_COLORCODE="";

    public AgendaTypeRT() {
    }


    public int get__ID() {
        return __ID;
    }

    public void set__ID(int __ID) {
        this.__ID = __ID;
    }

    public String getKEY_SESSIONID() {
        return KEY_SESSIONID;
    }

    public void setKEY_SESSIONID(String KEY_SESSIONID) {
        this.KEY_SESSIONID = KEY_SESSIONID;
    }

    public String getSUBCONFID() {
        return SUBCONFID;
    }

    public void setSUBCONFID(String SUBCONFID) {
        this.SUBCONFID = SUBCONFID;
    }

    public String getAGENDATYPETWO() {
        return AGENDATYPETWO;
    }

    public void setAGENDATYPETWO(String AGENDATYPETWO) {
        this.AGENDATYPETWO = AGENDATYPETWO;
    }

    public String getAGENDATYPETHREE() {
        return AGENDATYPETHREE;
    }

    public void setAGENDATYPETHREE(String AGENDATYPETHREE) {
        this.AGENDATYPETHREE = AGENDATYPETHREE;
    }

    public String getKEY_AT_TRACKNAME() {
        return KEY_AT_TRACKNAME;
    }

    public void setKEY_AT_TRACKNAME(String KEY_AT_TRACKNAME) {
        this.KEY_AT_TRACKNAME = KEY_AT_TRACKNAME;
    }

    public String getKEY_AT_IMAGEURL() {
        return KEY_AT_IMAGEURL;
    }

    public void setKEY_AT_IMAGEURL(String KEY_AT_IMAGEURL) {
        this.KEY_AT_IMAGEURL = KEY_AT_IMAGEURL;
    }

    public String getKEY_AT_COLORCODE() {
        return KEY_AT_COLORCODE;
    }

    public void setKEY_AT_COLORCODE(String KEY_AT_COLORCODE) {
        this.KEY_AT_COLORCODE = KEY_AT_COLORCODE;
    }
}
