/*
 * Hosts the session-details fragment in a dialog-style activity. View intents for links that Utils
 * allows to be overridden, and that are not documents, open in a FloorPlanFragment inside the same
 * container instead of another app; without a network, a dialog is shown instead. Activity results
 * go to the fragment in dialogContainer, and for request 987 with RESULT_OK they also go to the
 * static listener.
 */
package com.renveLia;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alrira.NetworkCheck;
import com.alrira.fragments.FloorPlanFragment;
import com.alrira.listener.MyActivityResultListener;
import com.alrira.model.StringsModel;
import com.alrira.utils.DeviceOreoSetting;

import alrira.com.R;

public class AgendaDetailsFragmentDialog extends BaseActivityForNoMenu {
	/**
	 * Static hook notified only for request code 987 with RESULT_OK.
	 */
	public static MyActivityResultListener listener;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DeviceOreoSetting.changeOreoOrentation(this);

		com.alrira.utils.Utils.createFragmentDialog(this, StringsModel.getValue(StringsModel.session_details_title));
		com.alrira.utils.Utils.fragmenttCrreation(this, "fragment_agendadetails");
	}

	@Override
	public void onBackPressed() {
		finish();
	}
	
	@Override
	public void startActivity(Intent intent) {

		// Intercepts only ACTION_VIEW intents with a data string that passes canOverrideIntent and
		// is not a document URL; all others start normally.
		if (TextUtils.equals(intent.getAction(), Intent.ACTION_VIEW) &&
				intent.getDataString() != null &&
				com.alrira.utils.Utils.canOverrideIntent(intent.getDataString()) && !com.alrira.utils.Utils.isDocumentUrl(intent.getDataString())) {
			String basePath=intent.getDataString();
			if (NetworkCheck.CheckNetwork(AgendaDetailsFragmentDialog.this)) {
				FloorPlanFragment.pdf = com.alrira.utils.Utils.getExtnBasedCustomUrl(intent.getDataString());

				FloorPlanFragment.headerString = com.alrira.utils.Utils.getExtnBasedCustomUrl(basePath);


				// This count is passed to newInstance together with the two URL values.
				FloorPlanFragment.am_count =11;

				FloorPlanFragment f = new FloorPlanFragment();
				FragmentManager fragmentManager = getSupportFragmentManager();
				f=FloorPlanFragment.newInstance(FloorPlanFragment.am_count, FloorPlanFragment.pdf, FloorPlanFragment.headerString);
				String TAG = "FloorplanFragmentTAG";
				FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
				fragmentTransaction.add(R.id.dialogContainer, f, TAG);
				// Because onBackPressed only calls finish(), Back closes the whole activity rather
				// than popping this entry.
				fragmentTransaction.addToBackStack(TAG);
				fragmentTransaction.commit();
			} else {
				Utils.showNoNetworkDialog(AgendaDetailsFragmentDialog.this);

			}
		} else
			super.startActivity(intent);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Result code 111 closes this activity whatever the request code.
		if (resultCode == 111) {
			finish();

		}else if (requestCode == 987 && resultCode == RESULT_OK) {
			if (listener != null) {
				listener.onActivityResultCalled(requestCode, resultCode, data);
			}

			Fragment frag = getSupportFragmentManager().findFragmentById(R.id.dialogContainer);
			if (frag != null) {
				frag.onActivityResult(requestCode, resultCode, data);
			}
		}else {
			// Every other result is handed to the fragment currently in the container, if there is
			// one.
			Fragment frag = getSupportFragmentManager().findFragmentById(R.id.dialogContainer);
			if (frag != null) {
				frag.onActivityResult(requestCode, resultCode, data);
			}
		}
	}



}
