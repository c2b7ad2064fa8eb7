/*
 * Drives a form for requesting a meeting: the user picks a date, then a start slot, then an end
 * time, fills in subject and location, and sends the request to the server. Dates come from one
 * GET call and the slots for the chosen date from a second one. End times are built locally from
 * the slots that follow the chosen start. Static fields set by newInstance carry the invitee and
 * the selected-people map into the fragment and share them with other screens through
 * onActivityResult and onDetach. Choosing a date resets start and end, and choosing a start resets
 * end, so the selections have to be made in that order.
 */
package com.alrira.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.aigestudio.wheelpicker.WheelPicker;
import com.alrira.AddMorePeople;
import com.alrira.IConstants;
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.TrackDetails;
import com.alrira.dialog.QuickMeetingSetupAddMoreDialog;
import com.alrira.dialog.QuickMeetingSetupDialog;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.MeetingMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.listener.MyAlertListener;
import com.alrira.meetings.MyMeetingsActivity;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Each click on one of the three text fields hides the other two wheels and clears their flags, so
 * the picker flags only ever describe the wheel that field last toggled.
 */
public class AfterEventHoursFragment  extends BaseFragment {
    /**
     * Shows Invitename at first, and "N recipients selected" after the participant dialog returns
     * a different selection.
     */
    private TextView inviteename;

    /**
     * Link that opens AddMorePeople; it is hidden when requestfrom equals "meeting", ignoring
     * case.
     */
    private TextView addMore;

    private EditText dateText;
    /**
     * Bound to R.id.timeText but holds the end time.
     */
    private EditText endTimeText;
    /**
     * Bound to the layout's duration field (R.id.durationText) but holds the start time.
     */
    private EditText stTimeText;

    private WheelPicker dateWPicker;
    private WheelPicker endTimePicker;
    private WheelPicker stTimePicker;

    /**
     * Labels shown in the date wheel; index-aligned with mAvailabledates, so one wheel position
     * reads both lists.
     */
    private ArrayList<String> mAvailDisplyDates = new ArrayList<>();
    /**
     * Date values sent to the server. An empty list makes the next date click fetch dates again.
     */
    private ArrayList<String> mAvailabledates = new ArrayList<>();
    /**
     * Time slots for selected_date in server order. It is cleared whenever a date is chosen, which
     * forces a new fetch on the next start-time click.
     */
    private ArrayList<String> mStartTime = new ArrayList<>();
    /**
     * Derived on each end-time click from the mStartTime entries after stTimeSelPos.
     */
    private ArrayList<String> mEndTime = new ArrayList<>();

    private Button inviteMeeting;
    private EditText location;
    private EditText description;
    private EditText subject;

    /**
     * Separates the participant dialog's result from AddMorePeople's, which uses request code 1.
     */
    private final int PARTI_REQ_CODE=12;

    /**
     * Comma-separated ids returned by either picker screen; concatenated with InviteId when the
     * request is sent.
     */
    private String people = "";
    private TextView morePeopleTxt;

    /**
     * Static, so every instance and the screens that read or write it share one map. It is
     * replaced by newInstance and by the participant dialog result, and it is cleared after a send
     * response.
     */
    public static HashMap Selected_people = new HashMap();
    public static String InviteId, Invitename,requestfrom="";
    /**
     * Each flag records whether the next click on its text field should hide the wheel (true) or
     * open it (false).
     */
    private boolean isDatePickVisible = false, isEndTimePickVisible=false,isStTimePickVisible=false;
    /**
     * selected_date is the empty string when no date is chosen; a null start or end time means no
     * slot is chosen.
     */
    private String selected_date, sel_startTIme = null, sel_EndTime = null;
    /**
     * Index of the chosen start in mStartTime. End-time candidates begin at stTimeSelPos + 1.
     */
    private int stTimeSelPos=0;


    /**
     * Arguments are stored in static fields, so every instance reads whatever the latest call
     * stored.
     */
    public static AfterEventHoursFragment newInstance(String Invitingname, String ID,String requestMeeting,HashMap SelPeople) {

        Invitename = Invitingname;
        InviteId = ID;
        requestfrom=requestMeeting;
        Selected_people=SelPeople;

        return new AfterEventHoursFragment();
    }

    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup container, Bundle savedInstanceState) {
        // The requestmeeting layout has a fourth wheel and hint that this screen hides further
        // down.
        View v = inflater.inflate(R.layout.requestmeeting, container, false);

        // Any exception during setup is printed, and the view is still returned with whatever was
        // wired up before the failure.
        try {

            inviteename = (TextView) v.findViewById(R.id.inviteename);
            inviteename.setTypeface(StaticData.typeface_bold);
            if (getActivity() != null) {
                inviteename.setTextColor(ContextCompat.getColor(getActivity(), R.color.blue));
            }
            inviteename.setText(Invitename);
            inviteename.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only when a fragment tagged QuickMeetingSetUpFragmentTAG is present does
                    // tapping the name open the participant dialog. Its result comes back under
                    // PARTI_REQ_CODE.
                    if ((QuickMeetingSetupFragment ) getFragmentManager().findFragmentByTag("QuickMeetingSetUpFragmentTAG") != null) {
                        Intent i = new Intent(getActivity(), QuickMeetingSetupAddMoreDialog.class);
                        i.putExtra("TYPE", QuickMeetingSetupDialog.meetingType);
                        i.putExtra("COMPANYID", QuickMeetingSetupDialog.companyId);
                        i.putExtra("IS_GRP", false);
                        // Passes the current map so the dialog opens with the existing selection.
                        i.putExtra("SEL_PEOPLE", Selected_people);

                        startActivityForResult(i, PARTI_REQ_CODE);
                    }
                }
            });

            morePeopleTxt = (TextView) v.findViewById(R.id.morePeopleTxt);

            dateText = (EditText) v.findViewById(R.id.dateText);
            endTimeText = (EditText) v.findViewById(R.id.timeText);
            stTimeText = (EditText) v.findViewById(R.id.durationText);

            dateText.setTypeface(StaticData.typeface_regular);
            endTimeText.setTypeface(StaticData.typeface_regular);
            stTimeText.setTypeface(StaticData.typeface_regular);

            // The location hint and location wheel are hidden, leaving only the date, start and
            // end wheels.
            View durationHintView = v.findViewById(R.id.locationText);
            durationHintView.setVisibility(View.GONE);

            dateWPicker = (WheelPicker) v.findViewById(R.id.dateWheel);
            endTimePicker = (WheelPicker) v.findViewById(R.id.timeWheel);
            stTimePicker = (WheelPicker) v.findViewById(R.id.durationWheel);
            View spinnerView = v.findViewById(R.id.locationWheel);
            spinnerView.setVisibility(View.GONE);
            // Must run before any click handler is used: it sets selected_date to the empty
            // string, and the start and end handlers call selected_date.length().
            loadDefaultSpinnerHInts();


            setWheelSpinnerProperties(dateWPicker);
            setWheelSpinnerProperties(stTimePicker);
            setWheelSpinnerProperties(endTimePicker);

            // Routes wheel selections to dateSelected, startTimeSelected and endTimeSelected.
            dateWPickerListner();
            durationWPickerListner();
            endTimePickerListner();

            addMore = (TextView) v.findViewById(R.id.addPeopleView);
            if(requestfrom.equalsIgnoreCase("meeting")) {
                addMore.setVisibility(View.GONE);
            }
            addMore.setText(StringsModel.getStrings().optString(StringsModel.add_person));

            location = (EditText) v.findViewById(R.id.suggestlocationfield);
            location.setVisibility(View.VISIBLE);
            location.setHint(StringsModel.getStrings().optString(StringsModel.hint_meeting_loc));
            location.setSingleLine(true);
            location.setImeOptions(EditorInfo.IME_ACTION_NEXT);

            subject = (EditText) v.findViewById(R.id.subject);
            subject.setImeOptions(EditorInfo.IME_ACTION_NEXT);
            subject.setSingleLine(true);
            subject.setHint(StringsModel.getStrings().optString(StringsModel.subject_moditory));

            description = (EditText) v.findViewById(R.id.description);
            description.setHint(StringsModel.getStrings().optString(StringsModel.desc));
            description.setImeOptions(EditorInfo.IME_ACTION_DONE);

            location.setTypeface(StaticData.typeface_regular);
            subject.setTypeface(StaticData.typeface_regular);
            description.setTypeface(StaticData.typeface_regular);

            // Touching the field closes every picker and stops the parent from intercepting
            // touches until the finger lifts, so the field can scroll its own text. Returning
            // false lets the EditText still handle the event for focus and typing.
            location.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (v.getId() == R.id.suggestlocationfield) {
                        closeAllPickers();
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        int action = event.getAction();
                        switch (action & MotionEvent.ACTION_MASK) {
                            case MotionEvent.ACTION_UP:
                                v.getParent().requestDisallowInterceptTouchEvent(false);
                                break;
                        }
                    }
                    return false;
                }
            });

            // Same touch handling as the location field, applied to the description.
            description.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (v.getId() == R.id.description) {
                        closeAllPickers();
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        int action = event.getAction();
                        switch (action & MotionEvent.ACTION_MASK) {
                            case MotionEvent.ACTION_UP:
                                v.getParent().requestDisallowInterceptTouchEvent(false);
                                break;
                        }
                    }
                    return false;
                }
            });

            // Same touch handling as the location field, applied to the subject.
            subject.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (v.getId() == R.id.subject) {
                        closeAllPickers();
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        int action = event.getAction();
                        switch (action & MotionEvent.ACTION_MASK) {
                            case MotionEvent.ACTION_UP:
                                v.getParent().requestDisallowInterceptTouchEvent(false);
                                break;
                        }
                    }
                    return false;
                }
            });

            // Hides the keyboard for all three text fields, then toggles the date wheel and closes
            // the two time wheels.
            dateText.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if(getActivity()!=null) {
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(location.getWindowToken(), 0);
                        imm.hideSoftInputFromWindow(subject.getWindowToken(), 0);
                        imm.hideSoftInputFromWindow(description.getWindowToken(), 0);
                    }

                    if (isDatePickVisible) {
                        dateWPicker.setVisibility(View.GONE);
                    } else {
                        // On the first click the lists are empty, so getMeetingDates runs and the
                        // wheel appears only when the response arrives. Later clicks reuse the
                        // cached lists without a network call until Cancel clears them.
                        if (mAvailabledates.size() == 0) {
                            if (getActivity() != null) {
                                if (NetworkCheck.CheckNetwork(getActivity())) {
                                    getMeetingDates();
                                } else {
                                    Utils.showNetworkOfFAlert(getActivity());
                                }
                            }
                        } else {
                            dateWPicker.setVisibility(View.VISIBLE);
                            dateWPicker.setData(mAvailDisplyDates);
                        }
                    }
                    // The flag flips even when the network is off or the fetch is still pending,
                    // so the next click takes the hide branch.
                    isDatePickVisible = !isDatePickVisible;

                    stTimePicker.setVisibility(View.GONE);
                    endTimePicker.setVisibility(View.GONE);

                    isStTimePickVisible = false;
                    isEndTimePickVisible = false;
                }
            });

            // Opens the start-slot wheel. It requires a chosen date, and returning early leaves
            // the flags and the other wheels untouched.
            stTimeText.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if(getActivity()!=null) {
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(subject.getWindowToken(), 0);
                        imm.hideSoftInputFromWindow(description.getWindowToken(), 0);
                    }
                    if (isStTimePickVisible) {
                        stTimePicker.setVisibility(View.GONE);
                    } else {
                        if (selected_date.length() == 0) {
                            if(getActivity()!=null) Utils.showAlertDialog(getActivity(),StringsModel.getValue(StringsModel.alert_select_date));
                            return;
                        }
                        // Slots are fetched per date. dateSelected empties mStartTime, so changing
                        // the date triggers a new fetch here.
                        if (mStartTime.size() == 0) {
                            if (getActivity() != null) {
                                if (NetworkCheck.CheckNetwork(getActivity())) {
                                    getConferenceVirtualSlotsByDate();
                                } else {
                                    Utils.showNetworkOfFAlert(getActivity());
                                }
                            }
                        } else {
                            stTimePicker.setVisibility(View.VISIBLE);
                            stTimePicker.setData(mStartTime);
                        }
                    }
                    isStTimePickVisible = !isStTimePickVisible;

                    dateWPicker.setVisibility(View.GONE);
                    endTimePicker.setVisibility(View.GONE);

                    isDatePickVisible = false;
                    isEndTimePickVisible = false;
                }
            });


            // Opens the end-time wheel. It requires both a date and a start slot, and rebuilds the
            // end list on every open.
            endTimeText.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if(getActivity()!=null) {
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(subject.getWindowToken(), 0);
                        imm.hideSoftInputFromWindow(description.getWindowToken(), 0);
                    }
                    if (isEndTimePickVisible) {
                        endTimePicker.setVisibility(View.GONE);
                    } else {
                        if (selected_date.length() == 0) {
                            if(getActivity()!=null) Utils.showAlertDialog(getActivity(),StringsModel.getValue(StringsModel.alert_select_date));
                            return;
                        }
                        if (sel_startTIme == null || sel_startTIme.length() == 0) {
                            if(getActivity()!=null) Utils.showAlertDialog(getActivity(),StringsModel.getValue(StringsModel.hint_select_timeslot));
                            return;
                        }
                        // end times are the slots after the selected start time
                        mEndTime.clear();
                        // For example, slots [09:00, 09:30, 10:00] with the start at index 1 give
                        // end times [10:00]. If the start is the last slot, the list is empty, no
                        // wheel is shown, and the flag still toggles.
                        for (int i = stTimeSelPos + 1; i < mStartTime.size(); i++) {
                            mEndTime.add(mStartTime.get(i));
                        }
                        if (mEndTime.size() > 0) {
                            endTimePicker.setData(mEndTime);
                            endTimePicker.setVisibility(View.VISIBLE);
                            // Preselects the first end time so sel_EndTime is set as soon as the
                            // wheel opens, even if the user never scrolls it.
                            endTimeSelected(0);
                        }
                    }
                    isEndTimePickVisible = !isEndTimePickVisible;

                    dateWPicker.setVisibility(View.GONE);
                    stTimePicker.setVisibility(View.GONE);

                    isDatePickVisible = false;
                    isStTimePickVisible = false;
                }
            });

            Button cnlButton = (Button) v.findViewById(R.id.cancel);
            cnlButton.setText(StringsModel.getStrings().optString(StringsModel.cancel_btn));
            cnlButton.setTypeface(StaticData.typeface_regular);
            cnlButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Clears the cached lists, then pops one back-stack entry when more than one
                    // exists, or finishes the host activity otherwise.
                    mAvailabledates.clear();
                    mStartTime.clear();
                    mEndTime.clear();

                    if (getFragmentManager().getBackStackEntryCount() > 1) {
                        getFragmentManager().popBackStack();
                    } else {
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    }
                }
            });

            addMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // AddMorePeople reads these static fields when it starts, so they are set
                    // before the intent is launched. Its result returns under request code 1.
                    AddMorePeople.comingfrom = "Afterhours";
                    AddMorePeople.InviteId = InviteId;
                    // putAll merges into AddMorePeople's map and keeps entries it already holds.
                    AddMorePeople.mSelected.putAll(Selected_people);
                    AddMorePeople.alreadySent=null;
                    AddMorePeople.organizerId = null;

                    if (getActivity() != null) {
                        Intent intent = new Intent(getActivity(), AddMorePeople.class);
                        startActivityForResult(intent, 1);
                    }
                }
            });

            inviteMeeting = (Button) v.findViewById(R.id.invite);
            inviteMeeting.setText(StringsModel.getStrings().optString(StringsModel.send_meeting_req_btn));
            inviteMeeting.setTypeface(StaticData.typeface_bold);
            // Checks first that start and end differ after trimming, then that date, start, end,
            // subject and location are all filled (description is optional). Only then does it
            // check the network and the existing meeting for that slot.
            inviteMeeting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (sel_startTIme != null && sel_EndTime != null && sel_startTIme.trim().equals(sel_EndTime.trim())) {
                        if(getActivity()!=null) Utils.showToast(getActivity(),StringsModel.getValue(StringsModel.alert_strt_time_end_time_same));

                    } else if (selected_date == null || selected_date.length() <= 0 || sel_startTIme == null || sel_EndTime == null || subject.getEditableText().toString().trim().equals("") || location.getEditableText().toString().trim().equals("")) {
                        if(getActivity()!=null) Utils.showToast(getActivity(),StringsModel.getValue(StringsModel.alert_fill_all_req_fileds));
                    } else {
                        if (getActivity() != null) {
                            if (NetworkCheck.CheckNetwork(getActivity())) {
                                checkHasAlreadyMeeting();
                            } else {
                                Utils.showNetworkOfFAlert(getActivity());
                            }
                        }
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }

        return v;
    }

    /**
     * Used by the text-field touch listeners so that typing never happens with a wheel open.
     */
    void closeAllPickers(){
        dateWPicker.setVisibility(View.GONE);
        stTimePicker.setVisibility(View.GONE);
        endTimePicker.setVisibility(View.GONE);
        isDatePickVisible = false;
        isStTimePickVisible = false;
        isEndTimePickVisible = false;
    }

    /**
     * Gives all three wheels the same look: non-cyclic, curved, centred items and a black
     * indicator. The 25dp item spacing is applied only while an activity is attached.
     */
    private void setWheelSpinnerProperties(WheelPicker picker) {
        picker.setCurtain(true);
        picker.setCyclic(false);

        picker.setAtmospheric(true);
        picker.setCurved(true);
        picker.setIndicator(true);

        picker.setItemTextColor(Color.GRAY);
        picker.setCurtainColor(Color.TRANSPARENT);
        picker.setIndicatorColor(Color.BLACK);

        picker.setItemAlign(WheelPicker.ALIGN_CENTER);
        picker.setItemTextSize(getResources().getDimensionPixelOffset(R.dimen.text_size));

        picker.setTypeface(StaticData.typeface_regular);
        if(getActivity()!=null) {
            picker.setItemSpace(((int) Utils.convertDpToPixel(25, getActivity())));
        }
    }

    /**
     * Only the selection callback is used; scroll callbacks are ignored.
     */
    private void dateWPickerListner() {
        dateWPicker.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolled(int offset) {
            }

            @Override
            public void onWheelSelected(int position) {
                dateSelected(position);
            }

            @Override
            public void onWheelScrollStateChanged(int state) {
            }
        });
    }

    private void durationWPickerListner() {
        stTimePicker.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolled(int offset) {
            }

            @Override
            public void onWheelSelected(int position) {
                startTimeSelected(position);
            }

            @Override
            public void onWheelScrollStateChanged(int state) {
            }
        });
    }

    private void endTimePickerListner() {
        endTimePicker.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolled(int offset) {
            }

            @Override
            public void onWheelSelected(int position) {
                endTimeSelected(position);
            }

            @Override
            public void onWheelScrollStateChanged(int state) {
            }
        });
    }

    /**
     * position indexes both date lists. The reset that follows clears the start slot, the end time
     * and the slot list.
     */
    void dateSelected(int position) {
        selected_date = mAvailabledates.get(position);
        dateText.setText(mAvailDisplyDates.get(position));

        loadDefaultStimeHints();
    }

    /**
     * Records the index that later sets where end times begin, and drops any end time chosen for
     * the earlier start.
     */
    void startTimeSelected(int position) {
        stTimeSelPos=position;
        sel_startTIme = mStartTime.get(position);
        stTimeText.setText(sel_startTIme);

        sel_EndTime = null;

        loadDefaultEndTimeHints();
    }

    /**
     * The end time is trimmed and the start time is not, which is why the send button compares
     * trimmed copies.
     */
    void endTimeSelected(int position) {
        sel_EndTime = mEndTime.get(position).trim();
        endTimeText.setText(sel_EndTime);
    }


    /**
     * The three reset methods chain date → start → end, so each level also resets every level
     * below it.
     */
    void loadDefaultSpinnerHInts() {
        dateText.setText(null);
        dateText.setHint(StringsModel.getValue(StringsModel.hint_select_date));
        selected_date = "";
        loadDefaultStimeHints();
    }

    /**
     * Clearing mStartTime here makes the next start-time click fetch slots for the new date.
     */
    void loadDefaultStimeHints(){
        stTimeText.setText(null);
        stTimeText.setHint(StringsModel.getValue(StringsModel.alert_select_start_time));
        sel_startTIme = null;
        stTimeSelPos=0;
        mStartTime.clear();
        loadDefaultEndTimeHints();
    }

    void loadDefaultEndTimeHints() {
        endTimeText.setText(null);
        endTimeText.setHint(StringsModel.getValue(StringsModel.alert_select_end_time));
        sel_EndTime = null;
        mEndTime.clear();
    }

    /**
     * Puts this screen's title into the host's view with id jujamatitle each time the fragment
     * resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            TextView title_tv = ((TextView) getActivity().findViewById(R.id.jujamatitle));
            title_tv.setText(StringsModel.getValue(StringsModel.after_hrs_title));
        }
    }

    /**
     * Handles two sources: AddMorePeople (code 1) updates the extra-recipient count, and the
     * participant dialog (PARTI_REQ_CODE) replaces the selected-people map.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                people = data.getExtras().getString("people");
                if (people.length() > 0 && !people.equals("")) {
                    // String.split drops trailing empty strings, so "12,15," gives two parts and
                    // the label reads "2 " plus the more-recipients text.
                    String[] parts = people.split(",");
                    if (parts.length > 0) {
                        morePeopleTxt.setText(parts.length + " " + StringsModel.getValue(StringsModel.more_recepients));
                        morePeopleTxt.setVisibility(View.VISIBLE);
                    }
                } else {
                    morePeopleTxt.setVisibility(View.GONE);
                }
            } else if (resultCode == IConstants.FINISH_ACTIVITY_RESULT_CODE) {
                if(getActivity()!=null) {
                    getActivity().finish();
                }
            }
        }else if (requestCode == PARTI_REQ_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                // Updates state only when the returned ids differ from people, ignoring case. The
                // new map is also written to QuickMeetingSetupDialog.mSelected so both screens
                // hold the same selection.
                if(data != null && !people.equalsIgnoreCase(data.getStringExtra("SELECTEDIDS"))){
                    people =  data.getStringExtra("SELECTEDIDS");
                    Selected_people  = (HashMap) data.getSerializableExtra("SEL_PEOPLE");

                    QuickMeetingSetupDialog.mSelected = Selected_people;
                    // For example, "4,9,11" gives the label "3 " plus the recipients-selected text
                    // in place of the invitee's name.
                    String[] parts = people.split(",");
                    inviteename.setText(parts.length + " " + StringsModel.getValue(StringsModel.recipints_selected));
                }
            }
        }
    }

    /**
     * Clears both date lists before the request, so a failed call leaves them empty and the next
     * date click tries again.
     */
    void getMeetingDates() {
        if(getActivity()!=null) Utils.showProgessBar(getActivity(), true);

        mAvailabledates.clear();
        mAvailDisplyDates.clear();
        if (getActivity() != null) {
            RESTServiceCall.callGETMethod(getActivity(), "Meeting/GetConferenceVirtualMeetingDates?conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId(), null, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String errorAlert, JSONObject result) {
                    try {
                        if(errorAlert!=null && errorAlert.trim().length()>0){
                            if(getActivity()!=null) Utils.showAlertDialog(getActivity(),errorAlert);
                        }else {
                            // Dates are read from ResultData.Data.Table; a missing level simply
                            // yields no dates.
                            if (result != null && result.optJSONObject("ResultData") != null && result.optJSONObject("ResultData").optJSONObject("Data") != null) {
                                JSONArray msgArray = result.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Table");
                                if (msgArray != null) {
                                    for (int i = 0; i < msgArray.length(); i++) {
                                        JSONObject mtObj = msgArray.optJSONObject(i);
                                        if (mtObj != null) {
                                            // Only the first ten characters of ConferenceDate are
                                            // kept and later sent as conferenceDate. A shorter
                                            // value throws StringIndexOutOfBoundsException, which
                                            // the catch below turns into the retrieval-error
                                            // toast. The two lists must stay index-aligned,
                                            // because dateSelected reads both at the same
                                            // position, so the value is added first.
                                            mAvailabledates.add(mtObj.optString("ConferenceDate").substring(0,10));
                                            mAvailDisplyDates.add(mtObj.optString("DisplayMeetingDate"));
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if(getActivity()!=null) {
                            Utils.showToast(getActivity(),StringsModel.getStrings().optString(StringsModel.error_in_retrieving));
                        }
                    } finally {
                        // Runs after success, an error alert or an exception alike. With dates it
                        // opens the wheel on the first one, which also resets start and end.
                        // Without dates it alerts and clears the flag so the next click fetches
                        // again.
                        if(getActivity()!=null) Utils.showProgessBar(getActivity(), false);

                        if (mAvailabledates.size() > 0) {
                            dateWPicker.setVisibility(View.VISIBLE);
                            dateWPicker.setData(mAvailDisplyDates);
                            dateSelected(0);
                        }else{
                            if(getActivity()!=null) Utils.showAlertDialog(getActivity(),StringsModel.getValue(StringsModel.alert_no_meeting_dates_avail));
                            dateWPicker.setVisibility(View.GONE);
                            selected_date = "";
                            isDatePickVisible=false;
                        }
                    }
                }
            });
        }
    }

    /**
     * Clears both time lists, then fetches the slots for selected_date.
     */
    void getConferenceVirtualSlotsByDate() {
        if(getActivity()!=null)Utils.showProgessBar(getActivity(), true);

        try {
            mStartTime.clear();
            mEndTime.clear();

            if (getActivity() != null) {
                // The builder has only query parameters, so toString gives just a percent-encoded
                // query string starting with "?", which is appended directly to the endpoint path.
                Uri.Builder builder = new Uri.Builder();
                builder.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
                builder.appendQueryParameter("conferenceDate", selected_date);

                RESTServiceCall.callGETMethod(getActivity(), "Meeting/GetConferenceVirtualSlotsByDate" + builder.toString(), null, new AsyncJsonDoneListener() {
                    @Override
                    public void resultJson(String errorAlert, JSONObject result) {
                        if(errorAlert!=null && errorAlert.trim().length()>0){
                            if(getActivity()!=null) Utils.showAlertDialog(getActivity(),errorAlert);
                        }else {
                            if (result != null && result.optJSONObject("ResultData") != null && result.optJSONObject("ResultData").optJSONArray("Data") != null) {
                                // Unlike the dates call, slots are read from ResultData.Data as an
                                // array.
                                JSONArray msgArray = result.optJSONObject("ResultData").optJSONArray("Data");
                                if (msgArray != null) {
                                    for (int i = 0; i < msgArray.length(); i++) {
                                        JSONObject mtObj = msgArray.optJSONObject(i);
                                        // Slots are kept in server order; end times depend on that
                                        // order, since they are the entries after the chosen
                                        // index.
                                        mStartTime.add(mtObj.optString("TimeSlot"));
                                    }
                                }
                            }
                        }

                        if(getActivity()!=null) Utils.showProgessBar(getActivity(), false);

                        // Preselecting the first slot sets sel_startTIme, so an end time can be
                        // picked without scrolling the start wheel.
                        if (mStartTime.size() > 0) {
                            stTimePicker.setVisibility(View.VISIBLE);
                            stTimePicker.setData(mStartTime);
                            startTimeSelected(0);
                        }else{
                            if(getActivity()!=null) Utils.showAlertDialog(getActivity(),StringsModel.getValue(StringsModel.alert_no_time_slots_avail));
                            stTimePicker.setVisibility(View.GONE);
                            sel_EndTime = null;
                            isDatePickVisible=false;
                        }
                    }
                });
            }
        } catch (Exception e) {
            // This only covers building and issuing the request; the callback runs later and is
            // outside this try.
            if(getActivity()!=null) Utils.showProgessBar(getActivity(), false);
        }
    }

    /**
     * Asks the server whether a meeting already exists for the date and the range "start - end",
     * for example "10:00 - 10:30". A non-empty reply asks the user to confirm before sending; an
     * empty one sends straight away.
     */
    void checkHasAlreadyMeeting(){
        if (getActivity() != null) {
            MeetingMethods.callRequest_CheckHasAlreadyMeeting(getActivity(), selected_date, sel_startTIme + " - " + sel_EndTime, "Request", new AsyncDoneListener() {
                @Override
                public void onComplete(String alertMsg) {
                    if(alertMsg.trim().length()>0) {
                        if (getActivity() != null) {
                            // Sending happens only on the positive button; the negative button
                            // leaves the form as it is.
                            MyAlertUtils.showConfirmationAlert(getActivity(), StringsModel.getValue(StringsModel.alertForSendMeetingIfAlreadySession),
                                    null, null, 0, new MyAlertListener() {
                                        @Override
                                        public void posBtnClicked() {
                                            if (getActivity() != null) {
                                                if (NetworkCheck.CheckNetwork(getActivity())) {
                                                    sendNewVirtualMeetingRequest();
                                                } else {
                                                    Utils.showNetworkOfFAlert(getActivity());
                                                }
                                            }
                                        }

                                        @Override
                                        public void negBtnClicked() {
                                        }
                                    });
                        }
                    }else{
                        // Both send paths check the network again, since the user may have waited
                        // at the confirmation dialog.
                        if(getActivity()!=null) {
                            if (NetworkCheck.CheckNetwork(getActivity())) {
                                sendNewVirtualMeetingRequest();
                            } else {
                                Utils.showNetworkOfFAlert(getActivity());
                            }
                        }
                    }
                }
            });
        }
    }


    /**
     * Builds the request body from the form and the logged-in user's values and posts it. The
     * callback handles the response only while the fragment is still attached.
     */
    void sendNewVirtualMeetingRequest() {
        if(getActivity()!=null) Utils.showProgessBar(getActivity(), true);

        try {
            JSONObject values = new JSONObject();
            // participantIds is the people string with InviteId appended directly, with no
            // separator added here. The people field itself is left as it is, so a retry sends the
            // same list.
            final String participants = people + InviteId;
            // For example, people "12,15," and InviteId "20" make participants "12,15,20"; an
            // empty people string leaves just "20".
            values.put("organizerId", UservaluesModel.getLoginUserValues().getUserId());
            values.put("participantIds", participants);
            values.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            values.put("subject", subject.getText().toString().trim());
            values.put("description", description.getText().toString().trim());
            values.put("meetingDate", selected_date);
            values.put("startTime", sel_startTIme);
            values.put("endTime", sel_EndTime);
            values.put("location", location.getEditableText().toString());
            // Three ids in the example above make it a group meeting; a single id does not.
            if (participants.split(",").length > 1) {
                values.put("IsGroupMeeting", true);
            } else {
                values.put("IsGroupMeeting", false);
            }

            if (getActivity() != null) {
                RESTServiceCall.callPostMethod(getActivity(), "Meeting/SendNewVirtualMeetingRequest_V2", values, new AsyncJsonDoneListener() {
                    @Override
                    public void resultJson(String errorAlert, JSONObject result) {
                        if (getActivity() != null) {
                            Utils.showProgessBar(getActivity(), false);
                            // The shared map is emptied on every attached response, whether it is
                            // an error, a success or a failure message.
                            Selected_people.clear();

                            if (errorAlert != null && errorAlert.trim().length() > 0) {
                                Utils.showAlertDialog(getActivity(), errorAlert);
                            } else if (result != null && result.optJSONObject("ResultData") != null) {
                                String message = result.optJSONObject("ResultData").optString("ResultMessage");
                                String gamificationMessage = result.optJSONObject("ResultData").optString("GamificationMessage");
                                // Success is a case-insensitive match on "success" anywhere in
                                // ResultMessage. It logs the event, shows DisplayMessage as a
                                // toast and leaves the screen at once; any other message is shown
                                // in an info alert and the screen is left only after it is
                                // confirmed.
                                if (message.toLowerCase().contains("success")) {
                                    new TrackDetails(getActivity(),"AfterhoursMeetingRequest");
                                    Utils.showToast(getActivity(), result.optJSONObject("ResultData").optString("DisplayMessage"));
                                    gobackAFterMeetingSetn(gamificationMessage);
                                } else {
                                    MyAlertUtils.showInfoAlert(getActivity(), result.optJSONObject("ResultData").optString("DisplayMessage"), new MyAlertListener() {
                                        @Override
                                        public void posBtnClicked() {
                                            gobackAFterMeetingSetn(gamificationMessage);
                                        }

                                        @Override
                                        public void negBtnClicked() {
                                        }
                                    });
                                }
                            }
                        }
                    }
                });
            }
        }catch (Exception e) {
            e.printStackTrace();
            if(getActivity()!=null) Utils.showProgessBar(getActivity(), false);
        }
    }

    /**
     * Chooses how to leave by the host activity's toString, lowercased. If it contains "meeting"
     * or "aftereventhoursdialog", the activity finishes; otherwise the back stack is popped.
     */
    void gobackAFterMeetingSetn(String gamificationMessage) {
        if(getActivity().toString().toLowerCase().contains("meeting") || getActivity().toString().toLowerCase().contains("aftereventhoursdialog")) {
                if (getActivity().getCallingActivity() != null) {
                    // Tells the meetings list which tab to open before the host returns its
                    // result.
                    MyMeetingsActivity.selectedType = "Requested";
                    // It is set only when the host was started for a result, together with the
                    // tab the meetings list should open on.
                    getActivity().setResult(Activity.RESULT_OK);
                }
            getActivity().finish();
        }else {
            // When the quick setup fragment is present, the pop goes back through its entry as
            // well.
            if (((QuickMeetingSetupFragment
                    ) getFragmentManager().findFragmentByTag("QuickMeetingSetUpFragmentTAG")) != null) {
                // The entry named QuickMeetingSetUpFragmentTAG is popped together with everything
                // above it.
                getFragmentManager().popBackStack("QuickMeetingSetUpFragmentTAG", FragmentManager.POP_BACK_STACK_INCLUSIVE);
            } else {
                getFragmentManager().popBackStack();
            }
        }

        // The gamification alert is shown after navigating, and only when the message is
        // non-blank.
        if (gamificationMessage != null && gamificationMessage.trim().length() > 0) {
            if (getActivity() != null) {
                Utils.showGamificationAlert(getActivity(), gamificationMessage);
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Hands the current map back to the quick setup fragment, so it sees selections made here,
        // including the clear after sending.
        QuickMeetingSetupFragment quickMeetingFrag = ((QuickMeetingSetupFragment) getFragmentManager().findFragmentByTag("QuickMeetingSetUpFragmentTAG"));
        if(quickMeetingFrag !=null) {
            quickMeetingFrag.mSelected=Selected_people;
        }
    }
}
