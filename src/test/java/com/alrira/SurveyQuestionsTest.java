/*
 * Tests the SurveyQuestions pager. It shows one question at a time in listContainer, moves forward
 * with submit (which reads Submit on the last page) and back with cancel, and names each page in
 * seek_title. openSurvey() clicks a list row offset past the header views and waits for the first
 * question; next() taps submit and waits; shownEdit() finds the visible text box. The answers are
 * checked as SurveyResponses rows in the test backend after the points alert. Other tests start
 * the screen by setting its static fields, or through login when setting 57 names a survey.
 */
package com.alrira;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alrira.testsupport.AppTest;
import com.alrira.testsupport.Wait;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import alrira.com.R;

/**
 * Answering a survey one question a page: radio with comment, check boxes, text, back, submit; a
 * session survey; the post-login survey.
 */
public class SurveyQuestionsTest extends AppTest {

    private static SurveyQuestions openSurvey(Survey surveys, int row) {
        ListView list = surveys.findViewById(R.id.list);
        // The adapter counts header views first, so the row index is shifted past them to reach
        // the intended survey.
        list.getAdapter().getView(list.getHeaderViewsCount() + row, null, list).performClick();
        SurveyQuestions questions = EngageFlow.next(surveys, SurveyQuestions.class);
        // Waiting for a child in listContainer makes sure page 1 has been built before the test
        // reads or taps anything.
        Wait.until("the first question", () -> ((ViewGroup) questions.findViewById(R.id.listContainer)).getChildCount() > 0);
        return questions;
    }

    private static void next(SurveyQuestions questions) {
        questions.findViewById(R.id.submit).performClick();
        // The settle lets the page change before its title is read.
        Wait.settle(100);
    }

    private static String page(SurveyQuestions questions) {
        return ((TextView) questions.findViewById(R.id.seek_title)).getText().toString();
    }

    @Test
    public void answeringEveryPageKeepsTheAnswersAndEarnsPoints() {
        Survey surveys = SurveyTest.open();
        SurveyQuestions questions = openSurvey(surveys, 0);
        // The same container holds every page, so form keeps pointing at whichever page is
        // currently shown.
        View form = questions.findViewById(R.id.listContainer);
        assertEquals("QUESTION 1 of 3", page(questions));

        // The first question must be answered.
        next(questions);
        assertEquals("Please answer the question to continue.", ShadowToast.getTextOfLatestToast());
        assertEquals("QUESTION 1 of 3", page(questions));

        // Page 1 is answered by a radio choice plus the comment box that is found by its tag.
        EngageFlow.findText(form, "Excellent").performClick();
        ((EditText) form.findViewWithTag("comment")).setText("Great talks");
        next(questions);
        assertEquals("QUESTION 2 of 3", page(questions));

        // At most two tracks: the third box is refused.
        ((View) EngageFlow.findText(form, "Leadership").getParent().getParent()).performClick();
        ((View) EngageFlow.findText(form, "Technology").getParent().getParent()).performClick();
        ((View) EngageFlow.findText(form, "Health").getParent().getParent()).performClick();
        // The refused third box raises an alert that must be dismissed before the next tap.
        EngageFlow.waitAlert("You can select up to 2 options.");
        EngageFlow.confirmAlert();

        // Back to the first page keeps its answer, then forward again.
        questions.findViewById(R.id.cancel).performClick();
        Wait.settle(100);
        assertEquals("QUESTION 1 of 3", page(questions));
        // Going back shows page 1 with its earlier choice still checked.
        assertTrue(((android.widget.RadioButton) EngageFlow.findText(form, "Excellent")).isChecked());
        next(questions);
        next(questions);
        assertEquals("QUESTION 3 of 3", page(questions));
        // On the last page the forward button becomes Submit.
        assertEquals("Submit", ((Button) questions.findViewById(R.id.submit)).getText().toString());

        // This first answer is overwritten later, after a Back and Forward, to prove that the
        // final edit is the one sent.
        shownEdit((ViewGroup) form).setText("More coffee");
        // Back from the last page and forward again: the answer changed there is the one sent.
        questions.findViewById(R.id.cancel).performClick();
        Wait.settle(100);
        assertEquals("QUESTION 2 of 3", page(questions));
        next(questions);
        assertEquals("QUESTION 3 of 3", page(questions));
        // The page 3 text survived the trip back to page 2, and it is then changed once more.
        assertEquals("More coffee", shownEdit((ViewGroup) form).getText().toString());
        shownEdit((ViewGroup) form).setText("More coffee & longer breaks");
        next(questions);

        EngageFlow.waitAlert("You earned 100 points for \"Take a survey\".");
        // The responses are expected in this order: the page 1 option, the two checked tracks, the
        // final text answer, and a separate row with the page 1 comment. The refused third box
        // adds no row.
        List<JSONObject> answers = EngageFlow.rows("SurveyResponses", r -> r.optInt("SurveyId") == 3101);
        assertEquals("3111", answers.get(0).optString("OptionId"));
        assertEquals("3121", answers.get(1).optString("OptionId"));
        assertEquals("3122", answers.get(2).optString("OptionId"));
        assertEquals("More coffee & longer breaks", answers.get(3).optString("AnswerText"));
        assertEquals("Great talks", answers.get(4).optString("Comment"));
        // Submitted, the survey returns to the list, where it is now completed.
        EngageFlow.next(questions, Survey.class);
    }

    @Test
    public void aSurveyAlreadyTakenIsNotShownAgain() {
        Survey surveys = SurveyTest.open();
        // A direct start takes its survey and caller from static fields, so they are set before
        // the start. Survey 3103 is expected to be marked as already taken.
        SurveyQuestions.title = "";
        SurveyQuestions.sessiontitle = "";
        SurveyQuestions.surveyId = 3103;
        SurveyQuestions.cmgFrom = "Notifications";
        SurveyQuestions questions = EngageFlow.start(SurveyQuestions.class, new android.content.Intent(surveys, SurveyQuestions.class));
        EngageFlow.waitAlert("You have already taken this survey.");
        // No question views are built for a survey that was already taken.
        assertEquals(0, ((ViewGroup) questions.findViewById(R.id.listContainer)).getChildCount());
    }

    @Test
    public void aSessionSurveyIsAnsweredForItsSession() {
        // Row 3 is a session survey with a single question page.
        SurveyQuestions questions = openSurvey(SurveyTest.open(), 3);
        assertEquals("QUESTION 1 of 1", page(questions));
        EngageFlow.findText(questions.findViewById(R.id.listContainer), "Very useful").performClick();
        next(questions);
        EngageFlow.waitAlert("You earned 100 points for \"Take a survey\".");
        JSONObject answer = EngageFlow.rows("SurveyResponses", r -> r.optInt("SurveyId") == 3104).get(0);
        assertEquals("3411", answer.optString("OptionId"));
        // The response must carry the session id along with the chosen option.
        assertEquals("3001", answer.optString("SessionId"));
    }

    @Test
    public void theEventsPostLoginSurveyIsAskedAtLoginUntilAnswered() throws Exception {
        // Setting 57 is pointed at survey 3102, which login then opens in place of the dashboard.
        com.alrira.testsupport.TestBackend.get().store.find("Settings", "SettingId", 57).put("Value", "3102");
        SurveyQuestions questions = EngageFlow.start(SurveyQuestions.class, com.alrira.testsupport.AppFlow.loginAs());
        // The only question of this survey is a text box, so a visible EditText means the page is
        // ready.
        Wait.until("the survey's question", () -> shownEdit((ViewGroup) questions.findViewById(R.id.listContainer)) != null);
        shownEdit((ViewGroup) questions.findViewById(R.id.listContainer)).setText("Pastel de nata");
        next(questions);
        EngageFlow.next(questions, com.alrira.dashboard.DashboardActivity.class);
        // Exactly one response must exist for this person; the second login then goes home without
        // asking the survey again.
        assertEquals(1, EngageFlow.rows("SurveyResponses", r -> r.optInt("SurveyId") == 3102 && r.optString("PersonId").equals("7001")).size());
        // The next login goes home.
        assertEquals(com.alrira.dashboard.DashboardActivity.class.getName(),
                com.alrira.testsupport.AppFlow.loginAs().getComponent().getClassName());
    }

    /**
     * Searches the view tree depth first and returns the first visible EditText, so hidden boxes
     * are skipped. Returns null when no box is shown.
     */
    private static EditText shownEdit(ViewGroup root) {
        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            if (child instanceof EditText && child.getVisibility() == View.VISIBLE) return (EditText) child;
            if (child instanceof ViewGroup) {
                EditText found = shownEdit((ViewGroup) child);
                if (found != null) return found;
            }
        }
        return null;
    }
}

