/*
 * Holds one shared Room database file named SPONSORS_DATABASE and hands out its sponsor DAO, which
 * getInstance builds lazily under double-checked locking so every caller shares one instance.
 */
package com.alrira.sponsors;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.alrira.Room.Daos.SponsorsDao;

public abstract class SponsorsDatabase extends RoomDatabase {
    private static final String DATABASE_NAME = "SPONSORS_DATABASE";
    /**
     * Volatile so a thread that skips the lock still sees a fully built database, not a
     * half-published reference.
     */
    private static volatile SponsorsDatabase sponsorsDatabase;
    public static SponsorsDatabase getInstance(Context context) {
        if (sponsorsDatabase == null) {
            synchronized (SponsorsDatabase.class) {
                if (sponsorsDatabase == null) {
                    // The application context keeps the singleton from holding on to whichever
                    // Activity asked first.
                    sponsorsDatabase = buildDatabase(context.getApplicationContext());
                }
            }
        }
        return sponsorsDatabase;
    }

    private static SponsorsDatabase buildDatabase(final Context context) {
        return Room.databaseBuilder(context,
                SponsorsDatabase.class,
                DATABASE_NAME).addCallback(new Callback() {
            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                super.onCreate(db);
            }
        }).allowMainThreadQueries()
                .fallbackToDestructiveMigration()
                .build();
    }

    public abstract SponsorsDao sponsorsDao();

}
