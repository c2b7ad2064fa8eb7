/*
 * Mirrors one reminder row with four String fields named after its columns _id, event_id, minutes
 * and method.
 */
package com.alrira.bo;

/**
 * A reminder of a device calendar event (CalendarContract.Reminders row).
 */
public class Reminder_BO {

    private String _id;
    private String event_id;
    /**
     * Kept as a String, so it must be parsed before arithmetic: Integer.parseInt("15") gives 15,
     * and a null value makes that call throw.
     */
    private String minutes;
    private String method;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getEvent_id() {
        return event_id;
    }

    public void setEvent_id(String event_id) {
        this.event_id = event_id;
    }

    public String getMinutes() {
        return minutes;
    }

    public void setMinutes(String minutes) {
        this.minutes = minutes;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }
}
