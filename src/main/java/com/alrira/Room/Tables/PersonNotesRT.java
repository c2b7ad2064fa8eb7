/*
 * Holds one person note as nine public fields, each with a getter and setter pair that passes
 * values through unchanged. The strings start empty, and __ID is 0 until assigned.
 */
package com.alrira.Room.Tables;

public class PersonNotesRT extends BaseTable {
    /**
     * Spelled __ID here, with accessors get__ID and set__ID, while NotesRT spells its id __Id, so
     * code written against one does not compile against the other.
     */
    public int __ID;

    /**
     * Five field names match NotesRT: KEY_NOTE, KEY_TYPE, KEY_NOTE_NAME, KEY_TO_PERSONID and
     * KEY_CREATED_AT. The two classes are still separate, so a value set on one object never
     * appears on the other.
     */
    public String KEY_NOTE = "";

    public String PERSONNOTESONE = "";

    public String PERSONNOTESTWO = "";

    public String PERSONNOTESTHREE = "";

    public String KEY_TYPE = "";

    public String KEY_NOTE_NAME = "";

    public String KEY_TO_PERSONID = "";

    public String KEY_CREATED_AT = "";

    public int get__ID() {
        return __ID;
    }

    public void set__ID(int __ID) {
        this.__ID = __ID;
    }

    public String getKEY_NOTE() {
        return KEY_NOTE;
    }

    public void setKEY_NOTE(String KEY_NOTE) {
        this.KEY_NOTE = KEY_NOTE;
    }

    public String getPERSONNOTESONE() {
        return PERSONNOTESONE;
    }

    public void setPERSONNOTESONE(String PERSONNOTESONE) {
        this.PERSONNOTESONE = PERSONNOTESONE;
    }

    public String getPERSONNOTESTWO() {
        return PERSONNOTESTWO;
    }

    public void setPERSONNOTESTWO(String PERSONNOTESTWO) {
        this.PERSONNOTESTWO = PERSONNOTESTWO;
    }

    public String getPERSONNOTESTHREE() {
        return PERSONNOTESTHREE;
    }

    public void setPERSONNOTESTHREE(String PERSONNOTESTHREE) {
        this.PERSONNOTESTHREE = PERSONNOTESTHREE;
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
}
