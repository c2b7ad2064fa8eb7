/*
 * Backs EventsDatabase as Room's implementation. createOpenHelper supplies a version-1 delegate
 * that creates, drops and validates the two tables and records the schema hash. The invalidation
 * tracker watches both tables, and eventsDao hands out a single EventsDao_Impl. The delegate's
 * onCreate and onOpen forward to the callbacks registered on the builder, and clearAllTables
 * empties both tables in one transaction before compacting the file.
 */
package com.alrira.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.alrira.db.dao.EventsDao;
import com.alrira.db.dao.EventsDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Written by hand in the form of the other generated databases. It creates the two tables that
 * EventsDao_Impl reads and writes, with the same definitions as RenveLiaDB_Impl gives them.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class EventsDatabase_Impl extends EventsDatabase {
  // Lazily created DAO, declared volatile so the unlocked read in eventsDao sees a fully
  // constructed object.
  private volatile EventsDao _eventsDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate's version 1 is compared with the version stored in the file. A different
    // version triggers migration, which EventsDatabase resolves by calling dropAllTables and then
    // createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column types and NOT NULL flags here must match validateMigration's expectations
        // exactly, or opening after a migration throws. confId is the primary key, so there is one
        // row per conference.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MyEventsTable` (`confId` INTEGER NOT NULL, `confName` TEXT, `stDate` TEXT, `endDate` TEXT, `location` TEXT, `country` TEXT, `confIcon2x` TEXT, `appBanner` TEXT, `appType` TEXT, `loginBtnText` TEXT, `loginBtnColor` TEXT, `eventCode` TEXT, `languages` TEXT, `isCustomTheme` INTEGER NOT NULL, `userAccessStDate` TEXT, `userAccessEndDate` TEXT, `themeLastUpdated` TEXT, `splashUrl` TEXT, `themeCount` INTEGER NOT NULL, PRIMARY KEY(`confId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ThemeTable` (`confId` INTEGER NOT NULL, `dbUrl` TEXT, `loginUrl` TEXT, `loginBtnText` TEXT, `loginBtnColor` TEXT, `remeberText` TEXT, `remeberColor` TEXT, `retrieveBtnText` TEXT, `retrieveBtnColor` TEXT, `personNameFontColor` TEXT, `happeningNowStripColor` TEXT, PRIMARY KEY(`confId`))");
        // room_master_table stores the identity hash. On each open, RoomOpenHelper compares it
        // with the hashes passed to the helper below and refuses a file built from a different
        // schema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The stored hash must equal the identity hash handed to the helper, or the next open
        // fails.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"7056f351eca106d3d86f970fbd14c338\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the two event tables are dropped; room_master_table stays and is rewritten by
        // createAllTables through INSERT OR REPLACE.
        _db.execSQL("DROP TABLE IF EXISTS `MyEventsTable`");
        _db.execSQL("DROP TABLE IF EXISTS `ThemeTable`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Forwards creation to the callbacks registered on the builder, such as the one
        // EventsDatabase adds, in registration order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The open database and the invalidation tracker are set up before any callback runs, so
        // callbacks see an initialized database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Expected schema: each Column gives its name, SQL type, whether it is NOT NULL, and its
        // position in the primary key, where 0 means not part of it. The map's initial capacity of
        // 19 matches the column count.
        final HashMap<String, TableInfo.Column> _columnsMyEventsTable = new HashMap<String, TableInfo.Column>(19);
        _columnsMyEventsTable.put("confId", new TableInfo.Column("confId", "INTEGER", true, 1));
        _columnsMyEventsTable.put("confName", new TableInfo.Column("confName", "TEXT", false, 0));
        _columnsMyEventsTable.put("stDate", new TableInfo.Column("stDate", "TEXT", false, 0));
        _columnsMyEventsTable.put("endDate", new TableInfo.Column("endDate", "TEXT", false, 0));
        _columnsMyEventsTable.put("location", new TableInfo.Column("location", "TEXT", false, 0));
        _columnsMyEventsTable.put("country", new TableInfo.Column("country", "TEXT", false, 0));
        _columnsMyEventsTable.put("confIcon2x", new TableInfo.Column("confIcon2x", "TEXT", false, 0));
        _columnsMyEventsTable.put("appBanner", new TableInfo.Column("appBanner", "TEXT", false, 0));
        _columnsMyEventsTable.put("appType", new TableInfo.Column("appType", "TEXT", false, 0));
        _columnsMyEventsTable.put("loginBtnText", new TableInfo.Column("loginBtnText", "TEXT", false, 0));
        _columnsMyEventsTable.put("loginBtnColor", new TableInfo.Column("loginBtnColor", "TEXT", false, 0));
        _columnsMyEventsTable.put("eventCode", new TableInfo.Column("eventCode", "TEXT", false, 0));
        _columnsMyEventsTable.put("languages", new TableInfo.Column("languages", "TEXT", false, 0));
        _columnsMyEventsTable.put("isCustomTheme", new TableInfo.Column("isCustomTheme", "INTEGER", true, 0));
        _columnsMyEventsTable.put("userAccessStDate", new TableInfo.Column("userAccessStDate", "TEXT", false, 0));
        _columnsMyEventsTable.put("userAccessEndDate", new TableInfo.Column("userAccessEndDate", "TEXT", false, 0));
        _columnsMyEventsTable.put("themeLastUpdated", new TableInfo.Column("themeLastUpdated", "TEXT", false, 0));
        _columnsMyEventsTable.put("splashUrl", new TableInfo.Column("splashUrl", "TEXT", false, 0));
        _columnsMyEventsTable.put("themeCount", new TableInfo.Column("themeCount", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMyEventsTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMyEventsTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMyEventsTable = new TableInfo("MyEventsTable", _columnsMyEventsTable, _foreignKeysMyEventsTable, _indicesMyEventsTable);
        // Reads the table's real layout from the file. equals compares columns, foreign keys and
        // indices, so an extra or retyped column throws here.
        final TableInfo _existingMyEventsTable = TableInfo.read(_db, "MyEventsTable");
        if (! _infoMyEventsTable.equals(_existingMyEventsTable)) {
          throw new IllegalStateException("Migration didn't properly handle MyEventsTable(com.alrira.db.entities.MyEventsBo).\n"
                  + " Expected:\n" + _infoMyEventsTable + "\n"
                  + " Found:\n" + _existingMyEventsTable);
        }
        final HashMap<String, TableInfo.Column> _columnsThemeTable = new HashMap<String, TableInfo.Column>(11);
        _columnsThemeTable.put("confId", new TableInfo.Column("confId", "INTEGER", true, 1));
        _columnsThemeTable.put("dbUrl", new TableInfo.Column("dbUrl", "TEXT", false, 0));
        _columnsThemeTable.put("loginUrl", new TableInfo.Column("loginUrl", "TEXT", false, 0));
        _columnsThemeTable.put("loginBtnText", new TableInfo.Column("loginBtnText", "TEXT", false, 0));
        _columnsThemeTable.put("loginBtnColor", new TableInfo.Column("loginBtnColor", "TEXT", false, 0));
        _columnsThemeTable.put("remeberText", new TableInfo.Column("remeberText", "TEXT", false, 0));
        _columnsThemeTable.put("remeberColor", new TableInfo.Column("remeberColor", "TEXT", false, 0));
        _columnsThemeTable.put("retrieveBtnText", new TableInfo.Column("retrieveBtnText", "TEXT", false, 0));
        _columnsThemeTable.put("retrieveBtnColor", new TableInfo.Column("retrieveBtnColor", "TEXT", false, 0));
        _columnsThemeTable.put("personNameFontColor", new TableInfo.Column("personNameFontColor", "TEXT", false, 0));
        _columnsThemeTable.put("happeningNowStripColor", new TableInfo.Column("happeningNowStripColor", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysThemeTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesThemeTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoThemeTable = new TableInfo("ThemeTable", _columnsThemeTable, _foreignKeysThemeTable, _indicesThemeTable);
        // The same check for ThemeTable. It runs only after MyEventsTable has passed, so the first
        // mismatch found is the one reported.
        final TableInfo _existingThemeTable = TableInfo.read(_db, "ThemeTable");
        if (! _infoThemeTable.equals(_existingThemeTable)) {
          throw new IllegalStateException("Migration didn't properly handle ThemeTable(com.alrira.db.entities.ThemeBo).\n"
                  + " Expected:\n" + _infoThemeTable + "\n"
                  + " Found:\n" + _existingThemeTable);
        }
      }
    }, "7056f351eca106d3d86f970fbd14c338", "f192eb1a11f6c4c355544d9962806c48");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both tables are watched, so observers of either are told when writes through Room change
    // them.
    return new InvalidationTracker(this, "MyEventsTable","ThemeTable");
  }

  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread unless the builder allowed main-thread queries, which
    // EventsDatabase does.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so either both tables are emptied or neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `MyEventsTable`");
      _db.execSQL("DELETE FROM `ThemeTable`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint moves pending pages into the main file,
      // and VACUUM then shrinks it. VACUUM is skipped inside an outer transaction because SQLite
      // does not allow it there.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public EventsDao eventsDao() {
    // Fast path without locking once the DAO exists; the synchronized block creates it at most
    // once per database instance.
    if (_eventsDao != null) {
      return _eventsDao;
    } else {
      synchronized(this) {
        if(_eventsDao == null) {
          _eventsDao = new EventsDao_Impl(this);
        }
        return _eventsDao;
      }
    }
  }
}
