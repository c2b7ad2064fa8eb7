/*
 * Holds one announcement record, with its id, title, description, creation time and three spare
 * info strings. Each field is bound by @SerializedName to a JSON key of the same spelling, so
 * renaming a field doesn't change the wire format. All Strings default to "", and the inherited
 * conference id is set from the selected event when the object is constructed.
 */
package com.alrira.Room.Tables;

import com.google.gson.annotations.SerializedName;

public class AnouncementRT extends BaseTable {
    /**
     * Integer id outside the annotated set, with no accessor; it stays 0 unless assigned directly
     * or present in the input under "id__".
     */
    public int id__ = 0;

    public AnouncementRT(){}

    @SerializedName("KEY_ANNOUNCEMENT_ID")
    public String KEY_ANNOUNCEMENT_ID = "";
    @SerializedName("ANOUNCEMENTSINFOONE")
    public String ANOUNCEMENTSINFOONE="";
    @SerializedName("ANOUNCEMENTSINFOTWO")
    public String ANOUNCEMENTSINFOTWO="";
    @SerializedName("ANOUNCEMENTSINFOTHREE")
    public String ANOUNCEMENTSINFOTHREE="";
    @SerializedName("KEY_TITLE")
    public String KEY_TITLE="";
    @SerializedName("KEY_DESC")
    public String KEY_DESC="";
    /**
     * The creation time is kept as the raw string received; nothing here parses or checks its
     * format.
     */
    @SerializedName("KEY_CREATED_AT")
    public String KEY_CREATED_AT="";

    public String getKEY_ANNOUNCEMENT_ID() {
        return KEY_ANNOUNCEMENT_ID;
    }

    public void setKEY_ANNOUNCEMENT_ID(String KEY_ANNOUNCEMENT_ID) {
        this.KEY_ANNOUNCEMENT_ID = KEY_ANNOUNCEMENT_ID;
    }

    public String getANOUNCEMENTSINFOONE() {
        return ANOUNCEMENTSINFOONE;
    }

    public void setANOUNCEMENTSINFOONE(String ANOUNCEMENTSINFOONE) {
        this.ANOUNCEMENTSINFOONE = ANOUNCEMENTSINFOONE;
    }

    public String getANOUNCEMENTSINFOTWO() {
        return ANOUNCEMENTSINFOTWO;
    }

    public void setANOUNCEMENTSINFOTWO(String ANOUNCEMENTSINFOTWO) {
        this.ANOUNCEMENTSINFOTWO = ANOUNCEMENTSINFOTWO;
    }

    public String getANOUNCEMENTSINFOTHREE() {
        return ANOUNCEMENTSINFOTHREE;
    }

    public void setANOUNCEMENTSINFOTHREE(String ANOUNCEMENTSINFOTHREE) {
        this.ANOUNCEMENTSINFOTHREE = ANOUNCEMENTSINFOTHREE;
    }

    public String getKEY_TITLE() {
        return KEY_TITLE;
    }

    public void setKEY_TITLE(String KEY_TITLE) {
        this.KEY_TITLE = KEY_TITLE;
    }

    public String getKEY_DESC() {
        return KEY_DESC;
    }

    public void setKEY_DESC(String KEY_DESC) {
        this.KEY_DESC = KEY_DESC;
    }

    public String getKEY_CREATED_AT() {
        return KEY_CREATED_AT;
    }

    public void setKEY_CREATED_AT(String KEY_CREATED_AT) {
        this.KEY_CREATED_AT = KEY_CREATED_AT;
    }
}
