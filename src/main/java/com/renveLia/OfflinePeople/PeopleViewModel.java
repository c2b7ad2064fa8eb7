/*
 * Holds the selected people type and passes it with every load, search or filter request to
 * PeopleRepository, whose speaker and attendee LiveData lists the screen observes. Setting the
 * type does not reload anything, so a load call has to follow.
 */
package com.renveLia.OfflinePeople;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.alrira.Room.Tables.AttendeesRT;
import com.alrira.Room.Tables.SpeakersRT;

import java.util.List;

public class PeopleViewModel extends AndroidViewModel {
    Application application;
    PeopleRepository peopleRepository;
    /**
     * Defaults to "speaker" until setSelPeopleType is called.
     */
    private String selPeopleType="speaker";

    public PeopleViewModel(Application application) {
        super(application);
        this.application = application;
        peopleRepository = new PeopleRepository(application);
    }

    public MutableLiveData<List<SpeakersRT>> getPeopleData() {
       return peopleRepository.getPeoplesLiveData();
    }

    public MutableLiveData<List<AttendeesRT>> getAttendeeData() {
        return peopleRepository.getAttendeesLiveData();
    }

    public void loadData(){
        peopleRepository.loadData(selPeopleType );
    }

    public void loadSearchFilterData(String trim){
        peopleRepository.loadSearchFilterData(trim,selPeopleType );
    }

    /**
     * Returns the repository's int result unchanged.
     */
    public int filterWithOrgAndKey(String queryText){
      return peopleRepository.filterWithOrgAndKey(queryText,selPeopleType );
    }

    public String getSelPeopleType() {
        return selPeopleType;
    }

    public void setSelPeopleType(String selPeopleType) {
        this.selPeopleType = selPeopleType;
    }
}
