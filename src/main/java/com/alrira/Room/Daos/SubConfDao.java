/*
 * Declares the Room contract for sub-conference rows: caller-built raw reads, a single-row lookup,
 * and a delete by conference.
 */
package com.alrira.Room.Daos;

import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.RawQuery;
import androidx.sqlite.db.SupportSQLiteQuery;

import com.alrira.Room.Tables.SubConfBoRT;

import java.util.List;

/**
 * Queries and deletes for SUB_CONF_TABLE. Insertion comes from BaseInsertDao.
 */
@Dao
public interface SubConfDao extends BaseInsertDao<List<SubConfBoRT>> {

    /**
     * The caller passes the complete SQL with its bindings; observedEntities tells Room which
     * table the query reads.
     */
    @RawQuery(observedEntities = SubConfBoRT.class)
    List<SubConfBoRT> getAllSubconfrs(SupportSQLiteQuery supportSQLiteQuery);

    @RawQuery(observedEntities = SubConfBoRT.class)
    List<SubConfBoRT> getSubConfListByType(SupportSQLiteQuery query);

    @Query("SELECT * FROM SUB_CONF_TABLE where SUBCONFID=:medTourismId")
    SubConfBoRT getSubConfById(String medTourismId);

    /**
     * Removes every sub-conference row of one conference.
     */
    @Query("DELETE FROM SUB_CONF_TABLE where CONFERENCE_ID=:conferenceId")
    void deleteSubconfTable(String conferenceId);
}
