/*
 * Tests the notifications screen (menu -3) against three notifications for the logged-in user,
 * checking each row's texts, its unread marker and the Status the backend keeps, where U means
 * unread and R means read. open() taps the menu on the dashboard, checks that the started intent
 * targets NotificationActivity, starts the screen from that intent and waits until the adapter
 * holds three items. row() scrolls before reading a view holder, because only rows that are laid
 * out have one; unread() reads the moreIcon visibility, and status() reads the backend record by
 * Id.
 */
package com.alrira.notifications;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrira.CommentFragment;
import com.alrira.CommentsDialog;
import com.alrira.People;
import com.alrira.socialfeed.FeedFlow;
import com.alrira.dashboard.DashboardActivity;
import com.alrira.testsupport.AppFlow;
import com.alrira.testsupport.AppTest;
import com.alrira.testsupport.TestBackend;
import com.alrira.testsupport.Wait;
import com.alrira.utils.Utils;

import org.json.JSONObject;
import org.junit.Test;

import java.util.List;

import alrira.com.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The notifications list (menu -3, the bell): newest first, unread ones marked, opening one goes to
 * its screen and marks it read; "read all" marks them all.
 */
public class NotificationActivityTest extends AppTest {

    private static NotificationActivity open() {
        DashboardActivity dashboard = FeedFlow.dashboard();
        Utils.menuItemsClick(dashboard, -3, "Notifications", false, false);
        Intent intent = AppFlow.nextStarted(dashboard);
        assertEquals(NotificationActivity.class.getName(), intent.getComponent().getClassName());
        NotificationActivity screen = FeedFlow.start(NotificationActivity.class, intent);
        // The adapter may still be null while loading, so it is checked before its item count.
        Wait.until("the notifications", () -> list(screen).getAdapter() != null && list(screen).getAdapter().getItemCount() == 3);
        return screen;
    }

    private static RecyclerView list(NotificationActivity screen) {
        return screen.findViewById(R.id.notificationRecyclerView);
    }

    private static View row(NotificationActivity screen, int i) {
        list(screen).scrollToPosition(i);
        // findViewHolderForAdapterPosition returns null until the scrolled row is laid out, hence
        // the wait.
        Wait.until("row " + i, () -> list(screen).findViewHolderForAdapterPosition(i) != null);
        return list(screen).findViewHolderForAdapterPosition(i).itemView;
    }

    private static boolean unread(NotificationActivity screen, int i) {
        return row(screen, i).findViewById(R.id.moreIcon).getVisibility() == View.VISIBLE;
    }

    private static String status(int id) {
        return TestBackend.get().store.find("notifications", "Id", id).optString("Status");
    }

    @Test
    public void theListIsNewestFirstAndOpeningOneShowsItsPostAndMarksItRead() {
        NotificationActivity screen = open();
        // Each row shows a short badge and then the message; this order puts the newest
        // notification first.
        assertEquals(List.of("A", "Lunch is served in the atrium."), AppFlow.texts(row(screen, 0)));
        assertEquals(List.of("CM", "Carla Mendes commented on a post you follow."), AppFlow.texts(row(screen, 1)));
        assertEquals(List.of("BO", "Ben Okafor updated his profile."), AppFlow.texts(row(screen, 2)));
        // Only the first two start unread, so the third row's moreIcon is hidden.
        assertTrue(unread(screen, 0) && unread(screen, 1) && !unread(screen, 2));

        // Tapping the second row opens the comments screen for its post and sets
        // CommentFragment.status_Id to that post, 9001.
        row(screen, 1).findViewById(R.id.listrow).performClick();
        Intent comments = AppFlow.nextStarted(screen);
        assertEquals(CommentsDialog.class.getName(), comments.getComponent().getClassName());
        assertEquals("9001", CommentFragment.status_Id);
        // Notification 9901 turns to R in the backend and then the row repaints; 9902 stays U, so
        // only the tapped one changes.
        Wait.until("the notification to be read", () -> status(9901).equals("R"));
        Wait.until("the row to show it", () -> !unread(screen, 1));
        assertTrue(unread(screen, 0));
        assertEquals("U", status(9902));
    }

    @Test
    public void theToolbarsBellCountsTheUnreadOnesAndOpensThem() throws Exception {
        // One more unread for Ana, and one for Ben that is not hers: with the seed's, three are Ana's.
        TestBackend.get().store.insert("notifications", new JSONObject().put("Id", 9911).put("ReceiverId", 7001).put("Status", "U"));
        // Notification 9912 belongs to receiver 7002, so it must not raise the logged-in user's
        // count.
        TestBackend.get().store.insert("notifications", new JSONObject().put("Id", 9912).put("ReceiverId", 7002).put("Status", "U"));
        People people = FeedFlow.start(People.class, FeedFlow.tapMenu(FeedFlow.dashboard(), 1));
        TextView bell = people.findViewById(R.id.t_badge_txt);
        // The badge stays hidden until the count arrives, so its becoming visible is the signal to
        // read its text.
        Wait.until("the bell's count", () -> bell.getVisibility() == View.VISIBLE);
        assertEquals("3", bell.getText().toString());
        bell.performClick();
        // Tapping the bell opens the notifications screen.
        assertEquals(NotificationActivity.class.getName(), AppFlow.nextStarted(people).getComponent().getClassName());
    }

    @Test
    public void readAllMarksEveryNotificationRead() {
        NotificationActivity screen = open();
        // Read-all changes every notification: both records turn to R in the backend and both rows
        // lose their marker.
        shadowOf(screen).clickMenuItem(R.id.readAllItem);
        Wait.until("all to be read", () -> status(9901).equals("R") && status(9902).equals("R"));
        Wait.until("the rows to show it", () -> !unread(screen, 0) && !unread(screen, 1));
    }
}
