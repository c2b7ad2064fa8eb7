/*
 * Shows a dialog where the logged-in user picks a timezone and saves it to the server. On creation
 * it inflates the layout and fills the hint text from the login values. If the network is up, it
 * fetches the timezone list and preselects the entry whose id matches the stored timezone id.
 * Tapping the spinner text opens a picker that replaces the selection. Save sends the selection;
 * on a "success" status it writes the name and id into the login values, notifies the listener and
 * closes. mTimeZones and selTimezone are shared by the fetch callback, the picker and the save
 * handler.
 */
package com.alrira.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.alrira.NetworkCheck;
import com.alrira.bo.Timezone_Bo;
import com.alrira.endpoints.LoginMethods;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

import java.util.List;

import alrira.com.R;

public class UpdateTimeZoneDialog extends AppCompatDialog {
    private Context mContext;
    ProgressBar mProgressBar;
    AppCompatTextView mTimezoneSpinner;
    AppCompatButton mSaveBtn;
    private List<Timezone_Bo> mTimeZones;
    private Timezone_Bo selTimezone;
    AppCompatTextView mTimezoneHintTxt;
    AsyncDoneListener listener;

    public UpdateTimeZoneDialog(Context context, AsyncDoneListener listener) {
        super(context);
        this.mContext = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.dialog_update_timezone);
            // Stretches the dialog to the full screen width while letting its height follow the
            // content.
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
            bindViews();
            if (NetworkCheck.CheckNetwork(mContext)) {
                getTimezones();
            } else {
                Utils.showNetworkOfFAlert(mContext);
            }

            mTimezoneSpinner.setOnClickListener(v -> openTimeZoneDialog());

            mSaveBtn.setOnClickListener(v -> {
                // A visible progress bar means a save request is still pending, so extra taps are
                // ignored rather than sending duplicate requests.
                if (mProgressBar.getVisibility() == View.VISIBLE) {
                    return;
                }
                // The selection stays null if the fetch returned nothing or no entry matched the
                // stored id, and the user has not picked one yet.
                if (selTimezone == null) {
                    Utils.showToast(mContext, "Please select your timezone.");
                } else {
                    if (NetworkCheck.CheckNetwork(mContext)) {
                        mProgressBar.setVisibility(View.VISIBLE);
                        LoginMethods.callUpdateTimeZone(mContext, selTimezone, newTimeZoneStatus -> {
                            mProgressBar.setVisibility(View.GONE);
                            // Only a "success" status, in any letter case, updates the values and
                            // closes the dialog. Any other status just hides the progress bar and
                            // leaves the dialog open so the user can retry.
                            if (newTimeZoneStatus.equalsIgnoreCase("success")) {
                                UservaluesModel.getLoginUserValues().personTimeZone = selTimezone.getDisplayName();
                                // The numeric id is stored as a string by concatenating it with an
                                // empty string.
                                UservaluesModel.getLoginUserValues().personTimeZoneId = selTimezone.getId() + "";
                                listener.onComplete(newTimeZoneStatus);
                                UpdateTimeZoneDialog.this.dismiss();
                            }
                        });
                    } else {
                        Utils.showNetworkOfFAlert(mContext);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Reports "failure" before the dialog closes, so the caller learns that the user left
        // without saving.
        listener.onComplete("failure");
        super.onBackPressed();
    }

    private void bindViews() {
        mProgressBar = findViewById(R.id.progressBar);
        mTimezoneSpinner = findViewById(R.id.timezoneSpinner);
        mSaveBtn = findViewById(R.id.saveBtn);
        mTimezoneHintTxt = findViewById(R.id.timezone_hint_txt);

        // The hint format string takes two arguments, the conference display name and the event
        // timezone, and the result is rendered as HTML.
        CharSequence text = Utils.convertHTMLTEXT(String.format(mContext.getString(R.string.timezone_hint_msg),
                UservaluesModel.getLoginUserValues().getConfDisplayName(),
                UservaluesModel.getLoginUserValues().eventTimeZone));

        mTimezoneHintTxt.setText(text);
    }

    private void getTimezones() {
        LoginMethods.callGetTimeZones(mContext, (Object data) -> {
            // With null data, mTimeZones stays unset, so the picker is later opened with no list.
            if (data != null) {
                @SuppressWarnings("unchecked")
                List<Timezone_Bo> timeZones = (List<Timezone_Bo>) data;
                mTimeZones = timeZones;
                int timezoneId = Integer.parseInt(UservaluesModel.getLoginUserValues().timeZoneId);
                // Preselect the user's current timezone
                for (Timezone_Bo timeZone : timeZones) {
                    // The first entry with a matching id wins. If none match, the spinner keeps
                    // its layout text.
                    if (timeZone.getId() == timezoneId) {
                        selTimezone = timeZone;
                        break;
                    }
                }
                bindTimeZones();
            }
        });
    }

    private void bindTimeZones() {
        if (selTimezone != null) {
            // The spinner shows the standard name, while a successful save stores the display
            // name.
            mTimezoneSpinner.setText(selTimezone.getStandardName());
        }
    }

    private void openTimeZoneDialog() {
        new SelectTimezoneDialog(mContext, selTimezone, mTimeZones, object -> {
            // Only a Timezone_Bo result replaces the selection; any other callback value leaves
            // the current choice unchanged.
            if (object != null && object instanceof Timezone_Bo) {
                selTimezone = (Timezone_Bo) object;
                bindTimeZones();
            }
        }).show();
    }
}
