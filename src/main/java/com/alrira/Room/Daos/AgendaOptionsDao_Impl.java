/*
 * Stores and reads agenda-option rows of AGENDA_OPTIONS_TABLE through one RoomDatabase handle.
 * Inserts go through an insertion adapter that binds each entity's eight fields into an INSERT OR
 * REPLACE statement. Deletes reuse one shared DELETE statement keyed on conference id, and both
 * writes run inside a transaction. The two reads run a query the caller builds and turn each
 * cursor row into an entity with the same helper, which tolerates missing columns. One read
 * returns a plain list; the other returns LiveData that re-queries whenever this table is
 * invalidated.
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

import com.alrira.Room.Tables.AgendaOptionsRT;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AgendaOptionsDao_Impl implements AgendaOptionsDao {
  private final RoomDatabase __db;

  // Builds and binds the insert statement for each entity; it is created once in the constructor
  // and reused by insertAll.
  private final EntityInsertionAdapter __insertionAdapterOfAgendaOptionsRT;

  // Pooled DELETE statement: each use must acquire it before binding and release it afterwards, so
  // later calls can reuse the compiled statement.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAgendaOptionTable;

  public AgendaOptionsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAgendaOptionsRT = new EntityInsertionAdapter<AgendaOptionsRT>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that clashes with an existing key overwrite that row instead of
        // failing the insert; nullif writes a bound __Id of 0 as NULL rather than as the value 0.
        return "INSERT OR REPLACE INTO `AGENDA_OPTIONS_TABLE`(`CONFERENCE_ID`,`__Id`,`AGENDAOPTIONSONE`,`AGENDAOPTIONSTWO`,`AGENDAOPTIONSTHREE`,`OPTIONDISPLAYNAME`,`OPTIONNAME`,`OPTIONURL`) VALUES (?,nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AgendaOptionsRT value) {
        // Parameter positions 1 to 8 follow the column order in createQuery; each String field is
        // bound as NULL when it is null, so bindString is never handed a null.
        if (value.CONFERENCE_ID == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.CONFERENCE_ID);
        }
        // __Id is bound with no null check; an id of 0 is turned into NULL by nullif in the SQL.
        stmt.bindLong(2, value.__Id);
        if (value.AGENDAOPTIONSONE == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.AGENDAOPTIONSONE);
        }
        if (value.AGENDAOPTIONSTWO == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.AGENDAOPTIONSTWO);
        }
        if (value.AGENDAOPTIONSTHREE == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.AGENDAOPTIONSTHREE);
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
    this.__preparedStmtOfDeleteAgendaOptionTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM AGENDA_OPTIONS_TABLE where CONFERENCE_ID=?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(List<AgendaOptionsRT> list) {
    // One transaction covers the whole list: if any row throws, setTransactionSuccessful is
    // skipped and endTransaction rolls back this call. Example: with a list of 3 where the third
    // insert fails, none of the 3 rows stays in the table.
    __db.beginTransaction();
    try {
      __insertionAdapterOfAgendaOptionsRT.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAgendaOptionTable(String CONF_ID) {
    // The statement is acquired before the transaction and released in finally after it ends, so
    // it returns to the pool even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAgendaOptionTable.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null id is bound as NULL; CONFERENCE_ID=NULL is never true in SQL, so such a call
      // deletes no rows.
      if (CONF_ID == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, CONF_ID);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAgendaOptionTable.release(_stmt);
    }
  }

  @Override
  public LiveData<List<AgendaOptionsRT>> getAllAgendaOptionsRts(SupportSQLiteQuery query) {
    // ComputableLiveData runs compute() on the database's query executor rather than on the
    // calling thread, and each result it computes is delivered through the returned LiveData.
    return new ComputableLiveData<List<AgendaOptionsRT>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<AgendaOptionsRT> compute() {
        // The observer is created on the first compute only. The tracker holds it weakly, so this
        // field is what keeps it alive while the ComputableLiveData is reachable.
        if (_observer == null) {
          // Only AGENDA_OPTIONS_TABLE is watched: a change there calls invalidate(), which
          // schedules compute() again, while changes to other tables that a caller's query reads
          // do not refresh the list.
          _observer = new InvalidationTracker.Observer("AGENDA_OPTIONS_TABLE") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // The caller's query runs exactly as given; the cursor is closed in finally even if
        // converting a row throws.
        final Cursor _cursor = __db.query(query);
        try {
          // The list is sized from getCount() up front; an empty result yields an empty list, not
          // null.
          final List<AgendaOptionsRT> _result = new ArrayList<AgendaOptionsRT>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final AgendaOptionsRT _item;
            _item = __convertAgendaOptionsRT(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    }.getLiveData();
  }

  @Override
  public List<AgendaOptionsRT> getAllAgendaOptions(SupportSQLiteQuery query) {
    // Same read as the LiveData version, but it runs synchronously on the calling thread and has
    // no invalidation tracking.
    final Cursor _cursor = __db.query(query);
    try {
      final List<AgendaOptionsRT> _result = new ArrayList<AgendaOptionsRT>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AgendaOptionsRT _item;
        _item = __convertAgendaOptionsRT(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // Column indexes are looked up by name with getColumnIndex, which returns -1 for a column the
  // query did not select; the matching field then keeps its default. Example: a query selecting
  // only OPTIONNAME and OPTIONURL gives items with just those two fields set.
  private AgendaOptionsRT __convertAgendaOptionsRT(Cursor cursor) {
    final int _cursorIndexOfCONFERENCEID = cursor.getColumnIndex("CONFERENCE_ID");
    final int _cursorIndexOfId = cursor.getColumnIndex("__Id");
    final int _cursorIndexOfAGENDAOPTIONSONE = cursor.getColumnIndex("AGENDAOPTIONSONE");
    final int _cursorIndexOfAGENDAOPTIONSTWO = cursor.getColumnIndex("AGENDAOPTIONSTWO");
    final int _cursorIndexOfAGENDAOPTIONSTHREE = cursor.getColumnIndex("AGENDAOPTIONSTHREE");
    final int _cursorIndexOfOPTIONDISPLAYNAME = cursor.getColumnIndex("OPTIONDISPLAYNAME");
    final int _cursorIndexOfOPTIONNAME = cursor.getColumnIndex("OPTIONNAME");
    final int _cursorIndexOfOPTIONURL = cursor.getColumnIndex("OPTIONURL");
    final AgendaOptionsRT _item;
    _item = new AgendaOptionsRT();
    if (_cursorIndexOfCONFERENCEID != -1) {
      _item.CONFERENCE_ID = cursor.getString(_cursorIndexOfCONFERENCEID);
    }
    if (_cursorIndexOfId != -1) {
      _item.__Id = cursor.getInt(_cursorIndexOfId);
    }
    if (_cursorIndexOfAGENDAOPTIONSONE != -1) {
      _item.AGENDAOPTIONSONE = cursor.getString(_cursorIndexOfAGENDAOPTIONSONE);
    }
    if (_cursorIndexOfAGENDAOPTIONSTWO != -1) {
      _item.AGENDAOPTIONSTWO = cursor.getString(_cursorIndexOfAGENDAOPTIONSTWO);
    }
    if (_cursorIndexOfAGENDAOPTIONSTHREE != -1) {
      _item.AGENDAOPTIONSTHREE = cursor.getString(_cursorIndexOfAGENDAOPTIONSTHREE);
    }
    if (_cursorIndexOfOPTIONDISPLAYNAME != -1) {
      _item.OPTIONDISPLAYNAME = cursor.getString(_cursorIndexOfOPTIONDISPLAYNAME);
    }
    if (_cursorIndexOfOPTIONNAME != -1) {
      _item.OPTIONNAME = cursor.getString(_cursorIndexOfOPTIONNAME);
    }
    if (_cursorIndexOfOPTIONURL != -1) {
      _item.OPTIONURL = cursor.getString(_cursorIndexOfOPTIONURL);
    }
    return _item;
  }
}
