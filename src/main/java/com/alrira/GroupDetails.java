package com.alrira;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.alrira.bo.Groups_BO;
import com.alrira.fragments.GroupDetailsFragment;
import com.alrira.model.StringsModel;
import com.alrira.utils.DeviceOreoSetting;

import alrira.com.R;

/**
 * Full-screen host of one group (groups_BO, set by GroupMethods before starting it): the group's
 * details in dialogContainer, from which its members, discussions and invitations open on the
 * same back stack. cmgFrm tells who opened it ("GroupsMain", "MyActivity", "Notification").
 */
public class GroupDetails extends BaseActivityForNoMenu {
    public static Groups_BO groups_BO;
    public static String cmgFrm = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeviceOreoSetting.changeOreoOrentation(this);
        setContentView(R.layout.persondetails_dialog_lay);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ((TextView) findViewById(R.id.jujamatitle)).setText(StringsModel.getValue(StringsModel.grp_detail_title));
        findViewById(R.id.closeView).setOnClickListener(v -> finish());
        if (groups_BO == null) {
            finish();
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.findFragmentByTag("fragment_groupdetails") == null) {
            fragmentManager.beginTransaction()
                    .add(R.id.dialogContainer, new GroupDetailsFragment(), "fragment_groupdetails")
                    .addToBackStack("fragment_groupdetails")
                    .commit();
        }
    }

    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() <= 1)
            finish();
        else
            getSupportFragmentManager().popBackStack();
    }
}
