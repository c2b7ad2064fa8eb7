/*
 * Concrete Room database for SponsorsTable. createOpenHelper registers schema version 1 with
 * create, drop, open and validation hooks, and the configuration's open-helper factory builds the
 * SQLite helper around them. The sponsors DAO is created on first request and then cached for this
 * database. clearAllTables empties the single table inside a transaction, then checkpoints and
 * vacuums the file. The invalidation tracker watches SponsorsTable so queries observing it are
 * told when its rows change.
 */
package com.alrira.sponsors;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.alrira.Room.Daos.SponsorsDao;
import com.alrira.Room.Daos.SponsorsDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

public final class SponsorsDatabase_Impl extends SponsorsDatabase {
  /**
   * Cached DAO; volatile so the unlocked null check in sponsorsDao sees a fully constructed
   * instance.
   */
  private volatile SponsorsDao _sponsorsDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 1 is the schema version; the two strings passed after the delegate are identity
    // hashes that RoomOpenHelper compares with room_master_table to detect a schema mismatch on
    // open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Composite primary key (sponsorId, ConferenceID): two rows may share a sponsorId only
        // when their ConferenceID differs.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SponsorsTable` (`sponsorId` INTEGER NOT NULL, `ConferenceID` INTEGER NOT NULL, `sponsorTypeID` INTEGER NOT NULL, `logo` TEXT, `website` TEXT, `displayOrder` INTEGER NOT NULL, `isActive` INTEGER NOT NULL, `creationMoment` TEXT, `revisionMoment` TEXT, `name` TEXT, `address` TEXT, `description` TEXT, `medTourismId` INTEGER NOT NULL, `companyId` INTEGER NOT NULL, `contactName` TEXT, `title` TEXT, `email` TEXT, `phoneNumber` TEXT, `advertiseLogo` TEXT, `type` TEXT, `typeId` INTEGER NOT NULL, `companyName` TEXT, `companyStatus` INTEGER NOT NULL, `subConferenceName` TEXT, `boothNumber` TEXT, `viewMap` TEXT, PRIMARY KEY(`sponsorId`, `ConferenceID`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the schema identity hash under the fixed id 42; OR REPLACE keeps that single row
        // current on recreation.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"f16c637f16f9484f2f6ba53192b4797f\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only SponsorsTable is dropped, which is all a destructive fallback needs before
        // createAllTables rebuilds it.
        _db.execSQL("DROP TABLE IF EXISTS `SponsorsTable`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Forwards creation to each callback registered on the builder, such as the one added in
        // SponsorsDatabase.buildDatabase, in registration order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set and the tracker initialised before callbacks run, so callbacks already
        // see a usable open database.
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
        // Expected columns; the last argument is the column's position in the primary key, 0
        // meaning not part of it, so sponsorId is 1 and ConferenceID is 2.
        final HashMap<String, TableInfo.Column> _columnsSponsorsTable = new HashMap<String, TableInfo.Column>(26);
        _columnsSponsorsTable.put("sponsorId", new TableInfo.Column("sponsorId", "INTEGER", true, 1));
        _columnsSponsorsTable.put("ConferenceID", new TableInfo.Column("ConferenceID", "INTEGER", true, 2));
        _columnsSponsorsTable.put("sponsorTypeID", new TableInfo.Column("sponsorTypeID", "INTEGER", true, 0));
        _columnsSponsorsTable.put("logo", new TableInfo.Column("logo", "TEXT", false, 0));
        _columnsSponsorsTable.put("website", new TableInfo.Column("website", "TEXT", false, 0));
        _columnsSponsorsTable.put("displayOrder", new TableInfo.Column("displayOrder", "INTEGER", true, 0));
        _columnsSponsorsTable.put("isActive", new TableInfo.Column("isActive", "INTEGER", true, 0));
        _columnsSponsorsTable.put("creationMoment", new TableInfo.Column("creationMoment", "TEXT", false, 0));
        _columnsSponsorsTable.put("revisionMoment", new TableInfo.Column("revisionMoment", "TEXT", false, 0));
        _columnsSponsorsTable.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsSponsorsTable.put("address", new TableInfo.Column("address", "TEXT", false, 0));
        _columnsSponsorsTable.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsSponsorsTable.put("medTourismId", new TableInfo.Column("medTourismId", "INTEGER", true, 0));
        _columnsSponsorsTable.put("companyId", new TableInfo.Column("companyId", "INTEGER", true, 0));
        _columnsSponsorsTable.put("contactName", new TableInfo.Column("contactName", "TEXT", false, 0));
        _columnsSponsorsTable.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsSponsorsTable.put("email", new TableInfo.Column("email", "TEXT", false, 0));
        _columnsSponsorsTable.put("phoneNumber", new TableInfo.Column("phoneNumber", "TEXT", false, 0));
        _columnsSponsorsTable.put("advertiseLogo", new TableInfo.Column("advertiseLogo", "TEXT", false, 0));
        _columnsSponsorsTable.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        _columnsSponsorsTable.put("typeId", new TableInfo.Column("typeId", "INTEGER", true, 0));
        _columnsSponsorsTable.put("companyName", new TableInfo.Column("companyName", "TEXT", false, 0));
        _columnsSponsorsTable.put("companyStatus", new TableInfo.Column("companyStatus", "INTEGER", true, 0));
        _columnsSponsorsTable.put("subConferenceName", new TableInfo.Column("subConferenceName", "TEXT", false, 0));
        _columnsSponsorsTable.put("boothNumber", new TableInfo.Column("boothNumber", "TEXT", false, 0));
        _columnsSponsorsTable.put("viewMap", new TableInfo.Column("viewMap", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSponsorsTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSponsorsTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSponsorsTable = new TableInfo("SponsorsTable", _columnsSponsorsTable, _foreignKeysSponsorsTable, _indicesSponsorsTable);
        // TableInfo.read reads the live schema; any difference in column name, type, nullability,
        // key position, foreign keys or indices makes the open fail with both descriptions in the
        // message.
        final TableInfo _existingSponsorsTable = TableInfo.read(_db, "SponsorsTable");
        if (! _infoSponsorsTable.equals(_existingSponsorsTable)) {
          throw new IllegalStateException("Migration didn't properly handle SponsorsTable(com.alrira.bo.Sponsor_BO).\n"
                  + " Expected:\n" + _infoSponsorsTable + "\n"
                  + " Found:\n" + _existingSponsorsTable);
        }
      }
    }, "f16c637f16f9484f2f6ba53192b4797f", "753a183aa8205a36c620f60b75549248");
    // Uses the configuration's file name and attaches the Room callback above so SQLite create,
    // upgrade and open events reach the delegate.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "SponsorsTable");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // endTransaction sits in finally so the transaction is closed whether the delete succeeds or
      // throws.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `SponsorsTable`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint moves logged pages into the main file;
      // VACUUM then reclaims space, but only when no outer transaction is open, since SQLite
      // rejects VACUUM inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public SponsorsDao sponsorsDao() {
    // Fast path returns the cached DAO without locking; the second null check under the lock stops
    // two threads from each creating one.
    if (_sponsorsDao != null) {
      return _sponsorsDao;
    } else {
      synchronized(this) {
        if(_sponsorsDao == null) {
          _sponsorsDao = new SponsorsDao_Impl(this);
        }
        return _sponsorsDao;
      }
    }
  }
}
