/*
 * Keeps one shared static list of Ltw_EventsBo objects that callers set and read. It can also
 * build a new list that holds only the featured entries.
 */
package com.alrira.ltw;

import java.util.ArrayList;

public class LTWEventModel {
    private static ArrayList<Ltw_EventsBo> mEvents;

    private LTWEventModel(){};

    public static void setLtwEvents(ArrayList<Ltw_EventsBo> events) {
        mEvents = events;
    }

    public static ArrayList<Ltw_EventsBo> getLtwEvents() {
        return mEvents;
    }

    public static ArrayList<Ltw_EventsBo> getLtwFeatureEvents() {

        // This stays null when no list has been set, so callers get null rather than an empty
        // list.
        ArrayList<Ltw_EventsBo> temp = null;

        if(mEvents != null){
            temp = new ArrayList<>();
            for (Ltw_EventsBo bo : mEvents){
                if(bo.featured){
                    temp.add(bo);
                }
            }
        }
        return temp;
    }
}
