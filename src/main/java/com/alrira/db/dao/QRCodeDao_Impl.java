/*
 * Stores and reads QRCodeBo rows in the QRCodeTable of a Room database. Writes go through a reused
 * insertion adapter, an update adapter and two reusable delete statements. Reads come back either
 * as LiveData lists or as a one-shot count. Every write runs in its own transaction on __db, and
 * that transaction is always ended in a finally block, so a throwing bind or statement rolls back
 * instead of leaving the transaction open. The two list queries bind their arguments once, then
 * re-run the same statement on the database's query executor whenever the invalidation tracker
 * reports a change to QRCodeTable.
 */
package com.alrira.db.dao;

import android.database.Cursor;

import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alrira.bo.QRCodeBo;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The adapter and statement fields are declared with raw types, so unchecked warnings from their
 * typed anonymous subclasses are silenced.
 */
@SuppressWarnings("unchecked")
public final class QRCodeDao_Impl implements QRCodeDao {
  /**
   * All adapters, statements, transactions, queries and invalidation observers in this class go
   * through this one database.
   */
  private final RoomDatabase __db;

  /**
   * One adapter serves both single and list inserts. Its SQL uses INSERT OR REPLACE, so a row that
   * conflicts with an existing key replaces it instead of failing.
   */
  private final EntityInsertionAdapter __insertionAdapterOfQRCodeBo;

  /**
   * Updates are matched on id and bind twelve placeholders: eleven SET values plus the WHERE id.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfQRCodeBo;

  /**
   * Deletes rows matching both a confId and an id, reusing one statement through acquire and
   * release.
   */
  private final SharedSQLiteStatement __deleteAllQRCodeByIdStatement;

  /**
   * Deletes every row carrying the given confId, regardless of person.
   */
  private final SharedSQLiteStatement __deleteAllQRCodesByConfIdStatement;

  /**
   * Nothing touches the database here; each adapter only holds its SQL and bind logic until a DAO
   * method uses it.
   */
  public QRCodeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfQRCodeBo = new EntityInsertionAdapter<QRCodeBo>(__db) {
      @Override
      public String createQuery() {
        // The column list order fixes placeholder indexes 1 to 11, and bind() below must fill them
        // in exactly that order.
        return "INSERT OR REPLACE INTO `QRCodeTable`(`id`,`title`,`qRCodeValue`,`personId`,`confId`,`companyName`,`creationMoment`,`personDetailsId`,`note`,`APIId`,`qrType`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QRCodeBo value) {
        // The id is bound as given, with no substitution for zero, so the caller's value decides
        // which existing row INSERT OR REPLACE overwrites.
        stmt.bindLong(1, value.getId());
        // Each nullable String column binds SQL NULL explicitly, because passing null to
        // bindString is not allowed.
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getQRCodeValue() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getQRCodeValue());
        }
        // These int columns come from primitive getters, so they are never NULL.
        stmt.bindLong(4, value.getPKPersonId());
        stmt.bindLong(5, value.getConferenceId());
        if (value.getCompanyName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCompanyName());
        }
        if (value.getCreationMoment() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCreationMoment());
        }
        stmt.bindLong(8, value.getPersonDetailsId());
        if (value.getNote() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getNote());
        }
        if (value.getAPIId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getAPIId());
        }
        if (value.getQRType() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getQRType());
        }
      }
    };
    this.__updateAdapterOfQRCodeBo = new EntityDeletionOrUpdateAdapter<QRCodeBo>(__db) {
      @Override
      public String createQuery() {
        // SET id and WHERE id both take getId(), so the row keeps its key. OR REPLACE means a
        // unique-constraint conflict deletes the other row instead of aborting.
        return "UPDATE OR REPLACE `QRCodeTable` SET `id` = ?,`title` = ?,`qRCodeValue` = ?,`personId` = ?,`confId` = ?,`companyName` = ?,`creationMoment` = ?,`personDetailsId` = ?,`note` = ?,`APIId` = ?,`qrType` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QRCodeBo value) {
        // Indexes 1 to 11 mirror the insert binding, so the same column order rule applies.
        stmt.bindLong(1, value.getId());
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getQRCodeValue() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getQRCodeValue());
        }
        stmt.bindLong(4, value.getPKPersonId());
        stmt.bindLong(5, value.getConferenceId());
        if (value.getCompanyName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCompanyName());
        }
        if (value.getCreationMoment() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCreationMoment());
        }
        stmt.bindLong(8, value.getPersonDetailsId());
        if (value.getNote() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getNote());
        }
        if (value.getAPIId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getAPIId());
        }
        if (value.getQRType() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getQRType());
        }
        // Index 12 is the WHERE placeholder. If no row has this id, nothing changes and no error
        // is raised.
        stmt.bindLong(12, value.getId());
      }
    };
    this.__deleteAllQRCodeByIdStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The placeholder order is confId first, then id, which is the reverse of the DAO method's
        // parameter order.
        final String _query = "DELETE FROM QRCodeTable where confId=? AND id=?";
        return _query;
      }
    };
    this.__deleteAllQRCodesByConfIdStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM QRCodeTable where confId=?";
        return _query;
      }
    };
  }

  /**
   * An exception from the insert propagates after endTransaction rolls the write back.
   */
  @Override
  public void insertQRCode(QRCodeBo model) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfQRCodeBo.insert(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAllQRCode(List<QRCodeBo> models) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfQRCodeBo.insert(models);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateQRCode(QRCodeBo model) {
    __db.beginTransaction();
    try {
      __updateAdapterOfQRCodeBo.handle(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllQRCodeById(int id, int confId) {
    // The shared statement is acquired before the transaction and released after it ends, in
    // finally, so it goes back for reuse even when execution throws.
    final SupportSQLiteStatement _stmt = __deleteAllQRCodeByIdStatement.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // Example: deleteAllQRCodeById(7, 3) binds 3 to index 1 and 7 to index 2, running DELETE …
      // where confId=3 AND id=7.
      _stmt.bindLong(_argIndex, confId);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, id);
      // The affected-row count is ignored, so deleting nothing is not reported.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __deleteAllQRCodeByIdStatement.release(_stmt);
    }
  }

  @Override
  public void deleteAllQRCodesByConfId(int confId) {
    // Same acquire, transaction and release order as the two-argument delete, with only confId
    // bound.
    final SupportSQLiteStatement _stmt = __deleteAllQRCodesByConfIdStatement.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, confId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __deleteAllQRCodesByConfIdStatement.release(_stmt);
    }
  }

  @Override
  public LiveData<List<QRCodeBo>> getAllQRCodes(int personId, int confId) {
    final String _sql = "SELECT * FROM QRCodeTable where personId=? AND confId=? ORDER BY creationMoment DESC, title";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, personId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, confId);
    return new ComputableLiveData<List<QRCodeBo>>(__db.getQueryExecutor()) {
      // The observer is created on the first compute, so registration happens on the executor
      // thread. It is registered weakly, so the tracker alone does not keep this LiveData alive.
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<QRCodeBo> compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("QRCodeTable") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // Any change to QRCodeTable schedules another compute, which re-reads the full
              // result.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Each compute opens a fresh cursor outside any transaction and closes it in finally, even
        // when mapping throws.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Columns are found by name because SELECT * order follows the table schema. A missing
          // column throws IllegalArgumentException.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfQRCodeValue = _cursor.getColumnIndexOrThrow("qRCodeValue");
          final int _cursorIndexOfPKPersonId = _cursor.getColumnIndexOrThrow("personId");
          final int _cursorIndexOfConfId = _cursor.getColumnIndexOrThrow("confId");
          final int _cursorIndexOfCompanyName = _cursor.getColumnIndexOrThrow("companyName");
          final int _cursorIndexOfCreationMoment = _cursor.getColumnIndexOrThrow("creationMoment");
          final int _cursorIndexOfPersonDetailsId = _cursor.getColumnIndexOrThrow("personDetailsId");
          final int _cursorIndexOfNote = _cursor.getColumnIndexOrThrow("note");
          final int _cursorIndexOfAPIId = _cursor.getColumnIndexOrThrow("APIId");
          final int _cursorIndexOfQRType = _cursor.getColumnIndexOrThrow("qrType");
          // The list is presized to the row count. No matching rows yields an empty list, not
          // null.
          final List<QRCodeBo> _result = new ArrayList<QRCodeBo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final QRCodeBo _item;
            _item = new QRCodeBo();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
            final String _tmpQRCodeValue;
            _tmpQRCodeValue = _cursor.getString(_cursorIndexOfQRCodeValue);
            _item.setQRCodeValue(_tmpQRCodeValue);
            final int _tmpPKPersonId;
            _tmpPKPersonId = _cursor.getInt(_cursorIndexOfPKPersonId);
            _item.setPKPersonId(_tmpPKPersonId);
            final int _tmpConferenceId;
            _tmpConferenceId = _cursor.getInt(_cursorIndexOfConfId);
            _item.setConferenceId(_tmpConferenceId);
            final String _tmpCompanyName;
            _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
            _item.setCompanyName(_tmpCompanyName);
            final String _tmpCreationMoment;
            _tmpCreationMoment = _cursor.getString(_cursorIndexOfCreationMoment);
            _item.setCreationMoment(_tmpCreationMoment);
            final int _tmpPersonDetailsId;
            _tmpPersonDetailsId = _cursor.getInt(_cursorIndexOfPersonDetailsId);
            _item.setPersonDetailsId(_tmpPersonDetailsId);
            final String _tmpNote;
            _tmpNote = _cursor.getString(_cursorIndexOfNote);
            _item.setNote(_tmpNote);
            final String _tmpAPIId;
            _tmpAPIId = _cursor.getString(_cursorIndexOfAPIId);
            _item.setAPIId(_tmpAPIId);
            final String _tmpQRType;
            _tmpQRType = _cursor.getString(_cursorIndexOfQRType);
            _item.setQRType(_tmpQRType);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The bound statement is returned to Room's pool only when this object is finalized, so it
      // stays bound for as long as the LiveData lives.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public LiveData<List<QRCodeBo>> getAllQRCodes(int personId, int confId, String searchText) {
    // searchText goes to LIKE unchanged, with no wildcards added. For example, "abc" matches only
    // a whole value such as "abc" or "ABC", while "%abc%" matches it anywhere. A null searchText
    // binds NULL, which LIKE never matches, giving an empty list.
    final String _sql = "SELECT * FROM QRCodeTable where personId=? AND confId=?  AND qRCodeValue LIKE ? ORDER BY creationMoment DESC, title";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, personId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, confId);
    _argIndex = 3;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    return new ComputableLiveData<List<QRCodeBo>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      // Mapping, observer registration and cursor handling follow the unfiltered variant exactly.
      @Override
      protected List<QRCodeBo> compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("QRCodeTable") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfQRCodeValue = _cursor.getColumnIndexOrThrow("qRCodeValue");
          final int _cursorIndexOfPKPersonId = _cursor.getColumnIndexOrThrow("personId");
          final int _cursorIndexOfConfId = _cursor.getColumnIndexOrThrow("confId");
          final int _cursorIndexOfCompanyName = _cursor.getColumnIndexOrThrow("companyName");
          final int _cursorIndexOfCreationMoment = _cursor.getColumnIndexOrThrow("creationMoment");
          final int _cursorIndexOfPersonDetailsId = _cursor.getColumnIndexOrThrow("personDetailsId");
          final int _cursorIndexOfNote = _cursor.getColumnIndexOrThrow("note");
          final int _cursorIndexOfAPIId = _cursor.getColumnIndexOrThrow("APIId");
          final int _cursorIndexOfQRType = _cursor.getColumnIndexOrThrow("qrType");
          final List<QRCodeBo> _result = new ArrayList<QRCodeBo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final QRCodeBo _item;
            _item = new QRCodeBo();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
            final String _tmpQRCodeValue;
            _tmpQRCodeValue = _cursor.getString(_cursorIndexOfQRCodeValue);
            _item.setQRCodeValue(_tmpQRCodeValue);
            final int _tmpPKPersonId;
            _tmpPKPersonId = _cursor.getInt(_cursorIndexOfPKPersonId);
            _item.setPKPersonId(_tmpPKPersonId);
            final int _tmpConferenceId;
            _tmpConferenceId = _cursor.getInt(_cursorIndexOfConfId);
            _item.setConferenceId(_tmpConferenceId);
            final String _tmpCompanyName;
            _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
            _item.setCompanyName(_tmpCompanyName);
            final String _tmpCreationMoment;
            _tmpCreationMoment = _cursor.getString(_cursorIndexOfCreationMoment);
            _item.setCreationMoment(_tmpCreationMoment);
            final int _tmpPersonDetailsId;
            _tmpPersonDetailsId = _cursor.getInt(_cursorIndexOfPersonDetailsId);
            _item.setPersonDetailsId(_tmpPersonDetailsId);
            final String _tmpNote;
            _tmpNote = _cursor.getString(_cursorIndexOfNote);
            _item.setNote(_tmpNote);
            final String _tmpAPIId;
            _tmpAPIId = _cursor.getString(_cursorIndexOfAPIId);
            _item.setAPIId(_tmpAPIId);
            final String _tmpQRType;
            _tmpQRType = _cursor.getString(_cursorIndexOfQRType);
            _item.setQRType(_tmpQRType);
            _result.add(_item);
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
  public int getAllQRCodesCount(int personId, int confId) {
    // count(id) counts rows with a non-null id for this person and conference.
    final String _sql = "SELECT count(id) FROM QRCodeTable where personId=? AND confId=? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, personId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, confId);
    // Unlike the LiveData queries, this runs synchronously on the calling thread.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // An aggregate query always yields one row, so the zero fallback only covers an unexpected
      // empty cursor.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement is released right after the single read, since nothing re-runs it.
      _statement.release();
    }
  }
}
