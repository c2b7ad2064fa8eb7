/*
 * Builds a meeting-request form where the user picks a date, optionally a custom duration and
 * start hour, a time slot and a location, then sends the request. The picks form a cascade: each
 * one is checked before the next can open, and changing an earlier pick clears the later ones.
 * Each wheel picker is filled by a server call the first time it is opened, and the result is kept
 * in list fields until a reset clears it. Invitee data comes through static fields set by
 * newInstance, and extra people picked in the AddMorePeople screen come back through
 * onActivityResult. Submitting first checks for a clashing session and only then posts the
 * request.
 */
package com.alrira.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.aigestudio.wheelpicker.WheelPicker;
import com.alrira.AddMorePeople;
import com.alrira.IConstants;
import com.alrira.MeetingAvailabillityDialog;
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.TrackDetails;
import com.alrira.dialog.RequestMeetingDialog;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.LoginMethods;
import com.alrira.endpoints.MeetingMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.listener.AsyncDoneListListner;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.listener.AsyncDoneVarArgListner;
import com.alrira.listener.MeetingRequestDoneListener;
import com.alrira.listener.MyAlertListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.BuildType;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.MeetingUtils;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import alrira.com.BuildConfig;
import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Each "select" text toggles its own WheelPicker and hides the other four. A matching
 * is...PickVisible flag records which picker is open, so a second tap closes it.
 */
public class RequestMeetingFragment extends BaseFragment {
    /**
     * The date, duration, time, location and start-hour texts act as tappable labels for the wheel
     * pickers, not as free text; only subject, description and suggestLocationEdit take typing.
     */
    private EditText  dateText, durationText, timeslotText, locText, subject, description, stHoursText,suggestLocationEdit;
    private TextView addMore, inviteename,help_note_text,help_note_text2, morePeopleTxt, timezoneTimeslotTxt,readMore,meeting_limit_txt;
    private Button inviteMeeting, cancel;
    /**
     * Static, so it is shared by every instance and overwritten by each newInstance call.
     */
    private static String companyID;
    private WheelPicker locPicker, dateWPicker, timeWPicker, durationPicker, stHoursPicker;
    /**
     * isSuggestLocation is set by locSelected when the chosen meeting type id is
     * "SuggestedLocation", and it makes the suggested-location text required on submit.
     * isAllCustomDurations turns on the duration and start-hour steps.
     */
    private boolean isSuggestLocation = false,isAllCustomDurations=false;
    /**
     * The lists are parallel per picker. mAvailDisplyDates and mAvailConfDates share one index, as
     * do mAvailableIds, mAvailabletypes and mAvailabletypeDisplayNames, and mStartHoursNames and
     * mStartHoursValues, so a wheel position picks the matching value. An empty list means "fetch
     * on next open".
     */
    private ArrayList<String> mAvailConfDates = new ArrayList<>(), mAvailDisplyDates = new ArrayList<>(), mAvailableduration = new ArrayList<>(),
            mAvailabletimes = new ArrayList<>(), mAvailabletypes = new ArrayList<>(),
            mAvailabletypeDisplayNames = new ArrayList<>(), mAvailableIds = new ArrayList<>(),
            mStartHoursNames = new ArrayList<>(), mStartHoursValues = new ArrayList<>();
    /**
     * The values sent to the server. An empty string means "not chosen yet". people holds the
     * comma-separated ids returned from AddMorePeople and stays null until a reset or a result
     * assigns it.
     */
    private String selected_date = "", selected_time = "", selected_duration = "", selected_meetingType = "", selected_stHours = "", people;
    /**
     * Static map of extra people that is handed to AddMorePeople. It is cleared whenever the date,
     * duration, start hour or time changes, because those people were picked for the earlier slot.
     */
    static public HashMap Selected_people = new HashMap();
    /**
     * hasSUSAhelpNote is true only in the SUSA build when a SUSA meeting note is stored; it
     * decides which help text fills help_layout2.
     */
    private boolean isDatePickVisible = false, isTimePickVisible = false, isDurationPickVisible = false, isLocPickVisible = false, isStHoursPickVisible = false,hasSUSAhelpNote;
    /**
     * InviteId is the main invitee and is used as the participant whenever no extra people were
     * added.
     */
    private static String InviteId;
    private static String Invitename;
    private LinearLayout help_layout2;


    /**
     * Must be called before the fragment's view is created, because onCreateView reads Invitename
     * and the other calls read InviteId from these statics. The selected_People argument replaces
     * the shared map instead of being copied into it.
     */
    public static RequestMeetingFragment newInstance(String passedInviteName, String passedInviteeId, String cId, HashMap selected_People) {
        Invitename = passedInviteName;
        InviteId = passedInviteeId;
        companyID = cId;
        RequestMeetingFragment.Selected_people = selected_People;
        return new RequestMeetingFragment();
    }

    /**
     * Request code that onActivityResult checks to spot the result coming back from AddMorePeople.
     */
    static public final int addMorePeople = 1;

    /**
     * Inflates the form, looks up every view, and attaches the cascade of click handlers. Any
     * exception thrown during setup is only printed, and the view is still returned, possibly with
     * some listeners not yet attached.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.requestmeeting, container, false);
        try {
            // Custom durations are never offered in speed networking. Elsewhere they are offered
            // only when the user value parses as true; Boolean.valueOf accepts "true" in any case,
            // and any other text gives false.
            if(!RequestMeetingDialog.isSpeedNetworking){
                if(UservaluesModel.getLoginUserValues().getAllowCustomDuration()!=null&&Boolean.valueOf(UservaluesModel.getLoginUserValues().getAllowCustomDuration())){
                    isAllCustomDurations = true;
                }
            }
            inviteename = (TextView) view.findViewById(R.id.inviteename);
            inviteename.setTypeface(StaticData.typeface_bold);
            morePeopleTxt = view.findViewById(R.id.morePeopleTxt);
            inviteename.setText(StringsModel.getValue(StringsModel.invitee)+": " + Invitename);
            dateText = view.findViewById(R.id.dateText);
            timeslotText = view.findViewById(R.id.timeText);
            locText = view.findViewById(R.id.locationText);
            durationText = view.findViewById(R.id.durationText);
            stHoursText = view.findViewById(R.id.select_sthours);
            timezoneTimeslotTxt = view.findViewById(R.id.timezone_timeslot_txt);
            timezoneTimeslotTxt.setTypeface(StaticData.typeface_italic);
            timezoneTimeslotTxt.setVisibility(View.GONE);

            help_note_text = (TextView) view.findViewById(R.id.help_note_text);
            help_note_text2 = (TextView) view.findViewById(R.id.help_note_text2);
            readMore = (TextView)view.findViewById(R.id.read_more);
            help_layout2 = (LinearLayout) view.findViewById(R.id.help_layout2);
            // This uses length without trim, while the location help note below is trimmed, so a
            // SUSA note made only of spaces still counts as present.
            hasSUSAhelpNote=BuildConfig.BUILDTYPE == BuildType.SUSA&&ConfPrefData.getSusaMeetingNote(getActivity()).length()>0;
            // The SUSA note wins over the meeting-location note, and only the SUSA note gets the
            // read-more handling.
            if(hasSUSAhelpNote||(ConfPrefData.getHelpNoteMeetingLocation(getActivity()).trim().length() > 0)) {
                help_layout2.setVisibility(View.VISIBLE);
                if(hasSUSAhelpNote){
                    help_note_text2.setText(Utils.convertHTMLTEXT(ConfPrefData.getSusaMeetingNote(getActivity())));
                    Utils.checkAndDisplayReadMore(getActivity(),readMore,help_note_text2);
                }else {
                    help_note_text2.setText(Utils.convertHTMLTEXT(ConfPrefData.getHelpNoteMeetingLocation(getActivity())));
                }

            }
            help_note_text.setTypeface(StaticData.typeface_regular);
            help_note_text.setText(Utils.convertHTMLTEXT(StringsModel.getValue(StringsModel.req_meeting_hint_msg)));
            help_note_text.setVisibility(View.VISIBLE);


            // Opens the availability settings dialog. The meeting request form itself is left
            // unchanged.
            TextView availText = (TextView) view.findViewById(R.id.availText);
            availText.setText(StringsModel.getValue(StringsModel.update_my_avail_settings));
            availText.setVisibility(View.VISIBLE);
            availText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //My availability settings
                    new MeetingAvailabillityDialog(getActivity(), "Partnering", null,true, null).show();

                }
            });




            meeting_limit_txt   =  view.findViewById(R.id.meeting_limit_txt);
            meeting_limit_txt.setTypeface(StaticData.typeface_regular);
            // The remaining-meeting count is shown only when the app setting says accepted and
            // declined meetings use up the limit.
            if(UservaluesModel.getAppSettings().isAcceptedDeclinedIncreaseDepletedCount){
                meeting_limit_txt.setVisibility(View.VISIBLE);
                MeetingUtils.bindMeetingLimitCount(meeting_limit_txt);
            }else {
                meeting_limit_txt.setVisibility(View.GONE);
            }

            dateText.setTypeface(StaticData.typeface_regular);
            timeslotText.setTypeface(StaticData.typeface_regular);
            locText.setTypeface(StaticData.typeface_regular);
            durationText.setTypeface(StaticData.typeface_regular);
            stHoursText.setTypeface(StaticData.typeface_regular);

            dateWPicker = (WheelPicker) view.findViewById(R.id.dateWheel);
            timeWPicker = (WheelPicker) view.findViewById(R.id.timeWheel);
            locPicker = (WheelPicker) view.findViewById(R.id.locationWheel);
            durationPicker = (WheelPicker) view.findViewById(R.id.durationWheel);
            stHoursPicker = (WheelPicker) view.findViewById(R.id.sthours_picker);

            setWheelSpinnerProperties(dateWPicker);
            setWheelSpinnerProperties(durationPicker);
            setWheelSpinnerProperties(timeWPicker);
            setWheelSpinnerProperties(locPicker);
            setWheelSpinnerProperties(stHoursPicker);

            dateWPickerListner();
            durationWPickerListner();
            timeWPickerListner();
            locWPickerListner();
            stHoursWPickerListner();

            suggestLocationEdit = (EditText) view.findViewById(R.id.suggestlocationfield);

            suggestLocationEdit.setHint(StringsModel.getStrings().optString(StringsModel.hint_suggest_loc));
            addMore = (TextView) view.findViewById(R.id.addPeopleView);
            addMore.setText(StringsModel.getStrings().optString(StringsModel.add_person));


            // Sets every field to its hint and every selection to "" before any listener can fire,
            // so the length checks in the click handlers start from empty strings.
            loadDefaultSpinnerHInts();

            // Without custom durations, the duration row is hidden and the start-hour text is left
            // as the layout defines it. With them, the start-hour text is made visible only when
            // the app setting asks for the dropdown.
            if(!isAllCustomDurations){
                durationText.setVisibility(View.GONE);
                durationPicker.setVisibility(View.GONE);
            }else {
                if(UservaluesModel.getAppSettings().isDisplayMeetingStartTimeDropdown()){
                    stHoursText.setVisibility(View.VISIBLE);
                }
            }
            // The date handler hides the keyboard through subject and description. Those fields
            // are looked up further down this method, which works because clicks can only happen
            // after setup has finished.
            dateText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (getActivity() != null) {
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(subject.getWindowToken(), 0);
                        imm.hideSoftInputFromWindow(description.getWindowToken(), 0);
                        // Tapping the date, even to close the picker, drops any extra people
                        // already chosen, since they depend on the slot.
                        Selected_people.clear();
                        people = "";

                        // The first time the picker is opened, the dates are fetched. The callback
                        // shows the picker and selects the first date. Later opens reuse the
                        // cached lists without another network call.
                        if (isDatePickVisible)
                            dateWPicker.setVisibility(View.GONE);
                        else {
                            if (mAvailConfDates.size() == 0) {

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
                        // The flag flips even when only a fetch was started. If the fetch returns
                        // no dates, the callback sets the flag back to false.
                        isDatePickVisible = !isDatePickVisible;

                        // Only one picker may be open at a time, so every other picker and its
                        // flag is closed here.
                        durationPicker.setVisibility(View.GONE);
                        timeWPicker.setVisibility(View.GONE);
                        locPicker.setVisibility(View.GONE);
                        stHoursPicker.setVisibility(View.GONE);
                        isDurationPickVisible = false;
                        isTimePickVisible = false;
                        isLocPickVisible = false;
                        isStHoursPickVisible = false;
                    }
                }
            });


            // Duration requires a date first. The durations list is not date-specific and is
            // fetched only once, while it is still empty.
            durationText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getActivity() != null) {
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(subject.getWindowToken(), 0);
                        imm.hideSoftInputFromWindow(description.getWindowToken(), 0);
                        if (isDurationPickVisible) {
                            durationPicker.setVisibility(View.GONE);
                        } else {
                            // Returns before the flag is flipped, so a rejected tap leaves the
                            // picker state as it was.
                            if (selected_date.length() == 0) {
                                if (getActivity() != null) {
                                    Utils.showAlertDialog(getActivity(), StringsModel.getValue(StringsModel.alert_select_date));
                                }
                                return;
                            }

                            if (mAvailableduration.size() == 0) {
                                if (getActivity() != null) {
                                    if (NetworkCheck.CheckNetwork(getActivity())) {
                                        getConferenceCustomMeetingDurations();
                                    } else {
                                        Utils.showNetworkOfFAlert(getActivity());
                                    }
                                }
                            } else {
                                durationPicker.setVisibility(View.VISIBLE);
                                durationPicker.setData(mAvailableduration);
                            }
                        }
                        // Same toggle-and-close-others step as for the date, applied to the
                        // duration picker.
                        isDurationPickVisible = !isDurationPickVisible;
                        dateWPicker.setVisibility(View.GONE);
                        timeWPicker.setVisibility(View.GONE);
                        locPicker.setVisibility(View.GONE);
                        stHoursPicker.setVisibility(View.GONE);
                        isDatePickVisible = false;
                        isTimePickVisible = false;
                        isLocPickVisible = false;
                        isStHoursPickVisible = false;
                    }
                }
            });


            stHoursText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getActivity() != null) {
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(subject.getWindowToken(), 0);
                        imm.hideSoftInputFromWindow(description.getWindowToken(), 0);
                        // Start hours need no earlier selection. They are fetched once and reused
                        // after that.
                        if (isStHoursPickVisible) {
                            stHoursPicker.setVisibility(View.GONE);
                        } else {
                            //call api
                            if (mStartHoursValues.size() == 0) {
                                if (getActivity() != null) {
                                    if (NetworkCheck.CheckNetwork(getActivity())) {
                                        callMeetingStHours();
                                    } else {
                                        Utils.showNetworkOfFAlert(getActivity());
                                    }
                                }
                            } else {
                                stHoursPicker.setVisibility(View.VISIBLE);
                                stHoursPicker.setData(mStartHoursNames);
                            }
                        }
                        isStHoursPickVisible = !isStHoursPickVisible;
                        dateWPicker.setVisibility(View.GONE);
                        timeWPicker.setVisibility(View.GONE);
                        locPicker.setVisibility(View.GONE);
                        durationPicker.setVisibility(View.GONE);
                        isDatePickVisible = false;
                        isTimePickVisible = false;
                        isLocPickVisible = false;
                        isDurationPickVisible = false;
                    }
                }
            });


            // The time slot needs a date, and also a duration when custom durations are on. The
            // slots depend on those choices, so resets clear mAvailabletimes and force a new
            // fetch.
            timeslotText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getActivity() != null) {
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(subject.getWindowToken(), 0);
                        imm.hideSoftInputFromWindow(description.getWindowToken(), 0);
                        if (isTimePickVisible)
                            timeWPicker.setVisibility(View.GONE);
                        else {
                            if (selected_date.length() == 0) {
                                if (getActivity() != null) {
                                    Utils.showAlertDialog(getActivity(), StringsModel.getValue(StringsModel.alert_select_date));
                                }
                                return;
                            }
                            if(isAllCustomDurations){

                                if(selected_duration.length() == 0){
                                    Utils.showAlertDialog(getActivity(), StringsModel.getValue(StringsModel.hint_select_duration));
                                    return;
                                }
                            }

                            // With custom durations, the chosen duration and start hour are sent.
                            // Otherwise "0" and an empty start hour are sent, for example date "2"
                            // with no duration still asks for the default slots.
                            if (mAvailabletimes.size() == 0) {
                                if (NetworkCheck.CheckNetwork(getActivity())) {
                                    if(isAllCustomDurations){
                                        getTimeSlotsForMeetingBlast(selected_duration,selected_stHours);
                                    }else {
                                        getTimeSlotsForMeetingBlast("0","");
                                    }
                                } else {
                                    Utils.showNetworkOfFAlert(getActivity());
                                }
                            } else {
                                timeWPicker.setVisibility(View.VISIBLE);
                                timeWPicker.setData(mAvailabletimes);
                            }
                        }
                        // As with the other pickers, the flag flips and every other picker is
                        // closed.
                        isTimePickVisible = !isTimePickVisible;
                        dateWPicker.setVisibility(View.GONE);
                        durationPicker.setVisibility(View.GONE);
                        locPicker.setVisibility(View.GONE);
                        stHoursPicker.setVisibility(View.GONE);
                        isDatePickVisible=false;
                        isDurationPickVisible=false;
                        isLocPickVisible=false;
                        isStHoursPickVisible=false;
                    }
                }
            });

            // In speed networking the location is assigned by the server: the label is fixed to
            // "Location: <assign text>" and the view is disabled, so the click handler below never
            // runs.
            if( RequestMeetingDialog.isSpeedNetworking){
                locText.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.transparent));
                locText.setText(StringsModel.getValue(StringsModel.location)+": "+StringsModel.getValue(StringsModel.assign_location));
                locText.setEnabled(false);
                locText.setClickable(false);
                locText.setFocusable(false);
            }

            // The location needs the date, the duration when custom durations are on, and the
            // time, checked in that order so the first missing step is the one reported. The
            // meeting types depend on the chosen date and time.
            locText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getActivity() != null) {
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(subject.getWindowToken(), 0);
                        imm.hideSoftInputFromWindow(description.getWindowToken(), 0);

                        if (selected_date.length() == 0) {
                            Utils.showAlertDialog(getActivity(), StringsModel.getValue(StringsModel.alert_select_date));
                            return;
                        }

                        if(isAllCustomDurations){
                            if(selected_duration.length() == 0){
                                Utils.showAlertDialog(getActivity(), StringsModel.getValue(StringsModel.hint_select_duration));
                                return;
                            }
                        }
                        if (selected_time.length() == 0) {
                            Utils.showAlertDialog(getActivity(), StringsModel.getValue(StringsModel.hint_select_timeslot));
                            return;
                        }

                        // Meeting types are cleared by loadDafultFOrLocation whenever the time
                        // changes, so an empty list here means they must be fetched for the new
                        // slot.
                        if(isLocPickVisible){
                            locPicker.setVisibility(View.GONE);
                        }else {
                            //call api
                            if (mAvailabletypeDisplayNames.size() == 0) {
                                if (NetworkCheck.CheckNetwork(getActivity())) {
                                    getMeetingType();
                                } else {
                                    if (getActivity() != null) {
                                        Utils.showNetworkOfFAlert(getActivity());
                                    }
                                }
                            } else {
                                locPicker.setVisibility(View.VISIBLE);
                                locPicker.setData(mAvailabletypeDisplayNames);
                            }
                        }
                        isLocPickVisible = !isLocPickVisible;

                        dateWPicker.setVisibility(View.GONE);
                        timeWPicker.setVisibility(View.GONE);
                        durationPicker.setVisibility(View.GONE);
                        stHoursPicker.setVisibility(View.GONE);
                        isDatePickVisible=false;
                        isTimePickVisible=false;
                        isDurationPickVisible=false;
                        isStHoursPickVisible=false;
                    }
                }
            });
            suggestLocationEdit.setSingleLine(true);

           // Extra people cannot be added in speed networking, so the link is hidden.
           if( RequestMeetingDialog.isSpeedNetworking){
               addMore.setVisibility(View.GONE);
            }
            // Adding people needs a fixed date and time, because the other screen looks up people
            // who are free in that slot.
            addMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getActivity() != null) {

                        if (selected_date.length() == 0) {
                            Utils.showAlertDialog(getActivity(), StringsModel.getValue(StringsModel.alert_select_date));
                            return;
                        }
                        if(isAllCustomDurations){
                            if(selected_duration.length() == 0){
                                Utils.showAlertDialog(getActivity(), StringsModel.getValue(StringsModel.hint_select_duration));
                                return;
                            }
                        }
                        if (selected_time.length() == 0) {
                            Utils.showAlertDialog(getActivity(), StringsModel.getValue(StringsModel.hint_select_timeslot));
                            return;
                        }
                        // Passes its inputs through AddMorePeople's static fields before starting
                        // it. alreadySent and organizerId are set to null for a new request.
                        AddMorePeople.comingfrom="Requestmeeting";
                        AddMorePeople.meetingDate=selected_date;
                        AddMorePeople.slotTime=selected_time;
                        AddMorePeople.InviteId=InviteId;
                        // putAll merges into AddMorePeople's own map; anything already in that map
                        // is kept unless the same key is put again.
                        AddMorePeople.mSelected.putAll(Selected_people);
                        AddMorePeople.alreadySent=null;
                        AddMorePeople.organizerId=null;
                        Intent addMimteing = new Intent(getActivity(), AddMorePeople.class);
                        // Started for a result so that onActivityResult receives the chosen ids
                        // under the "people" extra.
                        startActivityForResult(addMimteing, addMorePeople);
                    }
                }
            });


            cancel = (Button) view.findViewById(R.id.cancel);
            cancel.setText(StringsModel.getStrings().optString(StringsModel.cancel_btn));
            subject = (EditText) view.findViewById(R.id.subject);
            description = (EditText) view.findViewById(R.id.description);
            // Closes the screen the same way as after a successful send: it finishes the activity
            // when this form has its own activity, and otherwise pops this fragment.
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(description.getWindowToken(), 0);
                    // Checks the text of the host activity's toString, which by default carries
                    // its class name, for "meeting" to decide whether this form owns the whole
                    // activity.
                    if (getActivity().toString().toLowerCase().contains("meeting")) {
                        getActivity().finish();
                    } else {
                        getFragmentManager().popBackStack();
                    }
                }
            });
            subject.setHint(StringsModel.getStrings().optString(StringsModel.subject_moditory));
            subject.setImeOptions(EditorInfo.IME_ACTION_NEXT);
            subject.setSingleLine(true);
            description.setHint(StringsModel.getStrings().optString(StringsModel.desc));
            description.setImeOptions(EditorInfo.IME_ACTION_DONE);
            cancel.setTypeface(StaticData.typeface_regular);
            subject.setTypeface(StaticData.typeface_regular);
            description.setTypeface(StaticData.typeface_regular);

            // Focusing the suggested-location field closes any open picker. Returning false lets
            // the EditText still handle the touch normally.
            suggestLocationEdit.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (v.getId() == R.id.suggestlocationfield) {
                        closeAllPickers();
                    }
                    return false;
                }
            });

            description.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // While the finger is down, the parent is stopped from taking the touch so the
                    // multi-line description can scroll inside the page. The block is released
                    // again on ACTION_UP.
                    if (v.getId() == R.id.description) {
                        closeAllPickers();

                        // Disallow the touch request for parent scroll on touch of
                        // child view
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        // Masking with ACTION_MASK removes the pointer-index bits, so multi-touch
                        // events still match ACTION_UP.
                        if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                    return false;
                }
            });

            // Same as description: closes the pickers and holds the parent's touch while the
            // subject is being touched.
            subject.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (v.getId() == R.id.subject) {
                        closeAllPickers();
                        // Disallow the touch request for parent scroll on touch of
                        // child view
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                    return false;
                }
            });


            inviteMeeting = (Button) view.findViewById(R.id.invite);
            inviteMeeting.setText(StringsModel.getStrings().optString(StringsModel.send_meeting_req_btn));
            inviteMeeting.setTypeface(StaticData.typeface_bold);
            // Validates locally first, then checks for a clashing session; the request is sent
            // only after that check.
            inviteMeeting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getActivity() != null) {
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(description.getWindowToken(), 0);

                        // The meeting type is required except in speed networking, where the
                        // location is assigned. An empty date is not rejected here; the time,
                        // which cannot be chosen without a date, is what catches it.
                        if (selected_date == null || selected_time == null || selected_meetingType == null ||
                                selected_date.equals("Select Date") || selected_time.equals("") ||
                                ( !RequestMeetingDialog.isSpeedNetworking && selected_meetingType.equals(""))) {
                            Utils.showAlertDialog(getActivity(), StringsModel.getStrings().optString(StringsModel.alert_fill_all_req_fileds));
                            return;
                        }

                        // Subject is required, and text made only of spaces counts as empty.
                        if (subject.getEditableText().toString().trim().equals("")) {
                            Utils.showAlertDialog(getActivity(), StringsModel.getStrings().optString(StringsModel.alert_fill_all_req_fileds));
                            return;
                        }

                        // When the suggested location is chosen, its text must not be blank.
                        if (isSuggestLocation && suggestLocationEdit.getEditableText().toString().trim().equals("")) {
                            Utils.showAlertDialog(getActivity(), StringsModel.getStrings().optString(StringsModel.alert_enter_suggest_location));
                            return;
                        }

                        // Starts the clash check, which calls sendNewMeetingRequest itself when
                        // appropriate.
                        if (NetworkCheck.CheckNetwork(getActivity())) {
                            checkHasAlreadyMeeting();
                        } else {
                            Utils.showNetworkOfFAlert(getActivity());
                        }
                    }
                }
            });

        } catch (Exception e) {
            // Setup failures are only logged; the returned view may then have some handlers
            // missing.
            e.printStackTrace();
        }

        return view;
    }

    /**
     * Used when a text field is touched so that no wheel covers the keyboard. It resets every
     * visibility flag to match the hidden pickers.
     */
    void closeAllPickers() {
        dateWPicker.setVisibility(View.GONE);
        timeWPicker.setVisibility(View.GONE);
        durationPicker.setVisibility(View.GONE);
        locPicker.setVisibility(View.GONE);
        stHoursPicker.setVisibility(View.GONE);
        isDatePickVisible = false;
        isDurationPickVisible = false;
        isTimePickVisible = false;
        isLocPickVisible = false;
        isStHoursPickVisible = false;
    }

    /**
     * Gives all five wheels the same look: non-cyclic, curved, centered, with an indicator and
     * grey items.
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
        // getResources requires the fragment to be attached; the item spacing below is only
        // applied when an activity is present.
        picker.setItemTextSize(getResources().getDimensionPixelOffset(R.dimen.text_size));
        picker.setTypeface(StaticData.typeface_regular);
        // Converts 25 dp to pixels for the current screen, for example 50 px at density 2.0.
        if (getActivity() != null) {
            picker.setItemSpace((int) Utils.convertDpToPixel(25, getActivity()));
        }
    }

    /**
     * Only the selection callback is used; scroll events are ignored.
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
        durationPicker.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolled(int offset) {

            }

            @Override
            public void onWheelSelected(int position) {
                durationSelected(position);
            }

            @Override
            public void onWheelScrollStateChanged(int state) {

            }
        });
    }


    private void timeWPickerListner() {
        timeWPicker.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolled(int offset) {
            }

            @Override
            public void onWheelSelected(int position) {
                timeSelected(position);
            }

            @Override
            public void onWheelScrollStateChanged(int state) {
            }
        });
    }

    private void locWPickerListner() {
        locPicker.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolled(int offset) {
            }

            @Override
            public void onWheelSelected(int position) {
                locSelected(position);
            }

            @Override
            public void onWheelScrollStateChanged(int state) {
            }
        });
    }


    private void stHoursWPickerListner() {
        stHoursPicker.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolled(int offset) {
            }

            @Override
            public void onWheelSelected(int position) {
                stHoursSelected(position);
            }

            @Override
            public void onWheelScrollStateChanged(int state) {
            }
        });
    }



    /**
     * Stores the server value but shows the display text at the same index. It then clears the
     * time and location steps and the extra people.
     */
    void dateSelected(int position) {
        selected_date = mAvailConfDates.get(position);
        dateText.setText(mAvailDisplyDates.get(position));
        loadDefaultForTimeSlots();
        Selected_people.clear();
        people = "";

    }

    /**
     * The size guard ignores a position past the end of the list, which can happen if the wheel
     * reports a position after the list was cleared.
     */
    void durationSelected(int position) {
        if(mAvailableduration.size()>position){
            selected_duration = mAvailableduration.get(position);
            durationText.setText(selected_duration);
            loadDefaultForTimeSlots();
            Selected_people.clear();
            people = "";
        }

    }

    /**
     * The stored value and the shown name come from the two parallel start-hour lists, for example
     * position 1 gives value mStartHoursValues[1] and label mStartHoursNames[1].
     */
    void stHoursSelected(int position) {
        if(mStartHoursValues.size()>position) {
            selected_stHours = mStartHoursValues.get(position);
            stHoursText.setText(mStartHoursNames.get(position));
            loadDefaultForTimeSlots();
            Selected_people.clear();
            people = "";
        }
    }

    /**
     * Changing the time resets only the location step, not the date or duration. It also drops
     * extra people and refreshes the dual-timezone line.
     */
    void timeSelected(int position) {
        if(mAvailabletimes.size()>position) {
            selected_time = mAvailabletimes.get(position);
            timeslotText.setText(selected_time);
            loadDafultFOrLocation();
            Selected_people.clear();
            people = "";
            getDisplayBothTimezones();
        }
    }

    /**
     * Shows the chosen slot in both the user's and the event's time zone when the app setting
     * enables it. The text comes from the server asynchronously, so an empty or null reply hides
     * the line.
     */
    private void getDisplayBothTimezones() {
        if(selected_time==null||selected_time.length()==0){
            timezoneTimeslotTxt.setVisibility(View.GONE);
            return;
        }
        // The null check on getAppSettings lets the line stay hidden when no settings are loaded,
        // instead of failing.
        if(UservaluesModel.getAppSettings()!=null&&UservaluesModel.getAppSettings().isDisplayUserAndEventTimezones){
            LoginMethods.callGetDisplayDateTime(getActivity(), selected_date, selected_time, data -> {
                if(data!=null&&data.length()>0){
                    timezoneTimeslotTxt.setText(data);
                    timezoneTimeslotTxt.setVisibility(View.VISIBLE);
                }else {
                    timezoneTimeslotTxt.setVisibility(View.GONE);
                }
            });


        }else {
            timezoneTimeslotTxt.setVisibility(View.GONE);
        }
    }

    /**
     * Uses mAvailableIds for the value sent and mAvailabletypeDisplayNames for the label, so both
     * lists must stay in the same order.
     */
    void locSelected(int position) {
        selected_meetingType = mAvailableIds.get(position);
        locText.setText(mAvailabletypeDisplayNames.get(position));
        // Only the "SuggestedLocation" id shows the free-text field; picking any other type hides
        // it and no longer requires it on submit.
        if (selected_meetingType.equals("SuggestedLocation")) {
            isSuggestLocation = true;
            suggestLocationEdit.setVisibility(View.VISIBLE);
        } else {
            isSuggestLocation = false;
            suggestLocationEdit.setVisibility(View.GONE);
        }
    }

    /**
     * Resets the whole cascade: date, then duration and start hour, each of which also clears the
     * time and location below it.
     */
    void loadDefaultSpinnerHInts(){
        dateText.setText(null);
        dateText.setHint(StringsModel.getValue(StringsModel.hint_select_date));
        selected_date = "";

        loadDurationSpinnerHInts();
        loadstHoursSpinnerHInts();

    }
    /**
     * Clears the duration choice and then everything that depends on it.
     */
    void loadDurationSpinnerHInts(){
        durationText.setText(null);
        durationText.setHint(StringsModel.getValue(StringsModel.hint_select_duration));
        selected_duration = "";

        loadDefaultForTimeSlots();
    }

    /**
     * Clears the start-hour choice; the time slots depend on it, so they are cleared too.
     */
    void loadstHoursSpinnerHInts(){
        stHoursText.setText(null);
        stHoursText.setHint(StringsModel.getValue(StringsModel.meeting_hour_starts));
        selected_stHours = "";

        loadDefaultForTimeSlots();
    }

    /**
     * Clears the time choice and the cached slots so the next open fetches fresh slots. The hint
     * adds the user's time zone code.
     */
    void loadDefaultForTimeSlots(){
        timeslotText.setText(null);
        timeslotText.setHint(StringsModel.getValue(StringsModel.hint_select_timeslot)+ UservaluesModel.getLoginUserValues().getTimeZoneCodeToDisplayHint());
        selected_time = "";
        mAvailabletimes.clear();
        loadDafultFOrLocation();
        timezoneTimeslotTxt.setVisibility(View.GONE);
    }

    /**
     * Clears the location choice and all three meeting-type lists so that the next open fetches
     * them for the new slot.
     */
    void loadDafultFOrLocation(){
        // In speed networking the fixed "assign location" label set in onCreateView is kept
        // instead of being wiped.
        if(!RequestMeetingDialog.isSpeedNetworking){
            locText.setText(null);
        }

        locText.setHint(StringsModel.getValue(StringsModel.hint_select_location));
        selected_meetingType = "";
        mAvailabletypes.clear();
        mAvailabletypeDisplayNames.clear();
        mAvailableIds.clear();
    }

    /**
     * Handles the return from AddMorePeople: it records the chosen ids and locks the slot fields
     * while extra people are attached.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == addMorePeople) {
            if (resultCode == Activity.RESULT_OK) {
                // Reads the comma-separated ids. The intent and its extras must be present when
                // the result is RESULT_OK.
                people = data.getExtras().getString("people");
                if (people.length() > 0 && !people.equals("")) {
                    // The count shown is the number of comma-separated parts, for example "12,15"
                    // gives "2 <more recipients>".
                    String[] array = people.split(",");
                    if (array.length > 0) {
                        morePeopleTxt.setText(array.length + " " + StringsModel.getValue(StringsModel.more_recepients));
                        morePeopleTxt.setVisibility(View.VISIBLE);

                        // Once anyone is added, the date, duration, time and start hour can no
                        // longer be changed, because those people were matched to that slot.
                        if (array.length >= 1) {
                            dateText.setEnabled(false);
                            durationText.setEnabled(false);
                            timeslotText.setEnabled(false);
                            stHoursText.setEnabled(false);

                        }

                    }
                } else {
                    morePeopleTxt.setVisibility(View.GONE);
                    dateText.setEnabled(true);
                    durationText.setEnabled(true);
                    timeslotText.setEnabled(true);
                    stHoursText.setEnabled(true);
                }
            } else if (resultCode == IConstants.FINISH_ACTIVITY_RESULT_CODE) {
                // This result code from the other screen closes this screen as well.
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        }
    }

    /**
     * Asks for the dates on which both the invitee and the current user can meet. The callback
     * gives display texts in its first list and server values in its second, and both are needed.
     */
    void getMeetingDates() {
        if (getActivity() != null) {
            MeetingMethods.GetMeetingDates(getActivity(), InviteId, UservaluesModel.getLoginUserValues().getUserId(), RequestMeetingDialog.isSpeedNetworking, null, new AsyncDoneVarArgListner() {
                @Override
                public void onCompleted(ArrayList<String>... arrayLists) {
                    mAvailConfDates.clear();
                    mAvailDisplyDates.clear();
                    // With fewer than two lists, both caches stay empty and the no-dates branch
                    // runs.
                    if (arrayLists.length > 1) {
                        mAvailDisplyDates.addAll(arrayLists[0]);
                        mAvailConfDates.addAll(arrayLists[1]);
                    }

                    // The first date is selected right away, which also resets the steps below it.
                    // With no dates, an alert is shown and the picker state is reset.
                    if (mAvailConfDates.size() > 0) {
                        dateWPicker.setVisibility(View.VISIBLE);
                        dateWPicker.setData(mAvailDisplyDates);
                        dateSelected(0);
                    } else {
                        if (getActivity() != null) {
                            Utils.showAlertDialog(getActivity(), StringsModel.getValue(StringsModel.alert_no_meeting_dates_avail));
                        }
                        dateWPicker.setVisibility(View.GONE);
                        selected_date = "";
                        isDatePickVisible = false;
                    }
                }

                @Override
                public void onError(String errorMsg) {
                    if (getActivity() != null) {
                        Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.error_in_retrieving));
                    }

                }
            });

        }
    }

    /**
     * Loads the allowed custom durations for the current conference, showing a progress bar while
     * the request runs.
     */
    void getConferenceCustomMeetingDurations(){
        if (getActivity() != null) {
            Utils.showProgessBar(getActivity(), true);
            mAvailableduration.clear();
            // The list is cleared before the call, so a failed request leaves it empty and the
            // next tap fetches again.
            RESTServiceCall.callGETMethod(getActivity(), "Meeting/GetConferenceCustomMeetingDurations?conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId(), null, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String response, JSONObject resultObj) {
                    if (getActivity() != null) {

                        Utils.showProgessBar(getActivity(), false);

                        // A non-blank response string is shown to the user as the message, and the
                        // JSON body is not parsed.
                        if(response!=null&&response.trim().length()>0){
                            Utils.showAlertDialog(getActivity(),response);

                        }else {
                            // Reads ResultData.Data.Table[].Value. For example, a table of
                            // {"Value":"15"} and {"Value":"30"} gives the list ["15","30"], and
                            // the first entry is then selected.
                            if (resultObj != null && resultObj.optJSONObject("ResultData")!=null &&
                                    resultObj.optJSONObject("ResultData").optJSONObject("Data") != null) {
                                JSONArray tableArray = resultObj.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Table");
                                if (tableArray != null) {
                                    for (int i = 0; i < tableArray.length(); i++) {
                                        JSONObject tempObj = tableArray.optJSONObject(i);
                                        mAvailableduration.add(tempObj.optString("Value"));
                                    }
                                }
                            }
                        }

                        // Either shows the picker with the first duration selected or alerts that
                        // none are available and resets the duration state.
                        if (mAvailableduration.size() > 0) {
                            durationPicker.setVisibility(View.VISIBLE);
                            durationPicker.setData(mAvailableduration);
                            durationSelected(0);
                        } else {
                            if (getActivity() != null) {
                                Utils.showAlertDialog(getActivity(), StringsModel.getValue(StringsModel.alert_no_durations_avail));
                            }
                            durationPicker.setVisibility(View.GONE);
                            selected_duration = "";
                            isDurationPickVisible = false;
                        }
                    }
                }
            });

        }

    }

    /**
     * Clears the current slot before the request so that nothing stale can be submitted while it
     * runs.
     */
    void getTimeSlotsForMeetingBlast(String duration, String stHours) {
        selected_time = "";
        mAvailabletimes.clear();
        if (getActivity() != null) {
            // Extra people, when present, replace the main invitee in the query, so the slots
            // returned fit the whole group.
            MeetingMethods.callMobile_GetTimeSlotsForMeetingBlast(getActivity(), selected_date, people.length() > 0 ? people : InviteId,duration,stHours,
                    RequestMeetingDialog.isSpeedNetworking, new AsyncDoneListListner() {
                @Override
                public void onCompleted(ArrayList<String> cDates, ArrayList<String> cDisplyDates) {
                    // Only the first list from the callback is used as the slot values; the second
                    // list is ignored.
                    mAvailabletimes.addAll(cDates);
                    if (mAvailabletimes.size() > 0) {
                        timeWPicker.setVisibility(View.VISIBLE);
                        timeWPicker.setData(mAvailabletimes);
                        timeSelected(0);
                    } else {
                        if (getActivity() != null) {
                            Utils.showAlertDialog(getActivity(), StringsModel.getValue(StringsModel.alert_no_timeslots_avail));
                            timeWPicker.setVisibility(View.GONE);
                            selected_time = "";
                            isTimePickVisible = false;
                        }
                    }
                }

                @Override
                public void onError(String errorMsg) {
                    if (getActivity() != null) {
                        Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.error_in_retrieving));
                    }
                }
            });
        }
    }

    /**
     * Fetches the location or meeting types allowed for the chosen date and time. It builds ids,
     * raw names and display names in parallel lists.
     */
    void getMeetingType() {
        try {
            mAvailabletypes.clear();
            mAvailabletypeDisplayNames.clear();
            mAvailableIds.clear();

            if (getActivity() != null) {
                MeetingMethods.callGetMeetingType(getActivity(), selected_date, selected_time, "Request", UservaluesModel.getLoginUserValues().getUserId(), people.length() > 0 ? people : InviteId,
                        new AsyncDoneListListner() {
                            @Override
                            public void onCompleted(ArrayList<String> cIds, ArrayList<String> cNames) {
                                mAvailableIds.addAll(cIds);
                                mAvailabletypes.addAll(cNames);
                                // Two fixed server names are replaced by localized strings; any
                                // other name is shown as sent. This keeps each display entry at
                                // the same index as its id.
                                for (String loc : cNames) {
                                    if (loc.equalsIgnoreCase("Suggest Location")) {
                                        mAvailabletypeDisplayNames.add(StringsModel.getStrings().optString(StringsModel.suggest_location));
                                    } else if (loc.equalsIgnoreCase("Assign me a location")) {
                                        mAvailabletypeDisplayNames.add(StringsModel.getStrings().optString(StringsModel.assign_location));
                                    } else {
                                        mAvailabletypeDisplayNames.add(loc);
                                    }
                                }



                                // An empty reply alerts the user and closes the picker. Otherwise
                                // the first type is selected right away.
                                if (mAvailabletypes.size() == 0) {
                                    if (getActivity() != null) {
                                        Utils.showAlertDialog(getActivity(), StringsModel.getStrings().optString(StringsModel.alert_no_meetingtypes_avail));
                                    }
                                    locPicker.setVisibility(View.GONE);
                                    isLocPickVisible = false;
                                } else {
                                    // Cleared before locSelected(0) so that it is set only when
                                    // the first type really is the suggested location.
                                    isSuggestLocation=false;
                                    locSelected(0);


                                    // When the only option is the suggested location, there is
                                    // nothing to choose, so the wheel is hidden and the text field
                                    // is shown at once.
                                    if (mAvailabletypes.size() == 1 && mAvailableIds.get(0).toString().equals("SuggestedLocation")) {
                                        isSuggestLocation = true;
                                        selected_meetingType = mAvailableIds.get(0);
                                        locPicker.setVisibility(View.GONE);
                                        isLocPickVisible = false;

                                        suggestLocationEdit.setVisibility(View.VISIBLE);


                                    } else {
                                        locPicker.setVisibility(View.VISIBLE);
                                        locPicker.setData(mAvailabletypeDisplayNames);
                                        suggestLocationEdit.setVisibility(View.GONE);

                                    }
                                }
                            }

                            @Override
                            public void onError(String errorMsg) {
                                if (getActivity() != null) {
                                    Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.error_in_retrieving));
                                }
                            }
                        });
            }
        } catch (Exception e) {
            if (getActivity() != null) {
                Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.error_in_retrieving));
            }
        }
    }


    /**
     * Asks the server whether the user already has a session at the chosen date and time. A
     * non-blank reply means there is a clash, and the user must confirm before the request is
     * sent.
     */
    void checkHasAlreadyMeeting() {
        if (getActivity() != null) {
            MeetingMethods.callRequest_CheckHasAlreadyMeeting(getActivity(), selected_date, selected_time, "Request", new AsyncDoneListener() {
                @Override
                public void onComplete(String result) {
                    // An empty result sends the request straight away, after checking the network
                    // again.
                    if (result.trim().length() > 0) {
                        if (getActivity() != null) {
                            MyAlertUtils.showConfirmationAlert(getActivity(), StringsModel.getStrings().optString(StringsModel.alertForSendMeetingIfAlreadySession), null, null, 0, new MyAlertListener() {
                                @Override
                                public void posBtnClicked() {
                                    if (NetworkCheck.CheckNetwork(getActivity())) {
                                        sendNewMeetingRequest();
                                    } else {
                                        Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.network_alert_message));
                                    }
                                }

                                @Override
                                public void negBtnClicked() {

                                }
                            });
                        }

                    } else {
                        if (getActivity() != null) {
                            if (NetworkCheck.CheckNetwork(getActivity())) {
                                sendNewMeetingRequest();
                            } else {
                                Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.network_alert_message));
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Builds the request JSON from the current selections and posts it. On success, an info alert
     * is shown and the screen closes when the alert is confirmed.
     */
    void sendNewMeetingRequest(){

        try {


            // Joins the people string and the invitee id without adding a separator. For example,
            // people "" and InviteId "42" give "42".
            final String participants = people + InviteId;
            // Marks the request as a group meeting when the joined participant text contains a
            // comma, for example "42" is not a group.
            final boolean isGroupMeeting = participants.contains(",");
            String location = "";
            // The suggested location text is sent only when that type is chosen; otherwise "" is
            // sent.
            if (selected_meetingType.equals("SuggestedLocation")) {
                location = suggestLocationEdit.getEditableText().toString();
            }
            JSONObject jObject=new JSONObject();
            jObject.put("organizerId", UservaluesModel.getLoginUserValues().getUserId());
            jObject.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            jObject.put("meetingDate", selected_date);
            jObject.put("slotTime", selected_time.toString());
            jObject.put("subject", subject.getText().toString().trim());
            jObject.put("description", description.getText().toString().trim());
            jObject.put("preferredMeetinPoint", selected_meetingType);

            // Speed networking uses a single participantId key. Other requests send
            // participantIds, the group flag and meeting type 0.
            if(!RequestMeetingDialog.isSpeedNetworking){
                jObject.put("participantIds", participants);
                jObject.put("isGroupMeeting", isGroupMeeting);
                jObject.put("meetingTypeId",0);
            }else {
                jObject.put("participantId", participants);
            }
            jObject.put("suggestedLocation", location);

            if (getActivity() != null) {
                MeetingMethods.callSendNewMeetingRequest(getActivity(), jObject, RequestMeetingDialog.isSpeedNetworking, new MeetingRequestDoneListener() {
                    @Override
                    public void onComplete(String response, String gameData, boolean hasAlreadySessionPopup, boolean hideBioInSentItems,
                                           boolean displayReadUnreadOptionInSentItems, boolean replaceLocalMeetingListFromAPI, String infoMessage) {
                        // Clears the shared people map and the suggestion text as soon as the send
                        // completes, before the alert is confirmed.
                        Selected_people.clear();
                        suggestLocationEdit.setText("");
                        if (getActivity() != null) {
                            new TrackDetails(getActivity(), "MeetingRequest");

                            MyAlertUtils.showInfoAlert(getActivity(), infoMessage, new MyAlertListener() {
                                @Override
                                public void posBtnClicked() {

                                    // The gamification alert, if the server sent data for it, is
                                    // shown before the screen is closed.
                                    people = "";
                                    if (gameData != null && gameData.trim().length() > 0) {
                                        Utils.showGamificationAlert(getActivity(), gameData);
                                    }

                                    // Closes the screen the same way the cancel button does.
                                    if (getActivity().toString().toLowerCase().contains("meeting")) {
                                        getActivity().finish();
                                    } else {
                                        getFragmentManager().popBackStack();
                                    }
                                }

                                @Override
                                public void negBtnClicked() {

                                }
                            });
                        }

                    }
                });
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Fetches the start-hour options once; both lists are cleared first so they stay aligned. On
     * success, the first option is selected.
     */
    void callMeetingStHours() {
        mStartHoursValues.clear();
        mStartHoursNames.clear();
        if (getActivity() != null) {
            MeetingMethods.GetMeetingHourStarts(getActivity(), null, new AsyncDoneListListner() {
                @Override
                public void onCompleted(ArrayList<String> cDates, ArrayList<String> cDisplyDates) {
                    mStartHoursNames.addAll(cDisplyDates);
                    mStartHoursValues.addAll(cDates);
                    if (mStartHoursValues.size() > 0) {
                        stHoursPicker.setVisibility(View.VISIBLE);
                        stHoursPicker.setData(mStartHoursNames);
                        stHoursSelected(0);
                    } else {
                        if (getActivity() != null) {
                            Utils.showAlertDialog(getActivity(), StringsModel.getValue(StringsModel.alert_no_sthours_avail));
                        }
                        stHoursPicker.setVisibility(View.GONE);
                        selected_stHours = "";
                        isStHoursPickVisible = false;
                    }
                }

                // Errors are not reported to the user here; the lists stay empty, so the next tap
                // tries again.
                @Override
                public void onError(String errorMsg) {

                }
            });
        }

    }
}
