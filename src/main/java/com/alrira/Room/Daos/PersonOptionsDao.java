/*
 * Declares operations on PERSON_OPTIONS_TABLE: reading rows through a caller-supplied query and
 * deleting every row of one conference. It also inherits BaseInsertDao, typed on a list of rows.
 */
package com.alrira.Room.Daos;

import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.RawQuery;
import androidx.sqlite.db.SupportSQLiteQuery;

import com.alrira.Room.Tables.PersonOptionsRT;

import java.util.List;

@Dao
public interface PersonOptionsDao extends BaseInsertDao<List<PersonOptionsRT>> {

    @RawQuery
    public List<PersonOptionsRT> getAllPersonOptionsRts(SupportSQLiteQuery RawQuery);

    @Query("DELETE FROM PERSON_OPTIONS_TABLE where CONFERENCE_ID=:ConfId")
    public void deletePersonOptionTable(String ConfId);
}
