/*
 * Stores and reads conference events in MyEventsTable and their themes in ThemeTable through a
 * Room database. Inserts go through insertion adapters whose INSERT OR REPLACE statements bind
 * each entity field to a numbered placeholder, writing null strings as SQL NULL and the boolean as
 * 0 or 1. Deletes reuse shared statements that each call acquires and releases. Every write runs
 * in its own transaction. Reads map cursor columns back into fresh entity objects, and
 * getAllEvents wraps its query in a LiveData that recomputes whenever MyEventsTable is
 * invalidated.
 */
package com.alrira.db.dao;

import android.database.Cursor;

import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alrira.db.entities.MyEventsBo;
import com.alrira.db.entities.ThemeBo;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class EventsDao_Impl implements EventsDao {
  /**
   * The one database that every adapter, shared statement, transaction and query in this class is
   * built on and runs against.
   */
  private final RoomDatabase __db;

  /**
   * Writes MyEventsBo rows; because the statement is INSERT OR REPLACE, a row that would break a
   * primary-key or unique constraint replaces the stored row instead of failing.
   */
  private final EntityInsertionAdapter __insertionAdapterOfMyEventsBo;

  /**
   * Writes ThemeBo rows with the same replace-on-conflict behaviour as the event adapter.
   */
  private final EntityInsertionAdapter __insertionAdapterOfThemeBo;

  /**
   * Each shared statement must be acquired before use and released afterwards, which lets repeated
   * calls reuse one compiled DELETE instead of preparing it every time.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteEvent;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteTheme;

  /**
   * Builds all adapters and shared statements against the same database, so every write issued
   * through them takes part in that database's transactions.
   */
  public EventsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMyEventsBo = new EntityInsertionAdapter<MyEventsBo>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the placeholder positions used by bind below: confId is 1,
        // isCustomTheme is 14 and themeCount is 19. The stDate column is filled from the startDate
        // field.
        return "INSERT OR REPLACE INTO `MyEventsTable`(`confId`,`confName`,`stDate`,`endDate`,`location`,`country`,`confIcon2x`,`appBanner`,`appType`,`loginBtnText`,`loginBtnColor`,`eventCode`,`languages`,`isCustomTheme`,`userAccessStDate`,`userAccessEndDate`,`themeLastUpdated`,`splashUrl`,`themeCount`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MyEventsBo value) {
        // confId is bound straight with bindLong and has no null branch, unlike the string
        // columns.
        stmt.bindLong(1, value.confId);
        // Every string column follows this pattern. A null field is written with bindNull so the
        // column holds SQL NULL, because bindString does not accept null.
        if (value.confName == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.confName);
        }
        if (value.startDate == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.startDate);
        }
        if (value.endDate == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.endDate);
        }
        if (value.location == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.location);
        }
        if (value.country == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.country);
        }
        if (value.confIcon2x == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.confIcon2x);
        }
        if (value.appBanner == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.appBanner);
        }
        if (value.appType == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.appType);
        }
        if (value.loginBtnText == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.loginBtnText);
        }
        if (value.loginBtnColor == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.loginBtnColor);
        }
        if (value.eventCode == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.eventCode);
        }
        if (value.languages == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.languages);
        }
        // The boolean is stored as an integer: true becomes 1 and false becomes 0. The readers
        // below turn any nonzero value back into true.
        final int _tmp;
        _tmp = value.isCustomTheme ? 1 : 0;
        stmt.bindLong(14, _tmp);
        if (value.userAccessStDate == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.userAccessStDate);
        }
        if (value.userAccessEndDate == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.userAccessEndDate);
        }
        if (value.themeLastUpdated == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.themeLastUpdated);
        }
        if (value.splashUrl == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.splashUrl);
        }
        // themeCount is bound directly as a number with no null branch.
        stmt.bindLong(19, value.themeCount);
      }
    };
    this.__insertionAdapterOfThemeBo = new EntityInsertionAdapter<ThemeBo>(__db) {
      @Override
      public String createQuery() {
        // Eleven columns map to eleven placeholders, and bind below fills positions 1 to 11 in
        // this same order. The column names, including the remeber spelling, must match the table
        // as they stand.
        return "INSERT OR REPLACE INTO `ThemeTable`(`confId`,`dbUrl`,`loginUrl`,`loginBtnText`,`loginBtnColor`,`remeberText`,`remeberColor`,`retrieveBtnText`,`retrieveBtnColor`,`personNameFontColor`,`happeningNowStripColor`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ThemeBo value) {
        // Uses the same null-to-bindNull pattern as the event adapter, and confId again takes
        // position 1.
        stmt.bindLong(1, value.confId);
        if (value.dbUrl == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.dbUrl);
        }
        if (value.loginUrl == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.loginUrl);
        }
        if (value.loginBtnText == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.loginBtnText);
        }
        if (value.loginBtnColor == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.loginBtnColor);
        }
        if (value.remeberText == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.remeberText);
        }
        if (value.remeberColor == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.remeberColor);
        }
        if (value.retrieveBtnText == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.retrieveBtnText);
        }
        if (value.retrieveBtnColor == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.retrieveBtnColor);
        }
        if (value.personNameFontColor == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.personNameFontColor);
        }
        if (value.happeningNowStripColor == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.happeningNowStripColor);
        }
      }
    };
    this.__preparedStmtOfDeleteEvent = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes only the event row. Any theme stored under the same confId stays in ThemeTable
        // until deleteTheme is called.
        final String _query = "DELETE FROM MyEventsTable where confId=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row in MyEventsTable is cleared. ThemeTable is left untouched.
        final String _query = "DELETE FROM MyEventsTable";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteTheme = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ThemeTable where confId=?";
        return _query;
      }
    };
  }

  /**
   * The whole list is written in one transaction. If any insert throws, setTransactionSuccessful
   * is skipped and endTransaction rolls back all rows, so the list is stored whole or not at all.
   * An empty list commits a transaction that writes nothing.
   */
  @Override
  public void insertAll(List<MyEventsBo> events) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfMyEventsBo.insert(events);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * A single row is still wrapped in a transaction so it commits or rolls back the same way as the
   * list version.
   */
  @Override
  public void insert(MyEventsBo event) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfMyEventsBo.insert(event);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Themes are stored all-or-nothing in one transaction, the same way as insertAll.
   */
  @Override
  public void insertAllThemes(List<ThemeBo> themes) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfThemeBo.insert(themes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Replaces any stored theme that conflicts on key with this one, inside its own transaction.
   */
  @Override
  public void insertTheme(ThemeBo themeBo) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfThemeBo.insert(themeBo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteEvent(int confId) {
    // The statement is acquired before the transaction begins and released in finally after
    // endTransaction. It is therefore returned even when binding or execution throws, and it is
    // not handed back while the transaction is still open.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteEvent.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // Placeholder 1 is the only argument. The count of deleted rows from executeUpdateDelete is
      // discarded, so a confId with no row is a silent no-op.
      _stmt.bindLong(_argIndex, confId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteEvent.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // There is no placeholder to bind, so the acquired statement runs as is.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteTheme(int confId) {
    // Uses the same acquire, transaction and release order as deleteEvent, but on ThemeTable.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTheme.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, confId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteTheme.release(_stmt);
    }
  }

  /**
   * Returns at once without touching the database. The query runs on the database's query executor
   * when the LiveData becomes active, and it runs again whenever MyEventsTable is invalidated by a
   * write.
   */
  @Override
  public LiveData<List<MyEventsBo>> getAllEvents() {
    final String _sql = "SELECT * FROM MyEventsTable";
    // This query object is used by every recompute of the LiveData. It is released only in
    // finalize, unlike the one-shot queries below that release it in their finally blocks.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<MyEventsBo>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<MyEventsBo> compute() {
        // The observer is created and registered on the first compute only; later computes skip
        // this block. It is added as a weak observer, so the tracker does not keep this LiveData
        // alive on its own. Its callback calls invalidate, which schedules the next compute.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("MyEventsTable") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // A new cursor is opened on each compute and closed in finally, even when the mapping
        // throws.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column positions are looked up by name once per query. getColumnIndexOrThrow throws if
          // a column is missing from the result, for example when the table schema no longer
          // matches these names.
          final int _cursorIndexOfConfId = _cursor.getColumnIndexOrThrow("confId");
          final int _cursorIndexOfConfName = _cursor.getColumnIndexOrThrow("confName");
          final int _cursorIndexOfStartDate = _cursor.getColumnIndexOrThrow("stDate");
          final int _cursorIndexOfEndDate = _cursor.getColumnIndexOrThrow("endDate");
          final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("location");
          final int _cursorIndexOfCountry = _cursor.getColumnIndexOrThrow("country");
          final int _cursorIndexOfConfIcon2x = _cursor.getColumnIndexOrThrow("confIcon2x");
          final int _cursorIndexOfAppBanner = _cursor.getColumnIndexOrThrow("appBanner");
          final int _cursorIndexOfAppType = _cursor.getColumnIndexOrThrow("appType");
          final int _cursorIndexOfLoginBtnText = _cursor.getColumnIndexOrThrow("loginBtnText");
          final int _cursorIndexOfLoginBtnColor = _cursor.getColumnIndexOrThrow("loginBtnColor");
          final int _cursorIndexOfEventCode = _cursor.getColumnIndexOrThrow("eventCode");
          final int _cursorIndexOfLanguages = _cursor.getColumnIndexOrThrow("languages");
          final int _cursorIndexOfIsCustomTheme = _cursor.getColumnIndexOrThrow("isCustomTheme");
          final int _cursorIndexOfUserAccessStDate = _cursor.getColumnIndexOrThrow("userAccessStDate");
          final int _cursorIndexOfUserAccessEndDate = _cursor.getColumnIndexOrThrow("userAccessEndDate");
          final int _cursorIndexOfThemeLastUpdated = _cursor.getColumnIndexOrThrow("themeLastUpdated");
          final int _cursorIndexOfSplashUrl = _cursor.getColumnIndexOrThrow("splashUrl");
          final int _cursorIndexOfThemeCount = _cursor.getColumnIndexOrThrow("themeCount");
          // The list is presized to the row count. An empty table yields an empty list, not null.
          final List<MyEventsBo> _result = new ArrayList<MyEventsBo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MyEventsBo _item;
            _item = new MyEventsBo();
            _item.confId = _cursor.getInt(_cursorIndexOfConfId);
            // getString returns null for a NULL column, which mirrors the bindNull calls used on
            // insert.
            _item.confName = _cursor.getString(_cursorIndexOfConfName);
            _item.startDate = _cursor.getString(_cursorIndexOfStartDate);
            _item.endDate = _cursor.getString(_cursorIndexOfEndDate);
            _item.location = _cursor.getString(_cursorIndexOfLocation);
            _item.country = _cursor.getString(_cursorIndexOfCountry);
            _item.confIcon2x = _cursor.getString(_cursorIndexOfConfIcon2x);
            _item.appBanner = _cursor.getString(_cursorIndexOfAppBanner);
            _item.appType = _cursor.getString(_cursorIndexOfAppType);
            _item.loginBtnText = _cursor.getString(_cursorIndexOfLoginBtnText);
            _item.loginBtnColor = _cursor.getString(_cursorIndexOfLoginBtnColor);
            _item.eventCode = _cursor.getString(_cursorIndexOfEventCode);
            _item.languages = _cursor.getString(_cursorIndexOfLanguages);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsCustomTheme);
            // Any nonzero value means true; for example, a stored 1 reads back as true and a
            // stored 0 as false.
            _item.isCustomTheme = _tmp != 0;
            _item.userAccessStDate = _cursor.getString(_cursorIndexOfUserAccessStDate);
            _item.userAccessEndDate = _cursor.getString(_cursorIndexOfUserAccessEndDate);
            _item.themeLastUpdated = _cursor.getString(_cursorIndexOfThemeLastUpdated);
            _item.splashUrl = _cursor.getString(_cursorIndexOfSplashUrl);
            _item.themeCount = _cursor.getInt(_cursorIndexOfThemeCount);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Runs the query synchronously on the calling thread and returns a new object built from the
   * first matching row, or null when none matches.
   */
  @Override
  public MyEventsBo getEventByConfId(int confid) {
    final String _sql = "SELECT * FROM MyEventsTable where confId=?";
    // The query is acquired with one argument slot, which is filled at position 1 with confid.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, confid);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfConfId = _cursor.getColumnIndexOrThrow("confId");
      final int _cursorIndexOfConfName = _cursor.getColumnIndexOrThrow("confName");
      final int _cursorIndexOfStartDate = _cursor.getColumnIndexOrThrow("stDate");
      final int _cursorIndexOfEndDate = _cursor.getColumnIndexOrThrow("endDate");
      final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("location");
      final int _cursorIndexOfCountry = _cursor.getColumnIndexOrThrow("country");
      final int _cursorIndexOfConfIcon2x = _cursor.getColumnIndexOrThrow("confIcon2x");
      final int _cursorIndexOfAppBanner = _cursor.getColumnIndexOrThrow("appBanner");
      final int _cursorIndexOfAppType = _cursor.getColumnIndexOrThrow("appType");
      final int _cursorIndexOfLoginBtnText = _cursor.getColumnIndexOrThrow("loginBtnText");
      final int _cursorIndexOfLoginBtnColor = _cursor.getColumnIndexOrThrow("loginBtnColor");
      final int _cursorIndexOfEventCode = _cursor.getColumnIndexOrThrow("eventCode");
      final int _cursorIndexOfLanguages = _cursor.getColumnIndexOrThrow("languages");
      final int _cursorIndexOfIsCustomTheme = _cursor.getColumnIndexOrThrow("isCustomTheme");
      final int _cursorIndexOfUserAccessStDate = _cursor.getColumnIndexOrThrow("userAccessStDate");
      final int _cursorIndexOfUserAccessEndDate = _cursor.getColumnIndexOrThrow("userAccessEndDate");
      final int _cursorIndexOfThemeLastUpdated = _cursor.getColumnIndexOrThrow("themeLastUpdated");
      final int _cursorIndexOfSplashUrl = _cursor.getColumnIndexOrThrow("splashUrl");
      final int _cursorIndexOfThemeCount = _cursor.getColumnIndexOrThrow("themeCount");
      final MyEventsBo _result;
      // Only the first row is read, so if several rows match, the rest are ignored.
      if(_cursor.moveToFirst()) {
        _result = new MyEventsBo();
        _result.confId = _cursor.getInt(_cursorIndexOfConfId);
        _result.confName = _cursor.getString(_cursorIndexOfConfName);
        _result.startDate = _cursor.getString(_cursorIndexOfStartDate);
        _result.endDate = _cursor.getString(_cursorIndexOfEndDate);
        _result.location = _cursor.getString(_cursorIndexOfLocation);
        _result.country = _cursor.getString(_cursorIndexOfCountry);
        _result.confIcon2x = _cursor.getString(_cursorIndexOfConfIcon2x);
        _result.appBanner = _cursor.getString(_cursorIndexOfAppBanner);
        _result.appType = _cursor.getString(_cursorIndexOfAppType);
        _result.loginBtnText = _cursor.getString(_cursorIndexOfLoginBtnText);
        _result.loginBtnColor = _cursor.getString(_cursorIndexOfLoginBtnColor);
        _result.eventCode = _cursor.getString(_cursorIndexOfEventCode);
        _result.languages = _cursor.getString(_cursorIndexOfLanguages);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsCustomTheme);
        _result.isCustomTheme = _tmp != 0;
        _result.userAccessStDate = _cursor.getString(_cursorIndexOfUserAccessStDate);
        _result.userAccessEndDate = _cursor.getString(_cursorIndexOfUserAccessEndDate);
        _result.themeLastUpdated = _cursor.getString(_cursorIndexOfThemeLastUpdated);
        _result.splashUrl = _cursor.getString(_cursorIndexOfSplashUrl);
        _result.themeCount = _cursor.getInt(_cursorIndexOfThemeCount);
      } else {
        // No row for this confid, for example after deleteEvent or deleteAll, gives null rather
        // than an empty object.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed first and then the query is returned to its pool. Both steps run even
      // if the mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Integer> getAllEventsConfIds() {
    // Selects a single column, so each value is read at cursor index 0.
    final String _sql = "SELECT confId FROM MyEventsTable";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Integer _item;
        // The null check makes a NULL confId come back as a null element rather than a number.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getInt(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads the theme synchronously on the calling thread, using the same single-row,
   * null-when-missing pattern as getEventByConfId.
   */
  @Override
  public ThemeBo getThemeByConfId(int confid) {
    final String _sql = "SELECT * FROM ThemeTable where confId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, confid);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfConfId = _cursor.getColumnIndexOrThrow("confId");
      final int _cursorIndexOfDbUrl = _cursor.getColumnIndexOrThrow("dbUrl");
      final int _cursorIndexOfLoginUrl = _cursor.getColumnIndexOrThrow("loginUrl");
      final int _cursorIndexOfLoginBtnText = _cursor.getColumnIndexOrThrow("loginBtnText");
      final int _cursorIndexOfLoginBtnColor = _cursor.getColumnIndexOrThrow("loginBtnColor");
      final int _cursorIndexOfRemeberText = _cursor.getColumnIndexOrThrow("remeberText");
      final int _cursorIndexOfRemeberColor = _cursor.getColumnIndexOrThrow("remeberColor");
      final int _cursorIndexOfRetrieveBtnText = _cursor.getColumnIndexOrThrow("retrieveBtnText");
      final int _cursorIndexOfRetrieveBtnColor = _cursor.getColumnIndexOrThrow("retrieveBtnColor");
      final int _cursorIndexOfPersonNameFontColor = _cursor.getColumnIndexOrThrow("personNameFontColor");
      final int _cursorIndexOfHappeningNowStripColor = _cursor.getColumnIndexOrThrow("happeningNowStripColor");
      final ThemeBo _result;
      // Returns null when no theme is stored for this conference, for example if insertTheme was
      // never called or deleteTheme removed it.
      if(_cursor.moveToFirst()) {
        _result = new ThemeBo();
        _result.confId = _cursor.getInt(_cursorIndexOfConfId);
        _result.dbUrl = _cursor.getString(_cursorIndexOfDbUrl);
        _result.loginUrl = _cursor.getString(_cursorIndexOfLoginUrl);
        _result.loginBtnText = _cursor.getString(_cursorIndexOfLoginBtnText);
        _result.loginBtnColor = _cursor.getString(_cursorIndexOfLoginBtnColor);
        _result.remeberText = _cursor.getString(_cursorIndexOfRemeberText);
        _result.remeberColor = _cursor.getString(_cursorIndexOfRemeberColor);
        _result.retrieveBtnText = _cursor.getString(_cursorIndexOfRetrieveBtnText);
        _result.retrieveBtnColor = _cursor.getString(_cursorIndexOfRetrieveBtnColor);
        _result.personNameFontColor = _cursor.getString(_cursorIndexOfPersonNameFontColor);
        _result.happeningNowStripColor = _cursor.getString(_cursorIndexOfHappeningNowStripColor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
