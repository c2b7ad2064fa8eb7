package com.alrira.linkedin;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.code.linkedinapi.client.oauth.LinkedInAccessToken;

/**
 * The user's LinkedIn keys as the server keeps them (cached by SocialMediaMethods in
 * "Linkedin_Preferences").
 */
public class LinkedinSession {

    private final SharedPreferences preferences;

    public LinkedinSession(Activity activity) {
        preferences = activity.getSharedPreferences("Linkedin_Preferences", Context.MODE_PRIVATE);
    }

    /**
     * The stored token, or null when the user has not connected LinkedIn.
     */
    public LinkedInAccessToken getAccessToken() {
        String token = preferences.getString("linked_auth_key", "");
        String secret = preferences.getString("linked_auth_secret_key", "");
        if (token.length() == 0 || secret.length() == 0) {
            return null;
        }
        return new LinkedInAccessToken(token, secret);
    }
}
