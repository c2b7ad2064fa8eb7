/*
 * Hosts the note form in a dialog-styled activity titled with the add_a_note string: onCreate
 * builds the dialog frame and creates the fragment named fragment_notes. Back simply finishes, a
 * child started with request code 111 finishes this activity when it returns, and any other result
 * is passed to the fragment in dialogContainer.
 */
package com.renveLia;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.alrira.model.StringsModel;
import com.alrira.utils.DeviceOreoSetting;

import alrira.com.R;

public class NoteFragmentDialog extends BaseActivityForNoMenu {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DeviceOreoSetting.changeOreoOrentation(this);
		com.alrira.utils.Utils.createFragmentDialog(this,
				StringsModel.getValue(StringsModel.add_a_note));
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

			Fragment fragment = getSupportFragmentManager()
					.findFragmentById(R.id.dialogContainer);

			if (fragment != null) {
				fragment.onActivityResult(requestCode, resultCode, data);
			}
		}

	}

}
