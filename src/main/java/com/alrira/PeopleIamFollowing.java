/*
 * Hosts PeopleIamFollowingFragment in the dialogContainer view and handles back navigation through
 * its fragment back stack. When the activity is recreated, the fragment is found again by its tag,
 * so it is not added a second time.
 */
package com.alrira;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alrira.fragments.PeopleIamFollowingFragment;
import com.alrira.model.StringsModel;
import com.alrira.utils.DeviceOreoSetting;

import alrira.com.R;

public class PeopleIamFollowing extends BaseActivityForNoMenu {
	
	private PeopleIamFollowingFragment dialogFragment;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DeviceOreoSetting.changeOreoOrentation(this);
		setContentView(R.layout.persondetails_dialog_lay);
		getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		TextView headr=(TextView) findViewById(R.id.jujamatitle);
		headr.setText(StringsModel.getValue(StringsModel.people_i_follow));
		findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		FragmentManager ft = getSupportFragmentManager();
		String tag = "PeopleIamFollowingTAG";
		dialogFragment = (PeopleIamFollowingFragment) ft.findFragmentByTag(tag);
		// The first add goes on the back stack, so the count is 1 while only this fragment is
		// shown.
		if(dialogFragment==null){
			dialogFragment = new PeopleIamFollowingFragment();
			FragmentTransaction xft = ft.beginTransaction();
			xft.add(R.id.dialogContainer, dialogFragment, tag);
			xft.addToBackStack(tag);
			xft.commit();
		}
	}
	
	@Override
	public void onBackPressed(){
		FragmentManager fmanager = getSupportFragmentManager();
		// With one entry left, back opens MyAccount with CLEAR_TOP instead of popping, which would
		// leave the container empty. With more entries, say 2, it pops back to 1.
		if(fmanager.getBackStackEntryCount()==1)
			startActivity(new Intent(PeopleIamFollowing.this, MyAccount.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		else
			fmanager.popBackStack();
	}
}
