/*
 * Lists the sessions running now, full-screen in a dialog-styled layout, so one can be picked for
 * its live comments. onCreate sets the localized title and the close view, then asks the server
 * for the "current" sessions unless a list fragment already exists, and shows them in a
 * CurrentSessionsFragment in "live" mode.
 */
package com.alrira;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.alrira.endpoints.AgendaMethods;
import com.alrira.fragments.CurrentSessionsFragment;
import com.alrira.model.StringsModel;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.Utils;

import alrira.com.R;

/**
 * The sessions happening now, to pick one whose live comments to open (LiveCommentsOptions). The
 * sessions list opens LiveCommentsActivity for a tapped session.
 */
public class LiveCommentsSessions extends BaseActivityForNoMenu {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeviceOreoSetting.changeOreoOrentation(this);
        setContentView(R.layout.persondetails_dialog_lay);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ((TextView) findViewById(R.id.jujamatitle)).setText(StringsModel.getValue(StringsModel.session_comments));
        findViewById(R.id.closeView).setOnClickListener(view -> finish());
        final FragmentManager fragmentManager = getSupportFragmentManager();
        // After a re-creation the fragment manager restores the tagged list itself, so the server
        // is asked only when no fragment with that tag exists.
        if (fragmentManager.findFragmentByTag("fragment_livesessions") == null) {
            AgendaMethods.callGetPastCurrentAndFutureSessions(this, "current", agendaBOs -> {
                CurrentSessionsFragment fragment = CurrentSessionsFragment.newInstance(agendaBOs, "live");
                // A null fragment or an empty list shows a no-data toast and leaves the screen
                // with only its title and close view.
                if (fragment == null || agendaBOs.isEmpty()) {
                    Utils.showToast(this, StringsModel.getValue(StringsModel.nodatafound));
                    return;
                }
                Utils.createFragment(fragment, "fragment_livesessions", fragmentManager);
            });
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
