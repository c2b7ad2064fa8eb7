/*
 * Reads LinkedIn session and profile values stored in one private SharedPreferences file. Every
 * getter first calls init, which lazily creates the shared instance and opens the file once. It
 * then reads its own key, falling back to an empty string, or to 0 for the expiry. isTokenValid
 * builds on getAccessToken and reports whether a non-empty token is stored.
 */
package com.alrira.linkedinVII;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.Calendar;

public class LinkedInUtils {

    /**
     * Created on the first init call; all fields are static, so this instance carries no state of
     * its own.
     */
    public static LinkedInUtils linkedInUtils;
    /**
     * Bound to the file through whichever activity reaches init first; later activities do not
     * rebind it.
     */
    private static SharedPreferences sharedPreferences = null;
    private static long expireDate = 0;


    /**
     * Each getter calls this before touching sharedPreferences, so callers never need to call it
     * themselves; repeated calls return the same instance.
     */
    public static LinkedInUtils init(Activity activity) {
        if (linkedInUtils == null) {
            linkedInUtils = new LinkedInUtils();
        }

        if (sharedPreferences == null) {
            // The name and keys must match whatever writes this file.
            sharedPreferences = activity.getSharedPreferences("ACCESS_TOKEN_SHARED_PREFERENCES", Context.MODE_PRIVATE);
        }
        return linkedInUtils;
    }

    public static String getAccessToken(Activity activity) {
        init(activity);
        return sharedPreferences.getString("accessToken", "");
    }

    public static String getLinkedInUserID(Activity activity) {
        init(activity);
        return sharedPreferences.getString("userID", "");
    }


    public static long getExpire(Activity activity) {
        init(activity);
        // Returns 0 when no expiry has been stored.
        return sharedPreferences.getLong("expires", 0);
    }

    public static String getFirstName(final Activity activity) {
        init(activity);
        return sharedPreferences.getString("first_name", "");
    }

    public static String getLastName(final Activity activity) {
        init(activity);
        return sharedPreferences.getString("last_name", "");
    }

    public static String getPictureUrl(final Activity activity) {
        init(activity);
        return sharedPreferences.getString("picture_url", "");
    }

    public static String getSummery(final Activity activity) {
        init(activity);
        return sharedPreferences.getString("summery", "");
    }

    public static String getHeadLine(final Activity activity) {
        init(activity);
        return sharedPreferences.getString("headline", "");
    }

    public static String getPublicProfileUrl(final Activity activity) {
        init(activity);
        return sharedPreferences.getString("proifileurl", "");
    }


    /**
     * The result depends only on whether a non-empty token is stored; the stored expiry is not
     * read here.
     */
    public static boolean isTokenValid(Activity activity) {

        boolean result = false;
        try {

            expireDate = Calendar.getInstance().getTimeInMillis();
            // With the "" default, an absent token fails the length test, so result stays false.
            if (getAccessToken(activity) != null && getAccessToken(activity).length() > 0) {
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

}
