/*
 * Hosts AbstractDetailsFragmentOffline in a full-screen window with its own title and close
 * button, reusing the restored fragment after recreation. Activity results are passed to the
 * fragment through the static listener when the result code is 111, or when request code 987 or
 * 3333 comes back with RESULT_OK. ACTION_VIEW intents started from this activity are intercepted.
 * Document URLs, and links that canOverrideIntent rejects, start normally; other links open in a
 * FloorPlanFragment over the details when online. Back pops stacked fragments and closes the
 * activity once only the details fragment remains.
 */
package com.renveLia;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alrira.NetworkCheck;
import com.alrira.bo.AbstractDetail_BO;
import com.alrira.listener.MyActivityResultListener;
import com.alrira.model.StringsModel;
import com.alrira.utils.DeviceOreoSetting;

import alrira.com.R;

public class AbstractDetailsOffline extends BaseActivityForNoMenu {

    public static AbstractDetail_BO abstractDetailBO;
    public static int amCount;
    public static boolean isFromAgendaDetails;
    /**
     * Refers to the fragment shown by the latest onCreate. It is set only inside the try block,
     * which is why each forward checks it for null.
     */
    public static MyActivityResultListener listener;

    public AbstractDetailsOffline() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            DeviceOreoSetting.changeOreoOrentation(this);
            setContentView(R.layout.persondetails_dialog_lay);
            // Forces the window to fill the screen, whatever size the layout or theme would give
            // it.
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            TextView tittle_name;

            tittle_name = findViewById(R.id.jujamatitle);
            tittle_name.setText(StringsModel.getValue(StringsModel.abstract_details));
            findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });

            FragmentManager fm = getSupportFragmentManager();
            // After recreation the framework restores the tagged fragment, so that instance
            // becomes the listener instead of a second copy being added.
            AbstractDetailsFragmentOffline fragmentP = (AbstractDetailsFragmentOffline) fm.findFragmentByTag("AbstractDetailsTAG");
            if (fragmentP != null) {
                listener = fragmentP;
            } else {
                AbstractDetailsFragmentOffline fragment = new AbstractDetailsFragmentOffline();
                listener = fragment;
                FragmentTransaction fragmentTransaction = fm.beginTransaction();
                fragmentTransaction.add(R.id.dialogContainer, fragment, "AbstractDetailsTAG");
                // Putting the first fragment on the back stack makes the entry count 1 while only
                // the details are shown, which onBackPressed relies on.
                fragmentTransaction.addToBackStack("AbstractDetailsTAG");
                fragmentTransaction.commit();

            }
        } catch (Exception ignored) {
        }
    }


    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Forwards result code 111 with any request code; the fragment acts on it only when the
        // request code is also 111.
        if (resultCode == 111) {
            if (listener != null) {
                listener.onActivityResultCalled(requestCode, resultCode, data);
            }
        }

        // RESULT_OK is -1, so no result matches both checks and the listener is called at most
        // once per result.
        if (requestCode == 987 || requestCode == 3333) {
            if (resultCode == Activity.RESULT_OK) {
                if (listener != null) {
                    listener.onActivityResultCalled(requestCode, resultCode, data);
                }
            }
        }
    }

    @Override
    public void startActivity(Intent intent) {
        // Only ACTION_VIEW intents with a data string are candidates for interception; every other
        // intent starts normally.
        if (TextUtils.equals(intent.getAction(), Intent.ACTION_VIEW)) {
            if (intent.getDataString() != null) {
                if (com.alrira.utils.Utils.canOverrideIntent(intent.getDataString())) {
                    if (com.alrira.utils.Utils.isDocumentUrl(intent.getDataString())) {
                        super.startActivity(intent);
                    } else {
                        // open the link inside the app instead of an external browser
                        String link = intent.getDataString();

                        boolean isOnline = NetworkCheck
                                .CheckNetwork(this);
                        if (isOnline) {

                            // The converted URL, the raw link as header and 11 are stored in
                            // FloorPlanFragment's static fields and also passed to newInstance.
                            com.alrira.fragments.FloorPlanFragment.pdf = com.alrira.utils.Utils.getExtnBasedCustomUrl(link);
                            com.alrira.fragments.FloorPlanFragment.headerString = link;
                            com.alrira.fragments.FloorPlanFragment.am_count = 11;

                            {
                                FragmentManager fm = getSupportFragmentManager();
                                com.alrira.fragments.FloorPlanFragment fragment = new com.alrira.fragments.FloorPlanFragment();
                                fragment = com.alrira.fragments.FloorPlanFragment.newInstance(11, com.alrira.fragments.FloorPlanFragment.pdf, com.alrira.fragments.FloorPlanFragment.headerString);
                                // Unlike the fragment's own link tap, no existing
                                // FloorplanFragmentTAG is looked up here, so each intercepted link
                                // adds another back-stack entry.
                                FragmentTransaction fragmentTransaction = fm.beginTransaction();
                                fragmentTransaction.add(R.id.dialogContainer, fragment, "FloorplanFragmentTAG");
                                fragmentTransaction.addToBackStack("FloorplanFragmentTAG");
                                fragmentTransaction.commit();
                            }
                        } else {

                            Utils.showNoNetworkDialog(this);
                        }
                    }
                } else {
                    super.startActivity(intent);
                }

            } else {
                super.startActivity(intent);
            }
        } else {
            super.startActivity(intent);
        }
    }

    public void onBackPressed() {
        // Example: the details plus one link viewer give a count of 2, so Back pops to the
        // details. With only the details (count 1), the activity finishes instead of leaving an
        // empty container.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }
}
