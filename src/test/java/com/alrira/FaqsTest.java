/*
 * Drives the FAQs screen opened from the home dashboard. It checks that typing into the keyword
 * box filters the expandable question list in place, that the no-data layout shows when nothing
 * matches, and that all questions come back when the box is cleared.
 */
package com.alrira;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.alrira.testsupport.AppTest;
import com.alrira.testsupport.Wait;

import org.junit.Test;

import alrira.com.R;

/** FAQs (menu 14): questions with their answers, narrowed by a keyword. */
public class FaqsTest extends AppTest {

    @Test
    public void theQuestionsAreSearchedByKeyword() {
        Faqs faqs = EngageFlow.openMenu(EngageFlow.home(), 14, Faqs.class);
        ExpandableListView list = faqs.findViewById(R.id.expandableList);
        Wait.until("the FAQs", () -> list.getExpandableListAdapter() != null);
        assertEquals(3, list.getExpandableListAdapter().getGroupCount());

        ((EditText) faqs.findViewById(R.id.searchkeyword)).setText("REFUND");
        // Setting the text alone narrows the list, with no button pressed, and only one of the
        // three questions is left for this keyword.
        assertEquals(1, list.getExpandableListAdapter().getGroupCount());
        View answer = list.getExpandableListAdapter().getChildView(0, 0, true, null, list);
        assertEquals("Tickets are refundable until 30 days before the event. See our refund policy.",
                ((TextView) answer.findViewById(R.id.dashtext)).getText().toString());

        ((EditText) faqs.findViewById(R.id.searchkeyword)).setText("parking");
        // A keyword that matches no question shows the no-data layout instead of rows.
        assertEquals(View.VISIBLE, faqs.findViewById(R.id.nodataLayout).getVisibility());
        ((EditText) faqs.findViewById(R.id.searchkeyword)).setText("");
        // Clearing the box brings all three groups back.
        assertEquals(3, list.getExpandableListAdapter().getGroupCount());
    }
}
