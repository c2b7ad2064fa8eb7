/*
 * Opens Exhibitors from the offline dashboard, waits for the list, taps one exhibitor and checks
 * its profile dialog. The dialog must show the contact email, the classification heading, an
 * industry line and a listed contact person. The industry values are joined by a comma with no
 * space.
 */
package com.renveLia.Exhibitors;

import com.alrira.testsupport.AppTest;
import com.renveLia.AlriRaDemoActivity;
import com.renveLia.CompnayProfileDialog;
import com.renveLia.OfflineFlow;

import org.junit.Test;
import org.robolectric.annotation.Config;

/**
 * Exhibitors of the offline app and an exhibitor's profile.
 */
@Config(qualifiers = OfflineFlow.TALL_SCREEN)
public class ExhibitorsOfflineActivityTest extends AppTest {

    @Test
    public void exhibitorOpensItsProfile() {
        AlriRaDemoActivity home = OfflineFlow.dashboard();
        ExhibitorsOfflineActivity exhibitors = OfflineFlow.openMenu(home, "Exhibitors", ExhibitorsOfflineActivity.class);
        OfflineFlow.waitText(exhibitors, "Harbor Systems");
        // The tapped row is found by its visible text anywhere in the window, not just inside the
        // list view.
        OfflineFlow.tap(OfflineFlow.text(exhibitors.getWindow().getDecorView(), "Northwind Labs"));
        CompnayProfileDialog profile = OfflineFlow.next(exhibitors, CompnayProfileDialog.class);
        OfflineFlow.waitText(profile, "hello@northwind.example");
        OfflineFlow.waitText(profile, "Classifications: ");
        OfflineFlow.waitText(profile, "Industry: Software,Developer tools");
        OfflineFlow.waitText(profile, "Diogo Alves");
    }
}
