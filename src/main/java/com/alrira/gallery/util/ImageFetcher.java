/*
 * Puts remote images into ImageViews without blocking the main thread. loadImage answers from the
 * memory cache when it can; otherwise it shows the placeholder and starts a pooled task that reads
 * the disk cache or downloads. The task then decodes a thumbnail-sized bitmap and stores it in
 * both caches. mPauseWork with its lock holds every waiting task, mExitTasksEarly makes tasks drop
 * their work, and the view's tag records the URL it last asked for so late results skip reused
 * views. Caching only happens after addImageCache; before it, or after closeCache, every image is
 * downloaded and decoded again.
 */
package com.alrira.gallery.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Loads images from their URLs into ImageViews in the background, sized down to the thumbnail
 * size, through the memory and disk cache. Work can be paused (while a grid flings) and told to
 * stop early (while the screen is away).
 */
public class ImageFetcher extends ImageResizer {
    /**
     * Null until addImageCache and again after closeCache; background tasks copy it into a local
     * once.
     */
    private ImageCache mImageCache;
    private int mLoadingImage;
    private boolean mExitTasksEarly = false;
    private boolean mPauseWork = false;
    /**
     * Guards mPauseWork; paused tasks wait on it, and setPauseWork(false) wakes every one of them.
     */
    private final Object mPauseWorkLock = new Object();

    public ImageFetcher(Context context, int imageSize) {
        super(context, imageSize);
    }

    public void setLoadingImage(int resId) {
        mLoadingImage = resId;
    }

    public void addImageCache(FragmentManager fragmentManager, ImageCache.ImageCacheParams cacheParams) {
        mImageCache = new ImageCache(cacheParams);
    }

    public void setExitTasksEarly(boolean exitTasksEarly) {
        mExitTasksEarly = exitTasksEarly;
        // Unpausing wakes tasks stuck in the wait loop, so they reach the exit check and return
        // null at once.
        setPauseWork(false);
    }

    public void setPauseWork(boolean pauseWork) {
        synchronized (mPauseWorkLock) {
            mPauseWork = pauseWork;
            if (!mPauseWork) {
                mPauseWorkLock.notifyAll();
            }
        }
    }

    public void flushCache() {
        if (mImageCache != null) {
            mImageCache.flush();
        }
    }

    public void closeCache() {
        if (mImageCache != null) {
            mImageCache.close();
            mImageCache = null;
        }
    }

    /**
     * Shows the cached image at once, otherwise the loading image until the download is done. A
     * view reused for another URL meanwhile keeps the newer one.
     */
    public void loadImage(final String url, final ImageView imageView) {
        // The tag is cleared so a task still running for an earlier URL cannot replace the
        // placeholder.
        if (url == null || url.length() == 0) {
            imageView.setTag(null);
            imageView.setImageResource(mLoadingImage);
            return;
        }
        Bitmap cached = mImageCache != null ? mImageCache.getBitmapFromMemCache(url) : null;
        // Set before either branch, so any older task for this view sees a different tag and drops
        // its result.
        imageView.setTag(url);
        if (cached != null) {
            imageView.setImageBitmap(cached);
            return;
        }
        imageView.setImageResource(mLoadingImage);
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
                synchronized (mPauseWorkLock) {
                    // isCancelled lets a cancelled task leave the wait; an interrupt ends the task
                    // with no image.
                    while (mPauseWork && !isCancelled()) {
                        try {
                            mPauseWorkLock.wait();
                        } catch (InterruptedException e) {
                            return null;
                        }
                    }
                }
                if (mExitTasksEarly) {
                    return null;
                }
                // Read once, so a closeCache on the main thread mid-task leaves this task using
                // the old cache or none, not a mix.
                ImageCache cache = mImageCache;
                byte[] data = cache != null ? cache.getFromDiskCache(url) : null;
                if (data == null) {
                    data = download(url);
                    if (data != null && cache != null) {
                        cache.addToDiskCache(url, data);
                    }
                }
                Bitmap bitmap = data != null ? decodeSampledBitmap(data) : null;
                if (bitmap != null && cache != null) {
                    cache.addBitmapToMemCache(url, bitmap);
                }
                return bitmap;
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                // Applied only if the view still wants this URL; e.g. a recycled row now tagged
                // with URL B ignores a late bitmap for URL A.
                if (bitmap != null && !mExitTasksEarly && url.equals(imageView.getTag())) {
                    imageView.setImageBitmap(bitmap);
                }
            }
        }.executeOnExecutor(android.os.AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Buffers the whole response in memory; any exception, including an error status thrown by
     * getInputStream, yields null and nothing is cached.
     */
    private static byte[] download(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            in.close();
            return out.toByteArray();
        } catch (Exception e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
