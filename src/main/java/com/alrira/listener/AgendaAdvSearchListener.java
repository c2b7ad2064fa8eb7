/*
 * Callback receiving an AgendaAdvSrchSelValues_BO together with a date string via onComplete.
 */
package com.alrira.listener;

import com.alrira.bo.AgendaAdvSrchSelValues_BO;

public interface AgendaAdvSearchListener {
    void onComplete(AgendaAdvSrchSelValues_BO advSrchSelValuesBO, String date);
}
