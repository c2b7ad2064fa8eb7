/*
 * Holds one leaderboard row as eleven String fields, each with a getter and setter, and stores and
 * returns values unchanged with no checks. Every field reads null until its setter runs.
 */
package com.alrira.bo;

/**
 * A row of the gamification leaderboard.
 */
public class Leaderboard_BO {

    /**
     * personid and pkParticipationId are independent Strings, and nothing here links a
     * participation id to a person.
     */
    private String personid;
    private String personName;
    private String companyName;
    private String email;
    private String jobTitle;
    /**
     * Free-form text; no participation types are defined here.
     */
    private String participationTypeName;
    private String pkParticipationId;
    /**
     * points and rank are Strings, so sorting them as text is not numeric: "9" sorts after "10"
     * because '9' comes after '1'. They must be parsed to numbers before ordering.
     */
    private String points;
    private String rank;
    /**
     * photoGUID and photoguidText are separate values, and setting one does not touch the other.
     */
    private String photoGUID;
    private String photoguidText;

    public String getPersonid() {
        return personid;
    }

    public void setPersonid(String personid) {
        this.personid = personid;
    }

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public String getParticipationTypeName() {
        return participationTypeName;
    }

    public void setParticipationTypeName(String participationTypeName) {
        this.participationTypeName = participationTypeName;
    }

    public String getPkParticipationId() {
        return pkParticipationId;
    }

    public void setPkParticipationId(String pkParticipationId) {
        this.pkParticipationId = pkParticipationId;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getPhotoGUID() {
        return photoGUID;
    }

    public void setPhotoGUID(String photoGUID) {
        this.photoGUID = photoGUID;
    }

    public String getPhotoguidText() {
        return photoguidText;
    }

    public void setPhotoguidText(String photoguidText) {
        this.photoguidText = photoguidText;
    }
}
