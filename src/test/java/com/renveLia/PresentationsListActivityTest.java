package com.renveLia;

import android.app.Dialog;
import android.widget.EditText;

import com.alrira.testsupport.AppFlow;
import com.alrira.testsupport.AppTest;
import com.alrira.testsupport.Wait;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import alrira.com.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Presentations are behind the event's access code: a wrong code is refused, the right one opens
 * the list, and the device remembers it.
 */
public class PresentationsListActivityTest extends AppTest {

    private static Dialog codeDialog() {
        Wait.until("the access code question", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.pwdEdit) != null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void accessCodeGuardsThePresentations() {
        AlriRaDemoActivity home = OfflineFlow.dashboard();
        android.widget.ListView list = home.findViewById(R.id.menuListView);
        int position = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((com.alrira.Room.Tables.MenuTableRT) list.getAdapter().getItem(i)).KEY_M_TITLE.equals("Presentations")) position = i;
        }
        list.performItemClick(null, position, position);

        Dialog dialog = codeDialog();
        ((EditText) dialog.findViewById(R.id.pwdEdit)).setText("GUESS");
        dialog.findViewById(R.id.verify).performClick();
        Wait.settle(200);
        assertNull(shadowOf(home).getNextStartedActivity());

        ((EditText) dialog.findViewById(R.id.pwdEdit)).setText("PRES2026");
        dialog.findViewById(R.id.verify).performClick();
        PresentationsListActivity presentations = OfflineFlow.next(home, PresentationsListActivity.class);
        OfflineFlow.waitText(presentations, "Keynote Slides");

        // Once given, the code is not asked again on this device.
        list.performItemClick(null, position, position);
        assertEquals(PresentationsListActivity.class.getName(), AppFlow.nextStarted(home).getComponent().getClassName());
    }
}
