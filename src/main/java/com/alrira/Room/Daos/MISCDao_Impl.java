/*
 * Stores and reads MISCRT rows in MISC_TABLE through one RoomDatabase handle. The constructor
 * compiles an insert adapter and a reusable delete statement once. insertAll and deleteMISCTable
 * each run inside their own transaction. getMISCSize runs a bound COUNT query. getAllMISCs and
 * getdataBykey run SQL that the caller builds and turn each result row into a MISCRT through
 * cursorToMISCRT.
 */
package com.alrira.Room.Daos;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alrira.Room.Tables.MISCRT;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class MISCDao_Impl implements MISCDao {
  private final RoomDatabase db;

  /**
   * Holds the compiled INSERT OR REPLACE and binds one MISCRT per execution; insertAll hands it
   * the whole list.
   */
  private final EntityInsertionAdapter insertionAdapterOfMISCRT;

  private final SharedSQLiteStatement preparedStmtOfDeleteMISCTable;

  public MISCDao_Impl(RoomDatabase db) {
    this.db = db;
    this.insertionAdapterOfMISCRT = new EntityInsertionAdapter<MISCRT>(db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) writes an id__ of 0 as SQL NULL and any other id__ unchanged. With OR
        // REPLACE, a row that clashes on a unique key is replaced instead of raising an error.
        return "INSERT OR REPLACE INTO `MISC_TABLE`(`CONFERENCE_ID`,`id__`,`KEY_MISC_KEY`,`MISCINFOONE`,`MISCINFOTWO`,`MISCINFOTHREE`,`KEY_MISC_TITLE`,`KEY_MISC_VALUE`,`KEY_TYPE`) VALUES (?,nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MISCRT value) {
        // Parameter positions follow the column list in createQuery. Position 4 is the MISCINFOONE
        // column, which carries the SUBCONFERENCEID field, and cursorToMISCRT reads that column
        // back into the same field.
        if (value.CONFERENCE_ID == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.CONFERENCE_ID);
        }
        stmt.bindLong(2, value.id__);
        if (value.KEY_MISC_KEY == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.KEY_MISC_KEY);
        }
        if (value.SUBCONFERENCEID == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.SUBCONFERENCEID);
        }
        if (value.MISCINFOTWO == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.MISCINFOTWO);
        }
        if (value.MISCINFOTHREE == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.MISCINFOTHREE);
        }
        if (value.KEY_MISC_TITLE == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.KEY_MISC_TITLE);
        }
        if (value.KEY_MISC_VALUE == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.KEY_MISC_VALUE);
        }
        if (value.KEY_TYPE == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.KEY_TYPE);
        }
      }
    };
    // One compiled DELETE is shared across calls. deleteMISCTable acquires it and must release it
    // so that the next call can reuse it.
    this.preparedStmtOfDeleteMISCTable = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        String _query = "DELETE FROM MISC_TABLE where CONFERENCE_ID=?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(List<MISCRT> misuinfo) {
    // endTransaction rolls back unless setTransactionSuccessful ran, so if one row's insert
    // throws, none of the list is kept.
    this.db.beginTransaction();
    try {
      insertionAdapterOfMISCRT.insert(misuinfo);
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
    }
  }

  @Override
  public void deleteMISCTable(String conference_id) {
    final SupportSQLiteStatement _stmt = preparedStmtOfDeleteMISCTable.acquire();
    this.db.beginTransaction();
    try {
      // Binding null gives CONFERENCE_ID=NULL, which SQL never treats as true, so a null id
      // deletes no rows.
      if (conference_id == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, conference_id);
      }
      _stmt.executeUpdateDelete();
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
      // The release sits in finally after the transaction ends, so the shared statement goes back
      // even when the delete throws.
      preparedStmtOfDeleteMISCTable.release(_stmt);
    }
  }

  @Override
  public int getMISCSize(String confernce_id) {
    // COUNT(*) yields exactly one row, so the else branch only guards an empty cursor. A null id
    // counts 0 because CONFERENCE_ID=NULL matches nothing.
    final String _sql = "SELECT COUNT(*) FROM MISC_TABLE where CONFERENCE_ID=? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (confernce_id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, confernce_id);
    }
    final Cursor _cursor = this.db.query(_statement);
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
  public List<MISCRT> getAllMISCs(SupportSQLiteQuery query) {
    // The caller's SQL decides which rows and columns come back. getCount only sizes the list up
    // front.
    final Cursor _cursor = this.db.query(query);
    try {
      final List<MISCRT> _result = new ArrayList<MISCRT>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MISCRT _item;
        _item = cursorToMISCRT(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public List<MISCRT> getdataBykey(SupportSQLiteQuery query) {
    final Cursor _cursor = this.db.query(query);
    try {
      final List<MISCRT> _result = new ArrayList<MISCRT>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MISCRT _item;
        _item = cursorToMISCRT(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * Looks up each column by name on every row and copies only the columns the cursor has, since
   * getColumnIndex returns -1 for a missing one. For example, a query selecting just KEY_MISC_KEY
   * and KEY_MISC_VALUE yields items with those two fields set and every other field, id__
   * included, at its MISCRT default.
   */
  private MISCRT cursorToMISCRT(Cursor cursor) {
    final int _cursorIndexOfCONFERENCEID = cursor.getColumnIndex("CONFERENCE_ID");
    final int _cursorIndexOfId = cursor.getColumnIndex("id__");
    final int _cursorIndexOfKEYMISCKEY = cursor.getColumnIndex("KEY_MISC_KEY");
    final int _cursorIndexOfSUBCONFERENCEID = cursor.getColumnIndex("MISCINFOONE");
    final int _cursorIndexOfMISCINFOTWO = cursor.getColumnIndex("MISCINFOTWO");
    final int _cursorIndexOfMISCINFOTHREE = cursor.getColumnIndex("MISCINFOTHREE");
    final int _cursorIndexOfKEYMISCTITLE = cursor.getColumnIndex("KEY_MISC_TITLE");
    final int _cursorIndexOfKEYMISCVALUE = cursor.getColumnIndex("KEY_MISC_VALUE");
    final int _cursorIndexOfKEYTYPE = cursor.getColumnIndex("KEY_TYPE");
    final MISCRT _item;
    _item = new MISCRT();
    if (_cursorIndexOfCONFERENCEID != -1) {
      final String _tmp;
      _tmp = cursor.getString(_cursorIndexOfCONFERENCEID);
      _item.CONFERENCE_ID = _tmp;
    }
    if (_cursorIndexOfId != -1) {
      final int _tmp;
      _tmp = cursor.getInt(_cursorIndexOfId);
      _item.id__ = _tmp;
    }
    if (_cursorIndexOfKEYMISCKEY != -1) {
      final String _tmp;
      _tmp = cursor.getString(_cursorIndexOfKEYMISCKEY);
      _item.KEY_MISC_KEY = _tmp;
    }
    if (_cursorIndexOfSUBCONFERENCEID != -1) {
      final String _tmp;
      _tmp = cursor.getString(_cursorIndexOfSUBCONFERENCEID);
      _item.SUBCONFERENCEID = _tmp;
    }
    if (_cursorIndexOfMISCINFOTWO != -1) {
      final String _tmp;
      _tmp = cursor.getString(_cursorIndexOfMISCINFOTWO);
      _item.MISCINFOTWO = _tmp;
    }
    if (_cursorIndexOfMISCINFOTHREE != -1) {
      final String _tmp;
      _tmp = cursor.getString(_cursorIndexOfMISCINFOTHREE);
      _item.MISCINFOTHREE = _tmp;
    }
    if (_cursorIndexOfKEYMISCTITLE != -1) {
      final String _tmp;
      _tmp = cursor.getString(_cursorIndexOfKEYMISCTITLE);
      _item.KEY_MISC_TITLE = _tmp;
    }
    if (_cursorIndexOfKEYMISCVALUE != -1) {
      final String _tmp;
      _tmp = cursor.getString(_cursorIndexOfKEYMISCVALUE);
      _item.KEY_MISC_VALUE = _tmp;
    }
    if (_cursorIndexOfKEYTYPE != -1) {
      final String _tmp;
      _tmp = cursor.getString(_cursorIndexOfKEYTYPE);
      _item.KEY_TYPE = _tmp;
    }
    return _item;
  }
}
