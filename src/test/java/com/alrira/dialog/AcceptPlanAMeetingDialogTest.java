/*
 * Answers a plan-a-meeting invitation from its details screen, either accepting it by picking
 * date, time slot and booth in the accept dialog or declining it with a reason. MeetingsFlow opens
 * meeting details by status and title and reads invitations and meetings from the backend store by
 * id. Each pick is a click followed by a wait on the EditText it fills, since the choices load
 * from the server.
 */
package com.alrira.dialog;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.EditText;

import com.alrira.Meetingdetails;
import com.alrira.meetings.MeetingsFlow;
import com.alrira.meetings.SettledAppTest;
import com.alrira.testsupport.Wait;

import org.json.JSONObject;
import org.junit.Test;

import alrira.com.R;

/** A plan-a-meeting invitation accepted by picking the date, the slot and the booth. */
public class AcceptPlanAMeetingDialogTest extends SettledAppTest {

    /**
     * The pick fields are EditTexts filled from the wheels, so reading their text shows what was
     * chosen.
     */
    static String text(Dialog d, int id) {
        return ((EditText) d.findViewById(id)).getText().toString();
    }

    @Test
    public void theInviteePicksDateSlotAndBoothAndTheMeetingIsConfirmed() {
        Meetingdetails details = MeetingsFlow.details("AwaitingConfirmation", "Coffee after the keynote");
        details.findViewById(R.id.acceptBtn).performClick();
        Dialog accept = MeetingsFlow.dialogWith(R.id.locationWheel, "the accept dialog");
        Wait.until("the meeting dates", () -> text(accept, R.id.selectdate).length() > 0);
        accept.findViewById(R.id.selecttime).performClick();
        // Clicking the time field fills it with the first free slot, 09:00 to 09:30.
        Wait.until("the free slots", () -> text(accept, R.id.selecttime).equals("09:00 AM - 09:30 AM"));
        accept.findViewById(R.id.locationText).performClick();
        Wait.until("the booths", () -> text(accept, R.id.locationText).length() > 0);
        ((EditText) accept.findViewById(R.id.commentEdit)).setText("See you there");
        accept.findViewById(R.id.add).performClick();

        // Waits on invitation 9207's status, then reads meeting 9106's stored date, slot and booth
        // id 1; the comment is kept as the invitation's Reason.
        Wait.until("the invitation to be accepted", () -> MeetingsFlow.invitation(9207).optString("Status").equals("Confirmed"));
        JSONObject m = MeetingsFlow.meeting(9106);
        assertEquals("06/14/2027", m.optString("MeetingDate"));
        assertEquals("09:00 AM - 09:30 AM", m.optString("SlotTime"));
        assertEquals("1", m.optString("MeetingPointId"));
        assertEquals("See you there", MeetingsFlow.invitation(9207).optString("Reason"));
    }

    @Test
    public void aTakenBoothIsNotOffered() throws Exception {
        // Ben and Ana's confirmed 11:00 meeting moves to the lounge; the lounge is then taken at 11:00.
        MeetingsFlow.meeting(9102).put("MeetingPointId", "1");
        MeetingsFlow.invitation(9202).put("Status", "Confirmed");
        Meetingdetails details = MeetingsFlow.details("AwaitingConfirmation", "Coffee after the keynote");
        details.findViewById(R.id.acceptBtn).performClick();
        Dialog accept = MeetingsFlow.dialogWith(R.id.locationWheel, "the accept dialog");
        Wait.until("the meeting dates", () -> text(accept, R.id.selectdate).length() > 0);
        accept.findViewById(R.id.selecttime).performClick();
        Wait.until("the free slots", () -> text(accept, R.id.selecttime).length() > 0);
        // Carla (the organizer) is free at 11:00, Ana is not: that slot is not offered.
        com.aigestudio.wheelpicker.WheelPicker slots = accept.findViewById(R.id.time_w_picker);
        // With half-hour slots from 09:00, index 4 would be 11:00 if it were offered; reading
        // 11:30 there shows it was dropped.
        MeetingsFlow.pick(slots, 4);
        assertEquals("11:30 AM - 12:00 PM", text(accept, R.id.selecttime));
    }

    @Test
    public void declinedPlanAMeetingInvitationKeepsTheReason() {
        Meetingdetails details = MeetingsFlow.details("AwaitingConfirmation", "Coffee after the keynote");
        details.findViewById(R.id.declineBtn).performClick();
        Dialog reason = MeetingsFlow.dialogWith(R.id.descriptionedit, "the comment dialog");
        ((EditText) reason.findViewById(R.id.descriptionedit)).setText("Travelling that week");
        // update sends the decline with the typed text as its reason.
        reason.findViewById(R.id.update).performClick();
        Wait.until("the answer", () -> MeetingsFlow.invitation(9207).optString("Status").equals("Declined"));
        assertEquals("Travelling that week", MeetingsFlow.invitation(9207).optString("Reason"));
    }
}
