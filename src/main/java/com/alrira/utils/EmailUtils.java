package com.alrira.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the user's email app with a message to an address.
 */
public class EmailUtils {

    public static void sendEmail(Context context, String email) {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        // The mailto: data limits the chooser to email apps.
        intent.setData(Uri.parse("mailto:" + (email != null ? email.trim() : "")));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
