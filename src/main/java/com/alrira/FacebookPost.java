package com.alrira;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Posts a message to Facebook. No Facebook sign-in can be had here: a session counts as valid when
 * the token the server keeps for the user (cached by SocialMediaMethods in "facebookpref") is
 * there, and the post (the bundle's "message") is handed to the system share sheet.
 */
public class FacebookPost {

    public boolean isFbSessionValid(Activity activity) {
        return activity.getSharedPreferences("facebookpref", Context.MODE_PRIVATE).getString("access_token", "").length() > 0;
    }

    public void Post(Activity activity, Bundle params) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, params.getString("message", ""));
        activity.startActivity(Intent.createChooser(intent, "Facebook"));
    }
}
