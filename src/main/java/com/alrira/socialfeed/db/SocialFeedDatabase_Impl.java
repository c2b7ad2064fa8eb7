/*
 * Sets up the SQLite store behind the social feed, which holds one table, SocialFeedTable.
 * createOpenHelper builds a RoomOpenHelper delegate that creates, drops and checks that table,
 * then passes it to the configured open-helper factory. When the database opens, onOpen keeps the
 * connection and starts the invalidation tracker, which watches the same table so observers hear
 * of writes. clearAllTables empties the table in a transaction. socialFeedDao lazily builds one
 * DAO tied to this database object.
 */
package com.alrira.socialfeed.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

public final class SocialFeedDatabase_Impl extends SocialFeedDatabase {
  /**
   * Volatile so that the double-checked lazy creation in socialFeedDao makes a fully built DAO
   * visible to other threads.
   */
  private volatile SocialFeedDao _socialFeedDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // RoomOpenHelper compares the two hash strings given after the delegate with the hash stored
    // in room_master_table. It uses them to decide whether the file on disk matches this schema,
    // so they must change together with the table definition below.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The composite primary key lets the same PKStatusID appear once per FKConferenceID; a
        // second row with the same pair conflicts. Integer columns are NOT NULL and text columns
        // are nullable, and this must agree column for column with validateMigration.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SocialFeedTable` (`PKStatusID` INTEGER NOT NULL, `FKConferenceID` INTEGER NOT NULL, `PKPersonId` INTEGER NOT NULL, `Message` TEXT, `EntityType` TEXT, `EntityId` INTEGER NOT NULL, `LikesCount` INTEGER NOT NULL, `IsStickyPost` INTEGER NOT NULL, `Title` TEXT, `Path` TEXT, `ThumbnailImage` TEXT, `PhotoGuid` TEXT, `PersonName` TEXT, `CompanyName` TEXT, `Role` TEXT, `PostedDate` TEXT, `NoofComments` INTEGER NOT NULL, `IsLiked` TEXT, `MessageCount` INTEGER NOT NULL, `ToPersonId` INTEGER NOT NULL, `ToPersonName` TEXT, `PhotoGUIDText` TEXT, `CommentedDate` TEXT, `FollowCount` INTEGER NOT NULL, `profileUpdatesList` TEXT, PRIMARY KEY(`PKStatusID`, `FKConferenceID`))");
        // The master table keeps the schema hash so later opens can detect a changed schema;
        // INSERT OR REPLACE keeps it to a single row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"a8e8139201fe3754d45e8ed8ce564908\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the feed table is dropped here; room_master_table is left in place.
        _db.execSQL("DROP TABLE IF EXISTS `SocialFeedTable`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when no callbacks were registered, so it is checked before the loop.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is assigned before the tracker is initialised so the tracker and registered
        // callbacks all work on this opened connection.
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
        // Expected schema: each Column holds name, SQL type, not-null flag and primary-key
        // position. Positions 1 and 2 mark the composite key and 0 marks an ordinary column; the
        // capacity of 25 is the column count.
        final HashMap<String, TableInfo.Column> _columnsSocialFeedTable = new HashMap<String, TableInfo.Column>(25);
        _columnsSocialFeedTable.put("PKStatusID", new TableInfo.Column("PKStatusID", "INTEGER", true, 1));
        _columnsSocialFeedTable.put("FKConferenceID", new TableInfo.Column("FKConferenceID", "INTEGER", true, 2));
        _columnsSocialFeedTable.put("PKPersonId", new TableInfo.Column("PKPersonId", "INTEGER", true, 0));
        _columnsSocialFeedTable.put("Message", new TableInfo.Column("Message", "TEXT", false, 0));
        _columnsSocialFeedTable.put("EntityType", new TableInfo.Column("EntityType", "TEXT", false, 0));
        _columnsSocialFeedTable.put("EntityId", new TableInfo.Column("EntityId", "INTEGER", true, 0));
        _columnsSocialFeedTable.put("LikesCount", new TableInfo.Column("LikesCount", "INTEGER", true, 0));
        _columnsSocialFeedTable.put("IsStickyPost", new TableInfo.Column("IsStickyPost", "INTEGER", true, 0));
        _columnsSocialFeedTable.put("Title", new TableInfo.Column("Title", "TEXT", false, 0));
        _columnsSocialFeedTable.put("Path", new TableInfo.Column("Path", "TEXT", false, 0));
        _columnsSocialFeedTable.put("ThumbnailImage", new TableInfo.Column("ThumbnailImage", "TEXT", false, 0));
        _columnsSocialFeedTable.put("PhotoGuid", new TableInfo.Column("PhotoGuid", "TEXT", false, 0));
        _columnsSocialFeedTable.put("PersonName", new TableInfo.Column("PersonName", "TEXT", false, 0));
        _columnsSocialFeedTable.put("CompanyName", new TableInfo.Column("CompanyName", "TEXT", false, 0));
        _columnsSocialFeedTable.put("Role", new TableInfo.Column("Role", "TEXT", false, 0));
        _columnsSocialFeedTable.put("PostedDate", new TableInfo.Column("PostedDate", "TEXT", false, 0));
        _columnsSocialFeedTable.put("NoofComments", new TableInfo.Column("NoofComments", "INTEGER", true, 0));
        _columnsSocialFeedTable.put("IsLiked", new TableInfo.Column("IsLiked", "TEXT", false, 0));
        _columnsSocialFeedTable.put("MessageCount", new TableInfo.Column("MessageCount", "INTEGER", true, 0));
        _columnsSocialFeedTable.put("ToPersonId", new TableInfo.Column("ToPersonId", "INTEGER", true, 0));
        _columnsSocialFeedTable.put("ToPersonName", new TableInfo.Column("ToPersonName", "TEXT", false, 0));
        _columnsSocialFeedTable.put("PhotoGUIDText", new TableInfo.Column("PhotoGUIDText", "TEXT", false, 0));
        _columnsSocialFeedTable.put("CommentedDate", new TableInfo.Column("CommentedDate", "TEXT", false, 0));
        _columnsSocialFeedTable.put("FollowCount", new TableInfo.Column("FollowCount", "INTEGER", true, 0));
        _columnsSocialFeedTable.put("profileUpdatesList", new TableInfo.Column("profileUpdatesList", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSocialFeedTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSocialFeedTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSocialFeedTable = new TableInfo("SocialFeedTable", _columnsSocialFeedTable, _foreignKeysSocialFeedTable, _indicesSocialFeedTable);
        // Reads the schema actually on disk; any difference from the expected TableInfo throws,
        // and the open fails.
        final TableInfo _existingSocialFeedTable = TableInfo.read(_db, "SocialFeedTable");
        if (! _infoSocialFeedTable.equals(_existingSocialFeedTable)) {
          throw new IllegalStateException("Migration didn't properly handle SocialFeedTable(com.alrira.socialfeed.bo.SocialFeedNewBo).\n"
                  + " Expected:\n" + _infoSocialFeedTable + "\n"
                  + " Found:\n" + _existingSocialFeedTable);
        }
      }
    }, "a8e8139201fe3754d45e8ed8ce564908", "935b07543ce272c8cfc5581f667f5783");
    // The helper configuration names the database file from the Room configuration and attaches
    // the callback built above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // SocialFeedTable is the only table registered, so it is the only table whose writes notify
    // observers.
    return new InvalidationTracker(this, "SocialFeedTable");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because the delete and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete runs inside a transaction, so it either removes every row or none.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `SocialFeedTable`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint and VACUUM reclaim disk space. VACUUM
      // cannot run inside a transaction, so it is skipped when an outer transaction is still open
      // on this connection.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public SocialFeedDao socialFeedDao() {
    // Double-checked locking: the fast path reads the volatile field without locking, and only the
    // first caller or callers synchronise to create the DAO.
    if (_socialFeedDao != null) {
      return _socialFeedDao;
    } else {
      synchronized(this) {
        if(_socialFeedDao == null) {
          _socialFeedDao = new SocialFeedDao_Impl(this);
        }
        return _socialFeedDao;
      }
    }
  }
}
