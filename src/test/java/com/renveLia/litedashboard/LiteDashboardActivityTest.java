package com.renveLia.litedashboard;

import android.content.Intent;
import android.widget.EditText;

import com.alrira.dashboard.DashboardActivity;
import com.alrira.testsupport.AppFlow;
import com.alrira.testsupport.AppTest;
import com.alrira.testsupport.Wait;
import com.renveLia.OfflineFlow;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.Robolectric;

import alrira.com.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The lite app's sign-in: a wrong password is refused, the right one leads to the event's home
 * screen.
 */
@Config(qualifiers = OfflineFlow.TALL_SCREEN)
public class LiteDashboardActivityTest extends AppTest {

    private static LiteDashboardActivity signIn() {
        Intent next = OfflineFlow.open(OfflineFlow.LITE_CODE);
        LiteDashboardActivity lite = Robolectric.buildActivity(LiteDashboardActivity.class, next).setup().get();
        Wait.settle(500);
        return lite;
    }

    private static void submit(LiteDashboardActivity lite, String user, String password) {
        ((EditText) lite.findViewById(R.id.loginname)).setText(user);
        ((EditText) lite.findViewById(R.id.loginpassword)).setText(password);
        lite.findViewById(R.id.homeloginbutton).performClick();
    }

    @Test
    public void rightPasswordOpensTheHomeScreen() {
        LiteDashboardActivity lite = signIn();
        submit(lite, "lia@alrira.example", "lite-lia");
        Intent home = AppFlow.nextStarted(lite);
        assertEquals(DashboardActivity.class.getName(), home.getComponent().getClassName());
    }

    @Test
    public void wrongPasswordIsRefused() {
        LiteDashboardActivity lite = signIn();
        submit(lite, "lia@alrira.example", "not-her-password");
        Wait.until("the refusal", () -> AppFlow.latestDialogTexts().toString().contains("incorrect"));
        Intent started = shadowOf(lite).getNextStartedActivity();
        assertTrue(started == null || !DashboardActivity.class.getName().equals(started.getComponent().getClassName()));
    }
}
