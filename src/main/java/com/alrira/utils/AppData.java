/*
 * Keeps device and per-user settings in one private SharedPreferences file through static getters
 * and setters. These cover a first-run flag, beacon ids, version name, location, auth token,
 * device id, permission flags and screen measurements. Every method first fills the shared static
 * preferences field from the Context it is given, if the field is still null, and then reuses that
 * one instance. Setters write with commit(), which saves synchronously, so a getter called
 * straight afterwards sees the new value. When a key is absent, getters return a fixed default: an
 * empty string, false, -1 or 0, or the live ANDROID_ID for the device id.
 */
package com.alrira.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.util.DisplayMetrics;

import com.alrira.model.UservaluesModel;

public class AppData {

    /**
     * Created on the first call to any method and never reset, so the Context passed in matters
     * only while this is still null.
     */
    private static SharedPreferences preferences;

    public static final String SHARED_PREF_NAME = "DEVICE_PREF";

    /**
     * Used as a key prefix: the logged-in user's id is appended to it, so each user gets a
     * separate first-time flag.
     */
    private static final String IS_FIRST_TIME = "ISFIRSTTIME_2019";

    private static final String BEACON_CONFID = "beaconConfId";

    private static final String BEACON_PERSONID = "beaconPersonId";

    private static final String VERSION_NAME = "VERSION_NAME";

    private static final String IS_MOBILE_PLUS = "IS_MOBILE_PLUS";

    private static final String AUTH_TOKEN = "AUTH_TOKEN";

    private static final String LOCATION = "LOCATION";

    private static final String DEVICE_ID = "DEVICE_ID";

    private static final String IS_LOC_PERM = "IS_LOC_PERM";

    private static final String STATUS_BAR_HEIGHT = "statusBarHeight";

    private static final String BOTTOM_KEYS_HEIGHT = "bottomSoftKeys";

    private static final String DEVICE_WIDTH = "DEVICE_WIDTH";

    public  static void setIsFirstTime(Context context,boolean isFirstTime) {
        if (preferences == null) {
            preferences = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        }
        // The key needs the current login user values, because their user id is appended to the
        // prefix; call this only after the user has logged in.
        preferences.edit().putBoolean(IS_FIRST_TIME+ UservaluesModel.getLoginUserValues().getUserId(), isFirstTime).commit();
    }

    public  static boolean isFirstTime(Context context) {
        // The default is true, so a user with no stored flag counts as a first-time user.
        boolean isFirstTime=true;
        if (preferences == null) {
            preferences = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        }
        // Uses the same prefix-plus-user-id key as setIsFirstTime, so the value read belongs to
        // whichever user is logged in at the time of the call.
        isFirstTime = preferences.getBoolean(IS_FIRST_TIME+ UservaluesModel.getLoginUserValues().getUserId(), isFirstTime);
        return  isFirstTime;
    }

    public  static void setBeaconConfid(Context context,String confId) {
        if (preferences == null) {
            preferences = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        }
        preferences.edit().putString(BEACON_CONFID, confId).commit();
    }

    public  static String getBeaconConfid(Context context) {
        if (preferences == null) {
            preferences = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        }
        return preferences.getString(BEACON_CONFID,"");
    }

    public  static void setBeaconPersonId(Context context,String personId) {
        if (preferences == null) {
            preferences = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        }
        preferences.edit().putString(BEACON_PERSONID, personId).commit();
    }

    public  static String getBeaconPersonid(Context context) {
        if (preferences == null) {
            preferences = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        }
        return preferences.getString(BEACON_PERSONID,"");
    }

    public  static void setVersionName(Context context,String versionName) {
        if (preferences == null) {
            preferences = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        }
        preferences.edit().putString(VERSION_NAME, versionName).commit();
    }

    public  static String getVersionName(Context context) {
        if (preferences == null) {
            preferences = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        }
        return preferences.getString(VERSION_NAME,"");
    }

    public static void setLocation(Context context, String location) {
        if (preferences == null) {
            preferences = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);

        }
        preferences.edit().putString(LOCATION, location).commit();
    }

    public static String getLocation(Context context) {
        if (preferences == null) {
            preferences = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);

        }
        return preferences.getString(LOCATION, "");
    }

    public static void setAuthToken(Context context, String authToken) {
        if (preferences == null) {
            preferences = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);

        }
        preferences.edit().putString(AUTH_TOKEN, authToken).commit();
    }

    public static String getAuthToken(Context context) {
        if (preferences == null) {
            preferences = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);

        }
        return preferences.getString(AUTH_TOKEN, "");
    }

    public static void setDeviceId(Context context) {

        if (preferences == null) {
            preferences = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        }
        // ANDROID_ID is read at call time and stored as it is.
        String android_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        preferences.edit().putString(DEVICE_ID, android_id).commit();
    }

    public static String getDeviceId(Context context) {

        if (preferences == null) {
            preferences = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        }
        // A stored value wins; if setDeviceId has never run, ANDROID_ID is read live as the
        // fallback.
        return preferences.getString(DEVICE_ID,Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID));
    }

    public static void setIsLocPerm(Context context,boolean isLocPerm) {
        if (preferences == null) {
            preferences = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        }
        preferences.edit().putBoolean(IS_LOC_PERM , isLocPerm).commit();
    }

    public static boolean isLocPermissionAsked(Context context) {
        if (preferences == null) {
            preferences = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);

        }
        // Returns false until setIsLocPerm has stored a value.
        return preferences.getBoolean(IS_LOC_PERM,false);
    }

    /**
     * The preference key is whatever string the caller passes, and only true is ever written, so
     * this class offers no way to set it back to false.
     */
    public static void setPermissionDenied(Context context,String isPermission) {
        if (preferences == null) {
            preferences = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);

        }
        preferences.edit().putBoolean(isPermission,true).commit();
    }

    public static boolean getIsPermissionDenied(Context context,String isPermission) {
        if (preferences == null) {
            preferences = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);

        }
      // Returns false for any key that setPermissionDenied has not written.
      return   preferences.getBoolean(isPermission,false);

    }

    public static void setStatusBarHeight(Activity act) {
        if (preferences==null)
            preferences = act.getSharedPreferences(SHARED_PREF_NAME,Context.MODE_PRIVATE);
        // The height comes from Utils.getStatusBarHeight for this activity; getStatusBarHeight
        // returns -1 if this has never run.
        preferences.edit().putInt(STATUS_BAR_HEIGHT,Utils.getStatusBarHeight(act)).commit();
    }

    public static int getStatusBarHeight(Context con) {
        if (preferences==null)
            preferences = con.getSharedPreferences(SHARED_PREF_NAME,Context.MODE_PRIVATE);
      return   preferences.getInt(STATUS_BAR_HEIGHT,-1);
    }

    public static void setBottomKeysHeight(Activity act) {
        if (preferences==null)
            preferences = act.getSharedPreferences(SHARED_PREF_NAME,Context.MODE_PRIVATE);
        // Measured by Utils.getBootomKeysHeight; the getter's -1 default means the value was never
        // stored.
        preferences.edit().putInt(BOTTOM_KEYS_HEIGHT,Utils.getBootomKeysHeight(act)).commit();
    }

    public static int getBottomKeysHeight(Context con) {
        if (preferences==null)
            preferences = con.getSharedPreferences(SHARED_PREF_NAME,Context.MODE_PRIVATE);
        return   preferences.getInt(BOTTOM_KEYS_HEIGHT,-1);
    }

    public static void setIsMobilePlus(Activity act, float ldiniches) {
        if (preferences == null)
            preferences = act.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        // Stores the raw float; getIsMobilePlus and isMobilePlusNotSet below both derive their
        // results from it.
        preferences.edit().putFloat(IS_MOBILE_PLUS, ldiniches).commit();
    }

    public static boolean getIsMobilePlus( Context con) {
        if (preferences == null)
            preferences = con.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);

        // The float is widened to double before the strict comparison: a stored 2.0 gives true,
        // 1.5 gives false and an absent key gives false. A stored 1.85f widens to about
        // 1.8500000238, so it also gives true.
        return   preferences.getFloat(IS_MOBILE_PLUS, 0F)>1.85;
    }

    public static boolean isMobilePlusNotSet( Context con) {
        if (preferences == null)
            preferences = con.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        // Treats an absent key (default 0) and any negative stored value as not set.
        return   preferences.getFloat(IS_MOBILE_PLUS, 0F)<=0;
    }

    public static void setDeviceWidth(Activity act) {
        if (preferences == null)
            preferences = act.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // widthPixels is taken from the default display's current metrics, so the stored width
        // reflects the orientation at the moment of the call.
        act.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        preferences.edit().putInt(DEVICE_WIDTH,displayMetrics.widthPixels).commit();

    }

    public static int getDeviceWidth( Context con) {
        if (preferences == null)
            preferences = con.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);

        // Returns 0 if setDeviceWidth has never run.
        return   preferences.getInt(DEVICE_WIDTH,0);
    }
}
