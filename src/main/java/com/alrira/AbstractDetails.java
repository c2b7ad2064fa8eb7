/*
 * Hosts AbstractDetailsFragment in a full-window dialog titled with the abstract-details string.
 * Back pops the fragment back stack while more than one entry remains, then finishes. OK results
 * for request 987 go to the static listener. ACTION_VIEW links accepted by Utils.canOverrideIntent
 * open FloorPlan in dialog mode, unless Utils.isDocumentUrl matches them.
 */
package com.alrira;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.alrira.bo.AbstractDetail_BO;
import com.alrira.fragments.AbstractDetailsFragment;
import com.alrira.listener.MyActivityResultListener;
import com.alrira.model.StringsModel;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.Utils;

import alrira.com.R;

public class AbstractDetails extends BaseActivityForNoMenu {

    public static AbstractDetail_BO abstractDetailBO = null;
    public static int amCount;
    public static boolean isFromAgendaDetails =false;
    /**
     * Static, so the callback stays set across instances until replaced; a null value drops the
     * result silently.
     */
    public static MyActivityResultListener  listener;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try{
            DeviceOreoSetting.changeOreoOrentation(this);
            setContentView(R.layout.persondetails_dialog_lay);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ((TextView) findViewById(R.id.jujamatitle)).setText(StringsModel.getValue(StringsModel.abstract_details));
            findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });


            FragmentManager fm = getSupportFragmentManager();
            // Looking the fragment up by tag avoids adding a second copy when the activity is
            // recreated with restored fragments.
            AbstractDetailsFragment fragmnet = (AbstractDetailsFragment)fm.findFragmentByTag("AbstractDetailsTAG");
            if (fragmnet == null) {
                fragmnet = new AbstractDetailsFragment();
                // Putting the first fragment on the back stack makes the count 1, which
                // onBackPressed treats as the bottom.
                fm.beginTransaction().add(R.id.dialogContainer, fragmnet, "AbstractDetailsTAG").addToBackStack("AbstractDetailsTAG").commit();
            }

        }catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 987) {
            if (resultCode == RESULT_OK) {
                if (listener != null) {
                    listener.onActivityResultCalled(requestCode, resultCode, data);
                }
            }
        }

    }

    @Override
    public void onBackPressed() {

        // For example, with two entries back pops to the first fragment; with one it finishes
        // rather than popping to an empty container.
        if( getSupportFragmentManager().getBackStackEntryCount() > 1)
            getSupportFragmentManager().popBackStack();
        else
            finish();

    }

    @Override
    public void startActivity(Intent intent) {
        // Unlike AboutThisApp, document URLs are left to super.startActivity instead of FloorPlan.
        if (TextUtils.equals(intent.getAction(), Intent.ACTION_VIEW) &&
                intent.getDataString() != null &&
                Utils.canOverrideIntent(intent.getDataString())&&
               ! Utils.isDocumentUrl(intent.getDataString())) {
            FloorPlan.am_count = 11;
            FloorPlan.headerString = StringsModel.getStrings().optString(StringsModel.abstract_details);
            FloorPlan.pdf = Utils.getExtnBasedCustomUrl(intent.getDataString());
            FloorPlan.isShowHome = true;
            // The explicit FloorPlan intent carries no action, so this recursive call reaches
            // super.startActivity.
            startActivity(new Intent(this, FloorPlan.class).putExtra("showDialog", true));

        } else {

            super.startActivity(intent);

        }
    }

}
