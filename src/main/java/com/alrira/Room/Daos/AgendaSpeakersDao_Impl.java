/*
 * Stores and reads agenda speaker rows through Room's RoomDatabase. The constructor builds two
 * writers once: an insertion adapter that binds each AgendaSpeakersRT field to a positional INSERT
 * OR REPLACE, and a shared DELETE keyed by conference id. Each writer runs inside a transaction.
 * Reads take a caller-built SupportSQLiteQuery and walk its cursor row by row. A private converter
 * turns each row into an object, filling only the fields whose columns the query returned.
 */
package com.alrira.Room.Daos;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alrira.Room.Tables.AgendaSpeakersRT;
import com.alrira.Room.Tables.SpeakersRT;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class AgendaSpeakersDao_Impl implements AgendaSpeakersDao {
  /**
   * Database handle used by every method; all statements, transactions and cursors come from it.
   */
  private final RoomDatabase __db;

  /**
   * Built once and reused by each insertAll call; its SQL and its bind order must stay in step,
   * since parameters are matched by position.
   */
  private final EntityInsertionAdapter __insertionAdapterOfAgendaSpeakersRT;

  /**
   * Reusable DELETE statement; each use must acquire it and later release it so the next caller
   * can reuse the compiled statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAgendaSpeakersTable;

  public AgendaSpeakersDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAgendaSpeakersRT = new EntityInsertionAdapter<AgendaSpeakersRT>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a bound __ID of 0 into NULL, so an id of 0 is written as NULL rather
        // than 0; with INSERT OR REPLACE, a row that clashes with an existing unique key replaces
        // that row instead of failing.
        return "INSERT OR REPLACE INTO `AGENDA_SPEAKERS_TABLE`(`CONFERENCE_ID`,`__ID`,`KEY_SESSIONID`,`AGENDASPEAKERSINFOONE`,`AGENDASPEAKERSINFOTWO`,`AGENDASPEAKERSINFOTHREE`,`KEY_DP_ORDER`,`KEY_PERSONID`,`KEY_PERSONTYPE`) VALUES (?,nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AgendaSpeakersRT value) {
        if (value.CONFERENCE_ID == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.CONFERENCE_ID);
        }
        // __ID is a number, not a nullable String, so it needs no null check; a value of 0 becomes
        // NULL through the nullif in the SQL.
        stmt.bindLong(2, value.__ID);
        if (value.KEY_SESSIONID == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.KEY_SESSIONID);
        }
        if (value.AGENDASPEAKERSINFOONE == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.AGENDASPEAKERSINFOONE);
        }
        if (value.AGENDASPEAKERSINFOTWO == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.AGENDASPEAKERSINFOTWO);
        }
        if (value.AGENDASPEAKERSINFOTHREE == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.AGENDASPEAKERSINFOTHREE);
        }
        if (value.KEY_DP_ORDER == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.KEY_DP_ORDER);
        }
        if (value.KEY_PERSONID == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.KEY_PERSONID);
        }
        if (value.KEY_PERSONTYPE == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.KEY_PERSONTYPE);
        }
      }
    };
    this.__preparedStmtOfDeleteAgendaSpeakersTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The single ? is the conference id, so rows of other conferences are kept.
        String _query = "DELETE FROM AGENDA_SPEAKERS_TABLE where CONFERENCE_ID=?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(List<AgendaSpeakersRT> sessionSpeakers) {
    // The whole list goes in one transaction: if any row fails, the exception skips
    // setTransactionSuccessful and endTransaction rolls back every row of this call.
    __db.beginTransaction();
    try {
      __insertionAdapterOfAgendaSpeakersRT.insert(sessionSpeakers);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAgendaSpeakersTable(String conbfid) {
    // Acquired before the transaction and released in the finally block, so the shared statement
    // is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAgendaSpeakersTable.acquire();
    __db.beginTransaction();
    try {
      // A null id is bound as NULL; in SQL, CONFERENCE_ID=NULL matches no row, so nothing is
      // deleted.
      if (conbfid == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, conbfid);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAgendaSpeakersTable.release(_stmt);
    }
  }

  @Override
  public List<AgendaSpeakersRT> getAll(SupportSQLiteQuery _internalQuery) {
    // The caller's query decides which rows and columns come back; the cursor is closed in the
    // finally block even if conversion throws.
    Cursor _cursor = __db.query(_internalQuery);
    try {
      // Sized to the row count, so a query with no rows returns an empty list, never null.
      List<AgendaSpeakersRT> _result = new ArrayList<AgendaSpeakersRT>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AgendaSpeakersRT _item;
        _item = __entityCursorConverter_comAlriraRoomTablesAgendaSpeakersRT(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public List<AgendaSpeakersRT> getSpeakersBySessionId(SupportSQLiteQuery _internalQuery) {
    // Same reading path as getAll; only the caller's query tells the two apart.
    Cursor _cursor = __db.query(_internalQuery);
    try {
      List<AgendaSpeakersRT> _result = new ArrayList<AgendaSpeakersRT>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AgendaSpeakersRT _item;
        _item = __entityCursorConverter_comAlriraRoomTablesAgendaSpeakersRT(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public List<SpeakersRT> getSpeakers(SupportSQLiteQuery _internalQuery) {
    // Rows are mapped to SpeakersRT, so the caller's query should return the speaker columns the
    // second converter reads; any column it does not return leaves that field at its default.
    Cursor _cursor = __db.query(_internalQuery);
    try {
      List<SpeakersRT> _result = new ArrayList<SpeakersRT>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SpeakersRT _item;
        _item = __entityCursorConverter_comAlriraRoomTablesSpeakersRT(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * Looks up each column by name with getColumnIndex, which yields -1 for a column the query did
   * not return, and then leaves that field as the new object set it. For example, a query
   * selecting only KEY_PERSONID gives an object with just that field filled.
   */
  private AgendaSpeakersRT __entityCursorConverter_comAlriraRoomTablesAgendaSpeakersRT(
      Cursor cursor) {
    final int _cursorIndexOfCONFERENCEID = cursor.getColumnIndex("CONFERENCE_ID");
    final int _cursorIndexOfID = cursor.getColumnIndex("__ID");
    final int _cursorIndexOfKEYSESSIONID = cursor.getColumnIndex("KEY_SESSIONID");
    final int _cursorIndexOfAGENDASPEAKERSINFOONE = cursor.getColumnIndex("AGENDASPEAKERSINFOONE");
    final int _cursorIndexOfAGENDASPEAKERSINFOTWO = cursor.getColumnIndex("AGENDASPEAKERSINFOTWO");
    final int _cursorIndexOfAGENDASPEAKERSINFOTHREE = cursor.getColumnIndex("AGENDASPEAKERSINFOTHREE");
    final int _cursorIndexOfKEYDPORDER = cursor.getColumnIndex("KEY_DP_ORDER");
    final int _cursorIndexOfKEYPERSONID = cursor.getColumnIndex("KEY_PERSONID");
    final int _cursorIndexOfKEYPERSONTYPE = cursor.getColumnIndex("KEY_PERSONTYPE");
    final AgendaSpeakersRT _res = new AgendaSpeakersRT();
    if (_cursorIndexOfCONFERENCEID != -1) {
      _res.CONFERENCE_ID = cursor.getString(_cursorIndexOfCONFERENCEID);
    }
    if (_cursorIndexOfID != -1) {
      // __ID is read with getInt, matching the numeric value bound with bindLong on insert.
      _res.__ID = cursor.getInt(_cursorIndexOfID);
    }
    if (_cursorIndexOfKEYSESSIONID != -1) {
      _res.KEY_SESSIONID = cursor.getString(_cursorIndexOfKEYSESSIONID);
    }
    if (_cursorIndexOfAGENDASPEAKERSINFOONE != -1) {
      _res.AGENDASPEAKERSINFOONE = cursor.getString(_cursorIndexOfAGENDASPEAKERSINFOONE);
    }
    if (_cursorIndexOfAGENDASPEAKERSINFOTWO != -1) {
      _res.AGENDASPEAKERSINFOTWO = cursor.getString(_cursorIndexOfAGENDASPEAKERSINFOTWO);
    }
    if (_cursorIndexOfAGENDASPEAKERSINFOTHREE != -1) {
      _res.AGENDASPEAKERSINFOTHREE = cursor.getString(_cursorIndexOfAGENDASPEAKERSINFOTHREE);
    }
    if (_cursorIndexOfKEYDPORDER != -1) {
      _res.KEY_DP_ORDER = cursor.getString(_cursorIndexOfKEYDPORDER);
    }
    if (_cursorIndexOfKEYPERSONID != -1) {
      _res.KEY_PERSONID = cursor.getString(_cursorIndexOfKEYPERSONID);
    }
    if (_cursorIndexOfKEYPERSONTYPE != -1) {
      _res.KEY_PERSONTYPE = cursor.getString(_cursorIndexOfKEYPERSONTYPE);
    }
    return _res;
  }

  /**
   * Works like the agenda converter: a column missing from the cursor leaves its field untouched.
   */
  private SpeakersRT __entityCursorConverter_comAlriraRoomTablesSpeakersRT(Cursor cursor) {
    final int _cursorIndexOfCONFERENCEID = cursor.getColumnIndex("CONFERENCE_ID");
    final int _cursorIndexOfId = cursor.getColumnIndex("id__");
    final int _cursorIndexOfKEYPERSONID = cursor.getColumnIndex("KEY_PERSONID");
    // The column SPEAKERSINFOONE is stored in the field FULL_IMG_URL; the names differ, so a
    // rename on either side must keep this pairing.
    final int _cursorIndexOfFULLIMGURL = cursor.getColumnIndex("SPEAKERSINFOONE");
    final int _cursorIndexOfSPEAKERSINFOTWO = cursor.getColumnIndex("SPEAKERSINFOTWO");
    final int _cursorIndexOfSPEAKERSINFOTHREE = cursor.getColumnIndex("SPEAKERSINFOTHREE");
    final int _cursorIndexOfKEYCOMPANYID = cursor.getColumnIndex("KEY_COMPANYID");
    final int _cursorIndexOfKEYPHONE = cursor.getColumnIndex("KEY_PHONE");
    final int _cursorIndexOfKEYEMAIL = cursor.getColumnIndex("KEY_EMAIL");
    final int _cursorIndexOfKEYFIRSTNAME = cursor.getColumnIndex("KEY_FIRSTNAME");
    final int _cursorIndexOfKEYLASTNAME = cursor.getColumnIndex("KEY_LASTNAME");
    final int _cursorIndexOfKEYNAME = cursor.getColumnIndex("KEY_NAME");
    final int _cursorIndexOfKEYJOBTITLE = cursor.getColumnIndex("KEY_JOBTITLE");
    final int _cursorIndexOfKEYCOMPANYNAME = cursor.getColumnIndex("KEY_COMPANYNAME");
    final int _cursorIndexOfKEYADDRESS = cursor.getColumnIndex("KEY_ADDRESS");
    final int _cursorIndexOfKEYTYPE = cursor.getColumnIndex("KEY_TYPE");
    final int _cursorIndexOfKEYIMAGEURL = cursor.getColumnIndex("KEY_IMAGEURL");
    final int _cursorIndexOfKEYDESC = cursor.getColumnIndex("KEY_DESC");
    final int _cursorIndexOfPHOTOGUIDTEXT = cursor.getColumnIndex("PHOTOGUIDTEXT");
    final int _cursorIndexOfLINKEDIN = cursor.getColumnIndex("LINKEDIN");
    final int _cursorIndexOfFACEBOOK = cursor.getColumnIndex("FACEBOOK");
    final int _cursorIndexOfTWITTER = cursor.getColumnIndex("TWITTER");
    final int _cursorIndexOfBLOG = cursor.getColumnIndex("BLOG");
    final SpeakersRT _res = new SpeakersRT();
    if (_cursorIndexOfCONFERENCEID != -1) {
      _res.CONFERENCE_ID = cursor.getString(_cursorIndexOfCONFERENCEID);
    }
    if (_cursorIndexOfId != -1) {
      // id__ is read as an int; every other field here is read as a string.
      _res.id__ = cursor.getInt(_cursorIndexOfId);
    }
    if (_cursorIndexOfKEYPERSONID != -1) {
      _res.KEY_PERSONID = cursor.getString(_cursorIndexOfKEYPERSONID);
    }
    if (_cursorIndexOfFULLIMGURL != -1) {
      _res.FULL_IMG_URL = cursor.getString(_cursorIndexOfFULLIMGURL);
    }
    if (_cursorIndexOfSPEAKERSINFOTWO != -1) {
      _res.SPEAKERSINFOTWO = cursor.getString(_cursorIndexOfSPEAKERSINFOTWO);
    }
    if (_cursorIndexOfSPEAKERSINFOTHREE != -1) {
      _res.SPEAKERSINFOTHREE = cursor.getString(_cursorIndexOfSPEAKERSINFOTHREE);
    }
    if (_cursorIndexOfKEYCOMPANYID != -1) {
      _res.KEY_COMPANYID = cursor.getString(_cursorIndexOfKEYCOMPANYID);
    }
    if (_cursorIndexOfKEYPHONE != -1) {
      _res.KEY_PHONE = cursor.getString(_cursorIndexOfKEYPHONE);
    }
    if (_cursorIndexOfKEYEMAIL != -1) {
      _res.KEY_EMAIL = cursor.getString(_cursorIndexOfKEYEMAIL);
    }
    if (_cursorIndexOfKEYFIRSTNAME != -1) {
      _res.KEY_FIRSTNAME = cursor.getString(_cursorIndexOfKEYFIRSTNAME);
    }
    if (_cursorIndexOfKEYLASTNAME != -1) {
      _res.KEY_LASTNAME = cursor.getString(_cursorIndexOfKEYLASTNAME);
    }
    if (_cursorIndexOfKEYNAME != -1) {
      _res.KEY_NAME = cursor.getString(_cursorIndexOfKEYNAME);
    }
    if (_cursorIndexOfKEYJOBTITLE != -1) {
      _res.KEY_JOBTITLE = cursor.getString(_cursorIndexOfKEYJOBTITLE);
    }
    if (_cursorIndexOfKEYCOMPANYNAME != -1) {
      _res.KEY_COMPANYNAME = cursor.getString(_cursorIndexOfKEYCOMPANYNAME);
    }
    if (_cursorIndexOfKEYADDRESS != -1) {
      _res.KEY_ADDRESS = cursor.getString(_cursorIndexOfKEYADDRESS);
    }
    if (_cursorIndexOfKEYTYPE != -1) {
      _res.KEY_TYPE = cursor.getString(_cursorIndexOfKEYTYPE);
    }
    if (_cursorIndexOfKEYIMAGEURL != -1) {
      _res.KEY_IMAGEURL = cursor.getString(_cursorIndexOfKEYIMAGEURL);
    }
    if (_cursorIndexOfKEYDESC != -1) {
      _res.KEY_DESC = cursor.getString(_cursorIndexOfKEYDESC);
    }
    if (_cursorIndexOfPHOTOGUIDTEXT != -1) {
      _res.PHOTOGUIDTEXT = cursor.getString(_cursorIndexOfPHOTOGUIDTEXT);
    }
    if (_cursorIndexOfLINKEDIN != -1) {
      _res.LINKEDIN = cursor.getString(_cursorIndexOfLINKEDIN);
    }
    if (_cursorIndexOfFACEBOOK != -1) {
      _res.FACEBOOK = cursor.getString(_cursorIndexOfFACEBOOK);
    }
    if (_cursorIndexOfTWITTER != -1) {
      _res.TWITTER = cursor.getString(_cursorIndexOfTWITTER);
    }
    if (_cursorIndexOfBLOG != -1) {
      _res.BLOG = cursor.getString(_cursorIndexOfBLOG);
    }
    return _res;
  }
}
