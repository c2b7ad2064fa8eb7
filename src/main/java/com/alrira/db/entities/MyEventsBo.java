/*
 * Carries one event entry that Gson reads from JSON. Each field is bound to the key in its
 * SerializedName annotation, so Java fields can be renamed without touching the JSON mapping.
 */
package com.alrira.db.entities;

import com.google.gson.annotations.SerializedName;

public class MyEventsBo {
    /**
     * Keys missing from the JSON leave fields at Java defaults: 0 for ints, false for booleans and
     * null for strings.
     */
    @SerializedName("PKConferenceId")
    public int confId;
    @SerializedName("ConferenceName")
    public String confName;
    @SerializedName("StartDate")
    public String startDate;
    @SerializedName("EndDate")
    public String endDate;
    @SerializedName("Location")
    public String location;

    @SerializedName("UserAccessStartDate")
    public String userAccessStDate;
    @SerializedName("UserAccessEndDate")
    public String userAccessEndDate;

    @SerializedName("ConferenceIcon2x")
    public String confIcon2x;

    @SerializedName("ThemeCount")
    public int themeCount;

    @SerializedName("ThemeLastUpdated")
    public String themeLastUpdated;

    @SerializedName("Country")
    public String country;

    @SerializedName("Languages")
    public String languages;

    @SerializedName("AppType")
    public String appType;

    /**
     * Bound to an Android-specific key, as is splashUrl below.
     */
    @SerializedName("Appbanner_Android")
    public String appBanner;

    @SerializedName("AndroidSplash")
    public String splashUrl;

    @SerializedName("EventAccessCode")
    public String eventCode;

    @SerializedName("IsCustomTheme")
    public boolean isCustomTheme;

    @SerializedName("LoginButtonText")
    public String loginBtnText;

    @SerializedName("LoginButtonColor")
    public String loginBtnColor;
}
