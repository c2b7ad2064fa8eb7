package com.renveLia;

import com.alrira.testsupport.AppTest;

import org.junit.Test;
import org.robolectric.annotation.Config;

/**
 * A menu with a sponsor splash shows the splash first and then opens the menu's screen.
 */
@Config(qualifiers = OfflineFlow.TALL_SCREEN)
public class MenuSplashOfflineActivityTest extends AppTest {

    @Test
    public void faqMenuShowsItsSplashThenTheFaqs() {
        AlriRaDemoActivity home = OfflineFlow.dashboard();
        MenuSplashOfflineActivity splash = OfflineFlow.openMenu(home, "FAQ's", MenuSplashOfflineActivity.class);
        // After its display time the splash opens the menu's own screen.
        OfflineFlow.next(splash, Faqs.class);
    }
}
