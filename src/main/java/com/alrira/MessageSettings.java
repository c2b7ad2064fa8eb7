/*
 * Lets the logged-in user view and change their message settings: display name, ASC or DESC
 * ordering, and whether sent messages are copied to sent items. onCreate builds the drawer layout
 * around messagesettings, localizes every label and, when online, loads the current values with a
 * GET request that fills the widgets. Save checks for a non-blank name and a network, then POSTs
 * the values read back from the widgets. The widget fields are shared by both paths: the loader
 * writes them and the saver reads them. Both requests show the progress bar and show any server
 * message in an alert dialog.
 */
package com.alrira;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alrira.dashboard.DashboardActivity;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("deprecation")
public class MessageSettings extends BaseActivity {

    private RadioButton asc;
    private RadioButton dsc;
    private EditText fromName;
    private CheckBox copy;
    /**
     * Last ordering sent by a save, derived from the radio buttons.
     */
    private String ordering;
    /**
     * Last MessageOrdering string received from the server.
     */
    private String order;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.h_menu, menu);
        MenuItem items = menu.findItem(R.id.searchButton);
        // Hides the search action that comes from the shared h_menu resource.
        items.setVisible(false);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int itemId = item.getItemId();
        if (itemId == R.id.backButton) {
            onBackPressed();
        } else if (itemId == R.id.homeButton) {
            // fromName is still null if the menu is used before onCreate has assigned it.
            if (fromName != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(
                        INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(
                        fromName.getWindowToken(), 0);
            }
            // Opens the dashboard without finishing this screen.
            startActivity(new Intent(getApplicationContext(), DashboardActivity.class));
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            MenudrawerSupport menudrawer = new MenudrawerSupport();
            // Must come before any findViewById here, because it replaces the content view and
            // inflates messagesettings into the drawer's stub.
            menudrawer.intializeMenudrawer(MessageSettings.this, R.layout.messagesettings);
            setTitle(StringsModel.getStrings().optString(StringsModel.message_settings_title));

                ((TextView) findViewById(R.id.fromname)).setText(StringsModel.getStrings().optString(StringsModel.displyName));
                ((TextView) findViewById(R.id.messageordering)).setText(StringsModel.getStrings().optString(StringsModel.msg_ordering));
                ((TextView) findViewById(R.id.whensendingmessages)).setText(StringsModel.getStrings().optString(StringsModel.when_sending_msg));

            {
                // Built only for what its constructor does; the instance is not kept.
                new TrackDetails(MessageSettings.this, "MessageSettings");
            }

            fromName = findViewById(R.id.fromnameedit);
            // Makes the keyboard show a Done action for the single-line name field.
            fromName.setImeOptions(EditorInfo.IME_ACTION_DONE);
            asc = findViewById(R.id.asc);
            dsc = findViewById(R.id.desc);

                // asc takes the msg_ord_2 string and dsc takes msg_ord_1, so the string keys are
                // crossed relative to the button order.
                asc.setText(StringsModel.getStrings().optString(StringsModel.msg_ord_2));
                dsc.setText(StringsModel.getStrings().optString(StringsModel.msg_ord_1));

            copy = findViewById(R.id.fromnamecheck3);
            copy.setText(StringsModel.getStrings().optString(StringsModel.copy_msg_text));
            Button cancel = findViewById(R.id.cancel);
            cancel.setText(StringsModel.getStrings().optString(StringsModel.cancel_btn));
            cancel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });

            Button save = findViewById(R.id.savechanges);
            save.setText(StringsModel.getStrings().optString(StringsModel.save_btn));
            save.setTypeface(StaticData.typeface_bold);
            save.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(
                            fromName.getWindowToken(), 0);
                    // The check uses trimmed text, so a name of only spaces is rejected, but the
                    // untrimmed text is what gets sent: "  Sales  " goes out with its spaces.
                    if (fromName.getText().toString().trim().length() > 0) {
                        if (NetworkCheck.CheckNetwork(getApplicationContext())) {
                            updateSettingTaskMessage();
                        } else {
                                Utils.showToast(MessageSettings.this,
                                        StringsModel.getStrings().optString(StringsModel.network_alert_message));
                        }
                    } else {
                            Utils.showToast(MessageSettings.this,
                                    StringsModel.getStrings().optString(StringsModel.alert_display_name_not_empty));
                    }
                }
            });

            // When offline the widgets keep their layout defaults, and a later Save sends those
            // defaults.
            if (NetworkCheck.CheckNetwork(getApplicationContext())) {
                getPersonMessageSettingData();
            } else {
                    Utils.showToast(MessageSettings.this,
                            StringsModel.getStrings().optString(StringsModel.network_alert_message));
            }

            // Only hides the keyboard; the checkbox toggles its own checked state.
            copy.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // hide the keyboard
                    InputMethodManager imm = (InputMethodManager) getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(
                            fromName.getWindowToken(), 0);

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onBackPressed() {

        InputMethodManager imm = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard before finishing so it does not stay open over the previous screen.
        imm.hideSoftInputFromWindow(
                fromName.getWindowToken(), 0);

        finish();
    }


    private void getPersonMessageSettingData() {
        // The callback hides the progress bar again as its first step, whichever branch follows.
        Utils.showProgessBar(this, true);
        // Needs the logged-in user's id and conference id, so the login values must be loaded
        // before this screen runs.
        RESTServiceCall.callGETMethod(MessageSettings.this, "Message/GetPersonMessageSettings?personId=" + UservaluesModel.getLoginUserValues().getUserId() + "&conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId(), null, new AsyncJsonDoneListener() {

            @Override
            public void resultJson(String message, JSONObject jsonobject) {
                Utils.showProgessBar(MessageSettings.this, false);
                try {
                    // A non-blank message means the request failed: it is shown in a dialog and
                    // the widgets are left untouched. A null body returns without any feedback.
                    if (message != null && message.trim().length() > 0) {
                        Utils.showAlertDialog(MessageSettings.this,

                                message);
                        return;
                    } else if (jsonobject == null) {
                        return;
                    } else {
                        JSONObject jobject = jsonobject.optJSONObject("ResultData");
                        if (jobject != null && jobject.optString("Data") != null) {
                            // Expects ResultData.Data.MessageSettings to be an array; if Data or
                            // the array is missing, getJSONObject or getJSONArray throws a
                            // JSONException, which is caught below.
                            JSONArray jArray = jobject.getJSONObject("Data").getJSONArray("MessageSettings");
                            // Every entry overwrites the same widgets, so the last entry in the
                            // array decides what is shown.
                            for (int i = 0; i < jArray.length(); i++) {
                                if (jArray.getJSONObject(i) != null) {
                                    order = jArray.getJSONObject(i).optString("MessageOrdering");
                                    // Only "ASC" in any letter case checks asc; any other value, a
                                    // missing one included, checks dsc.
                                    if (order.equalsIgnoreCase("ASC")) {

                                        asc.setChecked(true);
                                    } else {
                                        dsc.setChecked(true);
                                    }
                                    // optBoolean gives false when CopyToSentItems is absent.
                                    copy.setChecked(jArray.getJSONObject(i).optBoolean("CopyToSentItems"));

                                    fromName.setText(jArray.getJSONObject(i).optString("FromName"));
                                }
                            }
                        }
                    }
                } catch (JSONException je) {
                    je.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }


    private void updateSettingTaskMessage() {
        try {
            Utils.showProgessBar(MessageSettings.this, true);

            JSONObject jsonbody = new JSONObject();

            // Integer.valueOf makes the id a JSON number rather than a string in the body.
            jsonbody.put("personId", Integer.valueOf(UservaluesModel.getLoginUserValues().getUserId()));

            jsonbody.put("displayName", fromName.getText().toString());
            // The ordering sent is the one chosen on screen.
            ordering = asc.isChecked() ? "ASC" : "DESC";
            jsonbody.put("order", ordering);
            jsonbody.put("IsCopyToSent", copy.isChecked());
            jsonbody.put("conferenceId", Integer.valueOf(UservaluesModel.getLoginUserValues().getFkConferenceId()));

            RESTServiceCall.callPostMethod(MessageSettings.this, "Message/SavePersonMessageSettings", jsonbody, new AsyncJsonDoneListener() {

                @Override
                public void resultJson(String message, JSONObject jsonobject) {
                    Utils.showProgessBar(MessageSettings.this, false);
                    try {
                        if (message != null && message.trim().length() > 0) {
                            Utils.showAlertDialog(MessageSettings.this,

                                    message);
                            return;

                        } else if (jsonobject == null) {
                            return;
                        } else {

                            JSONObject jobject = jsonobject.optJSONObject("ResultData");
                            if (jobject != null && jobject.optString("ResultMessage") != null) {
                                try {
                                    {
                                        // The save is tracked as soon as ResultData arrives,
                                        // before success is checked, so failed saves are tracked
                                        // as well.
                                        new TrackDetails(MessageSettings.this, "MessageSettingsUpdated");
                                    }
                                    // Success is a case-insensitive substring match: a
                                    // ResultMessage of "Saved Successfully" contains "success" and
                                    // gets a toast of DisplayMessage, while anything else shows
                                    // DisplayMessage in a dialog.
                                    if (jsonobject.optJSONObject("ResultData").optString("ResultMessage").toLowerCase().contains("success")) {
                                        Utils.showToast(MessageSettings.this, jsonobject.optJSONObject("ResultData").optString("DisplayMessage"));
                                    } else {
                                        Utils.showAlertDialog(MessageSettings.this, jobject.optString("DisplayMessage"));
                                    }
                                } catch (Exception ce) {
                                    // Any exception while handling the result falls back to the
                                    // generic error_in_retrieving toast.
                                    Utils.showToast(MessageSettings.this,
                                            StringsModel.getStrings().optString(StringsModel.error_in_retrieving));
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
