package com.renveLia.bo;

/**
 * A MISC entry of the offline event (floor plan, social link, presentation file...): key, title,
 * value, type and sub-conference; copied to and from MISCRT by DatabaseHandler.
 */
public class KeyValues {

    private String key;
    private String title;
    private String values;
    private String type;
    private String subConferenceId;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getValues() {
        return values;
    }

    public void setValues(String values) {
        this.values = values;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSubConferenceId() {
        return subConferenceId;
    }

    public void setSubConferenceId(String subConferenceId) {
        this.subConferenceId = subConferenceId;
    }
}
