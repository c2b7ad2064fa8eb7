/*
 * Holds the exhibitor repository in an `AndroidViewModel`, so its LiveData and current query
 * survive configuration changes. Every call is forwarded to the repository unchanged.
 */
package com.renveLia.Exhibitors;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.alrira.Room.Tables.ExhibitorRT;

import java.util.List;

public class ExhibhitorsViewModel extends AndroidViewModel {
    Application application;
    ExhibhitorsOfflineRepository exhibhitorsOfflineRepository;
    public ExhibhitorsViewModel(@NonNull Application application) {
        super(application);
        this.application=application;
        // The repository is given the Application context, which outlives any single Activity.
        exhibhitorsOfflineRepository=new ExhibhitorsOfflineRepository(application);
    }

    /**
     * Returns the repository's single mediator, so observers keep receiving data after `loadData`
     * or `loadSearchValues` swaps the query.
     */
    public MutableLiveData<List<ExhibitorRT>> getExhibitosData() {
        return exhibhitorsOfflineRepository.getExhibitorMutableData();
    }

    public void loadSearchValues(String key) {
        exhibhitorsOfflineRepository.loadSearchValues(key);
    }

    public void loadData() {
        exhibhitorsOfflineRepository.loadData();
    }

    public int filterwithKey(String key) {
        return exhibhitorsOfflineRepository.filterwithKey(key);
    }
}
