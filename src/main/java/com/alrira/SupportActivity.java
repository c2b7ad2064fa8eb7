/*
 * Shows a contact-support form and posts it to the Support/SendSupportEmail endpoint. onCreate
 * reuses an edit-profile layout and relabels its header, fields and buttons from StringsModel. It
 * wires the submit button to validate input, check the network and call callSendSupportEmail. That
 * method builds a JSON body from the five fields plus a build-dependent target email, shows a
 * progress bar and sends it through RESTServiceCall. The callback hides the bar and shows either a
 * plain message or an info alert whose confirmation closes the screen only when the reply reads as
 * a success.
 */
package com.alrira;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.util.Patterns;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.listener.MyAlertListener;
import com.alrira.model.StringsModel;
import com.alrira.utils.BuildType;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.Utils;

import alrira.com.BuildConfig;
import alrira.com.R;

import org.json.JSONObject;

public class SupportActivity extends BaseActivityForNoMenu
{
    /**
     * The fields map onto edit-profile views by id. The name uses firstnameedit, the phone uses
     * jobtitleedit, bwEdit uses lastnamedit and is sent as company, and the message uses
     * profiledescription.
     */
    private EditText nameEdit, emailEdit, phoneEdit, bwEdit, msgEdit;
    private LinearLayout support_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        DeviceOreoSetting.changeOreoOrentation(this);
        try
        {
            setContentView(R.layout.editprofile);
            // Stretches the window to full width and height, whatever size the layout itself
            // requests.
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT);
            // The header is optional in the layout. When it is absent, the title and close button
            // are not set up and the form still works.
            if (findViewById(R.id.header) != null)
            {
                findViewById(R.id.header). setVisibility(View.VISIBLE);
                // LTW builds use a fixed title; other builds read it from StringsModel.
                if (BuildConfig.BUILDTYPE == BuildType.LTW)
                    ((TextView) findViewById(R.id.jujamatitle)).setText("Account Support");
                else
                    ((TextView) findViewById(R.id.jujamatitle)).setText(StringsModel.getValue
                            (StringsModel.contact_support_title));
                findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view)
                    {
                        finish();
                    }
                });
            }
            nameEdit = (EditText) findViewById(R.id.firstnameedit);
            nameEdit.setInputType(InputType.TYPE_CLASS_TEXT);
            nameEdit.setHint(StringsModel.getStrings().optString(StringsModel.hint_cs_name));
            nameEdit.setImeOptions(EditorInfo.IME_ACTION_NEXT);

            emailEdit = (EditText) findViewById(R.id.emailedit);
            emailEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            emailEdit.setHint(StringsModel.getStrings().optString(StringsModel.hint_cs_email));
            emailEdit.setImeOptions(EditorInfo.IME_ACTION_NEXT);

            phoneEdit = (EditText) findViewById(R.id.jobtitleedit);
            phoneEdit.setInputType(InputType.TYPE_CLASS_PHONE);
            phoneEdit.setHint(StringsModel.getStrings().optString(StringsModel.hint_cs_phone));
            phoneEdit.setImeOptions(EditorInfo.IME_ACTION_NEXT);

            bwEdit = (EditText) findViewById(R.id.lastnamedit);
            bwEdit.setInputType(InputType.TYPE_CLASS_TEXT);
            bwEdit.setImeOptions(EditorInfo.IME_ACTION_NEXT);
            bwEdit.setHint(StringsModel.getStrings().optString(StringsModel.hint_cs_orgn));

            msgEdit = (EditText) findViewById(R.id.profiledescription);
            msgEdit.setInputType(InputType.TYPE_CLASS_TEXT);
            msgEdit.setHint(StringsModel.getStrings().optString(StringsModel.hint_cs_msg));
            // The message is the only multi-line field and the last one in order, so it carries
            // the Done action while the other fields move focus with Next.
            msgEdit.setSingleLine(false);
            msgEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);
            // The layout's support section is hidden on this form.
            support_layout = (LinearLayout) findViewById(R.id.support_layout);
            support_layout.setVisibility(View.GONE);
            Button cancelBtn = (Button) findViewById(R.id.cancel);
            cancelBtn.setText(StringsModel.getStrings().optString(StringsModel.cancel_btn));
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    onBackPressed();
                }
            });
            Button editButton = (Button) findViewById(R.id.edit);
            editButton.setText(StringsModel.getStrings().optString(StringsModel.submit_btn));
            editButton.setTypeface(StaticData.typeface_bold);
            editButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    // Name, company, email and message must be non-blank after trimming, and phone
                    // is optional. For example, a name of three spaces fails here and shows the
                    // fill-all-fields toast.
                    if (nameEdit.getText().toString().trim().length() != 0 &&
                            bwEdit.getText().toString().trim().length() != 0 &&
                            emailEdit.getText().toString().trim().length() != 0 &&
                            msgEdit.getText().toString().trim().length() != 0)
                    {
                        // The email format is checked only after the required fields pass, by
                        // matching the trimmed text against Android's Patterns.EMAIL_ADDRESS.
                        if (!Patterns.EMAIL_ADDRESS.matcher(emailEdit.getText().toString().trim()).matches())
                        {
                            Utils.showToast(SupportActivity.this,
                                    StringsModel.getStrings().optString(StringsModel.alert_valid_email));
                        }
                        else
                        {
                            // With no network, no request is made and an offline alert is shown
                            // instead.
                            if (NetworkCheck.CheckNetwork(getApplicationContext()))
                            {
                                // Closes the soft keyboard through the message field's window
                                // token before the request starts.
                                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(msgEdit.getWindowToken(), 0);
                                callSendSupportEmail();
                            }
                            else
                                Utils.showNetworkOfFAlert(SupportActivity.this);
                        }
                    }
                    else
                    {
                        Utils.showToast(SupportActivity.this,
                                StringsModel.getStrings().optString(StringsModel.alert_fill_all_req_fileds));
                    }
                }
            });
        }catch (Exception e)
        {e.printStackTrace();}
    }

    void callSendSupportEmail()
    {
        try
        {
            // The progress bar shown here is hidden in both of the reply branches handled below.
            Utils.showProgessBar(this,true);
            JSONObject json = new JSONObject();
            // Values are trimmed, matching what validation checked. The phone may be an empty
            // string.
            json.put("name", nameEdit.getText().toString().trim());
            json.put("company", bwEdit.getText().toString().trim());
            json.put("telephone", phoneEdit.getText().toString().trim());
            json.put("email", emailEdit.getText().toString().trim());
            json.put("message", msgEdit.getText().toString().trim());
            // LTW builds add the conference id from resources along with their own support
            // address. Other builds send only the address.
            if (BuildConfig.BUILDTYPE == BuildType.LTW)
            {
                json.put("conferenceEmail", "support@conference-help.example");
                json.put("conferenceId", getResources().getString(R.string.confId));
            }
            else
                json.put("conferenceEmail", "support@app-help.example");
            RESTServiceCall.callPostMethod(this, "Support/SendSupportEmail", json, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String resultString, JSONObject resultJson)
                {
                    // A non-empty resultString is shown unchanged in an alert and takes precedence
                    // over any JSON.
                    if (resultString != null && resultString.trim().length() > 0)
                    {
                        Utils.showProgessBar(SupportActivity.this,false);
                        Utils.showAlertDialog(SupportActivity.this, resultString);
                    }
                    else if (resultJson != null)
                    {
                        try
                        {
                            Utils.showProgessBar(SupportActivity.this,false);
                            JSONObject rsltdata = resultJson.optJSONObject("ResultData");
                            // If ResultData is missing or retValue is empty, the bar is hidden and
                            // no alert follows.
                            if (rsltdata != null)
                            {
                                String retVal = rsltdata.optString("retValue");
                                if (retVal.length() > 0)
                                {
                                    // The server reports success only through the wording of retValue
                                    boolean sentSuccefuly;
                                    // Matching is case-insensitive: "thank you" or "success"
                                    // (but not "unsuccessful") anywhere counts. For example,
                                    // "Success: mail queued" gives true.
                                    if(retVal.equalsIgnoreCase("Thank you for your feedback. We will be contacting you shortly!") || retVal.toLowerCase().contains("thank you") || (retVal.toLowerCase().contains("success") && !retVal.toLowerCase().contains("unsuccessful")))
                                        sentSuccefuly = true; else sentSuccefuly  = false;

                                    // The alert shows the server's DisplayMessage, with the
                                    // success icon only on success. The flag is assigned exactly
                                    // once on either branch, so it is effectively final and can be
                                    // read inside the listener. Confirming closes the form only on
                                    // success; otherwise the form stays filled so the user can try
                                    // again.
                                    MyAlertUtils.showInfoAlert(SupportActivity.this,rsltdata.optString("DisplayMessage"),sentSuccefuly ? R.drawable.success_alert : 0, new MyAlertListener() {
                                        @Override
                                        public void posBtnClicked() {
                                            if (sentSuccefuly)
                                                finish();
                                        }

                                        @Override
                                        public void negBtnClicked() {

                                        }
                                    });
                                }
                            }
                        } catch (Exception ex)
                        {
                            ex.printStackTrace();
                        }
                    }
                }
            });
        }
        catch (Exception e)
        { e.printStackTrace(); }
    }
}
