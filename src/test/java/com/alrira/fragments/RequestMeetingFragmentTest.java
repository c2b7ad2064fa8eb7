/*
 * Sends meeting requests from the attendees list and the meetings list, then reads the created
 * rows in MeetingRequests and MeetingInvitations of the fake backend. request() opens menu 1 and
 * asks through a person's row options. ask() alone stops before the next screen, so tests can
 * check what appears instead. Date, slot, duration and place are picked with wheels whose choice
 * fills read-only fields, and text() reads those fields. Several tests change the seeded user
 * first to change which form or chooser appears, so that change comes before the home screen is
 * opened.
 */
package com.alrira.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import com.aigestudio.wheelpicker.WheelPicker;
import com.alrira.People;
import com.alrira.PeopleFlow;
import com.alrira.dashboard.DashboardActivity;
import com.alrira.dialog.AfterEventHoursDialog;
import com.alrira.dialog.QuickMeetingSetupDialog;
import com.alrira.dialog.RequestMeetingDialog;
import com.alrira.meetings.MeetingsFlow;
import com.alrira.meetings.MyMeetingsActivity;
import com.alrira.testsupport.AppFlow;
import com.alrira.meetings.SettledAppTest;
import com.alrira.testsupport.TestBackend;
import com.alrira.testsupport.Wait;

import org.json.JSONObject;
import org.junit.Test;

import java.util.List;

import alrira.com.R;

/**
 * Sending meeting requests: one-to-one with date, slot and place wheels; the meeting category
 * chooser; the quick setup of a group meeting; a plan-a-meeting e-mail invitation.
 */
public class RequestMeetingFragmentTest extends SettledAppTest {

    /** Asks for a meeting from the invitee's row in the attendees list (menu 1): its options, Request meeting. */
    static RequestMeetingDialog request(DashboardActivity home, String name) {
        // Menu 1 of the home screen opens People; the request screen is the next activity it
        // starts.
        People people = MeetingsFlow.openMenu(home, 1, People.class);
        ask(people, name);
        return MeetingsFlow.next(people, RequestMeetingDialog.class);
    }

    static void ask(People people, String name) {
        // The person's row is three parents above the name view; its arrow icon opens the options
        // dialog.
        View row = (View) PeopleFlow.waitForPersonRow(people, name).getParent().getParent().getParent();
        row.findViewById(R.id.arrowicon).performClick();
        PeopleFlow.tapInDialog(R.id.requestMetting, "the request option");
    }

    static String text(android.app.Activity a, int id) {
        return ((EditText) a.findViewById(id)).getText().toString();
    }

    static List<JSONObject> meetingsAbout(String subject) {
        // Requests are looked up by subject, so each test uses its own subject.
        return TestBackend.get().store.where("MeetingRequests", m -> m.optString("Subject").equals(subject));
    }

    @Test
    public void aOneToOneRequestIsSentForTheDateSlotAndPlaceChosen() {
        RequestMeetingDialog screen = request(MeetingsFlow.home(), "Elena Petrova");
        screen.findViewById(R.id.dateText).performClick();
        // Tapping a field fills it with the first option offered, here the first meeting date.
        Wait.until("the meeting dates", () -> text(screen, R.id.dateText).equals("Monday, June 14, 2027"));
        screen.findViewById(R.id.timeText).performClick();
        Wait.until("the free slots", () -> text(screen, R.id.timeText).equals("09:00 AM - 09:30 AM"));
        // Index 2 of the slot wheel is two half-hour steps on from the first slot: 09:00, 09:30,
        // then 10:00.
        MeetingsFlow.pick(screen.findViewById(R.id.timeWheel), 2);
        assertEquals("10:00 AM - 10:30 AM", text(screen, R.id.timeText));
        screen.findViewById(R.id.locationText).performClick();
        Wait.until("the meeting places", () -> text(screen, R.id.locationText).equals("Meeting Lounge A"));
        ((EditText) screen.findViewById(R.id.subject)).setText("Lumen pilot");
        screen.findViewById(R.id.invite).performClick();

        Dialog sent = MeetingsFlow.dialogShowing("sent to Elena Petrova");
        JSONObject m = meetingsAbout("Lumen pilot").get(0);
        assertEquals("10:00 AM - 10:30 AM", m.optString("SlotTime"));
        // The date is stored in month/day/year form, unlike the long form shown in the field.
        assertEquals("06/14/2027", m.optString("MeetingDate"));
        assertEquals("1", m.optString("MeetingPointId"));
        // Exactly one invitation for invitee 7005 is kept, awaiting confirmation.
        assertEquals(1, TestBackend.get().store.where("MeetingInvitations", i -> i.optInt("MeetingId") == m.optInt("MeetingId")
                && i.optInt("ParticipantId") == 7005 && i.optString("Status").equals("AwaitingConfirmation")).size());
        sent.findViewById(R.id.pos_btn).performClick();
        // Confirming the sent dialog finishes the request screen.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aRequestOfAChosenDurationIsKeptWithThatLength() throws Exception {
        // Ana may choose a meeting's length.
        TestBackend.get().store.find("Users", "UserId", 7001).put("AllowCustomDuration", "True");
        // The user's custom duration flag is set before home opens, so the request screen offers a
        // duration field.
        DashboardActivity home = MeetingsFlow.home();
        RequestMeetingDialog screen = request(home, "Elena Petrova");
        screen.findViewById(R.id.dateText).performClick();
        Wait.until("the meeting dates", () -> text(screen, R.id.dateText).equals("Monday, June 14, 2027"));
        screen.findViewById(R.id.durationText).performClick();
        Wait.until("the durations", () -> text(screen, R.id.durationText).equals("15"));
        // Index 2 of the duration wheel gives 45, where the first entry was 15.
        MeetingsFlow.pick(screen.findViewById(R.id.durationWheel), 2);
        assertEquals("45", text(screen, R.id.durationText));
        screen.findViewById(R.id.timeText).performClick();
        // The slot length follows the chosen duration: 09:00 to 09:45 instead of 09:30.
        Wait.until("the free slots", () -> text(screen, R.id.timeText).equals("09:00 AM - 09:45 AM"));
        screen.findViewById(R.id.locationText).performClick();
        Wait.until("the meeting places", () -> text(screen, R.id.locationText).length() > 0);
        ((EditText) screen.findViewById(R.id.subject)).setText("Longer demo");
        screen.findViewById(R.id.invite).performClick();
        MeetingsFlow.dialogShowing("sent to Elena Petrova").findViewById(R.id.pos_btn).performClick();

        assertEquals(45, meetingsAbout("Longer demo").get(0).optInt("Duration"));
        // The request appears under Requested in My Meetings, and its details show the stored
        // length.
        MeetingsFlow.waitForText(MeetingsFlow.openDetails(MeetingsFlow.myMeetings(home, "Requested", "Longer demo"), "Longer demo"), "45 minutes");
    }

    @Test
    public void someoneAlreadyAskedIsNotAskedAgainAndAConfirmedMeetingAsksFirst() {
        People people = MeetingsFlow.openMenu(MeetingsFlow.home(), 1, People.class);
        // Ana's "Product roadmap review" still awaits Dev's answer.
        ask(people, "Dev Raman");
        PeopleFlow.waitForDialogText("You have already requested a meeting with this person.");
        // No request screen starts for a person who already has a pending request.
        assertFalse(PeopleFlow.started(people, RequestMeetingDialog.class));
        // Ana and Ben have a confirmed meeting: another one is asked for only after a yes.
        ask(people, "Ben Okafor");
        PeopleFlow.waitForDialogText("You already have a confirmed meeting with this person. Do you want to request another one?");
        assertFalse(PeopleFlow.started(people, RequestMeetingDialog.class));
        // Only after the yes does the request screen start; its static Invitename holds the chosen
        // person.
        PeopleFlow.tapInDialog(R.id.pos_btn, "the yes");
        MeetingsFlow.next(people, RequestMeetingDialog.class);
        assertEquals("Ben Okafor", RequestMeetingDialog.Invitename);
    }

    @Test
    public void theOrganizersBusySlotIsNotOffered() {
        RequestMeetingDialog screen = request(MeetingsFlow.home(), "Elena Petrova");
        screen.findViewById(R.id.dateText).performClick();
        Wait.until("the meeting dates", () -> text(screen, R.id.dateText).length() > 0);
        screen.findViewById(R.id.timeText).performClick();
        Wait.until("the free slots", () -> text(screen, R.id.timeText).length() > 0);
        // Ana's confirmed meeting is at 11:00 on that day.
        WheelPicker slots = screen.findViewById(R.id.timeWheel);
        // With half-hour slots from 09:00, index 4 would be 11:00; the busy 11:00 slot is left
        // out, so index 4 lands on 11:30.
        MeetingsFlow.pick(slots, 4);
        assertEquals("11:30 AM - 12:00 PM", text(screen, R.id.timeText));
    }

    @Test
    public void theCategoryChooserLeadsToTheRequestOrTheAfterHoursScreen() throws Exception {
        // The event allows meetings after its hours: a request first asks which kind.
        MeetingsFlow.seedPerson(7001).put("AllowAfterHours", "true");
        // The after-hours flag is seeded before home opens, so asking shows the category chooser
        // first.
        People people = MeetingsFlow.openMenu(MeetingsFlow.home(), 1, People.class);
        ask(people, "Elena Petrova");
        ListView rows = MeetingsFlow.dialogWith(R.id.listView1, "the meeting categories").findViewById(R.id.listView1);
        // The chooser's rows are taken from its adapter and clicked; row 0 leads to the usual
        // request and row 1 to the after-hours screen.
        rows.getAdapter().getView(0, null, rows).performClick();
        assertEquals(RequestMeetingDialog.class.getName(), AppFlow.nextStarted(people).getComponent().getClassName());

        // Asking again works because the first started screen was only recorded, not launched.
        ask(people, "Elena Petrova");
        ListView rows2 = MeetingsFlow.dialogWith(R.id.listView1, "the meeting categories").findViewById(R.id.listView1);
        rows2.getAdapter().getView(1, null, rows2).performClick();
        assertEquals(AfterEventHoursDialog.class.getName(), AppFlow.nextStarted(people).getComponent().getClassName());
        assertEquals("Elena Petrova", AfterEventHoursDialog.Invitename);
    }

    @Test
    public void aQuickSetupSendsOneGroupMeetingToThePeoplePicked() throws Exception {
        MeetingsFlow.seedPerson(7001).put("AllowAfterHours", "true");
        // Menu 2 of the home screen opens My Meetings; new meeting shows the same category
        // chooser.
        MyMeetingsActivity meetings = MeetingsFlow.openMenu(MeetingsFlow.home(), 2, MyMeetingsActivity.class);
        meetings.findViewById(R.id.newMeetingBtn).performClick();
        Dialog category = MeetingsFlow.dialogWith(R.id.listView1, "the meeting categories");
        ListView rows = category.findViewById(R.id.listView1);
        rows.getAdapter().getView(0, null, rows).performClick();
        QuickMeetingSetupDialog setup = MeetingsFlow.next(meetings, QuickMeetingSetupDialog.class);
        // Row 0 sets the static meeting type to "during".
        assertEquals("during", QuickMeetingSetupDialog.meetingType);

        ((RadioButton) setup.findViewById(R.id.meetingtypegroup)).performClick();
        ListView people = setup.findViewById(R.id.list);
        MeetingsFlow.tapRow(people, "Ben Okafor");
        MeetingsFlow.tapRow(people, "Dev Raman");
        setup.findViewById(R.id.addtoinvitelist).performClick();
        // The meeting form is a fragment added after the invite list is confirmed; the short
        // settle lets its fields lay out before they are tapped.
        Wait.until("the meeting form", () -> setup.getSupportFragmentManager().findFragmentByTag("SendQuickMeetingFragmentTAG") != null);
        Wait.settle(100);
        setup.findViewById(R.id.dateText).performClick();
        Wait.until("the meeting dates", () -> text(setup, R.id.dateText).length() > 0);
        setup.findViewById(R.id.timeText).performClick();
        Wait.until("the free slots", () -> text(setup, R.id.timeText).length() > 0);
        setup.findViewById(R.id.locationText).performClick();
        Wait.until("the meeting places", () -> text(setup, R.id.locationText).length() > 0);
        ((EditText) setup.findViewById(R.id.subject)).setText("Integration sync");
        setup.findViewById(R.id.invite).performClick();

        // Sending first shows the attendees' availability dialog, and confirming it creates the
        // meeting.
        Dialog status = MeetingsFlow.dialogWith(R.id.addtoinvitelist, "the attendees' availability");
        status.findViewById(R.id.addtoinvitelist).performClick();
        Wait.until("the group meeting", () -> meetingsAbout("Integration sync").size() == 1);
        int id = meetingsAbout("Integration sync").get(0).optInt("MeetingId");
        // One group meeting gets two invitations, one for each person picked.
        assertEquals(2, TestBackend.get().store.where("MeetingInvitations", i -> i.optInt("MeetingId") == id).size());
    }

    @Test
    public void aPlannedMeetingIsSentAsAnEmailInvitation() throws Exception {
        // The invitee, not the sender, picks the date and time.
        MeetingsFlow.seedPerson(7001).put("IsSenderChoosesDateTime", false);
        // Turning off sender-chosen date and time makes the request screen show the plan-a-meeting
        // form.
        RequestMeetingDialog screen = request(MeetingsFlow.home(), "Elena Petrova");
        Wait.until("the plan-a-meeting form", () -> screen.findViewById(R.id.meeting_details) != null);
        ((EditText) screen.findViewById(R.id.subject)).setText("Warehouse visit");
        ((EditText) screen.findViewById(R.id.description)).setText("Let us find a day in July.");
        screen.findViewById(R.id.invite).performClick();
        Dialog sent = MeetingsFlow.dialogShowing("e-mailed");
        JSONObject m = meetingsAbout("Warehouse visit").get(0);
        assertEquals("EmailInvitation", m.optString("MeetingCategory"));
        // No date is stored, since the invitee picks it.
        assertEquals("", m.optString("MeetingDate"));
        sent.findViewById(R.id.pos_btn).performClick();
    }
}
