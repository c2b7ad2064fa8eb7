/*
 * Stores NotificationBo rows in NotificationTable and reads them back, using the database handle
 * given to the constructor. The constructor builds one insertion adapter and four reusable update
 * or delete statements. Each write method acquires its statement, binds arguments in the order of
 * the SQL placeholders, runs it in a transaction and then releases it. getAllNotifications returns
 * LiveData that re-runs its query whenever NotificationTable is reported changed, while
 * getNotificationsCount runs once on the calling thread. Nullable fields are written as SQL NULL
 * and read back as null.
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
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alrira.model.NotificationBo;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class NotificationDao_Impl implements NotificationDao {
  /**
   * The database that every statement and query runs against; it also supplies the query executor
   * and the invalidation tracker used by the live query.
   */
  private final RoomDatabase __db;

  /**
   * Holds the insert SQL and the binder that maps one NotificationBo onto its 17 placeholders.
   */
  private final EntityInsertionAdapter __insertionAdapterOfNotificationBo;

  /**
   * Each SharedSQLiteStatement compiles its SQL once and hands out the same statement through
   * acquire and release, so every caller must release what it acquires.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateAllReadStatus;

  private final SharedSQLiteStatement __preparedStmtOfUpdateReadStatusNotificationId;

  private final SharedSQLiteStatement __preparedStmtOfUpdateReadStatusSenderId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteNotificationsByConfId;

  public NotificationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNotificationBo = new EntityInsertionAdapter<NotificationBo>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE replaces a row that conflicts on a key of NotificationTable instead of
        // failing the insert. The column order here must match bind indexes 1 to 17 below.
        return "INSERT OR REPLACE INTO `NotificationTable`(`id`,`confId`,`userId`,`entityId`,`senderId`,`receiverId`,`notificationType`,`message`,`photoGuid`,`status`,`alertType`,`isAlertOrNotification`,`photoGUIDText`,`creationMoment`,`targetType`,`rowNum`,`totalCount`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NotificationBo value) {
        // Indexes follow the column list in createQuery, from id at 1 to totalCount at 17. id,
        // ConfId and userId are bound directly, while boxed and String fields first go through a
        // null test.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.ConfId);
        stmt.bindLong(3, value.userId);
        // Unboxing a null Integer for bindLong would throw, so a null is stored as SQL NULL. For
        // example, an entity with no sender gets NULL in senderId, and the read path turns that
        // back into null.
        if (value.getEntityId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getEntityId());
        }
        if (value.getSenderId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getSenderId());
        }
        if (value.getReceiverId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getReceiverId());
        }
        if (value.getNotificationType() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getNotificationType());
        }
        if (value.getMessage() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMessage());
        }
        if (value.getPhotoGuid() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPhotoGuid());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getStatus());
        }
        if (value.getAlertType() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getAlertType());
        }
        if (value.getIsAlertOrNotification() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getIsAlertOrNotification());
        }
        if (value.getPhotoGUIDText() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getPhotoGUIDText());
        }
        if (value.getCreationMoment() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getCreationMoment());
        }
        if (value.getTargetType() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getTargetType());
        }
        if (value.getRowNum() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getRowNum());
        }
        if (value.getTotalCount() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getTotalCount());
        }
      }
    };
    this.__preparedStmtOfUpdateAllReadStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets status 'R' on every notification of one user. SQLite matches column names
        // regardless of case, so UserId refers to the userId column.
        String _query = "UPDATE NotificationTable SET status='R' WHERE UserId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateReadStatusNotificationId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "UPDATE NotificationTable SET status='R' WHERE UserId = ? AND id=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateReadStatusSenderId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 is senderId and placeholder 2 is userId, which is the reverse of the
        // method's parameter order; updateReadStatusSenderId binds them to match.
        String _query = "UPDATE NotificationTable SET status='R' WHERE senderId = ? AND userId=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteNotificationsByConfId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes all rows of one confId, whatever their user.
        String _query = "DELETE FROM NotificationTable where confId=? ";
        return _query;
      }
    };
  }

  @Override
  public void insertAllNotifications(ArrayList<NotificationBo> models) {
    // The whole list is inserted in one transaction. If any row throws, endTransaction runs
    // without setTransactionSuccessful and none of the list is kept.
    __db.beginTransaction();
    try {
      __insertionAdapterOfNotificationBo.insert(models);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAllReadStatus(int userId) {
    // The statement is acquired before the transaction and released in finally, so it goes back
    // for reuse even when the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAllReadStatus.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // For example, userId 7 is bound to placeholder 1, so every row with userId 7 gets status
      // 'R'.
      _stmt.bindLong(_argIndex,userId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAllReadStatus.release(_stmt);
    }
  }

  @Override
  public void updateReadStatusNotificationId(int userId,int notificationId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateReadStatusNotificationId.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex,userId);
      _argIndex = 2;
      // Both conditions must hold. With userId 7 and notificationId 12, only rows having both
      // values change, so an id that belongs to another user is left untouched.
      _stmt.bindLong(_argIndex,notificationId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateReadStatusNotificationId.release(_stmt);
    }
  }

  @Override
  public void updateReadStatusSenderId(int userId,int senderId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateReadStatusSenderId.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // senderId goes to index 1 and userId to index 2 to match the SQL. Swapping these binds
      // would mark a different sender's rows without any error.
      _stmt.bindLong(_argIndex,senderId);
      _argIndex = 2;
      _stmt.bindLong(_argIndex,userId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateReadStatusSenderId.release(_stmt);
    }
  }

  @Override
  public void deleteNotificationsByConfId(int confId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteNotificationsByConfId.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex,confId);
      // executeUpdateDelete returns the number of affected rows, which is discarded here; a confId
      // with no rows changes nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteNotificationsByConfId.release(_stmt);
    }
  }

  @Override
  public LiveData<List<NotificationBo>> getAllNotifications(int confId, int userId) {
    // The arguments are bound once here and reused by every recomputation, so this LiveData always
    // filters on the confId and userId of this call.
    final String _sql = "SELECT * FROM  NotificationTable where confId=? AND userId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, confId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, userId);
    // compute runs on the database's query executor, not on the caller's thread, both when the
    // LiveData becomes active and after each invalidation.
    return new ComputableLiveData<List<NotificationBo>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<NotificationBo> compute() {
        // The observer is created and registered on the first compute only, so recomputations add
        // no duplicates. Weak registration lets the tracker drop it once nothing else refers to
        // it.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("NotificationTable") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // Any change to NotificationTable marks the data stale and runs compute again,
              // including changes to rows of other users or conferences.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column positions are looked up by name once per query; getColumnIndexOrThrow fails if
          // the result lacks any of these columns.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfConfId = _cursor.getColumnIndexOrThrow("confId");
          final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
          final int _cursorIndexOfEntityId = _cursor.getColumnIndexOrThrow("entityId");
          final int _cursorIndexOfSenderId = _cursor.getColumnIndexOrThrow("senderId");
          final int _cursorIndexOfReceiverId = _cursor.getColumnIndexOrThrow("receiverId");
          final int _cursorIndexOfNotificationType = _cursor.getColumnIndexOrThrow("notificationType");
          final int _cursorIndexOfMessage = _cursor.getColumnIndexOrThrow("message");
          final int _cursorIndexOfPhotoGuid = _cursor.getColumnIndexOrThrow("photoGuid");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          final int _cursorIndexOfAlertType = _cursor.getColumnIndexOrThrow("alertType");
          final int _cursorIndexOfIsAlertOrNotification = _cursor.getColumnIndexOrThrow("isAlertOrNotification");
          final int _cursorIndexOfPhotoGUIDText = _cursor.getColumnIndexOrThrow("photoGUIDText");
          final int _cursorIndexOfCreationMoment = _cursor.getColumnIndexOrThrow("creationMoment");
          final int _cursorIndexOfTargetType = _cursor.getColumnIndexOrThrow("targetType");
          final int _cursorIndexOfRowNum = _cursor.getColumnIndexOrThrow("rowNum");
          final int _cursorIndexOfTotalCount = _cursor.getColumnIndexOrThrow("totalCount");
          // The list is presized to the row count; no matching rows gives an empty list, not null.
          final List<NotificationBo> _result = new ArrayList<NotificationBo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final NotificationBo _item;
            _item = new NotificationBo();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final int _tmpConfId;
            _tmpConfId = _cursor.getInt(_cursorIndexOfConfId);
            _item.ConfId = _tmpConfId;
            final int _tmpUserId;
            _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            _item.userId = _tmpUserId;
            final Integer _tmpEntityId;
            // getInt returns 0 for a NULL column, so this isNull check is what keeps a missing
            // entityId as null rather than 0.
            if (_cursor.isNull(_cursorIndexOfEntityId)) {
              _tmpEntityId = null;
            } else {
              _tmpEntityId = _cursor.getInt(_cursorIndexOfEntityId);
            }
            _item.setEntityId(_tmpEntityId);
            final Integer _tmpSenderId;
            if (_cursor.isNull(_cursorIndexOfSenderId)) {
              _tmpSenderId = null;
            } else {
              _tmpSenderId = _cursor.getInt(_cursorIndexOfSenderId);
            }
            _item.setSenderId(_tmpSenderId);
            final Integer _tmpReceiverId;
            if (_cursor.isNull(_cursorIndexOfReceiverId)) {
              _tmpReceiverId = null;
            } else {
              _tmpReceiverId = _cursor.getInt(_cursorIndexOfReceiverId);
            }
            _item.setReceiverId(_tmpReceiverId);
            final String _tmpNotificationType;
            // getString already returns null for a NULL column, so the string fields need no
            // separate check.
            _tmpNotificationType = _cursor.getString(_cursorIndexOfNotificationType);
            _item.setNotificationType(_tmpNotificationType);
            final String _tmpMessage;
            _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            _item.setMessage(_tmpMessage);
            final String _tmpPhotoGuid;
            _tmpPhotoGuid = _cursor.getString(_cursorIndexOfPhotoGuid);
            _item.setPhotoGuid(_tmpPhotoGuid);
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            _item.setStatus(_tmpStatus);
            final String _tmpAlertType;
            _tmpAlertType = _cursor.getString(_cursorIndexOfAlertType);
            _item.setAlertType(_tmpAlertType);
            final String _tmpIsAlertOrNotification;
            _tmpIsAlertOrNotification = _cursor.getString(_cursorIndexOfIsAlertOrNotification);
            _item.setIsAlertOrNotification(_tmpIsAlertOrNotification);
            final String _tmpPhotoGUIDText;
            _tmpPhotoGUIDText = _cursor.getString(_cursorIndexOfPhotoGUIDText);
            _item.setPhotoGUIDText(_tmpPhotoGUIDText);
            final String _tmpCreationMoment;
            _tmpCreationMoment = _cursor.getString(_cursorIndexOfCreationMoment);
            _item.setCreationMoment(_tmpCreationMoment);
            final String _tmpTargetType;
            _tmpTargetType = _cursor.getString(_cursorIndexOfTargetType);
            _item.setTargetType(_tmpTargetType);
            final Integer _tmpRowNum;
            if (_cursor.isNull(_cursorIndexOfRowNum)) {
              _tmpRowNum = null;
            } else {
              _tmpRowNum = _cursor.getInt(_cursorIndexOfRowNum);
            }
            _item.setRowNum(_tmpRowNum);
            final Integer _tmpTotalCount;
            if (_cursor.isNull(_cursorIndexOfTotalCount)) {
              _tmpTotalCount = null;
            } else {
              _tmpTotalCount = _cursor.getInt(_cursorIndexOfTotalCount);
            }
            _item.setTotalCount(_tmpTotalCount);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // All computations share this statement, so it is released only when this object is
        // finalized, not after each query.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public int getNotificationsCount(int confId, int userId) {
    // Counts rows with a non-null Id for this conference and user. It runs synchronously on the
    // calling thread, unlike getAllNotifications.
    final String _sql = "SELECT COUNT(Id) FROM NotificationTable where confId=? AND userId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, confId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, userId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // COUNT yields a single row, so three matching rows give 3; the 0 fallback covers an empty
      // cursor.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor is closed before the pooled query is released.
      _statement.release();
    }
  }
}
