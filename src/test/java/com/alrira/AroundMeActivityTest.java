/*
 * Tests the around-me screen from menu 13 under Robolectric. homeWithLocation grants location
 * permissions and enables the GPS provider before the screen opens. open then waits until
 * categories are listed, and tapCategory binds a row by hand and clicks it. One test simulates a
 * position and follows a category into its places and one place's detail dialog. The other renames
 * a category through TestStore and uses ConfPrefData and TimeStampUpdates to check when cached
 * categories are replaced.
 */
package com.alrira;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrira.dashboard.DashboardActivity;
import com.alrira.testsupport.AppTest;
import com.alrira.testsupport.Wait;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.TimeStampUpdates;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import alrira.com.R;

/** Around me (menu 13): place categories, places near the user, a place's details. */
public class AroundMeActivityTest extends AppTest {

    private static DashboardActivity homeWithLocation() {
        DashboardActivity home = EngageFlow.home();
        // Permissions and the enabled provider are set on the home screen first, so the around-me
        // screen finds location allowed and a provider on when it starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) home.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        return home;
    }

    private static AroundMeActivity open(DashboardActivity home) {
        AroundMeActivity aroundMe = EngageFlow.openMenu(home, 13, AroundMeActivity.class);
        // Categories load after the activity starts, so this waits for at least one.
        Wait.until("the categories", () -> categories(aroundMe).getAdapter().getItemCount() > 0);
        return aroundMe;
    }

    private static RecyclerView categories(AroundMeActivity aroundMe) {
        return aroundMe.findViewById(R.id.recycler_view);
    }

    private static void tapCategory(AroundMeActivity aroundMe, int position) {
        RecyclerView list = categories(aroundMe);
        // Creating and binding a holder straight from the adapter lets any position be tapped,
        // even one the RecyclerView has not laid out.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(position));
        list.getAdapter().bindViewHolder(holder, position);
        holder.itemView.findViewById(R.id.listrow).performClick();
    }

    @Test
    public void hotelsNearTheUserAndAHotelsDetails() {
        DashboardActivity home = homeWithLocation();
        AroundMeActivity aroundMe = open(home);
        // Three seeded categories; position 1 is the one that leads to the hotels.
        assertEquals(3, categories(aroundMe).getAdapter().getItemCount());
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(38.7223);
        here.setLongitude(-9.1393);
        // The position is simulated after the screen opens and before a category is tapped; the
        // places list later shows a distance ending in " meters".
        shadowOf((LocationManager) aroundMe.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        Wait.settle(100);

        tapCategory(aroundMe, 1);
        AroundMeOptionsList places = EngageFlow.next(aroundMe, AroundMeOptionsList.class);
        ListView list = places.findViewById(R.id.list);
        // The places adapter is set only once they arrive, so null means still loading.
        Wait.until("the hotels", () -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getCount());
        // getView builds the row straight from the adapter, so its text can be read without
        // layout.
        View hotel = list.getAdapter().getView(0, null, list);
        assertEquals("Hotel Tejo", ((TextView) hotel.findViewById(R.id.title)).getText().toString());
        assertTrue(((TextView) hotel.findViewById(R.id.distance)).getText().toString().endsWith(" meters"));

        hotel.performClick();
        Wait.until("the hotel's details", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.address_detail_txt) != null);
        Dialog details = ShadowDialog.getLatestDialog();
        assertEquals("Avenida da Liberdade 100, Lisbon", ((TextView) details.findViewById(R.id.address_detail_txt)).getText().toString());
        assertEquals("Reception open 24 hours", ((TextView) details.findViewById(R.id.hours_monday_txt)).getText().toString());
        // Tapping directions must show the web view layout inside the same dialog.
        details.findViewById(R.id.directionsView).performClick();
        assertTrue(details.findViewById(R.id.webviewlayout).isShown());
    }

    @Test
    public void theCategoriesAreKeptUntilTheEventsUpdateIntervalPasses() {
        DashboardActivity home = homeWithLocation();
        // Sets the update interval to 60 on the home context; the second open below falls inside
        // it.
        ConfPrefData.setUpdateInterval(home, 60);
        // The first open fills AroundMeActivity.aroundMeDataModels, a static list that stays after
        // this activity closes.
        open(home).onBackPressed();
        // Renames the category only in the table; the screen shows the new name only once it asks
        // again.
        TestStore.rename("Restaurants", "Cafes");
        // Within the interval the cached list shows.
        AroundMeActivity again = open(home);
        assertEquals("Restaurants", AroundMeActivity.aroundMeDataModels.get(0).getDisplayName());
        again.onBackPressed();
        // Once it has passed, the list is asked again.
        new TimeStampUpdates().setAroundMeTimer(home, "2020-01-01 00:00:00.0", AroundMeActivity.serviceIdSessionsByAroundMe);
        open(home);
        assertEquals("Cafes", AroundMeActivity.aroundMeDataModels.get(0).getDisplayName());
    }

    /** Changes a category's name in the stand-in. */
    static final class TestStore {
        /**
         * Renames every row whose DisplayName matches from; if none match, nothing changes.
         */
        static void rename(String from, String to) {
            for (JSONObject row : EngageFlow.rows("AroundMeCategories", r -> r.optString("DisplayName").equals(from))) {
                try {
                    row.put("DisplayName", to);
                } catch (org.json.JSONException e) {
                    // JSONObject.put throws only for a null key or a non-finite number, so any
                    // such failure becomes a test failure here.
                    throw new AssertionError(e);
                }
            }
        }
    }
}
