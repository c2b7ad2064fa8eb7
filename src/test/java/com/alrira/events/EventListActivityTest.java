/*
 * Tests the event list, the first screen of the app. The tests cover startup, adding an event by
 * its code, an unknown code, and an event guarded by an access code. They also cover opening an
 * online event, which stores its theme and leads to login. Deleting an event removes its local
 * data, offline login and push token. The AppFlow helpers drive the screen, and assertions read
 * the local databases, preferences and backend store.
 */
package com.alrira.events;

import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alrira.StaticData;
import com.alrira.db.EventsDatabase;
import com.alrira.db.LoginDatabase;
import com.alrira.db.entities.ThemeBo;
import com.alrira.login.LoginActivity;
import com.alrira.login.LoginRepository;
import com.alrira.testsupport.AppFlow;
import com.alrira.testsupport.AppTest;
import com.alrira.testsupport.TestBackend;
import com.alrira.testsupport.Wait;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import alrira.com.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class EventListActivityTest extends AppTest {

    @Test
    public void appStartsAtTheEventList() {
        // The launcher intent points at this screen.
        assertEquals(EventListActivity.class.getName(), AppFlow.launcherIntent().getComponent().getClassName());
        EventListActivity activity = AppFlow.launch();
        // StaticData.onCreate ran to its end: fonts loaded, context kept.
        assertNotNull(StaticData.typeface_bold);
        assertNotNull(StaticData.getContext());
        assertTrue(activity.findViewById(R.id.eventEditText).isShown());
        assertTrue(activity.findViewById(R.id.entereventcode).isShown());
        // With no stored events, only the code entry shows and the list is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.eventsList).getVisibility());
    }

    @Test
    public void anEventAddedByItsCodeIsStoredAndListed() {
        EventListActivity activity = AppFlow.launch();
        AppFlow.addEvent(activity, AppFlow.EVENT_CODE);
        View row = AppFlow.eventRow(activity, 0);
        assertEquals(AppFlow.EVENT_NAME, ((TextView) row.findViewById(R.id.evnttitle)).getText().toString());
        // The event is kept in the local events database under conference id 5001.
        assertTrue(EventsDatabase.getInstance(activity).eventsDao().getAllEventsConfIds().contains(5001));
    }

    @Test
    public void anUnknownCodeFindsNothing() {
        EventListActivity activity = AppFlow.launch();
        AppFlow.search(activity, "NOSUCHCODE");
        // Waits for the toast, because the search answers after the lookup returns.
        Wait.until("the app's answer", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("No Projects found.", ShadowToast.getTextOfLatestToast());
        assertNull(AppFlow.shownMatches(activity));
        // Nothing was stored for the unknown code.
        assertTrue(EventsDatabase.getInstance(activity).eventsDao().getAllEventsConfIds().isEmpty());
    }

    @Test
    public void anEventWithAnAccessCodeOpensOnlyWithThatCode() {
        EventListActivity activity = AppFlow.launch();
        AppFlow.addEvent(activity, "PRIV2026");
        AppFlow.eventRow(activity, 0).findViewById(R.id.mainlayout).performClick();
        // Waits for a dialog that holds the access code field, so other dialogs do not match.
        Wait.until("the access code prompt", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.pwdEdit) != null);
        Dialog prompt = ShadowDialog.getLatestDialog();
        ((EditText) prompt.findViewById(R.id.pwdEdit)).setText("WRONG");
        prompt.findViewById(R.id.verify).performClick();
        // A wrong code keeps the prompt open and leaves the partner login preference unset.
        assertTrue(prompt.isShowing());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("ISEVENTLOGINPARTNERS", false));
        ((EditText) prompt.findViewById(R.id.pwdEdit)).setText("PARTNERS");
        prompt.findViewById(R.id.verify).performClick();
        assertFalse(prompt.isShowing());
        // The right code closes the prompt and sets the partner login preference to true.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("ISEVENTLOGINPARTNERS", false));
    }

    @Test
    public void openingAnOnlineEventFetchesItsThemeAndAsksForLogin() {
        EventListActivity activity = AppFlow.launch();
        AppFlow.addEvent(activity, AppFlow.EVENT_CODE);
        Intent next = AppFlow.openEvent(activity, 0);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Opening the event stored its theme locally under conference 5001.
        ThemeBo theme = EventsDatabase.getInstance(activity).eventsDao().getThemeByConfId(5001);
        assertNotNull(theme);
        assertEquals("Sign in", theme.loginBtnText);
    }

    @Test
    public void deletingAnEventWipesItsDataAndPushToken() {
        AppFlow.loginAs();
        // Logging in registers exactly one push token on the backend.
        Wait.until("the push token registered", () -> TestBackend.get().store.table("push_tokens").size() == 1);
        EventListActivity activity = AppFlow.launch();
        Wait.until("the stored event", () -> AppFlow.eventRow(activity, 0) != null);
        // The edit menu item reveals each row's delete control.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.eventedit));
        Wait.settle(200);
        AppFlow.eventRow(activity, 0).findViewById(R.id.minimise).performClick();
        // Confirms the delete in the dialog it opens.
        ShadowDialog.getLatestDialog().findViewById(R.id.pos_btn).performClick();
        Wait.until("the token removed", () -> TestBackend.get().store.table("push_tokens").isEmpty());
        assertTrue(EventsDatabase.getInstance(activity).eventsDao().getAllEventsConfIds().isEmpty());
        // The offline login of that event is gone with it.
        assertNull(LoginDatabase.getInstance(activity).loginDao().isAuthenticated(AppFlow.USER, LoginRepository.passwordHash(AppFlow.USER, AppFlow.PASSWORD)));
        // With the last event gone, the screen returns to code entry.
        assertTrue(activity.findViewById(R.id.entereventcode).isShown());
    }
}
