/*
 * Covers the offline scanner screen opened from the dashboard. The scan helper sets the text that
 * BarcodeCaptureActivity returns, taps the scan button, builds the capture activity from the
 * recorded intent and feeds its result back, as the camera round trip would. The tests then read
 * the QR code table through JRepository for the current event, and the PersonQRCodes rows of
 * TestBackend's store. In a hybrid event a lead reaches the server only after a login user id is
 * set. A lead that fails to upload stays in the not-synced query until a later refresh sends it.
 */
package com.renveLia;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.alrira.barcodecapture.BarcodeCaptureActivity;
import com.alrira.model.SelectedEventModel;
import com.alrira.Room.Repository.JRepository;
import com.alrira.Room.RoomConstants.RoomQueryConstan;
import com.alrira.testsupport.AppFlow;
import com.alrira.testsupport.AppTest;
import com.alrira.testsupport.TestBackend;
import com.alrira.testsupport.Wait;
import com.alrira.utils.ConfPrefData;

import androidx.sqlite.db.SimpleSQLiteQuery;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import alrira.com.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The offline QR scan: a scanned contact card is kept on the device and listed; the same card
 * scanned again is refused.
 */
@Config(qualifiers = OfflineFlow.TALL_SCREEN)
public class BarCodeScannerTest extends AppTest {

    /**
     * A vCard 3.0 text with a name, company, work phone and email, scanned twice in one test to
     * check that a duplicate is refused.
     */
    private static final String CARD = "BEGIN:VCARD\nVERSION:3.0\nN:Rocha;Gil\nFN:Gil Rocha\nORG:Harbor Systems\n"
            + "TEL;TYPE=WORK:+351 220 000 111\nEMAIL:gil@harbor.example\nEND:VCARD";

    /** Taps Scan, lets the scanner stand-in read the text, and hands its answer back. */
    private static void scan(BarCodeScanner scanner, String text) {
        // The static field is set before the tap, because the capture activity built below returns
        // this text as its result.
        BarcodeCaptureActivity.scannedText = text;
        scanner.findViewById(R.id.qr_code_off).performClick();
        // The scan button must start the capture screen for a result; the shadow records that
        // request instead of launching it.
        ShadowActivity.IntentForResult request = shadowOf(scanner).getNextStartedActivityForResult();
        assertEquals(BarcodeCaptureActivity.class.getName(), request.intent.getComponent().getClassName());
        // Running only create is enough here for the capture activity to set its result code and
        // intent.
        Activity camera = Robolectric.buildActivity(BarcodeCaptureActivity.class, request.intent).create().get();
        // Hands that result to the scanner as if the camera screen had just closed.
        shadowOf(scanner).receiveResult(request.intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        // Gives the scanner time to save the card and refresh its list before the caller checks
        // them.
        Wait.settle(300);
    }

    @Test
    public void scannedCardIsKeptAndNotTakenTwice() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        AlriRaDemoActivity home = OfflineFlow.dashboard();
        BarCodeScanner scanner = OfflineFlow.openMenu(home, "Scan QR/Bar Code", BarCodeScanner.class);

        scan(scanner, CARD);
        // Counts rows for SelectedEventModel.getConfId(), the event the dashboard opened.
        assertEquals(1, JRepository.getInstance().getQRCodeDao().getAllQRCodesCount(SelectedEventModel.getConfId()));
        OfflineFlow.waitText(scanner, "Gil Rocha");

        scan(scanner, CARD);
        // A second scan of the same card leaves the count at 1 and shows an "already scanned"
        // dialog instead.
        assertEquals(1, JRepository.getInstance().getQRCodeDao().getAllQRCodesCount(SelectedEventModel.getConfId()));
        assertTrue(AppFlow.latestDialogTexts().toString().contains("already scanned"));
    }

    @Test
    public void hybridLeadsScannedBeforeLoginAreSyncedAfterIt() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        AlriRaDemoActivity home = OfflineFlow.hybridDashboard();
        BarCodeScanner scanner = OfflineFlow.openMenu(home, "Scan QR/Bar Code", BarCodeScanner.class);
        // A plain badge text, not a vCard, is kept with the text itself as its API id.
        scan(scanner, "BADGE-7201");
        // (The online event's seed leads, from the cards seed, are in the same table.)
        assertTrue(OfflineFlow.rows("PersonQRCodes", r -> r.optString("APIId").equals("BADGE-7201")).isEmpty());

        // After the online login of the hybrid app, the refresh uploads the device's leads.
        ConfPrefData.setLoginUserId(scanner, "7301");
        // With user 7301 stored as the logged-in user, the refresh menu item uploads the device's
        // leads, and the server row must carry 7301 as its PersonId.
        shadowOf(scanner).clickMenuItem(R.id.refreshButton);
        Wait.until("the lead on the server", () -> !OfflineFlow.rows("PersonQRCodes",
                r -> r.optString("APIId").equals("BADGE-7201") && r.optString("PersonId").equals("7301")).isEmpty());
    }

    @Test
    public void aHybridLeadTheServerCannotTakeIsKeptToSyncLater() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        AlriRaDemoActivity home = OfflineFlow.hybridDashboard();
        BarCodeScanner scanner = OfflineFlow.openMenu(home, "Scan QR/Bar Code", BarCodeScanner.class);
        ConfPrefData.setLoginUserId(scanner, "7301");
        // While the backend is unreachable, the upload that follows the scan fails.
        TestBackend.get().setUnreachable(true);
        try {
            scan(scanner, "BADGE-7202");
            // The failed lead must still be on the device, found by KEY_API_ID among the rows of
            // the not-synced query.
            Wait.until("the lead on the device", () -> JRepository.getInstance().getQRCodeDao()
                    .getAllNotSycnedQrCodes(new SimpleSQLiteQuery(RoomQueryConstan.getallnotsycnedqrcodes()))
                    .stream().anyMatch(q -> "BADGE-7202".equals(q.KEY_API_ID)));
        } finally {
            // Reachability is restored in finally, so a failed wait does not leave the backend
            // down for other tests.
            TestBackend.get().setUnreachable(false);
        }
        // Once the server can be reached again, a refresh sends the pending lead with the stored
        // user id.
        shadowOf(scanner).clickMenuItem(R.id.refreshButton);
        Wait.until("the lead on the server", () -> !OfflineFlow.rows("PersonQRCodes",
                r -> r.optString("APIId").equals("BADGE-7202") && r.optString("PersonId").equals("7301")).isEmpty());
    }
}
