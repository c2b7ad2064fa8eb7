/*
 * Edits a company's phone, fax, email and website and sends them to the server. It reuses the
 * personal basic-info layout, relabels its first four fields for these values, hides the rest and
 * fills them from the given profile. Save checks the website and the network, closes the dialog
 * and posts the update; on success the company details are reloaded through CompanyMethods. Back,
 * cancel and close all hide the keyboard first, and close also finishes the hosting activity.
 */
package com.alrira.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.alrira.NetworkCheck;
import com.alrira.TrackDetails;
import com.alrira.bo.CompanyProfile_BO;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.CompanyMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

import alrira.com.R;

import org.json.JSONObject;

public class CompanyContactInfoDialog extends AppCompatDialog {
    private CompanyProfile_BO companyProfileBo;
    /**
     * Cast to Activity by the close button, the progress bar and the server callback, so the
     * dialog must be created with an Activity context.
     */
    Context context;
    private EditText email;
    private EditText fax;
    private EditText phone_no;
    private EditText website;

    public CompanyContactInfoDialog(Context context, CompanyProfile_BO companyProfileBo) {
        super(context);
        this.context = context;
        this.companyProfileBo = companyProfileBo;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.my_profile_basicinfo);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ((TextView) findViewById(R.id.jujamatitle)).setText(StringsModel.getValue(StringsModel.contact_info));
        // The field ids come from the person layout: firstname holds the phone, lastname the fax,
        // jobtitle the email and primary_email the website, matching the labels set below.
        this.phone_no = (EditText) findViewById(R.id.firstname);
        this.fax = (EditText) findViewById(R.id.lastname);
        this.email = (EditText) findViewById(R.id.jobtitle);
        this.website = (EditText) findViewById(R.id.primary_email);
        findViewById(R.id.secondary_email).setVisibility(View.GONE);
        findViewById(R.id.secondaryEmailLable).setVisibility(View.GONE);
        findViewById(R.id.phone_number).setVisibility(View.GONE);
        findViewById(R.id.phone_numberText).setVisibility(View.GONE);
        findViewById(R.id.cell_phone).setVisibility(View.GONE);
        findViewById(R.id.cell_phoneText).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.firstnameText)).setText(StringsModel.getStrings().optString(StringsModel.phone_num));
        ((TextView) findViewById(R.id.lastnameText)).setText(StringsModel.getStrings().optString(StringsModel.fax));
        ((TextView) findViewById(R.id.jobtitlelable)).setText(StringsModel.getStrings().optString(StringsModel.email));
        ((TextView) findViewById(R.id.primaryEmailLable)).setText(StringsModel.getStrings().optString(StringsModel.website));
        // The keyboard steps through the fields and ends on website.
        this.phone_no.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        this.fax.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        this.email.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        this.website.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // Phone and fax open the phone keypad; email and website accept plain text.
        this.phone_no.setInputType(InputType.TYPE_CLASS_PHONE);
        this.fax.setInputType(InputType.TYPE_CLASS_PHONE);
        this.email.setInputType(InputType.TYPE_CLASS_TEXT);
        this.website.setInputType(InputType.TYPE_CLASS_TEXT);
        // With a null profile the fields start empty. Saving then fails when callUpdateProfile
        // reads the company id, and the catch shows the error toast.
        if (this.companyProfileBo != null) {
            this.phone_no.setText(this.companyProfileBo.getPhoneNumber());
            this.fax.setText(this.companyProfileBo.getFax());
            this.email.setText(this.companyProfileBo.getEmailId());
            this.website.setText(this.companyProfileBo.getWebsite());
        }
        View backButton = findViewById(R.id.backButton_dialog);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                CompanyContactInfoDialog.this.onBackPressed();
            }
        });
        // Close hides the keyboard, dismisses and finishes the host Activity, so it leaves the
        // whole screen; back and cancel only dismiss the dialog.
        findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ((InputMethodManager) CompanyContactInfoDialog.this.context.getSystemService("input_method")).hideSoftInputFromWindow(CompanyContactInfoDialog.this.website.getWindowToken(), 0);
                CompanyContactInfoDialog.this.dismiss();
                ((Activity) CompanyContactInfoDialog.this.context).finish();
            }
        });
        Button cancelButton = (Button) findViewById(R.id.cancel);
        Button saveButton = (Button) findViewById(R.id.save);
        cancelButton.setText(StringsModel.getValue(StringsModel.cancel_btn));
        saveButton.setText(StringsModel.getValue(StringsModel.save_btn));
        cancelButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                CompanyContactInfoDialog.this.onBackPressed();
            }
        });
        saveButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ((InputMethodManager) CompanyContactInfoDialog.this.context.getSystemService("input_method")).hideSoftInputFromWindow(CompanyContactInfoDialog.this.website.getWindowToken(), 0);
                // Only the website is checked: an empty value passes, otherwise the trimmed text
                // must match Patterns.WEB_URL. Phone, fax and email are sent as typed, trimmed.
                if (CompanyContactInfoDialog.this.website.getText().toString().trim().length() == 0 || Patterns.WEB_URL.matcher(CompanyContactInfoDialog.this.website.getText().toString().trim()).matches()) {
                    boolean checkNetwork = NetworkCheck.CheckNetwork(CompanyContactInfoDialog.this.context);
                    // The dialog closes only when the network is available; when offline the alert
                    // is shown and the dialog stays open with the entered values.
                    if (checkNetwork) {
                        CompanyContactInfoDialog.this.dismiss();
                    }
                    if (checkNetwork) {
                        CompanyContactInfoDialog.this.callUpdateProfile();
                    } else {
                        Utils.showNetworkOfFAlert(CompanyContactInfoDialog.this.context);
                    }
                } else {
                    Utils.showToast(CompanyContactInfoDialog.this.context, StringsModel.getStrings().optString(StringsModel.alert_valid_website));
                }
            }
        });
    }

    /**
     * The keyboard is closed through the website field's window token, which belongs to the dialog
     * window that all four fields share.
     */
    public void onBackPressed() {
        ((InputMethodManager) this.context.getSystemService("input_method")).hideSoftInputFromWindow(this.website.getWindowToken(), 0);
        dismiss();
    }

    /**
     * Posts the contact values to Company/UpdateCompanyProfile_Mobile while a progress bar covers
     * the host Activity. The bar is hidden in the callback, or in the catch, together with an
     * error toast, if building the request throws.
     */
    void callUpdateProfile() {
        Utils.showProgessBar((Activity) this.context, true);
        try {
            JSONObject requestObject = new JSONObject();
            requestObject.put("type", "ContactInfo");
            // Person and conference ids come from the logged-in user values, while the company id
            // comes from the edited profile.
            requestObject.put("personId", UservaluesModel.getLoginUserValues().getUserId());
            requestObject.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            requestObject.put("companyId", this.companyProfileBo.getPkCompanyId());
            requestObject.put("fax", this.fax.getText().toString().trim());
            requestObject.put("phoneNumber", this.phone_no.getText().toString().trim());
            requestObject.put("emailId", this.email.getText().toString().trim());
            requestObject.put("website", this.website.getText().toString().trim());
            RESTServiceCall.callPostMethod(this.context, "Company/UpdateCompanyProfile_Mobile", requestObject, new AsyncJsonDoneListener() {
                // Runs after the dialog has already been dismissed, so every message here is shown
                // through the Activity context.
                public void resultJson(String error, JSONObject result) {
                    Utils.showProgessBar((Activity) CompanyContactInfoDialog.this.context, false);
                    // An error, a null result or a missing ResultData ends with no message once
                    // the progress bar is hidden.
                    if (error == null && result != null && result.optJSONObject("ResultData") != null) {
                        new TrackDetails(CompanyContactInfoDialog.this.context, "CompanyProfile updated");
                        // Success is any ResultMessage containing "success" in any letter case,
                        // such as "Success" or "Update successful"; anything else shows
                        // DisplayMessage as an alert.
                        if (result.optJSONObject("ResultData").optString("ResultMessage").toLowerCase().contains("success")) {
                            Utils.showToast(CompanyContactInfoDialog.this.context, result.optJSONObject("ResultData").optString("DisplayMessage"));
                            if (NetworkCheck.CheckNetwork(CompanyContactInfoDialog.this.context)) {
                                // Reloads details for the logged-in user's company. It passes
                                // CompanyDetailsDialog.am_count through, along with the
                                // GamificationMessage from the response.
                                CompanyMethods.callCompanyDetails(CompanyContactInfoDialog.this.context, UservaluesModel.getLoginUserValues().getFkCompanyId(), CompanyDetailsDialog.am_count, result.optJSONObject("ResultData").optString("GamificationMessage"), true);
                                return;
                            } else {
                                Utils.showNetworkOfFAlert(CompanyContactInfoDialog.this.context);
                                return;
                            }
                        } else {
                            Utils.showAlertDialog(CompanyContactInfoDialog.this.context, result.optJSONObject("ResultData").optString("DisplayMessage"));
                        }
                    }
                }
            });
        } catch (Exception e) {
            Utils.showProgessBar((Activity) this.context, false);
            Utils.showToast(this.context, StringsModel.getStrings().optString(StringsModel.error_in_retrieving));
        }
    }
}
