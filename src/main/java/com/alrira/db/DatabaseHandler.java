package com.alrira.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.sqlite.db.SimpleSQLiteQuery;

import com.alrira.NetworkCheck;
import com.alrira.Room.Repository.JRepository;

import java.io.File;

/**
 * The event's SQLite store as the online screens use it. It is the offline side's
 * com.renveLia.db.DatabaseHandler (same file, same calendar methods) plus the localized texts and
 * the notification rows, which live in tables of their own in that file.
 */
public class DatabaseHandler extends com.renveLia.db.DatabaseHandler {
    private static final String TABLE_LOCALIZATION = "LocalizationData";
    private static final String KEY_LOCALIZATION_JSON = "json";
    private static final String TABLE_NOTIFICATIONS = "NotificationData";

    public DatabaseHandler(Context context, SQLiteDatabase.CursorFactory cursorFactory) {
        super(context, cursorFactory);
        // The file lives in the event's folder, which may not exist yet.
        new File(NetworkCheck.getRootDirectory(context)).mkdirs();
    }

    @Override
    public void onOpen(SQLiteDatabase database) {
        super.onOpen(database);
        // The offline side may have created the file already, so these tables are made here
        // rather than in onCreate.
        database.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_LOCALIZATION + " (id INTEGER PRIMARY KEY, " + KEY_LOCALIZATION_JSON + " TEXT)");
        database.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NOTIFICATIONS + " (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, message TEXT)");
    }

    /**
     * Keeps the language texts (the server's AndroidTags object as JSON); a new language replaces
     * the one kept before.
     */
    public void insertLocalizationData(String json) {
        SQLiteDatabase database = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("id", 1);
        values.put(KEY_LOCALIZATION_JSON, json);
        database.insertWithOnConflict(TABLE_LOCALIZATION, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        database.close();
    }

    /**
     * The kept language texts, or null when none were kept.
     */
    public String getLocalizationData() {
        String json = null;
        SQLiteDatabase database = getReadableDatabase();
        Cursor cursor = database.query(TABLE_LOCALIZATION, new String[]{KEY_LOCALIZATION_JSON}, null, null, null, null, null);
        try {
            if (cursor.moveToFirst()) {
                json = cursor.getString(0);
            }
        } finally {
            cursor.close();
            database.close();
        }
        return json;
    }

    public void deleteLocalizationData() {
        SQLiteDatabase database = getWritableDatabase();
        database.delete(TABLE_LOCALIZATION, null, null);
        database.close();
    }

    /**
     * Removes the rows kept for the posted notification (IConstants.NOTIFICATION_ID).
     */
    public void deleteNotifData() {
        SQLiteDatabase database = getWritableDatabase();
        database.delete(TABLE_NOTIFICATIONS, null, null);
        database.close();
    }

    /**
     * The online screens remove a device-calendar row by event, event type and conference.
     */
    public void deleteDeviceCalendarByEventId(String eventId, String eventType, String conferenceId) {
        JRepository.getInstance().getDeviceCalenderDao().DeleteContent(new SimpleSQLiteQuery(
                "DELETE FROM DEVICECALENDER_TABLE WHERE KEY_EVENTID = ? AND KEY_EVENTTYPE = ? AND KEY_CONFERENCEID = ?",
                new Object[]{eventId, eventType, conferenceId}));
    }
}
