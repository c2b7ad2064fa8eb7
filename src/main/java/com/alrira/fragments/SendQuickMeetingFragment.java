/*
 * Collects a date, an optional duration and start hour, a time slot, a meeting location, a subject
 * and a description for a meeting request, then sends the request to recipients picked on an
 * earlier screen. The recipients arrive through newInstance in static fields. Each wheel picker is
 * filled from a server call the first time it opens, and each choice clears the choices that
 * depend on it so they are fetched again. Sending runs as a chain: the invite button validates the
 * form, callGetSelectedAttendeeStatus lists who can receive the request, showPeopleAvailDialog
 * narrows the recipients, checkHasAlreadyMeeting warns on a clash, and then either the group
 * request or the bulk one-to-one request is posted before navigateBackAfterSendMeeting closes the
 * screen. onActivityResult and onDetach keep the recipient selection and the group flag in step
 * with QuickMeetingSetupFragment and QuickMeetingSetupDialog.
 */
package com.alrira.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.aigestudio.wheelpicker.WheelPicker;
import com.alrira.CustomFont;
import com.alrira.MeetingAvailabillityDialog;
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.TrackDetails;
import com.alrira.bo.People_BO;
import com.alrira.dialog.QuickMeetingSetupAddMoreDialog;
import com.alrira.dialog.QuickMeetingSetupDialog;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.LoginMethods;
import com.alrira.endpoints.MeetingMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.listener.AsyncDoneListListner;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.listener.AsyncDoneVarArgListner;
import com.alrira.listener.MeetingRequestDoneListener;
import com.alrira.listener.MyAlertListener;
import com.alrira.meetings.MyMeetingsActivity;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.BuildType;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.MeetingUtils;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import alrira.com.BuildConfig;
import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Hosted in one of two ways. The host can be an activity whose toString contains "meeting", which
 * is finished on cancel or after a send. Otherwise this fragment sits on a back stack, usually
 * above a fragment tagged "QuickMeetingSetUpFragmentTAG", and the stack is popped instead.
 */
public class SendQuickMeetingFragment extends BaseFragment {
    private EditText dateText, timeslotText,
            locText, suggestLocation, subject, description, durationText, stHoursText;
    private WheelPicker dateWPicker, timeWPicker, locPicker, durationPicker, stHoursPicker;
    private Button inviteMeeting, cancel;
    private TextView inviteename, help_note_text, help_note_text2, readMore, meeting_limit_txt,
            timezoneTimeslotTxt;
    /**
     * Number of recipients shown in the header. It is static, so every instance shares it, and
     * newInstance and onActivityResult rewrite it.
     */
    private static int count = 0;
    private LinearLayout help_layout2;
    /**
     * Recipient ids as one string, comma-separated when there is more than one. It is passed as-is
     * to the server calls. The send button in showPeopleAvailDialog replaces it with only the ids
     * whose status is "available".
     */
    private static String people;
    /**
     * Chooses the request path in checkHasAlreadyMeeting: true sends one group request, and false
     * sends one-to-one requests in bulk. It is static, so the add-more screen result and onDetach
     * read and write the same value.
     */
    private static boolean isGrpMeeting = false;
    /**
     * Request code for the add-more recipients screen started from the header; onActivityResult
     * matches on it.
     */
    private final int PARTI_REQ_CODE = 12;
    /**
     * Recipient selection map. It is handed to the add-more screen, replaced by that screen's
     * result, and copied back to the setup fragment in onDetach.
     */
    private static HashMap<String, Boolean> Selected_people;
    /**
     * isAllCustomDurations comes from the login user's setting. When it is true, a duration must
     * be chosen before a time slot. The five ...PickVisible flags track which wheel is open. Each
     * click handler flips its own flag and clears the other four, so at most one is true.
     */
    private boolean isAllCustomDurations = false,
            isDatePickVisible = false, isTimePickVisible = false, isDurationPickVisible = false,
            isLocPickVisible = false, isStHoursPickVisible = false;
    /**
     * Server values of the current choices. An empty string means not chosen, and that is what the
     * click handlers and the invite check test for.
     */
    private String selected_date = "", selected_meetingType = "", selected_time = "",
            selected_duration = "", selected_stHours = "";
    private boolean isSuggestLocation = false;
    /**
     * Cached picker data, kept in parallel lists that share indexes. mAvailConfDates holds the
     * date values sent to the server, and mAvailDisplyDates holds their labels. mAvailableIds,
     * mAvailabletypes and mAvailabletypeDisplayNames hold a location's id, raw name and shown
     * label. mStartHoursValues and mStartHoursNames hold a start hour's value and label. An empty
     * list means the next open of that picker fetches from the server again.
     */
    private ArrayList<String> mAvailConfDates = new ArrayList<String>(), mAvailDisplyDates = new ArrayList<String>(),
            mAvailabletimes = new ArrayList<String>(),
            mAvailableduration = new ArrayList<String>(),
            mAvailabletypes = new ArrayList<String>(),
            mAvailabletypeDisplayNames = new ArrayList<String>(), mAvailableIds = new ArrayList<String>(),
            mStartHoursNames = new ArrayList<String>(), mStartHoursValues = new ArrayList<String>();
    /**
     * Attendee status rows filled by callGetSelectedAttendeeStatus. PeopleStatueAdapter and the
     * dialog's send button read this list directly.
     */
    private ArrayList<People_BO> mSelPeoples = new ArrayList<People_BO>();
    /**
     * True only in the BuildType.SUSA build when a stored meeting note exists; that note then
     * fills the help area instead of the location help note.
     */
    private boolean hasSUSAhelpNote;

    /**
     * Stores its inputs in the static fields, not in fragment arguments, so the values apply to
     * whichever instance is shown next. The selection map is copied into a new HashMap, so entries
     * later added to or removed from Checd_people do not reach it. A null or empty map leaves the
     * selection empty.
     */
    public static SendQuickMeetingFragment newInstance(HashMap<String, Boolean> Checd_people, String people_, int cnt, boolean isGrp) {
        SendQuickMeetingFragment f = new SendQuickMeetingFragment();
        count = cnt;
        isGrpMeeting = isGrp;
        people = people_;
        Selected_people = new HashMap<String, Boolean>();
        if (Checd_people != null && Checd_people.size() > 0) {
            Selected_people.putAll(Checd_people);
        }
        return f;
    }

    /**
     * Builds and wires the form, then calls reloadUI to reset every choice. All wiring runs inside
     * one try block. An exception part way through is only printed, and the view is returned with
     * the remaining listeners not set.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.requestmeeting, container, false);
        try {

            // The setting is a string. Boolean.valueOf gives true only for "true" in any letter
            // case, so any other value keeps custom durations off.
            if(UservaluesModel.getLoginUserValues().getAllowCustomDuration() != null &&
                    Boolean.valueOf(UservaluesModel.getLoginUserValues().getAllowCustomDuration())) {
                isAllCustomDurations = true;
            }
            inviteename = rootView.findViewById(R.id.inviteename);
            inviteename.setTypeface(StaticData.typeface_bold);
            inviteename.setTextColor(ContextCompat.getColor(getActivity(), R.color.blue));
            // Recipients are added from this screen through the header text instead, so the
            // layout's own add-people views are hidden.
            rootView.findViewById(R.id.morePeopleTxt).setVisibility(View.GONE);
            rootView.findViewById(R.id.addPeopleView).setVisibility(View.GONE);
            dateText = rootView.findViewById(R.id.dateText);
            timeslotText = rootView.findViewById(R.id.timeText);
            locText = rootView.findViewById(R.id.locationText);
            durationText = rootView.findViewById(R.id.durationText);
            stHoursText = rootView.findViewById(R.id.select_sthours);
            timezoneTimeslotTxt = rootView.findViewById(R.id.timezone_timeslot_txt);
            timezoneTimeslotTxt.setTypeface(StaticData.typeface_italic);
            timezoneTimeslotTxt.setVisibility(View.GONE);
            dateText.setTypeface(StaticData.typeface_regular);
            timeslotText.setTypeface(StaticData.typeface_regular);
            locText.setTypeface(StaticData.typeface_regular);
            durationText.setTypeface(StaticData.typeface_regular);
            stHoursText.setTypeface(StaticData.typeface_regular);

            dateWPicker = rootView.findViewById(R.id.dateWheel);
            timeWPicker = rootView.findViewById(R.id.timeWheel);
            locPicker = rootView.findViewById(R.id.locationWheel);
            durationPicker = rootView.findViewById(R.id.durationWheel);
            stHoursPicker = rootView.findViewById(R.id.sthours_picker);

            // Gives all five wheels the same look first. Each listener set next copies a settled
            // position into the matching selected_ value.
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

            // The suggested-location field stays hidden until a location with id
            // "SuggestedLocation" is chosen; locSelected and getMeetingType control its
            // visibility.
            suggestLocation = rootView
                    .findViewById(R.id.suggestlocationfield);
            suggestLocation.setHint(StringsModel.getStrings().optString(
                    StringsModel.hint_suggest_loc));
            suggestLocation.setImeOptions(EditorInfo.IME_ACTION_NEXT);
            suggestLocation.setSingleLine(true);
            suggestLocation.setTypeface(StaticData.typeface_regular);


            //help note
            help_note_text = rootView.findViewById(R.id.help_note_text);
            help_note_text2 = rootView.findViewById(R.id.help_note_text2);
            readMore = rootView.findViewById(R.id.read_more);
            help_layout2 = rootView.findViewById(R.id.help_layout2);
            // This check uses length() without trim, while the location note below is trimmed. A
            // location note of only spaces therefore does not show the help area.
            hasSUSAhelpNote = BuildConfig.BUILDTYPE == BuildType.SUSA &&
                    ConfPrefData.getSusaMeetingNote(getActivity()).length() > 0;
            if (hasSUSAhelpNote || ConfPrefData.getHelpNoteMeetingLocation(getActivity())
                    .trim().length() > 0) {
                help_layout2.setVisibility(View.VISIBLE);
                // When both notes exist, the SUSA note wins. It may be long, so a read-more link
                // is checked for it. The location note is shown without one.
                if (hasSUSAhelpNote) {
                    help_note_text2.setText(Utils.convertHTMLTEXT(ConfPrefData.getSusaMeetingNote(getActivity())));
                    Utils.checkAndDisplayReadMore(getActivity(), readMore, help_note_text2);
                } else {
                    help_note_text2.setText(Utils.convertHTMLTEXT(ConfPrefData.getHelpNoteMeetingLocation(getActivity())));
                }
            }
            // The general request hint is always shown, whatever the help notes above decided.
            help_note_text.setTypeface(StaticData.typeface_regular);
            help_note_text.setText(Utils.convertHTMLTEXT(StringsModel.getValue(StringsModel.req_meeting_hint_msg)));
            help_note_text.setVisibility(View.VISIBLE);

            TextView availText = rootView
                    .findViewById(R.id.availText);
            availText.setText(StringsModel
                    .getValue(StringsModel.update_my_avail_settings));
            availText.setVisibility(View.VISIBLE);
            // Opens the user's availability settings dialog for partnering meetings.
            availText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    new MeetingAvailabillityDialog(getActivity(), "Partnering", null,
                            true, null).show();
                }
            });


            meeting_limit_txt = rootView.findViewById(R.id.meeting_limit_txt);
            meeting_limit_txt.setTypeface(StaticData.typeface_regular);
            // The remaining meeting count shows only when this app setting is on. MeetingUtils
            // fills in the text.
            if (UservaluesModel.getAppSettings().isAcceptedDeclinedIncreaseDepletedCount) {
                meeting_limit_txt.setVisibility(View.VISIBLE);
                MeetingUtils.bindMeetingLimitCount(meeting_limit_txt);
            } else {
                meeting_limit_txt.setVisibility(View.GONE);
            }

            subject = (EditText) rootView
                    .findViewById(R.id.subject);
            subject.setHint(StringsModel.getStrings().optString(StringsModel.subject_moditory));
            // Next moves the keyboard on from the subject, while Done on the description closes
            // it.
            subject.setImeOptions(EditorInfo.IME_ACTION_NEXT);
            subject.setSingleLine(true);

            description = (EditText) rootView
                    .findViewById(R.id.description);
            description.setHint(StringsModel.getStrings().optString(
                    StringsModel.desc));
            description.setImeOptions(EditorInfo.IME_ACTION_DONE);

            // Touching a text field closes any open wheel, so the keyboard and a wheel do not show
            // together. Returning false lets the field still take the touch and the focus as
            // usual.
            suggestLocation.setOnTouchListener(new View.OnTouchListener() {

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
                    if (v.getId() == R.id.description) {

                        closeAllPickers();
                        // While a finger is down in the description, the scrolling parent is told
                        // not to intercept the touch, so a drag scrolls the text instead of the
                        // page. The lock is released on ACTION_UP.
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                    return false;
                }
            });

            subject.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (v.getId() == R.id.subject) {
                        closeAllPickers();

                        // Same scroll lock as for the description, applied to the subject field.
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }

                    }
                    return false;
                }
            });
            subject.setTypeface(StaticData.typeface_regular);
            description.setTypeface(StaticData.typeface_regular);

            // Without custom durations, the duration step is hidden and the time-slot request
            // sends a duration of "0". The start-hour field is made visible only when custom
            // durations are on and the app setting asks for the start-time dropdown.
            if(!isAllCustomDurations){
                durationText.setVisibility(View.GONE);
                durationPicker.setVisibility(View.GONE);
            }else if(UservaluesModel.getAppSettings().isDisplayMeetingStartTimeDropdown()){
                stHoursText.setVisibility(View.VISIBLE);
            }

            inviteename.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Opens the add-more screen only when the setup fragment is found by its tag.
                    // The meeting type and company id come from QuickMeetingSetupDialog's static
                    // fields, and the group flag and selection come from this fragment. The result
                    // returns to onActivityResult with PARTI_REQ_CODE.
                    QuickMeetingSetupFragment orignal =
                            (QuickMeetingSetupFragment) getFragmentManager().findFragmentByTag(
                                    "QuickMeetingSetUpFragmentTAG");
                    if (orignal != null) {
                        Intent	i = new Intent(getActivity(), QuickMeetingSetupAddMoreDialog.class);
                        i.putExtra("TYPE", QuickMeetingSetupDialog.meetingType);
                        i.putExtra("COMPANYID", QuickMeetingSetupDialog.companyId);
                        i.putExtra("IS_GRP", isGrpMeeting);
                        i.putExtra("SEL_PEOPLE", Selected_people);
                        startActivityForResult(i, PARTI_REQ_CODE);
                    }
                }
            });

            cancel = rootView
                    .findViewById(R.id.cancel);
            cancel.setTypeface(StaticData.typeface_regular);
            cancel.setText(StringsModel.getStrings().optString(StringsModel.cancel_btn));
            cancel.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Both text fields are checked, because either one may hold the keyboard.
                    InputMethodManager imm = (InputMethodManager) getActivity()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(
                            subject.getWindowToken(), 0);
                    imm.hideSoftInputFromWindow(
                            description.getWindowToken(), 0);
                    // Activity.toString() by default starts with the class name, so this tests
                    // whether the host activity's name contains "meeting". Such a host is
                    // finished; otherwise the fragment back stack is popped.
                    if(getActivity().toString().toLowerCase().contains("meeting")){
                        getActivity().finish();
                    }else{
                        QuickMeetingSetupFragment orignal =
                                (QuickMeetingSetupFragment) getFragmentManager().findFragmentByTag(
                                        "QuickMeetingSetUpFragmentTAG");
                        // When the setup fragment is present, the stack is popped back to and
                        // including the entry named "QuickMeetingSetUpFragmentTAG". Otherwise only
                        // the top entry is popped.
                        if (orignal != null) {
                            getFragmentManager().popBackStack("QuickMeetingSetUpFragmentTAG",
                                    FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        }else{
                            getFragmentManager().popBackStack();
                        }
                    }
                }
            });

            //hide, show dates
            dateText.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {

                    // -----------------------------------------hide keyboard programmically when others displayed----//
                    InputMethodManager imm = (InputMethodManager) getActivity()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(
                            subject.getWindowToken(), 0);
                    imm.hideSoftInputFromWindow(
                            description.getWindowToken(), 0);

                    // Toggles the date wheel. On the first open the dates are fetched, and
                    // getMeetingDates shows the wheel when the data arrives. Later opens reuse the
                    // cached labels. The visibility flag flips in both cases.
                    if(isDatePickVisible){
                        dateWPicker.setVisibility(View.GONE);
                    }else{
                        if(mAvailConfDates.size() == 0){
                            if(NetworkCheck.CheckNetwork(getActivity())){
                                getMeetingDates();
                            }else{
                                Utils.showNetworkOfFAlert(getActivity());
                            }

                        }else{
                            dateWPicker.setVisibility(View.VISIBLE);
                            dateWPicker.setData(mAvailDisplyDates);
                        }
                    }
                    // Opening or closing this wheel closes the other four and clears their flags.
                    // Every picker handler ends the same way.
                    isDatePickVisible = !isDatePickVisible;

                    durationPicker.setVisibility(View.GONE);
                    timeWPicker.setVisibility(View.GONE);
                    locPicker.setVisibility(View.GONE);
                    stHoursPicker.setVisibility(View.GONE);
                    isDurationPickVisible = false; isTimePickVisible = false;
                    isLocPickVisible = false; isStHoursPickVisible = false;
                }
            });

            durationText.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {

                    // -----------------------------------------hide keyboard programmically when others displayed----//
                    InputMethodManager imm = (InputMethodManager) getActivity()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(
                            subject.getWindowToken(), 0);
                    imm.hideSoftInputFromWindow(
                            description.getWindowToken(), 0);

                    if(isDurationPickVisible){
                        durationPicker.setVisibility(View.GONE);
                    }else{

                        // Durations are offered only after a date is chosen. The early return
                        // leaves all wheels and flags as they were.
                        if(selected_date.length() == 0){
                            Utils.showAlertDialog(getActivity(),
                                    StringsModel.getValue(StringsModel.alert_select_date));
                            return;
                        }

                        // mAvailableduration is emptied only by reloadUI and at the start of a
                        // fetch, so durations are fetched once per recipient set, not once per
                        // date.
                        if(mAvailableduration.size() == 0){
                            if(NetworkCheck.CheckNetwork(getActivity())){
                                getConferenceCustomMeetingDurations();
                            }else{
                                Utils.showNetworkOfFAlert(getActivity());
                            }
                        }else{
                            durationPicker.setVisibility(View.VISIBLE);
                            durationPicker.setData(mAvailableduration);
                        }
                    }
                    isDurationPickVisible = !isDurationPickVisible;
                    dateWPicker.setVisibility(View.GONE);
                    timeWPicker.setVisibility(View.GONE);
                    locPicker.setVisibility(View.GONE);
                    stHoursPicker.setVisibility(View.GONE);
                    isDatePickVisible = false; isTimePickVisible = false;
                    isLocPickVisible = false; isStHoursPickVisible = false;
                }
            });

            //select start hours
            stHoursText.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {

                    // -----------------------------------------hide keyboard programmically when others displayed----//
                    InputMethodManager imm = (InputMethodManager) getActivity()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(
                            subject.getWindowToken(), 0);
                    imm.hideSoftInputFromWindow(
                            description.getWindowToken(), 0);

                    // Start hours do not depend on the date, so this handler checks nothing before
                    // fetching them.
                    if(isStHoursPickVisible){
                        stHoursPicker.setVisibility(View.GONE);
                    }else{
                        if(mStartHoursValues.size() == 0){
                            if(NetworkCheck.CheckNetwork(getActivity())){
                                callMeetingStHours();
                            }else{
                                Utils.showNetworkOfFAlert(getActivity());
                            }

                        }else{
                            stHoursPicker.setVisibility(View.VISIBLE);
                            stHoursPicker.setData(mStartHoursNames);
                        }
                    }
                    isStHoursPickVisible = !isStHoursPickVisible;

                    dateWPicker.setVisibility(View.GONE);
                    timeWPicker.setVisibility(View.GONE);
                    locPicker.setVisibility(View.GONE);
                    durationPicker.setVisibility(View.GONE);
                    isDatePickVisible = false; isTimePickVisible = false;
                    isLocPickVisible = false; isDurationPickVisible = false;
                }
            });

            //select timeslots
            timeslotText.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {

                    // -----------------------------------------hide keyboard programmically when others displayed----//
                    InputMethodManager imm = (InputMethodManager) getActivity()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(
                            subject.getWindowToken(), 0);
                    imm.hideSoftInputFromWindow(
                            description.getWindowToken(), 0);

                    if(isTimePickVisible){
                        timeWPicker.setVisibility(View.GONE);
                    }else{

                        // A time slot needs a date. With custom durations it also needs a
                        // duration. The chosen start hour is sent too, but it may be empty.
                        if(selected_date.length() == 0){
                            Utils.showAlertDialog(getActivity(),
                                    StringsModel.getValue(StringsModel.alert_select_date));
                            return;
                        }
                        if(isAllCustomDurations){
                            if(selected_duration.length() == 0){
                                Utils.showAlertDialog(getActivity(),
                                        StringsModel.getValue(StringsModel.hint_select_duration));
                                return;
                            }
                        }

                        // mAvailabletimes is cleared whenever the date, duration or start hour
                        // changes. A cached slot list is therefore only reused while those three
                        // stay the same.
                        if(mAvailabletimes.size() == 0){
                            if(NetworkCheck.CheckNetwork(getActivity())){
                                if(isAllCustomDurations){
                                    getTimeSlotsForMeetingBlast(selected_duration, selected_stHours);
                                }else{
                                    // Without custom durations, the server receives "0" as the
                                    // duration and an empty start hour.
                                    getTimeSlotsForMeetingBlast("0", "");
                                }
                            }else{
                                Utils.showNetworkOfFAlert(getActivity());
                            }
                        }else{
                            timeWPicker.setVisibility(View.VISIBLE);
                            timeWPicker.setData(mAvailabletimes);
                        }
                    }
                    isTimePickVisible = !isTimePickVisible;
                    dateWPicker.setVisibility(View.GONE);
                    durationPicker.setVisibility(View.GONE);
                    locPicker.setVisibility(View.GONE);
                    stHoursPicker.setVisibility(View.GONE);
                    isDatePickVisible = false;  isDurationPickVisible = false;
                    isLocPickVisible = false; isStHoursPickVisible = false;
                }
            });

            //select location
            locText.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {

                    // -----------------------------------------hide keyboard programmically when others displayed----//
                    InputMethodManager imm = (InputMethodManager) getActivity()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(
                            subject.getWindowToken(), 0);
                    imm.hideSoftInputFromWindow(
                            description.getWindowToken(), 0);

                    // Unlike the other handlers, these checks run before the toggle. Even closing
                    // the location wheel therefore first requires a date, a duration when custom
                    // durations are on, and a time slot.
                    if(selected_date.length() == 0){
                        Utils.showAlertDialog(getActivity(), StringsModel.getValue(StringsModel.alert_select_date));
                        return;
                    }

                    if(isAllCustomDurations){
                        if(selected_duration.length() == 0){
                            Utils.showAlertDialog(getActivity(),
                                    StringsModel.getValue(StringsModel.hint_select_duration));
                            return;
                        }
                    }

                    if(selected_time.length() == 0){
                        Utils.showAlertDialog(getActivity(),
                                StringsModel.getValue(StringsModel.hint_select_timeslot));
                        return;
                    }

                    if(isLocPickVisible){
                        locPicker.setVisibility(View.GONE);
                    }else{
                        // Location choices depend on date and time. They are cleared whenever
                        // either one changes and are fetched again here.
                        if(mAvailabletypeDisplayNames.size() == 0){
                            if(NetworkCheck.CheckNetwork(getActivity())){
                                getMeetingType();
                            }else{
                                Utils.showNetworkOfFAlert(getActivity());
                            }
                        }else{
                            locPicker.setVisibility(View.VISIBLE);
                            locPicker.setData(mAvailabletypeDisplayNames);

                        }
                    }

                    isLocPickVisible = !isLocPickVisible;
                    dateWPicker.setVisibility(View.GONE);
                    timeWPicker.setVisibility(View.GONE);
                    durationPicker.setVisibility(View.GONE);
                    stHoursPicker.setVisibility(View.GONE);
                    isDatePickVisible = false;  isTimePickVisible = false;
                    isDurationPickVisible = false; isStHoursPickVisible = false;
                }
            });

            inviteMeeting = (Button) rootView
                    .findViewById(R.id.invite);
            inviteMeeting.setText(StringsModel
                    .getValue(StringsModel.send_meeting_req_btn));
            inviteMeeting.setTypeface(StaticData.typeface_bold);
            inviteMeeting.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // isSugestLocgood ends true when no suggested location is needed, or when one
                    // is needed and its field has non-blank text. Example: with the
                    // SuggestedLocation type chosen and the field holding only spaces, it stays
                    // false and sending is blocked.
                    boolean isSugestLocgood = false;
                    if (!isSuggestLocation
                            || (isSuggestLocation && suggestLocation.getText().toString().trim()
                            .length() > 0)) {
                        isSugestLocgood = !isSugestLocgood;
                    }


                    // The description is optional. Duration is not checked here, because the
                    // time-slot picker already refuses to open without one when custom durations
                    // are on.
                    if (selected_date.length() == 0
                            || selected_time.length() == 0
                            || selected_meetingType.length() == 0
                            || subject.getEditableText().toString().trim()
                            .equals("") || !isSugestLocgood) {
                        Utils.showAlertDialog(getActivity(),
                                StringsModel.getValue(StringsModel.alert_fill_all_req_fileds));
                        return;
                    }

                    // Passing validation only starts the chain. The request itself is sent later,
                    // from the attendee dialog.
                    callGetSelectedAttendeeStatus();
                }
            });

            reloadUI();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;
    }

    /**
     * Resets the form to its starting state. The header shows the recipient count, e.g. a count of
     * 3 gives "3 " followed by the recipients-selected text. Every choice is cleared, and every
     * cached list is emptied so each wheel fetches again on its next open. Called at creation and
     * after the recipients change.
     */
    private void reloadUI(){
        inviteename.setText(count + " " + StringsModel.getValue(
                StringsModel.recipints_selected));
        loadDefaultSpinnerHInts();
        //clear all
        mAvailConfDates.clear();
        mAvailDisplyDates.clear();
        mAvailabletimes.clear();
        mAvailableduration.clear();
        mAvailabletypes.clear();
        mAvailabletypeDisplayNames.clear();
        mAvailableIds.clear();
        mStartHoursNames.clear();
        mStartHoursValues.clear();
        selected_date = ""; selected_meetingType = "";
        selected_time = ""; selected_duration = ""; selected_stHours = "";
    }


    /**
     * Handles the add-more result. Only RESULT_OK with data is used. Within that case the group
     * flag is always taken from the result. The other values change only when the returned id
     * string differs from the current one, ignoring letter case; an unchanged selection keeps all
     * current choices.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            case PARTI_REQ_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    if (intent != null) {
                        isGrpMeeting = intent.getBooleanExtra("IS_GRP", false);
                        if(!people.equalsIgnoreCase(intent.getStringExtra("SELECTEDIDS"))) {
                            count = intent.getIntExtra("COUNT", 0);
                            people = intent.getStringExtra("SELECTEDIDS");
                            // The returned map is assigned to both this fragment and
                            // QuickMeetingSetupDialog.mSelected, so both refer to the same map.
                            QuickMeetingSetupDialog.mSelected = Selected_people = (HashMap<String, Boolean>)
                                    intent.getSerializableExtra("SEL_PEOPLE");
                            QuickMeetingSetupDialog.isGrpMeeting = isGrpMeeting;
                            // The form is replaced by PlanMeetingRequestFragment when three things
                            // hold: the sender chooses the date and time, the meeting is
                            // one-to-one, and there is more than one recipient. Otherwise the form
                            // resets for the new recipients. Example: three one-to-one recipients
                            // with the setting on are moved to the planner, while a single
                            // recipient stays and calls reloadUI.
                            if (UservaluesModel
                                    .getLoginUserValues()
                                    .isSenderChoosesDateTime && !isGrpMeeting && count > 1) {

                                FragmentManager fm = getFragmentManager();
                                SendQuickMeetingFragment f =
                                        (SendQuickMeetingFragment) fm.findFragmentByTag(
                                                "SendQuickMeetingFragmentTAG");
                                // The fragment found under this tag is removed and its back-stack
                                // entry popped before the replacement is added, so the stack does
                                // not hold both.
                                if (f != null) {
                                    FragmentTransaction ft = fm.beginTransaction();
                                    ft.remove(f);
                                    ft.commit();
                                    fm.popBackStack();
                                }
                                PlanMeetingRequestFragment spf = new PlanMeetingRequestFragment();
                                spf = PlanMeetingRequestFragment.newInstance(null, people);
                                FragmentTransaction ft = fm.beginTransaction();
                                // The replacement reuses the same tag and back-stack name, so a
                                // later search for "SendQuickMeetingFragmentTAG" finds the
                                // planner.
                                ft.add(R.id.dialogContainer, spf, "SendQuickMeetingFragmentTAG");
                                ft.addToBackStack("SendQuickMeetingFragmentTAG");
                                ft.commit();
                            } else {
                                reloadUI();
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * Hides all five wheels and clears their flags; the text-field touch listeners use it.
     */
    void closeAllPickers() {
        dateWPicker.setVisibility(View.GONE);
        timeWPicker.setVisibility(View.GONE);
        durationPicker.setVisibility(View.GONE);
        locPicker.setVisibility(View.GONE);
        stHoursPicker.setVisibility(View.GONE);
        isDatePickVisible = false; isDurationPickVisible = false;
        isTimePickVisible = false; isLocPickVisible = false; isStHoursPickVisible = false;
    }

    /**
     * Non-cyclic, so the list does not wrap around. The 25dp item spacing is converted to pixels
     * for the screen's density.
     */
    private void setWheelSpinnerProperties(WheelPicker w){
        w.setCurtain(true);
        w.setCyclic(false);
        w.setAtmospheric(true);
        w.setCurved(true);
        w.setTypeface(StaticData.typeface_regular);
        w.setIndicator(true);
        w.setItemTextColor(Color.GRAY);
        w.setCurtainColor(Color.TRANSPARENT);
        w.setIndicatorColor(Color.BLACK);
        w.setItemAlign(WheelPicker.ALIGN_CENTER);
        w.setItemTextSize(getResources().getDimensionPixelOffset(R.dimen.text_size));
        w.setItemSpace((int) Utils.convertDpToPixel(25f, getActivity()));
    }

    /**
     * Only a settled selection is handled; scroll offsets and state changes are ignored. The other
     * four listener methods follow the same pattern.
     */
    private void dateWPickerListner(){
        dateWPicker.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolled(int offset) {
            }

            @Override
            public void onWheelSelected(int position) {
                // Always a valid index into both date lists, because the wheel is fed from
                // mAvailDisplyDates, which has the same size as mAvailConfDates.
                dateSelected(position);
            }

            @Override
            public void onWheelScrollStateChanged(int state) {
            }
        });
    }

    private void durationWPickerListner(){
        durationPicker.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolled(int offset) {
            }

            @Override
            public void onWheelSelected(int position) {
                // durationSelected ignores any position past the end of the list.
                durationSelected(position);
            }

            @Override
            public void onWheelScrollStateChanged(int state) {
            }
        });
    }

    private void timeWPickerListner(){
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

    private void locWPickerListner(){
        locPicker.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolled(int offset) {
            }

            @Override
            public void onWheelSelected(int position) {
                // locSelected reads the id and the label at the same index, so the three location
                // lists must stay in step.
                locSelected(position);
            }

            @Override
            public void onWheelScrollStateChanged(int state) {
            }
        });
    }

    private void stHoursWPickerListner(){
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
     * Maps the wheel position into the parallel date lists. The value is kept for the server and
     * the label is shown. A new date clears the time slot and location but keeps the duration and
     * start hour.
     */
    void dateSelected(int position){
        selected_date = mAvailConfDates.get(position);
        dateText.setText(mAvailDisplyDates.get(position));
        loadDefaultForTimeSlots();
    }

    void durationSelected(int position){
        // The bounds check ignores a position past the end, e.g. position 4 when there are three
        // durations.
        if(mAvailableduration.size() > position){
            selected_duration = mAvailableduration.get(position);
            durationText.setText(
                    selected_duration);
            loadDefaultForTimeSlots();
        }
    }

    /**
     * The value at the position is sent to the server, while the name at the same index is shown.
     * A change clears the time slot and location, because slots are fetched with the start hour.
     */
    void stHoursSelected(int position){//dropdown txt option values

        if(mStartHoursValues.size() > position){
            selected_stHours = mStartHoursValues.get(position);
            stHoursText.setText(
                    mStartHoursNames.get(position));
            loadDefaultForTimeSlots();
        }
    }

    /**
     * A new slot clears the location choice, since locations are fetched for a date and time. It
     * then asks the server for the timezone display text.
     */
    void timeSelected(int position){
        if(mAvailabletimes.size() > position){
            selected_time = mAvailabletimes.get(position);
            timeslotText.setText(selected_time);
            loadDafultFOrLocation();
            getDisplayBothTimezones();
        }
    }

    /**
     * Runs only when isDisplayUserAndEventTimezones is on. The server builds a text for the chosen
     * date and slot asynchronously. A null or empty reply hides the line, and so does an empty
     * slot or an unset setting.
     */
    private void getDisplayBothTimezones() {
        if(selected_time == null || selected_time.length() == 0){
            timezoneTimeslotTxt.setVisibility(View.GONE);
            return;
        }
        if(UservaluesModel.getAppSettings() != null &&
                UservaluesModel.getAppSettings().isDisplayUserAndEventTimezones){
            LoginMethods.callGetDisplayDateTime(getActivity(),
                    selected_date, selected_time, new AsyncDoneListener() {
                        @Override
                        public void onComplete(String message) {
                            if(message != null && message.length() > 0){
                                timezoneTimeslotTxt.setText(message);
                                timezoneTimeslotTxt.setVisibility(View.VISIBLE);
                            }else{
                                timezoneTimeslotTxt.setVisibility(View.GONE);
                            }
                        }
                    });
        }else{
            timezoneTimeslotTxt.setVisibility(View.GONE);
        }

    }

    /**
     * The id at the position decides the mode. "SuggestedLocation" shows the free-text field that
     * the invite check and both send methods read; any other id hides the field.
     */
    void locSelected(int position){
        selected_meetingType = mAvailableIds.get(position);
        locText.setText(
                mAvailabletypeDisplayNames.get(position));

        if (selected_meetingType.equals("SuggestedLocation")) {
            isSuggestLocation = true;
            suggestLocation.setVisibility(View.VISIBLE);
        } else {
            isSuggestLocation = false;
            suggestLocation.setVisibility(View.GONE);
        }
    }

    /**
     * Clears the date and then cascades. loadDurationSpinnerHInts and loadstHoursSpinnerHInts each
     * clear their own value and call loadDefaultForTimeSlots, which clears the time slot and then
     * the location. One call therefore resets every choice.
     */
    void loadDefaultSpinnerHInts(){
        //hint date
        dateText.setText(null);
        dateText.setHint(StringsModel
                .getValue(StringsModel.hint_select_date));
        selected_date = "";

        loadDurationSpinnerHInts();
        loadstHoursSpinnerHInts();


    }

    /**
     * Clearing the duration invalidates the time slots fetched with it, so the slot and location
     * are reset too.
     */
    void loadDurationSpinnerHInts(){
        //hint duration
        durationText.setText(null);
        durationText.setHint(StringsModel
                .getValue(StringsModel.hint_select_duration));
        selected_duration = "";

        loadDefaultForTimeSlots();
    }

    /**
     * Same cascade as the duration reset, for the start hour.
     */
    void loadstHoursSpinnerHInts(){
        //hint start hours
        stHoursText.setText(null);
        stHoursText.setHint(StringsModel
                .getValue(StringsModel.meeting_hour_starts));
        selected_stHours = "";

        loadDefaultForTimeSlots();
    }

    /**
     * The hint appends the user's timezone code to the prompt. Clearing mAvailabletimes forces the
     * next time-slot open to fetch again for the current date, duration and start hour. The
     * location is reset because it depends on the slot.
     */
    void loadDefaultForTimeSlots(){
        //hint timeslot
        timeslotText.setText(null);
        timeslotText.setHint(StringsModel.getValue(StringsModel.hint_select_timeslot)
                + UservaluesModel.getLoginUserValues().getTimeZoneCodeToDisplayHint());
        selected_time = "";
        mAvailabletimes.clear();
        loadDafultFOrLocation();
        timezoneTimeslotTxt.setVisibility(View.GONE);
    }

    /**
     * Empties the three location lists together so they keep matching indexes. The
     * suggested-location field stays hidden until a SuggestedLocation id is chosen again.
     */
    void loadDafultFOrLocation(){
        //hint location
        locText.setText(null);
        locText.setHint(StringsModel.getValue(
                StringsModel.hint_select_location));
        selected_meetingType = "";
        mAvailabletypes.clear();
        mAvailabletypeDisplayNames.clear();
        mAvailableIds.clear();

        suggestLocation.setVisibility(View.GONE);
    }

    /**
     * Fetches dates for the current recipients and user. The callback expects two lists: display
     * labels first, then server values. With fewer than two lists the date lists stay empty and
     * the no-dates alert shows.
     */
    void getMeetingDates(){
        MeetingMethods.GetMeetingDates(getActivity(),
                people, UservaluesModel.getLoginUserValues().getUserId(),
                null, new AsyncDoneVarArgListner() {

                    @Override
                    public void onError(String error) {
                        Utils.showToast(getActivity(), StringsModel.getStrings().optString(
                                StringsModel.error_in_retrieving));
                    }

                    @Override
                    public void onCompleted(ArrayList<String>... list) {
                        selected_date = "";
                        mAvailConfDates.clear();mAvailDisplyDates.clear();
                        if(list.length > 1){
                            mAvailDisplyDates.addAll(list[0]);
                            mAvailConfDates.addAll(list[1]);
                        }

                        // On data, the wheel shows and the first date is selected at once, which
                        // fills the date text and resets the later choices. With no dates, the
                        // wheel is closed and its flag cleared so the next click fetches again.
                        if(mAvailConfDates.size() > 0){
                            dateWPicker.setVisibility(View.VISIBLE);
                            dateWPicker.setData(mAvailDisplyDates);
                            dateSelected(0);
                        }else{
                            Utils.showAlertDialog(getActivity(), StringsModel
                                    .getValue(StringsModel.alert_no_meeting_dates_avail));
                            dateWPicker.setVisibility(View.GONE);
                            selected_date = "";
                            isDatePickVisible = false;
                        }
                    }
                });
    }

    /**
     * GETs the conference's custom durations. A non-blank error string is shown as an alert.
     * Otherwise each row of ResultData.Data.Table gives its "Value". In either case the progress
     * bar is hidden afterwards, and an empty list leads to the no-durations alert.
     */
    void getConferenceCustomMeetingDurations(){
        Utils.showProgessBar(getActivity(), true);
        mAvailableduration.clear();
        RESTServiceCall.callGETMethod(
                getActivity(),
                "Meeting/GetConferenceCustomMeetingDurations?conferenceId=" +
                        UservaluesModel.getLoginUserValues().getFkConferenceId(),
                null, new AsyncJsonDoneListener() {

                    @Override
                    public void resultJson(String resultString, JSONObject jObject) {
                        if(resultString != null && resultString.trim().length() > 0){
                            Utils.showAlertDialog(getActivity(), resultString);
                        }else if(jObject != null && jObject.optJSONObject("ResultData") != null &&
                                jObject.optJSONObject("ResultData").optJSONObject("Data") != null){
                            JSONArray tempAr =
                                    jObject.optJSONObject("ResultData").optJSONObject("Data").
                                            optJSONArray("Table");
                            if(tempAr != null){
                                for (int j = 0; j < tempAr.length(); j++) {
                                    JSONObject tempObj = tempAr.optJSONObject(j);
                                    mAvailableduration.add(tempObj.optString("Value"));
                                }
                            }
                        }
                        Utils.showProgessBar(getActivity(), false);
                        if (mAvailableduration.size() > 0) {
                            durationPicker.setVisibility(View.VISIBLE);
                            durationPicker.setData(mAvailableduration);
                            // On data, the first duration is selected at once, which resets the
                            // time slot and location.
                            durationSelected(0);
                        } else {
                            Utils.showAlertDialog(
                                    getActivity(),
                                    StringsModel.getValue(StringsModel
                                            .alert_no_durations_avail));
                            durationPicker.setVisibility(View.GONE);
                            selected_duration = "";
                            isDurationPickVisible = false;
                        }
                    }
                 });
    }

    /**
     * Fetches the location types for the chosen date and slot as a "Request" for the current
     * recipients. Ids and raw names come back as parallel lists. The display names are built in
     * the same order, so all three lists share indexes.
     */
    void getMeetingType(){
        Utils.showProgessBar(getActivity(), true);
        try {
            mAvailabletypes.clear();
            mAvailabletypeDisplayNames.clear();
            mAvailableIds.clear();
            MeetingMethods.callGetMeetingType(getActivity(), selected_date, selected_time, "Request",
                    UservaluesModel.getLoginUserValues().getUserId(),
                    people, new AsyncDoneListListner() {

                        @Override
                        public void onError(String error) {
                            Utils.showToast(getActivity(), StringsModel.getStrings().optString(
                                    StringsModel.error_in_retrieving));
                        }

                        @Override
                        public void onCompleted(ArrayList<String> Ids, ArrayList<String> type) {

                            Utils.showProgessBar(getActivity(), false);
                            mAvailableIds.addAll(Ids);
                            mAvailabletypes.addAll(type);
                            // Two raw names, matched ignoring case, are replaced by localized
                            // labels; every other name is shown as given. Example: ["Suggest
                            // Location", "Booth"] gives the suggest-location label, then "Booth".
                            for (String s : type) {
                                if (s.equalsIgnoreCase("Suggest Location")) {
                                    mAvailabletypeDisplayNames.add(
                                            StringsModel.getStrings().optString(
                                            StringsModel.suggest_location));
                                }else if(s.equalsIgnoreCase("Assign me a location")) {
                                    mAvailabletypeDisplayNames.add(
                                            StringsModel.getStrings().optString(
                                                    StringsModel.assign_location));
                                }else{
                                    mAvailabletypeDisplayNames.add(s);
                                }
                            }

                            if (mAvailabletypes.size() == 0) {
                                Utils.showAlertDialog(getActivity(), StringsModel.getStrings().optString(
                                        StringsModel.alert_no_meetingtypes_avail));
                                locPicker.setVisibility(View.GONE);
                                isLocPickVisible = false;

                            }else{
                                // The first type is selected at once, which also sets
                                // isSuggestLocation and the field's visibility from that type's
                                // id.
                                isSuggestLocation = false;
                                locSelected(0);
                                // When the only type is SuggestedLocation there is nothing to
                                // pick. The wheel stays hidden and only the text field shows.
                                if(mAvailabletypes.size() == 1 &&
                                        mAvailableIds.get(0).equals("SuggestedLocation")){
                                    isSuggestLocation = true;
                                    selected_meetingType = mAvailableIds.get(0);
                                    locPicker.setVisibility(View.GONE);
                                    isLocPickVisible = false;
                                    suggestLocation.setVisibility(View.VISIBLE);
                                }else{
                                    locPicker.setVisibility(View.VISIBLE);
                                    locPicker.setData(mAvailabletypeDisplayNames);
                                    // In the BuildType.CCGKO build for a group meeting,
                                    // SuggestedLocation is preselected when offered. Both the
                                    // choice and the wheel position are set to its index.
                                    if(BuildConfig.BUILDTYPE == BuildType.CCGKO && isGrpMeeting){
                                        if(mAvailableIds.contains("SuggestedLocation")){
                                            locSelected(mAvailableIds.indexOf("SuggestedLocation"));
                                            locPicker.setSelectedItemPosition(
                                                    mAvailableIds.indexOf("SuggestedLocation"));
                                        }
                                    }
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            // A failure while starting the request hides the progress bar, marks the wheel closed
            // and shows the retrieving-error toast.
            Utils.showProgessBar(getActivity(), false);
            isLocPickVisible = false;
            Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.error_in_retrieving));
        }

    }

    /**
     * Fetches slots for the chosen date, but skips the request when the date value contains
     * "Select". With several recipients the person argument is sent empty, e.g. "12,15" sends ""
     * while "12" sends "12". The previous slot and list are cleared before the call.
     */
    void getTimeSlotsForMeetingBlast(String duration, String startHours){
        if(!selected_date.toString().contains("Select")){
            selected_time = "";
            mAvailabletimes.clear();
            MeetingMethods.callMobile_GetTimeSlotsForMeetingBlast(getActivity(),
                    selected_date, people.contains(",") ? "" : people, duration,
                    startHours, false, new AsyncDoneListListner() {

                        @Override
                        public void onError(String error) {
                            Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.error_in_retrieving));
                        }

                        @Override
                        public void onCompleted(ArrayList<String> list, ArrayList<String> empty) {

                            mAvailabletimes.addAll(list);
                            // On data, the first slot is selected at once, which resets the
                            // location and requests the timezone text. With no slots, the wheel is
                            // closed and its flag cleared.
                            if(mAvailabletimes.size() > 0){
                                timeWPicker.setVisibility(View.VISIBLE);
                                timeWPicker.setData(mAvailabletimes);
                                timeSelected(0);
                            }else{
                                Utils.showAlertDialog(getActivity(), StringsModel
                                        .getValue(StringsModel.alert_no_timeslots_avail));
                                timeWPicker.setVisibility(View.GONE);
                                selected_time = "";
                                isTimePickVisible = false;
                            }


                        }
                    });
        }
    }
    /**
     * Asks the server whether the user already has a meeting at the chosen date and slot. A
     * non-blank reply means a clash, and the user must confirm before sending; the negative button
     * drops the request. A blank reply sends at once. In both cases the group flag picks
     * sendNewMeetingRequest or sendNewBulkOnetoOneMeetingRequest, after a network check.
     */
    void checkHasAlreadyMeeting(){
        MeetingMethods.callRequest_CheckHasAlreadyMeeting(getActivity(), selected_date,
                selected_time, "Request", new AsyncDoneListener() {

                    @Override
                    public void onComplete(String result) {
                        if(result.trim().length() > 0){
                            MyAlertUtils.showConfirmationAlert(getActivity(), StringsModel.getStrings().optString(
                                    StringsModel.alertForSendMeetingIfAlreadySession),
                                    null, null, 0, new MyAlertListener() {
                                        @Override
                                        public void posBtnClicked() {
                                            if(NetworkCheck.CheckNetwork(getActivity())){
                                                if(isGrpMeeting){
                                                    sendNewMeetingRequest();
                                                }else{
                                                    sendNewBulkOnetoOneMeetingRequest();
                                                }
                                            }else{
                                                Utils.showNetworkOfFAlert(getActivity());
                                            }
                                        }

                                        @Override
                                        public void negBtnClicked() {

                                        }
                            });
                        }else{
                            if(NetworkCheck.CheckNetwork(getActivity())){
                                if(isGrpMeeting){
                                    sendNewMeetingRequest();
                                }else{
                                    sendNewBulkOnetoOneMeetingRequest();
                                }
                            }else{
                                Utils.showNetworkOfFAlert(getActivity());
                            }
                        }
                    }
                });
    }

    /**
     * Sends one group request with isGroupMeeting true and meetingTypeId 0. The suggested location
     * is read only for the SuggestedLocation type and is not trimmed here. JSON building errors
     * are caught and printed.
     */
    void sendNewMeetingRequest() {
        try {
            String loc = "";
            if (selected_meetingType.equals("SuggestedLocation")) {
                loc = suggestLocation.getEditableText().toString();
            }

            JSONObject obj = new JSONObject();
            obj.put("organizerId", UservaluesModel
                    .getLoginUserValues().getUserId());
            obj.put("participantIds", people);
            obj.put("conferenceId", UservaluesModel
                    .getLoginUserValues().getFkConferenceId());
            obj.put("meetingDate", selected_date);
            obj.put("slotTime", selected_time.toString());
            obj.put("subject", subject.getText().toString().trim());
            obj.put("description", description.getText().toString().trim());
            obj.put("preferredMeetinPoint", selected_meetingType);
            // Only this group path sends isGroupMeeting. The bulk one-to-one body leaves it out.
            obj.put("isGroupMeeting", true);
            obj.put("meetingTypeId", 0);
            obj.put("suggestedLocation", loc);

            MeetingMethods.callSendNewMeetingRequest(getActivity(), obj, new MeetingRequestDoneListener() {

                @Override
                public void onComplete(String st, String gamification, boolean isPrivateUserAlert,
                                       boolean canRequest, boolean isOrgPrivate, boolean isPartiInConflict,
                                       String privateUserNamesString) {

                    // A reply containing "success" shows privateUserNamesString as a toast and
                    // then finishes the flow. Any other reply shows that text as an info alert,
                    // and its OK button calls afterMeetingSend, which acts only on a success
                    // reply.
                    if (st.toLowerCase().contains("success")) {
                        Utils.showToast(getActivity(), privateUserNamesString);
                        afterMeetingSend(st, gamification);
                    } else {
                        MyAlertUtils.showInfoAlert(getActivity(), privateUserNamesString,
                                new MyAlertListener() {
                                    @Override
                                    public void posBtnClicked() {
                                        afterMeetingSend(st, gamification);
                                    }

                                    @Override
                                    public void negBtnClicked() {

                                    }
                        });
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts only on a success reply. It clears the suggested location, records a "MeetingRequested"
     * event and resets QuickMeetingSetupDialog's group flag and origin. When the flow began from
     * meetings and the app restricts meetings, a server check with network decides the next
     * screen. Every other case goes back through navigateBackAfterSendMeeting.
     */
    void afterMeetingSend(String st, String gamification){
        if (st.toLowerCase(Locale.getDefault())
                .contains("success")) {
            suggestLocation.setText("");
            new TrackDetails(getActivity(), "MeetingRequested");
            QuickMeetingSetupDialog.isGrpMeeting = false;
            QuickMeetingSetupDialog.cmgfrm = "meetings";

            if (QuickMeetingSetupDialog.BaseComingFrom.equalsIgnoreCase("meetings")) {
                if (UservaluesModel.getAppSettings().isRestrictMeeting()) {
                    if (NetworkCheck.CheckNetwork(getActivity())) {
                        LoginMethods.callCheckMeetingAndMessageRestrictions(getActivity(),
                                "Meeting", "0", "0", new AsyncDoneListener() {
                                    @Override
                                    public void onComplete(String result) {
                                        // A non-blank restriction reply opens MyMeetingsActivity
                                        // with FLAG_ACTIVITY_CLEAR_TOP, which clears any
                                        // activities above an existing instance, and shows the
                                        // gamification message if there is one. A blank reply
                                        // navigates back as usual.
                                        if (result.trim().length() > 0) {
                                            Intent i = new Intent(getActivity(),
                                                    MyMeetingsActivity.class);
                                            i.setFlags(
                                                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            startActivity(i);
                                            if (gamification != null && gamification.trim()
                                                    .length() > 0) {
                                                Utils.showGamificationAlert(getActivity(),
                                                        gamification);
                                            }
                                        } else {
                                            navigateBackAfterSendMeeting(gamification);
                                        }
                                    }
                                });

                    } else {
                        navigateBackAfterSendMeeting(gamification);
                    }
                } else {
                    navigateBackAfterSendMeeting(gamification);
                }
            } else {
                navigateBackAfterSendMeeting(gamification);
            }

        }
    }

    /**
     * Sends the same fields as sendNewMeetingRequest but to the bulk one-to-one endpoint, with the
     * conference and organizer ids as integers and the suggestion trimmed. Integer.valueOf throws
     * on a non-numeric conference id string. The catch then shows the retrieving-error toast and
     * hides the progress bar.
     */
    void sendNewBulkOnetoOneMeetingRequest() {

        try {
            String loc = "";
            if (selected_meetingType.equals("SuggestedLocation")) {
                loc = suggestLocation.getEditableText().toString().trim();
            }

            JSONObject obj = new JSONObject();
            obj.put("conferenceId", Integer.valueOf(UservaluesModel
                    .getLoginUserValues().getFkConferenceId()));
            obj.put("organizerId", Integer.valueOf(UservaluesModel
                    .getLoginUserValues().getUserId()));
            obj.put("participantIds", people);
            obj.put("meetingDate", selected_date);
            obj.put("slotTime", selected_time.toString());
            obj.put("subject", subject.getText().toString().trim());
            obj.put("description", description.getText().toString().trim());
            obj.put("preferredMeetinPoint", selected_meetingType);
            obj.put("meetingTypeId", 0);
            obj.put("suggestedLocation", loc);

            Utils.showProgessBar(getActivity(), true);
            RESTServiceCall.callPostMethod(
                    getActivity(),
                    "Meeting/SendNewBulkOnetoOneMeetingRequest_V2",
                    obj, new AsyncJsonDoneListener() {

                        @Override
                        public void resultJson(String error, JSONObject jobj) {
                            Utils.showProgessBar(getActivity(), false);
                            // An error string is shown as an alert. Otherwise ResultData decides.
                            // A ResultMessage containing "success" shows DisplayMessage as a toast
                            // and continues the same way as afterMeetingSend. Any other message
                            // shows DisplayMessage as an alert. A null jobj or a missing
                            // ResultData does nothing beyond hiding the progress bar.
                            if (error != null && error.trim().length() > 0) {
                                Utils.showAlertDialog(getActivity(), error);
                            }else if (jobj != null &&
                                    jobj.optJSONObject("ResultData") != null) {
                                String gamification = jobj.optJSONObject("ResultData").
                                        optString("GamificationMessage");
                                if (jobj.optJSONObject("ResultData").
                                        optString("ResultMessage").toLowerCase(Locale.getDefault())
                                        .contains("success")) {

                                    Utils.showToast(getActivity(), jobj.optJSONObject("ResultData").
                                            optString("DisplayMessage"));
                                    if (QuickMeetingSetupDialog.BaseComingFrom
                                            .equalsIgnoreCase("meetings")) {
                                        if (UservaluesModel.getAppSettings().isRestrictMeeting()) {
                                            if (NetworkCheck.CheckNetwork(getActivity())) {
                                                LoginMethods
                                                        .callCheckMeetingAndMessageRestrictions(getActivity(),
                                                                "Meeting", "0", "0",
                                                                new AsyncDoneListener() {
                                                                    @Override
                                                                    public void onComplete(String result) {
                                                                        if (result.trim().length() > 0) {
                                                                            Intent i =
                                                                                    new Intent(getActivity(),
                                                                                            MyMeetingsActivity.class);
                                                                            i.setFlags(
                                                                                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                                            startActivity(i);
                                                                            if (gamification != null &&
                                                                                    gamification.trim()
                                                                                            .length() > 0) {
                                                                                Utils.showGamificationAlert(getActivity(),
                                                                                        gamification);
                                                                            }
                                                                        } else {
                                                                            navigateBackAfterSendMeeting(gamification);
                                                                        }
                                                                    }
                                                                });

                                            } else {
                                                navigateBackAfterSendMeeting(gamification);
                                            }
                                        } else {
                                            navigateBackAfterSendMeeting(gamification);
                                        }
                                    } else {
                                        navigateBackAfterSendMeeting(gamification);
                                    }

                                    // Recorded only on a success reply, after navigation has
                                    // already been started by one of the branches above.
                                    new TrackDetails(getActivity(), "MeetingRequested");

                                } else {
                                        Utils.showAlertDialog(
                                                getActivity(),
                                                jobj.optJSONObject("ResultData").
                                                        optString("DisplayMessage"));
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            Utils.showToast(getActivity(), StringsModel.getStrings().optString(
                    StringsModel.error_in_retrieving));
            e.printStackTrace();
            Utils.showProgessBar(getActivity(), false);
        }
    }

    /**
     * Closes this screen after a send. If the host activity's name contains "meeting", it is
     * finished. When that activity was started for a result, MyMeetingsActivity.selectedType is
     * set to "Requested" and RESULT_OK is returned first. On a back stack, the stack is popped the
     * same way as by the cancel button. A gamification message is shown last.
     */
    void navigateBackAfterSendMeeting(String gamification){
        if(getActivity().toString().toLowerCase().contains("meeting")){
            if (getActivity().getCallingActivity() != null) {
                MyMeetingsActivity.selectedType = "Requested";
                getActivity().setResult(Activity.RESULT_OK);
            }
            getActivity().finish();
        }else{
            QuickMeetingSetupFragment orignal =
                    (QuickMeetingSetupFragment) getFragmentManager().findFragmentByTag(
                            "QuickMeetingSetUpFragmentTAG");
            if (orignal != null) {
                getFragmentManager().popBackStack("QuickMeetingSetUpFragmentTAG",
                        FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }else{
                getFragmentManager().popBackStack();
            }
        }
        if (gamification != null &&
                gamification.trim().length() > 0) {
            Utils.showGamificationAlert(
                    getActivity(), gamification);
        }
    }

    /**
     * Asks the server which recipients can receive a request at the chosen date and slot.
     * Uri.Builder with no scheme or path turns into
     * "?conferenceId=..&personIds=..&date=..&slotTime=..", with each value encoded. That string is
     * appended to the endpoint path.
     */
    void callGetSelectedAttendeeStatus(){
        try {
            if (NetworkCheck.CheckNetwork(getActivity())) {
                Utils.showProgessBar(getActivity(), true);
                // The list is cleared before the call, so a failed or empty reply never shows rows
                // from an earlier attempt.
                mSelPeoples.clear();
                Uri.Builder builder = new Uri.Builder();
                builder.appendQueryParameter("conferenceId", UservaluesModel
                        .getLoginUserValues().getFkConferenceId());
                builder.appendQueryParameter("personIds", people);
                builder.appendQueryParameter("date", selected_date);
                builder.appendQueryParameter("slotTime", selected_time);
                RESTServiceCall.callGETMethod(getActivity(),
                        "Meeting/MeetingBlast_GetSelectedAttendeeStatus"
                                + builder.toString(), null,
                        new AsyncJsonDoneListener() {

                            @Override
                            public void resultJson(String error, JSONObject jObject) {
                                if (error != null && error.trim().length() > 0) {
                                    Utils.showToast(getActivity(), error);
                                }else if (jObject != null
                                        && jObject.optJSONObject("ResultData") != null
                                        && jObject.optJSONObject("ResultData").
                                        optJSONObject("Data") != null) {

                                    JSONArray tempArray = jObject
                                            .optJSONObject("ResultData")
                                            .optJSONObject("Data")
                                            .optJSONArray("Table");
                                    if (tempArray != null) {
                                        for (int k = 0; k < tempArray.length(); k++) {
                                            JSONObject obj = tempArray.optJSONObject(k);
                                            if (obj != null) {
                                                // Each row becomes a People_BO. STATUS is stored as
                                                // canReceiveMeetingRequest, and that value later
                                                // decides both the row colour and whether the person
                                                // is included on send.
                                                People_BO mItem = new People_BO();
                                                mItem.setCompanyName(obj.optString(
                                                        "CompanyName").trim());
                                                mItem.setPersonName(obj.optString(
                                                        "PersonName").trim());
                                                mItem.setPhotoGuid(obj.optString(
                                                        "PhotoGuid").trim());
                                                mItem.setPersonId(obj.optString(
                                                        "PKPersonId").trim());
                                                mItem.setJobTitle(obj.optString("JobTitle").trim());
                                                mItem.setPhotoGUIDText(obj.optString(
                                                        "PhotoGuidText").trim());
                                                mItem.setCanReceiveMeetingRequest(obj.optString(
                                                        "STATUS").trim());
                                                mItem.setVirtualUser(obj.optBoolean("IsVirtualUser"));
                                                mSelPeoples.add(mItem);
                                            }
                                        }
                                    }

                                }
                                // An error reply also leaves the list empty, so the no-attendee
                                // alert follows the error toast.
                                Utils.showProgessBar(getActivity(), false);
                                if (mSelPeoples.size() > 0) {
                                    showPeopleAvailDialog();
                                } else {
                                    Utils.showAlertDialog(
                                            getActivity(),
                                            StringsModel.getStrings().optString(StringsModel
                                                    .thr_r_no_attenndee_found));
                                }
                            }
                        });
            } else {
                Utils.showNetworkOfFAlert(getActivity());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows every recipient with their status in a full-screen dialog built from the
     * quickmeetingsetup layout. That layout's checkbox, search, meeting-type and index areas are
     * hidden. Cancel and the close view only dismiss the dialog. Send passes on the available
     * recipients.
     */
    void showPeopleAvailDialog(){
        final Dialog d = new Dialog(getActivity());
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(R.layout.quickmeetingsetup);

        View header = d.findViewById(R.id.header);
        header.setVisibility(View.VISIBLE);
        View rl = d.findViewById(R.id.checkLayout);
        rl.setVisibility(View.GONE);
        View ll = d.findViewById(R.id.searchlayout);
        ll.setVisibility(View.GONE);
        View ll2 = d.findViewById(R.id.selectMeetingType);
        ll2.setVisibility(View.GONE);
        View indexlayout = d.findViewById(R.id.indexLayout);
        indexlayout.setVisibility(View.GONE);

        TextView header_title = d.findViewById(R.id.jujamatitle);
        header_title.setText(StringsModel.getValue(StringsModel.tab_attendees));

        TextView hintTxt = d.findViewById(R.id.hint_text);
        hintTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimensionPixelSize(R.dimen.text_size));
        hintTxt.setVisibility(View.VISIBLE);
        // Tells the user that highlighted people cannot receive the request; those are the red
        // rows drawn by PeopleStatueAdapter.
        hintTxt.setText(Html.fromHtml("<i><b>" + StringsModel.getValue(
                StringsModel.note_colon) + " </b>" + StringsModel.getValue(
                StringsModel.alert_cannot_send_request_to_highligted_persons) + "</i>"));


        Button cnclbtn = (Button) d.findViewById(R.id.cancel);
        cnclbtn.setText(StringsModel.getStrings().optString(StringsModel.cancel));
        cnclbtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                d.dismiss();
            }
        });


        View close_btn = d.findViewById(R.id.closeView);
        close_btn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                d.dismiss();
            }
        });
        Button addtoinvitelistbtn = (Button) d.findViewById(R.id.addtoinvitelist);
        addtoinvitelistbtn.setText(StringsModel.getStrings().optString(StringsModel.send_btn));
        addtoinvitelistbtn.setTypeface(StaticData.typeface_bold);
        addtoinvitelistbtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // collect the ids of attendees who can receive the request
                String pids = "";
                // Keeps only rows whose status equals "available", ignoring letter case. Example:
                // ids 12, 20 and 30 with statuses Available, Not Available and available give
                // "12,30," and the trailing-comma trim turns that into "12,30".
                for (int i = 0; i < mSelPeoples.size(); i++) {
                    if (mSelPeoples
                            .get(i)
                            .getCanReceiveMeetingRequest()
                            .equalsIgnoreCase("available")) {
                        pids = pids + mSelPeoples.get(i).getPersonId() + ",";
                    }
                }

                if(pids.endsWith(",")){
                    pids = pids.substring(0, pids.length() - 1);
                }

                // The filtered ids replace people, so unavailable recipients are left out of the
                // request. The dialog is dismissed only when the check will start; with no network
                // it stays open for another try.
                if (pids.length() > 0) {
                    people = pids;
                    if(NetworkCheck.CheckNetwork(getActivity())){
                        d.dismiss();
                        checkHasAlreadyMeeting();

                    }else{
                        Utils.showNetworkOfFAlert(getActivity());
                    }
                } else {
                    Utils.showAlertDialog(
                            getActivity(),
                            StringsModel.getValue(
                                    StringsModel.alert_no_attendees_to_send_meeting_request));
                }

            }
        });

        ListView listView = (ListView) d.findViewById(R.id.list);
        listView.setCacheColorHint(Color.TRANSPARENT);
        listView.setTextFilterEnabled(true);

        listView.setDrawSelectorOnTop(true);
        listView.setVerticalScrollBarEnabled(false);
        listView.setAdapter(new PeopleStatueAdapter(getActivity()));

        // Copies the window's current attributes and sets the width and height to MATCH_PARENT so
        // the dialog fills the screen. The custom font is applied to the whole content before the
        // dialog is shown.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(d.getWindow()
                .getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        new CustomFont().overrideFonts(d.findViewById(android.R.id.content));
        d.getWindow().setAttributes(lp);
        d.show();
    }

    /**
     * Start hours come back as values first, then names, in parallel lists. An error is ignored,
     * which leaves both lists empty so the next open fetches again.
     */
    void callMeetingStHours(){
        mStartHoursValues.clear();
        mStartHoursNames.clear();
        MeetingMethods.GetMeetingHourStarts(getActivity(), null,
                new AsyncDoneListListner() {

                    @Override
                    public void onError(String error) {

                    }

                    @Override
                    public void onCompleted(ArrayList<String> listHrs,
                                            ArrayList<String> listNames) {


                        mStartHoursNames.addAll(listNames);
                        mStartHoursValues.addAll(listHrs);
                        // On data, the first start hour is selected at once, which resets the time
                        // slot and location. With none, the wheel is closed and its flag cleared.
                        if(mStartHoursValues.size() > 0){
                            stHoursPicker.setVisibility(View.VISIBLE);
                            stHoursPicker.setData(mStartHoursNames);
                            stHoursSelected(0);
                        }else{
                            Utils.showAlertDialog(getActivity(), StringsModel
                                    .getValue(StringsModel.alert_no_sthours_avail));
                            stHoursPicker.setVisibility(View.GONE);
                            selected_stHours = "";
                            isStHoursPickVisible = false;
                        }
                    }
                });
    }

    /**
     * Adapter which shows userslist
     */
    private class PeopleStatueAdapter extends BaseAdapter {

        private LayoutInflater mInflater;

        public PeopleStatueAdapter(Context context) {
            // Cache the LayoutInflate to avoid asking for a new one each time.
            mInflater = LayoutInflater.from(context);

        }

        @Override
        public int getCount() {
            // Counts straight from mSelPeoples, so the rows are those loaded just before the
            // dialog opened.
            return mSelPeoples.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position, not the person; this adapter never reads the item itself.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses recycled rows through ViewHolder tags. One-time setup runs only when a new row is
         * inflated: typefaces, hiding the checkbox and radio button, and showing the status text.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.addmorelistview, null);
                holder = new ViewHolder();
                holder.nophoto_label = (TextView) convertView
                        .findViewById(R.id.nophoto_label);
                holder.text = (TextView) convertView
                        .findViewById(R.id.viewedname);
                holder.number = (TextView) convertView
                        .findViewById(R.id.viewednameandstate);
                holder.icon = (ImageView) convertView
                        .findViewById(R.id.viewedimage);
                holder.statusTxt = (TextView) convertView
                        .findViewById(R.id.statusText);
                holder.jobTitle = (TextView) convertView
                        .findViewById(R.id.jobTitle);
                holder.virtual_attendee_txt = convertView.findViewById(R.id.virtual_attendee_txt);
                convertView.findViewById(R.id.checkBox1).setVisibility(View.GONE);
                convertView.findViewById(R.id.radioButton1).setVisibility(View.GONE);
                holder.text.setTypeface(StaticData.typeface_bold);
                holder.nophoto_label.setTypeface(StaticData.typeface_bold);
                holder.number.setTypeface(StaticData.typeface_regular);
                holder.statusTxt.setTypeface(StaticData.typeface_regular);
                holder.virtual_attendee_txt.setTypeface(StaticData.typeface_regular);
                holder.jobTitle.setTypeface(StaticData.typeface_italic);
                holder.statusTxt.setVisibility(View.VISIBLE);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            try {
                // A non-blank photo id loads a circular image, with nophoto as the placeholder.
                // Without one, the photo text is shown on a coloured label instead.
                if (mSelPeoples.get(position).getPhotoGuid().trim()
                        .length() > 0) {
                    MyImageUtils.loadPeopleCircleImage(getActivity(),
                            mSelPeoples.get(position).getPhotoGuid(),
                            R.drawable.nophoto, holder.icon);
                    holder.icon.setVisibility(View.VISIBLE);
                    holder.nophoto_label.setVisibility(View.GONE);
                } else {
                    holder.icon.setVisibility(View.GONE);
                    holder.nophoto_label.setVisibility(View.VISIBLE);
                    holder.nophoto_label.setText(mSelPeoples.get(position).getPhotoGUIDText());
                    Utils.setBackgroundColor(holder.nophoto_label);
                }

                holder.text.setText(mSelPeoples.get(position)
                        .getPersonName());
                // Company and job title are hidden when null or blank. Visibility is set for every
                // row, so a recycled row never keeps another person's text.
                if (mSelPeoples.get(position).getCompanyName() != null
                        && mSelPeoples.get(position).getCompanyName().trim()
                        .length() > 0) {
                    holder.number.setText(mSelPeoples.get(position)
                            .getCompanyName());
                    holder.number.setVisibility(View.VISIBLE);
                } else {
                    holder.number.setVisibility(View.GONE);
                }

                if (mSelPeoples.get(position).getJobTitle() != null
                        && mSelPeoples.get(position).getJobTitle().trim()
                        .length() > 0) {
                    holder.jobTitle.setText(mSelPeoples.get(position)
                            .getJobTitle());
                    holder.jobTitle.setVisibility(View.VISIBLE);
                } else {
                    holder.jobTitle.setVisibility(View.GONE);
                }

                // The colour test uses the status untrimmed and ignoring letter case. "Available"
                // gives a green status and a black name; anything else makes both red.
                if (mSelPeoples
                        .get(position)
                        .getCanReceiveMeetingRequest()
                        .equalsIgnoreCase("available")) {
                    holder.statusTxt.setTextColor(getResources().getColor(
                            R.color.green));
                    holder.text.setTextColor(
                            getResources().getColor(R.color.black));
                } else {
                    holder.statusTxt.setTextColor(getResources().getColor(
                            R.color.redcolor));
                    holder.text.setTextColor(getResources().getColor(
                            R.color.redcolor));
                }

                // The label test trims first. "Not Available" and "NotAvailable" share the
                // localized not-available label. Any other status is shown raw after the status
                // prefix.
                if (mSelPeoples.get(position).getCanReceiveMeetingRequest().
                        trim().equalsIgnoreCase("Available")) {
                    holder.statusTxt.setText(
                            StringsModel.getStrings().optString(
                                    StringsModel.status) +
                                    ": " + StringsModel.getStrings().optString(
                                    StringsModel.available));
                } else if (mSelPeoples.get(position).getCanReceiveMeetingRequest().
                        trim().equalsIgnoreCase("Not Available") ||
                        mSelPeoples.get(position).getCanReceiveMeetingRequest().
                                trim().equalsIgnoreCase("NotAvailable")) {
                    holder.statusTxt.setText(StringsModel.getStrings().optString(
                            StringsModel.status) + ": " + StringsModel.getStrings().optString(
                            StringsModel.not_avail
                    ));
                } else {
                    holder.statusTxt.setText(
                            StringsModel.getStrings().optString(StringsModel.status) +
                                    ": " + mSelPeoples.get(position).getCanReceiveMeetingRequest());
                }

                // For hybrid events, each row is labelled VIRTUAL or IN PERSON, each with its own
                // background tint; otherwise the label is hidden.
                if(UservaluesModel.getLoginUserValues().isHybridEvent){
                    holder.virtual_attendee_txt.setVisibility(View.VISIBLE);
                    if(mSelPeoples.get(position).isVirtualUser()){
                        holder.virtual_attendee_txt.setText("VIRTUAL");
                        Utils.setBGColorFilter(holder.virtual_attendee_txt);
                    }else{
                        holder.virtual_attendee_txt.setText("IN PERSON");
                        Utils.setBlueBGColorFilter(holder.virtual_attendee_txt);
                    }
                }else{
                    holder.virtual_attendee_txt.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return convertView;
        }

        /**
         * Caches the row's views so getView does not look them up again for a recycled row.
         */
        class ViewHolder {
            TextView text, number, nophoto_label, statusTxt, jobTitle,
                    virtual_attendee_txt;
            ImageView icon;
        }

    }

    /**
     * Hands the group flag and the recipient map back to the setup fragment when this fragment
     * detaches. The matching checkbox is set only when the setup fragment's flag differs. The map
     * is shared by reference, not copied.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        QuickMeetingSetupFragment orignal =
                (QuickMeetingSetupFragment) getFragmentManager().findFragmentByTag(
                        "QuickMeetingSetUpFragmentTAG");
        if (orignal != null) {
            if(orignal.isGrpMeeting != isGrpMeeting){
                orignal.isGrpMeeting = isGrpMeeting;
                if(isGrpMeeting){
                    orignal.groupmeetingCheck.setChecked(true);
                }else{
                    orignal.one2onemeetingCheck.setChecked(true);
                }
            }
            orignal.mSelected = Selected_people;
        }
    }
}
