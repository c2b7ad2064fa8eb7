/*
 * Drives the Technologies screen through its menu and checks what its RecyclerView shows. titles
 * reads the name text of each laid-out row, and waitForTitles polls it through Wait.until until it
 * equals the expected titles in order, so every test asserts on rendered rows rather than on the
 * data behind them. The first test narrows the list with a keyword and opens the one match's
 * details. The second edits the backend's stored row after a first load, to tell a cached list
 * from a fresh server answer.
 */
package com.alrira;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrira.testsupport.AppTest;
import com.alrira.testsupport.TestBackend;
import com.alrira.testsupport.Wait;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import alrira.com.R;

/** Technologies (menu 29): the licensing list, its search, its cache and a technology's details. */
public class TechnologiesActivityTest extends AppTest {

    /**
     * Reads only the rows the RecyclerView currently has as children, not the adapter's data, so
     * the result is what is laid out, in screen order.
     */
    static List<String> titles(TechnologiesActivity screen) {
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.viewedname)).getText().toString());
        }
        return titles;
    }

    /**
     * The check is an exact, ordered list equality: an extra row, a missing row or a different
     * order keeps the wait going. The expected titles also become part of the wait's description.
     */
    static void waitForTitles(TechnologiesActivity screen, String... expected) {
        Wait.until("technologies " + java.util.Arrays.toString(expected), () -> titles(screen).equals(java.util.Arrays.asList(expected)));
    }

    @Test
    public void theMenuListsTechnologiesAndAKeywordOpensOnesDetails() {
        // Menu 29 opens this screen; the three titles come from the test backend's seeded
        // technologies, in the order the screen lists them.
        TechnologiesActivity screen = CompanyFlow.openMenu(CompanyFlow.home(), 29, TechnologiesActivity.class);
        waitForTitles(screen, "Aisle mapping with low-cost lidar", "Battery swap station", "Room-temperature enzyme storage");

        EditText search = screen.findViewById(R.id.searchkeyword);
        search.setText("enzyme");
        // The IME search action, as the keyboard's search key would send it, submits the keyword;
        // only one seeded title contains "enzyme".
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForTitles(screen, "Room-temperature enzyme storage");

        ((RecyclerView) screen.findViewById(R.id.recycler_view)).getChildAt(0).findViewById(R.id.listrow).performClick();
        // The row click starts TechnologyDetails, and CompanyFlow.next returns that started screen
        // so its fields can be read.
        TechnologyDetails details = CompanyFlow.next(screen, TechnologyDetails.class);
        assertEquals("Room-temperature enzyme storage", ((TextView) details.findViewById(R.id.techTitle)).getText().toString());
        assertEquals("Atlas Biotech", ((TextView) details.findViewById(R.id.comanyName)).getText().toString());
        assertEquals("licensing@atlasbio.example", ((TextView) details.findViewById(R.id.licensingContactValue)).getText().toString());
        assertEquals("Mar 22, 2027", ((TextView) details.findViewById(R.id.postedOnValue)).getText().toString());
        // No geography focus: that line is left out.
        assertEquals(View.GONE, details.findViewById(R.id.gtpLinkValue).getVisibility());
    }

    @Test
    public void theListIsServedFromTheCacheUntilItsRefreshTimeAndSearchesAlwaysAskTheServer() throws Exception {
        TechnologiesActivity first = CompanyFlow.openMenu(CompanyFlow.home(), 29, TechnologiesActivity.class);
        waitForTitles(first, "Aisle mapping with low-cost lidar", "Battery swap station", "Room-temperature enzyme storage");
        // Changes the server's copy of technology 1203 after the first list was loaded. The
        // reopened screen still showing the old title proves the list came from the cache, while
        // the search below returning v2 proves searches go to the server.
        TestBackend.get().store.find("Technologies", "PKLicensingId", 1203).put("Title", "Battery swap station v2");

        // Opened again soon after: the stored list, not the server's new title.
        TechnologiesActivity again = Robolectric.buildActivity(TechnologiesActivity.class).setup().get();
        waitForTitles(again, "Aisle mapping with low-cost lidar", "Battery swap station", "Room-temperature enzyme storage");

        EditText search = again.findViewById(R.id.searchkeyword);
        search.setText("battery");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The search answer carries the edited title, although the plain list just above still
        // showed the old one.
        waitForTitles(again, "Battery swap station v2");
    }
}
