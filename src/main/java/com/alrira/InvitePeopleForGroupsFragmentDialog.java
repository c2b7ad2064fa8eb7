/*
 * Opens the group invite screen as a dialog-styled activity with a progress bar and title, then
 * adds its fragment by tag.
 */
package com.alrira;

import android.os.Bundle;
import android.view.Window;

import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.Utils;

public class InvitePeopleForGroupsFragmentDialog extends BaseActivityForNoMenu {

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Window features must be requested before any content is set, or Android throws.
        getWindow().requestFeature(Window.FEATURE_PROGRESS);
        super.onCreate(savedInstanceState);
        DeviceOreoSetting.changeOreoOrentation(this);

       setProgressBarVisibility(true);
        Utils.createFragmentDialog(this, "Invite People");


        //calling Fragment
        Utils.fragmenttCrreation(this, "InvitePeopleForGroupsTAG");
    }

    /**
     * Back closes the activity directly.
     */
    @Override
    public void onBackPressed()
    {
        finish();

    }

}
