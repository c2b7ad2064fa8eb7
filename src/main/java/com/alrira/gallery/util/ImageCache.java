package com.alrira.gallery.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Thumbnails kept in memory (a share of the app's memory) and as files under the app's cache
 * folder, keyed by their URL.
 */
public class ImageCache {
    private final LruCache<String, Bitmap> mMemoryCache;
    private final File mDiskCacheDir;

    public ImageCache(ImageCacheParams params) {
        mMemoryCache = new LruCache<String, Bitmap>(params.memCacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                return Math.max(1, bitmap.getByteCount() / 1024);
            }
        };
        mDiskCacheDir = params.diskCacheDir;
        if (!mDiskCacheDir.exists()) {
            mDiskCacheDir.mkdirs();
        }
    }

    public Bitmap getBitmapFromMemCache(String url) {
        return mMemoryCache.get(url);
    }

    public void addBitmapToMemCache(String url, Bitmap bitmap) {
        if (url != null && bitmap != null) {
            mMemoryCache.put(url, bitmap);
        }
    }

    /**
     * The stored bytes of this URL, or null.
     */
    public byte[] getFromDiskCache(String url) {
        File file = diskFile(url);
        if (!file.exists()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            byte[] data = new byte[(int) file.length()];
            int off = 0;
            int read;
            while (off < data.length && (read = in.read(data, off, data.length - off)) > 0) {
                off += read;
            }
            return data;
        } catch (Exception e) {
            return null;
        }
    }

    public void addToDiskCache(String url, byte[] data) {
        try (OutputStream out = new FileOutputStream(diskFile(url))) {
            out.write(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every file is written as soon as it arrives, so there is nothing pending to flush or close.
     */
    public void flush() {
    }

    public void close() {
        mMemoryCache.evictAll();
    }

    private File diskFile(String url) {
        return new File(mDiskCacheDir, Integer.toHexString(url.hashCode()) + "_" + url.length());
    }

    /**
     * Where and how much to cache: a folder under the app's cache directory, and a share of the
     * app's memory.
     */
    public static class ImageCacheParams {
        public int memCacheSize = 5 * 1024;
        public File diskCacheDir;

        public ImageCacheParams(Context context, String diskCacheDirectoryName) {
            diskCacheDir = new File(context.getCacheDir(), diskCacheDirectoryName);
        }

        /**
         * The memory cache size as a share (0.01 to 0.8) of the app's maximum memory, in KB.
         */
        public void setMemCacheSizePercent(float percent) {
            if (percent < 0.01f || percent > 0.8f) {
                throw new IllegalArgumentException("setMemCacheSizePercent - percent must be between 0.01 and 0.8 (inclusive)");
            }
            memCacheSize = Math.round(percent * Runtime.getRuntime().maxMemory() / 1024);
        }
    }
}
