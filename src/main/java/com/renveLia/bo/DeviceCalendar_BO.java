/*
 * Mutable bean holding five Strings behind plain getters and setters with no checks or defaults,
 * so any unset field reads as null.
 */
package com.renveLia.bo;

/**
 * Links a session/event of the app to the device calendar event made for it.
 */
public class DeviceCalendar_BO {

    /**
     * Every id here is a String, so matching it against other records compares text.
     */
    private String calendarId;
    private String eventId;
    private String conferencId;
    private String eventType;
    private String calendarType;

    public String getCalendarId() {
        return calendarId;
    }

    public void setCalendarId(String calendarId) {
        this.calendarId = calendarId;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getConferencId() {
        return conferencId;
    }

    public void setConferencId(String conferencId) {
        this.conferencId = conferencId;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getCalendarType() {
        return calendarType;
    }

    public void setCalendarType(String calendarType) {
        this.calendarType = calendarType;
    }
}
