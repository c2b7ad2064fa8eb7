package com.renveLia;

import android.content.Intent;

import com.alrira.model.SelectedEventModel;
import com.alrira.testsupport.AppFlow;
import com.alrira.testsupport.AppTest;
import com.alrira.testsupport.TestBackend;
import com.alrira.testsupport.Wait;
import com.renveLia.litedashboard.LiteDashboardActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import alrira.com.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The event list opens an event in the app of its type: the offline app's dashboard, the hybrid
 * event's splash (then its dashboard), the lite app's sign-in. Terms, once accepted, are not asked
 * again.
 */
@Config(qualifiers = OfflineFlow.TALL_SCREEN)
public class OfflineStartTest extends AppTest {

    @Test
    public void offlineEventOpensTheOfflineDashboard() {
        Intent next = OfflineFlow.open(OfflineFlow.OFFLINE_CODE);
        assertEquals(AlriRaDemoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Offline", SelectedEventModel.getAppType());
    }

    @Test
    public void hybridEventShowsItsSplashThenItsDashboard() {
        Intent next = OfflineFlow.open(OfflineFlow.HYBRID_CODE);
        assertEquals(SplashScreen.class.getName(), next.getComponent().getClassName());
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, next).setup().get();
        // The dashboard follows once the splash time has passed and the update check is done.
        Intent home = AppFlow.nextStarted(splash);
        assertEquals(AlriRaDemoActivity.class.getName(), home.getComponent().getClassName());
    }

    @Test
    public void liteEventOpensTheLiteSignIn() {
        Intent next = OfflineFlow.open(OfflineFlow.LITE_CODE);
        assertEquals(LiteDashboardActivity.class.getName(), next.getComponent().getClassName());
        LiteDashboardActivity lite = Robolectric.buildActivity(LiteDashboardActivity.class, next).setup().get();
        Wait.settle(300);
        OfflineFlow.waitText(lite, "Alrira Lite Meetup 2026");
    }

    @Test
    public void acceptedTermsAreNotAskedAgain() throws Exception {
        TestBackend.get().store.insert("ConferenceUrls", new JSONObject().put("FKConferenceId", 5002)
                .put("KeyName", "Terms and Conditions").put("Value", "<p>Use the event's contacts for the event only.</p>"));
        AlriRaDemoActivity home = OfflineFlow.dashboard();
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof com.alrira.dialog.TermsAndConditionsDialog));
        // The dashboard's refresh asks to refresh, not for the terms again.
        home.findViewById(R.id.refreshImageView).performClick();
        Wait.until("the refresh question", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.pos_btn) != null);
    }
}
