/*
 * Hosts the committee details fragment in a dialog-style frame, titled with the localized
 * committee details string, or "Committee Details" when that string is empty. View links that
 * Utils accepts are redirected to the in-app FloorPlan viewer.
 */
package com.alrira.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alrira.BaseActivityForNoMenu;
import com.alrira.FloorPlan;
import com.alrira.bo.Committe_BO;
import com.alrira.model.StringsModel;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.Utils;

public class CommitteeDetailsDialog extends BaseActivityForNoMenu {
    /**
     * Static, so its value outlives this activity and is shared by all its instances.
     */
    public static Committe_BO committeBo = null;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        DeviceOreoSetting.changeOreoOrentation(this);
        Utils.createFragmentDialog(this, StringsModel.getValue(StringsModel.committee_details).length() > 0 ? StringsModel.getValue(StringsModel.committee_details) : "Committee Details");
        Utils.fragmenttCrreation(this, "FRAGMENT_COMMITTEEDETAILS");
    }

    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            finish();
        } else {
            getSupportFragmentManager().popBackStack();
        }
    }

    public void startActivity(Intent intent) {
        // The FloorPlan intent started below has no VIEW action, so when it re-enters this
        // override it goes straight to super instead of being redirected again.
        if (!TextUtils.equals(intent.getAction(), "android.intent.action.VIEW") || intent.getDataString() == null || !Utils.canOverrideIntent(intent.getDataString())) {
            super.startActivity(intent);
            return;
        }
        // Open supported links inside the in-app viewer instead of an external app
        FloorPlan.am_count = 16;
        FloorPlan.pdf = Utils.getExtnBasedCustomUrl(intent.getDataString());
        FloorPlan.headerString = intent.getDataString();
        FloorPlan.isShowHome = true;
        startActivity(new Intent(this, FloorPlan.class).putExtra("showDialog", true));
    }
}
