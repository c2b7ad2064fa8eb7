package com.alrira;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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

    private static String count(CircleAnswersActivity screen) {
        return ((TextView) screen.findViewById(R.id.commentCount)).getText().toString();
    }

    @Test
    public void anAnswerIsPostedAndItsAuthorDeletesIt() {
        AskAMemberActivity ask = EngageFlow.openMenu(EngageFlow.home(), 96, AskAMemberActivity.class);
        RecyclerView questions = ask.findViewById(R.id.recycler_view);
        Wait.until("the questions", () -> questions.getAdapter() != null && questions.getAdapter().getItemCount() > 0);
        ask.callAnswers(0);
        CircleAnswersActivity screen = EngageFlow.next(ask, CircleAnswersActivity.class);
        Wait.until("the answers", () -> count(screen).equals("1 Answer"));

        ((EditText) screen.findViewById(R.id.editView)).setText("  The AI for Clinicians talk.  ");
        screen.findViewById(R.id.send).performClick();
        Wait.until("the posted answer", () -> count(screen).equals("2 Answers"));
        List<JSONObject> mine = EngageFlow.rows("CircleAnswers", a -> a.optString("PersonId").equals("7001"));
        assertEquals("The AI for Clinicians talk.", mine.get(0).optString("Answer"));
        assertEquals("", ((EditText) screen.findViewById(R.id.editView)).getText().toString());

        screen.showOptionsDialog(1);
        ShadowDialog.getLatestDialog().findViewById(R.id.reminder).performClick();
        Wait.until("the answer removed", () -> count(screen).equals("1 Answer"));
        assertTrue(EngageFlow.rows("CircleAnswers", a -> a.optString("PersonId").equals("7001")).isEmpty());
    }
}
