/*
 * Persists and queries QRCODE_INFO_TABLE rows as QRCodeInfoTableRT objects on one RoomDatabase. An
 * insert-or-replace adapter handles lists and single rows, and a pooled statement deletes by
 * conference; each write runs inside a transaction. getAllQRCodeInfos returns LiveData that
 * recomputes when the table changes, and getAllQRCodesCount runs a fixed count. The remaining
 * reads run a caller-built query and either map rows through one private converter or read only
 * the first column. The entity fields IS_SYNC and KEY_QR_ID are stored in the columns
 * QRCODEINFOONE and QRCODEINFOTWO, and the writer and both readers use that same pairing.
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

import com.alrira.Room.Tables.QRCodeInfoTableRT;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class QRCodeInfoDao_Impl implements QRCodeInfoDao {
  private final RoomDatabase __db;

  /**
   * Binds one QRCodeInfoTableRT per execution; insertAll and insertSingleObj both use it.
   */
  private final EntityInsertionAdapter __insertionAdapterOfQRCodeInfoTableRT;

  /**
   * Pooled DELETE-by-conference statement that must be acquired before use and released afterwards
   * so the compiled SQL can be reused.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteQRCodeTable;

  public QRCodeInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfQRCodeInfoTableRT = new EntityInsertionAdapter<QRCodeInfoTableRT>(__db) {
      @Override
      public String createQuery() {
        // The placeholder order is the contract with bind below, where position 4 feeds
        // QRCODEINFOONE and position 5 feeds QRCODEINFOTWO. nullif(?, 0) stores an __Id of 0 as
        // NULL, and OR REPLACE lets a clashing row overwrite the existing one.
        return "INSERT OR REPLACE INTO `QRCODE_INFO_TABLE`(`CONFERENCE_ID`,`__Id`,`KEY_API_ID`,`QRCODEINFOONE`,`QRCODEINFOTWO`,`QRCODEINFOTHREE`,`KEY_TITLE_TEXT`,`KEY_JSON_TEXT`) VALUES (?,nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QRCodeInfoTableRT value) {
        if (value.CONFERENCE_ID == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.CONFERENCE_ID);
        }
        stmt.bindLong(2, value.__Id);
        if (value.KEY_API_ID == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.KEY_API_ID);
        }
        // IS_SYNC is written to QRCODEINFOONE and KEY_QR_ID to QRCODEINFOTWO; both readers below
        // use the same columns, so changing the pairing means changing all three places.
        if (value.IS_SYNC == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.IS_SYNC);
        }
        if (value.KEY_QR_ID == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.KEY_QR_ID);
        }
        if (value.QRCODEINFOTHREE == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.QRCODEINFOTHREE);
        }
        if (value.KEY_TITLE_TEXT == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.KEY_TITLE_TEXT);
        }
        if (value.KEY_JSON_TEXT == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.KEY_JSON_TEXT);
        }
      }
    };
    this.__preparedStmtOfDeleteQRCodeTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM QRCODE_INFO_TABLE where CONFERENCE_ID=?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(List<QRCodeInfoTableRT> list) {
    // The whole list is one transaction: a throwing insert skips setTransactionSuccessful, so
    // endTransaction rolls back every row of the batch.
    __db.beginTransaction();
    try {
      __insertionAdapterOfQRCodeInfoTableRT.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertSingleObj(QRCodeInfoTableRT list) {
    __db.beginTransaction();
    try {
      // insertAndReturnId gives the row id of the written row; the finally block commits before
      // the value reaches the caller.
      long _result = __insertionAdapterOfQRCodeInfoTableRT.insertAndReturnId(list);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteQRCodeTable(String confId) {
    // Released in finally after endTransaction, so the statement returns to the pool even if the
    // delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteQRCodeTable.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null confId binds NULL, which CONFERENCE_ID= never matches, so no rows are deleted.
      if (confId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, confId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteQRCodeTable.release(_stmt);
    }
  }

  @Override
  public LiveData<List<QRCodeInfoTableRT>> getAllQRCodeInfos(String confId) {
    final String _sql = "SELECT * FROM QRCODE_INFO_TABLE where CONFERENCE_ID = ? ";
    // The argument is bound once and reused for every recompute, so the LiveData always follows
    // the confId given when it was created.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (confId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, confId);
    }
    // compute runs on the database's query executor rather than on the caller's thread, and each
    // result is delivered through the returned LiveData.
    return new ComputableLiveData<List<QRCodeInfoTableRT>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<QRCodeInfoTableRT> compute() {
        // The observer is created and registered only on the first compute, and later runs reuse
        // it; it is added as a weak observer, so the tracker alone does not keep it alive.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("QRCODE_INFO_TABLE") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // Any write to QRCODE_INFO_TABLE triggers a recompute; for example, an insert for
              // another conference also re-reads this conference's rows.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // getColumnIndexOrThrow throws if SELECT * lacks one of these columns, whereas the
          // private converter below skips missing columns.
          final int _cursorIndexOfCONFERENCEID = _cursor.getColumnIndexOrThrow("CONFERENCE_ID");
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("__Id");
          final int _cursorIndexOfKEYAPIID = _cursor.getColumnIndexOrThrow("KEY_API_ID");
          final int _cursorIndexOfQRCODEINFOONE = _cursor.getColumnIndexOrThrow("QRCODEINFOONE");
          final int _cursorIndexOfQRCODEINFOTWO = _cursor.getColumnIndexOrThrow("QRCODEINFOTWO");
          final int _cursorIndexOfQRCODEINFOTHREE = _cursor.getColumnIndexOrThrow("QRCODEINFOTHREE");
          final int _cursorIndexOfKEYTITLETEXT = _cursor.getColumnIndexOrThrow("KEY_TITLE_TEXT");
          final int _cursorIndexOfKEYJSONTEXT = _cursor.getColumnIndexOrThrow("KEY_JSON_TEXT");
          final List<QRCodeInfoTableRT> _result = new ArrayList<QRCodeInfoTableRT>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final QRCodeInfoTableRT _item;
            _item = new QRCodeInfoTableRT();
            final String _tmpCONFERENCE_ID;
            _tmpCONFERENCE_ID = _cursor.getString(_cursorIndexOfCONFERENCEID);
            _item.CONFERENCE_ID = _tmpCONFERENCE_ID;
            // getInt returns 0 for a NULL __Id; SQL NULL in the String columns becomes null.
            _item.__Id = _cursor.getInt(_cursorIndexOfId);
            final String _tmpKEY_API_ID;
            _tmpKEY_API_ID = _cursor.getString(_cursorIndexOfKEYAPIID);
            _item.KEY_API_ID = _tmpKEY_API_ID;
            final String _tmpIS_SYNC;
            // QRCODEINFOONE fills IS_SYNC and QRCODEINFOTWO fills KEY_QR_ID, matching how bind
            // writes them.
            _tmpIS_SYNC = _cursor.getString(_cursorIndexOfQRCODEINFOONE);
            _item.IS_SYNC = _tmpIS_SYNC;
            final String _tmpKEY_QR_ID;
            _tmpKEY_QR_ID = _cursor.getString(_cursorIndexOfQRCODEINFOTWO);
            _item.KEY_QR_ID = _tmpKEY_QR_ID;
            final String _tmpQRCODEINFOTHREE;
            _tmpQRCODEINFOTHREE = _cursor.getString(_cursorIndexOfQRCODEINFOTHREE);
            _item.QRCODEINFOTHREE = _tmpQRCODEINFOTHREE;
            final String _tmpKEY_TITLE_TEXT;
            _tmpKEY_TITLE_TEXT = _cursor.getString(_cursorIndexOfKEYTITLETEXT);
            _item.KEY_TITLE_TEXT = _tmpKEY_TITLE_TEXT;
            final String _tmpKEY_JSON_TEXT;
            _tmpKEY_JSON_TEXT = _cursor.getString(_cursorIndexOfKEYJSONTEXT);
            _item.KEY_JSON_TEXT = _tmpKEY_JSON_TEXT;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query goes back only when this object is finalized, because every recompute
        // needs it still bound.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public int getAllQRCodesCount(String confId) {
    // COUNT returns one row, so the fallback of 0 applies only to an empty cursor; the cursor and
    // the statement are both released in finally.
    final String _sql = "SELECT COUNT(__Id) FROM QRCODE_INFO_TABLE  where CONFERENCE_ID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (confId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, confId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<QRCodeInfoTableRT> getAllNotSycnedQrCodes(SupportSQLiteQuery query) {
    // Rows come from whatever SQL the caller built; because the converter skips missing columns,
    // the query may select only some of them.
    final Cursor _cursor = __db.query(query);
    try {
      final List<QRCodeInfoTableRT> _result = new ArrayList<QRCodeInfoTableRT>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final QRCodeInfoTableRT _item = __entityCursorConverter_comAlriraRoomTablesQRCodeInfoTableRT(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public long deleteQRCodeById(SupportSQLiteQuery query) {
    // Returns the first column of the first row as a long, or 0 when there are no rows; the
    // caller's SQL decides what that value means.
    final Cursor _cursor = __db.query(query);
    try {
      final long _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public boolean isAPIAlreadyExists(SupportSQLiteQuery query) {
    final Cursor _cursor = __db.query(query);
    try {
      final boolean _result;
      // True when the first column of the first row is nonzero; for example, a COUNT of 3 gives
      // true and 0 gives false, and no rows also gives false.
      if(_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public List<QRCodeInfoTableRT> isQrcodeExist(SupportSQLiteQuery query) {
    final Cursor _cursor = __db.query(query);
    try {
      final List<QRCodeInfoTableRT> _result = new ArrayList<QRCodeInfoTableRT>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final QRCodeInfoTableRT _item = __entityCursorConverter_comAlriraRoomTablesQRCodeInfoTableRT(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public List<QRCodeInfoTableRT> updateISSYNCAllrows(SupportSQLiteQuery query) {
    // Like the other list readers, it returns the rows the caller's query selects.
    final Cursor _cursor = __db.query(query);
    try {
      final List<QRCodeInfoTableRT> _result = new ArrayList<QRCodeInfoTableRT>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final QRCodeInfoTableRT _item = __entityCursorConverter_comAlriraRoomTablesQRCodeInfoTableRT(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public List<QRCodeInfoTableRT> isQrcodeExistWithJSon(SupportSQLiteQuery query) {
    final Cursor _cursor = __db.query(query);
    try {
      final List<QRCodeInfoTableRT> _result = new ArrayList<QRCodeInfoTableRT>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final QRCodeInfoTableRT _item = __entityCursorConverter_comAlriraRoomTablesQRCodeInfoTableRT(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public List<QRCodeInfoTableRT> isQrcodeExistById(SupportSQLiteQuery query) {
    final Cursor _cursor = __db.query(query);
    try {
      final List<QRCodeInfoTableRT> _result = new ArrayList<QRCodeInfoTableRT>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final QRCodeInfoTableRT _item = __entityCursorConverter_comAlriraRoomTablesQRCodeInfoTableRT(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  private QRCodeInfoTableRT __entityCursorConverter_comAlriraRoomTablesQRCodeInfoTableRT(
      Cursor cursor) {
    // A -1 index means the query did not select that column, and the field keeps what a new
    // QRCodeInfoTableRT holds.
    final int _cursorIndexOfCONFERENCEID = cursor.getColumnIndex("CONFERENCE_ID");
    final int _cursorIndexOfId = cursor.getColumnIndex("__Id");
    final int _cursorIndexOfKEYAPIID = cursor.getColumnIndex("KEY_API_ID");
    final int _cursorIndexOfQRCODEINFOONE = cursor.getColumnIndex("QRCODEINFOONE");
    final int _cursorIndexOfQRCODEINFOTWO = cursor.getColumnIndex("QRCODEINFOTWO");
    final int _cursorIndexOfQRCODEINFOTHREE = cursor.getColumnIndex("QRCODEINFOTHREE");
    final int _cursorIndexOfKEYTITLETEXT = cursor.getColumnIndex("KEY_TITLE_TEXT");
    final int _cursorIndexOfKEYJSONTEXT = cursor.getColumnIndex("KEY_JSON_TEXT");
    final QRCodeInfoTableRT _item;
    _item = new QRCodeInfoTableRT();
    final String _tmpCONFERENCE_ID;
    if (_cursorIndexOfCONFERENCEID != -1) {
      _tmpCONFERENCE_ID = cursor.getString(_cursorIndexOfCONFERENCEID);
      _item.CONFERENCE_ID = _tmpCONFERENCE_ID;
    }
    final int _tmp__Id;
    if (_cursorIndexOfId != -1) {
      _tmp__Id = cursor.getInt(_cursorIndexOfId);
      _item.__Id = _tmp__Id;
    }
    final String _tmpKEY_API_ID;
    if (_cursorIndexOfKEYAPIID != -1) {
      _tmpKEY_API_ID = cursor.getString(_cursorIndexOfKEYAPIID);
      _item.KEY_API_ID = _tmpKEY_API_ID;
    }
    final String _tmpIS_SYNC;
    if (_cursorIndexOfQRCODEINFOONE != -1) {
      _tmpIS_SYNC = cursor.getString(_cursorIndexOfQRCODEINFOONE);
      _item.IS_SYNC = _tmpIS_SYNC;
    }
    final String _tmpKEY_QR_ID;
    if (_cursorIndexOfQRCODEINFOTWO != -1) {
      _tmpKEY_QR_ID = cursor.getString(_cursorIndexOfQRCODEINFOTWO);
      _item.KEY_QR_ID = _tmpKEY_QR_ID;
    }
    final String _tmpQRCODEINFOTHREE;
    if (_cursorIndexOfQRCODEINFOTHREE != -1) {
      _tmpQRCODEINFOTHREE = cursor.getString(_cursorIndexOfQRCODEINFOTHREE);
      _item.QRCODEINFOTHREE = _tmpQRCODEINFOTHREE;
    }
    final String _tmpKEY_TITLE_TEXT;
    if (_cursorIndexOfKEYTITLETEXT != -1) {
      _tmpKEY_TITLE_TEXT = cursor.getString(_cursorIndexOfKEYTITLETEXT);
      _item.KEY_TITLE_TEXT = _tmpKEY_TITLE_TEXT;
    }
    final String _tmpKEY_JSON_TEXT;
    if (_cursorIndexOfKEYJSONTEXT != -1) {
      _tmpKEY_JSON_TEXT = cursor.getString(_cursorIndexOfKEYJSONTEXT);
      _item.KEY_JSON_TEXT = _tmpKEY_JSON_TEXT;
    }
    return _item;
  }
}
