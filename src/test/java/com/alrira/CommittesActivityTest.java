/*
 * Covers the committees menu. The list loads two committees, and a row's click starts the details
 * dialog. There the chair is shown first, and the other member appears after "see more". A keyword
 * search narrows the list to one, and the close icon clears the field and restores both.
 */
package com.alrira;

import static org.junit.Assert.assertEquals;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alrira.dialog.CommitteeDetailsDialog;
import com.alrira.testsupport.AppTest;
import com.alrira.testsupport.Wait;

import org.junit.Test;

import alrira.com.R;

/** Committees (menu 94): the list, its search, and a committee's members. */
public class CommittesActivityTest extends AppTest {

    /**
     * A null adapter counts as zero rows, so the helper can be polled before the list has loaded.
     */
    static int rows(CommittesActivity screen) {
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    @Test
    public void theCommitteesMenuListsCommitteesAndOpensTheMembersOfOne() {
        CommittesActivity committees = CompanyFlow.openMenu(CompanyFlow.home(), 94, CommittesActivity.class);
        Wait.until("two committees", () -> rows(committees) == 2);
        CompanyFlow.waitForText(committees, "Sustainability Committee");

        ((android.view.View) CompanyFlow.waitForText(committees, "Program Committee").getParent()).performClick();
        CommitteeDetailsDialog details = CompanyFlow.next(committees, CommitteeDetailsDialog.class);
        CompanyFlow.waitForText(details, "Chooses the sessions and speakers of the summit.");
        // The chair is shown first; the other member behind "see more".
        CompanyFlow.waitForText(details, "Ben Okafor");
        // The Chair label is searched in the dialog's whole decor view.
        CompanyFlow.findText(details.getWindow().getDecorView(), "Chair");
        details.findViewById(R.id.see_more_members).performClick();
        CompanyFlow.waitForText(details, "Carla Mendes");
    }

    @Test
    public void aKeywordNarrowsTheCommitteesAndClearingItBringsThemBack() {
        CommittesActivity committees = CompanyFlow.openMenu(CompanyFlow.home(), 94, CommittesActivity.class);
        Wait.until("two committees", () -> rows(committees) == 2);
        EditText search = committees.findViewById(R.id.searchkeyword);
        // The lower-case keyword still finds "Sustainability Committee", so the match ignores
        // case.
        search.setText("sustain");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Wait.until("one committee", () -> rows(committees) == 1);
        CompanyFlow.waitForText(committees, "Sustainability Committee");
        committees.findViewById(R.id.searchclose).performClick();
        Wait.until("both committees again", () -> rows(committees) == 2);
        // Besides restoring the rows, the close icon empties the search field.
        assertEquals("", search.getText().toString());
    }
}
