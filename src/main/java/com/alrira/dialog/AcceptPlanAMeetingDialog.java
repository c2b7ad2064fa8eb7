/*
 * Lets an invited user accept a meeting by choosing a date, a time slot and a location, then sends
 * the acceptance to the server. Opening the dialog fetches the available dates and selects the
 * first one. Each choice clears everything that depends on it: a new date clears time and
 * location, and a new time clears location. The time and location fields then fetch their options
 * again on the next tap. The chosen values live in the selected_* strings and in parallel lists
 * that share indexes, and confirm reads them back. The fields must be filled in order: the time
 * tap needs a date, and the location tap needs both a date and a time.
 */
package com.alrira.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.aigestudio.wheelpicker.WheelPicker;
import com.alrira.CustomFont;
import com.alrira.MeetingAvailabillityDialog;
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.bo.MeetingBO;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.LoginMethods;
import com.alrira.endpoints.MeetingMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.listener.AsyncDoneListListner;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.listener.AsyncDoneVarArgListner;
import com.alrira.listener.ReschedulListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.BuildType;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.BuildConfig;
import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class AcceptPlanAMeetingDialog extends AppCompatDialog {

	/**
	 * Activity used for alerts, network checks, system services, resources and every server call.
	 */
	private Activity context;
	private MeetingBO meetingBO;
	private Button cancel, confirm;
	/**
	 * selected_date and selected_time hold the raw values sent to the server. selected_location
	 * holds a location id, not its display name. selected_duration comes from the meeting and
	 * selected_StHours is sent as the startTime parameter.
	 */
	private String selected_date, selected_time, selected_duration = "", selected_StHours = "", selected_location = "";

	private WheelPicker dateWPicker, timeWPicker, locPicker;
	private EditText dateText, slotText, locText, commentEdit, suggestLocation;
	private TextView timezoneTimeslotTxt;

	/**
	 * mAvailabledates (raw) and mAvailDisplydates (shown on the wheel) are parallel, so one wheel
	 * index picks from both.
	 */
	private ArrayList<String> mAvailabledates = new ArrayList<>();
	private ArrayList<String> mAvailDisplydates = new ArrayList<>();
	private ArrayList<String> mAvailabletimes = new ArrayList<>();
	/**
	 * mAvailableIds, mAvailabletypes and mAvailabletypeDisplayNames are parallel by index and are
	 * always cleared and refilled together.
	 */
	private ArrayList<String> mAvailabletypes = new ArrayList<>();
	private ArrayList<String> mAvailabletypeDisplayNames = new ArrayList<>();
	private ArrayList<String > mAvailableIds = new ArrayList<>();

	/**
	 * Flags that mirror each wheel's visibility so that a tap on a field toggles its wheel.
	 * isSuggestLocation records whether the free-text location is required.
	 */
	private boolean isDatePickVisible = false, isTimePickVisible = false, isLocPickVisible = false, isSuggestLocation = false;
	/**
	 * participantId stays null when the meeting has no invitations; otherwise it is the first
	 * invitation's participant.
	 */
	private String participantId, organizerId;
	private ReschedulListener listener;

	public AcceptPlanAMeetingDialog(final Activity context, MeetingBO meetingBO, ReschedulListener listener) {
		super(context);
		this.context = context;
		this.meetingBO = meetingBO;
		// Stored as text because it is only ever sent as a query parameter.
		this.selected_duration = meetingBO.getDuration()+"";
		this.listener = listener;

		if (meetingBO.getInvitationsList().size() > 0) {
			participantId = meetingBO.getInvitationsList().get(0).getParticipantId();
		}
		organizerId = meetingBO.getOrganizerId();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The title feature must be requested before the content view is set, so this runs first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		try {
			setContentView(R.layout.dialog_accept_plan_a_meeting);
			// Stretches the dialog to fill the whole screen.
			getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

			((TextView) findViewById(R.id.jujamatitle)).setText(StringsModel.getValue(StringsModel.acpt_meeting));
			TextView availText = findViewById(R.id.availText);
			availText.setVisibility(View.VISIBLE);
			availText.setText(StringsModel.getValue(StringsModel.update_my_avail_settings));
			availText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Opens the availability settings in its "ACCEPT" mode; this dialog's own
					// state is left unchanged.
					new MeetingAvailabillityDialog(context, "ACCEPT", null, false, null).show();
				}
			});

			TextView select = findViewById(R.id.select);
			select.setTypeface(StaticData.typeface_bold);
			select.setText(StringsModel.getValue(StringsModel.select_date_time_meeting));

			timezoneTimeslotTxt = (TextView) findViewById(R.id.timezone_timeslot_txt);
			timezoneTimeslotTxt.setTypeface(StaticData.typeface_italic);
			timezoneTimeslotTxt.setVisibility(View.GONE);

			suggestLocation = (EditText) findViewById(R.id.suggestLocationEdit);
			suggestLocation.setHint(StringsModel.getValue(StringsModel.hint_suggest_loc));
			suggestLocation.setImeOptions(EditorInfo.IME_ACTION_NEXT);
			suggestLocation.setSingleLine(true);
			suggestLocation.setTypeface(StaticData.typeface_regular);

			dateText = (EditText) findViewById(R.id.selectdate);
			slotText = (EditText) findViewById(R.id.selecttime);
			locText = (EditText) findViewById(R.id.locationText);
			commentEdit = (EditText) findViewById(R.id.commentEdit);
			commentEdit.setVisibility(View.VISIBLE);
			commentEdit.setHint(StringsModel.getValue(StringsModel.comments_optional));

			dateText.setHint(StringsModel.getValue(StringsModel.meeting_date));
			// The hint ends with the user's timezone code, so the slots read as times in that
			// zone.
			slotText.setHint(StringsModel.getValue(StringsModel.hint_select_timeslot) + UservaluesModel.getLoginUserValues().getTimeZoneCodeToDisplay());

			dateWPicker = (WheelPicker) findViewById(R.id.p1);
			timeWPicker = (WheelPicker) findViewById(R.id.time_w_picker);
			locPicker = (WheelPicker) findViewById(R.id.locationWheel);

			// Returning false lets the EditText still take focus and show the keyboard after the
			// date and time wheels are closed.
			commentEdit.setOnTouchListener((view, motionEvent) -> {
				if (view.getId() == R.id.commentEdit) {
					closeAllPickers();
				}
				return false;
			});

			// The date wheel toggles only once dates have loaded, and the other two wheels are
			// always closed.
			dateText.setOnClickListener(view -> {
				if (mAvailabledates.size() > 0) {
					if (isDatePickVisible)
						dateWPicker.setVisibility(View.GONE);
					else
						dateWPicker.setVisibility(View.VISIBLE);
					isDatePickVisible = !isDatePickVisible;
					timeWPicker.setVisibility(View.GONE);
					isTimePickVisible = false;
					locPicker.setVisibility(View.GONE);
					isLocPickVisible = false;
				}
			});

			// Slots are fetched only when the list is empty, which is the case after every date
			// change. The custom-slot endpoint is used when the user's allow-custom-duration
			// setting is "true" and the meeting type is not 1.
			slotText.setOnClickListener(v -> {
				if (selected_date != null && selected_date.length() > 0) {
					if (isTimePickVisible) {
						timeWPicker.setVisibility(View.GONE);
					} else {
						if (mAvailabletimes.size() == 0) {
							if (NetworkCheck.CheckNetwork(context)) {
								if (UservaluesModel.getLoginUserValues().getAllowCustomDuration().trim().equalsIgnoreCase("true")
										&& meetingBO.getMeetingType() != 1) {
									callReschedule_GetCustomTimeSlots();
								} else {
									callReschedule_GetAvailableSlots();
								}
							} else
								Utils.showNetworkOfFAlert(context);
						} else {
							timeWPicker.setData(mAvailabletimes);
							timeWPicker.setVisibility(View.VISIBLE);
						}
					}
					// The flag flips at once, even while a fetch is still running; the fetch
					// callback shows the wheel itself.
					isTimePickVisible = !isTimePickVisible;
					dateWPicker.setVisibility(View.GONE);
					isDatePickVisible = false;
					locPicker.setVisibility(View.GONE);
					isLocPickVisible = false;
				} else {
					Utils.showAlertDialog(context, StringsModel.getValue(StringsModel.alert_select_date));
				}

			});

			// Both keyboards are hidden first so the location wheel is not covered by the
			// keyboard.
			locText.setOnClickListener(v -> {

				InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(commentEdit.getWindowToken(), 0);
				imm.hideSoftInputFromWindow(suggestLocation.getWindowToken(), 0);

				if (selected_date == null || selected_date.length() == 0) {
					Utils.showAlertDialog(context, StringsModel.getValue(StringsModel.alert_select_date));
				} else if (selected_time == null || selected_time.length() == 0) {
					Utils.showAlertDialog(context, StringsModel.getValue(StringsModel.hint_select_timeslot));
				} else {

					if (isLocPickVisible)
						locPicker.setVisibility(View.GONE);
					else {
						// An empty list means the date or time changed since the last fetch,
						// because the location reset clears it. The booths therefore have to be
						// fetched again.
						if (mAvailabletypeDisplayNames.size() == 0) {
							if (NetworkCheck.CheckNetwork(context)) {
								getAvailableBooths();
							} else
								Utils.showNetworkOfFAlert(context);
						} else {
								// The cached options are reused, but the single suggested-location
								// case still skips the wheel.
								checkAndAssignLocation();
						}
					}
					isLocPickVisible = !isLocPickVisible;
					dateWPicker.setVisibility(View.GONE);
					timeWPicker.setVisibility(View.GONE);
					isDatePickVisible = false;
					isTimePickVisible = false;
				}

			});

			// All three wheels get the same look before their data is set.
			setWheelSpinnerProperties(dateWPicker);
			setWheelSpinnerProperties(timeWPicker);
			setWheelSpinnerProperties(locPicker);

			dateWPickerListner();
			timeWPickerListner();
			locWPickerListner();

			suggestLocation.setOnTouchListener((view, motionEvent) -> {
				if (view.getId() == R.id.suggestLocationEdit) {
					closeAllPickers();
				}
				return false;
			});

			findViewById(R.id.closeView).setOnClickListener(view -> dismiss());

			// Dates load as soon as the dialog opens. Without a network connection they never
			// load, and the date tap stays inert.
			if (NetworkCheck.CheckNetwork(context))
				getMeetingDates();
			else
				Utils.showNetworkOfFAlert(context);

			confirm = (Button) findViewById(R.id.add);
			confirm.setText(StringsModel.getValue(StringsModel.accept));
			confirm.setTypeface(StaticData.typeface_bold);
			confirm.setOnClickListener(view -> {
				// Only false when the suggested-location option is chosen and its text field is
				// blank.
				boolean validate_suggestLoc = true;
				if (isSuggestLocation && suggestLocation.getText().toString().trim().length() > 0) {
					validate_suggestLoc = true;
				} else if (isSuggestLocation) {
					validate_suggestLoc = false;
				}

				// Date, time and location id are required, and so is the suggestion text when
				// needed; the comment is optional.
				if (selected_date == null || selected_date.trim().length() <= 0 || selected_time == null || selected_time.trim().length() <= 0 || !validate_suggestLoc || selected_location == null || selected_location.trim().length() <= 0) {
					Utils.showAlertDialog(context, StringsModel.getValue(StringsModel.alert_fill_all_req_fileds));
				} else {
					if (NetworkCheck.CheckNetwork(context)) {
						// The suggestion text is sent only while its field is visible, so a stale
						// hidden entry is replaced by an empty string.
						if (suggestLocation.getVisibility() == View.VISIBLE) {
							acceptPlanAMeeting(suggestLocation.getText().toString().trim());
						} else {
							acceptPlanAMeeting("");
						}
					} else {
						Utils.showNetworkOfFAlert(context);
					}
				}
			});

			cancel = (Button) findViewById(R.id.cancel);
			cancel.setText(StringsModel.getStrings().optString(StringsModel.cancel_btn));
			cancel.setOnClickListener(view -> dismiss());

			// Runs after every view is set up so that the font override reaches all of them.
			new CustomFont().overrideFonts(findViewById(android.R.id.content));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sends the invitation id, the chosen values, the suggestion text and the trimmed comment.
	 * Success means the lowercased result contains "success". The listener then gets nulls, 0 and
	 * "" as a plain signal, and the dialog closes; on any other result it stays open.
	 */
	private void acceptPlanAMeeting(String suggestLocation) {
		MeetingMethods.callAcceptInvitationPlanAMeeting(context,  meetingBO.getInvitationId(),
				selected_date, selected_time, selected_location, suggestLocation, commentEdit.getText().toString().trim(),
				(ViewGroup) findViewById(R.id.root), new AsyncDoneListener() {
			@Override
			public void onComplete(String result) {
				if (result.toLowerCase().contains("success")) {
					if (listener != null)
						listener.onSelected(null, null, 0, "");
					dismiss();
				}
			}
		});
	}

    // Enable hiding the keyboard when touching outside of an EditText field
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {

		// Focus is read before dispatching, because the touch itself may move focus.
		View view = getCurrentFocus();
		boolean ret = super.dispatchTouchEvent(event);

		if (view instanceof EditText) {
			// Hide the keyboard when tapping outside an EditText view
			View w = getCurrentFocus();
			int[] scrcoords = new int[2];
			w.getLocationOnScreen(scrcoords);
			// Turns the raw screen point into the view's parent coordinates. Example: the view's
			// screen x is 100, its left is 20 and rawX is 50. That gives x = 50 + 20 - 100 = -30,
			// which is less than 20, so the tap is outside the view.
			float x = event.getRawX() + w.getLeft() - scrcoords[0];
			float y = event.getRawY() + w.getTop() - scrcoords[1];

			// The keyboard is hidden only when the finger lifts outside the focused field, so
			// drags and taps inside it keep the keyboard.
			if (event.getAction() == MotionEvent.ACTION_UP && (x < w.getLeft() || x >= w.getRight() || y < w.getTop() || y > w.getBottom())) {
				InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				if (getWindow().getCurrentFocus() != null) {
					imm.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				}
			}
		}
		return ret;
	}

	/**
	 * Non-cyclic curved wheels, with a centered indicator and gray item text.
	 */
	private void setWheelSpinnerProperties(WheelPicker wheelPicker) {
		wheelPicker.setCurtain(true);
		wheelPicker.setCyclic(false);
		wheelPicker.setAtmospheric(true);

		wheelPicker.setCurved(true);
		wheelPicker.setIndicator(true);

		wheelPicker.setItemTextColor(Color.GRAY);

		wheelPicker.setCurtainColor(Color.TRANSPARENT);
		wheelPicker.setIndicatorColor(Color.BLACK);

		// Items are centered on the wheel.
		wheelPicker.setItemAlign(WheelPicker.ALIGN_CENTER);

		// Text size comes from a dimension resource. Spacing is 25dp converted to pixels for this
		// device.
		wheelPicker.setItemTextSize(context.getResources().getDimensionPixelOffset(R.dimen.text_size));
		wheelPicker.setTypeface(StaticData.typeface_regular);

		wheelPicker.setItemSpace((int) Utils.convertDpToPixel(25, context));
	}

	private void dateWPickerListner() {
		dateWPicker.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
			@Override
			public void onWheelScrolled(int i) {

			}

			@Override
			public void onWheelSelected(int i) {
				// The time wheel returns to its first position before dateSelected clears the old
				// slots.
				timeWPicker.setSelectedItemPosition(0);
				dateSelected(i);
			}

			@Override
			public void onWheelScrollStateChanged(int i) {

			}
		});
	}

	private void timeWPickerListner() {
		timeWPicker.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
			@Override
			public void onWheelScrolled(int i) {

			}

			@Override
			public void onWheelSelected(int i) {
				timeSelected(i);
			}

			@Override
			public void onWheelScrollStateChanged(int i) {

			}
		});
	}

	private void locWPickerListner() {
		locPicker.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
			@Override
			public void onWheelScrolled(int i) {

			}

			@Override
			public void onWheelSelected(int i) {
				locSelected(i);
			}

			@Override
			public void onWheelScrollStateChanged(int i) {

			}
		});
	}

	/**
	 * Only the date and time wheels are closed; the location wheel keeps its state.
	 */
	void closeAllPickers() {
		dateWPicker.setVisibility(View.GONE);
		timeWPicker.setVisibility(View.GONE);
		isDatePickVisible = false;
		isTimePickVisible = false;
	}

	/**
	 * The raw date is kept for the server and the display date is shown; the index must be valid
	 * for both lists.
	 */
	void dateSelected(int dateSelectedIndex) {
		selected_date = mAvailabledates.get(dateSelectedIndex);
		dateText.setText(mAvailDisplydates.get(dateSelectedIndex));
		loadDefaultForTimeSlots();
	}

	/**
	 * Clears the time and then the location, so a time from an earlier date can never be submitted
	 * with the new date. Clearing mAvailabletimes forces a new fetch on the next tap.
	 */
	void loadDefaultForTimeSlots() {
		slotText.setText(null);
		slotText.setHint((StringsModel.getValue(StringsModel.hint_select_timeslot)) + UservaluesModel.getLoginUserValues().getTimeZoneCodeToDisplay());
		selected_time = "";
		mAvailabletimes.clear();

		timezoneTimeslotTxt.setVisibility(View.GONE);

		loadDefaultForLocation();
	}

	/**
	 * An empty selected_location makes confirm fail until a location is chosen again. The cleared
	 * lists force getAvailableBooths on the next location tap.
	 */
	void loadDefaultForLocation() {
		locText.setText(null);
		locText.setHint((StringsModel.getValue(StringsModel.hint_select_location)));
		selected_location = "";

		mAvailabletypes.clear();
		mAvailabletypeDisplayNames.clear();
		mAvailableIds.clear();

		suggestLocation.setVisibility(View.GONE);
		suggestLocation.setVisibility(View.GONE);
	}

	/**
	 * The bounds check ignores wheel indexes left over from a longer, earlier list. A new time
	 * resets the location, because booth availability depends on both date and time.
	 */
	void timeSelected(int timeSelectedIndex) {
		if (mAvailabletimes.size() > timeSelectedIndex) {
			selected_time = mAvailabletimes.get(timeSelectedIndex);
			slotText.setText(selected_time);
			loadDefaultForLocation();
			getDisplayBothTimezones();
		}
	}

	/**
	 * Shows the slot in a second timezone only when the app settings enable it. The text arrives
	 * through an asynchronous callback, and an empty answer hides the label.
	 */
	private void getDisplayBothTimezones() {
		if (selected_time == null || selected_time.length() == 0) {
			timezoneTimeslotTxt.setVisibility(View.GONE);
			return;
		}

		if (UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().isDisplayUserAndEventTimezones) {
			LoginMethods.callGetDisplayDateTime(context, selected_date, selected_time, new AsyncDoneListener() {
				@Override
				public void onComplete(String dateTime) {
					if (dateTime != null && dateTime.length() > 0) {
						timezoneTimeslotTxt.setText(dateTime);
						timezoneTimeslotTxt.setVisibility(View.VISIBLE);
					} else
						timezoneTimeslotTxt.setVisibility(View.GONE);
				}
			});
		} else
			timezoneTimeslotTxt.setVisibility(View.GONE);
	}

	/**
	 * The id decides the behavior: "SuggestedLocation" shows the free-text field and makes it
	 * required, and any other id hides it.
	 */
	void locSelected(int locSelectedIndex) {
		selected_location = (mAvailableIds.get(locSelectedIndex));
		locText.setText(mAvailabletypeDisplayNames.get(locSelectedIndex));
		if (selected_location.equals("SuggestedLocation")) {
			isSuggestLocation = true;
			suggestLocation.setVisibility(View.VISIBLE);
		} else {
			isSuggestLocation = false;
			suggestLocation.setVisibility(View.GONE);
		}
	}

	/**
	 * The callback is expected to pass the display dates first and the raw dates second, in the
	 * same order. The first date is picked automatically. If no dates arrive, an alert is shown
	 * and selected_date is nulled, which blocks the time and location taps.
	 */
	void getMeetingDates() {
		MeetingMethods.GetMeetingDates(context, meetingBO.getParticipantIds(), meetingBO.getOrganizerId(), (ViewGroup) findViewById(R.id.root), new AsyncDoneVarArgListner() {
			@Override
			public void onCompleted(ArrayList<String>... agruments) {
				if (agruments.length > 1) {
					mAvailDisplydates.addAll(agruments[0]);
					mAvailabledates.addAll(agruments[1]);
				}

				if (mAvailabledates.size() > 0) {
					dateWPicker.setVisibility(View.VISIBLE);
					dateWPicker.setData(mAvailDisplydates);
					dateSelected(0);
				} else {
					Utils.showAlertDialog(context, StringsModel.getValue(StringsModel.alert_no_meeting_dates_avail));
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
	 * Uri.Builder, given only query parameters, renders as "?organizerId=…&…". That string is
	 * appended to the path, giving for example
	 * "Meeting/Reschedule_GetAvailableSlots?organizerId=…".
	 */
	void callReschedule_GetAvailableSlots() {
		Utils.showProgessBar(context, true, (ViewGroup) findViewById(R.id.root));

		try {
			mAvailabletimes.clear();

			String httpUrl = "Meeting/";

			Uri.Builder builder = new Uri.Builder();
			builder.appendQueryParameter("organizerId", organizerId);
			builder.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
			builder.appendQueryParameter("meetingDate", selected_date);

			// For a one-to-one meeting, or when the logged-in user is the organizer, the first
			// invitee is sent, under "participantIds" for type 1. For a group meeting where the
			// user is not the organizer, the user's own id is sent instead.
			if (!meetingBO.isIsgroupmeeting() || organizerId.equalsIgnoreCase(UservaluesModel.getLoginUserValues().getUserId()))
				builder.appendQueryParameter(meetingBO.getMeetingType() == 1 ? "participantIds" : "participantId", participantId);
			else
				builder.appendQueryParameter("participantId", UservaluesModel.getLoginUserValues().getUserId());

			httpUrl += meetingBO.getMeetingType() == 1 ? "Mobile_GetAvailableSlotsForSpecialMeetings" : "Reschedule_GetAvailableSlots";
			httpUrl += builder.toString();

			RESTServiceCall.callGETMethod(context, httpUrl, null, new AsyncJsonDoneListener() {
				@Override
				public void resultJson(String error, JSONObject result) {
					// A non-blank error is shown and wins over any data. Otherwise each entry of
					// ResultData.Data is added as a slot string.
					if (error != null && error.trim().length() > 0) {
						Utils.showAlertDialog(context, error);
					} else if (result != null && result.optJSONObject("ResultData") != null && result.optJSONObject("ResultData").optJSONArray("Data") != null) {

						JSONArray timeSlots = result.optJSONObject("ResultData").optJSONArray("Data");
						for (int i = 0; i < timeSlots.length(); i++) {
							mAvailabletimes.add(timeSlots.optString(i));
						}
					}

					// The first slot is selected automatically, which sets selected_time and may
					// trigger the timezone lookup.
					Utils.showProgessBar(context, false, (ViewGroup) findViewById(R.id.root));

					if (mAvailabletimes.size() > 0) {
						timeWPicker.setData(mAvailabletimes);
						timeWPicker.setVisibility(View.VISIBLE);
						timeSelected(0);
					} else {
						Utils.showAlertDialog(context, StringsModel.getValue(StringsModel.alert_no_timeslots_avail));
						selected_time = null;
						timeWPicker.setVisibility(View.GONE);
					}
				}
			});
		} catch (Exception e) {
			// If building the request throws, the spinner is hidden so the dialog does not stay
			// blocked.
			Utils.showProgessBar(context, false, (ViewGroup) findViewById(R.id.root));
		}
	}

	/**
	 * Same result handling as the standard slots, but the request also carries the meeting's
	 * duration, an empty slotTime and startTime from selected_StHours. For a group meeting the
	 * logged-in user is sent as the participant.
	 */
	void callReschedule_GetCustomTimeSlots() {
		Utils.showProgessBar(context, true, (ViewGroup) findViewById(R.id.root));

		try {
			mAvailabletimes.clear();

			Uri.Builder builder = new Uri.Builder();
			builder.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
			builder.appendQueryParameter("organizerId", organizerId);
			builder.appendQueryParameter("meetingDate", selected_date);
			builder.appendQueryParameter("slotTime", "");
			builder.appendQueryParameter("duration", selected_duration);
			builder.appendQueryParameter("startTime", selected_StHours);
			if (meetingBO.isIsgroupmeeting())
				builder.appendQueryParameter("participantId", UservaluesModel.getLoginUserValues().getUserId());
			else
				builder.appendQueryParameter("participantId", participantId);

			RESTServiceCall.callGETMethod(context, "Meeting/Reschedule_GetCustomTimeSlots" + builder.toString(), null, new AsyncJsonDoneListener() {
				@Override
				public void resultJson(String error, JSONObject result) {

					if (error != null && error.trim().length() > 0) {
						Utils.showAlertDialog(context, error);
					} else if (result != null && result.optJSONObject("ResultData") != null && result.optJSONObject("ResultData").optJSONArray("Data") != null) {
						JSONArray timeSlots = result.optJSONObject("ResultData").optJSONArray("Data");
						// Skips the loop for an empty array, so an empty result falls through to
						// the no-slots alert.
						if (timeSlots != null && timeSlots.length() > 0)
							for (int i = 0; i < timeSlots.length(); i++) {
								mAvailabletimes.add(timeSlots.optString(i));
							}
					}

					Utils.showProgessBar(context, false, (ViewGroup) findViewById(R.id.root));

					if (mAvailabletimes.size() > 0) {
						timeWPicker.setData(mAvailabletimes);
						timeWPicker.setVisibility(View.VISIBLE);
						timeSelected(0);
					} else {
						Utils.showAlertDialog(context, StringsModel.getValue(StringsModel.alert_no_timeslots_avail));
						selected_time = null;
						timeWPicker.setVisibility(View.GONE);
					}
				}
			});
		} catch (Exception e) {
			Utils.showProgessBar(context, false, (ViewGroup) findViewById(R.id.root));
		}

	}

	/**
	 * Clears the three parallel lists before the request so that an error leaves no stale options.
	 * The callback gives ids and types in matching order.
	 */
	void getAvailableBooths() {
		try {

			mAvailabletypes.clear();
			mAvailabletypeDisplayNames.clear();
			mAvailableIds.clear();

			MeetingMethods.callGetAvailableBooths(context, selected_date, selected_time, meetingBO.getOrganizerId(), meetingBO.getParticipantIds(), new AsyncDoneListListner() {

				@Override
				public void onCompleted(ArrayList<String> availableid, ArrayList<String> availabletypes) {
					Utils.showProgessBar(context, false, (ViewGroup) findViewById(R.id.root));
					mAvailableIds.addAll(availableid);
					mAvailabletypes.addAll(availabletypes);

					// The types "Suggest Location" and "Assign me a location", matched ignoring
					// case, are shown with localized labels; every other type is shown as
					// received.
					for (String type: availabletypes) {
						if (type.equalsIgnoreCase("Suggest Location")) {
							mAvailabletypeDisplayNames.add(StringsModel.getStrings().optString(StringsModel.suggest_location));
						} else if (type.equalsIgnoreCase("Assign me a location")) {
							mAvailabletypeDisplayNames.add(StringsModel.getStrings().optString(StringsModel.assign_location));
						} else {
							mAvailabletypeDisplayNames.add(type);
						}
					}

					// With no types, an alert is shown and the wheel is hidden. Otherwise the
					// first entry is selected and the suggested-location shortcut is checked.
					if (mAvailabletypes.size() == 0) {
						Utils.showAlertDialog(context, StringsModel.getStrings().optString(StringsModel.alert_no_meetingtypes_avail));
						locPicker.setVisibility(View.GONE);
						isLocPickVisible = false;
					} else {
						isSuggestLocation = false;
						locSelected(0);
						checkAndAssignLocation();
					}
				}

				@Override
				public void onError(String error) {
					Utils.showProgessBar(context, false, (ViewGroup) findViewById(R.id.root));
				}
			});
		} catch (Exception e) {
			Utils.showProgessBar(context, false, (ViewGroup) findViewById(R.id.root));
		}
	}

	/**
	 * When the only option is "SuggestedLocation", the wheel is skipped and the text field is
	 * shown directly. Otherwise the wheel shows the display names, whose indexes match the ids.
	 */
	private void checkAndAssignLocation() {
		if (mAvailabletypes.size() == 1 && mAvailableIds.get(0).equals("SuggestedLocation")) {
			isSuggestLocation = true;
			selected_location = (mAvailableIds.get(0));
			locPicker.setVisibility(View.GONE);
			isLocPickVisible = false;
			suggestLocation.setVisibility(View.VISIBLE);
		} else {
			locPicker.setVisibility(View.VISIBLE);
			locPicker.setData(mAvailabletypeDisplayNames);

			// In CCGKO builds the suggested location is preselected. Both the stored state and the
			// wheel position move to its index.
			if (BuildConfig.BUILDTYPE == BuildType.CCGKO && mAvailableIds.contains("SuggestedLocation")) {
				locSelected(mAvailableIds.indexOf("SuggestedLocation"));
				locPicker.setSelectedItemPosition(mAvailableIds.indexOf("SuggestedLocation"));
			}
		}
	}
}
