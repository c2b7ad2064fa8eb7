package com.alrira.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.alrira.db.dao.LoginDao;

/**
 * Room database of the logged-in users, their app settings, menus, social links, sponsors, splash
 * and cards (tables in LoginDatabase_Impl), shared as one instance per process.
 */
public abstract class LoginDatabase extends RoomDatabase {
    private static final String DATABASE_NAME = "LOGIN_DATABASE";
    private static volatile LoginDatabase loginDatabase;

    public static LoginDatabase getInstance(Context context) {
        if (loginDatabase == null) {
            synchronized (LoginDatabase.class) {
                if (loginDatabase == null) {
                    loginDatabase = buildDatabase(context.getApplicationContext());
                }
            }
        }
        return loginDatabase;
    }

    private static LoginDatabase buildDatabase(Context context) {
        // The DAO is called from the main thread; a schema change without a migration rebuilds
        // the tables.
        return Room.databaseBuilder(context,
                LoginDatabase.class,
                DATABASE_NAME).addCallback(new Callback() {
            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                super.onCreate(db);
            }
        }).allowMainThreadQueries()
                .fallbackToDestructiveMigration()
                .build();
    }

    public abstract LoginDao loginDao();
}
