/*
 * Declares MYSCHEDULE_TABLE access for saved session ids. Single and list inserts are inherited,
 * the id list of one conference is observed through LiveData, and rows can be cleared per
 * conference or per session id.
 */
package com.alrira.Room.Daos;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.RawQuery;
import androidx.sqlite.db.SupportSQLiteQuery;

import com.alrira.Room.Tables.MyScheduleRT;

import java.util.List;

@Dao
public interface MyScheduleDao extends BaseinsertSingleObj<MyScheduleRT>,BaseInsertDao<List<MyScheduleRT>> {

    /**
     * The LiveData runs the query again whenever MYSCHEDULE_TABLE changes.
     */
    @Query("SELECT KEY_MY_SESSIONID FROM MYSCHEDULE_TABLE WHERE MYSCHEDULE_TABLE.CONFERENCE_ID= :conferenceid")
    LiveData<List<String>> getScheduledIdsData(String  conferenceid) ;


    @Query("DELETE FROM MYSCHEDULE_TABLE where CONFERENCE_ID=:conference_id")
    public void deleteMyScheduleTable(String conference_id);

    @Query("DELETE FROM MYSCHEDULE_TABLE WHERE KEY_MY_SESSIONID = :key_id")
    public void removeMyschedule(String key_id);

    /**
     * The caller's SQL must put the session id in its first column, because only that column is
     * read.
     */
    @RawQuery
    List<String> getAllKEY_MY_SESSIONID(SupportSQLiteQuery supportSQLiteQuery);
}
