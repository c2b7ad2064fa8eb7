/*
 * Full-screen activity with a close button that hosts a fragment set up through Utils under the
 * tag "GatheredInfoFragmentTAG". The header title depends on Jams.comingfrom. Back navigation pops
 * fragments until one entry remains, then returns to MyAccount.
 */
package com.alrira.Jamsdependices;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrira.BaseActivityForNoMenu;
import com.alrira.Jams;
import com.alrira.MyAccount;
import com.alrira.model.StringsModel;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.Utils;

import alrira.com.R;

public class GatheredInfiActivity extends BaseActivityForNoMenu {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeviceOreoSetting.changeOreoOrentation(this);
        setContentView(R.layout.persondetails_dialog_lay);
        // Set after setContentView so the window fills the screen in both directions.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setHeaderTitle();
        findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        Utils.fragmenttCrreation(GatheredInfiActivity.this, "GatheredInfoFragmentTAG");

    }

    private void setHeaderTitle() {

        // Jams.comingfrom must be non-null; "myaccount" selects the posts-following title, and any
        // other value selects the info-gathering one.
        if (Jams.comingfrom.equals("myaccount")) {
            ((TextView) findViewById(R.id.jujamatitle)).setText(StringsModel.getStrings().optString(StringsModel.posts_following));
        } else {
            ((TextView) findViewById(R.id.jujamatitle)).setText(StringsModel.getStrings().optString(StringsModel.info_gathering));
        }
    }

    @Override
    public void onBackPressed() {
        // With one back-stack entry left, back opens MyAccount with FLAG_ACTIVITY_CLEAR_TOP, which
        // removes activities above an existing MyAccount in the task, and finishes this one;
        // otherwise it pops one fragment.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            startActivity(new Intent(GatheredInfiActivity.this, MyAccount.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();
        } else
            getSupportFragmentManager().popBackStack();
    }
}
