/*
 * Covers the schedule actions of the agenda rows: each tap on a row's schedule icon starts
 * AddorRemoveSchedule, which adds or removes the session, writes or deletes its device calendar
 * entry, asks before adding an overlapping session, offers the waitlist for a full one and reports
 * back through its result; a virtual event's streamed session opens its meeting link instead.
 */
package com.alrira;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alrira.AgendaInfo.AgendaFlow;
import com.alrira.AgendaInfo.AgendaNewActivity;
import com.alrira.testsupport.TestBackend;
import com.alrira.testsupport.AppTest;
import com.alrira.testsupport.Wait;
import com.alrira.utils.CalendarStandIn;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import alrira.com.R;

import static com.alrira.AgendaInfo.AgendaFlow.rowOf;
import static com.alrira.AgendaInfo.AgendaFlow.scheduled;
import static com.alrira.AgendaInfo.AgendaFlow.waitText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Adding sessions to the schedule from the agenda rows and removing them: the device calendar
 * entry that goes with it, the overlap warning and the waitlist of a full session; and joining
 * the stream of a session of a virtual event.
 */
public class AddorRemoveScheduleTest extends AppTest {

    @Before
    public void calendar() {
        // Installed before each test, with both calendar permissions granted, because adding and
        // removing sessions write to the device calendar.
        CalendarStandIn.install();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR);
    }

    /** Taps the schedule icon of the session's row and runs the screen it starts. */
    static AddorRemoveSchedule tapSchedule(AgendaNewActivity agenda, String title) {
        RecyclerView list = agenda.findViewById(R.id.recycler_view);
        // Finds the direct child of the RecyclerView that holds the title, so the icon found is
        // that session's own.
        View row = rowOf(waitText(agenda, title), list);
        row.findViewById(R.id.add_to_schView).performClick();
        return AgendaFlow.next(agenda, AddorRemoveSchedule.class);
    }

    /** Taps the positive or negative button of the app's alert that is showing. */
    static void answer(boolean yes) {
        // Waits until the latest dialog is showing, since the screen asks its question after it
        // starts.
        Wait.until("the question", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The app's dialog uses its own button ids, pos_btn and neg_btn, not the standard alert
        // buttons.
        dialog.findViewById(yes ? R.id.pos_btn : R.id.neg_btn).performClick();
        // Gives the click's work 300 ms to run before the test goes on.
        Wait.settle(300);
    }

    @Test
    public void addingASessionPutsItInTheScheduleAndTheDeviceCalendar() {
        AgendaNewActivity agenda = AgendaFlow.openMenu(3, "Agenda", AgendaNewActivity.class);
        AddorRemoveSchedule add = tapSchedule(agenda, "Cloud Platforms in Practice");
        Wait.until("the session added", () -> add.isFinishing());
        assertTrue(scheduled("3002", "Added"));
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        assertTrue(shadowOf(add).getResultIntent().getBooleanExtra("Addtoschedule", false));
        assertEquals(1, CalendarStandIn.count(add, "events", "title = ?", "Cloud Platforms in Practice"));
        // One event with the session's title and one reminder row were written.
        assertEquals(1, CalendarStandIn.count(add, "reminders", null));

        // Back on the agenda, the row shows the session as added; its icon now removes it.
        shadowOf(agenda).receiveResult(new Intent(agenda, AddorRemoveSchedule.class), Activity.RESULT_OK, shadowOf(add).getResultIntent());
        Wait.settle(300);
        // The same icon now removes the session and deletes its calendar event.
        AddorRemoveSchedule remove = tapSchedule(agenda, "Cloud Platforms in Practice");
        Wait.until("the session removed", () -> remove.isFinishing());
        assertFalse(scheduled("3002", "Added"));
        assertEquals(0, CalendarStandIn.count(remove, "events", "title = ?", "Cloud Platforms in Practice"));
    }

    @Test
    public void anOverlappingSessionIsAddedOnlyWhenTheUserConfirms() {
        AgendaNewActivity agenda = AgendaFlow.openMenu(3, "Agenda", AgendaNewActivity.class);
        AddorRemoveSchedule first = tapSchedule(agenda, "Cloud Platforms in Practice");
        Wait.until("the first session added", () -> first.isFinishing());

        // This session overlaps the first one, so the screen asks before adding it.
        AddorRemoveSchedule second = tapSchedule(agenda, "Digital Health Roundtable");
        answer(false);
        // Answering no closes the screen without adding the session.
        assertTrue(second.isFinishing());
        assertFalse(scheduled("3003", "Added"));

        AddorRemoveSchedule third = tapSchedule(agenda, "Digital Health Roundtable");
        // Answering yes on a new tap adds the session despite the overlap.
        answer(true);
        Wait.until("the overlapping session added", () -> scheduled("3003", "Added"));
    }

    @Test
    public void aFullSessionOffersTheWaitlist() {
        AgendaNewActivity agenda = AgendaFlow.openMenu(3, "Agenda", AgendaNewActivity.class);
        AddorRemoveSchedule add = tapSchedule(agenda, "AI for Clinicians");
        // The session is full, so the question offers the waitlist; yes queues the user.
        answer(true);
        Wait.until("the waitlist place", () -> scheduled("3006", "Queued"));
        Wait.until("the screen closed", () -> add.isFinishing());
        // The AddtoscheduleQueue extra tells the caller that the user was queued rather than
        // added.
        assertTrue(shadowOf(add).getResultIntent().getBooleanExtra("AddtoscheduleQueue", false));
    }

    @Test
    public void aStreamedSessionOfAVirtualEventIsJoinedFromItsRow() throws Exception {
        // Marks event 5001 as virtual in the backend's store before the agenda opens, so that the
        // rows offer a join button.
        TestBackend.get().store.find("Events", "PKConferenceId", 5001).put("IsVirtualEvent", true);
        AgendaNewActivity agenda = AgendaFlow.openMenu(3, "Agenda", AgendaNewActivity.class);
        View row = rowOf(waitText(agenda, "Security Deep Dive (streamed)"), agenda.findViewById(R.id.recycler_view));
        row.findViewById(R.id.join_session_btn).performClick();
        Wait.until("the stream opened", () -> shadowOf(agenda).peekNextStartedActivity() != null);
        Intent stream = shadowOf(agenda).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, stream.getAction());
        // The join opens the session's meeting link through a plain view intent.
        assertEquals("https://zoom.us/j/1234567890", stream.getDataString());
    }
}
