/*
 * Concrete Room database for presentations. It creates, drops and checks the two tables, opens the
 * SQLite helper, tracks table changes for observers and builds the DAO lazily. createOpenHelper
 * wraps a RoomOpenHelper with a delegate holding the schema at version 2. Room calls
 * createAllTables on a new file, dropAllTables for a destructive fallback, and validateMigration
 * after a migration.
 */
package com.alrira.presentations;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.alrira.Room.Daos.PresentationDao;
import com.alrira.Room.Daos.PresentationDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PresentationsDatabase_Impl extends PresentationsDatabase {
  // This field is volatile so that the unlocked read in presentationDao sees a fully built
  // instance.
  private volatile PresentationDao _presentationDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 2 is the schema version; the two hash strings after the delegate identify the schema, and
    // the first equals the value written into room_master_table below.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // These column names, types and NOT NULL flags must match validateMigration exactly, or
        // opening after a migration throws.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PresentationsTable` (`rnk` INTEGER NOT NULL, `confId` INTEGER NOT NULL, `Id` INTEGER NOT NULL, `pKNewsAndEventsId` INTEGER, `title` TEXT, `fileName` TEXT, `filePath` TEXT, `atype` TEXT, `newsDate` TEXT, `sT` TEXT, `eT` TEXT, `sessionDate` TEXT, `sessionTime` TEXT, `presentationType` TEXT, `speakers` TEXT, `moderators` TEXT, `isDocumentLike` INTEGER NOT NULL, `likesCount` INTEGER NOT NULL, `refId` INTEGER NOT NULL, `fileSize` INTEGER NOT NULL, `viewsCount` INTEGER NOT NULL, `categoryName` TEXT, `noteId` INTEGER, `note` TEXT, `presentationDisplayOrder` INTEGER, `displaySessionDate` TEXT, PRIMARY KEY(`Id`))");
        // Categories are keyed by CategoryId and confId together, so the same category id can
        // appear once per conference.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Presn_Categories_table` (`confId` INTEGER NOT NULL, `CategoryId` INTEGER NOT NULL, `CategoryName` TEXT, PRIMARY KEY(`CategoryId`, `confId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single master row when tables are created again.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"f2fa64c7d04388fda6f246ae7194de3d\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the two entity tables are dropped; room_master_table stays and is overwritten when
        // createAllTables runs again.
        _db.execSQL("DROP TABLE IF EXISTS `PresentationsTable`");
        _db.execSQL("DROP TABLE IF EXISTS `Presn_Categories_table`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Passes creation on to each callback registered on the builder; a null list is skipped.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored and the invalidation tracker is set up before the callbacks run,
        // so observed queries on either table are told of later writes.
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
        // Builds the expected shape of each table and compares it with what TableInfo.read finds
        // on disk; each Column gives a name, a type, a notNull flag and a primary key position,
        // where 0 means not in the key.
        final HashMap<String, TableInfo.Column> _columnsPresentationsTable = new HashMap<String, TableInfo.Column>(26);
        _columnsPresentationsTable.put("rnk", new TableInfo.Column("rnk", "INTEGER", true, 0));
        _columnsPresentationsTable.put("confId", new TableInfo.Column("confId", "INTEGER", true, 0));
        // Position 1 makes Id the only key column, matching PRIMARY KEY(`Id`).
        _columnsPresentationsTable.put("Id", new TableInfo.Column("Id", "INTEGER", true, 1));
        _columnsPresentationsTable.put("pKNewsAndEventsId", new TableInfo.Column("pKNewsAndEventsId", "INTEGER", false, 0));
        _columnsPresentationsTable.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsPresentationsTable.put("fileName", new TableInfo.Column("fileName", "TEXT", false, 0));
        _columnsPresentationsTable.put("filePath", new TableInfo.Column("filePath", "TEXT", false, 0));
        _columnsPresentationsTable.put("atype", new TableInfo.Column("atype", "TEXT", false, 0));
        _columnsPresentationsTable.put("newsDate", new TableInfo.Column("newsDate", "TEXT", false, 0));
        _columnsPresentationsTable.put("sT", new TableInfo.Column("sT", "TEXT", false, 0));
        _columnsPresentationsTable.put("eT", new TableInfo.Column("eT", "TEXT", false, 0));
        _columnsPresentationsTable.put("sessionDate", new TableInfo.Column("sessionDate", "TEXT", false, 0));
        _columnsPresentationsTable.put("sessionTime", new TableInfo.Column("sessionTime", "TEXT", false, 0));
        _columnsPresentationsTable.put("presentationType", new TableInfo.Column("presentationType", "TEXT", false, 0));
        _columnsPresentationsTable.put("speakers", new TableInfo.Column("speakers", "TEXT", false, 0));
        _columnsPresentationsTable.put("moderators", new TableInfo.Column("moderators", "TEXT", false, 0));
        _columnsPresentationsTable.put("isDocumentLike", new TableInfo.Column("isDocumentLike", "INTEGER", true, 0));
        _columnsPresentationsTable.put("likesCount", new TableInfo.Column("likesCount", "INTEGER", true, 0));
        _columnsPresentationsTable.put("refId", new TableInfo.Column("refId", "INTEGER", true, 0));
        _columnsPresentationsTable.put("fileSize", new TableInfo.Column("fileSize", "INTEGER", true, 0));
        _columnsPresentationsTable.put("viewsCount", new TableInfo.Column("viewsCount", "INTEGER", true, 0));
        _columnsPresentationsTable.put("categoryName", new TableInfo.Column("categoryName", "TEXT", false, 0));
        _columnsPresentationsTable.put("noteId", new TableInfo.Column("noteId", "INTEGER", false, 0));
        _columnsPresentationsTable.put("note", new TableInfo.Column("note", "TEXT", false, 0));
        _columnsPresentationsTable.put("presentationDisplayOrder", new TableInfo.Column("presentationDisplayOrder", "INTEGER", false, 0));
        _columnsPresentationsTable.put("displaySessionDate", new TableInfo.Column("displaySessionDate", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPresentationsTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPresentationsTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPresentationsTable = new TableInfo("PresentationsTable", _columnsPresentationsTable, _foreignKeysPresentationsTable, _indicesPresentationsTable);
        final TableInfo _existingPresentationsTable = TableInfo.read(_db, "PresentationsTable");
        // Any difference in columns, foreign keys or indices throws IllegalStateException, with
        // both shapes in the message.
        if (! _infoPresentationsTable.equals(_existingPresentationsTable)) {
          throw new IllegalStateException("Migration didn't properly handle PresentationsTable(com.alrira.bo.Presentation_BO).\n"
                  + " Expected:\n" + _infoPresentationsTable + "\n"
                  + " Found:\n" + _existingPresentationsTable);
        }
        final HashMap<String, TableInfo.Column> _columnsPresnCategoriesTable = new HashMap<String, TableInfo.Column>(3);
        // Key positions follow the PRIMARY KEY order: CategoryId is 1 and confId is 2.
        _columnsPresnCategoriesTable.put("confId", new TableInfo.Column("confId", "INTEGER", true, 2));
        _columnsPresnCategoriesTable.put("CategoryId", new TableInfo.Column("CategoryId", "INTEGER", true, 1));
        _columnsPresnCategoriesTable.put("CategoryName", new TableInfo.Column("CategoryName", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPresnCategoriesTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPresnCategoriesTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPresnCategoriesTable = new TableInfo("Presn_Categories_table", _columnsPresnCategoriesTable, _foreignKeysPresnCategoriesTable, _indicesPresnCategoriesTable);
        final TableInfo _existingPresnCategoriesTable = TableInfo.read(_db, "Presn_Categories_table");
        if (! _infoPresnCategoriesTable.equals(_existingPresnCategoriesTable)) {
          throw new IllegalStateException("Migration didn't properly handle Presn_Categories_table(com.alrira.presentations.Presn_Category_Bo).\n"
                  + " Expected:\n" + _infoPresnCategoriesTable + "\n"
                  + " Found:\n" + _existingPresnCategoriesTable);
        }
      }
    }, "f2fa64c7d04388fda6f246ae7194de3d", "4ab205c13b6b1bb9835e7a734d538000");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both tables are listed so observers of either one are notified when rows change.
    return new InvalidationTracker(this, "PresentationsTable","Presn_Categories_table");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes run in one transaction, so either both tables are emptied or neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `PresentationsTable`");
      _db.execSQL("DELETE FROM `Presn_Categories_table`");
      super.setTransactionSuccessful();
    } finally {
      // This sits in finally so the transaction always ends. The full WAL checkpoint then flushes
      // the deletions, and VACUUM, which SQLite refuses inside a transaction, runs only when no
      // outer transaction is still open.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public PresentationDao presentationDao() {
    // Double-checked locking on this database builds at most one DAO; later calls return it
    // without locking.
    if (_presentationDao != null) {
      return _presentationDao;
    } else {
      synchronized(this) {
        if(_presentationDao == null) {
          _presentationDao = new PresentationDao_Impl(this);
        }
        return _presentationDao;
      }
    }
  }
}
