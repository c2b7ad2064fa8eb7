/*
 * Drives the push-alert popup with Robolectric and checks which screen it sends the user to, using
 * the shared fake backend's store to confirm side effects such as a recorded view. Each test first
 * calls FeedFlow.dashboard(), then tapPush builds the popup from a serialized alert whose
 * conference id and video id choose the route. The intent the popup starts is read back with
 * AppFlow.nextStarted. On the video route, that intent is replayed into a real
 * ContentDetailActivity so the destination screen is checked as well. The tests that check it
 * expect the popup to be finishing after it routes.
 */
package com.alrira.fcm;

import android.content.Intent;
import android.widget.TextView;

import com.alrira.ContentDetailActivity;
import com.alrira.login.LoginActivity;
import com.alrira.notifications.NotificationActivity;
import com.alrira.socialfeed.FeedFlow;
import com.alrira.testsupport.AppFlow;
import com.alrira.testsupport.AppTest;
import com.alrira.testsupport.TestBackend;
import com.alrira.testsupport.Wait;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import alrira.com.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A tapped push alert (ShowPopupDialog with the PUSH_ALERT_BO extra): a video alert opens the
 * video's content details (viewers and discussion tabs), any other the notifications; an alert of
 * another event goes through login.
 */
public class ShowPopupDialogTest extends AppTest {

    /**
     * Builds and sets up the popup in one step, so the routing runs during setup() and the started
     * intent can be read straight after.
     */
    private static ShowPopupDialog tapPush(String confId, String videoId) {
        Push_alert_BO push = new Push_alert_BO();
        push.setConfId(confId);
        push.setVideoId(videoId);
        // The type is paired with the id: a video alert carries both, and a null video id leaves
        // the type null too, which is how the tests make a non-video alert.
        push.setVideoType(videoId == null ? null : "Video");
        return Robolectric.buildActivity(ShowPopupDialog.class,
                new Intent().putExtra("PUSH_ALERT_BO", push).putExtra("MY_NOTIF_ID", 3)).setup().get();
    }

    @Test
    public void aVideoAlertOpensTheVideosDiscussion() {
        FeedFlow.dashboard();
        // Conference "5001" is the dashboard's own event; contrast "5002" in the last test, which
        // is routed through login.
        ShowPopupDialog popup = tapPush("5001", "9701");
        Intent next = AppFlow.nextStarted(popup);
        assertEquals(ContentDetailActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(popup.isFinishing());
        // The view is written in the background, so the store is polled until TrackViewers holds a
        // row for video 9701 and viewer 7001 instead of being checked once.
        Wait.until("the view to be recorded", () -> !TestBackend.get().store.where("TrackViewers",
                t -> t.optString("EntityId").equals("9701") && t.optString("ViewerId").equals("7001")).isEmpty());
        // Robolectric only records a started intent without launching it, so the intent is
        // replayed here to build the details screen.
        ContentDetailActivity detail = FeedFlow.start(ContentDetailActivity.class, next);
        Wait.until("the video's details", () -> AppFlow.texts(detail.getWindow().getDecorView()).contains("Join the discussion"));
        List<String> texts = AppFlow.texts(detail.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Product demo") && texts.contains("Uploaded by Dev Raman")
                && texts.contains("A short demo of the Lumen sensor."));
    }

    @Test
    public void theVideosViewersAndDiscussionTabs() {
        FeedFlow.dashboard();
        ContentDetailActivity detail = FeedFlow.start(ContentDetailActivity.class, AppFlow.nextStarted(tapPush("5001", "9701")));
        // The viewers count in the label comes from the video's viewers; the same two names are
        // then expected in the list.
        Wait.until("the video's details", () -> AppFlow.texts(detail.getWindow().getDecorView()).contains("Viewers (2)"));
        detail.findViewById(R.id.viewers_layout).performClick();
        Wait.until("the viewers", () -> AppFlow.texts(detail.getWindow().getDecorView()).containsAll(List.of("Ben Okafor", "Carla Mendes")));
        // Back leaves the viewers list so the discussions row of the details screen can be tapped
        // next.
        detail.onBackPressed();
        detail.findViewById(R.id.discussions_layout).performClick();
        Wait.until("the discussion", () -> detail.findViewById(R.id.statusUpdate) != null);
        assertEquals("Discussions", ((TextView) detail.findViewById(R.id.jujamatitle)).getText().toString());
    }

    @Test
    public void aSecondVideosDetailsLeaveTheFirstOnesVideo() throws Exception {
        FeedFlow.dashboard();
        // The first screen is kept as a controller, not just an activity, so it can be recreated
        // after the second video is opened.
        ActivityController<ContentDetailActivity> first = Robolectric.buildActivity(ContentDetailActivity.class,
                AppFlow.nextStarted(tapPush("5001", "9701"))).setup();
        Wait.until("the first video", () -> AppFlow.texts(first.get().getWindow().getDecorView()).contains("Product demo"));
        // Video 9701's row is copied into a new video 9702 with another title; re-parsing its
        // string gives a separate JSONObject, so the puts leave 9701's row unchanged.
        TestBackend.get().store.insert("ContentVideos", new JSONObject(TestBackend.get().store
                .find("ContentVideos", "PKVideoId", 9701).toString()).put("PKVideoId", 9702).put("Title", "Keynote recap"));
        ContentDetailActivity second = FeedFlow.start(ContentDetailActivity.class, AppFlow.nextStarted(tapPush("5001", "9702")));
        Wait.until("the second video", () -> AppFlow.texts(second.getWindow().getDecorView()).contains("Keynote recap"));
        // After recreation the first screen reloads; it must still show its own video, not the one
        // opened last.
        first.recreate();
        // A fixed settle replaces a text wait because part of the check is that the second title
        // stays absent.
        Wait.settle(200);
        List<String> texts = AppFlow.texts(first.get().getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Product demo") && !texts.contains("Keynote recap"));
    }

    @Test
    public void otherAlertsOpenTheNotificationsAndAnotherEventsGoThroughLogin() {
        FeedFlow.dashboard();
        ShowPopupDialog popup = tapPush("5001", null);
        assertEquals(NotificationActivity.class.getName(), AppFlow.nextStarted(popup).getComponent().getClassName());
        assertTrue(popup.isFinishing());

        // A conference other than the dashboard's sends the alert to login, and the assertions
        // below check the same alert object travels on as an extra.
        ShowPopupDialog other = tapPush("5002", null);
        Intent login = AppFlow.nextStarted(other);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("5002", ((Push_alert_BO) login.getSerializableExtra("PUSH_ALERT_BO")).getConfId());
        assertTrue(other.isFinishing());
    }
}
