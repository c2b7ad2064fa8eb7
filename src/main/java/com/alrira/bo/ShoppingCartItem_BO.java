/*
 * Holds one cart entry: who owns it, for which conference, what the item is, and the sponsor or
 * exhibitor linked to it. Fields are plain mutable values with getter and setter pairs; Strings
 * read null until set, and the int fields itemValue and itemCount read 0. Nothing is validated,
 * totalled or derived here, so any price or count arithmetic works on these raw values.
 */
package com.alrira.bo;

/**
 * An item in the user's cart.
 */
public class ShoppingCartItem_BO {

    private String id;
    private String conferenceId;
    private String personId;
    private String itemName;
    private String itemLocation;
    /**
     * An int starting at 0, and no total is computed here, so a line total such as itemValue 250
     * with itemCount 3 giving 750 must be worked out by the caller.
     */
    private int itemValue;
    private int itemCount;
    private String sponsorId;
    private String sponsorName;
    /**
     * Read and written through getQRcode and setQRcode, with a capital Q in the method names but a
     * lowercase q in the field.
     */
    private String qRcode;
    private String exhibitorId;
    /**
     * A String set apart from the int itemCount; nothing keeps the two in step, and using quantity
     * as a number needs parsing first.
     */
    private String quantity;
    private String description;
    private String advertiseLogo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getConferenceId() {
        return conferenceId;
    }

    public void setConferenceId(String conferenceId) {
        this.conferenceId = conferenceId;
    }

    public String getPersonId() {
        return personId;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemLocation() {
        return itemLocation;
    }

    public void setItemLocation(String itemLocation) {
        this.itemLocation = itemLocation;
    }

    public int getItemValue() {
        return itemValue;
    }

    public void setItemValue(int itemValue) {
        this.itemValue = itemValue;
    }

    public int getItemCount() {
        return itemCount;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public String getSponsorId() {
        return sponsorId;
    }

    public void setSponsorId(String sponsorId) {
        this.sponsorId = sponsorId;
    }

    public String getSponsorName() {
        return sponsorName;
    }

    public void setSponsorName(String sponsorName) {
        this.sponsorName = sponsorName;
    }

    public String getQRcode() {
        return qRcode;
    }

    public void setQRcode(String qRcode) {
        this.qRcode = qRcode;
    }

    public String getExhibitorId() {
        return exhibitorId;
    }

    public void setExhibitorId(String exhibitorId) {
        this.exhibitorId = exhibitorId;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAdvertiseLogo() {
        return advertiseLogo;
    }

    public void setAdvertiseLogo(String advertiseLogo) {
        this.advertiseLogo = advertiseLogo;
    }
}
