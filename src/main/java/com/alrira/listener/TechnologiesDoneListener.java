/*
 * Callback delivering an AUTMTechnologyBO list, a TechnologyBO list and an int
 * leaderboard_visibility together through onComplete.
 */
package com.alrira.listener;

import com.alrira.bo.AUTMTechnologyBO;
import com.alrira.bo.TechnologyBO;

import java.util.ArrayList;

public interface TechnologiesDoneListener {
    void onComplete(ArrayList<AUTMTechnologyBO> autmTechnologyBOArrayList,ArrayList<TechnologyBO> technologyBOArrayList,int leaderboard_visibility);
}
