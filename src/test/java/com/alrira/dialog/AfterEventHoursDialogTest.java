/*
 * Drives the after-hours meeting request screen as an activity. Static fields on the dialog carry
 * the invitee and request origin and must be set before the activity is built. The tests check
 * three things. The first offered date and slots are picked and a full request is stored and
 * recorded as a visit. A request with no subject is not sent. A slot row whose display date is not
 * a real date is left out of the date wheel.
 */
package com.alrira.dialog;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.alrira.AgendaInfo.AgendaFlow;
import com.alrira.meetings.MeetingsFlow;
import com.alrira.testsupport.TestBackend;
import com.alrira.testsupport.AppTest;
import com.alrira.testsupport.Wait;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import alrira.com.R;

import static com.alrira.AgendaInfo.AgendaFlow.rows;
import static org.junit.Assert.assertEquals;

/**
 * A virtual meeting request after the event's hours (as from an abstract's author or a person's
 * profile): the dates and slots the event offers, the request sent, and the visit recorded by
 * the usage tracking.
 */
public class AfterEventHoursDialogTest extends AppTest {

    /**
     * Static state persists between tests, so each field is set again here and the selected people
     * are cleared, keeping one test's picks out of the next.
     */
    static AfterEventHoursDialog open() {
        AgendaFlow.home();
        AfterEventHoursDialog.Invitename = "Dana Whitfield";
        AfterEventHoursDialog.InviteId = "7101";
        AfterEventHoursDialog.people = "7101";
        AfterEventHoursDialog.requestfrom = "people";
        AfterEventHoursDialog.Selected_people.clear();
        // setup() runs the activity through create, start and resume, so it reads the statics
        // above as it starts.
        AfterEventHoursDialog dialog = Robolectric.buildActivity(AfterEventHoursDialog.class,
                new Intent(RuntimeEnvironment.getApplication(), AfterEventHoursDialog.class)).setup().get();
        Wait.settle(200);
        return dialog;
    }

    static String text(AfterEventHoursDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void theFirstDateAndSlotsAreOfferedAndTheRequestIsSent() {
        AfterEventHoursDialog dialog = open();
        assertEquals("Dana Whitfield", text(dialog, R.id.inviteename));

        // Tapping the date text chooses a date; the wait confirms it becomes the event's first
        // date.
        dialog.findViewById(R.id.dateText).performClick();
        Wait.until("the dates", () -> text(dialog, R.id.dateText).equals("Monday, June 14, 2027"));
        dialog.findViewById(R.id.durationText).performClick(); // the start time
        Wait.until("the slots", () -> text(dialog, R.id.durationText).equals("06:00 PM"));
        // The end time comes from the slots after the chosen start, so with a 06:00 PM start the
        // first choice is 06:30 PM.
        dialog.findViewById(R.id.timeText).performClick(); // the end time: the slots after the start
        assertEquals("06:30 PM", text(dialog, R.id.timeText));

        ((EditText) dialog.findViewById(R.id.subject)).setText("Follow-up on the poster");
        ((EditText) dialog.findViewById(R.id.suggestlocationfield)).setText("Video call");
        dialog.findViewById(R.id.invite).performClick();

        // Rows are matched by the unique subject, so other stored meetings cannot satisfy the
        // wait.
        Wait.until("the request stored", () -> !rows("VirtualMeetings", m -> m.optString("subject").equals("Follow-up on the poster")).isEmpty());
        JSONObject meeting = rows("VirtualMeetings", m -> m.optString("subject").equals("Follow-up on the poster")).get(0);
        assertEquals(AgendaFlow.USER_ID, meeting.optString("organizerId"));
        assertEquals("7101", meeting.optString("participantIds"));
        // The date is shown in long form but stored as year-month-day: Monday, June 14, 2027
        // becomes 2027-06-14.
        assertEquals("2027-06-14", meeting.optString("meetingDate"));
        assertEquals("06:00 PM", meeting.optString("startTime"));
        assertEquals("06:30 PM", meeting.optString("endTime"));
        // The screen finishes only after a successful send.
        Wait.until("the dialog closed", dialog::isFinishing);

        // TrackDetails records the page of the sent request.
        Wait.until("the usage record", () -> !rows("MobileUserVisits", t -> t.optString("pageName").equals("AfterhoursMeetingRequest")).isEmpty());
        List<JSONObject> visits = rows("MobileUserVisits", t -> t.optString("pageName").equals("AfterhoursMeetingRequest"));
        assertEquals(AgendaFlow.USER_ID, visits.get(0).optString("personId"));
        assertEquals("Android", visits.get(0).optString("deviceType"));
    }

    @Test
    public void aRequestWithoutSubjectIsNotSent() {
        AfterEventHoursDialog dialog = open();
        dialog.findViewById(R.id.dateText).performClick();
        // Any date will do here; only the missing subject should stop the send.
        Wait.until("the dates", () -> text(dialog, R.id.dateText).length() > 0);
        dialog.findViewById(R.id.invite).performClick();
        Wait.settle(300);
        // No meeting organized by the user was stored, and the screen stays open.
        assertEquals(0, rows("VirtualMeetings", m -> m.optString("organizerId").equals(AgendaFlow.USER_ID)).size());
        assertEquals(false, dialog.isFinishing());
    }

    @Test
    public void aDateWithoutItsValueIsNotOffered() throws Exception {
        // Adds a slot for conference 5001 whose display date is text rather than a date.
        TestBackend.get().store.insert("VirtualMeetingSlots", new JSONObject().put("ConferenceId", "5001")
                .put("DisplayMeetingDate", "To be announced").put("TimeSlot", "06:00 PM"));
        AfterEventHoursDialog dialog = open();
        dialog.findViewById(R.id.dateText).performClick();
        Wait.until("the dates", () -> text(dialog, R.id.dateText).length() > 0);
        WheelPicker dates = dialog.findViewById(R.id.dateWheel);
        dates.setSelectedItemPosition(9); // turned to its last row
        // Picks whatever row the wheel now shows. Because the last row is still June 15, the
        // inserted "To be announced" slot was never added as a date.
        MeetingsFlow.pick(dates, dates.getCurrentItemPosition());
        assertEquals("Tuesday, June 15, 2027", text(dialog, R.id.dateText));
    }
}
