/*
 * Declares the Room data access contract for agenda sponsor rows. It offers a delete scoped to one
 * conference id and two reads whose SQL the caller builds, and it inherits bulk insert from
 * BaseInsertDao.
 */
package com.alrira.Room.Daos;

import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.RawQuery;
import androidx.sqlite.db.SimpleSQLiteQuery;

import com.alrira.Room.Tables.AgendaSponcerRT;

import java.util.List;

@Dao
public interface AgnedaSponcerDao extends BaseInsertDao<List<AgendaSponcerRT>> {

    @Query("DELETE FROM AGENDA_SPONCER_TABLE where CONFERENCE_ID=:confId")
    void deleteAgendaSponcerTable(String confId);

    @RawQuery(observedEntities = AgendaSponcerRT.class)
    List<AgendaSponcerRT> getAllAgendaSponcers(SimpleSQLiteQuery sql);

    @RawQuery(observedEntities = AgendaSponcerRT.class)
    List<AgendaSponcerRT> getAgendaSponsors(SimpleSQLiteQuery sql);

}
