/*
 * Maps sub-conference rows of SUB_CONF_TABLE to and from SubConfBoRT objects on top of a
 * RoomDatabase. The constructor builds one insertion adapter and one shared delete statement, and
 * every later call reuses them. Each write runs in its own transaction. Reads bind their
 * parameters, run a query, copy each cursor row field by field into a new SubConfBoRT, and close
 * the cursor in a finally block. Three entity fields live in generic columns: IS_MULTI_SUB_CONF in
 * SUBCONF_ONE, navigateURL in SUBCONF_TWO, and SUBCONF_THREE in the column of the same name.
 */
package com.alrira.Room.Daos;

import android.annotation.SuppressLint;
import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alrira.Room.Tables.SubConfBoRT;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SubConfDao_Impl implements SubConfDao {
  // Database passed in by the owner; every statement, query and transaction in this class is
  // compiled and run on it.
  private final RoomDatabase __db;

  // Compiled INSERT OR REPLACE, reused for every entity that insertAll writes.
  private final EntityInsertionAdapter<SubConfBoRT> __insertionAdapterOfSubConfBoRT;

  // Reusable compiled DELETE; each acquire must be paired with a release so the statement is
  // handed back after the call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteSubconfTable;

  public SubConfDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSubConfBoRT = new EntityInsertionAdapter<SubConfBoRT>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an __Id of 0 into NULL, so such a row is written without an explicit id.
        // Any other id is written as given. With OR REPLACE, a row that conflicts on a unique key
        // is replaced rather than causing a failure.
        return "INSERT OR REPLACE INTO `SUB_CONF_TABLE`(`CONFERENCE_ID`,`__Id`,`SUBCONFID`,`SUBCONFERENCENAME`,`MOBILELOGO`,`CANDISPLAYINPROFILES`,`CANDISPLAYINAGENDA`,`CANDISPLAYINSPONSORS`,`CANDISPLAYINSOCIALMEDIA`,`DISPLAY_ORDER`,`SUBCONF_ONE`,`SUBCONF_TWO`,`SUBCONF_THREE`) VALUES (?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SubConfBoRT value) {
        // The 13 bind positions follow the column order in createQuery, so adding a column means
        // changing both places. Null strings bind as SQL NULL instead of failing.
        if (value.CONFERENCE_ID == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.CONFERENCE_ID);
        }
        // __Id is always bound as a number; the value 0 only becomes NULL inside the SQL through
        // nullif.
        stmt.bindLong(2, value.__Id);
        if (value.subConfId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.subConfId);
        }
        if (value.name == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.name);
        }
        if (value.logo == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.logo);
        }
        final int _tmp;
        // Booleans are stored as integers: true becomes 1 and false becomes 0.
        _tmp = value.CanDisplayInProfiles ? 1 : 0;
        stmt.bindLong(6, _tmp);
        final int _tmp_1;
        _tmp_1 = value.CanDisplayInAgenda ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.CanDisplayInSponsors ? 1 : 0;
        stmt.bindLong(8, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.CanDisplayInSocialMedia ? 1 : 0;
        stmt.bindLong(9, _tmp_3);
        if (value.DISPLAY_ORDER == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.DISPLAY_ORDER);
        }
        // IS_MULTI_SUB_CONF is written to SUBCONF_ONE and navigateURL to SUBCONF_TWO, matching the
        // column names the read methods look up.
        if (value.IS_MULTI_SUB_CONF == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.IS_MULTI_SUB_CONF);
        }
        if (value.navigateURL == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.navigateURL);
        }
        if (value.SUBCONF_THREE == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.SUBCONF_THREE);
        }
      }
    };
    this.__preparedStmtOfDeleteSubconfTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The statement has a single parameter, the conference id, bound fresh on each
        // deleteSubconfTable call.
        final String _query = "DELETE FROM SUB_CONF_TABLE where CONFERENCE_ID=?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<SubConfBoRT> array) {
    // The whole list is written in one transaction. If any insert throws, setTransactionSuccessful
    // is skipped and endTransaction rolls every row back, so a list of 50 is either stored
    // completely or not at all. An empty list writes nothing.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSubConfBoRT.insert(array);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteSubconfTable(final String conferenceId) {
    // The statement is acquired before the transaction begins and released only after it ends.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSubconfTable.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null id binds NULL, and in SQL "CONFERENCE_ID = NULL" is never true, so that call
      // deletes no rows.
      if (conferenceId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, conferenceId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The release sits in finally so the shared statement is returned even when the delete
      // throws.
      __preparedStmtOfDeleteSubconfTable.release(_stmt);
    }
  }

  @Override
  public SubConfBoRT getSubConfById(final String id) {
    final String _sql = "Select * From SUB_CONF_TABLE where SUBCONFID=?";
    // The pooled query is sized for one argument and is released in the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // getColumnIndexOrThrow throws IllegalArgumentException if the table lacks any of these
      // columns, before any row is read.
      final int _cursorIndexOfCONFERENCEID = _cursor.getColumnIndexOrThrow("CONFERENCE_ID");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("__Id");
      final int _cursorIndexOfSubConfId = _cursor.getColumnIndexOrThrow("SUBCONFID");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("SUBCONFERENCENAME");
      final int _cursorIndexOfLogo = _cursor.getColumnIndexOrThrow("MOBILELOGO");
      final int _cursorIndexOfCanDisplayInProfiles = _cursor.getColumnIndexOrThrow("CANDISPLAYINPROFILES");
      final int _cursorIndexOfCanDisplayInAgenda = _cursor.getColumnIndexOrThrow("CANDISPLAYINAGENDA");
      final int _cursorIndexOfCanDisplayInSponsors = _cursor.getColumnIndexOrThrow("CANDISPLAYINSPONSORS");
      final int _cursorIndexOfCanDisplayInSocialMedia = _cursor.getColumnIndexOrThrow("CANDISPLAYINSOCIALMEDIA");
      final int _cursorIndexOfDISPLAYORDER = _cursor.getColumnIndexOrThrow("DISPLAY_ORDER");
      final int _cursorIndexOfISMULTISUBCONF = _cursor.getColumnIndexOrThrow("SUBCONF_ONE");
      final int _cursorIndexOfNavigateURL = _cursor.getColumnIndexOrThrow("SUBCONF_TWO");
      final int _cursorIndexOfSUBCONFTHREE = _cursor.getColumnIndexOrThrow("SUBCONF_THREE");
      final SubConfBoRT _result;
      // Only the first matching row is used: further matches are ignored, and no match returns
      // null.
      if(_cursor.moveToFirst()) {
        _result = new SubConfBoRT();
        _result.CONFERENCE_ID = _cursor.getString(_cursorIndexOfCONFERENCEID);
        _result.__Id = _cursor.getInt(_cursorIndexOfId);
        _result.subConfId = _cursor.getString(_cursorIndexOfSubConfId);
        _result.name = _cursor.getString(_cursorIndexOfName);
        _result.logo = _cursor.getString(_cursorIndexOfLogo);
        final int _tmp;
        // Any nonzero stored value reads back as true. For example, 1 gives true and 0 gives
        // false.
        _tmp = _cursor.getInt(_cursorIndexOfCanDisplayInProfiles);
        _result.CanDisplayInProfiles = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfCanDisplayInAgenda);
        _result.CanDisplayInAgenda = _tmp_1 != 0;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfCanDisplayInSponsors);
        _result.CanDisplayInSponsors = _tmp_2 != 0;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfCanDisplayInSocialMedia);
        _result.CanDisplayInSocialMedia = _tmp_3 != 0;
        _result.DISPLAY_ORDER = _cursor.getString(_cursorIndexOfDISPLAYORDER);
        _result.IS_MULTI_SUB_CONF = _cursor.getString(_cursorIndexOfISMULTISUBCONF);
        _result.navigateURL = _cursor.getString(_cursorIndexOfNavigateURL);
        _result.SUBCONF_THREE = _cursor.getString(_cursorIndexOfSUBCONFTHREE);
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
  public List<SubConfBoRT> getAllSubconfrs(final SupportSQLiteQuery query) {
    // The caller builds the SQL, so it chooses both the rows and the columns; the converter below
    // copes with columns that are left out.
    final Cursor _cursor = __db.query(query);
    try {
      // The list is presized to the row count; a query that matches nothing returns an empty list,
      // not null.
      final List<SubConfBoRT> _result = new ArrayList<SubConfBoRT>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SubConfBoRT _item;
        final Cursor _cursor_1 = _cursor;
        _item = __entityCursorConverter_comAlriraRoomTablesSubConfBoRT(_cursor_1);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public List<SubConfBoRT> getSubConfListByType(final SupportSQLiteQuery query) {
    // Same as getAllSubconfrs: the caller's query decides the filter, and each row is converted
    // with the same helper.
    final Cursor _cursor = __db.query(query);
    try {
      final List<SubConfBoRT> _result = new ArrayList<SubConfBoRT>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SubConfBoRT _item;
        final Cursor _cursor_1 = _cursor;
        _item = __entityCursorConverter_comAlriraRoomTablesSubConfBoRT(_cursor_1);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // The lint warning is suppressed because getColumnIndex can return -1; every read below is
  // guarded against that value.
  @SuppressLint("Range")
  private SubConfBoRT __entityCursorConverter_comAlriraRoomTablesSubConfBoRT(
      @NonNull final Cursor cursor) {
    // getColumnIndex returns -1 for a column the query did not select. For example, a query
    // selecting only SUBCONFID and SUBCONFERENCENAME fills subConfId and name and leaves every
    // other field at the defaults of a new SubConfBoRT.
    final int _cursorIndexOfCONFERENCEID = cursor.getColumnIndex("CONFERENCE_ID");
    final int _cursorIndexOfId = cursor.getColumnIndex("__Id");
    final int _cursorIndexOfSubConfId = cursor.getColumnIndex("SUBCONFID");
    final int _cursorIndexOfName = cursor.getColumnIndex("SUBCONFERENCENAME");
    final int _cursorIndexOfLogo = cursor.getColumnIndex("MOBILELOGO");
    final int _cursorIndexOfCanDisplayInProfiles = cursor.getColumnIndex("CANDISPLAYINPROFILES");
    final int _cursorIndexOfCanDisplayInAgenda = cursor.getColumnIndex("CANDISPLAYINAGENDA");
    final int _cursorIndexOfCanDisplayInSponsors = cursor.getColumnIndex("CANDISPLAYINSPONSORS");
    final int _cursorIndexOfCanDisplayInSocialMedia = cursor.getColumnIndex("CANDISPLAYINSOCIALMEDIA");
    final int _cursorIndexOfDISPLAYORDER = cursor.getColumnIndex("DISPLAY_ORDER");
    final int _cursorIndexOfISMULTISUBCONF = cursor.getColumnIndex("SUBCONF_ONE");
    final int _cursorIndexOfNavigateURL = cursor.getColumnIndex("SUBCONF_TWO");
    final int _cursorIndexOfSUBCONFTHREE = cursor.getColumnIndex("SUBCONF_THREE");
    // Each call builds a new entity, so each list element is a separate object.
    final SubConfBoRT _entity = new SubConfBoRT();
    if (_cursorIndexOfCONFERENCEID != -1) {
      _entity.CONFERENCE_ID = cursor.getString(_cursorIndexOfCONFERENCEID);
    }
    if (_cursorIndexOfId != -1) {
      _entity.__Id = cursor.getInt(_cursorIndexOfId);
    }
    if (_cursorIndexOfSubConfId != -1) {
      _entity.subConfId = cursor.getString(_cursorIndexOfSubConfId);
    }
    if (_cursorIndexOfName != -1) {
      _entity.name = cursor.getString(_cursorIndexOfName);
    }
    if (_cursorIndexOfLogo != -1) {
      _entity.logo = cursor.getString(_cursorIndexOfLogo);
    }
    if (_cursorIndexOfCanDisplayInProfiles != -1) {
      final int _tmp;
      _tmp = cursor.getInt(_cursorIndexOfCanDisplayInProfiles);
      _entity.CanDisplayInProfiles = _tmp != 0;
    }
    if (_cursorIndexOfCanDisplayInAgenda != -1) {
      final int _tmp_1;
      _tmp_1 = cursor.getInt(_cursorIndexOfCanDisplayInAgenda);
      _entity.CanDisplayInAgenda = _tmp_1 != 0;
    }
    if (_cursorIndexOfCanDisplayInSponsors != -1) {
      final int _tmp_2;
      _tmp_2 = cursor.getInt(_cursorIndexOfCanDisplayInSponsors);
      _entity.CanDisplayInSponsors = _tmp_2 != 0;
    }
    if (_cursorIndexOfCanDisplayInSocialMedia != -1) {
      final int _tmp_3;
      _tmp_3 = cursor.getInt(_cursorIndexOfCanDisplayInSocialMedia);
      _entity.CanDisplayInSocialMedia = _tmp_3 != 0;
    }
    if (_cursorIndexOfDISPLAYORDER != -1) {
      _entity.DISPLAY_ORDER = cursor.getString(_cursorIndexOfDISPLAYORDER);
    }
    if (_cursorIndexOfISMULTISUBCONF != -1) {
      _entity.IS_MULTI_SUB_CONF = cursor.getString(_cursorIndexOfISMULTISUBCONF);
    }
    if (_cursorIndexOfNavigateURL != -1) {
      _entity.navigateURL = cursor.getString(_cursorIndexOfNavigateURL);
    }
    if (_cursorIndexOfSUBCONFTHREE != -1) {
      _entity.SUBCONF_THREE = cursor.getString(_cursorIndexOfSUBCONFTHREE);
    }
    return _entity;
  }
}
