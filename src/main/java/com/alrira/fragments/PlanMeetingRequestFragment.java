/*
 * Builds and sends a meeting request: it shows who is invited, takes a subject and description,
 * and, when the user may pick a custom duration, offers a wheel of durations loaded from the
 * server. The static fields particIds, Invitename and mSelected are set by newInstance before the
 * view is created and are shared by all instances. The add-more participants screen returns
 * through onActivityResult, which rewrites those fields and, for a single participant, may swap in
 * SendQuickMeetingFragment. Sending checks duration and subject, posts a JSON body through
 * MeetingMethods, then, after the user confirms the alert, either finishes the host activity or
 * pops the back stack. onDetach hands the current selection back to QuickMeetingSetupFragment.
 */
package com.alrira.fragments;

import android.app.Activity;
import android.content.Context;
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
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.aigestudio.wheelpicker.WheelPicker;
import com.alrira.MeetingAvailabillityDialog;
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.TrackDetails;
import com.alrira.dialog.QuickMeetingSetupAddMoreDialog;
import com.alrira.dialog.QuickMeetingSetupDialog;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.MeetingMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.listener.MeetingRequestDoneListener;
import com.alrira.listener.MyAlertListener;
import com.alrira.meetings.MyMeetingsActivity;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.pref.PlanAMeetingPref;
import com.alrira.utils.MeetingUtils;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class PlanMeetingRequestFragment extends BaseFragment {

    private Button cancel, inviteMeeting;
    private EditText subject, description;
    private TextView help_note_text, inviteTxt;
    private WheelPicker durationPicker;

    private EditText durationText;
    /**
     * Static, so every instance reads the same values; newInstance and onActivityResult overwrite
     * them. particIds is a comma-separated id list, and its split length is the recipient count,
     * e.g. "4,9,15" gives 3.
     */
    private static String particIds, Invitename = null;
    private TextView meeting_limit_txt;
    /**
     * Zero means no duration has been chosen; the send button rejects zero whenever custom
     * durations are allowed.
     */
    private int selected_duration;
    /**
     * Request code for the add-more participants screen; onActivityResult handles only this code.
     */
    private final int PARTI_REQ_CODE = 12;
    /**
     * Set in onCreateView only when the login user's AllowCustomDuration string parses to true; it
     * controls whether the duration widgets show, whether a duration is required and whether
     * "duration" goes into the request.
     */
    private boolean isAllCustomDurations = false;
    /**
     * Static selection map; it is passed to the add-more screen, replaced by that screen's result,
     * and copied into QuickMeetingSetupFragment on detach.
     */
    private static HashMap<String, Boolean> mSelected = new HashMap<>();
    /**
     * Durations from the server; while it is empty, a tap on the duration field starts a fetch
     * instead of showing the wheel.
     */
    private ArrayList<Integer> mAvailableduration = new ArrayList<>();
    /**
     * Tracks the show/hide toggle of the wheel; closeAllPickers and an empty fetch result reset it
     * to false.
     */
    private boolean isDurationPickVisible = false;

    public PlanMeetingRequestFragment() {

    }

    /**
     * Arguments go into static fields, not a Bundle. The map is recreated on each call so an
     * earlier selection is dropped, then filled from QuickMeetingSetupDialog.mSelected when that
     * map is non-empty.
     */
    public static PlanMeetingRequestFragment newInstance(String singleParticipentName, String particIdsNew) {
        Invitename = singleParticipentName;
        particIds = particIdsNew;

        mSelected = new HashMap<>();
        if (QuickMeetingSetupDialog.mSelected != null && QuickMeetingSetupDialog.mSelected.size() > 0) {
            mSelected.putAll(QuickMeetingSetupDialog.mSelected);
        }

        PlanMeetingRequestFragment mlanMeetingRequest = new PlanMeetingRequestFragment();
        return mlanMeetingRequest;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.frag_plan_a_meeting, container, false);
        // All view setup sits in one try; an exception only prints a stack trace, so the view is
        // still returned, but without the bindings after the failing step.
        try {
            // Boolean.valueOf gives true only for "true" in any letter case; any other string
            // leaves custom durations off.
            if (!(UservaluesModel.getLoginUserValues().getAllowCustomDuration() == null))
                if (Boolean.valueOf(UservaluesModel.getLoginUserValues().getAllowCustomDuration()))
                    isAllCustomDurations = true;

            help_note_text = (TextView) rootView.findViewById(R.id.help_note_text);
            TextView availText = (TextView) rootView.findViewById(R.id.availText);

            TextView meeting_details = (TextView) rootView.findViewById(R.id.meeting_details);
            meeting_details.setTypeface(StaticData.typeface_bold);
            meeting_details.setText(StringsModel.getValue(StringsModel.plan_meet_details_txt));

            help_note_text.setVisibility(View.VISIBLE);

            availText.setVisibility(View.VISIBLE);

            help_note_text.setTypeface(StaticData.typeface_regular);

            // The per-user request count from preferences picks the texts: zero or less gives the
            // first help message and the "update availability now" link, otherwise the second
            // message and the settings link.
            if (PlanAMeetingPref.getReqCount(getActivity(), UservaluesModel.getLoginUserValues().getUserId()) <= 0) {

                help_note_text.setText(Utils.convertHTMLTEXT(StringsModel.getValue(StringsModel.plan_a_meeting_help_msg)));
                availText.setText(StringsModel.getValue(StringsModel.update_availability_now));

            } else {

                help_note_text.setText(Utils.convertHTMLTEXT(StringsModel.getValue(StringsModel.plan_a_meeting_help_msg_2)));
                availText.setText(StringsModel.getValue(StringsModel.update_my_avail_settings));
            }

            availText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Opens the availability dialog in "REQUEST" mode for the current invitee
                    // name.
                    new MeetingAvailabillityDialog(getActivity(), "REQUEST", Invitename, false, null).show();
                }
            });

            inviteTxt = (TextView) rootView.findViewById(R.id.inviteename);

            // A single named invitee is shown as a bold "Invitee:" label plus the name; otherwise
            // only the recipient count is shown. When Invitename is null, particIds must not be
            // null here.
            if (Invitename != null) {
                inviteTxt.setText(Utils.convertHTMLTEXT("<b>" + StringsModel.getValue(StringsModel.invitee) + ": </b>" + Invitename));
            } else {
                inviteTxt.setText(particIds.split(",").length + " " + StringsModel.getValue(StringsModel.recipints_selected));
                inviteTxt.setTypeface(StaticData.typeface_bold);
            }

            // Blue text marks the invitee line as tappable, because its click handler acts only
            // when the setup fragment is registered under this tag.
            QuickMeetingSetupFragment frag = (QuickMeetingSetupFragment) getFragmentManager().findFragmentByTag("QuickMeetingSetUpFragmentTAG");

            if (frag != null) {
                inviteTxt.setTextColor(ContextCompat.getColor(getActivity(), R.color.blue));
            } else {
                inviteTxt.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
            }

            inviteTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The fragment is looked up again at click time because the back stack may
                    // have changed since the view was created.
                    QuickMeetingSetupFragment frag = (QuickMeetingSetupFragment) getFragmentManager().findFragmentByTag("QuickMeetingSetUpFragmentTAG");

                    if (frag != null) {
                        Intent addMoreParti = new Intent(getActivity(), QuickMeetingSetupAddMoreDialog.class);
                        addMoreParti.putExtra("TYPE", QuickMeetingSetupDialog.meetingType);
                        addMoreParti.putExtra("COMPANYID", QuickMeetingSetupDialog.companyId);
                        addMoreParti.putExtra("IS_GRP", false);
                        // The current selection goes to the add-more screen; its result comes back
                        // under PARTI_REQ_CODE.
                        addMoreParti.putExtra("SEL_PEOPLE", mSelected);
                        startActivityForResult(addMoreParti, PARTI_REQ_CODE);
                    }
                }
            });

            durationText = (EditText) rootView.findViewById(R.id.durationText);
            durationText.setTypeface(StaticData.typeface_regular);

            // ==== setting params to wheel view
            durationPicker = (WheelPicker) rootView.findViewById(R.id.durationWheel);

            // The wheel is styled and given its listener before the hints reset the selection to
            // zero.
            setWheelSpinnerProperties(durationPicker);

            durationWPickerListner();
            loadDefaultSpinnerHInts();

            // Without custom durations both widgets stay hidden, and selected_duration remains
            // zero without being validated.
            if (!isAllCustomDurations) {
                durationText.setVisibility(View.GONE);
                durationPicker.setVisibility(View.GONE);
            }

            durationText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (getActivity() != null) {
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        // Both keyboards are hidden so the wheel is not covered.
                        imm.hideSoftInputFromWindow(subject.getWindowToken(), 0);
                        imm.hideSoftInputFromWindow(description.getWindowToken(), 0);

                        // A tap while the wheel is visible hides it. Otherwise an empty list
                        // starts a fetch, whose callback shows the wheel, and a loaded list is
                        // shown at once.
                        if (isDurationPickVisible) {
                            durationPicker.setVisibility(View.GONE);
                        } else {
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

                        // The flag flips on every tap, including the offline case where nothing
                        // was shown, so the next tap goes through the hide branch.
                        isDurationPickVisible = !isDurationPickVisible;
                    }
                }
            });

            cancel = (Button) rootView.findViewById(R.id.cancel);
            cancel.setText(StringsModel.getStrings().optString(StringsModel.cancel_btn));
            cancel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // The host is chosen by the activity's toString, which by default holds its
                    // class name. A name with "meeting" means the form fills its own activity,
                    // which is finished; otherwise the fragment sits in a container and the back
                    // stack is popped.
                    if (getActivity().toString().toLowerCase().contains("meeting")) {
                        getActivity().finish();
                    } else {
                        QuickMeetingSetupFragment frag = (QuickMeetingSetupFragment) getFragmentManager().findFragmentByTag("QuickMeetingSetUpFragmentTAG");

                        if (frag != null) {
                            // Pops back to the entry named by this string and includes it,
                            // removing the setup flow together with this form.
                            getFragmentManager().popBackStack("QuickMeetingSetUpFragmentTAG", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        } else {
                            getFragmentManager().popBackStack();
                        }
                    }
                }
            });

            subject = (EditText) rootView.findViewById(R.id.subject);
            subject.setHint(StringsModel.getStrings().optString(StringsModel.subject_moditory));
            // Single line with IME_ACTION_NEXT makes the keyboard action move on to the
            // description field.
            subject.setImeOptions(EditorInfo.IME_ACTION_NEXT);
            subject.setSingleLine(true);


            description = (EditText) rootView.findViewById(R.id.description);
            description.setHint(StringsModel.getStrings().optString(StringsModel.desc));
            description.setImeOptions(EditorInfo.IME_ACTION_DONE);

            cancel.setTypeface(StaticData.typeface_regular);
            subject.setTypeface(StaticData.typeface_regular);
            description.setTypeface(StaticData.typeface_regular);

            description.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View view, MotionEvent ev) {
                    if (view.getId() == R.id.description) {
                        // Tapping a text field closes the duration wheel before editing.
                        closeAllPickers();

                        // Stops the parent from intercepting the gesture so scrolls inside the
                        // multi-line field are not taken by the outer container; ACTION_UP gives
                        // interception back. Returning false lets the EditText still take focus
                        // and place the cursor.
                        view.getParent().requestDisallowInterceptTouchEvent(true);
                        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
                            case MotionEvent.ACTION_UP:
                                view.getParent().requestDisallowInterceptTouchEvent(false);
                                break;
                        }
                    }
                    return false;
                }
            });
            subject.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View view, MotionEvent ev) {

                    if (view.getId() == R.id.subject) {
                        closeAllPickers();

                        view.getParent().requestDisallowInterceptTouchEvent(true);
                        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
                            case MotionEvent.ACTION_UP:
                                view.getParent().requestDisallowInterceptTouchEvent(false);
                                break;
                        }
                    }
                    return false;
                }
            });

            inviteMeeting = (Button) rootView.findViewById(R.id.invite);
            inviteMeeting.setText(StringsModel.getValue(StringsModel.send_meeting_req_btn));
            inviteMeeting.setTypeface(StaticData.typeface_bold);

            inviteMeeting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (getActivity() != null) {

                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(description.getWindowToken(), 0);

                        // Checks run in order: a duration first (only when custom durations are
                        // on), then a subject that is non-blank after trimming. The description is
                        // optional.
                        if (isAllCustomDurations
                                && selected_duration == 0) {
                            Utils.showAlertDialog(getActivity(), StringsModel.getValue(StringsModel.hint_select_duration));
                            return;
                        }
                        if (!(subject.getText().toString().trim().length() > 0)) {
                            Utils.showAlertDialog(getActivity(), StringsModel.getValue(StringsModel.alert_fill_all_req_fileds));
                            return;
                        }
                        sendNewMeetingRequest();
                    }

                }
            });

            meeting_limit_txt = (TextView) rootView.findViewById(R.id.meeting_limit_txt);
            meeting_limit_txt.setTypeface(StaticData.typeface_regular);

            // The meeting limit line appears only when the app setting for depleted counts is on.
            if (UservaluesModel.getAppSettings().isAcceptedDeclinedIncreaseDepletedCount) {
                meeting_limit_txt.setVisibility(View.VISIBLE);
                MeetingUtils.bindMeetingLimitCount(meeting_limit_txt);
            } else {
                meeting_limit_txt.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return rootView;
    }

    /**
     * Hides the wheel and resets the toggle so the next tap on the duration field opens it again.
     */
    void closeAllPickers() {
        durationPicker.setVisibility(View.GONE);
        isDurationPickVisible = false;
    }

    private void setWheelSpinnerProperties(WheelPicker myWheel) {

        myWheel.setCurtain(true);
        // Non-cyclic, so the wheel stops at the first and last duration.
        myWheel.setCyclic(false);// 360 continuous
        myWheel.setAtmospheric(true);
        myWheel.setCurved(true);
        myWheel.setIndicator(true);
        myWheel.setItemTextColor(Color.GRAY);
        myWheel.setCurtainColor(Color.TRANSPARENT);
        myWheel.setIndicatorColor(Color.BLACK);
        myWheel.setItemAlign(WheelPicker.ALIGN_CENTER);
        // Text size comes from a dimension resource in whole pixels.
        myWheel.setItemTextSize(getResources().getDimensionPixelOffset(R.dimen.text_size));
        myWheel.setTypeface(StaticData.typeface_regular);

        if (getActivity() != null) {
            // Item spacing is 25dp converted to pixels, and is skipped when the fragment is not
            // attached.
            myWheel.setItemSpace((int) Utils.convertDpToPixel(25f, getActivity()));
        }
    }

    private void durationWPickerListner() {

        durationPicker.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolled(int offset) {
            }

            @Override
            public void onWheelSelected(int position) {
                // Only a settled selection is handled; scroll offsets and state changes are
                // ignored.
                durationSelected(position);
            }

            @Override
            public void onWheelScrollStateChanged(int state) {

            }
        });

    }

    void durationSelected(int position) {
        // Positions past the end of the list are ignored, for example a stale position after a new
        // fetch has cleared it.
        if (mAvailableduration.size() > position) {
            selected_duration = mAvailableduration.get(position);
            // A selected value such as 30 shows as the text "30".
            durationText.setText("" + selected_duration);
        }
    }

    void loadDefaultSpinnerHInts() {
        loadDurationSpinnerHInts();
    }

    /**
     * Clears the text, shows the hint and zeroes the selection, so sending needs a new pick.
     */
    void loadDurationSpinnerHInts() {
        durationText.setText(null);
        durationText.setHint(StringsModel.getValue(StringsModel.hint_select_duration));
        selected_duration = 0;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PARTI_REQ_CODE) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    // A null intent returns without changes, and result codes other than RESULT_OK
                    // are ignored.
                    if (data == null)
                        return;
                    particIds = data.getStringExtra("SELECTEDIDS");

                    Invitename = data.getStringExtra("PARTI_NAME");

                    if (Invitename != null) {
                        inviteTxt.setText(Utils.convertHTMLTEXT("<b>" + StringsModel.getValue(StringsModel.invitee) + ": </b>" + Invitename));
                    } else {
                        // The count is recomputed from the returned ids, e.g. "7,8" shows 2
                        // recipients.
                        inviteTxt.setText(particIds.split(",").length + " " + StringsModel.getValue(StringsModel.recipints_selected));
                        inviteTxt.setTypeface(StaticData.typeface_bold);
                    }

                    // Unchecked cast of the returned map; it is also stored in the dialog's static
                    // field so a later newInstance copies the updated selection.
                    mSelected = (HashMap<String, Boolean>) data.getSerializableExtra("SEL_PEOPLE");
                    QuickMeetingSetupDialog.mSelected = mSelected;

                    // With sender-chosen date and time and exactly one participant, the form is
                    // replaced by the quick-send form. Any fragment under
                    // "SendQuickMeetingFragmentTAG" is removed and the stack popped once, then the
                    // new fragment replaces the dialog container and is added to the back stack.
                    if (UservaluesModel.getLoginUserValues().isSenderChoosesDateTime && particIds.split(",").length == 1) {

                        FragmentManager fragmentManager = getFragmentManager();
                        PlanMeetingRequestFragment sendMeetingFragTag = (PlanMeetingRequestFragment) fragmentManager.findFragmentByTag("SendQuickMeetingFragmentTAG");

                        // If instance of fragment exist, remove it.
                        if (sendMeetingFragTag != null) {
                            FragmentTransaction sendMeetingFragment = fragmentManager.beginTransaction();
                            sendMeetingFragment.remove(sendMeetingFragTag);
                            sendMeetingFragment.commit();
                            fragmentManager.popBackStack();
                        }

                        SendQuickMeetingFragment sendMeetFragment = new SendQuickMeetingFragment();
                        // The instance built on the line above is replaced by the one from
                        // newInstance.
                        sendMeetFragment = SendQuickMeetingFragment.newInstance(mSelected, particIds, particIds.split(",").length, false);
                        FragmentTransaction replacefragment = fragmentManager.beginTransaction();
                        replacefragment.replace(R.id.dialogContainer, sendMeetFragment);
                        replacefragment.addToBackStack(null);
                        replacefragment.commit();
                    }

                    break;
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Copies this form's selection into the setup fragment, so the setup screen reflects
        // changes made through add-more.
        QuickMeetingSetupFragment frag = (QuickMeetingSetupFragment) getFragmentManager().findFragmentByTag("QuickMeetingSetUpFragmentTAG");

        if (frag != null) {
            frag.mSelected = mSelected;
        }
    }

    void getConferenceCustomMeetingDurations() {

        if (getActivity() != null) {
            // The progress bar shows until the callback runs; the list is cleared so the response
            // fills it from scratch.
            Utils.showProgessBar(getActivity(), true);
            mAvailableduration.clear();

            final AsyncJsonDoneListener jListener = new AsyncJsonDoneListener() {

                @Override
                public void resultJson(String errorStr, JSONObject result) {

                    if (getActivity() != null) {
                        Utils.showProgessBar(getActivity(), false);

                        // An error leaves the list empty, so the empty-list branch below also
                        // runs.
                        if (errorStr != null && !errorStr.trim().isEmpty()) {
                            Utils.showAlertDialog(getActivity(), errorStr);
                        } else {
                            // Expected shape is ResultData.Data.Table, an array of objects with an
                            // integer Value, e.g. [{"Value":15},{"Value":30}] becomes [15, 30]; a
                            // missing Value adds 0.
                            if (result != null && result.optJSONObject("ResultData") != null && result.optJSONObject("ResultData").optJSONObject("Data") != null) {
                               JSONArray durationsArray = result.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Table");

                               if (durationsArray != null) {
                                   for (int i = 0; i < durationsArray.length(); i++) {
                                       JSONObject obj = durationsArray.optJSONObject(i);
                                       mAvailableduration.add(obj.optInt("Value"));
                                   }
                               }
                            }
                        }

                        if (mAvailableduration.size() > 0) {
                            durationPicker.setVisibility(View.VISIBLE);
                            durationPicker.setData(mAvailableduration);
                            // Preselects the first entry, e.g. 15, so selected_duration is
                            // non-zero once the list is loaded.
                            durationSelected(0);
                        } else {
                            if (getActivity() != null)
                                Utils.showAlertDialog(getActivity(), StringsModel.getValue(StringsModel.alert_no_durations_avail));

                            durationPicker.setVisibility(View.GONE);
                            // Resets the selection and toggle; the list stays empty, so the next
                            // tap tries the fetch again.
                            selected_duration = 0;
                            isDurationPickVisible = false;
                        }
                    }
                }
            };

            // GET request with the login user's conference id as a query parameter and no body;
            // the listener above handles the result.
            RESTServiceCall.callGETMethod(getActivity(), "Meeting/GetConferenceCustomMeetingDurations?conferenceId="+ UservaluesModel.getLoginUserValues().getFkConferenceId(), null, jListener);
        }
    }

    void sendNewMeetingRequest() {
        try {
            JSONObject addMeetingRequest = new JSONObject();
            // The logged-in user is sent as both organizer and current user.
            addMeetingRequest.put("organizerId", UservaluesModel.getLoginUserValues().getUserId());
            addMeetingRequest.put("currentUserId", UservaluesModel.getLoginUserValues().getUserId());
            addMeetingRequest.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            addMeetingRequest.put("participantIds", particIds);
            addMeetingRequest.put("subject", subject.getText().toString().trim());
            addMeetingRequest.put("description", description.getText().toString().trim());

            // Duration is sent only when custom durations are allowed, matching the validation in
            // the send button.
            if (isAllCustomDurations) {
                addMeetingRequest.put("duration", selected_duration);
            }

            if (getActivity() != null) {
                MeetingMethods.callSendPlanAMeeting(getActivity(), addMeetingRequest, new MeetingRequestDoneListener() {
                    @Override
                    public void onComplete(String errorStr, final String gamificationInfo, boolean status, boolean isTimeLimitPending, boolean isUnlimitedMeetng, boolean isBehaviourPopUp, final String message) {
                        if (getActivity() != null) {

                            // The request is tracked on every completion; errorStr and status are
                            // not checked before it.
                            new TrackDetails(getActivity(), "MeetingRequest");
                            // The server message is shown, and navigation waits for the positive
                            // button.
                            MyAlertUtils.showInfoAlert(getActivity(), message, new MyAlertListener() {
                                @Override
                                public void posBtnClicked() {

                                    if (getActivity() != null) {
                                        if (getActivity().toString().toLowerCase().contains("meeting")) {

                                            // The caller's result is set only when the activity
                                            // was started for a result: the static selected type
                                            // becomes "Requested" and the result is RESULT_OK.
                                            if (getActivity().getCallingActivity() != null) {
                                                MyMeetingsActivity.selectedType = "Requested";
                                                getActivity().setResult(Activity.RESULT_OK);
                                            }

                                            getActivity().finish();
                                        } else {
                                            QuickMeetingSetupFragment frag = (QuickMeetingSetupFragment) getFragmentManager().findFragmentByTag("QuickMeetingSetUpFragmentTAG");

                                            if (frag != null) {
                                                getFragmentManager().popBackStack("QuickMeetingSetUpFragmentTAG", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                                            } else {
                                                getFragmentManager().popBackStack();
                                            }
                                        }

                                        // The gamification alert comes after navigation and only
                                        // for a non-blank string.
                                        if (gamificationInfo != null && !gamificationInfo.trim().isEmpty()) {
                                            Utils.showGamificationAlert(getActivity(), gamificationInfo);
                                        }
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

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
