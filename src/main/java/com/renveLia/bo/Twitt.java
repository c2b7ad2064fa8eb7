/*
 * Holds one feed post as four text fields with plain getters and setters and no checks.
 */
package com.renveLia.bo;

/**
 * A post of a Twitter or Facebook feed.
 */
public class Twitt {

    private String title;
    private String desc;
    private String link;
    /**
     * The posting time stays as the text it was set with; nothing here parses or compares it.
     */
    private String postedOn;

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

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getPostedOn() {
        return postedOn;
    }

    public void setPostedOn(String postedOn) {
        this.postedOn = postedOn;
    }
}
