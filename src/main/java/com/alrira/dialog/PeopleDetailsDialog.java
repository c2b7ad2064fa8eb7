package com.alrira.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alrira.BaseActivityForNoMenu;
import com.alrira.IConstants;
import com.alrira.bo.AgendaSpeaker_BO;
import com.alrira.bo.PersonDetails_BO;
import com.alrira.fragments.PersondetailsFragment;
import com.alrira.utils.DeviceOreoSetting;

import alrira.com.R;

/**
 * Full-screen host of a person's details (PersondetailsFragment in dialogContainer), for screens
 * whose layout has no dialogContainer of their own. Everything it shows comes from the statics
 * PeopleMethods fills before starting it: detailsBo, am_count (which screen asked), and for a
 * session's speaker speakerBO and sessionID.
 */
public class PeopleDetailsDialog extends BaseActivityForNoMenu {
    public static PersonDetails_BO detailsBo = null;
    public static int am_count = 0;
    public static AgendaSpeaker_BO speakerBO = null;
    public static String sessionID = null;
    /** The session row of the details opened last, for the schedule state it sends back. */
    public static int agendaClickPositon = 0;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        DeviceOreoSetting.changeOreoOrentation(this);
        setContentView(R.layout.persondetails_dialog_lay);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                finish();
            }
        });
        FragmentManager fragmentManager = getSupportFragmentManager();
        // A fragment restored after recreation is reused rather than added twice.
        if (fragmentManager.findFragmentByTag("fragment_persondetails") == null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.dialogContainer, new PersondetailsFragment(), "fragment_persondetails");
            transaction.addToBackStack("fragment_persondetails");
            transaction.commit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A child screen started with request 111 that returns FINISH_ACTIVITY_RESULT_CODE closes
        // this screen as well.
        if (requestCode == 111 && resultCode == IConstants.FINISH_ACTIVITY_RESULT_CODE) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back from the details themselves closes the screen; from a sub-screen it goes back to
        // the details.
        if (getSupportFragmentManager().getBackStackEntryCount() <= 1) {
            finish();
            return;
        }
        getSupportFragmentManager().popBackStack();
    }
}
