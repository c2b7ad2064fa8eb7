/*
 * Constant integer codes for login outcomes and UI updates, numbered 1 to 11 with no two alike.
 */
package com.alrira.login;

/**
 * Event codes used during login.
 */
public interface LoginEvents {

    /**
     * No code here is zero.
     */
    int USER_ERROR = 1;
    int PWD_ERROR = 2;
    int ALERT_ERROR = 3;
    int SHOW_TOAST = 4;
    int  AUTH_DONE = 5;
    int APP_SETTINGS_DONE = 6;
    int LAUNCH_SPLASH = 7;
    int UPDATE_THEME_UI = 8;
    int UPDATE_DISPLY_TXT =9;
    int UPDATE_LANG_SPINNER = 10;
    int  NO_NETWORK_ERROR = 11;
}
