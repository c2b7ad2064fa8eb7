/*
 * Works the feed's posting, commenting, people and sharing paths against the in-memory store of
 * TestBackend. openWhatsNew taps the post action and returns the static
 * SocialFeedActivity.statusPostDialog once it is showing. newestPostOf takes the last stored
 * feed_posts row for a person whose status id is at least 100000, which leaves seeded posts out.
 * Tests poll the store until a write lands, then check the feed, the comments list or the result
 * intent. Person 7001 is the logged-in user, and status 9001 is the first seeded post.
 */
package com.alrira.socialfeed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.alrira.CommentsDialog;
import com.alrira.dialog.PeopleDetailsDialog;
import com.alrira.testsupport.AppFlow;
import com.alrira.testsupport.AppTest;
import com.alrira.testsupport.TestBackend;
import com.alrira.testsupport.Wait;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import alrira.com.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * "What's new" posts (text, link preview, video link), comments on a post, the people of a post
 * and its comments, and sharing a post.
 */
public class PostAndCommentTest extends AppTest {

    /**
     * Tapping the post action shows the dialog through a static field, so it is read back from
     * there rather than from the activity's views.
     */
    private static Dialog openWhatsNew(SocialFeedActivity feed) {
        feed.findViewById(R.id.actionslayout1).performClick();
        // Both checks are needed: the field may be set before the dialog is showing.
        Wait.until("the post dialog", () -> SocialFeedActivity.statusPostDialog != null && SocialFeedActivity.statusPostDialog.isShowing());
        return SocialFeedActivity.statusPostDialog;
    }

    private static JSONObject newestPostOf(int personId) {
        // Seeded posts use ids such as 9001 to 9003, so the 100000 bound keeps only posts made in
        // the test; the last match is taken as the newest.
        List<JSONObject> posts = TestBackend.get().store.where("feed_posts", p -> p.optInt("PKPersonId") == personId && p.optInt("PKStatusID") >= 100000);
        // Returns null when nothing matches, so Wait.until can poll on it.
        return posts.isEmpty() ? null : posts.get(posts.size() - 1);
    }

    @Test
    public void aPostedStatusIsKeptAndShownAtTheTopOfTheFeed() {
        SocialFeedActivity feed = SocialFeedActivityTest.openFeed();
        Dialog post = openWhatsNew(feed);
        ((EditText) post.findViewById(R.id.statusUpdate)).setText("Hello from the app #welcome");
        // The post is written by person 7001, the logged-in user, so the test polls
        // newestPostOf(7001).
        post.findViewById(R.id.post).performClick();
        Wait.until("the post to be kept", () -> newestPostOf(7001) != null);
        // Only the leading words are compared, leaving the hashtag part free; the message is given
        // as the assertion text so a failure shows it.
        assertTrue(newestPostOf(7001).optString("Message"), newestPostOf(7001).optString("Message").startsWith("Hello from the app "));
        // A plain text post is stored with entity type "Shares".
        assertEquals("Shares", newestPostOf(7001).optString("EntityType"));
        // Second, after the sticky post.
        Wait.until("the feed to show it", () -> SocialFeedActivityTest.list(feed).getAdapter().getItemCount() == 7);
        // Position 1 is the new post because the sticky post holds position 0; the row holds the
        // message and the author with company.
        List<String> row = SocialFeedActivityTest.rowTexts(feed, 1);
        assertTrue(row.toString(), row.contains("Hello from the app #welcome") && row.contains("Ana Sousa Lumen Labs"));
        // Posting closes the dialog.
        assertTrue(!post.isShowing());
    }

    @Test
    public void aLinkInThePostShowsItsPreviewAndAVideoLinkMakesAVideoPost() {
        SocialFeedActivity feed = SocialFeedActivityTest.openFeed();
        Dialog post = openWhatsNew(feed);
        ((EditText) post.findViewById(R.id.statusUpdate)).setText("See https://www.alrira.example/summit");
        // Typing a link fetches a preview, so the test waits for the title to fill in.
        Wait.until("the link preview", () -> ((TextView) post.findViewById(R.id.pdes_)).getText().toString().equals("Alrira Summit 2027"));
        assertEquals("Three days of talks and meetings in Lisbon.", ((TextView) post.findViewById(R.id.pdes__sub)).getText().toString());
        // The ptitle view shows the link itself under the preview's title and description.
        assertEquals("https://www.alrira.example/summit", ((TextView) post.findViewById(R.id.ptitle)).getText().toString());
        // The preview is closed and a video link attached instead.
        post.findViewById(R.id.close_preview).performClick();
        ((EditText) post.findViewById(R.id.statusUpdate)).setText("Our demo");
        // Closing the preview first leaves room for the video link, which the upload_video action
        // asks for in an AlertDialog.
        post.findViewById(R.id.upload_video).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's text field is found by walking its views, since the test has no id for it.
        EditText link = findEditText(ask.getWindow().getDecorView());
        link.setText("https://www.youtube.com/watch?v=abcDEF12345");
        // The positive button accepts the link.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Wait.settle(100);
        // After the dialog closes, ptitle holds the video link in place of the earlier page link.
        assertEquals("https://www.youtube.com/watch?v=abcDEF12345", ((TextView) post.findViewById(R.id.ptitle)).getText().toString());
        post.findViewById(R.id.post).performClick();
        Wait.until("the video post to be kept", () -> newestPostOf(7001) != null);
        JSONObject kept = newestPostOf(7001);
        // A video link turns the post into entity type "Videos", with the value of the v=
        // parameter kept as YouVideoID and the whole link as Path.
        assertEquals("Videos", kept.optString("EntityType"));
        assertEquals("abcDEF12345", kept.optString("YouVideoID"));
        assertEquals("https://www.youtube.com/watch?v=abcDEF12345", kept.optString("Path"));
    }

    /**
     * Depth-first search that returns the first EditText in child order, or null if the tree has
     * none.
     */
    private static EditText findEditText(android.view.View v) {
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                EditText e = findEditText(g.getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }

    @Test
    public void aCommentIsPostedAndItsCountGoesBackToTheFeed() {
        SocialFeedActivity feed = SocialFeedActivityTest.openFeed();
        // Row 0 is post 9001, seeded with two comments.
        SocialFeedActivityTest.row(feed, 0).findViewById(R.id.comment_txt).performClick();
        // The comments screen is started for a result, so the request and its code are read from
        // the pending result request.
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(feed).getNextStartedActivityForResult();
        Intent intent = started.intent;
        assertEquals(CommentsDialog.class.getName(), intent.getComponent().getClassName());
        assertEquals(SocialFeedActivity.REQ_CODE_COMMENTS, started.requestCode);
        CommentsDialog comments = Robolectric.buildActivity(CommentsDialog.class, intent).setup().get();
        RecyclerView list = comments.findViewById(R.id.list);
        // The adapter may still be unset while the comments load, so both checks are polled.
        Wait.until("the post's comments", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        ((EditText) comments.findViewById(R.id.statusUpdate)).setText("Looking forward to it");
        comments.findViewById(R.id.send).performClick();
        // The comment must be stored once against status 9001; a second copy would fail the size
        // check.
        Wait.until("the comment to be kept", () -> TestBackend.get().store.where("feed_comments",
                c -> c.optInt("StatusId") == 9001 && c.optString("Comment").equals("Looking forward to it")).size() == 1);
        // The list grows from the two seeded comments to three.
        Wait.until("the list to show it", () -> list.getAdapter().getItemCount() == 3);
        // Gives the comments screen a calling activity, as when it is started for a result, before
        // back is pressed.
        shadowOf(comments).setCallingActivity(feed.getComponentName());
        // Going back sets the result extras read on the next lines: the status id as a string and
        // the new comment count.
        comments.onBackPressed();
        Intent result = shadowOf(comments).getResultIntent();
        assertEquals("9001", result.getStringExtra("STATUS_ID"));
        assertEquals(3, result.getIntExtra("COMMENT_COUNT", 0));
        // The feed gets the result through the original intent and updates the row's comment count
        // without reloading.
        shadowOf(feed).receiveResult(intent, android.app.Activity.RESULT_OK, result);
        Wait.until("the feed row's count", () -> SocialFeedActivityTest.rowTexts(feed, 0).contains("3 Comments"));
    }

    @Test
    public void aPostFromTheWebWithATableShowsItsComments() throws Exception {
        // Posts made on the web put a table right after the text, without a <br/>.
        TestBackend.get().store.find("feed_posts", "PKStatusID", 9001).put("Message", "Who is joining?<table><tr><td>Robotics track</td></tr></table>");
        SocialFeedActivity feed = SocialFeedActivityTest.openFeed();
        SocialFeedActivityTest.row(feed, 0).findViewById(R.id.comment_txt).performClick();
        CommentsDialog comments = FeedFlow.start(CommentsDialog.class, AppFlow.nextStarted(feed));
        RecyclerView list = comments.findViewById(R.id.list);
        // Post 9001 still shows its two seeded comments with the table in its text.
        Wait.until("the post's comments", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
    }

    @Test
    public void aPostWithoutCommentsSaysSo() {
        SocialFeedActivity feed = SocialFeedActivityTest.openFeed();
        // Row 1 is a seeded post with no comments.
        SocialFeedActivityTest.row(feed, 1).findViewById(R.id.comment_txt).performClick();
        CommentsDialog comments = FeedFlow.start(CommentsDialog.class, AppFlow.nextStarted(feed));
        TextView count = comments.findViewById(R.id.commentCount);
        Wait.until("the count", () -> count.getText().toString().equals("No comments yet."));
        // The message is checked for being shown on screen, not only for being set.
        assertTrue(count.isShown());
    }

    @Test
    public void thePostsAuthorAndACommenterOpenTheirDetails() {
        SocialFeedActivity feed = SocialFeedActivityTest.openFeed();
        // Tapping the post's author picture opens that person's details.
        SocialFeedActivityTest.row(feed, 0).findViewById(R.id.viewedimage).performClick();
        PeopleDetailsDialog author = FeedFlow.start(PeopleDetailsDialog.class, AppFlow.nextStarted(feed));
        Wait.until("the author's details", () -> AppFlow.texts(author.getWindow().getDecorView()).contains("Ben Okafor"));

        SocialFeedActivityTest.row(feed, 0).findViewById(R.id.comment_txt).performClick();
        CommentsDialog comments = FeedFlow.start(CommentsDialog.class, AppFlow.nextStarted(feed));
        RecyclerView list = comments.findViewById(R.id.list);
        // Counts laid-out child views, not adapter items, because the next step reads child 1
        // directly.
        Wait.until("the comments", () -> list.getChildCount() == 2);
        // Child 1 is the second comment; tapping its name opens the commenter's details, started
        // from the comments screen.
        list.getChildAt(1).findViewById(R.id.viewedname).performClick();
        PeopleDetailsDialog commenter = FeedFlow.start(PeopleDetailsDialog.class, AppFlow.nextStarted(comments));
        Wait.until("the commenter's details", () -> AppFlow.texts(commenter.getWindow().getDecorView()).contains("Dev Raman"));
    }

    @Test
    public void sharingAPostHandsItsTextToTheShareSheet() {
        SocialFeedActivity feed = SocialFeedActivityTest.openFeed();
        // Share opens an options dialog, in which the fav view is the share choice.
        SocialFeedActivityTest.row(feed, 1).findViewById(R.id.share_txt).performClick();
        Dialog options = ShadowDialog.getLatestDialog();
        options.findViewById(R.id.fav).performClick();
        Intent chooser = AppFlow.nextStarted(feed);
        // The share intent is wrapped in a chooser and comes out of its EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text is the post's message as shown in the feed.
        assertEquals("Meet-up for #robotics people at 5pm near hall B #AlriraSummit", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void sharingAPhotoPostHandsThePhotoToTheShareSheetAsAContentUriItMayRead() throws Exception {
        SocialFeedActivity feed = SocialFeedActivityTest.openFeed();
        // The photo post is located by its caption, since its position is not fixed.
        SocialFeedActivityTest.row(feed, FeedMediaTest.rowOf(feed, "Our booth photo")).findViewById(R.id.share_txt).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.fav).performClick();
        Intent share = AppFlow.nextStarted(feed).getParcelableExtra(Intent.EXTRA_INTENT);
        Uri photo = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // A file:// Uri would crash the share on Android 7 and later.
        assertEquals("content", photo.getScheme());
        // The share intent must carry the read grant flag so the receiving app may open the Uri.
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Reading one byte through the content resolver shows the Uri resolves to the stored
        // photo.
        assertTrue(feed.getContentResolver().openInputStream(photo).read() != -1);
    }
}
