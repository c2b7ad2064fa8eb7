package com.alrira.utils;

import android.app.Activity;

/**
 * Checks for features that change the screens' layout.
 */
public class NewUpdates {

    /**
     * Whether the swipe cards are shown at the top of the screens (the event's "display cards"
     * setting), which picks the header layout with the cards.
     */
    public static boolean isSwipeCardsEnableForTopcheck(Activity activity) {
        return ConfPrefData.isDisplayCards(activity);
    }
}
