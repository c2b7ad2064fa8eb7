package com.alrira.socialfeed;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrira.testsupport.AppFlow;
import com.alrira.testsupport.AppTest;
import com.alrira.testsupport.TestBackend;
import com.alrira.testsupport.Wait;

import org.junit.Test;

import java.util.List;

import alrira.com.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SocialFeedActivityTest extends AppTest {

    static SocialFeedActivity openFeed() {
        Intent intent = FeedFlow.tapMenu(FeedFlow.dashboard(), 4);
        assertEquals(SocialFeedActivity.class.getName(), intent.getComponent().getClassName());
        SocialFeedActivity feed = FeedFlow.start(SocialFeedActivity.class, intent);
        RecyclerView list = feed.findViewById(R.id.recycler_view);
        Wait.until("the feed's posts", () -> list.getChildCount() > 0);
        return feed;
    }

    static View row(SocialFeedActivity feed, int i) {
        RecyclerView list = feed.findViewById(R.id.recycler_view);
        return list.getChildAt(i);
    }

    @Test
    public void theFeedListsTheEventsPostsStickyFirst() {
        SocialFeedActivity feed = openFeed();
        List<String> first = AppFlow.texts(row(feed, 0));
        assertTrue(first.toString(), first.get(0).startsWith("Ben Okafor"));
        assertTrue(first.toString(), first.toString().contains("Welcome to the summit!"));
        assertTrue(first.toString(), first.contains("2 Likes") || first.contains("2 likes"));
    }
}
