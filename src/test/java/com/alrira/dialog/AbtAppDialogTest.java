/*
 * Walks from the dashboard to My account, opens About the App and checks the dialog's version and
 * device lines before sending diagnostics. The expected version is read from the package manager
 * at test time, so the test follows whatever versionName the build has. After the send it waits
 * for an AppDiagnostics row in the backend store and for the thank-you toast.
 */
package com.alrira.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.alrira.EngageFlow;
import com.alrira.testsupport.AppTest;
import com.alrira.testsupport.Wait;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import alrira.com.R;

/** About the app (from My account): version and device details, sent to support as diagnostics. */
public class AbtAppDialogTest extends AppTest {

    @Test
    public void theDetailsAreShownAndSentAsDiagnostics() {
        com.alrira.dashboard.DashboardActivity home = EngageFlow.home();
        // Menu 30 is My Account; the click starts it and EngageFlow.next returns the started
        // screen.
        com.alrira.utils.Utils.menuItemsClick(home, 30, "My Account", false, false);
        com.alrira.MyAccount account = EngageFlow.next(home, com.alrira.MyAccount.class);
        android.widget.ListView items = account.findViewById(R.id.list);
        // Finds the item by its text in the ArrayAdapter, so the test does not depend on its
        // position in the list.
        @SuppressWarnings("unchecked") int about = ((android.widget.ArrayAdapter<String>) items.getAdapter()).getPosition("About the App");
        items.performItemClick(items.getAdapter().getView(about, null, items), about, about);
        // The item click shows the dialog, and the latest shown dialog is cast to AbtAppDialog.
        AbtAppDialog dialog = (AbtAppDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        String version;
        try {
            version = home.getPackageManager().getPackageInfo(home.getPackageName(), 0).versionName;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            // The app's own package is installed under test, so this branch only turns the checked
            // exception into a failure.
            throw new AssertionError(e);
        }
        assertEquals("App Version: " + version, ((TextView) dialog.findViewById(R.id.app_ver_txt)).getText().toString());
        assertEquals("Device Type: Android", ((TextView) dialog.findViewById(R.id.dev_type_txt)).getText().toString());
        dialog.findViewById(R.id.diagnize_btn).performClick();
        Wait.until("the diagnostics sent", () -> !EngageFlow.rows("AppDiagnostics", r -> true).isEmpty());
        JSONObject sent = EngageFlow.rows("AppDiagnostics", r -> true).get(0);
        // The diagnostics row carries the logged-in person, 7001, and the same version the dialog
        // showed.
        assertEquals("7001", sent.optString("personId"));
        assertEquals(version, sent.optString("appVersion"));
        Wait.until("the confirmation", () -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Thank you."));
    }
}
