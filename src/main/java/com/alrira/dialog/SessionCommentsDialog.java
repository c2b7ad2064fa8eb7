/*
 * Hosts SessionCommentsFragment full-screen inside a dialog-style activity for the agenda item
 * stored in the static agendaBo, which must be set before the activity starts. onCreate builds the
 * frame and adds the fragment once, and the result and permission callbacks are routed to that
 * fragment in the container. The back key closes the whole screen when the fragment is the only
 * back-stack entry.
 */
package com.alrira.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alrira.BaseActivityForNoMenu;
import com.alrira.IConstants;
import com.alrira.bo.Agenda_BO;
import com.alrira.fragments.SessionCommentsFragment;
import com.alrira.model.StringsModel;
import com.alrira.utils.DeviceOreoSetting;

import alrira.com.R;

public class SessionCommentsDialog extends BaseActivityForNoMenu {

    /**
     * Read only in onCreate, so it must be assigned before the activity is launched or the
     * fragment receives whatever value was set last.
     */
    public static Agenda_BO agendaBo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.persondetails_dialog_lay);
            DeviceOreoSetting.changeOreoOrentation(SessionCommentsDialog.this);

            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

            ((TextView) findViewById(R.id.jujamatitle)).setText(StringsModel.getValue(StringsModel.session_comments));

            findViewById(R.id.closeView).setOnClickListener(view -> finish());

            // After a recreation the fragment manager restores the fragment itself, so adding
            // another would stack a duplicate in the container.
            if (savedInstanceState != null) return;
            Fragment fragment = new SessionCommentsFragment();
            fragment = SessionCommentsFragment.newInstance(agendaBo);
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(R.id.dialogContainer, fragment, "fragment_sessioncomments");
            // Being on the back stack makes the entry count 1 while only this fragment is shown,
            // which is what onBackPressed checks.
            ft.addToBackStack("fragment_sessioncomments");
            ft.commit();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // this request/result pair closes the screen; everything else goes to the fragment
        if (requestCode == 111 &&
                resultCode == IConstants.FINISH_ACTIVITY_RESULT_CODE) {
            finish();
        } else {
            // Results are handed to whatever fragment currently occupies the container; with none
            // there, they are dropped.
            Fragment mFragment = getSupportFragmentManager().findFragmentById(R.id.dialogContainer);
            if (mFragment != null) {
                mFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only request code 141 is passed down; results for any other code stop at the activity.
        if (requestCode == 141) {
            Fragment mFragment = getSupportFragmentManager().findFragmentById(R.id.dialogContainer);
            if (mFragment != null) {
                mFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }


    @Override
    public void onBackPressed() {
        // With just the initial fragment left, popping it would leave an empty frame, so the
        // activity finishes instead.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            finish();
        } else {
            getSupportFragmentManager().popBackStack();
        }
    }
}
