/*
 * Stores and reads conference agenda rows in a Room SQLite database. Writes go through one
 * insertion adapter, which binds each AgendaRT field to a fixed column position, and through one
 * shared delete statement keyed by conference id; both run inside a transaction. Reads take
 * SupportSQLiteQuery objects built by the caller, so the SQL, its filters and its selected columns
 * are decided outside this class. Three private cursor mappers turn each row into an AgendaRT,
 * SponsorsRT or AbstractInfoRT by column name. Methods returning LiveData rerun their query on the
 * database's query executor whenever an observed table changes, while the List-returning methods
 * run once on the caller's thread.
 */
package com.alrira.Room.Daos;

import android.database.Cursor;

import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker.Observer;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alrira.Room.Tables.AbstractInfoRT;
import com.alrira.Room.Tables.AgendaRT;
import com.alrira.Room.Tables.SponsorsRT;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * All three fields are set once in the constructor, so one instance serves every call. The raw
 * EntityInsertionAdapter field makes the insert call unchecked, which this annotation silences.
 */
@SuppressWarnings("unchecked")
public final class AgendaDao_Impl implements AgendaDao {
  /**
   * Database handle used for every query, transaction and invalidation observer below. It is
   * passed in rather than created here, and nothing in this class closes it.
   */
  private final RoomDatabase __db;

  /**
   * Raw-typed adapter built in the constructor. When insertAll hands it a list, it binds and
   * executes one compiled INSERT per row.
   */
  private final EntityInsertionAdapter __insertionAdapterOfAgendaRT;

  /**
   * Shared statement reused across deleteAgendaTable calls. Each acquire must be paired with a
   * release, as that method's finally block does, or later calls cannot reuse the compiled
   * statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAgendaTable;

  /**
   * Builds the two write statements up front. Room compiles their SQL lazily on first acquire, so
   * constructing this object runs nothing against the database.
   */
  public AgendaDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAgendaRT = new EntityInsertionAdapter<AgendaRT>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that clashes with an existing row on a primary or unique key
        // overwrite it instead of failing the batch. nullif(?, 0) turns an id__ of 0 into NULL: an
        // entity left at id__ = 0 is inserted with NULL in that column, while id__ = 12 is
        // inserted as 12.
        return "INSERT OR REPLACE INTO `AGENDA_TABLE`(`CONFERENCE_ID`,`id__`,`AGENDAONE`,`AGENDATWO`,`AGENDATHREE`,`KEY_SESSIONID`,`KEY_SESSIONTAG`,`KEY_LOCATION`,`KEY_STARTTIME`,`KEY_ENDTIME`,`KEY_DESC`,`KEY_TRACKNAME`,`KEY_TRACKIMAGE`,`KEY_TITLE`,`KEY_DATE`,`KEY_SERVER_DATE`,`KEY_NEWSDATE`,`KEY_AGENDASPONSORS`,`KEY_AGENDA_COLORCODE`,`KEY_ISLINK`,`LEVELS`,`AGENDATYPES`,`CATEGORIES`,`AUDIENCE`,`MasterSessionId`,`SubSessionsCount`,`new_exta`) VALUES (?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Placeholder positions 1 to 27 follow the column order listed in createQuery. Adding,
      // removing or reordering a column means renumbering every bind call after it. Each String
      // field is null-checked because bindString rejects null, so a null field is stored as SQL
      // NULL instead.
      @Override
      public void bind(SupportSQLiteStatement stmt, AgendaRT value) {
        if (value.CONFERENCE_ID == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.CONFERENCE_ID);
        }
        // id__ is a primitive, so it is always bound as a number; the nullif in the SQL is what
        // handles the 0 case.
        stmt.bindLong(2, value.id__);
        // Field SUBCONFID fills column AGENDAONE. agendaRTFromCursor reads it back from that same
        // column, so renaming either side means changing both places.
        if (value.SUBCONFID == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.SUBCONFID);
        }
        if (value.AGENDATWO == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.AGENDATWO);
        }
        // WebsiteUrl goes into column AGENDATHREE, and the read mapping mirrors this pairing.
        if (value.WebsiteUrl == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.WebsiteUrl);
        }
        if (value.KEY_SESSIONID == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.KEY_SESSIONID);
        }
        if (value.KEY_SESSIONTAG == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.KEY_SESSIONTAG);
        }
        if (value.KEY_LOCATION == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.KEY_LOCATION);
        }
        if (value.KEY_STARTTIME == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.KEY_STARTTIME);
        }
        if (value.KEY_ENDTIME == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.KEY_ENDTIME);
        }
        if (value.KEY_DESC == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.KEY_DESC);
        }
        if (value.KEY_TRACKNAME == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.KEY_TRACKNAME);
        }
        if (value.KEY_TRACKIMAGE == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.KEY_TRACKIMAGE);
        }
        if (value.KEY_TITLE == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.KEY_TITLE);
        }
        if (value.KEY_DATE == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.KEY_DATE);
        }
        if (value.KEY_SERVER_DATE == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.KEY_SERVER_DATE);
        }
        if (value.KEY_NEWSDATE == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.KEY_NEWSDATE);
        }
        if (value.KEY_AGENDASPONSORS == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.KEY_AGENDASPONSORS);
        }
        if (value.KEY_AGENDA_COLORCODE == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.KEY_AGENDA_COLORCODE);
        }
        if (value.KEY_ISLINK == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.KEY_ISLINK);
        }
        if (value.LEVELS == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.LEVELS);
        }
        if (value.AGENDATYPES == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.AGENDATYPES);
        }
        if (value.CATEGORIES == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.CATEGORIES);
        }
        if (value.AUDIENCE == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.AUDIENCE);
        }
        if (value.MasterSessionId == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.MasterSessionId);
        }
        // SubSessionsCount is a primitive bound directly, so a count left at 0 is stored as 0,
        // never as NULL.
        stmt.bindLong(26, value.SubSessionsCount);
        // IconURL is stored under column new_exta, the same name agendaRTFromCursor looks up when
        // reading.
        if (value.IconURL == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.IconURL);
        }
      }
    };
    this.__preparedStmtOfDeleteAgendaTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row belonging to one conference. The single placeholder is bound fresh on
        // each deleteAgendaTable call.
        final String _query = "DELETE FROM AGENDA_TABLE where CONFERENCE_ID=?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(List<AgendaRT> agendaRTList) {
    // One transaction around the whole list makes the batch all-or-nothing. If any row throws,
    // setTransactionSuccessful is skipped and endTransaction rolls back every earlier row. The
    // batch also commits once rather than once per row.
    __db.beginTransaction();
    try {
      // An empty list executes no INSERT and simply commits an empty transaction.
      __insertionAdapterOfAgendaRT.insert(agendaRTList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAgendaTable(String confID) {
    // The shared statement is acquired before the transaction begins, so the finally block can
    // release it even when binding or executing fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAgendaTable.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null confID binds NULL, and CONFERENCE_ID=NULL is never true in SQL. The call then
      // deletes nothing; it does not remove rows whose id is null.
      if (confID == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, confID);
      }
      // The affected-row count is discarded, so deleting a conference that has no rows completes
      // without error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAgendaTable.release(_stmt);
    }
  }

  @Override
  public int getAgendaSize(String confID) {
    // The query counts the rows of one conference. For example, 3 stored rows for id c1 give 3 and
    // an unknown id gives 0. A null id also gives 0, because a comparison with NULL never matches.
    final String _sql = "SELECT COUNT(*) FROM AGENDA_TABLE where CONFERENCE_ID=? ";
    // Borrows a pooled query sized for one argument; the release in the finally block returns it
    // to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (confID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, confID);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // COUNT(*) returns one row even when nothing matches, so the else branch only covers a
      // cursor that comes back empty.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // Both calls run even if getInt throws, so neither the cursor nor the pooled query is left
      // open.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns LiveData whose value is computed on the database's query executor rather than on the
   * caller's thread. The caller's query object is captured and rerun on every recompute, so it
   * must stay valid and unchanged for as long as the LiveData is observed.
   */
  @Override
  public LiveData<List<AgendaRT>> getAllAgendas(final SupportSQLiteQuery query) {
    return new ComputableLiveData<List<AgendaRT>>(__db.getQueryExecutor()) {
      // The observer is created lazily on the first compute and held in this field. Because the
      // tracker holds it only weakly, this field is what keeps the registration alive as long as
      // this LiveData is.
      private Observer _observer;

      @Override
      protected List<AgendaRT> compute() {
        // The null check registers the observer only once, even though compute runs again after
        // each invalidation.
        if (_observer == null) {
          _observer = new Observer("AGENDA_TABLE") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // invalidate marks the current value stale; ComputableLiveData then reruns compute
              // and posts the fresh list to observers.
              invalidate();
            }
          };
          // A weak registration lets the invalidation tracker drop the observer once this LiveData
          // is no longer referenced, instead of holding it indefinitely.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Invalidation is tied only to AGENDA_TABLE. If the query also reads other tables, writes
        // to those tables do not refresh this list.
        final Cursor _cursor = __db.query(query);
        try {
          // The cursor's row count presizes the list. An empty result yields an empty list, never
          // null.
          final List<AgendaRT> _result = new ArrayList<AgendaRT>(_cursor.getCount());
          while(_cursor.moveToNext()) {
              // agendaRTFromCursor finds columns by name, so a query selecting only some columns
              // still maps; fields whose columns were not selected keep their defaults.
              _result.add(agendaRTFromCursor(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    }.getLiveData();
  }

  /**
   * Uses the same recompute-on-change mechanism as getAllAgendas. Any date filtering lives
   * entirely in the query the caller passes in.
   */
  @Override
  public LiveData<List<AgendaRT>> getAllAgendasByDate(final SupportSQLiteQuery query) {
    return new ComputableLiveData<List<AgendaRT>>(__db.getQueryExecutor()) {
      private Observer _observer;

      @Override
      protected List<AgendaRT> compute() {
        if (_observer == null) {
          _observer = new Observer("AGENDA_TABLE") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(query);
        try {
          final List<AgendaRT> _result = new ArrayList<AgendaRT>(_cursor.getCount());
          while(_cursor.moveToNext()) {
              _result.add(agendaRTFromCursor(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    }.getLiveData();
  }

  /**
   * Mechanically identical to getAllAgendas; only the SQL in query makes this a track list. Each
   * row still becomes a full AgendaRT, and any column the query omits leaves its field at its
   * default.
   */
  @Override
  public LiveData<List<AgendaRT>> getAllTracks(final SupportSQLiteQuery query) {
    return new ComputableLiveData<List<AgendaRT>>(__db.getQueryExecutor()) {
      private Observer _observer;

      @Override
      protected List<AgendaRT> compute() {
        if (_observer == null) {
          _observer = new Observer("AGENDA_TABLE") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(query);
        try {
          final List<AgendaRT> _result = new ArrayList<AgendaRT>(_cursor.getCount());
          while(_cursor.moveToNext()) {
              _result.add(agendaRTFromCursor(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    }.getLiveData();
  }

  /**
   * Also observes only AGENDA_TABLE, so a change to the filter values themselves does not trigger
   * a refresh. A different filter needs a new query and therefore a new LiveData from this method.
   */
  @Override
  public LiveData<List<AgendaRT>> getAllTracksFilter(final SupportSQLiteQuery query) {
    return new ComputableLiveData<List<AgendaRT>>(__db.getQueryExecutor()) {
      private Observer _observer;

      @Override
      protected List<AgendaRT> compute() {
        if (_observer == null) {
          _observer = new Observer("AGENDA_TABLE") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(query);
        try {
          final List<AgendaRT> _result = new ArrayList<AgendaRT>(_cursor.getCount());
          while(_cursor.moveToNext()) {
              _result.add(agendaRTFromCursor(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    }.getLiveData();
  }

  /**
   * Runs synchronously on the calling thread and returns a snapshot. Unlike the LiveData methods,
   * later table changes are not reflected in the returned list.
   */
  @Override
  public List<AgendaRT> getAllAgendaSpeakers(SupportSQLiteQuery query) {
    // The cursor is closed in the finally block whether mapping succeeds or throws.
    final Cursor _cursor = __db.query(query);
    try {
      final List<AgendaRT> _result = new ArrayList<AgendaRT>(_cursor.getCount());
      while(_cursor.moveToNext()) {
          _result.add(agendaRTFromCursor(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * Maps rows with sponsorsRTFromCursor rather than the agenda mapper, so the query should select
   * sponsor column names. Any sponsor column absent from the result leaves its SponsorsRT field at
   * its default.
   */
  @Override
  public List<SponsorsRT> getSponcers(SupportSQLiteQuery query) {
    final Cursor _cursor = __db.query(query);
    try {
      final List<SponsorsRT> _result = new ArrayList<SponsorsRT>(_cursor.getCount());
      while(_cursor.moveToNext()) {
          _result.add(sponsorsRTFromCursor(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * Reads only the first selected column as text, whatever its name, so the query's column order
   * decides the values. Duplicate dates are kept unless the SQL removes them, for example with
   * DISTINCT.
   */
  @Override
  public List<String> getAllDates(SupportSQLiteQuery query) {
    final Cursor _cursor = __db.query(query);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
          _result.add(_cursor.getString(0));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * Uses the same single-column read as getAllDates; the two differ only in the SQL each caller
   * supplies.
   */
  @Override
  public List<String> getAllMAINDates(SupportSQLiteQuery query) {
    final Cursor _cursor = __db.query(query);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
          _result.add(_cursor.getString(0));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * One-shot counterpart of getAllMySessionsData: the same row mapping, but no observer, and it
   * runs on the caller's thread.
   */
  @Override
  public List<AgendaRT> getAllMySessions(SupportSQLiteQuery query) {
    final Cursor _cursor = __db.query(query);
    try {
      final List<AgendaRT> _result = new ArrayList<AgendaRT>(_cursor.getCount());
      while(_cursor.moveToNext()) {
          _result.add(agendaRTFromCursor(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * Builds AbstractInfoRT objects. Its observer watches AGENDA_TABLE, so the list is recomputed
   * when agenda rows change, not when any other table does.
   */
  @Override
  public LiveData<List<AbstractInfoRT>> getabstracts(final SupportSQLiteQuery query) {
    return new ComputableLiveData<List<AbstractInfoRT>>(__db.getQueryExecutor()) {
      private Observer _observer;

      @Override
      protected List<AbstractInfoRT> compute() {
        if (_observer == null) {
          _observer = new Observer("AGENDA_TABLE") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(query);
        try {
          final List<AbstractInfoRT> _result = new ArrayList<AbstractInfoRT>(_cursor.getCount());
          while(_cursor.moveToNext()) {
              // abstractInfoRTFromCursor maps by column name with the same missing-column guards
              // as the other mappers.
              _result.add(abstractInfoRTFromCursor(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    }.getLiveData();
  }

  /**
   * Synchronous snapshot of agenda rows for whatever query is passed; the caller's thread does the
   * database work.
   */
  @Override
  public List<AgendaRT> getAllsessions(SupportSQLiteQuery query) {
    final Cursor _cursor = __db.query(query);
    try {
      final List<AgendaRT> _result = new ArrayList<AgendaRT>(_cursor.getCount());
      while(_cursor.moveToNext()) {
          _result.add(agendaRTFromCursor(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * Takes the concrete SimpleSQLiteQuery rather than the interface, but runs and maps it exactly
   * like the other synchronous agenda reads.
   */
  @Override
  public List<AgendaRT> getMasterIdAgenda(SimpleSQLiteQuery query) {
    final Cursor _cursor = __db.query(query);
    try {
      final List<AgendaRT> _result = new ArrayList<AgendaRT>(_cursor.getCount());
      while(_cursor.moveToNext()) {
          _result.add(agendaRTFromCursor(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * LiveData counterpart of getAllDates. Each recompute reads column 0 of every row as a string
   * and replaces the whole list.
   */
  @Override
  public LiveData<List<String>> getAllDateData(final SupportSQLiteQuery query) {
    return new ComputableLiveData<List<String>>(__db.getQueryExecutor()) {
      private Observer _observer;

      @Override
      protected List<String> compute() {
        if (_observer == null) {
          _observer = new Observer("AGENDA_TABLE") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(query);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while(_cursor.moveToNext()) {
              _result.add(_cursor.getString(0));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    }.getLiveData();
  }

  /**
   * Watches both AGENDA_TABLE and MYSCHEDULE_TABLE, so the list recomputes when a write to either
   * table is committed.
   */
  @Override
  public LiveData<List<AgendaRT>> getAllMySessionsData(final SupportSQLiteQuery query) {
    return new ComputableLiveData<List<AgendaRT>>(__db.getQueryExecutor()) {
      private Observer _observer;

      @Override
      protected List<AgendaRT> compute() {
        if (_observer == null) {
          _observer = new Observer("AGENDA_TABLE","MYSCHEDULE_TABLE") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // The set of changed table names is ignored, because a change to either watched
              // table triggers a full rerun of the query.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(query);
        try {
          final List<AgendaRT> _result = new ArrayList<AgendaRT>(_cursor.getCount());
          while(_cursor.moveToNext()) {
              _result.add(agendaRTFromCursor(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    }.getLiveData();
  }

  /**
   * Looks up every column index by name on each call, once per row. getColumnIndex returns -1 for
   * a column the query did not select, and each guard then leaves that field as the AgendaRT
   * constructor set it. For example, a query selecting only KEY_DATE and KEY_TITLE fills just
   * those two fields.
   */
  private AgendaRT agendaRTFromCursor(Cursor cursor) {
        final int _cursorIndexOfCONFERENCEID = cursor.getColumnIndex("CONFERENCE_ID");
        final int _cursorIndexOfId = cursor.getColumnIndex("id__");
        // Column AGENDAONE fills field SUBCONFID, matching position 3 in the insertion adapter's
        // bind.
        final int _cursorIndexOfSUBCONFID = cursor.getColumnIndex("AGENDAONE");
        final int _cursorIndexOfAGENDATWO = cursor.getColumnIndex("AGENDATWO");
        final int _cursorIndexOfWebsiteUrl = cursor.getColumnIndex("AGENDATHREE");
        final int _cursorIndexOfKEYSESSIONID = cursor.getColumnIndex("KEY_SESSIONID");
        final int _cursorIndexOfKEYSESSIONTAG = cursor.getColumnIndex("KEY_SESSIONTAG");
        final int _cursorIndexOfKEYLOCATION = cursor.getColumnIndex("KEY_LOCATION");
        final int _cursorIndexOfKEYSTARTTIME = cursor.getColumnIndex("KEY_STARTTIME");
        final int _cursorIndexOfKEYENDTIME = cursor.getColumnIndex("KEY_ENDTIME");
        final int _cursorIndexOfKEYDESC = cursor.getColumnIndex("KEY_DESC");
        final int _cursorIndexOfKEYTRACKNAME = cursor.getColumnIndex("KEY_TRACKNAME");
        final int _cursorIndexOfKEYTRACKIMAGE = cursor.getColumnIndex("KEY_TRACKIMAGE");
        final int _cursorIndexOfKEYTITLE = cursor.getColumnIndex("KEY_TITLE");
        final int _cursorIndexOfKEYDATE = cursor.getColumnIndex("KEY_DATE");
        final int _cursorIndexOfKEYSERVERDATE = cursor.getColumnIndex("KEY_SERVER_DATE");
        final int _cursorIndexOfKEYNEWSDATE = cursor.getColumnIndex("KEY_NEWSDATE");
        final int _cursorIndexOfKEYAGENDASPONSORS = cursor.getColumnIndex("KEY_AGENDASPONSORS");
        final int _cursorIndexOfKEYAGENDACOLORCODE = cursor.getColumnIndex("KEY_AGENDA_COLORCODE");
        final int _cursorIndexOfKEYISLINK = cursor.getColumnIndex("KEY_ISLINK");
        final int _cursorIndexOfLEVELS = cursor.getColumnIndex("LEVELS");
        final int _cursorIndexOfAGENDATYPES = cursor.getColumnIndex("AGENDATYPES");
        final int _cursorIndexOfCATEGORIES = cursor.getColumnIndex("CATEGORIES");
        final int _cursorIndexOfAUDIENCE = cursor.getColumnIndex("AUDIENCE");
        final int _cursorIndexOfMasterSessionId = cursor.getColumnIndex("MasterSessionId");
        final int _cursorIndexOfSubSessionsCount = cursor.getColumnIndex("SubSessionsCount");
        // Column new_exta fills IconURL, mirroring position 27 of the insert.
        final int _cursorIndexOfIconURL = cursor.getColumnIndex("new_exta");
        final AgendaRT _result = new AgendaRT();
        if (_cursorIndexOfCONFERENCEID != -1) {
          _result.CONFERENCE_ID = cursor.getString(_cursorIndexOfCONFERENCEID);
        }
        if (_cursorIndexOfId != -1) {
          // id__ is written with bindLong on insert but read back with getInt into the int field.
          _result.id__ = cursor.getInt(_cursorIndexOfId);
        }
        if (_cursorIndexOfSUBCONFID != -1) {
          _result.SUBCONFID = cursor.getString(_cursorIndexOfSUBCONFID);
        }
        if (_cursorIndexOfAGENDATWO != -1) {
          _result.AGENDATWO = cursor.getString(_cursorIndexOfAGENDATWO);
        }
        if (_cursorIndexOfWebsiteUrl != -1) {
          _result.WebsiteUrl = cursor.getString(_cursorIndexOfWebsiteUrl);
        }
        if (_cursorIndexOfKEYSESSIONID != -1) {
          _result.KEY_SESSIONID = cursor.getString(_cursorIndexOfKEYSESSIONID);
        }
        if (_cursorIndexOfKEYSESSIONTAG != -1) {
          _result.KEY_SESSIONTAG = cursor.getString(_cursorIndexOfKEYSESSIONTAG);
        }
        if (_cursorIndexOfKEYLOCATION != -1) {
          _result.KEY_LOCATION = cursor.getString(_cursorIndexOfKEYLOCATION);
        }
        if (_cursorIndexOfKEYSTARTTIME != -1) {
          _result.KEY_STARTTIME = cursor.getString(_cursorIndexOfKEYSTARTTIME);
        }
        if (_cursorIndexOfKEYENDTIME != -1) {
          _result.KEY_ENDTIME = cursor.getString(_cursorIndexOfKEYENDTIME);
        }
        if (_cursorIndexOfKEYDESC != -1) {
          _result.KEY_DESC = cursor.getString(_cursorIndexOfKEYDESC);
        }
        if (_cursorIndexOfKEYTRACKNAME != -1) {
          _result.KEY_TRACKNAME = cursor.getString(_cursorIndexOfKEYTRACKNAME);
        }
        if (_cursorIndexOfKEYTRACKIMAGE != -1) {
          _result.KEY_TRACKIMAGE = cursor.getString(_cursorIndexOfKEYTRACKIMAGE);
        }
        if (_cursorIndexOfKEYTITLE != -1) {
          _result.KEY_TITLE = cursor.getString(_cursorIndexOfKEYTITLE);
        }
        if (_cursorIndexOfKEYDATE != -1) {
          _result.KEY_DATE = cursor.getString(_cursorIndexOfKEYDATE);
        }
        if (_cursorIndexOfKEYSERVERDATE != -1) {
          _result.KEY_SERVER_DATE = cursor.getString(_cursorIndexOfKEYSERVERDATE);
        }
        if (_cursorIndexOfKEYNEWSDATE != -1) {
          _result.KEY_NEWSDATE = cursor.getString(_cursorIndexOfKEYNEWSDATE);
        }
        if (_cursorIndexOfKEYAGENDASPONSORS != -1) {
          _result.KEY_AGENDASPONSORS = cursor.getString(_cursorIndexOfKEYAGENDASPONSORS);
        }
        if (_cursorIndexOfKEYAGENDACOLORCODE != -1) {
          _result.KEY_AGENDA_COLORCODE = cursor.getString(_cursorIndexOfKEYAGENDACOLORCODE);
        }
        if (_cursorIndexOfKEYISLINK != -1) {
          _result.KEY_ISLINK = cursor.getString(_cursorIndexOfKEYISLINK);
        }
        if (_cursorIndexOfLEVELS != -1) {
          _result.LEVELS = cursor.getString(_cursorIndexOfLEVELS);
        }
        if (_cursorIndexOfAGENDATYPES != -1) {
          _result.AGENDATYPES = cursor.getString(_cursorIndexOfAGENDATYPES);
        }
        if (_cursorIndexOfCATEGORIES != -1) {
          _result.CATEGORIES = cursor.getString(_cursorIndexOfCATEGORIES);
        }
        if (_cursorIndexOfAUDIENCE != -1) {
          _result.AUDIENCE = cursor.getString(_cursorIndexOfAUDIENCE);
        }
        if (_cursorIndexOfMasterSessionId != -1) {
          _result.MasterSessionId = cursor.getString(_cursorIndexOfMasterSessionId);
        }
        if (_cursorIndexOfSubSessionsCount != -1) {
          // SubSessionsCount is read as a number, matching the bindLong used when the row was
          // inserted.
          _result.SubSessionsCount = cursor.getInt(_cursorIndexOfSubSessionsCount);
        }
        if (_cursorIndexOfIconURL != -1) {
          _result.IconURL = cursor.getString(_cursorIndexOfIconURL);
        }
        return _result;
  }

  /**
   * Maps sponsor columns by name with the same -1 guards as agendaRTFromCursor; getSponcers is its
   * only caller.
   */
  private SponsorsRT sponsorsRTFromCursor(Cursor cursor) {
        final int _cursorIndexOfCONFERENCEID = cursor.getColumnIndex("CONFERENCE_ID");
        final int _cursorIndexOfId = cursor.getColumnIndex("id__");
        final int _cursorIndexOfSponsorsCompanyId = cursor.getColumnIndex("SPONSORS_COMPANY_ID");
        // Column SPONSORSONE fills field SUBCONFID, the same field name the agenda mapper uses for
        // AGENDAONE.
        final int _cursorIndexOfSUBCONFID = cursor.getColumnIndex("SPONSORSONE");
        final int _cursorIndexOfSPONSORSTWO = cursor.getColumnIndex("SPONSORSTWO");
        final int _cursorIndexOfSPONSORSTHREE = cursor.getColumnIndex("SPONSORSTHREE");
        final int _cursorIndexOfSponsorsType = cursor.getColumnIndex("SPONSORS_TYPE");
        final int _cursorIndexOfSponsorsName = cursor.getColumnIndex("SPONSORS_NAME");
        final int _cursorIndexOfSponsorsAddress = cursor.getColumnIndex("SPONSORS_ADDRESS");
        final int _cursorIndexOfSponsorWebsite = cursor.getColumnIndex("SPONSOR_WEBSITE");
        final int _cursorIndexOfSponsorDisplayOrder = cursor.getColumnIndex("SPONSOR_DISPLAY_ORDER");
        final int _cursorIndexOfSponsorId = cursor.getColumnIndex("SPONSOR_ID");
        final int _cursorIndexOfSponsorImgUrl = cursor.getColumnIndex("SPONSOR_IMG_URL");
        final int _cursorIndexOfSponsorDes = cursor.getColumnIndex("SPONSOR_DES");
        final SponsorsRT _result = new SponsorsRT();
        if (_cursorIndexOfCONFERENCEID != -1) {
          _result.CONFERENCE_ID = cursor.getString(_cursorIndexOfCONFERENCEID);
        }
        if (_cursorIndexOfId != -1) {
          _result.id__ = cursor.getInt(_cursorIndexOfId);
        }
        if (_cursorIndexOfSponsorsCompanyId != -1) {
          _result.sponsors_Company_Id = cursor.getString(_cursorIndexOfSponsorsCompanyId);
        }
        if (_cursorIndexOfSUBCONFID != -1) {
          _result.SUBCONFID = cursor.getString(_cursorIndexOfSUBCONFID);
        }
        if (_cursorIndexOfSPONSORSTWO != -1) {
          _result.SPONSORSTWO = cursor.getString(_cursorIndexOfSPONSORSTWO);
        }
        if (_cursorIndexOfSPONSORSTHREE != -1) {
          _result.SPONSORSTHREE = cursor.getString(_cursorIndexOfSPONSORSTHREE);
        }
        if (_cursorIndexOfSponsorsType != -1) {
          _result.sponsors_Type = cursor.getString(_cursorIndexOfSponsorsType);
        }
        if (_cursorIndexOfSponsorsName != -1) {
          _result.sponsors_Name = cursor.getString(_cursorIndexOfSponsorsName);
        }
        if (_cursorIndexOfSponsorsAddress != -1) {
          _result.sponsors_Address = cursor.getString(_cursorIndexOfSponsorsAddress);
        }
        if (_cursorIndexOfSponsorWebsite != -1) {
          _result.sponsor_Website = cursor.getString(_cursorIndexOfSponsorWebsite);
        }
        if (_cursorIndexOfSponsorDisplayOrder != -1) {
          // SPONSOR_DISPLAY_ORDER is read with getString, so the field holds the value as text
          // even if the column stores a number.
          _result.sponsor_Display_Order = cursor.getString(_cursorIndexOfSponsorDisplayOrder);
        }
        if (_cursorIndexOfSponsorId != -1) {
          _result.sponsor_Id = cursor.getString(_cursorIndexOfSponsorId);
        }
        if (_cursorIndexOfSponsorImgUrl != -1) {
          _result.sponsor_Img_Url = cursor.getString(_cursorIndexOfSponsorImgUrl);
        }
        if (_cursorIndexOfSponsorDes != -1) {
          _result.sponsor_Des = cursor.getString(_cursorIndexOfSponsorDes);
        }
        return _result;
  }

  /**
   * Maps abstract columns by name for getabstracts. A column missing from the query leaves its
   * AbstractInfoRT field untouched, as in the other two mappers.
   */
  private AbstractInfoRT abstractInfoRTFromCursor(Cursor cursor) {
        final int _cursorIndexOfCONFERENCEID = cursor.getColumnIndex("CONFERENCE_ID");
        final int _cursorIndexOfId = cursor.getColumnIndex("id__");
        // Column ABSTRACTSONE is read through a local named for SUBCONFID, but the value is
        // assigned to field ABSTRACTSONE.
        final int _cursorIndexOfSUBCONFID = cursor.getColumnIndex("ABSTRACTSONE");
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
        final AbstractInfoRT _result = new AbstractInfoRT();
        if (_cursorIndexOfCONFERENCEID != -1) {
          _result.CONFERENCE_ID = cursor.getString(_cursorIndexOfCONFERENCEID);
        }
        if (_cursorIndexOfId != -1) {
          _result.id__ = cursor.getInt(_cursorIndexOfId);
        }
        if (_cursorIndexOfSUBCONFID != -1) {
          _result.ABSTRACTSONE = cursor.getString(_cursorIndexOfSUBCONFID);
        }
        if (_cursorIndexOfABSTRACTSTWO != -1) {
          _result.ABSTRACTSTWO = cursor.getString(_cursorIndexOfABSTRACTSTWO);
        }
        if (_cursorIndexOfABSTRACTSTHREE != -1) {
          _result.ABSTRACTSTHREE = cursor.getString(_cursorIndexOfABSTRACTSTHREE);
        }
        if (_cursorIndexOfKEYABSTRACTSID != -1) {
          _result.KEY_ABSTRACTSID = cursor.getString(_cursorIndexOfKEYABSTRACTSID);
        }
        if (_cursorIndexOfKEYABSTRACTSSESSIONID != -1) {
          _result.KEY_ABSTRACTS_SESSIONID = cursor.getString(_cursorIndexOfKEYABSTRACTSSESSIONID);
        }
        if (_cursorIndexOfKEYABSTRACTTYPE != -1) {
          _result.KEY_ABSTRACTTYPE = cursor.getString(_cursorIndexOfKEYABSTRACTTYPE);
        }
        if (_cursorIndexOfKEYTITLE != -1) {
          _result.KEY_TITLE = cursor.getString(_cursorIndexOfKEYTITLE);
        }
        if (_cursorIndexOfKEYAUTHOR != -1) {
          _result.KEY_AUTHOR = cursor.getString(_cursorIndexOfKEYAUTHOR);
        }
        if (_cursorIndexOfKEYABSTRACTNUMBER != -1) {
          _result.KEY_ABSTRACTNUMBER = cursor.getString(_cursorIndexOfKEYABSTRACTNUMBER);
        }
        if (_cursorIndexOfKEYPRESENTATIONNUMBER != -1) {
          _result.KEY_PRESENTATIONNUMBER = cursor.getString(_cursorIndexOfKEYPRESENTATIONNUMBER);
        }
        if (_cursorIndexOfKEYPOSTERBOARDNUMBER != -1) {
          _result.KEY_POSTERBOARDNUMBER = cursor.getString(_cursorIndexOfKEYPOSTERBOARDNUMBER);
        }
        if (_cursorIndexOfKEYKEYWORDS != -1) {
          _result.KEY_KEYWORDS = cursor.getString(_cursorIndexOfKEYKEYWORDS);
        }
        if (_cursorIndexOfKEYABSTRACT != -1) {
          _result.KEY_ABSTRACT = cursor.getString(_cursorIndexOfKEYABSTRACT);
        }
        if (_cursorIndexOfKEYCREATIONMOMENT != -1) {
          _result.KEY_CREATIONMOMENT = cursor.getString(_cursorIndexOfKEYCREATIONMOMENT);
        }
        if (_cursorIndexOfKEYGROUPNAME != -1) {
          _result.KEY_GROUPNAME = cursor.getString(_cursorIndexOfKEYGROUPNAME);
        }
        if (_cursorIndexOfKEYTRACKNAME != -1) {
          _result.KEY_TRACKNAME = cursor.getString(_cursorIndexOfKEYTRACKNAME);
        }
        if (_cursorIndexOfKEYCREATEDDATE != -1) {
          _result.KEY_CREATEDDATE = cursor.getString(_cursorIndexOfKEYCREATEDDATE);
        }
        if (_cursorIndexOfKEYDISPLAYDATE != -1) {
          _result.KEY_DISPLAYDATE = cursor.getString(_cursorIndexOfKEYDISPLAYDATE);
        }
        // A new object is returned for each row, so callers can keep the list elements after the
        // cursor is closed.
        return _result;
  }
}
