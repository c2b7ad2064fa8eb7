/*
 * Grants location permissions, enables GPS on the shadow location manager and opens Around Me from
 * the dashboard. It then picks the Restaurants kind and feeds a fixed position to check which
 * places the list shows. The position is delivered only after the Restaurants tap and before the
 * list screen is waited for, so the places are worked out from a fix that arrives after the kind
 * is chosen.
 */
package com.renveLia;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.alrira.testsupport.AppTest;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Around Me: the event's kinds of places; a kind lists the nearby places of that kind, nearest
 * first.
 */
@Config(qualifiers = OfflineFlow.TALL_SCREEN)
public class AroundMeActivityTest extends AppTest {

    @Test
    public void nearbyRestaurantsAreListed() {
        // Both fine and coarse location are granted up front, so any permission check on the way
        // to the list passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        // The device is at the venue in Porto.
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(41.1412);
        here.setLongitude(-8.6115);
        here.setTime(System.currentTimeMillis());
        AlriRaDemoActivity home = OfflineFlow.dashboard();
        AroundMeActivity aroundMe = OfflineFlow.openMenu(home, "Around Me", AroundMeActivity.class);
        OfflineFlow.tap(OfflineFlow.waitText(aroundMe, "Restaurants"));
        // The fix goes to the listeners registered on the shadow manager at this point, which is
        // after the kind was tapped.
        shadowOf(locations).simulateLocation(here);
        AroundMeOptionsList places = OfflineFlow.next(aroundMe, AroundMeOptionsList.class);
        OfflineFlow.waitText(places, "Cais Bistro");
        OfflineFlow.waitText(places, "Ribeira Grill");
        // The Lisbon place is far from the Porto fix and must not appear, so kind alone does not
        // put a place on the list.
        assertNull(OfflineFlow.text(places.getWindow().getDecorView(), "Lisbon Tasca"));
    }
}
