/*
 * Keeps one alert as a mutable bean whose accessors store and return fields unchanged, with no
 * validation; the Strings are null until set.
 */
package com.alrira.bo;

/**
 * A push alert as shown in the alert details.
 */
public class AlertBO {

    /**
     * A long that defaults to 0, so an alert whose id has not been set reads the same as one with
     * id 0.
     */
    private long id;
    private String title;
    private String status;
    private String description;
    private String value;
    private String alertType;
    /**
     * Kept as text; no date parsing or time zone handling happens here.
     */
    private String announceDate;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getAlertType() {
        return alertType;
    }

    public void setAlertType(String alertType) {
        this.alertType = alertType;
    }

    public String getAnnounceDate() {
        return announceDate;
    }

    public void setAnnounceDate(String announceDate) {
        this.announceDate = announceDate;
    }
}
