/*
 * Declares the reads and the delete for AGENDA_PRESENTATIONS_TABLE on top of the list insert from
 * BaseInsertDao: a fixed full-table select, an observable query built by the caller, and removal
 * of one conference's rows.
 */
package com.alrira.Room.Daos;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.RawQuery;
import androidx.sqlite.db.SupportSQLiteQuery;

import com.alrira.Room.Tables.AgendaPresentationsRT;

import java.util.List;

@Dao
public interface AgendaPresentationsDao extends BaseInsertDao<List<AgendaPresentationsRT>> {

    @Query("SELECT * FROM AGENDA_PRESENTATIONS_TABLE ")
    List<AgendaPresentationsRT> getAllAgendaPresentations();

    @RawQuery()

    LiveData<List<AgendaPresentationsRT>> getPresentationsBySessionId(SupportSQLiteQuery optionsQuery);

    @Query("DELETE FROM AGENDA_PRESENTATIONS_TABLE where CONFERENCE_ID=:CONF_ID")
    void deleteAgendaPresentationsTable(String CONF_ID);
}
