/*
 * Full-screen activity that hosts QuickMeetingSetupFragment, built from public static fields that
 * callers must set before starting it. QuickMeetingSetupAddMoreDialog reads cmgfrm and
 * BaseComingFrom from here. The close view finishes the activity at once, while the back button
 * hides the keyboard and steps back through the fragment stack.
 */
package com.alrira.dialog;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alrira.BaseActivityForNoMenu;
import com.alrira.fragments.QuickMeetingSetupFragment;
import com.alrira.model.StringsModel;
import com.alrira.utils.DeviceOreoSetting;

import java.util.HashMap;

import alrira.com.R;

public class QuickMeetingSetupDialog extends BaseActivityForNoMenu {

    /**
     * These statics are read only when the fragment is first created, keep their values across
     * launches, and must be assigned before the activity starts; otherwise the previous launch's
     * values are used.
     */
    public static boolean isGrpMeeting;

    public static HashMap<String, Boolean> mSelected = new HashMap<>();

    public static String meetingType = "", companyId, cmgfrm, BaseComingFrom;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DeviceOreoSetting.changeOreoOrentation(this);
        setContentView(R.layout.persondetails_dialog_lay);

        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        TextView title = (TextView) findViewById(R.id.jujamatitle);
        title.setText(StringsModel.getValue(StringsModel.send_meeting_req_title));


        // Finishing here closes the activity no matter how many fragments are on the back stack.
        findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                QuickMeetingSetupDialog.this.finish();
            }
        });

        FragmentManager fragmentManager = getSupportFragmentManager();
        // The tag lookup finds the fragment the manager restored after recreation, so it isn't
        // added twice.
        QuickMeetingSetupFragment fragment1 = (QuickMeetingSetupFragment) fragmentManager.findFragmentByTag("QuickMeetingSetUpFragmentTAG");

        if (fragment1 == null) {
            fragment1 = new QuickMeetingSetupFragment();
            fragment1 = QuickMeetingSetupFragment.newInstance(meetingType, companyId, mSelected, isGrpMeeting);

            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.dialogContainer,
                    fragment1, "QuickMeetingSetUpFragmentTAG");
            transaction.addToBackStack("QuickMeetingSetUpFragmentTAG");
            transaction.commit();

        }

    }

    @Override
    public void onBackPressed() {


        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }


        // A count of 1 means only the first fragment remains; finishing avoids popping it and
        // showing an empty container.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            finish();
        } else {
            getSupportFragmentManager().popBackStack();
        }
    }

}
