package com.alrira.dialog;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alrira.BaseActivityForNoMenu;
import com.alrira.dashboard.DashboardActivity;
import com.alrira.fragments.CurrentSessionsFragment;
import com.alrira.model.StringsModel;
import com.alrira.utils.DeviceOreoSetting;

import alrira.com.R;

/**
 * Full-screen list of the sessions happening now, opened from the dashboard's strip. The sessions
 * are the ones the dashboard last loaded (DashboardActivity.mCurSessions), grouped by start hour.
 */
public class CurrentSessionsDialog extends BaseActivityForNoMenu {

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        DeviceOreoSetting.changeOreoOrentation(this);
        setContentView(R.layout.persondetails_dialog_lay);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ((TextView) findViewById(R.id.jujamatitle)).setText(StringsModel.getValue(StringsModel.current_sessions));
        findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                finish();
            }
        });
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // A fragment restored after recreation is reused rather than added twice.
        if (supportFragmentManager.findFragmentByTag("fragment_currentsessions") == null) {
            CurrentSessionsFragment fragment = CurrentSessionsFragment.newInstance(DashboardActivity.mCurSessions, "dashboard");
            if (fragment == null) {
                finish();
                return;
            }
            FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
            beginTransaction.add(R.id.dialogContainer, fragment, "fragment_currentsessions");
            beginTransaction.addToBackStack("fragment_currentsessions");
            beginTransaction.commit();
        }
    }

    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() <= 1) {
            finish();
            return;
        }
        getSupportFragmentManager().popBackStack();
    }
}
