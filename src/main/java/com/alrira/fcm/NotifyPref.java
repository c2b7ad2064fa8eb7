package com.alrira.fcm;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The device's push token and, per user and event, the token that was registered with the server
 * (PushAlert/InsertTokens), so it is registered once and can be deleted with the event.
 */
public class NotifyPref {
    private static final String PREFS_NAME = "NOTIFY_PREF";
    private static final String LATEST_TOKEN = "LATEST_TOKEN";

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static String userKey(String userId, String confId) {
        return "TOKEN_" + userId + "_" + confId;
    }

    public static String getLatestToken(Context context) {
        return getPrefs(context).getString(LATEST_TOKEN, "");
    }

    public static void setLatestToken(Context context, String token) {
        getPrefs(context).edit().putString(LATEST_TOKEN, token).commit();
    }

    /**
     * The token registered for this user and event, or "" when none is.
     */
    public static String getInsertedUserToken(Context context, String userId, String confId) {
        return getPrefs(context).getString(userKey(userId, confId), "");
    }

    public static void setTokenInsertedPerUser(Context context, String userId, String confId, String token) {
        getPrefs(context).edit().putString(userKey(userId, confId), token).commit();
    }

    public static void removeTokenForUser(Context context, String userId, String confId) {
        getPrefs(context).edit().remove(userKey(userId, confId)).commit();
    }
}
