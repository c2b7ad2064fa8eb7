package com.alrira.testsupport;

import com.alrira.StaticData;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * The app's Application (StaticData) as each test starts it: Robolectric makes a new Application
 * per test in the same process, so first the stand-in's data goes back to the seed and the
 * process-wide state an earlier test left (database singletons bound to its files, the Volley
 * queue, logged-in user, selected event, texts) is cleared, as a fresh process would have it; then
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
    };

    @Override
    public void onCreate() {
        TestBackend.reset();
        try {
            for (String name : SINGLETON_HOLDERS) clearStatics(name);
            Field queue = com.alrira.model.MyVollyModel.class.getDeclaredField("mRequestQueue");
            queue.setAccessible(true);
            Object old = queue.get(com.alrira.model.MyVollyModel.getInstance());
            if (old != null) ((com.android.volley.RequestQueue) old).stop();
            queue.set(com.alrira.model.MyVollyModel.getInstance(), null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        com.alrira.model.UservaluesModel.clearAllUserValues();
        com.alrira.model.HeaderValuesModel.getInstance().clearAllHeaderValues();
        com.alrira.model.SelectedEventModel.clearEventValues();
        com.alrira.model.StringsModel.clearStrings();
        super.onCreate();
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
