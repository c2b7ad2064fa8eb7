/*
 * Maps NotesRT objects to and from rows of NOTES_TABLE through Room's RoomDatabase. Writes use one
 * insertion adapter and one shared delete statement, both built once in the constructor. Each
 * write method wraps its work in a begin, mark-successful, end transaction, so an exception rolls
 * it back. getAllNotes reads with a fixed query and strict column lookups. The methods taking a
 * SupportSQLiteQuery run caller-built SQL and map each row through __NotesRT, which tolerates
 * missing columns, while updateTable reads back a single long instead.
 */
package com.alrira.Room.Daos;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alrira.Room.Tables.NotesRT;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NotesDao_Impl implements NotesDao {
  // The database that every statement and query in this class runs against.
  private final RoomDatabase db;

  // Holds the INSERT OR REPLACE for NotesRT, shared by insertAll and insertSingleObj instead of
  // being rebuilt on each call.
  private final EntityInsertionAdapter __insertionAdapterOfNotesRT;

  // Pooled DELETE statement; each acquire must be paired with a release, as deleteNotesTable does
  // in its finally block.
  private final SharedSQLiteStatement __preparedStmtOfDeleteNotesTable;

  public NotesDao_Impl(RoomDatabase db) {
    this.db = db;
    this.__insertionAdapterOfNotesRT = new EntityInsertionAdapter<NotesRT>(db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE removes and replaces a row that collides on a unique or primary key
        // instead of failing. nullif(?, 0) writes an __Id of 0 as NULL rather than as the number
        // 0.
        return "INSERT OR REPLACE INTO `NOTES_TABLE`(`CONFERENCE_ID`,`__Id`,`KEY_NOTE`,`NOTEONE`,`NOTETWO`,`NOTETHREE`,`KEY_TO_PERSONID`,`KEY_CREATED_AT`,`KEY_TYPE`,`KEY_NOTE_NAME`) VALUES (?,nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NotesRT value) {
        if (value.CONFERENCE_ID == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.CONFERENCE_ID);
        }
        stmt.bindLong(2, value.__Id);
        if (value.KEY_NOTE == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.KEY_NOTE);
        }
        if (value.NOTEONE == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.NOTEONE);
        }
        if (value.NOTETWO == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.NOTETWO);
        }
        if (value.NOTETHREE == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.NOTETHREE);
        }
        if (value.KEY_TO_PERSONID == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.KEY_TO_PERSONID);
        }
        if (value.KEY_CREATED_AT == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.KEY_CREATED_AT);
        }
        if (value.KEY_TYPE == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.KEY_TYPE);
        }
        if (value.KEY_NOTE_NAME == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.KEY_NOTE_NAME);
        }
      }
    };
    this.__preparedStmtOfDeleteNotesTable = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        final String query = "DELETE FROM NOTES_TABLE where CONFERENCE_ID=?";
        return query;
      }
    };
  }

  @Override
  public void insertAll(List<NotesRT> data) {
    db.beginTransaction();
    try {
      // All rows share this transaction. For example, if the third of five inserts throws,
      // setTransactionSuccessful is skipped and endTransaction rolls back the first two as well.
      __insertionAdapterOfNotesRT.insert(data);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public long insertSingleObj(NotesRT notesObj) {
    db.beginTransaction();
    try {
      // Returns the SQLite row id of the row that was inserted or that replaced an existing one.
      long _result = __insertionAdapterOfNotesRT.insertAndReturnId(notesObj);
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void deleteNotesTable(String CONFERENCE_ID) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteNotesTable.acquire();
    db.beginTransaction();
    try {
      // A null id binds NULL, and CONFERENCE_ID=NULL is never true in SQL, so the statement
      // deletes nothing.
      if (CONFERENCE_ID == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, CONFERENCE_ID);
      }
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      // Released after endTransaction inside finally, so the pooled statement goes back even when
      // the delete throws.
      __preparedStmtOfDeleteNotesTable.release(_stmt);
    }
  }

  @Override
  public List<NotesRT> getAllNotes(String _id) {
    final String _sql = "SELECT * FROM NOTES_TABLE where CONFERENCE_ID=? ";
    // Pooled query with one argument slot; it is returned to the pool in the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // As in the delete, a null id matches no rows and the method returns an empty list.
    if (_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _id);
    }
    final Cursor _cursor = db.query(_statement);
    try {
      // Strict lookups: if a column is missing, an IllegalArgumentException is thrown before any
      // row is read, unlike the tolerant mapping in __NotesRT.
      final int _cursorIndexOfCONFERENCEID = _cursor.getColumnIndexOrThrow("CONFERENCE_ID");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("__Id");
      final int _cursorIndexOfKEYNOTE = _cursor.getColumnIndexOrThrow("KEY_NOTE");
      final int _cursorIndexOfNOTEONE = _cursor.getColumnIndexOrThrow("NOTEONE");
      final int _cursorIndexOfNOTETWO = _cursor.getColumnIndexOrThrow("NOTETWO");
      final int _cursorIndexOfNOTETHREE = _cursor.getColumnIndexOrThrow("NOTETHREE");
      final int _cursorIndexOfKEYTOPERSONID = _cursor.getColumnIndexOrThrow("KEY_TO_PERSONID");
      final int _cursorIndexOfKEYCREATEDAT = _cursor.getColumnIndexOrThrow("KEY_CREATED_AT");
      final int _cursorIndexOfKEYTYPE = _cursor.getColumnIndexOrThrow("KEY_TYPE");
      final int _cursorIndexOfKEYNOTENAME = _cursor.getColumnIndexOrThrow("KEY_NOTE_NAME");
      // The row count is only used as the initial capacity; rows are added one by one as the
      // cursor advances.
      final List<NotesRT> _result = new ArrayList<NotesRT>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NotesRT _item;
        _item = new NotesRT();
        _item.CONFERENCE_ID = _cursor.getString(_cursorIndexOfCONFERENCEID);
        _item.__Id = _cursor.getInt(_cursorIndexOfId);
        _item.KEY_NOTE = _cursor.getString(_cursorIndexOfKEYNOTE);
        _item.NOTEONE = _cursor.getString(_cursorIndexOfNOTEONE);
        _item.NOTETWO = _cursor.getString(_cursorIndexOfNOTETWO);
        _item.NOTETHREE = _cursor.getString(_cursorIndexOfNOTETHREE);
        _item.KEY_TO_PERSONID = _cursor.getString(_cursorIndexOfKEYTOPERSONID);
        _item.KEY_CREATED_AT = _cursor.getString(_cursorIndexOfKEYCREATEDAT);
        _item.KEY_TYPE = _cursor.getString(_cursorIndexOfKEYTYPE);
        _item.KEY_NOTE_NAME = _cursor.getString(_cursorIndexOfKEYNOTENAME);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long updateTable(SupportSQLiteQuery queryWithSetNote) {
    // Runs whatever SQL the caller built and returns the first column of the first row as a long.
    // For example, a query returning one row holding 3 yields 3, and a query returning no rows
    // yields 0.
    final Cursor _cursor = db.query(queryWithSetNote);
    try {
      final long _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public List<NotesRT> getNotesById(SupportSQLiteQuery getNote) {
    final Cursor _cursor = db.query(getNote);
    try {
      // Caller-built SQL; each row goes through __NotesRT, so a projection with only some of the
      // columns still maps without throwing.
      final List<NotesRT> _result = new ArrayList<NotesRT>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NotesRT _item;
        _item = __NotesRT(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public List<NotesRT> getNotesByType(SupportSQLiteQuery getNotesByType) {
    final Cursor _cursor = db.query(getNotesByType);
    try {
      // Same mapping as getNotesById; only the caller's query decides which rows and columns come
      // back.
      final List<NotesRT> _result = new ArrayList<NotesRT>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NotesRT _item;
        _item = __NotesRT(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public List<NotesRT> getNotesByName(SupportSQLiteQuery getNoteBasedOnName) {
    final Cursor _cursor = db.query(getNoteBasedOnName);
    try {
      // Same mapping as getNotesById; an empty result gives an empty list, never null.
      final List<NotesRT> _result = new ArrayList<NotesRT>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NotesRT _item;
        _item = __NotesRT(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public List<NotesRT> getnotefromsearch(SupportSQLiteQuery note) {
    final Cursor _cursor = db.query(note);
    try {
      // Same mapping as getNotesById, applied to whatever rows the caller's search query returns.
      final List<NotesRT> _result = new ArrayList<NotesRT>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NotesRT _item;
        _item = __NotesRT(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public List<NotesRT> deleteNoteByID(SupportSQLiteQuery notedelete) {
    // Runs the caller's query through db.query and returns the rows it produces as NotesRT
    // objects, or an empty list when it yields none.
    final Cursor _cursor = db.query(notedelete);
    try {
      final List<NotesRT> _result = new ArrayList<NotesRT>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NotesRT _item;
        _item = __NotesRT(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // Builds one NotesRT from the cursor's current row and looks up the column indexes again on each
  // call. getColumnIndex gives -1 for an absent column, and that field is then left as the NotesRT
  // constructor set it. For example, a query selecting only KEY_NOTE and __Id fills those two
  // fields and skips the other eight.
  private NotesRT __NotesRT(Cursor _cursor) {
    final int _cursorIndexOfCONFERENCEID = _cursor.getColumnIndex("CONFERENCE_ID");
    final int _cursorIndexOfId = _cursor.getColumnIndex("__Id");
    final int _cursorIndexOfKEYNOTE = _cursor.getColumnIndex("KEY_NOTE");
    final int _cursorIndexOfNOTEONE = _cursor.getColumnIndex("NOTEONE");
    final int _cursorIndexOfNOTETWO = _cursor.getColumnIndex("NOTETWO");
    final int _cursorIndexOfNOTETHREE = _cursor.getColumnIndex("NOTETHREE");
    final int _cursorIndexOfKEYTOPERSONID = _cursor.getColumnIndex("KEY_TO_PERSONID");
    final int _cursorIndexOfKEYCREATEDAT = _cursor.getColumnIndex("KEY_CREATED_AT");
    final int _cursorIndexOfKEYTYPE = _cursor.getColumnIndex("KEY_TYPE");
    final int _cursorIndexOfKEYNOTENAME = _cursor.getColumnIndex("KEY_NOTE_NAME");
    final NotesRT _item;
    _item = new NotesRT();
    if (_cursorIndexOfCONFERENCEID != -1) {
      _item.CONFERENCE_ID = _cursor.getString(_cursorIndexOfCONFERENCEID);
    }
    if (_cursorIndexOfId != -1) {
      _item.__Id = _cursor.getInt(_cursorIndexOfId);
    }
    if (_cursorIndexOfKEYNOTE != -1) {
      _item.KEY_NOTE = _cursor.getString(_cursorIndexOfKEYNOTE);
    }
    if (_cursorIndexOfNOTEONE != -1) {
      _item.NOTEONE = _cursor.getString(_cursorIndexOfNOTEONE);
    }
    if (_cursorIndexOfNOTETWO != -1) {
      _item.NOTETWO = _cursor.getString(_cursorIndexOfNOTETWO);
    }
    if (_cursorIndexOfNOTETHREE != -1) {
      _item.NOTETHREE = _cursor.getString(_cursorIndexOfNOTETHREE);
    }
    if (_cursorIndexOfKEYTOPERSONID != -1) {
      _item.KEY_TO_PERSONID = _cursor.getString(_cursorIndexOfKEYTOPERSONID);
    }
    if (_cursorIndexOfKEYCREATEDAT != -1) {
      _item.KEY_CREATED_AT = _cursor.getString(_cursorIndexOfKEYCREATEDAT);
    }
    if (_cursorIndexOfKEYTYPE != -1) {
      _item.KEY_TYPE = _cursor.getString(_cursorIndexOfKEYTYPE);
    }
    if (_cursorIndexOfKEYNOTENAME != -1) {
      _item.KEY_NOTE_NAME = _cursor.getString(_cursorIndexOfKEYNOTENAME);
    }
    return _item;
  }
}
