/*
 * Holds one person's profile-photo change, filled by Gson from a feed entry's JSON under the
 * capitalised keys in each @SerializedName; the getters and setters read and replace each field
 * without checks.
 */
package com.alrira.socialfeed.bo;

import com.google.gson.annotations.SerializedName;

/**
 * A person whose profile picture changed, listed in a social feed entry (read with Gson).
 */
public class ProfileUpdateBO {

    /**
     * Gson leaves a field null when its key is missing from the JSON.
     */
    @SerializedName("PersonId")
    private String personId;
    @SerializedName("PhotoGUID")
    private String photoGUID;
    @SerializedName("PhotoGUIDText")
    private String photoGUIDText;

    public String getPersonId() {
        return personId;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public String getPhotoGUID() {
        return photoGUID;
    }

    public void setPhotoGUID(String photoGUID) {
        this.photoGUID = photoGUID;
    }

    public String getPhotoGUIDText() {
        return photoGUIDText;
    }

    public void setPhotoGUIDText(String photoGUIDText) {
        this.photoGUIDText = photoGUIDText;
    }
}
