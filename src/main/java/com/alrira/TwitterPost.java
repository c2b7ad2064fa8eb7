package com.alrira;

import android.app.Activity;
import android.content.Intent;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Posts a message (and an optional picture) to Twitter. No Twitter sign-in can be had here, so the
 * post is handed to the system share sheet, where the user picks the Twitter app.
 */
public class TwitterPost {

    public void Post(Activity activity, String message, File image) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, message);
        if (image != null && image.exists()) {
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + ".provider", image));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.setType("text/plain");
        }
        activity.startActivity(Intent.createChooser(intent, "Twitter"));
    }

    /**
     * The status posted from "What's new": its text only.
     */
    public void twitterShareFromWhatsNew(Activity activity, String message) {
        Post(activity, message, null);
    }
}
