/*
 * Stores and reads device calendar rows in DEVICECALENDER_TABLE through the Room database passed
 * to the constructor. One insertion adapter builds an INSERT OR REPLACE statement and binds each
 * entity field by position. insertAll uses it for a whole list and insertSingleObj for one row,
 * each inside its own transaction. Deleting by conference id reuses one shared prepared statement,
 * which each call acquires, binds, runs and releases. The four list methods run whatever query the
 * caller passes and turn each cursor row into an entity with one shared mapper, which fills only
 * the columns that query returned.
 */
package com.alrira.Room.Daos;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alrira.Room.Tables.DeviceCalenderInfoRT;

import java.util.ArrayList;
import java.util.List;

public final class DeviceCalenderDao_Impl implements DeviceCalenderDao {
  /**
   * Every statement, query and transaction in this class runs on this one handle.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused for every insert; it holds the INSERT OR REPLACE text
   * and the field-to-placeholder binding.
   */
  private final EntityInsertionAdapter __insertionAdapterOfDeviceCalenderInfoRT;

  /**
   * One delete statement shared across calls; each call must release what it acquired so later
   * calls can take it again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteDeviceCalanderTable;

  public DeviceCalenderDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDeviceCalenderInfoRT = new EntityInsertionAdapter<DeviceCalenderInfoRT>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that clashes with an existing key or unique constraint replace
        // the old row instead of failing. The second placeholder is wrapped in nullif, so an id__
        // of 0 is written as NULL and any other value is kept, for example 0 becomes NULL and 12
        // stays 12.
        return "INSERT OR REPLACE INTO `DEVICECALENDER_TABLE`(`CONFERENCE_ID`,`id__`,`KEY_CALENDARID`,`DEVICECALENDERINFOONE`,`DEVICECALENDERINFOTWO`,`DEVICECALENDERINFOTHREE`,`KEY_EVENTID`,`KEY_CONFERENCEID`,`KEY_EVENTTYPE`,`KEY_CALENDARTYPE`) VALUES (?,nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeviceCalenderInfoRT value) {
        if (value.CONFERENCE_ID == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.CONFERENCE_ID);
        }
        // id__ is bound as a number with no null branch; the 0-to-NULL step happens in SQL through
        // nullif, not here.
        stmt.bindLong(2, value.id__);
        if (value.KEY_CALENDARID == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.KEY_CALENDARID);
        }
        if (value.DEVICECALENDERINFOONE == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.DEVICECALENDERINFOONE);
        }
        if (value.DEVICECALENDERINFOTWO == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.DEVICECALENDERINFOTWO);
        }
        if (value.DEVICECALENDERINFOTHREE == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.DEVICECALENDERINFOTHREE);
        }
        if (value.KEY_EVENTID == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.KEY_EVENTID);
        }
        if (value.KEY_CONFERENCEID == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.KEY_CONFERENCEID);
        }
        if (value.KEY_EVENTTYPE == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.KEY_EVENTTYPE);
        }
        if (value.KEY_CALENDARTYPE == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.KEY_CALENDARTYPE);
        }
      }
    };
    this.__preparedStmtOfDeleteDeviceCalanderTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A null argument turns the condition into CONFERENCE_ID=NULL, which SQL never treats as
        // true, so no row is deleted.
        final String _query = "DELETE FROM DEVICECALENDER_TABLE where CONFERENCE_ID=?";
        return _query;
      }
    };
  }

  /**
   * Inserts the whole list in one transaction. If any row throws, setTransactionSuccessful is
   * skipped and endTransaction rolls back the entire batch. An empty list commits nothing.
   */
  @Override
  public void insertAll(final List<DeviceCalenderInfoRT> devicecalenderinfo) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfDeviceCalenderInfoRT.insert(devicecalenderinfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts one entity in its own transaction and returns the row id the insert produced. The
   * return inside try still runs finally, which commits because success was already marked.
   */
  @Override
  public long insertSingleObj(final DeviceCalenderInfoRT devicecalenderinfo) {
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfDeviceCalenderInfoRT.insertAndReturnId(devicecalenderinfo);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes every row whose CONFERENCE_ID equals ConfId. The statement is released in finally
   * after the transaction ends, so it is handed back even when the delete throws.
   */
  @Override
  public void deleteDeviceCalanderTable(final String ConfId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDeviceCalanderTable.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (ConfId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, ConfId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteDeviceCalanderTable.release(_stmt);
    }
  }

  /**
   * Runs the caller's query and maps each row in cursor order. No matching rows gives an empty
   * list, and the cursor is closed in finally even if mapping throws.
   */
  @Override
  public List<DeviceCalenderInfoRT> getAllDeviceCalendertables(SupportSQLiteQuery query) {
    final Cursor _cursor = __db.query(query);
    try {
      // getCount only sizes the list up front; the rows are still added one at a time below.
      List<DeviceCalenderInfoRT> _result = new ArrayList<DeviceCalenderInfoRT>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DeviceCalenderInfoRT _item;
        _item = __entityFromCursor(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * Same cursor walk as getAllDeviceCalendertables; which rows come back depends only on the query
   * passed in.
   */
  @Override
  public List<DeviceCalenderInfoRT> getCalendarIdByEventId(SupportSQLiteQuery query) {
    final Cursor _cursor = __db.query(query);
    try {
      List<DeviceCalenderInfoRT> _result = new ArrayList<DeviceCalenderInfoRT>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DeviceCalenderInfoRT _item;
        _item = __entityFromCursor(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * Same cursor walk as the other list methods: the supplied query is run, and each row it yields
   * is mapped into an entity.
   */
  @Override
  public List<DeviceCalenderInfoRT> UpdateCalenderID(SupportSQLiteQuery query) {
    final Cursor _cursor = __db.query(query);
    try {
      List<DeviceCalenderInfoRT> _result = new ArrayList<DeviceCalenderInfoRT>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DeviceCalenderInfoRT _item;
        _item = __entityFromCursor(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * Same cursor walk again; the result holds whatever rows the given query returns, mapped through
   * __entityFromCursor.
   */
  @Override
  public List<DeviceCalenderInfoRT> DeleteContent(SupportSQLiteQuery query) {
    final Cursor _cursor = __db.query(query);
    try {
      List<DeviceCalenderInfoRT> _result = new ArrayList<DeviceCalenderInfoRT>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DeviceCalenderInfoRT _item;
        _item = __entityFromCursor(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * Reads the row at the cursor's current position into a new entity. Column positions are looked
   * up by name on every call. A column the query did not select gives -1 and leaves that field at
   * the new entity's default. For example, a query that selects only KEY_CALENDARID and
   * KEY_EVENTID yields entities with just those two fields set.
   */
  private DeviceCalenderInfoRT __entityFromCursor(Cursor _cursor) {
    final int _cursorIndexOfCONFERENCEID = _cursor.getColumnIndex("CONFERENCE_ID");
    final int _cursorIndexOfId = _cursor.getColumnIndex("id__");
    final int _cursorIndexOfKEYCALENDARID = _cursor.getColumnIndex("KEY_CALENDARID");
    final int _cursorIndexOfDEVICECALENDERINFOONE = _cursor.getColumnIndex("DEVICECALENDERINFOONE");
    final int _cursorIndexOfDEVICECALENDERINFOTWO = _cursor.getColumnIndex("DEVICECALENDERINFOTWO");
    final int _cursorIndexOfDEVICECALENDERINFOTHREE = _cursor.getColumnIndex("DEVICECALENDERINFOTHREE");
    final int _cursorIndexOfKEYEVENTID = _cursor.getColumnIndex("KEY_EVENTID");
    final int _cursorIndexOfKEYCONFERENCEID = _cursor.getColumnIndex("KEY_CONFERENCEID");
    final int _cursorIndexOfKEYEVENTTYPE = _cursor.getColumnIndex("KEY_EVENTTYPE");
    final int _cursorIndexOfKEYCALENDARTYPE = _cursor.getColumnIndex("KEY_CALENDARTYPE");
    final DeviceCalenderInfoRT _item;
      _item = new DeviceCalenderInfoRT();
      if (_cursorIndexOfCONFERENCEID != -1) {
        final String _tmpCONFERENCE_ID;
        _tmpCONFERENCE_ID = _cursor.getString(_cursorIndexOfCONFERENCEID);
        _item.CONFERENCE_ID = _tmpCONFERENCE_ID;
      }
      if (_cursorIndexOfId != -1) {
        final int _tmpId;
        // The key column is read with getInt, so it comes back as a Java int matching the long
        // bound on insert.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.id__ = _tmpId;
      }
      if (_cursorIndexOfKEYCALENDARID != -1) {
        final String _tmpKEY_CALENDARID;
        _tmpKEY_CALENDARID = _cursor.getString(_cursorIndexOfKEYCALENDARID);
        _item.KEY_CALENDARID = _tmpKEY_CALENDARID;
      }
      if (_cursorIndexOfDEVICECALENDERINFOONE != -1) {
        final String _tmpDEVICECALENDERINFOONE;
        _tmpDEVICECALENDERINFOONE = _cursor.getString(_cursorIndexOfDEVICECALENDERINFOONE);
        _item.DEVICECALENDERINFOONE = _tmpDEVICECALENDERINFOONE;
      }
      if (_cursorIndexOfDEVICECALENDERINFOTWO != -1) {
        final String _tmpDEVICECALENDERINFOTWO;
        _tmpDEVICECALENDERINFOTWO = _cursor.getString(_cursorIndexOfDEVICECALENDERINFOTWO);
        _item.DEVICECALENDERINFOTWO = _tmpDEVICECALENDERINFOTWO;
      }
      if (_cursorIndexOfDEVICECALENDERINFOTHREE != -1) {
        final String _tmpDEVICECALENDERINFOTHREE;
        _tmpDEVICECALENDERINFOTHREE = _cursor.getString(_cursorIndexOfDEVICECALENDERINFOTHREE);
        _item.DEVICECALENDERINFOTHREE = _tmpDEVICECALENDERINFOTHREE;
      }
      if (_cursorIndexOfKEYEVENTID != -1) {
        final String _tmpKEY_EVENTID;
        _tmpKEY_EVENTID = _cursor.getString(_cursorIndexOfKEYEVENTID);
        _item.KEY_EVENTID = _tmpKEY_EVENTID;
      }
      if (_cursorIndexOfKEYCONFERENCEID != -1) {
        final String _tmpKEY_CONFERENCEID;
        _tmpKEY_CONFERENCEID = _cursor.getString(_cursorIndexOfKEYCONFERENCEID);
        _item.KEY_CONFERENCEID = _tmpKEY_CONFERENCEID;
      }
      if (_cursorIndexOfKEYEVENTTYPE != -1) {
        final String _tmpKEY_EVENTTYPE;
        _tmpKEY_EVENTTYPE = _cursor.getString(_cursorIndexOfKEYEVENTTYPE);
        _item.KEY_EVENTTYPE = _tmpKEY_EVENTTYPE;
      }
      if (_cursorIndexOfKEYCALENDARTYPE != -1) {
        final String _tmpKEY_CALENDARTYPE;
        _tmpKEY_CALENDARTYPE = _cursor.getString(_cursorIndexOfKEYCALENDARTYPE);
        _item.KEY_CALENDARTYPE = _tmpKEY_CALENDARTYPE;
      }
    return _item;
  }
}
