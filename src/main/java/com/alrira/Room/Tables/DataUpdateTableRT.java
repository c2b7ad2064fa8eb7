/*
 * Holds one data-update record naming a tab, its last-update value and an is-updated flag, plus
 * three spare strings, all bound by @SerializedName to JSON keys and defaulting to "". Both values
 * are kept as strings, so callers do any comparison or parsing themselves.
 */
package com.alrira.Room.Tables;

import com.google.gson.annotations.SerializedName;

public class DataUpdateTableRT extends BaseTable {
    /**
     * Unannotated id, 0 by default, with no accessor.
     */
    public int id__ = 0;
    @SerializedName("KEY_TAB_NAME")
    public String KEY_TAB_NAME="";
    /**
     * The Java name differs from its key: this field is read and written as "DATAUPDATESTABLEONE",
     * so renaming the field leaves the key unchanged, but editing the annotation changes the wire
     * key.
     */
    @SerializedName("DATAUPDATESTABLEONE")
    public  String DataUpdatesTable="";
    @SerializedName("DATAUPDATESTABLETWO")
    public String  DATAUPDATESTABLETWO="";
    @SerializedName("DATAUPDATESTABLETHREE")
    public  String DATAUPDATESTABLETHREE="";
    @SerializedName("KEY_LAST_UPDATE")
    public String KEY_LAST_UPDATE="";
    @SerializedName("KEY_IS_UPDATED")
    public String KEY_IS_UPDATED="";

    public String getKEY_TAB_NAME() {
        return KEY_TAB_NAME;
    }

    public void setKEY_TAB_NAME(String KEY_TAB_NAME) {
        this.KEY_TAB_NAME = KEY_TAB_NAME;
    }

    public String getDataUpdatesTable() {
        return DataUpdatesTable;
    }

    public void setDataUpdatesTable(String dataUpdatesTable) {
        DataUpdatesTable = dataUpdatesTable;
    }

    public String getDATAUPDATESTABLETWO() {
        return DATAUPDATESTABLETWO;
    }

    public void setDATAUPDATESTABLETWO(String DATAUPDATESTABLETWO) {
        this.DATAUPDATESTABLETWO = DATAUPDATESTABLETWO;
    }

    public String getDATAUPDATESTABLETHREE() {
        return DATAUPDATESTABLETHREE;
    }

    public void setDATAUPDATESTABLETHREE(String DATAUPDATESTABLETHREE) {
        this.DATAUPDATESTABLETHREE = DATAUPDATESTABLETHREE;
    }

    public String getKEY_LAST_UPDATE() {
        return KEY_LAST_UPDATE;
    }

    public void setKEY_LAST_UPDATE(String KEY_LAST_UPDATE) {
        this.KEY_LAST_UPDATE = KEY_LAST_UPDATE;
    }

    public String getKEY_IS_UPDATED() {
        return KEY_IS_UPDATED;
    }

    public void setKEY_IS_UPDATED(String KEY_IS_UPDATED) {
        this.KEY_IS_UPDATED = KEY_IS_UPDATED;
    }
}
