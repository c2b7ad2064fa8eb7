/*
 * Keeps one lazily created RetrieveDB, and through it builds the database that ROOMInstance
 * caches, reading the Application from ROOMInstance.
 */
package com.alrira.Room.ROOMDB;

import android.app.Application;

import androidx.room.Room;

/**
 * Builds the Room database and stores it in ROOMInstance.renveLiaDB.
 */
public class RetrieveDB {

    public static RetrieveDB retrieveDB;

    public static RetrieveDB getRetrieveInstance() {
        if (retrieveDB == null) {
            retrieveDB = new RetrieveDB();
            return retrieveDB;
        }
        return retrieveDB;
    }

    public static RenveLiaDB getOFFLINEROOMDB(Application application) {
        // Builds a new database on every call. fallbackToDestructiveMigration drops and recreates
        // the tables on a schema version change that has no migration, and allowMainThreadQueries
        // lets DAO calls run on the UI thread.
        return Room.databaseBuilder(application, RenveLiaDB.class, ROOMInstance.JUJAMAOFFLINERROMDB).fallbackToDestructiveMigration().allowMainThreadQueries().build();
    }

    public static RetrieveDB dbInit() {
        return getRetrieveInstance();
    }

    public RenveLiaDB getOFFLINEROOOMDB() {
        // Builds only when nothing is cached and an Application is known; otherwise returns the
        // cached value, which may be null.
        if (ROOMInstance.renveLiaDB == null && ROOMInstance.application_ != null) {
            ROOMInstance.renveLiaDB = getOFFLINEROOMDB(ROOMInstance.application_);
        }
        return ROOMInstance.renveLiaDB;
    }
}
