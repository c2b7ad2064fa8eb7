package com.alrira;

import android.os.Bundle;

import com.alrira.listener.MyAlertListener;
import com.alrira.model.StringsModel;
import com.alrira.utils.MyAlertUtils;

/**
 * Opened by MyProximityReceiver when the device comes near a place, with its "id" and "name":
 * welcomes the user to that place and closes when the alert is confirmed.
 */
public class ProximityReceiverActivity extends BaseActivityForNoMenu {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String name = getIntent().getStringExtra("name");
        if (name == null || name.trim().length() == 0) {
            finish();
            return;
        }
        String welcome = StringsModel.getValue(StringsModel.welcome_to_the);
        String message = welcome.contains("%s") ? String.format(welcome, name.trim()) : welcome + " " + name.trim();
        MyAlertUtils.showInfoAlert(this, message.trim(), new MyAlertListener() {
            @Override
            public void posBtnClicked() {
                finish();
            }

            @Override
            public void negBtnClicked() {
            }
        });
    }
}
