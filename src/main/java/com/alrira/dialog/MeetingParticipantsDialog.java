package com.alrira.dialog;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.alrira.BaseActivityForNoMenu;
import com.alrira.bo.MeetingBO;
import com.alrira.fragments.MeetingParticipantsFragment;
import com.alrira.model.StringsModel;
import com.alrira.utils.DeviceOreoSetting;

import alrira.com.R;

/**
 * Full-screen host of MeetingParticipantsFragment, the invitees of a meeting and their responses.
 * The caller sets meetingBO before starting it.
 */
public class MeetingParticipantsDialog extends BaseActivityForNoMenu {

    public static MeetingBO meetingBO;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            DeviceOreoSetting.changeOreoOrentation(this);
            setContentView(R.layout.persondetails_dialog_lay);
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            ((TextView) findViewById(R.id.jujamatitle)).setText(StringsModel.getValue(StringsModel.participants));
            findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            FragmentManager fragmentManager = getSupportFragmentManager();
            if (fragmentManager.findFragmentByTag("MeetingParticipantsFragmentTAG") == null) {
                fragmentManager.beginTransaction()
                        .add(R.id.dialogContainer, new MeetingParticipantsFragment(), "MeetingParticipantsFragmentTAG")
                        .commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
