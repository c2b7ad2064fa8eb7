/*
 * Drives Meetingdetails for seeded meetings opened through MeetingsFlow.details, acting as the
 * invitee or the organizer according to the meeting's status. Each action is checked in the fake
 * backend: invitation status through MeetingsFlow.invitation, meeting status and slot through
 * MeetingsFlow.meeting, and rows in MeetingReminders and MeetingInvitations. fragment() finds the
 * details fragment by tag so a picker's result can be delivered to it directly. participantRow
 * looks up one person's row in the participants list. answerReason fills and sends the comment
 * dialog shared by declining and cancelling.
 */
package com.alrira.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.alrira.AddMorePeople;
import com.alrira.Meetingdetails;
import com.alrira.dialog.MeetingParticipantsDialog;
import com.alrira.meetings.MeetingsFlow;
import com.alrira.meetings.SettledAppTest;
import com.alrira.testsupport.TestBackend;
import com.alrira.testsupport.Wait;

import org.junit.Test;

import alrira.com.R;

/** Meeting details: the invitee's answers, the organizer's actions, the participants, video. */
public class MeetingDetailsFragmentTest extends SettledAppTest {

    /**
     * The tag must match the one the activity adds the fragment with; otherwise this returns null.
     */
    static MeetingDetailsFragment fragment(Meetingdetails details) {
        return (MeetingDetailsFragment) details.getSupportFragmentManager().findFragmentByTag("MeetingDetailsFragmentTAG");
    }

    /** The row of the participant in the details' participants list. */
    static View participantRow(Meetingdetails details, String name) {
        LinearLayout rows = details.findViewById(R.id.participantsLayout);
        // Each child row is searched for the name; the first match wins, and no match fails the
        // test with the missing name.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (MeetingsFlow.findText(rows.getChildAt(i), name) != null) return rows.getChildAt(i);
        }
        throw new AssertionError("no participant " + name);
    }

    static void answerReason(String reason) {
        // Declining and cancelling open the same comment dialog, so one helper serves both; the
        // text is sent as written, empty included.
        Dialog dialog = MeetingsFlow.dialogWith(R.id.descriptionedit, "the comment dialog");
        ((EditText) dialog.findViewById(R.id.descriptionedit)).setText(reason);
        dialog.findViewById(R.id.update).performClick();
    }

    @Test
    public void anInviteeAcceptsAndTheDetailsShowTheMeetingConfirmed() {
        Meetingdetails details = MeetingsFlow.details("AwaitingConfirmation", "Partnership in Lisbon");
        assertTrue(details.findViewById(R.id.declineBtn).isShown());
        details.findViewById(R.id.acceptBtn).performClick();
        // The store is checked before the screen, so the label and button checks that follow run
        // only after the answer was kept.
        Wait.until("the acceptance to be kept", () -> MeetingsFlow.invitation(9201).optString("Status").equals("Confirmed"));
        MeetingsFlow.waitForText(details, "Confirmed");
        Wait.until("the answer buttons to go", () -> !details.findViewById(R.id.acceptBtn).isShown());
        assertTrue(details.findViewById(R.id.cancelMeetingBtn).isShown());
    }

    @Test
    public void anInviteeDeclinesWithAReason() {
        Meetingdetails details = MeetingsFlow.details("AwaitingConfirmation", "Partnership in Lisbon");
        details.findViewById(R.id.declineBtn).performClick();
        answerReason("Double booked");
        Wait.until("the decline to be kept", () -> MeetingsFlow.invitation(9201).optString("Status").equals("Declined"));
        assertEquals("Double booked", MeetingsFlow.invitation(9201).optString("Reason"));
    }

    @Test
    public void theOrganizerRemindsRemovesAndCancels() {
        Meetingdetails details = MeetingsFlow.details("Requested", "Product roadmap review");
        // The reminder is matched by participant 7004, the person whose row's remind link was
        // tapped.
        participantRow(details, "Dev Raman").findViewById(R.id.remindText).performClick();
        Wait.until("the reminder", () -> !TestBackend.get().store.where("MeetingReminders", r -> r.optInt("ParticipantId") == 7004).isEmpty());

        participantRow(details, "Carla Mendes").findViewById(R.id.removeText).performClick();
        Wait.until("Carla to leave the meeting", () -> MeetingsFlow.invitation(9204).optString("Status").equals("Removed"));
        // The count drops from two participants to one after the removal.
        MeetingsFlow.waitForText(details, "(1)");
        // With one participant left, nobody can be removed any more.
        assertEquals(View.GONE, participantRow(details, "Dev Raman").findViewById(R.id.removeText).getVisibility());

        // When the organizer cancels, meeting 9103 becomes Cancelled, and the remaining invitation
        // 9203 does too, as the next assertion checks.
        details.findViewById(R.id.cancelMeetingBtn).performClick();
        answerReason("Roadmap moved to July");
        Wait.until("the meeting to be cancelled", () -> MeetingsFlow.meeting(9103).optString("Status").equals("Cancelled"));
        assertEquals("Cancelled", MeetingsFlow.invitation(9203).optString("Status"));
    }

    @Test
    public void theOrganizerInvitesMorePeople() {
        Meetingdetails details = MeetingsFlow.details("Requested", "Product roadmap review");
        details.findViewById(R.id.inviteMoreBtn).performClick();
        // Invite more starts AddMorePeople and leaves static state for it: where it came from and
        // the ids already invited, 7004 and 7003.
        Intent pick = shadowOf(details).getNextStartedActivity();
        assertEquals(AddMorePeople.class.getName(), pick.getComponent().getClassName());
        assertEquals("MeetingDetails", AddMorePeople.comingfrom);
        assertTrue(AddMorePeople.alreadySent.contains("7004") && AddMorePeople.alreadySent.contains("7003"));
        // AddMorePeople answers with the ids picked.
        fragment(details).onActivityResult(MeetingDetailsFragment.INVITE_MORE, Activity.RESULT_OK, new Intent().putExtra("people", "7002,"));
        // The picked id, passed as the comma-ended list "7002,", yields one invitation row for
        // meeting 9103.
        Wait.until("Ben's invitation", () -> !TestBackend.get().store.where("MeetingInvitations",
                i -> i.optInt("MeetingId") == 9103 && i.optInt("ParticipantId") == 7002).isEmpty());
        MeetingsFlow.waitForText(details, "Ben Okafor");
    }

    @Test
    public void aConfirmedVideoMeetingIsJoinedAndItsParticipantsListed() {
        Meetingdetails details = MeetingsFlow.details("Confirmed", "Robotics pilot");
        details.findViewById(R.id.joinVideoBtn).performClick();
        // A one-element array lets the lambda store the intent it polls for, since a captured
        // local must be effectively final.
        Intent[] video = new Intent[1];
        Wait.until("the video room to open", () -> (video[0] = shadowOf(details).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, video[0].getAction());
        // The room address carries meeting id 9102 and a token query parameter.
        assertTrue(video[0].getDataString().startsWith("https://video.alrira.example/room/9102?token="));

        details.findViewById(R.id.participantsText).performClick();
        MeetingParticipantsDialog participants = MeetingsFlow.next(details, MeetingParticipantsDialog.class);
        MeetingsFlow.waitForText(participants, "Ben Okafor");
        assertTrue(MeetingsFlow.shows(participants, "Northwind Robotics"));
    }

    @Test
    public void anInviteeAlreadyBusyIsOfferedAnotherTimeAndReschedules() throws Exception {
        // The invitation collides with Ana's confirmed 11:00 meeting.
        MeetingsFlow.meeting(9101).put("SlotTime", "11:00 AM - 11:30 AM");
        // Accepting into a busy slot opens an offer instead of confirming, so the invitation is
        // still AwaitingConfirmation at the next check.
        Meetingdetails details = MeetingsFlow.details("AwaitingConfirmation", "Partnership in Lisbon");
        details.findViewById(R.id.acceptBtn).performClick();
        Dialog offer = MeetingsFlow.dialogShowing("already have a confirmed meeting");
        assertEquals("AwaitingConfirmation", MeetingsFlow.invitation(9201).optString("Status"));
        // The positive button of the offer opens the reschedule dialog.
        offer.findViewById(R.id.pos_btn).performClick();

        Dialog reschedule = MeetingsFlow.dialogWith(R.id.time_w_picker, "the reschedule dialog");
        Wait.until("the meeting dates", () -> ((EditText) reschedule.findViewById(R.id.selectdate)).getText().length() > 0);
        reschedule.findViewById(R.id.selecttime).performClick();
        Wait.until("the free slots", () -> ((EditText) reschedule.findViewById(R.id.selecttime)).getText().length() > 0);
        // The first free slot filled in is 09:00, not the colliding 11:00 one.
        assertEquals("09:00 AM - 09:30 AM", ((EditText) reschedule.findViewById(R.id.selecttime)).getText().toString());
        reschedule.findViewById(R.id.add).performClick();
        Wait.until("the new time to be kept", () -> MeetingsFlow.meeting(9101).optString("SlotTime").equals("09:00 AM - 09:30 AM"));
        // Saving the new time also confirms the invitation.
        assertEquals("Confirmed", MeetingsFlow.invitation(9201).optString("Status"));
    }

    @Test
    public void anInviteeCancelsOnlyTheirOwnPlace() throws Exception {
        // The invitation is confirmed up front so the invitee has a place of their own to cancel.
        MeetingsFlow.invitation(9201).put("Status", "Confirmed");
        Meetingdetails details = MeetingsFlow.details("Confirmed", "Partnership in Lisbon");
        // An invitee cannot invite more people, so that button is hidden.
        assertEquals(View.GONE, details.findViewById(R.id.inviteMoreBtn).getVisibility());
        details.findViewById(R.id.cancelMeetingBtn).performClick();
        answerReason("");
        Wait.until("Ana's place to be cancelled", () -> MeetingsFlow.invitation(9201).optString("Status").equals("Cancelled"));
        // The invitee's cancel, even with an empty reason, changes only their invitation; meeting
        // 9101 stays Pending.
        assertEquals("Pending", MeetingsFlow.meeting(9101).optString("Status"));
    }
}
