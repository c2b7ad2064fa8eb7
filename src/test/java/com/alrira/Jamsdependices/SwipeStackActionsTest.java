package com.alrira.Jamsdependices;

import android.view.View;
import android.widget.TextView;

import com.alrira.CommentFragment;
import com.alrira.CommentsDialog;
import com.alrira.socialfeed.FeedFlow;
import com.alrira.socialfeed.SocialFeedActivity;
import com.alrira.testsupport.AppFlow;
import com.alrira.testsupport.AppTest;
import com.alrira.testsupport.TestBackend;
import com.alrira.testsupport.Wait;

import org.junit.Test;

import java.util.List;

import alrira.com.R;
import link.fls.swipestack.SwipeStack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The update cards above the feed (when the event shows cards): a card per update not yet seen,
 * its action, and swiping it away as seen.
 */
public class SwipeStackActionsTest extends AppTest {

    private static View card(SwipeStack stack) {
        for (int i = 0; i < stack.getChildCount(); i++) {
            if (AppFlow.texts(stack.getChildAt(i)).size() > 0) return stack.getChildAt(i);
        }
        return null;
    }

    @Test
    public void anUpdateCardOpensItsPostAndASwipeMarksItSeen() throws Exception {
        // The event shows cards (setting 101).
        TestBackend.get().store.find("Settings", "SettingId", 101).put("Value", "1");
        SocialFeedActivity feed = FeedFlow.start(SocialFeedActivity.class, FeedFlow.tapMenu(FeedFlow.dashboard(), 4));
        SwipeStack stack = feed.findViewById(R.id.swipeStack2);
        Wait.until("the card", () -> card(stack) != null);
        assertEquals(View.VISIBLE, feed.findViewById(R.id.cardslayout).getVisibility());
        TextView count = feed.findViewById(R.id.noti_text);
        assertTrue(count.getText().toString(), count.getText().toString().matches("You have \\d+ new updates\\."));
        List<String> texts = AppFlow.texts(card(stack));
        assertEquals(List.of("CM", "Carla Mendes from Tejo Ventures has commented on your post!", "View comments"), texts);

        card(stack).findViewById(R.id.acceptText).performClick();
        assertEquals(CommentsDialog.class.getName(), AppFlow.nextStarted(feed).getComponent().getClassName());
        assertEquals("9001", CommentFragment.status_Id);

        stack.swipeTopViewToRight();
        Wait.until("the card to be logged as seen", () -> !TestBackend.get().store.where("notification_log",
                l -> l.optString("entityId").equals("9951") && l.optString("viewerId").equals("7001")).isEmpty());
        Wait.until("the cards to go", () -> feed.findViewById(R.id.cardslayout).getVisibility() == View.GONE);
    }
}
