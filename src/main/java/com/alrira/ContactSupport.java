/*
 * Builds a support request form, prefilled from the logged-in user's values. It opens either as a
 * full-screen dialog-themed window or as a menu-drawer screen, depending on the "showDialog"
 * extra. On create it also fetches the conference's support contacts and shows them as tappable
 * phone and email links that open the dialer or an email chooser. The fetched support email is
 * kept in a field and sent as conferenceEmail when the user submits. Submit validates the form and
 * posts it as JSON; a success reply shows an alert whose OK button closes the screen.
 */
package com.alrira;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.listener.MyAlertListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.Utils;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Here user send the query to support team.
 */
public class ContactSupport extends BaseActivity {


    /**
     * The five form fields; Phone is the only one that submit does not require to be non-blank.
     */
    private EditText Name, Organization, Email, Message, Phone;
    private LinearLayout support_layout;
    private TextView support_primaryphone, support_secondaryphone, support_email;
    /**
     * Set by the support-info response and read when submitting; it stays "" until that response
     * carries a non-null SupportEmail, so an early submit sends an empty conferenceEmail.
     */
    private String supportEmail = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            DeviceOreoSetting.changeOreoOrentation(this);
            // With extras carrying showDialog=true the screen uses the dialog theme and its own
            // close button; otherwise, including a launch with no extras, it is hosted in the menu
            // drawer with the standard header hidden.
            if(getIntent().getExtras() != null && getIntent().getExtras().getBoolean("showDialog", false)) {
                // The theme is set before super.onCreate so it applies to the window being
                // created.
                this.setTheme(R.style.appAlertdialogTheme);
                super.onCreate(savedInstanceState);
                setContentView(R.layout.editprofile);
                ((TextView) findViewById(R.id.jujamatitle)).setText(StringsModel.getValue(StringsModel.contact_support_title));
                // The dialog-themed window fills the screen.
                this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closing goes through onBackPressed, so the keyboard is hidden the same
                        // way as on a back press.
                        onBackPressed();
                    }
                });
            } else {
                // Same ordering as the dialog branch: the theme first, then super.onCreate.
                this.setTheme(R.style.AppTheme_NoActionBar);
                super.onCreate(savedInstanceState);

                MenudrawerSupport menu=new MenudrawerSupport();
                // The layout id is passed to the drawer helper; this branch makes no
                // setContentView call of its own.
                menu.intializeMenudrawer(this, R.layout.editprofile);

                findViewById(R.id.header).setVisibility(View.GONE);
                // A tab display name from Utils takes priority; the localized contact support
                // title is used only when it returns null.
                String title = Utils.getTabDPNameById(93);
                if(title != null){
                    setTitle(title);
                }else{
                    setTitle(StringsModel.getValue(StringsModel.contact_support_title));
                }
            }

            new TrackDetails(this, "Contact Support");
            // The layout's profile-editing ids are reused: firstname holds the name, lastname the
            // organization, jobtitle the phone and profiledescription the message.
            Name = (EditText) findViewById(R.id.firstnameedit);
            Name.setHint(StringsModel.getStrings().optString(StringsModel.hint_cs_name));
            Organization = (EditText) findViewById(R.id.lastnamedit);
            Organization.setHint(StringsModel.getStrings().optString(StringsModel.hint_cs_orgn));
            Email = (EditText) findViewById(R.id.emailedit);
            Email.setHint(StringsModel.getStrings().optString(StringsModel.hint_cs_email));
            Phone = (EditText) findViewById(R.id.jobtitleedit);
            Phone.setHint(StringsModel.getStrings().optString(StringsModel.hint_cs_phone));
            // The phone input type brings up the phone keypad for this field.
            Phone.setInputType(InputType.TYPE_CLASS_PHONE);
            Message = (EditText) findViewById(R.id.profiledescription);
            Message.setHint(StringsModel.getStrings().optString(StringsModel.hint_cs_msg));

            Name.setEnabled(true);
            Name.setClickable(true);
            Organization.setEnabled(true);
            Organization.setClickable(true);

            // Prefilled from the logged-in user's values; the user can still edit every field
            // before sending.
            Name.setText(UservaluesModel.getLoginUserValues().getName());
            Organization.setText(UservaluesModel.getLoginUserValues().getCompanyName());
            if (UservaluesModel.getLoginUserValues().getEmail().contains(",")) {
                Email.setText(UservaluesModel.getLoginUserValues().getEmail().trim().split(",")[0]);
            } else {
                Email.setText(UservaluesModel.getLoginUserValues().getEmail());
            }
            Phone.setText(UservaluesModel.getLoginUserValues().getPhone());

            // The support info is requested once per creation and only when a network is
            // available; offline, an alert is shown and the support views are never filled.
            if (NetworkCheck.CheckNetwork(getApplicationContext()))
                callGetContactSupportInfoByConferenceId();
            else
                Utils.showNetworkOfFAlert(this);

            // Support info
            support_layout = (LinearLayout) findViewById(R.id.support_layout);
            support_primaryphone = (TextView) findViewById(R.id.support_primaryphone);
            support_secondaryphone = (TextView) findViewById(R.id.support_secondaryphone);
            support_email = (TextView) findViewById(R.id.support_email);

            // Tapping the number opens the dialer with its text as a tel: URI, e.g. "+15551234"
            // becomes "tel:+15551234"; blank text does nothing.
            support_primaryphone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (support_primaryphone.getText().toString().trim().length() > 0) {
                        String phoneNumber = "tel:" + support_primaryphone.getText().toString().trim();
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse(phoneNumber));
                        startActivity(intent);
                    }
                }
            });
            // Same dial behaviour for the secondary number.
            support_secondaryphone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (support_secondaryphone.getText().toString().trim().length() > 0) {
                        String phoneNumber = "tel:" + support_secondaryphone.getText().toString().trim();
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse(phoneNumber));
                        startActivity(intent);
                    }
                }
            });
            // Opens a chooser of apps handling the message/rfc822 type, with the shown address as
            // the only recipient; blank text does nothing.
            support_email.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (support_email.getText().toString().trim().length() > 0) {
                        Intent emailIntent = new Intent(Intent.ACTION_SEND);
                        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{support_email.getText().toString().trim()});
                        emailIntent.setType("message/rfc822");
                        startActivity(Intent.createChooser(emailIntent, StringsModel.getStrings().optString(StringsModel.select_email_client)));
                    }
                }
            });

            //cancel btn
            Button cancel = (Button) findViewById(R.id.cancel);
            cancel.setText(StringsModel.getStrings().optString(StringsModel.cancel_btn));
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Cancel shares the back path, so the keyboard is hidden and the launch mode
                    // decides the extra back handling.
                    onBackPressed();

                }
            });

            //submit btn
            Button submit = (Button) findViewById(R.id.edit);
            submit.setText(StringsModel.getValue(StringsModel.submit_btn));
            submit.setTypeface(StaticData.typeface_bold);
            submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Name, organization, email and message must each be non-blank after trimming;
                    // if any one is empty the fill-all toast shows before the email format or the
                    // network is checked.
                    if (!(Name.getText().toString().trim().length() == 0 || Organization.getText().toString().trim().length() == 0 || Email.getText().toString().trim().length() == 0 || Message.getText().toString().trim().length() == 0)) {
                        // Android's EMAIL_ADDRESS pattern must match the trimmed email before the
                        // network check runs.
                        if (Patterns.EMAIL_ADDRESS.matcher(Email.getText().toString().trim()).matches()) {
                            if (NetworkCheck.CheckNetwork(getApplicationContext())) {

                                // The keyboard is hidden before sending, so it is down when the
                                // progress bar and the result alert appear.
                                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(Message.getWindowToken(), 0);
                                callSendSupportEmail();
                            } else
                                Utils.showNetworkOfFAlert(ContactSupport.this);
                        } else {
                            Utils.showToast(ContactSupport.this, StringsModel.getValue(StringsModel.alert_valid_email));
                        }
                    } else {
                        Utils.showToast(ContactSupport.this, StringsModel.getValue(StringsModel.alert_fill_all_req_fileds));
                    }

                }
            });
        } catch (Exception e) {
            // Any exception during setup is printed, and the screen keeps whatever was built up to
            // that point.
            e.printStackTrace();
        }
    }

    // Load the conference's support contact info from the server
    private void callGetContactSupportInfoByConferenceId() {

        // The progress bar shown here is hidden first thing in the callback, whatever the outcome.
        Utils.showProgessBar(ContactSupport.this, true);

        // GET request keyed by the user's conference id; the listener receives either an error
        // string in result or the parsed JSON.
        RESTServiceCall.callGETMethod(ContactSupport.this, "Support/GetContactSupportInfoByConferenceId?conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId(), null, new AsyncJsonDoneListener() {

            @Override
            public void resultJson(String result, JSONObject json) {
                try {
                    Utils.showProgessBar(ContactSupport.this, false);
                    // A non-empty result string is shown as an alert message; the JSON is read
                    // only when result is empty.
                    if (result != null && result.trim().length() > 0) {
                        Utils.showAlertDialog(ContactSupport.this, result);

                    } else {
                        // Expected shape is ResultData.Data.States, an array of support-info
                        // objects; if any level is missing the support views are left untouched.
                        if (json != null && json.optJSONObject("ResultData") != null && json.optJSONObject("ResultData").optJSONObject("Data") != null) {
                            JSONArray states = json.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("States");

                            if (states != null && states.length() > 0) {
                                // Each entry writes to the same views, so with several entries the
                                // last one's texts remain; a view hidden by an earlier entry is
                                // not made visible again by a later one.
                                for (int i = 0; i < states.length(); i++) {
                                    JSONObject jsonObj = states.optJSONObject(i);

                                    if (jsonObj != null) {
                                        if (jsonObj.optString("SupportPrimaryPhone").trim().length() > 0) {
                                            // The extension is prefixed directly to the number,
                                            // e.g. ext "+1" and phone "5551234" show "+15551234",
                                            // which is also the text the dialer receives.
                                            support_primaryphone.setText(jsonObj.optString("SupportPrimaryExt") + jsonObj.optString("SupportPrimaryPhone"));
                                        } else {
                                            support_primaryphone.setVisibility(View.GONE);
                                        }

                                        if (jsonObj.optString("SupportSecondaryPhone").trim().length() > 0) {
                                            support_secondaryphone.setText(jsonObj.optString("SupportSecondaryExt") + jsonObj.optString("SupportSecondaryPhone"));
                                        } else {
                                            support_secondaryphone.setVisibility(View.GONE);
                                        }

                                        // isNull guards against JSON null, for which optString
                                        // would return the text "null" rather than an empty
                                        // string.
                                        supportEmail = jsonObj.isNull("SupportEmail") ? "" : jsonObj.optString("SupportEmail");
                                        if (supportEmail.trim().length() > 0) {
                                            support_email.setText(supportEmail);
                                        } else {
                                            support_email.setVisibility(View.GONE);
                                        }

                                        // The block becomes visible once any non-null entry is
                                        // processed, even if all three items inside it were
                                        // hidden.
                                        support_layout.setVisibility(View.VISIBLE);

                                        // Fonts are reapplied over the whole content view after
                                        // the texts change.
                                        new CustomFont().overrideFonts(findViewById(android.R.id.content));
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
    }

    // Send support email method process
    void callSendSupportEmail() {
        try {

            Utils.showProgessBar(ContactSupport.this, true);


            // Request body built from the trimmed form fields plus conference details.
            final JSONObject json = new JSONObject();
            json.put("name", Name.getText().toString().trim());
            json.put("company", Organization.getText().toString().trim());
            json.put("telephone", Phone.getText().toString().trim());
            json.put("email", Email.getText().toString().trim());
            json.put("message", Message.getText().toString().trim());
            // Without logged-in values, conferenceName is left out and subject is empty; otherwise
            // subject is the conference display name followed by " - Support Request".
            if (UservaluesModel.getLoginUserValues() != null)
                json.put("conferenceName", UservaluesModel.getLoginUserValues().getConfDisplayName());

            if (UservaluesModel.getLoginUserValues() != null)
                json.put("subject", UservaluesModel.getLoginUserValues().getConfDisplayName() + " - Support Request");
            else
                json.put("subject", "");


            // Sends the support email received on create, or "" if none was received.
            json.put("conferenceEmail", supportEmail != null ? supportEmail : "");

            // Call the entry point and json data
            RESTServiceCall.callPostMethod(ContactSupport.this, "Support/SendSupportEmail", json, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String result, JSONObject json) {

                    // On an error string the progress bar is hidden and the message is shown; the
                    // screen stays open with the form filled.
                    if (result != null && result.trim().length() > 0) {
                        Utils.showProgessBar(ContactSupport.this, false);
                        Utils.showAlertDialog(ContactSupport.this, result);
                    } else {
                        if (json != null) {
                            try {

                                Utils.showProgessBar(ContactSupport.this, false);
                                if (json.optJSONObject("ResultData") != null) {

                                    // retValue decides success, while DisplayMessage below is what
                                    // the user sees.
                                    String retValue = json.optJSONObject("ResultData").optString("retValue");
                                    boolean flag = false;
                                    // Success is either the exact thank-you text, ignoring case,
                                    // or any value containing "success" once lowercased, e.g.
                                    // "Mail Sent Successfully"; anything else counts as failure.
                                    if (retValue.equalsIgnoreCase("Thank you for your feedback. We will be contacting you shortly!")
                                            || retValue.toLowerCase().contains("success")) {
                                        flag = true;
                                    } else {
                                        flag = false;
                                    }

                                    final boolean isSuccess = flag;
                                    // The server's DisplayMessage is shown in both cases; success
                                    // passes the success drawable, failure passes 0 instead of a
                                    // drawable id.
                                    MyAlertUtils.showInfoAlert(ContactSupport.this, json.optJSONObject("ResultData").optString("DisplayMessage"),
                                            (isSuccess ? R.drawable.success_alert : 0), new MyAlertListener() {
                                                @Override
                                                public void negBtnClicked() {

                                                }

                                                @Override
                                                public void posBtnClicked() {
                                                    // Only on success does confirming the alert close
                                                    // the screen; after a failure the form stays filled
                                                    // for another attempt.
                                                    if (isSuccess) {
                                                        finish();
                                                    }
                                                }
                                            });
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }
                }

            });
        } catch (Exception e) {
            // Exceptions while building the JSON body are printed here.
            e.printStackTrace();
        }
    }

    //Move to previous activity when click on back button on screen
    @Override
    public void onBackPressed() {
        // The keyboard is hidden only while the message field is attached to a window.
        if (Message != null && Message.getWindowToken() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(Message.getWindowToken(), 0);
        }
        // First-level back handling runs only when extras exist and showDialog is false; a dialog
        // launch, or a launch without extras, just finishes.
        if(getIntent().getExtras() != null && !getIntent().getExtras().getBoolean("showDialog", false)) {
           Utils.onBackPressedFromFirstLevelScreens(this);
        }
        finish();
    }
}
