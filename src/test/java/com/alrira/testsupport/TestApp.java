package com.alrira.testsupport;

import com.alrira.StaticData;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * The app's Application (StaticData) as each test starts it: Robolectric makes a new Application
 * per test in the same process, so first the stand-in's data goes back to the seed and the
 * process-wide state an earlier test left (database singletons and preference files bound to its
 * files, the Volley queue and its requests, logged-in user, selected event, texts) is cleared, as a
 * fresh process would have it; then
 * StaticData.onCreate runs whole.
 */
public class TestApp extends StaticData {
    static {
        TestBackend.get();
    }

    private static final String[] SINGLETON_HOLDERS = {
            "com.alrira.db.EventsDatabase", "com.alrira.db.LoginDatabase", "com.alrira.db.QrCodeDatabase",
            "com.alrira.db.CountsDatabase", "com.alrira.Room.ROOMDB.ROOMInstance", "com.alrira.Room.ROOMDB.RetrieveDB",
            "com.alrira.notifications.NotificationDatabase", "com.alrira.sponsors.SponsorsDatabase",
            "com.alrira.socialfeed.db.SocialFeedDatabase", "com.alrira.presentations.PresentationsDatabase",
            "com.alrira.endpoints.RESTServiceCall",
            // SharedPreferences kept open by the pref helpers
            "com.alrira.pref.LoginPref", "com.alrira.pref.PlanAMeetingPref", "com.alrira.pref.AttendeePartPref",
            "com.alrira.utils.AppData", "com.alrira.utils.ConfPrefData", "com.alrira.ltw.LTWLoginData",
            // ViewModelProviders.of keeps one AndroidViewModelFactory bound to the first Application,
            // whose view models would open that test's databases
            "androidx.lifecycle.ViewModelProvider$AndroidViewModelFactory",
    };

    @Override
    public void onCreate() {
        TestBackend.reset();
        try {
            // Requests still running for an earlier test are cancelled, so no answer reaches this one.
            Field jams = com.alrira.endpoints.RESTServiceCall.class.getDeclaredField("jamsmRequestQueue");
            jams.setAccessible(true);
            stop((com.android.volley.RequestQueue) jams.get(null));
            for (String name : SINGLETON_HOLDERS) clearStatics(name);
            Field queue = com.alrira.model.MyVollyModel.class.getDeclaredField("mRequestQueue");
            queue.setAccessible(true);
            stop((com.android.volley.RequestQueue) queue.get(com.alrira.model.MyVollyModel.getInstance()));
            queue.set(com.alrira.model.MyVollyModel.getInstance(), null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        com.alrira.model.UservaluesModel.clearAllUserValues();
        com.alrira.model.HeaderValuesModel.getInstance().clearAllHeaderValues();
        com.alrira.model.HeaderValuesModel.DEVICE_ID = "";
        // A device has an ANDROID_ID (the app sends it as deviceId); Robolectric's starts unset.
        android.provider.Settings.Secure.putString(getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "5eed0d3v1ce00001");
        com.alrira.model.SelectedEventModel.clearEventValues();
        com.alrira.model.StringsModel.clearStrings();
        super.onCreate();
    }

    private static void stop(com.android.volley.RequestQueue queue) {
        if (queue == null) return;
        queue.cancelAll(request -> true);
        queue.stop();
    }

    /** Nulls the static fields of a class that hold an instance (a database, a queue) of an earlier test. */
    private static void clearStatics(String className) throws IllegalAccessException {
        Class<?> type;
        try {
            type = Class.forName(className);
        } catch (ClassNotFoundException e) {
            return;
        }
        for (Field field : type.getDeclaredFields()) {
            int mod = field.getModifiers();
            if (Modifier.isStatic(mod) && !Modifier.isFinal(mod) && !field.getType().isPrimitive()
                    && field.getType() != String.class) {
                field.setAccessible(true);
                field.set(null, null);
            }
        }
    }
}
