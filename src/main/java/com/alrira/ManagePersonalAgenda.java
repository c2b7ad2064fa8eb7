/*
 * Lets the user add a new personal agenda entry or edit an existing one, picking a conference
 * date, a start and an end time, and entering a subject, location and description. A non-null
 * static mySchedulesBo switches the screen to edit mode. onCreate reads that entry into the
 * fields, loads the conference dates from the server into two parallel lists shown on a wheel, and
 * wires three toggling pickers that show one at a time. The time pickers snap to five-minute steps
 * and keep their choices in shared fields (minutes since midnight and "hh:mm AM" strings), so an
 * end at or before the start is cleared. Submit checks the fields in a fixed order and sends an
 * INSERT or UPDATE call, and the screen then finishes with RESULT_OK.
 */
package com.alrira;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import com.aigestudio.wheelpicker.WheelPicker;
import com.alrira.bo.AgendaMySchedules_BO;
import com.alrira.endpoints.AgendaMethods;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements OnTouchListener so that touching a text field hides any open date or time picker.
 */
public class ManagePersonalAgenda extends BaseActivityForNoMenu implements View.OnTouchListener {
    private TextView availabledates;
    /**
     * Server "Date" values, kept index-aligned with mDisplydates. After loading, index 0 is an
     * empty placeholder, so a wheel position maps straight to an index here.
     */
    private ArrayList<String> mAvailabledates = new ArrayList<>();
    /**
     * Human-readable labels from the server's "DisplayDate". Index 0 becomes the localized "select
     * date" text, matching the empty entry in mAvailabledates.
     */
    private ArrayList<String> mDisplydates = new ArrayList<>();

    private WheelPicker wheelPicker;
    private EditText startTime, endTime, location_edit, subject_edit, description_edit;
    private TimePicker StimePicker, EtimePicker;

    private Button cancelMeeting, submit;
    /**
     * The raw date value sent to the server and parsed by checkStartEndTimes. It is "" while the
     * wheel sits on the placeholder.
     */
    private String selected_date;
    /**
     * Starts true and is changed only by checkStartEndTimes. Submit refuses while it is false.
     */
    private boolean hoursCondition = true;
    /**
     * Toggle counters for the date wheel, start picker and end picker. Each is 0 when its picker
     * is closed, and a tap takes it to 1 (open) or back to 0 (close). Opening one resets the other
     * two.
     */
    int index = 0, stindex = 0, etindex = 0;
    /**
     * Minutes since midnight of the chosen start and end, so 02:15 PM is 855. An endInMins of 0 is
     * read as "no end chosen".
     */
    private int stInMins = 0, endInMins = 0;
    /**
     * Last "hh:mm AM/PM" text written to each field, parsed back when a picker reopens so it shows
     * the stored time.
     */
    private String selStTime, selEndTime;
    /**
     * Raised by DiffTime only while it moves the picker itself, so a callback caused by that move
     * does not snap the minute again.
     */
    private boolean mIgnoreEvent = false;
    /**
     * Minute granularity that DiffTime enforces on both time pickers.
     */
    private static final int TIME_PICKER_INTERVAL = 5;
    /**
     * Entry being edited. A non-null value gives the "UPDATE" action, the update button text and
     * the edit title, and prefills the fields. A null value means a new entry with meeting id "0".
     */
    public static AgendaMySchedules_BO mySchedulesBo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception in the setup steps below is caught here and the rest of the setup is
        // skipped, so a failure leaves later listeners unset.
        try {
            DeviceOreoSetting.changeOreoOrentation(ManagePersonalAgenda.this);

            setContentView(R.layout.manage_personal_agenda);
			 getWindow().setLayout(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT);

            findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });

            SendTrackDetails();

            setTitleForView();

            // Must run before every later step: it assigns the views and seeds selected_date,
            // selStTime and selEndTime, which the other steps read.
            initUI();

            // Runs after initUI because it parses the start and end strings that initUI filled and
            // writes into the text fields it looked up.
            if (null != mySchedulesBo)
                fnFromMySchdules();

            // Starts an asynchronous request. The wheel data and the restored date selection
            // arrive later in its callback.
            getAllConfDates();

            startAndEndTimeClickListeners();

            startAndEndTimePickerTimeChangeListners();

            setWheelSpinnerProperties();

            wheelPickerListner();

            availabledatesListener();

            CancelMeetingFns();

            InsertOrUpdateButton();

            submitDataToServer();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the keyboard on submit, validates, then sends the entry. The first failed check shows
     * its alert and nothing is sent.
     */
    private void submitDataToServer() {
        submit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(description_edit.getWindowToken(), 0);
                // Checks run in this order: date (empty, the placeholder "", or either hint text),
                // start time, end time, the hoursCondition result, then subject. Location and
                // description may be empty.
                if (ManagePersonalAgenda.this.selected_date == null
                        || ManagePersonalAgenda.this.selected_date
                        .trim().length() == 0
                        || ManagePersonalAgenda.this.selected_date
                        .equalsIgnoreCase(StringsModel
                                .getStrings().optString(
                                        StringsModel.hint_select_date))
                        || selected_date
                        .equalsIgnoreCase(StringsModel
                                .getStrings().optString(
                                        StringsModel.select_date)))
                    Utils.showAlertDialog(ManagePersonalAgenda.this, StringsModel
                            .getStrings().optString(
                                    StringsModel.alert_select_date));
                else if (ManagePersonalAgenda.this.startTime.getText()
                        .toString().trim().length() == 0)
                    Utils.showAlertDialog(ManagePersonalAgenda.this, StringsModel
                            .getStrings().optString(
                                    StringsModel.alert_select_start_time));
                else if (ManagePersonalAgenda.this.endTime.getText()
                        .toString().trim().length() == 0)
                    Utils.showAlertDialog(ManagePersonalAgenda.this, StringsModel
                            .getStrings().optString(
                                    StringsModel.alert_select_end_time));
                else if (!ManagePersonalAgenda.this.hoursCondition)
                    Utils.showAlertDialog(ManagePersonalAgenda.this, StringsModel
                            .getStrings()
                            .optString(
                                    StringsModel.alert_strt_time_must_lessthan_endtime));
                else if (ManagePersonalAgenda.this.subject_edit.getEditableText()
                        .toString().trim().length() == 0)
                    Utils.showAlertDialog(ManagePersonalAgenda.this, StringsModel
                            .getStrings().optString(
                                    StringsModel.alert_enter_subject));
                else {
                    try {
                        // The meeting id is "0" for a new entry, and the action is "UPDATE" or
                        // "INSERT" depending on mySchedulesBo. Times go as the text shown, such as
                        // "02:15 PM".
                        if (NetworkCheck.CheckNetwork(getApplicationContext()))
                            AgendaMethods.callManagePersonalAgenda(ManagePersonalAgenda.this,
                                    (null != mySchedulesBo) ? mySchedulesBo.getMeetingId() : "0",
                                    selected_date.toString(),
                                    ManagePersonalAgenda.this.startTime.getText()
                                            .toString().trim(), endTime
                                            .getText().toString().trim(),
                                    subject_edit.getText().toString().trim(),
                                    location_edit.getText().toString().trim(),
                                    description_edit.getText().toString().trim(),
                                    null != mySchedulesBo ? "UPDATE" : "INSERT", new AsyncDoneListener() {
                                        @Override
                                        public void onComplete(String result) {
                                            // Runs only when the call completes. It logs a
                                            // tracking event that depends on add or update, shows
                                            // the server's message, and closes with RESULT_OK.
                                            if (null == mySchedulesBo)
                                                new TrackDetails(ManagePersonalAgenda.this, "PersonalAgendaAdded");
                                            else
                                                new TrackDetails(ManagePersonalAgenda.this, "PersonalAgendaUpdated");

                                            Utils.showToast(ManagePersonalAgenda.this, result);
                                            setResult(Activity.RESULT_OK);
                                            finish();
                                        }
                                    });
                        else
                            Utils.showNetworkOfFAlert(ManagePersonalAgenda.this);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * The button text follows the same add/update mode as the call made in submitDataToServer.
     */
    private void InsertOrUpdateButton() {
        if (null != mySchedulesBo)
            submit.setText(StringsModel.getStrings().optString(StringsModel.update_btn));
        else
            submit.setText(StringsModel.getStrings().optString(
                    StringsModel.add_btn));
    }

    /**
     * The cancel button takes the same path as the back key, ending with RESULT_CANCELED.
     */
    private void CancelMeetingFns() {
        cancelMeeting.setText(StringsModel.getStrings().optString(
                StringsModel.cancel_btn));
        cancelMeeting.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Tapping the date label toggles the wheel. Opening it hides both time pickers and resets
     * their counters, so their next tap opens them.
     */
    private void availabledatesListener() {
        availabledates.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // index goes 0→1 on an opening tap and is set back to 0 on a closing tap. The
                // wheel is made visible first and hidden again on the closing branch.
                index++;
                wheelPicker.setVisibility(View.VISIBLE);
                if (index == 1) {
                    wheelPicker.setVisibility(View.VISIBLE);
                    StimePicker.setVisibility(View.GONE);
                    EtimePicker.setVisibility(View.GONE);
                    stindex = 0;
                    etindex = 0;
                } else {
                    index = 0;
                    wheelPicker.setVisibility(View.GONE);
                }

                // Puts the wheel back on the current date when it is in the list; otherwise falls
                // back to the first entry when the list has one.
                if (selected_date != null && selected_date.trim().length() != 0) {
                    if (mAvailabledates.contains(selected_date)) {
                        wheelPicker.setSelectedItemPosition(mAvailabledates.indexOf(selected_date));
                        availabledates.setText(mDisplydates.get(mAvailabledates.indexOf(selected_date)));
                        selected_date = mAvailabledates.get(mAvailabledates.indexOf(selected_date));
                    } else if (!mAvailabledates.isEmpty()) {
                        wheelPicker.setData(mAvailabledates);
                        availabledates.setText(mAvailabledates.get(0).toString());
                        selected_date = mAvailabledates.get(0).toString();
                    }
                }
            }
        });
    }

    /**
     * Only selection matters. Scroll and state events are ignored.
     */
    private void wheelPickerListner() {
        wheelPicker.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolled(int offset) {

            }

            @Override
            public void onWheelSelected(int position) {
                try {
                    // The same position indexes both lists, so label and value stay paired.
                    // Position 0 gives the placeholder text and a selected_date of "". An
                    // out-of-range position is swallowed and leaves the old values.
                    availabledates.setText(mDisplydates.get(position));
                    selected_date = mAvailabledates.get(position);
                } catch (Exception e) {

                }
            }

            @Override
            public void onWheelScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Listeners fire as the inline pickers move. Each snaps the minute, updates the
     * minutes-since-midnight state, and writes a 12-hour text.
     */
    private void startAndEndTimePickerTimeChangeListners() {
        EtimePicker
                .setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {

                    @Override
                    public void onTimeChanged(TimePicker view, int hour,
                                              int minute) {
                        // The snapped minute replaces the raw one for all checks below. For
                        // example, 10:07 is handled as 10:05.
                        minute = DiffTime(EtimePicker,
                                minute,
                                ManagePersonalAgenda.this.endTime, "AM", hour);
                        // An end at or before the start is rejected. With a start of 10:00 AM
                        // (600), an end of 09:55 (595) or 10:00 (600) clears the field. endInMins
                        // and selEndTime keep their earlier values in that case.
                        if (stInMins >= (hour * 60 + minute)) {
                            endTime.setText("");
                            endTime.setHint(StringsModel
                                    .getValue(StringsModel.alert_select_end_time));
                        } else {
                            String am = "AM";
                            endInMins = hour * 60 + minute;
                            // Converts the 24-hour value to 12-hour text. Hour 13 gives "01 … PM",
                            // 12 stays "12 … PM", and 0 gives "00 … AM".
                            if (hour > 11) {
                                if (hour > 12)
                                    hour = hour - 12;
                                am = "PM";
                            }

                            endTime.setText(setHrMns(hour) + ":" + setHrMns(minute)
                                    + " " + am);
                            selEndTime = endTime.getText().toString();
                        }
                    }
                });

        StimePicker
                .setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
                    @Override
                    public void onTimeChanged(TimePicker view, int hour,
                                              int minute) {
                        minute = DiffTime(StimePicker,
                                minute,
                                ManagePersonalAgenda.this.startTime, "AM", hour);
                        String am = "AM";
                        // stInMins is stored before the hour is turned into 12-hour form. 14:15
                        // stores 855 and shows "02:15 PM".
                        stInMins = hour * 60 + minute;
                        if (hour > 11) {
                            if (hour > 12)
                                hour = hour - 12;
                            am = "PM";
                        }
                        startTime.setText(setHrMns(hour) + ":" + setHrMns(minute) + " " + am);
                        selStTime = startTime.getText().toString();
                        // If the new start reaches or passes a chosen end, the end is wiped and
                        // endInMins reset to 0. For example, with an end of 11:00 AM (660), a
                        // start of 11:00 clears it.
                        if (endInMins != 0 && stInMins >= endInMins) {
                            endTime.setText("");
                            endTime.setHint(StringsModel
                                    .getValue(StringsModel.alert_select_end_time));
                            endInMins = 0;
                            selEndTime = "";
                        }
                    }
                });
    }

    /**
     * Builds "hh:mm AM/PM" from a dialog's 24-hour result. If an end is already shown, it
     * validates the pair through checkStartEndTimes. Otherwise it only fills the start.
     */
    private TimePickerDialog.OnTimeSetListener mTimeSetListener = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            try {
                String time = "";
                // Hour 12 keeps "12" with PM, 13–23 subtract 12, and 0–11 are AM unchanged. So
                // 0:05 gives "00:05 AM" and 15:30 gives "03:30 PM".
                if (hourOfDay >= 12) {
                    if (hourOfDay == 12) {
                        time = Stringformat(hourOfDay) + ":"
                                + Stringformat(minute) + " PM";
                    } else {
                        time = Stringformat(hourOfDay - 12) + ":"
                                + Stringformat(minute) + " PM";
                    }

                } else {
                    time = Stringformat(hourOfDay) + ":"
                            + Stringformat(minute) + " AM";
                }
                if (ManagePersonalAgenda.this.endTime.getText().toString().trim().length() > 0)
                    checkStartEndTimes(time,
                            endTime.getText().toString().trim());
                else
                    ManagePersonalAgenda.this.startTime.setText(time);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Mirror of mTimeSetListener for the end time. It validates against a shown start, or
     * otherwise only fills the end.
     */
    private TimePickerDialog.OnTimeSetListener mTimeSetListener1 = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            try {
                String time = "";
                if (hourOfDay >= 12) {
                    if (hourOfDay == 12) {
                        time = Stringformat(hourOfDay) + ":"
                                + Stringformat(minute) + " PM";
                    } else {
                        time = Stringformat(hourOfDay - 12) + ":"
                                + Stringformat(minute) + " PM";
                    }

                } else {
                    time = Stringformat(hourOfDay) + ":"
                            + Stringformat(minute) + " AM";
                }
                if (ManagePersonalAgenda.this.startTime.getText().toString().trim().length() > 0)
                    checkStartEndTimes(startTime.getText().toString().trim(), time);
                else
                    endTime.setText(time);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    /**
     * Each field's tap reopens its picker at the stored time and toggles the picker the same way
     * the date label does.
     */
    private void startAndEndTimeClickListeners() {
        startTime.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Needs a date first. The guard compares only with the hint_select_date text, and
                // any other value lets the picker open.
                if (selected_date != null
                        && !selected_date.toString().equalsIgnoreCase(
                        (StringsModel.getStrings().optString(
                                StringsModel.hint_select_date)))) {
                    int hours = 0;
                    int minutes = 0;
                    if (null != selStTime && selStTime.trim().length() > 0) {
                        // Parses "hh:mm AM/PM" by splitting on ":". For "02:15 PM" the parts are
                        // "02" and "15 PM". Hour 2 is below 12 and the last two characters are
                        // "PM", so hours become 14, and the first two characters give minutes 15.
                        // "12:30 PM" keeps hour 12.
                        if (Integer.parseInt(selStTime.trim().toString().split(":")[0]) < 12 &&
                                selStTime.trim().toString().split(":")[1].trim().substring(selStTime.trim().toString().split(":")[1].length() - 2, selStTime.trim().toString().split(":")[1].length()).equals("PM")) {
                            hours = Integer.parseInt(selStTime.trim().toString().split(":")[0]) + 12;
                            minutes = Integer.parseInt(selStTime.trim().toString().split(":")[1].trim().substring(0, 2));
                        } else {
                            hours = Integer.parseInt(selStTime.trim().toString().split(":")[0]);
                            minutes = Integer.parseInt(selStTime.trim().toString().split(":")[1].trim().substring(0, 2));
                        }


                    }

                    // The picker is moved only when a start exists. Otherwise it keeps whatever
                    // time it last showed.
                    if (null != selStTime && selStTime.trim().length() != 0) {
                        StimePicker.setCurrentHour(hours);
                        StimePicker.setCurrentMinute(minutes);
                    }

                    // Opening the start picker hides the wheel and end picker and resets their
                    // counters, so a single tap reopens either of them.
                    stindex++;
                    if (stindex == 1) {
                        StimePicker.setVisibility(View.VISIBLE);
                        wheelPicker.setVisibility(View.GONE);
                        EtimePicker.setVisibility(View.GONE);
                        index = 0;   //Used to hide date wheel
                        etindex = 0;    //Used to hide end time wheel
                    } else {
                        stindex = 0;
                        StimePicker.setVisibility(View.GONE);
                    }

                } else {
                    Utils.showToast(ManagePersonalAgenda.this, StringsModel
                            .getStrings().optString(
                                    StringsModel.alert_select_date));
                }
            }
        });
        endTime.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (selected_date != null
                        && !selected_date.toString().equalsIgnoreCase(
                        (StringsModel.getStrings().optString(
                                StringsModel.hint_select_date)))) {
                    int hours = 0;
                    int minutes = 0;
                    // Uses the same "hh:mm AM/PM" parsing as the start field, applied to
                    // selEndTime.
                    if (null != selEndTime && selEndTime.trim().length() > 0) {
                        if (Integer.parseInt(selEndTime.trim().toString().split(":")[0]) < 12 &&
                                selEndTime.trim().toString().split(":")[1].trim().substring
                                        (selEndTime.trim().toString().split(":")[1].length() - 2, selEndTime.trim().toString().split(":")[1].length()).equals("PM")) {
                            hours = Integer.parseInt(selEndTime.trim().toString().split(":")[0]) + 12;
                            minutes = Integer.parseInt(selEndTime.trim().toString().split(":")[1].trim().substring(0, 2));
                        } else {
                            hours = Integer.parseInt(selEndTime.trim().toString().split(":")[0]);
                            minutes = Integer.parseInt(selEndTime.trim().toString().split(":")[1].trim().substring(0, 2));
                        }


                    }

                    if (null != selEndTime && selEndTime.trim().length() != 0) {
                        // Uses setHour/setMinute or the older setCurrentHour/setCurrentMinute,
                        // chosen by Utils.hasMarshmallow().
                        if (Utils.hasMarshmallow()) {
                            EtimePicker.setHour(hours);
                            EtimePicker.setMinute(minutes);
                        } else {
                            EtimePicker.setCurrentHour(hours);
                            EtimePicker.setCurrentMinute(minutes);
                        }
                    }

                    // Opening the end picker closes the other two and resets their counters,
                    // mirroring the start field.
                    etindex++;
                    if (etindex == 1) {
                        EtimePicker.setVisibility(View.VISIBLE);
                        StimePicker.setVisibility(View.GONE);
                        wheelPicker.setVisibility(View.GONE);
                        index = 0;  //USed to hide wheel picker
                        stindex = 0;    //Used  to hide start time picker
                    } else {
                        etindex = 0;
                        EtimePicker.setVisibility(View.GONE);
                    }

                } else {
                    Utils.showToast(ManagePersonalAgenda.this, StringsModel
                            .getStrings().optString(
                                    StringsModel.alert_select_date));
                }
            }
        });
    }

    /**
     * Edit-mode seeding. It turns the stored start and end strings into minutes since midnight so
     * the picker listeners can compare against them, and fills the text fields.
     */
    private void fnFromMySchdules() {

        // When selStTime is empty, hours__ and minutes__ stay 0 and stInMins becomes 0.
        if (null != selStTime && selStTime.trim().length() > 0) {
            if (Integer.parseInt(selStTime.trim().toString().split(":")[0]) < 12 &&
                    selStTime.trim().toString().split(":")[1].trim().substring(selStTime.trim().toString().split(":")[1].length() - 2, selStTime.trim().toString().split(":")[1].length()).equals("PM")) {
                hours__ = Integer.parseInt(selStTime.trim().toString().split(":")[0]) + 12;
                minutes__ = Integer.parseInt(selStTime.trim().toString().split(":")[1].trim().substring(0, 2));
            } else {
                hours__ = Integer.parseInt(selStTime.trim().toString().split(":")[0]);
                minutes__ = Integer.parseInt(selStTime.trim().toString().split(":")[1].trim().substring(0, 2));
            }
        }

        // Seeds the start in minutes so the end picker rejects ends at or before the stored start:
        // "02:15 PM" gives 14 * 60 + 15 = 855. endInMins is seeded from the stored end the same way.
        stInMins = hours__ * 60 + minutes__;

        // Parses the end by a separate route with the same result: "03:00 PM" gives 15 * 60 + 0 =
        // 900. A non-zero endInMins lets the start listener clear this end if the start is moved
        // past it.
        if (null != selEndTime && selEndTime.trim().length() > 0) {
            String[] endParts = selEndTime.trim().split(":");
            int endHours = Integer.parseInt(endParts[0].trim());
            if (endHours < 12 && endParts[1].trim().endsWith("PM"))
                endHours += 12;
            endInMins = endHours * 60 + Integer.parseInt(endParts[1].trim().substring(0, 2));
        }

        // Location, subject and description come straight from the stored entry.
        if (null != mySchedulesBo) {
            location_edit.setText(mySchedulesBo.getLocation());
            subject_edit.setText(mySchedulesBo.getEventTitle());
            description_edit.setText(mySchedulesBo.getDescription());
        }
    }

    /**
     * When offline, an alert is shown and no request is made, so both date lists and the wheel
     * stay empty.
     */
    private void getAllConfDates() {
        if (NetworkCheck.CheckNetwork(getApplicationContext())) {
            callGetAllConferenceDates();
        } else {
            Utils.showNetworkOfFAlert(this);
        }
    }

    /**
     * Start hour (0–23) and minute parsed from the stored entry, used only to seed stInMins.
     */
    private int hours__, minutes__;

    /**
     * Looks up the views, fills them from the edit entry, and sets hints, keyboard actions,
     * typefaces and the touch listener that closes pickers.
     */
    private void initUI() {

        if (null != mySchedulesBo) {
            selected_date = mySchedulesBo.getMeetingDate();

            // The slot time is split on "-". "02:15 PM - 03:00 PM" gives "02:15 PM" and "03:00
            // PM". A slot with no "-" throws here, which onCreate's catch absorbs, skipping the
            // rest of setup.
            selStTime = mySchedulesBo.getSlotTime().trim().split("-")[0].trim();
            selEndTime = mySchedulesBo.getSlotTime().trim().toString().split("-")[1].trim();
        }


        availabledates = (TextView) findViewById(R.id.date);
        startTime = (EditText) findViewById(R.id.starttime);
        endTime = (EditText) findViewById(R.id.endtime);

        // In add mode both values are null, so the fields start empty and show their hints.
        startTime.setText(selStTime);
        endTime.setText(selEndTime);
        startTime.setVisibility(View.VISIBLE);
        endTime.setVisibility(View.VISIBLE);
        startTime
                .setHint(StringsModel.getStrings().optString(
                        StringsModel.alert_select_start_time));
        endTime.setHint(StringsModel.getStrings().optString(
                StringsModel.alert_select_end_time));
        StimePicker = (TimePicker) findViewById(R.id.timePicker);
        EtimePicker = (TimePicker) findViewById(R.id.etimePicker);
        // Both pickers use 12-hour display, matching the AM/PM text the listeners write.
        Boolean is24HrViewFormat = false;
        EtimePicker.setIs24HourView(is24HrViewFormat);
        StimePicker.setIs24HourView(is24HrViewFormat);
        location_edit = (EditText) findViewById(R.id.location);
        location_edit.setSingleLine(true);
        location_edit.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        location_edit.setHint(StringsModel.getStrings().optString(
                StringsModel.location));
        subject_edit = (EditText) findViewById(R.id.subject);
        subject_edit.setHint(StringsModel.getStrings().optString(
                StringsModel.subject));
        subject_edit.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        description_edit = (EditText) findViewById(R.id.desc);
        description_edit.setHint(StringsModel.getStrings().optString(
                StringsModel.desc));
        location_edit.setInputType(InputType.TYPE_CLASS_TEXT);
        subject_edit.setInputType(InputType.TYPE_CLASS_TEXT);
        location_edit.setTypeface(StaticData.typeface_regular);
        wheelPicker = (WheelPicker) findViewById(R.id.p1);
        cancelMeeting = (Button) findViewById(R.id.cancel);
        submit = (Button) findViewById(R.id.add);
        submit.setTypeface(StaticData.typeface_bold);
        // All three text fields share onTouch, so starting to type closes every picker.
        location_edit.setOnTouchListener(this);
        subject_edit.setOnTouchListener(this);
        description_edit.setOnTouchListener(this);
    }

    /**
     * The title depends on add or edit mode.
     */
    private void setTitleForView() {

        TextView alriraTitle = (TextView) findViewById(R.id.jujamatitle);

        // When the user's conference id equals this one value, fixed English titles are used. Any
        // other id uses the localized strings.
        if (UservaluesModel.getLoginUserValues()
                .getFkConferenceId().equals("3252")) {
            if (null == mySchedulesBo)
                alriraTitle.setText("Add to My Schedule");
            else
                alriraTitle.setText("Manage My Schedule");

        } else {
            if (null == mySchedulesBo)
                alriraTitle.setText(StringsModel
                        .getValue(StringsModel.add_personal_agenda_title));
            else
                alriraTitle.setText(StringsModel
                        .getValue(StringsModel.manage_personal_agenda_title));
        }
    }

    /**
     * Records one tracking event each time the screen is created.
     */
    private void SendTrackDetails() {
        new TrackDetails(ManagePersonalAgenda.this, "Add Personal Agenda");
    }

    /**
     * Back, the close view and the cancel button all end here with RESULT_CANCELED.
     */
    @Override
    public void onBackPressed() {
        // Hides the keyboard using the description field's window token before closing.
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(description_edit.getWindowToken(), 0);
        this.mAvailabledates.clear();
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    /**
     * Left-pads single-digit values to two digits. 5 gives "05" and 12 stays "12".
     */
    private String setHrMns(int value) {
        if (("" + value).length() == 1)
            return "0" + value;
        return "" + value;
    }

    /**
     * Visual setup for the date wheel. Non-cyclic scrolling keeps the placeholder at the top
     * without wrapping.
     */
    private void setWheelSpinnerProperties() {

        wheelPicker.setCurtain(true);
        wheelPicker.setCyclic(false);
        wheelPicker.setAtmospheric(true);
        wheelPicker.setCurved(true);
        wheelPicker.setIndicator(true);
        wheelPicker.setItemTextColor(Color.GRAY);
        wheelPicker.setCurtainColor(Color.TRANSPARENT);
        wheelPicker.setIndicatorColor(Color.BLACK);
        wheelPicker.setItemAlign(WheelPicker.ALIGN_CENTER);
        wheelPicker.setItemTextSize(getResources().getDimensionPixelOffset(R.dimen.text_size));
        wheelPicker.setItemSpace((int) Utils.convertDpToPixel(25f, this));
        wheelPicker.setTypeface(StaticData.typeface_regular);

    }

    /**
     * Hides all three pickers but leaves their toggle counters as they are.
     */
    @Override
    public boolean onTouch(View arg0, MotionEvent arg1) {
        StimePicker.setVisibility(View.GONE);
        EtimePicker.setVisibility(View.GONE);
        wheelPicker.setVisibility(View.GONE);
        // Returning false lets the touch still reach the EditText, so focus and cursor placement
        // work normally.
        return false;
    }

    /**
     * Snaps a picker minute onto the 5-minute grid and moves the picker there. A value exactly one
     * past a grid mark counts as a step up and goes to the next mark. Any other value drops to the
     * mark below: 6 becomes 10, 7 and 9 become 5, 56 becomes 60 and then 55. Returns 0 without
     * touching the picker while mIgnoreEvent is set.
     */
    private int DiffTime(TimePicker picker, int minute, EditText ed_time,
                         String dayType, int hour) {
        if (mIgnoreEvent)
            return 0;
        else {
            if (minute % TIME_PICKER_INTERVAL != 0) {
                int minuteFloor = minute - (minute % TIME_PICKER_INTERVAL);
                minute = minuteFloor
                        + (minute == minuteFloor + 1 ? TIME_PICKER_INTERVAL : 0);
                // The hour is left as is, so 10:56 stays at 10:55.
                if (minute == 60)
                    minute = 60 - TIME_PICKER_INTERVAL;
                // The flag is raised only around setCurrentMinute, so a time-change callback
                // raised while the picker is being moved returns from DiffTime at once.
                mIgnoreEvent = true;
                picker.setCurrentMinute(minute);
                mIgnoreEvent = false;
            }
            return minute;
        }
    }

    /**
     * Fetches the conference's dates for the logged-in user. It fills both parallel lists, adds
     * the placeholder, loads the wheel and restores any stored selection.
     */
    private void callGetAllConferenceDates() {

        try {
            // The progress bar is hidden on both the error and the success path of the callback.
            Utils.showProgessBar(this, true);
            RESTServiceCall
                    .callGETMethod(
                            ManagePersonalAgenda.this,
                            "Agenda/GetAllConferenceDates?conferenceId="
                                    + UservaluesModel.getLoginUserValues()
                                    .getFkConferenceId(), null,
                            new AsyncJsonDoneListener() {
                                @Override
                                public void resultJson(String error,
                                                       JSONObject json) {
                                    // A non-null error string is shown as an alert, and the lists
                                    // are left untouched.
                                    if (error != null) {
                                        Utils.showAlertDialog(
                                                ManagePersonalAgenda.this, error);
                                        Utils.showProgessBar(
                                                ManagePersonalAgenda.this, false);
                                    } else {
                                        try {
                                            Utils.showProgessBar(
                                                    ManagePersonalAgenda.this, false);
                                            // mAvailabledates is emptied before refilling, and
                                            // mDisplydates is filled alongside it.
                                            mAvailabledates.clear();

                                            JSONObject resultObject = json
                                                    .optJSONObject("ResultData");

                                            if (resultObject != null) {
                                                JSONObject responseObject = resultObject
                                                        .optJSONObject("Data");
                                                if (responseObject != null) {
                                                    try {
                                                        JSONArray array = responseObject
                                                                .optJSONArray("ConferenceDates");
                                                        // Each array element gives one label and one value,
                                                        // appended at the same index in both lists.
                                                        if (array != null && array.length() > 0) {
                                                            for (int i = 0; i < array
                                                                    .length(); i++) {
                                                                mDisplydates.add(array.optJSONObject(i).optString("DisplayDate"));
                                                                mAvailabledates.add(array.optJSONObject(i).optString("Date"));
                                                            }
                                                        }
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            }

                                            // With no dates, a toast is shown and the screen is
                                            // finished. finish() does not leave this callback, so
                                            // the placeholder lines below still run.
                                            if (mAvailabledates.size() <= 0) {
                                                Utils.showToast(
                                                        ManagePersonalAgenda.this,
                                                        StringsModel
                                                                .getStrings()
                                                                .optString(
                                                                        StringsModel.no_dates_found));
                                                finish();
                                            }
                                            // The placeholder is put at index 0 of both lists,
                                            // shifting every real date up by one so wheel
                                            // positions match list indexes.
                                            mAvailabledates.add(0, "");
                                            mDisplydates.add(0, StringsModel.getValue(StringsModel.select_date));
                                            wheelPicker.setData(mDisplydates);
                                            // In edit mode, if the stored date is among the loaded
                                            // values, the wheel moves to it. Otherwise, and in add
                                            // mode, the placeholder is selected and selected_date
                                            // becomes "".
                                            if (selected_date != null && selected_date.length() > 0) {
                                                if (mAvailabledates.contains(selected_date)) {
                                                    wheelPicker.setSelectedItemPosition(mAvailabledates.indexOf(selected_date));
                                                    availabledates.setText(mDisplydates.get(mAvailabledates.indexOf(selected_date)));
                                                    selected_date = mAvailabledates.get(mAvailabledates.indexOf(selected_date));
                                                } else {
                                                    availabledates.setText(mDisplydates.get(0).toString());
                                                    selected_date = mAvailabledates.get(0).toString();
                                                }
                                            } else {
                                                availabledates.setText(mDisplydates.get(0).toString());
                                                selected_date = mAvailabledates.get(0).toString();
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    }
                                }
                            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Compares two "hh:mm AM/PM" strings on the selected date. It sets hoursCondition and writes
     * both fields only when the pair is valid.
     */
    void checkStartEndTimes(String starttime, String endtime) {
        try {

            // The date is parsed with the "MM/dd/yyyy" pattern and US locale so "AM"/"PM" match. A
            // parse failure is caught and leaves hoursCondition and the fields unchanged.
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy hh:mm a", Locale.US);
            String strtTime = selected_date + " " + starttime;
            String endTime = selected_date + " " + endtime;
            Date time1 = sdf.parse(strtTime);
            Date time2 = sdf.parse(endTime);

            // The start must be strictly earlier. "09:00 AM" against "09:00 AM" fails, sets
            // hoursCondition false and shows the alert without changing either field.
            if (time1.before(time2)) {
                hoursCondition = true;
                ManagePersonalAgenda.this.startTime.setText(starttime);
                ManagePersonalAgenda.this.endTime.setText(endtime);
            } else {
                hoursCondition = false;
                Utils.showAlertDialog(ManagePersonalAgenda.this, StringsModel
                        .getStrings().optString(
                                StringsModel.alert_strt_time_must_lessthan_endtime));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same two-digit padding as setHrMns, used by the dialog listeners. 7 gives "07".
     */
    protected String Stringformat(int value) {
        if (String.valueOf(value).length() == 1)
            return "0" + String.valueOf(value);
        else
            return String.valueOf(value);
    }
}
