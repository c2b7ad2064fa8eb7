/*
 * Room entity linking a session to a person, one row per person in a session. Each row holds the
 * person's type, a display-order value and three generic string columns. All string fields start
 * empty and each has a plain getter and setter. The generated __ID is the only key, and nothing in
 * this class stops the same session and person pair from being stored twice.
 */
package com.alrira.Room.Tables;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.alrira.Room.RoomConstants.ROOMCONSTANTS;

@Entity(tableName = ROOMCONSTANTS.AGENDA_SPEAKERS_TABLE)
public class AgendaSpeakersRT extends BaseTable {
    /**
     * Starts at 0 so that Room generates the key on insert; unlike the other fields, it has no
     * getter or setter.
     */
    @PrimaryKey(autoGenerate = true)
    public int __ID = 0;

    @ColumnInfo(name = "KEY_SESSIONID")
    public String KEY_SESSIONID = "";

    @ColumnInfo(name = "AGENDASPEAKERSINFOONE")
    public String AGENDASPEAKERSINFOONE = "";
    @ColumnInfo(name = "AGENDASPEAKERSINFOTWO")
    public String AGENDASPEAKERSINFOTWO = "";
    @ColumnInfo(name = "AGENDASPEAKERSINFOTHREE")
    public String AGENDASPEAKERSINFOTHREE = "";

    /**
     * Display order is stored as text, so if rows are ordered by this column in SQL, the
     * comparison is textual and "10" sorts before "2"; sorting as numbers means converting the
     * values first.
     */
    @ColumnInfo(name = "KEY_DP_ORDER")
    public String KEY_DP_ORDER = "";

    @ColumnInfo(name = "KEY_PERSONID")
    public String KEY_PERSONID = "";

    @ColumnInfo(name = "KEY_PERSONTYPE")
    public String KEY_PERSONTYPE = "";

    public String getKEY_SESSIONID() {
        return KEY_SESSIONID;
    }

    public void setKEY_SESSIONID(String KEY_SESSIONID) {
        this.KEY_SESSIONID = KEY_SESSIONID;
    }

    public String getAGENDASPEAKERSINFOONE() {
        return AGENDASPEAKERSINFOONE;
    }

    public void setAGENDASPEAKERSINFOONE(String AGENDASPEAKERSINFOONE) {
        this.AGENDASPEAKERSINFOONE = AGENDASPEAKERSINFOONE;
    }

    public String getAGENDASPEAKERSINFOTWO() {
        return AGENDASPEAKERSINFOTWO;
    }

    public void setAGENDASPEAKERSINFOTWO(String AGENDASPEAKERSINFOTWO) {
        this.AGENDASPEAKERSINFOTWO = AGENDASPEAKERSINFOTWO;
    }

    public String getAGENDASPEAKERSINFOTHREE() {
        return AGENDASPEAKERSINFOTHREE;
    }

    public void setAGENDASPEAKERSINFOTHREE(String AGENDASPEAKERSINFOTHREE) {
        this.AGENDASPEAKERSINFOTHREE = AGENDASPEAKERSINFOTHREE;
    }

    public String getKEY_DP_ORDER() {
        return KEY_DP_ORDER;
    }

    public void setKEY_DP_ORDER(String KEY_DP_ORDER) {
        this.KEY_DP_ORDER = KEY_DP_ORDER;
    }

    public String getKEY_PERSONID() {
        return KEY_PERSONID;
    }

    public void setKEY_PERSONID(String KEY_PERSONID) {
        this.KEY_PERSONID = KEY_PERSONID;
    }

    public String getKEY_PERSONTYPE() {
        return KEY_PERSONTYPE;
    }

    public void setKEY_PERSONTYPE(String KEY_PERSONTYPE) {
        this.KEY_PERSONTYPE = KEY_PERSONTYPE;
    }
}
