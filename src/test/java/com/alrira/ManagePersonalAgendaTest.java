/*
 * Exercises the personal agenda form and My schedule through the AgendaFlow helpers, checking rows
 * of the PersonalAgenda table and, for a new item, the device calendar. Before each test, calendar
 * installs CalendarStandIn and grants calendar read and write, so the form can write its calendar
 * entry. Items are reached either from the agenda's add button or by tapping a schedule row.
 * turnWheel drives the date wheel with touch events, and delete goes through the row's more sheet.
 * Item 3601 is an ordinary personal item from the fixtures, and 3602 is the organizer-assigned one
 * that must survive a delete.
 */
package com.alrira;

import android.Manifest;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TimePicker;

import androidx.recyclerview.widget.RecyclerView;

import com.alrira.AgendaInfo.AgendaFlow;
import com.alrira.AgendaInfo.AgendaNewActivity;
import com.alrira.AgendaInfo.MyScheduleActivity;
import com.alrira.dialog.PersonalAgendaDetailsDialog;
import com.alrira.testsupport.AppFlow;
import com.alrira.testsupport.AppTest;
import com.alrira.testsupport.Wait;
import com.alrira.utils.CalendarStandIn;
import com.alrira.utils.Utils;
import com.aigestudio.wheelpicker.WheelPicker;

import android.os.SystemClock;
import android.view.MotionEvent;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import alrira.com.R;

import static com.alrira.AgendaInfo.AgendaFlow.rowOf;
import static com.alrira.AgendaInfo.AgendaFlow.rows;
import static com.alrira.AgendaInfo.AgendaFlow.tap;
import static com.alrira.AgendaInfo.AgendaFlow.waitText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My schedule (its menu) and the personal agenda items: added from the agenda, edited and
 * deleted from the schedule, with their device calendar entry; an item the organizer assigned
 * can't be edited.
 */
public class ManagePersonalAgendaTest extends AppTest {

    @Before
    public void calendar() {
        // Installed before every test, so that CalendarStandIn.count at the end of the add test
        // queries the same calendar the form wrote to.
        CalendarStandIn.install();
        // Both calendar permissions are granted up front, so no permission prompt stands between
        // the form and its calendar write.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR);
    }

    static MyScheduleActivity openMySchedule() {
        MyScheduleActivity schedule = AgendaFlow.openMenu(Utils.MENU_MY_SCHEDULE, "MySchedule", MyScheduleActivity.class);
        // Waiting for a known personal item ensures the list has loaded before a test taps a row.
        waitText(schedule, "Breakfast with the team");
        return schedule;
    }

    /** A tap on the wheel, steps items below its middle. */
    /** Drags the wheel up by whole items, as a finger does, and lets it settle. */
    static void turnWheel(WheelPicker wheel, int steps) {
        // WheelPicker keeps its item height behind a private method, so it is read by reflection.
        // If the method is missing, the test fails with an AssertionError instead of dragging by a
        // wrong distance.
        int itemHeight;
        try {
            java.lang.reflect.Method height = WheelPicker.class.getDeclaredMethod("getItemHeight");
            height.setAccessible(true);
            itemHeight = (Integer) height.invoke(wheel);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        long t = SystemClock.uptimeMillis();
        // The finger starts at y 1000 and moves up by whole items. For example, 3 steps with 40 px
        // items ends at y 880.
        float y = 1000, to = y - steps * itemHeight;
        // Down, a move 20 ms later, then an up at 1000 ms on the same point. The long still pause
        // before release gives almost no speed, so the wheel stops on the item reached instead of
        // flinging on.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, to, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 100, to, 0));
        // Gives the wheel time to finish scrolling before the test reads or submits the form.
        Wait.settle(300);
    }

    @Test
    public void myScheduleListsSessionsPersonalItemsAndMeetings() {
        // The schedule mixes sessions, personal items and meetings, and each text is waited for
        // separately because they can load at different times.
        MyScheduleActivity schedule = openMySchedule();
        waitText(schedule, "Speaker briefing");
        waitText(schedule, "You have a confirmed meeting with Lena Okafor");
        waitText(schedule, "Follow-up on cloud costs");
        waitText(schedule, "You have a confirmed meeting with Ben Okafor"); // a one-to-one of My meetings
        waitText(schedule, "Robotics pilot");
    }

    @Test
    public void aPersonalItemAddedFromTheAgendaIsStoredAndInTheCalendar() {
        AgendaNewActivity agenda = AgendaFlow.openMenu(3, "Agenda", AgendaNewActivity.class);
        waitText(agenda, "Opening Keynote: The Next Decade");
        agenda.findViewById(R.id.add_agenda_btn).performClick();
        ManagePersonalAgenda form = AgendaFlow.next(agenda, ManagePersonalAgenda.class);
        // Waits until the date wheel sits at position 0 and three ConferenceDates rows exist. That
        // makes three steps from the placeholder land exactly on the last day.
        Wait.until("the conference dates", () -> ((WheelPicker) form.findViewById(R.id.p1)).getCurrentItemPosition() == 0
                && rows("ConferenceDates", d -> true).size() == 3);
        form.findViewById(R.id.date).performClick();
        turnWheel(form.findViewById(R.id.p1), 3); // the placeholder, then the three days: the last
        ((TimePicker) form.findViewById(R.id.timePicker)).setCurrentHour(9);
        ((TimePicker) form.findViewById(R.id.timePicker)).setCurrentMinute(0);
        ((TimePicker) form.findViewById(R.id.etimePicker)).setCurrentHour(10);
        ((TimePicker) form.findViewById(R.id.etimePicker)).setCurrentMinute(0);
        ((EditText) form.findViewById(R.id.subject)).setText("Booth duty");
        ((EditText) form.findViewById(R.id.location)).setText("Hall B");
        form.findViewById(R.id.add).performClick();
        // The form saves asynchronously, so the store is polled before the new row is read.
        Wait.until("the item stored", () -> !rows("PersonalAgenda", p -> p.optString("Subject").equals("Booth duty")).isEmpty());
        JSONObject item = rows("PersonalAgenda", p -> p.optString("Subject").equals("Booth duty")).get(0);
        // The last conference day is stored as MM/dd/yyyy, and times in 12-hour form with AM/PM.
        // For example, hour 9 and minute 0 become "09:00 AM".
        assertEquals("06/16/2027", item.optString("EventDate"));
        assertEquals("09:00 AM", item.optString("StartTime"));
        assertEquals("10:00 AM", item.optString("EndTime"));
        // Only after the form has finished is the calendar checked, and exactly one event titled
        // with the subject must exist.
        Wait.until("the form closed", form::isFinishing);
        assertEquals(1, CalendarStandIn.count(form, "events", "title = ?", "Booth duty"));
    }

    @Test
    public void aPersonalItemIsEditedFromMySchedule() {
        MyScheduleActivity schedule = openMySchedule();
        tap(waitText(schedule, "Breakfast with the team"));
        ManagePersonalAgenda form = AgendaFlow.next(schedule, ManagePersonalAgenda.class);
        // The form opens prefilled with the tapped item's subject.
        assertEquals("Breakfast with the team", ((EditText) form.findViewById(R.id.subject)).getText().toString());
        ((EditText) form.findViewById(R.id.subject)).setText("Breakfast with the whole team");
        form.findViewById(R.id.add).performClick();
        // Row 3601 is updated in place. Its start time is still 08:00 AM, so changing only the
        // subject keeps the other fields.
        Wait.until("the item updated", () -> rows("PersonalAgenda", p -> p.optString("Id").equals("3601")).get(0)
                .optString("Subject").equals("Breakfast with the whole team"));
        assertEquals("08:00 AM", rows("PersonalAgenda", p -> p.optString("Id").equals("3601")).get(0).optString("StartTime"));
    }

    @Test
    public void theStartWheelStaysInItsHourAndClearsAnEndItPasses() {
        MyScheduleActivity schedule = openMySchedule();
        tap(waitText(schedule, "Breakfast with the team")); // 08:00 AM to 08:30 AM
        ManagePersonalAgenda form = AgendaFlow.next(schedule, ManagePersonalAgenda.class);
        TimePicker start = form.findViewById(R.id.timePicker);
        // One step up from :55 stays on :55 of the same hour.
        start.setCurrentHour(7);
        start.setCurrentMinute(55);
        start.setCurrentMinute(56);
        // The field reads 07:55 AM, neither 07:56 nor 08:00: the minute snaps back to 55 and the
        // hour does not roll over.
        assertEquals("07:55 AM", ((EditText) form.findViewById(R.id.starttime)).getText().toString());
        // A start past the stored end clears the end, and the item is not sent without one.
        start.setCurrentHour(9);
        // A start at 9 AM is past the stored 08:30 AM end, so the end field is emptied.
        assertEquals("", ((EditText) form.findViewById(R.id.endtime)).getText().toString());
        form.findViewById(R.id.add).performClick();
        // Saving without an end is refused with a dialog that asks for one.
        assertTrue(AppFlow.latestDialogTexts().contains("Select end time"));
    }

    /** Taps "more" on the row, then the sheet's delete. */
    static void delete(MyScheduleActivity schedule, String title) {
        // The more button opens a sheet whose button with id sendMessage is the delete. The settle
        // gives the delete time to run before the caller checks the store.
        RecyclerView list = schedule.findViewById(R.id.recycler_view);
        rowOf(waitText(schedule, title), list).findViewById(R.id.more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sendMessage).performClick();
        Wait.settle(500);
    }

    @Test
    public void personalItemsAreDeletedUnlessTheOrganizerAssignedThem() {
        MyScheduleActivity schedule = openMySchedule();
        delete(schedule, "Speaker briefing");
        // The organizer-assigned item survives: row 3602 is still there right after the attempt.
        assertEquals(1, rows("PersonalAgenda", p -> p.optString("Id").equals("3602")).size());
        delete(schedule, "Breakfast with the team");
        // The personal item leaves the store first and the list afterwards, and each is polled
        // because both happen asynchronously.
        Wait.until("the item deleted", () -> rows("PersonalAgenda", p -> p.optString("Id").equals("3601")).isEmpty());
        Wait.until("the row gone", () -> AgendaFlow.text(schedule.findViewById(R.id.recycler_view), "Breakfast with the team") == null);
    }

    @Test
    public void anItemTheOrganizerAssignedOpensItsDetailsNotTheForm() {
        MyScheduleActivity schedule = openMySchedule();
        tap(waitText(schedule, "Speaker briefing"));
        // Tapping an organizer-assigned item opens its details dialog activity, not the edit form.
        PersonalAgendaDetailsDialog details = AgendaFlow.next(schedule, PersonalAgendaDetailsDialog.class);
        waitText(details, "Speaker briefing");
        details.findViewById(R.id.more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.requestMetting).performClick(); // "Edit"
        Wait.settle(300);
        // After Edit, the latest dialog is still showing and exactly one row with the subject
        // remains, so nothing was changed.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, rows("PersonalAgenda", p -> p.optString("Subject").equals("Speaker briefing")).size());
    }
}
