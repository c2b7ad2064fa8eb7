/*
 * Tracks, as four Boolean LiveData values, whether the user's personal and company profiles are
 * complete and whether the prompt for each should stay closed. The constructor starts all four
 * false. It then sets flags to true for conference 3014, when the user cannot edit a personal
 * profile, and when app settings forbid company edits. callGetProfileCompleteness repeats those
 * checks for one profile type. Otherwise it fetches that profile's completion percentage from the
 * server and sets the completed flag from the reply.
 */
package com.alrira.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.alrira.NetworkCheck;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.ConfPrefData;
import com.renveLia.Utils;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProfileCompleteViewModel extends AndroidViewModel {

    public final MutableLiveData<Boolean> isProfileCompleted = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isOrgProfileCompleted = new MutableLiveData<>();

    Application mApplication;

    public final MutableLiveData<Boolean> isProfileCMCloseClicked = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isOrgCMCloseClicked = new MutableLiveData<>();

    public ProfileCompleteViewModel(Application application) {
        super(application);
        mApplication = application;

        // Every flag gets a value before any check, so observers receive false unless a later step
        // sets true.
        isProfileCompleted.setValue(false);
        isOrgProfileCompleted.setValue(false);
        isProfileCMCloseClicked.setValue(false);
        isOrgCMCloseClicked.setValue(false);

        // For this conference id both prompts are marked closed, while the completion flags stay
        // false.
        if (UservaluesModel.getLoginUserValues() != null &&
                UservaluesModel.getLoginUserValues().getFkConferenceId().equals("3014")) {
            isProfileCMCloseClicked.setValue(true);
            isOrgCMCloseClicked.setValue(true);
        }

        // A personal profile that cannot be edited counts as complete, so its prompt is also
        // closed.
        if (!ConfPrefData.isUsersCanEditPersonalProfile(mApplication)) {
            isProfileCompleted.setValue(true);
            isProfileCMCloseClicked.setValue(true);
        }

        // With no app settings loaded, the company flags are left false.
        if(UservaluesModel.getAppSettings()!=null) {
            if (!UservaluesModel.getAppSettings().isUsersCanEditCompanyProfile()) {
                isOrgProfileCompleted.setValue(true);
                isOrgCMCloseClicked.setValue(true);
            }
        }
    }

    public void callGetProfileCompleteness(boolean isInPeople) {
        // When Utils.checkLite() is true nothing is requested, and both prompts are marked closed
        // in the final else.
        if(!Utils.checkLite()) {
            if (UservaluesModel.getLoginUserValues() != null &&
                    UservaluesModel.getLoginUserValues().getFkConferenceId().equals("3014")) {
                isProfileCMCloseClicked.setValue(true);
                isOrgCMCloseClicked.setValue(true);
            } else {
                // Checked in order. The company-edit setting is consulted only when isInPeople is
                // false, and a match on either check skips the request.
                if (isInPeople && !ConfPrefData.isUsersCanEditPersonalProfile(mApplication)) {
                    isProfileCompleted.setValue(true);
                    isProfileCMCloseClicked.setValue(true);
                } else if (!isInPeople && UservaluesModel.getAppSettings() != null && !UservaluesModel.getAppSettings().isUsersCanEditCompanyProfile()) {
                    isOrgProfileCompleted.setValue(true);
                    isOrgCMCloseClicked.setValue(true);
                } else {
                    // Without a logged-in user or a network connection, the method returns with
                    // every flag unchanged.
                    if (UservaluesModel.getLoginUserValues() != null && NetworkCheck.CheckNetwork(mApplication)) {
                        // The type parameter sends "person" or "company" according to isInPeople,
                        // so one call fetches completeness for one profile only.
                        RESTServiceCall.callGETMethod(mApplication.getApplicationContext(), "People/Mobile_GetProfileCompleteness?conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId()
                                + "&personId=" + UservaluesModel.getLoginUserValues().getUserId() + "&type=" + (isInPeople ? "person" : "company"), null, new AsyncJsonDoneListener() {
                            @Override
                            public void resultJson(String result, JSONObject json) {
                                // Only a reply with no error string and a non-empty
                                // ResultData.Data.ProfileCompleteness array is used; anything else
                                // leaves the flags as they were.
                                if (result == null && json != null && json.optJSONObject("ResultData") != null &&
                                        json.optJSONObject("ResultData").optJSONObject("Data") != null &&
                                        json.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("ProfileCompleteness") != null &&
                                        json.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("ProfileCompleteness").length() > 0) {
                                    JSONArray jsonArray = json.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("ProfileCompleteness");
                                    JSONObject jsonObject = jsonArray.optJSONObject(0);
                                    if (jsonObject != null) {

                                        try {
                                            if (isInPeople) {
                                                // Only the first array entry is read. A Percen of
                                                // 100 or more marks the profile complete, so 99
                                                // gives false, and a missing Percen reads as 0.
                                                isProfileCompleted.setValue(jsonObject.optInt("Percen") >= 100 ? true : false);
                                            } else {
                                                isOrgProfileCompleted.setValue(jsonObject.optInt("Percen") >= 100 ? true : false);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                        });
                    }
                }
            }
        }else {
            isProfileCMCloseClicked.setValue(true);
            isOrgCMCloseClicked.setValue(true);
        }
    }
}
