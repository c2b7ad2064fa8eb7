/*
 * Fetches London Tech Week events for the events screen and reports the outcome through two
 * LiveData fields that the activity observes. mLTWEvents carries the parsed list or null, and
 * errorObserve carries a MyError when there is no network. setDependecy must be called before
 * getLTWEvents, because the network check, progress bar, toasts and REST call all use the stored
 * Activity.
 */
package com.alrira.ltw;

import android.app.Activity;
import android.net.Uri;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alrira.NetworkCheck;
import com.alrira.bo.AdvSrchSelValues_BO;
import com.alrira.bo.MyError;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LtwAllEventsViewModel extends ViewModel {


    public final MutableLiveData<MyError> errorObserve = new MutableLiveData<MyError>();
    public final MutableLiveData<ArrayList<Ltw_EventsBo>> mLTWEvents = new MutableLiveData<ArrayList<Ltw_EventsBo>>();
    private Activity mActivity;

    public void setDependecy(Activity mActivity) {
        this.mActivity = mActivity;
    }


    /**
     * Sends the logged-in user's conference and person ids, the keyword and the three filter
     * values as query parameters added to the endpoint path. The progress bar shown here is hidden
     * first thing in the callback.
     */
    public void getLTWEvents(AdvSrchSelValues_BO mvalues) {

        if (NetworkCheck.CheckNetwork(mActivity)) {
            Utils.showProgessBar(mActivity, true);
            Uri.Builder builder = new Uri.Builder();
            builder.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            builder.appendQueryParameter("personId", UservaluesModel.getLoginUserValues().getUserId());
            builder.appendQueryParameter("Keyword", mvalues.getAdvKeyword());
            builder.appendQueryParameter("stream", mvalues.ltw_stream);
            builder.appendQueryParameter("eventDates", mvalues.ltw_date);
            builder.appendQueryParameter("pricetype", mvalues.ltw_price);

            RESTServiceCall.callGETMethod(mActivity, "Login/LTW_GetAllEvents" + builder.toString(), null, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String error, JSONObject json) {

                    Utils.showProgessBar(mActivity, false);
                    // Any error string, even an empty one, publishes null so the activity shows
                    // its no-data view; only a non-empty error is also shown as a toast.
                    if (error != null) {
                        if (error.length() > 0)
                            Utils.showToast(mActivity, error);
                        mLTWEvents.setValue(null);

                    } else if (json != null && json.optJSONObject("ResultData") != null &&
                            json.optJSONObject("ResultData").optJSONObject("Data") != null) {
                        // The list is read from ResultData.Data.Table. If Table is missing,
                        // String.valueOf gives "null", Gson returns null and the screen shows no
                        // data. Gson builds an ArrayList for a List type, which the cast depends
                        // on.
                        JSONArray data = json.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Table");
                        Gson gson = new Gson();
                        Type type = new TypeToken<List<Ltw_EventsBo>>() {
                        }.getType();
                        mLTWEvents.setValue((ArrayList<Ltw_EventsBo>) gson.fromJson(String.valueOf(data), type));

                    } else {
                        mLTWEvents.setValue(null);
                    }
                }
            });

        } else {
            // 11: no network connection
            errorObserve.setValue(new MyError(11, null));
        }

    }


}
