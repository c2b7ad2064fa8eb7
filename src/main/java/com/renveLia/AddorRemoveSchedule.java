/*
 * Performs one schedule or calendar action, with no screen of its own, chosen by the static status
 * string that the caller sets along with session and the isAddToCalender and isAddReminder flags.
 * "Addtoschedule" inserts the session into the Room schedule table and can also create a calendar
 * event. "SetRemainder" creates or reuses an event and adds a reminder, and "RemoveRaminder"
 * deletes reminders and the event. Any other status removes the session from the schedule and from
 * the calendar. On Marshmallow and later, calendar work goes through
 * checkCalendarPermissionEnabled; after a grant, callAfterPermissionGranted dispatches on status
 * again. DatabaseHandler maps the session id to a device event id under type "Agenda".
 */
package com.renveLia;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.alrira.Room.Repository.JRepository;
import com.alrira.Room.Tables.AgendaRT;
import com.alrira.Room.Tables.DeviceCalenderInfoRT;
import com.alrira.Room.Tables.MyScheduleRT;
import com.alrira.model.SelectedEventModel;
import com.alrira.model.StringsModel;
import com.renveLia.db.DatabaseHandler;
import com.renveLia.bo.Reminder_BO;
import com.renveLia.utils.CalendarUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class AddorRemoveSchedule extends AppCompatActivity {

	/**
	 * Request code that onRequestPermissionsResult matches.
	 */
	private final int PERMI_CAL_ADDSCHEDULE = 121;
	String TYPE_AGENDA = "Agenda";
	DatabaseHandler dbHandler;
	public static String status = "";
	public static DeviceCalenderInfoRT deviceCalenderInfo;
	public static boolean isAddToCalender,isAddReminder;
	/**
	 * Default reminder label, also passed on to addEventTocalendarAndSetReminder.
	 */
	public static String reminderDuration = "1 hour before";
	public static String cmgfrm = "";

	public static AgendaRT session;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// Any exception escaping the dispatch is logged and shown as a toast.
		try {
			super.onCreate(savedInstanceState);
			requestWindowFeature(Window.FEATURE_NO_TITLE);

			dbHandler = new DatabaseHandler(AddorRemoveSchedule.this, null);

			if (status.equalsIgnoreCase("Addtoschedule")) {
				// Permission is needed only when the calendar will be touched; a schedule-only add
				// goes straight to the database.
				if(Utils.hasMarshmallow()&& (isAddToCalender||isAddReminder)){
					checkCalendarPermissionEnabled();
				}else {
					callAddtoSchedule();
				}
			}else if (status.equalsIgnoreCase("SetRemainder") && isAddReminder) {

				if(Utils.hasMarshmallow()){
					checkCalendarPermissionEnabled();
				}else {

					addEventTocalendarAndSetReminder(reminderDuration,StringsModel.getStrings().optString(StringsModel.alert_added_to_remainder));
				}

			}else if (status.equalsIgnoreCase("RemoveRaminder")) {
				if(Utils.hasMarshmallow()){
					checkCalendarPermissionEnabled();
				}else {
					removeReminder();
				}
			}else {

				// Reached for any other status, including "SetRemainder" when isAddReminder is
				// false. The Room row is removed first, then the calendar event; a failure in
				// either step cancels the screen.
				try{

				JRepository.getInstance().getMySchedulesDao().removeMyschedule(session.KEY_SESSIONID);
				removeEventFromCalendar(StringsModel.getStrings().optString(StringsModel.alert_removed_from_schedule_success));
				}catch (Exception e){
					Utils.showToast(AddorRemoveSchedule.this,"Error while removing event.try again later.");
					setResult(RESULT_CANCELED);
					finish();
				}
			}
		} catch (Exception e) {

			e.printStackTrace();
			Utils.showToast(AddorRemoveSchedule.this,"Error in retrieving. ");
		}
	}


	/**
	 * The Room insert reports failure as -1; on success, the calendar step runs only when
	 * isAddToCalender is set.
	 */
	void callAddtoSchedule(){

		MyScheduleRT data = new MyScheduleRT();
		data.KEY_MY_SESSIONID=session.KEY_SESSIONID;

		long id = JRepository.getInstance().getMySchedulesDao().insertSingleObj(data);
		if(id==-1){
			Utils.showToast(AddorRemoveSchedule.this,"Error while adding event.Please try again.");
			setResult(RESULT_CANCELED);
			finish();

		}else if (isAddToCalender) {
			addEventTocalendarAndSetReminder(reminderDuration,StringsModel.getStrings().optString(StringsModel.alert_added_to_schedule_success));
		}else{
			Utils.showToast(AddorRemoveSchedule.this,StringsModel.getStrings().optString(StringsModel.alert_added_to_schedule_success));
			setResult(RESULT_OK);
			finish();
		}


	}
	
	/**
	 * Computes start and end in milliseconds from the session, reuses the mapped calendar event if
	 * it still exists or creates one, then updates the local mapping and returns the id through
	 * extras.
	 */
	private void addEventTocalendarAndSetReminder(String reminderDuration,String msg) {

	
		long start = 0, end = 0;
		try {
			Date sd = new SimpleDateFormat("MMM dd, yyyy")
					.parse(session.KEY_SERVER_DATE);
			String dateTemp = session.KEY_SERVER_DATE;
			Date d = null, ed = null;
			String startTimeTemp = "";
			String endTimeTemp = "";

			// If the server date string contains a dash, the text after the first dash becomes the
			// end time and the text before it the start time.
			if (dateTemp.contains("-")) {
				endTimeTemp = dateTemp.substring(dateTemp.indexOf("-") + 1);
				startTimeTemp = dateTemp.substring(0, dateTemp.indexOf("-"));
				d = CalendarUtils.AFterAddingTheTime(sd, startTimeTemp);
				start = d.getTime();
			} else {

				// Otherwise, start comes from KEY_STARTTIME and end from KEY_ENDTIME whenever
				// Utils.checkNUll returns false for it.
				startTimeTemp = session.KEY_STARTTIME;
				d = CalendarUtils.AFterAddingTheTime(sd, startTimeTemp);
				start = d.getTime();

				if (!Utils.checkNUll(session.KEY_ENDTIME)) {
					endTimeTemp = session.KEY_ENDTIME;

				}
			}

			// An end of one character or less leaves a zero-length event whose end equals its
			// start.
			if (endTimeTemp.trim().length() > 1) {
				ed = CalendarUtils.AFterAddingTheTime(sd,
						endTimeTemp);
				end = ed.getTime();
			} else {
				end = start;
			}

		} catch (ParseException e) {

			e.printStackTrace();
			Utils.showToast(AddorRemoveSchedule.this,"Error while adding event.Please try again.");
			setResult(RESULT_CANCELED);
			finish();
			return;
		}

		long id = 0;
		boolean isAdded = false;

		// A failed lookup or a non-numeric stored id falls into the catch block, which creates a
		// fresh event instead.
		try {

			String event_idTemp = dbHandler.getCalendarIdByEventId(session.KEY_SESSIONID, TYPE_AGENDA, SelectedEventModel.getConfId(), "");

			if(CalendarUtils.isEventPresentInCalendar(getContentResolver(), event_idTemp, this)){
				id = Long.valueOf(event_idTemp);
			}else {
				id = CalendarUtils.pushAppointmentsToCalender(
						AddorRemoveSchedule.this, getContentResolver(), session.KEY_TITLE, "", session.KEY_LOCATION, start, end);
			}

		}catch (Exception e){
			id = CalendarUtils.pushAppointmentsToCalender(
					AddorRemoveSchedule.this, getContentResolver(), session.KEY_TITLE,"", session.KEY_LOCATION, start, end);
		}




		if (id > 0) {

			if (isAddReminder) {

				if (reminderDuration != null) {
					if (!reminderDuration.equals("1 hour before")) {
						reminderDuration.equals("2 hours before");
					}
					isAdded = CalendarUtils.addReminder(
							getContentResolver(), "10 minutes before", String.valueOf(id));
				}
			}


			// Updates or inserts the mapping; the success toast appears only when the database
			// write returns a positive value.
			String checkcolumn = dbHandler.getCalendarIdByEventId(session.KEY_SESSIONID, TYPE_AGENDA, SelectedEventModel.getConfId(), "");
			if (!checkcolumn.trim().equals("") && !checkcolumn.equals("0")) {
				long update_id = dbHandler.updateDeviceCalendarByEventId(String.valueOf(id), session.KEY_SESSIONID, TYPE_AGENDA, SelectedEventModel.getConfId());
				if (update_id > 0) {
					Utils.showToast(
							AddorRemoveSchedule.this,msg);

				}
			} else {
				long insert_id = dbHandler.insertDeviceCalendar(String.valueOf(id), session.KEY_SESSIONID, SelectedEventModel.getConfId(), TYPE_AGENDA, "");
				if (insert_id > 0) {
					Utils.showToast(
							AddorRemoveSchedule.this,msg);

				}
			}


			// The caller receives the event id and whether a reminder was added.
			Intent intent = new Intent();
			intent.putExtra("calendarId", String.valueOf(id));
			intent.putExtra("isReminderAdded", isAdded);

			setResult(RESULT_OK, intent);
			finish();

		}else {

			// When no event id was obtained, the message is still shown and RESULT_OK is returned
			// without extras.
			Utils.showToast(
					AddorRemoveSchedule.this,msg);

			setResult(RESULT_OK);
			finish();
		}


	}

	/**
	 * Deletes the mapped event's reminders, then the event, and removes the mapping row only if
	 * the event delete affected a row. Extras tell the caller that no event remains.
	 */
	void removeEventFromCalendar(String msg){

		String calendarId="0";

			String checkcolumn_for_Remove = dbHandler.getCalendarIdByEventId(session.KEY_SESSIONID, TYPE_AGENDA, SelectedEventModel.getConfId(), "");
			if (!checkcolumn_for_Remove.trim().equals("") && !checkcolumn_for_Remove.equals("0")) {
				calendarId = checkcolumn_for_Remove;

				ArrayList<Reminder_BO> reminder = CalendarUtils
						.getCalendarEventReminders(getContentResolver(), calendarId);

				if (reminder.size() > 0) {

					CalendarUtils.deleteAllReminderOfEvent(getContentResolver(), calendarId);
				}

				int row = CalendarUtils.deleteEventFromCalendar(getContentResolver(), Long.parseLong(calendarId));
				if (row > 0) {

					dbHandler.deleteDeviceCalendarByEventId(calendarId, session.KEY_SESSIONID, TYPE_AGENDA, SelectedEventModel.getConfId());

				}

				Intent intent = new Intent();
				intent.putExtra("calendarId","");
				intent.putExtra("isReminderAdded", false);

				Utils.showToast(this, msg);
				setResult(RESULT_OK,intent);
				finish();
			}else {

				Utils.showToast(this, msg);
				setResult(RESULT_OK);
				finish();
			}
	}

	/**
	 * A return value of 0 is PERMISSION_GRANTED. Only WRITE_CALENDAR is checked, but both calendar
	 * permissions are requested.
	 */
	void checkCalendarPermissionEnabled() {
		try {
			int permissionCheck = ContextCompat.checkSelfPermission(this.getApplicationContext(), Manifest.permission.WRITE_CALENDAR);

			if (permissionCheck != 0) {
				ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR}, PERMI_CAL_ADDSCHEDULE);

			}else {

				callAfterPermissionGranted();
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Only grantResults[0], which is WRITE_CALENDAR (first in the requested array), decides the
	 * outcome.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		switch (requestCode) {

			case PERMI_CAL_ADDSCHEDULE: {

				if (grantResults.length > 0
						&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {

					callAfterPermissionGranted();

				} else {
					// Clearing both flags lets callAddtoSchedule still add the Room row while
					// skipping the calendar.
					isAddToCalender=false;
					isAddReminder=false;
					if (status.equalsIgnoreCase("Addtoschedule")) {
						callAddtoSchedule();
					} else {

						setResult(RESULT_CANCELED);
						finish();
					}

				}

				break;
			}

		}
	}

	/**
	 * Repeats the onCreate dispatch for the three calendar statuses; the default removal path
	 * never asks for permission, so it is not handled here.
	 */
	void callAfterPermissionGranted(){
		if (status.equalsIgnoreCase("Addtoschedule")) {
			callAddtoSchedule();
		}else if (status.equalsIgnoreCase("SetRemainder")) {
			if (isAddReminder) {
				addEventTocalendarAndSetReminder(reminderDuration,StringsModel.getStrings().optString(StringsModel.alert_added_to_remainder));
			}
		}else if (status.equalsIgnoreCase("RemoveRaminder")) {
			removeReminder();
		}
	}

    /**
     * Like removeEventFromCalendar, but it deletes the event only if the calendar still contains
     * it and always shows the same confirmation text.
     */
    void removeReminder(){
    	String calendarId="0";

		String checkcolumn_for_Remove = dbHandler.getCalendarIdByEventId(session.KEY_SESSIONID, TYPE_AGENDA, SelectedEventModel.getConfId(), "");
		if (!checkcolumn_for_Remove.trim().equals("") && !checkcolumn_for_Remove.equals("0")) {
			calendarId = checkcolumn_for_Remove;

			ArrayList<Reminder_BO> reminder = CalendarUtils
					.getCalendarEventReminders(getContentResolver(), calendarId);

			if (reminder.size() > 0) {

				CalendarUtils.deleteAllReminderOfEvent(getContentResolver(), calendarId);
			}

			if(CalendarUtils.isEventPresentInCalendar(getContentResolver(), calendarId, this)) {

				int row = CalendarUtils.deleteEventFromCalendar(getContentResolver(), Long.parseLong(calendarId));
				if (row > 0) {

					dbHandler.deleteDeviceCalendarByEventId(calendarId, session.KEY_SESSIONID, TYPE_AGENDA, SelectedEventModel.getConfId());

				}
			}

			Intent intent = new Intent();
			intent.putExtra("calendarId","");
			intent.putExtra("isReminderAdded", false);

			Utils.showToast(this, "Reminder removed successfully.");
			setResult(RESULT_OK,intent);
			finish();
		}else {

			Utils.showToast(this, "Reminder removed successfully.");
			setResult(RESULT_OK);
			finish();
		}
	}
	
	
}
