/*
 * Persists and observes schedule entries in MYSCHEDULE_TABLE. Inserts go through one INSERT OR
 * REPLACE adapter. Two shared DELETE statements remove rows either by conference or by session id.
 * getScheduledIdsData wraps a bound query in LiveData that computes again after each change to the
 * table. Each write runs in its own transaction.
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

import com.alrira.Room.Tables.MyScheduleRT;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class MyScheduleDao_Impl implements MyScheduleDao {
  private final RoomDatabase db;

  private final EntityInsertionAdapter insertionAdapterOfMyScheduleRT;

  private final SharedSQLiteStatement preparedStmtOfDeleteMyScheduleTable;

  private final SharedSQLiteStatement preparedStmtOfRemoveMyschedule;

  public MyScheduleDao_Impl(RoomDatabase db) {
    this.db = db;
    this.insertionAdapterOfMyScheduleRT = new EntityInsertionAdapter<MyScheduleRT>(db) {
      @Override
      public String createQuery() {
        // An __ID of 0 is inserted as NULL through nullif; any other value is written as given,
        // and a key clash replaces the old row.
        return "INSERT OR REPLACE INTO `MYSCHEDULE_TABLE`(`CONFERENCE_ID`,`__ID`,`KEY_MY_SESSIONID`) VALUES (?,nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MyScheduleRT value) {
        if (value.CONFERENCE_ID == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.CONFERENCE_ID);
        }
        stmt.bindLong(2, value.__ID);
        if (value.KEY_MY_SESSIONID == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.KEY_MY_SESSIONID);
        }
      }
    };
    this.preparedStmtOfDeleteMyScheduleTable = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        String _query = "DELETE FROM MYSCHEDULE_TABLE where CONFERENCE_ID=?";
        return _query;
      }
    };
    // This delete filters only on KEY_MY_SESSIONID, so removeMyschedule removes that session id
    // from every conference.
    this.preparedStmtOfRemoveMyschedule = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        String _query = "DELETE FROM MYSCHEDULE_TABLE WHERE KEY_MY_SESSIONID = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(List<MyScheduleRT> list) {
    this.db.beginTransaction();
    try {
      insertionAdapterOfMyScheduleRT.insert(list);
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
    }
  }

  @Override
  public long insertSingleObj(MyScheduleRT myScheduleRT) {
    this.db.beginTransaction();
    try {
      // insertAndReturnId gives back the row id of the inserted row, and it is returned only after
      // the transaction is marked successful.
      long _result = insertionAdapterOfMyScheduleRT.insertAndReturnId(myScheduleRT);
      this.db.setTransactionSuccessful();
      return _result;
    } finally {
      this.db.endTransaction();
    }
  }

  @Override
  public void deleteMyScheduleTable(String conference_id) {
    final SupportSQLiteStatement _stmt = preparedStmtOfDeleteMyScheduleTable.acquire();
    this.db.beginTransaction();
    try {
      if (conference_id == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, conference_id);
      }
      _stmt.executeUpdateDelete();
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
      preparedStmtOfDeleteMyScheduleTable.release(_stmt);
    }
  }

  @Override
  public void removeMyschedule(String key_id) {
    final SupportSQLiteStatement _stmt = preparedStmtOfRemoveMyschedule.acquire();
    this.db.beginTransaction();
    try {
      if (key_id == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, key_id);
      }
      _stmt.executeUpdateDelete();
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
      preparedStmtOfRemoveMyschedule.release(_stmt);
    }
  }

  @Override
  public LiveData<List<String>> getScheduledIdsData(String conferenceid) {
    final String _sql = "SELECT KEY_MY_SESSIONID FROM MYSCHEDULE_TABLE WHERE MYSCHEDULE_TABLE.CONFERENCE_ID= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (conferenceid == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, conferenceid);
    }
    // compute runs on the database's query executor, not on the caller's thread.
    return new ComputableLiveData<List<String>>(db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<String> compute() {
        // The observer is created lazily on the first compute and then reused. It is added as a
        // weak observer, so it does not by itself keep this LiveData alive.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("MYSCHEDULE_TABLE") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // Any change to MYSCHEDULE_TABLE marks the data stale, and the next compute runs the
              // query again.
              invalidate();
            }
          };
          db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // The same bound statement is reused on each compute, so the conference id stays fixed for
        // the life of this LiveData.
        final Cursor _cursor = db.query(_statement);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _item;
            // A NULL session id is kept as a null entry, so the list length equals the row count.
            if (_cursor.isNull(0)) {
              _item = null;
            } else {
              _item = _cursor.getString(0);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled statement goes back only here, because every compute needs it.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public List<String> getAllKEY_MY_SESSIONID(SupportSQLiteQuery supportSQLiteQuery) {
    // Only column 0 of each row is read, and a NULL value there becomes a null entry.
    final Cursor _cursor = this.db.query(supportSQLiteQuery);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }
}
