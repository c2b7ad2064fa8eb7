package com.alrira;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;

import com.alrira.AgendaInfo.AgendaFlow;
import com.alrira.dialog.ProgramDetailsDialog;
import com.alrira.dialog.TypesDialog;
import com.alrira.testsupport.AppFlow;
import com.alrira.testsupport.AppTest;
import com.alrira.testsupport.Wait;
import com.alrira.utils.Utils;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import alrira.com.R;

import static com.alrira.AgendaInfo.AgendaFlow.rows;
import static com.alrira.AgendaInfo.AgendaFlow.tap;
import static com.alrira.AgendaInfo.AgendaFlow.text;
import static com.alrira.AgendaInfo.AgendaFlow.waitText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * Programs (its menu): the user's invitations, a program's details, answering the invitation,
 * the RSVP form with the payment option and the way to the payment page.
 */
public class ProgramsListActivityTest extends AppTest {

    static ProgramDetailsDialog openProgram(String title) {
        ProgramsListActivity programs = AgendaFlow.openMenu(Utils.MENU_PROGRAMS, "Programs", ProgramsListActivity.class);
        tap(waitText(programs, title));
        ProgramDetailsDialog details = AgendaFlow.next(programs, ProgramDetailsDialog.class);
        waitText(details, title);
        return details;
    }

    static JSONObject invitation(String id) {
        return rows("ProgramMembers", m -> m.optString("InvitationId").equals(id)).get(0);
    }

    /** Picks the entry of the TypesDialog that is showing. */
    static void choose(String name) {
        Wait.until("the choices", () -> ShadowDialog.getLatestDialog() instanceof TypesDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog types = ShadowDialog.getLatestDialog();
        ListView list = types.findViewById(R.id.listView1);
        Wait.until("the rows", () -> text(list, name) != null);
        tap(text(list, name));
    }

    @Test
    public void theListShowsTheUsersPrograms() {
        ProgramsListActivity programs = AgendaFlow.openMenu(Utils.MENU_PROGRAMS, "Programs", ProgramsListActivity.class);
        waitText(programs, "Leadership Dinner");
        waitText(programs, "Morning Run");
        assertNotNull(text(programs.getWindow().getDecorView(), "Harbor Club"));
    }

    @Test
    public void decliningAnInvitationIsSavedAndConfirmed() {
        ProgramDetailsDialog details = openProgram("Morning Run");
        details.findViewById(R.id.noLayout).performClick();
        Wait.until("the answer saved", () -> invitation("3454").optString("MemberStatus").equals("Declined"));
        Wait.until("the confirmation", () -> AppFlow.latestDialogTexts().stream().anyMatch(t -> t.contains("Declined")));
    }

    @Test
    public void acceptingAPaidProgramLeadsThroughTheRsvpFormToThePaymentPage() {
        ProgramDetailsDialog details = openProgram("Leadership Dinner");
        details.findViewById(R.id.yesLayout).performClick();
        Wait.until("the answer saved", () -> invitation("3451").optString("MemberStatus").equals("Accepted"));

        // The RSVP form opens on the details: the payment types of the program.
        Wait.until("the RSVP form", () -> details.findViewById(R.id.submit) != null && details.findViewById(R.id.submit).isShown());
        details.findViewById(R.id.typeLayout).performClick();
        choose("Credit Card");
        waitText(details, "You will be taken to the payment page.");
        details.findViewById(R.id.submit).performClick();

        Wait.until("the payment option saved", () -> invitation("3451").optString("PaymentOption").equals("Credit Card"));
        Intent payment = AppFlow.nextStarted(details);
        assertEquals(PaymentWebView.class.getName(), payment.getComponent().getClassName());
        assertEquals("3401", payment.getStringExtra("Id"));
        assertEquals("3451", payment.getStringExtra("EXTRA_INVTN_ID"));
        assertEquals("Pending", invitation("3451").optString("PaymentStatus"));
    }

    @Test
    public void choosingTheInvoiceSkipsThePaymentPage() {
        ProgramDetailsDialog details = openProgram("Leadership Dinner");
        details.findViewById(R.id.yesLayout).performClick();
        Wait.until("the RSVP form", () -> details.findViewById(R.id.submit) != null && details.findViewById(R.id.submit).isShown());
        details.findViewById(R.id.typeLayout).performClick();
        choose("Invoice");
        details.findViewById(R.id.submit).performClick();
        Wait.until("the payment option saved", () -> invitation("3451").optString("PaymentOption").equals("Invoice"));
        // The program's details are opened again with the saved option; no payment page.
        ProgramDetailsDialog again = AgendaFlow.next(details, ProgramDetailsDialog.class);
        Wait.until("the option on the details", () -> AppFlow.texts(again.getWindow().getDecorView()).stream()
                .anyMatch(t -> t.contains("\"Invoice\"")));
    }
}
