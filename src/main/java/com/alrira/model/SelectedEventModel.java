/*
 * Static holder for the event the user has picked: its conference id as a string, its app type, a
 * load-data flag and a sub-conference id. HeaderValuesModel and NotificationBo read the conference
 * id from here.
 */
package com.alrira.model;

import com.alrira.db.entities.MyEventsBo;

public class SelectedEventModel {

    private static String confId = "";
    private static MyEventsBo event;
    private static String appType = "";
    private static boolean callLoadData = false;
    private static int subConfId;

    private SelectedEventModel() {

    }

    /**
     * The conference id is turned into a string, so 42 becomes "42". A null argument throws when
     * event.confId is read.
     */
    public static void setSelEvent(MyEventsBo selectedEvent) {
        event = selectedEvent;
        setConfId(event.confId + "");
        setAppType(event.appType);
    }

    public static MyEventsBo getSelEvent() {
        return event;
    }

    public static void setConfId(String confId) {
        SelectedEventModel.confId = confId;
    }

    public static String getConfId() {
        return confId;
    }

    /**
     * An empty id gives 0; a non-numeric id throws NumberFormatException.
     */
    public static int getIntConfId() {
        return confId.length() > 0
                ? Integer.parseInt(confId) : 0;
    }

    /**
     * Only event and subConfId are cleared; confId and appType stay, so getConfId still returns
     * the old id.
     */
    public static void clearEventValues() {
        event = null;
        subConfId = 0;
    }

    public static String getAppType() {
        return appType;
    }

    public static void setAppType(String appType) {
        SelectedEventModel.appType = appType;
    }

    public static boolean isCallLoadData() {
        return callLoadData;
    }

    public static void setCallLoadData(boolean callLoadData) {
        SelectedEventModel.callLoadData = callLoadData;
    }

    public static int getSubConfId() {
        return subConfId;
    }

    public static void setSubConfId(int subConfId) {
        SelectedEventModel.subConfId = subConfId;
    }
}
