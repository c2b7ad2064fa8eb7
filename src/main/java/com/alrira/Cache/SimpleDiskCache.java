package com.alrira.Cache;

import android.content.Context;

import com.bumptech.glide.disklrucache.DiskLruCache;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Server replies kept on disk by request key (an LRU cache in the app's cache folder), so screens
 * can show the last reply when offline or until a refresh is due.
 */
public class SimpleDiskCache {
    private static final String CACHE_DIR = "simple_disk_cache";
    private static final int APP_VERSION = 1;
    private static final long MAX_SIZE = 20 * 1024 * 1024;
    private static SimpleDiskCache instance;

    private final DiskLruCache diskLruCache;

    private SimpleDiskCache(File dir) throws IOException {
        diskLruCache = DiskLruCache.open(dir, APP_VERSION, 1, MAX_SIZE);
    }

    /**
     * Every caller shares the one cache, since a cache folder must have a single owner.
     */
    public static synchronized SimpleDiskCache open(Context context) throws IOException {
        if (instance == null || instance.diskLruCache.isClosed()) {
            instance = new SimpleDiskCache(new File(context.getApplicationContext().getCacheDir(), CACHE_DIR));
        }
        return instance;
    }

    public boolean contains(String key) throws IOException {
        DiskLruCache.Value value = diskLruCache.get(toFileKey(key));
        return value != null;
    }

    /**
     * The text kept under key, or null when there is none.
     */
    public StringEntry getString(String key) throws IOException {
        DiskLruCache.Value value = diskLruCache.get(toFileKey(key));
        if (value == null) {
            return null;
        }
        return new StringEntry(value.getString(0));
    }

    public void put(String key, String value) throws IOException {
        DiskLruCache.Editor editor = diskLruCache.edit(toFileKey(key));
        if (editor == null) {
            // Another write of the same key is in progress.
            return;
        }
        try {
            editor.set(0, value);
            editor.commit();
        } finally {
            editor.abortUnlessCommitted();
        }
    }

    // Request keys hold characters a file name cannot, so the cache files are named by digest.
    private static String toFileKey(String key) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] digest = md5.digest(key.getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException | IOException e) {
            throw new AssertionError(e);
        }
    }

    public static class StringEntry {
        private final String string;

        public StringEntry(String string) {
            this.string = string;
        }

        public String getString() {
            return string;
        }
    }
}
