/*
 * Room entity and Gson model for one agenda session row. Most fields use the same text for column
 * name and JSON key, with two exceptions: the field SUBCONFID is stored and parsed under
 * AGENDAONE, and the AGENDATWO value is read through getAPIId. MasterSessionId and
 * SubSessionsCount are stored as received. getTime builds a display range from the start and end
 * times. equals treats two rows as the same session when their session ids match, ignoring case.
 */
package com.alrira.Room.Tables;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;
import com.alrira.Room.RoomConstants.ROOMCONSTANTS;

@Entity(tableName = ROOMCONSTANTS.AGENDA_TABLE)
public class AgendaRT extends BaseTable {

    /**
     * Room replaces the default 0 with a generated rowid on insert; equals ignores this key
     * entirely.
     */
    @PrimaryKey(autoGenerate = true)
    @NonNull
    public int id__ = 0;

    /**
     * Field name and column name differ here: the value lives in column AGENDAONE and comes from
     * JSON key AGENDAONE, while Java code reaches it as SUBCONFID or getSUBCONFID.
     */
    @ColumnInfo(name = "AGENDAONE")
    @SerializedName("AGENDAONE")
    public String SUBCONFID = "";

    /**
     * This value is read through getAPIId rather than a getAGENDATWO getter, while its setter
     * keeps the AGENDATWO name.
     */
    @ColumnInfo(name = "AGENDATWO")
    @SerializedName("AGENDATWO")
    public String AGENDATWO = "";

    @ColumnInfo(name = "WebsiteUrl")
    @SerializedName("WebsiteUrl")
    public String WebsiteUrl = "";

    @ColumnInfo(name = "KEY_SESSIONID")
    @SerializedName("KEY_SESSIONID")
    public String KEY_SESSIONID = "";

    @SerializedName("MasterSessionId")
    @ColumnInfo(name = "MasterSessionId")
    public String MasterSessionId = "";

    /**
     * No initializer, so a JSON object without SubSessionsCount leaves it at 0; as a primitive int
     * it can never be null, unlike the string fields.
     */
    @SerializedName("SubSessionsCount")
    @ColumnInfo(name = "SubSessionsCount")
    public int SubSessionsCount;


    @ColumnInfo(name = "KEY_SESSIONTAG")
    @SerializedName("KEY_SESSIONTAG")
    public String KEY_SESSIONTAG = "";

    @ColumnInfo(name = "KEY_LOCATION")
    @SerializedName("KEY_LOCATION")
    public String KEY_LOCATION = "";

    @ColumnInfo(name = "KEY_STARTTIME")
    @SerializedName("KEY_STARTTIME")
    public String KEY_STARTTIME = "";

    @ColumnInfo(name = "KEY_ENDTIME")
    @SerializedName("KEY_ENDTIME")
    public String KEY_ENDTIME = "";

    @ColumnInfo(name = "KEY_DESC")
    @SerializedName("KEY_DESC")
    public String KEY_DESC = "";

    @ColumnInfo(name = "KEY_TRACKNAME")
    @SerializedName("KEY_TRACKNAME")
    public String KEY_TRACKNAME = "";

    @ColumnInfo(name = "KEY_TRACKIMAGE")
    @SerializedName("KEY_TRACKIMAGE")
    public String KEY_TRACKIMAGE = "";


    public String getMasterSessionId() {
        return MasterSessionId;
    }

    public int getSubSessionsCount() {
        return SubSessionsCount;
    }


    @ColumnInfo(name = "KEY_TITLE")
    @SerializedName("KEY_TITLE")
    public String KEY_TITLE = "";


    @ColumnInfo(name = "KEY_DATE")
    @SerializedName("KEY_DATE")
    public String KEY_DATE = "";

    @ColumnInfo(name = "KEY_SERVER_DATE")
    @SerializedName("KEY_SERVER_DATE")
    public String KEY_SERVER_DATE = "";

    @ColumnInfo(name = "KEY_NEWSDATE")
    @SerializedName("KEY_NEWSDATE")
    public String KEY_NEWSDATE = "";

    @ColumnInfo(name = "KEY_AGENDASPONSORS")
    @SerializedName("KEY_AGENDASPONSORS")
    public String KEY_AGENDASPONSORS = "";

    @ColumnInfo(name = "KEY_AGENDA_COLORCODE")
    @SerializedName("KEY_AGENDA_COLORCODE")
    public String KEY_AGENDA_COLORCODE = "";

    @ColumnInfo(name = "KEY_ISLINK")
    @SerializedName("KEY_ISLINK")
    public String KEY_ISLINK = "";

    @ColumnInfo(name = "LEVELS")
    @SerializedName("LEVELS")
    public String LEVELS = "";

    @ColumnInfo(name = "AGENDATYPES")
    @SerializedName("AGENDATYPES")
    public String AGENDATYPES = "";

    @ColumnInfo(name = "CATEGORIES")
    @SerializedName("CATEGORIES")
    public String CATEGORIES = "";

    @ColumnInfo(name = "AUDIENCE")
    @SerializedName("AUDIENCE")
    public String AUDIENCE = "";

    @ColumnInfo(name = "IconURL")
    public String IconURL = "";

    //-------------------------------getters and setters------------------------------
    public String getSUBCONFID() {
        return SUBCONFID;
    }

    public void setSUBCONFID(String SUBCONFID) {
        this.SUBCONFID = SUBCONFID;
    }

    public String getAPIId() {
        return AGENDATWO;
    }

    public void setAGENDATWO(String AGENDATWO) {
        this.AGENDATWO = AGENDATWO;
    }

    public String getKEY_SESSIONID() {
        return KEY_SESSIONID;
    }

    public void setKEY_SESSIONID(String KEY_SESSIONID) {
        this.KEY_SESSIONID = KEY_SESSIONID;
    }

    public String getKEY_SESSIONTAG() {
        return KEY_SESSIONTAG;
    }

    public void setKEY_SESSIONTAG(String KEY_SESSIONTAG) {
        this.KEY_SESSIONTAG = KEY_SESSIONTAG;
    }

    public String getKEY_LOCATION() {
        return KEY_LOCATION;
    }

    public void setKEY_LOCATION(String KEY_LOCATION) {
        this.KEY_LOCATION = KEY_LOCATION;
    }

    public String getKEY_STARTTIME() {
        return KEY_STARTTIME;
    }

    public void setKEY_STARTTIME(String KEY_STARTTIME) {
        this.KEY_STARTTIME = KEY_STARTTIME;
    }

    public String getKEY_ENDTIME() {
        return KEY_ENDTIME;
    }

    public void setKEY_ENDTIME(String KEY_ENDTIME) {
        this.KEY_ENDTIME = KEY_ENDTIME;
    }

    public String getKEY_DESC() {
        return KEY_DESC;
    }

    public void setKEY_DESC(String KEY_DESC) {
        this.KEY_DESC = KEY_DESC;
    }

    public String getKEY_TRACKNAME() {
        return KEY_TRACKNAME;
    }

    public void setKEY_TRACKNAME(String KEY_TRACKNAME) {
        this.KEY_TRACKNAME = KEY_TRACKNAME;
    }

    public String getKEY_TRACKIMAGE() {
        return KEY_TRACKIMAGE;
    }

    public void setKEY_TRACKIMAGE(String KEY_TRACKIMAGE) {
        this.KEY_TRACKIMAGE = KEY_TRACKIMAGE;
    }

    public String getKEY_TITLE() {
        return KEY_TITLE;
    }

    public void setKEY_TITLE(String KEY_TITLE) {
        this.KEY_TITLE = KEY_TITLE;
    }

    public String getKEY_DATE() {
        return KEY_DATE;
    }

    public void setKEY_DATE(String KEY_DATE) {
        this.KEY_DATE = KEY_DATE;
    }

    public String getKEY_SERVER_DATE() {
        return KEY_SERVER_DATE;
    }

    public void setKEY_SERVER_DATE(String KEY_SERVER_DATE) {
        this.KEY_SERVER_DATE = KEY_SERVER_DATE;
    }

    public String getKEY_NEWSDATE() {
        return KEY_NEWSDATE;
    }

    public void setKEY_NEWSDATE(String KEY_NEWSDATE) {
        this.KEY_NEWSDATE = KEY_NEWSDATE;
    }

    public String getKEY_AGENDASPONSORS() {
        return KEY_AGENDASPONSORS;
    }

    public void setKEY_AGENDASPONSORS(String KEY_AGENDASPONSORS) {
        this.KEY_AGENDASPONSORS = KEY_AGENDASPONSORS;
    }

    public String getKEY_AGENDA_COLORCODE() {
        return KEY_AGENDA_COLORCODE;
    }

    public void setKEY_AGENDA_COLORCODE(String KEY_AGENDA_COLORCODE) {
        this.KEY_AGENDA_COLORCODE = KEY_AGENDA_COLORCODE;
    }

    public String getKEY_ISLINK() {
        return KEY_ISLINK;
    }

    public void setKEY_ISLINK(String KEY_ISLINK) {
        this.KEY_ISLINK = KEY_ISLINK;
    }

    public String getLEVELS() {
        return LEVELS;
    }

    public void setLEVELS(String LEVELS) {
        this.LEVELS = LEVELS;
    }

    public String getAGENDATYPES() {
        return AGENDATYPES;
    }

    public void setAGENDATYPES(String AGENDATYPES) {
        this.AGENDATYPES = AGENDATYPES;
    }

    public String getCATEGORIES() {
        return CATEGORIES;
    }

    public void setCATEGORIES(String CATEGORIES) {
        this.CATEGORIES = CATEGORIES;
    }

    public String getAUDIENCE() {
        return AUDIENCE;
    }

    public void setAUDIENCE(String AUDIENCE) {
        this.AUDIENCE = AUDIENCE;
    }

    public String getIconURL() {
        return IconURL;
    }

    //----------------------------------------------------------------------------------

    public String getTime() {
        // Trims both times before joining them. For example, start " 09:00 " and end "10:30" give
        // "09:00 - 10:30"; two empty times give " - "; a null time throws NullPointerException.
        return KEY_STARTTIME.trim() + " - " + KEY_ENDTIME.trim();
    }


    @Override
    public boolean equals(Object obj) {

        if (obj == this) return true;
        if (!(obj instanceof AgendaRT)) {
            return false;
        }
        AgendaRT agendaRT = (AgendaRT) obj;
        // Identity is the session id alone, compared ignoring case: rows with "S12" and "s12" are
        // equal even if their id__ or titles differ, and List.contains and indexOf rely on this. A
        // null KEY_SESSIONID on this object throws, while a null on the other object returns
        // false.
        return this.KEY_SESSIONID.equalsIgnoreCase((agendaRT.KEY_SESSIONID));
    }
}
