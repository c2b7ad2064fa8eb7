package com.twitter.android;

import android.app.Activity;
import android.widget.CheckBox;

/**
 * Stand-in for the Twitter authorization helper (a sign-in service that can't be had here).
 * Authorization does not start; the caller's selection stays as it set it, and posting goes
 * through the system share sheet (see com.alrira.TwitterPost).
 */
public class Twitt_Sharing {

    public Twitt_Sharing(Activity activity) {
    }

    public void authorizeWithTwitter(CheckBox checkBox, String comingFrom) {
    }
}
