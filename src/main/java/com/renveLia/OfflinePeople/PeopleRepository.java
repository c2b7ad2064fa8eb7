/*
 * Loads speaker or faculty attendee lists from Room through raw SQL queries and republishes them
 * on two long-lived MediatorLiveData objects that the screen observes. Each load or search call
 * gets a fresh query LiveData and adds it as a source. On the first emission it removes that
 * source and copies the value, so each call delivers one snapshot rather than a live feed. The
 * last query LiveData is kept so filterWithOrgAndKey can scan its current value for an index
 * letter.
 */
package com.renveLia.OfflinePeople;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.sqlite.db.SimpleSQLiteQuery;

import com.alrira.Room.Repository.JRepository;
import com.alrira.Room.RoomConstants.RoomQueryConstan;
import com.alrira.Room.Tables.AttendeesRT;
import com.alrira.Room.Tables.SpeakersRT;

import java.util.List;

public class PeopleRepository {
    /**
     * These mediators live as long as the repository, so observers stay attached across reloads
     * while the sources come and go.
     */
    MediatorLiveData<List<SpeakersRT>> mediatorLiveData = new MediatorLiveData<>();
    MediatorLiveData<List<AttendeesRT>> attendeeMediatorLiveData = new MediatorLiveData<>();

    /**
     * These hold the most recent query of each kind, from a search or a full load;
     * filterWithOrgAndKey reads their values.
     */
    LiveData<List<SpeakersRT>> peoplesSearchList;
    LiveData<List<AttendeesRT>> attendeesSearchList;
    Application application;

    public PeopleRepository(Application application){
        this.application = application;
    }

    public void loadSearchFilterData(String searchKey, String peoplesType){
        // "Faculty" in any case queries attendees; every other type queries speakers.
        if(peoplesType.equalsIgnoreCase("Faculty")) {
            attendeesSearchList = JRepository.getInstance().getAttendeesDao().getSpeakersBySessionsearch(new SimpleSQLiteQuery(RoomQueryConstan.getAttenddesySessionsearch(searchKey)));
            final LiveData<List<AttendeesRT>> searchSource = attendeesSearchList;
            attendeeMediatorLiveData.addSource(searchSource, new Observer<List<AttendeesRT>>() {
                @Override
                public void onChanged(List<AttendeesRT> attendeesRTS) {
                    // The source is removed after its first emission, so later database changes
                    // reach the screen only on the next call. Unlike loadData, this path forwards
                    // a null value too.
                    attendeeMediatorLiveData.removeSource(searchSource);
                    attendeeMediatorLiveData.setValue(attendeesRTS);
                }
            });

        } else {
            peoplesSearchList = JRepository.getInstance().getSpeakersDao().getSpeakersBySessionsearch(new SimpleSQLiteQuery(RoomQueryConstan.getSpeakersBySessionsearch(searchKey)));
            final LiveData<List<SpeakersRT>> searchSource = peoplesSearchList;
            mediatorLiveData.addSource(searchSource, new Observer<List<SpeakersRT>>() {
                @Override
                public void onChanged(List<SpeakersRT> peoplesRTS) {
                    mediatorLiveData.removeSource(searchSource);
                    mediatorLiveData.setValue(peoplesRTS);
                }
            });
        }
    }

    public void loadData(String peopleType){
        if(peopleType.equalsIgnoreCase("Faculty")) {

            attendeesSearchList = JRepository.getInstance().getAttendeesDao().getAllAttendees(new SimpleSQLiteQuery(RoomQueryConstan.getallattendees()));
            final LiveData<List<AttendeesRT>> allSource = attendeesSearchList;
            attendeeMediatorLiveData.addSource(allSource, new Observer<List<AttendeesRT>>() {
                @Override
                public void onChanged(List<AttendeesRT> attendeesRTS) {
                    // A null emission is skipped, so the source stays attached until a real list
                    // arrives.
                    if (attendeesRTS != null) {
                        attendeeMediatorLiveData.removeSource(allSource);
                        attendeeMediatorLiveData.setValue(attendeesRTS);
                    }
                }
            });

        } else {
            peoplesSearchList = JRepository.getInstance().getSpeakersDao().getAllSpeakers(new SimpleSQLiteQuery(RoomQueryConstan.getallspeakers()));
            final LiveData<List<SpeakersRT>> allSource = peoplesSearchList;
            mediatorLiveData.addSource(allSource, new Observer<List<SpeakersRT>>() {
                @Override
                public void onChanged(List<SpeakersRT> peoplesRTS) {
                    if (peoplesRTS != null) {
                        mediatorLiveData.removeSource(allSource);
                        mediatorLiveData.setValue(peoplesRTS);
                    }
                }
            });
        }
    }

    /**
     * Returns the speaker mediator, typed as MutableLiveData.
     */
    public MutableLiveData<List<SpeakersRT>> getPeoplesLiveData() {
        return mediatorLiveData;
    }

    public MutableLiveData<List<AttendeesRT>> getAttendeesLiveData() {
        return attendeeMediatorLiveData;
    }

    /**
     * Scans the latest list in order and returns the index of the first KEY_NAME that starts with
     * the letter, ignoring case. For example, "b" over "Adams", "brown", "Baker" returns 1.
     */
    public int filterWithOrgAndKey(String alphabet, String peopleType) {
        if(peopleType.equalsIgnoreCase("Faculty")){
            for(int i=0; i< attendeesSearchList.getValue().size(); i++){
                if(attendeesSearchList.getValue().get(i).getKEY_NAME().toLowerCase().startsWith(alphabet.toLowerCase())){
                    return i;
                }
            }
        } else {
            for(int i=0; i< peoplesSearchList.getValue().size(); i++){
                if(peoplesSearchList.getValue().get(i).getKEY_NAME().toLowerCase().startsWith(alphabet.toLowerCase())){
                    return i;
                }
            }
        }
        // When nothing matches, 0 is returned, so the caller scrolls to the top.
        return 0;
    }
}
