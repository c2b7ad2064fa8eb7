/*
 * Starts the payment page directly with program id 77 and invitation id 88 and checks the address
 * its WebView loads: the payment path resolved through the backend host helper, with the program
 * id, the logged-in person's id 7001, the invitation id and a mobile flag as query parameters.
 * Opening the page also sets two static flags, one on the program details and one on the programs
 * list, and the close view finishes the screen.
 */
package com.alrira;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.alrira.dialog.ProgramDetailsDialog;
import com.alrira.testsupport.AppTest;

import org.junit.Test;

import alrira.com.R;

/** A program's payment page, opened with the program and invitation. */
public class PaymentWebViewTest extends AppTest {

    @Test
    public void thePaymentPageIsAskedForTheProgramTheUserAndTheInvitation() {
        com.alrira.dashboard.DashboardActivity home = EngageFlow.home();
        PaymentWebView payment = EngageFlow.start(PaymentWebView.class, new Intent(home, PaymentWebView.class)
                .putExtra("Id", "77").putExtra("EXTRA_INVTN_ID", "88"));
        assertEquals(com.alrira.endpoints.BackendHost.url("https://payments.example/Program/ECPayment.aspx")
                        + "?Id=77&PersonId=7001&InvitationId=88&IsMobile=1",
                shadowOf((WebView) payment.findViewById(R.id.webview)).getLastLoadedUrl());
        assertTrue(ProgramDetailsDialog.isWentPayment && ProgramsListActivity.hasDataChange);
        payment.findViewById(R.id.closeView).performClick();
        assertTrue(payment.isFinishing());
    }
}
