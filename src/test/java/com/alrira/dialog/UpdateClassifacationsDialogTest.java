/*
 * Opens the user's organization edit screen the way the profile link does, then edits its
 * classifications. The dialog's list rows are toggled with their own click listeners. Saving
 * stores the chosen ids on company 8101 and reopens the edit screen, which then shows the industry
 * names.
 */
package com.alrira.dialog;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.ListView;

import com.alrira.CompanyFlow;
import com.alrira.EditCompanyProfile;
import com.alrira.PeopleFlow;
import com.alrira.dashboard.DashboardActivity;
import com.alrira.endpoints.CompanyMethods;
import com.alrira.testsupport.AppTest;
import com.alrira.testsupport.TestBackend;
import com.alrira.testsupport.Wait;

import org.junit.Test;

import alrira.com.R;

/** The user's own organization's classifications, edited from its edit screen. */
public class UpdateClassifacationsDialogTest extends AppTest {

    @Test
    public void theTickedClassificationsAreSaved() {
        DashboardActivity home = CompanyFlow.home();
        // As the "complete your organization profile" link opens it.
        CompanyMethods.callCompanyDetails(home, "8101", 18, null, true);
        EditCompanyProfile edit = CompanyFlow.next(home, EditCompanyProfile.class);
        CompanyFlow.waitForText(edit, "Lumen Labs");
        edit.findViewById(R.id.edit_classifications).performClick();
        // The dialog is found by its save button, and the class check ensures it is the
        // classifications dialog.
        Dialog dialog = CompanyFlow.waitForDialogWith(R.id.addtoinvitelist);
        assertEquals(UpdateClassifacationsDialog.class, dialog.getClass());
        ListView list = dialog.findViewById(R.id.list);
        tapRow(list, "Startup");
        tapRow(list, "Robotics");
        dialog.findViewById(R.id.addtoinvitelist).performClick();
        // The kept classifications are stored as ids joined by ~, so the wait compares the whole
        // string.
        Wait.until("the classifications to be kept", () -> TestBackend.get().store
                .find("Companies", "PKCompanyId", 8101).optString("ClassificationIds").equals("302~301"));
        // Saving starts a new edit screen from the old one, and that screen shows the saved
        // classifications.
        EditCompanyProfile again = CompanyFlow.next(edit, EditCompanyProfile.class);
        CompanyFlow.waitForText(again, "Industry: Artificial Intelligence, Robotics");
    }

    /** Taps a row (its own click listener ticks or unticks it). */
    static void tapRow(ListView list, String name) {
        // Climbs from the label to the list's direct child, which is the row with the click
        // listener.
        android.view.View text = PeopleFlow.listText(list, name);
        while (text.getParent() != list) text = (android.view.View) text.getParent();
        text.performClick();
    }
}
