/*
 * Room entity holding one presentation file per row for a session. KEY_SESSIONID ties the row to a
 * session, and KEY_FILE_NAME and KEY_FILE_PATH describe the file. Three generic columns hold
 * further strings. Every string field starts empty, and each field, including the key, has a plain
 * getter and setter over the public field.
 */
package com.alrira.Room.Tables;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.alrira.Room.RoomConstants.ROOMCONSTANTS;

@Entity(tableName = ROOMCONSTANTS.AGENDA_PRESENTATIONS_TABLE)
public class AgendaPresentationsRT extends com.alrira.Room.Tables.BaseTable {


    @PrimaryKey(autoGenerate = true)
    public int __ID = 0;

    @ColumnInfo(name = "KEY_SESSIONID")
    public  String KEY_SESSIONID = "";

    @ColumnInfo(name = "KEY_FILE_NAME")
    public String KEY_FILE_NAME = "";

    @ColumnInfo(name = "AGENDAPRESENTATIONSONE")
    public  String  AGENDAPRESENTATIONSONE= "";

    @ColumnInfo(name = "AGENDAPRESENTATIONSTWO")
    public String AGENDAPRESENTATIONSTWO = "";

    @ColumnInfo(name = "AGENDAPRESENTATIONSTHREE")
    public  String AGENDAPRESENTATIONSTHREE = "";

    @ColumnInfo(name = "KEY_FILE_PATH")
    public  String KEY_FILE_PATH = "";

    public int get__ID() {
        return __ID;
    }

    /**
     * Unlike the other link entities, this key is settable. A nonzero __ID set before insert is
     * written as given instead of being generated. How a clash with an existing row is handled
     * depends on the DAO's conflict strategy.
     */
    public void set__ID(int __ID) {
        this.__ID = __ID;
    }

    public String getKEY_SESSIONID() {
        return KEY_SESSIONID;
    }

    public void setKEY_SESSIONID(String KEY_SESSIONID) {
        this.KEY_SESSIONID = KEY_SESSIONID;
    }

    public String getKEY_FILE_NAME() {
        return KEY_FILE_NAME;
    }

    public void setKEY_FILE_NAME(String KEY_FILE_NAME) {
        this.KEY_FILE_NAME = KEY_FILE_NAME;
    }

    public String getAGENDAPRESENTATIONSONE() {
        return AGENDAPRESENTATIONSONE;
    }

    public void setAGENDAPRESENTATIONSONE(String AGENDAPRESENTATIONSONE) {
        this.AGENDAPRESENTATIONSONE = AGENDAPRESENTATIONSONE;
    }

    public String getAGENDAPRESENTATIONSTWO() {
        return AGENDAPRESENTATIONSTWO;
    }

    public void setAGENDAPRESENTATIONSTWO(String AGENDAPRESENTATIONSTWO) {
        this.AGENDAPRESENTATIONSTWO = AGENDAPRESENTATIONSTWO;
    }

    public String getAGENDAPRESENTATIONSTHREE() {
        return AGENDAPRESENTATIONSTHREE;
    }

    public void setAGENDAPRESENTATIONSTHREE(String AGENDAPRESENTATIONSTHREE) {
        this.AGENDAPRESENTATIONSTHREE = AGENDAPRESENTATIONSTHREE;
    }

    public String getKEY_FILE_PATH() {
        return KEY_FILE_PATH;
    }

    public void setKEY_FILE_PATH(String KEY_FILE_PATH) {
        this.KEY_FILE_PATH = KEY_FILE_PATH;
    }
}
