/*
 * Builds the HTTP header maps sent with REST calls, taking most values from static fields that act
 * as a process-wide cache. Each getter fills its field lazily when it finds an empty string,
 * reading from AppData, ConfPrefData, the telephony service or the package manager, and later
 * calls reuse that value. generateHeaders and generateHeadersImageUpload call the same getters;
 * the image variant leaves out the JSON content headers and the LTW sub-conference header, and it
 * reads CONFERENCEID directly instead of the selected event. Both log a copy of the map with the
 * token removed.
 */
package com.alrira.model;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.alrira.endpoints.RESTServiceCall;
import com.alrira.utils.AppData;
import com.alrira.utils.BuildType;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.Utils;

import java.util.HashMap;

import alrira.com.BuildConfig;
import alrira.com.R;

public class HeaderValuesModel {

    /**
     * The cached values are static, so every caller shares them whichever way it reaches this
     * instance.
     */
    private static final HeaderValuesModel ourInstance = new HeaderValuesModel();
    /**
     * An empty string means not loaded yet, which makes getAUTHTOKEN read the token from AppData.
     */
    public static String AUTH_TOKEN = "";
    public static String CONFERENCEID = "";
    public static String PERSONID = "";
    public static String LOCATION = "";
    public static String DEVICE_ID = "";
    public static String CULTURE = "";
    /**
     * Defaults to "0" rather than empty, and clearAllHeaderValues restores "0"; getLangId
     * overwrites it whenever a conference is selected.
     */
    public static String CULTUREID = "0";
    public static String VERSION_NAME = "";
    /**
     * Sent as subConferenceId only in an LTW build and only when non-empty.
     */
    public static String SUB_CONF_ID_LTW = "";

    public static HeaderValuesModel getInstance() {
        return ourInstance;
    }

    private HeaderValuesModel() {
    }

    /**
     * The next header build reloads the token and culture. LOCATION, DEVICE_ID, VERSION_NAME and
     * SUB_CONF_ID_LTW are not reset, so they keep their cached values.
     */
    public static void clearAllHeaderValues() {
        AUTH_TOKEN = "";
        CONFERENCEID = "";
        PERSONID = "";
        CULTURE = "";
        CULTUREID = "0";
    }

    public HashMap<String, String> generateHeaders(Context context) {

        HashMap<String, String> map = new HashMap<>();
        map.put("Content-Type", "application/json; charset=utf-8");
        map.put("Accept", "application/json");
        map.put("DeviceType", "Android");
        map.put("AuthenticatedToken", getAUTHTOKEN(context));
        // conferenceId comes from the selected event here, while the image-upload headers use the
        // CONFERENCEID field.
        map.put("conferenceId", SelectedEventModel.getConfId());
        map.put("personId", PERSONID);
        map.put("deviceId", getDEVICEID(context));
        map.put("oSVersion", Build.VERSION.RELEASE);
        map.put("location", getLOCATION(context));
        map.put("culture", getCulture(context));
        map.put("deviceName", getDeviceName());
        map.put("appVersion", getVersionName(context));
        map.put("cultureId", getLangId(context));
        map.put("appName", getAppName(context));
        // In any other build type, or when the id is empty, the subConferenceId key is absent from
        // the map.
        if (BuildConfig.BUILDTYPE == BuildType.LTW) {
            if (SUB_CONF_ID_LTW.length() > 0) {
                map.put("subConferenceId", SUB_CONF_ID_LTW);
            }
        }
        // log without the auth token
        HashMap<String, String> logged = new HashMap<>(map);
        // Removing the token from the copy leaves the returned map intact, so the request still
        // carries it.
        logged.remove("AuthenticatedToken");
        RESTServiceCall.myLog("Headers", logged.toString());
        return map;
    }

    /**
     * Carries the same headers as generateHeaders minus Content-Type, Accept and subConferenceId.
     */
    public HashMap<String, String> generateHeadersImageUpload(Context context) {

        HashMap<String, String> map = new HashMap<>();
        map.put("DeviceType", "Android");
        map.put("AuthenticatedToken", getAUTHTOKEN(context));
        map.put("conferenceId", CONFERENCEID);
        map.put("personId", PERSONID);
        map.put("deviceId", getDEVICEID(context));
        map.put("oSVersion", Build.VERSION.RELEASE);
        map.put("location", getLOCATION(context));
        map.put("culture", getCulture(context));
        map.put("deviceName", getDeviceName());
        map.put("appVersion", getVersionName(context));
        map.put("cultureId", getLangId(context));
        map.put("appName", getAppName(context));
        // log without the auth token
        HashMap<String, String> logged = new HashMap<>(map);
        logged.remove("AuthenticatedToken");
        RESTServiceCall.myLog("Headers", logged.toString());
        return map;
    }

    public String getLOCATION(Context context) {
        // Once LOCATION is non-empty it is never read again, because no clear method resets it.
        if (LOCATION.length() == 0) {
            // The TelephonyManager network country ISO is used only when Utils.hasMarshmallow() is
            // false. If that ISO comes back empty, the next call tries again.
            if (!Utils.hasMarshmallow()) {
                TelephonyManager manager = (TelephonyManager) context
                        .getSystemService(Context.TELEPHONY_SERVICE);
                LOCATION = manager.getNetworkCountryIso();
            } else {
                LOCATION = AppData.getLocation(context);
            }
        }

        return LOCATION;
    }

    public String getAUTHTOKEN(Context context) {
        // An empty token, for example after clearAllHeaderValues, is reloaded from AppData on the
        // next call.
        if (AUTH_TOKEN.length() == 0) {
            AUTH_TOKEN = AppData.getAuthToken(context);
        }

        return AUTH_TOKEN;
    }

    public static String getDEVICEID(Context context) {
        if (DEVICE_ID.length() == 0) {
            DEVICE_ID = AppData.getDeviceId(context);
        }

        return DEVICE_ID;
    }

    private static String getVersionName(Context context) {
        // Falls back in three steps: the static cache, then the value stored in AppData, then the
        // PackageManager. The result is written back to AppData so later launches find it there.
        if (VERSION_NAME.length() == 0) {
            VERSION_NAME = AppData.getVersionName(context);

            if (VERSION_NAME.length() == 0) {
                try {
                    PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                    VERSION_NAME = pInfo.versionName;

                    AppData.setVersionName(context, pInfo.versionName);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return VERSION_NAME;
    }

    private static String getCulture(Context context) {
        if (CULTURE.length() == 0) {
            // Culture is loaded only while a conference id is set. Otherwise it stays empty and is
            // retried on every call.
            if (SelectedEventModel.getConfId().length() > 0) {
                CULTURE = ConfPrefData.getLangCode(context);
            }
        }

        return CULTURE;
    }

    private static String getLangId(Context context) {
        // Unlike culture, the language id is re-read on every call while a conference is selected;
        // otherwise the last value or "0" is returned.
        if (SelectedEventModel.getConfId().length() > 0) {
            CULTUREID = ConfPrefData.getLangId(context);
        }
        return CULTUREID;
    }

    private static String getAppName(Context context) {
        return context.getString(R.string.app_name);
    }

    /**
     * Avoids repeating the maker: with manufacturer "Acme", model "Acme X1" gives "Acme X1" and
     * model "X1" gives "Acme X1". startsWith is case-sensitive.
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return model;
        } else {
            return manufacturer + " " + model;
        }
    }
}
