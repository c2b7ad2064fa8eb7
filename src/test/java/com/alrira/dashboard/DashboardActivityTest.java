/*
 * Opens the dashboard of a logged-in user and checks it against the backend store's data for
 * conference 5001. openDashboard builds DashboardActivity from the intent AppFlow.loginAs gives
 * and settles briefly so its loads can finish. The tests compare the list layout's menus with the
 * MenuTabs rows, the grid layout's page count and first page with a Settings value and a page-size
 * resource, and logout with the way back to the event list.
 */
package com.alrira.dashboard;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alrira.events.EventListActivity;
import com.alrira.login.LoginActivity;
import com.alrira.testsupport.AppFlow;
import com.alrira.testsupport.AppTest;
import com.alrira.testsupport.TestBackend;
import com.alrira.testsupport.Wait;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import alrira.com.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class DashboardActivityTest extends AppTest {

    private DashboardActivity openDashboard() {
        Intent home = AppFlow.loginAs();
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, home).setup().get();
        Wait.settle(300);
        return dashboard;
    }

    @Test
    public void theDashboardListsTheMenusOfTheEventsSettings() {
        DashboardActivity dashboard = openDashboard();
        List<String> expected = new ArrayList<>();
        // The expected menus are the MenuTabs rows for conference 5001 in store order, so the
        // screen must keep that order.
        for (JSONObject tab : TestBackend.get().store.where("MenuTabs", t -> t.optInt("FKConferenceId") == 5001)) {
            expected.add(tab.optString("DisplayTitle"));
        }
        ListView menus = dashboard.findViewById(R.id.menuListView_home);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < menus.getAdapter().getCount(); i++) {
            // Reads names from dashboard.menuItems up to the adapter's count, then checks the
            // first rendered row apart, so both the data and its display are covered.
            shown.add(dashboard.menuItems.get(i).getDpName());
        }
        assertEquals(expected, shown);
        TextView first = menus.getAdapter().getView(0, null, menus).findViewById(R.id.listname);
        assertEquals(expected.get(0), first.getText().toString());
        assertEquals("Ana Sousa", ((TextView) dashboard.findViewById(R.id.usernameText)).getText().toString());
    }

    @Test
    public void aGridDashboardPagesTheMenusInTiles() throws Exception {
        // Setting 51 is changed to Grid before the screen opens, so the dashboard pages its menus
        // in tiles instead of a list.
        for (JSONObject setting : TestBackend.get().store.where("Settings", t -> t.optInt("FKConferenceId") == 5001 && t.optInt("SettingId") == 51)) {
            setting.put("Value", "Grid");
        }
        DashboardActivity dashboard = openDashboard();
        ViewPager pager = dashboard.findViewById(R.id.menuGrid);
        assertTrue(pager.isShown());
        int tabs = TestBackend.get().store.where("MenuTabs", t -> t.optInt("FKConferenceId") == 5001).size();
        int perPage = dashboard.getResources().getInteger(R.integer.h_g_page_items);
        // Ceiling division: for example 11 tabs at 9 per page gives (11 + 8) / 9 = 2 pages.
        assertEquals((tabs + perPage - 1) / perPage, pager.getAdapter().getCount());
        Wait.until("the first page of tiles", () -> pager.findViewById(R.id.gridView) != null
                && ((GridView) pager.findViewById(R.id.gridView)).getChildCount() > 0);
        GridView page = pager.findViewById(R.id.gridView);
        // The first page must be full, holding exactly perPage tiles, which needs at least that
        // many tabs.
        assertEquals(perPage, page.getAdapter().getCount());
        assertEquals("People", ((TextView) page.getChildAt(0).findViewById(R.id.menutext)).getText().toString());
    }

    @Test
    public void logoutLeadsBackToTheEventList() {
        DashboardActivity dashboard = openDashboard();
        dashboard.findViewById(R.id.logout).performClick();
        // Logout may lead straight to the event list or first to the login screen; the branch
        // handles both.
        Intent next = AppFlow.nextStarted(dashboard);
        // From the login screen, "attending a different event?" goes back to the events.
        if (next.getComponent().getClassName().equals(LoginActivity.class.getName())) {
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
            Wait.settle(300);
            login.findViewById(R.id.diff_event_txt).performClick();
            next = AppFlow.nextStarted(login);
        }
        assertEquals(EventListActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isBackClicked", false));
    }
}
