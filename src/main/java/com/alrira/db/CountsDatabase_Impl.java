/*
 * Concrete Room database behind CountsDatabase: it creates and validates the CountTable schema,
 * tracks changes to that table for observers, clears it on request and hands out one lazily built
 * CountsDao_Impl. createOpenHelper wires a RoomOpenHelper delegate whose hooks create tables on
 * first open, drop them for destructive migration, forward create and open events to registered
 * callbacks, and compare the on-disk table with the expected layout. The identity hash kept in
 * room_master_table lets Room detect a schema that no longer matches.
 */
package com.alrira.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.alrira.db.dao.CountsDao;
import com.alrira.db.dao.CountsDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CountsDatabase_Impl extends CountsDatabase {
  // Volatile so the double-checked lazy creation in countsDao publishes a fully built DAO to other
  // threads.
  private volatile CountsDao _countsDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The composite primary key lets each conference, person and type combination hold at most
        // one row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CountTable` (`confId` INTEGER NOT NULL, `personId` TEXT NOT NULL, `count` INTEGER NOT NULL, `type` TEXT NOT NULL, PRIMARY KEY(`confId`, `personId`, `type`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Room compares this stored identity hash on open to detect a changed schema.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"d0d7078b69f32b8de73bbbedc32b013c\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Used for destructive migration, which the builder in CountsDatabase enables.
        _db.execSQL("DROP TABLE IF EXISTS `CountTable`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Forwards to callbacks added on the builder, such as the one in
        // CountsDatabase.buildDatabase.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The open database is stored and invalidation tracking set up before user callbacks run,
        // so they can already query and observe.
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
        // Key positions 1, 2 and 3 must follow the PRIMARY KEY order confId, personId, type; 0
        // marks count as outside the key.
        final HashMap<String, TableInfo.Column> _columnsCountTable = new HashMap<String, TableInfo.Column>(4);
        _columnsCountTable.put("confId", new TableInfo.Column("confId", "INTEGER", true, 1));
        _columnsCountTable.put("personId", new TableInfo.Column("personId", "TEXT", true, 2));
        _columnsCountTable.put("count", new TableInfo.Column("count", "INTEGER", true, 0));
        _columnsCountTable.put("type", new TableInfo.Column("type", "TEXT", true, 3));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCountTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCountTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCountTable = new TableInfo("CountTable", _columnsCountTable, _foreignKeysCountTable, _indicesCountTable);
        final TableInfo _existingCountTable = TableInfo.read(_db, "CountTable");
        // Any difference in columns, types, nullability or key order stops opening with an
        // IllegalStateException showing both layouts.
        if (! _infoCountTable.equals(_existingCountTable)) {
          throw new IllegalStateException("Migration didn't properly handle CountTable(com.alrira.db.entities.CountEntity).\n"
                  + " Expected:\n" + _infoCountTable + "\n"
                  + " Found:\n" + _existingCountTable);
        }
      }
    }, "d0d7078b69f32b8de73bbbedc32b013c", "3d433135ecc17640f7e4333dd022f36a");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
            .name(configuration.name)
            .callback(_openCallback)
            .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only CountTable is tracked, so observable queries over it rerun when it changes.
    return new InvalidationTracker(this, "CountTable");
  }

  @Override
  public void clearAllTables() {
    // Rejects main-thread calls unless main-thread queries were allowed, as CountsDatabase's
    // builder does.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `CountTable`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the delete commits, the WAL is checkpointed so VACUUM can reclaim the freed pages.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped when an outer transaction is
      // still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public CountsDao countsDao() {
    // Lock-free fast path once the DAO exists.
    if (_countsDao != null) {
      return _countsDao;
    } else {
      synchronized(this) {
        // Checked again under the lock so concurrent first callers share a single DAO.
        if(_countsDao == null) {
          _countsDao = new CountsDao_Impl(this);
        }
        return _countsDao;
      }
    }
  }
}
