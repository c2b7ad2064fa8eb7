/*
 * Provides helpers for opening and reading the social feed and checks the feed's order, a post
 * kind the feed does not draw, likes, keyword search and delete. openFeed logs in through
 * FeedFlow, taps dashboard menu 4, checks that the intent targets SocialFeedActivity, and waits
 * for rows to appear. row scrolls a position into view and waits for its holder because the
 * RecyclerView binds only rows in view. rowTexts and firstLines read texts through row; index 1 of
 * a row's texts is its author and company line. The seeded feed has six rows, with post 9001
 * sticky at position 0.
 */
package com.alrira.socialfeed;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alrira.meetings.MeetingsFlow;
import com.alrira.testsupport.AppFlow;
import com.alrira.testsupport.AppTest;
import com.alrira.testsupport.TestBackend;
import com.alrira.testsupport.Wait;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import alrira.com.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class SocialFeedActivityTest extends AppTest {

    static SocialFeedActivity openFeed() {
        Intent intent = FeedFlow.tapMenu(FeedFlow.dashboard(), 4);
        assertEquals(SocialFeedActivity.class.getName(), intent.getComponent().getClassName());
        SocialFeedActivity feed = FeedFlow.start(SocialFeedActivity.class, intent);
        // Posts arrive after the screen starts, so the helper waits for the first laid-out row.
        Wait.until("the feed's posts", () -> list(feed).getChildCount() > 0);
        return feed;
    }

    static RecyclerView list(SocialFeedActivity feed) {
        return feed.findViewById(R.id.recycler_view);
    }

    /** Row i of the feed, scrolled into view. */
    static View row(SocialFeedActivity feed, int i) {
        list(feed).scrollToPosition(i);
        // findViewHolderForAdapterPosition stays null until layout runs after the scroll, so the
        // holder is polled.
        Wait.until("row " + i, () -> list(feed).findViewHolderForAdapterPosition(i) != null);
        return list(feed).findViewHolderForAdapterPosition(i).itemView;
    }

    static List<String> rowTexts(SocialFeedActivity feed, int i) {
        return AppFlow.texts(row(feed, i));
    }

    static List<String> firstLines(SocialFeedActivity feed) {
        List<String> out = new ArrayList<>();
        // Each position is scrolled into view in turn; a row with fewer than two texts would make
        // get(1) fail.
        for (int i = 0; i < list(feed).getAdapter().getItemCount(); i++) out.add(rowTexts(feed, i).get(1));
        return out;
    }

    @Test
    public void theFeedListsTheEventsPostsStickyFirstThenNewest() {
        SocialFeedActivity feed = openFeed();
        List<String> first = rowTexts(feed, 0);
        // The sticky post leads, and the same author's newer post comes next.
        assertEquals("Ben Okafor Northwind Robotics", first.get(1));
        assertTrue(first.toString(), first.contains("Welcome to the summit! Who is joining the robotics track? #robotics #welcome"));
        assertTrue(first.toString(), first.contains("2 Likes") && first.contains("2 Comments"));
        assertEquals("Ben Okafor Northwind Robotics", rowTexts(feed, 1).get(1));
        assertTrue(rowTexts(feed, 1).toString(), rowTexts(feed, 1).contains("Meet-up for #robotics people at 5pm near hall B"));
    }

    @Test
    public void aPostOfAKindTheFeedDoesNotDrawLeavesTheOtherPostsShown() throws Exception {
        // The seeded post is copied by parsing its text form, so the stored original is not
        // changed by the puts below.
        JSONObject blog = new JSONObject(TestBackend.get().store.find("feed_posts", "PKStatusID", 9002).toString());
        // Only the id, entity id, type and message differ from post 9002, so the post is complete
        // apart from its kind.
        TestBackend.get().store.insert("feed_posts", blog.put("PKStatusID", 9100).put("EntityId", 9100).put("EntityType", "Blogs")
                .put("Message", "A blog post"));
        SocialFeedActivity feed = openFeed();
        // Seven positions, one more than the six seeded, show that the blog post takes an adapter
        // position while the sticky post still leads.
        assertEquals(7, list(feed).getAdapter().getItemCount());
        assertEquals("Ben Okafor Northwind Robotics", rowTexts(feed, 0).get(1));
        // A post after it is still found by its text.
        MeetingsFlow.recyclerRow(list(feed), "Great keynote on climate tech this morning #keynote");
    }

    @Test
    public void likingAPostIsKeptAndCounted() {
        SocialFeedActivity feed = openFeed();
        // Carla's keynote post (the oldest, last row) has one like, not by Ana.
        View row = row(feed, 5);
        // A count of one reads "1 Like" in the singular.
        assertTrue(AppFlow.texts(row).toString(), AppFlow.texts(row).contains("1 Like"));
        row.findViewById(R.id.like_txt).performClick();
        // The like is stored for post 9002 by person 7001, the logged-in user.
        Wait.until("the like to be kept", () -> !TestBackend.get().store.where("feed_likes",
                l -> l.optInt("StatusId") == 9002 && l.optInt("PersonId") == 7001).isEmpty());
        // The row is read again through rowTexts, since the bound view may have been rebound.
        Wait.until("the row to count it", () -> rowTexts(feed, 5).contains("2 Likes"));
        // A second tap takes the like back.
        row(feed, 5).findViewById(R.id.like_txt).performClick();
        // A second tap must remove the stored like, not add another one.
        Wait.until("the like to be removed", () -> TestBackend.get().store.where("feed_likes",
                l -> l.optInt("StatusId") == 9002 && l.optInt("PersonId") == 7001).isEmpty());
        Wait.until("the row to count it", () -> rowTexts(feed, 5).contains("1 Like"));
    }

    @Test
    public void searchingByKeywordShowsOnlyMatchingPostsUntilCleared() {
        SocialFeedActivity feed = openFeed();
        // The full count is saved so that clearing the filter can be checked against it.
        int all = list(feed).getAdapter().getItemCount();
        feed.findViewById(R.id.searchView).performClick();
        Dialog search = ShadowDialog.getLatestDialog();
        ((EditText) search.findViewById(R.id.searchkeyword)).setText("robotics");
        search.findViewById(R.id.search).performClick();
        // Two seeded posts contain "robotics".
        Wait.until("the filtered feed", () -> list(feed).getAdapter().getItemCount() == 2);
        // The keyword chip shows while the filter is on.
        assertEquals(View.VISIBLE, feed.findViewById(R.id.chip_keyword).getVisibility());
        for (int i = 0; i < 2; i++) assertTrue(rowTexts(feed, i).toString().contains("#robotics"));
        feed.findViewById(R.id.clearfilter).performClick();
        Wait.until("the whole feed again", () -> list(feed).getAdapter().getItemCount() == all);
        // Clearing hides the whole filter chip area and brings back every post.
        assertEquals(View.GONE, feed.findViewById(R.id.advchipfilterlay).getVisibility());
    }

    @Test
    public void onlyTheAuthorCanDeleteAPost() {
        SocialFeedActivity feed = openFeed();
        int count = list(feed).getAdapter().getItemCount();
        int own = -1;
        for (int i = 0; i < count; i++) {
            // The options view may be missing from some row layouts, so null counts as not shown.
            View more = row(feed, i).findViewById(R.id.more_options);
            boolean mine = rowTexts(feed, i).get(1).startsWith("Ana Sousa");
            // The options view shows only on the logged-in user's own post; the row texts are the
            // failure message.
            assertEquals(rowTexts(feed, i).toString(), mine, more != null && more.getVisibility() == View.VISIBLE);
            if (mine) own = i;
        }
        row(feed, own).findViewById(R.id.more_options).performClick();
        Dialog options = ShadowDialog.getLatestDialog();
        // In the options dialog the fav view is the delete choice.
        options.findViewById(R.id.fav).performClick();
        Wait.until("the post to be gone", () -> list(feed).getAdapter().getItemCount() == count - 1);
        // The deleted post is removed from the store, not only from the list.
        assertNull(TestBackend.get().store.find("feed_posts", "PKStatusID", 9003));
        assertFalse(firstLines(feed).contains("Ana Sousa Lumen Labs has added a photo"));
    }
}
