/*
 * Downloads one image on a background thread, decodes it to a Bitmap and re-encodes it into
 * dir/name. It writes JPEG at quality 100 when the URL ends in jpg or jpeg, and PNG otherwise. A
 * non-empty file already in place skips all the work. After an exception, a zero-length file is
 * deleted so the next run tries again.
 */
package com.renveLia.async;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

/**
 * Saves the image at url into dir under the given name, so the offline screens can show it
 * without a connection. A non-empty file already there is kept.
 */
public class CreateImageFilesTask extends AsyncTask<Void, Void, Void> {

    private final File dir;
    private final String name;
    private final String url;

    public CreateImageFilesTask(File dir, String name, String url) {
        this.dir = dir;
        this.name = name;
        this.url = url;
    }

    @Override
    protected Void doInBackground(Void... params) {
        File file = new File(dir, name);
        // Only a non-empty file counts as done, so an empty file left by a failed run is
        // downloaded again.
        if (file.exists() && file.length() > 0) {
            return null;
        }
        try {
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // The URL is trimmed and its spaces become %20 so names with spaces still form a URL;
            // no other characters are encoded.
            InputStream in = new URL(url.trim().replace(" ", "%20")).openStream();
            Bitmap bmp;
            try {
                bmp = BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
            // decodeStream returns null for data it cannot decode, and then no file is written.
            if (bmp != null) {
                FileOutputStream out = new FileOutputStream(file);
                try {
                    // The format follows the URL's ending, ignoring case: "a.JPG" gives JPEG,
                    // while "a.gif" gives PNG.
                    if (url.toLowerCase().endsWith("jpg") || url.toLowerCase().endsWith("jpeg")) {
                        bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    } else {
                        bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
                    }
                    out.flush();
                } finally {
                    out.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Only a zero-length file is removed, which lets the existence check above retry it on
            // the next run.
            if (file.exists() && file.length() == 0) {
                file.delete();
            }
        }
        return null;
    }
}
