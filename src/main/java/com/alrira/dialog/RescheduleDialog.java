/*
 * Shows a full-screen dialog where the user picks a new date and time slot for an existing
 * meeting, and optionally a duration, a start hour and a comment, then passes the choice to a
 * ReschedulListener. onCreate wires the views and asks the server for the meeting dates. The first
 * date is selected automatically. Slots, durations and start hours are fetched only when their
 * field is first tapped. Each date, duration or start-hour selection empties the slot list, so the
 * next tap on the slot field fetches slots again. Confirm calls getMeetingType, and only its
 * callback notifies the listener and dismisses the dialog.
 */
package com.alrira.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.aigestudio.wheelpicker.WheelPicker;
import com.alrira.CustomFont;
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.bo.MeetingBO;
import com.alrira.bo.MeetingInvitationBO;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.LoginMethods;
import com.alrira.endpoints.MeetingMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.listener.AsyncDoneListListner;
import com.alrira.listener.AsyncDoneVarArgListner;
import com.alrira.listener.ReschedulListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class RescheduleDialog extends AppCompatDialog{

	/**
	 * Used as the Context for every alert and service call, and cast to Activity for the progress
	 * bar, so the dialog must be built with an Activity.
	 */
	private Context context;

	private EditText dateText,  slotText, durationText;
	private EditText stHoursText, commentEdit;
	private WheelPicker dateWPicker, timeWPicker, durationPicker, stHoursPicker;

	/**
	 * Duration and start hour start as empty strings rather than null because the slot field calls
	 * selected_duration.length() with no null check, and the custom-slot query appends both as
	 * they are.
	 */
	private String selected_time, selected_duration = "", selected_StHours = "";
	private String selected_date;
	/**
	 * Parallel to mAvailDisplydates: index i here is the date value sent to the server, and index
	 * i there is the label shown in the wheel and the date field.
	 */
	private ArrayList<String> mAvailabledates = new ArrayList<>();
	private ArrayList<String> mAvailDisplydates = new ArrayList<>();
	/**
	 * Emptied by loadDefaultForTimeSlots whenever the date, duration or start hour changes, so an
	 * empty list means slots must be fetched again.
	 */
	private ArrayList<String> mAvailabletimes = new ArrayList<>();
	private ArrayList<String> mAvailableDurations = new ArrayList<>();
	/**
	 * Parallel to mStartHoursValues: the wheel shows these names, while the value at the same
	 * index becomes selected_StHours.
	 */
	private ArrayList<String> mStartHoursNames = new ArrayList<>();
	private ArrayList<String> mStartHoursValues = new ArrayList<>();
	private MeetingBO meetingBO;
	private Button confirm, cancel;
	
	private TextView timezoneTimeslotTxt;
	/**
	 * Start as the date and slot given to the constructor. mTimeSlot is sent as slotTime in the
	 * custom-slot query, and both are overwritten with the user's choice just before the listener
	 * is called.
	 */
	private String mDate, mTimeSlot;
	private Boolean isShowComment;
	private ReschedulListener listener;

	/**
	 * Each flag tracks whether its wheel is open. The click handlers flip one flag and clear the
	 * other three, so the next tap on the same field closes its wheel.
	 */
	private boolean isDatePickVisible = false, isTimePickVisible = false, isDurationPickVisible = false, isStHoursPickVisible = false;

	/**
	 * Filled by getMeetingType's callback, and only the first id is read, as the integer passed to
	 * the listener.
	 */
	private ArrayList<String> mAvailabletypes = new ArrayList<>();
	private ArrayList<String> mAvailableIds = new ArrayList<>();
	/**
	 * participantId is the first invitation's participant and stays null when the meeting has no
	 * invitations.
	 */
	private String participantId, organizerId;
	public RescheduleDialog(Context context, MeetingBO meetingBO, String date,
							String slot, boolean isShowComment, final ReschedulListener listener) {
		super(context);
		this.context = context;
		this.meetingBO = meetingBO;
		this.mDate = date;
		this.mTimeSlot = slot;
		this.isShowComment = isShowComment;
		this.listener = listener;
		if(meetingBO.getInvitationsList() != null && meetingBO.getInvitationsList().size() > 0)
			participantId = meetingBO.getInvitationsList().get(0).getParticipantId();

		organizerId = meetingBO.getOrganizerId();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The no-title feature is requested before super.onCreate and setContentView, because
		// Android rejects window features once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		super.onCreate(savedInstanceState);
		// The whole view setup sits inside one try block, so an exception is only printed and the
		// dialog keeps whatever was wired before it.
		try {
		setContentView(R.layout.reschedule);
			getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

		TextView title = (TextView)findViewById(R.id.jujamatitle);
		title.setText(StringsModel.getValue(StringsModel.reschedule_meeting_title));

		dateText = (EditText) findViewById(R.id.selectdate);
		slotText = (EditText) findViewById(R.id.selecttime);
		durationText = (EditText)findViewById(R.id.selectduration);
		stHoursText = (EditText)findViewById(R.id.select_sthours);
		commentEdit = (EditText) findViewById(R.id.commentEdit);
		timezoneTimeslotTxt = (TextView) findViewById(R.id.timezone_timeslot_txt);
		timezoneTimeslotTxt.setTypeface(StaticData.typeface_italic);
		timezoneTimeslotTxt.setVisibility(View.GONE);
		if (isShowComment){
			commentEdit.setVisibility(View.VISIBLE);
			commentEdit.setHint(StringsModel.getValue(StringsModel.comments_optional));
		}else {
			commentEdit.setVisibility(View.GONE);
		}

		dateText.setHint(StringsModel.getValue(StringsModel.meeting_date));
		// The time-slot hint ends with the logged-in user's time zone code, so the user knows
		// which zone the slots are in.
		slotText.setHint(StringsModel.getValue(StringsModel.hint_select_timeslot) + UservaluesModel.getLoginUserValues().getTimeZoneCodeToDisplay());
		durationText.setHint(StringsModel.getValue(StringsModel.hint_select_duration));
		stHoursText.setHint(StringsModel.getValue(StringsModel.meeting_hour_starts));

		dateWPicker = (WheelPicker)findViewById(R.id.p1);
		timeWPicker = (WheelPicker)findViewById(R.id.time_w_picker);
		durationPicker = (WheelPicker)findViewById(R.id.duration_picker);
		stHoursPicker = (WheelPicker)findViewById(R.id.sthours_picker);

		// Custom durations enabled: show duration and, if configured, start hour selection
		if(UservaluesModel.getLoginUserValues().getAllowCustomDuration() != null
				&& UservaluesModel.getLoginUserValues().getAllowCustomDuration().trim().equalsIgnoreCase("true")){
			durationText.setVisibility(View.VISIBLE);
			if(UservaluesModel.getAppSettings().isDisplayMeetingStartTimeDropdown())
				stHoursText.setVisibility(View.VISIBLE);
		}

		// Touching the comment box closes all four wheels after a 200 ms delay. Returning false
		// lets the EditText still take focus and open the keyboard.
		commentEdit.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						dateWPicker.setVisibility(View.GONE);
						isDatePickVisible = false;

						durationPicker.setVisibility(View.GONE);
						isDurationPickVisible = false;

						stHoursPicker.setVisibility(View.GONE);
						isStHoursPickVisible = false;

						timeWPicker.setVisibility(View.GONE);
						isTimePickVisible = false;
					}
				}, 200);
				return false;
			}
		});

		dateText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The date wheel opens only after getMeetingDates has loaded at least one date;
				// before that, taps are ignored.
				if(mAvailabledates.size() > 0){
					if(isDatePickVisible) {
						dateWPicker.setVisibility(View.GONE);
					}else{
						dateWPicker.setVisibility(View.VISIBLE);
					}

					isDatePickVisible = !isDatePickVisible;

					durationPicker.setVisibility(View.GONE);
					isDurationPickVisible = false;

					stHoursPicker.setVisibility(View.GONE);
					isStHoursPickVisible = false;

					timeWPicker.setVisibility(View.GONE);
					isTimePickVisible = false;
				}
			}
		});

		durationText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(isDurationPickVisible) {
					durationPicker.setVisibility(View.GONE);
				}else{
					// A duration needs a date first. The early return skips the flag flip, so the
					// picker state stays unchanged.
					if(selected_date == null || (selected_date != null && selected_date.length() == 0)){
						Utils.showAlertDialog(context,StringsModel.getValue(StringsModel.alert_select_date));
						return;
					}

					// The first open starts a fetch, and its callback shows the wheel and selects
					// the first duration. Later opens reuse the cached list.
					if(mAvailableDurations.size() == 0){
						if(NetworkCheck.CheckNetwork(context))
							getConferenceCustomMeetingDurations();
						else
							Utils.showNetworkOfFAlert(context);
					}else{
						durationPicker.setVisibility(View.VISIBLE);
						durationPicker.setData(mAvailableDurations);
					}
				}

				// The flag flips even when the wheel will only appear later through the fetch
				// callback.
				isDurationPickVisible = !isDurationPickVisible;

				dateWPicker.setVisibility(View.GONE);
				isDatePickVisible = false;

				timeWPicker.setVisibility(View.GONE);
				isTimePickVisible = false;

				stHoursPicker.setVisibility(View.GONE);
				isStHoursPickVisible = false;
			}
		});

		stHoursText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(isStHoursPickVisible)
					stHoursPicker.setVisibility(View.GONE);
				else{
					// Emptiness is tested on the values list, but the wheel is filled from the
					// parallel names list.
					if(mStartHoursValues.size() == 0){
						if(NetworkCheck.CheckNetwork(context))
							callMeetingStHours();
						else
							Utils.showNetworkOfFAlert(context);
					}else{
						stHoursPicker.setVisibility(View.VISIBLE);
						stHoursPicker.setData(mStartHoursNames);
					}
				}

				isStHoursPickVisible = !isStHoursPickVisible;

				dateWPicker.setVisibility(View.GONE);
				isDatePickVisible = false;

				timeWPicker.setVisibility(View.GONE);
				isTimePickVisible = false;

				durationPicker.setVisibility(View.GONE);
				isDurationPickVisible = false;
			}
		});

		slotText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(selected_date == null || (selected_date != null && selected_date.length() <= 0))
					Utils.showAlertDialog(context,StringsModel.getValue(StringsModel.alert_select_date));
				else{
					if(isTimePickVisible) {
						timeWPicker.setVisibility(View.GONE);
					}else{
						// With custom durations on, a duration must be chosen before slots can be
						// requested.
						if(UservaluesModel.getLoginUserValues().getAllowCustomDuration() != null
								&& UservaluesModel.getLoginUserValues().getAllowCustomDuration().trim().equalsIgnoreCase("true")) {
							if(selected_duration.length() == 0){
								Utils.showAlertDialog(context,StringsModel.getValue(StringsModel.alert_select_duration));
								return;
							}
						}

						// An empty list means the date, duration or start hour changed, or no
						// fetch has run yet. The custom-slot endpoint is used only when custom
						// durations are on and the meeting type is not 1.
						if(mAvailabletimes.size() == 0){
							if(NetworkCheck.CheckNetwork(context)){
								if(UservaluesModel.getLoginUserValues().getAllowCustomDuration() != null
										&& UservaluesModel.getLoginUserValues().getAllowCustomDuration().trim().equalsIgnoreCase("true") && meetingBO.getMeetingType() != 1)
									callReschedule_GetCustomTimeSlots();
								else
									callReschedule_GetAvailableSlots();
							}else
								Utils.showNetworkOfFAlert(context);
						}else{
							timeWPicker.setData(mAvailabletimes);
							timeWPicker.setVisibility(View.VISIBLE);
						}
					}

					isTimePickVisible = !isTimePickVisible;

					dateWPicker.setVisibility(View.GONE);
					isDatePickVisible = false;

					durationPicker.setVisibility(View.GONE);
					isDurationPickVisible = false;

					stHoursPicker.setVisibility(View.GONE);
					isStHoursPickVisible = false;
				}
			}
		});

		setWheelSpinnerProperties(dateWPicker);
		setWheelSpinnerProperties(timeWPicker);
		setWheelSpinnerProperties(durationPicker);
		setWheelSpinnerProperties(stHoursPicker);

		// The listeners are attached after the style is applied. Selecting an item in any wheel
		// updates the matching field and, except for the time wheel, resets the slot choice.
		dateWPickerListner();
		durationWPickerListner();
		stHoursWPickerListner();
		timeWPickerListner();

		findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		// Dates are requested as soon as the dialog is built. Without a network only an alert
		// appears, and the date field stays inert.
		if(NetworkCheck.CheckNetwork(context))
			getMeetingDates();
		else
			Utils.showNetworkOfFAlert(context);

		confirm = (Button) findViewById(R.id.add);
		confirm.setText(StringsModel.getValue(StringsModel.confirm_btn));
		confirm.setTypeface(StaticData.typeface_bold);
		confirm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Confirm needs both a date and a time slot that are not blank. The slot is blank
				// after any reset until a slot is picked or auto-selected.
				if(selected_date != null && selected_date.trim().length() > 0
						&& selected_time != null && selected_time.trim().length() > 0){
					if(NetworkCheck.CheckNetwork(context))
						getMeetingType();
					else
						Utils.showNetworkOfFAlert(context);
				}else
					Utils.showAlertDialog(context, StringsModel.getValue(StringsModel.alert_select_date_time));
			}
		});

		cancel = (Button) findViewById(R.id.cancel);
		cancel.setText(StringsModel.getStrings().optString(StringsModel.cancel_btn));
		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		// Replaces the fonts across the whole content view after all views are set up.
		CustomFont customFont = new CustomFont();
		customFont.overrideFonts(findViewById(android.R.id.content));
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Hides the soft keyboard when a finger lifts outside the focused EditText. The focus before
	 * dispatch decides whether to check, and the focused view after dispatch supplies the bounds.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		View view = getCurrentFocus();
		boolean ret = super.dispatchTouchEvent(ev);

		if (view instanceof EditText) {
			View w = getCurrentFocus();
			int scrCoords[] = new int[2];
			w.getLocationOnScreen(scrCoords);
			// Converts the raw screen point into the parent's coordinates, the same space as
			// getLeft/getTop. For example, with left 20, screen x 100 and raw x 90, x = 90 + 20 -
			// 100 = 10, which is below 20 and so counts as outside.
			float x = ev.getRawX() + w.getLeft() - scrCoords[0];
			float y = ev.getRawY() + w.getTop() - scrCoords[1];

			if (ev.getAction() == MotionEvent.ACTION_UP
					&& (x < w.getLeft() || x >= w.getRight()
					|| y < w.getTop() || y > w.getBottom()) ) {

				InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				if (getWindow().getCurrentFocus() != null){
					imm.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				}
			}
		}

		return ret;

	}

	/**
	 * Gives all four wheels the same look: non-cyclic, curved, with a black indicator, gray
	 * centered text, and item spacing of 25 dp converted to pixels.
	 */
	private void setWheelSpinnerProperties(WheelPicker picker){
		picker.setCurtain(true);
		picker.setCyclic(false);
		picker.setAtmospheric(true);
		picker.setCurved(true);
		picker.setIndicator(true);
		picker.setItemTextColor(Color.GRAY);
		picker.setCurtainColor(Color.TRANSPARENT);
		picker.setIndicatorColor(Color.BLACK);
		picker.setItemAlign(WheelPicker.ALIGN_CENTER);
		picker.setItemTextSize(context.getResources().getDimensionPixelOffset(R.dimen.text_size));
		picker.setTypeface(StaticData.typeface_regular);
		picker.setItemSpace((int) Utils.convertDpToPixel(25, context));
	}

	private void dateWPickerListner(){
		dateWPicker.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {

			public void onWheelScrolled(int offset) {

			}

			// The time wheel is moved back to its first item before the new date is applied,
			// because the slot list is about to be cleared.
			public void onWheelSelected(int position) {
				timeWPicker.setSelectedItemPosition(0);
				dateSelected(position);
			}

			public void onWheelScrollStateChanged(int state) {

			}
		});
	}

	private void durationWPickerListner(){
		durationPicker.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {

			public void onWheelScrolled(int offset) {

			}

			public void onWheelSelected(int position) {
				durationSelected(position);
			}

			public void onWheelScrollStateChanged(int state) {

			}
		});
	}

	private void stHoursWPickerListner(){

		stHoursPicker.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {

			public void onWheelScrolled(int offset) {

			}

			public void onWheelSelected(int position) {
				stHoursSelected(position);
			}

			public void onWheelScrollStateChanged(int state) {

			}
		});
	}

	private void timeWPickerListner(){

		timeWPicker.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {

			public void onWheelScrolled(int offset) {

			}

			public void onWheelSelected(int position) {
				timeSelected(position);
			}

			public void onWheelScrollStateChanged(int state) {

			}
		});
	}

	/**
	 * Assumes p is a valid index into both date lists, which holds while they stay parallel.
	 * Unlike the other selectors, it has no bounds check.
	 */
	void dateSelected(int p){
		selected_date = mAvailabledates.get(p);
		dateText.setText(mAvailDisplydates.get(p));
		loadDefaultForTimeSlots();
	}

	/**
	 * Positions past the end of the list are ignored, so a stale wheel position cannot throw.
	 */
	void durationSelected(int p){
		if(mAvailableDurations.size() > p){
			selected_duration = mAvailableDurations.get(p);
			durationText.setText(selected_duration);
			loadDefaultForTimeSlots();
		}
	}

	void stHoursSelected(int p){
		if(mStartHoursValues.size() > p){
			selected_StHours = mStartHoursValues.get(p);
			stHoursText.setText(mStartHoursNames.get(p));
			loadDefaultForTimeSlots();
		}
	}

	/**
	 * Clears the chosen slot, the cached slot list and the time zone line. The next slot tap then
	 * fetches slots for the current date, duration and start hour.
	 */
	void loadDefaultForTimeSlots(){
		slotText.setText(null);
		// This hint uses getTimeZoneCodeToDisplayHint, while onCreate's hint uses
		// getTimeZoneCodeToDisplay.
		slotText.setHint(StringsModel.getValue(StringsModel.hint_select_timeslot) + UservaluesModel.getLoginUserValues().getTimeZoneCodeToDisplayHint());
		selected_time = "";
		mAvailabletimes.clear();
		timezoneTimeslotTxt.setVisibility(View.GONE);
	}

	/**
	 * After storing the slot, it asks for the slot shown in both time zones.
	 */
	void timeSelected(int p){
		if(mAvailabletimes.size() > p){
			selected_time = mAvailabletimes.get(p);
			slotText.setText(selected_time);
			getDisplayBothTimezones();
		}
	}

	//Getting Display Both Timezones
	private void getDisplayBothTimezones(){
		// A null or empty slot hides the time zone line without a request.
		if(selected_time == null || (selected_time != null && selected_time.length() == 0)){
			timezoneTimeslotTxt.setVisibility(View.GONE);
			return;
		}

		// The request runs only when the app settings allow both time zones. The line appears only
		// if the asynchronous result is not empty.
		if(UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().isDisplayUserAndEventTimezones){
			LoginMethods.callGetDisplayDateTime(context, selected_date, selected_time, displayTime -> {
				if(displayTime != null && displayTime.length() > 0){
					timezoneTimeslotTxt.setText(displayTime);
					timezoneTimeslotTxt.setVisibility(View.VISIBLE);
				}else{
					timezoneTimeslotTxt.setVisibility(View.GONE);
				}
			});
		}else {
			timezoneTimeslotTxt.setVisibility(View.GONE);
		}
	}

	/**
	 * Joins every invitation's participant id with commas, so ids a, b, c become "a,b,c". With no
	 * invitation list, an empty string is sent.
	 */
	void getMeetingDates(){
		String pIds = "";
		if(meetingBO.getInvitationsList() != null){
			for(int i = 0; i < meetingBO.getInvitationsList().size(); i++){
				if(i != meetingBO.getInvitationsList().size()-1)
					pIds = pIds + meetingBO.getInvitationsList().get(i).getParticipantId() + ",";
				else
					pIds = pIds + meetingBO.getInvitationsList().get(i).getParticipantId();
			}
		}

		MeetingMethods.GetMeetingDates(context, pIds, meetingBO.getOrganizerId(), ((ViewGroup)findViewById(R.id.root)), new AsyncDoneVarArgListner() {

			@Override
			public void onCompleted(ArrayList<String>... result) {
				// result[0] holds the display labels and result[1] the values. With fewer than two
				// lists nothing is added, and the no-dates alert is shown.
				if(result.length > 1){
					mAvailDisplydates.addAll(result[0]);
					mAvailabledates.addAll(result[1]);
				}

				if(mAvailabledates.size() > 0){
					dateWPicker.setVisibility(View.VISIBLE);
					dateWPicker.setData(mAvailDisplydates);
					// Auto-selects the first date, which also resets the slot state.
					dateSelected(0);
				}else{
					Utils.showAlertDialog(context,StringsModel.getValue(StringsModel.alert_no_meeting_dates_avail));
					dateWPicker.setVisibility(View.GONE);
					selected_date = null;
				}
			}

			@Override
			public void onError(String error) {
				Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.error_in_retrieving));
			}
		});
	}


	/**
	 * The builder holds only query parameters, so its string is the query part appended to the
	 * endpoint path. The slot list is emptied before the request so the callback fills it from
	 * scratch.
	 */
	void callReschedule_GetAvailableSlots() {
		Utils.showProgessBar((Activity)context, true, ((ViewGroup)findViewById(R.id.root)));
		try{
			mAvailabletimes.clear();
			Uri.Builder data = new Uri.Builder();
			data.appendQueryParameter("organizerId", organizerId);
			data.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
			data.appendQueryParameter("meetingDate", selected_date);

			// In a group meeting opened by someone other than the organizer, the current user is
			// sent as the participant. Otherwise the first invitee is sent, under the key
			// "participantIds" for meeting type 1.
			if(meetingBO.isIsgroupmeeting() && !organizerId.equalsIgnoreCase(UservaluesModel.getLoginUserValues().getUserId()))
				data.appendQueryParameter("participantId", UservaluesModel.getLoginUserValues().getUserId());
			else
				data.appendQueryParameter(meetingBO.getMeetingType() == 1 ? "participantIds" : "participantId", participantId);

			RESTServiceCall.callGETMethod(context,
					(meetingBO.getMeetingType() == 1 ? "Meeting/Mobile_GetAvailableSlotsForSpecialMeetings" : "Meeting/Reschedule_GetAvailableSlots")
							+ data.toString(), null, new AsyncJsonDoneListener() {

						@Override
						public void resultJson(String errormsg, JSONObject result) {
							// An error message is shown, yet the code still runs on: the list
							// stays empty, so the no-slots alert follows.
							if (errormsg != null && errormsg.trim().length() > 0)
								Utils.showAlertDialog(context, errormsg);
							else if(result != null && result.optJSONObject("ResultData") != null && result.optJSONObject("ResultData").optJSONArray("Data") != null){
								JSONArray data = result.optJSONObject("ResultData").optJSONArray("Data");
								for(int i = 0; i < data.length(); i++){
									mAvailabletimes.add(data.optString(i));
								}
							}

							Utils.showProgessBar((Activity)context, false, ((ViewGroup)findViewById(R.id.root)));

							// When slots arrive, the first one is selected automatically, which
							// also triggers the time zone lookup.
							if(mAvailabletimes.size() > 0){
								timeWPicker.setData(mAvailabletimes);
								timeWPicker.setVisibility(View.VISIBLE);
								timeSelected(0);
							}else{
								Utils.showAlertDialog(context,StringsModel.getValue(StringsModel.alert_no_timeslots_avail));
								selected_time = null;
								timeWPicker.setVisibility(View.GONE);
								isTimePickVisible = false;
							}
						}
					});

		}catch(Exception e){
			Utils.showProgessBar((Activity)context, false, ((ViewGroup)findViewById(R.id.root)));
		}
	}

	/**
	 * Sends the constructor's slot as slotTime together with the chosen duration and start hour.
	 * startTime is an empty string when no start hour was picked.
	 */
	void callReschedule_GetCustomTimeSlots() {
		Utils.showProgessBar((Activity)context, true, ((ViewGroup)findViewById(R.id.root)));
		try{
			mAvailabletimes.clear();
			Uri.Builder data = new Uri.Builder();
			data.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
			data.appendQueryParameter("organizerId", organizerId);
			data.appendQueryParameter("meetingDate", selected_date);
			data.appendQueryParameter("slotTime", mTimeSlot);
			data.appendQueryParameter("duration", selected_duration);
			data.appendQueryParameter("startTime", selected_StHours);
			// Unlike the standard slot request, any group meeting sends the current user's id,
			// whether or not that user is the organizer.
			if(meetingBO.isIsgroupmeeting())
				data.appendQueryParameter("participantId", UservaluesModel.getLoginUserValues().getUserId());
			else
				data.appendQueryParameter("participantId", participantId);

			RESTServiceCall.callGETMethod(context,
					("Meeting/Reschedule_GetCustomTimeSlots") + data.toString(), null, new AsyncJsonDoneListener() {

						@Override
						public void resultJson(String errormsg, JSONObject result) {
							if (errormsg != null && errormsg.trim().length() > 0)
								Utils.showAlertDialog(context, errormsg);
							else if(result != null && result.optJSONObject("ResultData") != null && result.optJSONObject("ResultData").optJSONArray("Data") != null){
								JSONArray data = result.optJSONObject("ResultData").optJSONArray("Data");
								if(data != null && data.length() > 0){
									for(int i = 0; i < data.length(); i++){
										mAvailabletimes.add(data.optString(i));
									}
								}
							}

							Utils.showProgessBar((Activity)context, false, ((ViewGroup)findViewById(R.id.root)));

							if(mAvailabletimes.size() > 0){
								timeWPicker.setData(mAvailabletimes);
								timeWPicker.setVisibility(View.VISIBLE);
								timeSelected(0);
							}else{
								Utils.showAlertDialog(context,StringsModel.getValue(StringsModel.alert_no_timeslots_avail));
								selected_time = null;
								timeWPicker.setVisibility(View.GONE);
								isTimePickVisible = false;
							}
						}
					});

		}catch(Exception e){
			Utils.showProgessBar((Activity)context, false, ((ViewGroup)findViewById(R.id.root)));
		}
	}

	/**
	 * Sends the chosen date and slot to the server. The callback reports them, the comment and the
	 * first returned id as an integer, or -2 when none came back, and then dismisses the dialog.
	 */
	void getMeetingType(){
		try{
			MeetingMethods.callGetMeetingType(context, selected_date, selected_time, "Response", meetingBO.getOrganizerId(), meetingBO.getParticipantIds(), new AsyncDoneListListner() {

				@Override
				public void onError(String error) {
					Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.error_in_retrieving));
				}

				@Override
				public void onCompleted(ArrayList<String> result, ArrayList<String> result2) {
					try{
						mAvailableIds.addAll(result);
						mAvailabletypes.addAll(result2);

						mDate = selected_date;
						mTimeSlot = selected_time;

						// Integer.valueOf throws on a non-numeric id. The inner catch then shows a
						// toast, and the dialog stays open.
						if (listener != null)
							listener.onSelected(mDate, mTimeSlot, mAvailableIds.size() > 0 ? Integer.valueOf(mAvailableIds.get(0)) : -2,
									commentEdit.getText().toString().trim());
						dismiss();

					}catch(Exception e){
						Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.error_in_retrieving));
					}
				}
			});
		}catch(Exception e){
			Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.error_in_retrieving));
		}
	}

	/**
	 * Expects ResultData.Data to be an object whose Table array holds objects with a Value field.
	 * For example, Table [{"Value":"30"},{"Value":"60"}] yields the durations "30" and "60".
	 */
	void getConferenceCustomMeetingDurations(){
		Utils.showProgessBar((Activity)context, true, ((ViewGroup)findViewById(R.id.root)));
		mAvailableDurations.clear();
		RESTServiceCall.callGETMethod(context, "Meeting/GetConferenceCustomMeetingDurations?conferenceId="
				+ UservaluesModel.getLoginUserValues().getFkConferenceId(), null, new AsyncJsonDoneListener() {

			@Override
			public void resultJson(String errormsg, JSONObject result) {
				if (errormsg != null && errormsg.trim().length() > 0)
					Utils.showAlertDialog(context, errormsg);
				else if(result != null && result.optJSONObject("ResultData") != null
						&& result.optJSONObject("ResultData").optJSONObject("Data") != null){
					JSONArray data = result.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Table");
					if(data != null){
						for(int i = 0; i < data.length(); i++){
							mAvailableDurations.add(data.optJSONObject(i).optString("Value"));
						}
					}
				}

				Utils.showProgessBar((Activity)context, false, ((ViewGroup)findViewById(R.id.root)));
				// Selecting the first duration also clears any slot already chosen.
				if(mAvailableDurations.size() > 0){
					durationPicker.setVisibility(View.VISIBLE);
					durationPicker.setData(mAvailableDurations);
					durationSelected(0);
				}else{
					Utils.showAlertDialog(context,StringsModel.getValue(StringsModel.alert_no_durations_avail));
					durationPicker.setVisibility(View.GONE);
					selected_duration = "";
					isDurationPickVisible = false;
				}
			}
		});
	}

	/**
	 * Both lists are cleared before the request. In the callback, result fills the values and
	 * result2 the display names. onError does nothing, so a failed request leaves the wheel
	 * hidden.
	 */
	void callMeetingStHours(){
		mStartHoursValues.clear();
		mStartHoursNames.clear();
		MeetingMethods.GetMeetingHourStarts(context, ((ViewGroup)findViewById(R.id.root)), new AsyncDoneListListner() {

			@Override
			public void onError(String error) {
			}

			@Override
			public void onCompleted(ArrayList<String> result, ArrayList<String> result2) {
				mStartHoursNames.addAll(result2);
				mStartHoursValues.addAll(result);
				if(mStartHoursValues.size() > 0){
					stHoursPicker.setVisibility(View.VISIBLE);
					stHoursPicker.setData(mStartHoursNames);
					// Selecting the first start hour clears the slot choice, because the custom
					// slots depend on the start hour.
					stHoursSelected(0);
				}else{
					Utils.showAlertDialog(context,StringsModel.getValue(StringsModel.alert_no_sthours_avail));
					stHoursPicker.setVisibility(View.GONE);
					selected_StHours = "";
					isStHoursPickVisible = false;
				}
			}
		});
	}
}
