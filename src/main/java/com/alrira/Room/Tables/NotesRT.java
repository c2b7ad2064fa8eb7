/*
 * Holds one note as nine public fields, each with a plain getter and setter pair that reads or
 * replaces it unchanged. No field carries @SerializedName, so nothing here ties the fields to
 * other key names. Every string starts empty.
 */
package com.alrira.Room.Tables;

public class NotesRT extends BaseTable {
    /**
     * Has no initializer, so Java sets it to 0 until set__Id or a direct assignment changes it.
     */
    public int __Id;

    /**
     * KEY_NOTE may hold text of any length; no limit is enforced here.
     */
    public String KEY_NOTE = "";

    public String NOTEONE = "";

    public String NOTETWO = "";

    public String NOTETHREE = "";

    public String KEY_TO_PERSONID = "";

    /**
     * The creation time is kept as a string with no parsing or format check, so its format is
     * whatever the writer stored.
     */
    public String KEY_CREATED_AT = "";

    public String KEY_TYPE = "";

    public String KEY_NOTE_NAME = "";

    public int get__Id() {
        return __Id;
    }

    public void set__Id(int __Id) {
        this.__Id = __Id;
    }

    public String getKEY_NOTE() {
        return KEY_NOTE;
    }

    public void setKEY_NOTE(String KEY_NOTE) {
        this.KEY_NOTE = KEY_NOTE;
    }

    public String getNOTEONE() {
        return NOTEONE;
    }

    public void setNOTEONE(String NOTEONE) {
        this.NOTEONE = NOTEONE;
    }

    public String getNOTETWO() {
        return NOTETWO;
    }

    public void setNOTETWO(String NOTETWO) {
        this.NOTETWO = NOTETWO;
    }

    public String getNOTETHREE() {
        return NOTETHREE;
    }

    public void setNOTETHREE(String NOTETHREE) {
        this.NOTETHREE = NOTETHREE;
    }

    public String getKEY_TO_PERSONID() {
        return KEY_TO_PERSONID;
    }

    public void setKEY_TO_PERSONID(String KEY_TO_PERSONID) {
        this.KEY_TO_PERSONID = KEY_TO_PERSONID;
    }

    public String getKEY_CREATED_AT() {
        return KEY_CREATED_AT;
    }

    public void setKEY_CREATED_AT(String KEY_CREATED_AT) {
        this.KEY_CREATED_AT = KEY_CREATED_AT;
    }

    public String getKEY_TYPE() {
        return KEY_TYPE;
    }

    public void setKEY_TYPE(String KEY_TYPE) {
        this.KEY_TYPE = KEY_TYPE;
    }

    public String getKEY_NOTE_NAME() {
        return KEY_NOTE_NAME;
    }

    public void setKEY_NOTE_NAME(String KEY_NOTE_NAME) {
        this.KEY_NOTE_NAME = KEY_NOTE_NAME;
    }
}
