/*
 * Implements SpeakersDao over a Room database for the SPEAKRES_TABLE table, with its fixed queries
 * filtered by conference id. Writes go through an insertion adapter that binds each SpeakersRT
 * field to a fixed column position, and through a shared delete statement that is reused across
 * calls. Both are built once in the constructor around the same RoomDatabase. Reads either run
 * fixed SQL that returns a list of strings or a count, or run a query built by the caller. Rows
 * from caller queries are mapped by cursorToSpeakersRT, either synchronously or as LiveData that
 * recomputes whenever the table changes.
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

import com.alrira.Room.Tables.SpeakersRT;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The suppression covers the raw EntityInsertionAdapter field type used to hold the typed adapter.
 */
@SuppressWarnings("unchecked")
public final class SpeakersDao_Impl implements SpeakersDao {

    /**
     * Every method uses this database for transactions and query execution; the LiveData methods
     * also use its query executor and its invalidation tracker.
     */
    private final RoomDatabase db;
    /**
     * Writes SpeakersRT rows with the statement from createQuery below, and reuses that compiled
     * statement across insertAll calls.
     */
    private final EntityInsertionAdapter insertionAdapterOfSpeakersRT;
    /**
     * One compiled DELETE reused by deleteSpeakersTable, which must acquire it and release it
     * after each use so that the next call can take it again.
     */
    private final SharedSQLiteStatement preparedStmtOfDeleteSpeakersTable;

    /**
     * Stores the database and builds the two statement holders, whose SQL comes from their
     * createQuery methods.
     */
    public SpeakersDao_Impl(RoomDatabase roomDatabase) {
        super();
        this.db = roomDatabase;
        // bind fills positions in the order of the column list in createQuery. A new column must
        // be added to the SQL and to bind at the same index, or every later value shifts one
        // place.
        this.insertionAdapterOfSpeakersRT = new EntityInsertionAdapter<SpeakersRT>(roomDatabase) {
            public String createQuery() {
                // OR REPLACE makes a row that hits a uniqueness constraint overwrite the stored
                // row instead of failing. nullif sends an id__ of 0 as NULL instead of 0.
                return "INSERT OR REPLACE INTO `SPEAKRES_TABLE`(`CONFERENCE_ID`,`id__`,`KEY_PERSONID`,`SPEAKERSINFOONE`,`SPEAKERSINFOTWO`,`SPEAKERSINFOTHREE`,`KEY_COMPANYID`,`KEY_PHONE`,`KEY_EMAIL`,`KEY_FIRSTNAME`,`KEY_LASTNAME`,`KEY_NAME`,`KEY_JOBTITLE`,`KEY_COMPANYNAME`,`KEY_ADDRESS`,`KEY_TYPE`,`KEY_IMAGEURL`,`KEY_DESC`,`PHOTOGUIDTEXT`,`LINKEDIN`,`FACEBOOK`,`TWITTER`,`BLOG`) VALUES (?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            public void bind(SupportSQLiteStatement stmt, SpeakersRT value) {

                // Each string field binds NULL when it is unset, because bindString does not
                // accept a null argument.
                if (value.CONFERENCE_ID == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.CONFERENCE_ID);
                }
                // id__ is a primitive and needs no null check. A value of 0 becomes NULL through
                // the nullif in the SQL.
                stmt.bindLong(2, value.id__);
                if (value.KEY_PERSONID == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.KEY_PERSONID);
                }
                // FULL_IMG_URL fills position 4, the SPEAKERSINFOONE column, which is the same
                // column getAllimageUrls selects.
                if (value.FULL_IMG_URL == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.FULL_IMG_URL);
                }
                if (value.SPEAKERSINFOTWO == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.SPEAKERSINFOTWO);
                }
                if (value.SPEAKERSINFOTHREE == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.SPEAKERSINFOTHREE);
                }
                if (value.KEY_COMPANYID == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.KEY_COMPANYID);
                }
                if (value.KEY_PHONE == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.KEY_PHONE);
                }
                if (value.KEY_EMAIL == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.KEY_EMAIL);
                }
                if (value.KEY_FIRSTNAME == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.KEY_FIRSTNAME);
                }
                if (value.KEY_LASTNAME == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.KEY_LASTNAME);
                }
                if (value.KEY_NAME == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.KEY_NAME);
                }
                if (value.KEY_JOBTITLE == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.KEY_JOBTITLE);
                }
                if (value.KEY_COMPANYNAME == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.KEY_COMPANYNAME);
                }
                if (value.KEY_ADDRESS == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.KEY_ADDRESS);
                }
                if (value.KEY_TYPE == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.KEY_TYPE);
                }
                if (value.KEY_IMAGEURL == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.KEY_IMAGEURL);
                }
                if (value.KEY_DESC == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.KEY_DESC);
                }
                if (value.PHOTOGUIDTEXT == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.PHOTOGUIDTEXT);
                }
                if (value.LINKEDIN == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.LINKEDIN);
                }
                if (value.FACEBOOK == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.FACEBOOK);
                }
                if (value.TWITTER == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.TWITTER);
                }
                if (value.BLOG == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, value.BLOG);
                }
            }
        };
        // Deletes only the rows of one conference; deleteSpeakersTable binds the single
        // placeholder on each call.
        this.preparedStmtOfDeleteSpeakersTable = new SharedSQLiteStatement(roomDatabase) {
            public String createQuery() {
                return "DELETE FROM SPEAKRES_TABLE where CONFERENCE_ID=?";
            }
        };
    }

    @Override
    public void insertAll(List<SpeakersRT> items) {
        // All items go in one transaction. If any insert throws, setTransactionSuccessful is
        // skipped and endTransaction rolls back every row of this list. An empty list leaves the
        // table unchanged.
        this.db.beginTransaction();
        try {
            this.insertionAdapterOfSpeakersRT.insert(items);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public void deleteSpeakersTable(String conferenceId) {
        // The shared statement is taken before the transaction starts. It is given back in the
        // finally block even when the delete throws, so that later calls can acquire it.
        SupportSQLiteStatement statement = this.preparedStmtOfDeleteSpeakersTable.acquire();
        this.db.beginTransaction();
        try {
            // A null id binds NULL, and CONFERENCE_ID=NULL is never true in SQL, so that call
            // deletes nothing.
            if (conferenceId == null) {
                statement.bindNull(1);
            } else {
                statement.bindString(1, conferenceId);
            }
            statement.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            this.preparedStmtOfDeleteSpeakersTable.release(statement);
        }
    }

    @Override
    public List<String> getAllimageUrls(String conferenceId) {
        // Selects SPEAKERSINFOONE, the column that the insert fills from FULL_IMG_URL.
        String sql = "SELECT SPEAKRES_TABLE.SPEAKERSINFOONE FROM SPEAKRES_TABLE where CONFERENCE_ID=?";
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 1);
        // With a null id no row matches, and the result is an empty list, not null.
        if (conferenceId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, conferenceId);
        }
        Cursor cursor = this.db.query(query);
        try {
            // The list is sized from the row count. A row whose column is NULL adds a null entry,
            // so the list can hold nulls. For example, three stored speakers in the conference
            // give three entries, in cursor order.
            List<String> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                arrayList.add(cursor.getString(0));
            }
            return arrayList;
        } finally {
            // The cursor is closed and the pooled RoomSQLiteQuery is released on every path,
            // including exceptions. The query must not be used after the release.
            cursor.close();
            query.release();
        }
    }

    @Override
    public int getSpeakersSize(String conferenceId) {
        // COUNT(*) yields one row even when nothing matches, so a conference with no speakers
        // gives 0. The moveToFirst guard keeps 0 if no row comes back.
        String sql = "SELECT COUNT(*) FROM SPEAKRES_TABLE where CONFERENCE_ID=? ";
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 1);
        if (conferenceId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, conferenceId);
        }
        Cursor cursor = this.db.query(query);
        try {
            int count = 0;
            if (cursor.moveToFirst()) {
                count = cursor.getInt(0);
            }
            return count;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public LiveData<List<SpeakersRT>> getAllSpeakers(SupportSQLiteQuery supportSQLiteQuery) {
        // compute runs on the database's query executor rather than on the caller's thread.
        // getLiveData hands back a LiveData that is filled once it is observed and refilled after
        // each invalidation.
        ComputableLiveData<List<SpeakersRT>> liveData = new ComputableLiveData<List<SpeakersRT>>(this.db.getQueryExecutor()) {
            private InvalidationTracker.Observer observer;

            protected List<SpeakersRT> compute() {
                // The observer is registered lazily, on the first compute, and only once per
                // LiveData. Any write to SPEAKRES_TABLE calls invalidate, which reruns compute
                // with the same caller query. Changes to other tables the query may read do not
                // trigger it.
                if (this.observer == null) {
                    this.observer = new InvalidationTracker.Observer("SPEAKRES_TABLE") {
                        public void onInvalidated(Set<String> set) {
                            invalidate();
                        }
                    };
                    // The tracker holds the observer weakly, so it stays registered only while
                    // this field, and therefore the LiveData, keeps a strong reference to it.
                    SpeakersDao_Impl.this.db.getInvalidationTracker().addWeakObserver(this.observer);
                }
                // The caller's query runs as given and is not released here. Its selected columns
                // decide which SpeakersRT fields cursorToSpeakersRT fills.
                Cursor cursor = SpeakersDao_Impl.this.db.query(supportSQLiteQuery);
                try {
                    List<SpeakersRT> arrayList = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        arrayList.add(SpeakersDao_Impl.this.cursorToSpeakersRT(cursor));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                }
            }
        };
        return liveData.getLiveData();
    }

    @Override
    public List<SpeakersRT> getSpeakersBySessionId(SupportSQLiteQuery supportSQLiteQuery) {
        // Runs on the calling thread with no observer. The list is a single snapshot and does not
        // change after later writes.
        Cursor cursor = this.db.query(supportSQLiteQuery);
        try {
            List<SpeakersRT> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                arrayList.add(cursorToSpeakersRT(cursor));
            }
            return arrayList;
        } finally {
            cursor.close();
        }
    }

    @Override
    public LiveData<List<SpeakersRT>> getSpeakersBySessionsearch(SupportSQLiteQuery supportSQLiteQuery) {
        // Works the same way as getAllSpeakers: an observer on SPEAKRES_TABLE is registered lazily
        // and reruns the caller's query on the query executor after each change.
        ComputableLiveData<List<SpeakersRT>> liveData = new ComputableLiveData<List<SpeakersRT>>(this.db.getQueryExecutor()) {
            private InvalidationTracker.Observer observer;

            protected List<SpeakersRT> compute() {
                if (this.observer == null) {
                    this.observer = new InvalidationTracker.Observer("SPEAKRES_TABLE") {
                        public void onInvalidated(Set<String> set) {
                            invalidate();
                        }
                    };
                    SpeakersDao_Impl.this.db.getInvalidationTracker().addWeakObserver(this.observer);
                }
                Cursor cursor = SpeakersDao_Impl.this.db.query(supportSQLiteQuery);
                try {
                    List<SpeakersRT> arrayList = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        arrayList.add(SpeakersDao_Impl.this.cursorToSpeakersRT(cursor));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                }
            }
        };
        return liveData.getLiveData();
    }

    // Column SPEAKERSINFOONE is read into FULL_IMG_URL.
    private SpeakersRT cursorToSpeakersRT(Cursor cursor) {
        // Columns are looked up by name, so any projection works. getColumnIndex gives -1 for a
        // column the query did not select, and that field keeps whatever SpeakersRT sets by
        // default. For example, a query that selects only KEY_NAME yields objects with KEY_NAME
        // set and every other field left at its default.
        int columnIndex = cursor.getColumnIndex("CONFERENCE_ID");
        int columnIndex2 = cursor.getColumnIndex("id__");
        int columnIndex3 = cursor.getColumnIndex("KEY_PERSONID");
        int columnIndex4 = cursor.getColumnIndex("SPEAKERSINFOONE");
        int columnIndex5 = cursor.getColumnIndex("SPEAKERSINFOTWO");
        int columnIndex6 = cursor.getColumnIndex("SPEAKERSINFOTHREE");
        int columnIndex7 = cursor.getColumnIndex("KEY_COMPANYID");
        int columnIndex8 = cursor.getColumnIndex("KEY_PHONE");
        int columnIndex9 = cursor.getColumnIndex("KEY_EMAIL");
        int columnIndex10 = cursor.getColumnIndex("KEY_FIRSTNAME");
        int columnIndex11 = cursor.getColumnIndex("KEY_LASTNAME");
        int columnIndex12 = cursor.getColumnIndex("KEY_NAME");
        int columnIndex13 = cursor.getColumnIndex("KEY_JOBTITLE");
        int columnIndex14 = cursor.getColumnIndex("KEY_COMPANYNAME");
        int columnIndex15 = cursor.getColumnIndex("KEY_ADDRESS");
        int columnIndex16 = cursor.getColumnIndex("KEY_TYPE");
        int columnIndex17 = cursor.getColumnIndex("KEY_IMAGEURL");
        int columnIndex18 = cursor.getColumnIndex("KEY_DESC");
        int columnIndex19 = cursor.getColumnIndex("PHOTOGUIDTEXT");
        int columnIndex20 = cursor.getColumnIndex("LINKEDIN");
        int columnIndex21 = cursor.getColumnIndex("FACEBOOK");
        int columnIndex22 = cursor.getColumnIndex("TWITTER");
        int columnIndex23 = cursor.getColumnIndex("BLOG");
        SpeakersRT speakersRT = new SpeakersRT();
        if (columnIndex != -1) {
            speakersRT.CONFERENCE_ID = cursor.getString(columnIndex);
        }
        if (columnIndex2 != -1) {
            // id__ is read with getInt, which pairs with the bindLong used on insert.
            speakersRT.id__ = cursor.getInt(columnIndex2);
        }
        if (columnIndex3 != -1) {
            speakersRT.KEY_PERSONID = cursor.getString(columnIndex3);
        }
        if (columnIndex4 != -1) {
            speakersRT.FULL_IMG_URL = cursor.getString(columnIndex4);
        }
        if (columnIndex5 != -1) {
            speakersRT.SPEAKERSINFOTWO = cursor.getString(columnIndex5);
        }
        if (columnIndex6 != -1) {
            speakersRT.SPEAKERSINFOTHREE = cursor.getString(columnIndex6);
        }
        if (columnIndex7 != -1) {
            speakersRT.KEY_COMPANYID = cursor.getString(columnIndex7);
        }
        if (columnIndex8 != -1) {
            speakersRT.KEY_PHONE = cursor.getString(columnIndex8);
        }
        if (columnIndex9 != -1) {
            speakersRT.KEY_EMAIL = cursor.getString(columnIndex9);
        }
        if (columnIndex10 != -1) {
            speakersRT.KEY_FIRSTNAME = cursor.getString(columnIndex10);
        }
        if (columnIndex11 != -1) {
            speakersRT.KEY_LASTNAME = cursor.getString(columnIndex11);
        }
        if (columnIndex12 != -1) {
            speakersRT.KEY_NAME = cursor.getString(columnIndex12);
        }
        if (columnIndex13 != -1) {
            speakersRT.KEY_JOBTITLE = cursor.getString(columnIndex13);
        }
        if (columnIndex14 != -1) {
            speakersRT.KEY_COMPANYNAME = cursor.getString(columnIndex14);
        }
        if (columnIndex15 != -1) {
            speakersRT.KEY_ADDRESS = cursor.getString(columnIndex15);
        }
        if (columnIndex16 != -1) {
            speakersRT.KEY_TYPE = cursor.getString(columnIndex16);
        }
        if (columnIndex17 != -1) {
            speakersRT.KEY_IMAGEURL = cursor.getString(columnIndex17);
        }
        if (columnIndex18 != -1) {
            speakersRT.KEY_DESC = cursor.getString(columnIndex18);
        }
        if (columnIndex19 != -1) {
            speakersRT.PHOTOGUIDTEXT = cursor.getString(columnIndex19);
        }
        if (columnIndex20 != -1) {
            speakersRT.LINKEDIN = cursor.getString(columnIndex20);
        }
        if (columnIndex21 != -1) {
            speakersRT.FACEBOOK = cursor.getString(columnIndex21);
        }
        if (columnIndex22 != -1) {
            speakersRT.TWITTER = cursor.getString(columnIndex22);
        }
        if (columnIndex23 != -1) {
            speakersRT.BLOG = cursor.getString(columnIndex23);
        }
        // The cursor is left at its current row, and the caller's loop advances it.
        return speakersRT;
    }
}
