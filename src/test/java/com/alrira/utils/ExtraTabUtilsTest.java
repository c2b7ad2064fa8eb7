package com.alrira.utils;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.alrira.AboutThisApp;
import com.alrira.ConfUrlsActivity;
import com.alrira.DocumentViewerActivity;
import com.alrira.FloorPlan;
import com.alrira.ReadDocumentFragment;
import com.alrira.bo.Socialmedia_BO;
import com.alrira.dashboard.DashboardActivity;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.testsupport.AppFlow;
import com.alrira.testsupport.AppTest;
import com.alrira.testsupport.TestBackend;
import com.alrira.testsupport.Wait;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import alrira.com.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Menus that no screen of the app owns: the event's CMS pages (MobileConferenceUrl). */
public class ExtraTabUtilsTest extends AppTest {

    /**
     * The dashboard is built from the login intent, then 200 ms of looper steps let the login's
     * replies arrive before any menu is tapped.
     */
    private static DashboardActivity home() {
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, AppFlow.loginAs()).setup().get();
        Wait.settle(200);
        return dashboard;
    }

    private static Intent tap(DashboardActivity dashboard, int menuId) {
        Utils.menuItemsClick(dashboard, UservaluesModel.getMenuByID(menuId));
        return AppFlow.nextStarted(dashboard);
    }

    private static void addTab(int menuId, String title, String type, String value) throws Exception {
        // FKConferenceId 5001 is the event whose menus these tests load; DisplayOrder is 90 plus
        // the id's last digit, e.g. menu 229 gives 99 and 211 gives 91.
        TestBackend.get().store.insert("MenuTabs", new JSONObject().put("FKConferenceId", 5001).put("MenuId", menuId)
                .put("Title", title).put("DisplayTitle", title).put("DisplayOrder", 90 + menuId % 10).put("IconURL", "")
                .put("GroupIds", "").put("GroupIdType", "").put("IsSplashAvailable", 0));
        // A null value adds the tab with no ConferenceUrls entry, the case menu 212 uses;
        // otherwise the entry's KeyName is the tab title and Orientation holds its kind.
        if (value != null) {
            TestBackend.get().store.insert("ConferenceUrls", new JSONObject().put("FKConferenceId", 5001).put("KeyName", title)
                    .put("Orientation", type).put("Value", value).put("DisplayTitle", title).put("Title", ""));
        }
    }

    private static List<String> titles(List<Socialmedia_BO> entries) {
        List<String> out = new ArrayList<>();
        for (Socialmedia_BO bo : entries) out.add(bo.getDisplayTitle());
        return out;
    }

    @Test
    public void aTabWithSeveralEntriesOpensTheirList() {
        // Seed menu 202 has three entries, so the list screen opens with them in the order
        // asserted below.
        Intent list = tap(home(), 202);
        assertEquals(ConfUrlsActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("Venue Info", ConfUrlsActivity.headerTitle);
        assertEquals(Arrays.asList("Getting there", "Wi-Fi", "Venue map"), titles(ConfUrlsActivity.socialmedia_BOs));
    }

    @Test
    public void aSingleEntryOpensAsItsKindSays() throws Exception {
        addTab(211, "Delegate guide", "url", "https://media.example/delegate-guide.docx");
        addTab(229, "Expo passport", "url", "https://portal.example/passport");
        addTab(212, "Coming soon", "html", null);
        DashboardActivity dashboard = home();

        // Seed menu 135 holds a single html entry, so AboutThisApp opens in HTML mode with the
        // Volunteer extra set.
        Intent page = tap(dashboard, 135);
        assertEquals(AboutThisApp.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getBooleanExtra("Volunteer", false));
        assertTrue(AboutThisApp.isHTML);
        assertTrue(AboutThisApp.highlightString.startsWith("<h3>Volunteer at the summit</h3>"));

        // A .docx url with one entry opens the document viewer, which reads its url from
        // ReadDocumentFragment.pdf.
        assertEquals(DocumentViewerActivity.class.getName(), tap(dashboard, 211).getComponent().getClassName());
        assertEquals("https://media.example/delegate-guide.docx", ReadDocumentFragment.pdf);

        // Menu 229's page is opened for the user: it carries the login e-mail.
        assertEquals(FloorPlan.class.getName(), tap(dashboard, 229).getComponent().getClassName());
        assertEquals("https://portal.example/passport?email=ana@alrira.example", FloorPlan.pdf);
        assertEquals("Expo passport", FloorPlan.headerString);

        // Menu 212 has no entry at all, so AboutThisApp opens with no text.
        Intent empty = tap(dashboard, 212);
        assertEquals(AboutThisApp.class.getName(), empty.getComponent().getClassName());
        assertNull(AboutThisApp.highlightString);
    }

    @Test
    public void aTabIsKeptForOfflineUseUntilItsRefreshTime() throws Exception {
        DashboardActivity dashboard = home();
        tap(dashboard, 202);
        // Within the refresh time the kept copy opens, not the server's changes.
        TestBackend.get().store.delete("ConferenceUrls", "DisplayTitle", "Wi-Fi");
        tap(dashboard, 202);
        assertEquals(3, ConfUrlsActivity.socialmedia_BOs.size());

        // With no active network and the list field cleared, the three entries of this tap can
        // only come from the kept copy.
        shadowOf((ConnectivityManager) dashboard.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ConfUrlsActivity.socialmedia_BOs = null;
        tap(dashboard, 202);
        assertEquals(3, ConfUrlsActivity.socialmedia_BOs.size());

        // A tab never opened before needs the network.
        Utils.menuItemsClick(dashboard, UservaluesModel.getMenuByID(201));
        // No screen starts for menu 201; only the alert carrying the network message appears.
        Wait.until("the offline alert", () -> AppFlow.latestDialogTexts().contains(networkMessage(dashboard)));
        assertNull(AppFlow.nextScreen(dashboard));
    }

    /**
     * Prefers the event's own network_alert_message text and falls back to the app's string
     * resource when it is null or empty.
     */
    static String networkMessage(Context context) {
        String message = StringsModel.getValue(StringsModel.network_alert_message);
        return message == null || message.isEmpty() ? context.getString(R.string.networkmessage) : message;
    }
}
