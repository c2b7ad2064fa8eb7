package com.alrira.bo;

import com.alrira.model.SelectedEventModel;

/**
 * A social media link or conference URL entry (a row of SocialMediaTable: id, confId, keyName,
 * value, type, displayTitle, subConferenceName, iconURL).
 */
public class Socialmedia_BO {
    private String keyName, value, type, displayTitle, iconURL;
    public String subConferenceName;
    /**
     * Read once, when the object is built, like Menu_BO.ConfId.
     */
    public int ConfId = SelectedEventModel.getIntConfId();
    public int id;

    public String getKeyName() {
        return keyName;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDisplayTitle() {
        return displayTitle;
    }

    public void setDisplayTitle(String displayTitle) {
        this.displayTitle = displayTitle;
    }

    public String getIconURL() {
        return iconURL;
    }

    public void setIconURL(String iconURL) {
        this.iconURL = iconURL;
    }
}
