package com.alrira.socialfeed;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.alrira.dashboard.DashboardActivity;
import com.alrira.testsupport.AppFlow;
import com.alrira.testsupport.Wait;

import org.robolectric.Robolectric;

import alrira.com.R;

/**
 * Opens the feed and media screens the way a user does: logged in as the seed user, from the dashboard's
 * menu row of the given menu id.
 */
public final class FeedFlow {
    private FeedFlow() {
    }

    public static DashboardActivity dashboard() {
        Intent home = AppFlow.loginAs();
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, home).setup().get();
        Wait.settle(300);
        return dashboard;
    }

    /** Taps the dashboard's row of the menu and returns the intent of the screen it starts. */
    public static Intent tapMenu(DashboardActivity dashboard, int menuId) {
        ListView menus = dashboard.findViewById(R.id.menuListView_home);
        // The menu rows come with the dashboard's first calls.
        Wait.until("menu " + menuId + " on the dashboard", () -> {
            for (int i = 0; i < dashboard.menuItems.size(); i++) {
                if (dashboard.menuItems.get(i).getMenuId() == menuId && menus.getAdapter() != null && menus.getAdapter().getCount() > i) return true;
            }
            return false;
        });
        for (int i = 0; i < dashboard.menuItems.size(); i++) {
            if (dashboard.menuItems.get(i).getMenuId() == menuId) {
                menus.performItemClick(menus.getAdapter().getView(i, null, menus), i, i);
                return AppFlow.nextStarted(dashboard);
            }
        }
        throw new AssertionError("no menu " + menuId + " on the dashboard");
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        Wait.settle(200);
        return activity;
    }
}
