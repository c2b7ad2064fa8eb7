/*
 * Declares the reads, the count and the delete for AGENDA_TABLE. Most reads take a caller-built
 * raw query. Reads returning LiveData re-run when any table listed in observedEntities changes,
 * while reads returning a List run once on the calling thread. Batch insert comes from
 * BaseInsertDao.
 */
package com.alrira.Room.Daos;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.RawQuery;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteQuery;

import com.alrira.Room.Tables.AbstractInfoRT;
import com.alrira.Room.Tables.AgendaOptionsRT;
import com.alrira.Room.Tables.AgendaRT;
import com.alrira.Room.Tables.FavouriteRT;
import com.alrira.Room.Tables.SponsorsRT;

import java.util.List;

@Dao
public interface AgendaDao extends BaseInsertDao<List<AgendaRT>>{
    @RawQuery(observedEntities = AgendaRT.class)
    List<AgendaRT> getAllAgendaSpeakers(SupportSQLiteQuery supportSQLiteQuery);
    /**
     * Results are read as one String per row, so the query should select a single column, such as
     * a date.
     */
    @RawQuery(observedEntities = AgendaRT.class)
    List<String> getAllDates(SupportSQLiteQuery supportSQLiteQuery);
    @RawQuery(observedEntities = AgendaRT.class)
    LiveData<List<AgendaRT>> getAllTracks(SupportSQLiteQuery supportSQLiteQuery);
    @RawQuery(observedEntities = AbstractInfoRT.class)
    LiveData<List<AbstractInfoRT>> getabstracts(SupportSQLiteQuery supportSQLiteQuery);
    @RawQuery(observedEntities = SponsorsRT.class)
    List<SponsorsRT> getSponcers(SupportSQLiteQuery supportSQLiteQuery);
    @RawQuery(observedEntities = AgendaRT.class)
    LiveData<List<AgendaRT>> getAllTracksFilter(SupportSQLiteQuery supportSQLiteQuery);

    @RawQuery(observedEntities = AgendaRT.class)
    LiveData<List<String>> getAllDateData(SupportSQLiteQuery supportSQLiteQuery);

    /**
     * Takes the concrete SimpleSQLiteQuery rather than the SupportSQLiteQuery interface, so
     * callers must pass that class. Rows are read as AgendaRT.
     */
    @RawQuery(observedEntities = AgendaOptionsRT.class)
    List<AgendaRT> getMasterIdAgenda(SimpleSQLiteQuery supportSQLiteQuery);

    @RawQuery(observedEntities = AgendaRT.class)
    List<String> getAllMAINDates(SupportSQLiteQuery supportSQLiteQuery);
    @Query("DELETE FROM AGENDA_TABLE where CONFERENCE_ID=:conferenceId")
    void deleteAgendaTable(String conferenceId);
    @RawQuery(observedEntities = {AgendaRT.class})
    LiveData<List<AgendaRT>> getAllAgendas(SupportSQLiteQuery query);

    @RawQuery(observedEntities = {AgendaRT.class})
    LiveData<List<AgendaRT>> getAllMySessionsData(SupportSQLiteQuery query);
    @RawQuery(observedEntities = {AgendaRT.class})
    List<AgendaRT> getAllsessions(SupportSQLiteQuery query);

    /**
     * The LiveData re-runs on changes to either the AgendaRT or the AbstractInfoRT table, so the
     * query may join both.
     */
    @RawQuery(observedEntities = {AgendaRT.class, AbstractInfoRT.class})
    LiveData<List<AgendaRT>> getAllAgendasByDate(SupportSQLiteQuery query);

    @RawQuery(observedEntities = {AgendaRT.class, AbstractInfoRT.class, FavouriteRT.class, AgendaOptionsRT.class})
    List<AgendaRT> getAllMySessions(SupportSQLiteQuery query);

   /**
    * Counts the rows for one conference; a null id gives 0, since a comparison with NULL is never
    * true.
    */
   @Query("select count(*) from AGENDA_TABLE WHERE CONFERENCE_ID=:confernceId")
    int getAgendaSize(String confernceId);
}
