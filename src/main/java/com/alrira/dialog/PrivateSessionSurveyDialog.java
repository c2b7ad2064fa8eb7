/*
 * Activity that shows SessionSurveyFragment inside the dialogContainer of
 * persondetails_dialog_lay, under the survey title. Close finishes the activity.
 */
package com.alrira.dialog;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.alrira.BaseActivityForNoMenu;
import com.alrira.fragments.SessionSurveyFragment;
import com.alrira.model.StringsModel;
import com.alrira.utils.DeviceOreoSetting;

import alrira.com.R;

/**
 * The survey of a private session, opened after registering for it (AddorRemoveSchedule). The
 * session comes as the SESSION_ID extra.
 */
public class PrivateSessionSurveyDialog extends BaseActivityForNoMenu {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeviceOreoSetting.changeOreoOrentation(this);
        setContentView(R.layout.persondetails_dialog_lay);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ((TextView) findViewById(R.id.jujamatitle)).setText(StringsModel.getValue(StringsModel.tab_survey));
        findViewById(R.id.closeView).setOnClickListener(v -> finish());

        FragmentManager fragmentManager = getSupportFragmentManager();
        // After recreation the restored fragment is reused, so the extra is read and a fragment
        // added only the first time.
        if (fragmentManager.findFragmentByTag("fragment_sessionevals") == null) {
            // A missing SESSION_ID extra gives "0" as the session id handed to the fragment.
            String sessionId = getIntent().getStringExtra("SESSION_ID");
            fragmentManager.beginTransaction()
                    .add(R.id.dialogContainer, SessionSurveyFragment.newInstance(sessionId != null ? sessionId : "0", true), "fragment_sessionevals")
                    .commit();
        }
    }
}
