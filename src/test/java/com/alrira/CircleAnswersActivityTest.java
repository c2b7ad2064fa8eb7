/*
 * Opens the answers of the first Ask a member question, checks the shown answer row and count,
 * then posts an answer. It checks the post is trimmed, stored under the user's PersonId and
 * listed, and that the field is cleared. Finally it deletes that answer through its options dialog
 * and checks the count and table drop back.
 */
package com.alrira;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrira.testsupport.AppTest;
import com.alrira.testsupport.Wait;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import alrira.com.R;

/** A circle question's answers (from Ask a member): read them, post one, delete one's own. */
public class CircleAnswersActivityTest extends AppTest {

    /**
     * The count label carries the word as well, so the checks compare whole strings such as "1
     * Answer".
     */
    private static String count(CircleAnswersActivity screen) {
        return ((TextView) screen.findViewById(R.id.commentCount)).getText().toString();
    }

    /** Row i of the answers as shown: name and company, date, initials. */
    private static String row(CircleAnswersActivity screen, int i) {
        // getChildAt reads laid-out children, which is why each call is preceded by a settle.
        View row = ((RecyclerView) screen.findViewById(R.id.list)).getChildAt(i);
        return ((TextView) row.findViewById(R.id.viewedname)).getText() + " | " + ((TextView) row.findViewById(R.id.viewednext)).getText()
                + " | " + ((TextView) row.findViewById(R.id.nophoto_label)).getText();
    }

    @Test
    public void anAnswerIsPostedAndItsAuthorDeletesIt() {
        AskAMemberActivity ask = EngageFlow.openMenu(EngageFlow.home(), 96, AskAMemberActivity.class);
        RecyclerView questions = ask.findViewById(R.id.recycler_view);
        Wait.until("the questions", () -> questions.getAdapter() != null && questions.getAdapter().getItemCount() > 0);
        ask.callAnswers(0);
        CircleAnswersActivity screen = EngageFlow.next(ask, CircleAnswersActivity.class);
        Wait.until("the answers", () -> count(screen).equals("1 Answer"));
        assertTrue("the count shows", screen.findViewById(R.id.commentCount).isShown());
        Wait.settle(100);
        // The three parts are joined with " | " by row(): name and company, date and time, and the
        // initials shown when there is no photo.
        assertEquals("Farid Haddad Tejo Ventures | Jan 14, 2026 08:30 AM | FH", row(screen, 0));
        assertTrue("the answer field has room", screen.findViewById(R.id.editView).getWidth() > 0);

        ((EditText) screen.findViewById(R.id.editView)).setText("  The AI for Clinicians talk.  ");
        screen.findViewById(R.id.send).performClick();
        Wait.until("the posted answer", () -> count(screen).equals("2 Answers"));
        List<JSONObject> mine = EngageFlow.rows("CircleAnswers", a -> a.optString("PersonId").equals("7001"));
        // The spaces typed around the text are gone in the stored answer, so the post is trimmed
        // before it is sent.
        assertEquals("The AI for Clinicians talk.", mine.get(0).optString("Answer"));
        assertEquals("", ((EditText) screen.findViewById(R.id.editView)).getText().toString());
        Wait.settle(100);
        // The post's time is not fixed, so the date is matched by pattern, for example "Jan 14,
        // 2026 08:30 AM", while name, company and initials are exact.
        assertTrue(row(screen, 1), row(screen, 1).matches("Ana Sousa Lumen Labs \\| [A-Z][a-z]{2} \\d{1,2}, \\d{4} \\d{2}:\\d{2} [AP]M \\| AS"));

        // Row 1 is the user's own answer, and in its options dialog the view with id reminder is
        // the delete action.
        screen.showOptionsDialog(1);
        ShadowDialog.getLatestDialog().findViewById(R.id.reminder).performClick();
        Wait.until("the answer removed", () -> count(screen).equals("1 Answer"));
        assertTrue(EngageFlow.rows("CircleAnswers", a -> a.optString("PersonId").equals("7001")).isEmpty());
    }
}
