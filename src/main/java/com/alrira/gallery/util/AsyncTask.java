package com.alrira.gallery.util;

/**
 * The gallery's background task type: the platform AsyncTask (work in doInBackground, results
 * delivered on the main thread).
 */
public abstract class AsyncTask<Params, Progress, Result> extends android.os.AsyncTask<Params, Progress, Result> {
}
