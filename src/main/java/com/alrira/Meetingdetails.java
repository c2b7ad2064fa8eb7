/*
 * Full-screen activity that hosts MeetingDetailsFragment in its dialogContainer and decides how
 * Back leaves it. Meeting data is shared through public static fields such as meetingBo, and the
 * launch source arrives in the "launchFor" extra. Back first pops inner fragments. At the last
 * entry it either just finishes for the listed sources, or returns meetingBo under MEETING_BO when
 * started for a result.
 */
package com.alrira;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alrira.bo.MeetingBO;
import com.alrira.fragments.MeetingDetailsFragment;
import com.alrira.model.StringsModel;
import com.alrira.utils.DeviceOreoSetting;

import alrira.com.R;

@SuppressLint("Registered")
public class Meetingdetails extends BaseActivityForNoMenu
{
    public static MeetingBO meetingBo;
    public static int cmgfrom = 0;
    public static String participantId;
    /**
     * Static, so it outlives this instance; it is reset to "" when Back finishes for one of the
     * listed sources.
     */
    private static String comingFrom = "";
    public static boolean isFromMySchedule;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        try
        {
        	DeviceOreoSetting.changeOreoOrentation(this);
            comingFrom = getIntent().getStringExtra("launchFor");
            setContentView(R.layout.persondetails_dialog_lay);
            this.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            TextView title = (TextView) findViewById(R.id.jujamatitle);
            title.setText(StringsModel.getStrings().optString(StringsModel.meeting_details_title));
            findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    finish();
                }
            });

            FragmentManager fragmentManager = getSupportFragmentManager();
            MeetingDetailsFragment fragment = (MeetingDetailsFragment) fragmentManager.findFragmentByTag("MeetingDetailsFragmentTAG");

            // After recreation the fragment manager restores the fragment under its tag, so adding
            // only when absent avoids a duplicate; the first fragment itself goes on the back
            // stack, making the count 1 when only the details show.
            if (fragment == null)
            {
                fragment = new MeetingDetailsFragment();
                final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.add(R.id.dialogContainer, fragment, "MeetingDetailsFragmentTAG").addToBackStack("MeetingDetailsFragmentTAG").commit();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed()
    {
        // A count above one means a screen was pushed over the details; popping the last entry
        // would leave an empty container, so that case finishes instead.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1)
        {
            getSupportFragmentManager().popBackStack();
        }
        else
        {
            // For MyActivity, pushAlerts, CARDS and CARDS_COMMENT, in any case, the activity
            // finishes without setting a result.
            if (comingFrom != null && (comingFrom.equalsIgnoreCase("MyActivity") || comingFrom.equalsIgnoreCase("pushAlerts") || comingFrom.equalsIgnoreCase("CARDS") || comingFrom.equalsIgnoreCase("CARDS_COMMENT")))
            {
                comingFrom = "";
                finish();
            }
            else
            {
                // getCallingActivity is non-null only when started with startActivityForResult, so
                // plain launches finish without a result.
                if (getCallingActivity() != null)
                {
                    setResult(Activity.RESULT_OK, getIntent().putExtra("MEETING_BO", meetingBo));
                }
                finish();
            }
        }
    }
}
