/*
 * Implements the announcement DAO on a RoomDatabase. A reusable insert adapter and a shared delete
 * statement are built in the constructor, and insertAll and the delete run them inside
 * transactions. getAllAnouncements runs the caller's query and maps every row through a private
 * converter that finds columns by name. The column names and order in the insert SQL, its bind
 * indices and the converter must stay in line with ANOUNCEMENT_TABLE.
 */
package com.alrira.Room.Daos;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alrira.Room.Tables.AnouncementRT;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class AnouncementDao_Impl implements AnouncementDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfAnouncementRT;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAnouncementsTable;

  public AnouncementDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAnouncementRT = new EntityInsertionAdapter<AnouncementRT>(__db) {
      @Override
      public String createQuery() {
        // An existing row with the same key is replaced rather than rejected. An id__ of 0 is
        // written as NULL through nullif, which leaves the database to supply the id if the column
        // is an integer primary key.
        return "INSERT OR REPLACE INTO `ANOUNCEMENT_TABLE`(`CONFERENCE_ID`,`id__`,`KEY_ANNOUNCEMENT_ID`,`ANOUNCEMENTSINFOONE`,`ANOUNCEMENTSINFOTWO`,`ANOUNCEMENTSINFOTHREE`,`KEY_TITLE`,`KEY_DESC`,`KEY_CREATED_AT`) VALUES (?,nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AnouncementRT value) {
        if (value.CONFERENCE_ID == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.CONFERENCE_ID);
        }
        stmt.bindLong(2, value.id__);
        if (value.KEY_ANNOUNCEMENT_ID == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.KEY_ANNOUNCEMENT_ID);
        }
        if (value.ANOUNCEMENTSINFOONE == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.ANOUNCEMENTSINFOONE);
        }
        if (value.ANOUNCEMENTSINFOTWO == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.ANOUNCEMENTSINFOTWO);
        }
        if (value.ANOUNCEMENTSINFOTHREE == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.ANOUNCEMENTSINFOTHREE);
        }
        if (value.KEY_TITLE == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.KEY_TITLE);
        }
        if (value.KEY_DESC == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.KEY_DESC);
        }
        if (value.KEY_CREATED_AT == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.KEY_CREATED_AT);
        }
      }
    };
    this.__preparedStmtOfDeleteAnouncementsTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "DELETE FROM ANOUNCEMENT_TABLE where CONFERENCE_ID=?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(List<AnouncementRT> list) {
    // The list is inserted in one transaction, so a failure on any row also rolls back the rows
    // inserted before it.
    __db.beginTransaction();
    try {
      __insertionAdapterOfAnouncementRT.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAnouncementsTable(String confId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAnouncementsTable.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // Binding NULL makes the WHERE clause match nothing, because NULL never equals any value in
      // SQL.
      if (confId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, confId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction in the finally block, so the pooled statement is returned
      // even when the delete throws.
      __preparedStmtOfDeleteAnouncementsTable.release(_stmt);
    }
  }

  @Override
  public List<AnouncementRT> getAllAnouncements(SupportSQLiteQuery query) {
    // Returns an empty list, not null, when the query has no rows; the cursor is closed in the
    // finally block whatever happens.
    final Cursor _cursor = __db.query(query);
    try {
      final List<AnouncementRT> _result = new ArrayList<AnouncementRT>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AnouncementRT _item;
        _item = __entityCursorConverter_comAlriraRoomTablesAnouncementRT(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();

    }
  }

  private AnouncementRT __entityCursorConverter_comAlriraRoomTablesAnouncementRT(Cursor cursor) {
    final int _cursorIndexOfCONFERENCEID = cursor.getColumnIndex("CONFERENCE_ID");
    final int _cursorIndexOfId_ = cursor.getColumnIndex("id__");
    final int _cursorIndexOfKEYANNOUNCEMENTID = cursor.getColumnIndex("KEY_ANNOUNCEMENT_ID");
    final int _cursorIndexOfANOUNCEMENTSINFOONE = cursor.getColumnIndex("ANOUNCEMENTSINFOONE");
    final int _cursorIndexOfANOUNCEMENTSINFOTWO = cursor.getColumnIndex("ANOUNCEMENTSINFOTWO");
    final int _cursorIndexOfANOUNCEMENTSINFOTHREE = cursor.getColumnIndex("ANOUNCEMENTSINFOTHREE");
    final int _cursorIndexOfKEYTITLE = cursor.getColumnIndex("KEY_TITLE");
    final int _cursorIndexOfKEYDESC = cursor.getColumnIndex("KEY_DESC");
    final int _cursorIndexOfKEYCREATEDAT = cursor.getColumnIndex("KEY_CREATED_AT");
    final AnouncementRT _entity = new AnouncementRT();
    // A column missing from the query gives index -1 and leaves that field as constructed. For
    // example, a query that selects only KEY_TITLE and KEY_DESC gives entities whose id__ and
    // CONFERENCE_ID are not read from the row.
    if (_cursorIndexOfCONFERENCEID != -1) {
      _entity.CONFERENCE_ID = cursor.getString(_cursorIndexOfCONFERENCEID);
    }
    if (_cursorIndexOfId_ != -1) {
      _entity.id__ = cursor.getInt(_cursorIndexOfId_);
    }
    if (_cursorIndexOfKEYANNOUNCEMENTID != -1) {
      _entity.KEY_ANNOUNCEMENT_ID = cursor.getString(_cursorIndexOfKEYANNOUNCEMENTID);
    }
    if (_cursorIndexOfANOUNCEMENTSINFOONE != -1) {
      _entity.ANOUNCEMENTSINFOONE = cursor.getString(_cursorIndexOfANOUNCEMENTSINFOONE);
    }
    if (_cursorIndexOfANOUNCEMENTSINFOTWO != -1) {
      _entity.ANOUNCEMENTSINFOTWO = cursor.getString(_cursorIndexOfANOUNCEMENTSINFOTWO);
    }
    if (_cursorIndexOfANOUNCEMENTSINFOTHREE != -1) {
      _entity.ANOUNCEMENTSINFOTHREE = cursor.getString(_cursorIndexOfANOUNCEMENTSINFOTHREE);
    }
    if (_cursorIndexOfKEYTITLE != -1) {
      _entity.KEY_TITLE = cursor.getString(_cursorIndexOfKEYTITLE);
    }
    if (_cursorIndexOfKEYDESC != -1) {
      _entity.KEY_DESC = cursor.getString(_cursorIndexOfKEYDESC);
    }
    if (_cursorIndexOfKEYCREATEDAT != -1) {
      _entity.KEY_CREATED_AT = cursor.getString(_cursorIndexOfKEYCREATEDAT);
    }
    return _entity;
  }
}
