/*
 * Mutable bean holding four Strings behind plain getters and setters with no checks or defaults.
 */
package com.renveLia.bo;

/**
 * A track of a session, with its colour and image.
 */
public class AgendaType_BO {

    /**
     * Its accessors use a capital P, as in getPKNewsAndEventsId.
     */
    private String pKNewsAndEventsId;
    /**
     * Only stored; nothing here parses or checks the colour text.
     */
    private String colorCode;
    private String imageURL;
    private String name;

    public String getPKNewsAndEventsId() {
        return pKNewsAndEventsId;
    }

    public void setPKNewsAndEventsId(String pKNewsAndEventsId) {
        this.pKNewsAndEventsId = pKNewsAndEventsId;
    }

    public String getColorCode() {
        return colorCode;
    }

    public void setColorCode(String colorCode) {
        this.colorCode = colorCode;
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
