package com.renveLia;

import com.alrira.testsupport.AppTest;

import org.junit.Test;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertNull;

/**
 * Abstracts of the offline app: the list (posters apart) and an abstract's details.
 */
@Config(qualifiers = OfflineFlow.TALL_SCREEN)
public class OL_AbstractsTest extends AppTest {

    @Test
    public void abstractOpensItsDetails() {
        AlriRaDemoActivity home = OfflineFlow.dashboard();
        OL_Abstracts abstracts = OfflineFlow.openMenu(home, "Abstracts", OL_Abstracts.class);
        OfflineFlow.waitText(abstracts, "Sync Strategies for Mobile");
        // The poster abstract belongs to the poster list, not this one.
        assertNull(OfflineFlow.text(abstracts.getWindow().getDecorView(), "Poster: Conflict-Free Notes"));
        OfflineFlow.tap(OfflineFlow.text(abstracts.getWindow().getDecorView(), "Sync Strategies for Mobile"));
        AbstractDetailsOffline details = OfflineFlow.next(abstracts, AbstractDetailsOffline.class);
        OfflineFlow.waitText(details, "Carla Mendes");
        OfflineFlow.waitText(details, "Offline-First Apps in Practice");
    }
}
