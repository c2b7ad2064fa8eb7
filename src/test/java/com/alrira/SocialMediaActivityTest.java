/*
 * Checks the social links screen reached from dashboard menu 15. FeedFlow taps the menu, the test
 * checks that the resulting intent names SocialMediaActivity, and then starts that screen from the
 * intent. The four rows are read by their last text, and rows are clicked to see which web
 * activity starts and which static fields it receives.
 */
package com.alrira;

import android.content.Intent;
import android.widget.ListView;

import com.alrira.socialfeed.FeedFlow;
import com.alrira.testsupport.AppFlow;
import com.alrira.testsupport.AppTest;
import com.alrira.testsupport.Wait;
import com.renveLia.WebviewFroYouTube;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import alrira.com.R;

import static org.junit.Assert.assertEquals;

/**
 * The event's social links (menu 15): listed by network; each opens in the app's web page.
 */
public class SocialMediaActivityTest extends AppTest {

    @Test
    public void theLinksAreListedAndEachOpensItsPage() {
        Intent intent = FeedFlow.tapMenu(FeedFlow.dashboard(), 15);
        assertEquals(SocialMediaActivity.class.getName(), intent.getComponent().getClassName());
        SocialMediaActivity screen = FeedFlow.start(SocialMediaActivity.class, intent);
        ListView list = screen.findViewById(R.id.list);
        Wait.until("the links", () -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            List<String> row = AppFlow.texts(list.getAdapter().getView(i, null, list));
            // The network label is the last text in each row, so it is taken from the end of the
            // texts collected from that row.
            names.add(row.get(row.size() - 1));
        }
        assertEquals(List.of("Facebook", "YouTube", "#AlriraSummit", "LinkedIn"), names);

        // The video row is expected to open WebviewFroYouTube with its link in that class's static
        // pdf field, while the other rows open FloorPlan.
        list.getAdapter().getView(1, null, list).performClick();
        assertEquals(WebviewFroYouTube.class.getName(), AppFlow.nextStarted(screen).getComponent().getClassName());
        assertEquals("http://www.youtube.com/@alrirasummit", WebviewFroYouTube.pdf);

        list.getAdapter().getView(2, null, list).performClick();
        assertEquals(FloorPlan.class.getName(), AppFlow.nextStarted(screen).getComponent().getClassName());
        assertEquals("https://twitter.com/hashtag/AlriraSummit", FloorPlan.pdf);
        // The am_count value is checked for each row: 11 after the hashtag row and 16 after the
        // first row, so each link sets its own value.
        assertEquals(11, FloorPlan.am_count);

        list.getAdapter().getView(0, null, list).performClick();
        // Only the start is awaited here; the started intent itself is not checked.
        AppFlow.nextStarted(screen);
        assertEquals("https://www.facebook.com/alrirasummit", FloorPlan.pdf);
        assertEquals(16, FloorPlan.am_count);
    }
}
