/*
 * Holds one company's listing data as plain mutable fields, each with a getter and setter, and
 * does no validation, parsing or copying. Every String field stays null until its setter runs,
 * likeCount starts at 0 and the three boolean flags start false, so a reader must handle unset
 * values. The object only stores and returns what it was given.
 */
package com.alrira.bo;

import java.util.ArrayList;

/**
 * A company of the companies list.
 */
public class Company_BO {

    private String companyId;
    private String companyName;
    private String address;
    private String boothNumber;
    private String desc;
    private String imageUrl;
    /**
     * Stored apart from the like flag, and nothing here changes the count when like is toggled, so
     * the caller must set both together to keep them consistent.
     */
    private int likeCount;
    private boolean like;
    private String prospect;
    private String viewMAP;
    private String website;
    /**
     * Stores the list reference passed to setClassificationBos and returns that same reference, so
     * a change made through either side shows in the other; it is null until set.
     */
    private ArrayList<Classification_BO> classificationBos;
    private boolean patron;
    private boolean executivePatron;

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBoothNumber() {
        return boothNumber;
    }

    public void setBoothNumber(String boothNumber) {
        this.boothNumber = boothNumber;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public String getProspect() {
        return prospect;
    }

    public void setProspect(String prospect) {
        this.prospect = prospect;
    }

    public String getViewMAP() {
        return viewMAP;
    }

    public void setViewMAP(String viewMAP) {
        this.viewMAP = viewMAP;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public ArrayList<Classification_BO> getClassificationBos() {
        return classificationBos;
    }

    public void setClassificationBos(ArrayList<Classification_BO> classificationBos) {
        this.classificationBos = classificationBos;
    }

    public boolean isPatron() {
        return patron;
    }

    public boolean isExecutivePatron() {
        return executivePatron;
    }

    public void setExecutivePatron(boolean executivePatron) {
        this.executivePatron = executivePatron;
    }

    /**
     * Writes the flag that isPatron reads, but the setter is named setIsPatron rather than
     * setPatron, so callers and any name-based property mapping must use that exact name.
     */
    public void setIsPatron(boolean patron) {
        this.patron = patron;
    }
}
