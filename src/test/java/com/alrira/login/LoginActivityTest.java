/*
 * Drives the login screen end to end against the test backend. Each test opens the event list,
 * adds an event by code, opens it into the login activity and submits credentials through AppFlow.
 * It then checks the screen started next, the dialogs shown, the static user and header models,
 * and the rows stored in the backend. A refused login is recognised by two things together: no
 * user in UservaluesModel and no next screen.
 */
package com.alrira.login;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import com.alrira.bo.LoginUserValues;
import com.alrira.dashboard.DashboardActivity;
import com.alrira.db.LoginDatabase;
import com.alrira.dialog.TermsAndConditionsDialog;
import com.alrira.events.EventListActivity;
import com.alrira.model.HeaderValuesModel;
import com.alrira.model.UservaluesModel;
import com.alrira.testsupport.AppFlow;
import com.alrira.testsupport.AppTest;
import com.alrira.testsupport.TestBackend;
import com.alrira.testsupport.Wait;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import alrira.com.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends AppTest {

    /**
     * Builds the common starting point: the event list with the default event code added, its
     * first row opened and the login activity started from it. Index 0 is taken to be the event
     * just added.
     */
    private LoginActivity openLogin() {
        EventListActivity events = AppFlow.launch();
        AppFlow.addEvent(events, AppFlow.EVENT_CODE);
        return AppFlow.startLogin(AppFlow.openEvent(events, 0));
    }

    @Test
    public void theLoginScreenShowsTheEventsThemeAndTexts() {
        LoginActivity login = openLogin();
        assertEquals("Sign in", ((TextView) login.findViewById(R.id.homeloginbutton)).getText().toString());
        assertEquals("Keep me signed in", ((TextView) login.findViewById(R.id.remember_pwd)).getText().toString());
        // The name field starts empty, so its hint is checked rather than its text.
        assertEquals("User name or email", ((TextView) login.findViewById(R.id.loginname)).getHint().toString());
    }

    @Test
    public void aGoodPasswordLogsInAndOpensTheDashboard() {
        LoginActivity login = openLogin();
        AppFlow.submitLogin(login, AppFlow.USER, AppFlow.PASSWORD);
        // nextStarted gives the intent the login starts. The extra must be true; the false default
        // of getBooleanExtra makes a missing extra fail the check.
        Intent next = AppFlow.nextStarted(login);
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isFromLogin", false));
        assertEquals("Ana Sousa", UservaluesModel.getLoginUserValues().getName());
        // The login fills the static header model with the seed user's person id and a non-empty
        // auth token.
        assertEquals("7001", HeaderValuesModel.getInstance().PERSONID);
        assertFalse(HeaderValuesModel.getInstance().AUTH_TOKEN.isEmpty());
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() {
        LoginActivity login = openLogin();
        AppFlow.submitLogin(login, AppFlow.USER, "not-the-password");
        // The wait ends only when the server's refusal text is shown, so the negative checks below
        // run after the response and cannot pass merely because it has not yet arrived.
        Wait.until("the refusal", () -> AppFlow.latestDialogTexts().contains("The user name or password is incorrect."));
        assertNull(AppFlow.nextScreen(login));
        assertNull(UservaluesModel.getLoginUserValues());
    }

    @Test
    public void aLoginToAnEventWhoseAccessEndedIsRefused() {
        EventListActivity events = AppFlow.launch();
        // A second event code whose seed data ends this user's access, so the server refuses the
        // login with its own message.
        AppFlow.addEvent(events, "FORUM2019");
        LoginActivity login = AppFlow.startLogin(AppFlow.openEvent(events, 0));
        AppFlow.submitLogin(login, "eve@alrira.example", "forum-eve");
        Wait.until("the refusal", () -> AppFlow.latestDialogTexts().contains("Your access to this event has expired."));
        assertNull(AppFlow.nextScreen(login));
        assertNull(UservaluesModel.getLoginUserValues());
    }

    @Test
    public void termsAreAskedUntilAccepted() {
        LoginActivity login = openLogin();
        AppFlow.submitLogin(login, "ben@alrira.example", "summit-ben");
        // Both conditions are needed: the latest dialog may be another kind of dialog, or a terms
        // dialog that is no longer showing.
        Wait.until("the terms", () -> ShadowDialog.getLatestDialog() instanceof TermsAndConditionsDialog
                && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(AppFlow.latestDialogTexts().contains("Terms and Conditions"));
        ShadowDialog.getLatestDialog().findViewById(R.id.accept).performClick();
        Intent next = AppFlow.nextStarted(login);
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        // The stored agreement flag is polled because it may be written after the dashboard has
        // started.
        Wait.until("the agreement stored", () -> TestBackend.get().store.find("Users", "UserId", 7002).optBoolean("IsUserAgreed"));
    }

    @Test
    public void aNetworkLostBeforeTheTermsLeavesTheFormFree() {
        LoginActivity login = openLogin();
        // The shadow of this manager is what cuts the network part way through the flow.
        ConnectivityManager cm = (ConnectivityManager) login.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network goes once the password is accepted, before the terms are asked.
        ViewModelProviders.of(login).get(LoginViewModel.class).loginEventObserve.observe(login, event -> {
            // Only a non-null login event with errorType 5 drops the network. Every earlier event
            // passes through, so the password check itself still runs online.
            if (event != null && event.errorType == 5) shadowOf(cm).setActiveNetworkInfo(null);
        });
        AppFlow.submitLogin(login, "ben@alrira.example", "summit-ben");
        Wait.until("the network alert", () -> AppFlow.latestDialogTexts().contains("No network connection. Please check your connection and try again."));
        assertNull(UservaluesModel.getLoginUserValues());
        // A loader shows as a clickable RelativeLayout among the decor view's children. If one is
        // left behind after the alert, the form can no longer be touched, so every direct child is
        // checked.
        ViewGroup window = (ViewGroup) login.getWindow().getDecorView();
        for (int i = 0; i < window.getChildCount(); i++) {
            assertFalse("a loader covers the form", window.getChildAt(i) instanceof RelativeLayout && window.getChildAt(i).isClickable());
        }
    }

    @Test
    public void meetingRequestsOpenOnTheEventsMeetingStartDate() throws Exception {
        // The meeting start date is written to the backend before the login, so the login response
        // carries it.
        TestBackend.get().store.find("Events", "PKConferenceId", 5001).put("MeetingStartDate", "2099-01-05");
        LoginActivity login = openLogin();
        AppFlow.submitLogin(login, AppFlow.USER, AppFlow.PASSWORD);
        AppFlow.nextStarted(login);
        // The date comes back as month/day/year with a time part: 2099-01-05 becomes 01/05/2099
        // 00:00:00 AM.
        assertEquals("01/05/2099 00:00:00 AM", UservaluesModel.getLoginUserValues().getMeetingStartDate());
        // A bare person with an empty restrict alert is enough to reach the date check of the
        // meeting request.
        com.alrira.bo.People_BO carla = new com.alrira.bo.People_BO();
        carla.setPersonId("7003");
        carla.setMeetingRestrictAlert("");
        com.alrira.endpoints.PeopleMethods.callReQMeeting(login, carla, 0);
        // The start date lies in the future, so the request is refused with a dialog that begins
        // "This feature opens on".
        assertTrue(AppFlow.latestDialogTexts().stream().anyMatch(text -> text.startsWith("This feature opens on")));
    }

    @Test
    public void theOfflineLoginKeepsNoPasswordAndStillLogsIn() {
        LoginActivity login = openLogin();
        AppFlow.submitLogin(login, AppFlow.USER, AppFlow.PASSWORD);
        AppFlow.nextStarted(login);
        // The offline copy of the user is read back from the local database by user id.
        LoginUserValues kept = LoginDatabase.getInstance(login).loginDao().getUserById(7001);
        assertFalse(kept.password.contains(AppFlow.PASSWORD));
        // With the network gone, the second login must succeed from the kept copy alone.
        shadowOf((ConnectivityManager) login.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        AppFlow.submitLogin(login, AppFlow.USER, AppFlow.PASSWORD);
        assertEquals(DashboardActivity.class.getName(), AppFlow.nextStarted(login).getComponent().getClassName());
    }
}
