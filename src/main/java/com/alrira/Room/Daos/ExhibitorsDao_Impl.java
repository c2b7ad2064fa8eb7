/*
 * Stores and reads exhibitor rows of EXHIBITORS_TABLE through a RoomDatabase. Inserts bind each
 * ExhibitorRT's fields into a reusable INSERT OR REPLACE statement inside one transaction, and
 * deletes remove the rows of one conference ID through a pooled shared statement. The two read
 * methods run a caller-supplied query on the database's query executor and publish the result as
 * LiveData, which is recomputed whenever EXHIBITORS_TABLE is invalidated. Both read paths turn
 * cursor rows into ExhibitorRT objects with one converter that tolerates columns missing from the
 * query's projection.
 */
package com.alrira.Room.Daos;

import android.database.Cursor;

import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alrira.Room.Tables.ExhibitorRT;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class ExhibitorsDao_Impl implements ExhibitorsDao {
	/**
	 * Database that all statements, transactions and queries run against; the insert adapter, the
	 * delete statement and both LiveData readers share it.
	 */
	private final RoomDatabase __db;

	/**
	 * Compiles the insert statement once and rebinds it for each entity passed to insert.
	 */
	private final EntityInsertionAdapter __insertionAdapterOfExhibitorRT;

	/**
	 * Reusable DELETE statement; acquire and release hand out its compiled copy and take it back.
	 */
	private final SharedSQLiteStatement __preparedStmtOfDeleteExhibitorsTable;

	public ExhibitorsDao_Impl(RoomDatabase __db) {
		this.__db = __db;
		this.__insertionAdapterOfExhibitorRT = new EntityInsertionAdapter<ExhibitorRT>(__db) {
			@Override
			public String createQuery() {
				// OR REPLACE makes a row that clashes with an existing primary or unique key
				// replace that row instead of failing. nullif(?, 0) writes NULL when id__ is 0,
				// which lets SQLite assign the value if that column is an integer primary key.
				return "INSERT OR REPLACE INTO `EXHIBITORS_TABLE`(`CONFERENCE_ID`,`id__`,`KEY_COMPANYID`,`EXHIBITORSINFOONE`,`EXHIBITORSINFOTWO`,`EXHIBITORSINFOTHREE`,`KEY_COMPANYNAME`,`KEY_ADDRESS`,`KEY_WEBSITEE`,`KEY_BOOTHNO`,`KEY_EMAIL`,`KEY_PHONENO`,`KEY_IMAGEURL`,`KEY_DESC`,`COMPANYCLASSIFICATIONS`,`LINKEDIN`,`FACEBOOK`,`TWITTER`,`BLOG`) VALUES (?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
			}

			@Override
			public void bind(SupportSQLiteStatement stmt, ExhibitorRT value) {
				if (value.CONFERENCE_ID == null) {
					stmt.bindNull(1);
				} else {
					stmt.bindString(1, value.CONFERENCE_ID);
				}
				// id__ is a primitive int and so is never null; a value of 0 is turned into NULL
				// by the nullif in the query.
				stmt.bindLong(2, value.id__);
				if (value.KEY_COMPANYID == null) {
					stmt.bindNull(3);
				} else {
					stmt.bindString(3, value.KEY_COMPANYID);
				}
				if (value.EXHIBITORSINFOONE == null) {
					stmt.bindNull(4);
				} else {
					stmt.bindString(4, value.EXHIBITORSINFOONE);
				}
				if (value.EXHIBITORSINFOTWO == null) {
					stmt.bindNull(5);
				} else {
					stmt.bindString(5, value.EXHIBITORSINFOTWO);
				}
				if (value.EXHIBITORSINFOTHREE == null) {
					stmt.bindNull(6);
				} else {
					stmt.bindString(6, value.EXHIBITORSINFOTHREE);
				}
				if (value.KEY_COMPANYNAME == null) {
					stmt.bindNull(7);
				} else {
					stmt.bindString(7, value.KEY_COMPANYNAME);
				}
				if (value.KEY_ADDRESS == null) {
					stmt.bindNull(8);
				} else {
					stmt.bindString(8, value.KEY_ADDRESS);
				}
				if (value.KEY_WEBSITEE == null) {
					stmt.bindNull(9);
				} else {
					stmt.bindString(9, value.KEY_WEBSITEE);
				}
				if (value.KEY_BOOTHNO == null) {
					stmt.bindNull(10);
				} else {
					stmt.bindString(10, value.KEY_BOOTHNO);
				}
				if (value.KEY_EMAIL == null) {
					stmt.bindNull(11);
				} else {
					stmt.bindString(11, value.KEY_EMAIL);
				}
				if (value.KEY_PHONENO == null) {
					stmt.bindNull(12);
				} else {
					stmt.bindString(12, value.KEY_PHONENO);
				}
				if (value.KEY_IMAGEURL == null) {
					stmt.bindNull(13);
				} else {
					stmt.bindString(13, value.KEY_IMAGEURL);
				}
				if (value.KEY_DESC == null) {
					stmt.bindNull(14);
				} else {
					stmt.bindString(14, value.KEY_DESC);
				}
				if (value.COMPANYCLASSIFICATIONS == null) {
					stmt.bindNull(15);
				} else {
					stmt.bindString(15, value.COMPANYCLASSIFICATIONS);
				}
				if (value.LINKEDIN == null) {
					stmt.bindNull(16);
				} else {
					stmt.bindString(16, value.LINKEDIN);
				}
				if (value.FACEBOOK == null) {
					stmt.bindNull(17);
				} else {
					stmt.bindString(17, value.FACEBOOK);
				}
				if (value.TWITTER == null) {
					stmt.bindNull(18);
				} else {
					stmt.bindString(18, value.TWITTER);
				}
				if (value.BLOG == null) {
					stmt.bindNull(19);
				} else {
					stmt.bindString(19, value.BLOG);
				}
			}
		};
		// Deletes every row of one conference; the single parameter is bound on each call.
		this.__preparedStmtOfDeleteExhibitorsTable = new SharedSQLiteStatement(__db) {
			@Override
			public String createQuery() {
				String _query = "DELETE FROM EXHIBITORS_TABLE where CONFERENCE_ID=?";
				return _query;
			}
		};
	}

	@Override
	public void insertAll(List<ExhibitorRT> model) {
		// The whole list is written in one transaction, so it lands entirely or not at all: if the
		// third of five inserts throws, the first two are rolled back. endTransaction in finally
		// commits only when setTransactionSuccessful was reached.
		__db.beginTransaction();
		try {
			__insertionAdapterOfExhibitorRT.insert(model);
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
		}
	}

	@Override
	public void deleteExhibitorsTable(String conferenceID) {
		// The statement is acquired before the transaction and released in finally, so it returns
		// to the pool even when the delete throws.
		final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteExhibitorsTable.acquire();
		__db.beginTransaction();
		try {
			int _argIndex = 1;
			// A null ID binds NULL, and CONFERENCE_ID=NULL is never true in SQL, so that call
			// deletes no rows.
			if (conferenceID == null) {
				_stmt.bindNull(_argIndex);
			} else {
				_stmt.bindString(_argIndex, conferenceID);
			}
			_stmt.executeUpdateDelete();
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
			__preparedStmtOfDeleteExhibitorsTable.release(_stmt);
		}
	}

	@Override
	public LiveData<List<ExhibitorRT>> getAllExhibitors(SupportSQLiteQuery stmt) {
		// ComputableLiveData runs compute on the query executor, off the main thread, when the
		// LiveData becomes active and again after each invalidate().
		return new ComputableLiveData<List<ExhibitorRT>>(__db.getQueryExecutor()) {
			private InvalidationTracker.Observer _observer;

			@Override
			protected List<ExhibitorRT> compute() {
				// The observer is created on the first compute only, so later recomputes do not
				// register it again. A weak registration lets the tracker drop it once nothing
				// holds the LiveData.
				if (_observer == null) {
					_observer = new InvalidationTracker.Observer("EXHIBITORS_TABLE") {
						@Override
						public void onInvalidated(Set<String> tables) {
							// A change to EXHIBITORS_TABLE marks the data stale and schedules a
							// new compute; changes to other tables the caller's query may read do
							// not trigger one.
							invalidate();
						}
					};
					__db.getInvalidationTracker().addWeakObserver(_observer);
				}
				final Cursor _cursor = __db.query(stmt);
				try {
					// The list is presized to the row count, and an empty result gives an empty
					// list rather than null. The cursor is closed in finally even if a conversion
					// throws.
					final List<ExhibitorRT> _result = new ArrayList<ExhibitorRT>(_cursor.getCount());
					while(_cursor.moveToNext()) {
						_result.add(__entityCursorConverter_comAlriraRoomTablesExhibitorRT(_cursor));
					}
					return _result;
				} finally {
					_cursor.close();
				}
			}
		}.getLiveData();
	}

	@Override
	public LiveData<List<ExhibitorRT>> getExhibitorsBySessionsearch(SupportSQLiteQuery stmt) {
		// Works exactly like getAllExhibitors; only the caller's query differs, and observation is
		// still tied to EXHIBITORS_TABLE alone.
		return new ComputableLiveData<List<ExhibitorRT>>(__db.getQueryExecutor()) {
			private InvalidationTracker.Observer _observer;

			@Override
			protected List<ExhibitorRT> compute() {
				if (_observer == null) {
					_observer = new InvalidationTracker.Observer("EXHIBITORS_TABLE") {
						@Override
						public void onInvalidated(Set<String> tables) {
							invalidate();
						}
					};
					__db.getInvalidationTracker().addWeakObserver(_observer);
				}
				final Cursor _cursor = __db.query(stmt);
				try {
					final List<ExhibitorRT> _result = new ArrayList<ExhibitorRT>(_cursor.getCount());
					while(_cursor.moveToNext()) {
						_result.add(__entityCursorConverter_comAlriraRoomTablesExhibitorRT(_cursor));
					}
					return _result;
				} finally {
					_cursor.close();
				}
			}
		}.getLiveData();
	}

	/**
	 * Builds a new ExhibitorRT from the cursor's current row. Column indices are looked up by name
	 * because the projection comes from the caller's query; getColumnIndex returns -1 for an
	 * absent column and that field is skipped. For example, a query selecting only KEY_COMPANYNAME
	 * yields items whose other fields keep the values a new ExhibitorRT starts with.
	 */
	private ExhibitorRT __entityCursorConverter_comAlriraRoomTablesExhibitorRT(Cursor cursor) {
		final int _cursorIndexOfCONFERENCEID = cursor.getColumnIndex("CONFERENCE_ID");
		final int _cursorIndexOfId = cursor.getColumnIndex("id__");
		final int _cursorIndexOfKEYCOMPANYID = cursor.getColumnIndex("KEY_COMPANYID");
		final int _cursorIndexOfEXHIBITORSINFOONE = cursor.getColumnIndex("EXHIBITORSINFOONE");
		final int _cursorIndexOfEXHIBITORSINFOTWO = cursor.getColumnIndex("EXHIBITORSINFOTWO");
		final int _cursorIndexOfEXHIBITORSINFOTHREE = cursor.getColumnIndex("EXHIBITORSINFOTHREE");
		final int _cursorIndexOfKEYCOMPANYNAME = cursor.getColumnIndex("KEY_COMPANYNAME");
		final int _cursorIndexOfKEYADDRESS = cursor.getColumnIndex("KEY_ADDRESS");
		final int _cursorIndexOfKEYWEBSITEE = cursor.getColumnIndex("KEY_WEBSITEE");
		final int _cursorIndexOfKEYBOOTHNO = cursor.getColumnIndex("KEY_BOOTHNO");
		final int _cursorIndexOfKEYEMAIL = cursor.getColumnIndex("KEY_EMAIL");
		final int _cursorIndexOfKEYPHONENO = cursor.getColumnIndex("KEY_PHONENO");
		final int _cursorIndexOfKEYIMAGEURL = cursor.getColumnIndex("KEY_IMAGEURL");
		final int _cursorIndexOfKEYDESC = cursor.getColumnIndex("KEY_DESC");
		final int _cursorIndexOfCOMPANYCLASSIFICATIONS = cursor.getColumnIndex("COMPANYCLASSIFICATIONS");
		final int _cursorIndexOfLINKEDIN = cursor.getColumnIndex("LINKEDIN");
		final int _cursorIndexOfFACEBOOK = cursor.getColumnIndex("FACEBOOK");
		final int _cursorIndexOfTWITTER = cursor.getColumnIndex("TWITTER");
		final int _cursorIndexOfBLOG = cursor.getColumnIndex("BLOG");
		final ExhibitorRT _item = new ExhibitorRT();
		if (_cursorIndexOfCONFERENCEID != -1) {
			final String _tmp;
			_tmp = cursor.getString(_cursorIndexOfCONFERENCEID);
			_item.CONFERENCE_ID = _tmp;
		}
		if (_cursorIndexOfId != -1) {
			final int _tmp;
			// Read with getInt to match the int field.
			_tmp = cursor.getInt(_cursorIndexOfId);
			_item.id__ = _tmp;
		}
		if (_cursorIndexOfKEYCOMPANYID != -1) {
			final String _tmp;
			_tmp = cursor.getString(_cursorIndexOfKEYCOMPANYID);
			_item.KEY_COMPANYID = _tmp;
		}
		if (_cursorIndexOfEXHIBITORSINFOONE != -1) {
			final String _tmp;
			_tmp = cursor.getString(_cursorIndexOfEXHIBITORSINFOONE);
			_item.EXHIBITORSINFOONE = _tmp;
		}
		if (_cursorIndexOfEXHIBITORSINFOTWO != -1) {
			final String _tmp;
			_tmp = cursor.getString(_cursorIndexOfEXHIBITORSINFOTWO);
			_item.EXHIBITORSINFOTWO = _tmp;
		}
		if (_cursorIndexOfEXHIBITORSINFOTHREE != -1) {
			final String _tmp;
			_tmp = cursor.getString(_cursorIndexOfEXHIBITORSINFOTHREE);
			_item.EXHIBITORSINFOTHREE = _tmp;
		}
		if (_cursorIndexOfKEYCOMPANYNAME != -1) {
			final String _tmp;
			_tmp = cursor.getString(_cursorIndexOfKEYCOMPANYNAME);
			_item.KEY_COMPANYNAME = _tmp;
		}
		if (_cursorIndexOfKEYADDRESS != -1) {
			final String _tmp;
			_tmp = cursor.getString(_cursorIndexOfKEYADDRESS);
			_item.KEY_ADDRESS = _tmp;
		}
		if (_cursorIndexOfKEYWEBSITEE != -1) {
			final String _tmp;
			_tmp = cursor.getString(_cursorIndexOfKEYWEBSITEE);
			_item.KEY_WEBSITEE = _tmp;
		}
		if (_cursorIndexOfKEYBOOTHNO != -1) {
			final String _tmp;
			_tmp = cursor.getString(_cursorIndexOfKEYBOOTHNO);
			_item.KEY_BOOTHNO = _tmp;
		}
		if (_cursorIndexOfKEYEMAIL != -1) {
			final String _tmp;
			_tmp = cursor.getString(_cursorIndexOfKEYEMAIL);
			_item.KEY_EMAIL = _tmp;
		}
		if (_cursorIndexOfKEYPHONENO != -1) {
			final String _tmp;
			_tmp = cursor.getString(_cursorIndexOfKEYPHONENO);
			_item.KEY_PHONENO = _tmp;
		}
		if (_cursorIndexOfKEYIMAGEURL != -1) {
			final String _tmp;
			_tmp = cursor.getString(_cursorIndexOfKEYIMAGEURL);
			_item.KEY_IMAGEURL = _tmp;
		}
		if (_cursorIndexOfKEYDESC != -1) {
			final String _tmp;
			_tmp = cursor.getString(_cursorIndexOfKEYDESC);
			_item.KEY_DESC = _tmp;
		}
		if (_cursorIndexOfCOMPANYCLASSIFICATIONS != -1) {
			final String _tmp;
			_tmp = cursor.getString(_cursorIndexOfCOMPANYCLASSIFICATIONS);
			_item.COMPANYCLASSIFICATIONS = _tmp;
		}
		if (_cursorIndexOfLINKEDIN != -1) {
			final String _tmp;
			_tmp = cursor.getString(_cursorIndexOfLINKEDIN);
			_item.LINKEDIN = _tmp;
		}
		if (_cursorIndexOfFACEBOOK != -1) {
			final String _tmp;
			_tmp = cursor.getString(_cursorIndexOfFACEBOOK);
			_item.FACEBOOK = _tmp;
		}
		if (_cursorIndexOfTWITTER != -1) {
			final String _tmp;
			_tmp = cursor.getString(_cursorIndexOfTWITTER);
			_item.TWITTER = _tmp;
		}
		if (_cursorIndexOfBLOG != -1) {
			final String _tmp;
			_tmp = cursor.getString(_cursorIndexOfBLOG);
			_item.BLOG = _tmp;
		}
		return _item;
	}
}
