/*
 * Wraps the Room sponsors query: loadData asks the DAO from JRepository for LiveData of all
 * sponsor rows, using SQL built by RoomQueryConstan.getallsponsers_subcheck().
 */
package com.renveLia.sponsers;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.sqlite.db.SimpleSQLiteQuery;

import com.alrira.Room.Repository.JRepository;
import com.alrira.Room.RoomConstants.RoomQueryConstan;
import com.alrira.Room.Tables.SponsorsRT;

import java.util.List;

public class SponsorsOfflineRepository {

    Context context;

    public SponsorsOfflineRepository(Context context) {
        this.context = context;
    }

    /**
     * Each call builds a new query and returns a new LiveData.
     */
    public LiveData<List<SponsorsRT>> loadData(){
        return JRepository.getInstance().getSponcersDao().
                getAllSponcerss(new SimpleSQLiteQuery(RoomQueryConstan.getallsponsers_subcheck()));
    }

}
