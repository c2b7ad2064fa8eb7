package com.renveLia.async;

import android.app.IntentService;
import android.content.Intent;

import com.alrira.NetworkCheck;
import com.renveLia.ApplicationExt;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

/**
 * Saves the sponsor logos for the offline sponsor screens. The caller puts the URL list under the
 * folder's own name ("sponsors/"), and each logo lands in that folder of the event's root
 * directory, named after the last URL segment. Non-empty files already there are kept.
 */
public class DownloadGalleryImagesService extends IntentService {

    static final String SPONSORS_DIR = "sponsors/";

    public DownloadGalleryImagesService() {
        super("Download Sponsor Images");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null)
            return;
        ArrayList<String> urlList = intent.getStringArrayListExtra(SPONSORS_DIR);
        File directory = new File(NetworkCheck.getRootDirectory(getApplicationContext()) + SPONSORS_DIR);
        if (!directory.exists()) {
            directory.mkdirs();
        }
        if (urlList != null) {
            for (String url : urlList) {
                if (url != null && url.trim().length() > 0) {
                    saveFile(new File(directory, url.substring(url.lastIndexOf("/") + 1)), url);
                }
            }
        }
        ApplicationExt.isSponsorImagesDownloading = false;
    }

    /**
     * Copies the bytes at url into file; a failed copy leaves no file behind.
     */
    static void saveFile(File file, String url) {
        if (file.exists() && file.length() > 0)
            return;
        InputStream in = null;
        FileOutputStream out = null;
        try {
            in = new URL(url.trim().replace(" ", "%20")).openStream();
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            out.flush();
            out.close();
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
            file.delete();
        } finally {
            try {
                if (out != null)
                    out.close();
            } catch (Exception ignored) {
            }
            try {
                if (in != null)
                    in.close();
            } catch (Exception ignored) {
            }
        }
    }
}
