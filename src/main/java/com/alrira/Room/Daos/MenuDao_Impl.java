/*
 * Writes and reads MenuTableRT rows in MENU_TABLE. The constructor compiles an INSERT OR REPLACE
 * adapter and a shared delete statement once. insertAll and deleteMenuTable each run in a
 * transaction that rolls back if a step throws. The four read methods run SQL that the caller
 * builds and share cursorToMenuTableRT. The list reads return every row, and the single reads map
 * only the first row or return null.
 */
package com.alrira.Room.Daos;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alrira.Room.Tables.MenuTableRT;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class MenuDao_Impl implements MenuDao {
  private final RoomDatabase db;

  private final EntityInsertionAdapter insertionAdapterOfMenuTableRT;

  private final SharedSQLiteStatement preparedStmtOfDeleteMenuTable;

  public MenuDao_Impl(RoomDatabase db) {
    this.db = db;
    this.insertionAdapterOfMenuTableRT = new EntityInsertionAdapter<MenuTableRT>(db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores an id__ of 0 as NULL. OR REPLACE overwrites a row that clashes on a
        // unique key instead of failing the batch.
        return "INSERT OR REPLACE INTO `MENU_TABLE`(`CONFERENCE_ID`,`id__`,`KEY_M_ID`,`MENUTABLEONE`,`MENUTABLETWO`,`MENUTABLETHREE`,`ISHYBRIDMENU`,`KEY_M_TITLE`,`KEY_M_DP_TITLE`,`KEY_M_DP_ORDER`,`KEY_M_ICON_URL`) VALUES (?,nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MenuTableRT value) {
        if (value.CONFERENCE_ID == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.CONFERENCE_ID);
        }
        stmt.bindLong(2, value.id__);
        if (value.KEY_M_ID == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.KEY_M_ID);
        }
        // Position 4 is the MENUTABLEONE column, and it carries the isSplashAvailable field.
        // cursorToMenuTableRT reads the same column back into that field.
        if (value.isSplashAvailable == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.isSplashAvailable);
        }
        if (value.MENUTABLETWO == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.MENUTABLETWO);
        }
        if (value.MENUTABLETHREE == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.MENUTABLETHREE);
        }
        // The boolean is stored as an integer: true becomes 1 and false becomes 0.
        final int _tmp;
        _tmp = value.ISHYBRIDMENU ? 1 : 0;
        stmt.bindLong(7, _tmp);
        if (value.KEY_M_TITLE == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.KEY_M_TITLE);
        }
        if (value.KEY_M_DP_TITLE == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.KEY_M_DP_TITLE);
        }
        if (value.KEY_M_DP_ORDER == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.KEY_M_DP_ORDER);
        }
        if (value.KEY_M_ICON_URL == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.KEY_M_ICON_URL);
        }
      }
    };
    // A single compiled DELETE is reused by every deleteMenuTable call between acquire and
    // release.
    this.preparedStmtOfDeleteMenuTable = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        String _query = "DELETE FROM MENU_TABLE where CONFERENCE_ID=?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(List<MenuTableRT> list) {
    // If inserting any element throws, endTransaction runs without the success flag and the whole
    // list is rolled back.
    this.db.beginTransaction();
    try {
      insertionAdapterOfMenuTableRT.insert(list);
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
    }
  }

  @Override
  public void deleteMenuTable(String conference_id) {
    final SupportSQLiteStatement _stmt = preparedStmtOfDeleteMenuTable.acquire();
    this.db.beginTransaction();
    try {
      // A null conference id binds NULL, and CONFERENCE_ID=NULL matches no row, so nothing is
      // deleted.
      if (conference_id == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, conference_id);
      }
      _stmt.executeUpdateDelete();
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
      // Released after endTransaction inside finally, so a failed delete still returns the
      // statement for reuse.
      preparedStmtOfDeleteMenuTable.release(_stmt);
    }
  }

  @Override
  public List<MenuTableRT> getAllMenus(SupportSQLiteQuery supportSQLiteQuery) {
    // Any MENU_TABLE column the caller's query leaves out stays at its MenuTableRT default in the
    // mapped items.
    final Cursor _cursor = this.db.query(supportSQLiteQuery);
    try {
      final List<MenuTableRT> _result = new ArrayList<MenuTableRT>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MenuTableRT _item;
        _item = cursorToMenuTableRT(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public List<MenuTableRT> getHybridMenu(SupportSQLiteQuery supportSQLiteQuery) {
    // Uses the same cursor loop as getAllMenus; which menus count as hybrid depends only on the
    // SQL passed in.
    final Cursor _cursor = this.db.query(supportSQLiteQuery);
    try {
      final List<MenuTableRT> _result = new ArrayList<MenuTableRT>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MenuTableRT _item;
        _item = cursorToMenuTableRT(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public MenuTableRT getMenuByTitile(SupportSQLiteQuery supportSQLiteQuery) {
    final Cursor _cursor = this.db.query(supportSQLiteQuery);
    try {
      final MenuTableRT _result;
      // Only the first row is mapped, and any later rows are ignored; an empty result gives null.
      if(_cursor.moveToFirst()) {
        _result = cursorToMenuTableRT(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public MenuTableRT checkIsHybridTabByTitle(SupportSQLiteQuery supportSQLiteQuery) {
    final Cursor _cursor = this.db.query(supportSQLiteQuery);
    try {
      final MenuTableRT _result;
      // Works like getMenuByTitile: a non-null result means the query found a row, and null means
      // it found none.
      if(_cursor.moveToFirst()) {
        _result = cursorToMenuTableRT(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * Resolves the column positions by name for each row. A column absent from the cursor has index
   * -1, and its field is skipped.
   */
  private MenuTableRT cursorToMenuTableRT(Cursor cursor) {
    final int _cursorIndexOfCONFERENCEID = cursor.getColumnIndex("CONFERENCE_ID");
    final int _cursorIndexOfId = cursor.getColumnIndex("id__");
    final int _cursorIndexOfKEYMID = cursor.getColumnIndex("KEY_M_ID");
    final int _cursorIndexOfMENUTABLEONE = cursor.getColumnIndex("MENUTABLEONE");
    final int _cursorIndexOfMENUTABLETWO = cursor.getColumnIndex("MENUTABLETWO");
    final int _cursorIndexOfMENUTABLETHREE = cursor.getColumnIndex("MENUTABLETHREE");
    final int _cursorIndexOfISHYBRIDMENU = cursor.getColumnIndex("ISHYBRIDMENU");
    final int _cursorIndexOfKEYMTITLE = cursor.getColumnIndex("KEY_M_TITLE");
    final int _cursorIndexOfKEYMDPTITLE = cursor.getColumnIndex("KEY_M_DP_TITLE");
    final int _cursorIndexOfKEYMDPORDER = cursor.getColumnIndex("KEY_M_DP_ORDER");
    final int _cursorIndexOfKEYMICONURL = cursor.getColumnIndex("KEY_M_ICON_URL");
    final MenuTableRT _item;
    _item = new MenuTableRT();
    if (_cursorIndexOfCONFERENCEID != -1) {
      final String _tmp;
      _tmp = cursor.getString(_cursorIndexOfCONFERENCEID);
      _item.CONFERENCE_ID = _tmp;
    }
    if (_cursorIndexOfId != -1) {
      final int _tmp;
      _tmp = cursor.getInt(_cursorIndexOfId);
      _item.id__ = _tmp;
    }
    if (_cursorIndexOfKEYMID != -1) {
      final String _tmp;
      _tmp = cursor.getString(_cursorIndexOfKEYMID);
      _item.KEY_M_ID = _tmp;
    }
    if (_cursorIndexOfMENUTABLEONE != -1) {
      final String _tmp;
      _tmp = cursor.getString(_cursorIndexOfMENUTABLEONE);
      _item.isSplashAvailable = _tmp;
    }
    if (_cursorIndexOfMENUTABLETWO != -1) {
      final String _tmp;
      _tmp = cursor.getString(_cursorIndexOfMENUTABLETWO);
      _item.MENUTABLETWO = _tmp;
    }
    if (_cursorIndexOfMENUTABLETHREE != -1) {
      final String _tmp;
      _tmp = cursor.getString(_cursorIndexOfMENUTABLETHREE);
      _item.MENUTABLETHREE = _tmp;
    }
    if (_cursorIndexOfISHYBRIDMENU != -1) {
      final int _tmp;
      _tmp = cursor.getInt(_cursorIndexOfISHYBRIDMENU);
      // Any nonzero stored integer reads as true; for example, 1 or 2 give true and 0 gives false.
      _item.ISHYBRIDMENU = _tmp != 0;
    }
    if (_cursorIndexOfKEYMTITLE != -1) {
      final String _tmp;
      _tmp = cursor.getString(_cursorIndexOfKEYMTITLE);
      _item.KEY_M_TITLE = _tmp;
    }
    if (_cursorIndexOfKEYMDPTITLE != -1) {
      final String _tmp;
      _tmp = cursor.getString(_cursorIndexOfKEYMDPTITLE);
      _item.KEY_M_DP_TITLE = _tmp;
    }
    if (_cursorIndexOfKEYMDPORDER != -1) {
      final String _tmp;
      _tmp = cursor.getString(_cursorIndexOfKEYMDPORDER);
      _item.KEY_M_DP_ORDER = _tmp;
    }
    if (_cursorIndexOfKEYMICONURL != -1) {
      final String _tmp;
      _tmp = cursor.getString(_cursorIndexOfKEYMICONURL);
      _item.KEY_M_ICON_URL = _tmp;
    }
    return _item;
  }
}
