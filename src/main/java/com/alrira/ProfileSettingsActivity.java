/*
 * Loads the logged-in user's profile-hidden flag and three notification switches from the server
 * when the screen opens, and posts them back when Save is tapped. onCreate wires the views and the
 * back and close buttons, then calls getSettings only if the network check passes. getSettings
 * fills the four SwitchCompat fields from the first row of ResultData.Data.Table, and saveSettings
 * reads the same fields into a JSON body. Both requests send the user and conference ids from
 * UservaluesModel's login values, and each callback first hides the progress bar shown before its
 * call.
 */
package com.alrira;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.widget.SwitchCompat;

import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.PeopleMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import alrira.com.R;

/**
 * The user's profile settings, opened from My profile: whether the profile is hidden from other
 * attendees and which notifications to receive. With the extra ShowBack the back arrow returns
 * to My profile; the close button answers FINISH_ACTIVITY_RESULT_CODE, which closes My profile
 * as well.
 */
public class ProfileSettingsActivity extends BaseActivityForNoMenu {
    /**
     * Shared by getSettings, which sets them from the server, and saveSettings, which reads them;
     * until the GET answers they keep the layout's initial state.
     */
    private SwitchCompat hideProfile, notifyMessages, notifyMeetings, notifyGroups;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeviceOreoSetting.changeOreoOrentation(this);
        setContentView(R.layout.profile_settings);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Without the extra the back arrow stays as the layout has it; finish() here sets no
        // result, so the caller gets the default RESULT_CANCELED.
        if (getIntent().getBooleanExtra("ShowBack", false)) {
            findViewById(R.id.backButton_dialog).setVisibility(View.VISIBLE);
            findViewById(R.id.backButton_dialog).setOnClickListener(v -> finish());
        }
        findViewById(R.id.closeView).setOnClickListener(v -> {
            // The result must be set before finish so the caller receives it in onActivityResult.
            setResult(IConstants.FINISH_ACTIVITY_RESULT_CODE);
            finish();
        });
        hideProfile = (SwitchCompat) findViewById(R.id.hideProfile);
        notifyMessages = (SwitchCompat) findViewById(R.id.notifyMessages);
        notifyMeetings = (SwitchCompat) findViewById(R.id.notifyMeetings);
        notifyGroups = (SwitchCompat) findViewById(R.id.notifyGroups);
        Button save = (Button) findViewById(R.id.save);
        save.setText(StringsModel.getValue(StringsModel.save_btn));
        save.setTypeface(StaticData.typeface_bold);
        save.setOnClickListener(v -> saveSettings());
        new CustomFont().overrideFonts(findViewById(android.R.id.content));
        // Offline the switches keep their layout state; saveSettings runs its own network check,
        // so nothing is sent either.
        if (NetworkCheck.CheckNetwork(this))
            getSettings();
        else
            Utils.showNetworkOfFAlert(this);
    }

    private void getSettings() {
        Utils.showProgessBar(this, true);
        RESTServiceCall.callGETMethod(this, "People/GetPersonSettings?personId=" + UservaluesModel.getLoginUserValues().getUserId()
                + "&conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId(), null, new AsyncJsonDoneListener() {
            @Override
            public void resultJson(String error, JSONObject json) {
                Utils.showProgessBar(ProfileSettingsActivity.this, false);
                if (error != null) {
                    // An error made only of whitespace is dropped silently; any other error is
                    // shown and the switches stay unchanged.
                    if (error.trim().length() > 0)
                        Utils.showAlertDialog(ProfileSettingsActivity.this, error);
                } else if (json != null && json.optJSONObject("ResultData") != null && json.optJSONObject("ResultData").optJSONObject("Data") != null) {
                    JSONArray table = json.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Table");
                    // Only the first row is used; a missing or empty Table leaves settings null
                    // and the switches untouched.
                    JSONObject settings = table == null ? null : table.optJSONObject(0);
                    if (settings != null) {
                        // IsProfileHidden defaults to false, while the three notification keys
                        // default to true: a row of only {"IsProfileHidden":true} turns all four
                        // switches on.
                        hideProfile.setChecked(settings.optBoolean("IsProfileHidden"));
                        notifyMessages.setChecked(settings.optBoolean("MessageNotifications", true));
                        notifyMeetings.setChecked(settings.optBoolean("MeetingNotifications", true));
                        notifyGroups.setChecked(settings.optBoolean("GroupNotifications", true));
                    }
                }
            }
        });
    }

    private void saveSettings() {
        // Checked before the body is built, so no progress bar appears when offline.
        if (!NetworkCheck.CheckNetwork(this)) {
            Utils.showNetworkOfFAlert(this);
            return;
        }
        try {
            JSONObject request = new JSONObject();
            request.put("personId", UservaluesModel.getLoginUserValues().getUserId());
            request.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            // The switches are read at tap time, so a tap before the GET answers sends their
            // layout state.
            request.put("IsProfileHidden", hideProfile.isChecked());
            request.put("MessageNotifications", notifyMessages.isChecked());
            request.put("MeetingNotifications", notifyMeetings.isChecked());
            request.put("GroupNotifications", notifyGroups.isChecked());
            Utils.showProgessBar(this, true);
            RESTServiceCall.callPostMethod(this, "People/SavePersonSettings", request, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String error, JSONObject json) {
                    Utils.showProgessBar(ProfileSettingsActivity.this, false);
                    // Unlike getSettings, an error string is shown even when blank.
                    if (error != null) {
                        Utils.showAlertDialog(ProfileSettingsActivity.this, error);
                    } else if (json != null && json.optJSONObject("ResultData") != null) {
                        JSONObject result = json.optJSONObject("ResultData");
                        // Success is a case-insensitive substring match on "success"; a missing
                        // ResultMessage gives an empty string and takes the else branch, which
                        // shows DisplayMessage.
                        if (result.optString("ResultMessage").toLowerCase().contains("success")) {
                            Utils.showToast(ProfileSettingsActivity.this, result.optString("DisplayMessage"));
                            // The hidden flag also limits what the user may do, so the cached
                            // login values are refreshed.
                            PeopleMethods.callIsPersonProfileHidden(ProfileSettingsActivity.this);
                        } else {
                            Utils.showAlertDialog(ProfileSettingsActivity.this, result.optString("DisplayMessage"));
                        }
                    }
                }
            });
        } catch (JSONException e) {
            // A JSONException can only come from put, before the progress bar is shown, so the
            // user sees nothing.
            e.printStackTrace();
        }
    }
}
