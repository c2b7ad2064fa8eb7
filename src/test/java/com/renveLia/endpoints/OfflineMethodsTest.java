/*
 * Calls the offline download steps directly from the home screen and checks their effects. It
 * covers a rejected token answered by a fresh sign-in and a repeated call, a refused service
 * password, a blank setting that falls back to a default, and the update check's flags in the
 * local database. Each test changes a backend row or a header value first, then waits on a
 * completion flag or a toast.
 */
package com.renveLia.endpoints;

import com.alrira.model.HeaderValuesModel;
import com.alrira.model.SelectedEventModel;
import com.alrira.Room.Repository.JRepository;
import com.alrira.Room.RoomConstants.RoomQueryConstan;
import com.alrira.testsupport.AppTest;
import com.alrira.testsupport.Wait;
import com.alrira.utils.ConfPrefData;
import com.renveLia.AlriRaDemoActivity;
import com.renveLia.OfflineFlow;
import com.renveLia.db.DatabaseHandler;

import androidx.sqlite.db.SimpleSQLiteQuery;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * The rules the offline download rests on: a stale token makes the app sign in again and repeat
 * the call; the service account's wrong password is refused; the update check marks only the
 * tables the server changed.
 */
@Config(qualifiers = OfflineFlow.TALL_SCREEN)
public class OfflineMethodsTest extends AppTest {

    @Test
    public void staleTokenSignsInAgainAndRepeatsTheCall() {
        AlriRaDemoActivity home = OfflineFlow.dashboard();
        // A token the server does not accept makes the FAQ call fail first, so reaching the
        // callback shows that the app signed in again and repeated it.
        HeaderValuesModel.getInstance().AUTH_TOKEN = "stale";
        // A one-element array lets the lambda set the flag, because a lambda can only capture
        // effectively final locals.
        boolean[] done = new boolean[1];
        OfflineMethods.callGetFAQ(home, () -> done[0] = true);
        Wait.until("the FAQs after signing in again", () -> done[0]);
        assertNotEquals("stale", HeaderValuesModel.getInstance().AUTH_TOKEN);
        // Three FAQ rows in the local Room table show that the repeated call's answer was stored,
        // not just received.
        assertEquals(3, JRepository.getInstance().getFaqDao().getAllFaqs(new SimpleSQLiteQuery(RoomQueryConstan.getallfaqs())).size());
    }

    @Test
    public void wrongServicePasswordIsRefused() throws Exception {
        AlriRaDemoActivity home = OfflineFlow.dashboard();
        // Changing the first account row's password makes the app's service sign-in no longer
        // match the server.
        OfflineFlow.rows("OfflineAccounts", r -> true).get(0).put("password", "changed");
        boolean[] done = new boolean[1];
        OfflineMethods.callAuthenticateUser(home, () -> done[0] = true);
        Wait.until("the refusal", () -> "Invalid user name or password.".equals(ShadowToast.getTextOfLatestToast()));
        // On refusal the callback must never run, so the flag stays false after the toast appears.
        assertFalse(done[0]);
    }

    @Test
    public void anEmptySplashTimeFallsBackAndTheSettingsStillFinish() throws Exception {
        AlriRaDemoActivity home = OfflineFlow.dashboard();
        // Blanks setting 108 of event 5002; the assertion below expects the app to fall back to a
        // 5000 ms splash time instead of failing to parse it.
        OfflineFlow.rows("OfflineSettings", r -> r.optString("ConferenceId").equals("5002") && r.optInt("SettingId") == 108)
                .get(0).put("Value", "");
        boolean[] done = new boolean[1];
        OfflineMethods.callAppSettings(home, () -> done[0] = true, null);
        Wait.until("the settings", () -> done[0]);
        assertEquals(5000, ConfPrefData.getSplashTimeInMillies(home));
    }

    @Test
    public void updateCheckMarksOnlyTheChangedTables() throws Exception {
        AlriRaDemoActivity home = OfflineFlow.dashboard();
        // Only the FAQS row's update time is changed before the check runs for FAQS.
        OfflineFlow.rows("OfflineDataUpdates", r -> r.optString("ConferenceId").equals("5002") && r.optString("TableName").equals("FAQS"))
                .get(0).put("LastUpdatedMilliSec", "1770000000000");
        boolean[] done = new boolean[1];
        OfflineMethods.callCheckDataUpdates(home, "FAQS", () -> done[0] = true);
        Wait.until("the update check", () -> done[0]);
        DatabaseHandler db = new DatabaseHandler(home, null);
        // After the check, FAQS is not flagged as updated in the local database, while Agenda
        // still is.
        assertFalse(db.isDataUpdatedByTabName("FAQS"));
        assertTrue(db.isDataUpdatedByTabName("Agenda"));
        assertEquals("5002", SelectedEventModel.getConfId());
    }
}
