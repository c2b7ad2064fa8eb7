/*
 * Drives the challenges menu from the home screen and checks its expandable list. Each group's
 * link follows that challenge's state: open, hidden, closed or future. Clicks on the leaderboard
 * and overview views swap in a ranked list and a web page. Tapping links shows an alert for closed
 * and future challenges and starts the PDF page for an open one.
 */
package com.alrira;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.alrira.testsupport.AppTest;
import com.alrira.testsupport.Wait;

import org.junit.Test;

import alrira.com.R;

/** Challenges (menu 125): the list with its open / closed / future rules, leaderboard, overview. */
public class ChallengesActivityTest extends AppTest {

    /**
     * Menu 125 is opened and the list waited on until it has an adapter, because both tests read
     * rows straight from that adapter.
     */
    private ChallengesActivity open() {
        ChallengesActivity challenges = EngageFlow.openMenu(EngageFlow.home(), 125, ChallengesActivity.class);
        Wait.until("the challenges", () -> {
            ExpandableListView list = challenges.findViewById(R.id.points_list);
            return list != null && list.getExpandableListAdapter() != null;
        });
        return challenges;
    }

    /**
     * The child view is built from the adapter rather than taken from the list's laid-out
     * children, so it works before layout. In these tests group 0 is open, 1 hides its link, 2 is
     * closed and 3 is in the future.
     */
    private static TextView link(ChallengesActivity challenges, int group) {
        ExpandableListView list = challenges.findViewById(R.id.points_list);
        return list.getExpandableListAdapter().getChildView(group, 0, true, null, list).findViewById(R.id.gotolink);
    }

    @Test
    public void listLeaderboardAndOverview() {
        ChallengesActivity challenges = open();
        ExpandableListView list = challenges.findViewById(R.id.points_list);
        // Four groups, of which one is not yet taken. Only that one, group 0, shows the Take
        // Challenge text, while group 1's link is INVISIBLE rather than GONE.
        assertEquals(4, list.getExpandableListAdapter().getGroupCount());
        assertEquals("Challenges not yet taken: 1", ((TextView) challenges.findViewById(R.id.incmpl_challenge_count)).getText().toString());
        assertEquals("Take Challenge", link(challenges, 0).getText().toString());
        assertEquals(View.INVISIBLE, link(challenges, 1).getVisibility());

        challenges.findViewById(R.id.leaderboard).performClick();
        // The wait needs exactly three leaderboard rows, so row 0 is read only after the whole
        // list is in.
        Wait.until("the challenge leaderboard", () -> {
            ListView board = challenges.findViewById(R.id.leaderboard_list);
            return board != null && board.getAdapter() != null && board.getAdapter().getCount() == 3;
        });
        ListView board = challenges.findViewById(R.id.leaderboard_list);
        assertEquals("45", ((TextView) board.getAdapter().getView(0, null, board).findViewById(R.id.points)).getText().toString());

        challenges.findViewById(R.id.overview).performClick();
        Wait.until("the overview", () -> {
            WebView page = challenges.findViewById(R.id.webview);
            // Robolectric's WebView shadow records the last loadDataWithBaseURL call, which is how
            // the overview's HTML is seen.
            return page != null && shadowOf(page).getLastLoadDataWithBaseURL() != null;
        });
        assertTrue(shadowOf((WebView) challenges.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data.contains("Take it once"));
    }

    @Test
    public void closedAndFutureChallengesDoNotOpenAndAnOpenOneDoes() {
        ChallengesActivity challenges = open();
        link(challenges, 2).performClick();
        EngageFlow.waitAlert("This challenge is closed.");
        EngageFlow.confirmAlert();
        link(challenges, 3).performClick();
        EngageFlow.waitAlert("This challenge opens on Jan 1, 2099");
        EngageFlow.confirmAlert();
        link(challenges, 0).performClick();
        FloorPlan page = EngageFlow.next(challenges, FloorPlan.class);
        // FloorPlan keeps its URL and header in static fields, so they are read from the class,
        // not from the page instance.
        assertTrue(FloorPlan.pdf.contains("ChallengeId=401") && FloorPlan.pdf.contains("PersonId=7001"));
        assertEquals("Robotics trivia", FloorPlan.headerString);
        assertTrue(page.findViewById(R.id.header).isShown());
    }
}
