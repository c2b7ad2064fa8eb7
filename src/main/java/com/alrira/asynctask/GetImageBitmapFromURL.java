/*
 * Fetches a bitmap from a URL off the UI thread and hands it to a listener, showing an optional
 * progress bar while it runs. onPreExecute makes the bar visible, doInBackground loads the image
 * through MyImageUtils, and onPostExecute passes the result to the listener before hiding the bar.
 */
package com.alrira.asynctask;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;

import com.alrira.listener.BitmapAsyncDoneListener;
import com.alrira.utils.MyImageUtils;

public class GetImageBitmapFromURL extends AsyncTask<Void,Void,Bitmap> {
    private String imageUrl;
    private ProgressBar progressBar;
    private BitmapAsyncDoneListener listener;

    public GetImageBitmapFromURL(String imageUrl, ProgressBar progressBar, BitmapAsyncDoneListener listener){
        this.imageUrl=imageUrl;
        this.progressBar=progressBar;
        this.listener=listener;
    }

    @Override
    protected void onPreExecute() {
        if(progressBar!=null)
            progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    protected Bitmap doInBackground(Void... voids) {
        // Raises the priority of the pool thread running this load.
        Thread.currentThread().setPriority(Thread.MAX_PRIORITY);
        return MyImageUtils.getBitmapFromUrl(imageUrl);
    }

    /**
     * Returns a new bitmap padded by size pixels on every side and filled with color. For example,
     * a 100x80 image with size 5 becomes 110x90, with the original drawn at (5,5).
     */
    private Bitmap addBorder(Bitmap resource, int size, int color) {
        Bitmap mutableBitmap = Bitmap.createBitmap(resource.getWidth() + 2* size, resource.getHeight() + (2* size), resource.getConfig());
        Canvas canvas = new Canvas(mutableBitmap);
        canvas.drawColor(color);
        canvas.drawBitmap(resource, size, size, null);
        return mutableBitmap;
    }


    @Override
    protected void onPostExecute(Bitmap bitmap) {
        if(listener!=null) {
            listener.onComplete(bitmap);
        }
        if(progressBar!=null)
            progressBar.setVisibility(View.GONE);
    }

}
