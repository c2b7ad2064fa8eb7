/*
 * Shows the person-likes fragment in a dialog-style screen. The title is for profile updates when
 * PersonLikesFragment.cmgfrm is "profile_updates" and for people who like otherwise; back just
 * finishes.
 */
package com.alrira;

import android.os.Bundle;

import com.alrira.model.StringsModel;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.Utils;

public class PersonLikesDialog extends BaseActivityForNoMenu{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DeviceOreoSetting.changeOreoOrentation(this);
		if(PersonLikesFragment.cmgfrm!=null && PersonLikesFragment.cmgfrm.equals("profile_updates"))
			Utils.createFragmentDialog(this,StringsModel.getValue(StringsModel.profile_updates_title));
		else
			Utils.createFragmentDialog(this,StringsModel.getValue(StringsModel.people_who_like_title));
		Utils.fragmenttCrreation(this, "fragment_personlikes");
	}
	
	@Override
	public void onBackPressed(){finish();}
}
