/*
 * Wraps the Android Calendar Provider. It picks a target calendar and inserts or updates events,
 * shifting their times between an event time zone and the device's zone. It also checks, lists and
 * deletes events, manages reminders and turns "h:mm AM/PM" strings into durations. The static
 * mCalendars cache is filled by getDeviceDefaultCalID the first time it is empty and reused after
 * that; getGoogleCalId reads it. Callers need calendar read and write permissions. Several methods
 * catch SecurityException and then return their default value.
 */
package com.alrira.utils;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import com.alrira.bo.Calendars_bo;
import com.alrira.bo.Reminder_BO;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

public class CalendarUtils {
    
    private static final String TAG = "CalendarUtils";
    
    /**
     * Cached list of the visible calendars on the device
     */
    public static ArrayList<Calendars_bo> mCalendars;

    /**
     * Builds one Calendars_bo per row from a non-null cursor, skipping rows whose lower-cased
     * display name contains "birthday", "holiday" or "contacts". The cursor is closed here.
     */
    public static ArrayList<Calendars_bo> parseCalendarvalues(Context con, Cursor cursor) {

        ArrayList<Calendars_bo> listCal = new ArrayList<>();

        if (cursor.moveToFirst()) {
            do {

                Calendars_bo cal_bo = new Calendars_bo();

                cal_bo.setDpName(cursor.getString(cursor.getColumnIndex(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME)));
                if (cal_bo.getDpName().toLowerCase().contains("birthday") || cal_bo.getDpName().toLowerCase().contains("holiday") ||
                        cal_bo.getDpName().toLowerCase().contains("contacts")) {
                    // In a do-while, continue jumps to the loop condition, so moveToNext still
                    // advances past the skipped row.
                    continue;
                }


                cal_bo.setId(cursor.getString(cursor.getColumnIndex(CalendarContract.Calendars._ID)));
                cal_bo.setName(cursor.getString(cursor.getColumnIndex(CalendarContract.Calendars.ACCOUNT_NAME)));
                cal_bo.setType(cursor.getString(cursor.getColumnIndex(CalendarContract.Calendars.ACCOUNT_TYPE)));

                listCal.add(cal_bo);


            } while (cursor.moveToNext());
        }

        if (cursor != null) {
            cursor.close();
        }

        return listCal;

    }

    public static long pushAppointmentsToCalender(Context context, ContentResolver cr, String title,
                                                  String desc, String place, long startDate, long endDate) {
        // Passing "0" as the event id makes eventId 0, so this overload always inserts a new
        // event.
        return pushAppointmentsToCalender(context, cr, title, desc, place, startDate, endDate, "0");
    }

    public static long pushAppointmentsToCalender(Context context, ContentResolver cr, String title,
                                                  String desc, String place, long startDate, long endDate, String selEventid) {
        String calendarId; // default calendar
        calendarId = getDeviceDefaultCalID(context, cr);

        // selEventid must be numeric: this parse sits outside both try blocks, so a
        // NumberFormatException reaches the caller.
        long eventId = Long.parseLong(selEventid);

        ContentValues values = new ContentValues();
        TimeZone timeZone = null;
        try {
            // The conversion runs when either a configured offset or the login user's time zone is
            // non-empty; the next statement prefers the user's zone when both exist.
            if (ConfPrefData.getEventTimezoneOffset(context).trim().length() > 0
                    || (UservaluesModel.getLoginUserValues() != null && UservaluesModel.getLoginUserValues().getTimeZone() != null && UservaluesModel.getLoginUserValues().getTimeZone().length() > 0)) {

                // TimeZone.getTimeZone returns GMT for an ID it does not recognise, so an unknown
                // string still produces a zone.
                timeZone = (UservaluesModel.getLoginUserValues() != null && UservaluesModel.getLoginUserValues().getTimeZone() != null && UservaluesModel.getLoginUserValues().getTimeZone().length() > 0)
                        ? TimeZone.getTimeZone(UservaluesModel.getLoginUserValues().getTimeZone())
                        : TimeZone.getTimeZone(ConfPrefData.getEventTimezoneOffset(context));

                TimeZone tz = TimeZone.getDefault();

                // Raw offsets leave out daylight saving; the adjustment below adds it on the
                // device side only.
                long prdOffset = timeZone.getRawOffset();
                long devOffset = tz.getRawOffset();

                if (prdOffset != devOffset) {

                    // Only the device side is adjusted, and only when DST is in effect on the
                    // event start date in the device zone.
                    if (timeZone.useDaylightTime() != tz.useDaylightTime()) {
                        if (tz.inDaylightTime(new Date(startDate))) {
                            devOffset += 60 * 60 * 1000;
                        }
                    }

                    // Example: device at UTC+5:30 (19,800,000 ms) and event zone UTC+0 give a
                    // difference of 19,800,000, so start and end both move 5.5 hours later. Equal
                    // raw offsets skip the whole block, DST check included.
                    if (devOffset > prdOffset) {
                        long difference = devOffset - prdOffset;
                        endDate = endDate + difference;
                        startDate = startDate + difference;
                    } else {
                        long difference = prdOffset - devOffset;
                        endDate = endDate - difference;
                        startDate = startDate - difference;
                    }

                }
            }
        } catch (Exception e) {
            // Any failure here is only logged; the event is then written with whatever times and
            // zone had been reached.
            e.printStackTrace();
        }

        values.put(CalendarContract.Events.CALENDAR_ID, calendarId);
        // Title and description are passed through Utils.convertHTMLTEXT before storing; the
        // location is stored as given.
        values.put(CalendarContract.Events.TITLE, Utils.convertHTMLTEXT(title).toString());
        values.put(CalendarContract.Events.DESCRIPTION, Utils.convertHTMLTEXT(desc).toString());
        values.put(CalendarContract.Events.EVENT_LOCATION, place);
        values.put(CalendarContract.Events.DTSTART, startDate);
        values.put(CalendarContract.Events.DTEND, endDate);
        values.put(CalendarContract.Events.EVENT_TIMEZONE, timeZone != null ? timeZone.getID() : TimeZone.getDefault().getID());
        values.put(CalendarContract.Events.STATUS, CalendarContract.Events.STATUS_CONFIRMED);
        // The event is written without an alarm flag; addReminder adds reminders as separate rows.
        values.put(CalendarContract.Events.HAS_ALARM, 0);

        try {
            // update the event if it already exists, otherwise insert a new one
            if (eventId > 0) {
                // When updating, the returned id is the one passed in, whether or not a row
                // matched.
                cr.update(CalendarContract.Events.CONTENT_URI, values, CalendarContract.Events._ID + " =? ",
                        new String[]{selEventid});
            } else {
                Uri uri = cr.insert(CalendarContract.Events.CONTENT_URI, values);
                if (uri != null) {
                    // On insert, the new id is the last path segment of the returned URI; if the
                    // URI is null, the parsed input id (0 from the short overload) is returned.
                    eventId = Long.parseLong(uri.getLastPathSegment());
                }
            }

        } catch (SecurityException e) {
            // A permission failure is logged and the input id is returned unchanged.
            e.printStackTrace();
        }
        return eventId;
    }


    /**
     * Returns one more than the largest event _id found by a MAX query; nothing here reserves that
     * id.
     */
    public static long getNewEventId(ContentResolver contentResolver) {
        Cursor cursor;
        cursor = contentResolver.query(CalendarContract.Events.CONTENT_URI, new String[]{"MAX(_id) as max_id"}, null, null, CalendarContract.Events._ID);
        cursor.moveToFirst();
        long max_val = cursor.getLong(cursor.getColumnIndex("max_id"));
        if (cursor != null) {
            cursor.close();
        }
        return max_val + 1;
    }

    public static int deleteEventFromCalendar(ContentResolver cr, long eventID) {

        int iNumRowsDeleted;
        Uri eventsUri = CalendarContract.Events.CONTENT_URI;
        // Deletes by appending the id to the Events URI; the result is the number of rows removed,
        // 0 when no event has that id.
        Uri eventUri = ContentUris.withAppendedId(eventsUri, eventID);
        iNumRowsDeleted = cr.delete(eventUri, null, null);
        return iNumRowsDeleted;

    }

    /**
     * Only the presence of a matching row counts; the projected columns are never read. A
     * SecurityException leaves the result false.
     */
    public static boolean isEventPresentInCalendar(ContentResolver cr, String selEventid, Context ctx) {
        long eventID = Long.parseLong(selEventid);
        String[] aprojection = new String[]{
                CalendarContract.Events._ID,
                CalendarContract.Events.DTSTART,
                CalendarContract.Events.DTEND,
                CalendarContract.Events.RRULE,
                CalendarContract.Events.TITLE};

        Cursor result = null;
        boolean isPresent = false;
        try {
            result = cr.query(CalendarContract.Events.CONTENT_URI, aprojection, CalendarContract.Events._ID + " = ? ",
                    new String[]{Long.toString(eventID)},
                    null);
            isPresent = result.moveToFirst();

            if (result != null) {
                result.close();
            }
        } catch (SecurityException s) {
            s.printStackTrace();
        }
        return isPresent;
    }

    /**
     * Collects the _id of every event the provider returns, as strings in ascending _ID order.
     */
    public static ArrayList<String> getAllEventIdsFromCalendar(ContentResolver cr) {

        ArrayList<String> listCal = new ArrayList<>();
        Cursor cursor = cr.query(CalendarContract.Events.CONTENT_URI, null, null, null, CalendarContract.Events._ID);

        if (cursor.moveToFirst()) {
            do {
                listCal.add(cursor.getString(cursor.getColumnIndex(CalendarContract.Events._ID)));


            } while (cursor.moveToNext());
        }

        if (cursor != null) {
            cursor.close();
        }

        return listCal;
    }

    /**
     * Any exception is logged, and the reminders collected before it (possibly none) are returned.
     */
    public static ArrayList<Reminder_BO> getCalendarEventReminders(ContentResolver cr, String eventId) {

        ArrayList<Reminder_BO> listReminders = new ArrayList<>();
        Cursor cursor;

        try {
            cursor = cr.query(CalendarContract.Reminders.CONTENT_URI, null, CalendarContract.Reminders.EVENT_ID + " = ?", new String[]{eventId}, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {

                    Reminder_BO rem_bo = new Reminder_BO();
                    // CalendarAlerts._ID is the same "_id" column name from BaseColumns, so this
                    // reads the reminder row's own id.
                    rem_bo.set_id(cursor.getString(cursor.getColumnIndex(CalendarContract.CalendarAlerts._ID)));
                    rem_bo.setEvent_id(cursor.getString(cursor.getColumnIndex(CalendarContract.Reminders.EVENT_ID)));
                    rem_bo.setMinutes(cursor.getString(cursor.getColumnIndex(CalendarContract.Reminders.MINUTES)));
                    rem_bo.setMethod(cursor.getString(cursor.getColumnIndex(CalendarContract.Reminders.METHOD)));

                    listReminders.add(rem_bo);


                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();

        }


        return listReminders;
    }

    /**
     * Matching is case-insensitive. The localised one-hour and two-hour labels become "60" and
     * "120"; any other text keeps only the part before its first space ("15 minutes" becomes
     * "15"); text with no space is stored as is. The insert result is not checked, and the method
     * returns true.
     */
    public static boolean addReminder(ContentResolver contentResolver, String minutes, String eventID, Context context) {


        if (minutes.equalsIgnoreCase(StringsModel.getStrings().optString(StringsModel.one_hr_before))) {
            minutes = "60";
        } else if (minutes.equalsIgnoreCase(StringsModel.getStrings().optString(StringsModel.two_hr_before))) {
            minutes = "120";
        } else if (minutes.contains(" ")) {
            int inMintue = minutes.indexOf(" ");
            minutes = minutes.substring(0, inMintue);
        }

        ContentValues values = new ContentValues();
        values.put(CalendarContract.Reminders.EVENT_ID, eventID);
        values.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_DEFAULT);
        values.put(CalendarContract.Reminders.MINUTES, minutes);

        contentResolver.insert(CalendarContract.Reminders.CONTENT_URI, values);
        return true;


    }

    public static int deleteReminderOfEvent(ContentResolver cr, String eventId, String remID) {
        int iNumRowsDeleted = 0;

        // A row is deleted only when both the event id and the reminder id match.
        String where = CalendarContract.Reminders.EVENT_ID + " = ? and " + CalendarContract.Reminders._ID + " = ?";
        iNumRowsDeleted = cr.delete(CalendarContract.Reminders.CONTENT_URI, where, new String[]{eventId, remID});
        return iNumRowsDeleted;
    }

    public static int deleteAllReminderOfEvent(ContentResolver cr, String eventId) {
        int iNumRowsDeleted = 0;

        String where = CalendarContract.Reminders.EVENT_ID + " = ?";
        iNumRowsDeleted = cr.delete(CalendarContract.Reminders.CONTENT_URI, where, new String[]{eventId});
        return iNumRowsDeleted;
    }

    /**
     * Sets the hour and minute of the given Date from text like "2:30 PM" and returns the same
     * mutated object; seconds and milliseconds keep their earlier values. One leading "-" is
     * stripped. The text needs a ':' and an uppercase 'M' directly after the A or P. Example:
     * "-2:30 PM" gives hrs 2, minutes "30 " (trimmed later) and type "PM", so the hour is set to
     * 14.
     */
    public static Date AFterAddingTheTime(Date date, String resulttime) {

        if (resulttime.trim().startsWith("-")) {
            resulttime = resulttime.substring(resulttime.indexOf("-") + 1).trim();
        }
        int hrs = Integer.parseInt(resulttime.substring(0, resulttime.indexOf(":")).trim());
        String temp = resulttime.substring(resulttime.indexOf(":") + 1, resulttime.indexOf("M") - 1);
        String type = resulttime.substring(resulttime.indexOf("M") - 1, resulttime.indexOf("M") + 1);

        // 12 AM becomes hour 0. Otherwise hours of 12 or more are used as given, and AM times
        // keep their hour.
        if (type.toLowerCase().contains("am") && hrs == 12) {
            date.setHours(0);
        } else if ((type.toLowerCase().contains("am") || hrs >= 12)) {
            date.setHours(hrs);
        } else
            date.setHours(hrs + 12);

        date.setMinutes(Integer.parseInt(temp.trim()));

        return date;
    }

    /**
     * Example: "9:15 AM" to "11:45 AM" is 150 minutes and gives "2h30m"; exactly 60 minutes gives
     * "1h". Equal times give "". An end before the start also gives "", because a negative minute
     * count passes neither the >= 60 check nor the > 0 check.
     */
    public static String calculateDuration(String stime, String etime) {
        String duration = "";
        if (stime.length() <= 0 || etime.length() <= 0)
            return duration;
        Date date1 = new Date();
        Date date2 = new Date();
        Date time1 = AFterAddingTheTime(date1, stime);
        Date time2 = AFterAddingTheTime(date2, etime);
        long difference = time2.getTime() - time1.getTime();
        long min = 60 * 1000;
        long minutes = difference / min;
        if (minutes >= 60) {
            long hrs = minutes / 60;
            duration = hrs + "h";
        }
        minutes = minutes % 60;
        if (minutes > 0) {

            duration = duration + minutes + "m";
        }
        return duration;

    }

    /**
     * Before creating the event get the calendar ID and selects the first available calendar in the list
     */
    public static String getDeviceDefaultCalID(Context mContext, ContentResolver cr) {
        // "1" is the result when the query throws SecurityException or when no calendar remains
        // after filtering; an empty cache is queried again on the next call.
        String g_calID = "1";
        try {

            if (mCalendars == null || mCalendars.size() == 0) {
                Cursor cur = null;


                Uri calendarurl = CalendarContract.Calendars.CONTENT_URI;
                // Only visible calendars are fetched, and parseCalendarvalues then drops the
                // birthday, holiday and contacts calendars.
                String selection = CalendarContract.Calendars.VISIBLE + " = 1";
                String[] selectionArgs = null;
                cur = mContext.getContentResolver().query(calendarurl, null, selection, selectionArgs, null);
                mCalendars = parseCalendarvalues(mContext, cur);
                if (cur != null) {
                    cur.close();
                }
                if (mCalendars != null && mCalendars.size() > 0) {
                    g_calID = getGoogleCalId();
                }


            } else {
                g_calID = getGoogleCalId();
            }

        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return g_calID;
    }

    private static String getGoogleCalId() {
        for (Calendars_bo bo : mCalendars) {
            if (bo.getName().toLowerCase().contains("@gmail.com")) {
                return bo.getId();
            }
        }
        // return 1st id as there is no google account id
        return mCalendars.get(0).getId();
    }
}
