/*
 * Opens the Alerts menu from the offline home screen, waits for both seeded announcements, then
 * adds a third to the test backend and refreshes until its title shows.
 */
package com.renveLia.announcemnet;

import com.alrira.testsupport.AppTest;
import com.alrira.testsupport.TestBackend;
import com.alrira.testsupport.Wait;
import com.renveLia.AlriRaDemoActivity;
import com.renveLia.OfflineFlow;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

/**
 * Announcements: the server's list, and a new one after a refresh.
 */
@Config(qualifiers = OfflineFlow.TALL_SCREEN)
public class AnnouncementsActivityTest extends AppTest {

    @Test
    public void listsTheAnnouncementsAndRefreshes() throws Exception {
        AlriRaDemoActivity home = OfflineFlow.dashboard();
        AnnouncementsActivity alerts = OfflineFlow.openMenu(home, "Alerts", AnnouncementsActivity.class);
        OfflineFlow.waitText(alerts, "Doors open at 8 AM");
        OfflineFlow.waitText(alerts, "Lunch is served in Hall 2 today.");

        // Store.insert only appends to the in-memory table, so the screen shows nothing new until
        // the refresh asks the server again.
        TestBackend.get().store.insert("OfflineAnnouncements", new JSONObject().put("ConferenceId", "5002").put("Id", "503")
                .put("Title", "Keynote starts late").put("Description", "The keynote starts at 9:15.").put("DisplayMomentNew", "Oct 05, 2026 08:45 AM"));
        shadowOf(alerts).clickMenuItem(alrira.com.R.id.refreshButton);
        // Lets the refresh's request run before polling for the new title.
        Wait.settle(200);
        OfflineFlow.waitText(alerts, "Keynote starts late");
    }
}
