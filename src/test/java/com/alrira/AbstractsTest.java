/*
 * Opens the abstracts and poster-abstracts menus on the seed data and checks which rows each
 * lists, that the keyword search narrows and then restores the list, and that an abstract's
 * details show its number and its session, whose row can add the session to the user's schedule.
 */
package com.alrira;

import android.Manifest;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alrira.AgendaInfo.AgendaFlow;
import com.alrira.testsupport.AppTest;
import com.alrira.testsupport.Wait;

import com.alrira.utils.CalendarStandIn;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import alrira.com.R;

import static com.alrira.AgendaInfo.AgendaFlow.tap;
import static com.alrira.AgendaInfo.AgendaFlow.text;
import static com.alrira.AgendaInfo.AgendaFlow.waitText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Abstracts (menu 39) and poster abstracts (menu 78): the lists with their group headers, the
 * keyword search and an abstract's details with its session.
 */
public class AbstractsTest extends AppTest {

    @Before
    public void calendar() {
        // Installed before each test, with both calendar permissions granted, because adding a
        // session to the schedule touches the device calendar.
        CalendarStandIn.install();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR);
    }

    static int shownRows(Abstracts abstracts) {
        RecyclerView list = abstracts.findViewById(R.id.recycler_view);
        // Gives 0 while the list has no adapter yet, so callers polling with Wait.until do not
        // fail before the data loads.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    @Test
    public void theAbstractsMenuListsTheAbstractsByGroup() {
        Abstracts abstracts = AgendaFlow.openMenu(39, "Abstracts", Abstracts.class);
        waitText(abstracts, "Remote monitoring after cardiac surgery");
        waitText(abstracts, "Cost of cloud migration in mid-size firms");
        waitText(abstracts, "Clinical");
        waitText(abstracts, "Industry");
        View root = abstracts.getWindow().getDecorView();
        // The poster abstract belongs to menu 78 and must not appear here.
        assertNull(text(root, "Screening models in primary care"));
        // Two items for the two abstracts: the group names found above are not counted as separate
        // adapter items.
        assertEquals(2, shownRows(abstracts));
    }

    @Test
    public void thePosterMenuListsThePosters() {
        Abstracts posters = AgendaFlow.openMenu(78, "Poster Abstracts", Abstracts.class);
        waitText(posters, "Screening models in primary care");
        assertEquals(1, shownRows(posters));
        // The reverse of the first test: the regular abstract is absent from the poster list.
        assertNull(text(posters.getWindow().getDecorView(), "Remote monitoring after cardiac surgery"));
    }

    @Test
    public void theKeywordSearchNarrowsTheList() {
        Abstracts abstracts = AgendaFlow.openMenu(39, "Abstracts", Abstracts.class);
        waitText(abstracts, "Cost of cloud migration in mid-size firms");
        EditText keyword = abstracts.findViewById(R.id.searchkeyword);
        keyword.setText("telehealth");
        // The search is fired through the editor's search action, as a keyboard would fire it,
        // after the text is set.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The keyword does not occur in the matching title, so the search also looks beyond
        // titles; one of the two rows remains.
        Wait.until("one match", () -> shownRows(abstracts) == 1);
        waitText(abstracts, "Remote monitoring after cardiac surgery");
        assertNull(text(abstracts.getWindow().getDecorView(), "Cost of cloud migration in mid-size firms"));

        abstracts.findViewById(R.id.searchclose).performClick();
        // Closing the search brings back both abstracts.
        Wait.until("the whole list again", () -> shownRows(abstracts) == 2);
    }

    @Test
    public void anAbstractOpensWithItsNumbersAndSession() {
        Abstracts abstracts = AgendaFlow.openMenu(39, "Abstracts", Abstracts.class);
        tap(waitText(abstracts, "Remote monitoring after cardiac surgery"));
        AbstractDetails details = AgendaFlow.next(abstracts, AbstractDetails.class);
        waitText(details, "Remote monitoring after cardiac surgery");
        View root = details.getWindow().getDecorView();
        // Matches the end of a text, since the number is shown inside a longer string.
        Wait.until("the abstract number", () -> com.alrira.testsupport.AppFlow.texts(root).stream().anyMatch(t -> t.endsWith("A-101")));
        assertNotNull(waitText(details, "Digital Health Roundtable"));
    }

    @Test
    public void theAbstractsSessionIsAddedToTheScheduleFromItsRow() {
        Abstracts abstracts = AgendaFlow.openMenu(39, "Abstracts", Abstracts.class);
        tap(waitText(abstracts, "Remote monitoring after cardiac surgery"));
        AbstractDetails details = AgendaFlow.next(abstracts, AbstractDetails.class);
        View row = waitText(details, "Digital Health Roundtable");
        while (row.findViewById(R.id.add_to_schView) == null) row = (View) row.getParent();
        row.findViewById(R.id.add_to_schView).performClick();
        AddorRemoveSchedule add = AgendaFlow.next(details, AddorRemoveSchedule.class);
        // The schedule screen finishes itself once its work is done, so waiting for it to finish
        // is waiting for the change.
        Wait.until("the session added", () -> add.isFinishing());
        // A Schedule row for session 3003 with status Added now exists for the seed user.
        assertEquals(true, AgendaFlow.scheduled("3003", "Added"));
    }
}
