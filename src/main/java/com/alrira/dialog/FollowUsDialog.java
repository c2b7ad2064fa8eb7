/*
 * An activity that fills its window with a titled frame and hosts the follow-us fragment in its
 * container. The fragment is looked up by tag first, so a recreated activity reuses the one the
 * fragment manager restored instead of adding a second.
 */
package com.alrira.dialog;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alrira.BaseActivityForNoMenu;
import com.alrira.fragments.FollowUsFragment;
import com.alrira.model.StringsModel;
import com.alrira.utils.DeviceOreoSetting;

import alrira.com.R;

public class FollowUsDialog extends BaseActivityForNoMenu {
    private FollowUsFragment dialogFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeviceOreoSetting.changeOreoOrentation(FollowUsDialog.this);
        setContentView(R.layout.persondetails_dialog_lay);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ((TextView) findViewById(R.id.jujamatitle)).setText(StringsModel.getValue(StringsModel.follow_us));
        findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        FragmentManager manager=getSupportFragmentManager();
        dialogFragment = (FollowUsFragment) manager.findFragmentByTag("FollowUsTAG");
        if (dialogFragment == null) {
            dialogFragment = new FollowUsFragment();
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(R.id.dialogContainer, dialogFragment, "FollowUsTAG");
            // Putting it on the back stack makes the back-stack count 1 while only this fragment
            // is shown.
            ft.addToBackStack("FollowUsTAG");
            ft.commit();
        }

    }
    @Override
    public void onBackPressed() {
        // With only the first fragment left, back finishes the activity instead of popping to an
        // empty container; deeper entries are popped one at a time.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            finish();
        } else {
            getSupportFragmentManager().popBackStack();
        }
    }



}
