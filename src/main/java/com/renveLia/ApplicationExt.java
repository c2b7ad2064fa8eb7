package com.renveLia;

/**
 * Process-wide state of the offline app: the device id sent with the offline calls and the flags
 * that tell which background downloads are running. NetworkReceiver clears the flags when the
 * connection drops in the middle of a download.
 */
public class ApplicationExt {

    public static String deviceId;

    public static boolean isImagesDownloading;
    public static boolean isGalleryImagesDownloading;
    public static boolean isSponsorImagesDownloading;
    public static boolean isMenuItemsDownloaading;
    public static boolean isServiceCalling;

    private ApplicationExt() {
    }
}
