/*
 * Stores and reads conference presentations and their categories in two SQLite tables through
 * Room, mapping each Presentation_BO or Presn_Category_Bo object to one row. Every write runs
 * inside a transaction on the one shared RoomDatabase: bulk inserts and updates go through entity
 * adapters, while view-count updates and per-conference deletes use reusable single statements.
 * Each statement is acquired, bound, executed, marked successful and released in that order. The
 * list reads return LiveData that re-runs its query on the database's query executor whenever the
 * invalidation tracker reports a change to the watched table. The count read runs at once on the
 * calling thread.
 */
package com.alrira.Room.Daos;

import android.database.Cursor;

import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alrira.bo.Presentation_BO;
import com.alrira.presentations.Presn_Category_Bo;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The adapter fields below are declared with raw types, so their generic insert and handle calls
 * would otherwise raise unchecked warnings.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PresentationDao_Impl implements PresentationDao {
    // Every adapter, shared statement, transaction and query in this class runs against this one
    // database, so a transaction begun here covers all statements executed on it until
    // endTransaction.
    private final RoomDatabase __db;

    // Built once in the constructor and reused by every insetAllPresentations call; it writes each
    // Presentation_BO with the INSERT OR REPLACE statement and bind method defined below.
    private final EntityInsertionAdapter __insertionAdapterOfPresentation_BO;

    // Reused for every insetAllPresentationCategories call; it writes each Presn_Category_Bo as
    // one row of Presn_Categories_table.
    private final EntityInsertionAdapter __insertionAdapterOfPresn_Category_Bo;

    // Runs the UPDATE keyed on the Id column, for both updatePresentation and updatePresentations.
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfPresentation_BO;

    // The acquire call hands out a compiled statement for this UPDATE, and the release call
    // returns it so later calls can reuse it without compiling it again.
    private final SharedSQLiteStatement __preparedStmtOfUpdateViewCount;

    // Shared DELETE statement that removes every presentation row of one conference id.
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllPresentationsByConfId;

    // Shared DELETE statement that removes every category row of one conference id, independent of
    // the presentation delete above.
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllPresentationsCategoriesByConfId;

    // Only wires up SQL text and binding logic; nothing is executed here, so constructing the DAO
    // does not touch the tables.
    public PresentationDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfPresentation_BO = new EntityInsertionAdapter<Presentation_BO>(__db) {
            @Override
            public String createQuery() {
                // With INSERT OR REPLACE, a new row that collides with an existing row on a key or
                // unique constraint deletes that row and takes its place instead of failing. The
                // 26 column names must stay in the same order as the 26 placeholders and the bind
                // indexes below.
                return "INSERT OR REPLACE INTO `PresentationsTable`(`rnk`,`confId`,`Id`,`pKNewsAndEventsId`,`title`,`fileName`,`filePath`,`atype`,`newsDate`,`sT`,`eT`,`sessionDate`,`sessionTime`,`presentationType`,`speakers`,`moderators`,`isDocumentLike`,`likesCount`,`refId`,`fileSize`,`viewsCount`,`categoryName`,`noteId`,`note`,`presentationDisplayOrder`,`displaySessionDate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Presentation_BO value) {
                // rnk, ConfId and id are bound without a null check, so these three columns never
                // receive NULL from this adapter.
                stmt.bindLong(1, value.getRnk());
                stmt.bindLong(2, value.ConfId);
                stmt.bindLong(3, value.id);
                // pKNewsAndEventsId is compared with null, so it is a boxed value; passing a null
                // straight to bindLong would unbox it and throw NullPointerException, which is why
                // the NULL branch comes first.
                if (value.getPKNewsAndEventsId() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, value.getPKNewsAndEventsId());
                }
                if (value.getTitle() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getTitle());
                }
                if (value.getFileName() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getFileName());
                }
                if (value.getFilePath() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getFilePath());
                }
                if (value.getAtype() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getAtype());
                }
                if (value.getNewsDate() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getNewsDate());
                }
                if (value.getST() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getST());
                }
                if (value.getET() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getET());
                }
                if (value.getSessionDate() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getSessionDate());
                }
                if (value.getSessionTime() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getSessionTime());
                }
                if (value.getPresentationType() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getPresentationType());
                }
                if (value.getSpeakers() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getSpeakers());
                }
                if (value.getModerators() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getModerators());
                }
                // Indexes 17 to 21 come from getters bound without a null check, so a missing
                // value is stored as whatever number the object holds rather than as NULL.
                stmt.bindLong(17, value.getIsDocumentLike());
                stmt.bindLong(18, value.getLikesCount());
                stmt.bindLong(19, value.getRefId());
                stmt.bindLong(20, value.getFileSize());
                stmt.bindLong(21, value.getViewsCount());
                if (value.getCategoryName() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.getCategoryName());
                }
                // noteId and presentationDisplayOrder are boxed like pKNewsAndEventsId and use the
                // same NULL branch, so an absent note or order is stored as SQL NULL.
                if (value.getNoteId() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindLong(23, value.getNoteId());
                }
                if (value.getNote() == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindString(24, value.getNote());
                }
                if (value.getPresentationDisplayOrder() == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindLong(25, value.getPresentationDisplayOrder());
                }
                if (value.getDisplaySessionDate() == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindString(26, value.getDisplaySessionDate());
                }
            }
        };
        this.__insertionAdapterOfPresn_Category_Bo = new EntityInsertionAdapter<Presn_Category_Bo>(__db) {
            @Override
            public String createQuery() {
                // Category rows hold only three columns; a category whose key matches an existing
                // row replaces it, so re-inserting a refreshed list does not fail on duplicates.
                return "INSERT OR REPLACE INTO `Presn_Categories_table`(`confId`,`CategoryId`,`CategoryName`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Presn_Category_Bo value) {
                // confId and categoryId are read from fields directly and bound without a null
                // check; only categoryName can be written as NULL.
                stmt.bindLong(1, value.confId);
                stmt.bindLong(2, value.categoryId);
                if (value.categoryName == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.categoryName);
                }
            }
        };
        this.__updateAdapterOfPresentation_BO = new EntityDeletionOrUpdateAdapter<Presentation_BO>(__db) {
            @Override
            public String createQuery() {
                // UPDATE OR ABORT stops this one statement and undoes its change if it breaks a
                // constraint. It sets all 26 columns and matches the row through a 27th
                // placeholder in the WHERE clause.
                return "UPDATE OR ABORT `PresentationsTable` SET `rnk` = ?,`confId` = ?,`Id` = ?,`pKNewsAndEventsId` = ?,`title` = ?,`fileName` = ?,`filePath` = ?,`atype` = ?,`newsDate` = ?,`sT` = ?,`eT` = ?,`sessionDate` = ?,`sessionTime` = ?,`presentationType` = ?,`speakers` = ?,`moderators` = ?,`isDocumentLike` = ?,`likesCount` = ?,`refId` = ?,`fileSize` = ?,`viewsCount` = ?,`categoryName` = ?,`noteId` = ?,`note` = ?,`presentationDisplayOrder` = ?,`displaySessionDate` = ? WHERE `Id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Presentation_BO value) {
                // Indexes 1 to 26 repeat the insert binding exactly, so a column added to one of
                // the two bind methods must be added to the other as well.
                stmt.bindLong(1, value.getRnk());
                stmt.bindLong(2, value.ConfId);
                stmt.bindLong(3, value.id);
                if (value.getPKNewsAndEventsId() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, value.getPKNewsAndEventsId());
                }
                if (value.getTitle() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getTitle());
                }
                if (value.getFileName() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getFileName());
                }
                if (value.getFilePath() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getFilePath());
                }
                if (value.getAtype() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getAtype());
                }
                if (value.getNewsDate() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getNewsDate());
                }
                if (value.getST() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getST());
                }
                if (value.getET() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getET());
                }
                if (value.getSessionDate() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getSessionDate());
                }
                if (value.getSessionTime() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getSessionTime());
                }
                if (value.getPresentationType() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getPresentationType());
                }
                if (value.getSpeakers() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getSpeakers());
                }
                if (value.getModerators() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getModerators());
                }
                stmt.bindLong(17, value.getIsDocumentLike());
                stmt.bindLong(18, value.getLikesCount());
                stmt.bindLong(19, value.getRefId());
                stmt.bindLong(20, value.getFileSize());
                stmt.bindLong(21, value.getViewsCount());
                if (value.getCategoryName() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.getCategoryName());
                }
                if (value.getNoteId() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindLong(23, value.getNoteId());
                }
                if (value.getNote() == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindString(24, value.getNote());
                }
                if (value.getPresentationDisplayOrder() == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindLong(25, value.getPresentationDisplayOrder());
                }
                if (value.getDisplaySessionDate() == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindString(26, value.getDisplaySessionDate());
                }
                // Placeholder 27 feeds WHERE Id and receives the same value as index 3. An update
                // therefore never moves a row to a new Id, and an object whose id matches no row
                // changes nothing.
                stmt.bindLong(27, value.id);
            }
        };
        this.__preparedStmtOfUpdateViewCount = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Writes the given number over viewsCount instead of incrementing it, so the
                // caller supplies the new total.
                final String _query = "UPDATE PresentationsTable SET viewsCount=? WHERE Id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAllPresentationsByConfId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // SQLite matches column names without regard to case, so ConfId in this WHERE
                // clause refers to the confId column named in the insert.
                final String _query = "DELETE FROM PresentationsTable where ConfId=?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAllPresentationsCategoriesByConfId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM Presn_Categories_table where ConfId=?";
                return _query;
            }
        };
    }

    // Inserts the whole list inside one transaction, so either every row is written or, if any
    // insert throws, none of them is kept. An empty list commits an empty transaction and changes
    // nothing.
    @Override
    public void insetAllPresentations(List<Presentation_BO> presentation_bos) {
        __db.beginTransaction();
        try {
            __insertionAdapterOfPresentation_BO.insert(presentation_bos);
            // This line is reached only when every insert returned normally; endTransaction in the
            // finally block then commits, and without it endTransaction rolls the inserts back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insetAllPresentationCategories(List<Presn_Category_Bo> presn_category_bos) {
        __db.beginTransaction();
        try {
            __insertionAdapterOfPresn_Category_Bo.insert(presn_category_bos);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updatePresentations(List<Presentation_BO> presentation_bos) {
        __db.beginTransaction();
        try {
            __updateAdapterOfPresentation_BO.handleMultiple(presentation_bos);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updatePresentation(Presentation_BO presentation_bo) {
        __db.beginTransaction();
        try {
            __updateAdapterOfPresentation_BO.handle(presentation_bo);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int updateViewCount(int Id, int viewersCount) {
        // The statement is acquired before the transaction begins and released only after
        // endTransaction, so no other caller reuses it while it is bound to these arguments.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateViewCount.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, viewersCount);
            _argIndex = 2;
            _stmt.bindLong(_argIndex, Id);
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            // The result is kept in a local and returned from inside try, so the finally block
            // still ends the transaction and releases the statement before the caller receives the
            // value.
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateViewCount.release(_stmt);
        }
    }

    @Override
    public void deleteAllPresentationsByConfId(int confId) {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllPresentationsByConfId.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, confId);
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAllPresentationsByConfId.release(_stmt);
        }
    }

    @Override
    public void deleteAllPresentationsCategoriesByConfId(int confId) {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllPresentationsCategoriesByConfId.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, confId);
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAllPresentationsCategoriesByConfId.release(_stmt);
        }
    }

    @Override
    public LiveData<List<Presentation_BO>> getAllPresentations(int confId) {
        final String _sql = "SELECT * FROM PresentationsTable where ConfId =? Order by categoryName";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, confId);
        return new ComputableLiveData<List<Presentation_BO>>(__db.getQueryExecutor()) {
            // Kept in a field of the LiveData object so the weakly registered observer stays
            // reachable as long as this LiveData is.
            private InvalidationTracker.Observer _observer;

            @Override
            protected List<Presentation_BO> compute() {
                // The observer is created and registered only on the first compute, so later
                // recomputes do not add more observers to the tracker.
                if (_observer == null) {
                    // Watches the whole PresentationsTable, so a write for any conference, not
                    // only confId, triggers a re-query.
                    _observer = new InvalidationTracker.Observer("PresentationsTable") {
                        @Override
                        public void onInvalidated(Set<String> tables) {
                            // invalidate marks the current list stale and schedules compute to run
                            // again, which delivers a fresh list to active observers.
                            invalidate();
                        }
                    };
                    // A weak registration means the tracker does not keep the observer alive; once
                    // this LiveData becomes unreachable the observer can be collected with it.
                    __db.getInvalidationTracker().addWeakObserver(_observer);
                }
                // Each recompute reuses the same RoomSQLiteQuery with its bound confId, which is
                // why the statement is released only in finalize and not after the cursor closes.
                final Cursor _cursor = __db.query(_statement);
                try {
                    // Column positions are looked up by name once per compute;
                    // getColumnIndexOrThrow throws IllegalArgumentException if the table lacks any
                    // of these columns.
                    final int _cursorIndexOfRnk = _cursor.getColumnIndexOrThrow("rnk");
                    final int _cursorIndexOfConfId = _cursor.getColumnIndexOrThrow("confId");
                    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("Id");
                    final int _cursorIndexOfPKNewsAndEventsId = _cursor.getColumnIndexOrThrow("pKNewsAndEventsId");
                    final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
                    final int _cursorIndexOfFileName = _cursor.getColumnIndexOrThrow("fileName");
                    final int _cursorIndexOfFilePath = _cursor.getColumnIndexOrThrow("filePath");
                    final int _cursorIndexOfAtype = _cursor.getColumnIndexOrThrow("atype");
                    final int _cursorIndexOfNewsDate = _cursor.getColumnIndexOrThrow("newsDate");
                    final int _cursorIndexOfST = _cursor.getColumnIndexOrThrow("sT");
                    final int _cursorIndexOfET = _cursor.getColumnIndexOrThrow("eT");
                    final int _cursorIndexOfSessionDate = _cursor.getColumnIndexOrThrow("sessionDate");
                    final int _cursorIndexOfSessionTime = _cursor.getColumnIndexOrThrow("sessionTime");
                    final int _cursorIndexOfPresentationType = _cursor.getColumnIndexOrThrow("presentationType");
                    final int _cursorIndexOfSpeakers = _cursor.getColumnIndexOrThrow("speakers");
                    final int _cursorIndexOfModerators = _cursor.getColumnIndexOrThrow("moderators");
                    final int _cursorIndexOfIsDocumentLike = _cursor.getColumnIndexOrThrow("isDocumentLike");
                    final int _cursorIndexOfLikesCount = _cursor.getColumnIndexOrThrow("likesCount");
                    final int _cursorIndexOfRefId = _cursor.getColumnIndexOrThrow("refId");
                    final int _cursorIndexOfFileSize = _cursor.getColumnIndexOrThrow("fileSize");
                    final int _cursorIndexOfViewsCount = _cursor.getColumnIndexOrThrow("viewsCount");
                    final int _cursorIndexOfCategoryName = _cursor.getColumnIndexOrThrow("categoryName");
                    final int _cursorIndexOfNoteId = _cursor.getColumnIndexOrThrow("noteId");
                    final int _cursorIndexOfNote = _cursor.getColumnIndexOrThrow("note");
                    final int _cursorIndexOfPresentationDisplayOrder = _cursor.getColumnIndexOrThrow("presentationDisplayOrder");
                    final int _cursorIndexOfDisplaySessionDate = _cursor.getColumnIndexOrThrow("displaySessionDate");
                    // Presizing to the cursor row count avoids growing the list while rows are
                    // added; a conference with no rows yields an empty list, not null.
                    final List<Presentation_BO> _result = new ArrayList<Presentation_BO>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final Presentation_BO _item;
                        _item = new Presentation_BO();
                        final int _tmpRnk;
                        _tmpRnk = _cursor.getInt(_cursorIndexOfRnk);
                        _item.setRnk(_tmpRnk);
                        // ConfId and id are assigned straight to fields rather than through
                        // setters, matching how the adapters read them.
                        _item.ConfId = _cursor.getInt(_cursorIndexOfConfId);
                        _item.id = _cursor.getInt(_cursorIndexOfId);
                        final Integer _tmpPKNewsAndEventsId;
                        // Boxed columns are checked with isNull so a stored NULL comes back as
                        // null instead of a number; the same pattern repeats for noteId and
                        // presentationDisplayOrder.
                        if (_cursor.isNull(_cursorIndexOfPKNewsAndEventsId)) {
                            _tmpPKNewsAndEventsId = null;
                        } else {
                            _tmpPKNewsAndEventsId = _cursor.getInt(_cursorIndexOfPKNewsAndEventsId);
                        }
                        _item.setPKNewsAndEventsId(_tmpPKNewsAndEventsId);
                        final String _tmpTitle;
                        // String columns skip the isNull check, and the setter receives whatever
                        // getString returns for the column.
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        _item.setTitle(_tmpTitle);
                        final String _tmpFileName;
                        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
                        _item.setFileName(_tmpFileName);
                        final String _tmpFilePath;
                        _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
                        _item.setFilePath(_tmpFilePath);
                        final String _tmpAtype;
                        _tmpAtype = _cursor.getString(_cursorIndexOfAtype);
                        _item.setAtype(_tmpAtype);
                        final String _tmpNewsDate;
                        _tmpNewsDate = _cursor.getString(_cursorIndexOfNewsDate);
                        _item.setNewsDate(_tmpNewsDate);
                        final String _tmpST;
                        _tmpST = _cursor.getString(_cursorIndexOfST);
                        _item.setST(_tmpST);
                        final String _tmpET;
                        _tmpET = _cursor.getString(_cursorIndexOfET);
                        _item.setET(_tmpET);
                        final String _tmpSessionDate;
                        _tmpSessionDate = _cursor.getString(_cursorIndexOfSessionDate);
                        _item.setSessionDate(_tmpSessionDate);
                        final String _tmpSessionTime;
                        _tmpSessionTime = _cursor.getString(_cursorIndexOfSessionTime);
                        _item.setSessionTime(_tmpSessionTime);
                        final String _tmpPresentationType;
                        _tmpPresentationType = _cursor.getString(_cursorIndexOfPresentationType);
                        _item.setPresentationType(_tmpPresentationType);
                        final String _tmpSpeakers;
                        _tmpSpeakers = _cursor.getString(_cursorIndexOfSpeakers);
                        _item.setSpeakers(_tmpSpeakers);
                        final String _tmpModerators;
                        _tmpModerators = _cursor.getString(_cursorIndexOfModerators);
                        _item.setModerators(_tmpModerators);
                        final int _tmpIsDocumentLike;
                        // Primitive int columns are read with getInt and no isNull check, so a
                        // NULL stored here is indistinguishable from the number getInt returns for
                        // it.
                        _tmpIsDocumentLike = _cursor.getInt(_cursorIndexOfIsDocumentLike);
                        _item.setIsDocumentLike(_tmpIsDocumentLike);
                        final int _tmpLikesCount;
                        _tmpLikesCount = _cursor.getInt(_cursorIndexOfLikesCount);
                        _item.setLikesCount(_tmpLikesCount);
                        final int _tmpRefId;
                        _tmpRefId = _cursor.getInt(_cursorIndexOfRefId);
                        _item.setRefId(_tmpRefId);
                        final int _tmpFileSize;
                        _tmpFileSize = _cursor.getInt(_cursorIndexOfFileSize);
                        _item.setFileSize(_tmpFileSize);
                        final int _tmpViewsCount;
                        _tmpViewsCount = _cursor.getInt(_cursorIndexOfViewsCount);
                        _item.setViewsCount(_tmpViewsCount);
                        final String _tmpCategoryName;
                        _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
                        _item.setCategoryName(_tmpCategoryName);
                        final Integer _tmpNoteId;
                        if (_cursor.isNull(_cursorIndexOfNoteId)) {
                            _tmpNoteId = null;
                        } else {
                            _tmpNoteId = _cursor.getInt(_cursorIndexOfNoteId);
                        }
                        _item.setNoteId(_tmpNoteId);
                        final String _tmpNote;
                        _tmpNote = _cursor.getString(_cursorIndexOfNote);
                        _item.setNote(_tmpNote);
                        final Integer _tmpPresentationDisplayOrder;
                        if (_cursor.isNull(_cursorIndexOfPresentationDisplayOrder)) {
                            _tmpPresentationDisplayOrder = null;
                        } else {
                            _tmpPresentationDisplayOrder = _cursor.getInt(_cursorIndexOfPresentationDisplayOrder);
                        }
                        _item.setPresentationDisplayOrder(_tmpPresentationDisplayOrder);
                        final String _tmpDisplaySessionDate;
                        _tmpDisplaySessionDate = _cursor.getString(_cursorIndexOfDisplaySessionDate);
                        _item.setDisplaySessionDate(_tmpDisplaySessionDate);
                        // Rows are added in cursor order, so the list keeps the ORDER BY
                        // categoryName sequence.
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed in finally so a mapping exception does not leak it; the
                    // statement stays open for the next compute.
                    _cursor.close();
                }
            }

            // Returns the pooled RoomSQLiteQuery when this LiveData object is garbage-collected,
            // the only point where the statement acquired above is released.
            @Override
            protected void finalize() {
                _statement.release();
            }
        }.getLiveData();
    }

    @Override
    public LiveData<List<Presentation_BO>> getAllPresentationsByCategoryId(int confId, int categoryId) {
        final String _sql = "SELECT * FROM PresentationsTable where ConfId =? AND refId=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, confId);
        _argIndex = 2;
        // categoryId binds to the second placeholder, which is refId in the SQL, while confId
        // binds to the first.
        _statement.bindLong(_argIndex, categoryId);
        return new ComputableLiveData<List<Presentation_BO>>(__db.getQueryExecutor()) {
            private InvalidationTracker.Observer _observer;

            @Override
            protected List<Presentation_BO> compute() {
                if (_observer == null) {
                    // Like getAllPresentations, this watches all of PresentationsTable, so changes
                    // to rows outside the requested confId and refId also cause a re-query.
                    _observer = new InvalidationTracker.Observer("PresentationsTable") {
                        @Override
                        public void onInvalidated(Set<String> tables) {
                            invalidate();
                        }
                    };
                    __db.getInvalidationTracker().addWeakObserver(_observer);
                }
                final Cursor _cursor = __db.query(_statement);
                try {
                    final int _cursorIndexOfRnk = _cursor.getColumnIndexOrThrow("rnk");
                    final int _cursorIndexOfConfId = _cursor.getColumnIndexOrThrow("confId");
                    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("Id");
                    final int _cursorIndexOfPKNewsAndEventsId = _cursor.getColumnIndexOrThrow("pKNewsAndEventsId");
                    final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
                    final int _cursorIndexOfFileName = _cursor.getColumnIndexOrThrow("fileName");
                    final int _cursorIndexOfFilePath = _cursor.getColumnIndexOrThrow("filePath");
                    final int _cursorIndexOfAtype = _cursor.getColumnIndexOrThrow("atype");
                    final int _cursorIndexOfNewsDate = _cursor.getColumnIndexOrThrow("newsDate");
                    final int _cursorIndexOfST = _cursor.getColumnIndexOrThrow("sT");
                    final int _cursorIndexOfET = _cursor.getColumnIndexOrThrow("eT");
                    final int _cursorIndexOfSessionDate = _cursor.getColumnIndexOrThrow("sessionDate");
                    final int _cursorIndexOfSessionTime = _cursor.getColumnIndexOrThrow("sessionTime");
                    final int _cursorIndexOfPresentationType = _cursor.getColumnIndexOrThrow("presentationType");
                    final int _cursorIndexOfSpeakers = _cursor.getColumnIndexOrThrow("speakers");
                    final int _cursorIndexOfModerators = _cursor.getColumnIndexOrThrow("moderators");
                    final int _cursorIndexOfIsDocumentLike = _cursor.getColumnIndexOrThrow("isDocumentLike");
                    final int _cursorIndexOfLikesCount = _cursor.getColumnIndexOrThrow("likesCount");
                    final int _cursorIndexOfRefId = _cursor.getColumnIndexOrThrow("refId");
                    final int _cursorIndexOfFileSize = _cursor.getColumnIndexOrThrow("fileSize");
                    final int _cursorIndexOfViewsCount = _cursor.getColumnIndexOrThrow("viewsCount");
                    final int _cursorIndexOfCategoryName = _cursor.getColumnIndexOrThrow("categoryName");
                    final int _cursorIndexOfNoteId = _cursor.getColumnIndexOrThrow("noteId");
                    final int _cursorIndexOfNote = _cursor.getColumnIndexOrThrow("note");
                    final int _cursorIndexOfPresentationDisplayOrder = _cursor.getColumnIndexOrThrow("presentationDisplayOrder");
                    final int _cursorIndexOfDisplaySessionDate = _cursor.getColumnIndexOrThrow("displaySessionDate");
                    // Row mapping below is identical to getAllPresentations; a column change must
                    // be applied to both loops and to both bind methods.
                    final List<Presentation_BO> _result = new ArrayList<Presentation_BO>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final Presentation_BO _item;
                        _item = new Presentation_BO();
                        final int _tmpRnk;
                        _tmpRnk = _cursor.getInt(_cursorIndexOfRnk);
                        _item.setRnk(_tmpRnk);
                        _item.ConfId = _cursor.getInt(_cursorIndexOfConfId);
                        _item.id = _cursor.getInt(_cursorIndexOfId);
                        final Integer _tmpPKNewsAndEventsId;
                        if (_cursor.isNull(_cursorIndexOfPKNewsAndEventsId)) {
                            _tmpPKNewsAndEventsId = null;
                        } else {
                            _tmpPKNewsAndEventsId = _cursor.getInt(_cursorIndexOfPKNewsAndEventsId);
                        }
                        _item.setPKNewsAndEventsId(_tmpPKNewsAndEventsId);
                        final String _tmpTitle;
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        _item.setTitle(_tmpTitle);
                        final String _tmpFileName;
                        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
                        _item.setFileName(_tmpFileName);
                        final String _tmpFilePath;
                        _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
                        _item.setFilePath(_tmpFilePath);
                        final String _tmpAtype;
                        _tmpAtype = _cursor.getString(_cursorIndexOfAtype);
                        _item.setAtype(_tmpAtype);
                        final String _tmpNewsDate;
                        _tmpNewsDate = _cursor.getString(_cursorIndexOfNewsDate);
                        _item.setNewsDate(_tmpNewsDate);
                        final String _tmpST;
                        _tmpST = _cursor.getString(_cursorIndexOfST);
                        _item.setST(_tmpST);
                        final String _tmpET;
                        _tmpET = _cursor.getString(_cursorIndexOfET);
                        _item.setET(_tmpET);
                        final String _tmpSessionDate;
                        _tmpSessionDate = _cursor.getString(_cursorIndexOfSessionDate);
                        _item.setSessionDate(_tmpSessionDate);
                        final String _tmpSessionTime;
                        _tmpSessionTime = _cursor.getString(_cursorIndexOfSessionTime);
                        _item.setSessionTime(_tmpSessionTime);
                        final String _tmpPresentationType;
                        _tmpPresentationType = _cursor.getString(_cursorIndexOfPresentationType);
                        _item.setPresentationType(_tmpPresentationType);
                        final String _tmpSpeakers;
                        _tmpSpeakers = _cursor.getString(_cursorIndexOfSpeakers);
                        _item.setSpeakers(_tmpSpeakers);
                        final String _tmpModerators;
                        _tmpModerators = _cursor.getString(_cursorIndexOfModerators);
                        _item.setModerators(_tmpModerators);
                        final int _tmpIsDocumentLike;
                        _tmpIsDocumentLike = _cursor.getInt(_cursorIndexOfIsDocumentLike);
                        _item.setIsDocumentLike(_tmpIsDocumentLike);
                        final int _tmpLikesCount;
                        _tmpLikesCount = _cursor.getInt(_cursorIndexOfLikesCount);
                        _item.setLikesCount(_tmpLikesCount);
                        final int _tmpRefId;
                        _tmpRefId = _cursor.getInt(_cursorIndexOfRefId);
                        _item.setRefId(_tmpRefId);
                        final int _tmpFileSize;
                        _tmpFileSize = _cursor.getInt(_cursorIndexOfFileSize);
                        _item.setFileSize(_tmpFileSize);
                        final int _tmpViewsCount;
                        _tmpViewsCount = _cursor.getInt(_cursorIndexOfViewsCount);
                        _item.setViewsCount(_tmpViewsCount);
                        final String _tmpCategoryName;
                        _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
                        _item.setCategoryName(_tmpCategoryName);
                        final Integer _tmpNoteId;
                        if (_cursor.isNull(_cursorIndexOfNoteId)) {
                            _tmpNoteId = null;
                        } else {
                            _tmpNoteId = _cursor.getInt(_cursorIndexOfNoteId);
                        }
                        _item.setNoteId(_tmpNoteId);
                        final String _tmpNote;
                        _tmpNote = _cursor.getString(_cursorIndexOfNote);
                        _item.setNote(_tmpNote);
                        final Integer _tmpPresentationDisplayOrder;
                        if (_cursor.isNull(_cursorIndexOfPresentationDisplayOrder)) {
                            _tmpPresentationDisplayOrder = null;
                        } else {
                            _tmpPresentationDisplayOrder = _cursor.getInt(_cursorIndexOfPresentationDisplayOrder);
                        }
                        _item.setPresentationDisplayOrder(_tmpPresentationDisplayOrder);
                        final String _tmpDisplaySessionDate;
                        _tmpDisplaySessionDate = _cursor.getString(_cursorIndexOfDisplaySessionDate);
                        _item.setDisplaySessionDate(_tmpDisplaySessionDate);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Releases the statement acquired for this LiveData once the object is collected,
                // as in getAllPresentations.
                _statement.release();
            }
        }.getLiveData();
    }

    @Override
    public int getPresentationsCount(int confId) {
        // COUNT(Id) counts only rows whose Id is not NULL within the conference; a conference with
        // no rows yields 0.
        final String _sql = "SELECT COUNT(Id) FROM PresentationsTable where ConfId=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, confId);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _result;
            // A COUNT query yields one row, and getInt(0) reads its single column; the else branch
            // returns 0 if the cursor nonetheless has no row.
            if(_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            // Released right after the cursor closes because this statement, unlike those backing
            // LiveData, is not reused.
            _statement.release();
        }
    }

    @Override
    public LiveData<List<Presn_Category_Bo>> getAllPresentationCategories(int confId) {
        final String _sql = "SELECT * FROM Presn_Categories_table where ConfId =?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, confId);
        return new ComputableLiveData<List<Presn_Category_Bo>>(__db.getQueryExecutor()) {
            private InvalidationTracker.Observer _observer;

            @Override
            protected List<Presn_Category_Bo> compute() {
                if (_observer == null) {
                    // Watches only the categories table, so presentation writes never refresh this
                    // list.
                    _observer = new InvalidationTracker.Observer("Presn_Categories_table") {
                        @Override
                        public void onInvalidated(Set<String> tables) {
                            invalidate();
                        }
                    };
                    __db.getInvalidationTracker().addWeakObserver(_observer);
                }
                final Cursor _cursor = __db.query(_statement);
                try {
                    final int _cursorIndexOfConfId = _cursor.getColumnIndexOrThrow("confId");
                    // Column names CategoryId and CategoryName are looked up with the
                    // capitalisation used in the insert; a rename must change both places.
                    final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("CategoryId");
                    final int _cursorIndexOfCategoryName = _cursor.getColumnIndexOrThrow("CategoryName");
                    final List<Presn_Category_Bo> _result = new ArrayList<Presn_Category_Bo>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final Presn_Category_Bo _item;
                        _item = new Presn_Category_Bo();
                        // Values are assigned straight to the object's fields; categoryName may be
                        // null when the column holds NULL, while confId and categoryId are read
                        // with getInt.
                        _item.confId = _cursor.getInt(_cursorIndexOfConfId);
                        _item.categoryId = _cursor.getInt(_cursorIndexOfCategoryId);
                        _item.categoryName = _cursor.getString(_cursorIndexOfCategoryName);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Releases the pooled statement when this LiveData object is collected, matching
                // the other two LiveData reads.
                _statement.release();
            }
        }.getLiveData();
    }
}
