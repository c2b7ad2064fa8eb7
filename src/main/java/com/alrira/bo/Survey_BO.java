/*
 * Holds one survey record for display: text fields for its identity, schedule, people, status and
 * questions, plus the Agenda_BO of the session it belongs to. Every value other than agendaBo is a
 * String, so dates, status, the taken marker and the question data pass through as text with no
 * parsing or checks. Callers convert them themselves.
 */
package com.alrira.bo;

/**
 * A survey (conference survey or session evaluation).
 */
public class Survey_BO {

    private String id;
    private String title;
    private String type;
    /**
     * Several date fields are kept side by side: date and displayDate, the fromDate/toDate range,
     * and todayDate. None is derived from another here, so each must be set on its own.
     */
    private String date;
    private String displayDate;
    private String location;
    private String moderator;
    private String speaker;
    private String keyword;
    private String status;
    /**
     * The taken marker is text, not a boolean, so comparisons against it depend on the exact
     * string the caller stored.
     */
    private String surveyTaken;
    private String trackid;
    /**
     * Reference to the session's agenda record, stored as given. It is null until setAgendaBo is
     * called, and later changes to that object show through getAgendaBo.
     */
    private Agenda_BO agendaBo;
    private String description;
    private String fromDate;
    private String toDate;
    private String todayDate;
    /**
     * All questions live in one string rather than a list; splitting or parsing it is left to
     * callers.
     */
    private String questions;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDisplayDate() {
        return displayDate;
    }

    public void setDisplayDate(String displayDate) {
        this.displayDate = displayDate;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getModerator() {
        return moderator;
    }

    public void setModerator(String moderator) {
        this.moderator = moderator;
    }

    public String getSpeaker() {
        return speaker;
    }

    public void setSpeaker(String speaker) {
        this.speaker = speaker;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSurveyTaken() {
        return surveyTaken;
    }

    public void setSurveyTaken(String surveyTaken) {
        this.surveyTaken = surveyTaken;
    }

    public String getTrackid() {
        return trackid;
    }

    public void setTrackid(String trackid) {
        this.trackid = trackid;
    }

    public Agenda_BO getAgendaBo() {
        return agendaBo;
    }

    public void setAgendaBo(Agenda_BO agendaBo) {
        this.agendaBo = agendaBo;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getFromDate() {
        return fromDate;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public String getToDate() {
        return toDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public String getTodayDate() {
        return todayDate;
    }

    public void setTodayDate(String todayDate) {
        this.todayDate = todayDate;
    }

    public String getQuestions() {
        return questions;
    }

    public void setQuestions(String questions) {
        this.questions = questions;
    }
}
