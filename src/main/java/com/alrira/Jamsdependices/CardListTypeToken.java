/*
 * Lets Gson parse a JSON array into ArrayList<Card_Bo>, because this subclass keeps that generic
 * type past erasure.
 */
package com.alrira.Jamsdependices;

import com.google.gson.reflect.TypeToken;
import com.alrira.bo.Card_Bo;

import java.util.ArrayList;

class CardListTypeToken extends TypeToken<ArrayList<Card_Bo>> {
    final SwipeStackActions swipeStackActions;

    CardListTypeToken(SwipeStackActions swipeStackActions) {
        this.swipeStackActions = swipeStackActions;
    }
}
