/*
 * Keeps one place category as four String fields with plain accessors; each field is null until
 * set.
 */
package com.alrira.bo;

/**
 * A place category searched around the user's location.
 */
public class AroundMeBO {

    private String displayName;
    private String keyWord;
    private String iconUrl;
    /**
     * Stored as a String, so a caller that needs a distance must parse it and handle null or
     * non-numeric text.
     */
    private String radius;

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getRadius() {
        return radius;
    }

    public void setRadius(String radius) {
        this.radius = radius;
    }
}
