/*
 * Provides one shared Room database named NOTIFICATIONS_DATABASE that hands out NotificationDao.
 * getInstance builds it lazily with double-checked locking on a volatile field, so concurrent
 * first calls create only one instance.
 */
package com.alrira.notifications;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.alrira.Room.Daos.NotificationDao;

public abstract class NotificationDatabase extends RoomDatabase {
    private static final String DATABASE_NAME = "NOTIFICATIONS_DATABASE";
    private static volatile NotificationDatabase notificationDatabase;

    public static NotificationDatabase getInstance(Context context) {
        if (notificationDatabase == null) {
            synchronized (NotificationDatabase.class) {
                if (notificationDatabase == null) {
                    // The application context is used so the singleton holds no Activity.
                    notificationDatabase = buildDatabase(context.getApplicationContext());
                }
            }
        }
        return notificationDatabase;
    }

    private static NotificationDatabase buildDatabase(Context context) {
        RoomDatabase.Callback callback = new RoomDatabase.Callback() {
            @Override
            public void onCreate(@NonNull SupportSQLiteDatabase db) {
                super.onCreate(db);
            }
        };
        // Queries are allowed on the main thread. A schema version change without a matching
        // migration drops and recreates the tables, losing stored notifications.
        return Room.databaseBuilder(context,
                NotificationDatabase.class,
                DATABASE_NAME)
                .addCallback(callback)
                .allowMainThreadQueries()
                .fallbackToDestructiveMigration()
                .build();
    }

    public abstract NotificationDao notificationDao();
}
