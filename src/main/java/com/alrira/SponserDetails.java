/*
 * Shows one sponsor's details in a full-screen, dialog-style screen. The caller puts the sponsor
 * in the static sponsor field; onCreate records the view and adds SponsorDetailsFragment to the
 * container. View links that Utils.canOverrideIntent accepts open in a WebviewFragment stacked on
 * top instead of a new activity. Back pops those stacked fragments and finishes once only the
 * details fragment remains.
 */
package com.alrira;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.alrira.bo.Sponsor_BO;
import com.alrira.endpoints.TrackMobileUserMethods;
import com.alrira.fragments.SponsorDetailsFragment;
import com.alrira.fragments.WebviewFragment;
import com.alrira.model.StringsModel;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.Utils;

import alrira.com.R;

public class SponserDetails extends BaseActivityForNoMenu {
    /**
     * Must be set before launch; if it is null the screen finishes at once.
     */
    public static Sponsor_BO sponsor;

    private final String SPONSOR_DETAIL_FRAGMET_TAG = "SponsorDetailsFragment";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (sponsor == null) {
            finish();
            return;
        }
        DeviceOreoSetting.changeOreoOrentation(this);
        try {
            setContentView(R.layout.persondetails_dialog_lay);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            new TrackDetails(this, "Sponsor details");
            // The viewer insert is sent only for a positive sponsor id; the general screen
            // tracking above runs regardless.
            if (sponsor.getSponsorId() > 0) {
                TrackMobileUserMethods.callInsertTrackViewer(this, sponsor.getSponsorId() + "", "ViewSponsor", "Insert", false, null);
            }

            TextView tv = findViewById(R.id.jujamatitle);
            tv.setText(StringsModel.getStrings().optString(StringsModel.sponsor_detail_title));

            findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });

            FragmentManager fm = getSupportFragmentManager();
            SponsorDetailsFragment dummySpeakerFragment = (SponsorDetailsFragment) fm.findFragmentByTag(SPONSOR_DETAIL_FRAGMET_TAG);
            // After recreation the fragment manager restores the tagged fragment, so a new one is
            // added only when none is found, avoiding a duplicate.
            if (dummySpeakerFragment == null) {
                dummySpeakerFragment = new SponsorDetailsFragment();
                // Added to the back stack, so the stack holds exactly one entry while only the
                // details are shown.
                fm.beginTransaction().add(R.id.dialogContainer, dummySpeakerFragment, SPONSOR_DETAIL_FRAGMET_TAG).addToBackStack(SPONSOR_DETAIL_FRAGMET_TAG).commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens overridable view links in a web fragment inside this screen instead of starting a new activity.
     **/
    @Override
    public void startActivity(Intent intent) {
        if (TextUtils.equals(intent.getAction(), Intent.ACTION_VIEW) && intent.getDataString() != null && Utils.canOverrideIntent(intent.getDataString())) {
            WebviewFragment webviewFragment = new WebviewFragment();
            Bundle bundle = new Bundle();
            bundle.putString("title", StringsModel.getStrings().optString(StringsModel.sponsor_detail_title));
            String url = intent.getDataString();
            // The link is rewritten by getExtnBasedCustomUrl before the fragment loads it.
            bundle.putString("url", Utils.getExtnBasedCustomUrl(url));
            bundle.putBoolean("enabledomstorage", true);
            webviewFragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().add(R.id.dialogContainer, webviewFragment, "fragment_weblink").addToBackStack("fragment_weblink").commit();
        } else super.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // More than one entry means a web link fragment is on top, so it is popped. Popping the
        // last entry would empty the container, so the screen finishes instead.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
        } else finish();
    }

}
