/*
 * Provides the one QrCodeDatabase per process and its QR-code DAO. getInstance builds it lazily
 * with double-checked locking on the volatile field. It passes the application context, so no
 * shorter-lived context is held. The builder permits queries on the main thread and, when the
 * schema version changes with no migration, drops and recreates the tables.
 */
package com.alrira.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.alrira.db.dao.QRCodeDao;

/**
 * Room database of the scanned QR codes (QRCodeTable), shared as one instance per process.
 */
public abstract class QrCodeDatabase extends RoomDatabase {
    private static final String DATABASE_NAME = "QRCODE_DATABASE";
    private static volatile QrCodeDatabase qrCodeDatabase;

    public static QrCodeDatabase getInstance(Context context) {
        if (qrCodeDatabase == null) {
            synchronized (QrCodeDatabase.class) {
                if (qrCodeDatabase == null) {
                    qrCodeDatabase = buildDatabase(context.getApplicationContext());
                }
            }
        }
        return qrCodeDatabase;
    }

    private static QrCodeDatabase buildDatabase(Context context) {
        return Room.databaseBuilder(context,
                QrCodeDatabase.class,
                DATABASE_NAME).addCallback(new Callback() {
            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                super.onCreate(db);
            }
        }).allowMainThreadQueries()
                .fallbackToDestructiveMigration()
                .build();
    }

    public abstract QRCodeDao qrCodeDao();
}
