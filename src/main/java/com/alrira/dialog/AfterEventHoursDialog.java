/*
 * Runs as a full-screen activity that hosts AfterEventHoursFragment under a localized title,
 * handing the fragment the static fields a caller sets before starting it. The fragment is added
 * once, with its own back-stack entry. Back hides the keyboard, then pops inner screens and closes
 * the activity when only this first entry remains.
 */
package com.alrira.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alrira.BaseActivityForNoMenu;
import com.alrira.fragments.AfterEventHoursFragment;
import com.alrira.model.StringsModel;
import com.alrira.utils.DeviceOreoSetting;

import java.util.HashMap;

import alrira.com.R;

public class AfterEventHoursDialog extends BaseActivityForNoMenu {

	/**
	 * Set by the caller before starting the activity and passed to
	 * AfterEventHoursFragment.newInstance.
	 */
	public static String requestfrom = "", InviteId,Invitename, people="",companyID;
	public static HashMap Selected_people = new HashMap();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DeviceOreoSetting.changeOreoOrentation(this);
		setContentView(R.layout.persondetails_dialog_lay);
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

		((TextView) findViewById(R.id.jujamatitle)).setText(StringsModel.getValue(StringsModel.after_hrs_title));

		findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		FragmentManager fragmentManager = getSupportFragmentManager();
		AfterEventHoursFragment mCreatePostFragment = (AfterEventHoursFragment) fragmentManager
				.findFragmentByTag("AfterEventHoursFragmentTAG");
		// After recreation the fragment manager restores the tagged fragment, so a second copy is
		// not added.
		if (mCreatePostFragment == null) {
			mCreatePostFragment = new AfterEventHoursFragment();
			mCreatePostFragment =  AfterEventHoursFragment.newInstance(Invitename, people, requestfrom, Selected_people);
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			transaction.add(R.id.dialogContainer, mCreatePostFragment, "AfterEventHoursFragmentTAG");
			transaction.addToBackStack("AfterEventHoursFragmentTAG");
			transaction.commit();
		}
	}

	@Override
	public void onBackPressed() {
		View view = this.getCurrentFocus();
		if (view != null) {
			InputMethodManager inputManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
			inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
		// The first fragment is itself a back-stack entry, so a count of 1 means only it is left;
		// finishing here avoids popping it and leaving an empty container.
		if(getSupportFragmentManager().getBackStackEntryCount() == 1)
			finish();
		else
			getSupportFragmentManager().popBackStack();
	}
}
