package com.renveLia;

import android.Manifest;

import com.alrira.testsupport.AppTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Around Me: the event's kinds of places; a kind lists the nearby places of that kind, nearest
 * first.
 */
public class AroundMeActivityTest extends AppTest {

    @Test
    public void nearbyRestaurantsAreListed() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        AlriRaDemoActivity home = OfflineFlow.dashboard();
        AroundMeActivity aroundMe = OfflineFlow.openMenu(home, "Around Me", AroundMeActivity.class);
        OfflineFlow.tap(OfflineFlow.waitText(aroundMe, "Restaurants"));
        // The device is at the venue in Porto (the location stand-in).
        AroundMeOptionsList places = OfflineFlow.next(aroundMe, AroundMeOptionsList.class);
        OfflineFlow.waitText(places, "Cais Bistro");
        OfflineFlow.waitText(places, "Ribeira Grill");
        assertNull(OfflineFlow.text(places.getWindow().getDecorView(), "Lisbon Tasca"));
    }
}
