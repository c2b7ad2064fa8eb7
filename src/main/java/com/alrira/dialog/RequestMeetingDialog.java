/*
 * Full-screen activity that hosts one of two fragments, chosen by the logged-in user's
 * isSenderChoosesDateTime flag. When the flag is set it shows RequestMeetingFragment with name,
 * id, company and selected people; otherwise it shows PlanMeetingRequestFragment with name and id
 * only. The inputs come from public static fields that callers set before launch. Both fragments
 * share one tag, so the restore check and the back handling work the same for either.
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
import com.alrira.fragments.PlanMeetingRequestFragment;
import com.alrira.fragments.RequestMeetingFragment;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.DeviceOreoSetting;

import java.util.HashMap;

import alrira.com.R;

public class RequestMeetingDialog extends BaseActivityForNoMenu {

    public static boolean isSpeedNetworking;

    /**
     * Read only when the fragment is first created; callers assign these before starting the
     * activity, and they keep their values for the next launch.
     */
    public static   String InviteId;
    public static   String Invitename;

    public static String requestfrom="";

    public static String   companyID;

    /**
     * A raw map that only the RequestMeetingFragment branch receives.
     */
    public static HashMap Selected_people = new HashMap();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DeviceOreoSetting.changeOreoOrentation(this);
        setContentView(R.layout.persondetails_dialog_lay);

       getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RequestMeetingDialog.this.finish();
            }
        });
        FragmentManager fragmentManager = getSupportFragmentManager();

        TextView title = (TextView) findViewById(R.id.jujamatitle);
        title.setText(StringsModel.getValue(StringsModel.req_meeting_title));


        // When the flag is set, the sender picks the date and time in RequestMeetingFragment;
        // otherwise PlanMeetingRequestFragment is used.
        if (UservaluesModel.getLoginUserValues().isSenderChoosesDateTime) {

        RequestMeetingFragment fragment1 = (RequestMeetingFragment) fragmentManager
                .findFragmentByTag("RequestMeetingFragmentTAG");

        // After recreation the manager restores the tagged fragment, so a new one is added only on
        // first creation.
        if (fragment1 == null) {
            fragment1 = new RequestMeetingFragment();
            fragment1 = RequestMeetingFragment.newInstance(Invitename, InviteId, companyID,Selected_people);

            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.dialogContainer,
                    fragment1, "RequestMeetingFragmentTAG");
            transaction.addToBackStack("RequestMeetingFragmentTAG");
            transaction.commit();



       }
        } else {
            // Reuses the tag from the other branch, so the back-stack count below means the same
            // thing whichever fragment was added.
            PlanMeetingRequestFragment fragment2 = (PlanMeetingRequestFragment) fragmentManager
                    .findFragmentByTag("RequestMeetingFragmentTAG");

            if (fragment2 == null) {
                fragment2 = new PlanMeetingRequestFragment();
                // This fragment receives only the name and id; companyID and Selected_people are
                // not passed to it.
                fragment2 = PlanMeetingRequestFragment.newInstance(Invitename, InviteId);

                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.add(R.id.dialogContainer,
                        fragment2, "RequestMeetingFragmentTAG");
                transaction.addToBackStack("RequestMeetingFragmentTAG");
                transaction.commit();



            }
        }

    }

        @Override
        public void onBackPressed() {


            // Hides the soft keyboard before navigating so it doesn't stay open over the next
            // fragment or the previous screen.
            View view = this.getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }


            // A count of 1 means only the first fragment is left; finishing instead of popping
            // avoids leaving an empty container.
            if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
                finish();
            } else {
                getSupportFragmentManager().popBackStack();
            }
        }

}
