/*
 * Holds one dashboard sponsor or splash entry, pairing an image URL and website with splash
 * settings, each bound by @SerializedName to its JSON key.
 */
package com.alrira.Room.Tables;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Implements Serializable while BaseTable does not, so Java serialization skips CONFERENCE_ID and,
 * on reading back, reruns BaseTable's initializer, taking the conference id selected at that
 * moment.
 */
public class DashboardSponsorTableRT extends BaseTable implements Serializable {

    public DashboardSponsorTableRT(){

    }

    public int getId__() {
        return id__;
    }

    public void setId__(int id__) {
        this.id__ = id__;
    }

    public int id__ = 0;

    @SerializedName("KEY_IMAGEURL")
    public String KEY_IMAGEURL="";
    @SerializedName("KEY_WEBSITEE")
    public  String KEY_WEBSITEE="";

    /**
     * When absent from input, the ints stay 0 and keyName, displayCount, websiteURL and
     * closeButtonColor stay null; of the splash fields, only splashType defaults to "".
     */
    @SerializedName("SplashMenuId")
    public  int splashMenuId;
    @SerializedName("KeyName")
    public  String keyName;
    @SerializedName("SplashType")
    public  String splashType="";
    @SerializedName("DisplayCount")
    public  String displayCount;
    @SerializedName("WebsiteURL")
    public  String websiteURL;
    @SerializedName("DisplayTime")
    public  int displayTime;
    @SerializedName("CloseButtonColor")
    public  String closeButtonColor;

    public String getKEY_IMAGEURL() {
        return KEY_IMAGEURL;
    }

    public void setKEY_IMAGEURL(String KEY_IMAGEURL) {
        this.KEY_IMAGEURL = KEY_IMAGEURL;
    }

    public String getKEY_WEBSITEE() {
        return KEY_WEBSITEE;
    }

    public void setKEY_WEBSITEE(String KEY_WEBSITEE) {
        this.KEY_WEBSITEE = KEY_WEBSITEE;
    }
}
