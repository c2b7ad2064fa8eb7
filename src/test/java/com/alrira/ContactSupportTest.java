/*
 * Checks contact support in two ways. Logged in, the form is filled from the user and the event's
 * support contacts. Before login, it opens from the event list with the app's own texts and
 * address. Both submit paths reject an empty message with a toast, and a sent request lands in the
 * SupportRequests table. When logged in, a bad email is also refused, and confirming the thank-you
 * alert finishes the screen.
 */
package com.alrira;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alrira.events.EventListActivity;
import com.alrira.testsupport.AppFlow;
import com.alrira.testsupport.AppTest;
import com.alrira.testsupport.Wait;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import alrira.com.R;

/** Contact support: logged in (menu 93), with the event's support contacts; and before login. */
public class ContactSupportTest extends AppTest {

    /**
     * Reads the shown text of the view with the given id.
     */
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void aLoggedInUserWritesToTheEventsSupport() {
        ContactSupport support = EngageFlow.openMenu(EngageFlow.home(), 93, ContactSupport.class);
        // The contact fields are read only once support_layout shows, after the event's contacts
        // have loaded.
        Wait.until("the support contacts", () -> support.findViewById(R.id.support_layout).isShown());
        assertEquals("Ana Sousa", text(support, R.id.firstnameedit));
        // The field with id lastnamedit holds the company, and firstnameedit holds the full name.
        assertEquals("Lumen Labs", text(support, R.id.lastnamedit));
        assertEquals("+351 210 000 100", text(support, R.id.support_primaryphone));
        assertEquals("help@alrira.example", text(support, R.id.support_email));

        // The message is required, and the email must be one.
        support.findViewById(R.id.edit).performClick();
        assertEquals("Please fill in all the required fields.", ShadowToast.getTextOfLatestToast());
        ((EditText) support.findViewById(R.id.profiledescription)).setText("Where is room 201?");
        ((EditText) support.findViewById(R.id.emailedit)).setText("ana-at-example");
        support.findViewById(R.id.edit).performClick();
        // Once the message is filled in, the next check is the email's form, with its own toast.
        assertEquals("Please enter a valid email address.", ShadowToast.getTextOfLatestToast());

        ((EditText) support.findViewById(R.id.emailedit)).setText("ana@alrira.example");
        support.findViewById(R.id.edit).performClick();
        EngageFlow.waitAlert("Thank you for your feedback. We will be contacting you shortly!");
        List<JSONObject> sent = EngageFlow.rows("SupportRequests", r -> true);
        assertEquals("help@alrira.example", sent.get(0).optString("conferenceEmail"));
        // The subject joins the event's name with " - Support Request".
        assertEquals("Alrira Summit 2027 - Support Request", sent.get(0).optString("subject"));
        EngageFlow.confirmAlert();
        // Confirming the alert closes the support screen as well.
        assertTrue(support.isFinishing());
    }

    @Test
    public void supportCanBeAskedBeforeLogin() {
        // AppFlow.launch stops at the event list, so no user or event is loaded yet.
        EventListActivity events = AppFlow.launch();
        events.findViewById(R.id.support).performClick();
        SupportActivity support = EngageFlow.next(events, SupportActivity.class);
        // No event's texts yet: the app's own.
        assertEquals("Contact Support", text(support, R.id.jujamatitle));
        assertEquals("Name *", ((EditText) support.findViewById(R.id.firstnameedit)).getHint().toString());
        assertEquals("Submit", text(support, R.id.edit));
        support.findViewById(R.id.edit).performClick();
        assertEquals("Please fill in all the required fields.", ShadowToast.getTextOfLatestToast());
        ((EditText) support.findViewById(R.id.firstnameedit)).setText("Guest");
        ((EditText) support.findViewById(R.id.lastnamedit)).setText("Visitors Inc");
        ((EditText) support.findViewById(R.id.emailedit)).setText("guest@visitors.example");
        ((EditText) support.findViewById(R.id.profiledescription)).setText("I cannot find my event code.");
        support.findViewById(R.id.edit).performClick();
        EngageFlow.waitAlert("Thank you for your feedback. We will be contacting you shortly!");
        JSONObject sent = EngageFlow.rows("SupportRequests", r -> true).get(0);
        // With no event chosen, the request goes to the app-wide support address instead of an
        // event's.
        assertEquals("support@app-help.example", sent.optString("conferenceEmail"));
        assertEquals("Visitors Inc", sent.optString("company"));
    }
}
