/*
 * Implements CountsDao by binding parameters by hand into Room statements on the RoomDatabase
 * given to the constructor. Each write runs in a transaction that commits only once
 * setTransactionSuccessful is reached, so a throwing statement is rolled back. The observable read
 * wraps a pooled query in ComputableLiveData, which recomputes whenever CountTable changes. The
 * blocking read runs once and then releases its pooled query.
 */
package com.alrira.db.dao;

import android.database.Cursor;

import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alrira.db.entities.CountEntity;

import java.util.Set;

public final class CountsDao_Impl implements CountsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CountEntity> __insertionAdapterOfCountEntity;

  /**
   * Pooled delete statement; each acquire must be matched by a release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteTheme;

  public CountsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The INSERT OR REPLACE is compiled once, and each CountEntity's fields are bound in column
    // order.
    this.__insertionAdapterOfCountEntity = new EntityInsertionAdapter<CountEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `CountTable`(`confId`,`personId`,`count`,`type`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CountEntity value) {
        stmt.bindLong(1, value.confId);
        // bindString is never given null; a null personId or type is stored as SQL NULL.
        if (value.personId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.personId);
        }
        stmt.bindLong(3, value.count);
        if (value.type == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.type);
        }
      }
    };
    this.__preparedStmtOfDeleteTheme = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM CountTable where confId=? AND personId=?";
        return _query;
      }
    };
  }

  @Override
  public long insertCount(CountEntity nextCount) {
    // If insertAndReturnId throws, setTransactionSuccessful is skipped and endTransaction rolls
    // the insert back.
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfCountEntity.insertAndReturnId(nextCount);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteTheme(int confId, String personId) {
    // The statement is acquired before the transaction and released in finally, so it returns to
    // the pool even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTheme.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, confId);
      _argIndex = 2;
      // A null personId makes the WHERE test personId=NULL, which is never true in SQL, so no row
      // is deleted.
      if (personId == null) {
        _stmt.bindNull(_argIndex); 
      } else {
        _stmt.bindString(_argIndex, personId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteTheme.release(_stmt);
    }
  }

  @Override
  public LiveData<Integer> getNotificationCount(int confId, String personId, String type) {
    final String _sql = "SELECT count FROM CountTable where confId=? AND personId=? AND type=?";
    // The query is not released after binding, because compute reruns it on every invalidation; it
    // is released only in finalize, once this wrapper is garbage-collected.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, confId);
    _argIndex = 2;
    if (personId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, personId);
    }
    _argIndex = 3;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    return new ComputableLiveData<Integer>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected Integer compute() {
        // The observer is created on the first compute and kept in this field because the tracker
        // holds it only weakly; without the field it could be collected and updates would stop.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("CountTable") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // Any change to CountTable, whatever its confId or type, marks the value stale, so
              // compute runs again on the query executor.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final Integer _result;
          // A missing row and a NULL count both yield null; for example, a confId with no row
          // emits null, not 0.
          if(_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getInt(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public int getNotificationOpenCount(int confId, String personId, String type) {
    final String _sql = "SELECT count FROM CountTable where confId=? AND personId=? AND type=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, confId);
    _argIndex = 2;
    if (personId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, personId);
    }
    _argIndex = 3;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // Unlike the LiveData read, a missing row gives 0 here rather than null.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      // The query is released only after the cursor is closed.
      _statement.release();
    }
  }
}
