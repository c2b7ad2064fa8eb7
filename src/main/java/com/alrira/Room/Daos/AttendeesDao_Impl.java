/*
 * Stores attendee rows for a conference in ATTENDEES_TABLE and reads them back as AttendeesRT
 * objects or image URL strings. Writes use two reusable statements built once in the constructor:
 * an insert-or-replace adapter that binds every AttendeesRT field in column order, and a shared
 * delete keyed by conference id; both run inside a transaction. Most reads take a caller-built raw
 * query and turn each row into an AttendeesRT through the private cursor converter, which copies
 * only the columns the query returned. The two LiveData reads run their query on the database's
 * query executor and run it again whenever ATTENDEES_TABLE is reported as changed.
 */
package com.alrira.Room.Daos;

import android.database.Cursor;

import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alrira.Room.Tables.AttendeesRT;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class AttendeesDao_Impl implements AttendeesDao {
  /**
   * Database that every statement, query, transaction and invalidation observer in this class goes
   * through.
   */
  private final RoomDatabase __db;

  /**
   * Built once and reused by insertAll; it compiles its INSERT statement from createQuery and
   * fills it per entity with bind.
   */
  private final EntityInsertionAdapter __insertionAdapterOfAttendeesRT;

  /**
   * One compiled DELETE shared across calls; a caller must acquire it and release it again, as
   * deleteAttendeesTable does in its finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAttendeesTable;

  public AttendeesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAttendeesRT = new EntityInsertionAdapter<AttendeesRT>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores an id__ of 0 as NULL; OR REPLACE makes a row that clashes on a
        // primary or unique key replace the stored row instead of failing the insert.
        return "INSERT OR REPLACE INTO `ATTENDEES_TABLE`(`CONFERENCE_ID`,`id__`,`KEY_PERSONID`,`ATTENDEESINFOONE`,`ATTENDEESINFOTWO`,`ATTENDEESINFOTHREE`,`KEY_COMPANYID`,`KEY_EMAIL`,`KEY_PHONE`,`KEY_FIRSTNAME`,`KEY_LASTNAME`,`KEY_NAME`,`KEY_JOBTITLE`,`KEY_COMPANYNAME`,`KEY_ADDRESS`,`KEY_TYPE`,`KEY_IMAGEURL`,`KEY_DESC`,`PHOTOGUIDTEXT`,`LINKEDIN`,`FACEBOOK`,`TWITTER`,`BLOG`) VALUES (?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AttendeesRT value) {
        if (value.CONFERENCE_ID == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.CONFERENCE_ID);
        }
        // Always bound as a number; an entity whose id is 0 still gets NULL in the table through
        // the nullif in the query.
        stmt.bindLong(2, value.getId__());
        if (value.KEY_PERSONID == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.KEY_PERSONID);
        }
        if (value.ATTENDEESINFOONE == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.ATTENDEESINFOONE);
        }
        if (value.ATTENDEESINFOTWO == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.ATTENDEESINFOTWO);
        }
        if (value.ATTENDEESINFOTHREE == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.ATTENDEESINFOTHREE);
        }
        if (value.KEY_COMPANYID == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.KEY_COMPANYID);
        }
        if (value.KEY_EMAIL == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.KEY_EMAIL);
        }
        if (value.KEY_PHONE == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.KEY_PHONE);
        }
        if (value.KEY_FIRSTNAME == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.KEY_FIRSTNAME);
        }
        if (value.KEY_LASTNAME == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.KEY_LASTNAME);
        }
        if (value.KEY_NAME == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.KEY_NAME);
        }
        if (value.KEY_JOBTITLE == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.KEY_JOBTITLE);
        }
        if (value.KEY_COMPANYNAME == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.KEY_COMPANYNAME);
        }
        if (value.KEY_ADDRESS == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.KEY_ADDRESS);
        }
        if (value.KEY_TYPE == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.KEY_TYPE);
        }
        if (value.KEY_IMAGEURL == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.KEY_IMAGEURL);
        }
        if (value.KEY_DESC == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.KEY_DESC);
        }
        if (value.PHOTOGUIDTEXT == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.PHOTOGUIDTEXT);
        }
        if (value.LINKEDIN == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.LINKEDIN);
        }
        if (value.FACEBOOK == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.FACEBOOK);
        }
        if (value.TWITTER == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.TWITTER);
        }
        if (value.BLOG == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.BLOG);
        }
      }
    };
    this.__preparedStmtOfDeleteAttendeesTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every attendee of one conference; the single placeholder is bound in
        // deleteAttendeesTable.
        final String _query = "DELETE FROM ATTENDEES_TABLE where CONFERENCE_ID=?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(List<AttendeesRT> agendaRts) {
    // All rows go in one transaction, so if any insert throws, endTransaction runs without
    // setTransactionSuccessful and the whole batch is rolled back. An empty list commits with
    // nothing written.
    __db.beginTransaction();
    try {
      __insertionAdapterOfAttendeesRT.insert(agendaRts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAttendeesTable(String eventid) {
    // Acquired before the transaction starts and released in the finally block after it ends, so
    // the shared statement is handed back even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAttendeesTable.acquire();
    __db.beginTransaction();
    try {
      // With a null id the WHERE clause becomes CONFERENCE_ID = NULL, which matches no row in SQL,
      // so nothing is deleted.
      if (eventid == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, eventid);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAttendeesTable.release(_stmt);
    }
  }

  @Override
  public List<String> getAllimageUrls(String conferenceID) {
    // One string per matching row, with no ORDER BY, so the list order is whatever SQLite returns;
    // rows whose KEY_IMAGEURL is NULL come back as null entries.
    final String _sql = "SELECT ATTENDEES_TABLE.KEY_IMAGEURL FROM ATTENDEES_TABLE where CONFERENCE_ID=?";
    // Takes a pooled query object sized for one argument; release in the finally block returns it
    // to the pool after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (conferenceID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conferenceID);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Sized from the row count up front; with no matching rows the method returns an empty list,
      // not null.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<AttendeesRT>> getAllAttendees(SupportSQLiteQuery query) {
    // Only this table is observed, so a raw query that also reads other tables is not re-run when
    // only those other tables change.
    final String _tableName = "ATTENDEES_TABLE";
    final SupportSQLiteQuery internalQuery = query;
    // compute runs on the query executor, not on the caller's thread; the LiveData delivers its
    // result and runs compute again after each invalidate.
    return new ComputableLiveData<List<AttendeesRT>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<AttendeesRT> compute() {
        // The observer is registered once, on the first compute, and held weakly by the tracker so
        // it does not keep this LiveData alive.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer(_tableName) {
            @Override
            public void onInvalidated(Set<String> tables) {
              // A write to ATTENDEES_TABLE marks the data stale, which leads to compute running
              // again and a fresh list being posted.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // The caller's query decides which columns exist; the converter leaves any field whose
        // column is absent untouched.
        final Cursor _cursor = __db.query(internalQuery);
        try {
          final List<AttendeesRT> _result = new ArrayList<AttendeesRT>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AttendeesRT _item;
            _item = __entityCursorConverter_comAlriraRoomTablesAttendeesRT(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    }.getLiveData();
  }

  @Override
  public List<AttendeesRT> getAllAttendeesGroupby(SupportSQLiteQuery query) {
    // Runs synchronously on the calling thread with the caller's raw query, with no transaction
    // and no change tracking; each call returns a new list, empty when nothing matches.
    final Cursor _cursor = __db.query(query);
    try {
      final List<AttendeesRT> _result = new ArrayList<AttendeesRT>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AttendeesRT _item;
        _item = __entityCursorConverter_comAlriraRoomTablesAttendeesRT(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public List<AttendeesRT> getSpeakersBySessionId(SupportSQLiteQuery query) {
    // Same read path as getAllAttendeesGroupby: the caller's query runs once on the current thread
    // and each row is mapped by the cursor converter.
    final Cursor _cursor = __db.query(query);
    try {
      final List<AttendeesRT> _result = new ArrayList<AttendeesRT>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AttendeesRT _item;
        _item = __entityCursorConverter_comAlriraRoomTablesAttendeesRT(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public LiveData<List<AttendeesRT>> getSpeakersBySessionsearch(SupportSQLiteQuery query) {
    // Same change-tracking scheme as getAllAttendees: only writes to ATTENDEES_TABLE cause the
    // caller's query to run again.
    final String _tableName = "ATTENDEES_TABLE";
    final SupportSQLiteQuery internalQuery = query;
    return new ComputableLiveData<List<AttendeesRT>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<AttendeesRT> compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer(_tableName) {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(internalQuery);
        try {
          final List<AttendeesRT> _result = new ArrayList<AttendeesRT>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AttendeesRT _item;
            _item = __entityCursorConverter_comAlriraRoomTablesAttendeesRT(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    }.getLiveData();
  }

  @Override
  public List<AttendeesRT> getAttendees(SupportSQLiteQuery query) {
    // Runs the caller's query once on the current thread; the cursor is closed in finally even if
    // mapping a row throws.
    final Cursor _cursor = __db.query(query);
    try {
      final List<AttendeesRT> _result = new ArrayList<AttendeesRT>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AttendeesRT _item;
        _item = __entityCursorConverter_comAlriraRoomTablesAttendeesRT(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * Builds one AttendeesRT from the cursor's current row. Column indexes are looked up by name on
   * every call, so they are repeated once per row. getColumnIndex gives -1 for a column the query
   * did not select, and that field keeps the value a new AttendeesRT starts with; for example, a
   * query selecting only KEY_NAME and KEY_IMAGEURL yields entities with just those two fields
   * filled.
   */
  private AttendeesRT __entityCursorConverter_comAlriraRoomTablesAttendeesRT(Cursor cursor) {
    final int _cursorIndexOfCONFERENCEID = cursor.getColumnIndex("CONFERENCE_ID");
    final int _cursorIndexOfId = cursor.getColumnIndex("id__");
    final int _cursorIndexOfKEYPERSONID = cursor.getColumnIndex("KEY_PERSONID");
    final int _cursorIndexOfATTENDEESINFOONE = cursor.getColumnIndex("ATTENDEESINFOONE");
    final int _cursorIndexOfATTENDEESINFOTWO = cursor.getColumnIndex("ATTENDEESINFOTWO");
    final int _cursorIndexOfATTENDEESINFOTHREE = cursor.getColumnIndex("ATTENDEESINFOTHREE");
    final int _cursorIndexOfKEYCOMPANYID = cursor.getColumnIndex("KEY_COMPANYID");
    final int _cursorIndexOfKEYEMAIL = cursor.getColumnIndex("KEY_EMAIL");
    final int _cursorIndexOfKEYPHONE = cursor.getColumnIndex("KEY_PHONE");
    final int _cursorIndexOfKEYFIRSTNAME = cursor.getColumnIndex("KEY_FIRSTNAME");
    final int _cursorIndexOfKEYLASTNAME = cursor.getColumnIndex("KEY_LASTNAME");
    final int _cursorIndexOfKEYNAME = cursor.getColumnIndex("KEY_NAME");
    final int _cursorIndexOfKEYJOBTITLE = cursor.getColumnIndex("KEY_JOBTITLE");
    final int _cursorIndexOfKEYCOMPANYNAME = cursor.getColumnIndex("KEY_COMPANYNAME");
    final int _cursorIndexOfKEYADDRESS = cursor.getColumnIndex("KEY_ADDRESS");
    final int _cursorIndexOfKEYTYPE = cursor.getColumnIndex("KEY_TYPE");
    final int _cursorIndexOfKEYIMAGEURL = cursor.getColumnIndex("KEY_IMAGEURL");
    final int _cursorIndexOfKEYDESC = cursor.getColumnIndex("KEY_DESC");
    final int _cursorIndexOfPHOTOGUIDTEXT = cursor.getColumnIndex("PHOTOGUIDTEXT");
    final int _cursorIndexOfLINKEDIN = cursor.getColumnIndex("LINKEDIN");
    final int _cursorIndexOfFACEBOOK = cursor.getColumnIndex("FACEBOOK");
    final int _cursorIndexOfTWITTER = cursor.getColumnIndex("TWITTER");
    final int _cursorIndexOfBLOG = cursor.getColumnIndex("BLOG");

    final AttendeesRT _entity = new AttendeesRT();
    if (_cursorIndexOfCONFERENCEID != -1) {
      // A NULL column value comes back from getString as null.
      _entity.CONFERENCE_ID = cursor.getString(_cursorIndexOfCONFERENCEID);
    }

    if (_cursorIndexOfId != -1) {
      // The id is read as an int and stored through the setter, unlike the other fields, which are
      // assigned directly.
      _entity.setId__(cursor.getInt(_cursorIndexOfId));
    }

    if (_cursorIndexOfKEYPERSONID != -1) {
      _entity.KEY_PERSONID = cursor.getString(_cursorIndexOfKEYPERSONID);
    }

    if (_cursorIndexOfATTENDEESINFOONE != -1) {
      _entity.ATTENDEESINFOONE = cursor.getString(_cursorIndexOfATTENDEESINFOONE);
    }

    if (_cursorIndexOfATTENDEESINFOTWO != -1) {
      _entity.ATTENDEESINFOTWO = cursor.getString(_cursorIndexOfATTENDEESINFOTWO);
    }

    if (_cursorIndexOfATTENDEESINFOTHREE != -1) {
      _entity.ATTENDEESINFOTHREE = cursor.getString(_cursorIndexOfATTENDEESINFOTHREE);
    }

    if (_cursorIndexOfKEYCOMPANYID != -1) {
      _entity.KEY_COMPANYID = cursor.getString(_cursorIndexOfKEYCOMPANYID);
    }

    if (_cursorIndexOfKEYEMAIL != -1) {
      _entity.KEY_EMAIL = cursor.getString(_cursorIndexOfKEYEMAIL);
    }

    if (_cursorIndexOfKEYPHONE != -1) {
      _entity.KEY_PHONE = cursor.getString(_cursorIndexOfKEYPHONE);
    }

    if (_cursorIndexOfKEYFIRSTNAME != -1) {
      _entity.KEY_FIRSTNAME = cursor.getString(_cursorIndexOfKEYFIRSTNAME);
    }

    if (_cursorIndexOfKEYLASTNAME != -1) {
      _entity.KEY_LASTNAME = cursor.getString(_cursorIndexOfKEYLASTNAME);
    }

    if (_cursorIndexOfKEYNAME != -1) {
      _entity.KEY_NAME = cursor.getString(_cursorIndexOfKEYNAME);
    }

    if (_cursorIndexOfKEYJOBTITLE != -1) {
      _entity.KEY_JOBTITLE = cursor.getString(_cursorIndexOfKEYJOBTITLE);
    }

    if (_cursorIndexOfKEYCOMPANYNAME != -1) {
      _entity.KEY_COMPANYNAME = cursor.getString(_cursorIndexOfKEYCOMPANYNAME);
    }

    if (_cursorIndexOfKEYADDRESS != -1) {
      _entity.KEY_ADDRESS = cursor.getString(_cursorIndexOfKEYADDRESS);
    }

    if (_cursorIndexOfKEYTYPE != -1) {
      _entity.KEY_TYPE = cursor.getString(_cursorIndexOfKEYTYPE);
    }

    if (_cursorIndexOfKEYIMAGEURL != -1) {
      _entity.KEY_IMAGEURL = cursor.getString(_cursorIndexOfKEYIMAGEURL);
    }

    if (_cursorIndexOfKEYDESC != -1) {
      _entity.KEY_DESC = cursor.getString(_cursorIndexOfKEYDESC);
    }

    if (_cursorIndexOfPHOTOGUIDTEXT != -1) {
      _entity.PHOTOGUIDTEXT = cursor.getString(_cursorIndexOfPHOTOGUIDTEXT);
    }

    if (_cursorIndexOfLINKEDIN != -1) {
      _entity.LINKEDIN = cursor.getString(_cursorIndexOfLINKEDIN);
    }

    if (_cursorIndexOfFACEBOOK != -1) {
      _entity.FACEBOOK = cursor.getString(_cursorIndexOfFACEBOOK);
    }

    if (_cursorIndexOfTWITTER != -1) {
      _entity.TWITTER = cursor.getString(_cursorIndexOfTWITTER);
    }

    if (_cursorIndexOfBLOG != -1) {
      _entity.BLOG = cursor.getString(_cursorIndexOfBLOG);
    }
    // Returns the entity without moving the cursor; the calling loop advances it with moveToNext.
    return _entity;
  }
}
