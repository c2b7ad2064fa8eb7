/*
 * Works as a template for the profile section editors. onCreate sets the title and buttons and
 * calls the subclass's addFields, which appends labelled rows through addField or addTextField.
 * Save hides the keyboard, checks the network and builds a JSON request with the user id, the
 * conference id and getType. It then asks the subclass to add its values, and only when putValues
 * returns true does it show progress, start the update call and dismiss. Close and Cancel hide the
 * keyboard and dismiss without sending anything.
 */
package com.alrira.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrira.CustomFont;
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.bo.Profile_BO;
import com.alrira.endpoints.PeopleMethods;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

import alrira.com.R;

/**
 * Shell shared by the profile edit dialogs of MyProfile: a title, one section's fields and
 * Save. Save sends the section to People/UpdatePersonProfile_Mobile; on success PeopleMethods
 * reloads the profile and reopens the screen that asked, which shows the new values.
 */
public abstract class PersonEditDialog extends Dialog {
    /**
     * Used to inflate rows, reach the keyboard service and show alerts.
     */
    protected final Activity activity;
    /**
     * The source of the initial field values only; edits travel in the request, and this object is
     * not written to here.
     */
    protected final Profile_BO profileBo;
    /**
     * Null until onCreate sets it, so addField works only once addFields is called from there.
     */
    protected LinearLayout fields;

    protected PersonEditDialog(Activity activity, Profile_BO profileBo) {
        super(activity, R.style.full_screen_dialog);
        this.activity = activity;
        this.profileBo = profileBo;
    }

    /** The section title. */
    protected abstract String getTitle();

    /** The update type the backend applies ("BasicInfo", "Location", ...). */
    protected abstract String getType();

    /** Adds the section's views to {@link #fields}, filled from the profile. */
    protected abstract void addFields();

    /**
     * Puts the edited values into the request; returns false (after telling the user) when a
     * value is not acceptable.
     */
    protected abstract boolean putValues(JSONObject request) throws JSONException;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_edit_dialog);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        TextView title = (TextView) findViewById(R.id.jujamatitle);
        title.setText(getTitle());
        title.setTypeface(StaticData.typeface_bold);
        // This must come before addFields, because addField adds each row to this container.
        fields = (LinearLayout) findViewById(R.id.fields);
        addFields();
        findViewById(R.id.closeView).setOnClickListener(v -> close());
        Button cancel = (Button) findViewById(R.id.cancel);
        cancel.setText(StringsModel.getValue(StringsModel.cancel_btn));
        cancel.setOnClickListener(v -> close());
        Button save = (Button) findViewById(R.id.save);
        save.setText(StringsModel.getValue(StringsModel.save_btn));
        save.setTypeface(StaticData.typeface_bold);
        save.setOnClickListener(v -> save());
        new CustomFont().overrideFonts(findViewById(android.R.id.content));
    }

    /** A labelled text field holding the given value. */
    protected EditText addField(String label, String value, int inputType) {
        // Inflating without attaching gives the row the container's layout params; addView below
        // then adds it exactly once.
        View row = LayoutInflater.from(activity).inflate(R.layout.person_edit_field, fields, false);
        ((TextView) row.findViewById(R.id.label)).setText(label);
        EditText edit = (EditText) row.findViewById(R.id.value);
        edit.setInputType(inputType);
        // A null profile value shows as an empty field.
        edit.setText(value == null ? "" : value);
        fields.addView(row);
        return edit;
    }

    protected EditText addTextField(String label, String value) {
        return addField(label, value, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
    }

    /**
     * Trims, so surrounding spaces are never sent and a field of only spaces reads as empty in the
     * checks.
     */
    protected static String text(EditText edit) {
        return edit.getText().toString().trim();
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // With no focused view there is no window token, so the keyboard is left alone.
        if (getCurrentFocus() != null)
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
    }

    private void close() {
        hideKeyboard();
        dismiss();
    }

    protected void save() {
        hideKeyboard();
        // When offline, an alert is shown and the dialog stays open, so the edits are not lost.
        if (!NetworkCheck.CheckNetwork(activity)) {
            Utils.showNetworkOfFAlert(activity);
            return;
        }
        try {
            JSONObject request = new JSONObject();
            request.put("personId", UservaluesModel.getLoginUserValues().getUserId());
            request.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            request.put("type", getType());
            // The subclass has already told the user what is wrong; the dialog stays open for a
            // correction.
            if (!putValues(request))
                return;
            Utils.showProgessBar(activity, true);
            PeopleMethods.callUpdatePersonProfile_Mobile(activity, request, true);
            dismiss();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
