/*
 * Tests the programs menu and the invitation flow of a program's details, backed by the
 * ProgramMembers and ProgramPaymentTypes rows of the seeded backend. openProgram opens the list
 * through the menu and waits until the details show a text starting with the title. Answering yes
 * opens the RSVP form on the same screen; choose picks a payment type, and submitting either
 * starts the payment page, opens the details again for an invoice, or shows the server's rejection
 * while the form stays. invitation reads the row afresh on each call so waits see backend updates.
 */
package com.alrira;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.alrira.AgendaInfo.AgendaFlow;
import com.alrira.dialog.ProgramDetailsDialog;
import com.alrira.dialog.TypesDialog;
import com.alrira.testsupport.AppFlow;
import com.alrira.testsupport.AppTest;
import com.alrira.testsupport.TestBackend;
import com.alrira.testsupport.Wait;
import com.alrira.utils.Utils;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import alrira.com.R;

import static com.alrira.AgendaInfo.AgendaFlow.rows;
import static com.alrira.AgendaInfo.AgendaFlow.tap;
import static com.alrira.AgendaInfo.AgendaFlow.text;
import static com.alrira.AgendaInfo.AgendaFlow.waitText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Programs (its menu): the user's invitations, a program's details, answering the invitation,
 * the RSVP form with the payment option and the way to the payment page.
 */
public class ProgramsListActivityTest extends AppTest {

    /** Opens the program from the list (the details add "(Private)" to the title of a program that is not public). */
    static ProgramDetailsDialog openProgram(String title) {
        ProgramsListActivity programs = AgendaFlow.openMenu(Utils.MENU_PROGRAMS, "Programs", ProgramsListActivity.class);
        tap(waitText(programs, title));
        ProgramDetailsDialog details = AgendaFlow.next(programs, ProgramDetailsDialog.class);
        // Matching by prefix lets a title followed by "(Private)" still match.
        Wait.until("the details of " + title, () -> AppFlow.texts(details.getWindow().getDecorView()).stream().anyMatch(t -> t.startsWith(title)));
        return details;
    }

    static JSONObject invitation(String id) {
        // Takes the first row with the invitation id; an id with no row makes get(0) throw.
        return rows("ProgramMembers", m -> m.optString("InvitationId").equals(id)).get(0);
    }

    /**
     * Opens the payment types of the RSVP form and picks one; the form asks the server for them
     * when it opens, so the picker is opened again until they are there.
     */
    static void choose(ProgramDetailsDialog details, String name) {
        Wait.until("the payment type " + name, () -> {
            // Each poll looks at the latest dialog: if it is not a showing types picker, it taps
            // the type field to open one and polls again.
            Dialog shown = ShadowDialog.getLatestDialog();
            if (!(shown instanceof TypesDialog) || !shown.isShowing()) {
                details.findViewById(R.id.typeLayout).performClick();
                return false;
            }
            View row = text(shown.findViewById(R.id.listView1), name);
            // The types may not have arrived yet, so the picker is dismissed and reopened with
            // fresh data on a later poll.
            if (row == null) {
                shown.dismiss();
                return false;
            }
            tap(row);
            return true;
        });
    }

    @Test
    public void theListShowsTheUsersPrograms() {
        ProgramsListActivity programs = AgendaFlow.openMenu(Utils.MENU_PROGRAMS, "Programs", ProgramsListActivity.class);
        waitText(programs, "Leadership Dinner");
        waitText(programs, "Morning Run");
        // Checked without waiting, as the list is drawn once the titles are.
        assertNotNull(text(programs.getWindow().getDecorView(), "Harbor Club"));
    }

    @Test
    public void decliningAnInvitationIsSavedAndConfirmed() {
        ProgramDetailsDialog details = openProgram("Morning Run");
        details.findViewById(R.id.noLayout).performClick();
        // The backend row for invitation 3454 is polled until its status becomes Declined.
        Wait.until("the answer saved", () -> invitation("3454").optString("MemberStatus").equals("Declined"));
        Wait.until("the confirmation", () -> AppFlow.latestDialogTexts().stream().anyMatch(t -> t.contains("Declined")));
    }

    @Test
    public void acceptingAPaidProgramLeadsThroughTheRsvpFormToThePaymentPage() {
        ProgramDetailsDialog details = openProgram("Leadership Dinner");
        // Accepting saves the status and then opens the RSVP form on the same details screen.
        details.findViewById(R.id.yesLayout).performClick();
        Wait.until("the answer saved", () -> invitation("3451").optString("MemberStatus").equals("Accepted"));

        // The RSVP form opens on the details: the payment types of the program.
        Wait.until("the RSVP form", () -> details.findViewById(R.id.submit) != null && details.findViewById(R.id.submit).isShown());
        choose(details, "Credit Card");
        // A card choice shows a note that the payment page will follow.
        waitText(details, "You will be taken to the payment page.");
        details.findViewById(R.id.submit).performClick();

        Wait.until("the payment option saved", () -> invitation("3451").optString("PaymentOption").equals("Credit Card"));
        Intent payment = AppFlow.nextStarted(details);
        assertEquals(PaymentWebView.class.getName(), payment.getComponent().getClassName());
        // The intent carries program id 3401 under Id and invitation id 3451 under EXTRA_INVTN_ID.
        assertEquals("3401", payment.getStringExtra("Id"));
        assertEquals("3451", payment.getStringExtra("EXTRA_INVTN_ID"));
        // The payment service's page (the stand-in's) opens with the invitation.
        PaymentWebView page = Robolectric.buildActivity(PaymentWebView.class, payment).setup().get();
        String url = shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
        // Only the prefix is checked, so any later parameters are free; the base is the test
        // backend's URL.
        assertTrue(url, url.startsWith(TestBackend.get().url() + "/Program/ECPayment.aspx?Id=3401&PersonId=7001&InvitationId=3451"));
        // Reaching the payment page leaves the invitation's payment status Pending.
        assertEquals("Pending", invitation("3451").optString("PaymentStatus"));
    }

    @Test
    public void aPaymentTypeTheServerRejectsKeepsTheFormOpenWithItsMessage() {
        ProgramDetailsDialog details = openProgram("Leadership Dinner");
        details.findViewById(R.id.yesLayout).performClick();
        Wait.until("the RSVP form", () -> details.findViewById(R.id.submit) != null && details.findViewById(R.id.submit).isShown());
        choose(details, "Credit Card");
        // The program no longer takes cards when the form is sent.
        TestBackend.get().store.delete("ProgramPaymentTypes", "Type", "Credit Card");
        details.findViewById(R.id.submit).performClick();
        Wait.until("the server's message", () -> AppFlow.latestDialogTexts().contains("Unknown payment type."));
        assertNull(AppFlow.nextScreen(details));
        // Neither a new screen nor a saved option results from the rejection.
        assertEquals("", invitation("3451").optString("PaymentOption"));
    }

    @Test
    public void choosingTheInvoiceSkipsThePaymentPage() {
        ProgramDetailsDialog details = openProgram("Leadership Dinner");
        details.findViewById(R.id.yesLayout).performClick();
        Wait.until("the RSVP form", () -> details.findViewById(R.id.submit) != null && details.findViewById(R.id.submit).isShown());
        choose(details, "Invoice");
        details.findViewById(R.id.submit).performClick();
        Wait.until("the payment option saved", () -> invitation("3451").optString("PaymentOption").equals("Invoice"));
        // The program's details are opened again with the saved option; no payment page.
        ProgramDetailsDialog again = AgendaFlow.next(details, ProgramDetailsDialog.class);
        // The invoice path starts a new details screen instead of the payment page, showing the
        // saved option in quotes.
        Wait.until("the option on the details", () -> AppFlow.texts(again.getWindow().getDecorView()).stream()
                .anyMatch(t -> t.contains("\"Invoice\"")));
    }
}
