/*
 * Stores and reads per-event app settings in Android SharedPreferences, using one private
 * preferences file per event whose name is SHARED_PREF_NAME followed by the event id. Almost every
 * method opens the file for the id that SelectedEventModel.getConfId() returns at the moment of
 * the call. Which event's values are read or written therefore depends on which event is selected
 * at that instant. Setters and getters come in pairs that share one key constant, and each getter
 * supplies its own default when the key is absent. Splash-screen limits combine one maximum count
 * with per-user counters kept in the same event file.
 */
package com.alrira.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.SelectedEventModel;
import com.alrira.model.StringsModel;

import java.util.Date;

import alrira.com.R;

import static android.content.Context.MODE_PRIVATE;

/**
 * Every method is static except getUpdateIntervalInMillSec, getGCMTokenForDelete and
 * clearAllCOnfData, which can only be called on an instance.
 */
public class ConfPrefData {

    /**
     * Prefix of each preferences file name, with the event id appended as text. For example, event
     * 12 uses the file "DEVICE_PREF12", and clearAll with "12" empties that same file.
     */
    public static final String SHARED_PREF_NAME = "DEVICE_PREF";
    /**
     * The string values of these key constants are what is persisted on the device. If a value is
     * changed, data already stored under the old string is no longer found, and the getter falls
     * back to its default.
     */
    private static final String AROUND_ME_ID = "AROUND_ME_ID";
    /**
     * Holds the update interval in minutes. Both readers multiply it by 60 * 1000 to get
     * milliseconds.
     */
    public static final String UPDATE_INTERVAL = "UPDATE_INTERVAL";
    /**
     * The stored key string differs from the constant's name. If the value is changed, the old
     * timestamp is no longer found, getLong returns 0, and isAllowToCallUpdates treats updates as
     * never checked.
     */
    public static final String LAST_CHECK_UPDATES_TIME = "lastCheckUpdatesTime1";
    private static final String LOGIN_USER_ID = "LOGINUSER_ID";
    private static final String LANG_CODE = "LANG_CODE";
    private static final String LANG_ID = "LANG_ID";
    private static final String SPONCERIMAGEDURATION = "SPONCERIMAGEDURATION";
    private static final String SERVER_DATE = "SERVER_DATE";

    /**
     * Shared by every static and instance method. Each method reassigns it to the file it needs
     * before using it, so no call depends on the file an earlier call left here.
     */
    private static SharedPreferences confPrefs = null;
    private static final String TOP_COLOR="TOP_COLOR";
    private static final String BOTTOM_COLOR="BOTTOM_COLOR";
    private static final String ADDTOPERSONSCHEDULE="ADDTOPERSONSCHEDULE";
    private static final String SETDISPLAYSPONCERLOGO="SETDISPLAYSPONCERLOGO";
    private static final String SETDISPLAYEXHIBITOROGO="SETDISPLAYEXHIBITOROGO";
    private static final String SETATTENDEEMAIL="SETATTENDEEMAIL";
    private static final String SETATTENDEPHONE="SETATTENDEPHONE";
    private static final String PRESENTATIONACCESSCODE ="PRESENTATIONACCESSCODE";
    private static final String BOTTOMTABBARVISBLE="BOTTOMTABBARVISBLE";
    private static final String MENU_DRAWER_COLOR="MENU_DRAWER_COLOR";
    private static final String DASHBOARD_MENU_ICON_COLOR="DASHBOARD_MENU_ICON_COLOR";
    private static final String ATTENDEEACCESSCODE ="ATTENDEEACCESSCODE";
    private static final String DISPLAY_AROUNDME_DISTANCE_IN_KM = "DISPLAY_AROUNDME_DISTANCE_IN_KM";
    private static final String KEYWORD_SEARCH = "KEYWORD_SEARCH";
    private static final String SUB_CONFERENCE_FILTERS = "SUB_CONFERENCE_FILTERS";
    private static final String IS_FROM_LOGOUT = "IS_FROM_LOGOUT";

    private static final String TRACK_DISPLAYNAME = "TRACK_DISPLAYNAME";
    private static final String GAMIFICATION_DISPLAY_LB = "GAMIFICATION_DISPLAY_LB";
    private static final String INAPPGAMING_DISPLAY_LB = "INAPPGAMING_DISPLAY_LB";
    private static final String CHALLENGES_DISPLAY_LB = "CHALLENGES_DISPLAY_LB";
    private static final String PRIVACY_POLICY_ACCEPTED = "PRIVACY_POLICY_ACCEPTED";
    private static final String HIDE_PROFILE_ON_DASHBOARD = "HIDE_PROFILE_ON_DASHBOARD";
    private static final String LOGOUT_EDIT_COLOR = "LOGOUT_EDIT_COLOR";
    private static final String ALLOW_MANAGE_NOTIFICATIONS = "ALLOW_MANAGE_NOTIFICATIONS";
    private static final String PERSON_NAME_FONT_COLOR = "PERSON_NAME_FONT_COLOR";
    private static final String DASHBOARD_LOGO = "DASHBOARD_LOGO";

    private static final String TERMS_CONDITIONS_AGREED = "TERMS_CONDITIONS_AGREED";
    private static final String USERS_CAN_EDIT_PERSONAL_PROFILE = "USERS_CAN_EDIT_PERSONAL_PROFILE";
    private static final String ALLOW_USERS_TO_CHECKIN_TO_SESSIONS = "ALLOW_USERS_TO_CHECKIN_TO_SESSIONS";

    private static final String AGENDA_NOTE = "AGENDA_NOTE";
    private static final String AGENDA_NOTE_OFFLINE = "AGENDA_NOTE_OFFLINE";
    private static final String AGENDA_NOTE_121 = "AGENDA_NOTE_121";
    private static final String SUSA_MEETING_NOTE = "SUSA_MEETING_NOTE";
    private static final String DISPLAY_CARDS = "DISPLAY_CARDS";

    private static final String SCAN_QR_CODE_BUTTON_TEXT = "SCAN_QR_CODE_BUTTON_TEXT";
    private static final String SCAN_QR_CODE_HELP_TEXT = "SCAN_QR_CODE_HELP_TEXT";
    private static final String HELP_NOTE_MEETING_LOCATION = "HELP_NOTE_MEETING_LOCATION";

    private static final String SCAN_QR_CODE_HELP_TEXT_HYBRID = "SCAN_QR_CODE_HELP_TEXT_HYBRID";
    private static final String SCAN_QR_CODE_HELP_TEXT_OFFLINE = "SCAN_QR_CODE_HELP_TEXT_OFFLINE";

    private static final String SPLASH_CLOSE_COLOR = "SPLASH_CLOSE_COLOR";
    private static final String SPLASH_TIME = "SPLASH_TIME";
    /**
     * Used alone as the key for the event-wide splash limit, and with a menu id appended for
     * per-menu limits. For example, menu 7 uses "SPLASH_MAX_COUNT7".
     */
    private static final String SPLASH_MAX_COUNT = "SPLASH_MAX_COUNT";
    /**
     * Used only as a prefix. The login user id is appended for event splash counts, and "MENU_ID"
     * plus the menu id follows for menu splash counts.
     */
    private static final String SPLASH_COUNT = "SPLASH_COUNT";
    private static final String DISPLAY_MY_QR_CODE = "DISPLAY_MY_QR_CODE";

    private static final String IS_AGENDA_I_FLOORPLAN = "IS_AGENDA_I_FLOORPLAN";
    private static final String IS_MEETING_I_FLOORPLAN = "IS_MEETING_I_FLOORPLAN";

    private static final String DISPLY_AGENDA_ICONS = "DISPLY_AGENDA_ICONS";
    private static final String CUSTOM_TABNAME_FOR_COMPANIES = "CUSTOM_TABNAME_FOR_COMPANIES";

    /**
     * Used as a prefix: the selected event id is appended to form the actual key inside that
     * event's file.
     */
    private static final String EVENT_TIMEZONE_OFFSET = "EVENT_TIMEZONE_OFFSET";
    private static final String ZOOM_RESCHEDULE_ALERT = "ZOOM_RESCHEDULE_ALERT";
    private static final String SESSION_VIRTUAL_LOCATION_NAME = "SESSION_VIRTUAL_LOCATION_NAME";

    private static final String Meeting_time_zone = "Meeting_time_zone";
    private static final String Session_time_zone = "Session_time_zone";
    private static final String HASPRIVATESESSIONS = "HASPRIVATESESSIONS";
    private static final String PROHIBIT_MUTLI_SESSIONS_SAME_TIME = "PROHIBIT_MUTLI_SESSIONS_SAME_TIME";
    private static final String HIDE_CONFIRMED_MEETING_OPTIONS = "HIDE_CONFIRMED_MEETING_OPTIONS";
    private static final String ALLOW_COMPANY_TAGGING_DISPLAY_ON_SESSIONS = "ALLOW_COMPANY_TAGGING_DISPLAY_ON_SESSIONS";
    private static final String DISPLAY_GREEN_ROOM_BUTTON = "DISPLAY_GREEN_ROOM_BUTTON";
    private static final String TEXT_ON_GREEN_ROOM_BUTTON = "TEXT_ON_GREEN_ROOM_BUTTON";

    private static final String PASSWORD_COMPLEXITY = "PASSWORD_COMPLEXITY";

    public static void setAroundMeId(Context context, String aroundMeId) {
        // The file is reopened on every call rather than cached. If the selected event changes
        // between calls, the next call reads or writes the new event's file.
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME+SelectedEventModel.getConfId(), MODE_PRIVATE);
        // commit() writes to disk before returning, so a getter called right after sees the new
        // value. A null aroundMeId makes SharedPreferences remove the key, and getAroundMeId then
        // returns null.
        confPrefs.edit().putString(AROUND_ME_ID, aroundMeId).commit();
    }
    public static String getAroundMeId(Context context){
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME+SelectedEventModel.getConfId(), MODE_PRIVATE);
        // The default here is null, not the empty string that most string getters in this class
        // use, so callers must handle null.
        return confPrefs.getString(AROUND_ME_ID, null);
    }

    public static void setUpdateInterval(Context context, long interval) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME+SelectedEventModel.getConfId(), MODE_PRIVATE);
        // The interval is stored in minutes, as the conversions in getUpdateIntervalInMillSec and
        // isAllowToCallUpdates show.
        confPrefs.edit().putLong(UPDATE_INTERVAL, interval).commit();
    }

    public static void setLastCheckUpdatesTime(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME+SelectedEventModel.getConfId(), MODE_PRIVATE);
        // Records the current wall-clock time in milliseconds since the epoch.
        // isAllowToCallUpdates compares its elapsed time against this value.
        confPrefs.edit().putLong(LAST_CHECK_UPDATES_TIME, new Date().getTime()).commit();
    }

    /**
     * Converts the stored minutes to milliseconds. For example, 15 becomes 15 * 60 * 1000 =
     * 900000. An unset interval yields 0.
     */
    public long getUpdateIntervalInMillSec(Context context){
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME+SelectedEventModel.getConfId(), MODE_PRIVATE);
        return confPrefs.getLong(UPDATE_INTERVAL, 0) * 60 * 1000;
    }

    /**
     * Decides whether an update check may run now, using the timestamp from
     * setLastCheckUpdatesTime and the interval from setUpdateInterval.
     */
    public static boolean isAllowToCallUpdates(Context context){
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME+SelectedEventModel.getConfId(), MODE_PRIVATE);
        // A stored time of 0 means no check was ever recorded, or the file was cleared. In that
        // case an update is allowed at once.
        if(confPrefs.getLong(LAST_CHECK_UPDATES_TIME, 0)==0){
            return true;
        } else {
            // The value is read a second time and boxed into a Long, which is unboxed again in the
            // subtraction below.
            Long lastCheckTime = confPrefs.getLong(LAST_CHECK_UPDATES_TIME, 0);
            Date date = new Date();
            long currentTime = date.getTime();
            // Example: last check at 1,000,000 ms with a 15-minute interval gives a 900,000 ms
            // threshold. At 1,800,000 the elapsed 800,000 returns false; at 1,900,000 it returns
            // true. With no interval stored the threshold is 0, so any non-negative elapsed time
            // passes.
            return (currentTime - lastCheckTime) >= (confPrefs.getLong(UPDATE_INTERVAL, 0) * 60 * 1000);
        }
    }


    public static void setLoginUserId(Context context, String loginUserId) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME+SelectedEventModel.getConfId(), MODE_PRIVATE);
        // Besides this getter, the stored id is read by the offline splash methods, used as a key
        // by getGCMTokenForDelete, and appended to the privacy-policy file name.
        confPrefs.edit().putString(LOGIN_USER_ID, loginUserId).commit();
    }

    public static String getLoginUserId(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME+SelectedEventModel.getConfId(), MODE_PRIVATE);
        // Returns the empty string when nobody is stored. The privacy-policy file name and the
        // offline splash keys then get nothing appended for the user.
        return confPrefs.getString(LOGIN_USER_ID, "");
    }

    public static String getLoginUserId(Context context, int conf_id) {
        // Reads the file of the given event instead of the selected one. The int is appended in
        // decimal, so 12 opens "DEVICE_PREF12", the same file that selecting event 12 uses.
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME+conf_id, MODE_PRIVATE);
        return confPrefs.getString(LOGIN_USER_ID, "");
    }

    public static void setLangCode(Context context, String langCode) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME+SelectedEventModel.getConfId(), MODE_PRIVATE);
        confPrefs.edit().putString(LANG_CODE, langCode).commit();
    }

    public static String getLangCode(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME+SelectedEventModel.getConfId(), MODE_PRIVATE);
        return confPrefs.getString(LANG_CODE, "");
    }

    public static void setLangId(Context context, String langId) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME+SelectedEventModel.getConfId(), MODE_PRIVATE);
        confPrefs.edit().putString(LANG_ID, langId).commit();
    }

    public static String getLangId(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME+SelectedEventModel.getConfId(), MODE_PRIVATE);
        return confPrefs.getString(LANG_ID, "");
    }

    public static void setGCMToken(Context context, String loginUSerId, String token) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME+SelectedEventModel.getConfId(), MODE_PRIVATE);
        // The token is stored under the user id string itself rather than a constant key. Each
        // user id gets its own entry in the event file, and getGCMTokenForDelete finds it through
        // the stored LOGIN_USER_ID.
        confPrefs.edit().putString(loginUSerId, token).commit();
    }

    public static String getGCMToken(Context context, String loginUSerId) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME+SelectedEventModel.getConfId(), MODE_PRIVATE);
        // Returns the empty string when no token is stored for that user id in the selected
        // event's file.
        return confPrefs.getString(loginUSerId, "");
    }

    public static void setServerDate(Context context, String serverDate) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME+SelectedEventModel.getConfId(), MODE_PRIVATE);
        // The server date is kept as the caller's string. No parsing or validation happens here.
        confPrefs.edit().putString(SERVER_DATE, serverDate).commit();
    }
    /**
     * The parameter has the same name as the key constant and hides it inside this method. That is
     * why the key below is written as ConfPrefData.SPONCERIMAGEDURATION, while the unqualified
     * name is the value being stored.
     */
    public static void setSponcerImageDuration(Context context, String SPONCERIMAGEDURATION){
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME+SelectedEventModel.getConfId(), MODE_PRIVATE);
        confPrefs.edit().putString(ConfPrefData.SPONCERIMAGEDURATION, SPONCERIMAGEDURATION).commit();
    }

   public static String getServerDate(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME+SelectedEventModel.getConfId(), MODE_PRIVATE);
        return confPrefs.getString(SERVER_DATE, "");
    }
    public static String getSponcerImageDuration(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME+SelectedEventModel.getConfId(), MODE_PRIVATE);
        // The duration is kept as a string and the empty string is the default, so callers must
        // parse it and handle "".
        return confPrefs.getString(SPONCERIMAGEDURATION, "");
    }

    public static void setTopColor(Context context,String color) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME+SelectedEventModel.getConfId(), MODE_PRIVATE);
        confPrefs.edit().putString(TOP_COLOR,color).commit();
    }

   public static String getTopColor(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME+SelectedEventModel.getConfId(), MODE_PRIVATE);
        // When no color is stored, the default comes from the string resource tab_top_color_str.
        // It is resolved through the context on each call.
        return confPrefs.getString(TOP_COLOR,context.getString(R.string.tab_top_color_str));
    }

    public static void setBottomColor(Context context,String color) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME+SelectedEventModel.getConfId(), MODE_PRIVATE);
        confPrefs.edit().putString(BOTTOM_COLOR,color).commit();
    }

    public static String getBottomColor(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME+SelectedEventModel.getConfId(), MODE_PRIVATE);
        // Falls back to the tab_bottom_color_str resource. getToolbarColor and the splash close
        // color default depend on that same resource.
        return confPrefs.getString(BOTTOM_COLOR,context.getString(R.string.tab_bottom_color_str));
    }

    public static String getToolbarColor(Context context) {
        // The toolbar has no key of its own. It always shows whatever bottom color is stored, or
        // that color's resource default.
        return getBottomColor(context);
    }

    public static void setMenuDrawerColor(Context context,String color) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME+SelectedEventModel.getConfId(), MODE_PRIVATE);
        confPrefs.edit().putString(MENU_DRAWER_COLOR,color).commit();
    }

    public static String getMenuDrawerColor(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME+SelectedEventModel.getConfId(), MODE_PRIVATE);
        // Defaults to white, "#FFFFFF", when no drawer color has been stored for the event.
        return confPrefs.getString(MENU_DRAWER_COLOR,"#FFFFFF");
    }

    public static void setDashboardMenuIconColor(Context context,String color) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME+SelectedEventModel.getConfId(), MODE_PRIVATE);
        confPrefs.edit().putString(DASHBOARD_MENU_ICON_COLOR,color).commit();
    }

    public static String getDashboardMenuIconColor(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME+SelectedEventModel.getConfId(), MODE_PRIVATE);
        return confPrefs.getString(DASHBOARD_MENU_ICON_COLOR,"#FFFFFF");
    }

    public static void setAddtoPersonSchedule(Context context, boolean ISADDTOPERSCHEDULE) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME+SelectedEventModel.getConfId(), MODE_PRIVATE);
        // Boolean display and permission flags such as this one have getters that default to false
        // when unset, except where a getter states otherwise.
        confPrefs.edit().putBoolean(ADDTOPERSONSCHEDULE,ISADDTOPERSCHEDULE).commit();
    }

    public static void setDisplaySponcerLogo(Context context, boolean ISSETDISPLAYSPONCERLOGO) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME+SelectedEventModel.getConfId(), MODE_PRIVATE);
        confPrefs.edit().putBoolean(SETDISPLAYSPONCERLOGO,ISSETDISPLAYSPONCERLOGO).commit();
    }

    public static void setDisplayExhibitorLogo(Context context, boolean ISSETDISPLAYEXHIBITOROGO) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME+SelectedEventModel.getConfId(), MODE_PRIVATE);
        confPrefs.edit().putBoolean(SETDISPLAYEXHIBITOROGO,ISSETDISPLAYEXHIBITOROGO).commit();
    }

    public static void setAttendeeEmail(Context context, boolean ISSETATTENDEEMAIL) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME+SelectedEventModel.getConfId(), MODE_PRIVATE);
        confPrefs.edit().putBoolean(SETATTENDEEMAIL,ISSETATTENDEEMAIL).commit();
    }

    public static void setAttendeePhone(Context context, boolean ISSETATTENDEEPHONE) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME+SelectedEventModel.getConfId(), MODE_PRIVATE);
        confPrefs.edit().putBoolean(SETATTENDEPHONE,ISSETATTENDEEPHONE).commit();
    }

    public static void setPresentationAccessCode(Context context, String presentationaccesscode) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME+SelectedEventModel.getConfId(), MODE_PRIVATE);
        // The access code is stored as given, and getPresentationAccessCode returns "" when none
        // is stored.
        confPrefs.edit().putString(PRESENTATIONACCESSCODE,presentationaccesscode).commit();
    }
    public static String getPresentationAccessCode(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME+SelectedEventModel.getConfId(), MODE_PRIVATE);
        return confPrefs.getString(PRESENTATIONACCESSCODE,"");
    }

    public static boolean getAttendeePhone(Context context){
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME+SelectedEventModel.getConfId(), MODE_PRIVATE);
        return confPrefs.getBoolean(SETATTENDEPHONE,false);
    }

    public static boolean getDisplaySponcerLogo(Context context){
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME+SelectedEventModel.getConfId(), MODE_PRIVATE);
        return confPrefs.getBoolean(SETDISPLAYSPONCERLOGO,false);
    }

    public static boolean getAttendeeEmail(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME+SelectedEventModel.getConfId(), MODE_PRIVATE);
        return confPrefs.getBoolean(SETATTENDEEMAIL,false);
    }

    public static void setbottomeTabrvisible(Context context, boolean bottomTabrvisible) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME+SelectedEventModel.getConfId(), MODE_PRIVATE);
        confPrefs.edit().putBoolean(BOTTOMTABBARVISBLE,bottomTabrvisible).commit();
    }


    public static boolean getAddtoPersonSchedule(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME+SelectedEventModel.getConfId(), MODE_PRIVATE);
        return confPrefs.getBoolean(ADDTOPERSONSCHEDULE,false);
    }


    public static boolean getbottomeTabrvisible(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME+SelectedEventModel.getConfId(), MODE_PRIVATE);
        // Defaults to false, so the bottom tab bar counts as not visible until a value is stored
        // for the event.
        return confPrefs.getBoolean(BOTTOMTABBARVISBLE,false);
    }

    public static boolean getDisplayExhibitorLogo(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME+SelectedEventModel.getConfId(), MODE_PRIVATE);
        return confPrefs.getBoolean(SETDISPLAYEXHIBITOROGO,false);
    }

    public static void setAttendeeAccessCode(Context context, String AttendeeAccessCode) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME+SelectedEventModel.getConfId(), MODE_PRIVATE);
        confPrefs.edit().putString(ATTENDEEACCESSCODE,AttendeeAccessCode).commit();
    }

    public static String getAttendeeAccessCode(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME+SelectedEventModel.getConfId(), MODE_PRIVATE);
        // Returns "" when no attendee access code has been stored for the selected event.
        return confPrefs.getString(ATTENDEEACCESSCODE,"");
    }

    public static void setAroundMeDistanceInKM(Context context, boolean displayDistanceInKm) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME+SelectedEventModel.getConfId(), MODE_PRIVATE);
        confPrefs.edit().putBoolean(DISPLAY_AROUNDME_DISTANCE_IN_KM,displayDistanceInKm).commit();
    }

    public static boolean getAroundMeDistanceInKM(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME+SelectedEventModel.getConfId(), MODE_PRIVATE);
        // Unlike most flags here, this defaults to true, so distances are shown in kilometres
        // until false is stored.
        return confPrefs.getBoolean(DISPLAY_AROUNDME_DISTANCE_IN_KM,true);
    }



    /**
     * Takes the event id explicitly, so it can read the token of an event that is not selected. It
     * returns "" when no token exists under the stored user id.
     */
    public String getGCMTokenForDelete(Context context, String conId){
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREF_NAME+conId, MODE_PRIVATE);
        // Logs the stored user id with the "0" default. The next line reads the same value again
        // to use as the key.
        RESTServiceCall.myLog("TAG", sharedPreferences.getString(LOGIN_USER_ID, "0") + "getGCMTokenForDelete");
        // Two-step lookup. The stored LOGIN_USER_ID, for example "345", becomes the key whose
        // value setGCMToken wrote. With no user stored, the key "0" is looked up.
        return sharedPreferences.getString(sharedPreferences.getString(LOGIN_USER_ID, "0"), "");
    }

    /*Clear all prefs values of the given event*/
    public void clearAllCOnfData(Context context, String conId){
        // Empties the whole file of the given event, including login id, tokens, colors and splash
        // counters. The privacy-policy file, whose name has the user id appended, is a different
        // file and is not touched.
        context.getSharedPreferences(SHARED_PREF_NAME+conId, MODE_PRIVATE).edit().clear().commit();
    }

    public static void setKeywordSearch(Context context, boolean hasKeywordSearch) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), MODE_PRIVATE);
        confPrefs.edit().putBoolean(KEYWORD_SEARCH, hasKeywordSearch).commit();
    }
    public static boolean hasKeywordSearch(Context context){
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME+SelectedEventModel.getConfId(), MODE_PRIVATE);
        // Defaults to true: keyword search counts as available until false is stored.
        return confPrefs.getBoolean(KEYWORD_SEARCH,true);
    }

    public static void setSubConferenceFilters(Context context, boolean hasSubConferenceFilters) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), MODE_PRIVATE);
        confPrefs.edit().putBoolean(SUB_CONFERENCE_FILTERS, hasSubConferenceFilters).commit();
    }
    public static boolean hasSubConferenceFilters(Context context){
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME+SelectedEventModel.getConfId(), MODE_PRIVATE);
        // Defaults to true, like hasKeywordSearch, when no value has been stored for the event.
        return confPrefs.getBoolean(SUB_CONFERENCE_FILTERS,true);
    }

    public static void setIsFromLogout(Context context, boolean isfromlogout) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), MODE_PRIVATE);
        confPrefs.edit().putBoolean(IS_FROM_LOGOUT, isfromlogout).commit();
    }
    public static boolean isFromLogout(Context context){
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME+SelectedEventModel.getConfId(), MODE_PRIVATE);
        // Defaults to false, so the flag reads as not-from-logout until setIsFromLogout stores
        // true.
        return confPrefs.getBoolean(IS_FROM_LOGOUT,false);
    }


    public static void setReferToTrackAs(Context context, String track_display_name) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME+SelectedEventModel.getConfId(), MODE_PRIVATE);
        confPrefs.edit().putString(TRACK_DISPLAYNAME, track_display_name).commit();
    }

    public static String getReferToTrackAs(Context context){
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME+SelectedEventModel.getConfId(), MODE_PRIVATE);
        // Falls back to the literal "Track" when no display name is stored. That default is not
        // taken from resources.
        return confPrefs.getString(TRACK_DISPLAYNAME, "Track");
    }


    public static void setDisplayGamificationLeaderBoard(Context context, boolean gamification_display_lb) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), MODE_PRIVATE);
        confPrefs.edit().putBoolean(GAMIFICATION_DISPLAY_LB, gamification_display_lb).commit();
    }

    public static boolean displayGamificationLeaderBoard(Context context){
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), MODE_PRIVATE);
        // All three leaderboard flags default to true, so each leaderboard shows unless false is
        // stored.
        return confPrefs.getBoolean(GAMIFICATION_DISPLAY_LB, true);
    }

    public static void setDisplayInAppGamingLeaderBoard(Context context, boolean inappgaming_display_lb) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), MODE_PRIVATE);
        confPrefs.edit().putBoolean(INAPPGAMING_DISPLAY_LB, inappgaming_display_lb).commit();
    }

    public static boolean displayInAppGamingLeaderBoard(Context context){
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), MODE_PRIVATE);
        return confPrefs.getBoolean(INAPPGAMING_DISPLAY_LB, true);
    }

    public static void setDisplayChallengesLeaderBoard(Context context, boolean challenges_display_lb) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), MODE_PRIVATE);
        confPrefs.edit().putBoolean(CHALLENGES_DISPLAY_LB, challenges_display_lb).commit();
    }

    public static boolean displayChallengesLeaderBoard(Context context){
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), MODE_PRIVATE);
        return confPrefs.getBoolean(CHALLENGES_DISPLAY_LB, true);
    }

    public static void setPrivacyPolicyAccepted(Context context, boolean privacy_policy_accepted) {
        // Uses a separate file per event and user: the prefix, the event id, then the login user
        // id, for example "DEVICE_PREF12345" for event 12 and user 345. getLoginUserId reassigns
        // confPrefs while this line's right-hand side is evaluated. The assignment here happens
        // afterwards, so confPrefs ends up as the per-user file. With no user stored, the name
        // equals the plain event file.
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId() + getLoginUserId(context), MODE_PRIVATE);
        confPrefs.edit().putBoolean(PRIVACY_POLICY_ACCEPTED, privacy_policy_accepted).commit();
    }

    public static boolean isPrivacyPolicyAccepted(Context context){
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId() + getLoginUserId(context), MODE_PRIVATE);
        // Reads from the same per-user file as the setter. An unset value counts as accepted,
        // because the default is true.
        return confPrefs.getBoolean(PRIVACY_POLICY_ACCEPTED, true);
    }

    public static void setHideProfileDisplayOnDB(Context context, boolean hide_profile) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), MODE_PRIVATE);
        confPrefs.edit().putBoolean(HIDE_PROFILE_ON_DASHBOARD, hide_profile).commit();
    }

    public static boolean isHideProfileDisplayOnDB(Context context){
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), MODE_PRIVATE);
        // Defaults to false, so the profile is shown on the dashboard until true is stored.
        return confPrefs.getBoolean(HIDE_PROFILE_ON_DASHBOARD, false);
    }

    public static void setLogoutEditColor(Context context, String logoutColor) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME+SelectedEventModel.getConfId(), MODE_PRIVATE);
        confPrefs.edit().putString(LOGOUT_EDIT_COLOR, logoutColor).commit();
    }

    public static String getLogoutEditColor(Context context){
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME+SelectedEventModel.getConfId(), MODE_PRIVATE);
        // Falls back to the string resource default_login_btn_color_str when no logout or edit
        // color is stored.
        return confPrefs.getString(LOGOUT_EDIT_COLOR, context.getString(R.string.default_login_btn_color_str));
    }

    public static void setAllowManageNotifications(Context context, boolean allow_manage_notifications) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), MODE_PRIVATE);
        confPrefs.edit().putBoolean(ALLOW_MANAGE_NOTIFICATIONS, allow_manage_notifications).commit();
    }

    public static boolean isAllowManageNotifications(Context context){
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), MODE_PRIVATE);
        // Defaults to true, so managing notifications is allowed unless false is stored.
        return confPrefs.getBoolean(ALLOW_MANAGE_NOTIFICATIONS, true);
    }

    public static void setPersonNameColor(Context context, String PersonNameColor) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME+SelectedEventModel.getConfId(), MODE_PRIVATE);
        confPrefs.edit().putString(PERSON_NAME_FONT_COLOR, PersonNameColor).commit();
    }

    public static String getPersonNameColor(Context context){
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME+SelectedEventModel.getConfId(), MODE_PRIVATE);
        // Returns null when unset, so callers must check for null before using the color.
        return confPrefs.getString(PERSON_NAME_FONT_COLOR, null);
    }

    public static void setTermsConditionsAgreed(Context context, boolean termsConditionsAgreed) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), MODE_PRIVATE);
        confPrefs.edit().putBoolean(TERMS_CONDITIONS_AGREED, termsConditionsAgreed).commit();
    }

    public static boolean getTermsConditionsAgreed(Context context){
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), MODE_PRIVATE);
        // Defaults to false: terms count as not agreed for the event until true is stored. This
        // lives in the event file, not the per-user privacy-policy file.
        return confPrefs.getBoolean(TERMS_CONDITIONS_AGREED, false);
    }

    public static void setDashboardLogo(Context context, String DashboardLogo) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME+SelectedEventModel.getConfId(), MODE_PRIVATE);
        confPrefs.edit().putString(DASHBOARD_LOGO, DashboardLogo).commit();
    }

    public static String getDashboardLogo(Context context){
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME+SelectedEventModel.getConfId(), MODE_PRIVATE);
        // Returns null when no logo has been stored for the event.
        return confPrefs.getString(DASHBOARD_LOGO, null);
    }

    public static void setUsersCanEditPersonalProfile(Context context, boolean setUsersCanEditPersonalProfile) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), MODE_PRIVATE);
        confPrefs.edit().putBoolean(USERS_CAN_EDIT_PERSONAL_PROFILE, setUsersCanEditPersonalProfile).commit();
    }

    public static boolean isUsersCanEditPersonalProfile(Context context){
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), MODE_PRIVATE);
        // Defaults to false, so profile editing is off until enabled.
        return confPrefs.getBoolean(USERS_CAN_EDIT_PERSONAL_PROFILE, false);
    }

    public static void setAllowUsersToCheckinToSessions(Context context, boolean setAllowUsersToCheckinToSessions) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), MODE_PRIVATE);
        confPrefs.edit().putBoolean(ALLOW_USERS_TO_CHECKIN_TO_SESSIONS, setAllowUsersToCheckinToSessions).commit();
    }

    public static boolean isAllowUsersToCheckinToSessions(Context context){
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), MODE_PRIVATE);
        // Defaults to true, so session check-in is allowed unless false is stored.
        return confPrefs.getBoolean(ALLOW_USERS_TO_CHECKIN_TO_SESSIONS, true);
    }

    public static void setAgendaNote(Context context, String agendaNote) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME+SelectedEventModel.getConfId(), MODE_PRIVATE);
        confPrefs.edit().putString(AGENDA_NOTE, agendaNote).commit();
    }

    public static String getAgendaNote(Context context){
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME+SelectedEventModel.getConfId(), MODE_PRIVATE);
        // The agenda notes, QR-code texts and help notes below all return "" when unset. Callers
        // see no note rather than null.
        return confPrefs.getString(AGENDA_NOTE,"");

    }
    public static void setAgendaNote_121(Context context, String agendaNote) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME+SelectedEventModel.getConfId(), MODE_PRIVATE);
        confPrefs.edit().putString(AGENDA_NOTE_121, agendaNote).commit();
    }
    public static String getAgendaNote_121(Context context){
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME+SelectedEventModel.getConfId(), MODE_PRIVATE);
        return confPrefs.getString(AGENDA_NOTE_121,"");
    }

    public static void setAgendaNoteOffline(Context context, String agendaOfflineNote) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME+SelectedEventModel.getConfId(), MODE_PRIVATE);
        confPrefs.edit().putString(AGENDA_NOTE_OFFLINE, agendaOfflineNote).commit();
    }
    public static String getAgendaNoteOffline(Context context){
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME+SelectedEventModel.getConfId(), MODE_PRIVATE);
        return confPrefs.getString(AGENDA_NOTE_OFFLINE,"");
    }

    public static void setSusaMeetingNote(Context context, String susaMeetingNote) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME+SelectedEventModel.getConfId(), MODE_PRIVATE);
        confPrefs.edit().putString(SUSA_MEETING_NOTE, susaMeetingNote).commit();
    }
    public static String getSusaMeetingNote(Context context){
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME+SelectedEventModel.getConfId(), MODE_PRIVATE);
        return confPrefs.getString(SUSA_MEETING_NOTE,"");

    }
    public static void setDisplayCards(Context context, boolean isDisplayCards) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME+SelectedEventModel.getConfId(), MODE_PRIVATE);
        confPrefs.edit().putBoolean(DISPLAY_CARDS, isDisplayCards).commit();
    }
    public static boolean isDisplayCards(Context context){
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME+SelectedEventModel.getConfId(), MODE_PRIVATE);
        // Defaults to true, so cards are displayed until false is stored.
        return confPrefs.getBoolean(DISPLAY_CARDS, true);
    }

    public static void setScanQrCodeButtonText(Context context, String scanQRCodeText) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME+SelectedEventModel.getConfId(), MODE_PRIVATE);
        confPrefs.edit().putString(SCAN_QR_CODE_BUTTON_TEXT, scanQRCodeText).commit();
    }
    public static String getScanQrCodeButtonText(Context context){
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME+SelectedEventModel.getConfId(), MODE_PRIVATE);
        return confPrefs.getString(SCAN_QR_CODE_BUTTON_TEXT,"");
    }
    public static void setHelpNoteMeetingLocation(Context context, String HelpNoteMeetingLocation) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME+SelectedEventModel.getConfId(), MODE_PRIVATE);
        confPrefs.edit().putString(HELP_NOTE_MEETING_LOCATION, HelpNoteMeetingLocation).commit();
    }
    public static String getHelpNoteMeetingLocation(Context context){
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME+SelectedEventModel.getConfId(), MODE_PRIVATE);
        return confPrefs.getString(HELP_NOTE_MEETING_LOCATION,"");
    }
    public static void setScanQrCodeHelpText(Context context, String scanQRCodeText) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME+SelectedEventModel.getConfId(), MODE_PRIVATE);
        confPrefs.edit().putString(SCAN_QR_CODE_HELP_TEXT, scanQRCodeText).commit();
    }
    public static String getScanQrCodeHelpText(Context context){
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME+ SelectedEventModel.getConfId(), MODE_PRIVATE);
        return confPrefs.getString(SCAN_QR_CODE_HELP_TEXT,"");
    }

    public static void setScanQrCodeHelpTextHybrid(Context context, String scanQRCodeText) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME+SelectedEventModel.getConfId(), MODE_PRIVATE);
        confPrefs.edit().putString(SCAN_QR_CODE_HELP_TEXT_HYBRID, scanQRCodeText).commit();
    }

    public static String getScanQrCodeHelpTextHybrid(Context context){
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME+ SelectedEventModel.getConfId(), MODE_PRIVATE);
        return confPrefs.getString(SCAN_QR_CODE_HELP_TEXT_HYBRID, "");
    }
    public static void setScanQrCodeHelpTextOffline(Context context, String scanQRCodeText) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME+SelectedEventModel.getConfId(), MODE_PRIVATE);
        confPrefs.edit().putString(SCAN_QR_CODE_HELP_TEXT_OFFLINE, scanQRCodeText).commit();
    }

    public static String getScanQrCodeHelpTextOffline(Context context){
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME+SelectedEventModel.getConfId(), MODE_PRIVATE);
        return confPrefs.getString(SCAN_QR_CODE_HELP_TEXT_OFFLINE,"");
    }

    public static void setSplashCloseColor(Context context, String splashCloseImageColor) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME+SelectedEventModel.getConfId(), MODE_PRIVATE);
        confPrefs.edit().putString(SPLASH_CLOSE_COLOR, splashCloseImageColor).commit();
    }
    public static String getSplashCloseColor(Context context){
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME+SelectedEventModel.getConfId(), MODE_PRIVATE);
        // Stored under its own key, but its default uses the same resource as getBottomColor.
        // Until set, it matches the bottom color's default.
        return confPrefs.getString(SPLASH_CLOSE_COLOR,context.getString(R.string.tab_bottom_color_str));
    }

    public static void setSplashTime(Context context, int splashTime) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME+SelectedEventModel.getConfId(), MODE_PRIVATE);
        // The value is in seconds; getSplashTimeInMillies converts it.
        confPrefs.edit().putInt(SPLASH_TIME, splashTime).commit();
    }
    public static int getSplashTimeInMillies(Context context){
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME+SelectedEventModel.getConfId(), MODE_PRIVATE);
        // Converts seconds to milliseconds. With nothing stored the default 5 gives 5000; a stored
        // 3 gives 3000.
        return confPrefs.getInt(SPLASH_TIME, 5) * 1000;
    }

    public static void setSplashMaxCount(Context context, int splashMaxCount) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME+SelectedEventModel.getConfId(), MODE_PRIVATE);
        // Acts as a per-user display limit. A negative or missing value means unlimited, 0 means
        // never, and n means n displays per user.
        confPrefs.edit().putInt(SPLASH_MAX_COUNT, splashMaxCount).commit();
    }

    /**
     * Counts one splash display for the given user in the selected event.
     */
    public static void increaseSplashCount(Context context, String lLoginUserId) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME+SelectedEventModel.getConfId(), MODE_PRIVATE);
        // Counting happens only when a positive limit is set. With no limit (-1) or a limit of 0,
        // the user's counter is left unchanged.
        if(confPrefs.getInt(SPLASH_MAX_COUNT, -1)>0) {
            // The key is the prefix plus the user id, for example "SPLASH_COUNT345". The current
            // count, defaulting to 0, is read and count + 1 is written back.
            confPrefs.edit().putInt(SPLASH_COUNT + lLoginUserId, confPrefs.getInt(SPLASH_COUNT + lLoginUserId, 0) + 1).commit();
        }
    }

    public static boolean isDisplaySplashScreen(Context context, String lLoginUserId){
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME+SelectedEventModel.getConfId(), MODE_PRIVATE);
        int maxCount = confPrefs.getInt(SPLASH_MAX_COUNT, -1);
        int currentCount = confPrefs.getInt(SPLASH_COUNT + lLoginUserId, 0);
        // Example with a limit of 3: counts 0, 1 and 2 return true, and 3 returns false. A
        // negative or missing limit always returns true. A limit of 0 returns false for a user
        // with no stored count.
        return (maxCount < 0) || maxCount > currentCount;
    }

    /*Splash screen for offline*/
    public static void increaseSplashCountOffline(Context context) {
        // Same counting as increaseSplashCount, but the user id is read from the stored
        // LOGIN_USER_ID instead of being passed in.
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME+SelectedEventModel.getConfId(), MODE_PRIVATE);
        if(confPrefs.getInt(SPLASH_MAX_COUNT, -1)>0) {
            // Uses "" when no user is stored, so the key becomes just "SPLASH_COUNT", shared by
            // everyone in that case.
            String lLoginUserId = confPrefs.getString(LOGIN_USER_ID,"");
            confPrefs.edit().putInt(SPLASH_COUNT + lLoginUserId, confPrefs.getInt(SPLASH_COUNT + lLoginUserId, 0) + 1).commit();
        }
    }

    public static boolean isDisplaySplashScreenOffline(Context context){
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME+SelectedEventModel.getConfId(), MODE_PRIVATE);
        // Because the stored login id is used, this reads the same counter that
        // increaseSplashCount writes when the caller passes that same id.
        String lLoginUserId = confPrefs.getString(LOGIN_USER_ID,"");
        int maxCount = confPrefs.getInt(SPLASH_MAX_COUNT, -1);
        int currentCount = confPrefs.getInt(SPLASH_COUNT + lLoginUserId, 0);
        // Same rule as isDisplaySplashScreen: an unlimited limit shows the splash, otherwise it
        // shows only while the count is below the limit.
        return (maxCount < 0) || maxCount > currentCount;
    }

    public static void setDisplayMyQrCode(Context context, boolean disply_my_qr_code) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME+SelectedEventModel.getConfId(), MODE_PRIVATE);
        confPrefs.edit().putBoolean(DISPLAY_MY_QR_CODE, disply_my_qr_code).commit();
    }

    public static boolean isDisplayMyQRCode(Context context){
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME+SelectedEventModel.getConfId(), MODE_PRIVATE);
        // Defaults to true, so the user's QR code is displayed until false is stored.
        return confPrefs.getBoolean(DISPLAY_MY_QR_CODE, true);
    }

    public static void setAgendaInteractiveFloorplan(Context context, boolean isAgendaInteractiveFloorplan) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME+SelectedEventModel.getConfId(), MODE_PRIVATE);
        confPrefs.edit().putBoolean(IS_AGENDA_I_FLOORPLAN, isAgendaInteractiveFloorplan).commit();
    }
    public static boolean isAgendaInteractiveFloorplan(Context context){
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME+SelectedEventModel.getConfId(), MODE_PRIVATE);
        // Both floorplan flags default to false when unset.
        return confPrefs.getBoolean(IS_AGENDA_I_FLOORPLAN, false);
    }
    public static void setMeetingInteractiveFloorplan(Context context, boolean isMeetingInteractiveFloorplan) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME+SelectedEventModel.getConfId(), MODE_PRIVATE);
        confPrefs.edit().putBoolean(IS_MEETING_I_FLOORPLAN, isMeetingInteractiveFloorplan).commit();
    }

    public static boolean isMeetingInteractiveFloorplan(Context context){
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME+SelectedEventModel.getConfId(), MODE_PRIVATE);
        return confPrefs.getBoolean(IS_MEETING_I_FLOORPLAN, false);
    }
    public static void setDisplayAgendaIcons(Context context, boolean displayAgendaIcons) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME+SelectedEventModel.getConfId(), MODE_PRIVATE);
        confPrefs.edit().putBoolean(DISPLY_AGENDA_ICONS, displayAgendaIcons).commit();
    }

    public static boolean isDisplayAgendaIcons(Context context){
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME+SelectedEventModel.getConfId(), MODE_PRIVATE);
        // Defaults to false, so agenda icons are hidden until enabled.
        return confPrefs.getBoolean(DISPLY_AGENDA_ICONS, false);
    }

    public static void clearAll(Context context, String eventId) {
        // Static counterpart of clearAllCOnfData with the same effect: the given event's whole
        // file is emptied.
        context.getSharedPreferences(SHARED_PREF_NAME+eventId, MODE_PRIVATE).edit().clear().commit();
    }

    /**
     * Per-menu splash counting. The limit key is "SPLASH_MAX_COUNT" plus the menu id, for example
     * "SPLASH_MAX_COUNT7" for menu 7.
     */
    public static void increaseMenuSplashCount(Context context, String lLoginUserId, int id) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME+SelectedEventModel.getConfId(), MODE_PRIVATE);
        if(confPrefs.getInt(SPLASH_MAX_COUNT+id, -1)>0) {
            // The count key joins the prefix, user id, "MENU_ID" and menu id, for example
            // "SPLASH_COUNT345MENU_ID7". It stays separate from the event splash count
            // "SPLASH_COUNT345".
            confPrefs.edit().putInt(SPLASH_COUNT + lLoginUserId+"MENU_ID"+id, confPrefs.getInt(SPLASH_COUNT + lLoginUserId+"MENU_ID"+id, 0) + 1).commit();
        }
    }

    /**
     * Same limit rules as setSplashMaxCount (negative unlimited, 0 never, n times), but for one
     * menu id.
     */
    public static void setMenuSplashMaxCount(Context context, int splashMaxCount, int id) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME+SelectedEventModel.getConfId(), MODE_PRIVATE);
        confPrefs.edit().putInt(SPLASH_MAX_COUNT+id, splashMaxCount).commit();
    }

    public static boolean isDisplayMenuSplashScreen(Context context, String lLoginUserId, int id){
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME+SelectedEventModel.getConfId(), MODE_PRIVATE);

        int maxCount = confPrefs.getInt(SPLASH_MAX_COUNT+id, -1);
        int currentCount = confPrefs.getInt(SPLASH_COUNT + lLoginUserId+"MENU_ID"+id, 0);
        // Example: for menu 7 with limit 2, user 345 sees the splash at counts 0 and 1, and not at
        // 2 or above.
        return (maxCount < 0) || maxCount > currentCount;
    }

    public static void setEventTimezoneOffset(Context context, String timezoneOffset) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME+SelectedEventModel.getConfId(), MODE_PRIVATE);
        // Prepends "GMT" to the offset, so "+05:30" is stored as "GMT+05:30". The key also gets
        // the event id, for example "EVENT_TIMEZONE_OFFSET12" inside "DEVICE_PREF12".
        confPrefs.edit().putString(EVENT_TIMEZONE_OFFSET+SelectedEventModel.getConfId(), "GMT"+timezoneOffset).commit();
    }

    public static String getEventTimezoneOffset(Context context){
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME+SelectedEventModel.getConfId(), MODE_PRIVATE);
        // Builds the key from the currently selected event id and returns "" rather than a "GMT"
        // value when unset.
        return confPrefs.getString(EVENT_TIMEZONE_OFFSET+SelectedEventModel.getConfId(), "");
    }

    /*Menu Splash screen for offline*/
    public static boolean isDisplayMenuSplashScreenOffline(Context context, String menuId){
        // Offline counterpart of isDisplayMenuSplashScreen. It takes the menu id as a string and
        // the user id from storage.
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME+SelectedEventModel.getConfId(), MODE_PRIVATE);
        // The string is appended as-is. It matches the key written by setMenuSplashMaxCount only
        // in the same decimal form: "7" matches id 7, "07" does not.
        int maxCount = confPrefs.getInt(SPLASH_MAX_COUNT+menuId, -1);
        String lLoginUserId = confPrefs.getString(LOGIN_USER_ID,"");

        int currentCount = confPrefs.getInt(SPLASH_COUNT + lLoginUserId+"MENU_ID"+menuId, 0);
        return (maxCount < 0) || maxCount > currentCount;
    }

    public static void increaseMenuSplashCountOffline(Context context, int id) {
        // Offline counterpart of increaseMenuSplashCount, with the same positive-limit condition
        // and key layout.
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME+SelectedEventModel.getConfId(), MODE_PRIVATE);
        if(confPrefs.getInt(SPLASH_MAX_COUNT+id, -1)>0) {
            // Uses the stored login id, defaulting to "", so the counter matches the one
            // isDisplayMenuSplashScreenOffline reads.
            String lLoginUserId = confPrefs.getString(LOGIN_USER_ID,"");
            confPrefs.edit().putInt(SPLASH_COUNT + lLoginUserId+"MENU_ID"+id, confPrefs.getInt(SPLASH_COUNT + lLoginUserId+"MENU_ID"+id, 0) + 1).commit();
        }
    }

    public static void setZoomRescheduleAlert(Context context, String ZoomRescheduleAlert){
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME+SelectedEventModel.getConfId(), MODE_PRIVATE);
        confPrefs.edit().putString(ZOOM_RESCHEDULE_ALERT, ZoomRescheduleAlert).commit();
    }
    public static String getZoomRescheduleAlert(Context context){
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME+SelectedEventModel.getConfId(), MODE_PRIVATE);
        // Returns "" when no alert text has been stored for the event.
        return confPrefs.getString(ZOOM_RESCHEDULE_ALERT,"");
    }

    public static void setSessionVirtualLocationName(Context context, String key){
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME+SelectedEventModel.getConfId(), MODE_PRIVATE);
        confPrefs.edit().putString(SESSION_VIRTUAL_LOCATION_NAME,key).commit();
    }

    public static String getSessionVirtualLocationName(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME+SelectedEventModel.getConfId(), MODE_PRIVATE);
        // When unset, falls back to the visit_website entry of StringsModel. That default is
        // evaluated on every call, even when a stored name exists.
        return confPrefs.getString(SESSION_VIRTUAL_LOCATION_NAME, StringsModel.getValue(StringsModel.visit_website));
    }

    public static void setMeetingTimezone(Context context, String timezone){
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME+SelectedEventModel.getConfId(), MODE_PRIVATE);
        confPrefs.edit().putString(Meeting_time_zone, timezone).commit();
    }

    public static String getMeetingTimezone(Context context){
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME+SelectedEventModel.getConfId(), MODE_PRIVATE);
        // The meeting and session time zones are separate keys, and both default to "" when unset.
        return confPrefs.getString(Meeting_time_zone, "");
    }

    public static void setSessionTimezone(Context context, String timezone){
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME+SelectedEventModel.getConfId(), MODE_PRIVATE);
        confPrefs.edit().putString(Session_time_zone, timezone).commit();
    }

    public static String getSessionTimezone(Context context){
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME+SelectedEventModel.getConfId(), MODE_PRIVATE);
        return confPrefs.getString(Session_time_zone, "");
    }

    public static void setHasPrivateSessions(Context context, boolean hasPrivateSessions){
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME+SelectedEventModel.getConfId(), MODE_PRIVATE);
        confPrefs.edit().putBoolean(HASPRIVATESESSIONS, hasPrivateSessions).commit();
    }

    public static boolean getHasPrivateSessions(Context context){
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME+SelectedEventModel.getConfId(), MODE_PRIVATE);
        // The session and meeting flags below default to false when no value has been stored for
        // the event.
        return confPrefs.getBoolean(HASPRIVATESESSIONS,false);
    }

    public static void setProhibitMutliSessionsSameTime(Context context, boolean PROHIBITMUTLISESSIONSSAMETIME){
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME+SelectedEventModel.getConfId(), MODE_PRIVATE);
        confPrefs.edit().putBoolean(PROHIBIT_MUTLI_SESSIONS_SAME_TIME, PROHIBITMUTLISESSIONSSAMETIME).commit();
    }

    public static boolean getProhibitMutliSessionsSameTime(Context context){
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME+SelectedEventModel.getConfId(), MODE_PRIVATE);
        return confPrefs.getBoolean(PROHIBIT_MUTLI_SESSIONS_SAME_TIME,false);
    }

    public static void setHideConfirmedMeetingOptions(Context context, boolean HIDECONFIRMEDMEETINGOPTIONS){
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME+SelectedEventModel.getConfId(), MODE_PRIVATE);
        confPrefs.edit().putBoolean(HIDE_CONFIRMED_MEETING_OPTIONS, HIDECONFIRMEDMEETINGOPTIONS).commit();
    }

    public static boolean isHideConfirmedMeetingOptions(Context context){
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME+SelectedEventModel.getConfId(), MODE_PRIVATE);
        return confPrefs.getBoolean(HIDE_CONFIRMED_MEETING_OPTIONS,false);
    }

    public static void setAllowCompanyTaggingDisplayOnSessions(Context context, boolean ALLOWCOMPANYTAGGINGDISPLAYONSESSIONS){
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME+SelectedEventModel.getConfId(), MODE_PRIVATE);
        confPrefs.edit().putBoolean(ALLOW_COMPANY_TAGGING_DISPLAY_ON_SESSIONS, ALLOWCOMPANYTAGGINGDISPLAYONSESSIONS).commit();
    }
    public static boolean isAllowCompanyTaggingDisplayOnSessions(Context context){
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME+SelectedEventModel.getConfId(), MODE_PRIVATE);
        return confPrefs.getBoolean(ALLOW_COMPANY_TAGGING_DISPLAY_ON_SESSIONS,false);
    }

    public static void setCustomTabnameForCompanies(Context context, String CUSTOMTABNAMEFORCOMPANIES){
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME+SelectedEventModel.getConfId(), MODE_PRIVATE);
        confPrefs.edit().putString(CUSTOM_TABNAME_FOR_COMPANIES, CUSTOMTABNAMEFORCOMPANIES).commit();
    }

    public static String getCustomTabnameForCompanies(Context context){
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME+SelectedEventModel.getConfId(), MODE_PRIVATE);
        // Returns "" when no custom tab name is set, so callers must supply their own label in
        // that case.
        return confPrefs.getString(CUSTOM_TABNAME_FOR_COMPANIES,"");
    }

    public static void setDisplayGreenRoomButton(Context context, boolean DISPLAYGREENROOMBUTTON){
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME+SelectedEventModel.getConfId(), MODE_PRIVATE);
        confPrefs.edit().putBoolean(DISPLAY_GREEN_ROOM_BUTTON, DISPLAYGREENROOMBUTTON).commit();
    }
    public static boolean canDisplayGreenRoomButton(Context context){
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME+SelectedEventModel.getConfId(), MODE_PRIVATE);
        // Defaults to false, so the green-room button is hidden until enabled.
        return confPrefs.getBoolean(DISPLAY_GREEN_ROOM_BUTTON, false);
    }
    public static void setTextOnGreenRoomButton(Context context, String TEXTONGREENROOMBUTTON){
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME+SelectedEventModel.getConfId(), MODE_PRIVATE);
        confPrefs.edit().putString(TEXT_ON_GREEN_ROOM_BUTTON, TEXTONGREENROOMBUTTON).commit();
    }
    public static String getTextOnGreenRoomButton(Context context){
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME+SelectedEventModel.getConfId(), MODE_PRIVATE);
        // Returns "" when no button text is stored.
        return confPrefs.getString(TEXT_ON_GREEN_ROOM_BUTTON,"");
    }

    public static void setPasswordComplexity(Context context, boolean IsEnablePasswordComplexity){
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME+SelectedEventModel.getConfId(), MODE_PRIVATE);
        // Uses apply() rather than commit(). The in-memory value changes at once, so
        // isPasswordComplexity in the same process sees it, while the disk write happens in the
        // background.
        confPrefs.edit().putBoolean(PASSWORD_COMPLEXITY, IsEnablePasswordComplexity).apply();
    }
    public static boolean isPasswordComplexity(Context context){
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME+SelectedEventModel.getConfId(), MODE_PRIVATE);
        // Defaults to false, so password complexity is off until true is stored for the event.
        return confPrefs.getBoolean(PASSWORD_COMPLEXITY, false);
    }


}
