/*
 * Mutable bean for one exhibitor: an int id alongside nine String fields, each behind a getter and
 * setter that do no checks. Unset Strings read as null and the int reads as 0.
 */
package com.renveLia.bo;

/**
 * An exhibitor as the offline DatabaseHandler reads it.
 */
public class Company {

    /**
     * The numeric id and the text cId are independent fields, and nothing here keeps them in step.
     */
    private int id;
    /**
     * The accessors of the c-prefixed fields keep the lowercase c, as in getcId and getcName.
     */
    private String cId;
    private String cName;
    private String cAddress;
    /**
     * Held as text, so nothing here requires it to be numeric.
     */
    private String cBoothNo;
    private String cWebsite;
    /**
     * Only stored here; nothing in this class downloads or checks it.
     */
    private String cLogo;
    private String phoneNumber;
    private String email;
    private String description;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getcId() {
        return cId;
    }

    public void setcId(String cId) {
        this.cId = cId;
    }

    public String getcName() {
        return cName;
    }

    public void setcName(String cName) {
        this.cName = cName;
    }

    public String getcAddress() {
        return cAddress;
    }

    public void setcAddress(String cAddress) {
        this.cAddress = cAddress;
    }

    public String getcBoothNo() {
        return cBoothNo;
    }

    public void setcBoothNo(String cBoothNo) {
        this.cBoothNo = cBoothNo;
    }

    public String getcWebsite() {
        return cWebsite;
    }

    public void setcWebsite(String cWebsite) {
        this.cWebsite = cWebsite;
    }

    public String getcLogo() {
        return cLogo;
    }

    public void setcLogo(String cLogo) {
        this.cLogo = cLogo;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
