/*
 * Callback receiving a list of Classification_BO items and a list of Classification_BO lists.
 */
package com.alrira.listener;

import com.alrira.bo.Classification_BO;

import java.util.ArrayList;

public interface ClassifictionsAsyncDoneListener {
    void onComplete(ArrayList<Classification_BO> classBOs,ArrayList<ArrayList<Classification_BO>> sub_classificationBOs);
}
