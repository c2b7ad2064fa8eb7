/*
 * Serves sponsor lists for the selected conference from the local Room table and refreshes them
 * from the REST service. A subConfId that is null, empty or "0" (any case) means the whole
 * conference; any other value narrows reads, counts and deletes to that sub-conference.
 * getDataFromServer replaces the matching local rows with the server's list and then records a
 * refresh time, so LiveData from getSponsorsFromLocalDB reflects the new rows after the table
 * changes.
 */
package com.alrira.sponsors;

import android.content.Context;

import androidx.lifecycle.LiveData;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alrira.Room.Daos.SponsorsDao;
import com.alrira.bo.Sponsor_BO;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.SelectedEventModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.TimeStampUpdates;
import com.alrira.utils.Utils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SponsorsRepository {
    private SponsorsDao sponsorsDao;

    public SponsorsRepository(SponsorsDao sponsorsDao) {
        this.sponsorsDao = sponsorsDao;
    }

    /**
     * Returns LiveData, so a caller observing it picks up later inserts from getDataFromServer
     * without querying again.
     */
    public LiveData<List<Sponsor_BO>> getSponsorsFromLocalDB(String subConfId) {
        if (subConfId != null && subConfId.length() > 0 && !subConfId.equalsIgnoreCase("0"))
            return sponsorsDao.getAllSponsors(SelectedEventModel.getIntConfId(), subConfId);
        else
            return sponsorsDao.getAllSponsors(SelectedEventModel.getIntConfId());
    }

    /**
     * The count runs synchronously on the calling thread; true once at least one row matches the
     * scope.
     */
    public boolean isSponsorDataExists(String subConfId) {
        boolean status;
        if (subConfId != null && subConfId.length() > 0 && !subConfId.equalsIgnoreCase("0"))
            status = sponsorsDao.getSponsorsCount(SelectedEventModel.getIntConfId(), subConfId) > 0;
        else
            status = sponsorsDao.getSponsorsCount(SelectedEventModel.getIntConfId()) > 0;

        return status;
    }

    public void getDataFromServer(Context sponsorsActivity, String subConfId) {
        Utils.showProgessBar(sponsorsActivity, true);
        // The request takes the conference id from the logged-in user values while local deletes
        // use SelectedEventModel's id; subConfId is concatenated as given, so null is sent as the
        // text "null".
        RESTServiceCall.callGETMethod(sponsorsActivity, "Sponsor/GetAllSposors" +
                        "?conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId()
                        + "&subConferenceId=" + subConfId
                , null,
                new AsyncJsonDoneListener() {
                    @Override
                    public void resultJson(String error, JSONObject jsonObject) {
                        try {
                            // The progress bar is hidden before any branch, so it also closes on
                            // errors and empty responses.
                            Utils.showProgessBar(sponsorsActivity, false);
                            // A non-blank error string takes priority; otherwise the payload needs
                            // ResultData.Data, and a missing Sponsors array leaves local rows
                            // untouched.
                            if (error != null && error.trim().length() > 0) {
                                Utils.showAlertDialog(sponsorsActivity, error);
                            } else if (jsonObject != null && jsonObject.optJSONObject("ResultData") != null && jsonObject.optJSONObject("ResultData").optJSONObject("Data") != null) {
                                JSONArray jsonArray = jsonObject.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Sponsors");
                                Type type = new TypeToken<ArrayList<Sponsor_BO>>() {
                                }.getType();

                                // The TypeToken carries the generic list type so Gson builds
                                // Sponsor_BO elements rather than plain maps.
                                List<Sponsor_BO> sponsors = jsonArray != null ? new Gson().fromJson(String.valueOf(jsonArray), type) : null;
                                if (sponsors != null) {
                                    // Rows for the same scope are deleted before the insert, so
                                    // sponsors dropped on the server disappear locally; an empty
                                    // array clears that scope entirely.
                                    if (subConfId != null && subConfId.length() > 0 && !subConfId.equalsIgnoreCase("0"))
                                        sponsorsDao.deleteAllSponsorsByConfIdAndSubConfId(SelectedEventModel.getIntConfId(), subConfId);
                                    else
                                        sponsorsDao.deleteAllSponsorsByConfId(SelectedEventModel.getIntConfId());

                                    sponsorsDao.insertAllSponsors(sponsors);

                                    TimeStampUpdates timeStampUpdates = new TimeStampUpdates();
                                    // The refresh time is stored per subConfId after the local rows
                                    // are replaced.
                                    timeStampUpdates.setSponsorsTimestamp(sponsorsActivity.getApplicationContext(), subConfId, System.currentTimeMillis());
                                }
                            }
                        } catch (Exception e) {
                            // Parsing or database exceptions are printed and swallowed; a failure
                            // before the timestamp step leaves the refresh time unchanged.
                            e.printStackTrace();
                        }
                    }
                });
    }
}
