/*
 * Keeps one process-wide Room database, SOCIAL_FEED_DB, holding SocialFeedNewBo rows and exposing
 * them through socialFeedDao.
 */
package com.alrira.socialfeed.db;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.alrira.db.EventsDatabase;
import com.alrira.socialfeed.bo.SocialFeedNewBo;

@Database(entities = {SocialFeedNewBo.class}, version = 1, exportSchema = false)
@TypeConverters( {ProfileUpdatesListDataConverter.class})
public abstract class SocialFeedDatabase extends RoomDatabase {
    private static volatile SocialFeedDatabase sInstance;
    private static final String DATABASE_NAME = "SOCIAL_FEED_DB";
    public abstract SocialFeedDao socialFeedDao();

    // Lazily builds the single instance: once it is set, callers skip the lock, and the second
    // null check stops two threads from both building it. The application context keeps no
    // activity alive.
    public static SocialFeedDatabase getInstance(Context context){
        if(sInstance == null){
            synchronized (EventsDatabase.class){
                if(sInstance == null){
                    sInstance = buildDatabase(context.getApplicationContext());
                }
            }
        }
        return sInstance;
    }

    private static SocialFeedDatabase buildDatabase(Context context){
        // Main-thread queries are allowed, and a version change drops and recreates the tables
        // instead of migrating them, so cached feeds are lost.
        return Room.databaseBuilder(context, SocialFeedDatabase.class, DATABASE_NAME )
                .addCallback(new Callback() {
                    @Override
                    public void onCreate(@NonNull SupportSQLiteDatabase db) {
                        super.onCreate(db);
                    }
                }).allowMainThreadQueries().fallbackToDestructiveMigration()
                .build();
    }

}
