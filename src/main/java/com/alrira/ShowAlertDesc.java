/*
 * Shows alert details in a full-screen dialog-style activity by hosting AlertDetailsFragment in
 * R.id.dialogContainer. The overridden startActivity intercepts ACTION_VIEW intents whose data
 * Utils.canOverrideIntent accepts and shows them as a WebviewFragment in the same container, on
 * top of the details. Back pops those added fragments one at a time and finishes the activity once
 * only the first fragment remains.
 */
package com.alrira;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alrira.bo.AlertBO;
import com.alrira.fragments.AlertDetailsFragment;
import com.alrira.fragments.WebviewFragment;
import com.alrira.model.StringsModel;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.Utils;

import alrira.com.R;

public class ShowAlertDesc extends BaseActivityForNoMenu {
	private final String ALERT_DETAIL_FRAGMET_TAG = "AlertDeatilsFragment";
	public static AlertBO alertBO = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		try{
			DeviceOreoSetting.changeOreoOrentation(ShowAlertDesc.this);
			setContentView(R.layout.persondetails_dialog_lay);
			getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			((TextView) findViewById(R.id.jujamatitle)).setText(StringsModel.getStrings().optString(StringsModel.alert_detail_title));
			findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});

			FragmentManager fm = getSupportFragmentManager();
			AlertDetailsFragment alertFragment = (AlertDetailsFragment) fm.findFragmentByTag(ALERT_DETAIL_FRAGMET_TAG);
			// The details fragment is added only when no fragment with this tag exists, which
			// avoids a duplicate after recreation.
			if (alertFragment == null) {
				alertFragment = new AlertDetailsFragment();
				FragmentTransaction transaction = fm.beginTransaction();
				transaction.add(R.id.dialogContainer, alertFragment, ALERT_DETAIL_FRAGMET_TAG);
				transaction.addToBackStack(ALERT_DETAIL_FRAGMET_TAG);
				transaction.commit();
			}
		}catch (Exception e){
			e.printStackTrace();
		}

	}

	public void onBackPressed()
	{
		// For example, a web link opened over the details gives a count of 2, so back pops to the
		// details; at a count of 1, back finishes the activity.
		if(getSupportFragmentManager().getBackStackEntryCount() > 1)
			getSupportFragmentManager().popBackStack();
		else {
			finish();
		}
	}

	@Override
	public void startActivity(Intent intent) {
		// TextUtils.equals tolerates a null action; intents that are not VIEW, have no data string
		// or are rejected by canOverrideIntent go to the normal startActivity.
		if (TextUtils.equals(intent.getAction(), Intent.ACTION_VIEW) && intent.getDataString() != null && Utils.canOverrideIntent(intent.getDataString())) {
			WebviewFragment fragment = new WebviewFragment();
			Bundle bundle = new Bundle();
			bundle.putString("title", StringsModel.getStrings().optString(StringsModel.alert_detail_title));
			// The link is passed through getExtnBasedCustomUrl before loading, and DOM storage is
			// requested through the enabledomstorage argument.
			bundle.putString("url", Utils.getExtnBasedCustomUrl(intent.getDataString()));
			bundle.putBoolean("enabledomstorage", true);
			fragment.setArguments(bundle);
			getSupportFragmentManager().beginTransaction().add(R.id.dialogContainer, fragment, "fragment_weblink").addToBackStack("fragment_weblink").commit();
		} else {
			super.startActivity(intent);
		}
	}
}
