package com.renveLia;

import com.alrira.testsupport.AppTest;

import org.junit.Test;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/**
 * Content pages from the event's misc data: a menu with several entries lists them and opens one
 * as a web page; a menu with one HTML entry shows it at once.
 */
@Config(qualifiers = OfflineFlow.TALL_SCREEN)
public class FloorPlanListTest extends AppTest {

    @Test
    public void floorPlansAreListedAndOpened() {
        AlriRaDemoActivity home = OfflineFlow.dashboard();
        FloorPlanList plans = OfflineFlow.openMenu(home, "Floor Plan", FloorPlanList.class);
        OfflineFlow.waitText(plans, "Hall 1");
        OfflineFlow.tap(OfflineFlow.text(plans.getWindow().getDecorView(), "Hall 2"));
        OfflineFlow.next(plans, FloorPlan.class);
        assertEquals("https://venue.example/hall2.html", FloorPlan.pdf);
    }

    @Test
    public void htmlPageOpensAtOnce() {
        AlriRaDemoActivity home = OfflineFlow.dashboard();
        ProgrameHighlights page = OfflineFlow.openMenu(home, "Venue Info", ProgrameHighlights.class);
        assertEquals("Venue Info", ProgrameHighlights.values.getKey());
        assertEquals("Venue Info", page.getPageTitle());
    }
}
