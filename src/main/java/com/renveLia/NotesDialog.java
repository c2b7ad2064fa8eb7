/*
 * Hosts the note form in a dialog frame with an empty title, using the fragment named
 * fragment_notes; My_Below_5_PDFOfflineActivity starts it after setting NoteFragment's statics.
 * Back finishes, a child started with request code 111 finishes this activity on return, and other
 * results go to the fragment in dialogContainer.
 */
package com.renveLia;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.alrira.utils.DeviceOreoSetting;

import alrira.com.R;

public class NotesDialog  extends BaseActivityForNoMenu {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DeviceOreoSetting.changeOreoOrentation(this);
		com.alrira.utils.Utils.createFragmentDialog(this,  "");
		com.alrira.utils.Utils.fragmenttCrreation(this, "fragment_notes");

	}
	
	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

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
