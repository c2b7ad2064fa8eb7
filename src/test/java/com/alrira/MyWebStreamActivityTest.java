/*
 * Checks the live stream screen and its poll/chat menu entry, started as the agenda's join action
 * would start it. openStream fills a session object with only an id, a title and the stream
 * location, calls the launcher, captures the started intent and starts the activity from it, so
 * what each test sees depends on what the seeded backend holds for that session id. The entry's
 * visibility is read from a fresh menu built by onCreateOptionsMenu on each call, because it
 * appears only once the screen has learned the session's poll/chat setting.
 */
package com.alrira;

import android.content.Intent;
import android.view.MenuItem;
import android.webkit.WebView;

import com.alrira.bo.Agenda_BO;
import com.alrira.dashboard.DashboardActivity;
import com.alrira.dialog.SessionCommentsDialog;
import com.alrira.socialfeed.FeedFlow;
import com.alrira.testsupport.AppFlow;
import com.alrira.testsupport.AppTest;
import com.alrira.testsupport.Wait;

import org.junit.Test;
import org.robolectric.fakes.RoboMenu;

import alrira.com.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A session's live stream (opened by the agenda's join action through
 * MyWebStreamActivity.launchMyWebStreamActivity): the stream page, and the session's poll/chat
 * entry as the event set it (the session's comments, a custom page, or none).
 */
public class MyWebStreamActivityTest extends AppTest {

    private static MyWebStreamActivity openStream(DashboardActivity from, String sessionId) {
        Agenda_BO session = new Agenda_BO();
        session.setPkNewsAndEventsId(sessionId);
        session.setTitle("Opening Keynote: The Next Decade");
        // The location map field carries the stream address; the first test checks that the web
        // view's last loaded URL ends with it.
        session.setLocationMap("stream.alrira.example/live/" + sessionId);
        MyWebStreamActivity.launchMyWebStreamActivity(from, session);
        Intent intent = AppFlow.nextStarted(from);
        // Confirms the launcher targeted the stream screen before the intent is used to start it.
        assertEquals(MyWebStreamActivity.class.getName(), intent.getComponent().getClassName());
        return FeedFlow.start(MyWebStreamActivity.class, intent);
    }

    private static MenuItem pollChat(MyWebStreamActivity stream) {
        RoboMenu menu = new RoboMenu(stream);
        stream.onCreateOptionsMenu(menu);
        // The poll/chat action uses the backButton menu id, so it is looked up by that id.
        return menu.findItem(R.id.backButton);
    }

    @Test
    public void theStreamPlaysAndItsPollChatOpensTheSessionsComments() {
        DashboardActivity dashboard = FeedFlow.dashboard();
        MyWebStreamActivity stream = openStream(dashboard, "3001");
        assertTrue(shadowOf((WebView) stream.findViewById(R.id.web_view)).getLastLoadedUrl().endsWith("stream.alrira.example/live/3001"));
        // A new menu is built on every poll, so the wait ends as soon as the screen has the
        // session's setting.
        Wait.until("the poll/chat entry", () -> pollChat(stream).isVisible());
        stream.onOptionsItemSelected(pollChat(stream));
        assertEquals(SessionCommentsDialog.class.getName(), AppFlow.nextStarted(stream).getComponent().getClassName());
        // The comments screen receives the session through a static field, so the id is read from
        // there rather than from the intent.
        assertEquals("3001", SessionCommentsDialog.agendaBo.getPkNewsAndEventsId());
    }

    @Test
    public void aCustomPollChatOpensItsPageAndASessionWithoutOneHasNoEntry() {
        DashboardActivity dashboard = FeedFlow.dashboard();
        MyWebStreamActivity custom = openStream(dashboard, "3002");
        Wait.until("the poll/chat entry", () -> pollChat(custom).isVisible());
        custom.onOptionsItemSelected(pollChat(custom));
        // A custom poll/chat page opens in the FloorPlan screen, whose static pdf field holds the
        // page address.
        assertEquals(FloorPlan.class.getName(), AppFlow.nextStarted(custom).getComponent().getClassName());
        assertEquals("https://pulse.alrira.example/s/3002", FloorPlan.pdf);

        MyWebStreamActivity none = openStream(dashboard, "3003");
        // Absence cannot be waited for, so a fixed settle gives the setting time to arrive before
        // the entry is checked to be hidden.
        Wait.settle(500);
        assertFalse(pollChat(none).isVisible());
    }
}
