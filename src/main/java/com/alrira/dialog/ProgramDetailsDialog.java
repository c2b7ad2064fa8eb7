/*
 * Activity that shows program details in a titled, dialog-style frame and hosts them as a
 * fragment. Back navigation pops fragments until one is left, then closes. View intents for links
 * that Utils accepts are sent to FloorPlan instead of leaving the app.
 */
package com.alrira.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alrira.BaseActivityForNoMenu;
import com.alrira.FloorPlan;
import com.alrira.bo.ProgramDetail_BO;
import com.alrira.model.StringsModel;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.Utils;

public class ProgramDetailsDialog extends BaseActivityForNoMenu {

	public static ProgramDetail_BO detailsBo;
	public static boolean isWentPayment = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DeviceOreoSetting.changeOreoOrentation(this);
		Utils.createFragmentDialog(this,
				StringsModel.getValue(StringsModel.program_details).length() > 0 ?
						StringsModel.getValue(StringsModel.program_details) : "Program Details");
		Utils.fragmenttCrreation(this, "FRAGMENT_PROGRAMDETAILS");
	}

	@Override
	public void onBackPressed() {
		// A count of 1 means only the details fragment is left, so the activity closes instead of
		// showing an empty frame.
		if(getSupportFragmentManager().getBackStackEntryCount() == 1){
			finish();
		}else{
			getSupportFragmentManager().popBackStack();
		}
	}

	// Links the app can show itself are opened in FloorPlan instead of an external viewer
	@Override
	public void startActivity(Intent intent) {
		if (TextUtils.equals(intent.getAction(), Intent.ACTION_VIEW) && intent.getDataString() != null &&
				Utils.canOverrideIntent(intent.getDataString())) {
			// FloorPlan's static fields are set before the launch, so the target and header are in
			// place when it starts.
			FloorPlan.am_count = 16;
			FloorPlan.pdf = Utils.getExtnBasedCustomUrl(intent.getDataString());
			FloorPlan.headerString = intent.getDataString();
			FloorPlan.isShowHome=true;
			startActivity(new Intent(ProgramDetailsDialog.this,FloorPlan.class).putExtra("showDialog",true));
		} else {
			super.startActivity(intent);
		}
	}
}
