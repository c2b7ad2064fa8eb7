/*
 * Saves a token, a cookie string and an API id in one private SharedPreferences file and reads
 * them back. Each getter returns an empty string when its key is absent. Two readers parse the
 * saved cookie: they split it on semicolons and return text from the first part that contains a
 * given attribute name.
 */
package com.alrira.ltw;

import android.content.Context;
import android.content.SharedPreferences;

public class LTWLoginData {

    public static final String SHARED_PREF_NAME = "DEVICE_PREF";
    /**
     * Each method reassigns this from the context it is given, so no method depends on an earlier
     * call having run.
     */
    private static SharedPreferences prefs;
    public static final String TOKEN = "TOKEN";
    public static final String COOKIE = "COOKIE";
    public static final String APIID = "APIID";

    public static void setToken(Context context,String token) {
        prefs = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        // commit() writes synchronously and blocks until the write finishes. Each setter replaces
        // the previous value for its key.
        prefs.edit().putString(TOKEN,token).commit();
    }

    public static String getToken(Context context) {
        prefs = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        return prefs.getString(TOKEN, "");
    }

    public static void setCookie(Context context,String cookie) {
        prefs = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        prefs.edit().putString(COOKIE,cookie).commit();
    }

    public static String getCookie(Context context) {
        prefs = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        return prefs.getString(COOKIE, "");
    }

    public static void setAPIId(Context context,String apiid) {
        prefs = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        prefs.edit().putString(APIID,apiid).commit();
    }

    public static String getAPIId(Context context) {
        prefs = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        return prefs.getString(APIID, "");
    }

    public static String getRefreshToken(Context context) {

        prefs = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        String cookieString = prefs.getString(COOKIE, "");

        // An empty cookie skips parsing. A cookie with no matching part also ends in the empty
        // string.
        if(cookieString.length() > 0){
            String [] strArr = cookieString.split("\\;");
            for(String s:strArr){
                if(s.contains("REFRESH_TOKEN=")){
                    // The offset counts from the start of the part, not from where the name was
                    // found. It skips the 14-character name plus one more character, so a part "
                    // REFRESH_TOKEN=abc" with a leading space after the semicolon yields "abc".
                    return s.substring(new String("REFRESH_TOKEN=").length() + 1);
                }
            }
        }
        return "";
    }

    public static String getDomain(Context context) {

        prefs = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        String cookieString = prefs.getString(COOKIE, "");

        if(cookieString.length() > 0){
            String [] strArr = cookieString.split("\\;");
            for(String s:strArr){
                if(s.contains("Domain=")){
                    // Uses the same offset rule: the 7-character name plus one, so the part "
                    // Domain=abc" yields "abc".
                    return s.substring(new String("Domain=").length() + 1);
                }
            }
        }
        return "";
    }
}
