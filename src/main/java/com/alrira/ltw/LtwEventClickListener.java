/*
 * Callbacks given to LtwEventsAdapter for taps on an event or its register action, with overloads
 * for SubConfBoRT and Ltw_EventsBo.
 */
package com.alrira.ltw;

import com.alrira.Room.Tables.SubConfBoRT;

public interface LtwEventClickListener {
    void onEventClicked(int pos, SubConfBoRT subConfBoRT);

    void onEventClicked(int pos, Ltw_EventsBo subConfBoRT);

    void onRegisterClicked(int pos, SubConfBoRT subConfBoRT);

    void onRegisterClicked(int pos, Ltw_EventsBo subConfBoRT);
}
