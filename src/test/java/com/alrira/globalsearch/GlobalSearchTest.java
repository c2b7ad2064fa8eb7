/*
 * Drives the global search dialog from the feed screen. openSearch starts SocialFeedActivity from
 * menu entry 4, clicks its search control and checks that the latest dialog is a
 * GlobalSearchDialog. Queries run through the field's search editor action. Results are read from
 * the RecyclerView row by row, and a tapped row's started intent is checked, then started to reach
 * the target screen. The feed activity is kept in a field because intents started from a result
 * are read from it.
 */
package com.alrira.globalsearch;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrira.CommentsDialog;
import com.alrira.DocumentViewerActivity;
import com.alrira.ReadDocumentFragment;
import com.alrira.VideoDetailsActivity;
import com.alrira.player.MyVideoPlayerActivity;
import com.alrira.socialfeed.FeedFlow;
import com.alrira.socialfeed.SocialFeedActivity;
import com.alrira.testsupport.AppFlow;
import com.alrira.testsupport.AppTest;
import com.alrira.testsupport.Wait;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import alrira.com.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The search over the whole event, opened from the menu drawer's search field: results grouped by
 * kind, each kind headed once, and a result opening its screen.
 */
public class GlobalSearchTest extends AppTest {

    /**
     * Set by openSearch; AppFlow.nextStarted reads the intents started from results through this
     * activity.
     */
    private SocialFeedActivity screen;

    private Dialog openSearch() {
        screen = FeedFlow.start(SocialFeedActivity.class, FeedFlow.tapMenu(FeedFlow.dashboard(), 4));
        screen.findViewById(R.id.global_search).performClick();
        Dialog search = ShadowDialog.getLatestDialog();
        assertTrue(search instanceof GlobalSearchDialog);
        return search;
    }

    private static RecyclerView results(Dialog search) {
        return search.findViewById(R.id.recycler_view_global_search);
    }

    private static void search(Dialog search, String text) {
        EditText field = search.findViewById(R.id.global_search_edit_text);
        field.setText(text);
        // The query runs on the search editor action, as when the keyboard's search key is
        // pressed.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private static View row(Dialog search, int i) {
        // RecyclerView binds only rows near the visible area, so the row is scrolled to and its
        // holder awaited before use.
        results(search).scrollToPosition(i);
        Wait.until("result " + i, () -> results(search).findViewHolderForAdapterPosition(i) != null);
        return results(search).findViewHolderForAdapterPosition(i).itemView;
    }

    private static void tap(View view) {
        View target = clickable(view);
        assertTrue("nothing to tap", target != null);
        target.performClick();
    }

    /**
     * Depth-first: returns the view if it has a click listener, otherwise the first descendant in
     * child order that has one, or null. A row whose listener sits on an inner layout is still
     * tapped.
     */
    private static View clickable(View view) {
        if (view.hasOnClickListeners()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickable(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void resultsAreGroupedByKindAndAPostOpensItsComments() {
        Dialog search = openSearch();
        search(search, "robotics");
        // "robotics" gives seven rows across people, organizations, sponsors and the social feed;
        // only the first row of each kind carries the kind's heading.
        Wait.until("the results", () -> results(search).getAdapter().getItemCount() == 7);
        assertEquals(List.of("PEOPLE", "BO", "Ben Okafor", "Research Engineer", "Northwind Robotics"), AppFlow.texts(row(search, 0)));
        assertEquals("Lena Okafor", AppFlow.texts(row(search, 1)).get(1));
        // The organization row lists its kind, name, city and country in order.
        assertEquals("[Organizations, Northwind Robotics, London, United Kingdom]", AppFlow.texts(row(search, 3)).toString());
        assertEquals(List.of("SPONSORS", "Northwind Robotics"), AppFlow.texts(row(search, 4)));
        List<String> post = AppFlow.texts(row(search, 5));
        assertEquals("SOCIAL FEED", post.get(0));
        assertTrue(post.toString(), post.contains("Welcome to the summit! Who is joining the robotics track? #robotics #welcome"));
        assertEquals("no heading within a group", "BO", AppFlow.texts(row(search, 6)).get(0));

        // Tapping the post row starts CommentsDialog as an activity, read from the feed screen.
        tap(row(search, 5));
        Intent comments = AppFlow.nextStarted(screen);
        assertEquals(CommentsDialog.class.getName(), comments.getComponent().getClassName());
        CommentsDialog dialog = FeedFlow.start(CommentsDialog.class, comments);
        RecyclerView list = dialog.findViewById(R.id.list);
        Wait.until("the post's two comments", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);

        // The same dialog is reused for a second query; with no results, the message is shown and
        // the swipe list is hidden.
        search(search, "no such thing");
        Wait.until("the empty answer", () -> AppFlow.texts(search.getWindow().getDecorView()).contains("No results found"));
        assertEquals(View.GONE, search.findViewById(R.id.swipe).getVisibility());
    }

    @Test
    public void aPresentationResultOpensTheDocument() {
        Dialog search = openSearch();
        search(search, "cloud");
        Wait.until("the results", () -> results(search).getAdapter().getItemCount() > 0);
        // The position of the presentation is found by scanning every row, since the order of
        // results for "cloud" is not fixed here.
        int found = -1;
        for (int i = 0; i < results(search).getAdapter().getItemCount() && found < 0; i++) {
            if (AppFlow.texts(row(search, i)).contains("Cloud Platforms workshop")) found = i;
        }
        assertTrue("no presentation result", found >= 0);
        tap(row(search, found));
        Intent document = AppFlow.nextStarted(screen);
        assertEquals(DocumentViewerActivity.class.getName(), document.getComponent().getClassName());
        // ReadDocumentFragment.pdf is static and already holds the document's address when the
        // viewer's intent is started.
        assertEquals("https://files.example/presentations/cloud-workshop.pptx", ReadDocumentFragment.pdf);
        DocumentViewerActivity viewer = FeedFlow.start(DocumentViewerActivity.class, document);
        // The WebView shadow records the last URL loaded; only containment of the file name is
        // checked.
        Wait.until("the document page", () -> viewer.findViewById(R.id.webview) != null
                && shadowOf((WebView) viewer.findViewById(R.id.webview)).getLastLoadedUrl() != null);
        String shown = shadowOf((WebView) viewer.findViewById(R.id.webview)).getLastLoadedUrl();
        assertTrue(shown, shown.contains("cloud-workshop.pptx"));
    }

    @Test
    public void aVideoResultShowsItsDetailsAndPlays() {
        Dialog search = openSearch();
        search(search, "lumen");
        // "lumen" gives six results, with the video as the last row.
        Wait.until("the results", () -> results(search).getAdapter().getItemCount() == 6);
        assertEquals(List.of("VIDEOS", "Product demo", "A short demo of the Lumen sensor."), AppFlow.texts(row(search, 5)));
        tap(row(search, 5));
        Intent details = AppFlow.nextStarted(screen);
        assertEquals(VideoDetailsActivity.class.getName(), details.getComponent().getClassName());
        VideoDetailsActivity video = FeedFlow.start(VideoDetailsActivity.class, details);
        assertEquals("Product demo", ((TextView) video.findViewById(R.id.videoTitle)).getText().toString());
        video.findViewById(R.id.thumblarge_layout).performClick();
        Intent play = AppFlow.nextStarted(video);
        // The player receives the address in the "url" extra, and its WebView loads it unchanged.
        assertEquals("https://www.youtube.com/embed/dQw4w9WgXcQ", play.getStringExtra("url"));
        MyVideoPlayerActivity player = FeedFlow.start(MyVideoPlayerActivity.class, play);
        assertEquals("https://www.youtube.com/embed/dQw4w9WgXcQ", shadowOf((WebView) player.findViewById(R.id.player)).getLastLoadedUrl());
    }
}
