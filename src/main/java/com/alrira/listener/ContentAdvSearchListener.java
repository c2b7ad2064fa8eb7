/*
 * Callback whose single onComplete method receives one ContentAdvSrchSelValues_BO object.
 */
package com.alrira.listener;

import com.alrira.bo.ContentAdvSrchSelValues_BO;

public interface ContentAdvSearchListener {
    void onComplete(ContentAdvSrchSelValues_BO contentAdvSrchSelValuesBO);
}
