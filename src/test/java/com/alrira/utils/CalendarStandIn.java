/*
 * Backs CalendarContract's content URIs with an in-memory SQLite database so the app's calendar
 * code can run under Robolectric. install() registers the provider under the calendar authority,
 * and onCreate builds the calendars, events and reminders tables plus one visible calendar row
 * with _id 1. Each ContentProvider call maps the URI's first path segment to a table name and an
 * optional trailing id to an extra _id condition. count() reads back through a context's
 * ContentResolver, so a test sees rows exactly as the app's own queries would.
 */
package com.alrira.utils;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.provider.CalendarContract;

import org.robolectric.Robolectric;

/**
 * Stand-in for the device's calendar provider (the Android image of the tests has none): the
 * calendars, events and reminders tables of CalendarContract, in memory, with the queries,
 * inserts, updates and deletes the app makes. One calendar of a Google account is there.
 */
public class CalendarStandIn extends ContentProvider {

    /** Registers the provider for CalendarContract's authority; returns it. */
    public static CalendarStandIn install() {
        return Robolectric.setupContentProvider(CalendarStandIn.class, CalendarContract.AUTHORITY);
    }

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        // A null database name makes SQLiteOpenHelper open an in-memory database, so each
        // installed provider starts from the schema and seed row below.
        db = new SQLiteOpenHelper(getContext(), null, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase d) {
                d.execSQL("CREATE TABLE calendars (_id INTEGER PRIMARY KEY, calendar_displayName TEXT, account_name TEXT, account_type TEXT, visible INTEGER)");
                // Column names follow CalendarContract.Events; AUTOINCREMENT gives each inserted
                // event a new rising _id, which insert() hands back in the returned URI.
                d.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY AUTOINCREMENT, calendar_id INTEGER, title TEXT, description TEXT, eventLocation TEXT,"
                        + " dtstart INTEGER, dtend INTEGER, eventTimezone TEXT, eventStatus INTEGER, hasAlarm INTEGER, rrule TEXT)");
                d.execSQL("CREATE TABLE reminders (_id INTEGER PRIMARY KEY AUTOINCREMENT, event_id INTEGER, method INTEGER, minutes INTEGER)");
                // The only calendar row: _id 1, visible 1, account type com.google, so a query for
                // visible calendars returns exactly this one.
                d.execSQL("INSERT INTO calendars VALUES (1, 'Ana', 'ana@gmail.com', 'com.google', 1)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase d, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase();
        return true;
    }

    private static String table(Uri uri) {
        return uri.getPathSegments().get(0);
    }

    /** A trailing id (events/12) as a selection on _id. */
    private static String where(Uri uri, String selection) {
        // events/12 has two segments, so selection "title = ?" becomes "(title = ?) AND _id = 12";
        // the parentheses keep an OR in the caller's selection from escaping the id check.
        if (uri.getPathSegments().size() > 1) {
            String byId = "_id = " + ContentUris.parseId(uri);
            return selection == null ? byId : "(" + selection + ") AND " + byId;
        }
        return selection;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        return db.query(table(uri), projection, where(uri, selection), args, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The new row id is appended, so inserting into events returns events/<id> and the caller
        // can read it back with ContentUris.parseId.
        return ContentUris.withAppendedId(uri, db.insert(table(uri), null, values));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        // Update and delete return SQLite's count of changed rows, which is what resolver callers
        // receive.
        return db.update(table(uri), values, where(uri, selection), args);
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return db.delete(table(uri), where(uri, selection), args);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    /** The events now in the calendar, by title. */
    public static int count(Context context, String table, String selection, String... args) {
        // Works on any table path, not only events; a null projection selects all columns, and the
        // cursor is closed in finally once its row count is read.
        Cursor c = context.getContentResolver().query(Uri.parse("content://" + CalendarContract.AUTHORITY + "/" + table), null, selection, args, null);
        try {
            return c.getCount();
        } finally {
            c.close();
        }
    }
}
