/*
 * From My account, opens the gathered-info screen for followed posts or for liked posts. It checks
 * the listing, unfollowing, paging after a failed request, and the empty text. The open helper
 * clicks the account row whose item equals the label and waits for an exact post count. Failures
 * are simulated by routing an endpoint in the test backend to a handler that throws, and the
 * normal feed routes are registered again afterwards.
 */
package com.alrira.Jamsdependices;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrira.MyAccount;
import com.alrira.PeopleFlow;
import com.alrira.testsupport.AppFlow;
import com.alrira.testsupport.AppTest;
import com.alrira.testsupport.TestBackend;
import com.alrira.testsupport.Wait;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import stubs.backend.routes.FeedRoutes;

import alrira.com.R;

import static org.junit.Assert.assertTrue;

/**
 * Posts I follow and information I gather, from My account (menu 30): the followed post, unfollowed
 * from the list, and the posts the user liked.
 */
public class GatheredInfiActivityTest extends AppTest {

    /** Taps My account's row with the text. */
    private static GatheredInfiActivity open(MyAccount account, String text) {
        // Expects exactly one post.
        return open(account, text, 1);
    }

    private static GatheredInfiActivity open(MyAccount account, String text, int posts) {
        ListView rows = account.findViewById(R.id.list);
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            // Every row whose item equals the text is clicked through performItemClick, with the
            // position also passed as the id.
            if (text.equals(rows.getAdapter().getItem(i))) rows.performItemClick(rows.getAdapter().getView(i, null, rows), i, i);
        }
        // The screen started by that click is taken as the next activity.
        GatheredInfiActivity screen = PeopleFlow.next(account, GatheredInfiActivity.class);
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        Wait.until("the posts", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == posts
                && (list.getChildCount() > 0) == (posts > 0));
        return screen;
    }

    /** With the endpoint failing, scrolling to the end twice asks for a page twice. */
    private static void scrollWhileFailing(MyAccount account, String text, String endpoint) {
        // Opens the list with 15 posts loaded. The endpoint is then replaced, so every later page
        // request is counted and throws.
        RecyclerView list = open(account, text, 15).findViewById(R.id.recycler_view);
        AtomicInteger calls = new AtomicInteger();
        TestBackend.get().route(endpoint, r -> {
            calls.incrementAndGet();
            throw new IllegalStateException("down");
        });
        try {
            for (int asked = 1; asked <= 2; asked++) {
                Dialog shown = ShadowDialog.getLatestDialog();
                // Scrolling up and then far down reaches the end again, which asks for another
                // page even after the previous request failed.
                list.scrollBy(0, -1000);
                list.scrollBy(0, 100000);
                int n = asked;
                // Each round waits for exactly n calls and for a dialog newer than the one shown
                // before scrolling. It then dismisses that dialog so the next round can tell its
                // own dialog apart.
                Wait.until("the failed page " + n, () -> calls.get() == n && ShadowDialog.getLatestDialog() != shown);
                ShadowDialog.getLatestDialog().dismiss();
            }
        } finally {
            // Restores the normal feed routes even if a wait fails, because the same backend
            // serves the next call and the next test.
            FeedRoutes.register(TestBackend.get());
        }
    }

    /** A service built without an adapter, on an empty list, shows the empty text. */
    private static void emptyWithoutAdapter(GatheredInfiActivity screen) {
        View empty = screen.findViewById(R.id.nodataLayout);
        Wait.until("the empty text", () -> empty.getVisibility() == View.VISIBLE);
        // The empty text is hidden first, so the second wait can pass only if the new service
        // shows it again.
        empty.setVisibility(View.GONE);
        // A service given null as its adapter, together with the screen's list and swipe
        // container, reloads the list and shows the empty text when the result is empty.
        new GatheredInfoListDataService(screen, null, screen.findViewById(R.id.recycler_view),
                screen.findViewById(R.id.swipe_container)).callGetInformationIamGathering(true);
        Wait.until("the empty text again", () -> empty.getVisibility() == View.VISIBLE);
    }

    @Test
    public void theFollowedPostIsListedAndUnfollowedAndALikedPostIsGathered() throws Exception {
        // Marks post 9006 as liked by 7001, so it appears among the information gathered.
        TestBackend.get().store.insert("feed_likes", new JSONObject().put("StatusId", 9006).put("PersonId", 7001));
        MyAccount account = PeopleFlow.openMenu(PeopleFlow.home(), 30, MyAccount.class);
        GatheredInfiActivity posts = open(account, "Posts I follow");
        RecyclerView list = posts.findViewById(R.id.recycler_view);
        List<String> row = AppFlow.texts(list.getChildAt(0));
        assertTrue(row.toString(), row.contains("Carla Mendes") && row.contains("Great keynote on climate tech this morning #keynote"));
        list.getChildAt(0).findViewById(R.id.follow_txt).performClick();
        // Unfollowing empties feed_follows, so the seed holds only this one follow.
        Wait.until("the unfollow", () -> TestBackend.get().store.table("feed_follows").isEmpty());
        Wait.until("the row to go", () -> list.getAdapter().getItemCount() == 0);

        GatheredInfiActivity info = open(account, "Information I gather");
        List<String> liked = AppFlow.texts(((RecyclerView) info.findViewById(R.id.recycler_view)).getChildAt(0));
        assertTrue(liked.toString(), liked.contains("Meet-up for #robotics people at 5pm near hall B"));
    }

    @Test
    public void afterAFailedPageScrollingToTheEndAsksAgain() throws Exception {
        JSONObject post = TestBackend.get().store.find("feed_posts", "PKStatusID", 9001);
        // Copies post 9001 forty times as ids 9101 to 9140, each non-sticky and each followed and
        // liked by 7001, so both lists have enough posts to page.
        for (int id = 9101; id <= 9140; id++) {
            TestBackend.get().store.insert("feed_posts", new JSONObject(post.toString()).put("PKStatusID", id).put("IsStickyPost", false));
            TestBackend.get().store.insert("feed_follows", new JSONObject().put("StatusId", id).put("PersonId", 7001));
            TestBackend.get().store.insert("feed_likes", new JSONObject().put("StatusId", id).put("PersonId", 7001));
        }
        MyAccount account = PeopleFlow.openMenu(PeopleFlow.home(), 30, MyAccount.class);
        scrollWhileFailing(account, "Posts I follow", "People/GetStatusPostIamFollowing");
        scrollWhileFailing(account, "Information I gather", "People/GetInformationIamGathering");
    }

    @Test
    public void anEmptyListShowsItsEmptyTextWhenTheServiceHasNoAdapter() {
        // With no follows for 7001, both lists open with zero posts.
        TestBackend.get().store.delete("feed_follows", "PersonId", 7001);
        MyAccount account = PeopleFlow.openMenu(PeopleFlow.home(), 30, MyAccount.class);
        emptyWithoutAdapter(open(account, "Posts I follow", 0));
        emptyWithoutAdapter(open(account, "Information I gather", 0));
    }
}
