/*
 * Drives the offline dashboard activity end to end through the OfflineFlow and AppFlow helpers,
 * against TestBackend, whose store rows and routes each test can change. Most tests begin with
 * OfflineFlow.dashboard or hybridDashboard, which open the activity for an event and wait for its
 * download. They then check either the Room tables through JRepository or the views on screen. A
 * test that replaces a backend route registers the default offline routes again in a finally
 * block, so the failing route does not stay in place for the tests that follow.
 */
package com.renveLia;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alrira.Room.Repository.JRepository;
import com.alrira.Room.Tables.MenuTableRT;
import com.alrira.login.LoginActivity;
import com.alrira.mynotes.MYNotesNewActivity;
import com.alrira.testsupport.AppFlow;
import com.alrira.testsupport.AppTest;
import com.alrira.testsupport.TestBackend;
import com.alrira.testsupport.Wait;
import com.renveLia.agenda.AgendaOfflineActivity;
import com.renveLia.announcemnet.AnnouncementsActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubs.backend.routes.OfflineRoutes;

import alrira.com.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The offline dashboard: the first download into the offline database, its menu, the side menu
 * and footer of the screens it opens, the refresh that downloads the event again, and a hybrid
 * event's menu that only the online app has.
 */
@Config(qualifiers = OfflineFlow.TALL_SCREEN)
public class AlriRaDemoActivityTest extends AppTest {

    @Test
    public void firstOpenDownloadsTheEventAndListsItsMenu() {
        AlriRaDemoActivity home = OfflineFlow.dashboard();
        // Counts are read for conference "5002", the event the offline flow downloads: 4 agenda
        // items, 3 speakers and 3 sponsors.
        assertEquals(4, JRepository.getInstance().getAgendaDao().getAgendaSize("5002"));
        assertEquals(3, JRepository.getInstance().getSpeakersDao().getSpeakersSize("5002"));
        assertEquals(3, JRepository.getInstance().getSponcersDao().getSponcersSize("5002"));
        ListView menu = home.findViewById(R.id.menuListView);
        List<String> titles = new java.util.ArrayList<>();
        // Each adapter item is a MenuTableRT row, and the dashboard list is read through its
        // KEY_M_DP_TITLE field, while the side menu below is read through KEY_M_TITLE.
        for (int i = 0; i < menu.getAdapter().getCount(); i++) titles.add(((MenuTableRT) menu.getAdapter().getItem(i)).KEY_M_DP_TITLE);
        assertEquals("Agenda", titles.get(0));
        assertTrue(titles.toString(), titles.contains("Announcements") && titles.contains("Venue Info"));
        // The dashboard's own list leaves out the Home and Back to Events rows the side menu has.
        assertFalse(titles.contains("Home") || titles.contains("Back to Events"));
        // Besides the adapter data, the rendered rows themselves must show the title, so this
        // checks the texts AppFlow finds in the list's views.
        assertTrue(AppFlow.texts(menu).contains("Agenda"));
    }

    @Test
    public void screensHaveTheSideMenuAndTheFooterTabs() {
        AlriRaDemoActivity home = OfflineFlow.dashboard();
        // The menu row titled "Alerts" opens AnnouncementsActivity, so a menu title and its
        // screen's name need not match.
        AnnouncementsActivity alerts = OfflineFlow.openMenu(home, "Alerts", AnnouncementsActivity.class);
        View footer = alerts.findViewById(R.id.footer_tabs);
        List<String> tabs = AppFlow.texts(footer);
        assertTrue(tabs.toString(), tabs.containsAll(java.util.Arrays.asList("Agenda", "Speakers", "Attendees", "Exhibitors")));
        // The side menu starts with Home and ends with Back to Events.
        ListView side = alerts.findViewById(R.id.menuListView);
        // A ListView adapter counts header views first, so the first real menu row sits at index
        // getHeaderViewsCount(), and index 0 would give the header.
        MenuTableRT first = (MenuTableRT) side.getAdapter().getItem(side.getHeaderViewsCount());
        assertEquals("Home", first.KEY_M_TITLE);
        // A footer tab opens its screen.
        OfflineFlow.tap(OfflineFlow.text(footer, "Agenda"));
        // Tapping the footer's Agenda tab must start AgendaOfflineActivity from the alerts screen.
        OfflineFlow.next(alerts, AgendaOfflineActivity.class);
    }

    @Test
    public void refreshDownloadsWhatTheServerChanged() throws Exception {
        AlriRaDemoActivity home = OfflineFlow.dashboard();
        // Speaker 7103 is copied through a JSON string round trip, so the new row shares no object
        // with the stored one. Changing its id and names then gives the event a fourth speaker.
        JSONObject speaker = new JSONObject(OfflineFlow.rows("OfflineSpeakers", r -> r.optString("PKPersonId").equals("7103")).get(0).toString());
        speaker.put("PKPersonId", "7104").put("PersonName", "Gil Rocha").put("FirstName", "Gil").put("LastName", "Rocha");
        // Only the server store changes here; the device keeps 3 speakers until the refresh runs.
        TestBackend.get().store.insert("OfflineSpeakers", speaker);

        home.findViewById(R.id.refreshImageView).performClick();
        // The refresh first asks for confirmation in a dialog, and pos_btn is the button that
        // confirms it.
        Wait.until("the refresh question", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.pos_btn).performClick();
        // The download finishes after the click returns, so the test polls until the device count
        // for 5002 goes from 3 to 4.
        Wait.until("the new speaker on the device",
                () -> JRepository.getInstance().getSpeakersDao().getSpeakersSize("5002") == 4);
    }

    @Test
    public void hybridMenuOutsideTheOfflineAppOpensAfterTheOnlineLogin() {
        AlriRaDemoActivity home = OfflineFlow.hybridDashboard();
        // In a hybrid event the My Notes menu is not served by the offline app. Tapping it starts
        // LoginActivity, which carries the menu title in FROM_MENU_TITLE.
        OfflineFlow.tapMenu(home, "My Notes");
        Intent login = AppFlow.nextStarted(home);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("My Notes", login.getStringExtra("FROM_MENU_TITLE"));
        LoginActivity screen = AppFlow.start(LoginActivity.class, login);
        // The event has no texts of its own: the app's own texts name the language row.
        assertEquals("Language:", ((TextView) screen.findViewById(R.id.language_label)).getText().toString());
        // After the hybrid user's credentials are submitted, the login continues straight to the
        // notes screen named by that extra.
        AppFlow.submitLogin(screen, "rui@alrira.example", "hybrid-rui");
        OfflineFlow.next(screen, MYNotesNewActivity.class);
    }

    @Test
    public void networkDroppingDuringTheFirstUpdateCheckTakesTheLoaderDown() {
        Intent intent = OfflineFlow.open(OfflineFlow.OFFLINE_CODE);
        // The connectivity shadow lets the route handler below switch the device off the network
        // from inside the request.
        ShadowConnectivityManager network = shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE));
        // The device loses its network while the update check is under way, and the check fails.
        TestBackend.get().route("OfflineApp/CheckDataUpdates", r -> {
            network.setActiveNetworkInfo(null);
            throw new IllegalStateException("down");
        });
        try {
            // setup runs the activity through create, start and resume, which starts the first
            // update check against the failing route.
            AlriRaDemoActivity home = Robolectric.buildActivity(AlriRaDemoActivity.class, intent).setup().get();
            Wait.until("the no-network dialog", () -> AppFlow.latestDialogTexts().contains(home.getString(R.string.no_internet)));
            // The failure must take down the loading overlay as well as show the no-internet
            // dialog; covered reports whether a loader still sits over the dashboard.
            assertFalse("a loader covers the dashboard", OfflineFlow.covered(home));
        } finally {
            // Registers the default offline routes again, so CheckDataUpdates answers normally for
            // later tests.
            OfflineRoutes.register(TestBackend.get());
        }
    }
}
