/*
 * Carries one sponsor's record as an int id plus nine text fields, with plain getters and setters
 * and no checks.
 */
package com.renveLia.bo;

/**
 * A sponsor as the offline DatabaseHandler stores it.
 */
public class Sponsor_BO {

    /**
     * An int, so it reads 0 until set, unlike the string fields, which read null.
     */
    private int id;
    /**
     * A text identifier kept next to the int id; the class does not tie the two together.
     */
    private String spId;
    private String cId;
    private String sName;
    private String address;
    private String website;
    /**
     * Kept as text, so if entries are ordered by this value directly, "10" sorts before "2".
     */
    private String displayOrder;
    private String description;
    private String type;
    /**
     * Logo reference as text; this class does not check whether it is a path or an address.
     */
    private String logo;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSpId() {
        return spId;
    }

    public void setSpId(String spId) {
        this.spId = spId;
    }

    public String getcId() {
        return cId;
    }

    public void setcId(String cId) {
        this.cId = cId;
    }

    public String getsName() {
        return sName;
    }

    public void setsName(String sName) {
        this.sName = sName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getDisplayOrder() {
        return displayOrder;
    }

    public void setDisplayOrder(String displayOrder) {
        this.displayOrder = displayOrder;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
}
