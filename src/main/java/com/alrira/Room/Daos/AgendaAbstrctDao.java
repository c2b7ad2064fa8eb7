/*
 * Room access to AGENDAABSTRCT_TABLE: a per-conference delete, with batch insert inherited from
 * BaseInsertDao.
 */
package com.alrira.Room.Daos;

import androidx.room.Dao;
import androidx.room.Query;

import com.alrira.Room.Tables.AgendaAbstratsRT;

import java.util.List;

@Dao
public interface AgendaAbstrctDao extends BaseInsertDao<List<AgendaAbstratsRT>>{
    @Query("DELETE FROM AGENDAABSTRCT_TABLE where CONFERENCE_ID=:conferenceId")
    void deleteAgendaAbstractsTable(String conferenceId);
}
