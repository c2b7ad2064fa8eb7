/*
 * Backs AgendaAbstrctDao with an insertion adapter and a shared delete statement, both built in
 * the constructor and each used inside its own transaction. insertAll commits the whole list or
 * nothing. deleteAgendaAbstractsTable removes one conference's rows and releases the shared
 * statement afterwards.
 */
package com.alrira.Room.Daos;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alrira.Room.Tables.AgendaAbstratsRT;

import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AgendaAbstrctDao_Impl implements AgendaAbstrctDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfAgendaAbstratsRT;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAgendaAbstractsTable;

  public AgendaAbstrctDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAgendaAbstratsRT = new EntityInsertionAdapter<AgendaAbstratsRT>(__db) {
      @Override
      public String createQuery() {
        // The five columns match the bind order. A row clashing with an existing key replaces it,
        // and a __ID of 0 becomes NULL, so SQLite assigns the key when __ID is the integer primary
        // key.
        return "INSERT OR REPLACE INTO `AGENDAABSTRCT_TABLE`(`CONFERENCE_ID`,`__ID`,`KEY_SESSIONID`,`KEY_DISPLAYDATE`,`KEY_ABSTRACTID`) VALUES (?,nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AgendaAbstratsRT value) {
        if (value.CONFERENCE_ID == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.CONFERENCE_ID);
        }
        stmt.bindLong(2, value.__ID);
        if (value.KEY_SESSIONID == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.KEY_SESSIONID);
        }
        if (value.KEY_DISPLAYDATE == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.KEY_DISPLAYDATE);
        }
        if (value.KEY_ABSTRACTID == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.KEY_ABSTRACTID);
        }
      }
    };
    this.__preparedStmtOfDeleteAgendaAbstractsTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "DELETE FROM AGENDAABSTRCT_TABLE where CONFERENCE_ID=?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(List<AgendaAbstratsRT> entities) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfAgendaAbstratsRT.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAgendaAbstractsTable(String conferenceId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAgendaAbstractsTable.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null id deletes nothing, since CONFERENCE_ID=NULL is never true in SQL.
      if (conferenceId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, conferenceId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after the transaction ends, on success or failure, so later calls can reuse it.
      __preparedStmtOfDeleteAgendaAbstractsTable.release(_stmt);
    }
  }
}
