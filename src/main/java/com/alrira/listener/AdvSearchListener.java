/*
 * Callback interface whose single onComplete method receives an AdvSrchSelValues_BO object.
 */
package com.alrira.listener;

import com.alrira.bo.AdvSrchSelValues_BO;

public interface AdvSearchListener {
    void onComplete(AdvSrchSelValues_BO advSrchSelValuesBO);
}
