/*
 * Streams the file at url into dir/name on a background thread, 8 KB at a time, and returns true
 * on success. On any exception it closes both streams, deletes the file and returns false. An
 * existing file is always overwritten, unlike in saveFile. onPostExecute calls the listener
 * whether the download succeeded or failed, unless the activity is finishing.
 */
package com.renveLia.async;

import android.app.Activity;
import android.os.AsyncTask;

import com.renveLia.listener.AsyncDoneListener;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Downloads one file from url into dir under the given name, then tells the listener (when one
 * is given) on the main thread. A failed download leaves no file behind, so the next try fetches
 * it again.
 */
public class DownloadsingleFileTask extends AsyncTask<Void, Void, Boolean> {

    private final Activity activity;
    private final File dir;
    private final String url;
    private final String name;
    private final AsyncDoneListener listener;

    /**
     * Without a listener the download still runs, but nothing is told when it ends.
     */
    public DownloadsingleFileTask(Activity activity, File dir, String url, String name) {
        this(activity, dir, url, name, null);
    }

    public DownloadsingleFileTask(Activity activity, File dir, String url, String name, AsyncDoneListener listener) {
        this.activity = activity;
        this.dir = dir;
        this.url = url;
        this.name = name;
        this.listener = listener;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        // There is no check for an existing file, so each run downloads again and replaces it.
        File file = new File(dir, name);
        InputStream in = null;
        OutputStream out = null;
        try {
            if (!dir.exists()) {
                dir.mkdirs();
            }
            in = new URL(url.trim().replace(" ", "%20")).openStream();
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            // The success path closes both streams itself; the catch block covers every failure.
            out.flush();
            out.close();
            in.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            closeQuietly(out);
            closeQuietly(in);
            // The file is deleted after both streams are closed, so no open stream still holds it.
            file.delete();
            return false;
        }
    }

    /**
     * Accepts null and ignores errors from close, so cleanup cannot throw out of the catch block.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void onPostExecute(Boolean done) {
        // The Boolean result is not checked, so the listener fires after success and failure
        // alike; a null activity counts as still running.
        if (listener != null && (activity == null || !activity.isFinishing())) {
            listener.onComplete();
        }
    }
}
