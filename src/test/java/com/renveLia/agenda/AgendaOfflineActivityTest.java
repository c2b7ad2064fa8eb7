/*
 * Exercises the offline agenda reached from the dashboard's Agenda menu: its by-time list, the
 * by-track and My Schedule tabs, a session's details, and sessions or reminders added to the
 * device calendar. open() waits until "Opening Keynote" is laid out, so the later text() lookups,
 * which do not poll, see the full list. Backend rows are inserted before open() because the
 * dashboard's first download copies them onto the device. Calendar tests call
 * CalendarStandIn.install() and grant calendar permissions before anything is added, then count
 * matching rows in its events and reminders tables.
 */
package com.renveLia.agenda;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alrira.Room.Repository.JRepository;
import com.alrira.Room.RoomConstants.RoomQueryConstan;
import com.alrira.testsupport.AppTest;
import com.alrira.testsupport.TestBackend;
import com.alrira.testsupport.Wait;
import com.alrira.utils.CalendarStandIn;
import com.alrira.utils.ConfPrefData;
import com.renveLia.db.DatabaseHandler;
import com.renveLia.AddOrRemoveReminder;
import com.renveLia.AddorRemoveSchedule;
import com.renveLia.AgendaDetailsFragmentDialog;
import com.renveLia.AlriRaDemoActivity;
import com.renveLia.OfflineFlow;

import androidx.recyclerview.widget.RecyclerView;
import androidx.sqlite.db.SimpleSQLiteQuery;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

import alrira.com.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

/**
 * The offline agenda: sessions by time and by track, a session's details, and a session added to
 * My Schedule.
 */
@Config(qualifiers = OfflineFlow.TALL_SCREEN)
public class AgendaOfflineActivityTest extends AppTest {

    private static AgendaOfflineActivity open() {
        AlriRaDemoActivity home = OfflineFlow.dashboard();
        AgendaOfflineActivity agenda = OfflineFlow.openMenu(home, "Agenda", AgendaOfflineActivity.class);
        // waitText polls until the list is filled, while callers rely on text(), which checks only
        // once.
        OfflineFlow.waitText(agenda, "Opening Keynote");
        return agenda;
    }

    @Test
    public void sessionsByTimeOpenTheirDetails() {
        AgendaOfflineActivity agenda = open();
        OfflineFlow.tap(OfflineFlow.text(agenda.getWindow().getDecorView(), "Offline-First Apps in Practice"));
        AgendaDetailsFragmentDialog details = OfflineFlow.next(agenda, AgendaDetailsFragmentDialog.class);
        OfflineFlow.waitText(details, "Room A");
        OfflineFlow.waitText(details, "Bruno Costa");
    }

    @Test
    public void eachSpeakerOfASessionShowsTheirOwnRole() throws Exception {
        // A person the device knows neither as speaker nor attendee, then Ana as the moderator.
        TestBackend.get().store.insert("OfflineAgendaSpeakers", new JSONObject().put("PKNewsAndEventsId", "9002")
                .put("FKPersonId", "7199").put("DisplayOrder", "3").put("PersonType", "Speaker").put("ConferenceId", "5002"));
        // Together the two inserted rows make the details show "See 2 More". The second row's
        // PersonType, Moderator, is the role expected in brackets after her name.
        TestBackend.get().store.insert("OfflineAgendaSpeakers", new JSONObject().put("PKNewsAndEventsId", "9002")
                .put("FKPersonId", "7101").put("DisplayOrder", "4").put("PersonType", "Moderator").put("ConferenceId", "5002"));
        AgendaOfflineActivity agenda = open();
        OfflineFlow.tap(OfflineFlow.text(agenda.getWindow().getDecorView(), "Offline-First Apps in Practice"));
        AgendaDetailsFragmentDialog details = OfflineFlow.next(agenda, AgendaDetailsFragmentDialog.class);
        // Tapping the "See 2 More" text reaches its clickable parent and expands the list of the
        // session's speakers.
        OfflineFlow.tap(OfflineFlow.waitText(details, "See 2 More"));
        OfflineFlow.waitText(details, "Ana Ribeiro (Moderator)");
    }

    @Test
    public void byTrackShowsTheSessionsOfATrack() {
        AgendaOfflineActivity agenda = open();
        agenda.findViewById(R.id.bytrack_btn).performClick();
        // Switching tabs redraws the list; settling lets the first track's rows be laid out before
        // the checks.
        Wait.settle(300);
        // The first track is chosen: its two sessions, none of the other tracks.
        OfflineFlow.waitText(agenda, "Closing Panel");
        assertNull(OfflineFlow.text(agenda.getWindow().getDecorView(), "Offline-First Apps in Practice"));
    }

    @Test
    public void addedSessionIsInMyScheduleAndTheDeviceCalendar() {
        CalendarStandIn.install();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        AgendaOfflineActivity agenda = open();
        TextView title = OfflineFlow.text(agenda.getWindow().getDecorView(), "Designing for Events");
        View row = title;
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.findViewById(R.id.add_to_schView).performClick();
        AddorRemoveSchedule adding = OfflineFlow.next(agenda, AddorRemoveSchedule.class);
        // The session goes into the device calendar, with a reminder, and the app keeps its id.
        assertEquals(1, CalendarStandIn.count(adding, "events", "title = ?", "Designing for Events"));
        assertEquals(1, CalendarStandIn.count(adding, "reminders", null));
        // Session 9003 of conference 5002 must have a stored calendar id, so it can later be
        // removed from the calendar.
        assertNotEquals("", new DatabaseHandler(adding, null).getCalendarIdByEventId("9003", "Agenda", "5002", ""));
        assertTrue(JRepository.getInstance().getMySchedulesDao()
                .getAllKEY_MY_SESSIONID(new SimpleSQLiteQuery(RoomQueryConstan.getallkey_my_sessionid())).contains("9003"));

        // The My Schedule tab lists only added sessions, so the added one shows and the keynote
        // does not.
        agenda.findViewById(R.id.myschedule_btn).performClick();
        OfflineFlow.waitText(agenda, "Designing for Events");
        assertNull(OfflineFlow.text(agenda.getWindow().getDecorView(), "Opening Keynote"));
    }

    @Test
    public void aReminderSetForASessionAnswersOk() throws Exception {
        CalendarStandIn.install();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        AlriRaDemoActivity home = OfflineFlow.dashboard();
        ConfPrefData.setEventTimezoneOffset(home, "+05:30");
        // The reminder screen reads its session from these static fields, so they are set before
        // it starts; the start of mTime gives the 10:00 AM used below.
        AddOrRemoveReminder.mId = "9003";
        AddOrRemoveReminder.mSubject = "Designing for Events";
        AddOrRemoveReminder.mDate = "Mar 10, 2027";
        AddOrRemoveReminder.mTime = "10:00 AM - 11:00 AM";
        // Started for a result so the result code the reminder screen sets can be read.
        home.startActivityForResult(new Intent(home, AddOrRemoveReminder.class), 1);
        AddOrRemoveReminder reminder = OfflineFlow.next(home, AddOrRemoveReminder.class);
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listView1)).performItemClick(null, 0, 0);
        assertEquals(1, CalendarStandIn.count(reminder, "events", "title = ?", "Designing for Events"));
        assertEquals(Activity.RESULT_OK, shadowOf(reminder).getResultCode());
        // 10:00 AM at the event (GMT+05:30), whatever the device's zone.
        SimpleDateFormat atEvent = new SimpleDateFormat("MMM dd, yyyy hh:mm a");
        atEvent.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
        // Worked case: 10:00 AM at GMT+05:30 is 04:30 UTC on Mar 10, 2027. dtstart must hold those
        // epoch milliseconds, whatever the device's zone.
        String start = String.valueOf(atEvent.parse("Mar 10, 2027 10:00 AM").getTime());
        assertEquals(1, CalendarStandIn.count(reminder, "events", "title = ? AND dtstart = ?", "Designing for Events", start));
    }
}
