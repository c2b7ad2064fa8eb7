/*
 * Tests the sponsor splash shown before a menu screen. homeWithNotesSplash turns on the splash
 * flag of menu 10 for conference 5001, inserts an AppSponsors row with a 3 second display time and
 * the given display count, then logs in to the dashboard. openNotes taps the menu and checks that
 * the intent carries the sponsor image and the menu id to MenuSplashActivity, then builds that
 * activity. The tests advance the main looper's clock to check the timeout, and also check the
 * no-history flag, the count limit, Back, a tap on the image, and skip.
 */
package com.alrira;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;

import com.alrira.bo.KeyValues_BO;
import com.alrira.dashboard.DashboardActivity;
import com.alrira.model.UservaluesModel;
import com.alrira.mynotes.MYNotesNewActivity;
import com.alrira.testsupport.AppFlow;
import com.alrira.testsupport.AppTest;
import com.alrira.testsupport.TestBackend;
import com.alrira.testsupport.Wait;
import com.alrira.utils.Utils;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import alrira.com.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class MenuSplashActivityTest extends AppTest {

    /** My Notes (menu 10) gets a sponsor's splash, shown for 3 s at most `count` times. */
    private static DashboardActivity homeWithNotesSplash(String count) throws Exception {
        // get(0) requires the fixtures to hold a menu 10 tab for conference 5001.
        TestBackend.get().store.where("MenuTabs", t -> t.optInt("FKConferenceId") == 5001 && t.optInt("MenuId") == 10).get(0).put("IsSplashAvailable", 1);
        TestBackend.get().store.insert("AppSponsors", new JSONObject().put("FKConferenceId", 5001).put("KeyName", "Notes sponsor")
                .put("Value", "https://media.example/notes-splash.png").put("WebsiteURL", "https://sponsor.example/notes")
                .put("SplashMenuId", 10).put("DisplayTime", 3).put("DisplayCount", count).put("CloseButtonColor", "#FFFFFF")
                .put("SplashType", "Image").put("Title", "Notes by Acme"));
        // The dashboard is built only after the store changes, so its login sees the enabled tab
        // and the new sponsor row.
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, AppFlow.loginAs()).setup().get();
        Wait.settle(200);
        return dashboard;
    }

    private static MenuSplashActivity openNotes(DashboardActivity dashboard) {
        Utils.menuItemsClick(dashboard, UservaluesModel.getMenuByID(10));
        Intent intent = AppFlow.nextStarted(dashboard);
        assertEquals(MenuSplashActivity.class.getName(), intent.getComponent().getClassName());
        // The splash data travels as a serialized KeyValues_BO, whose logo field carries the
        // sponsor row's Value.
        KeyValues_BO splash = (KeyValues_BO) intent.getSerializableExtra("KEYVALUES_BO");
        assertEquals("https://media.example/notes-splash.png", splash.logo);
        assertEquals(10, intent.getIntExtra("MENU_ID", 0));
        return Robolectric.buildActivity(MenuSplashActivity.class, intent).setup().get();
    }

    @Test
    public void theSplashShowsItsTimeThenTheMenusScreenOpens() throws Exception {
        DashboardActivity dashboard = homeWithNotesSplash("1");
        MenuSplashActivity splash = openNotes(dashboard);
        // With DisplayTime 3, nothing has started at 2.9 s. Another 0.2 s brings the clock to 3.1
        // s, and My Notes must have been started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(AppFlow.nextScreen(splash));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(MYNotesNewActivity.class.getName(), AppFlow.nextStarted(splash).getComponent().getClassName());
        // Left for My Notes, the splash leaves the back stack: Back from My Notes can't return to it.
        ActivityInfo info = splash.getPackageManager().getActivityInfo(splash.getComponentName(), 0);
        // The no-history flag is read from the activity's declared info through the package
        // manager, not from the running screen.
        assertEquals(ActivityInfo.FLAG_NO_HISTORY, info.flags & ActivityInfo.FLAG_NO_HISTORY);

        // Shown once (DisplayCount 1): the next tap opens the screen at once.
        Utils.menuItemsClick(dashboard, UservaluesModel.getMenuByID(10));
        assertEquals(MYNotesNewActivity.class.getName(), AppFlow.nextStarted(dashboard).getComponent().getClassName());
    }

    @Test
    public void skipEndsTheSplashBackDoesNotAndTheSponsorsPageOpensFromIt() throws Exception {
        MenuSplashActivity splash = openNotes(homeWithNotesSplash("NA"));
        // Back starts nothing, so the splash cannot be left early that way.
        splash.onBackPressed();
        assertNull(AppFlow.nextScreen(splash));
        // Tapping the image opens WebviewWithoutLogin, and the address it got is read from that
        // class's static path field.
        splash.findViewById(R.id.splashscreen).performClick();
        Intent page = AppFlow.nextStarted(splash);
        assertEquals(WebviewWithoutLogin.class.getName(), page.getComponent().getClassName());
        assertEquals("https://sponsor.example/notes", WebviewWithoutLogin.path);
        // Skip moves on to My Notes at once, without waiting out the display time.
        splash.findViewById(R.id.skip_splash).performClick();
        assertEquals(MYNotesNewActivity.class.getName(), AppFlow.nextStarted(splash).getComponent().getClassName());
    }
}
