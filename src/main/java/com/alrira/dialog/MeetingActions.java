package com.alrira.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alrira.CustomFont;
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.bo.MeetingBO;
import com.alrira.endpoints.MeetingMethods;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.listener.MeetingRequestDoneListener;
import com.alrira.listener.ReschedulListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

import org.json.JSONObject;

import alrira.com.R;

/**
 * Accepts or declines the meeting invitation of the logged-in user, from a meeting card or the
 * meeting details. The endpoint follows the meeting category: plan-a-meeting e-mail invitations
 * ("EmailInvitation"), virtual after-hours meetings ("AfterHours") and one-to-one/group meetings
 * during the event (the rest). The listener hears the result text; for an accept it carries the
 * gamification message after "gameData".
 */
public class MeetingActions {

    public static final String CATEGORY_PLAN_A_MEETING = "EmailInvitation";
    public static final String CATEGORY_AFTER_HOURS = "AfterHours";

    private Activity activity;
    private MeetingBO meetingBO;
    private AsyncDoneListener listener;

    public MeetingActions(Activity activity, MeetingBO meetingBO, AsyncDoneListener listener) {
        this.activity = activity;
        this.meetingBO = meetingBO;
        this.listener = listener;
    }

    public void acceptMeeting() {
        if (!NetworkCheck.CheckNetwork(activity)) {
            Utils.showNetworkOfFAlert(activity);
            return;
        }
        if (CATEGORY_PLAN_A_MEETING.equalsIgnoreCase(meetingBO.getCategory())) {
            // The invitee picks the date, the slot and the booth before accepting.
            new AcceptPlanAMeetingDialog(activity, meetingBO, new ReschedulListener() {
                @Override
                public void onSelected(String date, String start_time, int slot_idx, String meetingCommnet) {
                    if (listener != null)
                        listener.onComplete("success");
                }
            }).show();
        } else if (CATEGORY_AFTER_HOURS.equalsIgnoreCase(meetingBO.getCategory())) {
            MeetingMethods.callRespondToVirtualMeetingRequest(activity, meetingBO.getInvitationId(), "Accepted", listener);
        } else {
            respond("Accepted", meetingBO.getDate(), meetingBO.getSlot(), "", "");
        }
    }

    public void declineMeeting() {
        if (!NetworkCheck.CheckNetwork(activity)) {
            Utils.showNetworkOfFAlert(activity);
            return;
        }
        if (CATEGORY_AFTER_HOURS.equalsIgnoreCase(meetingBO.getCategory())) {
            MeetingMethods.callRespondToVirtualMeetingRequest(activity, meetingBO.getInvitationId(), "Declined", listener);
            return;
        }
        askReason(activity, StringsModel.getValue(StringsModel.decline), new AsyncDoneListener() {
            @Override
            public void onComplete(String reason) {
                if (CATEGORY_PLAN_A_MEETING.equalsIgnoreCase(meetingBO.getCategory())) {
                    MeetingMethods.callRespondToPlanAMeeting(activity, meetingBO.getInvitationId(), "Declined", reason, listener);
                } else {
                    respond("Declined", meetingBO.getDate(), meetingBO.getSlot(), "", reason);
                }
            }
        });
    }

    /**
     * Asks the organizer's invitee to move the meeting: a new date and slot from RescheduleDialog,
     * sent as a "Rescheduled" response.
     */
    public void rescheduleMeeting() {
        new RescheduleDialog(activity, meetingBO, meetingBO.getDate(), meetingBO.getSlot(), true, new ReschedulListener() {
            @Override
            public void onSelected(String date, String start_time, int slot_idx, String meetingCommnet) {
                respond("Rescheduled", date, start_time, slot_idx >= 0 ? String.valueOf(slot_idx) : "", meetingCommnet);
            }
        }).show();
    }

    private void respond(final String status, String date, String slot, String meetingTypeId, String reason) {
        try {
            JSONObject json = new JSONObject();
            json.put("meetingInvitationId", meetingBO.getInvitationId());
            json.put("meetingId", meetingBO.getMeetingId());
            json.put("personId", UservaluesModel.getLoginUserValues().getUserId());
            json.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            json.put("status", status);
            json.put("meetingDate", date);
            json.put("slotTime", slot);
            json.put("meetingTypeId", meetingTypeId);
            json.put("reason", reason);
            MeetingMethods.callRespondToMeetingRequest(activity, json, new MeetingRequestDoneListener() {
                @Override
                public void onComplete(String message, String gameData, boolean isAcceptorAvailable, boolean areMutualAvailableSlots,
                                       boolean isMeetingSpaceAlloted, boolean isMeetingPointUsed, String displayMessage) {
                    // An error text was already shown as an alert; it comes back with an empty message.
                    if (message == null || message.trim().length() == 0)
                        return;
                    if (status.equals("Declined") || (isAcceptorAvailable && isMeetingSpaceAlloted)) {
                        Utils.showToast(activity, displayMessage);
                        if (listener != null)
                            listener.onComplete(message + "gameData" + gameData);
                    } else if (areMutualAvailableSlots) {
                        // The slot is taken (by the invitee or the meeting point): offer another one.
                        com.alrira.utils.MyAlertUtils.showConfirmationAlert(activity, displayMessage, StringsModel.getValue(StringsModel.reschedule_meeting_title),
                                StringsModel.getValue(StringsModel.cancel_btn), 0, new com.alrira.listener.MyAlertListener() {
                                    @Override
                                    public void posBtnClicked() {
                                        rescheduleMeeting();
                                    }

                                    @Override
                                    public void negBtnClicked() {
                                    }
                                });
                    } else {
                        Utils.showAlertDialog(activity, displayMessage);
                    }
                }
            });
        } catch (Exception e) {
            Utils.showToast(activity, StringsModel.getStrings().optString(StringsModel.error_in_retrieving));
        }
    }

    /**
     * The optional comment dialog used before a decline or a cancel; the listener gets the typed
     * text (may be empty).
     */
    public static void askReason(final Activity activity, String buttonText, final AsyncDoneListener listener) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.updatepopdialog);
        dialog.findViewById(R.id.notehint).setVisibility(View.GONE);
        ((TextView) dialog.findViewById(R.id.jujamatitle)).setText(StringsModel.getStrings().optString(StringsModel.your_comment));
        final EditText reasonText = (EditText) dialog.findViewById(R.id.descriptionedit);
        reasonText.setHint(StringsModel.getStrings().optString(StringsModel.comments_optional));
        if (dialog.findViewById(R.id.delete) != null)
            dialog.findViewById(R.id.delete).setVisibility(View.GONE);
        Button send = (Button) dialog.findViewById(R.id.update);
        send.setTypeface(StaticData.typeface_bold);
        send.setText(buttonText);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkCheck.CheckNetwork(activity)) {
                    dialog.dismiss();
                    listener.onComplete(reasonText.getText().toString().trim());
                } else {
                    Utils.showNetworkOfFAlert(activity);
                }
            }
        });
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        };
        dialog.findViewById(R.id.closeView).setOnClickListener(close);
        Button cancel = (Button) dialog.findViewById(R.id.cancel);
        cancel.setText(StringsModel.getStrings().optString(StringsModel.close));
        cancel.setOnClickListener(close);
        new CustomFont().overrideFonts(dialog.findViewById(android.R.id.content));
        dialog.show();
        if (dialog.getWindow() != null)
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }
}
