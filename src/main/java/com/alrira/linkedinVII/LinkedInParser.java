/*
 * Parses a LinkedIn basic-profile JSON string and saves the member id and localized first and last
 * names under "ACCESS_TOKEN_SHARED_PREFERENCES", also keeping the id statically.
 */
package com.alrira.linkedinVII;

import android.app.Activity;
import android.content.Context;

import org.json.JSONObject;

/**
 * Reads the LinkedIn basic profile (JSON) and keeps the member id and names where LinkedInUtils
 * reads them.
 */
public class LinkedInParser {

    /**
     * Holds the last parsed id; stays unchanged when parsing fails.
     */
    public static String Id__;

    public void JsonParsr_Basic_Profile(Activity activity, StringBuffer userData) {
        try {
            JSONObject profile = new JSONObject(userData.toString());
            Id__ = profile.optString("id");
            activity.getSharedPreferences("ACCESS_TOKEN_SHARED_PREFERENCES", Context.MODE_PRIVATE).edit()
                    .putString("userID", Id__)
                    .putString("first_name", profile.optString("localizedFirstName"))
                    .putString("last_name", profile.optString("localizedLastName"))
                    .apply();
        } catch (Exception e) {
            // Invalid JSON is only logged and nothing is saved.
            e.printStackTrace();
        }
    }
}
