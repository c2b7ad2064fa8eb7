/*
 * Goes from the home screen through My Account to the user's exams. It opens the first of two,
 * checks the result's figures and answer rows, then presses Back. The expected score follows from
 * the figures: 3 correct of 4 questions gives 75%.
 */
package com.alrira;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alrira.testsupport.AppTest;
import com.alrira.testsupport.Wait;

import org.junit.Test;

import alrira.com.R;

/** The user's exams (from My account) and an exam's result: the figures the stand-in marks and each answer. */
public class ExamsListTest extends AppTest {

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void anExamsResultShowsItsScoreAndAnswers() {
        com.alrira.dashboard.DashboardActivity home = EngageFlow.home();
        // Menu 30 is tapped as the home screen's menu does, and the next started screen is My
        // Account.
        com.alrira.utils.Utils.menuItemsClick(home, 30, "My Account", false, false);
        MyAccount account = EngageFlow.next(home, MyAccount.class);
        account.open(MyAccount.EXAMS);
        ExamsList exams = EngageFlow.next(account, ExamsList.class);
        ListView list = exams.findViewById(R.id.list);
        // The wait needs both exams listed before row 0 is built and clicked.
        Wait.until("the exams", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        list.getAdapter().getView(0, null, list).performClick();
        ExamResult result = EngageFlow.next(exams, ExamResult.class);
        assertEquals("Product certification", text(result, R.id.testtitle));
        assertEquals("4", text(result, R.id.totalquestionsactual));
        assertEquals("3", text(result, R.id.correctactual));
        assertEquals("100", text(result, R.id.maxmarksactual));
        // 75% is 3 of 4 correct, not marks out of the 100 shown above.
        assertEquals("75%", text(result, R.id.obtainedactual));
        ListView answers = result.findViewById(R.id.list);
        assertEquals(4, answers.getAdapter().getCount());
        // Row 2 is built from the adapter, and its viewednext view shows the correct answer,
        // visible.
        TextView correct = answers.getAdapter().getView(2, null, answers).findViewById(R.id.viewednext);
        assertEquals("Correct answer: 443", correct.getText().toString());
        assertEquals(View.VISIBLE, correct.getVisibility());

        // Back leaves the result for the exams list.
        result.onBackPressed();
        // Back starts ExamsList anew rather than only finishing, so the started intent is what is
        // checked.
        assertEquals(ExamsList.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
    }
}
