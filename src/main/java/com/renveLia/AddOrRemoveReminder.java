/*
 * Runs as an activity with no screen of its own that adds or removes a device-calendar reminder
 * for one agenda item, whose details the caller puts in the public static fields before launch.
 * onCreate resolves calendarId through the local database when none is known, and checks that the
 * event still exists in the device calendar and has reminders. It then shows either a removal
 * confirmation or a list of reminder offsets. Picking an offset adds a reminder to the existing
 * event, or creates the event, adds the reminder and stores the event id against mId. The handlers
 * shown end in goBacktoPrevScreen, which sets the result and finishes.
 */
package com.renveLia;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alrira.listener.MyAlertListener;
import com.alrira.model.SelectedEventModel;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.MyAlertUtils;
import com.renveLia.db.DatabaseHandler;
import com.renveLia.bo.Reminder_BO;
import com.renveLia.utils.CalendarUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import alrira.com.R;

public class AddOrRemoveReminder extends AppCompatActivity {
	/**
	 * Device-calendar event id for the current item. Both "0" and "" mean none is known. Being
	 * static, a value left from an earlier launch makes onCreate skip the database lookup.
	 */
	public static String calendarId = "0";
	/**
	 * Static flag that picks the remove-confirmation flow over the add list. It is set true only
	 * in onCreate, so it keeps its value from earlier launches unless a branch changes it.
	 */
	static boolean isReminderAdded;
	
	/**
	 * Labels shown in the list; the clicked position indexes this list, and the label text itself
	 * is passed to CalendarUtils.addReminder.
	 */
	private ArrayList<String> mReminders = new ArrayList<String>();
	
	/**
	 * Filled by the caller before launch: mDate must parse as "MMM dd, yyyy", and mTime is either
	 * a single time or "start-end".
	 */
	public static String mSubject;
	public static String mLocation;
	public static String mDate;
	public static String mDesc;
	public static String mTime;
	public static String mId;
	
	DatabaseHandler dbHandler;
	/**
	 * Type key used for every local-database lookup and write of the calendar mapping.
	 */
	String TYPE_AGENDA = "Agenda";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DeviceOreoSetting.changeOreoOrentation(this);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Must run before any dialog is shown, because the adapter reads mReminders for its row
		// count and text.
		loadRemindersdata();
		dbHandler = new DatabaseHandler(getApplicationContext(), null);
		
		// The lookup runs only when no event id is already known.
		if (calendarId.trim().equals("") || calendarId.equals("0")) {
			calendarId = dbHandler.getCalendarIdByEventId(  AddOrRemoveReminder.mId, TYPE_AGENDA, SelectedEventModel.getConfId(),"");
			if (!calendarId.trim().equals("") && !calendarId.trim().equals("0")) {

				// Confirms the stored id still names a device-calendar event; if it was deleted,
				// calendarId is cleared so that a later pick creates a new event.
				List<String> eventLsit = CalendarUtils.getAllEventIdsFromCalendar(getContentResolver());
				if (eventLsit.contains(calendarId)) {
					ArrayList<Reminder_BO> reminder = CalendarUtils.getCalendarEventReminders(
							getContentResolver(), calendarId);
					// Any existing reminder switches the screen to the remove flow.
					if (reminder.size() > 0) {
						isReminderAdded = true;
					}

				} else {
					calendarId = "";
					isReminderAdded = false;
				}

			}
			showAlerttForReminderAddorRemove();
		} else {
			showAlerttForReminderAddorRemove();
		}
	}
	
	/**
	 * Appends seven labels in display order; onCreate calls it once on a fresh list.
	 */
	void loadRemindersdata(){
		mReminders.add("5 minutes before");
		mReminders.add("10 minutes before");
		mReminders.add("15 minutes before");
		mReminders.add("30 minutes before");
		mReminders.add("45 minutes before");

		mReminders.add("1 hour before");
		mReminders.add("2 hours before");
	}

	
	/**
	 * Chooses between confirming removal and offering reminder times.
	 */
	void showAlerttForReminderAddorRemove(){
		if (isReminderAdded) { /* already added */

			MyAlertUtils.showConfirmationAlert(this,
					"Do you want remove the Reminder from device calendar?",
					null, null, 0, new MyAlertListener() {

						@Override
						public void posBtnClicked() {
							// The returned row count decides success; zero deleted reminders is
							// reported as a failure.
							int count = CalendarUtils.deleteAllReminderOfEvent(
									getContentResolver(),
									AddOrRemoveReminder.calendarId);
							if (count > 0) {
								isReminderAdded = false;
								Utils.showToast(AddOrRemoveReminder.this, "Reminder deleted successfully.");
								goBacktoPrevScreen(true);
							} else {
								Utils.showToast(AddOrRemoveReminder.this, "There might be some problem in deleting the reminder.");
								goBacktoPrevScreen(false);
							}
						}

						@Override
						public void negBtnClicked() {
							goBacktoPrevScreen(false);
						}
					});

		}else
			showAlertForReminder(calendarId);
	}

	/**
	 * event_id is the calendarId value at the time of the call, and it is used only when that id
	 * is known.
	 */
	void showAlertForReminder(final String event_id) {

		final Dialog dialog = new Dialog(this);
		dialog.setTitle("Set reminder in device calendar");
		dialog.setContentView(R.layout.alertdialoglist_offline);
		
		
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			
			@Override
			public void onCancel(DialogInterface arg0) {
				goBacktoPrevScreen(false);				
			}
		});

		ListView listView = (ListView) dialog.findViewById(R.id.listView1);

		ReminderViewadapter adapter = new ReminderViewadapter(this);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
									int which, long arg3) {
				dialog.dismiss();
				// Without a known event, the device-calendar event is created first; otherwise
				// only a reminder is added to it.
				if (calendarId.trim().equals("0") || calendarId.trim().equals("")) {
					addEventTocalendarAndSetReminder(mReminders.get(which));
				} else {
					isReminderAdded = CalendarUtils.addReminder(
							getContentResolver(), mReminders.get(which),
							event_id);
					if (isReminderAdded) {
						Utils.showToast(AddOrRemoveReminder.this, "Reminder Added successfully.");
						goBacktoPrevScreen(true);
					} else {
						Utils.showToast(AddOrRemoveReminder.this, "There might be some problem in adding the reminder.");
						goBacktoPrevScreen(false);
					}
				}

			}
		});

		// The window attributes are copied, set to full width, and applied after show() so that
		// the dialog spans the screen width.
		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		params.copyFrom(dialog.getWindow().getAttributes());
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		dialog.show();
		dialog.getWindow().setAttributes(params);
	}

	
	/**
	 * Feeds mReminders into the dialog list; getItem and getItemId both return the position
	 * itself.
	 */
	private class ReminderViewadapter extends BaseAdapter {

        private LayoutInflater mInflater;
        /**
         * One holder field is reused across rows and reassigned on every getView call.
         */
        ViewHolder holder;


        public ReminderViewadapter(Context context) {

            mInflater = LayoutInflater.from(context);

        }

        class ViewHolder {
            TextView text;
            ImageView icon,icon1;

        }

        @Override
        public int getCount() {
            return mReminders.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {

            return position;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {


            
            // A new row is inflated only when there is no recycled view; both icons are hidden and
            // the holder is cached in the tag.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.listrow_offline, null);
                holder = new ViewHolder();
                holder.text = (TextView) convertView.findViewById(R.id.listname);
				holder.icon = (ImageView) convertView.findViewById(R.id.listicon);
				holder.icon.setVisibility(View.GONE);
				holder.icon1 = (ImageView) convertView
						.findViewById(R.id.icon);
				holder.icon1.setVisibility(View.INVISIBLE);
                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.text.setTypeface(Typeface.DEFAULT_BOLD);
            holder.text.setText(mReminders.get(position));
               
		return convertView;

        }

    }
	
	/**
	 * Builds start and end times in milliseconds from mDate and mTime, then creates the event. For
	 * example, mTime "A-B" splits at the first dash into start "A" and end "B". Without a dash,
	 * end equals start.
	 */
	private void addEventTocalendarAndSetReminder(String reminderTime) {

        String startTimeTemp = "";
        String endTimeTemp = "";

        long start = 0, end = 0;
        try {
            Date sd = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault())
                    .parse(AddOrRemoveReminder.mDate);

            Date d = null, ed = null;
            if (mTime.contains("-")) {
                endTimeTemp = mTime.substring(mTime.indexOf("-")+1);
                startTimeTemp = mTime.substring(0, mTime.indexOf("-"));
                d = CalendarUtils.AFterAddingTheTime(sd, startTimeTemp);
            } else {
                startTimeTemp = mTime.trim();
                d = CalendarUtils.AFterAddingTheTime(sd, startTimeTemp);
            }
            start = d.getTime();

            // An end part of one character or less is treated as absent, which gives a zero-length
            // event.
            if (endTimeTemp.trim().length() > 1) {
                ed = CalendarUtils.AFterAddingTheTime(sd, endTimeTemp);
                end = ed.getTime();
            } else {
                end = d.getTime();
            }

        } catch (ParseException e) {

            e.printStackTrace();
            goBacktoPrevScreen(false);
            return;
        }

        // A positive return is the new event id; any other value ends in a cancelled result.
        long id = CalendarUtils.pushAppointmentsToCalender(
                AddOrRemoveReminder.this, getContentResolver(),
                mSubject, mDesc, mLocation, start, end);


        if (id > 0) {

        	// Kept in the static field so that the next launch sees the event without a lookup.
        	calendarId = String.valueOf(id);

            isReminderAdded = CalendarUtils.addReminder(getContentResolver(),
                    reminderTime, String.valueOf(id));

            DatabaseHandler handler = new DatabaseHandler(getApplicationContext(), null);
            // Updates the existing mapping row or inserts a new one. Success depends on this
            // database write, not on whether addReminder succeeded.
            String checkcolumn = handler.getCalendarIdByEventId(mId, TYPE_AGENDA, SelectedEventModel.getConfId(), "");
            if (!checkcolumn.trim().equals("") && !checkcolumn.equals("0")) {
                long update_id = handler.updateDeviceCalendarByEventId(String.valueOf(id), mId, TYPE_AGENDA, SelectedEventModel.getConfId());
                if (update_id > 0) {
                    Utils.showToast(
                            AddOrRemoveReminder.this,
                            "Reminder Added successfully.");

                    goBacktoPrevScreen(true);
                    return;
                }
            } else {
                long insert_id = handler.insertDeviceCalendar(String.valueOf(id), mId, SelectedEventModel.getConfId(), TYPE_AGENDA, "");
                if (insert_id > 0) {
                    Utils.showToast(
                            AddOrRemoveReminder.this,
                            "Reminder Added successfully.");

                    goBacktoPrevScreen(true);
                    return;
                }

            }
        }
        // Reached when event creation or the database write returns a non-positive value, so the
        // result is cancelled even if a calendar event was created.
        goBacktoPrevScreen(false);
	}
	
	/**
	 * RESULT_OK tells the caller that the calendar state changed; either way the activity closes.
	 */
	void goBacktoPrevScreen(boolean isSuccess){
		
		if (isSuccess) {
			setResult(RESULT_OK);
		} else {
			setResult(RESULT_CANCELED);
		}

		finish();
		
	}
	
	/**
	 * Back is treated as a cancel.
	 */
	@Override
	public void onBackPressed() {
		goBacktoPrevScreen(false);
	}

}
