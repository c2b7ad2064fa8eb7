/*
 * Holds one device-calendar link record with a calendar id, event id, conference id, event type,
 * calendar type and three spare info strings. Each field is bound by @SerializedName to its JSON
 * key and starts as "". The integer id__ has accessors but no annotation, so Gson maps it under
 * its field name.
 */
package com.alrira.Room.Tables;

import com.google.gson.annotations.SerializedName;

public class DeviceCalenderInfoRT extends BaseTable {
    public int id__ = 0;

    public DeviceCalenderInfoRT(){}

    @SerializedName("KEY_CALENDARID")
    public String KEY_CALENDARID = "";
    @SerializedName("DEVICECALENDERINFOONE")
    public String DEVICECALENDERINFOONE="";
    @SerializedName("DEVICECALENDERINFOTWO")
    public String DEVICECALENDERINFOTWO="";
    @SerializedName("DEVICECALENDERINFOTHREE")
    public String DEVICECALENDERINFOTHREE="";
    @SerializedName("KEY_EVENTID")
    public String KEY_EVENTID="";
    /**
     * Separate from the inherited CONFERENCE_ID: the two use different keys and nothing here keeps
     * them in step, so KEY_CONFERENCEID stays "" unless set, while CONFERENCE_ID is filled from
     * the selected event on construction. Reading the wrong one can give "" for a record that does
     * carry a conference.
     */
    @SerializedName("KEY_CONFERENCEID")
    public String KEY_CONFERENCEID="";
    @SerializedName("KEY_EVENTTYPE")
    public String KEY_EVENTTYPE="";
    /**
     * Event and calendar types are free strings; no set of allowed values is enforced here.
     */
    @SerializedName("KEY_CALENDARTYPE")
    public String KEY_CALENDARTYPE="";

    public int getId__() {
        return id__;
    }

    public void setId__(int id__) {
        this.id__ = id__;
    }

    public String getKEY_CALENDARID() {
        return KEY_CALENDARID;
    }

    public void setKEY_CALENDARID(String KEY_CALENDARID) {
        this.KEY_CALENDARID = KEY_CALENDARID;
    }

    public String getDEVICECALENDERINFOONE() {
        return DEVICECALENDERINFOONE;
    }

    public void setDEVICECALENDERINFOONE(String DEVICECALENDERINFOONE) {
        this.DEVICECALENDERINFOONE = DEVICECALENDERINFOONE;
    }

    public String getDEVICECALENDERINFOTWO() {
        return DEVICECALENDERINFOTWO;
    }

    public void setDEVICECALENDERINFOTWO(String DEVICECALENDERINFOTWO) {
        this.DEVICECALENDERINFOTWO = DEVICECALENDERINFOTWO;
    }

    public String getDEVICECALENDERINFOTHREE() {
        return DEVICECALENDERINFOTHREE;
    }

    public void setDEVICECALENDERINFOTHREE(String DEVICECALENDERINFOTHREE) {
        this.DEVICECALENDERINFOTHREE = DEVICECALENDERINFOTHREE;
    }

    public String getKEY_EVENTID() {
        return KEY_EVENTID;
    }

    public void setKEY_EVENTID(String KEY_EVENTID) {
        this.KEY_EVENTID = KEY_EVENTID;
    }

    public String getKEY_CONFERENCEID() {
        return KEY_CONFERENCEID;
    }

    public void setKEY_CONFERENCEID(String KEY_CONFERENCEID) {
        this.KEY_CONFERENCEID = KEY_CONFERENCEID;
    }

    public String getKEY_EVENTTYPE() {
        return KEY_EVENTTYPE;
    }

    public void setKEY_EVENTTYPE(String KEY_EVENTTYPE) {
        this.KEY_EVENTTYPE = KEY_EVENTTYPE;
    }

    public String getKEY_CALENDARTYPE() {
        return KEY_CALENDARTYPE;
    }

    public void setKEY_CALENDARTYPE(String KEY_CALENDARTYPE) {
        this.KEY_CALENDARTYPE = KEY_CALENDARTYPE;
    }
}
