/*
 * Shows the time zone dialog over the home screen. It searches the picker for one zone, selects it
 * and saves. The save callback reports a status, and the user's stored time zone id changes.
 */
package com.alrira.dialog;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alrira.PeopleFlow;
import com.alrira.dashboard.DashboardActivity;
import com.alrira.testsupport.AppTest;
import com.alrira.testsupport.TestBackend;
import com.alrira.testsupport.Wait;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import alrira.com.R;

/** The time zone a virtual event's user picks at login (shown here over the home screen). */
public class UpdateTimeZoneDialogTest extends AppTest {

    @Test
    public void aTimeZoneFoundBySearchIsSaved() {
        DashboardActivity home = PeopleFlow.home();
        // A one-element array, because the callback lambda cannot assign a local variable.
        String[] result = {null};
        UpdateTimeZoneDialog dialog = new UpdateTimeZoneDialog(home, status -> result[0] = status);
        dialog.show();
        Wait.settle(300);
        // The spinner-styled text opens a separate picker dialog with a search box.
        dialog.findViewById(R.id.timezoneSpinner).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((EditText) picker.findViewById(R.id.searchkeyword)).setText("W. Europe");
        View zone = PeopleFlow.waitForDialogText("W. Europe Standard Time");
        while (!zone.hasOnClickListeners()) zone = (View) zone.getParent();
        zone.performClick();
        assertEquals("W. Europe Standard Time", ((TextView) dialog.findViewById(R.id.timezoneSpinner)).getText().toString());
        dialog.findViewById(R.id.saveBtn).performClick();
        // The callback receives "success" once the save has completed.
        Wait.until("the time zone to be saved", () -> "success".equals(result[0]));
        // User 7001's stored time zone id becomes 2 after the save.
        assertEquals("2", TestBackend.get().store.find("Users", "UserId", 7001).optString("PersonTimeZoneId"));
    }
}
