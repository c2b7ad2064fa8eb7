package com.renveLia;

import android.os.Bundle;

import com.alrira.model.StringsModel;
import com.alrira.utils.DeviceOreoSetting;

/**
 * Hosts the exhibitor profile (CompnayProfile, which shows CompnayProfile.company) inside a
 * dialog-styled activity, as SponcerDesDialog does for a sponsor.
 */
public class CompnayProfileDialog extends BaseActivityForNoMenu {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeviceOreoSetting.changeOreoOrentation(CompnayProfileDialog.this);
        com.alrira.utils.Utils.createFragmentDialog(CompnayProfileDialog.this, StringsModel.getValue(StringsModel.exhibitor_detail_title));
        com.alrira.utils.Utils.fragmenttCrreation(CompnayProfileDialog.this, "fragment_companyprofile");
    }

    @Override
    public void onBackPressed() {
        // Back closes the whole dialog rather than popping the fragment back stack.
        finish();
    }
}
