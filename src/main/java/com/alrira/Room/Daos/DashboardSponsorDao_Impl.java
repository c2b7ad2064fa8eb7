/*
 * Stores and reads DashboardSponsorTableRT rows in DASHBOARDSPONSOR_TABLE through the single
 * RoomDatabase passed to the constructor. The constructor builds the insert adapter and the delete
 * statement once, and the object keeps them for its whole life. insertAll and
 * deleteDashboardSponsorTable each run inside a database transaction, so their changes commit or
 * roll back together. The read methods either bind the conference id into a pooled RoomSQLiteQuery
 * or run a query the caller builds, then walk the cursor and copy each column into a new entity.
 * Every read closes its cursor in a finally block, and every acquired statement is released there
 * too, so an exception does not leave them open.
 */
package com.alrira.Room.Daos;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alrira.Room.Tables.DashboardSponsorTableRT;

import java.util.ArrayList;
import java.util.List;

public final class DashboardSponsorDao_Impl implements DashboardSponsorDao {
  private final RoomDatabase __db;

  /**
   * Turns each entity into bound arguments for the INSERT OR REPLACE below; it is built once and
   * reused by every insertAll call.
   */
  private final EntityInsertionAdapter __insertionAdapterOfDashboardSponsorTableRT;

  /**
   * Holds the compiled delete-by-conference statement; every acquire must be matched by a release
   * so the statement can be handed out again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteDashboardSponsorTable;

  public DashboardSponsorDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDashboardSponsorTableRT = new EntityInsertionAdapter<DashboardSponsorTableRT>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE deletes any existing row that clashes on a unique or primary key and
        // writes the new row in its place. nullif(?, 0) writes NULL instead of an id__ of 0, so an
        // object whose id was never set is not stored with id 0.
        return "INSERT OR REPLACE INTO `DASHBOARDSPONSOR_TABLE`(`CONFERENCE_ID`,`id__`,`KEY_IMAGEURL`,`KEY_WEBSITEE`,`SplashMenuId`,`KeyName`,`SplashType`,`DisplayTime`,`DisplayCount`,`CloseButtonColor`,`WebsiteURL`) VALUES (?,nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DashboardSponsorTableRT value) {
        // Argument positions 1 to 11 follow the column list in the query text above, so adding or
        // reordering a column means changing both places. A Java null string becomes SQL NULL,
        // while the int fields are bound directly and cannot be null.
        if (value.CONFERENCE_ID == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.CONFERENCE_ID);
        }
        stmt.bindLong(2, value.id__);
        if (value.KEY_IMAGEURL == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.KEY_IMAGEURL);
        }
        if (value.KEY_WEBSITEE == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.KEY_WEBSITEE);
        }
        stmt.bindLong(5, value.splashMenuId);
        if (value.keyName == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.keyName);
        }
        if (value.splashType == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.splashType);
        }
        // displayTime is bound as a number but displayCount as text, matching the types of the two
        // fields.
        stmt.bindLong(8, value.displayTime);
        if (value.displayCount == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.displayCount);
        }
        if (value.closeButtonColor == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.closeButtonColor);
        }
        if (value.websiteURL == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.websiteURL);
        }
      }
    };
    this.__preparedStmtOfDeleteDashboardSponsorTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM DASHBOARDSPONSOR_TABLE where CONFERENCE_ID=?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(List<DashboardSponsorTableRT> sponsorTable) {
    // The whole list is written in one transaction. If any row throws, setTransactionSuccessful is
    // skipped and endTransaction rolls back every row. An empty list commits without writing
    // anything.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDashboardSponsorTableRT.insert(sponsorTable);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteDashboardSponsorTable(String con_id) {
    // The statement is acquired before the transaction begins and released in finally after it
    // ends, so the shared statement is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDashboardSponsorTable.acquire();
    __db.beginTransaction();
    try {
      // A null id is bound as SQL NULL, and CONFERENCE_ID=NULL is never true in SQL, so that call
      // deletes nothing.
      if (con_id == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, con_id);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteDashboardSponsorTable.release(_stmt);
    }
  }

  @Override
  public int getDashboardSponsorsCount(String con_id) {
    // COUNT(KEY_IMAGEURL) skips rows whose image URL is NULL. For example, with three rows for a
    // conference and one of them lacking an image, the result is 2.
    final String _sql = "SELECT  COUNT(KEY_IMAGEURL) FROM DASHBOARDSPONSOR_TABLE where CONFERENCE_ID=?";
    // The pooled query is sized for one argument and is released in finally, after the cursor is
    // closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (con_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, con_id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // Falls back to 0 if the cursor yields no row; a null con_id matches no rows and so also
      // counts 0.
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
  public DashboardSponsorTableRT getSplashData(String con_id) {
    // Only rows whose KeyName equals the fixed 'UponLoginSplash' text are considered.
    final String _sql = "SELECT  * FROM DASHBOARDSPONSOR_TABLE where CONFERENCE_ID=? AND KeyName='UponLoginSplash'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (con_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, con_id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // getColumnIndexOrThrow throws if any expected column is absent from the result, rather than
      // returning an object with some fields left unset.
      final int _cursorIndexOfCONFERENCEID = _cursor.getColumnIndexOrThrow("CONFERENCE_ID");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id__");
      final int _cursorIndexOfKEYIMAGEURL = _cursor.getColumnIndexOrThrow("KEY_IMAGEURL");
      final int _cursorIndexOfKEYWEBSITEE = _cursor.getColumnIndexOrThrow("KEY_WEBSITEE");
      final int _cursorIndexOfSplashMenuId = _cursor.getColumnIndexOrThrow("SplashMenuId");
      final int _cursorIndexOfKeyName = _cursor.getColumnIndexOrThrow("KeyName");
      final int _cursorIndexOfSplashType = _cursor.getColumnIndexOrThrow("SplashType");
      final int _cursorIndexOfDisplayTime = _cursor.getColumnIndexOrThrow("DisplayTime");
      final int _cursorIndexOfDisplayCount = _cursor.getColumnIndexOrThrow("DisplayCount");
      final int _cursorIndexOfCloseButtonColor = _cursor.getColumnIndexOrThrow("CloseButtonColor");
      final int _cursorIndexOfWebsiteURL = _cursor.getColumnIndexOrThrow("WebsiteURL");
      final DashboardSponsorTableRT _result;
      // Only the first matching row is read and any further matches are ignored. null is returned
      // when nothing matches, including for a null con_id, so callers must handle null.
      if (_cursor.moveToFirst()) {
        _result = new DashboardSponsorTableRT();
        _result.CONFERENCE_ID = _cursor.getString(_cursorIndexOfCONFERENCEID);
        _result.id__ = _cursor.getInt(_cursorIndexOfId);
        _result.KEY_IMAGEURL = _cursor.getString(_cursorIndexOfKEYIMAGEURL);
        _result.KEY_WEBSITEE = _cursor.getString(_cursorIndexOfKEYWEBSITEE);
        _result.splashMenuId = _cursor.getInt(_cursorIndexOfSplashMenuId);
        _result.keyName = _cursor.getString(_cursorIndexOfKeyName);
        _result.splashType = _cursor.getString(_cursorIndexOfSplashType);
        _result.displayTime = _cursor.getInt(_cursorIndexOfDisplayTime);
        _result.displayCount = _cursor.getString(_cursorIndexOfDisplayCount);
        _result.closeButtonColor = _cursor.getString(_cursorIndexOfCloseButtonColor);
        _result.websiteURL = _cursor.getString(_cursorIndexOfWebsiteURL);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public DashboardSponsorTableRT getMenuSplash(String con_id, int menuId) {
    // Works like getSplashData, but the row is chosen by SplashMenuId instead of the fixed
    // KeyName, so it returns whichever splash is tied to the given menu entry.
    final String _sql = "SELECT  * FROM DASHBOARDSPONSOR_TABLE where CONFERENCE_ID=? AND SplashMenuId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (con_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, con_id);
    }
    // The second placeholder takes the menu id as a long; for example, menuId 5 selects the row
    // with SplashMenuId = 5 for that conference.
    _argIndex = 2;
    _statement.bindLong(_argIndex, menuId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfCONFERENCEID = _cursor.getColumnIndexOrThrow("CONFERENCE_ID");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id__");
      final int _cursorIndexOfKEYIMAGEURL = _cursor.getColumnIndexOrThrow("KEY_IMAGEURL");
      final int _cursorIndexOfKEYWEBSITEE = _cursor.getColumnIndexOrThrow("KEY_WEBSITEE");
      final int _cursorIndexOfSplashMenuId = _cursor.getColumnIndexOrThrow("SplashMenuId");
      final int _cursorIndexOfKeyName = _cursor.getColumnIndexOrThrow("KeyName");
      final int _cursorIndexOfSplashType = _cursor.getColumnIndexOrThrow("SplashType");
      final int _cursorIndexOfDisplayTime = _cursor.getColumnIndexOrThrow("DisplayTime");
      final int _cursorIndexOfDisplayCount = _cursor.getColumnIndexOrThrow("DisplayCount");
      final int _cursorIndexOfCloseButtonColor = _cursor.getColumnIndexOrThrow("CloseButtonColor");
      final int _cursorIndexOfWebsiteURL = _cursor.getColumnIndexOrThrow("WebsiteURL");
      final DashboardSponsorTableRT _result;
      // Returns the first match only, and null when the conference has no splash for this menu id.
      if (_cursor.moveToFirst()) {
        _result = new DashboardSponsorTableRT();
        _result.CONFERENCE_ID = _cursor.getString(_cursorIndexOfCONFERENCEID);
        _result.id__ = _cursor.getInt(_cursorIndexOfId);
        _result.KEY_IMAGEURL = _cursor.getString(_cursorIndexOfKEYIMAGEURL);
        _result.KEY_WEBSITEE = _cursor.getString(_cursorIndexOfKEYWEBSITEE);
        _result.splashMenuId = _cursor.getInt(_cursorIndexOfSplashMenuId);
        _result.keyName = _cursor.getString(_cursorIndexOfKeyName);
        _result.splashType = _cursor.getString(_cursorIndexOfSplashType);
        _result.displayTime = _cursor.getInt(_cursorIndexOfDisplayTime);
        _result.displayCount = _cursor.getString(_cursorIndexOfDisplayCount);
        _result.closeButtonColor = _cursor.getString(_cursorIndexOfCloseButtonColor);
        _result.websiteURL = _cursor.getString(_cursorIndexOfWebsiteURL);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DashboardSponsorTableRT> getAllDashboardSponsors(SupportSQLiteQuery query) {
    // The caller builds and owns this query, so it is not released here; only the cursor is
    // closed.
    final Cursor _cursor = __db.query(query);
    try {
      // getCount sizes the list up front, so the list does not have to grow while rows are
      // appended.
      final List<DashboardSponsorTableRT> _result = new ArrayList<DashboardSponsorTableRT>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DashboardSponsorTableRT _item;
        _item = __entityCursorConverter_comAlriraRoomTablesDashboardSponsorTableRT(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * Unlike the single-row getters, this converter looks up columns with getColumnIndex, which
   * returns -1 for a column missing from the result. Fields whose column is missing keep the
   * defaults of a new DashboardSponsorTableRT. For example, a query that selects only KEY_IMAGEURL
   * yields objects with just that field set.
   */
  private DashboardSponsorTableRT __entityCursorConverter_comAlriraRoomTablesDashboardSponsorTableRT(
      Cursor cursor) {
    final int cursorIndexOfCONFERENCEID = cursor.getColumnIndex("CONFERENCE_ID");
    final int cursorIndexOfId = cursor.getColumnIndex("id__");
    final int cursorIndexOfKEYIMAGEURL = cursor.getColumnIndex("KEY_IMAGEURL");
    final int cursorIndexOfKEYWEBSITEE = cursor.getColumnIndex("KEY_WEBSITEE");
    final int cursorIndexOfSplashMenuId = cursor.getColumnIndex("SplashMenuId");
    final int cursorIndexOfKeyName = cursor.getColumnIndex("KeyName");
    final int cursorIndexOfSplashType = cursor.getColumnIndex("SplashType");
    final int cursorIndexOfDisplayTime = cursor.getColumnIndex("DisplayTime");
    final int cursorIndexOfDisplayCount = cursor.getColumnIndex("DisplayCount");
    final int cursorIndexOfCloseButtonColor = cursor.getColumnIndex("CloseButtonColor");
    final int cursorIndexOfWebsiteURL = cursor.getColumnIndex("WebsiteURL");
    final DashboardSponsorTableRT result = new DashboardSponsorTableRT();
    if (cursorIndexOfCONFERENCEID != -1) {
      result.CONFERENCE_ID = cursor.getString(cursorIndexOfCONFERENCEID);
    }
    if (cursorIndexOfId != -1) {
      result.id__ = cursor.getInt(cursorIndexOfId);
    }
    if (cursorIndexOfKEYIMAGEURL != -1) {
      result.KEY_IMAGEURL = cursor.getString(cursorIndexOfKEYIMAGEURL);
    }
    if (cursorIndexOfKEYWEBSITEE != -1) {
      result.KEY_WEBSITEE = cursor.getString(cursorIndexOfKEYWEBSITEE);
    }
    if (cursorIndexOfSplashMenuId != -1) {
      result.splashMenuId = cursor.getInt(cursorIndexOfSplashMenuId);
    }
    if (cursorIndexOfKeyName != -1) {
      result.keyName = cursor.getString(cursorIndexOfKeyName);
    }
    if (cursorIndexOfSplashType != -1) {
      result.splashType = cursor.getString(cursorIndexOfSplashType);
    }
    if (cursorIndexOfDisplayTime != -1) {
      result.displayTime = cursor.getInt(cursorIndexOfDisplayTime);
    }
    if (cursorIndexOfDisplayCount != -1) {
      result.displayCount = cursor.getString(cursorIndexOfDisplayCount);
    }
    if (cursorIndexOfCloseButtonColor != -1) {
      result.closeButtonColor = cursor.getString(cursorIndexOfCloseButtonColor);
    }
    if (cursorIndexOfWebsiteURL != -1) {
      result.websiteURL = cursor.getString(cursorIndexOfWebsiteURL);
    }
    return result;
  }
}
