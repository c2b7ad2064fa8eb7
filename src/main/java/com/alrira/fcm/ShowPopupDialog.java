/*
 * Handles a tap on a push notification: the activity cancels that notification, reads a serialized
 * Push_alert_BO from the launching intent and routes the user. If a user is logged in with menu
 * items loaded and the alert's conference id matches that user's conference,
 * Utils.handleNotificationClick handles it; otherwise LoginActivity is opened and this activity
 * finishes. Both onCreate and onNewIntent store the intent in the field before calling
 * activityLaunched, which reads only that field. The startActivity override sends VIEW intents
 * that carry data to the in-app FloorPlan viewer while a user is logged in.
 */
package com.alrira.fcm;

import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import com.alrira.FloorPlan;
import com.alrira.listener.MyAlertListener;
import com.alrira.login.LoginActivity;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.Utils;

public class ShowPopupDialog extends AppCompatActivity {
    private static final String TAG = "SHOWPOPUP";
    private Intent intent;
    private String data = "";
    Push_alert_BO push_alert_bo;
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // activityLaunched reads this field rather than getIntent(), so the new intent must be
        // stored first or the old alert would be handled again.
        this.intent = intent;
        if (intent!=null){
            activityLaunched();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is attached, so this call comes
        // before super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        try {
            DeviceOreoSetting.changeOreoOrentation(this);
            intent = getIntent();
            activityLaunched();
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    private void activityLaunched(){
        try{
            NotificationManager nMgr = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // The notification id comes from the MY_NOTIF_ID extra and is -1 when the extra is
            // absent.
            nMgr.cancel(intent.getIntExtra("MY_NOTIF_ID",-1));
            readDatFromIntent(intent);
            if(push_alert_bo != null){
                handleNotificationOnclick(push_alert_bo) ;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    private void readDatFromIntent(Intent intent){
        if(intent != null){
            // The extra is missing or of the wrong key → null, which finishes the activity below;
            // when the intent is null the field keeps its previous value.
            push_alert_bo = (Push_alert_BO)intent.getSerializableExtra("PUSH_ALERT_BO");
        }
        if(push_alert_bo == null){
            // finish() does not stop the caller, so activityLaunched checks push_alert_bo for null
            // again before handling it.
            finish();
        }
    }
    public void clearAllValuesAndFinish(){
        push_alert_bo = null;
        finish();
    }
    private void showNoInternet(){
        Utils.showNetworkOfFAlert(this, new MyAlertListener() {
            @Override
            public void posBtnClicked() {
                clearAllValuesAndFinish();
            }

            @Override
            public void negBtnClicked() {

            }
        });
    }
    private void showNoDataAlert(){
        MyAlertUtils.showInfoAlert(this, StringsModel.getValue(StringsModel.nodatafound), new MyAlertListener() {
            @Override
            public void posBtnClicked() {
                clearAllValuesAndFinish();
            }

            @Override
            public void negBtnClicked() {

            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    void handleNotificationOnclick(Push_alert_BO push_alert_bo){
        if(push_alert_bo == null)return;
        // All four checks must pass; for example, a logged-in user of conference "A" tapping an
        // alert for conference "a" matches because the comparison ignores case.
        if(UservaluesModel.getLoginUserValues() != null && UservaluesModel.getMenuItems() != null && push_alert_bo.getConfId() != null && UservaluesModel.getLoginUserValues().getFkConferenceId().equalsIgnoreCase(push_alert_bo.getConfId())){
            Utils.handleNotificationClick(this,push_alert_bo,false);
        }else{
            Intent intent ;
            // An alert with a conference id is handed to LoginActivity, and the task is cleared so
            // login becomes its only activity; without an id, login opens with no alert.
            if(push_alert_bo.getConfId() != null && push_alert_bo.getConfId().length() > 0){
                intent = new Intent(this,LoginActivity.class);
                intent.putExtra("PUSH_ALERT_BO",push_alert_bo);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);


            }else{
                intent = new Intent(this,LoginActivity.class);
            }
            // This goes through the startActivity override below; the login intent has no VIEW
            // action, so it reaches super.startActivity.
            startActivity(intent);
            clearAllValuesAndFinish();
        }
    }

    // For a logged-in user, VIEW links are opened in the in-app FloorPlan viewer instead of an external app.
    @Override
    public void startActivity(Intent i) {
        if(UservaluesModel.getLoginUserValues() != null && UservaluesModel.getMenuItems() != null) {
            if (TextUtils.equals(i.getAction(), Intent.ACTION_VIEW) && i.getDataString() != null) {
                // FloorPlan reads its state from these static fields, so they must be set before
                // the viewer is started.
                FloorPlan.am_count = 11;
                FloorPlan.headerString = StringsModel.getStrings().optString(StringsModel.alert_detail_title);
                FloorPlan.pdf = Utils.getExtnBasedCustomUrl(i.getDataString());
                FloorPlan.isShowHome=true;
                // The new intent has no VIEW action, so this nested call falls through to
                // super.startActivity.
                startActivity(new Intent(this, FloorPlan.class).putExtra("showDialog", true));
                finish();
            } else {
                super.startActivity(i);
            }
        }else {
            super.startActivity(i);
        }
    }
}
