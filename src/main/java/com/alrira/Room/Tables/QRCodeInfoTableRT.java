/*
 * Holds one QR code record as public strings plus an int __Id. Each field has a getter and setter,
 * and two extra read-only getters expose the title and JSON text under other names.
 */
package com.alrira.Room.Tables;

public class QRCodeInfoTableRT extends BaseTable {
    public int __Id;
    public String KEY_API_ID = "";
    /**
     * IS_SYNC is a string, not a boolean, and it starts empty, so code testing it must compare
     * text values.
     */
    public String IS_SYNC = "";
    public String KEY_QR_ID = "";
    public String QRCODEINFOTHREE = "";
    public String KEY_TITLE_TEXT = "";
    public String KEY_JSON_TEXT = "";

    public int get__Id() {
        return __Id;
    }

    public void set__Id(int __Id) {
        this.__Id = __Id;
    }

    public String getKEY_API_ID() {
        return KEY_API_ID;
    }

    public void setKEY_API_ID(String KEY_API_ID) {
        this.KEY_API_ID = KEY_API_ID;
    }

    public String getIS_SYNC() {
        return IS_SYNC;
    }

    public void setIS_SYNC(String IS_SYNC) {
        this.IS_SYNC = IS_SYNC;
    }

    public String getKEY_QR_ID() {
        return KEY_QR_ID;
    }

    public void setKEY_QR_ID(String KEY_QR_ID) {
        this.KEY_QR_ID = KEY_QR_ID;
    }

    public String getQRCODEINFOTHREE() {
        return QRCODEINFOTHREE;
    }

    public void setQRCODEINFOTHREE(String QRCODEINFOTHREE) {
        this.QRCODEINFOTHREE = QRCODEINFOTHREE;
    }

    public String getKEY_TITLE_TEXT() {
        return KEY_TITLE_TEXT;
    }

    public void setKEY_TITLE_TEXT(String KEY_TITLE_TEXT) {
        this.KEY_TITLE_TEXT = KEY_TITLE_TEXT;
    }

    public String getKEY_JSON_TEXT() {
        return KEY_JSON_TEXT;
    }

    public void setKEY_JSON_TEXT(String KEY_JSON_TEXT) {
        this.KEY_JSON_TEXT = KEY_JSON_TEXT;
    }

    /**
     * Returns the same field as getKEY_TITLE_TEXT, so setKEY_TITLE_TEXT changes what both report.
     */
    public String getTitle() {
        return KEY_TITLE_TEXT;
    }

    /**
     * Returns KEY_JSON_TEXT unchanged; the QR value is the stored text itself, not a parsed
     * object.
     */
    public String getQRCodeValue() {
        return KEY_JSON_TEXT;
    }

}
