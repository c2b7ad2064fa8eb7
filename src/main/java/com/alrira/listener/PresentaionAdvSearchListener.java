/*
 * Callback whose single onSearchDone method receives one PresentationAdvSearchBO object.
 */
package com.alrira.listener;

import com.alrira.bo.PresentationAdvSearchBO;

public interface PresentaionAdvSearchListener {
    void onSearchDone(PresentationAdvSearchBO presentationAdvSearchBO);
}
