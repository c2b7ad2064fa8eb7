/*
 * Drives the screen for retrieving login credentials end to end. open() goes from the event list,
 * adds an event, opens its login screen and taps the retrieve button; submit() types an address
 * and taps Submit. The first test expects the address trimmed and lowercased, a confirmation
 * dialog naming it and a recorded sent email. The second expects a badly formed address to be
 * refused with a toast and an unknown one to be refused by the server in a dialog.
 */
package com.alrira;

import android.widget.EditText;

import com.alrira.events.EventListActivity;
import com.alrira.login.LoginActivity;
import com.alrira.testsupport.AppFlow;
import com.alrira.testsupport.AppTest;
import com.alrira.testsupport.TestBackend;
import com.alrira.testsupport.Wait;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import alrira.com.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class RetrieveLoginCredentialsTest extends AppTest {

    private static RetrieveLoginCredentials open() {
        EventListActivity events = AppFlow.launch();
        AppFlow.addEvent(events, AppFlow.EVENT_CODE);
        LoginActivity login = AppFlow.startLogin(AppFlow.openEvent(events, 0));
        // The retrieve button on the login screen is what starts RetrieveLoginCredentials, and
        // AppFlow.next returns the screen it launched.
        login.findViewById(R.id.retriveloginbutton).performClick();
        return AppFlow.next(login, RetrieveLoginCredentials.class);
    }

    private static void submit(RetrieveLoginCredentials screen, String email) {
        ((EditText) screen.findViewById(R.id.email)).setText(email);
        screen.findViewById(R.id.submit).performClick();
    }

    @Test
    public void theCredentialsAreSentToARegisteredAddress() {
        RetrieveLoginCredentials screen = open();
        // The padded, mixed-case input has to reach the backend trimmed and lowercased, because
        // both the confirmation text and the EmailsSent lookup below use the lowercase address.
        submit(screen, " Carla@Alrira.example ");
        String sent = "Your login credentials have been sent to carla@alrira.example.";
        Wait.until("the confirmation", () -> AppFlow.latestDialogTexts().contains(sent));
        assertNotNull(TestBackend.get().store.find("EmailsSent", "To", "carla@alrira.example"));
        // Confirming the dialog is expected to close the screen as well as the dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.pos_btn).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void anUnknownOrInvalidAddressIsRefused() {
        RetrieveLoginCredentials screen = open();
        // An address without an at sign is expected to be refused on the device with a toast, not
        // in a dialog.
        submit(screen, "carla-at-alrira");
        assertEquals("Please enter a valid email address.", ShadowToast.getTextOfLatestToast());
        submit(screen, "nobody@alrira.example");
        Wait.until("the refusal", () -> AppFlow.latestDialogTexts().contains("No user with this email address is registered for this event."));
        // A refused address must leave no EmailsSent row behind.
        assertNull(TestBackend.get().store.find("EmailsSent", "To", "nobody@alrira.example"));
    }
}
