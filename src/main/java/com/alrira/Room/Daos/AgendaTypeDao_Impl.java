/*
 * Stores and reads agenda type rows through Room. The constructor builds an INSERT OR REPLACE
 * adapter and a shared DELETE keyed by conference id; insertAll and deleteAgendaTypesTable run
 * them inside a transaction. getAllAgendaTypes runs a fixed SELECT of every row and requires all
 * nine columns. The three raw-query methods take a caller-built query and map rows through a
 * private converter that skips missing columns. getAllDistrintTracksData wraps that same read in
 * LiveData that re-runs whenever AGENDA_TYPE_TABLE changes.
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

import com.alrira.Room.Tables.AgendaTypeRT;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class AgendaTypeDao_Impl implements AgendaTypeDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfAgendaTypeRT;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAgendaTypesTable;

  public AgendaTypeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAgendaTypeRT = new EntityInsertionAdapter<AgendaTypeRT>(__db) {
      @Override
      public String createQuery() {
        // This column order fixes the bind positions below; nullif(?, 0) stores an __ID of 0 as
        // NULL, and a clash with an existing unique key replaces that row.
        return "INSERT OR REPLACE INTO `AGENDA_TYPE_TABLE`(`CONFERENCE_ID`,`__ID`,`KEY_SESSIONID`,`AGENDATYPEONE`,`AGENDATYPETWO`,`AGENDATYPETHREE`,`KEY_AT_TRACKNAME`,`KEY_AT_IMAGEURL`,`KEY_AT_COLORCODE`) VALUES (?,nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AgendaTypeRT value) {
        if (value.CONFERENCE_ID == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.CONFERENCE_ID);
        }
        stmt.bindLong(2, value.__ID);
        if (value.KEY_SESSIONID == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.KEY_SESSIONID);
        }
        // Position 4 is the AGENDATYPEONE column, but the value bound there comes from the field
        // SUBCONFID; the readers below map that column back into SUBCONFID, so both sides must
        // change together.
        if (value.SUBCONFID == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.SUBCONFID);
        }
        if (value.AGENDATYPETWO == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.AGENDATYPETWO);
        }
        if (value.AGENDATYPETHREE == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.AGENDATYPETHREE);
        }
        if (value.KEY_AT_TRACKNAME == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.KEY_AT_TRACKNAME);
        }
        if (value.KEY_AT_IMAGEURL == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.KEY_AT_IMAGEURL);
        }
        if (value.KEY_AT_COLORCODE == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.KEY_AT_COLORCODE);
        }
      }
    };
    this.__preparedStmtOfDeleteAgendaTypesTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "DELETE FROM AGENDA_TYPE_TABLE where CONFERENCE_ID=?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(List<AgendaTypeRT> agendaTypes) {
    // One transaction for the whole list: any failing row rolls back all rows of this call.
    __db.beginTransaction();
    try {
      __insertionAdapterOfAgendaTypeRT.insert(agendaTypes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAgendaTypesTable(String conbfid) {
    // Released in finally so the shared statement is returned even if the delete fails; a null
    // conference id is bound as NULL and matches no row.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAgendaTypesTable.acquire();
    __db.beginTransaction();
    try {
      if (conbfid == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, conbfid);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAgendaTypesTable.release(_stmt);
    }
  }

  @Override
  public List<AgendaTypeRT> getAllAgendaTypes() {
    final String _sql = "SELECT * FROM AGENDA_TYPE_TABLE ";
    // The SQL has no parameters, hence 0; the pooled statement is released after the cursor is
    // closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // getColumnIndexOrThrow throws if a column is absent, unlike the converter used by the
      // raw-query methods, so this read needs all nine columns in the table.
      final int _cursorIndexOfCONFERENCEID = _cursor.getColumnIndexOrThrow("CONFERENCE_ID");
      final int _cursorIndexOfID = _cursor.getColumnIndexOrThrow("__ID");
      final int _cursorIndexOfKEYSESSIONID = _cursor.getColumnIndexOrThrow("KEY_SESSIONID");
      final int _cursorIndexOfAGENDATYPEONE = _cursor.getColumnIndexOrThrow("AGENDATYPEONE");
      // Despite its name, this index points at the AGENDATYPETWO column and feeds the
      // AGENDATYPETWO field, while the SUBCONFID field is read from AGENDATYPEONE.
      final int _cursorIndexOfSUBCONFID = _cursor.getColumnIndexOrThrow("AGENDATYPETWO");
      final int _cursorIndexOfAGENDATYPETHREE = _cursor.getColumnIndexOrThrow("AGENDATYPETHREE");
      final int _cursorIndexOfKEYATTRACKNAME = _cursor.getColumnIndexOrThrow("KEY_AT_TRACKNAME");
      final int _cursorIndexOfKEYATIMAGEURL = _cursor.getColumnIndexOrThrow("KEY_AT_IMAGEURL");
      final int _cursorIndexOfKEYATCOLORCODE = _cursor.getColumnIndexOrThrow("KEY_AT_COLORCODE");
      // Sized from the row count, so no rows give an empty list.
      final List<AgendaTypeRT> _result = new ArrayList<AgendaTypeRT>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AgendaTypeRT _item;
        _item = new AgendaTypeRT();
        _item.CONFERENCE_ID = _cursor.getString(_cursorIndexOfCONFERENCEID);
        _item.__ID = _cursor.getInt(_cursorIndexOfID);
        _item.KEY_SESSIONID = _cursor.getString(_cursorIndexOfKEYSESSIONID);
        _item.SUBCONFID = _cursor.getString(_cursorIndexOfAGENDATYPEONE);
        _item.AGENDATYPETWO = _cursor.getString(_cursorIndexOfSUBCONFID);
        _item.AGENDATYPETHREE = _cursor.getString(_cursorIndexOfAGENDATYPETHREE);
        _item.KEY_AT_TRACKNAME = _cursor.getString(_cursorIndexOfKEYATTRACKNAME);
        _item.KEY_AT_IMAGEURL = _cursor.getString(_cursorIndexOfKEYATIMAGEURL);
        _item.KEY_AT_COLORCODE = _cursor.getString(_cursorIndexOfKEYATCOLORCODE);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<AgendaTypeRT> getAllTracks(SupportSQLiteQuery _internalQuery) {
    // The caller's query sets the rows and columns; the cursor is closed even if conversion
    // throws.
    Cursor _cursor = __db.query(_internalQuery);
    try {
      List<AgendaTypeRT> _result = new ArrayList<AgendaTypeRT>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AgendaTypeRT _item;
        _item = __entityCursorConverter_comAlriraRoomTablesAgendaTypeRT(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public List<AgendaTypeRT> getAllDistrintTracks(SupportSQLiteQuery _internalQuery) {
    // Same path as getAllTracks; any DISTINCT or filtering comes only from the caller's query.
    Cursor _cursor = __db.query(_internalQuery);
    try {
      List<AgendaTypeRT> _result = new ArrayList<AgendaTypeRT>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AgendaTypeRT _item;
        _item = __entityCursorConverter_comAlriraRoomTablesAgendaTypeRT(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public LiveData<List<AgendaTypeRT>> getAllDistrintTracksData(SupportSQLiteQuery _internalQuery) {
    // ComputableLiveData runs compute on the database's query executor when the LiveData becomes
    // active and again after each invalidate.
    return new ComputableLiveData<List<AgendaTypeRT>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<AgendaTypeRT> compute() {
        // The observer is created and registered only on the first compute. It is kept in this
        // field because addWeakObserver holds it weakly; without this strong reference it could be
        // collected and updates would stop.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("AGENDA_TYPE_TABLE") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // Any change to AGENDA_TYPE_TABLE marks the data stale, and the next compute re-runs
              // the caller's query; changes to other tables the query reads do not trigger this.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_internalQuery);
        try {
          final List<AgendaTypeRT> _result = new ArrayList<AgendaTypeRT>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AgendaTypeRT _item;
            _item = __entityCursorConverter_comAlriraRoomTablesAgendaTypeRT(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    }.getLiveData();
  }

  /**
   * Each field is filled only when getColumnIndex finds its column, with -1 meaning absent. For
   * example, a query selecting only KEY_AT_TRACKNAME yields objects with just that field set and
   * the rest at their defaults.
   */
  private AgendaTypeRT __entityCursorConverter_comAlriraRoomTablesAgendaTypeRT(Cursor cursor) {
    final int _cursorIndexOfCONFERENCEID = cursor.getColumnIndex("CONFERENCE_ID");
    final int _cursorIndexOfID = cursor.getColumnIndex("__ID");
    final int _cursorIndexOfKEYSESSIONID = cursor.getColumnIndex("KEY_SESSIONID");
    final int _cursorIndexOfAGENDATYPEONE = cursor.getColumnIndex("AGENDATYPEONE");
    final int _cursorIndexOfSUBCONFID = cursor.getColumnIndex("AGENDATYPETWO");
    final int _cursorIndexOfAGENDATYPETHREE = cursor.getColumnIndex("AGENDATYPETHREE");
    final int _cursorIndexOfKEYATTRACKNAME = cursor.getColumnIndex("KEY_AT_TRACKNAME");
    final int _cursorIndexOfKEYATIMAGEURL = cursor.getColumnIndex("KEY_AT_IMAGEURL");
    final int _cursorIndexOfKEYATCOLORCODE = cursor.getColumnIndex("KEY_AT_COLORCODE");
    final AgendaTypeRT _res = new AgendaTypeRT();
    if (_cursorIndexOfCONFERENCEID != -1) {
      _res.CONFERENCE_ID = cursor.getString(_cursorIndexOfCONFERENCEID);
    }
    if (_cursorIndexOfID != -1) {
      _res.__ID = cursor.getInt(_cursorIndexOfID);
    }
    if (_cursorIndexOfKEYSESSIONID != -1) {
      _res.KEY_SESSIONID = cursor.getString(_cursorIndexOfKEYSESSIONID);
    }
    if (_cursorIndexOfAGENDATYPEONE != -1) {
      // Column AGENDATYPEONE goes into field SUBCONFID, the reverse of the bind used on insert.
      _res.SUBCONFID = cursor.getString(_cursorIndexOfAGENDATYPEONE);
    }
    if (_cursorIndexOfSUBCONFID != -1) {
      _res.AGENDATYPETWO = cursor.getString(_cursorIndexOfSUBCONFID);
    }
    if (_cursorIndexOfAGENDATYPETHREE != -1) {
      _res.AGENDATYPETHREE = cursor.getString(_cursorIndexOfAGENDATYPETHREE);
    }
    if (_cursorIndexOfKEYATTRACKNAME != -1) {
      _res.KEY_AT_TRACKNAME = cursor.getString(_cursorIndexOfKEYATTRACKNAME);
    }
    if (_cursorIndexOfKEYATIMAGEURL != -1) {
      _res.KEY_AT_IMAGEURL = cursor.getString(_cursorIndexOfKEYATIMAGEURL);
    }
    if (_cursorIndexOfKEYATCOLORCODE != -1) {
      _res.KEY_AT_COLORCODE = cursor.getString(_cursorIndexOfKEYATCOLORCODE);
    }
    return _res;
  }
}
