/*
 * Keeps one challenge as a mutable bean whose accessors store and return values unchanged. The
 * Strings start as null, challengeTaken as 0 and active as false, and no method checks or derives
 * any value.
 */
package com.alrira.bo;

/**
 * A gamification challenge.
 */
public class Challenge_BO {

    private String id;
    private String title;
    private String description;
    /**
     * fromDate, toDate, their display forms and todayDate are independent strings. Nothing derives
     * the display forms from the raw ones or checks whether todayDate falls inside the range, so
     * deciding if a challenge is running is left to callers.
     */
    private String fromDate;
    private String toDate;
    private String displayFromDate;
    private String displayToDate;
    private String todayDate;
    /**
     * totalPoints and points are Strings, so a sum, comparison or progress figure needs parsing
     * and a plan for null or non-numeric text.
     */
    private String totalPoints;
    private String points;
    /**
     * An int that reads 0 until set. No rule ties it to challengeStatus or active; each of the
     * three changes only through its own setter.
     */
    private int challengeTaken;
    private String challengeStatus;
    private boolean active;
    /**
     * Holds all question data as one unparsed string.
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

    public String getDisplayFromDate() {
        return displayFromDate;
    }

    public void setDisplayFromDate(String displayFromDate) {
        this.displayFromDate = displayFromDate;
    }

    public String getDisplayToDate() {
        return displayToDate;
    }

    public void setDisplayToDate(String displayToDate) {
        this.displayToDate = displayToDate;
    }

    public String getTodayDate() {
        return todayDate;
    }

    public void setTodayDate(String todayDate) {
        this.todayDate = todayDate;
    }

    public String getTotalPoints() {
        return totalPoints;
    }

    public void setTotalPoints(String totalPoints) {
        this.totalPoints = totalPoints;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public int getChallengeTaken() {
        return challengeTaken;
    }

    public void setChallengeTaken(int challengeTaken) {
        this.challengeTaken = challengeTaken;
    }

    public String getChallengeStatus() {
        return challengeStatus;
    }

    public void setChallengeStatus(String challengeStatus) {
        this.challengeStatus = challengeStatus;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public String getQuestions() {
        return questions;
    }

    public void setQuestions(String questions) {
        this.questions = questions;
    }
}
