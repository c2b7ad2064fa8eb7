/*
 * Tests the dashboard's happening-now dialog and the live comments screen. The dashboard's static
 * list of running sessions must hold its two sessions before the strip is tapped. The dialog lists
 * only sessions running at the test clock's time, and tapping a row adds the details fragment. The
 * live comments helper sets the session statics and moderation flag before building the activity.
 * The two comment tests differ only in that flag.
 */
package com.alrira.dialog;

import android.content.Intent;
import android.widget.EditText;

import com.alrira.AgendaInfo.AgendaFlow;
import com.alrira.LiveCommentsActivity;
import com.alrira.dashboard.DashboardActivity;
import com.alrira.testsupport.AppTest;
import com.alrira.testsupport.Wait;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import alrira.com.R;

import static com.alrira.AgendaInfo.AgendaFlow.rows;
import static com.alrira.AgendaInfo.AgendaFlow.tap;
import static com.alrira.AgendaInfo.AgendaFlow.text;
import static com.alrira.AgendaInfo.AgendaFlow.waitText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * Happening now: the dashboard's sessions running at the stand-in's clock (10:30 on the first
 * day), one opened with its details; and the live comments of a session.
 */
public class CurrentSessionsDialogTest extends AppTest {

    @Test
    public void theDashboardsHappeningNowListsTheRunningSessions() {
        DashboardActivity dashboard = AgendaFlow.home();
        // The dialog is opened only after the static list has both sessions, so it cannot open
        // empty.
        Wait.until("the current sessions", () -> DashboardActivity.mCurSessions.size() == 2);
        dashboard.findViewById(R.id.menuDownBtn_layout).performClick(); // the happening-now strip
        CurrentSessionsDialog current = AgendaFlow.next(dashboard, CurrentSessionsDialog.class);
        waitText(current, "Cloud Platforms in Practice");
        waitText(current, "Digital Health Roundtable");
        // The keynote exists but is not running at that time, so it must not be listed.
        assertNull(text(current.getWindow().getDecorView(), "Opening Keynote: The Next Decade"));

        // A row opens the session's details on top of the list.
        tap(waitText(current, "Digital Health Roundtable"));
        // The details open as a fragment tagged fragment_agendadetails inside the dialog's own
        // fragment manager, not as a new screen.
        Wait.until("the details", () -> current.getSupportFragmentManager().findFragmentByTag("fragment_agendadetails") != null);
    }

    /**
     * These statics are read when the activity starts, so they are set before it is built;
     * approval true means comments need moderation.
     */
    static LiveCommentsActivity liveComments(boolean approval) {
        AgendaFlow.home();
        LiveCommentsActivity.sessionId = "3002";
        LiveCommentsActivity.sessionTitle = "Cloud Platforms in Practice";
        LiveCommentsActivity.sessionTime = "Monday, June 14, 2027 10:00 AM - 11:30 AM";
        LiveCommentsActivity.isLiveCommentsApproved = approval;
        LiveCommentsActivity live = Robolectric.buildActivity(LiveCommentsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LiveCommentsActivity.class)).setup().get();
        waitText(live, "Cloud Platforms in Practice");
        return live;
    }

    @Test
    public void aLiveCommentIsPostedAndShown() {
        LiveCommentsActivity live = liveComments(false);
        ((EditText) live.findViewById(R.id.descriptionedit)).setText("Which regions were measured?");
        live.findViewById(R.id.post_btn).performClick();
        // Without moderation, exactly one comment for session 3002 is stored, already approved.
        Wait.until("the comment stored", () -> rows("LiveComments", c -> c.optString("sessionId").equals("3002") && c.optBoolean("IsApproved")).size() == 1);
        // The input is cleared after a successful post.
        Wait.until("the box emptied", () -> ((EditText) live.findViewById(R.id.descriptionedit)).getText().length() == 0);
        waitText(live, "Which regions were measured?");
        // The screen's visit is recorded too.
        Wait.until("the usage record", () -> !rows("MobileUserVisits", t -> t.optString("pageName").equals("LiveComments")).isEmpty());
    }

    @Test
    public void aModeratedCommentWaitsForApproval() {
        LiveCommentsActivity live = liveComments(true);
        ((EditText) live.findViewById(R.id.descriptionedit)).setText("Is there a recording?");
        live.findViewById(R.id.post_btn).performClick();
        Wait.until("the comment stored", () -> !rows("LiveComments", c -> c.optString("comment").equals("Is there a recording?")).isEmpty());
        // With moderation on, the stored comment is not approved.
        assertEquals(false, rows("LiveComments", c -> c.optString("comment").equals("Is there a recording?")).get(0).optBoolean("IsApproved"));
    }
}
