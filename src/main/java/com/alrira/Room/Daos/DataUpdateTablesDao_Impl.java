/*
 * Persists and reads DataUpdateTableRT rows in DATAUPDATETABLE through the RoomDatabase given to
 * the constructor. The constructor also builds the shared insert adapter and the
 * delete-by-conference statement. The list insert, the single-object insert and the delete each
 * run in their own transaction. The three read methods run a query the caller builds and turn rows
 * into entities through one shared converter that tolerates missing columns.
 */
package com.alrira.Room.Daos;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alrira.Room.Tables.DataUpdateTableRT;

import java.util.ArrayList;
import java.util.List;

public final class DataUpdateTablesDao_Impl implements DataUpdateTablesDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfDataUpdateTableRT;

  private final SharedSQLiteStatement __preparedStmtOfDeleteDataUpdateTables;

  public DataUpdateTablesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDataUpdateTableRT = new EntityInsertionAdapter<DataUpdateTableRT>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE deletes and rewrites any row that clashes on a key, and nullif(?, 0)
        // stores NULL instead of an id__ of 0.
        return "INSERT OR REPLACE INTO `DATAUPDATETABLE`(`CONFERENCE_ID`,`id__`,`KEY_TAB_NAME`,`DATAUPDATESTABLEONE`,`DATAUPDATESTABLETWO`,`DATAUPDATESTABLETHREE`,`KEY_LAST_UPDATE`,`KEY_IS_UPDATED`) VALUES (?,nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DataUpdateTableRT value) {
        // Bind positions 1 to 8 follow the column order in the query text above, and null strings
        // are bound as SQL NULL.
        if (value.CONFERENCE_ID == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.CONFERENCE_ID);
        }
        stmt.bindLong(2, value.id__);
        if (value.KEY_TAB_NAME == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.KEY_TAB_NAME);
        }
        // The DataUpdatesTable field is written to column DATAUPDATESTABLEONE at position 4. The
        // converter reads it back from that same column, so the two must change together.
        if (value.DataUpdatesTable == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.DataUpdatesTable);
        }
        if (value.DATAUPDATESTABLETWO == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.DATAUPDATESTABLETWO);
        }
        if (value.DATAUPDATESTABLETHREE == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.DATAUPDATESTABLETHREE);
        }
        if (value.KEY_LAST_UPDATE == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.KEY_LAST_UPDATE);
        }
        if (value.KEY_IS_UPDATED == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.KEY_IS_UPDATED);
        }
      }
    };
    this.__preparedStmtOfDeleteDataUpdateTables = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM DATAUPDATETABLE where CONFERENCE_ID=?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(List<DataUpdateTableRT> singleObj) {
    // One transaction covers the whole list: if any row fails, setTransactionSuccessful is skipped
    // and endTransaction undoes all of the rows.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDataUpdateTableRT.insert(singleObj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertSingleObj(DataUpdateTableRT singleObj) {
    __db.beginTransaction();
    try {
      // Returns the row id that the insert reports. The value is captured before the commit and
      // returned after endTransaction runs in finally.
      long _result = __insertionAdapterOfDataUpdateTableRT.insertAndReturnId(singleObj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteDataUpdateTables(String con_id) {
    // The statement is released in finally after the transaction ends, even on failure, so it can
    // be reused. A null con_id is bound as NULL and matches no rows.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDataUpdateTables.acquire();
    __db.beginTransaction();
    try {
      if (con_id == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, con_id);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteDataUpdateTables.release(_stmt);
    }
  }

  @Override
  public List<DataUpdateTableRT> getAllDataUpdateTables(SupportSQLiteQuery query) {
    final Cursor _cursor = __db.query(query);
    try {
      final List<DataUpdateTableRT> _result = new ArrayList<DataUpdateTableRT>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DataUpdateTableRT _item;
        _item = __entityCursorConverter_comAlriraRoomTablesDataUpdateTableRT(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public int updateSingleObj(SupportSQLiteQuery query) {
    // Returns the integer in the first column of the first result row, or 0 when the query yields
    // no rows; the cursor is closed either way.
    final Cursor _cursor = __db.query(query);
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
    }
  }

  @Override
  public DataUpdateTableRT getTableByTabName(SupportSQLiteQuery query) {
    final Cursor _cursor = __db.query(query);
    try {
      final DataUpdateTableRT _result;
      // Only the first row is converted, and null is returned when the query matches nothing.
      if (_cursor.moveToFirst()) {
        _result = __entityCursorConverter_comAlriraRoomTablesDataUpdateTableRT(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * Fields whose column is missing from the result (index -1) keep the defaults of a new
   * DataUpdateTableRT, so a query may select only some of the columns.
   */
  private DataUpdateTableRT __entityCursorConverter_comAlriraRoomTablesDataUpdateTableRT(
      Cursor cursor) {
    final int cursorIndexOfCONFERENCEID = cursor.getColumnIndex("CONFERENCE_ID");
    final int cursorIndexOfId = cursor.getColumnIndex("id__");
    final int cursorIndexOfKEYTABNAME = cursor.getColumnIndex("KEY_TAB_NAME");
    final int cursorIndexOfDataUpdatesTable = cursor.getColumnIndex("DATAUPDATESTABLEONE");
    final int cursorIndexOfDATAUPDATESTABLETWO = cursor.getColumnIndex("DATAUPDATESTABLETWO");
    final int cursorIndexOfDATAUPDATESTABLETHREE = cursor.getColumnIndex("DATAUPDATESTABLETHREE");
    final int cursorIndexOfKEYLASTUPDATE = cursor.getColumnIndex("KEY_LAST_UPDATE");
    final int cursorIndexOfKEYISUPDATED = cursor.getColumnIndex("KEY_IS_UPDATED");
    final DataUpdateTableRT result = new DataUpdateTableRT();
    if (cursorIndexOfCONFERENCEID != -1) {
      result.CONFERENCE_ID = cursor.getString(cursorIndexOfCONFERENCEID);
    }
    if (cursorIndexOfId != -1) {
      result.id__ = cursor.getInt(cursorIndexOfId);
    }
    if (cursorIndexOfKEYTABNAME != -1) {
      result.KEY_TAB_NAME = cursor.getString(cursorIndexOfKEYTABNAME);
    }
    if (cursorIndexOfDataUpdatesTable != -1) {
      result.DataUpdatesTable = cursor.getString(cursorIndexOfDataUpdatesTable);
    }
    if (cursorIndexOfDATAUPDATESTABLETWO != -1) {
      result.DATAUPDATESTABLETWO = cursor.getString(cursorIndexOfDATAUPDATESTABLETWO);
    }
    if (cursorIndexOfDATAUPDATESTABLETHREE != -1) {
      result.DATAUPDATESTABLETHREE = cursor.getString(cursorIndexOfDATAUPDATESTABLETHREE);
    }
    if (cursorIndexOfKEYLASTUPDATE != -1) {
      result.KEY_LAST_UPDATE = cursor.getString(cursorIndexOfKEYLASTUPDATE);
    }
    if (cursorIndexOfKEYISUPDATED != -1) {
      result.KEY_IS_UPDATED = cursor.getString(cursorIndexOfKEYISUPDATED);
    }
    return result;
  }
}
