/*
 * Keeps four String fields with plain accessors and no validation; each field is null until set.
 */
package com.alrira.bo;

/**
 * A calendar of the device (CalendarContract.Calendars row).
 */
public class Calendars_bo {

    /**
     * Kept as a String, while CalendarContract row ids are longs, so a caller building a calendar
     * query or Uri from it must convert it first.
     */
    private String id;
    private String name;
    private String dpName;
    private String type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDpName() {
        return dpName;
    }

    public void setDpName(String dpName) {
        this.dpName = dpName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
