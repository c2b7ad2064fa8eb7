/*
 * Full-screen activity that hosts QuickMeetingSetupFragment, built from the intent extras TYPE,
 * COMPANYID, SEL_PEOPLE and IS_GRP. cmgfrm and BaseComingFrom are instead copied from
 * QuickMeetingSetupDialog's static fields, so they hold whatever that screen last stored. The back
 * button hides the keyboard and pops the fragment stack, finishing the activity once only the
 * first fragment remains.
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

public class QuickMeetingSetupAddMoreDialog  extends BaseActivityForNoMenu {

    /**
     * Public and static, and rewritten from the IS_GRP extra on each onCreate, so other code
     * reading it sees the value from the last launch.
     */
    public static  boolean isGrpMeeting;

    private HashMap<String, Boolean> mSelected = new HashMap<>();

    private  String meetingType = "",companyId,cmgfrm,BaseComingFrom;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception during setup is caught and printed, which leaves the activity open with
        // whatever was built before the failure.
        try {
            DeviceOreoSetting.changeOreoOrentation(this);
            setContentView(R.layout.persondetails_dialog_lay);

            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            TextView title = (TextView) findViewById(R.id.jujamatitle);
            title.setText(StringsModel.getValue(StringsModel.send_meeting_req_title));



            if (getIntent() != null) {

                meetingType = getIntent().getStringExtra("TYPE");
                companyId = getIntent().getStringExtra("COMPANYID");
                // When the SEL_PEOPLE extra is absent, getSerializableExtra returns null and the
                // fragment is created with null.
                mSelected = (HashMap<String, Boolean>) getIntent().getSerializableExtra("SEL_PEOPLE");
                isGrpMeeting = getIntent().getBooleanExtra("IS_GRP", false);
            }

            cmgfrm = QuickMeetingSetupDialog.cmgfrm;
            BaseComingFrom = QuickMeetingSetupDialog.BaseComingFrom;


            // The close button is hidden, so the back button is the only way to leave this screen.
            findViewById(R.id.closeView).setVisibility(View.GONE);


            FragmentManager fragmentManager = getSupportFragmentManager();
            // After the activity is recreated, the fragment manager restores the tagged fragment,
            // so the check keeps a second copy from being added.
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

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onBackPressed() {


        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }



        // The first fragment is itself a back-stack entry, so a count of 1 means only it remains;
        // popping it would leave an empty container on screen, so the activity finishes instead.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            finish();
        } else {
            getSupportFragmentManager().popBackStack();
        }
    }



}
