/*
 * Checks the update cards shown in a SwipeStack above the social feed and on My meetings. The
 * first test switches on setting 101 in the backend store so the feed shows cards. It then opens
 * the post that a comment card points to and swipes the card away, which logs the card as seen and
 * hides the card area. The second test adds a pending meeting for the user and checks that each
 * meeting gets a card with its details and that the card opens the meeting.
 */
package com.alrira.Jamsdependices;

import android.view.View;
import android.widget.TextView;

import com.alrira.CommentFragment;
import com.alrira.CommentsDialog;
import com.alrira.Meetingdetails;
import com.alrira.meetings.MeetingsFlow;
import com.alrira.meetings.MyMeetingsActivity;
import com.alrira.socialfeed.FeedFlow;
import com.alrira.socialfeed.SocialFeedActivity;
import com.alrira.testsupport.AppFlow;
import com.alrira.testsupport.AppTest;
import com.alrira.testsupport.TestBackend;
import com.alrira.testsupport.Wait;

import org.json.JSONObject;
import org.junit.Test;

import java.util.List;

import alrira.com.R;
import link.fls.swipestack.SwipeStack;

import static org.junit.Assert.assertEquals;

/**
 * The update cards above the feed (when the event shows cards): a card per update not yet seen,
 * its action, and swiping it away as seen.
 */
public class SwipeStackActionsTest extends AppTest {

    /**
     * Returns the first child of the stack that shows any text, skipping empty children. It
     * returns null while no card is bound.
     */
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
        // Once a card exists, the card area is visible.
        assertEquals(View.VISIBLE, feed.findViewById(R.id.cardslayout).getVisibility());
        TextView count = feed.findViewById(R.id.noti_text);
        // The seed's two meetings awaiting Ana's reply; its one card less those two counts no update.
        assertEquals("You have 2 meetings awaiting your reply.", count.getText().toString().trim());
        List<String> texts = AppFlow.texts(card(stack));
        assertEquals(List.of("CM", "Carla Mendes from Tejo Ventures has commented on your post!", "View comments"), texts);

        // The card's action opens the comments dialog for post 9001, whose id is passed in the
        // static status_Id field.
        card(stack).findViewById(R.id.acceptText).performClick();
        assertEquals(CommentsDialog.class.getName(), AppFlow.nextStarted(feed).getComponent().getClassName());
        assertEquals("9001", CommentFragment.status_Id);

        // Swiping right dismisses the card. The backend then logs entity 9951 as seen by viewer
        // 7001, and the card area goes once no card is left.
        stack.swipeTopViewToRight();
        Wait.until("the card to be logged as seen", () -> !TestBackend.get().store.where("notification_log",
                l -> l.optString("entityId").equals("9951") && l.optString("viewerId").equals("7001")).isEmpty());
        Wait.until("the cards to go", () -> feed.findViewById(R.id.cardslayout).getVisibility() == View.GONE);
    }

    @Test
    public void myMeetingsShowACardForEachMeetingAwaitingAnswer() throws Exception {
        // Dev asks Ana for a meeting: with the seed's two, three await her answer.
        TestBackend.get().store.insert("MeetingRequests", new JSONObject().put("MeetingId", 9191).put("FKConferenceId", 5001)
                .put("FromPersonId", 7004).put("Status", "Pending").put("Subject", "Booth tour").put("MeetingDate", "06/15/2027")
                .put("SlotTime", "11:00 AM - 11:30 AM").put("MeetingPointId", "2").put("MeetingCategory", "Partnering"));
        // The invitation links person 7001 to the new meeting as awaiting confirmation, which
        // makes the meeting count as awaiting the user's answer.
        TestBackend.get().store.insert("MeetingInvitations", new JSONObject().put("MeetingInvitationId", 9291).put("MeetingId", 9191)
                .put("ParticipantId", 7001).put("Status", "AwaitingConfirmation"));
        MyMeetingsActivity meetings = MeetingsFlow.openMenu(MeetingsFlow.home(), 2, MyMeetingsActivity.class);
        SwipeStack stack = meetings.findViewById(R.id.swipeStack2);
        Wait.until("the cards", () -> card(stack) != null);
        // The three cards are the three meetings, so no update is counted.
        assertEquals("You have 3 meetings awaiting your reply.",
                ((TextView) meetings.findViewById(R.id.noti_text)).getText().toString().trim());
        // The last child of the stack is the top card.
        View top = stack.getChildAt(stack.getChildCount() - 1);
        assertEquals(List.of("Partnership in Lisbon", "CM", "Carla Mendes", "Tejo Ventures", "Monday, June 14, 2027",
                "10:00 AM - 10:30 AM (WET)"), AppFlow.texts(top));

        // The more link opens the meeting details for that card.
        top.findViewById(R.id.moreTxt).performClick();
        MeetingsFlow.waitForText(MeetingsFlow.next(meetings, Meetingdetails.class), "Partnership in Lisbon");
    }
}
