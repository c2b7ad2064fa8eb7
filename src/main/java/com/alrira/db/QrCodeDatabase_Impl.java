/*
 * Supplies what Room needs at run time for QrCodeDatabase: an open helper that creates, drops,
 * opens and checks the single QRCodeTable, an invalidation tracker over that table, a way to empty
 * it, and a lazily made QRCodeDao_Impl. createOpenHelper wires a RoomOpenHelper delegate into the
 * configured SQLite helper factory. Room calls the delegate's hooks while opening the file, before
 * any DAO query runs. The table SQL in createAllTables and the checks in validateMigration must
 * therefore describe the same columns.
 */
package com.alrira.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.alrira.db.dao.QRCodeDao;
import com.alrira.db.dao.QRCodeDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Written by hand in the form of the other generated databases. It creates QRCodeTable with the
 * columns that QRCodeDao_Impl binds and reads; id, the server's id of a scan, is the key.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class QrCodeDatabase_Impl extends QrCodeDatabase {
  private volatile QRCodeDao _qrCodeDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate version 1 is the schema version. The first string passed after the delegate is the
    // same text that createAllTables stores in room_master_table, and Room compares the stored
    // value with it when the file opens, so the two must be changed in step.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // INTEGER columns are NOT NULL and TEXT columns are nullable; validateMigration lists the
        // same eleven columns with the same flags, and any mismatch makes it throw.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `QRCodeTable` (`id` INTEGER NOT NULL, `title` TEXT, `qRCodeValue` TEXT, `personId` INTEGER NOT NULL, `confId` INTEGER NOT NULL, `companyName` TEXT, `creationMoment` TEXT, `personDetailsId` INTEGER NOT NULL, `note` TEXT, `APIId` TEXT, `qrType` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"6f39321fe5e61e62cfa85c977df30a53\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only QRCodeTable is dropped; room_master_table stays, and createAllTables rewrites it
        // when the destructive fallback rebuilds the schema.
        _db.execSQL("DROP TABLE IF EXISTS `QRCodeTable`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Keeps the opened handle for the database object and starts change tracking before the
        // user callbacks run.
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
        // Each Column gives the type, the NOT NULL flag and the primary-key position, where 1
        // marks id as the only key column and 0 means outside the key; no foreign keys or indices
        // are expected.
        final HashMap<String, TableInfo.Column> _columnsQRCodeTable = new HashMap<String, TableInfo.Column>(11);
        _columnsQRCodeTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsQRCodeTable.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsQRCodeTable.put("qRCodeValue", new TableInfo.Column("qRCodeValue", "TEXT", false, 0));
        _columnsQRCodeTable.put("personId", new TableInfo.Column("personId", "INTEGER", true, 0));
        _columnsQRCodeTable.put("confId", new TableInfo.Column("confId", "INTEGER", true, 0));
        _columnsQRCodeTable.put("companyName", new TableInfo.Column("companyName", "TEXT", false, 0));
        _columnsQRCodeTable.put("creationMoment", new TableInfo.Column("creationMoment", "TEXT", false, 0));
        _columnsQRCodeTable.put("personDetailsId", new TableInfo.Column("personDetailsId", "INTEGER", true, 0));
        _columnsQRCodeTable.put("note", new TableInfo.Column("note", "TEXT", false, 0));
        _columnsQRCodeTable.put("APIId", new TableInfo.Column("APIId", "TEXT", false, 0));
        _columnsQRCodeTable.put("qrType", new TableInfo.Column("qrType", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQRCodeTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesQRCodeTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoQRCodeTable = new TableInfo("QRCodeTable", _columnsQRCodeTable, _foreignKeysQRCodeTable, _indicesQRCodeTable);
        final TableInfo _existingQRCodeTable = TableInfo.read(_db, "QRCodeTable");
        // TableInfo equality covers columns, foreign keys and indices. A difference, such as
        // personId left nullable by a migration, stops the open here rather than letting DAO reads
        // meet a different layout.
        if (! _infoQRCodeTable.equals(_existingQRCodeTable)) {
          throw new IllegalStateException("Migration didn't properly handle QRCodeTable(com.alrira.bo.QRCodeBo).\n"
                  + " Expected:\n" + _infoQRCodeTable + "\n"
                  + " Found:\n" + _existingQRCodeTable);
        }
      }
    }, "6f39321fe5e61e62cfa85c977df30a53", "b313f74b49b044730a3a09128f016da2");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Naming QRCodeTable lets observers registered with the tracker learn when writes touch this
    // table.
    return new InvalidationTracker(this, "QRCodeTable");
  }

  @Override
  public void clearAllTables() {
    // Checks the calling thread before any work, since the delete and VACUUM below can be slow.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `QRCodeTable`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint copies write-ahead-log pages back into the main file so VACUUM can shrink
      // it. SQLite refuses VACUUM inside a transaction, hence the inTransaction test when this
      // call sits in a caller's transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public QRCodeDao qrCodeDao() {
    // The volatile read avoids locking once the DAO exists, and the second check under the lock
    // keeps two threads from each creating one.
    if (_qrCodeDao != null) {
      return _qrCodeDao;
    } else {
      synchronized(this) {
        if(_qrCodeDao == null) {
          _qrCodeDao = new QRCodeDao_Impl(this);
        }
        return _qrCodeDao;
      }
    }
  }
}
