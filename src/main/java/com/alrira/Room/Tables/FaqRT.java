/*
 * Holds one FAQ entry whose six string fields map through Gson's @SerializedName to JSON keys of
 * the same spelling, each defaulting to an empty string.
 */
package com.alrira.Room.Tables;

import com.google.gson.annotations.SerializedName;

public class FaqRT extends BaseTable {
    /**
     * Has no annotation and, unlike the other fields, no getter or setter, so only direct field
     * access reaches it.
     */
    public int id__ = 0;
    /**
     * The JSON key uses a lowercase f, KEY_fAQID, and Gson matches keys case-sensitively, so
     * KEY_FAQID in the input would leave this field empty.
     */
    @SerializedName("KEY_fAQID")
    public String KEY_fAQID = "";
    @SerializedName("FAQSINFOONE")
    public String FAQSINFOONE = "";
    @SerializedName("FAQSINFOTWO")
    public String FAQSINFOTWO = "";
    @SerializedName("FAQSINFOTHREE")
    public String FAQSINFOTHREE = "";
    @SerializedName("KEY_QUESTION")
    public String KEY_QUESTION = "";
    @SerializedName("KEY_ANSWER")
    public String KEY_ANSWER = "";

    public String getKEY_fAQID() {
        return this.KEY_fAQID;
    }

    public void setKEY_fAQID(String value) {
        this.KEY_fAQID = value;
    }

    public String getFAQSINFOONE() {
        return this.FAQSINFOONE;
    }

    public void setFAQSINFOONE(String value) {
        this.FAQSINFOONE = value;
    }

    public String getFAQSINFOTWO() {
        return this.FAQSINFOTWO;
    }

    public void setFAQSINFOTWO(String value) {
        this.FAQSINFOTWO = value;
    }

    public String getFAQSINFOTHREE() {
        return this.FAQSINFOTHREE;
    }

    public void setFAQSINFOTHREE(String value) {
        this.FAQSINFOTHREE = value;
    }

    public String getKEY_QUESTION() {
        return this.KEY_QUESTION;
    }

    public void setKEY_QUESTION(String value) {
        this.KEY_QUESTION = value;
    }

    public String getKEY_ANSWER() {
        return this.KEY_ANSWER;
    }

    public void setKEY_ANSWER(String value) {
        this.KEY_ANSWER = value;
    }
}
