package com.renveLia;

import com.alrira.testsupport.AppTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * The event's social media links: listed by network, the hashtag opened as its page.
 */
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
    }
}
