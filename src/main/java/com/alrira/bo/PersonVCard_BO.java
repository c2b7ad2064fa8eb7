/*
 * Collects a person's contact details as nine plain String fields with getters and setters. Values
 * are stored and returned exactly as given, and nothing here trims, escapes or formats them into
 * vCard text. Every field is null until set, so code that writes a card must handle missing parts.
 */
package com.alrira.bo;

/**
 * The contact data of a person, for a vCard.
 */
public class PersonVCard_BO {

    /**
     * First and last name are separate fields, and no full-name value is built here.
     */
    private String firstName;
    private String lastName;
    private String email;
    private String companyName;
    /**
     * mobilePhone and officePhone are independent, and nothing checks their format.
     */
    private String mobilePhone;
    private String officePhone;
    private String segment;
    private String jobTitle;
    /**
     * The address is one unstructured String, not split into street, city or postal code.
     */
    private String address;

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getOfficePhone() {
        return officePhone;
    }

    public void setOfficePhone(String officePhone) {
        this.officePhone = officePhone;
    }

    public String getSegment() {
        return segment;
    }

    public void setSegment(String segment) {
        this.segment = segment;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
