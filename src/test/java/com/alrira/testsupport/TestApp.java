package com.alrira.testsupport;

import com.alrira.StaticData;

/**
 * The app's Application (StaticData) as each test starts it: Robolectric makes a new Application
 * per test in the same process. Before it, {@link AppState} has put the app's static state back
 * to that of a fresh process (and stopped an earlier test's requests); here the stand-in's data
 * goes back to the seed, the device gets its ANDROID_ID, then StaticData.onCreate runs whole.
 */
public class TestApp extends StaticData {
    static {
        TestBackend.get();
    }

    @Override
    public void onCreate() {
        TestBackend.reset();
        // A device has an ANDROID_ID (the app sends it as deviceId); Robolectric's starts unset.
        android.provider.Settings.Secure.putString(getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "5eed0d3v1ce00001");
        super.onCreate();
    }
}
