/*
 * Tests the sales lead dialog on a confirmed meeting's details screen. Blank names are dropped.
 * Entered names are stored in the test backend under meeting 9102. Reopening the dialog on the
 * same screen shows the stored names again with the recommender's label. The helpers read the
 * backend store directly and open the dialog from its button.
 */
package com.alrira.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.alrira.Meetingdetails;
import com.alrira.meetings.MeetingsFlow;
import com.alrira.meetings.SettledAppTest;
import com.alrira.testsupport.TestBackend;
import com.alrira.testsupport.Wait;

import org.json.JSONObject;
import org.junit.Test;

import java.util.List;

import alrira.com.R;

/** The sales lead of a confirmed meeting: names of customers kept on the meeting and shown again. */
public class AddOrEditSaleLeadDialogTest extends SettledAppTest {

    /**
     * Reads the stored rows straight from the test backend, so the assertions see what the dialog
     * sent, not what the screen shows.
     */
    static List<JSONObject> leads() {
        return TestBackend.get().store.where("MeetingRecommendations", r -> r.optInt("MeetingId") == 9102);
    }

    /**
     * The dialog is found by the description field it contains; the text is only the label used in
     * the wait message.
     */
    static Dialog openLead(Meetingdetails details) {
        details.findViewById(R.id.salesLeadBtn).performClick();
        return MeetingsFlow.dialogWith(R.id.descriptionedit, "the sales lead dialog");
    }

    @Test
    public void namesAreKeptOnTheMeetingAndShownAgain() {
        Meetingdetails details = MeetingsFlow.details("Confirmed", "Robotics pilot");
        Dialog lead = openLead(details);
        EditText names = lead.findViewById(R.id.descriptionedit);

        // Blank names are not sent.
        names.setText("   ");
        lead.findViewById(R.id.update).performClick();
        // A fixed pause rather than a wait, because nothing should arrive; the empty check proves
        // only that no row was stored within 300 ms.
        Wait.settle(300);
        assertTrue(leads().isEmpty());

        names.setText("Maria Costa, Tiago Lopes");
        lead.findViewById(R.id.update).performClick();
        Wait.until("the lead to be kept", () -> leads().size() == 1);
        assertEquals("Maria Costa, Tiago Lopes", leads().get(0).optString("RecommendedNames"));
        Wait.until("the dialog to close", () -> !lead.isShowing());

        // Reopening on the same details screen checks that the names come back into a new dialog
        // and are not merely left in the old field.
        Dialog again = openLead(details);
        EditText shown = again.findViewById(R.id.descriptionedit);
        // Polled rather than asserted at once, so a field that fills after the dialog opens still
        // passes.
        Wait.until("the kept names", () -> shown.getText().toString().equals("Maria Costa, Tiago Lopes"));
        assertEquals("Recommended By: Ana Sousa", ((TextView) again.findViewById(R.id.recommended_by)).getText().toString());
    }
}
