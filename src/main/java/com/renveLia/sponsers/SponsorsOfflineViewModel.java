/*
 * Holds a SponsorsOfflineRepository built from the Application and passes its sponsors LiveData to
 * the activity. Because it is an AndroidViewModel, the activity gets the same instance across
 * configuration changes.
 */
package com.renveLia.sponsers;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.alrira.Room.Tables.SponsorsRT;

import java.util.List;

public class SponsorsOfflineViewModel extends AndroidViewModel {

    Application application;
    SponsorsOfflineRepository sponsorsOfflineRepository;
    public SponsorsOfflineViewModel(@NonNull Application application) {
        super(application);
        this.application = application;
        sponsorsOfflineRepository = new SponsorsOfflineRepository(application);
    }

    /**
     * Each call asks the repository for a fresh LiveData; the activity calls this once, from
     * listenData.
     */
    public LiveData<List<SponsorsRT>> getSposorsData(){
        return sponsorsOfflineRepository.loadData();
    }

}
