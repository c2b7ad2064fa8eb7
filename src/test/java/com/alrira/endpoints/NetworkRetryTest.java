/*
 * Tests the retry dialog shown when calls cannot reach the server. The helper reaches the login
 * screen while the backend is up, then makes it unreachable before submitting. Retry repeats the
 * call once the server is back and moves on to the dashboard. While the dialog is showing, further
 * failures reuse it. Cancel drops the call, clears the dialog's spinner and leaves no login
 * values, so a later real tap logs in.
 */
package com.alrira.endpoints;

import android.view.MotionEvent;
import android.view.View;

import com.alrira.dashboard.DashboardActivity;
import com.alrira.dialog.NetworkRetryDialog;
import com.alrira.events.EventListActivity;
import com.alrira.login.LoginActivity;
import com.alrira.model.UservaluesModel;
import com.alrira.testsupport.AppFlow;
import com.alrira.testsupport.AppTest;
import com.alrira.testsupport.TestBackend;
import com.alrira.testsupport.Wait;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import alrira.com.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A call that can't reach the server offers Retry (RESTServiceCall's NetworkRetryDialog). */
public class NetworkRetryTest extends AppTest {

    private static LoginActivity loginWhileUnreachable() {
        EventListActivity events = AppFlow.launch();
        AppFlow.addEvent(events, AppFlow.EVENT_CODE);
        LoginActivity login = AppFlow.startLogin(AppFlow.openEvent(events, 0));
        // Made unreachable only after the event is added and opened, so just the login call fails.
        TestBackend.get().setUnreachable(true);
        AppFlow.submitLogin(login, AppFlow.USER, AppFlow.PASSWORD);
        Wait.until("the retry dialog", () -> ShadowDialog.getLatestDialog() instanceof NetworkRetryDialog
                && ShadowDialog.getLatestDialog().isShowing());
        return login;
    }

    @Test
    public void retryRepeatsTheCallOnceTheServerIsReachable() {
        LoginActivity login = loginWhileUnreachable();
        List<String> texts = AppFlow.latestDialogTexts();
        assertTrue(texts.contains("No network connection. Please check your connection and try again."));
        assertTrue(texts.contains("Retry"));
        // No screen was started while the call is failing.
        assertNull(AppFlow.nextScreen(login));

        // The server is made reachable before Retry is pressed, so the repeated call succeeds.
        TestBackend.get().setUnreachable(false);
        NetworkRetryDialog retry = (NetworkRetryDialog) ShadowDialog.getLatestDialog();
        retry.findViewById(R.id.pos_btn).performClick();
        // A one-element array lets the lambda keep the intent it found.
        android.content.Intent[] next = new android.content.Intent[1];
        // The wait also ends if a different dialog appears, so an error surfaces through the
        // assertion's message rather than a timeout.
        Wait.until("the next screen", () -> (next[0] = AppFlow.nextScreen(login)) != null
                || (ShadowDialog.getLatestDialog() != retry && ShadowDialog.getLatestDialog().isShowing()));
        // The message argument lists the latest dialog's texts to explain a failure.
        assertEquals(AppFlow.latestDialogTexts().toString(), DashboardActivity.class.getName(), next[0].getComponent().getClassName());
    }

    @Test
    public void oneDialogServesFailingCallsAndCancelDropsTheCall() {
        LoginActivity login = loginWhileUnreachable();
        NetworkRetryDialog first = (NetworkRetryDialog) ShadowDialog.getLatestDialog();
        // A second failing call while the dialog shows gets no dialog of its own.
        AppFlow.submitLogin(login, AppFlow.USER, AppFlow.PASSWORD);
        Wait.settle(500);
        // The same dialog instance is still the latest one shown, so the second failing call added
        // no dialog.
        assertTrue(first == ShadowDialog.getLatestDialog() && first.isShowing());

        TestBackend.get().setUnreachable(false);
        // The server is back before Cancel, so a call made after cancelling could not fail again.
        first.findViewById(R.id.neg_btn).performClick();
        Wait.settle(300);
        assertTrue(!first.isShowing());
        assertNull(AppFlow.nextScreen(login));
        // No user values were stored, showing the login call was dropped.
        assertNull(UservaluesModel.getLoginUserValues());

        // The login's spinner went with the dialog: a tap on Login reaches the screen again.
        View button = login.findViewById(R.id.homeloginbutton);
        // A real touch at the button's centre, rather than performClick, only reaches the button
        // if nothing such as a leftover spinner covers it.
        int[] at = new int[2];
        button.getLocationInWindow(at);
        // For example, a button at 40,300 that is 200 by 48 is touched at 140,324.
        float x = at[0] + button.getWidth() / 2f, y = at[1] + button.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        login.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        login.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // With the server reachable, this tap logs in and starts the dashboard.
        assertEquals(DashboardActivity.class.getName(), AppFlow.nextStarted(login).getComponent().getClassName());
    }
}
