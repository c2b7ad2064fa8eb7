/*
 * Declares Room access to ABSTRACT_TABLE: a per-conference delete and two raw-query reads returned
 * as LiveData, which re-run when that table changes. Batch insert comes from BaseInsertDao.
 */
package com.alrira.Room.Daos;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.RawQuery;
import androidx.sqlite.db.SupportSQLiteQuery;

import com.alrira.Room.Tables.AbstractInfoRT;

import java.util.List;

@Dao
public interface AbstractInfoDao extends BaseInsertDao<List<AbstractInfoRT>>{
    /**
     * Only rows whose CONFERENCE_ID equals the argument are removed; other conferences' rows stay.
     */
    @Query("DELETE FROM ABSTRACT_TABLE where CONFERENCE_ID=:conferenceId")
   void deleteAbstractsTable(String conferenceId);
    @RawQuery(observedEntities = AbstractInfoRT.class)
    LiveData<List<AbstractInfoRT>> getAllAbstrcts(SupportSQLiteQuery supportSQLiteQuery);

    @RawQuery(observedEntities = AbstractInfoRT.class)
    LiveData<List<AbstractInfoRT>> getSerchList(SupportSQLiteQuery supportSQLiteQuery);


}
