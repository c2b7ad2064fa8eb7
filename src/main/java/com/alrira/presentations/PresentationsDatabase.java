/*
 * Holds the app-wide Room database of presentations and their categories behind a singleton built
 * on first use, and hands out the DAO through presentationDao.
 */
package com.alrira.presentations;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.alrira.Room.Daos.PresentationDao;

public abstract class PresentationsDatabase extends RoomDatabase {

    private static volatile PresentationsDatabase presentationsDatabase;
    private static final String DATABASE_NAME = "PRESENTATIONS_DB";

    public abstract PresentationDao presentationDao();

    public static PresentationsDatabase getInstance(Context context){

        // Double-checked locking on the class with a volatile field builds the database once, even
        // under concurrent calls; the application context keeps the singleton from holding an
        // activity.
        if (presentationsDatabase==null ){
            synchronized (PresentationsDatabase.class){
                if (presentationsDatabase==null){
                    presentationsDatabase=buildDatabase(context.getApplicationContext());
                }
            }
        }
        return presentationsDatabase;
    }

    private static PresentationsDatabase buildDatabase(Context context){
        // Queries are allowed on the main thread, and a version change without a migration drops
        // and recreates the tables, which discards cached rows.
        return Room.databaseBuilder(context,PresentationsDatabase.class, DATABASE_NAME)
                .addCallback(new Callback() {
                    @Override
                    public void onCreate(@NonNull SupportSQLiteDatabase db) {
                        super.onCreate(db);
                    }
                })
                .allowMainThreadQueries()
                .fallbackToDestructiveMigration()
                .build();
    }
}
