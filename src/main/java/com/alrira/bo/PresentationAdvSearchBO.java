/*
 * Collects advanced search criteria for presentations and reports whether any criterion was filled
 * in. Text fields start as empty strings and the track id starts at 0, so a fresh object counts as
 * having no criteria.
 */
package com.alrira.bo;

public class PresentationAdvSearchBO {
    private String title = "", location = "", keyword = "", speaker = "", moderator = "";
    private String date = "";
    private int trackid = 0;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getSpeaker() {
        return speaker;
    }

    public void setSpeaker(String speaker) {
        this.speaker = speaker;
    }

    public String getModerator() {
        return moderator;
    }

    public void setModerator(String moderator) {
        this.moderator = moderator;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getTrackid() {
        return trackid;
    }

    /**
     * A track id of 0 or less is treated by hasSearchValues as no track filter.
     */
    public void setTrackid(int trackid) {
        this.trackid = trackid;
    }

    /**
     * Whitespace-only text counts as empty: title "  " with trackid 0 gives false, while trackid 3
     * alone gives true. A text field set to null makes trim throw NullPointerException here.
     */
    public boolean hasSearchValues() {
        return (keyword.trim().length() > 0
                || location.trim().length() > 0
                || moderator.trim().length() > 0
                || speaker.trim().length() > 0
                || title.trim().length() > 0
                || date.trim().length() > 0
                || trackid > 0);
    }
}
