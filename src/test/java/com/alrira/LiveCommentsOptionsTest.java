/*
 * Opens the live comments options from the feed dashboard as menu 24 and checks both rows. The
 * conference row starts the comments screen with the static sessionId reset to "0". The session
 * row starts a list of sessions running now, and a session there starts the comments screen with
 * its id and title. Results are read from the intents each click starts and from the static fields
 * it sets.
 */
package com.alrira;

import android.content.Intent;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.alrira.socialfeed.FeedFlow;
import com.alrira.testsupport.AppFlow;
import com.alrira.testsupport.AppTest;
import com.alrira.testsupport.Wait;

import org.junit.Test;

import java.util.List;

import alrira.com.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Live comments (menu 24): the event's own comments, or those of a session running now.
 */
public class LiveCommentsOptionsTest extends AppTest {

    @Test
    public void theEventsCommentsOrASessionRunningNow() {
        Intent intent = FeedFlow.tapMenu(FeedFlow.dashboard(), 24);
        assertEquals(LiveCommentsOptions.class.getName(), intent.getComponent().getClassName());
        LiveCommentsOptions options = FeedFlow.start(LiveCommentsOptions.class, intent);
        ListView list = options.findViewById(R.id.list);
        assertEquals("Conference comments", last(AppFlow.texts(list.getAdapter().getView(0, null, list))));
        assertEquals("Session comments", last(AppFlow.texts(list.getAdapter().getView(1, null, list))));

        // A session id is set beforehand, so the check below proves that the conference row resets
        // it to "0".
        LiveCommentsActivity.sessionId = "3001";
        list.getAdapter().getView(0, null, list).performClick();
        assertEquals(LiveCommentsActivity.class.getName(), AppFlow.nextStarted(options).getComponent().getClassName());
        assertEquals("0", LiveCommentsActivity.sessionId);

        list.getAdapter().getView(1, null, list).performClick();
        Intent sessions = AppFlow.nextStarted(options);
        assertEquals(LiveCommentsSessions.class.getName(), sessions.getComponent().getClassName());
        LiveCommentsSessions now = FeedFlow.start(LiveCommentsSessions.class, sessions);
        ExpandableListView running = now.findViewById(R.id.expandableList);
        Wait.until("the sessions running now", () -> running != null && running.getExpandableListAdapter() != null);
        // The agenda's clock stands at 10:30 on the first day: two sessions are running.
        List<String> shown = AppFlow.texts(now.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("Cloud Platforms in Practice") && shown.contains("Digital Health Roundtable")
                && !shown.contains("Opening Keynote: The Next Decade"));
        // Child 1 of group 0 is the roundtable, and clicking it sets the comments screen's static
        // sessionId and sessionTitle.
        running.getExpandableListAdapter().getChildView(0, 1, false, null, running).performClick();
        assertEquals(LiveCommentsActivity.class.getName(), AppFlow.nextStarted(now).getComponent().getClassName());
        assertEquals("3003", LiveCommentsActivity.sessionId);
        assertEquals("Digital Health Roundtable", LiveCommentsActivity.sessionTitle);
    }

    /**
     * Returns the last text of a row, which holds the option's label.
     */
    private static String last(List<String> texts) {
        return texts.get(texts.size() - 1);
    }
}
