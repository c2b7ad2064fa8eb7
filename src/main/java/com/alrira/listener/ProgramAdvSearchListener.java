/*
 * Callback whose single onComplete method receives one ProgramAdvSrchSelValues_BO object.
 */
package com.alrira.listener;

import com.alrira.bo.ProgramAdvSrchSelValues_BO;

public interface ProgramAdvSearchListener {
    void onComplete(ProgramAdvSrchSelValues_BO programAdvSrchSelValuesBO);
}
