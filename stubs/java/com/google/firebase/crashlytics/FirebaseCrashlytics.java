/*
 * Small stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics), written from
 * the app's calls. The registry here serves that library only from 18.4.3, which needs the Firebase
 * runtime, a FirebaseApp configuration of a Firebase project and Google's reporting service, none
 * of which can be had here. This one takes the same calls and writes them to the Android log.
 */
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {

    private static final String TAG = "Crashlytics";

    private static FirebaseCrashlytics instance;

    private boolean collectionEnabled = true;

    private FirebaseCrashlytics() {
    }

    public static synchronized FirebaseCrashlytics getInstance() {
        if (instance == null) {
            instance = new FirebaseCrashlytics();
        }
        return instance;
    }

    public void log(String message) {
        if (collectionEnabled) {
            Log.i(TAG, String.valueOf(message));
        }
    }

    public void recordException(Throwable throwable) {
        if (collectionEnabled && throwable != null) {
            Log.e(TAG, "Non-fatal exception", throwable);
        }
    }

    public void setUserId(String identifier) {
        if (collectionEnabled) {
            Log.i(TAG, "User id: " + identifier);
        }
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }
}
