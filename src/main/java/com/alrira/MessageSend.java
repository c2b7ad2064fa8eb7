/*
 * Shows the compose-message screen as a full-window dialog-style activity with a localized title
 * and a close button that finishes it. On first creation it adds a ComposeMsgFragment built from
 * the static companyId.
 */
package com.alrira;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.alrira.fragments.ComposeMsgFragment;
import com.alrira.model.StringsModel;
import com.alrira.utils.DeviceOreoSetting;

import alrira.com.R;

public class MessageSend extends BaseActivityForNoMenu {
    /**
     * Static and read only when the fragment is first added, so it must already hold the wanted id
     * before this activity is created.
     */
    public static String companyId = "";
    private final String COMPOSE_MSG_FRAGMET_TAG = "ComposeMessageTAG";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeviceOreoSetting.changeOreoOrentation(this);
        try {
            setContentView(R.layout.persondetails_dialog_lay);
            // Stretches the dialog-styled window to fill the screen.
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            TextView title = findViewById(R.id.jujamatitle);
            title.setText(StringsModel.getStrings().optString(StringsModel.compose_msg));

            findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });


            // A null bundle means a fresh start; after recreation the fragment manager restores
            // the fragment, and adding it again would create a duplicate.
            if (savedInstanceState == null)
                getSupportFragmentManager().beginTransaction().add(R.id.dialogContainer, ComposeMsgFragment.newInstance(companyId), COMPOSE_MSG_FRAGMET_TAG).addToBackStack(null).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes at once instead of popping the back-stack entry added with the fragment, so a
        // single back press closes the whole screen.
        finish();
    }
}
