/*
 * Holds one person entry for the business card screens: identity, photo identifiers, company and
 * job title, plus counters of cards received, held and already shared. It is a plain holder whose
 * getters return exactly what the setters stored; nothing is computed or checked.
 */
package com.alrira.bo;

/**
 * This Class bussiness Object is used for Businesscard module
 */
public class RequestedPeople_BO {

    /**
     * The person id is kept as text and read through getpKPersonId, which has a lowercase p after
     * get.
     */
    private String pKPersonId;
    /**
     * alreadySharedCount and businessCardsCount are ints that read 0 until set, whereas
     * receivedCount is a String that reads null. Callers therefore have to handle the two kinds
     * differently when summing or displaying them.
     */
    private int alreadySharedCount;
    private String personName;
    private String photoGUID;
    private String companyName;
    private String jobTitle;
    private String receivedCount;
    private int businessCardsCount;
    private String businessCardId;
    /**
     * photoGuidText is independent of photoGUID; setting one leaves the other unchanged.
     */
    private String photoGuidText;


    public String getpKPersonId() {
        return pKPersonId;
    }

    public void setpKPersonId(String pKPersonId) {
        this.pKPersonId = pKPersonId;
    }

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public String getPhotoGUID() {
        return photoGUID;
    }

    public void setPhotoGUID(String photoGUID) {
        this.photoGUID = photoGUID;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public String getReceivedCount() {
        return receivedCount;
    }

    public void setReceivedCount(String receivedCount) {
        this.receivedCount = receivedCount;
    }

    public int getBusinessCardsCount() {
        return businessCardsCount;
    }

    public void setBusinessCardsCount(int businessCardsCount) {
        this.businessCardsCount = businessCardsCount;
    }

    public String getBusinessCardId() {
        return businessCardId;
    }

    public void setBusinessCardId(String businessCardId) {
        this.businessCardId = businessCardId;
    }

    public String getPhotoGuidText() {
        return photoGuidText;
    }

    public void setPhotoGuidText(String photoGuidText) {
        this.photoGuidText = photoGuidText;
    }

    public int getAlreadySharedCount() {
        return alreadySharedCount;
    }

    public void setAlreadySharedCount(int alreadySharedCount) {
        this.alreadySharedCount = alreadySharedCount;
    }
}
