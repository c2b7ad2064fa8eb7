/*
 * Opens the Sponsors menu of the offline app and waits for the Silver level. Tapping a sponsor
 * with a description opens SponcerDesDialog with that text. Tapping one without opens FloorPlan
 * with the sponsor's website.
 */
package com.renveLia.sponsers;

import com.alrira.testsupport.AppTest;
import com.renveLia.AlriRaDemoActivity;
import com.renveLia.FloorPlan;
import com.renveLia.OfflineFlow;
import com.renveLia.SponcerDesDialog;

import org.junit.Test;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/**
 * Sponsors of the offline app by level; a sponsor with a description opens its details, one
 * without opens its website.
 */
@Config(qualifiers = OfflineFlow.TALL_SCREEN)
public class SponsorsOfflineActivityTest extends AppTest {

    @Test
    public void sponsorOpensItsDetailsOrItsWebsite() {
        AlriRaDemoActivity home = OfflineFlow.dashboard();
        SponsorsOfflineActivity sponsors = OfflineFlow.openMenu(home, "Sponsors", SponsorsOfflineActivity.class);
        OfflineFlow.waitText(sponsors, "Silver");
        OfflineFlow.tap(OfflineFlow.text(sponsors.getWindow().getDecorView(), "Northwind Labs"));
        SponcerDesDialog details = OfflineFlow.next(sponsors, SponcerDesDialog.class);
        OfflineFlow.waitText(details, "Northwind Labs builds developer platforms.");

        // The dialog is a separate activity, so the sponsors window still holds the list to tap.
        OfflineFlow.tap(OfflineFlow.text(sponsors.getWindow().getDecorView(), "Harbor Systems"));
        OfflineFlow.next(sponsors, FloorPlan.class);
        // FloorPlan keeps the address it opens in a static field, read directly here.
        assertEquals("http://www.harbor.example", FloorPlan.pdf);
    }
}
