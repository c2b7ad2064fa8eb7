/*
 * Feeds exhibitor lists from Room into one long-lived `MediatorLiveData` that the UI observes.
 * Each load call replaces the current Room query source with a new one, so only the latest query
 * pushes values. `filterwithKey` searches the current source's latest list for a name prefix.
 */
package com.renveLia.Exhibitors;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.sqlite.db.SimpleSQLiteQuery;

import com.alrira.Room.Repository.JRepository;
import com.alrira.Room.RoomConstants.RoomQueryConstan;
import com.alrira.Room.Tables.ExhibitorRT;

import java.util.List;

public class ExhibhitorsOfflineRepository {

    Context context;
    /**
     * The same mediator instance is returned on every call, so observers attach once and survive
     * source swaps.
     */
    private MediatorLiveData<List<ExhibitorRT>> mediatorLiveData=new MediatorLiveData<>();

    LiveData<List<ExhibitorRT>> list;

    public ExhibhitorsOfflineRepository(Context context) {
        this.context = context;

    }


    public void loadData()
    {
        // Dropping the previous source stops an older query from overwriting the newer result.
        if (list!=null)
            mediatorLiveData.removeSource(list);
        list=JRepository.getInstance().getExhibitorsDao().getAllExhibitors(new SimpleSQLiteQuery(RoomQueryConstan.getallexhibitors()));
        mediatorLiveData.addSource(list,exhibitorRTS -> mediatorLiveData.setValue(exhibitorRTS));
    }


    public void loadSearchValues(String search) {
        if (list!=null)
            mediatorLiveData.removeSource(list);
        // The search text is turned into SQL by `RoomQueryConstan`, and the results replace the
        // full list as the single source.
        list=JRepository.getInstance().getExhibitorsDao().getExhibitorsBySessionsearch(new SimpleSQLiteQuery(RoomQueryConstan.getExhibitorsBySessionsearch(search)));
        mediatorLiveData.addSource(list,exhibitorRTS -> mediatorLiveData.setValue(exhibitorRTS));

    }

    public MutableLiveData<List<ExhibitorRT>> getExhibitorMutableData() {
        return mediatorLiveData;
    }


    /**
     * Returns the index of the first company whose name starts with the key, ignoring case, or -1
     * if no list has loaded yet or nothing matches. For example, the key "ab" against ["Zeta",
     * "Abc Corp"] returns 1.
     */
    public int filterwithKey(String key) {

        if (list == null || list.getValue() == null)
            return -1;
        List<ExhibitorRT> alist = list.getValue();
        for (int i = 0; i < alist.size(); i++) {
            String name = alist.get(i).KEY_COMPANYNAME;
            if (name.toLowerCase().startsWith(key.toLowerCase()) ) {
                return i;
            }
        }
        return -1;
    }

}
