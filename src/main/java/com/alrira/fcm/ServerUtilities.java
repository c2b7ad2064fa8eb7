package com.alrira.fcm;

import android.app.Activity;

import com.alrira.bo.LoginUserValues;
import com.alrira.endpoints.PushAlertMethonds;
import com.alrira.model.UservaluesModel;

import java.util.UUID;

/**
 * Registers the device for push alerts of the logged-in user's event with the server.
 *
 * Stand-in: Firebase Cloud Messaging is not available in this build, so no token comes from it
 * and no alerts arrive. The device token is an id made once per install, so the registration the
 * app does with its server (PushAlert/InsertTokens, and the delete with an event) still runs.
 */
public class ServerUtilities {

    public static void checkAndRegisterGCM(Activity activity) {
        LoginUserValues user = UservaluesModel.getLoginUserValues();
        if (user == null) {
            return;
        }
        String token = NotifyPref.getLatestToken(activity);
        if (token.length() == 0) {
            token = UUID.randomUUID().toString();
            NotifyPref.setLatestToken(activity, token);
        }
        if (!token.equals(NotifyPref.getInsertedUserToken(activity, user.getUserId(), user.getFkConferenceId()))) {
            PushAlertMethonds.callInsertTokens(activity, token, user.getUserId(), user.getFkConferenceId());
        }
    }
}
