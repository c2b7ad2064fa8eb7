/*
 * Hosts the sponsor detail fragment in a dialog-styled activity. onCreate sets orientation, builds
 * the dialog with the localized title and adds the detail fragment. startActivity catches view
 * intents for URLs that canOverrideIntent accepts and shows them in a FloorPlanFragment stacked in
 * dialogContainer instead of leaving the screen. Result code 111 closes the activity, and other
 * results go to the fragment in the container.
 */
package com.renveLia;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alrira.NetworkCheck;
import com.alrira.fragments.FloorPlanFragment;
import com.alrira.model.StringsModel;
import com.alrira.utils.DeviceOreoSetting;

import alrira.com.R;

public class SponcerDesDialog extends BaseActivityForNoMenu {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DeviceOreoSetting.changeOreoOrentation(SponcerDesDialog.this);
		com.alrira.utils.Utils.createFragmentDialog(SponcerDesDialog.this, StringsModel.getValue(StringsModel.sponsor_detail_title));
		com.alrira.utils.Utils.fragmenttCrreation(SponcerDesDialog.this, "fragment_sponsordetails");
	}

	@Override
	public void onBackPressed() {
		// Back always closes the whole activity, so fragments added to the back stack below are
		// not popped one at a time.
		finish();
	}

	@Override
	public void startActivity(Intent intent) {
		// Intents other than overridable view URLs go to the normal startActivity; offline, a
		// no-network dialog appears and nothing opens.
		if (Intent.ACTION_VIEW.equals(intent.getAction()) && intent.getDataString() != null && com.alrira.utils.Utils.canOverrideIntent(intent.getDataString())) {
			String data = intent.getDataString();
			if (NetworkCheck.CheckNetwork(SponcerDesDialog.this)) {
				// The fragment is added on top of the current content, not replacing it, and its
				// URL comes from getExtnBasedCustomUrl while the header shows the raw link.
				FloorPlanFragment.pdf = com.alrira.utils.Utils.getExtnBasedCustomUrl(data);
				FloorPlanFragment.headerString = data;
				FloorPlanFragment.am_count=11;
				new FloorPlanFragment();
				FloorPlanFragment fragment = FloorPlanFragment.newInstance(11, FloorPlanFragment.pdf, FloorPlanFragment.headerString);
				FragmentManager fragmentManager = getSupportFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
				fragmentTransaction.add(R.id.dialogContainer, fragment, "FloorplanFragmentTAG");
				fragmentTransaction.addToBackStack("FloorplanFragmentTAG");
				fragmentTransaction.commit();
			} else {
				Utils.showNoNetworkDialog(SponcerDesDialog.this);
			}
		} else {
			super.startActivity(intent);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 111 closes the dialog; any other result is forwarded by hand so the fragment in
		// the container receives it.
		if (requestCode == 111) {
			finish();
		} else {
			Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.dialogContainer);
			if (fragment != null) {
				fragment.onActivityResult(requestCode, resultCode, data);
			}
		}
	}

}
