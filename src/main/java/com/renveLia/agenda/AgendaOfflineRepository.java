/*
 * Runs Room queries for the offline agenda screen: each method builds a SimpleSQLiteQuery from
 * RoomQueryConstan and runs it on the agenda DAO passed in or on DAOs from the JRepository
 * singleton. Methods that return LiveData deliver results to observers as the data changes, while
 * getScheduledIds and getAllMyScheduleToExport return lists directly.
 */
package com.renveLia.agenda;

import androidx.lifecycle.LiveData;
import androidx.sqlite.db.SimpleSQLiteQuery;

import com.alrira.Room.Daos.AgendaDao;
import com.alrira.Room.Repository.JRepository;
import com.alrira.Room.RoomConstants.RoomQueryConstan;
import com.alrira.Room.Tables.AgendaRT;
import com.alrira.Room.Tables.AgendaTypeRT;
import com.alrira.model.SelectedEventModel;

import java.util.List;

public class AgendaOfflineRepository {
    AgendaDao agendaDao;

    public AgendaOfflineRepository(AgendaDao agendaDao) {
        this.agendaDao = agendaDao;
    }
    public LiveData<List<String>> getAllAgendaDates() {
        return agendaDao.getAllDateData(new SimpleSQLiteQuery(RoomQueryConstan.getAllDates()));
    }
    public LiveData<List<AgendaTypeRT>> getAllAgendaTracks() {
        return JRepository.getInstance().getAgendaTypeDao().getAllDistrintTracksData(new SimpleSQLiteQuery(RoomQueryConstan.getAllTracks()));
    }
    /**
     * The value All, in any case, selects every agenda; any other value is passed on as a date
     * filter.
     */
    public LiveData<List<AgendaRT>> getAllAgendaByDates(String date) {
        if(date.equalsIgnoreCase("All"))
            return agendaDao.getAllAgendas(new SimpleSQLiteQuery(RoomQueryConstan.getAllAgendas()));
        else
            return agendaDao.getAllAgendasByDate(new SimpleSQLiteQuery(RoomQueryConstan.getAllAgendasByDate(date)));
    }
    public LiveData<List<AgendaRT>> getAllAgendaByTrack(String track) {
            return agendaDao.getAllTracksFilter(new SimpleSQLiteQuery(RoomQueryConstan.getAllTracks(track)));
    }
    public LiveData<List<String>> getScheduledIdsData(){
        return JRepository.getInstance().getMySchedulesDao().getScheduledIdsData(SelectedEventModel.getConfId());
    }
    public List<String> getScheduledIds(){
        return JRepository.getInstance().getMySchedulesDao().getAllKEY_MY_SESSIONID(new SimpleSQLiteQuery(RoomQueryConstan.getallkey_my_sessionid()));
    }
    public LiveData<List<AgendaRT>> getAllMySchedule() {
        return agendaDao.getAllMySessionsData(new SimpleSQLiteQuery(RoomQueryConstan.getAllmySessions()));
    }
    /**
     * Runs the same query as getAllMySchedule but returns the rows directly instead of through
     * LiveData, for a one-off export.
     */
    public List<AgendaRT> getAllMyScheduleToExport() {
        return agendaDao.getAllMySessions(new SimpleSQLiteQuery(RoomQueryConstan.getAllmySessions()));
    }
}
