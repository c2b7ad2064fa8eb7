/*
 * Backs AbstractInfoDao with SQLite work on the RoomDatabase passed in. The constructor builds one
 * insertion adapter and one shared delete statement, and later calls reuse them. insertAll writes
 * a whole list inside one transaction, and deleteAbstractsTable clears one conference's rows the
 * same way. The two LiveData reads run the caller's query on the database's query executor and
 * register an invalidation observer on ABSTRACT_TABLE the first time they compute. Both map each
 * cursor row to an AbstractInfoRT through the shared converter at the end.
 */
package com.alrira.Room.Daos;

import android.database.Cursor;

import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alrira.Room.Tables.AbstractInfoRT;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AbstractInfoDao_Impl implements AbstractInfoDao {
  // Database that every statement, transaction and query in this class runs against.
  private final RoomDatabase __db;

  // Writes AbstractInfoRT rows; built once in the constructor and reused by each insertAll call.
  private final EntityInsertionAdapter __insertionAdapterOfAbstractInfoRT;

  // Shared compiled DELETE statement; it is acquired before use and released afterwards so the
  // next call can take it again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAbstractsTable;

  // Builds the insert and delete statement holders once, so the methods below reuse them instead
  // of rebuilding SQL on each call.
  public AbstractInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAbstractInfoRT = new EntityInsertionAdapter<AbstractInfoRT>(__db) {
      @Override
      public String createQuery() {
        // The twenty columns and twenty placeholders line up with the bind order below. OR REPLACE
        // makes a row that clashes with an existing unique or primary key overwrite that row
        // instead of failing. nullif turns an id__ of 0 into NULL; when id__ is the integer
        // primary key, SQLite then assigns the next rowid. For example, id__ 0 gets a fresh key,
        // while id__ 7 replaces any existing row 7.
        return "INSERT OR REPLACE INTO `ABSTRACT_TABLE`(`CONFERENCE_ID`,`id__`,`ABSTRACTSONE`,`ABSTRACTSTWO`,`ABSTRACTSTHREE`,`KEY_ABSTRACTSID`,`KEY_ABSTRACTS_SESSIONID`,`KEY_ABSTRACTTYPE`,`KEY_TITLE`,`KEY_AUTHOR`,`KEY_ABSTRACTNUMBER`,`KEY_PRESENTATIONNUMBER`,`KEY_POSTERBOARDNUMBER`,`KEY_KEYWORDS`,`KEY_ABSTRACT`,`KEY_CREATIONMOMENT`,`KEY_GROUPNAME`,`KEY_TRACKNAME`,`KEY_CREATEDDATE`,`KEY_DISPLAYDATE`) VALUES (?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AbstractInfoRT value) {
        if (value.CONFERENCE_ID == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.CONFERENCE_ID);
        }
        // id__ is bound with no null check; a value of 0 is the case the SQL maps to NULL.
        stmt.bindLong(2, value.id__);
        if (value.ABSTRACTSONE == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.ABSTRACTSONE);
        }
        if (value.ABSTRACTSTWO == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.ABSTRACTSTWO);
        }
        if (value.ABSTRACTSTHREE == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.ABSTRACTSTHREE);
        }
        if (value.KEY_ABSTRACTSID == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.KEY_ABSTRACTSID);
        }
        if (value.KEY_ABSTRACTS_SESSIONID == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.KEY_ABSTRACTS_SESSIONID);
        }
        if (value.KEY_ABSTRACTTYPE == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.KEY_ABSTRACTTYPE);
        }
        if (value.KEY_TITLE == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.KEY_TITLE);
        }
        if (value.KEY_AUTHOR == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.KEY_AUTHOR);
        }
        if (value.KEY_ABSTRACTNUMBER == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.KEY_ABSTRACTNUMBER);
        }
        if (value.KEY_PRESENTATIONNUMBER == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.KEY_PRESENTATIONNUMBER);
        }
        if (value.KEY_POSTERBOARDNUMBER == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.KEY_POSTERBOARDNUMBER);
        }
        if (value.KEY_KEYWORDS == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.KEY_KEYWORDS);
        }
        if (value.KEY_ABSTRACT == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.KEY_ABSTRACT);
        }
        if (value.KEY_CREATIONMOMENT == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.KEY_CREATIONMOMENT);
        }
        if (value.KEY_GROUPNAME == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.KEY_GROUPNAME);
        }
        if (value.KEY_TRACKNAME == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.KEY_TRACKNAME);
        }
        if (value.KEY_CREATEDDATE == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.KEY_CREATEDDATE);
        }
        if (value.KEY_DISPLAYDATE == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.KEY_DISPLAYDATE);
        }
      }
    };
    // Delete SQL with a single placeholder, bound on each call in deleteAbstractsTable.
    this.__preparedStmtOfDeleteAbstractsTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "DELETE FROM ABSTRACT_TABLE where CONFERENCE_ID=?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(List<AbstractInfoRT> entities) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfAbstractInfoRT.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAbstractsTable(String conferenceId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAbstractsTable.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null id is bound as NULL. CONFERENCE_ID=NULL is never true in SQL, so the call then
      // deletes no rows, not even rows whose CONFERENCE_ID is NULL.
      if (conferenceId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, conferenceId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction, so the statement goes back to the shared holder
      // whether or not the delete succeeded.
      __preparedStmtOfDeleteAbstractsTable.release(_stmt);
    }
  }

  @Override
  public LiveData<List<AbstractInfoRT>> getAllAbstrcts(SupportSQLiteQuery supportSQLiteQuery) {
    return new ComputableLiveData<List<AbstractInfoRT>>(__db.getQueryExecutor()) {
      // Kept in a field because the tracker holds the observer only weakly. Without this strong
      // reference the observer could be collected, and updates would stop.
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<AbstractInfoRT> compute() {
        // Registers the observer only on the first compute, so recomputations do not add duplicate
        // observers.
        if (_observer == null) {
          // Only ABSTRACT_TABLE is watched, so a query that also reads other tables is not
          // refreshed when only those other tables change.
          _observer = new InvalidationTracker.Observer("ABSTRACT_TABLE") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // Marks the data stale; ComputableLiveData then calls compute again and posts the
              // new list.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Runs the caller's query as given; its column set decides which entity fields the
        // converter fills.
        final Cursor _cursor = __db.query(supportSQLiteQuery);
        try {
          // Sized to the row count; an empty result gives an empty list, never null.
          final List<AbstractInfoRT> _result = new ArrayList<AbstractInfoRT>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_comAlriraRoomTablesAbstractInfoRT(_cursor));
          }
          return _result;
        } finally {
          // Closed in finally, so the cursor is freed even if conversion throws.
          _cursor.close();
        }
      }
    }.getLiveData();
  }

  @Override
  public LiveData<List<AbstractInfoRT>> getSerchList(SupportSQLiteQuery supportSQLiteQuery) {
    return new ComputableLiveData<List<AbstractInfoRT>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<AbstractInfoRT> compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("ABSTRACT_TABLE") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(supportSQLiteQuery);
        try {
          final List<AbstractInfoRT> _result = new ArrayList<AbstractInfoRT>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_comAlriraRoomTablesAbstractInfoRT(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    }.getLiveData();
  }

  // Maps the cursor's current row to a new AbstractInfoRT without moving the cursor. Column
  // indexes are looked up by name on each call, so the query may return columns in any order. A
  // column missing from the result gives index -1, and its field is skipped and keeps its initial
  // value. For example, a query that selects only KEY_TITLE and id__ yields entities with just
  // those two fields set.
  private AbstractInfoRT __entityCursorConverter_comAlriraRoomTablesAbstractInfoRT(
      Cursor cursor) {
    final int _cursorIndexOfCONFERENCEID = cursor.getColumnIndex("CONFERENCE_ID");
    final int _cursorIndexOfId = cursor.getColumnIndex("id__");
    final int _cursorIndexOfABSTRACTSONE = cursor.getColumnIndex("ABSTRACTSONE");
    final int _cursorIndexOfABSTRACTSTWO = cursor.getColumnIndex("ABSTRACTSTWO");
    final int _cursorIndexOfABSTRACTSTHREE = cursor.getColumnIndex("ABSTRACTSTHREE");
    final int _cursorIndexOfKEYABSTRACTSID = cursor.getColumnIndex("KEY_ABSTRACTSID");
    final int _cursorIndexOfKEYABSTRACTSSESSIONID = cursor.getColumnIndex("KEY_ABSTRACTS_SESSIONID");
    final int _cursorIndexOfKEYABSTRACTTYPE = cursor.getColumnIndex("KEY_ABSTRACTTYPE");
    final int _cursorIndexOfKEYTITLE = cursor.getColumnIndex("KEY_TITLE");
    final int _cursorIndexOfKEYAUTHOR = cursor.getColumnIndex("KEY_AUTHOR");
    final int _cursorIndexOfKEYABSTRACTNUMBER = cursor.getColumnIndex("KEY_ABSTRACTNUMBER");
    final int _cursorIndexOfKEYPRESENTATIONNUMBER = cursor.getColumnIndex("KEY_PRESENTATIONNUMBER");
    final int _cursorIndexOfKEYPOSTERBOARDNUMBER = cursor.getColumnIndex("KEY_POSTERBOARDNUMBER");
    final int _cursorIndexOfKEYKEYWORDS = cursor.getColumnIndex("KEY_KEYWORDS");
    final int _cursorIndexOfKEYABSTRACT = cursor.getColumnIndex("KEY_ABSTRACT");
    final int _cursorIndexOfKEYCREATIONMOMENT = cursor.getColumnIndex("KEY_CREATIONMOMENT");
    final int _cursorIndexOfKEYGROUPNAME = cursor.getColumnIndex("KEY_GROUPNAME");
    final int _cursorIndexOfKEYTRACKNAME = cursor.getColumnIndex("KEY_TRACKNAME");
    final int _cursorIndexOfKEYCREATEDDATE = cursor.getColumnIndex("KEY_CREATEDDATE");
    final int _cursorIndexOfKEYDISPLAYDATE = cursor.getColumnIndex("KEY_DISPLAYDATE");
    final AbstractInfoRT _entity;
    _entity = new AbstractInfoRT();
    // Every block below follows this pattern: a field is read only when its column exists, and
    // getString returns null for a NULL value.
    if (_cursorIndexOfCONFERENCEID != -1) {
      final String _tmpCONFERENCE_ID;
      _tmpCONFERENCE_ID = cursor.getString(_cursorIndexOfCONFERENCEID);
      _entity.CONFERENCE_ID = _tmpCONFERENCE_ID;
    }
    if (_cursorIndexOfId != -1) {
      final int _tmpId;
      _tmpId = cursor.getInt(_cursorIndexOfId);
      _entity.id__ = _tmpId;
    }
    if (_cursorIndexOfABSTRACTSONE != -1) {
      final String _tmpABSTRACTSONE;
      _tmpABSTRACTSONE = cursor.getString(_cursorIndexOfABSTRACTSONE);
      _entity.ABSTRACTSONE = _tmpABSTRACTSONE;
    }
    if (_cursorIndexOfABSTRACTSTWO != -1) {
      final String _tmpABSTRACTSTWO;
      _tmpABSTRACTSTWO = cursor.getString(_cursorIndexOfABSTRACTSTWO);
      _entity.ABSTRACTSTWO = _tmpABSTRACTSTWO;
    }
    if (_cursorIndexOfABSTRACTSTHREE != -1) {
      final String _tmpABSTRACTSTHREE;
      _tmpABSTRACTSTHREE = cursor.getString(_cursorIndexOfABSTRACTSTHREE);
      _entity.ABSTRACTSTHREE = _tmpABSTRACTSTHREE;
    }
    if (_cursorIndexOfKEYABSTRACTSID != -1) {
      final String _tmpKEY_ABSTRACTSID;
      _tmpKEY_ABSTRACTSID = cursor.getString(_cursorIndexOfKEYABSTRACTSID);
      _entity.KEY_ABSTRACTSID = _tmpKEY_ABSTRACTSID;
    }
    if (_cursorIndexOfKEYABSTRACTSSESSIONID != -1) {
      final String _tmpKEY_ABSTRACTS_SESSIONID;
      _tmpKEY_ABSTRACTS_SESSIONID = cursor.getString(_cursorIndexOfKEYABSTRACTSSESSIONID);
      _entity.KEY_ABSTRACTS_SESSIONID = _tmpKEY_ABSTRACTS_SESSIONID;
    }
    if (_cursorIndexOfKEYABSTRACTTYPE != -1) {
      final String _tmpKEY_ABSTRACTTYPE;
      _tmpKEY_ABSTRACTTYPE = cursor.getString(_cursorIndexOfKEYABSTRACTTYPE);
      _entity.KEY_ABSTRACTTYPE = _tmpKEY_ABSTRACTTYPE;
    }
    if (_cursorIndexOfKEYTITLE != -1) {
      final String _tmpKEY_TITLE;
      _tmpKEY_TITLE = cursor.getString(_cursorIndexOfKEYTITLE);
      _entity.KEY_TITLE = _tmpKEY_TITLE;
    }
    if (_cursorIndexOfKEYAUTHOR != -1) {
      final String _tmpKEY_AUTHOR;
      _tmpKEY_AUTHOR = cursor.getString(_cursorIndexOfKEYAUTHOR);
      _entity.KEY_AUTHOR = _tmpKEY_AUTHOR;
    }
    if (_cursorIndexOfKEYABSTRACTNUMBER != -1) {
      final String _tmpKEY_ABSTRACTNUMBER;
      _tmpKEY_ABSTRACTNUMBER = cursor.getString(_cursorIndexOfKEYABSTRACTNUMBER);
      _entity.KEY_ABSTRACTNUMBER = _tmpKEY_ABSTRACTNUMBER;
    }
    if (_cursorIndexOfKEYPRESENTATIONNUMBER != -1) {
      final String _tmpKEY_PRESENTATIONNUMBER;
      _tmpKEY_PRESENTATIONNUMBER = cursor.getString(_cursorIndexOfKEYPRESENTATIONNUMBER);
      _entity.KEY_PRESENTATIONNUMBER = _tmpKEY_PRESENTATIONNUMBER;
    }
    if (_cursorIndexOfKEYPOSTERBOARDNUMBER != -1) {
      final String _tmpKEY_POSTERBOARDNUMBER;
      _tmpKEY_POSTERBOARDNUMBER = cursor.getString(_cursorIndexOfKEYPOSTERBOARDNUMBER);
      _entity.KEY_POSTERBOARDNUMBER = _tmpKEY_POSTERBOARDNUMBER;
    }
    if (_cursorIndexOfKEYKEYWORDS != -1) {
      final String _tmpKEY_KEYWORDS;
      _tmpKEY_KEYWORDS = cursor.getString(_cursorIndexOfKEYKEYWORDS);
      _entity.KEY_KEYWORDS = _tmpKEY_KEYWORDS;
    }
    if (_cursorIndexOfKEYABSTRACT != -1) {
      final String _tmpKEY_ABSTRACT;
      _tmpKEY_ABSTRACT = cursor.getString(_cursorIndexOfKEYABSTRACT);
      _entity.KEY_ABSTRACT = _tmpKEY_ABSTRACT;
    }
    if (_cursorIndexOfKEYCREATIONMOMENT != -1) {
      final String _tmpKEY_CREATIONMOMENT;
      _tmpKEY_CREATIONMOMENT = cursor.getString(_cursorIndexOfKEYCREATIONMOMENT);
      _entity.KEY_CREATIONMOMENT = _tmpKEY_CREATIONMOMENT;
    }
    if (_cursorIndexOfKEYGROUPNAME != -1) {
      final String _tmpKEY_GROUPNAME;
      _tmpKEY_GROUPNAME = cursor.getString(_cursorIndexOfKEYGROUPNAME);
      _entity.KEY_GROUPNAME = _tmpKEY_GROUPNAME;
    }
    if (_cursorIndexOfKEYTRACKNAME != -1) {
      final String _tmpKEY_TRACKNAME;
      _tmpKEY_TRACKNAME = cursor.getString(_cursorIndexOfKEYTRACKNAME);
      _entity.KEY_TRACKNAME = _tmpKEY_TRACKNAME;
    }
    if (_cursorIndexOfKEYCREATEDDATE != -1) {
      final String _tmpKEY_CREATEDDATE;
      _tmpKEY_CREATEDDATE = cursor.getString(_cursorIndexOfKEYCREATEDDATE);
      _entity.KEY_CREATEDDATE = _tmpKEY_CREATEDDATE;
    }
    if (_cursorIndexOfKEYDISPLAYDATE != -1) {
      final String _tmpKEY_DISPLAYDATE;
      _tmpKEY_DISPLAYDATE = cursor.getString(_cursorIndexOfKEYDISPLAYDATE);
      _entity.KEY_DISPLAYDATE = _tmpKEY_DISPLAYDATE;
    }
    return _entity;
  }
}
