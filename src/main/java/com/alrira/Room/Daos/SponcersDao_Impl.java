/*
 * Stores and reads sponsor rows of SPONSERS_TABLE through Room for the SponcersDao interface,
 * keyed by a conference id string. The constructor builds a replace-insert adapter and a shared
 * delete statement over the one database. Writes run inside a transaction. Reads either count
 * rows, return a plain list for a caller-built query, or wrap that query in LiveData that re-runs
 * when SPONSERS_TABLE changes. Both list reads turn each cursor row into a SponsorsRT through one
 * private converter.
 */
package com.alrira.Room.Daos;

import android.database.Cursor;

import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alrira.Room.Tables.SponsorsRT;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class SponcersDao_Impl implements SponcersDao {
  /**
   * Database that all statements, queries, transactions and the invalidation tracker in this class
   * go through.
   */
  private final RoomDatabase __db;

  /**
   * Binds a SponsorsRT into the insert statement; reused by every insertAll call.
   */
  private final EntityInsertionAdapter __insertionAdapterOfSponsorsRT;

  /**
   * Delete statement built once and handed out by acquire and release, so repeated deletes reuse
   * it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteSponcersTable;

  public SponcersDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSponsorsRT = new EntityInsertionAdapter<SponsorsRT>(__db) {
      @Override
      public String createQuery() {
        // REPLACE overwrites any row that clashes on a unique key. nullif turns an id__ of 0 into
        // NULL: id__ = 0 stores NULL, while id__ = 7 stores 7.
        return "INSERT OR REPLACE INTO `SPONSERS_TABLE`(`CONFERENCE_ID`,`id__`,`SPONSORS_COMPANY_ID`,`SPONSORSONE`,`SPONSORSTWO`,`SPONSORSTHREE`,`SPONSORS_TYPE`,`SPONSORS_NAME`,`SPONSORS_ADDRESS`,`SPONSOR_WEBSITE`,`SPONSOR_DISPLAY_ORDER`,`SPONSOR_ID`,`SPONSOR_IMG_URL`,`SPONSOR_DES`) VALUES (?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SponsorsRT value) {
        // Each string field is bound as NULL when null and as text otherwise, at the index of its
        // column in the list above.
        if (value.CONFERENCE_ID == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.CONFERENCE_ID);
        }
        // id__ is a primitive, so it is bound directly with no null branch.
        stmt.bindLong(2, value.id__);
        if (value.sponsors_Company_Id == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.sponsors_Company_Id);
        }
        // The SUBCONFID field is written to the SPONSORSONE column at position 4; the converter
        // reads it back the same way.
        if (value.SUBCONFID == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.SUBCONFID);
        }
        if (value.SPONSORSTWO == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.SPONSORSTWO);
        }
        if (value.SPONSORSTHREE == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.SPONSORSTHREE);
        }
        if (value.sponsors_Type == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.sponsors_Type);
        }
        if (value.sponsors_Name == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.sponsors_Name);
        }
        if (value.sponsors_Address == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.sponsors_Address);
        }
        if (value.sponsor_Website == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.sponsor_Website);
        }
        // Display order is bound as text, not as a number.
        if (value.sponsor_Display_Order == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.sponsor_Display_Order);
        }
        if (value.sponsor_Id == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.sponsor_Id);
        }
        if (value.sponsor_Img_Url == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.sponsor_Img_Url);
        }
        if (value.sponsor_Des == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.sponsor_Des);
        }
      }
    };
    this.__preparedStmtOfDeleteSponcersTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM SPONSERS_TABLE where CONFERENCE_ID=?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(List<SponsorsRT> sponsorsrt) {
    // Wraps the whole list in one transaction. If any row throws, setTransactionSuccessful is
    // skipped and endTransaction rolls back every row of the batch.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSponsorsRT.insert(sponsorsrt);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteSponcersTable(String subConfId) {
    // Acquired before the transaction and released in the finally block after endTransaction, so
    // the shared statement is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSponcersTable.acquire();
    __db.beginTransaction();
    try {
      // A null id binds NULL, and CONFERENCE_ID = NULL is never true in SQL, so a null argument
      // deletes nothing.
      if (subConfId == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, subConfId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteSponcersTable.release(_stmt);
    }
  }

  @Override
  public int getSponcersSize(String subconfid) {
    final String _sql = "SELECT COUNT(*) FROM SPONSERS_TABLE where CONFERENCE_ID=? ";
    // Takes a pooled query object sized for one argument; it is released in the finally block
    // below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (subconfid == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, subconfid);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // COUNT(*) yields exactly one row, so the 0 branch only covers a cursor with no rows. A null
      // subconfid still counts 0, because = NULL matches nothing.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<SponsorsRT>> getAllSponcerss(SupportSQLiteQuery _internalQuery) {
    // The compute step runs on Room's query executor. The returned LiveData is refilled whenever
    // the observer below calls invalidate.
    return new ComputableLiveData<List<SponsorsRT>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<SponsorsRT> compute() {
        // The observer is created and registered only on the first compute, so later recomputes do
        // not add more observers.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("SPONSERS_TABLE") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          // Weak registration means the tracker alone does not keep this LiveData alive.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Runs the caller's query as given. Only changes to SPONSERS_TABLE trigger a refresh, even
        // if the query reads other tables.
        final Cursor _cursor = __db.query(_internalQuery);
        try {
          // Sizes the list from the row count so adding rows does not resize it.
          final List<SponsorsRT> _result = new ArrayList<SponsorsRT>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SponsorsRT _entity;
            _entity = __entityCursorConverter_comAlriraRoomTablesSponsorsRT(_cursor);
            _result.add(_entity);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    }.getLiveData();
  }

  @Override
  public List<SponsorsRT> getSponcerFromAgendaSponcer(final SupportSQLiteQuery _internalQuery) {
    // Runs synchronously on the calling thread and returns a snapshot, with no change tracking.
    final Cursor _cursor = __db.query(_internalQuery);
    try {
      final List<SponsorsRT> _result = new ArrayList<SponsorsRT>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SponsorsRT _entity;
        _entity = __entityCursorConverter_comAlriraRoomTablesSponsorsRT(_cursor);
        _result.add(_entity);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * Looks up each column by name. Any column missing from the cursor (index -1) is skipped and
   * keeps the field's default, so a narrow SELECT still yields a partly filled entity.
   */
  private SponsorsRT __entityCursorConverter_comAlriraRoomTablesSponsorsRT(
      Cursor cursor) {
    final int _cursorIndexOfCONFERENCEID = cursor.getColumnIndex("CONFERENCE_ID");
    final int _cursorIndexOfId = cursor.getColumnIndex("id__");
    final int _cursorIndexOfSponsorsCompanyId = cursor.getColumnIndex("SPONSORS_COMPANY_ID");
    // The SPONSORSONE column is read into the SUBCONFID field.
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
    final SponsorsRT _entity = new SponsorsRT();
    if (_cursorIndexOfCONFERENCEID != -1) {
      _entity.CONFERENCE_ID = cursor.getString(_cursorIndexOfCONFERENCEID);
    }
    if (_cursorIndexOfId != -1) {
      // id__ is read as an int, so a NULL in that column reads back as 0.
      _entity.id__ = cursor.getInt(_cursorIndexOfId);
    }
    if (_cursorIndexOfSponsorsCompanyId != -1) {
      _entity.sponsors_Company_Id = cursor.getString(_cursorIndexOfSponsorsCompanyId);
    }
    if (_cursorIndexOfSUBCONFID != -1) {
      _entity.SUBCONFID = cursor.getString(_cursorIndexOfSUBCONFID);
    }
    if (_cursorIndexOfSPONSORSTWO != -1) {
      _entity.SPONSORSTWO = cursor.getString(_cursorIndexOfSPONSORSTWO);
    }
    if (_cursorIndexOfSPONSORSTHREE != -1) {
      _entity.SPONSORSTHREE = cursor.getString(_cursorIndexOfSPONSORSTHREE);
    }
    if (_cursorIndexOfSponsorsType != -1) {
      _entity.sponsors_Type = cursor.getString(_cursorIndexOfSponsorsType);
    }
    if (_cursorIndexOfSponsorsName != -1) {
      _entity.sponsors_Name = cursor.getString(_cursorIndexOfSponsorsName);
    }
    if (_cursorIndexOfSponsorsAddress != -1) {
      _entity.sponsors_Address = cursor.getString(_cursorIndexOfSponsorsAddress);
    }
    if (_cursorIndexOfSponsorWebsite != -1) {
      _entity.sponsor_Website = cursor.getString(_cursorIndexOfSponsorWebsite);
    }
    if (_cursorIndexOfSponsorDisplayOrder != -1) {
      _entity.sponsor_Display_Order = cursor.getString(_cursorIndexOfSponsorDisplayOrder);
    }
    if (_cursorIndexOfSponsorId != -1) {
      _entity.sponsor_Id = cursor.getString(_cursorIndexOfSponsorId);
    }
    if (_cursorIndexOfSponsorImgUrl != -1) {
      _entity.sponsor_Img_Url = cursor.getString(_cursorIndexOfSponsorImgUrl);
    }
    if (_cursorIndexOfSponsorDes != -1) {
      _entity.sponsor_Des = cursor.getString(_cursorIndexOfSponsorDes);
    }
    return _entity;
  }
}
