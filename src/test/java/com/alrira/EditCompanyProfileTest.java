/*
 * Opens the user's own company 8101 for editing, edits its contact info in a dialog, and checks
 * the company row stored by TestBackend. A valid save updates phone and website and brings the
 * edit screen back with the new values. A bad website is refused on the device with a toast while
 * the dialog stays open. A bad email is refused by the server, so the stored email and website
 * stay as seeded.
 */
package com.alrira;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.alrira.dashboard.DashboardActivity;
import com.alrira.dialog.CompanyContactInfoDialog;
import com.alrira.endpoints.CompanyMethods;
import com.alrira.model.StringsModel;
import com.alrira.testsupport.AppTest;
import com.alrira.testsupport.TestBackend;
import com.alrira.testsupport.Wait;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import alrira.com.R;

/** The user's own company, opened for editing (as the "complete your organization profile" links do), and its contact info edited. */
public class EditCompanyProfileTest extends AppTest {

    static EditCompanyProfile openOwnCompany(DashboardActivity home) {
        // The call is expected to start EditCompanyProfile from the home screen, which the next
        // line takes as the next started screen.
        CompanyMethods.callCompanyDetails(home, "8101", 18, null, true);
        EditCompanyProfile edit = CompanyFlow.next(home, EditCompanyProfile.class);
        CompanyFlow.waitForText(edit, "Lumen Labs");
        return edit;
    }

    static Dialog openContactInfo(EditCompanyProfile edit) {
        edit.findViewById(R.id.edit_contact).performClick();
        // The dialog is picked by its save view, and the type check ties it to the company contact
        // dialog.
        Dialog dialog = CompanyFlow.waitForDialogWith(R.id.save);
        assertTrue(dialog instanceof CompanyContactInfoDialog);
        return dialog;
    }

    static JSONObject lumen() {
        // The row is looked up anew on each call, so it shows every save.
        return TestBackend.get().store.find("Companies", "PKCompanyId", 8101);
    }

    @Test
    public void theContactInfoIsSavedAndTheScreenComesBackWithIt() {
        EditCompanyProfile edit = openOwnCompany(CompanyFlow.home());
        // endsWith is used because the shown text puts more before the number.
        assertTrue(((TextView) edit.findViewById(R.id.phone_number)).getText().toString().endsWith("+351 210 000 100"));
        Dialog dialog = openContactInfo(edit);
        // In this dialog the view with id firstname holds the phone, primary_email the website and
        // jobtitle the email.
        assertEquals("+351 210 000 100", ((EditText) dialog.findViewById(R.id.firstname)).getText().toString());
        ((EditText) dialog.findViewById(R.id.firstname)).setText("+351 210 999 999");
        ((EditText) dialog.findViewById(R.id.primary_email)).setText("www.lumen-labs.example");
        dialog.findViewById(R.id.save).performClick();

        Wait.until("the saved phone", () -> lumen().optString("PhoneNumber").equals("+351 210 999 999"));
        assertEquals("www.lumen-labs.example", lumen().optString("Website"));
        // The company is reloaded and the edit screen brought back with it.
        EditCompanyProfile again = CompanyFlow.next(edit, EditCompanyProfile.class);
        assertTrue(((TextView) again.findViewById(R.id.phone_number)).getText().toString().endsWith("+351 210 999 999"));
        assertTrue(((TextView) again.findViewById(R.id.website)).getText().toString().endsWith("www.lumen-labs.example"));
    }

    @Test
    public void aWrongWebsiteOrEmailIsNotSaved() {
        EditCompanyProfile edit = openOwnCompany(CompanyFlow.home());
        Dialog dialog = openContactInfo(edit);
        ((EditText) dialog.findViewById(R.id.primary_email)).setText("not a website");
        dialog.findViewById(R.id.save).performClick();
        // The website is refused before sending, with the toast from the event's strings, and the
        // dialog stays open.
        assertEquals(StringsModel.getStrings().optString(StringsModel.alert_valid_website), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        ((EditText) dialog.findViewById(R.id.primary_email)).setText("");
        ((EditText) dialog.findViewById(R.id.jobtitle)).setText("hello-at-lumen");
        dialog.findViewById(R.id.save).performClick();
        // The email passes the device check but the server refuses it, and its message shows in
        // the latest dialog.
        Wait.until("the server's refusal", () -> CompanyFlow.findText(
                org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                "Please enter a valid email address.") != null);
        // Neither failed save changed the stored email or website.
        assertEquals("hello@lumenlabs.example", lumen().optString("EmailId"));
        assertEquals("lumenlabs.example", lumen().optString("Website"));
    }
}
