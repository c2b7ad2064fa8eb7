/*
 * Declares Room data access for AGENDA_TYPE_TABLE: the list insert inherited from BaseInsertDao,
 * deletion by conference id, a fixed select of every row, and caller-built raw queries, one
 * returned as LiveData observing AgendaTypeRT.
 */
package com.alrira.Room.Daos;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.RawQuery;
import androidx.sqlite.db.SupportSQLiteQuery;

import com.alrira.Room.Tables.AgendaTypeRT;

import java.util.List;

@Dao
public interface AgendaTypeDao extends BaseInsertDao<List<AgendaTypeRT>> {

    @Query("DELETE FROM AGENDA_TYPE_TABLE where CONFERENCE_ID=:conbfid")
    void deleteAgendaTypesTable(String conbfid);

    @Query("SELECT * FROM AGENDA_TYPE_TABLE ")
    List<AgendaTypeRT> getAllAgendaTypes();

    @RawQuery
    List<AgendaTypeRT> getAllTracks(SupportSQLiteQuery query);

    @RawQuery
    List<AgendaTypeRT> getAllDistrintTracks(SupportSQLiteQuery query);

    @RawQuery(observedEntities = AgendaTypeRT.class)
    LiveData<List<AgendaTypeRT>> getAllDistrintTracksData(SupportSQLiteQuery query);
}
