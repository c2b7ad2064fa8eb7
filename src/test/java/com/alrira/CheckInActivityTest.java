/*
 * Drives the check-in menu. The event counts are checked against the seeded People rows. The first
 * list row opens who checked in to the event, and the second opens the sessions screen. There a
 * current session is checked into, a search with no match empties the list, and a session row
 * opens its check-in list. Each test goes through openCheckIn, which waits for the counts to load.
 */
package com.alrira;

import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alrira.AgendaInfo.AgendaFlow;
import com.alrira.testsupport.AppTest;
import com.alrira.testsupport.Wait;
import com.alrira.utils.Utils;

import org.junit.Test;

import alrira.com.R;

import static com.alrira.AgendaInfo.AgendaFlow.rowOf;
import static com.alrira.AgendaInfo.AgendaFlow.rows;
import static com.alrira.AgendaInfo.AgendaFlow.tap;
import static com.alrira.AgendaInfo.AgendaFlow.waitText;
import static org.junit.Assert.assertEquals;

/**
 * Check-in (its menu): the event's counts, who checked in, the sessions by status, checking in
 * to a session and who checked in to it.
 */
public class CheckInActivityTest extends AppTest {

    /**
     * The wait treats reg_count leaving "0" as the sign that the counts arrived, so an event with
     * no registered people would never satisfy it.
     */
    static CheckInActivity openCheckIn() {
        CheckInActivity checkIn = AgendaFlow.openMenu(Utils.MENU_CHECK_IN, "CheckIn", CheckInActivity.class);
        Wait.until("the counts", () -> !((TextView) checkIn.findViewById(R.id.reg_count)).getText().toString().equals("0"));
        return checkIn;
    }

    @Test
    public void theCountsAreTheEventsPeopleAndSessions() {
        CheckInActivity checkIn = openCheckIn();
        // The expected registration count is computed from the People rows of conference 5001
        // rather than written as a number, so it follows the seeded table.
        int people = rows("People", p -> p.optInt("FKConferenceId") == 5001).size();
        assertEquals(String.valueOf(people), ((TextView) checkIn.findViewById(R.id.reg_count)).getText().toString());
        assertEquals("3", ((TextView) checkIn.findViewById(R.id.checkin_count)).getText().toString());
        assertEquals("8", ((TextView) checkIn.findViewById(R.id.reg_count_session)).getText().toString());
        assertEquals("1", ((TextView) checkIn.findViewById(R.id.checkin_count_session)).getText().toString());
        // 1 of 8 sessions: the session bar at 100 / 8.
        assertEquals(12, ((ProgressBar) checkIn.findViewById(R.id.progressBar_session)).getProgress());
    }

    @Test
    public void theAttendeesRowListsWhoCheckedIn() {
        CheckInActivity checkIn = openCheckIn();
        ListView list = checkIn.findViewById(R.id.list);
        // The clicks use the list's laid-out children, so the wait is for both rows to be on
        // screen: row 0 leads to attendees, row 1 to sessions.
        Wait.until("the rows", () -> list.getChildCount() == 2);
        list.getChildAt(0).performClick();
        CheckInStatusActivity status = AgendaFlow.next(checkIn, CheckInStatusActivity.class);
        // rowOf walks up from the shown name to the row inside the recycler, so the row's own
        // views can be read.
        View ben = rowOf(waitText(status, "Ben Okafor"), status.findViewById(R.id.recycler_view));
        String state = ((TextView) ben.findViewById(R.id.viewednext)).getText().toString();
        // Only the ending is checked, since the text before the time is not fixed here.
        assertEquals(true, state.endsWith("08:40 AM"));
    }

    @Test
    public void aCurrentSessionIsCheckedIntoAndListsWhoCheckedIn() {
        CheckInActivity checkIn = openCheckIn();
        ListView list = checkIn.findViewById(R.id.list);
        Wait.until("the rows", () -> list.getChildCount() == 2);
        list.getChildAt(1).performClick();
        CheckInSessionsActivity sessions = AgendaFlow.next(checkIn, CheckInSessionsActivity.class);
        // Current at the stand-in's clock (10:30 on the first day).
        View row = rowOf(waitText(sessions, "Cloud Platforms in Practice"), sessions.findViewById(R.id.listLay));
        // In this list the add_to_schView icon does the session check-in, and the result is seen
        // in the SessionCheckIns table.
        row.findViewById(R.id.add_to_schView).performClick();
        // The wait needs a row for this user and session 3002, which is the tapped session.
        Wait.until("the check-in", () -> !rows("SessionCheckIns", c -> c.optString("PersonId").equals(AgendaFlow.USER_ID)
                && c.optString("SessionId").equals("3002")).isEmpty());

        // A word no session has: the no-data text and no rows under it; the close icon brings them back.
        EditText search = sessions.findViewById(R.id.searchkeyword);
        search.setText("zebra");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // With no match the no-data layout is shown and listLay has no children, so neither stale
        // nor partial rows remain.
        assertEquals(true, sessions.findViewById(R.id.nodataLayout).isShown());
        assertEquals(0, ((ViewGroup) sessions.findViewById(R.id.listLay)).getChildCount());
        sessions.findViewById(R.id.searchclose).performClick();

        // The search is closed first, so the full list is back before the all tab is chosen.
        sessions.findViewById(R.id.myschedule).performClick(); // the "all" tab
        tap(waitText(sessions, "Opening Keynote: The Next Decade"));
        CheckInStatusActivity status = AgendaFlow.next(sessions, CheckInStatusActivity.class);
        waitText(status, "Carla Mendes");
    }
}
