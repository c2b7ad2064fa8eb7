/*
 * Carries one QR code record. Gson's @SerializedName annotations map it to and from JSON keys, and
 * every field has a plain getter and setter. When an instance is built, the person id and
 * conference id are prefilled from the logged-in user's values, so a new record is tied to the
 * current user and conference before any setter or parse runs.
 */
package com.alrira.bo;

import com.google.gson.annotations.SerializedName;
import com.alrira.model.UservaluesModel;

public class QRCodeBo {

    @SerializedName("APIId")
    private String aPIId;
    @SerializedName("CompanyName")
    private String companyName;
    @SerializedName("CreationMoment")
    private String creationMoment;
    @SerializedName("Id")
    private int id;
    @SerializedName("Note")
    private String note;
    @SerializedName("PersonDetailsId")
    private int personDetailsId;
    @SerializedName("QRCodeValue")
    private String qRCodeValue;
    @SerializedName("QRType")
    private String qRType;
    @SerializedName("Title")
    private String title;
    /**
     * These initialisers run whenever an instance is built, including when Gson builds one through
     * the implicit no-argument constructor. A JSON value for PKPersonId or ConferenceId then
     * replaces them, and a missing key leaves the login values in place. Construction dereferences
     * getLoginUserValues() twice, so it must return non-null by that time.
     */
    @SerializedName("PKPersonId")
    private int pKPersonId = UservaluesModel.getLoginUserValues().getUserIdInt();
    @SerializedName("ConferenceId")
    private int conferenceId = UservaluesModel.getLoginUserValues().getConfId();

    /**
     * The int fields are exposed as Integer. The setters unbox their argument, so passing null to
     * setId, setPKPersonId or setConferenceId throws NullPointerException.
     */
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getQRCodeValue() {
        return qRCodeValue;
    }

    public void setQRCodeValue(String qRCodeValue) {
        this.qRCodeValue = qRCodeValue;
    }

    public Integer getPKPersonId() {
        return pKPersonId;
    }

    public void setPKPersonId(Integer pKPersonId) {
        this.pKPersonId = pKPersonId;
    }

    public Integer getConferenceId() {
        return conferenceId;
    }

    public void setConferenceId(Integer conferenceId) {
        this.conferenceId = conferenceId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCreationMoment() {
        return creationMoment;
    }

    public void setCreationMoment(String creationMoment) {
        this.creationMoment = creationMoment;
    }

    public int getPersonDetailsId() {
        return personDetailsId;
    }

    public void setPersonDetailsId(int personDetailsId) {
        this.personDetailsId = personDetailsId;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getAPIId() {
        return aPIId;
    }

    public void setAPIId(String aPIId) {
        this.aPIId = aPIId;
    }

    public String getQRType() {
        return qRType;
    }

    public void setQRType(String qRType) {
        this.qRType = qRType;
    }
}
