/*
 * Writes, deletes and reads FAQ rows of FAQ_TABLE through a RoomDatabase. insertAll binds each
 * FaqRT into a reusable INSERT OR REPLACE statement within one transaction, deleteFaqsTable
 * removes one conference's rows through a pooled statement, and getAllFaqs runs a caller-supplied
 * query on the calling thread and converts each row.
 */
package com.alrira.Room.Daos;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alrira.Room.Tables.FaqRT;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class FaqDao_Impl implements FaqDao {
	/**
	 * Database shared by the insert adapter, the delete statement and the query method.
	 */
	private final RoomDatabase __db;

	private final EntityInsertionAdapter __insertionAdapterOfFaqRT;

	private final SharedSQLiteStatement __preparedStmtOfDeleteFaqsTable;

	public FaqDao_Impl(RoomDatabase __db) {
		this.__db = __db;
		this.__insertionAdapterOfFaqRT = new EntityInsertionAdapter<FaqRT>(__db) {
			@Override
			public String createQuery() {
				// OR REPLACE makes a row clashing with an existing key overwrite it; nullif(?, 0)
				// stores NULL when id__ is 0, so SQLite can assign the value if the column is an
				// integer primary key.
				return "INSERT OR REPLACE INTO `FAQ_TABLE`(`CONFERENCE_ID`,`id__`,`KEY_fAQID`,`FAQSINFOONE`,`FAQSINFOTWO`,`FAQSINFOTHREE`,`KEY_QUESTION`,`KEY_ANSWER`) VALUES (?,nullif(?, 0),?,?,?,?,?,?)";
			}

			@Override
			public void bind(SupportSQLiteStatement stmt, FaqRT value) {
				if (value.CONFERENCE_ID == null) {
					stmt.bindNull(1);
				} else {
					stmt.bindString(1, value.CONFERENCE_ID);
				}
				stmt.bindLong(2, value.id__);
				if (value.KEY_fAQID == null) {
					stmt.bindNull(3);
				} else {
					stmt.bindString(3, value.KEY_fAQID);
				}
				if (value.FAQSINFOONE == null) {
					stmt.bindNull(4);
				} else {
					stmt.bindString(4, value.FAQSINFOONE);
				}
				if (value.FAQSINFOTWO == null) {
					stmt.bindNull(5);
				} else {
					stmt.bindString(5, value.FAQSINFOTWO);
				}
				if (value.FAQSINFOTHREE == null) {
					stmt.bindNull(6);
				} else {
					stmt.bindString(6, value.FAQSINFOTHREE);
				}
				if (value.KEY_QUESTION == null) {
					stmt.bindNull(7);
				} else {
					stmt.bindString(7, value.KEY_QUESTION);
				}
				if (value.KEY_ANSWER == null) {
					stmt.bindNull(8);
				} else {
					stmt.bindString(8, value.KEY_ANSWER);
				}
			}
		};
		this.__preparedStmtOfDeleteFaqsTable = new SharedSQLiteStatement(__db) {
			@Override
			public String createQuery() {
				// One parameter, the conference ID; a null ID matches no rows because comparing
				// with NULL is never true in SQL.
				String _query = "DELETE FROM FAQ_TABLE where CONFERENCE_ID=?";
				return _query;
			}
		};
	}

	@Override
	public void insertAll(List<FaqRT> model) {
		// All FAQs go in as one transaction: a failure part way rolls back the rows already
		// inserted, and the commit happens only if setTransactionSuccessful ran before
		// endTransaction.
		__db.beginTransaction();
		try {
			__insertionAdapterOfFaqRT.insert(model);
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
		}
	}

	@Override
	public void deleteFaqsTable(String conferenceID) {
		// Released in finally so the pooled statement returns even when the delete throws.
		final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFaqsTable.acquire();
		__db.beginTransaction();
		try {
			int _argIndex = 1;
			if (conferenceID == null) {
				_stmt.bindNull(_argIndex);
			} else {
				_stmt.bindString(_argIndex, conferenceID);
			}
			_stmt.executeUpdateDelete();
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
			__preparedStmtOfDeleteFaqsTable.release(_stmt);
		}
	}

	@Override
	public List<FaqRT> getAllFaqs(SupportSQLiteQuery stmt) {
		// Runs on the caller's thread and returns a plain list, with no LiveData or invalidation
		// tracking. An empty result gives an empty list; the cursor is closed in finally even if a
		// conversion fails.
		final Cursor _cursor = __db.query(stmt);
		try {
			final List<FaqRT> _result = new ArrayList<FaqRT>(_cursor.getCount());
			while(_cursor.moveToNext()) {
				_result.add(__entityCursorConverter_comAlriraRoomTablesFaqRT(_cursor));
			}
			return _result;
		} finally {
			_cursor.close();
		}
	}

	/**
	 * Fields whose column is absent from the projection, where getColumnIndex gives -1, are
	 * skipped and keep the values a new FaqRT starts with.
	 */
	private FaqRT __entityCursorConverter_comAlriraRoomTablesFaqRT(Cursor cursor) {
		final int _cursorIndexOfCONFERENCEID = cursor.getColumnIndex("CONFERENCE_ID");
		final int _cursorIndexOfId = cursor.getColumnIndex("id__");
		final int _cursorIndexOfKEYFAQID = cursor.getColumnIndex("KEY_fAQID");
		final int _cursorIndexOfFAQSINFOONE = cursor.getColumnIndex("FAQSINFOONE");
		final int _cursorIndexOfFAQSINFOTWO = cursor.getColumnIndex("FAQSINFOTWO");
		final int _cursorIndexOfFAQSINFOTHREE = cursor.getColumnIndex("FAQSINFOTHREE");
		final int _cursorIndexOfKEYQUESTION = cursor.getColumnIndex("KEY_QUESTION");
		final int _cursorIndexOfKEYANSWER = cursor.getColumnIndex("KEY_ANSWER");
		final FaqRT _item = new FaqRT();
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
		if (_cursorIndexOfKEYFAQID != -1) {
			final String _tmp;
			_tmp = cursor.getString(_cursorIndexOfKEYFAQID);
			_item.KEY_fAQID = _tmp;
		}
		if (_cursorIndexOfFAQSINFOONE != -1) {
			final String _tmp;
			_tmp = cursor.getString(_cursorIndexOfFAQSINFOONE);
			_item.FAQSINFOONE = _tmp;
		}
		if (_cursorIndexOfFAQSINFOTWO != -1) {
			final String _tmp;
			_tmp = cursor.getString(_cursorIndexOfFAQSINFOTWO);
			_item.FAQSINFOTWO = _tmp;
		}
		if (_cursorIndexOfFAQSINFOTHREE != -1) {
			final String _tmp;
			_tmp = cursor.getString(_cursorIndexOfFAQSINFOTHREE);
			_item.FAQSINFOTHREE = _tmp;
		}
		if (_cursorIndexOfKEYQUESTION != -1) {
			final String _tmp;
			_tmp = cursor.getString(_cursorIndexOfKEYQUESTION);
			_item.KEY_QUESTION = _tmp;
		}
		if (_cursorIndexOfKEYANSWER != -1) {
			final String _tmp;
			_tmp = cursor.getString(_cursorIndexOfKEYANSWER);
			_item.KEY_ANSWER = _tmp;
		}
		return _item;
	}
}
