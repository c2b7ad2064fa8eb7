/*
 * Drives the agenda screen end to end under Robolectric. Each test opens it from menu 3 through
 * openAgenda, then taps views and waits on the list, the latest dialog, or the rows
 * AgendaFlow.rows reads back. Expected list sizes come from the Sessions rows plus one header row,
 * so they follow the seeded data. The filter tests choose an entry through pickType, which clicks
 * into whatever dialog opened last. The mail and calendar tests check SentEmails rows and
 * CalendarStandIn counts rather than the screen.
 */
package com.alrira.AgendaInfo;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrira.dialog.AgendaAdvSearchDialog;
import com.alrira.testsupport.AppTest;
import com.alrira.testsupport.Wait;
import com.alrira.utils.CalendarStandIn;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import alrira.com.R;

import static com.alrira.AgendaInfo.AgendaFlow.rows;
import static com.alrira.AgendaInfo.AgendaFlow.text;
import static com.alrira.AgendaInfo.AgendaFlow.waitText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The agenda (menu 3): sessions by date and by track, the filters, search and e-mail, and the
 * my-schedule tab.
 */
public class AgendaNewActivityTest extends AppTest {

    /**
     * Every test here starts from this: it opens menu 3 and blocks until the keynote title shows,
     * so the list has loaded before anything is tapped.
     */
    static AgendaNewActivity openAgenda() {
        AgendaNewActivity agenda = AgendaFlow.openMenu(3, "Agenda", AgendaNewActivity.class);
        waitText(agenda, "Opening Keynote: The Next Decade");
        return agenda;
    }

    /** Picks entry pos of the TypesDialog the filter row opened. */
    static void pickType(int pos) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(R.id.listView1);
        // getChildAt returns null for a row not yet laid out, so this waits until the list has
        // built a child at pos before clicking it.
        Wait.until("the filter's choices", () -> list.getChildCount() > pos);
        list.getChildAt(pos).performClick();
        // Gives the screen time to reload after the pick, before the caller reads the list.
        Wait.settle(300);
    }

    @Test
    public void theAgendaListsAllDaysAndTheDateFilterKeepsOneDay() {
        AgendaNewActivity agenda = openAgenda();
        RecyclerView list = agenda.findViewById(R.id.recycler_view);
        // The header row, then the sessions of the three days.
        assertEquals(1 + rows("Sessions", s -> true).size(), list.getAdapter().getItemCount());

        // Opens the filter dialog, which pickType then finds as the latest dialog.
        agenda.findViewById(R.id.typeLayout).performClick();
        pickType(2); // "All", then the days: the second day
        waitText(agenda, "Leading Remote Teams");
        assertNull(text(list, "Opening Keynote: The Next Decade"));
        // The header plus the three sessions of the second day; the first day's keynote must be
        // gone.
        assertEquals(1 + 3, list.getAdapter().getItemCount());
    }

    @Test
    public void byTrackTheTrackFilterKeepsTheTracksSessionsUntilTheTracksReload() {
        AgendaNewActivity agenda = openAgenda();
        // Switches to the by-track view; the settle lets the tracks load so the filter dialog
        // offers tracks, not days.
        agenda.findViewById(R.id.bytrack).performClick();
        Wait.settle(500);
        agenda.findViewById(R.id.typeLayout).performClick();
        pickType(3); // "All", Leadership, Technology, Health
        RecyclerView list = agenda.findViewById(R.id.recycler_view);
        // Waits on the count, the header plus two Health sessions, so the list is not read halfway
        // through a reload.
        Wait.until("the Health sessions", () -> list.getAdapter().getItemCount() == 1 + 2);
        waitText(agenda, "Digital Health Roundtable");
        assertNotNull(text(list, "AI for Clinicians"));

        // As a sub-conference switch does: the tracks load again and "All" is selected.
        agenda.agendaViewModel.setSelectedDatePosition(-1);
        // Resetting the date position to -1 before reloading the filters comes first; the test
        // then expects every session back and the selected track id back to "0".
        agenda.loadAgendaFilters();
        // A longer 5000 ms limit, since this reload fetches every track's sessions again.
        Wait.until("every track's sessions", 5000, () -> list.getAdapter().getItemCount() == 1 + rows("Sessions", s -> true).size());
        assertEquals("0", agenda.agendaViewModel.advSrchSelValues.getSelTrackId());
    }

    @Test
    public void theAdvancedSearchFindsSessionsByTitle() {
        AgendaNewActivity agenda = openAgenda();
        agenda.findViewById(R.id.search_btn).performClick();
        // The dialog opens asynchronously, so the test waits until the latest dialog is the search
        // dialog before touching its fields.
        Wait.until("the search dialog", () -> ShadowDialog.getLatestDialog() instanceof AgendaAdvSearchDialog);
        Dialog search = ShadowDialog.getLatestDialog();
        Wait.settle(300);
        ((EditText) search.findViewById(R.id.titleEdit)).setText("cloud");
        search.findViewById(R.id.search).performClick();
        RecyclerView list = agenda.findViewById(R.id.recycler_view);
        // Two items are the header and the single session whose title holds "cloud".
        Wait.until("one session found", () -> list.getAdapter().getItemCount() == 2);
        waitText(agenda, "Cloud Platforms in Practice");
    }

    @Test
    public void theAgendaIsMailedToTheUser() {
        AgendaNewActivity agenda = openAgenda();
        agenda.findViewById(R.id.email_btn).performClick();
        // The mail is checked by subject in the SentEmails rows rather than on screen; the
        // recipient is then read from the first row of that table.
        Wait.until("the agenda mail", () -> !rows("SentEmails", m -> m.optString("Subject").equals("Agenda")).isEmpty());
        assertEquals("ana@alrira.example", rows("SentEmails", m -> true).get(0).optString("To"));
    }

    @Test
    public void theMyScheduleTabShowsTheUsersItemsAndMailsThem() {
        AgendaNewActivity agenda = openAgenda();
        // The my-schedule tab lists the user's own items; both seeded items must show before
        // mailing.
        agenda.findViewById(R.id.myschedule).performClick();
        waitText(agenda, "Breakfast with the team");
        waitText(agenda, "Speaker briefing");
        agenda.findViewById(R.id.email_btn).performClick();
        // The schedule mail is told apart from the agenda mail only by its subject.
        Wait.until("the schedule mail", () -> !rows("SentEmails", m -> m.optString("Subject").equals("Personal Schedule")).isEmpty());
    }

    @Test
    public void theScheduleIsExportedOnceTheCalendarIsAllowed() {
        // Installed before the screen opens, so the export writes where CalendarStandIn.count can
        // query it.
        CalendarStandIn.install();
        AgendaNewActivity agenda = openAgenda();
        agenda.findViewById(R.id.myschedule).performClick();
        waitText(agenda, "Breakfast with the team");
        // Exporting first asks for calendar permission; nothing is written until the result comes
        // back.
        agenda.findViewById(R.id.export_cal_btn).performClick();
        // The app asks for the calendar; the user allows it and the system answers.
        ShadowActivity.PermissionsRequest asked = shadowOf(agenda).getLastRequestedPermission();
        assertNotNull(asked);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR);
        // The same request code and permission list the activity asked with are handed back, so
        // its handler matches its own request.
        agenda.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // One event per title shows each item was exported once and not duplicated.
        Wait.until("the schedule in the calendar", () -> CalendarStandIn.count(agenda, "events", "title = ?", "Breakfast with the team") == 1);
        assertEquals(1, CalendarStandIn.count(agenda, "events", "title = ?", "Speaker briefing"));
    }
}
