/*
 * Holds one record of seven string fields plus an int id__, with Gson filling the strings from
 * JSON through @SerializedName; each string starts empty and each has a plain getter and setter.
 */
package com.alrira.Room.Tables;

import com.google.gson.annotations.SerializedName;

public class MISCRT extends BaseTable {
    /**
     * Not annotated, and it has no accessor in this class.
     */
    public int id__ = 0;

    @SerializedName("KEY_MISC_KEY")
    public String KEY_MISC_KEY = "";

    /**
     * The field is named SUBCONFERENCEID, but Gson reads and writes it under the JSON key
     * MISCINFOONE. Renaming the field leaves the JSON unchanged, while editing the annotation
     * changes which key fills it; its accessors follow the field name.
     */
    @SerializedName("MISCINFOONE")
    public String SUBCONFERENCEID = "";

    @SerializedName("MISCINFOTWO")
    public String MISCINFOTWO = "";

    @SerializedName("MISCINFOTHREE")
    public String MISCINFOTHREE = "";

    @SerializedName("KEY_MISC_TITLE")
    public String KEY_MISC_TITLE = "";

    @SerializedName("KEY_MISC_VALUE")
    public String KEY_MISC_VALUE = "";

    /**
     * KEY_TYPE is a free string, and nothing here restricts it to a fixed set of values.
     */
    @SerializedName("KEY_TYPE")
    public String KEY_TYPE = "";

    public String getKEY_MISC_KEY() {
        return this.KEY_MISC_KEY;
    }

    public void setKEY_MISC_KEY(String value) {
        this.KEY_MISC_KEY = value;
    }

    public String getSUBCONFERENCEID() {
        return this.SUBCONFERENCEID;
    }

    public void setSUBCONFERENCEID(String value) {
        this.SUBCONFERENCEID = value;
    }

    public String getMISCINFOTWO() {
        return this.MISCINFOTWO;
    }

    public void setMISCINFOTWO(String value) {
        this.MISCINFOTWO = value;
    }

    public String getMISCINFOTHREE() {
        return this.MISCINFOTHREE;
    }

    public void setMISCINFOTHREE(String value) {
        this.MISCINFOTHREE = value;
    }

    public String getKEY_MISC_TITLE() {
        return this.KEY_MISC_TITLE;
    }

    public void setKEY_MISC_TITLE(String value) {
        this.KEY_MISC_TITLE = value;
    }

    public String getKEY_MISC_VALUE() {
        return this.KEY_MISC_VALUE;
    }

    public void setKEY_MISC_VALUE(String value) {
        this.KEY_MISC_VALUE = value;
    }

    public String getKEY_TYPE() {
        return this.KEY_TYPE;
    }

    public void setKEY_TYPE(String value) {
        this.KEY_TYPE = value;
    }
}
