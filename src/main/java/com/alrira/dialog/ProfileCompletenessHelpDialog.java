/*
 * Shows a full-screen, untitled dialog that lists profile fields, each with a completion mark,
 * built from a JSON array of objects holding "FieldName" and "Status". A null array shows the
 * no-data message instead of rows. The showBack flag makes a back button visible, which only
 * dismisses the dialog, and makes the close button also finish the host Activity.
 */
package com.alrira.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.alrira.CustomFont;
import com.alrira.model.StringsModel;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProfileCompletenessHelpDialog extends AppCompatDialog {
    private Context context;
    private JSONArray array;
    private String msg;
    private boolean showBack;

    /**
     * context inflates the rows and, when showBack is true, is cast to Activity on close, so in
     * that case it must be an Activity.
     */
    public ProfileCompletenessHelpDialog(Context context, JSONArray array, String msg, boolean showBack) {
        super(context, R.style.appAlertdialogTheme);
        this.context = context;
        this.array = array;
        this.msg = msg;
        this.showBack = showBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Any exception during setup is only logged, which leaves the dialog shown as far as setup
        // got.
        try {
            super.onCreate(savedInstanceState);
            // It has to be requested before setContentView, or the window rejects it.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.help_profile_complete);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            TextView titleTextView = (TextView) findViewById(R.id.jujamatitle);
            titleTextView.setText(StringsModel.getValue(StringsModel.profile_compltness));

            ((TextView)findViewById(R.id.field_name)).setText(StringsModel.getValue(StringsModel.field_name));
            ((TextView)findViewById(R.id.field_status)).setText(StringsModel.getValue(StringsModel.completed));
            ((TextView)findViewById(R.id.help_text)).setText((StringsModel.getValue(StringsModel.help_profile_complete).length() > 0 ? StringsModel.getValue(StringsModel.help_profile_complete) : "To reach 100% profile completeness, please fill in the following require fields:"));


            // A non-null but empty array adds no rows and does not show the no-data view either.
            if (array != null) {
                bindData();
            } else {
                findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
                TextView nodataTextView = (TextView) findViewById(R.id.nodataTextView);
                nodataTextView.setText(StringsModel.getValue(StringsModel.nodatafound));
            }

            findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ProfileCompletenessHelpDialog.this.dismiss();
                    if (showBack) {
                        ((Activity) context).finish();
                    }
                }
            });

            if (showBack) {
                findViewById(R.id.backButton_dialog).setVisibility(View.VISIBLE);
            }
            // The listener is attached whether or not the button has been made visible.
            findViewById(R.id.backButton_dialog).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ProfileCompletenessHelpDialog.this.dismiss();
                }
            });


            (new CustomFont()).overrideFonts(this.findViewById(android.R.id.content));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Entries that are not JSON objects are skipped. Only a Status of "No", in any case, gets the
     * yellow unchecked box; anything else, including a missing Status (optString returns ""), is
     * marked completed. For example, {"FieldName":"Phone","Status":"no"} gives a row reading
     * "Phone" with the yellow box.
     */
    void bindData() {
        ImageView statusImg;
        LinearLayout dynamicLinLayout = (LinearLayout) findViewById(R.id.dynamicLayout);
        for (int i = 0; i < array.length(); i++) {
            JSONObject jsonObject = array.optJSONObject(i);
            if (jsonObject != null) {
                // Because it is inflated with a null parent, the layout_ attributes on the row's
                // root are not applied when the row is added to the column.
                View statusRowView = LayoutInflater.from(context).inflate(R.layout.profile_completion_status_row, null);

                ((TextView) statusRowView.findViewById(R.id.listname)).setText(jsonObject.optString("FieldName"));
                statusImg = (ImageView) statusRowView.findViewById(R.id.status);

                if (jsonObject.optString("Status").equalsIgnoreCase("No")) {
                    statusImg.setBackgroundResource(R.drawable.checkbox_off_background_focus_yellow);
                } else {
                    statusImg.setBackgroundResource(R.drawable.checkbox_status_completed);
                }

                dynamicLinLayout.addView(statusRowView);
            }
        }
    }
}
