/*
 * Opens the Jams feed screen directly from the dashboard after setting its static fields the way
 * the points screen does. It checks the six posts, with the sticky post first, and a video post.
 * It then checks that liking a post stores the like in the backend and updates the row's count.
 * Rows are read through the row helper, which scrolls so the RecyclerView binds each position.
 */
package com.alrira;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alrira.dashboard.DashboardActivity;
import com.alrira.socialfeed.FeedFlow;
import com.alrira.testsupport.AppFlow;
import com.alrira.testsupport.AppTest;
import com.alrira.testsupport.TestBackend;
import com.alrira.testsupport.Wait;

import org.junit.Test;

import java.util.List;

import alrira.com.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The older feed screen (Jams), as the points screen opens it: the event's posts, sticky first,
 * each with its text and counts, and liking one.
 */
public class JamsTest extends AppTest {

    /**
     * A RecyclerView has holders only for positions it has laid out. This helper scrolls to i and
     * waits until that holder exists before returning its item view.
     */
    private static View row(RecyclerView list, int i) {
        list.scrollToPosition(i);
        Wait.until("row " + i, () -> list.findViewHolderForAdapterPosition(i) != null);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    @Test
    public void theOldFeedListsThePostsAndALikeIsKept() {
        DashboardActivity dashboard = FeedFlow.dashboard();
        // What MyPointsFragment sets before opening it.
        Jams.feeds.clear();
        // Clearing feeds and resetting selectedPosition to -1 keeps state from earlier tests out,
        // since these fields are static.
        Jams.selectedPosition = -1;
        Jams.comingfrom = "gamification";
        Jams.status = "All";
        Jams jams = FeedFlow.start(Jams.class, new Intent(dashboard, Jams.class));
        RecyclerView list = jams.findViewById(R.id.recycler_view);
        Wait.until("the posts", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 6);

        List<String> sticky = AppFlow.texts(row(list, 0));
        // The second text of the sticky row joins the poster's name and company.
        assertEquals("Ben Okafor Northwind Robotics", sticky.get(1));
        assertTrue(sticky.toString(), sticky.contains("Welcome to the summit! Who is joining the robotics track? #robotics #welcome")
                && sticky.contains("2 Likes") && sticky.contains("2 Comments"));
        List<String> video = AppFlow.texts(row(list, 3));
        assertTrue(video.toString(), video.contains("Dev Raman Lumen Labs has uploaded a video") && video.contains("Product demo"));

        // The wait below shows that row 1 is post 9006, and the like is stored for person 7001.
        row(list, 1).findViewById(R.id.like_txt).performClick();
        Wait.until("the like to be kept", () -> !TestBackend.get().store.where("feed_likes",
                l -> l.optInt("StatusId") == 9006 && l.optInt("PersonId") == 7001).isEmpty());
        Wait.until("the row to count it", () -> AppFlow.texts(row(list, 1)).contains("1 Like"));
    }
}
