/*
 * A ViewModel that loads event lists from the "Login/GetEventsByCode" endpoint.
 * callGetEventsByConfIds fetches events by conference ids and replaces the local events table with
 * them. It also starts splash and banner image downloads, and it reads from the database when
 * offline or on error. getEventsFromServer fetches events by event code and publishes the parsed
 * list through autoListEventsLiveData. setDependecy must be called first, because every other
 * method uses the stored Activity.
 */
package com.alrira.events;

import android.app.Activity;
import android.net.Uri;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alrira.NetworkCheck;
import com.alrira.bo.EventListBo;
import com.alrira.db.EventsDatabase;
import com.alrira.db.entities.MyEventsBo;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.LoginMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.utils.Utils;
import com.renveLia.async.DownloadsingleFileTask;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class EventListViewModel extends ViewModel {

    /**
     * Filled only by getEventsFromServer; setValue is called from the service callback.
     */
    public MutableLiveData<ArrayList<EventListBo>> autoListEventsLiveData = new MutableLiveData<>();
    private Activity mActivity;

    /**
     * Must run before any other method; with mActivity still null they throw on first use.
     */
    public void setDependecy(Activity activity) {
        this.mActivity = activity;
    }

    public void callGetEventsByConfIds(String configIds) {
        if (NetworkCheck.CheckNetwork(mActivity)) {
            Utils.showProgessBar(mActivity, true);
            // The builder has no scheme or path, so its string is just the percent-encoded query,
            // for example "?eventCode=&email=&conferenceIds=..." appended to the endpoint path.
            Uri.Builder builder = new Uri.Builder();
            builder.appendQueryParameter("eventCode", "");
            builder.appendQueryParameter("email", "");
            builder.appendQueryParameter("conferenceIds", configIds);
            builder.appendQueryParameter("clientName", mActivity.getString(R.string.client_name));
            builder.appendQueryParameter("clientId", mActivity.getString(R.string.client_id));

            RESTServiceCall.callEventsService(mActivity, "Login/GetEventsByCode" + builder.toString(), null, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String error, JSONObject data) {
                    // The progress bar is hidden before branching, so it clears on error and on
                    // every data shape.
                    Utils.showProgessBar(mActivity, false);
                    List<MyEventsBo> insertBos = new ArrayList<>();
                    // A non-blank error string falls back to the cached events instead of touching
                    // the table.
                    if (error != null && error.trim().length() > 0) {
                        getEventsFromDB();
                    } else if (data != null) {
                        // Without ResultData.Data nothing is deleted or inserted, and the callback
                        // ends silently.
                        if (data.optJSONObject("ResultData") != null &&
                                data.optJSONObject("ResultData").optJSONObject("Data") != null) {
                            JSONArray dataArray = data.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Table");
                            // The table is cleared before Table is checked, so a missing or empty
                            // Table leaves it empty and the database is not read again.
                            EventsDatabase.getInstance(mActivity.getApplicationContext()).eventsDao().deleteAll();
                            if (dataArray != null && dataArray.length() > 0) {
                                for (int i = 0; i < dataArray.length(); i++) {
                                    MyEventsBo bo = new Gson().fromJson(String.valueOf(dataArray.optJSONObject(i)), MyEventsBo.class);
                                    // Equal start and end dates become a blank endDate, which
                                    // EventsViewAdapter then shows as the start date alone.
                                    if (bo.startDate.equalsIgnoreCase(bo.endDate)) {
                                        bo.endDate = "";
                                    }
                                    // A themeCount of zero or less forces isCustomTheme to false;
                                    // a positive count keeps the parsed value.
                                    if (bo.themeCount > 0) {
                                    } else {
                                        bo.isCustomTheme = false;
                                    }
                                    // Splash images are fetched only when checkLite is true. A GIF
                                    // goes through DownloadsingleFileTask into the conference's
                                    // "Theme/" folder under the name after the last slash, so
                                    // ".../a/splash.gif" is saved as "splash.gif". Any other
                                    // format goes through downloadThemeImage.
                                    if (com.renveLia.Utils.checkLite()) {
                                        if (!com.renveLia.Utils.checkNUll(bo.splashUrl)) {
                                            if (bo.splashUrl.toLowerCase().endsWith(".gif")) {
                                                File themePath = new File(NetworkCheck.getRootDirectory(mActivity, bo.confId) + "Theme/");
                                                if (!themePath.exists()) {
                                                    themePath.mkdirs();
                                                }
                                                DownloadsingleFileTask downloadImgTask = new DownloadsingleFileTask(mActivity, themePath, bo.splashUrl, bo.splashUrl.substring(bo.splashUrl.lastIndexOf("/") + 1));
                                                downloadImgTask.execute();
                                            } else {
                                                LoginMethods.downloadThemeImage(mActivity, bo.splashUrl, bo.confId, null);
                                            }
                                        }
                                    }

                                    // The banner is fetched only when appType equals "Lite",
                                    // ignoring case, and the URL passes checkNUll.
                                    if (!com.renveLia.Utils.checkNUll(bo.appBanner)) {
                                        if ("Lite".equalsIgnoreCase(bo.appType)) {
                                            LoginMethods.downloadThemeImage(mActivity, bo.appBanner, bo.confId, null);
                                        }
                                    }

                                    insertBos.add(bo);
                                }
                                // All parsed rows are inserted in one call after the loop.
                                EventsDatabase.getInstance(mActivity.getApplicationContext()).eventsDao().insertAll(insertBos);
                                getEventsFromDB();
                            }
                        }
                    }
                }
            });
        } else {
            getEventsFromDB();
        }
    }

    /**
     * Returns the dao's LiveData, so callers must observe it to receive rows; each call asks the
     * database singleton again.
     */
    public LiveData<List<MyEventsBo>> getEventsFromDB() {
        return EventsDatabase.getInstance(mActivity.getApplicationContext()).eventsDao().getAllEvents();
    }

    /**
     * Unlike callGetEventsByConfIds, this method neither checks the network nor shows the progress
     * bar, but its callback still hides it.
     */
    public void getEventsFromServer(String eventCode) {
        Uri.Builder builder = new Uri.Builder();
        builder.appendQueryParameter("eventCode", eventCode);
        builder.appendQueryParameter("email", "");
        builder.appendQueryParameter("conferenceIds", "");
        builder.appendQueryParameter("clientName", mActivity.getString(R.string.client_name));
        builder.appendQueryParameter("clientId", mActivity.getString(R.string.client_id));

        RESTServiceCall.callAutoPopulateEventsService(mActivity, "Login/GetEventsByCode" + builder.toString(), null, new AsyncJsonDoneListener() {
            @Override
            public void resultJson(String error, JSONObject data) {
                Utils.showProgessBar(mActivity, false);
                if (error != null && error.trim().length() > 0) {
                    // On error only a toast is shown, and autoListEventsLiveData keeps its
                    // previous value.
                    Utils.showToast(mActivity.getApplicationContext(), error);
                } else if (data != null) {
                    if (data.optJSONObject("ResultData") != null &&
                            data.optJSONObject("ResultData").optJSONObject("Data") != null) {
                        JSONArray dataArray = data.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Table");
                        // A missing Table publishes an empty list so observers still get a result;
                        // a missing ResultData or Data publishes nothing.
                        if (dataArray != null) {
                            Type eventList = new TypeToken<ArrayList<EventListBo>>() {
                            }.getType();
                            // The TypeToken keeps the element type, so Gson builds EventListBo
                            // objects rather than generic maps.
                            ArrayList<EventListBo> events = new Gson().fromJson(dataArray.toString(), eventList);
                            autoListEventsLiveData.setValue(events);
                        } else {
                            autoListEventsLiveData.setValue(new ArrayList<>());
                        }
                    }
                }
            }
        });
    }
}
