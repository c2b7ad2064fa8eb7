/*
 * Mutable bean holding four Strings behind plain getters and setters with no checks, so any unset
 * field reads as null.
 */
package com.renveLia.bo;

/**
 * An announcement of the offline event.
 */
public class Announcement_Bo {

    private String id;
    private String title;
    private String desc;
    /**
     * Kept as text; no date parsing happens here.
     */
    private String createdAt;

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

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }
}
