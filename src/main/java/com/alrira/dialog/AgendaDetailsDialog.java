package com.alrira.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alrira.BaseActivityForNoMenu;
import com.alrira.NetworkCheck;
import com.alrira.bo.Agenda_BO;
import com.alrira.fragments.FloorPlanFragment;
import com.alrira.model.StringsModel;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.Utils;

import alrira.com.R;

/**
 * Hosts the session details (SessiondetailsFragment) in the dialog container, with the tabs that
 * the details open stacked above it. The session and the screen that opened it come through the
 * static fields, which AgendaMethods.callGetSessionDetailsById and the lists set before starting
 * it.
 */
public class AgendaDetailsDialog extends BaseActivityForNoMenu {

    /**
     * The session shown; set by AgendaMethods.callGetSessionDetailsById before the details open.
     */
    public static Agenda_BO agendaBo;
    /**
     * Which screen opened the details ("schedule", "home", "speaker", "abstracts", ...).
     */
    public static String cmgfrm = "";
    /**
     * Row of the opening list that the details belong to.
     */
    public static int positioninArrayList = -1;
    /**
     * Raised when the session was added to or removed from the schedule, so the agenda refreshes
     * its cached row when the details close.
     */
    public static boolean updateposition = false;
    /**
     * Registration status of a private session changed by AddorRemoveSchedule, applied once by
     * the details.
     */
    public static String updatePrivateSessionStatusInDetails = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeviceOreoSetting.changeOreoOrentation(this);

        Utils.createFragmentDialog(this, StringsModel.getValue(StringsModel.session_details_title));
        Utils.fragmenttCrreation(this, "fragment_agendadetails");
    }

    @Override
    public void onBackPressed() {
        // The details are the first entry: back pops the tabs above them and closes on the last.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }

    /**
     * Links the app can show itself, other than documents and Zoom meetings, open in a
     * FloorPlanFragment inside this screen; offline only the network alert shows.
     */
    @Override
    public void startActivity(Intent intent) {
        if (TextUtils.equals(intent.getAction(), Intent.ACTION_VIEW) && intent.getDataString() != null
                && Utils.canOverrideIntent(intent.getDataString()) && !Utils.isDocumentUrl(intent.getDataString())
                && !Utils.isZoomMeeting(intent.getDataString())) {
            if (NetworkCheck.CheckNetwork(this)) {
                FloorPlanFragment.pdf = Utils.getExtnBasedCustomUrl(intent.getDataString());
                FloorPlanFragment.headerString = Utils.getExtnBasedCustomUrl(intent.getDataString());
                FloorPlanFragment.am_count = 11;
                FloorPlanFragment fragment = FloorPlanFragment.newInstance(FloorPlanFragment.am_count, FloorPlanFragment.pdf, FloorPlanFragment.headerString);
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.add(R.id.dialogContainer, fragment, "FloorplanFragmentTAG");
                transaction.addToBackStack("FloorplanFragmentTAG");
                transaction.commit();
            } else {
                Utils.showNetworkOfFAlert(this);
            }
        } else {
            super.startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 111 from any screen closes the details; other results of screens started by this
        // activity go to the fragment on top.
        if (resultCode == 111) {
            finish();
        } else {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.dialogContainer);
            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The details ask for calendar access through the activity; the answer goes back to them.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.dialogContainer);
        if (fragment != null) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
