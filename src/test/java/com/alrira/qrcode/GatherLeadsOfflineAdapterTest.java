/*
 * Drives the offline scanner screen through a simulated camera and checks how the lead list lays
 * out each kind of scanned code. scan sets the static BarcodeCaptureActivity.scannedText and taps
 * the scan button. It then builds the capture activity from the intent the scanner started for a
 * result, and hands that activity's result code and intent back to the scanner. The test grants
 * camera permission, scans an SMS, a geo position and two links one call at a time, and then finds
 * rows by the label text they show.
 */
package com.alrira.qrcode;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrira.barcodecapture.BarcodeCaptureActivity;
import com.alrira.meetings.MeetingsFlow;
import com.alrira.meetings.SettledAppTest;
import com.alrira.testsupport.Wait;
import com.renveLia.AlriRaDemoActivity;
import com.renveLia.BarCodeScanner;
import com.renveLia.OfflineFlow;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import alrira.com.R;

/** The offline app's lead list: each kind of scanned code has its own row, under one header per kind. */
public class GatherLeadsOfflineAdapterTest extends SettledAppTest {

    static void scan(BarCodeScanner scanner, String text) {
        BarcodeCaptureActivity.scannedText = text;
        scanner.findViewById(R.id.qr_code_off).performClick();
        // The pending request is taken from the scanner's shadow so that the same intent can be
        // given back to receiveResult, which matches the result to the request the scanner made.
        ShadowActivity.IntentForResult request = shadowOf(scanner).getNextStartedActivityForResult();
        Activity camera = Robolectric.buildActivity(BarcodeCaptureActivity.class, request.intent).create().get();
        shadowOf(scanner).receiveResult(request.intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        // Waits for the work the scanner does after the result to reach the list before the next
        // scan or lookup.
        Wait.settle(300);
    }

    /**
     * Reads the shown text of a row's child view; it fails with a cast error if the id is not a
     * TextView and with a null error if the row lacks it.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void eachKindHasItsRowUnderOneHeader() {
        // Granted before the screen opens, so the scan path runs with camera permission already
        // held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        AlriRaDemoActivity home = OfflineFlow.dashboard();
        BarCodeScanner scanner = OfflineFlow.openMenu(home, "Scan QR/Bar Code", BarCodeScanner.class);
        scan(scanner, "SMSTO:+351911222333:See you at booth 12");
        scan(scanner, "geo:38.7223,-9.1393");
        scan(scanner, "https://harbor.example/catalog");
        scan(scanner, "https://lumen.example");

        RecyclerView list = scanner.findViewById(R.id.recycler_view);
        // Rows are found by label, so the test does not depend on where the adapter places each
        // kind. The SMS text is split on its colons into the number row label and the message,
        // which shows with no space after "Message:".
        View sms = MeetingsFlow.shownRow(list, "Number: +351911222333");
        assertEquals("Message:See you at booth 12", text(sms, R.id.smsMsgTv));
        // The geo row reuses the smsMsgTv view for its longitude, so the same id is read for both
        // kinds.
        View geo = MeetingsFlow.shownRow(list, "Latitude: 38.7223");
        assertEquals("Longitude: -9.1393", text(geo, R.id.smsMsgTv));

        // The two links share one header: the first row of the kind shows it, the next doesn't.
        View first = MeetingsFlow.shownRow(list, "URL: https://harbor.example/catalog");
        View second = MeetingsFlow.shownRow(list, "URL: https://lumen.example");
        RecyclerView.ViewHolder a = list.getChildViewHolder(first), b = list.getChildViewHolder(second);
        // Binding adapter positions decide which link row is higher, because lookup by text says
        // nothing about order.
        View upper = a.getBindingAdapterPosition() < b.getBindingAdapterPosition() ? first : second;
        View lower = upper == first ? second : first;
        assertEquals(View.VISIBLE, upper.findViewById(R.id.separator).getVisibility());
        assertEquals(View.GONE, lower.findViewById(R.id.separator).getVisibility());
        // Confirms the list is driven by this adapter class itself.
        assertEquals(GatherLeadsOfflineAdapter.class, list.getAdapter().getClass());
    }
}
