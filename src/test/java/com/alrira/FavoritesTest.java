/*
 * Checks the favorites screen opened from the home dashboard. It fills the static
 * Favorites.peoples list from the test backend and shows each name, and it shows the same
 * favorites again when reopened after going back. A company marked as favorite through
 * CompanyMethods is listed alongside the people. Because peoples is static, the tests wait on its
 * size as well as on the screen text.
 */
package com.alrira;

import static org.junit.Assert.assertEquals;

import com.alrira.dashboard.DashboardActivity;
import com.alrira.endpoints.CompanyMethods;
import com.alrira.testsupport.AppTest;
import com.alrira.testsupport.TestBackend;
import com.alrira.testsupport.Wait;

import org.junit.Test;

/** Favorites (menu 6). */
public class FavoritesTest extends AppTest {

    @Test
    public void theFavoritesMenuListsTheUsersFavorites() {
        Favorites favorites = PeopleFlow.openMenu(PeopleFlow.home(), 6, Favorites.class);
        Wait.until("the favorites", () -> Favorites.peoples.size() == 1);
        assertEquals("Ben Okafor", Favorites.peoples.get(0).getPersonName());
        PeopleFlow.waitForText(favorites, "Ben Okafor");
    }

    @Test
    public void theFavoritesShowAgainWhenOpenedASecondTime() {
        DashboardActivity home = PeopleFlow.home();
        Favorites first = PeopleFlow.openMenu(home, 6, Favorites.class);
        PeopleFlow.waitForText(first, "Ben Okafor");
        // Going back and reopening checks that a second visit still shows the favorite after the
        // first screen has closed.
        first.onBackPressed();
        Favorites again = PeopleFlow.openMenu(home, 6, Favorites.class);
        PeopleFlow.waitForText(again, "Ben Okafor");
    }

    @Test
    public void aFavoriteCompanyIsListedWithThePeople() {
        DashboardActivity home = PeopleFlow.home();
        // The company is marked favorite through the endpoint with an empty callback. The test
        // then waits on the backend store, not the callback, before opening the menu.
        CompanyMethods.callManageCompanyFavorite(home, "8104", 1, 0, result -> { });
        Wait.until("the company favorite", () -> TestBackend.get().store.find("CompanyFavorites", "FKCompanyId", "8104") != null);
        Favorites favorites = PeopleFlow.openMenu(home, 6, Favorites.class);
        Wait.until("the favorites", () -> Favorites.peoples.size() == 2);
        // With the company added the list holds two entries, and the company comes first.
        assertEquals("company", Favorites.peoples.get(0).getType());
        PeopleFlow.waitForText(favorites, "Atlas Biotech");
        PeopleFlow.waitForText(favorites, "Boston, MA, United States");
    }
}
