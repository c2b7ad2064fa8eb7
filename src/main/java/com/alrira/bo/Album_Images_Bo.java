/*
 * Keeps one gallery picture's values as a plain mutable bean whose fields are all Strings. Each
 * getter returns what the matching setter stored, with no validation or parsing, and every field
 * is null until set.
 */
package com.alrira.bo;

/**
 * One picture of a gallery album.
 */
public class Album_Images_Bo {

    /**
     * imageId and albumId are plain strings with no presence check, so any link between a picture
     * and its album comes from callers comparing them.
     */
    private String imageId;
    private String albumId;
    private String caption;
    private String personId;
    private String companyId;
    /**
     * thumbnail and original are set independently; setting one leaves the other unchanged, and
     * neither falls back to the other when null.
     */
    private String thumbnail;
    private String original;
    private String personName;
    private String companyName;
    private String location;
    /**
     * geoLocation is a single unparsed string kept next to the readable location; no coordinates
     * are extracted here.
     */
    private String geoLocation;
    /**
     * Stored as text with no date parsing, so ordering pictures by post time needs the caller to
     * parse this value.
     */
    private String postedOn;

    public String getImageId() {
        return imageId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public String getAlbumId() {
        return albumId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getPersonId() {
        return personId;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getOriginal() {
        return original;
    }

    public void setOriginal(String original) {
        this.original = original;
    }

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getGeoLocation() {
        return geoLocation;
    }

    public void setGeoLocation(String geoLocation) {
        this.geoLocation = geoLocation;
    }

    public String getPostedOn() {
        return postedOn;
    }

    public void setPostedOn(String postedOn) {
        this.postedOn = postedOn;
    }
}
