/*
 * Static holder for the logged-in user's values, app settings, menu and footer lists, and splash
 * data. Clearing is split between two methods: clearAllUserValues resets settings, menus and
 * splash data, while clearLoginvalues drops only the login values.
 */
package com.alrira.model;

import android.content.Context;

import com.alrira.bo.AppSettings_Bo;
import com.alrira.bo.LoginUserValues;
import com.alrira.bo.Menu_BO;

import java.util.ArrayList;

public class UservaluesModel {

    private static LoginUserValues loginUserValues;
    private static AppSettings_Bo appSettings;
    private static ArrayList<Menu_BO> menuItems;
    private static ArrayList<Menu_BO> footerItems;
    /**
     * These start as null and become empty strings after clearAllUserValues.
     */
    public static String splashUrl;
    public static String splashClickUrl;
    public static String splashType;

    public static void clearAllUserValues() {
        appSettings = null;
        menuItems = null;
        footerItems = null;
        splashUrl = "";
        splashClickUrl = "";
        splashType = "";
    }

    public static void setLoginUserValues(LoginUserValues values) {
        UservaluesModel.loginUserValues = values;
    }

    public static void setSplashUrl(String splashUrl,
                                    String splashClickUrl, String splashType) {
        UservaluesModel.splashUrl = splashUrl;
        UservaluesModel.splashClickUrl = splashClickUrl;
        UservaluesModel.splashType = splashType;
    }

    public static AppSettings_Bo getAppSettings() {
        return appSettings;
    }

    public static void setAppSettings(AppSettings_Bo settings) {
        UservaluesModel.appSettings = settings;
    }

    public static ArrayList<Menu_BO> getMenuItems() {
        return menuItems;
    }

    public static void setMenuItems(ArrayList<Menu_BO> mi) {
        UservaluesModel.menuItems = mi;
    }

    public static ArrayList<Menu_BO> getFooterItems() {
        return footerItems;
    }

    public static void setFooterItems(ArrayList<Menu_BO> fi) {
        UservaluesModel.footerItems = fi;
    }

    private UservaluesModel() {
    }

    /**
     * Returns null until setLoginUserValues runs and again after clearLoginvalues; building a
     * NotificationBo depends on it being set.
     */
    public static LoginUserValues getLoginUserValues() {
        return loginUserValues;
    }

    public static void clearLoginvalues(Context context) {
        loginUserValues = null;
    }

    /**
     * Linear scan that returns the first case-insensitive title match, so "speakers" finds
     * "Speakers". It returns null when no list is set or nothing matches.
     */
    public static Menu_BO getMenuByTitle(String title) {
        if (menuItems != null) {
            for (Menu_BO item : menuItems) {
                if (item.getTitle().equalsIgnoreCase(title)) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * Returns the first item with that id, or null when the list is unset or has no match.
     */
    public static Menu_BO getMenuByID(int id) {
        if (menuItems != null) {
            for (Menu_BO item : menuItems) {
                if (item.getMenuId() == id) {
                    return item;
                }
            }
        }
        return null;
    }
}
