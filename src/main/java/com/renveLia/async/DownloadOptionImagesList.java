package com.renveLia.async;

import android.app.IntentService;
import android.content.Intent;

import com.alrira.NetworkCheck;

import java.io.File;
import java.util.ArrayList;

/**
 * Saves the option icons (person, session and company actions) listed in OPTIONSIMAGESLIST into
 * the event's "OptionsImgs/" folder, where the offline screens look them up by file name.
 */
public class DownloadOptionImagesList extends IntentService {

    public DownloadOptionImagesList() {
        super("Download Option Images");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null)
            return;
        ArrayList<String> urlList = intent.getStringArrayListExtra("OPTIONSIMAGESLIST");
        File directory = new File(NetworkCheck.getRootDirectory(getApplicationContext()) + "OptionsImgs/");
        if (!directory.exists()) {
            directory.mkdirs();
        }
        if (urlList == null)
            return;
        for (String url : urlList) {
            if (url != null && url.trim().length() > 0) {
                DownloadGalleryImagesService.saveFile(new File(directory, url.substring(url.lastIndexOf("/") + 1)), url);
            }
        }
    }
}
