/*
 * Shows a full-screen form for creating or editing a lead, optionally prefilled from a JSON
 * record, and sends it to the server. The save button validates the required fields and the email
 * rules, checks the network, then calls callAddLead, which builds the request body from the
 * trimmed field values. The id given at construction selects the action: 0 inserts and any other
 * value updates that record. When the server call completes, the dialog closes and passes the
 * result to the caller's listener.
 */
package com.alrira.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.endpoints.PeopleMethods;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

import alrira.com.R;

import org.json.JSONObject;

public class AddLeadDialog extends AppCompatDialog {
    private TextView titleTextView;
    private EditText firstname, lastname, jobTitle,
            companyName, primary_email, secondary_email,
            phone_no, cell_phone, addrEdit, noteEdit;
    Context context;
    /**
     * Existing lead data used to prefill the form; null means a blank form.
     */
    private JSONObject userJSon;
    /**
     * Optional; when null, the dialog just closes after the server call.
     */
    private AsyncDoneListener listener;
    /**
     * Record id sent with the request; 0 marks a new lead.
     */
    private int id;

    /**
     * The caller supplies the lead id, optional prefill data and a listener that is notified after
     * the server call.
     */
    public AddLeadDialog(Context context, int id, JSONObject userJSon, AsyncDoneListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        this.id = id;
        this.userJSon = userJSon;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            setContentView(R.layout.dialog_add_lead_lay);
            // Stretches the dialog window to fill the screen in both directions.
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

            titleTextView = (TextView) findViewById(R.id.jujamatitle);
            // Title text is upper-cased whatever the case of the localized string.
            titleTextView.setText(StringsModel.getValue(StringsModel.add_lead).toUpperCase());
            titleTextView.setTypeface(StaticData.typeface_regular);

            firstname = (EditText) findViewById(R.id.firstname);
            lastname = (EditText) findViewById(R.id.lastname);
            jobTitle = (EditText) findViewById(R.id.jobtitle);
            companyName = (EditText) findViewById(R.id.companynameEdit);
            // The company field is shown explicitly; it is one of the four fields that save
            // requires.
            companyName.setVisibility(View.VISIBLE);
            primary_email = (EditText) findViewById(R.id.primary_email);
            secondary_email = (EditText) findViewById(R.id.secondary_email);
            phone_no = (EditText) findViewById(R.id.phone_number);
            cell_phone = (EditText) findViewById(R.id.cell_phone);
            addrEdit = (EditText) findViewById(R.id.addrEdit);
            noteEdit = (EditText) findViewById(R.id.noteEdit);

            // A null record leaves every field blank for entering a new lead.
            if (userJSon != null) {
                // Absent keys leave the field empty through the empty-string default.
                firstname.setText(userJSon.optString("FirstName", ""));
                lastname.setText(userJSon.optString("LastName", ""));
                jobTitle.setText(userJSon.optString("Title", ""));
                companyName.setText(userJSon.optString("CompanyName", ""));
                primary_email.setText(userJSon.optString("PrimaryEmail", ""));
                secondary_email.setText(userJSon.optString("SecondaryEmail", ""));
                cell_phone.setText(userJSon.optString("MobilePhone", ""));
                phone_no.setText(userJSon.optString("WorkPhone", ""));
                addrEdit.setText(userJSon.optString("Address", ""));
                noteEdit.setText(userJSon.optString("Note", ""));
            }

            ((TextView) findViewById(R.id.firstnameText)).setText(StringsModel.getStrings().optString(StringsModel.first_name));
            ((TextView) findViewById(R.id.lastnameText)).setText(StringsModel.getStrings().optString(StringsModel.last_name));
            ((TextView) findViewById(R.id.jobtitlelable)).setText(StringsModel.getStrings().optString(StringsModel.job_title));
            ((TextView) findViewById(R.id.primaryEmailLable)).setText(StringsModel.getStrings().optString(StringsModel.primary_email));
            ((TextView) findViewById(R.id.secondaryEmailLable)).setText(StringsModel.getStrings().optString(StringsModel.sec_email));
            ((TextView) findViewById(R.id.phone_numberText)).setText(StringsModel.getStrings().optString(StringsModel.ph_no));
            ((TextView) findViewById(R.id.cell_phoneText)).setText(StringsModel.getStrings().optString(StringsModel.cell_phone));
            TextView companyNameTxt = (TextView) findViewById(R.id.companynametxt);
            companyNameTxt.setText(StringsModel.getValue(StringsModel.company_name));

            TextView addrTxt = (TextView) findViewById(R.id.addrText);
            addrTxt.setText(StringsModel.getValue(StringsModel.addr));

            TextView noteTxt = (TextView) findViewById(R.id.noteText);
            noteTxt.setText(StringsModel.getValue(StringsModel.note_colon));

            ((TextView) findViewById(R.id.firstnameText)).setTypeface(StaticData.typeface_bold);
            ((TextView) findViewById(R.id.lastnameText)).setTypeface(StaticData.typeface_bold);
            ((TextView) findViewById(R.id.jobtitlelable)).setTypeface(StaticData.typeface_bold);
            companyNameTxt.setTypeface(StaticData.typeface_bold);
            addrTxt.setTypeface(StaticData.typeface_bold);
            noteTxt.setTypeface(StaticData.typeface_bold);
            ((TextView) findViewById(R.id.primaryEmailLable)).setTypeface(StaticData.typeface_bold);
            ((TextView) findViewById(R.id.secondaryEmailLable)).setTypeface(StaticData.typeface_bold);
            ((TextView) findViewById(R.id.phone_numberText)).setTypeface(StaticData.typeface_bold);
            ((TextView) findViewById(R.id.cell_phoneText)).setTypeface(StaticData.typeface_bold);

            findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            Button cancelBtn = (Button) findViewById(R.id.cancel);
            Button saveBtn = (Button) findViewById(R.id.save);
            cancelBtn.setText(StringsModel.getValue(StringsModel.cancel_btn));
            saveBtn.setText(StringsModel.getValue(StringsModel.save_btn));
            // Save is shown in bold and cancel in regular weight.
            saveBtn.setTypeface(StaticData.typeface_bold);
            cancelBtn.setTypeface(StaticData.typeface_regular);
            // Cancel and the close icon both go through onBackPressed, so the keyboard is hidden
            // before dismissing.
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            saveBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // hide keyboard
                    InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
                    // The keyboard is hidden on every save tap, before validation runs.
                    inputMethodManager.hideSoftInputFromWindow(noteEdit.getWindowToken(), 0);

                    // First name, last name, company and primary email must be non-blank after
                    // trimming; job title, phones, address and note are optional.
                    if (firstname.getText().toString().trim().length() == 0 ||
                            lastname.getText().toString().trim().length() == 0 ||
                            companyName.getText().toString().trim().length() == 0 ||
                            primary_email.getText().toString().trim().length() == 0) {
                        // Shows one combined message rather than naming the empty field.
                        Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.alert_fill_all_mondatory_fileds));
                    } else if (!(android.util.Patterns.EMAIL_ADDRESS).matcher(primary_email.getText().toString().trim()).matches()) {
                        // Reached only when the primary email fails Android's email address
                        // pattern.
                        Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.alert_valid_pri_email));
                    } else if (secondary_email.getText().toString().trim().length() != 0 && (!(android.util.Patterns.EMAIL_ADDRESS).matcher(secondary_email.getText().toString().trim()).matches())) {
                        // The secondary email is optional, but when given it must also match the
                        // pattern.
                        Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.alert_valid_secondary_email));
                    } else if (secondary_email.getText().toString().trim().length() != 0 && (secondary_email.getText().toString().trim()).equalsIgnoreCase(primary_email.getText().toString().trim())) {
                        // Primary and secondary emails must differ ignoring case, so two addresses
                        // that differ only by letter case are rejected.
                        Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.alert_pri_secondary_not_same));
                    } else {
                        // The network is checked only after all validation passes.
                        if (NetworkCheck.CheckNetwork(context)) {
                            callAddLead();
                        } else {
                            // When offline, the network alert shows and the dialog stays open with
                            // its input.
                            Utils.showNetworkOfFAlert(context);
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the keyboard, then dismisses; used by the close icon, the cancel button and the system
     * back key. Any field's window token works, since all fields share the dialog window.
     */
    @Override
    public void onBackPressed() {
        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(cell_phone.getWindowToken(), 0);

        dismiss();
    }

    /**
     * Builds the request body from the trimmed field values and sends it through PeopleMethods;
     * blank optional fields are sent as empty strings.
     */
    void callAddLead() {
        // Shown before the body is built; this method hides it itself only on the exception path
        // below.
        Utils.showProgessBar((Activity) context, true);
        try {
            JSONObject body = new JSONObject();
            // Requires a logged-in user; otherwise the exception path below shows an error.
            body.put("personId", UservaluesModel.getLoginUserValues().getUserId());
            body.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            // Values are trimmed so leading or trailing spaces never reach the server, matching
            // the trimmed checks in the save handler.
            body.put("firstName", firstname.getText().toString().trim());
            body.put("lastName", lastname.getText().toString().trim());
            body.put("title", jobTitle.getText().toString().trim());
            body.put("companyName", companyName.getText().toString().trim());
            body.put("secondaryEmail", secondary_email.getText().toString().trim());
            body.put("primaryEmail", primary_email.getText().toString().trim());
            body.put("workPhone", phone_no.getText().toString().trim());
            body.put("mobilePhone", cell_phone.getText().toString().trim());
            body.put("address", addrEdit.getText().toString().trim());
            body.put("note", noteEdit.getText().toString().trim());
            // The same id drives actionType: for example, id 0 sends "insert" and id 42 sends
            // "update".
            body.put("id", id);
            body.put("actionType", id == 0 ? "insert" : "update");

            PeopleMethods.callManagePersonLeads(context, body, result -> {
                // The dialog closes on every completion, and the raw result goes to the listener,
                // which decides how to handle success or failure.
                dismiss();

                if (listener != null) {
                    listener.onComplete(result);
                }
            });
        } catch (Exception e) {
            // Exceptions while building or sending are reported as a retrieval-error toast.
            Utils.showProgessBar((Activity) context, false);
            Utils.showToast(context, StringsModel.getValue(StringsModel.error_in_retrieving));
        }
    }
}
