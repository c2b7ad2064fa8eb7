package com.alrira;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.alrira.bo.Program_BO;
import com.alrira.fragments.RSVPFragment;
import com.alrira.model.StringsModel;
import com.alrira.utils.DeviceOreoSetting;

import alrira.com.R;

/**
 * Full-screen dialog with the RSVP form of a program (RSVPFragment). The program and the screen
 * that opened the form come through the static fields, which the caller sets before starting it.
 */
public class RSVPActivity extends BaseActivityForNoMenu {

    public static Program_BO program_BO;
    /**
     * "details" when the form is stacked on the program details; anything else makes the form
     * finish this screen when it is done.
     */
    public static String comingFrom = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeviceOreoSetting.changeOreoOrentation(this);
        setContentView(R.layout.persondetails_dialog_lay);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        ((TextView) findViewById(R.id.jujamatitle)).setText(StringsModel.getValue(StringsModel.rsvp_form).length() > 0 ?
                StringsModel.getValue(StringsModel.rsvp_form) : "RSVP Form");
        findViewById(R.id.closeView).setOnClickListener(v -> finish());

        FragmentManager fragmentManager = getSupportFragmentManager();
        // A recreated screen keeps the restored form instead of adding a second one.
        if (fragmentManager.findFragmentByTag("FRAGMENT_RSVP") == null) {
            fragmentManager.beginTransaction()
                    .add(R.id.dialogContainer, new RSVPFragment(), "FRAGMENT_RSVP")
                    .commit();
        }
    }
}
