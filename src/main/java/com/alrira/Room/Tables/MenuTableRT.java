/*
 * Holds one menu entry as public fields that Gson maps from JSON keys through @SerializedName. The
 * strings default to empty, except one that defaults to "0", and the hybrid flag defaults to
 * false.
 */
package com.alrira.Room.Tables;

import com.google.gson.annotations.SerializedName;

public class MenuTableRT extends BaseTable {
    public int id__ = 0;
    @SerializedName("KEY_M_ID")
    public String KEY_M_ID = "";
    /**
     * Filled from the JSON key MENUTABLEONE despite its field name. It starts as "0" rather than
     * empty, so a payload without that key still yields "0". It has no getter or setter, so only
     * direct access reaches it.
     */
    @SerializedName("MENUTABLEONE")
    public String isSplashAvailable = "0";
    @SerializedName("MENUTABLETWO")
    public String MENUTABLETWO = "";
    @SerializedName("MENUTABLETHREE")
    public String MENUTABLETHREE = "";
    /**
     * The only non-string field, defaulting to false; its getter follows the boolean naming form
     * isISHYBRIDMENU.
     */
    @SerializedName("ISHYBRIDMENU")
    public boolean ISHYBRIDMENU = false;
    @SerializedName("KEY_M_TITLE")
    public String KEY_M_TITLE = "";
    @SerializedName("KEY_M_DP_TITLE")
    public String KEY_M_DP_TITLE = "";
    /**
     * The display order is kept as a string, so sorting by it as text puts "10" before "9" unless
     * it is first parsed to a number.
     */
    @SerializedName("KEY_M_DP_ORDER")
    public String KEY_M_DP_ORDER = "";
    @SerializedName("KEY_M_ICON_URL")
    public String KEY_M_ICON_URL = "";

    public String getKEY_M_ID() {
        return this.KEY_M_ID;
    }

    public void setKEY_M_ID(String value) {
        this.KEY_M_ID = value;
    }

    public String getMENUTABLETWO() {
        return this.MENUTABLETWO;
    }

    public void setMENUTABLETWO(String value) {
        this.MENUTABLETWO = value;
    }

    public String getMENUTABLETHREE() {
        return this.MENUTABLETHREE;
    }

    public void setMENUTABLETHREE(String value) {
        this.MENUTABLETHREE = value;
    }

    public boolean isISHYBRIDMENU() {
        return this.ISHYBRIDMENU;
    }

    public void setISHYBRIDMENU(boolean value) {
        this.ISHYBRIDMENU = value;
    }

    public String getKEY_M_TITLE() {
        return this.KEY_M_TITLE;
    }

    public void setKEY_M_TITLE(String value) {
        this.KEY_M_TITLE = value;
    }

    public String getKEY_M_DP_TITLE() {
        return this.KEY_M_DP_TITLE;
    }

    public void setKEY_M_DP_TITLE(String value) {
        this.KEY_M_DP_TITLE = value;
    }

    public String getKEY_M_DP_ORDER() {
        return this.KEY_M_DP_ORDER;
    }

    public void setKEY_M_DP_ORDER(String value) {
        this.KEY_M_DP_ORDER = value;
    }

    public String getKEY_M_ICON_URL() {
        return this.KEY_M_ICON_URL;
    }

    public void setKEY_M_ICON_URL(String value) {
        this.KEY_M_ICON_URL = value;
    }
}
