/*
 * Checks My meetings, opened from the home screen through menu 2 on top of SettledAppTest. The
 * tests drive the status tabs, the card stack and the search box, then read the activity's tab and
 * meeting lists directly. A recursive helper walks the view tree to report whether any progress
 * bar is showing; it is used to check that a search without a network leaves no spinner behind.
 */
package com.alrira.meetings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alrira.Jamsdependices.SwipeStackActions;
import com.alrira.testsupport.Wait;

import org.junit.Test;

import java.util.Arrays;

import alrira.com.R;

/** My meetings (menu 2): the status tabs with their counts, the meetings of a status, the search. */
public class MyMeetingsActivityTest extends SettledAppTest {

    /**
     * MeetingsFlow.home resets the remembered tab to Confirmed, so every test starts on that tab.
     */
    static MyMeetingsActivity open() {
        return MeetingsFlow.openMenu(MeetingsFlow.home(), 2, MyMeetingsActivity.class);
    }

    @Test
    public void theTabsCountTheMeetingsAndEachShowsItsOwn() {
        MyMeetingsActivity meetings = open();
        // The cards of the meetings awaiting Ana's answer come first; folding them makes room for the list.
        Wait.until("the cards", () -> SwipeStackActions.isCardsVisible);
        meetings.findViewById(R.id.noti_text).performClick();
        MeetingsFlow.waitForText(meetings, "Robotics pilot");
        assertEquals(Arrays.asList("Confirmed", "Requested", "AwaitingConfirmation", "Declined", "Cancelled"), meetings.tabsTypes);
        // The third tab's name carries its count in parentheses, two here.
        assertTrue(meetings.tabsDispalyNames.get(2).endsWith("(2)"));
        assertEquals("Ben Okafor", meetings.meetingList.get(0).getName());

        // Index 2 of tabsTypes is AwaitingConfirmation, chosen through the same listener the tab
        // picker uses.
        new TypeSelectListener(meetings).selectedPos(2);
        MeetingsFlow.waitForText(meetings, "Partnership in Lisbon");
        assertFalse(MeetingsFlow.shows(meetings, "Robotics pilot"));
        assertEquals(2, meetings.meetingList.size());
        // The plan-a-meeting invitation has no date yet, so it comes after the dated one.
        assertEquals("Coffee after the keynote", meetings.meetingList.get(1).getSubject());

        TextView search = meetings.findViewById(R.id.adv);
        search.setText("coffee");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The search narrows the in-memory list from two meetings to one, and closing the search
        // restores both.
        Wait.until("the search to narrow the list", () -> meetings.meetingList.size() == 1);
        assertEquals("Coffee after the keynote", meetings.meetingList.get(0).getSubject());
        meetings.findViewById(R.id.search_close).performClick();
        Wait.until("the whole status again", () -> meetings.meetingList.size() == 2);
    }

    @Test
    public void searchingWithoutANetworkLeavesNoSpinner() {
        MyMeetingsActivity meetings = open();
        // Waiting for a filled list with no visible spinner ensures the first load's spinner is
        // gone before the network is cut.
        Wait.until("the meetings, loaded", () -> !meetings.meetingList.isEmpty() && !spinning(meetings.getWindow().getDecorView()));
        shadowOf((ConnectivityManager) meetings.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        TextView search = meetings.findViewById(R.id.adv);
        search.setText("coffee");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A refused search has no result to wait for, so a fixed settle time passes before the
        // check.
        Wait.settle(300);
        assertFalse(spinning(meetings.getWindow().getDecorView()));
    }

    static boolean spinning(View view) {
        // isShown is true only when the bar and all its ancestors are visible, so a hidden bar
        // does not count as spinning.
        if (view instanceof ProgressBar) return view.isShown();
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                if (spinning(((ViewGroup) view).getChildAt(i))) return true;
        return false;
    }
}
