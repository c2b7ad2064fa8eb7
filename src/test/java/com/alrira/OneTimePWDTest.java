/*
 * Covers the forced password change after login: loginWith sets a one-time or temporary password
 * flag on the seeded user's backend row, walks launch, event code, event choice and login with
 * remember-password ticked, and expects the login screen to start OneTimePWD instead of the
 * dashboard. The login activity and the captured intent are kept in fields because the first test
 * later hands the password screen's result back to that same login screen to see it continue. save
 * types both fields and taps add; the toasts and the backend row show what was accepted.
 */
package com.alrira;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.alrira.dashboard.DashboardActivity;
import com.alrira.events.EventListActivity;
import com.alrira.login.LoginActivity;
import com.alrira.pref.LoginPref;
import com.alrira.testsupport.AppFlow;
import com.alrira.testsupport.AppTest;
import com.alrira.testsupport.TestBackend;
import com.alrira.testsupport.Wait;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import alrira.com.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A one-time or temporary password is changed before the app opens. */
public class OneTimePWDTest extends AppTest {

    /**
     * Set by loginWith; both are needed later to deliver the result to the login screen with
     * receiveResult.
     */
    private LoginActivity login;
    private Intent otpIntent;

    private OneTimePWD loginWith(String flag) throws Exception {
        // The flag name passed in decides which kind of forced change the login meets.
        TestBackend.get().store.find("Users", "UserId", 7001).put(flag, true);
        EventListActivity events = AppFlow.launch();
        AppFlow.addEvent(events, AppFlow.EVENT_CODE);
        login = AppFlow.startLogin(AppFlow.openEvent(events, 0));
        ((android.widget.CheckBox) login.findViewById(R.id.remember_pwd)).setChecked(true);
        AppFlow.submitLogin(login, AppFlow.USER, AppFlow.PASSWORD);
        otpIntent = AppFlow.nextStarted(login);
        assertEquals(OneTimePWD.class.getName(), otpIntent.getComponent().getClassName());
        // Built directly from the captured intent, since Robolectric records the start but does
        // not create the next activity itself.
        return Robolectric.buildActivity(OneTimePWD.class, otpIntent).setup().get();
    }

    private static void save(OneTimePWD otp, String password, String again) {
        ((EditText) otp.findViewById(R.id.pwdone)).setText(password);
        ((EditText) otp.findViewById(R.id.pwdconftwo)).setText(again);
        otp.findViewById(R.id.add).performClick();
    }

    @Test
    public void aOneTimePasswordIsChangedThenTheAppOpens() throws Exception {
        OneTimePWD otp = loginWith("IsOneTimePassword");
        save(otp, "summit-ana-2", "summit-ana-2");
        // Finishing is the sign that the change went through.
        Wait.until("the change saved", otp::isFinishing);
        JSONObject user = TestBackend.get().store.find("Users", "UserId", 7001);
        assertEquals("summit-ana-2", user.optString("Password"));
        assertFalse(user.optBoolean("IsOneTimePassword"));
        // Remembered for the next start.
        assertEquals("summit-ana-2", LoginPref.getLoginPassword(otp, "5001"));

        // The password screen must report RESULT_OK for the login screen to go on.
        assertEquals(Activity.RESULT_OK, shadowOf(otp).getResultCode());
        // Replays that result into the login screen, which then starts the dashboard.
        shadowOf(login).receiveResult(otpIntent, Activity.RESULT_OK, shadowOf(otp).getResultIntent());
        assertEquals(DashboardActivity.class.getName(), AppFlow.nextStarted(login).getComponent().getClassName());
    }

    @Test
    public void theNewPasswordMustBeLongEnoughAndTypedTwice() throws Exception {
        OneTimePWD otp = loginWith("IsTemporaryPassword");
        save(otp, "", "");
        // Both empty fields are reported in a single toast, one message per line.
        assertEquals("Please enter a new password.\nPlease confirm the new password.", ShadowToast.getTextOfLatestToast());
        save(otp, "abc", "abc");
        assertEquals("The password must have at least 6 characters.", ShadowToast.getTextOfLatestToast());
        save(otp, "summit-ana-2", "summit-ana-3");
        assertEquals("The passwords do not match.", ShadowToast.getTextOfLatestToast());
        // Back does not leave the screen: the password must be changed.
        otp.onBackPressed();
        Wait.settle(200);
        assertFalse(otp.isFinishing());
        // The backend still holds the seeded password, so none of the rejected attempts reached
        // the server.
        assertEquals("summit-ana", TestBackend.get().store.find("Users", "UserId", 7001).optString("Password"));
        // No screen follows the login while the change is pending.
        assertNull(AppFlow.nextScreen(login));
    }
}
