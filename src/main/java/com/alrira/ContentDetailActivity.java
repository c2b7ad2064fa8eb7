/*
 * Shows one content item's details by hosting a ContentDetailFragment in a full-screen
 * dialog-styled window. The item and the selected tab come from static fields that the launching
 * code sets before starting this activity, and they are handed to the fragment when it is first
 * added. Back either pops a fragment from the back stack or, at the root detail fragment, returns
 * to ContentsActivity and clears the tab.
 */
package com.alrira;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alrira.bo.Videos_BO;
import com.alrira.dashboard.DashboardActivity;
import com.alrira.fragments.ContentDetailFragment;
import com.alrira.model.StringsModel;
import com.alrira.utils.DeviceOreoSetting;

import alrira.com.R;

/**
 * Shows the details of the selected content item in a ContentDetailFragment.
 */
public class ContentDetailActivity extends BaseActivityForNoMenu {

    /**
     * Static input read in onCreate; it must be set before the activity starts, since the fragment
     * receives whatever value it holds at that moment.
     */
    public static Videos_BO video;
    /**
     * Also static; it is cleared to "" on home and when leaving from the root fragment.
     */
    public static String selectTab;


    private ContentDetailFragment dialogFragment;


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Search is hidden; the back and home items are handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.h_menu, menu);
        menu.findItem(R.id.searchButton).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.backButton) {

            onBackPressed();
            return true;
        } else if (id == R.id.homeButton) {
            // The tab is cleared before opening the dashboard; this screen is not finished here.
            selectTab = "";
            startActivity(new Intent(ContentDetailActivity.this, DashboardActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    //Call Activity onCreate Method
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            DeviceOreoSetting.changeOreoOrentation(this);
            setContentView(R.layout.persondetails_dialog_lay);

            // The dialog-styled window fills the screen.
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            new TrackDetails(this, "ContentDetails");
            ((TextView) findViewById(R.id.jujamatitle)).setText(StringsModel.getStrings().optString(StringsModel.content_detail_title));

            findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            FragmentManager fm = getSupportFragmentManager();
            // The lookup by tag makes a recreated activity reuse the restored fragment instead of
            // adding a second one.
            dialogFragment = (ContentDetailFragment) fm.findFragmentByTag("ContentDetailsFragmentTAG");
            if (dialogFragment == null) {
                new ContentDetailFragment();
                dialogFragment = ContentDetailFragment.newInstance(video, selectTab);

                FragmentTransaction transaction = fm.beginTransaction();
                transaction.add(R.id.dialogContainer, dialogFragment, "ContentDetailsFragmentTAG");
                // Adding to the back stack makes this first fragment one entry, which
                // onBackPressed treats as the root.
                transaction.addToBackStack("ContentDetailsFragmentTAG");
                transaction.commit();

            }


        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    //Close this screen when the started activity reports it is done
    @Override
    protected void onActivityResult(int requestCode, int responseCode, Intent intent) {
        super.onActivityResult(requestCode, responseCode, intent);
        // Only request 111 answered with FINISH_ACTIVITY_RESULT_CODE closes this screen. Other
        // results are ignored.
        if (requestCode == 111) {
            if (responseCode == IConstants.FINISH_ACTIVITY_RESULT_CODE) {
                finish();
            }
        }
    }

    //Move to previous activity when click on back button on screen
    @SuppressWarnings("deprecation")
    @Override
    public void onBackPressed() {

            // One entry means only the initial detail fragment is on the stack, so back opens
            // ContentsActivity with CLEAR_TOP and finishes this screen; with more entries the top
            // fragment is popped instead.
            if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
                selectTab = "";
                Intent it = new Intent(getApplicationContext(),  ContentsActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(it);
                finish();
            } else {
                getSupportFragmentManager().popBackStack();
            }


    }

}
