/*
 * Runs as an IntentService that saves a list of remote images, scaled down, into a directory named
 * by the intent, then clears the application-wide downloading flag. onHandleIntent reads the URL
 * list and the target directory and skips any image already saved with non-zero size. Each
 * remaining image goes through decodeSampledBitmapFromURL, which uses calculateInSampleSize to
 * shrink it toward the offline cover size, and is then written as JPEG or PNG. The service handles
 * intents one at a time on its worker thread.
 */
package com.alrira.asynctask;

import android.app.IntentService;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.alrira.NetworkCheck;
import com.renveLia.ApplicationExt;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import alrira.com.R;

public class DownloadattendesAsync extends IntentService {
    static ArrayList<String> urlList;
    int REQ_SIZE;
    public DownloadattendesAsync() {
        super("Download Images");
    }
    @Override
    protected void onHandleIntent(Intent workIntent) {
        if (workIntent == null)
            return;

        urlList=workIntent.getStringArrayListExtra("IMAGESLIST");
        // Target edge in pixels, used for both width and height when sampling.
        REQ_SIZE= this.getResources().getDimensionPixelSize(R.dimen.coverflow_image_size_offline);
        File directory = new File(workIntent.getStringExtra("DIRECTORY"));
        if (!directory.exists()) {
            directory.mkdirs();
        }
        // With no list there is nothing to fetch, so the flag is cleared at once.
        if(urlList==null) {
            ApplicationExt.isImagesDownloading=false;
            return;
        }
        for (String url : urlList) {
            if (url.length() > 0) {
                //saving files to file system
                String itemName = url.substring(url.lastIndexOf("/") + 1);
                File file = new File(directory, itemName);
                    if (file.exists() && file.length() == 0)
                        file.delete();
                    if (!file.exists()) {
                        // The output file is created before decoding, so a failed or null decode
                        // leaves an empty file. The zero-length check above removes it and retries
                        // on a later run.
                        try (FileOutputStream ostream = new FileOutputStream(file)) {
                            final Bitmap bmp = decodeSampledBitmapFromURL(url, REQ_SIZE, REQ_SIZE);
                            if (bmp != null) {
                                // The format follows the URL suffix, ignoring case; anything not
                                // ending in jpg or jpeg is stored as PNG.
                                if (url.toLowerCase().endsWith("jpg") || url.toLowerCase().endsWith("jpeg")) {
                                    bmp.compress(Bitmap.CompressFormat.JPEG, 100, ostream);
                                } else {
                                    bmp.compress(Bitmap.CompressFormat.PNG, 100, ostream);
                                }
                                ostream.flush();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

            }
        }
        // The flag stays set when the network check fails.
        if(NetworkCheck.CheckNetwork(getApplicationContext()))
            ApplicationExt.isImagesDownloading=false;
    }

    public static Bitmap decodeSampledBitmapFromURL(String url, int reqWidth, int reqHeight) throws Exception {
        // First pass reads only the image bounds
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating pixels. The stream
        // is then opened again, because the first one has been consumed.
        options.inJustDecodeBounds = true;
        try (InputStream in = new URL(url).openStream()) {
            BitmapFactory.decodeStream(in, null, options);
        }
        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        try (InputStream in = new URL(url).openStream()) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }
    /**
     * Returns the largest power of two that keeps both halved dimensions above the request. For
     * example, 1000x800 with a request of 200 gives halves of 500 and 400, which both exceed 200,
     * so the size doubles to 2. Then 400/2=200 is not above 200, so it stops at 2 and the image
     * decodes to about 500x400. Images already within the request return 1.
     */
    public static int calculateInSampleSize(
            BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {

            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            while ((halfHeight / inSampleSize) > reqHeight
                    && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }

        }

        return inSampleSize;
    }



}
