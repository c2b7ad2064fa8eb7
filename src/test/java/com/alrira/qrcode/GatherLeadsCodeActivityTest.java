/*
 * Tests the leads screen (menu 23) against the codes the backend keeps for person 7001 in
 * PersonQRCodes and the leads typed by hand in PersonLeads. open() reaches the screen and codes()
 * lists those backend codes. scan() sets the text BarcodeCaptureActivity returns, taps Scan,
 * builds that activity from the requested intent and hands its result code and intent back to the
 * leads screen, as a finished scan would. The tests lean on nine starting rows and eight stored
 * codes: a scan makes nine codes, an inserted code ten rows, and a deletion eight rows.
 */
package com.alrira.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.RecyclerView;

import com.alrira.barcodecapture.BarcodeCaptureActivity;
import com.alrira.meetings.MeetingsFlow;
import com.alrira.testsupport.AppFlow;
import com.alrira.meetings.SettledAppTest;
import com.alrira.testsupport.TestBackend;
import com.alrira.testsupport.Wait;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.List;

import alrira.com.R;

/** Leads (menu 23): the scanned codes by kind, a new scan, notes, deletion, leads typed by hand. */
public class GatherLeadsCodeActivityTest extends SettledAppTest {

    static GatherLeadsCodeActivity open() {
        return MeetingsFlow.openMenu(MeetingsFlow.home(), 23, GatherLeadsCodeActivity.class);
    }

    static RecyclerView list(GatherLeadsCodeActivity leads) {
        return leads.findViewById(R.id.recycler_view);
    }

    static List<JSONObject> codes() {
        return TestBackend.get().store.where("PersonQRCodes", q -> q.optInt("PKPersonId") == 7001);
    }

    /** Taps Scan; the scanner stand-in reads the text and its answer comes back. */
    static void scan(GatherLeadsCodeActivity leads, String text) {
        // Set before the scanner activity is created, since that text is what the activity
        // returns.
        BarcodeCaptureActivity.scannedText = text;
        leads.findViewById(R.id.scanButton).performClick();
        ShadowActivity.IntentForResult request = shadowOf(leads).getNextStartedActivityForResult();
        // Only create() runs; the result set there is passed to receiveResult together with the
        // original request intent.
        Activity scanner = Robolectric.buildActivity(BarcodeCaptureActivity.class, request.intent).create().get();
        shadowOf(leads).receiveResult(request.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
    }

    @Test
    public void eachKindOfLeadShowsItsOwnFields() {
        GatherLeadsCodeActivity leads = open();
        RecyclerView rows = list(leads);
        // Each expected text belongs to one kind of row (a contact, message, location, calendar
        // entry, e-mail, address, phone number and plain text), so each label shows that kind's
        // own fields.
        MeetingsFlow.recyclerRow(rows, "Marta Lima");
        MeetingsFlow.recyclerRow(rows, "Message:Booth 7\nafter lunch");
        MeetingsFlow.recyclerRow(rows, "Latitude: 38.7223");
        MeetingsFlow.recyclerRow(rows, "SUMMARY:Partner dinner");
        MeetingsFlow.recyclerRow(rows, "Emailid: sales@lima.example");
        MeetingsFlow.recyclerRow(rows, "URL: https://alrira.example/expo");
        MeetingsFlow.recyclerRow(rows, "Number: +351 210 000 999");
        MeetingsFlow.recyclerRow(rows, "Free coffee at booth 12");
        MeetingsFlow.recyclerRow(rows, "Rui Costa");
        assertEquals(9, rows.getAdapter().getItemCount());
    }

    @Test
    public void aCodeWithoutATitleStillListsTheCodesAfterIt() throws Exception {
        // The QRCodeValue holds a Text array with no title; the list must still show this code and
        // the ones after it, ten rows in all.
        TestBackend.get().store.insert("PersonQRCodes", new JSONObject().put("Id", 9799)
                .put("QRCodeValue", "{\"Text\": [{\"Text\": \"Badge 42\"}]}").put("QRType", "BarCode").put("Note", "")
                .put("APIId", "").put("CompanyName", "").put("CreationMoment", "2027-06-14T12:00:00").put("PersonDetailsId", 0)
                .put("PKPersonId", 7001).put("PersonId", "7001").put("ConferenceId", 5001));
        GatherLeadsCodeActivity leads = open();
        RecyclerView rows = list(leads);
        Wait.until("the code without a title", () -> rows.getAdapter().getItemCount() == 10);
        MeetingsFlow.recyclerRow(rows, "Badge 42");
        MeetingsFlow.recyclerRow(rows, "Marta Lima");
        MeetingsFlow.recyclerRow(rows, "Free coffee at booth 12");
    }

    @Test
    public void aScannedCodeIsKeptAndTheSameCodeIsRefused() {
        GatherLeadsCodeActivity leads = open();
        MeetingsFlow.recyclerRow(list(leads), "Marta Lima");
        // An SMSTO code becomes a Number row; scanning the same text again shows an "already
        // scanned" dialog and the backend stays at nine codes.
        scan(leads, "SMSTO:+351912345678:See you at five");
        Wait.until("the scan to be kept", () -> codes().size() == 9);
        MeetingsFlow.recyclerRow(list(leads), "Number: +351912345678");
        scan(leads, "SMSTO:+351912345678:See you at five");
        Wait.until("the refusal", () -> AppFlow.latestDialogTexts().toString().contains("already scanned"));
        assertEquals(9, codes().size());
    }

    @Test
    public void aNoteIsAddedToALeadAndALeadIsDeleted() {
        GatherLeadsCodeActivity leads = open();
        View call = MeetingsFlow.recyclerRow(list(leads), "Number: +351 210 000 999");
        call.findViewById(R.id.more).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Popups cannot be tapped directly, so the shadow's listener is called: item 1 adds a note
        // and item 2 deletes the lead.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(1));
        Dialog note = MeetingsFlow.dialogWith(R.id.descriptionedit, "the note dialog");
        ((EditText) note.findViewById(R.id.descriptionedit)).setText("Call back on Monday");
        note.findViewById(R.id.update).performClick();
        // The note lands on record 9707, the phone number code.
        Wait.until("the note", () -> TestBackend.get().store.find("PersonQRCodes", "Id", 9707).optString("Note").equals("Call back on Monday"));

        View geo = MeetingsFlow.recyclerRow(list(leads), "Latitude: 38.7223");
        geo.findViewById(R.id.more).performClick();
        PopupMenu menu2 = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu2).getOnMenuItemClickListener().onMenuItemClick(menu2.getMenu().findItem(2));
        MeetingsFlow.dialogWith(R.id.pos_btn, "the delete question").findViewById(R.id.pos_btn).performClick();
        // Record 9704, the location code, leaves the backend and the rows drop from nine to eight.
        Wait.until("the lead to go", () -> TestBackend.get().store.find("PersonQRCodes", "Id", 9704) == null);
        Wait.until("the row to go", () -> list(leads).getAdapter().getItemCount() == 8);
    }

    /**
     * Sets the text of the EditText with the given id inside a dialog.
     */
    static void fill(Dialog d, int id, String text) {
        ((EditText) d.findViewById(id)).setText(text);
    }

    @Test
    public void aLeadIsAddedByHandThenEdited() {
        GatherLeadsCodeActivity leads = open();
        MeetingsFlow.recyclerRow(list(leads), "Rui Costa");
        leads.findViewById(R.id.addLeadButton).performClick();
        Dialog add = MeetingsFlow.dialogWith(R.id.firstname, "the lead form");
        fill(add, R.id.firstname, "Sara");
        fill(add, R.id.lastname, "Nunes");
        fill(add, R.id.companynameEdit, "Nunes Design");
        fill(add, R.id.primary_email, "sara@nunes");
        add.findViewById(R.id.save).performClick();
        // The e-mail is checked before anything is sent.
        assertEquals(0, TestBackend.get().store.where("PersonLeads", l -> l.optString("firstName").equals("Sara")).size());
        // sara@nunes was refused; this full address passes and one lead is stored.
        fill(add, R.id.primary_email, "sara@nunes.example");
        add.findViewById(R.id.save).performClick();
        Wait.until("the lead", () -> TestBackend.get().store.where("PersonLeads", l -> l.optString("firstName").equals("Sara")).size() == 1);

        View sara = MeetingsFlow.shownRow(list(leads), "Sara Nunes");
        // Tapping the value view of the new row reopens the form filled with the lead's data, so
        // the company field already shows what was entered.
        sara.findViewById(R.id.value).performClick();
        Dialog edit = MeetingsFlow.dialogWith(R.id.firstname, "the lead to edit");
        assertEquals("Nunes Design", ((EditText) edit.findViewById(R.id.companynameEdit)).getText().toString());
        fill(edit, R.id.noteEdit, "Wants a quote");
        edit.findViewById(R.id.save).performClick();
        Wait.until("the change", () -> TestBackend.get().store.where("PersonLeads",
                l -> l.optString("firstName").equals("Sara") && l.optString("note").equals("Wants a quote")).size() == 1);
        // Saving the edit updates the lead rather than adding another, so exactly one lead named
        // Sara remains.
        assertTrue(TestBackend.get().store.where("PersonLeads", l -> l.optString("firstName").equals("Sara")).size() == 1);
    }
}
