/*
 * Opens the floor plans menu from the home dashboard and follows two rows of the plan list. The
 * first row opens a plan screen whose web view loads the plan image and whose title shows the plan
 * name. The third row opens a search screen that finds exhibitors by booth. The open helper waits
 * for the list adapter, so each test starts with rows present.
 */
package com.alrira;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alrira.testsupport.AppTest;
import com.alrira.testsupport.Wait;

import org.junit.Test;

import alrira.com.R;

/** Floor plans (menu 8): the list, a plan in the web page screen, the booth / exhibitor search. */
public class FloorPlanListTest extends AppTest {

    private static FloorPlanList open() {
        FloorPlanList plans = EngageFlow.openMenu(EngageFlow.home(), 8, FloorPlanList.class);
        Wait.until("the plans", () -> ((ListView) plans.findViewById(R.id.list)).getAdapter() != null);
        return plans;
    }

    @Test
    public void aPlanOpensInTheWebPageScreen() {
        FloorPlanList plans = open();
        ListView list = plans.findViewById(R.id.list);
        assertEquals(3, list.getAdapter().getCount());
        // The row view built by getView is clicked directly, so the row's own click listener, not
        // the list's item listener, starts the next screen.
        list.getAdapter().getView(0, null, list).performClick();
        FloorPlan plan = EngageFlow.next(plans, FloorPlan.class);
        WebView page = plan.findViewById(R.id.webview);
        Wait.until("the plan", () -> shadowOf(page).getLastLoadedUrl() != null);
        assertEquals("https://summit.example/floorplans/main-hall.png", shadowOf(page).getLastLoadedUrl());
        assertEquals("Main hall", ((TextView) plan.findViewById(R.id.jujamatitle)).getText().toString());
    }

    @Test
    public void theSearchFindsExhibitorsByBooth() {
        FloorPlanList plans = open();
        ListView list = plans.findViewById(R.id.list);
        list.getAdapter().getView(2, null, list).performClick();
        FloorPlanSearch search = EngageFlow.next(plans, FloorPlanSearch.class);
        ((EditText) search.findViewById(R.id.boothedit)).setText("b12");
        // The booth is typed in lower case and the search is started with the button, and one
        // exhibitor matches.
        search.findViewById(R.id.searchbtn).performClick();
        ListView found = search.findViewById(R.id.list);
        Wait.until("the exhibitors", () -> found.getAdapter() != null);
        assertEquals(1, found.getAdapter().getCount());
        assertEquals("Northwind Robotics", ((TextView) found.getAdapter().getView(0, null, found)
                .findViewById(R.id.viewedname)).getText().toString());
        // The search keeps the typed booth, unchanged, in the static boothSearch field.
        assertEquals("b12", FloorPlanSearch.boothSearch);
    }
}
