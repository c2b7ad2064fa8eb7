/*
 * Process-wide Room database holding CountEntity rows, built lazily by getInstance with
 * double-checked locking on a volatile field. On first creation it checks whether the database
 * file already exists and, if it does, posts true to the LiveData returned by getDatabaseCreated.
 * Queries may run on the main thread, and a schema version change drops the data instead of
 * migrating it.
 */
package com.alrira.db;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.alrira.db.dao.CountsDao;
import com.alrira.db.entities.CountEntity;

/**
 * The Room database for this app
 */
@Database(entities = {CountEntity.class}, version = 1, exportSchema = true)
public abstract class CountsDatabase extends RoomDatabase {
    private static volatile CountsDatabase sInstance;
    public static final String DATABASE_NAME = "Counts_test-db";
    private final MutableLiveData<Boolean> mIsDatabaseCreated = new MutableLiveData<>();

    public abstract CountsDao countsDao();

    // The application context is used so the singleton holds no Activity; the context argument is
    // ignored once an instance exists.
    public static CountsDatabase getInstance(final Context context) {
        if (sInstance == null) {
            synchronized (CountsDatabase.class) {
                if (sInstance == null) {
                    sInstance = buildDatabase(context.getApplicationContext());
                    // Runs once, on first creation only; a file created later is never reported
                    // here.
                    sInstance.updateDatabaseCreated(context.getApplicationContext());
                }
            }
        }
        return sInstance;
    }
    private static CountsDatabase buildDatabase(Context appContext) {
        return Room.databaseBuilder(appContext, CountsDatabase.class, DATABASE_NAME)
                .addCallback(new Callback() {
                    @Override
                    public void onCreate(@NonNull SupportSQLiteDatabase db) {
                        super.onCreate(db);
                    }
                }).allowMainThreadQueries().fallbackToDestructiveMigration()
                .build();
    }
    /**
     * Check whether the database already exists and expose it via {@link #getDatabaseCreated()}
     */
    private void updateDatabaseCreated(final Context context) {
        // Building does not open the database, so on a fresh install the file may still be absent
        // and nothing is posted.
        if (context.getDatabasePath(DATABASE_NAME).exists()) {
            setDatabaseCreated();
        }
    }
    private void setDatabaseCreated(){
        // postValue may be called from any thread; observers receive the value later on the main
        // thread.
        mIsDatabaseCreated.postValue(true);
    }

    public LiveData<Boolean> getDatabaseCreated() {
        return mIsDatabaseCreated;
    }

}
