package com.alrira.testsupport;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.View;

import com.alrira.StaticData;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's Application (StaticData) as each test starts it: Robolectric makes a new Application
 * per test in the same process. Before it, {@link AppState} has put the app's static state back
 * to that of a fresh process (and stopped an earlier test's requests); here the stand-in's data
 * goes back to the seed, the device gets its ANDROID_ID, then StaticData.onCreate runs whole.
 * It keeps the test's screens that are not destroyed, so a new start of the app can close them
 * ({@link #closeScreens()}).
 */
public class TestApp extends StaticData {
    static {
        TestBackend.get();
    }

    private static final List<Activity> screens = new ArrayList<>();

    @Override
    public void onCreate() {
        TestBackend.reset();
        screens.clear();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle state) {
                screens.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                screens.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle state) {
            }
        });
        // A device has an ANDROID_ID (the app sends it as deviceId); Robolectric's starts unset.
        android.provider.Settings.Secure.putString(getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "5eed0d3v1ce00001");
        super.onCreate();
    }

    /**
     * Closes the screens still open from an earlier start in this test (finished, their windows
     * gone), as the app's own return to the event list clears its task: a screen of an earlier
     * login must not lay out again once the next login has cleared the user's settings.
     */
    static void closeScreens() {
        for (Activity activity : new ArrayList<>(screens)) {
            activity.finish();
            View decor = activity.getWindow().peekDecorView();
            if (decor != null && decor.isAttachedToWindow()) {
                activity.getWindowManager().removeViewImmediate(decor);
            }
        }
        screens.clear();
    }
}
