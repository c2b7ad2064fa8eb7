/*
 * Holds the agenda screen's shared selection state and forwards its data queries to an
 * AgendaOfflineRepository built on the singleton agenda DAO. The fragments get it scoped to the
 * activity, so they share one instance. The view type and the selected tab value are kept as
 * LiveData, and fragments observe the tab value to know when to re-query. The by-date and by-track
 * queries read the tab value when they are called, so setSelTab must run before them.
 * Swipe-to-refresh requests pass through callSwipeToRefresh.
 */
package com.renveLia.agenda;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.alrira.Room.Repository.JRepository;
import com.alrira.Room.Tables.AgendaRT;
import com.alrira.Room.Tables.AgendaTypeRT;

import java.util.List;

public class AgendaOfflineViewModel extends AndroidViewModel {

    public boolean isAgendaHelpNotesClosed = false;

    private MutableLiveData<Boolean> callSwipeToRefresh = new MutableLiveData<>();

    public int selectedTabPosition;

    private MutableLiveData<Integer> selTypeData = new MutableLiveData<>(); //BY_TIME =0,  BY_TRACK = 1,  MYSCHEDULE = 2
    private MutableLiveData<String> selTabData = new MutableLiveData<>();  //BY_TIME = Date,  BY_TRACK = TrackId

    AgendaOfflineRepository agendaOfflineRepository;

    public AgendaOfflineViewModel(Application application) {
        super(application);


        agendaOfflineRepository = new AgendaOfflineRepository(JRepository.getInstance().getAgendaDao());
    }


    /**
     * setValue must be called on the main thread, and it notifies active observers of selTabData,
     * which re-query in ByTimeFragment and ByTrackFragment.
     */
    public void setSelTab(String selTab){
        selTabData.setValue(selTab);

    }
    public void setSelType(int selType){
        selTypeData.setValue(selType);
    }
    /**
     * The null check comes first because comparing a null Integer with an int would unbox it and
     * throw NullPointerException before any type has been set.
     */
    public boolean isInByTime(){
        return selTypeData.getValue() != null   &&   selTypeData.getValue() == Agenda_Constants.BY_TIME;
    }
    public boolean isInByTrack(){
        return selTypeData.getValue() != null   &&   selTypeData.getValue() == Agenda_Constants.BY_TRACK;
    }
    public boolean isInMySchedule(){
        return selTypeData.getValue() != null   &&   selTypeData.getValue() == Agenda_Constants.MYSCHEDULE;
    }

    public int getSelectedTabPosition() {
        return selectedTabPosition;
    }

    public void setSelectedTabPosition(int selectedTabPosition) {
        this.selectedTabPosition = selectedTabPosition;
    }

    public MutableLiveData<String> getSelTabData() {
        return selTabData;
    }

    public LiveData<Integer> getSelTypeData() {
        return selTypeData;
    }

    public LiveData<Boolean> getCallSwipeToRefresh() {
        return callSwipeToRefresh;
    }
    /**
     * Raises the refresh signal, which the fragments set to true on each pull gesture.
     */
    public void setCallSwipeToRefresh(boolean callSwipeToRefresh) {
        this.callSwipeToRefresh.setValue( callSwipeToRefresh);
    }
    public LiveData<List<String>>  loadAgendaDates() {
        return  agendaOfflineRepository.getAllAgendaDates();
    }
    public LiveData<List<String>>  loadAddedAgendaIds() {
        return  agendaOfflineRepository.getScheduledIdsData();
    }
    /**
     * Returns a plain list rather than LiveData, so the caller gets the contents once and no later
     * updates.
     */
    public List<String>  getScheduledIds() {
        return  agendaOfflineRepository.getScheduledIds();
    }
    public LiveData<List<AgendaTypeRT>>  loadAgendaTracks() {
        return  agendaOfflineRepository.getAllAgendaTracks();
    }
    /**
     * Passes the tab value as it is now, which is null if no tab was set. The returned LiveData is
     * tied to that one date, so each tab change needs a new call.
     */
    public LiveData<List<AgendaRT>> getAgendasByTime() {
        return agendaOfflineRepository.getAllAgendaByDates(selTabData.getValue());
    }
    public LiveData<List<AgendaRT>> getAgendasByTrack() {
        return agendaOfflineRepository.getAllAgendaByTrack(selTabData.getValue());
    }
    public LiveData<List<AgendaRT>> getMyscheduleList() {
        return agendaOfflineRepository.getAllMySchedule();
    }
    public List<AgendaRT> getMyscheduleListToExport() {
        return agendaOfflineRepository.getAllMyScheduleToExport();
    }

}
