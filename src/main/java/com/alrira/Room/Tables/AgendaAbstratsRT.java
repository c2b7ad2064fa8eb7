/*
 * Room entity that links a session id to an abstract id, with a display date, one row per pairing.
 * The columns carry no Gson annotations, and the accessors only read and write the public fields.
 */
package com.alrira.Room.Tables;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.alrira.Room.RoomConstants.ROOMCONSTANTS;

@Entity(tableName = ROOMCONSTANTS.AGENDA_ABSTRCT_TABLE)
public class AgendaAbstratsRT extends BaseTable {

    /**
     * __ID has no initializer, but an int starts at 0, which Room's autoGenerate treats as unset
     * and replaces with a generated rowid on insert.
     */
    @PrimaryKey(autoGenerate = true)
    public int __ID;

    @ColumnInfo(name = "KEY_SESSIONID")
    public String KEY_SESSIONID = "";

    @ColumnInfo(name = "KEY_DISPLAYDATE")
    public String KEY_DISPLAYDATE = "";

    @ColumnInfo(name = "KEY_ABSTRACTID")
    public String KEY_ABSTRACTID = "";

    public String getKEY_SESSIONID() {
        return KEY_SESSIONID;
    }

    public void setKEY_SESSIONID(String KEY_SESSIONID) {
        this.KEY_SESSIONID = KEY_SESSIONID;
    }

    public String getKEY_DISPLAYDATE() {
        return KEY_DISPLAYDATE;
    }

    public void setKEY_DISPLAYDATE(String KEY_DISPLAYDATE) {
        this.KEY_DISPLAYDATE = KEY_DISPLAYDATE;
    }

    public String getKEY_ABSTRACTID() {
        return KEY_ABSTRACTID;
    }

    public void setKEY_ABSTRACTID(String KEY_ABSTRACTID) {
        this.KEY_ABSTRACTID = KEY_ABSTRACTID;
    }
}
