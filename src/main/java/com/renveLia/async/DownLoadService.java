/*
 * Runs on the IntentService worker thread. It reads the "Presentation files" entries from the
 * database and makes sure the floorplan folder exists. For each entry with a non-blank URL it
 * saves the file through DownloadGalleryImagesService.saveFile, named after the last URL segment.
 * Files are skipped while the network is down. One notification is updated before each file and
 * once at the end, and the ApplicationExt.isServiceCalling flag is cleared last.
 */
package com.renveLia.async;

import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.alrira.NetworkCheck;
import com.renveLia.ApplicationExt;
import com.renveLia.bo.KeyValues;
import com.renveLia.db.DatabaseHandler;

import java.io.File;
import java.util.ArrayList;

import alrira.com.R;

/**
 * Downloads the event's presentation files (the "Presentation files" entries of the misc data)
 * into the "floorplan/" folder, where the presentation list opens them from, and shows the
 * progress in the notification area. Files already there are kept. Leaving the event stops it.
 */
public class DownLoadService extends IntentService {

    /**
     * The same channel and notification id are used for every update, so each notify replaces the
     * previous notification.
     */
    private static final String CHANNEL_ID = "presentations";
    private static final int NOTIFICATION_ID = 2101;

    public DownLoadService() {
        super("Download Presentations");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        ArrayList<KeyValues> files = new DatabaseHandler(getApplicationContext(), null).getFloorplansList("Presentation files");
        File directory = new File(NetworkCheck.getRootDirectory(getApplicationContext()) + "floorplan/");
        if (!directory.exists()) {
            directory.mkdirs();
        }
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist from Android O on; older versions post without one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Presentations", NotificationManager.IMPORTANCE_LOW));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_menu_download)
                .setContentTitle("Presentations");
        int done = 0;
        for (KeyValues file : files) {
            // The text counts from 1 and the bar from 0: with 3 files, the first update reads
            // "Downloading 1 of 3" with the bar at 0 of 3.
            builder.setContentText("Downloading " + (done + 1) + " of " + files.size())
                    .setProgress(files.size(), done, false);
            manager.notify(NOTIFICATION_ID, builder.build());
            String url = file.getValues();
            // The network is checked for each file, so a lost connection skips the remaining files
            // while the loop still counts them.
            if (url != null && url.trim().length() > 0 && NetworkCheck.CheckNetwork(getApplicationContext())) {
                // The name is whatever follows the last "/" of the trimmed URL, so
                // ".../docs/a.pdf" becomes "a.pdf", and a URL without "/" is used whole.
                DownloadGalleryImagesService.saveFile(new File(directory, url.trim().substring(url.trim().lastIndexOf("/") + 1)), url);
            }
            done++;
        }
        // setProgress(0, 0, false) removes the bar from the final notification.
        builder.setContentText("Presentations downloaded").setProgress(0, 0, false);
        manager.notify(NOTIFICATION_ID, builder.build());
        // Cleared only after the loop, and also when there were no files.
        ApplicationExt.isServiceCalling = false;
    }
}
