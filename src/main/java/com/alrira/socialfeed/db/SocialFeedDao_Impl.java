/*
 * Maps SocialFeedNewBo objects to rows of SocialFeedTable and back, through the RoomDatabase
 * passed to the constructor. The constructor builds two entity adapters: one for
 * insert-or-replace, and one for an update keyed on PKStatusID plus FKConferenceID. It also builds
 * two shared statements, one for the comment-count update and one for the per-conference delete.
 * Each write method runs its statement inside a transaction on __db. Both adapters bind the same
 * 25 columns in the same order, and the profile update list passes through one shared
 * ProfileUpdatesListDataConverter on the way in and on the way out. getAllFeeds returns LiveData
 * that re-runs its query whenever the table changes, while getFeedsCountByConfId reads once on the
 * calling thread.
 */
package com.alrira.socialfeed.db;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alrira.socialfeed.bo.SocialFeedNewBo;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SocialFeedDao_Impl implements SocialFeedDao {
  // Database that every method below runs its statements against; it also supplies the query
  // executor and the invalidation tracker used by getAllFeeds.
  private final RoomDatabase __db;

  // Writes whole entities with INSERT OR REPLACE, so a row that clashes with an existing key is
  // overwritten instead of failing the insert.
  private final EntityInsertionAdapter __insertionAdapterOfSocialFeedNewBo;

  // Updates whole entities matched on both PKStatusID and FKConferenceID; with UPDATE OR ABORT, a
  // constraint conflict aborts the statement and the enclosing transaction does not commit.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfSocialFeedNewBo;

  // One converter instance serves insert, update and read, so the list is turned into a single
  // text column and back in the same way on every path.
  private final ProfileUpdatesListDataConverter __profileUpdatesListDataConverter = new ProfileUpdatesListDataConverter();

  // Compiled once and reused between calls; callers must acquire it before binding and release it
  // afterwards.
  private final SharedSQLiteStatement __preparedStmtOfUpdateCommentCount;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllFeedsByConfId;

  // All adapters and statements are created here but hold only their SQL text until first used, so
  // building the DAO runs no query.
  public SocialFeedDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSocialFeedNewBo = new EntityInsertionAdapter<SocialFeedNewBo>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `SocialFeedTable`(`PKStatusID`,`FKConferenceID`,`PKPersonId`,`Message`,`EntityType`,`EntityId`,`LikesCount`,`IsStickyPost`,`Title`,`Path`,`ThumbnailImage`,`PhotoGuid`,`PersonName`,`CompanyName`,`Role`,`PostedDate`,`NoofComments`,`IsLiked`,`MessageCount`,`ToPersonId`,`ToPersonName`,`PhotoGUIDText`,`CommentedDate`,`FollowCount`,`profileUpdatesList`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SocialFeedNewBo value) {
        // Placeholders are 1-based and must follow the column order written in createQuery;
        // shifting one index writes every later value into the wrong column.
        stmt.bindLong(1, value.getPKStatusID());
        stmt.bindLong(2, value.getFKConferenceID());
        stmt.bindLong(3, value.getPKPersonId());
        // Each nullable string is checked so that null is stored as SQL NULL instead of being
        // handed to bindString; the int fields are always bound as numbers.
        if (value.getMessage() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMessage());
        }
        if (value.getEntityType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEntityType());
        }
        stmt.bindLong(6, value.getEntityId());
        stmt.bindLong(7, value.getLikesCount());
        // SQLite has no boolean type, so the sticky flag is stored as 1 or 0; the field is read
        // directly rather than through a getter.
        final int _tmp;
        _tmp = value.IsStickyPost ? 1 : 0;
        stmt.bindLong(8, _tmp);
        if (value.getTitle() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getTitle());
        }
        if (value.getPath() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPath());
        }
        if (value.getThumbnailImage() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getThumbnailImage());
        }
        if (value.getPhotoGuid() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPhotoGuid());
        }
        if (value.getPersonName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getPersonName());
        }
        if (value.getCompanyName() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getCompanyName());
        }
        if (value.getRole() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getRole());
        }
        if (value.getPostedDate() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getPostedDate());
        }
        stmt.bindLong(17, value.getNoofComments());
        if (value.getIsLiked() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getIsLiked());
        }
        stmt.bindLong(19, value.getMessageCount());
        stmt.bindLong(20, value.getToPersonId());
        if (value.getToPersonName() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getToPersonName());
        }
        if (value.getPhotoGUIDText() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getPhotoGUIDText());
        }
        if (value.getCommentedDate() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getCommentedDate());
        }
        stmt.bindLong(24, value.getFollowCount());
        final String _tmp_1;
        // The list is serialised by the converter; if the converter yields null, the column is
        // stored as NULL, and reading it back hands that null to stringToArrayList.
        _tmp_1 = __profileUpdatesListDataConverter.fromArrayListToString(value.getProfileUpdatesList());
        if (_tmp_1 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, _tmp_1);
        }
      }
    };
    // Binds the same 25 SET values as the insert adapter, then the entity's own keys for the WHERE
    // clause, so a change to one adapter's column list must be made in the other too.
    this.__updateAdapterOfSocialFeedNewBo = new EntityDeletionOrUpdateAdapter<SocialFeedNewBo>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `SocialFeedTable` SET `PKStatusID` = ?,`FKConferenceID` = ?,`PKPersonId` = ?,`Message` = ?,`EntityType` = ?,`EntityId` = ?,`LikesCount` = ?,`IsStickyPost` = ?,`Title` = ?,`Path` = ?,`ThumbnailImage` = ?,`PhotoGuid` = ?,`PersonName` = ?,`CompanyName` = ?,`Role` = ?,`PostedDate` = ?,`NoofComments` = ?,`IsLiked` = ?,`MessageCount` = ?,`ToPersonId` = ?,`ToPersonName` = ?,`PhotoGUIDText` = ?,`CommentedDate` = ?,`FollowCount` = ?,`profileUpdatesList` = ? WHERE `PKStatusID` = ? AND `FKConferenceID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SocialFeedNewBo value) {
        stmt.bindLong(1, value.getPKStatusID());
        stmt.bindLong(2, value.getFKConferenceID());
        stmt.bindLong(3, value.getPKPersonId());
        if (value.getMessage() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMessage());
        }
        if (value.getEntityType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEntityType());
        }
        stmt.bindLong(6, value.getEntityId());
        stmt.bindLong(7, value.getLikesCount());
        final int _tmp;
        _tmp = value.IsStickyPost ? 1 : 0;
        stmt.bindLong(8, _tmp);
        if (value.getTitle() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getTitle());
        }
        if (value.getPath() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPath());
        }
        if (value.getThumbnailImage() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getThumbnailImage());
        }
        if (value.getPhotoGuid() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPhotoGuid());
        }
        if (value.getPersonName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getPersonName());
        }
        if (value.getCompanyName() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getCompanyName());
        }
        if (value.getRole() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getRole());
        }
        if (value.getPostedDate() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getPostedDate());
        }
        stmt.bindLong(17, value.getNoofComments());
        if (value.getIsLiked() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getIsLiked());
        }
        stmt.bindLong(19, value.getMessageCount());
        stmt.bindLong(20, value.getToPersonId());
        if (value.getToPersonName() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getToPersonName());
        }
        if (value.getPhotoGUIDText() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getPhotoGUIDText());
        }
        if (value.getCommentedDate() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getCommentedDate());
        }
        stmt.bindLong(24, value.getFollowCount());
        final String _tmp_1;
        _tmp_1 = __profileUpdatesListDataConverter.fromArrayListToString(value.getProfileUpdatesList());
        if (_tmp_1 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, _tmp_1);
        }
        // Indexes 26 and 27 fill the WHERE clause with the entity's current keys, so changing
        // either key on the object makes the update miss its old row.
        stmt.bindLong(26, value.getPKStatusID());
        stmt.bindLong(27, value.getFKConferenceID());
      }
    };
    this.__preparedStmtOfUpdateCommentCount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches on PKStatusID alone, so if the same status ID exists under several conferences,
        // every one of those rows gets the new count.
        final String _query = "UPDATE SOCIALFEEDTABLE SET NoofComments=? WHERE PKStatusID = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllFeedsByConfId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes only the rows of the given conference; other conferences' feeds stay cached.
        final String _query = "DELETE FROM SOCIALFEEDTABLE where FKConferenceID=?";
        return _query;
      }
    };
  }

  // All rows are inserted under one transaction: if any insert throws, setTransactionSuccessful is
  // skipped and endTransaction rolls back the whole batch; an empty list commits an empty
  // transaction.
  @Override
  public void insertAllFeeds(ArrayList<SocialFeedNewBo> profileUpdatesList) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfSocialFeedNewBo.insert(profileUpdatesList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // An entity whose PKStatusID and FKConferenceID match no row changes nothing and raises no
  // error, and the affected-row count is discarded.
  @Override
  public void update(SocialFeedNewBo socialFeeds) {
    __db.beginTransaction();
    try {
      __updateAdapterOfSocialFeedNewBo.handle(socialFeeds);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the number of rows changed. For example, statusId 42 with count 5 sets NoofComments to
  // 5 on every row with PKStatusID 42 and returns that number, or 0 if none exist.
  @Override
  public int updateCommentCount(int statusId, int count) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCommentCount.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // The count goes to placeholder 1 and statusId to placeholder 2, matching the
      // SET-before-WHERE order of the SQL rather than the parameter order.
      _stmt.bindLong(_argIndex, count);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, statusId);
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Releasing in finally hands the shared statement back even when execution throws, so later
      // callers can acquire it again.
      __preparedStmtOfUpdateCommentCount.release(_stmt);
    }
  }

  @Override
  public void deleteAllFeedsByConfId(int confId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllFeedsByConfId.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, confId);
      // The affected-row count is ignored; deleting for a conference with no rows is a silent
      // no-op.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllFeedsByConfId.release(_stmt);
    }
  }

  // The query is bound once here. The returned LiveData computes on the database's query executor
  // when it first becomes active, and again after each invalidation, so reads never block the
  // observer's thread.
  @Override
  public LiveData<List<SocialFeedNewBo>> getAllFeeds(int confId) {
    final String _sql = "SELECT * FROM SOCIALFEEDTABLE where FKConferenceID=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, confId);
    return new ComputableLiveData<List<SocialFeedNewBo>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<SocialFeedNewBo> compute() {
        // The observer is created and registered only on the first compute. The tracker holds it
        // weakly, so this field keeps it alive for as long as the LiveData object lives.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("SOCIALFEEDTABLE") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // invalidate schedules a new compute, so any committed write to SOCIALFEEDTABLE,
              // including inserts, updates and deletes from this DAO, delivers a fresh list.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Runs the same bound statement on every recompute, so the conference filter cannot change
        // during the life of the LiveData.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column positions are resolved by name once per query; getColumnIndexOrThrow fails at
          // once if the table lacks one of the expected columns.
          final int _cursorIndexOfPKStatusID = _cursor.getColumnIndexOrThrow("PKStatusID");
          final int _cursorIndexOfFKConferenceID = _cursor.getColumnIndexOrThrow("FKConferenceID");
          final int _cursorIndexOfPKPersonId = _cursor.getColumnIndexOrThrow("PKPersonId");
          final int _cursorIndexOfMessage = _cursor.getColumnIndexOrThrow("Message");
          final int _cursorIndexOfEntityType = _cursor.getColumnIndexOrThrow("EntityType");
          final int _cursorIndexOfEntityId = _cursor.getColumnIndexOrThrow("EntityId");
          final int _cursorIndexOfLikesCount = _cursor.getColumnIndexOrThrow("LikesCount");
          final int _cursorIndexOfIsStickyPost = _cursor.getColumnIndexOrThrow("IsStickyPost");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("Title");
          final int _cursorIndexOfPath = _cursor.getColumnIndexOrThrow("Path");
          final int _cursorIndexOfThumbnailImage = _cursor.getColumnIndexOrThrow("ThumbnailImage");
          final int _cursorIndexOfPhotoGuid = _cursor.getColumnIndexOrThrow("PhotoGuid");
          final int _cursorIndexOfPersonName = _cursor.getColumnIndexOrThrow("PersonName");
          final int _cursorIndexOfCompanyName = _cursor.getColumnIndexOrThrow("CompanyName");
          final int _cursorIndexOfRole = _cursor.getColumnIndexOrThrow("Role");
          final int _cursorIndexOfPostedDate = _cursor.getColumnIndexOrThrow("PostedDate");
          final int _cursorIndexOfNoofComments = _cursor.getColumnIndexOrThrow("NoofComments");
          final int _cursorIndexOfIsLiked = _cursor.getColumnIndexOrThrow("IsLiked");
          final int _cursorIndexOfMessageCount = _cursor.getColumnIndexOrThrow("MessageCount");
          final int _cursorIndexOfToPersonId = _cursor.getColumnIndexOrThrow("ToPersonId");
          final int _cursorIndexOfToPersonName = _cursor.getColumnIndexOrThrow("ToPersonName");
          final int _cursorIndexOfPhotoGUIDText = _cursor.getColumnIndexOrThrow("PhotoGUIDText");
          final int _cursorIndexOfCommentedDate = _cursor.getColumnIndexOrThrow("CommentedDate");
          final int _cursorIndexOfFollowCount = _cursor.getColumnIndexOrThrow("FollowCount");
          final int _cursorIndexOfProfileUpdatesList = _cursor.getColumnIndexOrThrow("profileUpdatesList");
          // Sized to the row count; when no row matches, an empty list is delivered, never null.
          final List<SocialFeedNewBo> _result = new ArrayList<SocialFeedNewBo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SocialFeedNewBo _item;
            _item = new SocialFeedNewBo();
            final int _tmpPKStatusID;
            _tmpPKStatusID = _cursor.getInt(_cursorIndexOfPKStatusID);
            _item.setPKStatusID(_tmpPKStatusID);
            final int _tmpFKConferenceID;
            _tmpFKConferenceID = _cursor.getInt(_cursorIndexOfFKConferenceID);
            _item.setFKConferenceID(_tmpFKConferenceID);
            final int _tmpPKPersonId;
            _tmpPKPersonId = _cursor.getInt(_cursorIndexOfPKPersonId);
            _item.setPKPersonId(_tmpPKPersonId);
            final String _tmpMessage;
            _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            _item.setMessage(_tmpMessage);
            final String _tmpEntityType;
            _tmpEntityType = _cursor.getString(_cursorIndexOfEntityType);
            _item.setEntityType(_tmpEntityType);
            final int _tmpEntityId;
            _tmpEntityId = _cursor.getInt(_cursorIndexOfEntityId);
            _item.setEntityId(_tmpEntityId);
            final int _tmpLikesCount;
            _tmpLikesCount = _cursor.getInt(_cursorIndexOfLikesCount);
            _item.setLikesCount(_tmpLikesCount);
            final boolean _tmpIsStickyPost;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsStickyPost);
            // Any non-zero stored value reads back as true, for example 1 gives true and 0 gives
            // false.
            _tmpIsStickyPost = _tmp != 0;
            _item.IsStickyPost = _tmpIsStickyPost;
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
            final String _tmpPath;
            _tmpPath = _cursor.getString(_cursorIndexOfPath);
            _item.setPath(_tmpPath);
            final String _tmpThumbnailImage;
            _tmpThumbnailImage = _cursor.getString(_cursorIndexOfThumbnailImage);
            _item.setThumbnailImage(_tmpThumbnailImage);
            final String _tmpPhotoGuid;
            _tmpPhotoGuid = _cursor.getString(_cursorIndexOfPhotoGuid);
            _item.setPhotoGuid(_tmpPhotoGuid);
            final String _tmpPersonName;
            _tmpPersonName = _cursor.getString(_cursorIndexOfPersonName);
            _item.setPersonName(_tmpPersonName);
            final String _tmpCompanyName;
            _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
            _item.setCompanyName(_tmpCompanyName);
            final String _tmpRole;
            _tmpRole = _cursor.getString(_cursorIndexOfRole);
            _item.setRole(_tmpRole);
            final String _tmpPostedDate;
            _tmpPostedDate = _cursor.getString(_cursorIndexOfPostedDate);
            _item.setPostedDate(_tmpPostedDate);
            final int _tmpNoofComments;
            _tmpNoofComments = _cursor.getInt(_cursorIndexOfNoofComments);
            _item.setNoofComments(_tmpNoofComments);
            final String _tmpIsLiked;
            _tmpIsLiked = _cursor.getString(_cursorIndexOfIsLiked);
            _item.setIsLiked(_tmpIsLiked);
            final int _tmpMessageCount;
            _tmpMessageCount = _cursor.getInt(_cursorIndexOfMessageCount);
            _item.setMessageCount(_tmpMessageCount);
            final int _tmpToPersonId;
            _tmpToPersonId = _cursor.getInt(_cursorIndexOfToPersonId);
            _item.setToPersonId(_tmpToPersonId);
            final String _tmpToPersonName;
            _tmpToPersonName = _cursor.getString(_cursorIndexOfToPersonName);
            _item.setToPersonName(_tmpToPersonName);
            final String _tmpPhotoGUIDText;
            _tmpPhotoGUIDText = _cursor.getString(_cursorIndexOfPhotoGUIDText);
            _item.setPhotoGUIDText(_tmpPhotoGUIDText);
            final String _tmpCommentedDate;
            _tmpCommentedDate = _cursor.getString(_cursorIndexOfCommentedDate);
            _item.setCommentedDate(_tmpCommentedDate);
            final int _tmpFollowCount;
            _tmpFollowCount = _cursor.getInt(_cursorIndexOfFollowCount);
            _item.setFollowCount(_tmpFollowCount);
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfProfileUpdatesList);
            // Converts the stored text back into the list through the same converter used on
            // write.
            _item.setProfileUpdatesList(__profileUpdatesListDataConverter.stringToArrayList(_tmp_1));
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed after each compute, even when a column lookup throws, so a failed
          // recompute does not leak it.
          _cursor.close();
        }
      }

      // The bound query is kept for the whole life of the LiveData, because every recompute reuses
      // it, and it is handed back only when this object is finalised.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  // Runs synchronously on the caller's thread, which the database builder permits even on the main
  // thread.
  @Override
  public int getFeedsCountByConfId(int confId) {
    final String _sql = "SELECT COUNT(PKStatusID) FROM SOCIALFEEDTABLE where FKConferenceID=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, confId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // COUNT without GROUP BY always yields one row, so the fallback to 0 only covers an empty
      // cursor, and no matching rows also gives 0.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      // Unlike getAllFeeds, the statement is released right after this single read, because
      // nothing reuses it.
      _statement.release();
    }
  }
}
