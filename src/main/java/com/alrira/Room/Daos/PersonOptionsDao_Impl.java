/*
 * Stores and reads PERSON_OPTIONS_TABLE rows as PersonOptionsRT objects through one RoomDatabase.
 * Batch inserts go through an insertion adapter inside a single transaction. Deleting by
 * conference id reuses one pooled compiled statement. Reads run a query the caller builds and turn
 * each cursor row into an object through a private converter. The constructor builds both helper
 * objects once from the same database, and they are kept for the life of the DAO.
 */
package com.alrira.Room.Daos;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alrira.Room.Tables.PersonOptionsRT;

import java.util.ArrayList;
import java.util.List;

public final class PersonOptionsDao_Impl implements PersonOptionsDao {
  private final RoomDatabase __db;

  /**
   * Holds the INSERT OR REPLACE SQL and binds one PersonOptionsRT per execution; every insertAll
   * call shares it.
   */
  private final EntityInsertionAdapter __insertionAdapterOfPersonOptionsRT;

  /**
   * Pooled DELETE-by-conference statement: it must be acquired before binding and released
   * afterwards so later calls can reuse the compiled SQL.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeletePersonOptionTable;

  public PersonOptionsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPersonOptionsRT = new EntityInsertionAdapter<PersonOptionsRT>(__db) {
      @Override
      public String createQuery() {
        // The eight placeholders match bind positions 1 to 8. nullif(?, 0) stores an __Id of 0 as
        // NULL rather than as key 0, and OR REPLACE makes a row that clashes with an existing one
        // overwrite it.
        return "INSERT OR REPLACE INTO `PERSON_OPTIONS_TABLE`(`CONFERENCE_ID`,`__Id`,`MPERSONOPTIONSONE`,`MPERSONOPTIONSTWO`,`MPERSONOPTIONSTHREE`,`OPTIONDISPLAYNAME`,`OPTIONNAME`,`OPTIONURL`) VALUES (?,nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PersonOptionsRT value) {
        // Each nullable String is bound with bindNull when it is null, since bindString rejects
        // null; __Id is a primitive and is bound directly.
        if (value.CONFERENCE_ID == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.CONFERENCE_ID);
        }
        stmt.bindLong(2, value.__Id);
        if (value.MPERSONOPTIONSONE == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.MPERSONOPTIONSONE);
        }
        if (value.MPERSONOPTIONSTWO == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.MPERSONOPTIONSTWO);
        }
        if (value.MPERSONOPTIONSTHREE == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.MPERSONOPTIONSTHREE);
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
    this.__preparedStmtOfDeletePersonOptionTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PERSON_OPTIONS_TABLE where CONFERENCE_ID=?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(List<PersonOptionsRT> list) {
    // All rows go in one transaction: if any insert throws, setTransactionSuccessful is skipped
    // and endTransaction rolls back the whole list; an empty list writes nothing.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPersonOptionsRT.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deletePersonOptionTable(String confId) {
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it returns to the pool even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePersonOptionTable.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null confId binds NULL, and CONFERENCE_ID=NULL is never true in SQL, so such a call
      // deletes no rows.
      if (confId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, confId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeletePersonOptionTable.release(_stmt);
    }
  }

  @Override
  public List<PersonOptionsRT> getAllPersonOptionsRts(SupportSQLiteQuery query) {
    // Runs whatever SQL the caller built, and the cursor is closed in finally even if conversion
    // throws; a query with no rows gives an empty list.
    final Cursor _cursor = __db.query(query);
    try {
      final List<PersonOptionsRT> _result = new ArrayList<PersonOptionsRT>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PersonOptionsRT _item = __entityCursorConverter_comAlriraRoomTablesPersonOptionsRT(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  private PersonOptionsRT __entityCursorConverter_comAlriraRoomTablesPersonOptionsRT(
      Cursor cursor) {
    // getColumnIndex returns -1 for a column the query did not select, and that field keeps what a
    // new PersonOptionsRT holds; for example, SELECT OPTIONNAME fills only OPTIONNAME.
    final int _cursorIndexOfCONFERENCEID = cursor.getColumnIndex("CONFERENCE_ID");
    final int _cursorIndexOfId = cursor.getColumnIndex("__Id");
    final int _cursorIndexOfMPERSONOPTIONSONE = cursor.getColumnIndex("MPERSONOPTIONSONE");
    final int _cursorIndexOfMPERSONOPTIONSTWO = cursor.getColumnIndex("MPERSONOPTIONSTWO");
    final int _cursorIndexOfMPERSONOPTIONSTHREE = cursor.getColumnIndex("MPERSONOPTIONSTHREE");
    final int _cursorIndexOfOPTIONDISPLAYNAME = cursor.getColumnIndex("OPTIONDISPLAYNAME");
    final int _cursorIndexOfOPTIONNAME = cursor.getColumnIndex("OPTIONNAME");
    final int _cursorIndexOfOPTIONURL = cursor.getColumnIndex("OPTIONURL");
    final PersonOptionsRT _item;
    _item = new PersonOptionsRT();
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
    final String _tmpMPERSONOPTIONSONE;
    if (_cursorIndexOfMPERSONOPTIONSONE != -1) {
      _tmpMPERSONOPTIONSONE = cursor.getString(_cursorIndexOfMPERSONOPTIONSONE);
      _item.MPERSONOPTIONSONE = _tmpMPERSONOPTIONSONE;
    }
    final String _tmpMPERSONOPTIONSTWO;
    if (_cursorIndexOfMPERSONOPTIONSTWO != -1) {
      _tmpMPERSONOPTIONSTWO = cursor.getString(_cursorIndexOfMPERSONOPTIONSTWO);
      _item.MPERSONOPTIONSTWO = _tmpMPERSONOPTIONSTWO;
    }
    final String _tmpMPERSONOPTIONSTHREE;
    if (_cursorIndexOfMPERSONOPTIONSTHREE != -1) {
      _tmpMPERSONOPTIONSTHREE = cursor.getString(_cursorIndexOfMPERSONOPTIONSTHREE);
      _item.MPERSONOPTIONSTHREE = _tmpMPERSONOPTIONSTHREE;
    }
    final String _tmpOPTIONDISPLAYNAME;
    if (_cursorIndexOfOPTIONDISPLAYNAME != -1) {
      _tmpOPTIONDISPLAYNAME = cursor.getString(_cursorIndexOfOPTIONDISPLAYNAME);
      _item.OPTIONDISPLAYNAME = _tmpOPTIONDISPLAYNAME;
    }
    final String _tmpOPTIONNAME;
    if (_cursorIndexOfOPTIONNAME != -1) {
      _tmpOPTIONNAME = cursor.getString(_cursorIndexOfOPTIONNAME);
      _item.OPTIONNAME = _tmpOPTIONNAME;
    }
    final String _tmpOPTIONURL;
    if (_cursorIndexOfOPTIONURL != -1) {
      _tmpOPTIONURL = cursor.getString(_cursorIndexOfOPTIONURL);
      _item.OPTIONURL = _tmpOPTIONURL;
    }
    return _item;
  }
}
