/*
 * Covers the survey list opened from menu 7. open() and waitRows() wait until the adapter holds a
 * given number of rows beyond its header views, and rows() renders each adapter row as its title
 * and visible status joined by a bar. The tests check the seeded statuses, loading more rows at
 * the end of the list, and narrowing the list by type filter and by search. Other tests use open()
 * as their way into the surveys.
 */
package com.alrira;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alrira.testsupport.AppTest;
import com.alrira.testsupport.Wait;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import alrira.com.R;

/** Surveys list (menu 7): conference and session surveys with their status, type filter, search. */
public class SurveyTest extends AppTest {

    static Survey open() {
        Survey surveys = EngageFlow.openMenu(EngageFlow.home(), 7, Survey.class);
        // Six is the seeded number of surveys for this event, so anything read later sees the full
        // list.
        waitRows(surveys, 6);
        return surveys;
    }

    static void waitRows(Survey surveys, int count) {
        Wait.until(count + " survey rows", () -> {
            ListView list = surveys.findViewById(R.id.list);
            // Header views are included in the adapter's count, so they are subtracted before the
            // comparison.
            return list.getAdapter() != null && list.getAdapter().getCount() - list.getHeaderViewsCount() == count;
        });
    }

    /** Each row's title and its status (or "" when it opens). */
    static List<String> rows(Survey surveys) {
        ListView list = surveys.findViewById(R.id.list);
        List<String> rows = new ArrayList<>();
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount(); i++) {
            // Rows are rendered from the adapter, not read from laid-out children, so rows that
            // are off screen are included too.
            View row = list.getAdapter().getView(i, null, list);
            TextView status = row.findViewById(R.id.viewednext);
            rows.add(((TextView) row.findViewById(R.id.viewedname)).getText() + "|"
                    + (status.getVisibility() == View.VISIBLE ? status.getText() : ""));
        }
        return rows;
    }

    @Test
    public void conferenceAndSessionSurveysWithTheirStatus() {
        List<String> rows = rows(open());
        assertEquals("Event experience survey|", rows.get(0));
        assertEquals("Pre-event survey|Completed", rows.get(2));
        assertEquals("Opening Keynote: The Next Decade|", rows.get(3));
        assertEquals("Registration feedback|Closed", rows.get(4));
    }

    @Test
    public void moreSurveysComeAPageAtATimeAtTheEndOfTheList() throws Exception {
        // Twelve extra conference surveys with an open date range bring the total to 18, more than
        // the first load shows.
        for (int i = 1; i <= 12; i++) {
            com.alrira.testsupport.TestBackend.get().store.insert("Surveys", new org.json.JSONObject()
                    .put("SurveyId", 3200 + i).put("FKConferenceId", 5001).put("SurveyTitle", "Workshop survey " + i)
                    .put("Type", "Conference Survey").put("FromDate", "2020-01-01").put("ToDate", "2099-12-31"));
        }
        Survey surveys = EngageFlow.openMenu(EngageFlow.home(), 7, Survey.class);
        // The first load stops at 15 of the 18 rows.
        waitRows(surveys, 15);
        ListView list = surveys.findViewById(R.id.list);
        int total = list.getAdapter().getCount();
        // Calling onScroll directly with the last five items visible acts like reaching the end of
        // the list, which is expected to load the remaining 3.
        surveys.onScroll(list, total - 5, 5, total);
        waitRows(surveys, 18);
        // The last inserted survey ends the list at index 17.
        assertEquals("Workshop survey 12|", rows(surveys).get(17));
    }

    @Test
    public void theTypeFilterAndTheSearchNarrowTheList() {
        Survey surveys = open();
        surveys.findViewById(R.id.typeLayout).performClick();
        // Type choice 2 keeps only Session Surveys, which leaves 2 rows.
        EngageFlow.chooseType(2);
        waitRows(surveys, 2);
        assertEquals("Session Surveys", ((TextView) surveys.findViewById(R.id.ft_value)).getText().toString());

        // Search is a menu item that opens a dialog. "roundtable" finds "Digital Health
        // Roundtable" despite the case difference, and the result stays inside the session filter,
        // leaving one row.
        shadowOf(surveys).clickMenuItem(R.id.searchButton);
        Dialog search = ShadowDialog.getLatestDialog();
        ((EditText) search.findViewById(R.id.titleEdit)).setText("roundtable");
        search.findViewById(R.id.search).performClick();
        waitRows(surveys, 1);
        assertEquals("Digital Health Roundtable|Completed", rows(surveys).get(0));
    }
}
