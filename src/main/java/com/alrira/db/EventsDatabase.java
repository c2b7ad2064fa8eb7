/*
 * Builds the database once, lazily, and returns that instance on every later call.
 */
package com.alrira.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.alrira.db.dao.EventsDao;

/**
 * Room database of the events added on this device and their login themes (MyEventsTable,
 * ThemeTable), shared as one instance per process.
 */
public abstract class EventsDatabase extends RoomDatabase {
    private static final String DATABASE_NAME = "EVENTS_DATABASE";
    private static volatile EventsDatabase eventsDatabase;

    public static EventsDatabase getInstance(Context context) {
        // Double-checked locking: the volatile field lets the unlocked check see a fully built
        // instance, and the second check inside the lock stops two threads from building two
        // databases.
        if (eventsDatabase == null) {
            synchronized (EventsDatabase.class) {
                if (eventsDatabase == null) {
                    eventsDatabase = buildDatabase(context.getApplicationContext());
                }
            }
        }
        return eventsDatabase;
    }

    private static EventsDatabase buildDatabase(Context context) {
        // Main-thread queries are allowed. On a version change with no migration, Room drops and
        // recreates the tables, losing the stored events and themes.
        return Room.databaseBuilder(context,
                EventsDatabase.class,
                DATABASE_NAME).addCallback(new Callback() {
            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                super.onCreate(db);
            }
        }).allowMainThreadQueries()
                .fallbackToDestructiveMigration()
                .build();
    }

    public abstract EventsDao eventsDao();
}
