/*
 * Stores and reads sponsor rows of SponsorsTable for one conference, optionally narrowed by the
 * medTourismId column. Writes go through three statement holders built once in the constructor: a
 * replacing batch insert and two deletes, each borrowed and returned around a single transaction.
 * Reads either return a plain count on the calling thread, or return a LiveData that runs its
 * SELECT on the database's query executor, maps each cursor row column by column into a
 * Sponsor_BO, and reruns whenever SponsorsTable is invalidated. Every member works through the one
 * RoomDatabase passed to the constructor.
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

import com.alrira.bo.Sponsor_BO;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SponsorsDao_Impl implements SponsorsDao {
  // The single database that every statement, transaction and query here runs against; it also
  // supplies the query executor and the invalidation tracker used by the LiveData reads.
  private final RoomDatabase __db;

  // Batch writer for Sponsor_BO rows: createQuery gives its SQL, and bind copies each entity's
  // values into the placeholders.
  private final EntityInsertionAdapter __insertionAdapterOfSponsor_BO;

  // Reusable compiled delete; acquire hands it out and release must follow, so that later calls
  // can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllSponsorsByConfId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllSponsorsByConfIdAndSubConfId;

  // Only builds the statement holders; no SQL is compiled or run until a method first acquires
  // one.
  public SponsorsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSponsor_BO = new EntityInsertionAdapter<Sponsor_BO>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that clashes with an existing primary key or unique value
        // overwrite the old row instead of failing the batch. The 26 named columns fix the
        // placeholder order that bind must follow.
        return "INSERT OR REPLACE INTO `SponsorsTable`(`sponsorId`,`ConferenceID`,`sponsorTypeID`,`logo`,`website`,`displayOrder`,`isActive`,`creationMoment`,`revisionMoment`,`name`,`address`,`description`,`medTourismId`,`companyId`,`contactName`,`title`,`email`,`phoneNumber`,`advertiseLogo`,`type`,`typeId`,`companyName`,`companyStatus`,`subConferenceName`,`boothNumber`,`viewMap`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Sponsor_BO value) {
        // Placeholders are 1-based and follow the column list: sponsorId is 1, logo is 4, viewMap
        // is 26. Numbers are bound directly, but each String is checked first because bindString
        // rejects null, so a missing value is stored as SQL NULL.
        stmt.bindLong(1, value.getSponsorId());
        stmt.bindLong(2, value.getConferenceID());
        stmt.bindLong(3, value.getSponsorTypeID());
        if (value.getLogo() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLogo());
        }
        if (value.getWebsite() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getWebsite());
        }
        stmt.bindLong(6, value.getDisplayOrder());
        final int _tmp;
        // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false; the
        // readers turn any nonzero value back into true.
        _tmp = value.isActive() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        if (value.getCreationMoment() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCreationMoment());
        }
        if (value.getRevisionMoment() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRevisionMoment());
        }
        if (value.getName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getName());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getAddress());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getDescription());
        }
        stmt.bindLong(13, value.getMedTourismId());
        stmt.bindLong(14, value.getCompanyId());
        if (value.getContactName() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getContactName());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getTitle());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getEmail());
        }
        if (value.getPhoneNumber() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getPhoneNumber());
        }
        if (value.getAdvertiseLogo() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getAdvertiseLogo());
        }
        if (value.getType() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getType());
        }
        stmt.bindLong(21, value.getTypeId());
        if (value.getCompanyName() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getCompanyName());
        }
        final int _tmp_1;
        // Same 1/0 encoding as isActive.
        _tmp_1 = value.isCompanyStatus() ? 1 : 0;
        stmt.bindLong(23, _tmp_1);
        if (value.getSubConferenceName() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getSubConferenceName());
        }
        if (value.getBoothNumber() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getBoothNumber());
        }
        if (value.getViewMap() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getViewMap());
        }
      }
    };
    this.__preparedStmtOfDeleteAllSponsorsByConfId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every sponsor of the conference, whatever its medTourismId.
        final String _query = "DELETE FROM SponsorsTable where ConferenceID=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllSponsorsByConfIdAndSubConfId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Narrower delete: a row is removed only when both the conference and the medTourismId
        // match.
        final String _query = "DELETE FROM SponsorsTable where ConferenceID=? AND medTourismId=?";
        return _query;
      }
    };
  }

  @Override
  public void insertAllSponsors(List<Sponsor_BO> sponsors) {
    // The whole list is written in one transaction. If any row throws, setTransactionSuccessful is
    // skipped and endTransaction rolls back every row already inserted, so the table never holds
    // half a batch.
    __db.beginTransaction();
    try {
      // An empty list runs no insert and just commits an empty transaction.
      __insertionAdapterOfSponsor_BO.insert(sponsors);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllSponsorsByConfId(int confId) {
    // The statement is acquired before the transaction and released last in finally, so it goes
    // back for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllSponsorsByConfId.acquire();
    __db.beginTransaction();
    try {
      // A conference that has no rows simply deletes nothing.
      _stmt.bindLong(1, confId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllSponsorsByConfId.release(_stmt);
    }
  }

  @Override
  public void deleteAllSponsorsByConfIdAndSubConfId(int confId, String subConfID) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllSponsorsByConfIdAndSubConfId.acquire();
    __db.beginTransaction();
    try {
      _stmt.bindLong(1, confId);
      // subConfID is compared with the medTourismId column as text. A null argument binds SQL
      // NULL, and because = NULL is never true in SQL, that call deletes no rows.
      if (subConfID == null) {
        _stmt.bindNull(2);
      } else {
        _stmt.bindString(2, subConfID);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllSponsorsByConfIdAndSubConfId.release(_stmt);
    }
  }

  @Override
  public LiveData<List<Sponsor_BO>> getAllSponsors(int confId) {
    // The SQL and its argument are bound once here, outside compute, so every recomputation reruns
    // the same bound statement.
    final String _sql = "SELECT * FROM SponsorsTable where ConferenceID=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, confId);
    // The returned LiveData computes on the query executor once it becomes active, not on the
    // calling thread.
    return new ComputableLiveData<List<Sponsor_BO>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<Sponsor_BO> compute() {
        // The observer is created and registered only on the first compute; later recomputations
        // reuse it.
        if (_observer == null) {
          // Any change reported for SponsorsTable marks the data stale, and invalidate schedules
          // compute again so that observers receive a fresh list.
          _observer = new InvalidationTracker.Observer("SponsorsTable") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          // The tracker holds the observer only weakly, so this field's strong reference is what
          // keeps it registered for as long as this computer lives.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // The cursor is closed in finally even when mapping throws.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column positions are looked up by name once per run instead of once per row;
          // getColumnIndexOrThrow throws IllegalArgumentException if the result lacks any of these
          // 26 columns.
          final int _cursorIndexOfSponsorId = _cursor.getColumnIndexOrThrow("sponsorId");
          final int _cursorIndexOfConferenceID = _cursor.getColumnIndexOrThrow("ConferenceID");
          final int _cursorIndexOfSponsorTypeID = _cursor.getColumnIndexOrThrow("sponsorTypeID");
          final int _cursorIndexOfLogo = _cursor.getColumnIndexOrThrow("logo");
          final int _cursorIndexOfWebsite = _cursor.getColumnIndexOrThrow("website");
          final int _cursorIndexOfDisplayOrder = _cursor.getColumnIndexOrThrow("displayOrder");
          final int _cursorIndexOfIsActive = _cursor.getColumnIndexOrThrow("isActive");
          final int _cursorIndexOfCreationMoment = _cursor.getColumnIndexOrThrow("creationMoment");
          final int _cursorIndexOfRevisionMoment = _cursor.getColumnIndexOrThrow("revisionMoment");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("address");
          final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
          final int _cursorIndexOfMedTourismId = _cursor.getColumnIndexOrThrow("medTourismId");
          final int _cursorIndexOfCompanyId = _cursor.getColumnIndexOrThrow("companyId");
          final int _cursorIndexOfContactName = _cursor.getColumnIndexOrThrow("contactName");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
          final int _cursorIndexOfPhoneNumber = _cursor.getColumnIndexOrThrow("phoneNumber");
          final int _cursorIndexOfAdvertiseLogo = _cursor.getColumnIndexOrThrow("advertiseLogo");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfTypeId = _cursor.getColumnIndexOrThrow("typeId");
          final int _cursorIndexOfCompanyName = _cursor.getColumnIndexOrThrow("companyName");
          final int _cursorIndexOfCompanyStatus = _cursor.getColumnIndexOrThrow("companyStatus");
          final int _cursorIndexOfSubConferenceName = _cursor.getColumnIndexOrThrow("subConferenceName");
          final int _cursorIndexOfBoothNumber = _cursor.getColumnIndexOrThrow("boothNumber");
          final int _cursorIndexOfViewMap = _cursor.getColumnIndexOrThrow("viewMap");
          // Presized from the row count so the list does not grow while it fills; a conference
          // without sponsors yields an empty list, not null.
          final List<Sponsor_BO> _result = new ArrayList<Sponsor_BO>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext both advances and ends the loop
          // once it returns false.
          while (_cursor.moveToNext()) {
            final Sponsor_BO _item;
            // Each row becomes a fresh Sponsor_BO filled through its setters, one column at a
            // time.
            _item = new Sponsor_BO();
            final int _tmpSponsorId;
            _tmpSponsorId = _cursor.getInt(_cursorIndexOfSponsorId);
            _item.setSponsorId(_tmpSponsorId);
            final int _tmpConferenceID;
            _tmpConferenceID = _cursor.getInt(_cursorIndexOfConferenceID);
            _item.setConferenceID(_tmpConferenceID);
            final int _tmpSponsorTypeID;
            _tmpSponsorTypeID = _cursor.getInt(_cursorIndexOfSponsorTypeID);
            _item.setSponsorTypeID(_tmpSponsorTypeID);
            final String _tmpLogo;
            _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
            _item.setLogo(_tmpLogo);
            final String _tmpWebsite;
            _tmpWebsite = _cursor.getString(_cursorIndexOfWebsite);
            _item.setWebsite(_tmpWebsite);
            final int _tmpDisplayOrder;
            _tmpDisplayOrder = _cursor.getInt(_cursorIndexOfDisplayOrder);
            _item.setDisplayOrder(_tmpDisplayOrder);
            final boolean _tmpIsActive;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsActive);
            // Inverse of the insert encoding: 0 reads as false, and any other value, such as 1,
            // reads as true.
            _tmpIsActive = _tmp != 0;
            _item.setActive(_tmpIsActive);
            final String _tmpCreationMoment;
            _tmpCreationMoment = _cursor.getString(_cursorIndexOfCreationMoment);
            _item.setCreationMoment(_tmpCreationMoment);
            final String _tmpRevisionMoment;
            _tmpRevisionMoment = _cursor.getString(_cursorIndexOfRevisionMoment);
            _item.setRevisionMoment(_tmpRevisionMoment);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            _item.setAddress(_tmpAddress);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            _item.setDescription(_tmpDescription);
            final int _tmpMedTourismId;
            _tmpMedTourismId = _cursor.getInt(_cursorIndexOfMedTourismId);
            _item.setMedTourismId(_tmpMedTourismId);
            final int _tmpCompanyId;
            _tmpCompanyId = _cursor.getInt(_cursorIndexOfCompanyId);
            _item.setCompanyId(_tmpCompanyId);
            final String _tmpContactName;
            _tmpContactName = _cursor.getString(_cursorIndexOfContactName);
            _item.setContactName(_tmpContactName);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            _item.setEmail(_tmpEmail);
            final String _tmpPhoneNumber;
            _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
            _item.setPhoneNumber(_tmpPhoneNumber);
            final String _tmpAdvertiseLogo;
            _tmpAdvertiseLogo = _cursor.getString(_cursorIndexOfAdvertiseLogo);
            _item.setAdvertiseLogo(_tmpAdvertiseLogo);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            _item.setType(_tmpType);
            final int _tmpTypeId;
            _tmpTypeId = _cursor.getInt(_cursorIndexOfTypeId);
            _item.setTypeId(_tmpTypeId);
            final String _tmpCompanyName;
            _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
            _item.setCompanyName(_tmpCompanyName);
            final boolean _tmpCompanyStatus;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfCompanyStatus);
            _tmpCompanyStatus = _tmp_1 != 0;
            _item.setCompanyStatus(_tmpCompanyStatus);
            final String _tmpSubConferenceName;
            _tmpSubConferenceName = _cursor.getString(_cursorIndexOfSubConferenceName);
            _item.setSubConferenceName(_tmpSubConferenceName);
            final String _tmpBoothNumber;
            _tmpBoothNumber = _cursor.getString(_cursorIndexOfBoothNumber);
            _item.setBoothNumber(_tmpBoothNumber);
            final String _tmpViewMap;
            _tmpViewMap = _cursor.getString(_cursorIndexOfViewMap);
            _item.setViewMap(_tmpViewMap);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The bound query goes back to RoomSQLiteQuery's pool only when this computer is
        // garbage-collected, because compute may run again on every invalidation and still needs
        // it.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public LiveData<List<Sponsor_BO>> getAllSponsors(int conferenceID, String subConfId) {
    // Same mapping and invalidation as the one-argument overload, narrowed to rows whose
    // medTourismId equals subConfId; a null subConfId binds NULL and matches no row.
    final String _sql = "SELECT * FROM SponsorsTable where ConferenceID=?  AND medTourismId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, conferenceID);
    _argIndex = 2;
    if (subConfId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subConfId);
    }
    return new ComputableLiveData<List<Sponsor_BO>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<Sponsor_BO> compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("SponsorsTable") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfSponsorId = _cursor.getColumnIndexOrThrow("sponsorId");
          final int _cursorIndexOfConferenceID = _cursor.getColumnIndexOrThrow("ConferenceID");
          final int _cursorIndexOfSponsorTypeID = _cursor.getColumnIndexOrThrow("sponsorTypeID");
          final int _cursorIndexOfLogo = _cursor.getColumnIndexOrThrow("logo");
          final int _cursorIndexOfWebsite = _cursor.getColumnIndexOrThrow("website");
          final int _cursorIndexOfDisplayOrder = _cursor.getColumnIndexOrThrow("displayOrder");
          final int _cursorIndexOfIsActive = _cursor.getColumnIndexOrThrow("isActive");
          final int _cursorIndexOfCreationMoment = _cursor.getColumnIndexOrThrow("creationMoment");
          final int _cursorIndexOfRevisionMoment = _cursor.getColumnIndexOrThrow("revisionMoment");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("address");
          final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
          final int _cursorIndexOfMedTourismId = _cursor.getColumnIndexOrThrow("medTourismId");
          final int _cursorIndexOfCompanyId = _cursor.getColumnIndexOrThrow("companyId");
          final int _cursorIndexOfContactName = _cursor.getColumnIndexOrThrow("contactName");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
          final int _cursorIndexOfPhoneNumber = _cursor.getColumnIndexOrThrow("phoneNumber");
          final int _cursorIndexOfAdvertiseLogo = _cursor.getColumnIndexOrThrow("advertiseLogo");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfTypeId = _cursor.getColumnIndexOrThrow("typeId");
          final int _cursorIndexOfCompanyName = _cursor.getColumnIndexOrThrow("companyName");
          final int _cursorIndexOfCompanyStatus = _cursor.getColumnIndexOrThrow("companyStatus");
          final int _cursorIndexOfSubConferenceName = _cursor.getColumnIndexOrThrow("subConferenceName");
          final int _cursorIndexOfBoothNumber = _cursor.getColumnIndexOrThrow("boothNumber");
          final int _cursorIndexOfViewMap = _cursor.getColumnIndexOrThrow("viewMap");
          final List<Sponsor_BO> _result = new ArrayList<Sponsor_BO>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Sponsor_BO _item;
            _item = new Sponsor_BO();
            final int _tmpSponsorId;
            _tmpSponsorId = _cursor.getInt(_cursorIndexOfSponsorId);
            _item.setSponsorId(_tmpSponsorId);
            final int _tmpConferenceID;
            _tmpConferenceID = _cursor.getInt(_cursorIndexOfConferenceID);
            _item.setConferenceID(_tmpConferenceID);
            final int _tmpSponsorTypeID;
            _tmpSponsorTypeID = _cursor.getInt(_cursorIndexOfSponsorTypeID);
            _item.setSponsorTypeID(_tmpSponsorTypeID);
            final String _tmpLogo;
            _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
            _item.setLogo(_tmpLogo);
            final String _tmpWebsite;
            _tmpWebsite = _cursor.getString(_cursorIndexOfWebsite);
            _item.setWebsite(_tmpWebsite);
            final int _tmpDisplayOrder;
            _tmpDisplayOrder = _cursor.getInt(_cursorIndexOfDisplayOrder);
            _item.setDisplayOrder(_tmpDisplayOrder);
            final boolean _tmpIsActive;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsActive);
            _tmpIsActive = _tmp != 0;
            _item.setActive(_tmpIsActive);
            final String _tmpCreationMoment;
            _tmpCreationMoment = _cursor.getString(_cursorIndexOfCreationMoment);
            _item.setCreationMoment(_tmpCreationMoment);
            final String _tmpRevisionMoment;
            _tmpRevisionMoment = _cursor.getString(_cursorIndexOfRevisionMoment);
            _item.setRevisionMoment(_tmpRevisionMoment);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            _item.setAddress(_tmpAddress);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            _item.setDescription(_tmpDescription);
            final int _tmpMedTourismId;
            _tmpMedTourismId = _cursor.getInt(_cursorIndexOfMedTourismId);
            _item.setMedTourismId(_tmpMedTourismId);
            final int _tmpCompanyId;
            _tmpCompanyId = _cursor.getInt(_cursorIndexOfCompanyId);
            _item.setCompanyId(_tmpCompanyId);
            final String _tmpContactName;
            _tmpContactName = _cursor.getString(_cursorIndexOfContactName);
            _item.setContactName(_tmpContactName);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            _item.setEmail(_tmpEmail);
            final String _tmpPhoneNumber;
            _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
            _item.setPhoneNumber(_tmpPhoneNumber);
            final String _tmpAdvertiseLogo;
            _tmpAdvertiseLogo = _cursor.getString(_cursorIndexOfAdvertiseLogo);
            _item.setAdvertiseLogo(_tmpAdvertiseLogo);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            _item.setType(_tmpType);
            final int _tmpTypeId;
            _tmpTypeId = _cursor.getInt(_cursorIndexOfTypeId);
            _item.setTypeId(_tmpTypeId);
            final String _tmpCompanyName;
            _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
            _item.setCompanyName(_tmpCompanyName);
            final boolean _tmpCompanyStatus;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfCompanyStatus);
            _tmpCompanyStatus = _tmp_1 != 0;
            _item.setCompanyStatus(_tmpCompanyStatus);
            final String _tmpSubConferenceName;
            _tmpSubConferenceName = _cursor.getString(_cursorIndexOfSubConferenceName);
            _item.setSubConferenceName(_tmpSubConferenceName);
            final String _tmpBoothNumber;
            _tmpBoothNumber = _cursor.getString(_cursorIndexOfBoothNumber);
            _item.setBoothNumber(_tmpBoothNumber);
            final String _tmpViewMap;
            _tmpViewMap = _cursor.getString(_cursorIndexOfViewMap);
            _item.setViewMap(_tmpViewMap);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public int getSponsorsCount(int conferenceID) {
    // Runs synchronously on the calling thread and returns a plain int, not LiveData;
    // COUNT(sponsorId) counts only rows whose sponsorId is not NULL.
    final String _sql = "SELECT COUNT(sponsorId) FROM SponsorsTable where ConferenceID=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, conferenceID);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // COUNT always yields one row, so the zero fallback only covers an empty cursor.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      // Unlike the LiveData reads, the statement is released right after its single use, since it
      // is never rerun.
      _statement.release();
    }
  }

  @Override
  public int getSponsorsCount(int conferenceID, String subConfId) {
    // Same count with the extra medTourismId match; a null subConfId gives 0 because NULL never
    // compares equal.
    final String _sql = "SELECT COUNT(sponsorId) FROM SponsorsTable where ConferenceID=? AND medTourismId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, conferenceID);
    _argIndex = 2;
    if (subConfId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subConfId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
