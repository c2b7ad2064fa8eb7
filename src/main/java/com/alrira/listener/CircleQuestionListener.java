/*
 * Callback delivering CircleQuestion_BO and CircleAnswer_BO lists plus an int
 * leaderboard_visibility in one onComplete call.
 */
package com.alrira.listener;

import com.alrira.bo.CircleAnswer_BO;
import com.alrira.bo.CircleQuestion_BO;

import java.util.ArrayList;

public interface CircleQuestionListener {
    void onComplete(ArrayList<CircleQuestion_BO> questionBOs, ArrayList<CircleAnswer_BO> answerBOs, int leaderboard_visibility);
}
