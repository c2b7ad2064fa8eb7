/*
 * Holds one user note as five plain String fields with paired getters and setters, with no
 * validation; every field is null until set.
 */
package com.alrira.bo;

/**
 * A note the user wrote (on a person, company, session...).
 */
public class Notes_bo {

    private String noteId;
    private String title;
    private String note;
    /**
     * A free-form String; this class defines no fixed set of note types.
     */
    private String type;
    /**
     * Stored as text and never parsed here, so ordering notes by it compares strings, not times.
     */
    private String creationMoment;

    public String getNoteId() {
        return noteId;
    }

    public void setNoteId(String noteId) {
        this.noteId = noteId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCreationMoment() {
        return creationMoment;
    }

    public void setCreationMoment(String creationMoment) {
        this.creationMoment = creationMoment;
    }
}
