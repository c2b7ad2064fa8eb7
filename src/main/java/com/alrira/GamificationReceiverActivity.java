package com.alrira;

import android.os.Bundle;

import com.alrira.listener.MyAlertListener;
import com.alrira.utils.MyAlertUtils;

import alrira.com.R;

/**
 * Opened by GamificationReceiver with the broadcast's extras: shows its gamification message
 * ("GamificationMessage") over whatever is on screen, and closes when the alert is confirmed.
 */
public class GamificationReceiverActivity extends BaseActivityForNoMenu {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String message = getIntent().getStringExtra("GamificationMessage");
        if (message == null || message.trim().length() == 0) {
            finish();
            return;
        }
        MyAlertUtils.showInfoAlert(this, message, R.drawable.coin_sel, new MyAlertListener() {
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
