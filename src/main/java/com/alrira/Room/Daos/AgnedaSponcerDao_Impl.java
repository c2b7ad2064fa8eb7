/*
 * Implements the agenda sponsor DAO against a RoomDatabase. The constructor builds one reusable
 * insert adapter and one shared delete statement, and the insert and delete methods run them
 * inside transactions. Both reads run whatever query the caller passes and turn each cursor row
 * into an AgendaSponcerRT through one private converter, which finds columns by name. The insert
 * SQL, its bind indices and the converter all follow the columns of AGENDA_SPONCER_TABLE, so a
 * schema change must be made in all three places.
 */
package com.alrira.Room.Daos;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alrira.Room.Tables.AgendaSponcerRT;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class AgnedaSponcerDao_Impl implements AgnedaSponcerDao {
  /**
   * Every statement and query runs on this database, and it also supplies the transaction calls
   * that wrap insertAll and the delete.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by every insertAll call, so the insert SQL is set up
   * only once.
   */
  private final EntityInsertionAdapter __insertionAdapterOfAgendaSponcerRT;

  /**
   * Pooled delete statement: each acquire must be paired with a release so the next delete can
   * reuse the compiled statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAgendaSponcerTable;

  public AgnedaSponcerDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAgendaSponcerRT = new EntityInsertionAdapter<AgendaSponcerRT>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row whose key already exists overwrite the old row instead of failing
        // the batch. nullif(?, 0) turns an _ID of 0 into NULL, so an entity that never got an id
        // is written without one; if that column is an integer primary key, SQLite then assigns a
        // new row id.
        return "INSERT OR REPLACE INTO `AGENDA_SPONCER_TABLE`(`CONFERENCE_ID`,`_ID`,`AGENDASPONSORSONE`,`AGENDASPONSORSTWO`,`AGENDASPONSORSTHREE`,`KEY_NAME`,`KEY_SUBCONFID`,`KEY_DESCRIPTION`,`KEY_DISPLAYORDER`,`KEY_COMPANYID`,`KEY_WEBSITE`,`KEY_LOGO`,`KEY_ADDRESS`,`KEY_SPONSORNAME`,`KEY_SPONCERID`,`KEY_AGENDAID`,`KEY_AGENDATITLE`) VALUES (?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AgendaSponcerRT value) {
        if (value.CONFERENCE_ID == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.CONFERENCE_ID);
        }
        // _ID is a primitive, so it has no null branch, and a value of 0 here is turned into NULL
        // by the nullif in the SQL.
        stmt.bindLong(2, value._ID);
        if (value.AGENDASPONSORSONE == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.AGENDASPONSORSONE);
        }
        if (value.AGENDASPONSORSTWO == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.AGENDASPONSORSTWO);
        }
        if (value.AGENDASPONSORSTHREE == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.AGENDASPONSORSTHREE);
        }
        if (value.KEY_NAME == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.KEY_NAME);
        }
        if (value.KEY_SUBCONFID == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.KEY_SUBCONFID);
        }
        if (value.KEY_DESCRIPTION == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.KEY_DESCRIPTION);
        }
        if (value.KEY_DISPLAYORDER == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.KEY_DISPLAYORDER);
        }
        if (value.KEY_COMPANYID == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.KEY_COMPANYID);
        }
        if (value.KEY_WEBSITE == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.KEY_WEBSITE);
        }
        if (value.KEY_LOGO == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.KEY_LOGO);
        }
        if (value.KEY_ADDRESS == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.KEY_ADDRESS);
        }
        if (value.KEY_SPONSORNAME == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.KEY_SPONSORNAME);
        }
        if (value.KEY_SPONCERID == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.KEY_SPONCERID);
        }
        if (value.KEY_AGENDAID == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.KEY_AGENDAID);
        }
        if (value.KEY_AGENDATITLE == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.KEY_AGENDATITLE);
        }
      }
    };
    this.__preparedStmtOfDeleteAgendaSponcerTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "DELETE FROM AGENDA_SPONCER_TABLE where CONFERENCE_ID=?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(List<AgendaSponcerRT> list) {
    // The whole list is written in one transaction. If any row throws, setTransactionSuccessful is
    // skipped and endTransaction rolls back, so if the second row of a three-item list fails, none
    // of the three is kept.
    __db.beginTransaction();
    try {
      __insertionAdapterOfAgendaSponcerRT.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAgendaSponcerTable(String confId) {
    // The statement is acquired before the transaction and released in the finally block, so it
    // goes back to the pool even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAgendaSponcerTable.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null id binds NULL, and CONFERENCE_ID = NULL is never true in SQL, so that call deletes
      // no rows.
      if (confId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, confId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAgendaSponcerTable.release(_stmt);
    }
  }

  @Override
  public List<AgendaSponcerRT> getAllAgendaSponcers(SimpleSQLiteQuery sql) {
    // The caller's SQL decides which rows and columns come back; this method only maps them. It
    // never returns null and gives an empty list when nothing matches.
    final Cursor _cursor = __db.query(sql);
    try {
      final List<AgendaSponcerRT> _result = new ArrayList<AgendaSponcerRT>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AgendaSponcerRT _item;
        _item = __entityCursorConverter_comAlriraRoomTablesAgendaSponcerRT(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing in finally frees the cursor even if converting a row throws.
      _cursor.close();

    }
  }

  @Override
  public List<AgendaSponcerRT> getAgendaSponsors(SimpleSQLiteQuery sql) {
    // Same mapping as getAllAgendaSponcers; the two give different results only through the SQL
    // that callers pass in.
    final Cursor _cursor = __db.query(sql);
    try {
      final List<AgendaSponcerRT> _result = new ArrayList<AgendaSponcerRT>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AgendaSponcerRT _item;
        _item = __entityCursorConverter_comAlriraRoomTablesAgendaSponcerRT(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();

    }
  }

  /**
   * Finds each column by name rather than by position, so a raw query may select any subset of
   * columns in any order.
   */
  private AgendaSponcerRT __entityCursorConverter_comAlriraRoomTablesAgendaSponcerRT(
      Cursor cursor) {
    final int _cursorIndexOfCONFERENCE_ID = cursor.getColumnIndex("CONFERENCE_ID");
    final int _cursorIndexOf_ID = cursor.getColumnIndex("_ID");
    final int _cursorIndexOfAGENDASPONSORSONE = cursor.getColumnIndex("AGENDASPONSORSONE");
    final int _cursorIndexOfAGENDASPONSORSTWO = cursor.getColumnIndex("AGENDASPONSORSTWO");
    final int _cursorIndexOfAGENDASPONSORSTHREE = cursor.getColumnIndex("AGENDASPONSORSTHREE");
    final int _cursorIndexOfKEYNAME = cursor.getColumnIndex("KEY_NAME");
    final int _cursorIndexOfKEYSUBCONFID = cursor.getColumnIndex("KEY_SUBCONFID");
    final int _cursorIndexOfKEYDESCRIPTION = cursor.getColumnIndex("KEY_DESCRIPTION");
    final int _cursorIndexOfKEYDISPLAYORDER = cursor.getColumnIndex("KEY_DISPLAYORDER");
    final int _cursorIndexOfKEYCOMPANYID = cursor.getColumnIndex("KEY_COMPANYID");
    final int _cursorIndexOfKEYWEBSITE = cursor.getColumnIndex("KEY_WEBSITE");
    final int _cursorIndexOfKEYLOGO = cursor.getColumnIndex("KEY_LOGO");
    final int _cursorIndexOfKEYADDRESS = cursor.getColumnIndex("KEY_ADDRESS");
    final int _cursorIndexOfKEYSPONSORNAME = cursor.getColumnIndex("KEY_SPONSORNAME");
    final int _cursorIndexOfKEYSPONCERID = cursor.getColumnIndex("KEY_SPONCERID");
    final int _cursorIndexOfKEYAGENDAID = cursor.getColumnIndex("KEY_AGENDAID");
    final int _cursorIndexOfKEYAGENDATITLE = cursor.getColumnIndex("KEY_AGENDATITLE");
    final AgendaSponcerRT _entity = new AgendaSponcerRT();
    // getColumnIndex returns -1 for a column the query did not select, and the matching field then
    // keeps whatever the constructor set. For example, SELECT KEY_NAME FROM AGENDA_SPONCER_TABLE
    // yields entities with only KEY_NAME filled in from the row.
    if (_cursorIndexOfCONFERENCE_ID != -1) {
      _entity.CONFERENCE_ID = cursor.getString(_cursorIndexOfCONFERENCE_ID);
    }
    if (_cursorIndexOf_ID != -1) {
      _entity._ID = cursor.getInt(_cursorIndexOf_ID);
    }
    if (_cursorIndexOfAGENDASPONSORSONE != -1) {
      _entity.AGENDASPONSORSONE = cursor.getString(_cursorIndexOfAGENDASPONSORSONE);
    }
    if (_cursorIndexOfAGENDASPONSORSTWO != -1) {
      _entity.AGENDASPONSORSTWO = cursor.getString(_cursorIndexOfAGENDASPONSORSTWO);
    }
    if (_cursorIndexOfAGENDASPONSORSTHREE != -1) {
      _entity.AGENDASPONSORSTHREE = cursor.getString(_cursorIndexOfAGENDASPONSORSTHREE);
    }
    if (_cursorIndexOfKEYNAME != -1) {
      _entity.KEY_NAME = cursor.getString(_cursorIndexOfKEYNAME);
    }
    if (_cursorIndexOfKEYSUBCONFID != -1) {
      _entity.KEY_SUBCONFID = cursor.getString(_cursorIndexOfKEYSUBCONFID);
    }
    if (_cursorIndexOfKEYDESCRIPTION != -1) {
      _entity.KEY_DESCRIPTION = cursor.getString(_cursorIndexOfKEYDESCRIPTION);
    }
    if (_cursorIndexOfKEYDISPLAYORDER != -1) {
      _entity.KEY_DISPLAYORDER = cursor.getString(_cursorIndexOfKEYDISPLAYORDER);
    }
    if (_cursorIndexOfKEYCOMPANYID != -1) {
      _entity.KEY_COMPANYID = cursor.getString(_cursorIndexOfKEYCOMPANYID);
    }
    if (_cursorIndexOfKEYWEBSITE != -1) {
      _entity.KEY_WEBSITE = cursor.getString(_cursorIndexOfKEYWEBSITE);
    }
    if (_cursorIndexOfKEYLOGO != -1) {
      _entity.KEY_LOGO = cursor.getString(_cursorIndexOfKEYLOGO);
    }
    if (_cursorIndexOfKEYADDRESS != -1) {
      _entity.KEY_ADDRESS = cursor.getString(_cursorIndexOfKEYADDRESS);
    }
    if (_cursorIndexOfKEYSPONSORNAME != -1) {
      _entity.KEY_SPONSORNAME = cursor.getString(_cursorIndexOfKEYSPONSORNAME);
    }
    if (_cursorIndexOfKEYSPONCERID != -1) {
      _entity.KEY_SPONCERID = cursor.getString(_cursorIndexOfKEYSPONCERID);
    }
    if (_cursorIndexOfKEYAGENDAID != -1) {
      _entity.KEY_AGENDAID = cursor.getString(_cursorIndexOfKEYAGENDAID);
    }
    if (_cursorIndexOfKEYAGENDATITLE != -1) {
      _entity.KEY_AGENDATITLE = cursor.getString(_cursorIndexOfKEYAGENDATITLE);
    }
    return _entity;
  }
}
