/*
 * Carries one agenda session as fourteen text fields with plain getters and setters and no logic,
 * so every value, including times, dates and flags, reaches callers exactly as it was set and
 * stays null until then.
 */
package com.renveLia.bo;

/**
 * A session as the offline DatabaseHandler's agenda queries read it.
 */
public class Session {

    /**
     * The session's identifier is compared as text, so "007" and "7" would be different ids here.
     */
    private String pkNewsAndEventsId;
    private String title;
    private String summary;
    private String location;
    /**
     * Start and end are strings kept apart from time and date below; none of the four is derived
     * from the others, so a caller that sets one must set the related ones itself.
     */
    private String startTime;
    private String endTime;
    private String time;
    private String date;
    private String newsDate;
    private String agendaSponsors;
    private String trackName;
    private String trackImage;
    /**
     * Held as a string; this class does not check its form.
     */
    private String colorCode;
    /**
     * A string rather than a boolean, so callers must compare its text themselves; this class
     * gives it no meaning.
     */
    private String isLink;

    public String getPkNewsAndEventsId() {
        return pkNewsAndEventsId;
    }

    public void setPkNewsAndEventsId(String pkNewsAndEventsId) {
        this.pkNewsAndEventsId = pkNewsAndEventsId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getNewsDate() {
        return newsDate;
    }

    public void setNewsDate(String newsDate) {
        this.newsDate = newsDate;
    }

    public String getAgendaSponsors() {
        return agendaSponsors;
    }

    public void setAgendaSponsors(String agendaSponsors) {
        this.agendaSponsors = agendaSponsors;
    }

    public String getTrackName() {
        return trackName;
    }

    public void setTrackName(String trackName) {
        this.trackName = trackName;
    }

    public String getTrackImage() {
        return trackImage;
    }

    public void setTrackImage(String trackImage) {
        this.trackImage = trackImage;
    }

    public String getColorCode() {
        return colorCode;
    }

    public void setColorCode(String colorCode) {
        this.colorCode = colorCode;
    }

    public String getIsLink() {
        return isLink;
    }

    public void setIsLink(String isLink) {
        this.isLink = isLink;
    }
}
