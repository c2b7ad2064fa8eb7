/*
 * Callback delivering a Leaderboard_BO list and an int leaderboard_visibility through onComplete.
 */
package com.alrira.listener;

import com.alrira.bo.Leaderboard_BO;

import java.util.ArrayList;

public interface GamificationLeaderboardAsyncDoneListener {
    void onComplete(ArrayList<Leaderboard_BO> list,int leaderboard_visibility);
}
