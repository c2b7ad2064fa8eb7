/*
 * Fetches the sub-conferences of the current conference from the server and exposes them as a list
 * of SubConfBoRT through mEvents, or a no-network error through errorObserve. setDependecy must be
 * called with the host Activity before getAllTechxlrSubConferences, because the network check, the
 * progress bar, the toast and the REST call all use that stored Activity. The result arrives in a
 * callback and is pushed with setValue, so observers see either a filled list or null.
 */
package com.alrira.ltw;

import android.app.Activity;
import android.net.Uri;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.alrira.NetworkCheck;
import com.alrira.Room.Tables.SubConfBoRT;
import com.alrira.bo.MyError;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.SelectedEventModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class TechTxlrEventsViewModel extends ViewModel {

    /**
     * Set by setDependecy; getAllTechxlrSubConferences depends on it being set first.
     */
    private Activity mActivity;

    public final MutableLiveData<MyError> errorObserve = new MutableLiveData<>();
    public final MutableLiveData<ArrayList<SubConfBoRT>> mEvents = new MutableLiveData<>();
    public void setDependecy(Activity activity) {
        this.mActivity = activity;
    }


    public void getAllTechxlrSubConferences() {
        if (NetworkCheck.CheckNetwork(mActivity)) {
            Utils.showProgessBar(mActivity, true);

            Uri.Builder builder = new Uri.Builder();
            // A logged-in user sends both their conference and person id, while without a login
            // only the selected event's conference id is sent. For example conference 12 and
            // person 34 give the query ?conferenceId=12&personId=34, which is appended to the
            // endpoint path.
            if (UservaluesModel.getLoginUserValues() != null) {
                builder.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
                builder.appendQueryParameter("personId", UservaluesModel.getLoginUserValues().getUserId());
            } else {
                builder.appendQueryParameter("conferenceId", SelectedEventModel.getConfId());
            }
            String Url = "People/GetAllSubConferencesByConferenceId" + builder.toString();

            RESTServiceCall.callGETMethod(mActivity, Url, null, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String error, JSONObject jsonObject) {
                    Utils.showProgessBar(mActivity, false);
                    // A non-null error always clears the list to null, and only a non-empty
                    // message is also shown as a toast.
                    if (error != null) {
                        if (error.length() > 0)
                            Utils.showToast(mActivity, error);
                        mEvents.setValue(null);
                    } else {
                        // Each level of ResultData.Data.Table2 is checked so that a missing part
                        // posts null instead of throwing. Each row maps Id, SubConferenceName and
                        // MobileLogo, and the MobileLogo value becomes navigateURL, which the
                        // activity later opens.
                        if (jsonObject != null && jsonObject.optJSONObject("ResultData") != null
                                && jsonObject.optJSONObject("ResultData").optJSONObject("Data") != null
                                && jsonObject.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Table2") != null) {
                            JSONArray jsonArray = jsonObject.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Table2");
                            ArrayList<SubConfBoRT> events = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                SubConfBoRT bo = new SubConfBoRT();
                                bo.subConfId = jsonArray.optJSONObject(i).optString("Id");
                                bo.name = jsonArray.optJSONObject(i).optString("SubConferenceName");
                                bo.navigateURL = jsonArray.optJSONObject(i).optString("MobileLogo");
                                events.add(bo);
                            }
                            mEvents.setValue(events);
                        } else {
                            mEvents.setValue(null);
                        }
                    }
                }
            });
        } else {
            errorObserve.setValue(new MyError(11, null));
        }
    }

}
