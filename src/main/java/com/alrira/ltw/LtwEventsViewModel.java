/*
 * Fetches the signed-in person's subconferences from People/GetPersonSubconferences and publishes
 * them as SubConfBoRT rows through mEvents. When the network is off it posts error type 11 through
 * errorObserve instead. setDependecy must be called first, since the network check, progress bar
 * and toasts all use that activity.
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
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class LtwEventsViewModel extends ViewModel {
    private Activity mActivity;
    public final MutableLiveData<MyError> errorObserve = new MutableLiveData<>();
    public final MutableLiveData<ArrayList<SubConfBoRT>> mEvents = new MutableLiveData<>();

    public void setDependecy(Activity act) {
        this.mActivity = act;
    }

 
    public void getPersonSubconferences() {
        // With no logged-in user values the call returns without publishing anything, so observers
        // keep their last value.
        if(UservaluesModel.getLoginUserValues() == null){
            return;
        }
        if (NetworkCheck.CheckNetwork(mActivity)) {
            Utils.showProgessBar(mActivity, true);
            Uri.Builder builder = new Uri.Builder();
            // A Uri.Builder holding only query parameters renders as an encoded query string, e.g.
            // conferenceId 12 and personId 34 give ?conferenceId=12&personId=34, which is appended
            // straight to the path.
            builder.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            builder.appendQueryParameter("personId", UservaluesModel.getLoginUserValues().getUserId());
            RESTServiceCall.callGETMethod(mActivity, "People/GetPersonSubconferences" + builder.toString(), null, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String errString, JSONObject json) {
                    Utils.showProgessBar(mActivity, false);
                    // Any error string, even an empty one, publishes null; only a non-empty one is
                    // shown as a toast.
                    if (errString != null) {
                        if (errString.length() > 0)
                            Utils.showToast(mActivity, errString);
                        mEvents.setValue(null);
                    } else {
                        if (json != null && json.optJSONObject("ResultData") != null && json.optJSONObject("ResultData").optJSONObject("Data") != null) {
                            // A missing ResultData or Data object, a missing array or an empty
                            // array all publish null rather than an empty list.
                            JSONArray evnts = json.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("PersonSubConferences");

                            if(evnts != null && evnts.length() > 0){
                                ArrayList<SubConfBoRT> events = new ArrayList<>();
                                for (int i = 0; i < evnts.length(); i++) {
                                    SubConfBoRT bo = new SubConfBoRT();
                                    // optString turns a missing key into an empty string, so these
                                    // fields are never null.
                                    bo.subConfId = evnts.optJSONObject(i).optString("Id");
                                    bo.name = evnts.optJSONObject(i).optString("SubConferenceName");
                                    bo.navigateURL = evnts.optJSONObject(i).optString("NavigateURL");
                                    events.add(bo);
                                }
                                mEvents.setValue(events);
                            }else {
                                mEvents.setValue(null);
                            }
                        }else {
                            mEvents.setValue(null);
                        }
                    }
                }
            });
        } else {
            // 11: no network connection
            errorObserve.setValue(new MyError(11, null));
        }
    }

}
