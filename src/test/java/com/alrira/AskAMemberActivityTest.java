/*
 * Runs menu 96 as one flow. The seeded circle question must show, then the search-keyword button
 * opens a dialog that posts a new question. The new row appears, and its delete control removes
 * it. Success is read from TestBackend's CircleQuestions table going back to one row.
 */
package com.alrira;

import android.app.Dialog;
import android.widget.EditText;

import com.alrira.testsupport.AppTest;
import com.alrira.testsupport.TestBackend;
import com.alrira.testsupport.Wait;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import alrira.com.R;

/** Ask a member (menu 96): the circle's questions, asking and deleting one. */
public class AskAMemberActivityTest extends AppTest {

    @Test
    public void aQuestionIsAskedShownAndDeleted() {
        AskAMemberActivity screen = PeopleFlow.openMenu(PeopleFlow.home(), 96, AskAMemberActivity.class);
        PeopleFlow.waitForText(screen, "Which sessions on health data would you recommend?");
        // On this screen the search-keyword button opens the ask dialog, which becomes the latest
        // dialog.
        screen.findViewById(R.id.searchkeyword).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.descriptionedit)).setText("Where is the speakers' lounge?");
        dialog.findViewById(R.id.post).performClick();
        PeopleFlow.waitForText(screen, "Where is the speakers' lounge?");
        // Only the asker sees delete, on their own question.
        android.view.View question = PeopleFlow.findText(screen.findViewById(R.id.recycler_view), "Where is the speakers' lounge?");
        ((android.view.View) question.getParent().getParent()).findViewById(R.id.delete_layout).performClick();
        Wait.until("the question to go", () -> TestBackend.get().store.table("CircleQuestions").size() == 1);
    }
}
