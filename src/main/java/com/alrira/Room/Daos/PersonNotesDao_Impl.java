/*
 * Stores, reads and deletes PersonNotesRT rows in PERSON_NOTES_TABLE. The constructor prepares an
 * insertion adapter, a deletion adapter keyed on __ID and a shared delete-by-conference statement.
 * Each write runs in its own transaction, which commits only if no exception occurs.
 * getAllPersonNotes and updateNote query on the calling thread and close their cursors before
 * returning, and null String fields are bound as SQL NULL.
 */
package com.alrira.Room.Daos;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alrira.Room.Tables.PersonNotesRT;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class PersonNotesDao_Impl implements PersonNotesDao {
  private final RoomDatabase __db;

  /**
   * insertAll and insertSingleObj both use this adapter, so they share the same OR REPLACE and
   * __ID handling.
   */
  private final EntityInsertionAdapter __insertionAdapterOfPersonNotesRT;

  /**
   * Only __ID is bound, so the other fields of the object passed to DeleteNote play no part in the
   * delete.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfPersonNotesRT;

  private final SharedSQLiteStatement __preparedStmtOfDeletePersonNotesTable;

  public PersonNotesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPersonNotesRT = new EntityInsertionAdapter<PersonNotesRT>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an __ID of 0 into NULL and passes any other value through as given.
        // For example, __ID 0 is written as NULL and __ID 42 is written as 42.
        return "INSERT OR REPLACE INTO `PERSON_NOTES_TABLE`(`CONFERENCE_ID`,`__ID`,`KEY_NOTE`,`PERSONNOTESONE`,`PERSONNOTESTWO`,`PERSONNOTESTHREE`,`KEY_TYPE`,`KEY_NOTE_NAME`,`KEY_TO_PERSONID`,`KEY_CREATED_AT`) VALUES (?,nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PersonNotesRT value) {
        // Every String column gets this null test, so a null field becomes SQL NULL instead of
        // making bindString throw.
        if (value.CONFERENCE_ID == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.CONFERENCE_ID);
        }
        // __ID is bound even when it is 0; the nullif in the SQL, not this code, handles that
        // case.
        stmt.bindLong(2, value.__ID);
        if (value.KEY_NOTE == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.KEY_NOTE);
        }
        if (value.PERSONNOTESONE == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.PERSONNOTESONE);
        }
        if (value.PERSONNOTESTWO == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.PERSONNOTESTWO);
        }
        if (value.PERSONNOTESTHREE == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.PERSONNOTESTHREE);
        }
        if (value.KEY_TYPE == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.KEY_TYPE);
        }
        if (value.KEY_NOTE_NAME == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.KEY_NOTE_NAME);
        }
        if (value.KEY_TO_PERSONID == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.KEY_TO_PERSONID);
        }
        if (value.KEY_CREATED_AT == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.KEY_CREATED_AT);
        }
      }
    };
    this.__deletionAdapterOfPersonNotesRT = new EntityDeletionOrUpdateAdapter<PersonNotesRT>(__db) {
      @Override
      public String createQuery() {
        // Deletes only rows whose __ID equals the object's; an __ID with no matching row deletes
        // nothing.
        return "DELETE FROM `PERSON_NOTES_TABLE` WHERE `__ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PersonNotesRT value) {
        stmt.bindLong(1, value.__ID);
      }
    };
    this.__preparedStmtOfDeletePersonNotesTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "DELETE FROM PERSON_NOTES_TABLE where CONFERENCE_ID=?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(List<PersonNotesRT> models) {
    __db.beginTransaction();
    try {
      // The list is inserted in one transaction, so a failure on any row rolls back the whole
      // list.
      __insertionAdapterOfPersonNotesRT.insert(models);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertSingleObj(PersonNotesRT model) {
    __db.beginTransaction();
    try {
      // The id from insertAndReturnId is captured before the commit, and endTransaction still runs
      // in finally before the value reaches the caller.
      long _result = __insertionAdapterOfPersonNotesRT.insertAndReturnId(model);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void DeleteNote(PersonNotesRT personNotesRT) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfPersonNotesRT.handle(personNotesRT);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deletePersonNotesTable(String ConfId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePersonNotesTable.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null ConfId binds NULL, and CONFERENCE_ID=NULL is never true in SQL, so such a call
      // deletes no rows.
      if (ConfId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, ConfId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeletePersonNotesTable.release(_stmt);
    }
  }

  @Override
  public List<PersonNotesRT> getAllPersonNotes() {
    final String _sql = "SELECT * FROM PERSON_NOTES_TABLE ";
    // The query has no arguments, so the pooled query is acquired with zero bind slots and
    // released in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfCONFERENCEID = _cursor.getColumnIndexOrThrow("CONFERENCE_ID");
      final int _cursorIndexOfID = _cursor.getColumnIndexOrThrow("__ID");
      final int _cursorIndexOfKEYNOTE = _cursor.getColumnIndexOrThrow("KEY_NOTE");
      final int _cursorIndexOfPERSONNOTESONE = _cursor.getColumnIndexOrThrow("PERSONNOTESONE");
      final int _cursorIndexOfPERSONNOTESTWO = _cursor.getColumnIndexOrThrow("PERSONNOTESTWO");
      final int _cursorIndexOfPERSONNOTESTHREE = _cursor.getColumnIndexOrThrow("PERSONNOTESTHREE");
      final int _cursorIndexOfKEYTYPE = _cursor.getColumnIndexOrThrow("KEY_TYPE");
      final int _cursorIndexOfKEYNOTENAME = _cursor.getColumnIndexOrThrow("KEY_NOTE_NAME");
      final int _cursorIndexOfKEYTOPERSONID = _cursor.getColumnIndexOrThrow("KEY_TO_PERSONID");
      final int _cursorIndexOfKEYCREATEDAT = _cursor.getColumnIndexOrThrow("KEY_CREATED_AT");
      // An empty table gives an empty list.
      final List<PersonNotesRT> _result = new ArrayList<PersonNotesRT>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PersonNotesRT _item;
        _item = new PersonNotesRT();
        final String _tmpCONFERENCE_ID;
        _tmpCONFERENCE_ID = _cursor.getString(_cursorIndexOfCONFERENCEID);
        _item.CONFERENCE_ID = _tmpCONFERENCE_ID;
        final int _tmpID;
        // __ID is read with getInt, so a NULL in this column comes back as 0.
        _tmpID = _cursor.getInt(_cursorIndexOfID);
        _item.__ID = _tmpID;
        final String _tmpKEY_NOTE;
        _tmpKEY_NOTE = _cursor.getString(_cursorIndexOfKEYNOTE);
        _item.KEY_NOTE = _tmpKEY_NOTE;
        final String _tmpPERSONNOTESONE;
        _tmpPERSONNOTESONE = _cursor.getString(_cursorIndexOfPERSONNOTESONE);
        _item.PERSONNOTESONE = _tmpPERSONNOTESONE;
        final String _tmpPERSONNOTESTWO;
        _tmpPERSONNOTESTWO = _cursor.getString(_cursorIndexOfPERSONNOTESTWO);
        _item.PERSONNOTESTWO = _tmpPERSONNOTESTWO;
        final String _tmpPERSONNOTESTHREE;
        _tmpPERSONNOTESTHREE = _cursor.getString(_cursorIndexOfPERSONNOTESTHREE);
        _item.PERSONNOTESTHREE = _tmpPERSONNOTESTHREE;
        final String _tmpKEY_TYPE;
        _tmpKEY_TYPE = _cursor.getString(_cursorIndexOfKEYTYPE);
        _item.KEY_TYPE = _tmpKEY_TYPE;
        final String _tmpKEY_NOTE_NAME;
        _tmpKEY_NOTE_NAME = _cursor.getString(_cursorIndexOfKEYNOTENAME);
        _item.KEY_NOTE_NAME = _tmpKEY_NOTE_NAME;
        final String _tmpKEY_TO_PERSONID;
        _tmpKEY_TO_PERSONID = _cursor.getString(_cursorIndexOfKEYTOPERSONID);
        _item.KEY_TO_PERSONID = _tmpKEY_TO_PERSONID;
        final String _tmpKEY_CREATED_AT;
        _tmpKEY_CREATED_AT = _cursor.getString(_cursorIndexOfKEYCREATEDAT);
        _item.KEY_CREATED_AT = _tmpKEY_CREATED_AT;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long updateNote(SupportSQLiteQuery RawQuery) {
    // The caller builds and binds the SQL; this runs it on the calling thread and without a
    // transaction.
    final Cursor _cursor = __db.query(RawQuery);
    try {
      final long _result;
      // Only the first column of the first row is used, read as a long; a query that returns no
      // rows yields 0.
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
}
