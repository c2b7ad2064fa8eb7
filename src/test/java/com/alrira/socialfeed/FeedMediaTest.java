/*
 * Opens the social feed as the seed user and follows a post's photo, video and PDF into the
 * screens they start. rowOf checks each adapter position through SocialFeedActivityTest.rowTexts,
 * which scrolls the row into view first, and returns the first position whose texts contain the
 * given string, so tests do not depend on the feed's order. Each test taps the row's media view
 * and takes the started intent with AppFlow.nextStarted. It then checks the intent, static state
 * left on the target class, or the target activity built from the intent.
 */
package com.alrira.socialfeed;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.alrira.JamsImageDetailActivity;
import com.alrira.pdf.MyPDFViewer;
import com.alrira.player.MyVideoPlayerActivity;
import com.alrira.testsupport.AppFlow;
import com.alrira.testsupport.AppTest;
import com.alrira.testsupport.TestBackend;
import com.alrira.testsupport.Wait;

import org.junit.Test;

import java.nio.file.Files;
import java.nio.file.Paths;

import alrira.com.R;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A feed post's media: its photo full screen with caption and author, its video in the player
 * (the view recorded), its PDF downloaded for the PDF viewer.
 */
public class FeedMediaTest extends AppTest {

    static int rowOf(SocialFeedActivity feed, String text) {
        for (int i = 0; i < SocialFeedActivityTest.list(feed).getAdapter().getItemCount(); i++) {
            // The row's text list is joined by toString, so the search string may match part of
            // any one text in the row.
            if (SocialFeedActivityTest.rowTexts(feed, i).toString().contains(text)) return i;
        }
        // A missing post fails with the text searched for rather than giving an index that would
        // hit the wrong row.
        throw new AssertionError("no row with " + text);
    }

    @Test
    public void aPostsPhotoOpensFullScreenWithItsCaption() {
        SocialFeedActivity feed = SocialFeedActivityTest.openFeed();
        // Tapping the thumbnail is the path from a photo post to the detail screen.
        SocialFeedActivityTest.row(feed, rowOf(feed, "Our booth photo")).findViewById(R.id.thumbimageView).performClick();
        Intent intent = AppFlow.nextStarted(feed);
        assertEquals(JamsImageDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The photo address is read from JamsImageDetailActivity's static url, which is filled
        // before the detail screen is built; it is the backend base URL plus the file path.
        assertEquals(TestBackend.get().url() + "/files/booth.jpg", JamsImageDetailActivity.url);
        JamsImageDetailActivity photo = FeedFlow.start(JamsImageDetailActivity.class, intent);
        // Caption and author are read from the detail screen built from the same intent.
        assertEquals("Our booth photo", ((TextView) photo.findViewById(R.id.textView1)).getText().toString());
        assertEquals("Ana Sousa", ((TextView) photo.findViewById(R.id.textView2)).getText().toString());
    }

    @Test
    public void aPostsVideoPlaysAndItsViewIsRecorded() {
        SocialFeedActivity feed = SocialFeedActivityTest.openFeed();
        SocialFeedActivityTest.row(feed, rowOf(feed, "Product demo")).findViewById(R.id.thumbimageView).performClick();
        Intent play = AppFlow.nextStarted(feed);
        assertEquals("https://www.youtube.com/embed/dQw4w9WgXcQ", play.getStringExtra("url"));
        MyVideoPlayerActivity player = FeedFlow.start(MyVideoPlayerActivity.class, play);
        // The player loads the same embed address into its WebView.
        assertEquals("https://www.youtube.com/embed/dQw4w9WgXcQ", shadowOf((WebView) player.findViewById(R.id.player)).getLastLoadedUrl());
        // The view record may be written after the player starts, so the test polls TrackViewers
        // for entity 9004 of type Video.
        Wait.until("the view to be recorded", () -> !TestBackend.get().store.where("TrackViewers",
                t -> t.optString("EntityId").equals("9004") && t.optString("EntityType").equals("Video")).isEmpty());
    }

    @Test
    public void aPostsPdfIsDownloadedAndOpenedInThePdfViewer() throws Exception {
        SocialFeedActivity feed = SocialFeedActivityTest.openFeed();
        // A PDF post opens from its document name view, not from the thumbnail.
        SocialFeedActivityTest.row(feed, rowOf(feed, "Investment-memo.pdf")).findViewById(R.id.document_text).performClick();
        Intent intent = AppFlow.nextStarted(feed);
        assertEquals(MyPDFViewer.class.getName(), intent.getComponent().getClassName());
        // The name passes as the "Name" extra and the downloaded copy's path as "PATH"; the bytes
        // at that path are compared with the backend's file.
        assertEquals("Investment-memo.pdf", intent.getStringExtra("Name"));
        // The viewer pages through the downloaded copy (with PdfRenderer, which Robolectric can't run).
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/backend/data/files/investment-memo.pdf")),
                Files.readAllBytes(Paths.get(intent.getStringExtra("PATH"))));
    }
}
