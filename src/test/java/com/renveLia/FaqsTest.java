/*
 * Opens the FAQ screen through the dashboard's FAQ's menu, which shows a splash first, then checks
 * the list, the keyword search and the refresh. The refresh test adds a question on the server and
 * also moves the FAQS row of OfflineDataUpdates to a later LastUpdatedMilliSec, so the update
 * check sees the table as changed. The failure test swaps the CheckDataUpdates route for one that
 * drops the network and throws, then registers the default routes again in finally.
 */
package com.renveLia;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.EditText;

import com.alrira.testsupport.AppTest;
import com.alrira.testsupport.TestBackend;
import com.alrira.testsupport.Wait;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.routes.OfflineRoutes;

import alrira.com.R;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * FAQs: the downloaded questions, the search over them, and the refresh that brings what the
 * server changed since the last download.
 */
@Config(qualifiers = OfflineFlow.TALL_SCREEN)
public class FaqsTest extends AppTest {

    private static Faqs open() {
        AlriRaDemoActivity home = OfflineFlow.dashboard();
        MenuSplashOfflineActivity splash = OfflineFlow.openMenu(home, "FAQ's", MenuSplashOfflineActivity.class);
        // The splash opens Faqs by itself once its display time ends, and next waits for that
        // screen.
        return OfflineFlow.next(splash, Faqs.class);
    }

    @Test
    public void listsTheQuestionsAndSearchesThem() {
        Faqs faqs = open();
        OfflineFlow.waitText(faqs, "Where is the registration desk?");
        ((EditText) faqs.findViewById(R.id.searchkeyword)).setText("wi-fi");
        // The pause lets the search filter the list before the checks run.
        Wait.settle(200);
        assertNotNull(OfflineFlow.text(faqs.getWindow().getDecorView(), "Is there Wi-Fi?"));
        // A question that does not contain the keyword drops out of the list.
        assertNull(OfflineFlow.text(faqs.getWindow().getDecorView(), "Where is the registration desk?"));
    }

    @Test
    public void refreshBringsTheServersChanges() throws Exception {
        Faqs faqs = open();
        OfflineFlow.waitText(faqs, "Where is the registration desk?");
        // Question Id 4 for conference 5002 is added only on the server, so it can reach the
        // screen only through the refresh.
        TestBackend.get().store.insert("OfflineFAQ", new JSONObject().put("ConferenceId", "5002").put("Id", "4")
                .put("Question", "Is there a cloakroom?").put("Answer", "Yes, next to the entrance."));
        // The FAQS update row gets a new millisecond timestamp, which is what marks the table as
        // changed for the next update check.
        OfflineFlow.rows("OfflineDataUpdates", r -> r.optString("ConferenceId").equals("5002") && r.optString("TableName").equals("FAQS"))
                .get(0).put("LastUpdatedMilliSec", "1770000000000");

        org.robolectric.Shadows.shadowOf(faqs).clickMenuItem(R.id.refreshButton);
        Wait.until("the refresh question", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.pos_btn).performClick();
        OfflineFlow.waitText(faqs, "Is there a cloakroom?");
    }

    @Test
    public void refreshThatFailsAsTheNetworkDropsTakesTheLoaderDown() {
        Faqs faqs = open();
        OfflineFlow.waitText(faqs, "Where is the registration desk?");
        // The connectivity shadow is taken before the route is replaced, so the handler can clear
        // the active network during the check.
        ShadowConnectivityManager network = shadowOf((ConnectivityManager) faqs.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE));
        // The device loses its network while the refresh check is under way, and the check fails.
        TestBackend.get().route("OfflineApp/CheckDataUpdates", r -> {
            network.setActiveNetworkInfo(null);
            throw new IllegalStateException("down");
        });
        try {
            shadowOf(faqs).clickMenuItem(R.id.refreshButton);
            Wait.until("the refresh question", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            ShadowDialog.getLatestDialog().findViewById(R.id.pos_btn).performClick();
            // The test waits for the loader to go, not for a dialog, because the failed refresh
            // must leave the screen usable.
            Wait.until("the loader gone", () -> !OfflineFlow.covered(faqs));
            // The questions downloaded earlier still show after the refresh fails.
            assertNotNull(OfflineFlow.text(faqs.getWindow().getDecorView(), "Where is the registration desk?"));
        } finally {
            // Registers the default offline routes again, so later tests get a working update
            // check.
            OfflineRoutes.register(TestBackend.get());
        }
    }
}
