/*
 * Holds one note about a person as five text fields with plain getters and setters; nothing is
 * validated, so any field stays null until its setter runs.
 */
package com.renveLia.bo;

/**
 * A note on a person of the offline event.
 */
public class Note {

    private String name;
    private String note;
    private String personId;
    /**
     * Kept as text; this class neither parses nor formats the creation time.
     */
    private String createdAt;
    private String type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getPersonId() {
        return personId;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
