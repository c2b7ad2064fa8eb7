/*
 * Opens the gamification hub from the home dashboard as menu 27 or 116. It checks the header
 * texts, the points list, the leaderboard, the overview page and the link from a points row to its
 * action. Menu 116 sets the static isFromCombinedGame flag and relabels the hub's buttons, so the
 * same views lead to different content. Results are read through adapters and Robolectric's
 * WebView shadow rather than from what is drawn on screen.
 */
package com.alrira;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.alrira.dashboard.DashboardActivity;
import com.alrira.testsupport.AppTest;
import com.alrira.testsupport.Wait;

import org.junit.Test;

import alrira.com.R;

/** Gamification hub (menus 27 and 116) and the points report's links to the actions. */
public class InAppGamificationActivityTest extends AppTest {

    /**
     * Opens the hub and lets pending work settle briefly, because the tests read the points views
     * right away instead of waiting on a condition.
     */
    private InAppGamificationActivity openHub(int menuId) {
        DashboardActivity home = EngageFlow.home();
        InAppGamificationActivity hub = EngageFlow.openMenu(home, menuId, InAppGamificationActivity.class);
        Wait.settle(300);
        return hub;
    }

    /**
     * Reads the text of the TextView with the given id under root.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void myPointsLeaderboardAndOverview() {
        InAppGamificationActivity hub = openHub(27);
        assertEquals("My Points", text(hub.getWindow().getDecorView(), R.id.mypoints));
        // 275 points in games and 15 in a challenge: the first coin (250) is lit.
        assertEquals("My Points: 290", text(hub.getWindow().getDecorView(), R.id.myPointsView));
        ExpandableListView games = hub.findViewById(R.id.points_list);
        // The first group of the points list is the profile game, read by building its group view
        // from the adapter.
        assertEquals("Update your profile", text(games.getExpandableListAdapter().getGroupView(0, false, null, games), R.id.listname));

        hub.findViewById(R.id.leaderboard).performClick();
        // The leaderboard list is created after the click, so the wait checks that the view and
        // its adapter exist before it counts three rows.
        Wait.until("the leaderboard", () -> {
            ListView list = hub.findViewById(R.id.leaderboard_list);
            return list != null && list.getAdapter() != null && list.getAdapter().getCount() == 3;
        });
        ListView list = hub.findViewById(R.id.leaderboard_list);
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("Ben Okafor", text(first, R.id.name));
        // The top row shows the leader's points and rank as plain text, with a # prefix on the
        // rank.
        assertEquals("570", text(first, R.id.points));
        assertEquals("#1", text(first, R.id.rank));

        hub.findViewById(R.id.overview).performClick();
        Wait.until("the overview page", () -> {
            WebView page = hub.findViewById(R.id.webview);
            // The overview is loaded as HTML data with a base URL rather than as a URL, so the
            // shadow's last loadDataWithBaseURL call is what gets checked.
            return page != null && shadowOf(page).getLastLoadDataWithBaseURL() != null;
        });
        assertTrue(shadowOf((WebView) hub.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data.contains("How the game works"));
    }

    @Test
    public void combinedModeShowsTheScavengerHuntAndTheCombinedLeaderboard() {
        InAppGamificationActivity hub = openHub(116);
        // In combined mode the labels change: the points button reads In-App Gaming and the
        // leaderboard button reads Scavenger Hunt.
        assertTrue(InAppGamificationActivity.isFromCombinedGame);
        assertEquals("In-App Gaming", text(hub.getWindow().getDecorView(), R.id.mypoints));
        assertEquals("Scavenger Hunt", text(hub.getWindow().getDecorView(), R.id.leaderboard));
        // Here the overview button opens the combined leaderboard instead of the overview page.
        hub.findViewById(R.id.overview).performClick();
        Wait.until("the combined leaderboard", () -> {
            ListView list = hub.findViewById(R.id.leaderboard_list);
            return list != null && list.getAdapter() != null && list.getAdapter().getCount() == 3;
        });
        ListView list = hub.findViewById(R.id.leaderboard_list);
        assertEquals("Ana Sousa", text(list.getAdapter().getView(1, null, list), R.id.name));
    }

    @Test
    public void aReportRowLinksToItsActionUntilItsPointsAreAllEarned() {
        InAppGamificationActivity hub = openHub(27);
        ExpandableListView games = hub.findViewById(R.id.points_list);
        ExpandableListAdapter adapter = games.getExpandableListAdapter();
        // Profile points are all earned: no link.
        View profile = adapter.getChildView(0, 0, true, null, games);
        assertEquals(View.INVISIBLE, profile.findViewById(R.id.gotolink).getVisibility());
        // "Take a survey" (third game) links to the surveys.
        View survey = adapter.getChildView(2, 0, true, null, games);
        TextView link = survey.findViewById(R.id.gotolink);
        assertEquals("Go to Surveys", link.getText().toString());
        link.performClick();
        EngageFlow.next(hub, Survey.class);
        // The survey screen opened from the link is flagged through a static field as coming from
        // gamification.
        assertTrue(Survey.isFromGamification);
    }
}
