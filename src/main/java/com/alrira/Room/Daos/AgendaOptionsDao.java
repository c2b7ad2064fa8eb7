/*
 * Room access to AGENDA_OPTIONS_TABLE: a per-conference delete, an observed LiveData read and a
 * one-shot List read, both reads driven by raw queries, plus inherited batch insert.
 */
package com.alrira.Room.Daos;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.RawQuery;
import androidx.sqlite.db.SupportSQLiteQuery;

import com.alrira.Room.Tables.AgendaOptionsRT;

import java.util.List;

@Dao
public interface AgendaOptionsDao extends BaseInsertDao<List<AgendaOptionsRT>> {

    @Query("DELETE FROM AGENDA_OPTIONS_TABLE where CONFERENCE_ID=:confernceId")
    void deleteAgendaOptionTable(String confernceId);

    @RawQuery(observedEntities = {AgendaOptionsRT.class})
    LiveData<List<AgendaOptionsRT>> getAllAgendaOptionsRts(SupportSQLiteQuery query);

    /**
     * Runs once and returns a plain list that does not update later.
     */
    @RawQuery(observedEntities = {AgendaOptionsRT.class})
    List<AgendaOptionsRT> getAllAgendaOptions(SupportSQLiteQuery query);
}
