package com.alrira;

import static org.junit.Assert.assertEquals;

import com.alrira.testsupport.AppTest;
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
}
