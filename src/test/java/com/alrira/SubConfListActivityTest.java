/*
 * Covers the sub-conference chooser that sits between a dashboard menu and its screen. home()
 * inserts setting 39 when asked, logs in and waits briefly. tapMenu runs the menu through
 * Utils.menuItemsClick and returns the intent that was started. chooser() checks that this intent
 * targets SubConfListActivity and starts it, and rows() reads the names shown. The tests check the
 * chooser's rows and what the chosen screen receives, and check that without the setting the menu
 * opens its screen directly.
 */
package com.alrira;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.alrira.AgendaInfo.AgendaNewActivity;
import com.alrira.dashboard.DashboardActivity;
import com.alrira.model.UservaluesModel;
import com.alrira.sponsors.SponsorsActivity;
import com.alrira.testsupport.AppFlow;
import com.alrira.testsupport.AppTest;
import com.alrira.testsupport.TestBackend;
import com.alrira.testsupport.Wait;
import com.alrira.utils.Utils;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import alrira.com.R;

import static org.junit.Assert.assertEquals;

public class SubConfListActivityTest extends AppTest {

    private static DashboardActivity home(boolean subConferences) throws Exception {
        if (subConferences) {
            // Setting 39: the event lists its screens by sub-conference.
            TestBackend.get().store.insert("Settings", new JSONObject().put("FKConferenceId", 5001).put("SettingId", 39).put("Value", "1"));
        }
        // The login intent becomes the dashboard's start intent, and the short settle lets its
        // loading finish before any menu is tapped.
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, AppFlow.loginAs()).setup().get();
        Wait.settle(200);
        return dashboard;
    }

    /** Taps the dashboard's menu and opens the screen the app starts for it. */
    private static Intent tapMenu(DashboardActivity dashboard, int menuId) {
        // Uses the same click handler as the dashboard's menu, with the item looked up by id in
        // UservaluesModel, instead of clicking a view.
        Utils.menuItemsClick(dashboard, UservaluesModel.getMenuByID(menuId));
        return AppFlow.nextStarted(dashboard);
    }

    private static SubConfListActivity chooser(Intent intent) {
        assertEquals(SubConfListActivity.class.getName(), intent.getComponent().getClassName());
        SubConfListActivity list = Robolectric.buildActivity(SubConfListActivity.class, intent).setup().get();
        // The settle gives the list time to lay out its rows, because rows() reads laid-out
        // children and not the adapter.
        Wait.settle(100);
        return list;
    }

    private static List<String> rows(SubConfListActivity chooser) {
        ListView list = chooser.findViewById(R.id.list);
        List<String> names = new ArrayList<>();
        // Only children the ListView has laid out are read, so a long list would show just its
        // visible rows.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.listname)).getText().toString());
        }
        return names;
    }

    @Test
    public void theAgendaAsksForItsSubConferenceFirst() throws Exception {
        SubConfListActivity chooser = chooser(tapMenu(home(true), 3));
        assertEquals("Agenda", chooser.getPageTitle());
        assertEquals(Arrays.asList("AI Stage", "Startup Village"), rows(chooser));
        ((ListView) chooser.findViewById(R.id.list)).getChildAt(1).performClick();
        Intent agenda = AppFlow.nextStarted(chooser);
        assertEquals(AgendaNewActivity.class.getName(), agenda.getComponent().getClassName());
        // The chosen row's sub-conference id and name travel as intent extras; the second row is
        // expected to carry id 22.
        assertEquals("22", agenda.getStringExtra("subconfid"));
        assertEquals("Startup Village", agenda.getStringExtra("pagetitle"));
    }

    @Test
    public void eachScreenListsTheSubConferencesShownInIt() throws Exception {
        DashboardActivity dashboard = home(true);
        // The same dashboard is reused, and each menu lists its own sub-conferences: sponsors
        // shows Partner Expo where the agenda showed Startup Village.
        SubConfListActivity sponsors = chooser(tapMenu(dashboard, 9));
        assertEquals(Arrays.asList("AI Stage", "Partner Expo"), rows(sponsors));
        ((ListView) sponsors.findViewById(R.id.list)).getChildAt(1).performClick();
        Intent sponsorList = AppFlow.nextStarted(sponsors);
        assertEquals(SponsorsActivity.class.getName(), sponsorList.getComponent().getClassName());
        // The sponsors screen receives its id under the key SubConfListActivity.SUB_CONFID, not
        // under the agenda's "subconfid".
        assertEquals("23", sponsorList.getStringExtra(SubConfListActivity.SUB_CONFID));

        // Speakers are listed under the profile sub-conferences, as people in the speaker context.
        SubConfListActivity speakers = chooser(tapMenu(dashboard, 18));
        assertEquals(Arrays.asList("AI Stage", "Startup Village"), rows(speakers));
        ((ListView) speakers.findViewById(R.id.list)).getChildAt(0).performClick();
        assertEquals(People.class.getName(), AppFlow.nextStarted(speakers).getComponent().getClassName());
        // People gets its context and title through static fields, not extras, so the test reads
        // them straight from the class.
        assertEquals("speaker", People.contextParam);
        assertEquals("AI Stage", People.titleName);
    }

    @Test
    public void withoutSubConferencesTheMenuOpensItsScreen() throws Exception {
        // Without setting 39, the menu starts AgendaNewActivity with no chooser in between.
        assertEquals(AgendaNewActivity.class.getName(), tapMenu(home(false), 3).getComponent().getClassName());
    }
}
