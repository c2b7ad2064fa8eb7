package com.renveLia.litedashboard;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alrira.dashboard.DashboardActivity;
import com.alrira.model.HeaderValuesModel;
import com.alrira.testsupport.AppFlow;
import com.alrira.testsupport.AppTest;
import com.alrira.testsupport.Wait;
import com.renveLia.OfflineFlow;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import alrira.com.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The lite app's sign-in: a wrong password is refused, the right one leads to the event's home
 * screen, which lists the event's menus.
 */
@Config(qualifiers = OfflineFlow.TALL_SCREEN)
public class LiteDashboardActivityTest extends AppTest {

    private static LiteDashboardActivity signIn() {
        Intent next = OfflineFlow.open(OfflineFlow.LITE_CODE);
        LiteDashboardActivity lite = Robolectric.buildActivity(LiteDashboardActivity.class, next).setup().get();
        // As a user does, the form is used once the screen's own start is done: the event's device
        // sign-in answered (a later answer would replace the user's token) and no loader over it.
        Wait.until("the lite event's start", () -> HeaderValuesModel.AUTH_TOKEN.length() > 0 && !covered(lite));
        return lite;
    }

    /** Whether a loader's overlay (a clickable layer on the window) takes the touches. */
    private static boolean covered(LiteDashboardActivity lite) {
        ViewGroup window = (ViewGroup) lite.getWindow().getDecorView();
        for (int i = 0; i < window.getChildCount(); i++) {
            if (window.getChildAt(i) instanceof RelativeLayout && window.getChildAt(i).isClickable()) return true;
        }
        return false;
    }

    private static void submit(LiteDashboardActivity lite, String user, String password) {
        ((EditText) lite.findViewById(R.id.loginname)).setText(user);
        ((EditText) lite.findViewById(R.id.loginpassword)).setText(password);
        lite.findViewById(R.id.homeloginbutton).performClick();
    }

    @Test
    public void rightPasswordOpensTheHomeScreen() {
        LiteDashboardActivity lite = signIn();
        // No texts of the server before sign-in: the app's own English ones label the form.
        assertEquals("User name or email", ((EditText) lite.findViewById(R.id.loginname)).getHint().toString());
        assertEquals("Password", ((EditText) lite.findViewById(R.id.loginpassword)).getHint().toString());
        assertEquals("Login", ((TextView) lite.findViewById(R.id.homeloginbutton)).getText().toString());
        submit(lite, "lia@alrira.example", "lite-lia");
        Intent home = AppFlow.nextStarted(lite);
        assertEquals(DashboardActivity.class.getName(), home.getComponent().getClassName());
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, home).setup().get();
        Wait.settle(300);
        ListView menus = dashboard.findViewById(R.id.menuListView_home);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < menus.getAdapter().getCount(); i++) {
            shown.add(((TextView) menus.getAdapter().getView(i, null, menus).findViewById(R.id.listname)).getText().toString());
        }
        assertEquals(Arrays.asList("Attendees", "Agenda", "Sponsors", "FAQs"), shown);
        assertEquals("Lia Moura", ((TextView) dashboard.findViewById(R.id.usernameText)).getText().toString());
    }

    @Test
    public void aBlankMenuColourStillLetsTheUserSignInWhenTheScreenOpensAgain() throws Exception {
        OfflineFlow.rows("OfflineSettings", r -> r.optString("ConferenceId").equals("5004") && r.optInt("SettingId") == 60)
                .get(0).put("Value", "");
        // The first visit stores the event's settings, the blank colour among them.
        LiteDashboardActivity first = signIn();
        LiteDashboardActivity lite = Robolectric.buildActivity(LiteDashboardActivity.class, first.getIntent()).setup().get();
        submit(lite, "lia@alrira.example", "lite-lia");
        assertEquals(DashboardActivity.class.getName(), AppFlow.nextStarted(lite).getComponent().getClassName());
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
