/*
 * Adds a conference agenda session to, or removes it from, the logged-in user's personal schedule
 * through REST calls, with optional calendar and reminder handling. Callers set the public static
 * fields before launching the activity, and onCreate reads them. For adding, onCreate may first
 * ask for calendar permission, then checks the user's availability at that time slot, then posts
 * the add request. For removing, it posts the remove request directly. The server's ResultData
 * picks which alert, retry or calendar step follows. Every path that completes ends in setResult
 * and finish, and the result intent carries flags telling the caller what changed.
 */
package com.alrira;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Window;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.alrira.AgendaInfo.AgendaNewActivity;
import com.alrira.bo.Agenda_BO;
import com.alrira.dialog.AgendaDetailsDialog;
import com.alrira.dialog.PrivateSessionSurveyDialog;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.endpoints.SurveyMethods;
import com.alrira.endpoints.TrackMobileUserMethods;
import com.alrira.listener.MyAlertListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.AddOrRemoveCalUtils;
import com.alrira.utils.BuildType;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import alrira.com.BuildConfig;

import org.json.JSONObject;

@SuppressLint("SimpleDateFormat")
public class AddorRemoveSchedule extends BaseActivityForNoMenu {
    /**
     * Request code for the calendar permission prompt; onRequestPermissionsResult acts only when
     * the returned requestCode matches this value.
     */
    private final int PERMI_CAL_ADDSCHEDULE = 121;

    /**
     * Session being added or removed; it is read throughout and must be non-null before the
     * activity starts.
     */
    public static Agenda_BO agenda_BO;
    /**
     * Name of the launching screen, used to pick the tracking event label and to decide whether
     * the details dialog's private-session status is also updated.
     */
    public static String cmgfrm = "";
    /**
     * Requested action: "Addtoschedule" selects the add path, and any other value is posted as a
     * remove. It is overwritten with "AddtoscheduleQueue" when the user accepts a queued retry, so
     * later checks use contains("Addtoschedule") to match both.
     */
    public static String status = "";
    /**
     * When non-null, it is sent as SFId and enables the private-session status update and the
     * survey check.
     */
    public static String sfID;
    /**
     * Calendar and reminder options chosen by the caller; both are cleared when calendar
     * permission is denied, so the add still goes ahead without touching the calendar.
     */
    public static boolean isAddToCalender = false, isAddReminder = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must run before super.onCreate and before any content is set, or
        // the window rejects the feature request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        try {
            DeviceOreoSetting.changeOreoOrentation(AddorRemoveSchedule.this);
            new TrackDetails(this, "AddorRemoveSchedule");
            // The permission prompt is needed only for an add that will write to the calendar on
            // devices where Utils.hasMarshmallow() is true; every other case goes straight to the
            // network flow.
            if (status.equalsIgnoreCase("Addtoschedule") && Utils.hasMarshmallow() && (isAddToCalender || isAddReminder)) {
                checkCalendarPermissionEnabled();
            } else {
                callAddToSchedule();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Single entry point after the permission step: an add first runs the availability check, and
     * a remove posts immediately with isUpdate false. Without a network, only the offline alert is
     * shown and the activity stays open.
     */
    void callAddToSchedule() {
        if (status.equalsIgnoreCase("Addtoschedule")) {
            if (NetworkCheck.CheckNetwork(this))
                callCheckPersonAvailableToUpdateAvailability();
            else Utils.showNetworkOfFAlert(this);
        } else {
            if (NetworkCheck.CheckNetwork(this)) callAddOrRemoveSession(false);
            else Utils.showNetworkOfFAlert(this);
        }
    }

    /**
     * Posts the add or remove request and handles the reply. isUpdate is sent only when status
     * equals "Addtoschedule" ignoring case, so the queued retry with status "AddtoscheduleQueue"
     * omits it.
     */
    private void callAddOrRemoveSession(final boolean isUpdate) {
        try {
            Utils.showProgessBar(this, true);
            JSONObject inputJson = new JSONObject();
            inputJson.put("newsandEventsId", agenda_BO.getPkNewsAndEventsId());
            inputJson.put("personId", UservaluesModel.getLoginUserValues().getUserId());
            inputJson.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            inputJson.put("status", status);
            // The localization preferences file is kept per conference, so its name is built from
            // the conference id.
            SharedPreferences pref = getSharedPreferences("localization_pref" + UservaluesModel.getLoginUserValues().getFkConferenceId(), Context.MODE_PRIVATE);
            // When the selected language is English, "0" is sent explicitly; otherwise the stored
            // language_id is sent, with "0" as the fallback when none is stored.
            if (pref.getString("language_name", "").equalsIgnoreCase("English")) {
                inputJson.put("languageId", "0");
            } else {
                inputJson.put("languageId", pref.getString("language_id", "0"));
            }
            if (status.equalsIgnoreCase("Addtoschedule")) {
                inputJson.put("isUpdate", isUpdate);
            }

            // The virtual flag is derived from the id, so an id of 0 or a negative id reports a
            // non-virtual session.
            if (agenda_BO.getVirtualSessionId() > 0) {
                inputJson.put("isVirtualSession", true);
            } else {
                inputJson.put("isVirtualSession", false);
            }
            inputJson.put("isRegistrationRequired", UservaluesModel.getLoginUserValues().IsRegistrationRequired);
            // The private-session status is written into the other screens' statics only once
            // the server reports success.
            if (sfID != null) {
                inputJson.put("SFId", sfID);
            }
            // Computed before the call so the callback sees the status for this request. For
            // example, with sfID set and status "Addtoschedule" it is "Registered"; with a remove
            // it is "Declined"; with no sfID it stays null and no status is written.
            final String privateSessionStatus = sfID != null ? (status.equalsIgnoreCase("Addtoschedule") ? "Registered" : "Declined") : null;


            RESTServiceCall.callPostMethod(this, "Agenda/AddOrRemoveSession_V2", inputJson, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String errorMessage, JSONObject responseJson) {
                    // A non-blank errorMessage takes priority over any response body. A null
                    // response with no error leaves the progress bar as it is and shows nothing.
                    if (errorMessage != null && errorMessage.trim().length() > 0) {
                        Utils.showProgessBar(AddorRemoveSchedule.this, false);
                        Utils.showAlertDialog(AddorRemoveSchedule.this, errorMessage);
                    } else if (responseJson != null) {
                        try {
                            Utils.showProgessBar(AddorRemoveSchedule.this, false);
                            JSONObject resultObj = responseJson.optJSONObject("ResultData");
                            if (resultObj != null) {
                                String msg = resultObj.optString("DisplayMessage");
                                // Set as soon as ResultData arrives; the cancel paths below set it
                                // back to false.
                                AgendaDetailsDialog.updateposition = true;

                                /*Gamification*/
                                String GamificationMessage = resultObj.optString("GamificationMessage");

                                // contains is used so the retried "AddtoscheduleQueue" status
                                // still takes the add branch.
                                if (status.contains("Addtoschedule")) {
                                    // When count is -9999, the user is asked to confirm. Accepting
                                    // resends with status "AddtoscheduleQueue", and declining
                                    // closes with RESULT_CANCELED.
                                    if (resultObj.optInt("count") == -9999) {
                                        /* Show display message if its there in ResultData otherwise show old ResultMessage*/
                                        String alertMsg = msg.trim().length() <= 0 ? resultObj.optString("ResultMessage").substring(0, resultObj.optString("ResultMessage").indexOf("~")) : msg;
                                        MyAlertUtils.showConfirmationAlert(AddorRemoveSchedule.this,
                                                alertMsg, null, null, 0, new MyAlertListener() {
                                                    @Override
                                                    public void posBtnClicked() {
                                                        if (NetworkCheck.CheckNetwork(AddorRemoveSchedule.this)) {
                                                            status = "AddtoscheduleQueue";
                                                            callAddOrRemoveSession(false);
                                                        } else Utils.showNetworkOfFAlert(AddorRemoveSchedule.this);
                                                    }

                                                    @Override
                                                    public void negBtnClicked() {
                                                        setResult(RESULT_CANCELED);
                                                        finish();
                                                        AgendaDetailsDialog.updateposition = false;
                                                    }
                                                });
                                    } else if (resultObj.optInt("count") == -8888 || resultObj.optInt("count") == -666) {
                                        MyAlertUtils.showInfoAlert(AddorRemoveSchedule.this, msg, new MyAlertListener() {
                                            @Override
                                            public void posBtnClicked() {
                                                setResult(RESULT_CANCELED);
                                                finish();
                                                AgendaDetailsDialog.updateposition = false;
                                            }

                                            @Override
                                            public void negBtnClicked() {
                                            }
                                        });
                                    } else {
                                        // Success is detected by a case-insensitive "success"
                                        // substring in ResultMessage, not by a code.
                                        if (resultObj.optString("ResultMessage").toLowerCase().contains("success")) {
                                            // Marks the shared data as changed and then records
                                            // the add under a tracking label picked from cmgfrm. A
                                            // null cmgfrm is first reset to "" so the comparisons
                                            // cannot throw.
                                            MyActivity.hasDataChange = true;
                                            if (cmgfrm == null)
                                                cmgfrm = "";
                                            applyPrivateSessionStatus(privateSessionStatus);
                                            if (cmgfrm.equalsIgnoreCase("peopledescription")) {
                                                TrackMobileUserMethods.callInsertTrackViewer(AddorRemoveSchedule.this, agenda_BO.getPkNewsAndEventsId(), "AddedToPersonalScheduleFromSpeakerTab", "Insert", null);
                                            } else if (cmgfrm.equalsIgnoreCase("abstracts")) {
                                                TrackMobileUserMethods.callInsertTrackViewer(AddorRemoveSchedule.this, agenda_BO.getPkNewsAndEventsId(), "AddedToPersonalScheduleFromAbstractTab", "Insert", null);
                                            } else {
                                                TrackMobileUserMethods.callInsertTrackViewer(AddorRemoveSchedule.this, agenda_BO.getPkNewsAndEventsId(), "AddedToPersonalScheduleFromAgendaTab", "Insert", null);
                                            }

                                            /* Success Alert & Calendar store*/
                                            if (isAddToCalender) {
                                                /*Adding in Calendar*/
                                                SharedPreferences prefs = getSharedPreferences("reminder_pref", Context.MODE_PRIVATE);
                                                // The reminder lead time comes from "reminder_pref",
                                                // and "10" is used when nothing is stored.
                                                String duration = prefs.getString("reminder_duration", "10");
                                                addEventTocalendarAndSetReminder(duration, msg);
                                            } else {
                                                Utils.showToast(AddorRemoveSchedule.this, msg);
                                                // Without a calendar entry, the survey check runs
                                                // with isReminderAdded false. That check is what
                                                // finishes the activity with RESULT_OK.
                                                callValidateUserSessionSurvey(false);
                                            }

                                        } else {
                                            // A failed add still closes with RESULT_OK after
                                            // showing the server message.
                                            Utils.showToast(AddorRemoveSchedule.this, msg);
                                            setResult(RESULT_OK);
                                            finish();
                                        }
                                    }
                                } else {
                                    if (resultObj.optString("ResultMessage").toLowerCase().contains("success")) {
                                        // A successful remove updates the private-session status,
                                        // deletes the calendar entry and finishes inside
                                        // removeEventFromCalendar. The data-change flag is then
                                        // set, and it runs even though finish has already been
                                        // requested.
                                        applyPrivateSessionStatus(privateSessionStatus);
                                        removeEventFromCalendar(msg);
                                        MyActivity.hasDataChange = true;
                                    } else {
                                        Utils.showToast(AddorRemoveSchedule.this, msg);
                                        setResult(RESULT_OK);
                                        finish();
                                    }
                                }

                                // Runs after whichever branch above was taken, so the gamification
                                // alert can appear alongside the other alerts or toasts.
                                if (GamificationMessage != null && GamificationMessage.length() > 0) {
                                    Utils.showGamificationAlert(AddorRemoveSchedule.this, GamificationMessage);
                                }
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
     * A null status means no sfID was supplied, so nothing is written. The details dialog's copy
     * is set only when cmgfrm is exactly "schedule" (case-sensitive).
     */
    private void applyPrivateSessionStatus(String newStatus) {
        if (newStatus == null)
            return;
        AgendaNewActivity.updatePrivateSessionStatus = newStatus;
        if ("schedule".equals(cmgfrm))
            AgendaDetailsDialog.updatePrivateSessionStatusInDetails = newStatus;
    }

    String localizeReturnString(String str) {
        if (str.trim().startsWith("Session capacity is full")) {
            str = StringsModel.getStrings().optString(StringsModel.alert_session_capacity_full);
        } else if (str.trim().equalsIgnoreCase("Added to schedule successfully.")) {
            str = StringsModel.getStrings().optString(StringsModel.alert_added_to_schedule_success);
        } else if (str.trim().equalsIgnoreCase("Added to schedule(waitlist) successfully.")) {
            str = StringsModel.getStrings().optString(StringsModel.alert_added_to_schedule_waitlist_success);
        } else if (str.trim().equalsIgnoreCase("Removed from schedule successfully.")) {
            str = StringsModel.getStrings().optString(StringsModel.alert_removed_from_schedule_success);
        }
        return str;
    }


    /**
     * Asks the server whether the user already has something booked in this session's time slot,
     * then branches on ResultMessage: "Confirmed", "Session", any other non-blank text, or blank.
     * A blank message adds directly.
     */
    private void callCheckPersonAvailableToUpdateAvailability() {
        try {
            Utils.showProgessBar(this, true);
            JSONObject inputJson = new JSONObject();
            inputJson.put("personId", UservaluesModel.getLoginUserValues().getUserId());
            inputJson.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            inputJson.put("date", agenda_BO.getDate());
            inputJson.put("startTime", agenda_BO.getStartTime());
            String endTime = agenda_BO.getEndTime();
            // A leading '-' on the end time is stripped before trimming; for example, "-05:00 PM"
            // is sent as "05:00 PM".
            inputJson.put("endTime", (endTime.trim().startsWith("-") ? endTime.trim().substring(1) : endTime).trim());
            RESTServiceCall.callPostMethod(this, "Agenda/CheckPersonAvailableToUpdateAvailability", inputJson, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String errorMessage, JSONObject responseJson) {
                    if (errorMessage != null && errorMessage.trim().length() > 0) {
                        Utils.showProgessBar(AddorRemoveSchedule.this, false);
                        Utils.showAlertDialog(AddorRemoveSchedule.this, errorMessage);
                    } else if (responseJson != null) {
                        try {
                            Utils.showProgessBar(AddorRemoveSchedule.this, false);
                            JSONObject resultObj = responseJson.optJSONObject("ResultData");
                            if (resultObj != null)
                                if (resultObj.optString("ResultMessage").equalsIgnoreCase("Confirmed")) {
                                    MyAlertUtils.showConfirmationAlert(AddorRemoveSchedule.this,
                                            StringsModel.getStrings().optString(StringsModel.alertForAddSessionWhenHaveConfirmedMeeting), null, null, 0,
                                            new MyAlertListener() {
                                                @Override
                                                public void posBtnClicked() {
                                                    if (NetworkCheck.CheckNetwork(AddorRemoveSchedule.this))
                                                        callAddOrRemoveSession(false);
                                                    else
                                                        Utils.showNetworkOfFAlert(AddorRemoveSchedule.this);
                                                }

                                                @Override
                                                public void negBtnClicked() {
                                                    setResult(RESULT_CANCELED);
                                                    finish();
                                                }
                                            });
                                } else if (resultObj.optString("ResultMessage").equalsIgnoreCase("Session")) {
                                    // For a clashing session, the conference setting decides the
                                    // outcome. When multiple sessions at the same time are
                                    // prohibited, the user can only dismiss, and both buttons
                                    // cancel. Otherwise the user may add anyway.
                                    if (ConfPrefData.getProhibitMutliSessionsSameTime(AddorRemoveSchedule.this)) {
                                        MyAlertUtils.showInfoAlert(AddorRemoveSchedule.this, "You can only add one session to your personal schedule during this time period.", new MyAlertListener() {
                                            @Override
                                            public void posBtnClicked() {
                                                setResult(RESULT_CANCELED);
                                                finish();
                                            }

                                            @Override
                                            public void negBtnClicked() {
                                                setResult(RESULT_CANCELED);
                                                finish();
                                            }
                                        });
                                    } else {
                                        MyAlertUtils.showConfirmationAlert(AddorRemoveSchedule.this,
                                                StringsModel.getStrings().optString(StringsModel.alertForAddSessionWhenHaveSession),
                                                StringsModel.getValue(StringsModel.add_btn), StringsModel.getValue(StringsModel.cancel_btn),
                                                0, new MyAlertListener() {
                                                    @Override
                                                    public void posBtnClicked() {
                                                        if (NetworkCheck.CheckNetwork(AddorRemoveSchedule.this))
                                                            callAddOrRemoveSession(false);
                                                        else Utils.showNetworkOfFAlert(AddorRemoveSchedule.this);
                                                    }

                                                    @Override
                                                    public void negBtnClicked() {
                                                        setResult(RESULT_CANCELED);
                                                        finish();
                                                    }
                                                });
                                    }
                                } else if (resultObj.optString("ResultMessage").trim().length() > 0) {
                                    // Any other non-blank message is treated as a clash with a
                                    // blocked time slot. DisplayMessage is shown when present, and
                                    // otherwise a localized string has its literal backslash-n
                                    // sequences turned into real line breaks.
                                    MyAlertUtils.showConfirmationAlert(AddorRemoveSchedule.this,
                                            (!resultObj.isNull("DisplayMessage") && resultObj.optString("DisplayMessage").trim().length() > 0) ? resultObj.optString("DisplayMessage").trim() : StringsModel.getStrings().optString(StringsModel.alertForAddSessionToBlockTimeSlot).replaceAll("\\\\n", "\\\n"), null, null, 0,
                                            new MyAlertListener() {
                                                @Override
                                                public void posBtnClicked() {
                                                    // Both buttons continue with the add. The positive
                                                    // button sends isUpdate false and the negative
                                                    // button sends isUpdate true, so the server receives
                                                    // the user's choice about the clashing entry.
                                                    if (NetworkCheck.CheckNetwork(AddorRemoveSchedule.this))
                                                        callAddOrRemoveSession(false);
                                                    else Utils.showNetworkOfFAlert(AddorRemoveSchedule.this);
                                                }

                                                @Override
                                                public void negBtnClicked() {
                                                    if (NetworkCheck.CheckNetwork(AddorRemoveSchedule.this))
                                                        callAddOrRemoveSession(true);
                                                    else Utils.showNetworkOfFAlert(AddorRemoveSchedule.this);
                                                }
                                            });
                                } else if (NetworkCheck.CheckNetwork(AddorRemoveSchedule.this))
                                    callAddOrRemoveSession(false);
                                else Utils.showNetworkOfFAlert(AddorRemoveSchedule.this);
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
     * If the session date does not parse as MM/dd/yyyy, dt stays null and is still passed to the
     * calendar helper. The helper's boolean result becomes the isReminderAdded flag in the
     * activity result.
     */
    private void addEventTocalendarAndSetReminder(String duration, String msg) {
        Date dt = null;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
            dt = sdf.parse(agenda_BO.getDate());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        boolean isReminderAdded = new AddOrRemoveCalUtils(this, agenda_BO.getPkNewsAndEventsId(), "Agenda", false).addOrUpdateToCalenderAndReminder(
                agenda_BO.getStartTime(), agenda_BO.getEndTime(), dt, agenda_BO.getTitle(), agenda_BO.getSummary(), agenda_BO.getLocation());
        Utils.showToast(this, msg);
        // Finishing is left to the survey check so that the result intent carries the reminder
        // outcome.
        callValidateUserSessionSurvey(isReminderAdded);
    }

    /**
     * Removes the calendar entry for this session and returns RESULT_OK with every schedule and
     * reminder flag cleared, so the caller resets its state.
     */
    void removeEventFromCalendar(String msg) {
        new AddOrRemoveCalUtils(this, agenda_BO.getPkNewsAndEventsId(), "Agenda", false).removeFromCalendar();
        Intent intent = new Intent();
        intent.putExtra("calendarId", "");
        intent.putExtra("isReminderAdded", false);
        intent.putExtra("AddtoscheduleQueue", false);
        intent.putExtra("Addtoschedule", false);
        Utils.showToast(this, msg);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Only WRITE_CALENDAR is checked, but both read and write are requested together. If the
     * permission is already held, the flow continues immediately.
     */
    void checkCalendarPermissionEnabled() {
        try {
            if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_CALENDAR)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR}, PERMI_CAL_ADDSCHEDULE);
            } else {
                callAddToSchedule();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMI_CAL_ADDSCHEDULE:
                // Only the first grant result (WRITE_CALENDAR) is checked. An empty array, such as
                // from a cancelled prompt, is handled as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    callAddToSchedule();
                } else {
                    // On denial, both calendar flags are cleared so the add still happens without
                    // calendar or reminder work.
                    isAddToCalender = false;
                    isAddReminder = false;
                    callAddToSchedule();
                }
                break;
        }
    }

    /* Validate session survey */
    private void callValidateUserSessionSurvey(boolean isReminderAdded) {
        // The survey check runs only in the MILKEN build, for private sessions (sfID set) being
        // added or queued. Every other case returns the result at once.
        if (BuildConfig.BUILDTYPE == BuildType.MILKEN &&
                (sfID != null && status.contains("Addtoschedule"))) {
            if (NetworkCheck.CheckNetwork(this)) {
                SurveyMethods.validateUserSessionSurvey(this, agenda_BO.getPkNewsAndEventsId(),
                        (errorMessage, response) -> {
                            // The activity finishes with RESULT_OK whether or not the call
                            // returned data. The survey screen is opened first only when
                            // IsValidSessionSurvey is 1.
                            if (response != null) {
                                JSONObject resultData = response.optJSONObject("ResultData");
                                if (resultData != null) {
                                    int isValid = resultData.optInt("IsValidSessionSurvey");
                                    if (isValid == 1)
                                        startActivity(new Intent(this,
                                                PrivateSessionSurveyDialog.class).putExtra("SESSION_ID", agenda_BO.getPkNewsAndEventsId()));
                                }
                            }
                            // The launching intent is reused as the result, with the queued or
                            // added flag and the reminder outcome added as extras.
                            Intent intent = getIntent();
                            if (status.equalsIgnoreCase("AddtoscheduleQueue"))
                                intent.putExtra("AddtoscheduleQueue", true);
                            else intent.putExtra("Addtoschedule", true);
                            intent.putExtra("isReminderAdded", isReminderAdded);
                            setResult(RESULT_OK, intent);
                            finish();
                        });
            } else {
                // Without a network, only the alert is shown here, and the activity is not
                // finished on this path.
                Utils.showNetworkOfFAlert(this);
            }
        } else {
            // The same result is built as in the survey callback above, so both paths report the
            // queued or added state the same way.
            Intent intent = getIntent();
            if (status.equalsIgnoreCase("AddtoscheduleQueue")) {
                intent.putExtra("AddtoscheduleQueue", true);
            } else {
                intent.putExtra("Addtoschedule", true);
            }
            intent.putExtra("isReminderAdded", isReminderAdded);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

}
