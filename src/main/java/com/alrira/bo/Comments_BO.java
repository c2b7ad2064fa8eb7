/*
 * Keeps one comment as a plain mutable bean of String fields. Each getter returns what its setter
 * stored, with no parsing or validation, and every field is null until set.
 */
package com.alrira.bo;

/**
 * A comment on a video/content.
 */
public class Comments_BO {

    private String commentId;
    private String comment;
    private String companyName;
    /**
     * Stored as text, not parsed, so sorting comments by date depends on callers parsing this
     * value.
     */
    private String date;
    private String personId;
    /**
     * personLogo and photoGuidText are independent strings; nothing here picks one when the other
     * is null, so callers decide which image source to use.
     */
    private String personLogo;
    private String personName;
    private String photoGuidText;

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getPersonId() {
        return personId;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public String getPersonLogo() {
        return personLogo;
    }

    public void setPersonLogo(String personLogo) {
        this.personLogo = personLogo;
    }

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public String getPhotoGuidText() {
        return photoGuidText;
    }

    public void setPhotoGuidText(String photoGuidText) {
        this.photoGuidText = photoGuidText;
    }
}
