/*
 * Keeps one session member's values as a plain mutable bean: each private field has a getter that
 * returns it unchanged and a setter that overwrites it, with no validation, parsing or derived
 * values. Whatever a caller stores is exactly what later readers get. Until a setter runs, every
 * String field is null and rating is 0.
 */
package com.alrira.bo;

/**
 * A member of a session (speaker, moderator...), as listed in the session details.
 */
public class AgendaSpeaker_BO {

    /**
     * The accessors keep the lowercase leading letter of this name (getpKPersonId, setpKPersonId),
     * so callers must use that exact casing; the same holds for fKNewsAndEventsId and pKCompanyId.
     */
    private String pKPersonId;
    private String personName;
    private String companyName;
    private String fKNewsAndEventsId;
    private String photoGuid;
    /**
     * This is the only numeric field, and it defaults to 0, so an unset rating reads the same as a
     * rating of 0.
     */
    private int rating;
    private String role;
    private String pKCompanyId;
    private String jobTitle;
    private String type;
    /**
     * Kept as a String, unlike rating, so a caller that needs a number must parse it and handle
     * null or non-numeric text.
     */
    private String commentCount;
    private String photoGuidText;

    public String getpKPersonId() {
        return pKPersonId;
    }

    public void setpKPersonId(String pKPersonId) {
        this.pKPersonId = pKPersonId;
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

    public String getfKNewsAndEventsId() {
        return fKNewsAndEventsId;
    }

    public void setfKNewsAndEventsId(String fKNewsAndEventsId) {
        this.fKNewsAndEventsId = fKNewsAndEventsId;
    }

    public String getPhotoGuid() {
        return photoGuid;
    }

    public void setPhotoGuid(String photoGuid) {
        this.photoGuid = photoGuid;
    }

    public int getRating() {
        return rating;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getpKCompanyId() {
        return pKCompanyId;
    }

    public void setpKCompanyId(String pKCompanyId) {
        this.pKCompanyId = pKCompanyId;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public String getPhotoGuidText() {
        return photoGuidText;
    }

    public void setPhotoGuidText(String photoGuidText) {
        this.photoGuidText = photoGuidText;
    }
}
