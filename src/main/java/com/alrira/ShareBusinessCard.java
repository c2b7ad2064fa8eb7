/*
 * Hosts ShareBusinessCardFragment in the dialog container, titled with the select-people string.
 * cardId and isVcardShare must be set before the activity starts, since onCreate passes them to
 * newInstance.
 */
package com.alrira;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alrira.fragments.ShareBusinessCardFragment;
import com.alrira.model.StringsModel;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.Utils;

import alrira.com.R;

public class ShareBusinessCard extends BaseActivityForNoMenu {

	public static boolean isVcardShare = false;
	public static String cardId;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DeviceOreoSetting.changeOreoOrentation(this);
		try {	
			Utils.createFragmentDialog(this,StringsModel.getValue(StringsModel.select_people_title));				
		     
		    FragmentManager fm = getSupportFragmentManager();
		    // The tag lookup keeps a restored fragment from being added a second time when the
		    // activity is recreated.
		    ShareBusinessCardFragment shareObj = (ShareBusinessCardFragment) fm.findFragmentByTag("ShareBusinessCardFragmentTAG");
		    if (shareObj == null) {
		    	shareObj = new ShareBusinessCardFragment();
		    	shareObj = ShareBusinessCardFragment.newInstance(cardId, isVcardShare);
				FragmentTransaction transaction = fm.beginTransaction();
				transaction.add(R.id.dialogContainer, shareObj, "ShareBusinessCardFragmentTAG");
				transaction.addToBackStack("ShareBusinessCardFragmentTAG");
				transaction.commit();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void onBackPressed()
	{
		// A count of 1 means only the share fragment remains, so back opens BusinesscardActivity
		// with CLEAR_TOP and finishes this activity.
		if(getSupportFragmentManager().getBackStackEntryCount() == 1) {
			Intent intent = new Intent(getApplicationContext(), BusinesscardActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
		}else
			getSupportFragmentManager().popBackStack();
	}

}
