/*
 * Reacts to connectivity broadcasts. When NetworkCheck reports no network while any ApplicationExt
 * busy flag is set, it clears the service and image-download flags and opens DialogActivity. With
 * the network up, or nothing running, it does nothing.
 */
package com.renveLia.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alrira.NetworkCheck;
import com.renveLia.ApplicationExt;
import com.renveLia.DialogActivity;

public class NetworkReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, final Intent intent) {
        if (!NetworkCheck.CheckNetwork(context)) {
            if (ApplicationExt.isServiceCalling || ApplicationExt.isImagesDownloading
                    || ApplicationExt.isGalleryImagesDownloading || ApplicationExt.isSponsorImagesDownloading
                    || ApplicationExt.isMenuItemsDownloaading) {
                ApplicationExt.isServiceCalling = false;
                ApplicationExt.isImagesDownloading = false;
                ApplicationExt.isGalleryImagesDownloading = false;
                ApplicationExt.isSponsorImagesDownloading = false;
                // FLAG_ACTIVITY_NEW_TASK is needed because a receiver's Context is not an
                // Activity. The dialog therefore appears only when losing the network interrupts
                // work already in progress.
                context.startActivity(new Intent(context, DialogActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        }
    }
}
