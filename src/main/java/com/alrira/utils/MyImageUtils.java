package com.alrira.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Image loading for the app's screens (Glide): people's photos in a circle, logos and pictures,
 * feed and gallery images, with the given drawable shown while loading and when there is no
 * image. Also plain bitmap fetching and decoding for code running off the main thread.
 */
public class MyImageUtils {

    public static void loadPeopleCircleImage(Context context, String url, int placeholder, ImageView imageView) {
        if (isBlank(url)) {
            imageView.setImageResource(placeholder);
            return;
        }
        Glide.with(context).load(url.trim())
                .apply(RequestOptions.circleCropTransform().placeholder(placeholder).error(placeholder))
                .into(imageView);
    }

    public static void loadPeopleCircleImageFile(Context context, File file, int placeholder, ImageView imageView) {
        if (file == null || !file.exists()) {
            imageView.setImageResource(placeholder);
            return;
        }
        Glide.with(context).load(file)
                .apply(RequestOptions.circleCropTransform().placeholder(placeholder).error(placeholder))
                .into(imageView);
    }

    public static void loadImage(Context context, String url, int placeholder, ImageView imageView) {
        if (isBlank(url)) {
            imageView.setImageResource(placeholder);
            return;
        }
        Glide.with(context).load(url.trim())
                .apply(new RequestOptions().placeholder(placeholder).error(placeholder))
                .into(imageView);
    }

    public static void loadImage(Context context, File file, int placeholder, ImageView imageView) {
        if (file == null || !file.exists()) {
            imageView.setImageResource(placeholder);
            return;
        }
        Glide.with(context).load(file)
                .apply(new RequestOptions().placeholder(placeholder).error(placeholder))
                .into(imageView);
    }

    public static void loadFeedImage(Context context, String url, int placeholder, ImageView imageView) {
        loadImage(context, url, placeholder, imageView);
    }

    /**
     * The whole picture, not cropped to the view, for zooming.
     */
    public static void loadGalleryImage(Context context, String url, int placeholder, ImageView imageView) {
        loadFullImage(context, url, placeholder, imageView);
    }

    /**
     * The whole picture, not cropped to the view.
     */
    public static void loadFullImage(Context context, String url, int placeholder, ImageView imageView) {
        if (isBlank(url)) {
            imageView.setImageResource(placeholder);
            return;
        }
        Glide.with(context).load(url.trim())
                .apply(new RequestOptions().dontTransform().placeholder(placeholder).error(placeholder))
                .into(imageView);
    }

    /**
     * Fetches and decodes an image; null when it can't be had. Blocks: call it off the main
     * thread.
     */
    public static Bitmap getBitmapFromUrl(String url) {
        if (isBlank(url)) {
            return null;
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url.trim()).openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            try {
                return BitmapFactory.decodeStream(input);
            } finally {
                input.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Decodes an image from a web address or a file path, sampled down so that it is not much
     * larger than reqWidth x reqHeight. Web addresses block: call it off the main thread.
     */
    public static Bitmap decodeBitmapFromFile(String pathOrUrl, int reqWidth, int reqHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        boolean isWeb = pathOrUrl.startsWith("http:") || pathOrUrl.startsWith("https:");
        try {
            if (isWeb) {
                InputStream bounds = new URL(pathOrUrl).openStream();
                BitmapFactory.decodeStream(bounds, null, options);
                bounds.close();
            } else {
                BitmapFactory.decodeFile(pathOrUrl, options);
            }
            options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
            options.inJustDecodeBounds = false;
            if (isWeb) {
                InputStream image = new URL(pathOrUrl).openStream();
                try {
                    return BitmapFactory.decodeStream(image, null, options);
                } finally {
                    image.close();
                }
            }
            return BitmapFactory.decodeFile(pathOrUrl, options);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The largest power of two that keeps both sides at least as large as requested.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        if (reqWidth <= 0 || reqHeight <= 0) {
            return inSampleSize;
        }
        final int halfHeight = options.outHeight / 2;
        final int halfWidth = options.outWidth / 2;
        while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }

    private static boolean isBlank(String value) {
        return value == null || value.trim().length() == 0;
    }
}
