/*
 * Persists and reads presentation rows of AGENDA_PRESENTATIONS_TABLE through one RoomDatabase
 * handle. The constructor builds an insertion adapter that binds each entity's eight fields into
 * an INSERT OR REPLACE, plus a shared DELETE keyed on conference id. insertAll and
 * deleteAgendaPresentationsTable each wrap their work in a transaction. getAllAgendaPresentations
 * reads the whole table with a fixed query and strict column lookup. getPresentationsBySessionId
 * runs a caller-built query, converts rows with a lenient helper that skips absent columns, and
 * re-runs whenever the table changes.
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

import com.alrira.Room.Tables.AgendaPresentationsRT;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AgendaPresentationsDao_Impl implements AgendaPresentationsDao {
  private final RoomDatabase __db;

  // Created once in the constructor and reused by insertAll for every entity in the list.
  private final EntityInsertionAdapter __insertionAdapterOfAgendaPresentationsRT;

  // Pooled DELETE statement: each use must acquire it and then release it, so the compiled
  // statement can be handed out again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAgendaPresentationsTable;

  public AgendaPresentationsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAgendaPresentationsRT = new EntityInsertionAdapter<AgendaPresentationsRT>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE lets a row that clashes with an existing key overwrite it rather than abort
        // the insert; nullif writes a bound __ID of 0 as NULL instead of 0.
        return "INSERT OR REPLACE INTO `AGENDA_PRESENTATIONS_TABLE`(`CONFERENCE_ID`,`__ID`,`KEY_SESSIONID`,`KEY_FILE_NAME`,`AGENDAPRESENTATIONSONE`,`AGENDAPRESENTATIONSTWO`,`AGENDAPRESENTATIONSTHREE`,`KEY_FILE_PATH`) VALUES (?,nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AgendaPresentationsRT value) {
        // Binding positions 1 to 8 must match the column order in createQuery; each String field
        // is bound as NULL when it is null.
        if (value.CONFERENCE_ID == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.CONFERENCE_ID);
        }
        // __ID has no null check; an id of 0 becomes NULL through nullif in the SQL.
        stmt.bindLong(2, value.__ID);
        if (value.KEY_SESSIONID == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.KEY_SESSIONID);
        }
        if (value.KEY_FILE_NAME == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.KEY_FILE_NAME);
        }
        if (value.AGENDAPRESENTATIONSONE == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.AGENDAPRESENTATIONSONE);
        }
        if (value.AGENDAPRESENTATIONSTWO == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.AGENDAPRESENTATIONSTWO);
        }
        if (value.AGENDAPRESENTATIONSTHREE == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.AGENDAPRESENTATIONSTHREE);
        }
        if (value.KEY_FILE_PATH == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.KEY_FILE_PATH);
        }
      }
    };
    this.__preparedStmtOfDeleteAgendaPresentationsTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM AGENDA_PRESENTATIONS_TABLE where CONFERENCE_ID=?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(List<AgendaPresentationsRT> list) {
    // The whole list shares one transaction: a failure on any entity skips
    // setTransactionSuccessful, so endTransaction undoes the rows this call already inserted.
    __db.beginTransaction();
    try {
      __insertionAdapterOfAgendaPresentationsRT.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAgendaPresentationsTable(String CONF_ID) {
    // The statement is acquired before the transaction begins and released in finally after it
    // ends, so it goes back to the pool even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAgendaPresentationsTable.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null id binds NULL, and since CONFERENCE_ID=NULL never matches in SQL, nothing is
      // deleted.
      if (CONF_ID == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, CONF_ID);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAgendaPresentationsTable.release(_stmt);
    }
  }

  @Override
  public List<AgendaPresentationsRT> getAllAgendaPresentations() {
    final String _sql = "SELECT * FROM AGENDA_PRESENTATIONS_TABLE ";
    // Pooled query object with zero bind arguments; it is released in finally together with the
    // cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Indexes are resolved once before the loop rather than per row; getColumnIndexOrThrow
      // throws IllegalArgumentException if a column is missing, which with SELECT * happens only
      // if the table lacks one of these eight columns.
      final int _cursorIndexOfCONFERENCEID = _cursor.getColumnIndexOrThrow("CONFERENCE_ID");
      final int _cursorIndexOfCONFIDID = _cursor.getColumnIndexOrThrow("__ID");
      final int _cursorIndexOfKEYSESSIONID = _cursor.getColumnIndexOrThrow("KEY_SESSIONID");
      final int _cursorIndexOfKEYFILENAME = _cursor.getColumnIndexOrThrow("KEY_FILE_NAME");
      final int _cursorIndexOfAGENDAPRESENTATIONSONE = _cursor.getColumnIndexOrThrow("AGENDAPRESENTATIONSONE");
      final int _cursorIndexOfAGENDAPRESENTATIONSTWO = _cursor.getColumnIndexOrThrow("AGENDAPRESENTATIONSTWO");
      final int _cursorIndexOfAGENDAPRESENTATIONSTHREE = _cursor.getColumnIndexOrThrow("AGENDAPRESENTATIONSTHREE");
      final int _cursorIndexOfKEYFILEPATH = _cursor.getColumnIndexOrThrow("KEY_FILE_PATH");
      // The list is sized from the row count, so an empty table gives an empty list.
      final List<AgendaPresentationsRT> _result = new ArrayList<AgendaPresentationsRT>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AgendaPresentationsRT _item;
        _item = new AgendaPresentationsRT();
        _item.CONFERENCE_ID = _cursor.getString(_cursorIndexOfCONFERENCEID);
        _item.__ID = _cursor.getInt(_cursorIndexOfCONFIDID);
        _item.KEY_SESSIONID = _cursor.getString(_cursorIndexOfKEYSESSIONID);
        _item.KEY_FILE_NAME = _cursor.getString(_cursorIndexOfKEYFILENAME);
        _item.AGENDAPRESENTATIONSONE = _cursor.getString(_cursorIndexOfAGENDAPRESENTATIONSONE);
        _item.AGENDAPRESENTATIONSTWO = _cursor.getString(_cursorIndexOfAGENDAPRESENTATIONSTWO);
        _item.AGENDAPRESENTATIONSTHREE = _cursor.getString(_cursorIndexOfAGENDAPRESENTATIONSTHREE);
        _item.KEY_FILE_PATH = _cursor.getString(_cursorIndexOfKEYFILEPATH);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<AgendaPresentationsRT>> getPresentationsBySessionId(
      SupportSQLiteQuery optionsQuery) {
    // compute() runs on the database's query executor, and each result is delivered to the
    // returned LiveData.
    return new ComputableLiveData<List<AgendaPresentationsRT>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<AgendaPresentationsRT> compute() {
        // The observer is made on the first compute only and registered weakly, so this field is
        // what keeps it from being collected while the LiveData is in use.
        if (_observer == null) {
          // Only AGENDA_PRESENTATIONS_TABLE is watched: a change there calls invalidate() and
          // compute() runs again, while changes to other tables the caller's query may join do not
          // trigger a refresh.
          _observer = new InvalidationTracker.Observer("AGENDA_PRESENTATIONS_TABLE") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // The caller's query runs as given; the cursor is closed in finally even if conversion
        // fails.
        final Cursor _cursor = __db.query(optionsQuery);
        try {
          final List<AgendaPresentationsRT> _result = new ArrayList<AgendaPresentationsRT>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final AgendaPresentationsRT _item;
            _item = __convertAgendaPresentationsRT(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    }.getLiveData();
  }

  // Unlike the fixed-query read, columns are looked up with getColumnIndex, which yields -1 when
  // the caller's query did not select that column; the matching field is then left at its default.
  // Example: a query selecting only KEY_SESSIONID and KEY_FILE_PATH returns items with only those
  // two fields set.
  private AgendaPresentationsRT __convertAgendaPresentationsRT(Cursor cursor) {
    final int _cursorIndexOfCONFERENCEID = cursor.getColumnIndex("CONFERENCE_ID");
    final int _cursorIndexOfCONFIDID = cursor.getColumnIndex("__ID");
    final int _cursorIndexOfKEYSESSIONID = cursor.getColumnIndex("KEY_SESSIONID");
    final int _cursorIndexOfKEYFILENAME = cursor.getColumnIndex("KEY_FILE_NAME");
    final int _cursorIndexOfAGENDAPRESENTATIONSONE = cursor.getColumnIndex("AGENDAPRESENTATIONSONE");
    final int _cursorIndexOfAGENDAPRESENTATIONSTWO = cursor.getColumnIndex("AGENDAPRESENTATIONSTWO");
    final int _cursorIndexOfAGENDAPRESENTATIONSTHREE = cursor.getColumnIndex("AGENDAPRESENTATIONSTHREE");
    final int _cursorIndexOfKEYFILEPATH = cursor.getColumnIndex("KEY_FILE_PATH");
    final AgendaPresentationsRT _item;
    _item = new AgendaPresentationsRT();
    if (_cursorIndexOfCONFERENCEID != -1) {
      _item.CONFERENCE_ID = cursor.getString(_cursorIndexOfCONFERENCEID);
    }
    if (_cursorIndexOfCONFIDID != -1) {
      _item.__ID = cursor.getInt(_cursorIndexOfCONFIDID);
    }
    if (_cursorIndexOfKEYSESSIONID != -1) {
      _item.KEY_SESSIONID = cursor.getString(_cursorIndexOfKEYSESSIONID);
    }
    if (_cursorIndexOfKEYFILENAME != -1) {
      _item.KEY_FILE_NAME = cursor.getString(_cursorIndexOfKEYFILENAME);
    }
    if (_cursorIndexOfAGENDAPRESENTATIONSONE != -1) {
      _item.AGENDAPRESENTATIONSONE = cursor.getString(_cursorIndexOfAGENDAPRESENTATIONSONE);
    }
    if (_cursorIndexOfAGENDAPRESENTATIONSTWO != -1) {
      _item.AGENDAPRESENTATIONSTWO = cursor.getString(_cursorIndexOfAGENDAPRESENTATIONSTWO);
    }
    if (_cursorIndexOfAGENDAPRESENTATIONSTHREE != -1) {
      _item.AGENDAPRESENTATIONSTHREE = cursor.getString(_cursorIndexOfAGENDAPRESENTATIONSTHREE);
    }
    if (_cursorIndexOfKEYFILEPATH != -1) {
      _item.KEY_FILE_PATH = cursor.getString(_cursorIndexOfKEYFILEPATH);
    }
    return _item;
  }
}
