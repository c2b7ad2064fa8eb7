/*
 * Saves a login username, a password and a remember-password flag for each company in one private
 * preferences file. The company key is appended to each fixed key name, so companies keep separate
 * entries. Every method opens the shared static SharedPreferences on first use and writes with
 * commit, so the change is on disk when the call returns.
 */
package com.alrira.pref;

import android.content.Context;
import android.content.SharedPreferences;

import static android.content.Context.MODE_PRIVATE;

public class LoginPref {

    static SharedPreferences preferences;
    public static final String  LOGIN_PREFS="login_pref";
    public static final String  LOGIN_USERNAME="login_username";
    public static final String  LOGIN_PASSWORD="login_password";
    public static final String  IS_REMEMBER_PASSWORD="remember_password";

    public static void setLoginPrefs(Context context,String companyKey,String loginUsername,String loginPassword,boolean rememberPassword){

        if(preferences==null)
            preferences = context.getSharedPreferences(LOGIN_PREFS, MODE_PRIVATE);

        // One editor and one commit write all three values together; for companyKey "k1" the keys
        // are "login_usernamek1", "login_passwordk1" and "remember_passwordk1".
        preferences.edit().putString(LoginPref.LOGIN_USERNAME + companyKey, loginUsername)
                .putString(LoginPref.LOGIN_PASSWORD + companyKey, loginPassword)
                .putBoolean(LoginPref.IS_REMEMBER_PASSWORD + companyKey, rememberPassword)
                .commit();
    }

    public static void removeLoginPrefs(Context context,String companyKey){
        if(preferences==null)
            preferences = context.getSharedPreferences(LOGIN_PREFS, MODE_PRIVATE);
        // Removes only the three entries of the given company; other companies keep theirs.
        preferences.edit().remove(LoginPref.LOGIN_USERNAME + companyKey).
                remove(LoginPref.LOGIN_PASSWORD + companyKey).
                remove(LoginPref.IS_REMEMBER_PASSWORD + companyKey).commit();
    }


    public static String getLoginUsername(Context context,String companyKey){
        if(preferences==null)
            preferences = context.getSharedPreferences(LOGIN_PREFS, MODE_PRIVATE);
        return preferences.getString(LoginPref.LOGIN_USERNAME+companyKey,"");
    }

    public static void setLoginPassword(Context context,String companyKey, String loginPassword){

        if(preferences==null)
            preferences = context.getSharedPreferences(LOGIN_PREFS, MODE_PRIVATE);
        preferences.edit().putString(LoginPref.LOGIN_PASSWORD + companyKey, loginPassword).commit();
    }

    public static String getLoginPassword(Context context,String companyKey){
        if(preferences==null)
            preferences = context.getSharedPreferences(LOGIN_PREFS, MODE_PRIVATE);
        return preferences.getString(LoginPref.LOGIN_PASSWORD+companyKey,"");
    }


    public static boolean isRemember(Context context,String companyKey){
        if(preferences==null)
            preferences = context.getSharedPreferences(LOGIN_PREFS, MODE_PRIVATE);
        // Returns true when nothing was stored for the company, so remembering stays on until
        // setLoginPrefs saves false.
        return preferences.getBoolean(LoginPref.IS_REMEMBER_PASSWORD+companyKey,true);
    }
}
