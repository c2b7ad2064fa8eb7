package com.renveLia;

import com.alrira.testsupport.AppTest;

import org.junit.Test;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/**
 * The event's social media links: listed by network, the hashtag opened as its page.
 */
@Config(qualifiers = OfflineFlow.TALL_SCREEN)
public class SociamediaTest extends AppTest {

    @Test
    public void linksAreListedAndOpened() {
        AlriRaDemoActivity home = OfflineFlow.dashboard();
        Sociamedia social = OfflineFlow.openMenu(home, "Social Media", Sociamedia.class);
        OfflineFlow.waitText(social, "Facebook");
        OfflineFlow.tap(OfflineFlow.waitText(social, "#alriraexpo"));
        OfflineFlow.next(social, FloorPlan.class);
        assertEquals("https://twitter.com/hashtag/alriraexpo", FloorPlan.pdf);
        assertEquals("#alriraexpo", FloorPlan.sptitle);

        // The blog opens in its own page.
        OfflineFlow.tap(OfflineFlow.waitText(social, "Blog"));
        OfflineFlow.next(social, BloggerActivity.class);
        assertEquals("http://blog.alrira.example", BloggerActivity.url);
    }
}
