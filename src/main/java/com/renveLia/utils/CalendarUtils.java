package com.renveLia.utils;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Events;
import android.provider.CalendarContract.Reminders;

import com.alrira.utils.ConfPrefData;
import com.renveLia.Utils;
import com.renveLia.bo.Calendars_bo;
import com.renveLia.bo.Reminder_BO;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.TimeZone;

/**
 * Calendar Utilities
 *
 */
public class CalendarUtils {
    /**
     * Cached list of visible device calendars
     */
    public static ArrayList<Calendars_bo> mCalendars;

    /**
     * Content Resolver for URI Operations
     */
    ContentResolver contentResolver;
    /**
     * Calendar Content URI
     */
    public final static Uri CALENDAR_URI = Uri.parse("content://com.android.calendar/calendars");
    /**
     * Calendar Content Fields
     */
    public final static String[] FIELDS = new String[]{
            CalendarContract.Calendars.NAME,
            CalendarContract.Calendars.CALENDAR_DISPLAY_NAME,
            // Calendar color
            CalendarContract.Calendars.CALENDAR_COLOR
            , CalendarContract.Calendars.VISIBLE
    };

    /**
     * Initial Setup
     *
     * @param contentResolver Content Resolver for URI Operations
     */
    public CalendarUtils(ContentResolver contentResolver) {
        this.contentResolver = contentResolver;
    }


    /**
     * Parse Calendar Values For Android 4.0 and above
     *
     * @param cur Cursor Object for Calendar
     * @return ArrayList<Calendars_bo> Calendar Object
     */
    public static ArrayList<Calendars_bo> parseCalendarvaluesAboveIcecreamSandwich(Cursor cur) {
        // A cursor with no rows gives an empty list, which getDeviceDefaultCalID treats as "no
        // calendars".
        ArrayList<Calendars_bo> calendars = new ArrayList<Calendars_bo>();
        if (cur.moveToFirst()) {
            Calendars_bo mCalendar;
            do {
                mCalendar = new Calendars_bo();
                mCalendar.setDpName(cur.getString(cur.getColumnIndex(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME)));
                // A name containing "birthday", "holiday" or "contacts" in any letter case is
                // skipped. Inside a do-while, continue jumps to the moveToNext() test, so the
                // cursor still advances and the loop cannot stall on a skipped row.
                if (mCalendar.getDpName().toLowerCase().contains("birthday")
                        || mCalendar.getDpName().toLowerCase().contains("holiday")
                        || mCalendar.getDpName().toLowerCase().contains("contacts")) {
                    continue;
                }
                // The account name is stored as the calendar name. getGoogleCalId matches
                // "@gmail.com" against this value, not against the display name.
                mCalendar.setId(cur.getString(cur.getColumnIndex(CalendarContract.Calendars._ID)));
                mCalendar.setName(cur.getString(cur.getColumnIndex(CalendarContract.Calendars.ACCOUNT_NAME)));
                mCalendar.setType(cur.getString(cur.getColumnIndex(CalendarContract.Calendars.ACCOUNT_TYPE)));
                calendars.add(mCalendar);
            } while (cur.moveToNext());
        }
        cur.close();
        return calendars;
    }

    /**
     * Parse Calendar Values For below Android 4.0
     *
     * @param cur Cursor Object for Calendar
     * @return ArrayList<Calendars_bo> Calendar Object
     */
    public static ArrayList<Calendars_bo> parseCalendarvaluesBelowIcecreamSandwich(Cursor cur) {
        ArrayList<Calendars_bo> calendars = new ArrayList<Calendars_bo>();
        if (cur.moveToFirst()) {
            Calendars_bo mCalendar;
            do {
                mCalendar = new Calendars_bo();
                // Before API 14 these columns are named "displayName", "_sync_account" and
                // "_sync_account_type", not the CalendarContract constants.
                mCalendar.setDpName(cur.getString(cur.getColumnIndex("displayName")));
                if (mCalendar.getDpName().toLowerCase().contains("birthday")
                        || mCalendar.getDpName().toLowerCase().contains("holiday")
                        || mCalendar.getDpName().toLowerCase().contains("contacts")) {
                    continue;
                }

                mCalendar.setId(cur.getString(cur.getColumnIndex(CalendarContract.Calendars._ID)));
                mCalendar.setName(cur.getString(cur.getColumnIndex("_sync_account")));
                mCalendar.setType(cur.getString(cur.getColumnIndex("_sync_account_type")));
                calendars.add(mCalendar);
            } while (cur.moveToNext());
            cur.close();
        }
        return calendars;
    }


    /**
     * The first call queries the visible calendars and caches them in the static mCalendars. Later
     * calls reuse that cache as long as it is non-empty. "1" is returned when no calendar survives
     * the name filter, or when the provider throws SecurityException, which happens if calendar
     * permission is not granted.
     */
    public static String getDeviceDefaultCalID(ContentResolver mContentResolver) {
        try{
            if (mCalendars == null || mCalendars.size() == 0) {
                // A null projection returns all columns. The parsers need _ID, the display name
                // and the account name and type.
                Cursor cur = mContentResolver.query(CalendarContract.Calendars.CONTENT_URI,
                        null,
                        "visible = 1", // selection,
                        null, // selectionArgs,
                        null); // sortOrder
                if (Utils.hasIceCreamSandwich()){
                    mCalendars = parseCalendarvaluesAboveIcecreamSandwich(cur);
                }else{
                    mCalendars = parseCalendarvaluesBelowIcecreamSandwich(cur);
                }
                
                if (mCalendars != null && mCalendars.size() > 0) {
                    return getGoogleCalId();
                }else{
                    return "1";
                }
            }else {
                return getGoogleCalId();
            }
        }catch (SecurityException e){
            e.printStackTrace();
        }
        return "1";
    }

    private static String getGoogleCalId() {
        for (Calendars_bo cal : mCalendars) {
            if (cal.getName().toLowerCase().contains("@gmail.com")) {
                return cal.getId();
            }
        }
        return mCalendars.get(0).getId();
    }


     /**
      * Returns the provider id of a newly inserted event. eventIDs is fixed at "0", so this path
      * always inserts and never updates.
      */
     public static long pushAppointmentsToCalender(Context con, ContentResolver mContentResolver, String title, String addInfo, String place, long startDate, long endDate) {
             String calID = getDeviceDefaultCalID(mContentResolver);
             try {
                 // An empty or blank configured offset skips the time conversion and keeps the
                 // times as given.
                 if (ConfPrefData.getEventTimezoneOffset(con).trim().length() > 0) {
                                             // TimeZone.getTimeZone does not return null for an
                                             // unknown ID; it returns GMT. An unrecognized offset
                                             // string therefore reads the times in GMT.
                                             TimeZone tz = TimeZone.getTimeZone(ConfPrefData.getEventTimezoneOffset(con));
                                             if(tz == null)
                                             	tz = TimeZone.getDefault();
                                             SimpleDateFormat formatter = new SimpleDateFormat("dd-M-yyyy hh:mm:ss a");
                                             SimpleDateFormat eventFormatter = new SimpleDateFormat("dd-M-yyyy hh:mm:ss a");
                                             eventFormatter.setTimeZone(tz);
                                       
                                             // Callers read the session's clock time in the device
                                             // zone. That clock time is taken back out in the
                                             // device zone and read again in the event zone, so
                                             // 10:00 at the event becomes the instant of 10:00 in
                                             // the event zone. Seconds are kept and the
                                             // milliseconds dropped. If formatting or parsing
                                             // throws, the original start and end values stay in
                                             // use.
                                             Date d1 = eventFormatter.parse(formatter.format(new Date(startDate)));
                                             Date d2 = eventFormatter.parse(formatter.format(new Date(endDate)));

                                             startDate = d1.getTime();
                                             endDate = d2.getTime();
                  }
               } catch (Exception e) {
                  e.printStackTrace();
               }

             long eventID = 0;
             String eventIDs = "0";
             if (Utils.hasIceCreamSandwich())
                 eventID = pushAppointmentsToCalenderAbove14(mContentResolver, calID, title, addInfo, place, startDate, endDate, eventIDs);
             else
                 eventID = pushAppointmentsToCalenderBelow14(mContentResolver, calID, title, addInfo, place, startDate, endDate, eventIDs);
             return eventID;
         }


    @SuppressLint("NewApi")
	static long pushAppointmentsToCalenderAbove14(ContentResolver mContentResolver, String calID, String title, String addInfo, String place, long startDate, long endDate, String eventIDs) {
        long eventID = 0;
        ContentValues cv = new ContentValues();
        cv.put(Events.CALENDAR_ID, calID);
        cv.put(Events.TITLE, title);
        cv.put(Events.DESCRIPTION, addInfo);
        cv.put(Events.EVENT_LOCATION, place);
        // DTSTART and DTEND are epoch milliseconds. EVENT_TIMEZONE is the device zone, not the
        // configured offset zone.
        cv.put(Events.DTSTART, startDate);
        cv.put(Events.DTEND, endDate);
        cv.put(Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        cv.put(Events.STATUS, Events.STATUS_CONFIRMED);
        cv.put(Events.HAS_ALARM, 0);

        long eventid = Long.parseLong(eventIDs);

        if (!eventIDs.equals("0")) {
            mContentResolver.update(Events.CONTENT_URI, cv, "_id =? ", new String[]{eventIDs});
            eventID = eventid;
        } else {
            Uri eUri = mContentResolver.insert(Events.CONTENT_URI, cv);
            if (eUri != null)
                eventID = Long.parseLong(eUri.getLastPathSegment());
        }

        return eventID;
    }

    /**
     * Create new Calendar Event for below Android 4.0
     *
     * @param mContentResolver Content Resolver for URI Operations
     * @param calID            Calendar ID to add the event
     * @param title            Title (or) Subject
     * @param addInfo          Additional Description of Event
     * @param place            Location
     * @param startDate        Start date of Event
     * @param endDate          End date of Event
     * @param eventIDs         Existing event ID to update, or "0" to insert a new event
     * @return Created Event ID
     */
    static long pushAppointmentsToCalenderBelow14(ContentResolver mContentResolver, String calID, String title, String addInfo, String place, long startDate, long endDate, String eventIDs) {
        long eventID = 0;
        // Before API 14 there is no Events.CONTENT_URI, so the raw provider URI is used. The
        // column names are the same string values as the CalendarContract constants.
        Uri EVENTS_URI = Uri.parse("content://com.android.calendar/events");
        ContentValues cv = new ContentValues();
        cv.put(Events.CALENDAR_ID, calID);
        cv.put(Events.TITLE, title);
        cv.put(Events.DESCRIPTION, addInfo);
        cv.put(Events.EVENT_LOCATION, place);
        cv.put(Events.DTSTART, startDate);
        cv.put(Events.DTEND, endDate);
        cv.put(Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        cv.put(Events.STATUS, Events.STATUS_CONFIRMED);
        cv.put(Events.HAS_ALARM, 0);

        long eventid = Long.parseLong(eventIDs);

        if (!eventIDs.equals("0")) {
            mContentResolver.update(EVENTS_URI, cv, "_id =? ", new String[]{eventIDs});
            eventID = eventid;
        } else {
            Uri eUri = mContentResolver.insert(EVENTS_URI, cv);
            if (eUri != null)
                eventID = Long.parseLong(eUri.getLastPathSegment());
        }

        return eventID;
    }

    /**
     * Returns the current maximum event _id plus 1. The id the provider assigns on the next insert
     * may differ. On an empty table, MAX is null and reads as 0, giving 1. On SecurityException,
     * the API 14 path also yields 1.
     */
    public static long getNewEventId(ContentResolver mContentResolver) {
        long l = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            l = getNewEventIdAboveAPI14(mContentResolver);
        } else {
            l = getNewEventIdBelowAPI14(mContentResolver);
        }
        return (l + 1);
    }

    /**
     * Get new Event ID for Above Android 4.0
     *
     * @param mContentResolver Content Resolver for URI Operations
     * @return New event ID
     */
    @SuppressLint("NewApi")
	private static long getNewEventIdAboveAPI14(ContentResolver mContentResolver) {
        long l = 0;
        try {
            // The MAX aggregate always yields exactly one row, so moveToFirst() has a row to read.
            // The sort order has no effect on a single row.
            Cursor eventCursor = mContentResolver.query(Events.CONTENT_URI, new String[]{"MAX(_id) as max_id"}, null, null, "_id");
            eventCursor.moveToFirst();
            l = eventCursor.getLong(eventCursor.getColumnIndex("max_id"));
            eventCursor.close();
        } catch (SecurityException e) {
            l = 0;
            e.printStackTrace();
        }
        return l;
    }

    /**
     * Get new Event ID for Below Android 4.0
     *
     * @param mContentResolver Content Resolver for URI Operations
     * @return New event ID
     */
    private static long getNewEventIdBelowAPI14(ContentResolver mContentResolver) {
        long l = 0;
        Uri EVENTS_URI = Uri.parse("content://com.android.calendar/events");
        Cursor eventCursor = mContentResolver.query(EVENTS_URI, new String[]{"MAX(_id) as max_id"}, null, null, "_id");
        eventCursor.moveToFirst();
        l = eventCursor.getLong(eventCursor.getColumnIndex("max_id"));
        return l;
    }

    /**
     * To Delete Event from Calendar
     *
     * @param mContentResolver Content Resolver for URI Operations
     * @param pushserviceid    Identifier for the Event
     * @return Number of rows deleted
     */
    public static int deleteEventFromCalendar(ContentResolver mContentResolver, long pushserviceid) {
        int l = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            l = deleteEventFromCalendarAboveAPI14(mContentResolver, pushserviceid);
        } else {
            l = deleteEventFromCalendarBelowAPI14(mContentResolver, pushserviceid);
        }
        return l;
    }

    /**
     * Delete Event from Calendar for Above Android 4.0
     *
     * @param mContentResolver Content Resolver for URI Operations
     * @param pushserviceid    Identifier for the Event
     * @return Number of rows deleted
     */
    @SuppressLint("NewApi")
	private static int deleteEventFromCalendarAboveAPI14(ContentResolver mContentResolver, long pushserviceid) {
        Uri deleteUri = null;
        int rows = 0;
        // The id is appended to the URI, so at most one event is deleted. An id that does not
        // exist returns 0.
        deleteUri = ContentUris.withAppendedId(Events.CONTENT_URI, pushserviceid);
        rows = mContentResolver.delete(deleteUri, null, null);
        return rows;
    }

    /**
     * Delete Event from Calendar for Below Android 4.0
     *
     * @param mContentResolver Content Resolver for URI Operations
     * @param pushserviceid    Identifier for the Event
     * @return Number of rows deleted
     */
    private static int deleteEventFromCalendarBelowAPI14(ContentResolver mContentResolver, long pushserviceid) {
        Uri deleteUri = null;
        int rows = 0;
        Uri EVENTS_URI = Uri.parse("content://com.android.calendar/events");
        deleteUri = ContentUris.withAppendedId(EVENTS_URI, pushserviceid);
        rows = mContentResolver.delete(deleteUri, null, null);
        return rows;
    }

    /**
     * To get All Event ID's from Calendar
     *
     * @param mContentResolver Content Resolver for URI Operations
     * @return Event IDs
     */
    public static ArrayList<String> getAllEventIdsFromCalendar(ContentResolver mContentResolver) {
        ArrayList<String> alId = new ArrayList<String>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            alId = getAllEventIdsFromCalendarAboveAPI14(mContentResolver);
        } else {
            alId = getAllEventIdsFromCalendarBelowAPI14(mContentResolver);
        }
        return alId;
    }

    /**
     * To check the event exists in calendar
     *
     * @param mContentResolver Content Resolver for URI Operations
     * @param eventId          Event ID to look up
     * @param con              Context
     * @return boolean
     */
    public static boolean isEventPresentInCalendar(ContentResolver mContentResolver, String eventId, Context con) {
        boolean isEventPresent = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            isEventPresent = isEventPresentInCalendarAboveAPI14(mContentResolver, eventId, con);
        } else {
            isEventPresent = isEventPresentInCalendarBelowAPI14(mContentResolver, eventId, con);
        }
        return isEventPresent;
    }

    /**
     * To check Event ID exists in Calendar for Above API 14
     *
     * @param mContentResolver Content Resolver for URI Operations
     * @param eventId          Event ID to look up
     * @param con              Context
     * @return boolean
     */
    @SuppressLint("NewApi")
	private static boolean isEventPresentInCalendarAboveAPI14(ContentResolver mContentResolver, String eventId, Context con) {
        boolean isExists = false;
        // A non-numeric eventId throws NumberFormatException here. Only SecurityException is
        // caught below, and that case reports false.
        long csEventID = Long.parseLong(eventId);
        String[] projection = new String[]{
                Events._ID,
                Events.DTSTART,
                Events.DTEND,
                Events.RRULE,
                Events.TITLE};
        try{
            Cursor cursor = mContentResolver.query(CalendarContract.Events.CONTENT_URI, projection, Events._ID + " = ? ", new String[]{Long.toString(csEventID)}, null);
            // Any matching row counts as present. The projected columns are not read.
            if(cursor.moveToFirst()){
                isExists = true;
            }
            cursor.close();
        }catch (SecurityException e){
            e.printStackTrace();
        }
        return isExists;
    }

    /**
     * To check Event ID exists in Calendar for Below API 14
     *
     * @param mContentResolver Content Resolver for URI Operations
     * @param eventId          Event ID to look up
     * @param con              Context
     * @return boolean
     */
    private static boolean isEventPresentInCalendarBelowAPI14(ContentResolver mContentResolver, String eventId, Context con) {
        boolean isExists = false;
        long csEventID = Long.parseLong(eventId);
        String[] projection = new String[]{
                Events._ID,
                Events.DTSTART,
                Events.DTEND,
                Events.RRULE,
                Events.TITLE};
        Uri EVENTS_URI = Uri.parse("content://com.android.calendar/events");
        Cursor cursor = mContentResolver.query(EVENTS_URI, projection, Events._ID + " = ? ", new String[]{Long.toString(csEventID)}, null);
        if(cursor.moveToFirst()){
            isExists = true;
        }
        cursor.close();
        return isExists;
    }

    /**
     * Get the Event ID's from Calendar for Above The API level 14
     *
     * @param mContentResolver Content Resolver for URI Operations
     * @return Event IDs
     */
    @SuppressLint("NewApi")
	private static ArrayList<String> getAllEventIdsFromCalendarAboveAPI14(ContentResolver mContentResolver) {
        ArrayList<String> alId = new ArrayList<String>();
        // The result is every event id on the device across all calendars, as strings, in
        // ascending _id order.
        Cursor eventCursor = mContentResolver.query(Events.CONTENT_URI, null, null, null, "_id");
        if (eventCursor.moveToFirst()) {
            do {
                alId.add(eventCursor.getString(eventCursor.getColumnIndex("_id")));
            } while (eventCursor.moveToNext());
        }
        eventCursor.close();
        return alId;
    }

    /**
     * Get the Event ID's from Calendar for Below The API level 14
     *
     * @param mContentResolver Content Resolver for URI Operations
     * @return Event IDs
     */
    private static ArrayList<String> getAllEventIdsFromCalendarBelowAPI14(ContentResolver mContentResolver) {
        ArrayList<String> alId = new ArrayList<String>();
        Cursor eventCursor = mContentResolver.query(Uri.parse("content://com.android.calendar/events"), null, null, null, "_id");
        if (eventCursor.moveToFirst()) {
            do {
                alId.add(eventCursor.getString(eventCursor.getColumnIndex("_id")));
            } while (eventCursor.moveToNext());
        }
        return alId;
    }


    /**
     * Generic function to get calendar event reminders
     *
     * @param mContentResolver Content resolver to perform Uri operations
     * @param eventId          The ID of the event
     * @return ArrayList<Reminder_BO>
     */
    public static ArrayList<Reminder_BO> getCalendarEventReminders(ContentResolver mContentResolver, String eventId) {
        // The helpers catch their own exceptions. If reading fails partway, the list holds the
        // reminders read before the failure.
        ArrayList<Reminder_BO> alReminders = new ArrayList<Reminder_BO>();
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                alReminders = getCalendarEventRemindersAboveAPI14(mContentResolver, eventId);
            } else {
                alReminders = getCalendarEventRemindersBelowAPI14(mContentResolver, eventId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return alReminders;
    }


    /**
     * Get Reminders for an Event below Android 4.0
     *
     * @param mContentResolver Content resolver to perform Uri operations
     * @param eventId          The ID of the event for which you want to get an events list
     * @return ArrayList<Reminder_BO>
     */
    private static ArrayList<Reminder_BO> getCalendarEventRemindersBelowAPI14(ContentResolver mContentResolver, String eventId) {
        ArrayList<Reminder_BO> alReminders = new ArrayList<Reminder_BO>();
        /** Cursor Object for Event List */
        Cursor eventCursor;
        try {
            // Only rows whose event_id equals eventId are returned. An unknown event gives an
            // empty list.
            eventCursor = mContentResolver.query(Uri.parse("content://com.android.calendar/reminders"), null, "event_id = ?", new String[]{eventId}, null);

            // Iterate through every returned cursor and prepare Reminder entry
            if ((eventCursor != null) && eventCursor.moveToFirst()) {
                do {
                    Reminder_BO boReminder = new Reminder_BO();
                    boReminder.set_id(eventCursor.getString(eventCursor.getColumnIndex(Reminders._ID)));
                    boReminder.setEvent_id(eventCursor.getString(eventCursor.getColumnIndex(Reminders.EVENT_ID)));
                    // Minutes and method are kept as strings exactly as the provider returns them.
                    boReminder.setMinutes(eventCursor.getString(eventCursor.getColumnIndex(Reminders.MINUTES)));
                    boReminder.setMethod(eventCursor.getString((eventCursor.getColumnIndex(Reminders.METHOD))));
                    // Add entry to ArrayList
                    alReminders.add(boReminder);
                } while (eventCursor.moveToNext());
            }
            eventCursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return alReminders;
    }

    /**
     * Get reminders of an event for above Android 4.0
     *
     * @param mContentResolver Content resolver to perform Uri operations
     * @param eventId          The ID of the event for which you want to get an events list
     * @return ArrayList<Reminder_BO>
     */
    @SuppressLint("NewApi")
	private static ArrayList<Reminder_BO> getCalendarEventRemindersAboveAPI14(ContentResolver mContentResolver, String eventId) {
        ArrayList<Reminder_BO> alReminders = new ArrayList<Reminder_BO>();
        /** Cursor Object for Event List */
        Cursor eventCursor;
        try {
            eventCursor = mContentResolver.query(Reminders.CONTENT_URI, null, Reminders.EVENT_ID + " = ?", new String[]{eventId}, null);
            // Iterate through every returned cursor and prepare Reminder entry
            if ((eventCursor != null) && eventCursor.moveToFirst()) {
                do {
                    Reminder_BO boReminder = new Reminder_BO();
                    boReminder.set_id(eventCursor.getString(eventCursor.getColumnIndex(Reminders._ID)));
                    boReminder.setEvent_id(eventCursor.getString(eventCursor.getColumnIndex(Reminders.EVENT_ID)));
                    boReminder.setMinutes(eventCursor.getString(eventCursor.getColumnIndex(Reminders.MINUTES)));
                    boReminder.setMethod(eventCursor.getString((eventCursor.getColumnIndex(Reminders.METHOD))));
                    // Add entry to ArrayList
                    alReminders.add(boReminder);
                } while (eventCursor.moveToNext());
            }
            eventCursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return alReminders;
    }

    /**
     * Generic function to add reminder for an event
     *
     * @param mContentResolver The content resolver object to perform content URI operations
     * @param reminderTime     The time that the reminder should fire
     * @param eventID          Event id
     * @return boolean
     */
    public static boolean addReminder(ContentResolver mContentResolver, String reminderTime, String eventID) {
        /** Boolean flag for successful add operation */
        boolean isAdded = false;
        // This method always returns true, whatever the helper returned. A non-numeric reminder
        // string propagates as NumberFormatException from the API 14 path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            isAdded = addReminderAbove14(mContentResolver, reminderTime, eventID);
        } else {
            isAdded = addReminderBelowAPI14(mContentResolver, reminderTime, eventID);
        }
        return true;
    }


    /**
     * Function to add reminder for an Event below Android 4.0
     *
     * @param mContentResolver The content resolver object to perform content URI operations
     * @param reminderTime     The time that the reminder should fire
     * @param eventID          Event id
     * @return boolean
     */
    private static boolean addReminderBelowAPI14(ContentResolver mContentResolver, String reminderTime, String eventID) {
        // "1 hour before" and "2 hour before" are mapped to minutes (60 and
        // 120). Any other value keeps its first space-separated token. For example, "15 minutes
        // before" gives "15".
        if (reminderTime.equalsIgnoreCase("1 hour before"))
            reminderTime = "60";
        else if (reminderTime.equalsIgnoreCase("2 hour before"))
            reminderTime = "120";
        if (reminderTime.contains(" ")) {
            reminderTime = reminderTime.substring(0, reminderTime.indexOf(" "));
        }
        Uri EVENT_REMINDER_URI = Uri.parse("content://com.android.calendar/reminders");
        ContentValues values = new ContentValues();
        values.put(Reminders.EVENT_ID, eventID);
        values.put(Reminders.METHOD, Reminders.METHOD_DEFAULT);
        values.put(Reminders.MINUTES, reminderTime);
        mContentResolver.insert(EVENT_REMINDER_URI, values);
        return true;
    }

    /**
     * Function to add reminder for an Event above Android 4.0
     *
     * @param mContentResolver The content resolver object to perform content URI operations
     * @param reminderTime     The time that the reminder should fire
     * @param eventID          Event id
     * @return boolean
     */
    @SuppressLint("NewApi")
	private static boolean addReminderAbove14(ContentResolver mContentResolver, String reminderTime, String eventID){

        // "1 hour before" and "2 hours before" are mapped to minutes (60 and 120). Any other value
        // keeps its first token, so "30 minutes before" gives 30.
        if (reminderTime.equalsIgnoreCase("1 hour before"))
            reminderTime = "60";
        else if (reminderTime.equalsIgnoreCase("2 hour before") || reminderTime.equalsIgnoreCase("2 hours before"))
            reminderTime = "120";
        if (reminderTime.contains(" ")) {
            reminderTime = reminderTime.substring(0, reminderTime.indexOf(" "));
        }
        ContentValues values = new ContentValues();
        values.put(Reminders.EVENT_ID, eventID);
        values.put(Reminders.METHOD, Reminders.METHOD_DEFAULT);
        // Integer.parseInt throws if the first token is not a whole number. In that case nothing
        // is inserted.
        values.put(Reminders.MINUTES, Integer.parseInt(reminderTime));
        mContentResolver.insert(Reminders.CONTENT_URI, values);
        return true;
    }


    /*Function used to delete the reminder*/
    public static int deleteReminderOfEvent(ContentResolver mContentResolver,String eventId, String reminderId) {
        int rows=0;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH){
            rows = deleteReminderOfEventAboveAPI14(mContentResolver,eventId,reminderId);
        }else{
            rows = deleteReminderOfEventBelowAPI14(mContentResolver,eventId,reminderId);
        }
        return rows;
    }

    /*Function used to delete the reminder for above api 14*/
    @SuppressLint("NewApi")
	private static int deleteReminderOfEventAboveAPI14(ContentResolver mContentResolver, String eventId, String reminderId) {
        int rows = 0;
        // A reminder row is removed only when both its event id and its own _id match. Returns the
        // number of rows deleted, which is 0 when nothing matches.
        rows = mContentResolver.delete(
                Reminders.CONTENT_URI, String.format("%s = ? and %s = ?", Reminders.EVENT_ID, Reminders._ID), new String[]{eventId,reminderId});
        return rows;
    }

    /*Function used to delete the reminder for below api 14*/
    private static int deleteReminderOfEventBelowAPI14(ContentResolver mContentResolver,String eventId, String reminderId) {
        int rows=0;
        rows = mContentResolver.delete(
                Uri.parse("content://com.android.calendar/reminders"), String.format("%s = ? and %s = ?", Reminders.EVENT_ID, "_id"), new String[]{eventId,reminderId});

        return rows;
    }


    public static int deleteAllReminderOfEvent(ContentResolver mContentResolver,String eventId) {
        int rows=0;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH){
            rows = deleteAllReminderOfEventAboveAPI14(mContentResolver,eventId);
        }else{
            rows = deleteAllReminderOfEventBelowAPI14(mContentResolver,eventId);
        }
        return rows;
    }
    @SuppressLint("NewApi")
	private static int deleteAllReminderOfEventAboveAPI14(ContentResolver mContentResolver,String eventId) {
        int rows=0;
        // Removes every reminder of the event. An event with no reminders returns 0.
        rows = mContentResolver.delete(
                Reminders.CONTENT_URI, String.format("%s = ?", Reminders.EVENT_ID), new String[]{eventId});
        return rows;
    }

    private static int deleteAllReminderOfEventBelowAPI14(ContentResolver mContentResolver,String eventId) {
        int rows=0;
        rows = mContentResolver.delete(
                Uri.parse("content://com.android.calendar/reminders"), String.format("%s = ?", Reminders.EVENT_ID), new String[]{eventId});
        return rows;
    }


    /**
     * Set the hour and minute of a date from a 12-hour time string such as "hh:mm AM"
     *
     * @param eventDate date to update
     * @param time      time string, optionally prefixed with "-"
     * @return Date
     */
    public static Date AFterAddingTheTime(Date eventDate, String time) {
        // A leading "-" is stripped first, so "- 09:30 PM" is read as "09:30 PM".
        if (time.trim().startsWith("-")) {
            time = time.substring(time.indexOf("-") + 1).trim();
        }
        // The hour is the text before the first ":". The minutes are the text between ":" and the
        // character before the first "M". For "09:30 PM", hour is 9 and min is "30 ", which is
        // trimmed later.
        int hour = Integer.parseInt(time.substring(0, time.indexOf(":")).trim());
        String min = time.substring(time.indexOf(":") + 1, time.indexOf("M") - 1);
        // Any hour below 12 whose suffix is not "am" gets 12 added, so "09:30 PM" gives 21:30. 12
        // with "am" becomes 0: "12:15 AM" gives 00:15 and "12:15 PM" gives 12:15.
        if (!time.substring(time.indexOf("M") - 1, time.indexOf("M") + 1).toLowerCase().contains("am") && hour < 12) {
            hour = hour + 12;
        } else if (hour == 12 && time.substring(time.indexOf("M") - 1, time.indexOf("M") + 1).toLowerCase().contains("am")) {
            hour = 0;
        }
        // eventDate is modified in place and also returned. The date and seconds are left as they
        // were. The deprecated setters work in the default time zone.
        eventDate.setHours(hour);
        eventDate.setMinutes(Integer.parseInt(min.trim()));
        return eventDate;
    }

    /**
     * This set is reused by getEvents. Each call clears and refills the same object, so a set
     * returned earlier changes on the next call.
     */
    Set<String> eventStartTimes = new HashSet<String>();

    public Set<String> getEvents(Context con){
        eventStartTimes.clear();
        Uri l_eventUri;
        l_eventUri = Uri.parse("content://com.android.calendar/events");

        Cursor cursor = con.getContentResolver().query(
                l_eventUri,
                new String[]{android.provider.CalendarContract.Events.CALENDAR_ID, android.provider.CalendarContract.Events.TITLE, android.provider.CalendarContract.Events.DESCRIPTION, android.provider.CalendarContract.Events.DTSTART, android.provider.CalendarContract.Events.DTEND, android.provider.CalendarContract.Events.EVENT_LOCATION},
                null, null, null);

        // On an empty cursor, getCount() is 0 and the loop below does not run, so an empty set is
        // returned.
        cursor.moveToFirst();
        String CNames[] = new String[cursor.getCount()];

        // collect the start time of every event
        for (int i = 0; i < CNames.length; i++) {
            // Column 3 of the projection is DTSTART. The set keeps only distinct start times as
            // strings of epoch milliseconds, so two events starting at the same instant add one
            // entry.
            eventStartTimes.add(cursor.getString(3));
            cursor.moveToNext();
        }
        cursor.close();
        return eventStartTimes;
    }
}
