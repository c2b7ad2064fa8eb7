/*
 * Holds the selected sub-conference id for the sponsors screen and forwards every local query and
 * server refresh to a SponsorsRepository built over SponsorsDatabase's DAO, passing the current id
 * each time.
 */
package com.alrira.sponsors;

import android.app.Activity;
import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.alrira.bo.Sponsor_BO;

import java.util.List;

public class SponsorViewModel extends AndroidViewModel {

    SponsorsRepository sponsorsRepository;
    Application application;

    /**
     * "0" is the default; SponsorsActivity treats it as no sub-conference selected when deciding
     * where back navigation goes.
     */
    private String subConfId = "0";

    public SponsorViewModel(Application application) {
        super(application);
        this.application=application;
        sponsorsRepository=new SponsorsRepository(SponsorsDatabase.getInstance(
                application).sponsorsDao());
    }

    public String getSubConfId() {
        return subConfId;
    }

    public void setSubConfId(String subConfId) {
        this.subConfId = subConfId;
    }
    public boolean isSponsorDataExists()
    {
        return sponsorsRepository.isSponsorDataExists(subConfId);
    }

    public LiveData<List<Sponsor_BO>> getSponsorsList()
    {
         return sponsorsRepository.getSponsorsFromLocalDB(subConfId);
    }
    public void getDataFromServer(Activity activity)
    {
        sponsorsRepository.getDataFromServer(activity,subConfId);
    }
}
