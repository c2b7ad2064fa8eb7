/*
 * Declares Room access to attendee rows: a delete scoped to one conference, several reads that run
 * SQL built by the caller, and one fixed query for image URLs. Because observedEntities names
 * AttendeesRT, the two LiveData reads run again and emit new results when Room sees that table
 * change; the List reads run once per call.
 */
package com.alrira.Room.Daos;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.RawQuery;
import androidx.sqlite.db.SupportSQLiteQuery;

import com.alrira.Room.Tables.AttendeesRT;

import java.util.List;

@Dao
public interface AttendeesDao extends BaseInsertDao<List<AttendeesRT>> {
    @Query("DELETE FROM ATTENDEES_TABLE where CONFERENCE_ID=:confId")
    void deleteAttendeesTable(String confId);

    @RawQuery(observedEntities = AttendeesRT.class)
    List<AttendeesRT> getAttendees(SupportSQLiteQuery sql);

    @RawQuery(observedEntities = AttendeesRT.class)
    LiveData<List<AttendeesRT>> getAllAttendees(SupportSQLiteQuery sql);

    @RawQuery(observedEntities = AttendeesRT.class)
    List<AttendeesRT> getAllAttendeesGroupby(SupportSQLiteQuery sql);

    @RawQuery(observedEntities = AttendeesRT.class)
    List<AttendeesRT> getSpeakersBySessionId(SupportSQLiteQuery sql);

    @RawQuery(observedEntities = AttendeesRT.class)
    LiveData<List<AttendeesRT>> getSpeakersBySessionsearch(SupportSQLiteQuery sql);

    /**
     * Returns one KEY_IMAGE per row whose name contains one of the listed titles. The Dr pattern
     * has no trailing space, and SQLite's LIKE ignores ASCII case, so any name that contains those
     * two letters also matches.
     */
    @Query("select KEY_IMAGE from AttendeesRT where (ATTENDEESNAME LIKE '%Mr %' OR ATTENDEESNAME LIKE '%Ms %' OR ATTENDEESNAME LIKE '%Mrs %' OR ATTENDEESNAME LIKE '%Dr%') and CONFERENCE_ID=:confId")
    List<String> getAllimageUrls(String confId);
}
