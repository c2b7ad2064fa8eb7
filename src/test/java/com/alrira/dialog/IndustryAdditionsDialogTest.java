/*
 * Shows the industry additions dialog over the home screen. Tapping the Robotics row opens a
 * second dialog with only that industry's people.
 */
package com.alrira.dialog;

import android.app.Dialog;
import android.view.View;

import com.alrira.PeopleFlow;
import com.alrira.dashboard.DashboardActivity;
import com.alrira.testsupport.AppTest;
import com.alrira.testsupport.Wait;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import alrira.com.R;

/** New participants by industry, and the people of one industry. */
public class IndustryAdditionsDialogTest extends AppTest {

    @Test
    public void anIndustryOpensItsPeople() {
        DashboardActivity home = PeopleFlow.home();
        // Built and shown directly, and the shown dialog is then taken from Robolectric's record
        // of the latest dialog.
        new IndustryAdditionsDialog(home).show();
        Dialog industries = ShadowDialog.getLatestDialog();
        Wait.until("the industries", () -> PeopleFlow.findText(industries.getWindow().getDecorView(), "Robotics") != null);
        View robotics = PeopleFlow.findText(industries.getWindow().getDecorView(), "Robotics");
        ((View) robotics.getParent().getParent()).performClick();
        PeopleFlow.waitForDialogText("Elena Petrova");
        Dialog people = ShadowDialog.getLatestDialog();
        // Only that industry's people are listed.
        Wait.settle(200);
        // The search is limited to the list, so text elsewhere in the dialog cannot match.
        org.junit.Assert.assertNull(PeopleFlow.findText(people.findViewById(R.id.recycler_view), "Farid Haddad"));
    }
}
