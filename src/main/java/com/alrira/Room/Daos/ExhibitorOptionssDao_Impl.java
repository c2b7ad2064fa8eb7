/*
 * Writes, deletes and reads exhibitor option rows in EXHIBITORS_OPTIONS_TABLE on the Room database
 * given to the constructor. A single insertion adapter builds an INSERT OR REPLACE statement and
 * binds eight entity fields by position. insertAll runs it for a whole list inside one
 * transaction. Deleting by conference id reuses one shared statement, which each call acquires,
 * binds, runs and releases. The read method runs a caller-supplied query and maps each row with a
 * mapper that sets only the columns the query returned.
 */
package com.alrira.Room.Daos;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alrira.Room.Tables.ExhibitorOptionsRT;

import java.util.ArrayList;
import java.util.List;

public final class ExhibitorOptionssDao_Impl implements ExhibitorOptionssDao {
  private final RoomDatabase __db;

  /**
   * Reused for every insertAll call; it holds the insert text and the field binding.
   */
  private final EntityInsertionAdapter __insertionAdapterOfExhibitorOptionsRT;

  /**
   * Shared delete statement; each acquire is paired with a release so it can be taken again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteExhibitorsOptionTable;

  public ExhibitorOptionssDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfExhibitorOptionsRT = new EntityInsertionAdapter<ExhibitorOptionsRT>(__db) {
      @Override
      public String createQuery() {
        // A row clashing with an existing key is replaced rather than rejected. nullif stores an
        // __Id of 0 as NULL, for example 0 becomes NULL and 5 stays 5.
        return "INSERT OR REPLACE INTO `EXHIBITORS_OPTIONS_TABLE`(`CONFERENCE_ID`,`__Id`,`EXHIBITOROPTIONSONE`,`EXHIBITOROPTIONSTWO`,`EXHIBITOROPTIONSTHREE`,`OPTIONDISPLAYNAME`,`OPTIONNAME`,`OPTIONURL`) VALUES (?,nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ExhibitorOptionsRT value) {
        if (value.CONFERENCE_ID == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.CONFERENCE_ID);
        }
        stmt.bindLong(2, value.__Id);
        if (value.EXHIBITOROPTIONSONE == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.EXHIBITOROPTIONSONE);
        }
        if (value.EXHIBITOROPTIONSTWO == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.EXHIBITOROPTIONSTWO);
        }
        if (value.EXHIBITOROPTIONSTHREE == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.EXHIBITOROPTIONSTHREE);
        }
        if (value.OPTIONDISPLAYNAME == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.OPTIONDISPLAYNAME);
        }
        if (value.OPTIONNAME == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.OPTIONNAME);
        }
        if (value.OPTIONURL == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.OPTIONURL);
        }
      }
    };
    this.__preparedStmtOfDeleteExhibitorsOptionTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A null argument compares CONFERENCE_ID with NULL, which is never true, so nothing is
        // deleted.
        final String _query = "DELETE FROM EXHIBITORS_OPTIONS_TABLE where CONFERENCE_ID=?";
        return _query;
      }
    };
  }

  /**
   * All rows commit together or none do: an exception skips setTransactionSuccessful, and
   * endTransaction then rolls back the batch.
   */
  @Override
  public void insertAll(final List<ExhibitorOptionsRT> exhibitoroptionsrts) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfExhibitorOptionsRT.insert(exhibitoroptionsrts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes every option row for the given conference id. The statement is released after the
   * transaction ends, even when the delete fails.
   */
  @Override
  public void deleteExhibitorsOptionTable(final String CONFERENCEID) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteExhibitorsOptionTable.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (CONFERENCEID == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, CONFERENCEID);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteExhibitorsOptionTable.release(_stmt);
    }
  }

  /**
   * Runs the given query, maps every row in cursor order and returns an empty list when no row
   * matches. The cursor is closed in finally even if mapping throws.
   */
  @Override
  public List<ExhibitorOptionsRT> getAllExhibitorsOptionsRts(SupportSQLiteQuery query) {
    final Cursor _cursor = __db.query(query);
    try {
      List<ExhibitorOptionsRT> _result = new ArrayList<ExhibitorOptionsRT>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ExhibitorOptionsRT _item;
        _item = __entityFromCursor(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * Builds one entity from the current row, looking columns up by name for each row. A column the
   * query did not select gives -1, so its field keeps the new entity's default value. For example,
   * a query returning only OPTIONNAME fills just that field.
   */
  private ExhibitorOptionsRT __entityFromCursor(Cursor _cursor) {
    final int _cursorIndexOfCONFERENCEID = _cursor.getColumnIndex("CONFERENCE_ID");
    final int _cursorIndexOf__Id = _cursor.getColumnIndex("__Id");
    final int _cursorIndexOfEXHIBITOROPTIONSONE = _cursor.getColumnIndex("EXHIBITOROPTIONSONE");
    final int _cursorIndexOfEXHIBITOROPTIONSTWO = _cursor.getColumnIndex("EXHIBITOROPTIONSTWO");
    final int _cursorIndexOfEXHIBITOROPTIONSTHREE = _cursor.getColumnIndex("EXHIBITOROPTIONSTHREE");
    final int _cursorIndexOfOPTIONDISPLAYNAME = _cursor.getColumnIndex("OPTIONDISPLAYNAME");
    final int _cursorIndexOfOPTIONNAME = _cursor.getColumnIndex("OPTIONNAME");
    final int _cursorIndexOfOPTIONURL = _cursor.getColumnIndex("OPTIONURL");
    final ExhibitorOptionsRT _item;
      _item = new ExhibitorOptionsRT();
      if (_cursorIndexOfCONFERENCEID != -1) {
        final String _tmpCONFERENCE_ID;
        _tmpCONFERENCE_ID = _cursor.getString(_cursorIndexOfCONFERENCEID);
        _item.CONFERENCE_ID = _tmpCONFERENCE_ID;
      }
      if (_cursorIndexOf__Id != -1) {
        final int _tmp__Id;
        _tmp__Id = _cursor.getInt(_cursorIndexOf__Id);
        _item.__Id = _tmp__Id;
      }
      if (_cursorIndexOfEXHIBITOROPTIONSONE != -1) {
        final String _tmpEXHIBITOROPTIONSONE;
        _tmpEXHIBITOROPTIONSONE = _cursor.getString(_cursorIndexOfEXHIBITOROPTIONSONE);
        _item.EXHIBITOROPTIONSONE = _tmpEXHIBITOROPTIONSONE;
      }
      if (_cursorIndexOfEXHIBITOROPTIONSTWO != -1) {
        final String _tmpEXHIBITOROPTIONSTWO;
        _tmpEXHIBITOROPTIONSTWO = _cursor.getString(_cursorIndexOfEXHIBITOROPTIONSTWO);
        _item.EXHIBITOROPTIONSTWO = _tmpEXHIBITOROPTIONSTWO;
      }
      if (_cursorIndexOfEXHIBITOROPTIONSTHREE != -1) {
        final String _tmpEXHIBITOROPTIONSTHREE;
        _tmpEXHIBITOROPTIONSTHREE = _cursor.getString(_cursorIndexOfEXHIBITOROPTIONSTHREE);
        _item.EXHIBITOROPTIONSTHREE = _tmpEXHIBITOROPTIONSTHREE;
      }
      if (_cursorIndexOfOPTIONDISPLAYNAME != -1) {
        final String _tmpOPTIONDISPLAYNAME;
        _tmpOPTIONDISPLAYNAME = _cursor.getString(_cursorIndexOfOPTIONDISPLAYNAME);
        _item.OPTIONDISPLAYNAME = _tmpOPTIONDISPLAYNAME;
      }
      if (_cursorIndexOfOPTIONNAME != -1) {
        final String _tmpOPTIONNAME;
        _tmpOPTIONNAME = _cursor.getString(_cursorIndexOfOPTIONNAME);
        _item.OPTIONNAME = _tmpOPTIONNAME;
      }
      if (_cursorIndexOfOPTIONURL != -1) {
        final String _tmpOPTIONURL;
        _tmpOPTIONURL = _cursor.getString(_cursorIndexOfOPTIONURL);
        _item.OPTIONURL = _tmpOPTIONURL;
      }
    return _item;
  }
}
