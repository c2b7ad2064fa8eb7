/*
 * Builds the local notification store: a SQLite open helper whose callback creates the single
 * NotificationTable, records a schema hash in room_master_table, and after a migration checks that
 * the on-disk table matches the expected columns. createOpenHelper and createInvalidationTracker
 * are the Room base-class hooks used while the database is set up. Change tracking covers only
 * NotificationTable, so LiveData queries over it are refreshed when rows change. clearAllTables
 * wipes the rows and compacts the file, and notificationDao hands out one lazily created
 * NotificationDao_Impl bound to this database.
 */
package com.alrira.notifications;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.alrira.Room.Daos.NotificationDao;
import com.alrira.Room.Daos.NotificationDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings("unchecked")
public final class NotificationDatabase_Impl extends NotificationDatabase {
  /**
   * Volatile so that the unsynchronized first read in notificationDao sees a DAO fully built by
   * another thread, not a half-constructed one.
   */
  private volatile NotificationDao _notificationDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) declares schema version 1; the first string passed after the delegate must equal
    // the hash written into room_master_table below, because RoomOpenHelper compares the two to
    // detect a schema that does not match this code.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The composite key (id, userId, confId) lets the same notification id be stored once per
        // user and conference; only these three columns are NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `NotificationTable` (`id` INTEGER NOT NULL, `confId` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `entityId` INTEGER, `senderId` INTEGER, `receiverId` INTEGER, `notificationType` TEXT, `message` TEXT, `photoGuid` TEXT, `status` TEXT, `alertType` TEXT, `isAlertOrNotification` TEXT, `photoGUIDText` TEXT, `creationMoment` TEXT, `targetType` TEXT, `rowNum` INTEGER, `totalCount` INTEGER, PRIMARY KEY(`id`, `userId`, `confId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds the identity hash; if the table definition changes, this value and the
        // matching constructor argument must change together.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"34522144e3c70cac249cd685e5c4d285\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the data table is dropped; room_master_table is left for the helper to rewrite.
        _db.execSQL("DROP TABLE IF EXISTS `NotificationTable`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when no database callbacks were registered, hence the guard here and
        // in onOpen.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the tracker is initialised and callbacks run, so both already
        // see the open database.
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
        // The last Column argument is the primary-key position: id 1, userId 2, confId 3 mirror
        // the PRIMARY KEY order, and 0 means not part of the key; these must agree with the CREATE
        // TABLE statement or the comparison below fails.
        final HashMap<String, TableInfo.Column> _columnsNotificationTable = new HashMap<String, TableInfo.Column>(17);
        _columnsNotificationTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsNotificationTable.put("confId", new TableInfo.Column("confId", "INTEGER", true, 3));
        _columnsNotificationTable.put("userId", new TableInfo.Column("userId", "INTEGER", true, 2));
        _columnsNotificationTable.put("entityId", new TableInfo.Column("entityId", "INTEGER", false, 0));
        _columnsNotificationTable.put("senderId", new TableInfo.Column("senderId", "INTEGER", false, 0));
        _columnsNotificationTable.put("receiverId", new TableInfo.Column("receiverId", "INTEGER", false, 0));
        _columnsNotificationTable.put("notificationType", new TableInfo.Column("notificationType", "TEXT", false, 0));
        _columnsNotificationTable.put("message", new TableInfo.Column("message", "TEXT", false, 0));
        _columnsNotificationTable.put("photoGuid", new TableInfo.Column("photoGuid", "TEXT", false, 0));
        _columnsNotificationTable.put("status", new TableInfo.Column("status", "TEXT", false, 0));
        _columnsNotificationTable.put("alertType", new TableInfo.Column("alertType", "TEXT", false, 0));
        _columnsNotificationTable.put("isAlertOrNotification", new TableInfo.Column("isAlertOrNotification", "TEXT", false, 0));
        _columnsNotificationTable.put("photoGUIDText", new TableInfo.Column("photoGUIDText", "TEXT", false, 0));
        _columnsNotificationTable.put("creationMoment", new TableInfo.Column("creationMoment", "TEXT", false, 0));
        _columnsNotificationTable.put("targetType", new TableInfo.Column("targetType", "TEXT", false, 0));
        _columnsNotificationTable.put("rowNum", new TableInfo.Column("rowNum", "INTEGER", false, 0));
        _columnsNotificationTable.put("totalCount", new TableInfo.Column("totalCount", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotificationTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotificationTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotificationTable = new TableInfo("NotificationTable", _columnsNotificationTable, _foreignKeysNotificationTable, _indicesNotificationTable);
        // Reads the real schema from the database; any difference in columns, types, nullability,
        // key positions, foreign keys or indices throws, printing both versions.
        final TableInfo _existingNotificationTable = TableInfo.read(_db, "NotificationTable");
        if (! _infoNotificationTable.equals(_existingNotificationTable)) {
          throw new IllegalStateException("Migration didn't properly handle NotificationTable(com.alrira.model.NotificationBo).\n"
                  + " Expected:\n" + _infoNotificationTable + "\n"
                  + " Found:\n" + _existingNotificationTable);
        }
      }
    }, "34522144e3c70cac249cd685e5c4d285", "e7fb081c3941c211a7fb4be934116e70");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "NotificationTable");
  }

  @Override
  public void clearAllTables() {
    // Fails fast when called on the main thread, since deleting and vacuuming block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `NotificationTable`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally after endTransaction so the WAL is checkpointed into the main file; VACUUM
      // is skipped while an outer transaction is still open, because SQLite refuses VACUUM inside
      // a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public NotificationDao notificationDao() {
    // Double-checked locking: the fast path avoids synchronizing once the DAO exists, and the
    // second check inside the lock stops two threads from each creating one.
    if (_notificationDao != null) {
      return _notificationDao;
    } else {
      synchronized(this) {
        if(_notificationDao == null) {
          _notificationDao = new NotificationDao_Impl(this);
        }
        return _notificationDao;
      }
    }
  }
}
