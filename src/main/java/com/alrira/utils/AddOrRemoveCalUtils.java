/*
 * Mirrors the app's schedule items (meetings, agenda entries, programs) into the device calendar
 * and keeps a local database row linking each item to its calendar event id. Each call looks the
 * item up in DatabaseHandler by item id, type and the logged-in user's conference id. It then asks
 * CalendarUtils whether the linked event is still in the calendar, and updates it, creates a new
 * one, or removes its reminders or the event itself. Every method except the two sync methods
 * returns quietly, directly or through the overload it delegates to, when Utils.hasMarshmallow()
 * is true and WRITE_CALENDAR is not granted. The calEventId field, and in some methods type, are
 * rewritten as methods run, so one instance carries that state from call to call.
 */
package com.alrira.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.alrira.bo.AgendaMySchedules_BO;
import com.alrira.bo.Agenda_BO;
import com.alrira.bo.MeetingBO;
import com.alrira.db.DatabaseHandler;
import com.alrira.endpoints.GamificationMethods;
import com.alrira.endpoints.TrackMobileUserMethods;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class AddOrRemoveCalUtils {

    /**
     * Used for the content resolver, the database and toasts; syncMyschedule casts it to Activity,
     * so that method needs an Activity context.
     */
    private Context context;
    /**
     * mId and type, together with the login user's conference id, form the key of the local
     * calendar mapping; calEventId holds whatever the latest lookup or insert produced and is
     * overwritten by nearly every method.
     */
    private String mId, type, calEventId, minutes;
    /**
     * Type keys stored in the local mapping; PROGRAM also selects the program-specific toast texts
     * in the add and remove paths.
     */
    public static final String MEETING = "Meeting";
    public static final String AGENDA = "Agenda";
    public static final String PERSONAL_AGENDA = "PersonalAgenda";
    public static final String PROGRAM = "Program";
    /**
     * Gates the toasts of the add and remove methods only; both sync methods show their toasts
     * regardless.
     */
    private boolean isShowAlerts;

    public AddOrRemoveCalUtils(Context context, String mId, String type, boolean isShowAlerts) {

        this.context = context;
        this.mId = mId;
        this.type = type;
        this.isShowAlerts = isShowAlerts;

        // Reminder lead value read once at construction; the sync methods pass this field to
        // addReminder, while the six-argument add reads the same string again from StringsModel.
        minutes = StringsModel.getValue(StringsModel.ten_min_before);

    }

    /**
     * Leaves mId, type and isShowAlerts unset, which fits the sync methods because they take ids
     * from the list items and set type themselves.
     */
    public AddOrRemoveCalUtils(Context context) {
        this.context = context;
        minutes = StringsModel.getValue(StringsModel.ten_min_before);
    }

    /**
     * Any exception, including a null timeSlot or date whose length() throws, is caught below and
     * printed, so nothing is added and the caller gets no signal.
     */
    public void addOrUpdateToCalenderAndReminder(MeetingBO meetingBO, String date, String timeSlot) {
        try {

            // An empty argument falls back to the meeting's own slot or converted date, so callers
            // can pass "" to use the stored values.
            if(timeSlot.length() <= 0)
                timeSlot = meetingBO.getSlot();

            if(date.length() <= 0)
                date = meetingBO.getConvertedDate();

            Date fmtDate;
            // Tries the ISO pattern yyyy-MM-dd first and falls back to MM/dd/yyyy; if both fail,
            // the second ParseException reaches the outer catch and the meeting is skipped.
            try {
                fmtDate = new SimpleDateFormat("yyyy-MM-dd").parse(date);
            } catch (ParseException pe) {
                fmtDate = new SimpleDateFormat("MM/dd/yyyy").parse(date);
            }

            if (fmtDate == null)
                return;


            // A slot such as "09:30-10:15" splits into a start "09:30" and an end "10:15"; a slot
            // with no hyphen becomes the start with an empty end, and extra hyphen parts beyond
            // the second are ignored. Only the two-part branch prefixes the subject to the
            // description.
            if (timeSlot.split("-").length > 1) {
                addOrUpdateToCalenderAndReminder(timeSlot.split("-")[0], timeSlot.split("-")[1], fmtDate, meetingBO.getEventTitle(), meetingBO.getSubject() + "\n" + meetingBO.getDesc(), meetingBO.getLocation());
            } else {
                addOrUpdateToCalenderAndReminder(timeSlot.split("-")[0], "", fmtDate, meetingBO.getEventTitle(), meetingBO.getDesc(), meetingBO.getLocation());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same hyphen split as above, for callers that already hold a parsed Date; the boolean result
     * of the six-argument overload is dropped.
     */
    public void addOrUpdateToCalenderAndReminder(String timeSlot, Date date, String eventTitle, String desc, String loc){

        if (timeSlot.split("-").length > 1) {
            addOrUpdateToCalenderAndReminder(timeSlot.split("-")[0], timeSlot.split("-")[1], date, eventTitle, desc, loc);
        } else {
            addOrUpdateToCalenderAndReminder(timeSlot.split("-")[0], "", date, eventTitle, desc, loc);
        }
    }

    /**
     * Returns true only when CalendarUtils.addReminder reports success; it returns false when
     * permission is missing or when any step throws, since the catch below swallows the exception.
     */
    public boolean addOrUpdateToCalenderAndReminder(String fromTime, String toTime, Date date, String eventTitle, String desc, String loc) {

        boolean isReminderAdded = false;

        if(Utils.hasMarshmallow() && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED){

            return isReminderAdded;
        }

        // A fresh DatabaseHandler is created per call; the trailing "" argument of the lookup is
        // passed the same way by every method here.
        DatabaseHandler databaseHandler = new DatabaseHandler(context, null);
        calEventId = databaseHandler.getCalendarIdByEventId(mId, type, UservaluesModel.getLoginUserValues().getFkConferenceId(), "");

        try {

            long startTime = 0, endTime = 0;

            // An empty or null fromTime leaves startTime at 0; with no toTime, endTime equals
            // startTime, giving an event of zero length.
            if (fromTime != null && fromTime.length() > 0)
                startTime = CalendarUtils.AFterAddingTheTime(date, fromTime).getTime();


            if (toTime != null && toTime.length() > 0)
                endTime = CalendarUtils.AFterAddingTheTime(date, toTime).getTime();
            else
                endTime = startTime;

            // A stored id is reused only if it is non-empty and the event is still in the
            // calendar, so an event deleted outside the app is created again instead of updated.
            if (calEventId != null && calEventId.length() > 0 && CalendarUtils.isEventPresentInCalendar(context.getContentResolver(), calEventId, context)) {

                CalendarUtils.pushAppointmentsToCalender(context, context.getContentResolver(), eventTitle, desc, loc, startTime, endTime, calEventId);

            } else {

                // getting calendar event id to create reminder
                long eventId = CalendarUtils.pushAppointmentsToCalender(context, context.getContentResolver(), eventTitle, desc, loc, startTime, endTime);
                // Only a positive id from the insert replaces calEventId and logs the tracking
                // call; an update does not log.
                if (eventId > 0) {
                    calEventId = String.valueOf(eventId);
                    TrackMobileUserMethods.callInsertTrackViewer(null, mId, "AddedToCalendar ", "Insert", null);
                }
            }

            // storing data in local db
            databaseHandler.insertDeviceCalendar(calEventId, mId, UservaluesModel.getLoginUserValues().getFkConferenceId(), type, "");

            // setting reminder here

            // check if reminder exists and delete it
            if (CalendarUtils.getCalendarEventReminders(context.getContentResolver(), calEventId).size() > 0)
                CalendarUtils.deleteAllReminderOfEvent(context.getContentResolver(), calEventId);

            // Reminders were cleared just above, so repeated adds of the same item replace the
            // reminder instead of stacking new ones.
            isReminderAdded = CalendarUtils.addReminder(context.getContentResolver(), StringsModel.getValue(StringsModel.ten_min_before), calEventId, context);

            // For programs the success toast appears whether or not the reminder was added, using
            // the localized text when it is non-empty and a built-in English text otherwise; other
            // types toast only after a successful reminder.
            if(type.equals(PROGRAM)){
                if(isShowAlerts) {
                    String alMsg = "Program added to device calendar successfully.";
                    if (StringsModel.getValue(StringsModel.alert_program_added_to_cal).length() > 0)
                        alMsg = StringsModel.getValue(StringsModel.alert_program_added_to_cal);

                    Utils.showToast(context, alMsg);
                }
            } else {

                if(isReminderAdded && isShowAlerts)
                    Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.reminder_added_msg));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return isReminderAdded;
    }

    /**
     * Deletes the event's reminders but keeps both the calendar event and the local mapping row,
     * so the event can be given a reminder again later.
     */
    public void removeOnlyReminder() {

        if(Utils.hasMarshmallow() && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED){

            return;
        }

        DatabaseHandler databaseHandler = new DatabaseHandler(context, null);
        calEventId = databaseHandler.getCalendarIdByEventId(mId, type, UservaluesModel.getLoginUserValues().getFkConferenceId(), "");

        if (calEventId != null && calEventId.length() > 0 && CalendarUtils.isEventPresentInCalendar(context.getContentResolver(), calEventId, context)) {
            // delete all reminders of the event
            int ri = CalendarUtils.deleteAllReminderOfEvent(context.getContentResolver(), calEventId);

            if(isShowAlerts) {
                // ri is the count returned by deleteAllReminderOfEvent; zero counts as failure and
                // shows the error text.
                if(ri > 0)
                    Utils.showToast(context, StringsModel.getValue(StringsModel.reminder_deleted_msg));
                else
                    Utils.showToast(context, StringsModel.getValue(StringsModel.reminder_deleted_error));
            }
        }
    }

    /**
     * True only when the mapped event is still in the calendar and has at least one reminder;
     * missing permission or mapping yields false.
     */
    public boolean isReminderExists() {

        boolean isReminderExists = false;

        if(Utils.hasMarshmallow() && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED){

            return isReminderExists;
        }

        DatabaseHandler databaseHandler = new DatabaseHandler(context, null);
        calEventId = databaseHandler.getCalendarIdByEventId(mId, type, UservaluesModel.getLoginUserValues().getFkConferenceId(), "");

        if (calEventId != null && calEventId.length() > 0 && CalendarUtils.isEventPresentInCalendar(context.getContentResolver(), calEventId, context))
            // check if reminder exists
            if (CalendarUtils.getCalendarEventReminders(context.getContentResolver(), calEventId).size() > 0)
                isReminderExists = true;

        return isReminderExists;
    }

    /**
     * True when a mapping exists and its event is still present, whatever its reminders.
     */
    public boolean isEventExists(){
        boolean isEventExists = false;

        if(Utils.hasMarshmallow() && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED){

            return isEventExists;
        }

        DatabaseHandler databaseHandler = new DatabaseHandler(context, null);
        calEventId = databaseHandler.getCalendarIdByEventId(mId, type, UservaluesModel.getLoginUserValues().getFkConferenceId(), "");

        if (calEventId != null && calEventId.length() > 0 && CalendarUtils.isEventPresentInCalendar(context.getContentResolver(), calEventId, context))

            isEventExists = true;

        return isEventExists;
    }

    /**
     * Reminders are deleted before the event itself; the success toast depends only on the event
     * deletion returning a positive count.
     */
    public void removeFromCalendar() {

        if(Utils.hasMarshmallow() && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED){

            return;
        }

        DatabaseHandler databaseHandler = new DatabaseHandler(context, null);
        calEventId = databaseHandler.getCalendarIdByEventId(mId, type, UservaluesModel.getLoginUserValues().getFkConferenceId(), "");

        if (calEventId != null && calEventId.length() > 0 && CalendarUtils.isEventPresentInCalendar(context.getContentResolver(), calEventId, context)) {
            // check if reminder exists and delete it
            if (CalendarUtils.getCalendarEventReminders(context.getContentResolver(), calEventId).size() > 0)
                CalendarUtils.deleteAllReminderOfEvent(context.getContentResolver(), calEventId);

            if (CalendarUtils.deleteEventFromCalendar(context.getContentResolver(), Long.parseLong(calEventId)) > 0) {
                if(isShowAlerts) {

                    if(type.equals(PROGRAM)){
                        String alMsg = "Program removed from device calendar successfully.";
                        if (StringsModel.getValue(StringsModel.alert_program_removed_from_cal).length() > 0)
                            alMsg = StringsModel.getValue(StringsModel.alert_program_removed_from_cal);

                        Utils.showToast(context, alMsg);
                    } else
                        Utils.showToast(context, StringsModel.getValue(StringsModel.reminder_deleted_msg));
                }
            }
        }

        // Runs outside the presence check, so the mapping row is removed even when the event was
        // already gone or its deletion reported zero.
        databaseHandler.deleteDeviceCalendarByEventId(mId, type, UservaluesModel.getLoginUserValues().getFkConferenceId());
    }

    /**
     * Acts as a toggle: with a reminder present it removes the whole event only when the agenda
     * item is neither added to the schedule nor queued for it, otherwise just the reminder; with
     * no reminder it adds event and reminder.
     */
    public void removeReminderIfExistsElseAdd(Agenda_BO agendaBO) {
        if(Utils.hasMarshmallow() && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED){

            return;
        }

        DatabaseHandler databaseHandler = new DatabaseHandler(context, null);
        calEventId = databaseHandler.getCalendarIdByEventId(mId, type, UservaluesModel.getLoginUserValues().getFkConferenceId(), "");

        boolean isReminderExists = false;
        if (calEventId != null && calEventId.length() > 0 && CalendarUtils.isEventPresentInCalendar(context.getContentResolver(), calEventId, context))
            // check if reminder exists
            isReminderExists = (CalendarUtils.getCalendarEventReminders(context.getContentResolver(), calEventId).size() > 0);

        if(isReminderExists) {
            if(!agendaBO.isAddedSchedule() && !agendaBO.isAddedtoScheduleQueue())
                removeFromCalendar();
            else
                removeOnlyReminder();
        } else {
            try {
                // Agenda dates must be MM/dd/yyyy, with no ISO fallback; a ParseException is
                // printed and nothing is added.
                addOrUpdateToCalenderAndReminder(agendaBO.getStartTime(), agendaBO.getEndTime(), new SimpleDateFormat("MM/dd/yyyy").parse(agendaBO.getDate()),
                        agendaBO.getTitle(), agendaBO.getSummary(), agendaBO.getLocation());
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Toggle for personal schedule items that only ever removes the reminder, never the event,
     * when one exists.
     */
    public void removeReminderIfExistsElseAdd(AgendaMySchedules_BO agendaMySchedulesBO) {
        if(Utils.hasMarshmallow() && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED){

            return;
        }

        // Overwrites the instance's type from the item's meeting category, so later calls on this
        // same object use the new type.
        type = Utils.getScheduleType(agendaMySchedulesBO.getMeetingCategory());
        DatabaseHandler databaseHandler = new DatabaseHandler(context, null);
        calEventId = databaseHandler.getCalendarIdByEventId(mId, type, UservaluesModel.getLoginUserValues().getFkConferenceId(), "");

        boolean isReminder = false;
        if(calEventId  != null && calEventId.length() > 0 && CalendarUtils.isEventPresentInCalendar(context.getContentResolver(), calEventId, context))
            // check if reminder exists
            isReminder = (CalendarUtils.getCalendarEventReminders(context.getContentResolver(), calEventId).size() > 0);

        if(isReminder)
            removeOnlyReminder();
        else {

            try {
                // The slot is split by the five-argument overload, and the date must be MM/dd/yyyy
                // or nothing is added.
                addOrUpdateToCalenderAndReminder(agendaMySchedulesBO.getSlotTime(), new SimpleDateFormat("MM/dd/yyyy").parse(agendaMySchedulesBO.getMeetingDate()),
                        agendaMySchedulesBO.getEventTitle(), agendaMySchedulesBO.getDescription(), agendaMySchedulesBO.getLocation());
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Pushes every personal schedule item to the calendar, updating linked events and creating
     * missing ones. It replaces each event's reminder and shows one summary toast at the end.
     */
    public void syncMyschedule(ArrayList<AgendaMySchedules_BO> list){

        // The progress bar is shown before the loop and hidden after the final toast.
        Utils.showProgessBar((Activity) context, true);

        DatabaseHandler databaseHandler = new DatabaseHandler(context, null);
        ArrayList<Integer> indexsArr = new ArrayList<>();

        for (int i = 0; i < list.size(); i++){

            // type is recomputed per item because the mapping key depends on the item's category,
            // and the last item's type remains in the field afterwards.
            type = Utils.getScheduleType(list.get(i).getMeetingCategory());

            calEventId = databaseHandler.getCalendarIdByEventId(list.get(i).getMeetingId(), type, UservaluesModel.getLoginUserValues().getFkConferenceId(), "");

            try {

                String fromTime = null, toTime = null;

                // A ParseException skips only this item; the loop goes on with the next one.
                Date date = new SimpleDateFormat("MM/dd/yyyy").parse(list.get(i).getMeetingDate());

                if (list.get(i).getSlotTime().split("-").length > 1) {
                    fromTime = list.get(i).getSlotTime().split("-")[0];
                    toTime = list.get(i).getSlotTime().split("-")[1];
                } else {
                    fromTime = list.get(i).getSlotTime().split("-")[0];
                }

                long startTime = 0, endTime = 0;

                if (fromTime != null && fromTime.length() > 0)
                    startTime = CalendarUtils.AFterAddingTheTime(date, fromTime).getTime();


                if (toTime != null && toTime.length() > 0)
                    endTime = CalendarUtils.AFterAddingTheTime(date, toTime).getTime();
                else
                    endTime = startTime;

                if (calEventId != null && calEventId.length() > 0 && CalendarUtils.isEventPresentInCalendar(context.getContentResolver(), calEventId, context)) {

                    CalendarUtils.pushAppointmentsToCalender(context, context.getContentResolver(), list.get(i).getEventTitle(),
                            list.get(i).getDescription(), list.get(i).getLocation(), startTime, endTime, calEventId);

                } else {

                    // getting calendar event id to create reminder
                    long eventId = CalendarUtils.pushAppointmentsToCalender(context, context.getContentResolver(), list.get(i).getEventTitle(),
                            list.get(i).getDescription(), list.get(i).getLocation(), startTime, endTime);

                    // The index is recorded for every insert attempt, before the returned id is
                    // checked, so any attempted new event counts toward the success message.
                    indexsArr.add(i);

                    if (eventId > 0) {
                        calEventId = String.valueOf(eventId);
                        // Unlike the six-argument add, the mapping row is written here only for a
                        // newly created event with a positive id.
                        databaseHandler.insertDeviceCalendar(String.valueOf(eventId), list.get(i).getMeetingId(), UservaluesModel.getLoginUserValues().getFkConferenceId(), type, "");
                    }
                }

                // check if reminder exists and delete it
                if (CalendarUtils.getCalendarEventReminders(context.getContentResolver(), calEventId).size() > 0)
                    CalendarUtils.deleteAllReminderOfEvent(context.getContentResolver(), calEventId);
                // Runs for updated and newly created events alike, so every synced item ends with
                // a freshly added reminder using the minutes field.
                CalendarUtils.addReminder(context.getContentResolver(), minutes, calEventId, context);

            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // Any newly inserted item triggers the success toast, the export tracking call and the
        // gamification call; if every item was only updated, just the already-added message is
        // shown.
        if(indexsArr.size() > 0) {
            Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.alert_event_export_success));
            TrackMobileUserMethods.callInsertTrackViewer(context, UservaluesModel.getLoginUserValues().getUserId(), "ExportToCalendar", "Insert", null);

            GamificationMethods.callManageGamificationTrack(context, "exportpersonalschedule", "0");

        } else
            Utils.showToast(context, StringsModel.getValue(StringsModel.alert_schedule_already_added_cal));


        Utils.showProgessBar((Activity)context, false);
    }

    /**
     * Same update-or-create loop as syncMyschedule for confirmed meetings, with a fixed "Meeting"
     * type, no progress bar and no tracking or gamification calls.
     */
    public void syncConfirmedMeetings(ArrayList<MeetingBO> meetingList){

        DatabaseHandler databaseHandler = new DatabaseHandler(context, null);
        ArrayList<Integer> indexsArr = new ArrayList<>();
        type = "Meeting";

        for (int i = 0; i < meetingList.size(); i++){

            calEventId = databaseHandler.getCalendarIdByEventId(meetingList.get(i).getMeetingId(), type, UservaluesModel.getLoginUserValues().getFkConferenceId(), "");

            try {

                String fromTime = null, toTime = null;

                // Meeting dates are parsed as yyyy-MM-dd only, without the MM/dd/yyyy fallback the
                // single-meeting add uses.
                Date date = new SimpleDateFormat("yyyy-MM-dd").parse(meetingList.get(i).getConvertedDate());

                if (meetingList.get(i).getSlot().split("-").length > 1) {
                    fromTime = meetingList.get(i).getSlot().split("-")[0];
                    toTime = meetingList.get(i).getSlot().split("-")[1];
                } else {
                    fromTime = meetingList.get(i).getSlot().split("-")[0];
                }

                long startTime = 0, endTime = 0;

                if (fromTime != null && fromTime.length() > 0)
                    startTime = CalendarUtils.AFterAddingTheTime(date, fromTime).getTime();


                if (toTime != null && toTime.length() > 0)
                    endTime = CalendarUtils.AFterAddingTheTime(date, toTime).getTime();
                else
                    endTime = startTime;

                if (calEventId != null && calEventId.length() > 0 && CalendarUtils.isEventPresentInCalendar(context.getContentResolver(), calEventId, context)) {

                    // The description here is always the subject, a newline and the description,
                    // whatever the slot format.
                    CalendarUtils.pushAppointmentsToCalender(context, context.getContentResolver(), meetingList.get(i).getEventTitle(),
                            meetingList.get(i).getSubject() + "\n" + meetingList.get(i).getDesc(), meetingList.get(i).getLocation(), startTime, endTime, calEventId);

                } else {

                    // getting calendar event id to create reminder
                    long eventId = CalendarUtils.pushAppointmentsToCalender(context, context.getContentResolver(), meetingList.get(i).getEventTitle(),
                            meetingList.get(i).getSubject() + "\n" + meetingList.get(i).getDesc(), meetingList.get(i).getLocation(), startTime, endTime);

                    indexsArr.add(i);

                    if (eventId > 0) {
                        calEventId = String.valueOf(eventId);
                        databaseHandler.insertDeviceCalendar(String.valueOf(eventId),meetingList.get(i).getMeetingId(), UservaluesModel.getLoginUserValues().getFkConferenceId(), type, "");
                    }
                }

                // check if reminder exists and delete it
                if (CalendarUtils.getCalendarEventReminders(context.getContentResolver(), calEventId).size() > 0)
                    CalendarUtils.deleteAllReminderOfEvent(context.getContentResolver(), calEventId);
                CalendarUtils.addReminder(context.getContentResolver(), minutes, calEventId, context);

            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // The toast reports success if at least one meeting needed a new calendar event, otherwise
        // that all were already in the calendar.
        if(indexsArr.size() > 0)
            Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.alert_meetings_exported));
        else
            Utils.showToast(context, StringsModel.getValue(StringsModel.alert_meetings_already_added_to_cal));

    }
}
