package com.twitter.android;

import android.app.Activity;

/**
 * Stand-in for the Twitter sign-in helper (a sign-in service that can't be had here). It never
 * holds an access token, so the app always takes its "not connected" branch.
 */
public class Twitter_Handler {

    public Twitter_Handler(Activity activity, String consumerKey, String consumerSecret) {
    }

    public boolean hasAccessToken() {
        return false;
    }
}
