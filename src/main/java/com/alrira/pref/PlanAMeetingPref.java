/*
 * Keeps meeting request and accept counts for each conference as integers in a private preferences
 * file. Each method opens the shared static SharedPreferences on first use and writes
 * synchronously with commit.
 */
package com.alrira.pref;

import android.content.Context;
import android.content.SharedPreferences;

import static android.content.Context.MODE_PRIVATE;

public class PlanAMeetingPref {

    private static final String PLAN_MEET_PREFS="plan_a_meeting_pref";
    private static final String REQUEST_COUNT="request_count";
    private static final String ACCEPT_COUNT="accept_count";

    static SharedPreferences preferences;

    public static void setPrefs(Context context,String confKey,int reqCount,int acceptCount){
        if(preferences==null)
            preferences=context.getSharedPreferences(PLAN_MEET_PREFS, MODE_PRIVATE);

        // Keys join the conference key and the count name with an underscore, so confKey "7" gives
        // "7_request_count" and "7_accept_count".
        preferences.edit()
                .putInt(confKey+"_"+REQUEST_COUNT,reqCount)
                .putInt(confKey+"_"+ACCEPT_COUNT,acceptCount)
                .commit();
    }

    public static void setRequestCount(Context context,String confKey,int reqCount){
        if(preferences==null)
            preferences=context.getSharedPreferences(PLAN_MEET_PREFS, MODE_PRIVATE);

        // Changes only the request count; the stored accept count is kept.
        preferences.edit().putInt(confKey+"_"+REQUEST_COUNT, reqCount).commit();
    }

    public static void clearAllPrefs(Context context){
        if(preferences==null)
            preferences=context.getSharedPreferences(PLAN_MEET_PREFS, MODE_PRIVATE);
        // Clears the counts of every conference.
        preferences.edit().clear().commit();
    }

    public static int getReqCount(Context context,String confKey){
        if(preferences==null)
            preferences=context.getSharedPreferences(PLAN_MEET_PREFS, MODE_PRIVATE);

        // A conference with no stored count reads as 0.
        return preferences.getInt(confKey+"_"+REQUEST_COUNT,0);
    }

    public static int getAcceptCount(Context context,String confKey){
        if(preferences==null)
            preferences=context.getSharedPreferences(PLAN_MEET_PREFS, MODE_PRIVATE);

        return preferences.getInt(confKey+"_"+ACCEPT_COUNT,0);
    }
}
