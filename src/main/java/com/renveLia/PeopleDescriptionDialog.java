/*
 * Hosts the person detail fragment in a dialog-style activity and shows viewable links inside the
 * same dialog. onCreate reads the static PeopleDescription.people_BO to pick the "Speaker Details"
 * or "Person Details" heading, then creates the "fragment_peopledescription" fragment.
 * startActivity intercepts ACTION_VIEW intents whose data string Utils.canOverrideIntent accepts.
 * When online, gotoWeb stacks a FloorPlanFragment on the dialog container; all other intents start
 * normally.
 */
package com.renveLia;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alrira.NetworkCheck;
import com.alrira.fragments.FloorPlanFragment;
import com.alrira.utils.DeviceOreoSetting;

import alrira.com.R;

public class PeopleDescriptionDialog extends BaseActivityForNoMenu {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeviceOreoSetting.changeOreoOrentation(PeopleDescriptionDialog.this);
        try {
        // The type is compared ignoring case. If people_BO or its type is null, the exception is
        // printed by the catch and no fragment is created.
        if (PeopleDescription.people_BO.KEY_TYPE.equalsIgnoreCase("speaker")) {
            com.alrira.utils.Utils.createFragmentDialog(PeopleDescriptionDialog.this, "Speaker Details");
        } else {
            com.alrira.utils.Utils.createFragmentDialog(PeopleDescriptionDialog.this, "Person Details");
        }
        com.alrira.utils.Utils.fragmenttCrreation(PeopleDescriptionDialog.this, "fragment_peopledescription");
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 111 closes this activity. Any other result is forwarded to the fragment in
        // the dialog container.
        if (requestCode == 111) {
            finish();
        } else {
            Fragment fg = getSupportFragmentManager().findFragmentById(R.id.dialogContainer);
            if (fg != null)
                fg.onActivityResult(requestCode, resultCode, data);
        }
    }


    private void gotoWeb(String url, String title) {
        // The static FloorPlanFragment fields are set first, and newInstance then receives the
        // same mode, URL and title.
        FloorPlanFragment.am_count = 11;
        FloorPlanFragment.headerString = title;

        FloorPlanFragment.pdf = com.alrira.utils.Utils.getExtnBasedCustomUrl(url);
        new FloorPlanFragment();
        FloorPlanFragment floorPlan = FloorPlanFragment.newInstance(11,FloorPlanFragment.pdf, FloorPlanFragment.headerString);

        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();

        transaction.add(R.id.dialogContainer, floorPlan,"FloorplanFragmentTAG");
        transaction.addToBackStack("FloorplanFragmentTAG");

        transaction.commit();

    }

    @Override
    public void startActivity(Intent intent) {
        if (TextUtils.equals(intent.getAction(), Intent.ACTION_VIEW) && intent.getDataString()!=null && com.alrira.utils.Utils.canOverrideIntent(intent.getDataString())) {
            if(NetworkCheck.CheckNetwork(this)){
                Log.i("TAG","");
                String url = intent.getDataString();
                gotoWeb(url,url);
            }else {
                // Offline, a no-network dialog is shown and the link is not opened.
                Utils.showNoNetworkDialog(this);
            }
        } else {
            super.startActivity(intent);
        }
    }
}
