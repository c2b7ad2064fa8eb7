/*
 * Declares access to AGENDA_SPEAKERS_TABLE: three reads whose SQL the caller builds at run time,
 * one of which maps rows to SpeakersRT instead of AgendaSpeakersRT, and deletion of the rows with
 * a given conference id; list inserts come from BaseInsertDao.
 */
package com.alrira.Room.Daos;

import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.RawQuery;
import androidx.sqlite.db.SupportSQLiteQuery;

import com.alrira.Room.Tables.AgendaSpeakersRT;
import com.alrira.Room.Tables.SpeakersRT;

import java.util.List;

@Dao
public interface AgendaSpeakersDao extends BaseInsertDao<List<AgendaSpeakersRT>> {

    @RawQuery()
    List<AgendaSpeakersRT> getAll(SupportSQLiteQuery all);

    @RawQuery()
    List<SpeakersRT> getSpeakers(SupportSQLiteQuery speakerQuery);
    @RawQuery()
    List<AgendaSpeakersRT> getSpeakersBySessionId(SupportSQLiteQuery sessionSpeakerQuery);

    @Query("DELETE FROM AGENDA_SPEAKERS_TABLE where CONFERENCE_ID=:CONF_ID")
    void deleteAgendaSpeakersTable(String CONF_ID);
}
