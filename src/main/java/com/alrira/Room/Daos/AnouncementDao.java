/*
 * Declares Room access to announcement rows: bulk insert inherited from BaseInsertDao, a delete
 * limited to one conference id, and one read that runs SQL built by the caller.
 */
package com.alrira.Room.Daos;

import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.RawQuery;
import androidx.sqlite.db.SupportSQLiteQuery;

import com.alrira.Room.Tables.AnouncementRT;

import java.util.List;

@Dao
public interface AnouncementDao extends BaseInsertDao<List<AnouncementRT>> {

    @Query("DELETE FROM ANOUNCEMENT_TABLE where CONFERENCE_ID=:confId")
    void deleteAnouncementsTable(String confId);

   @RawQuery(observedEntities = AnouncementRT.class)
   List<AnouncementRT> getAllAnouncements(SupportSQLiteQuery query);
}
