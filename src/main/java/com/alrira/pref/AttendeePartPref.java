/*
 * Stores one attendee part id for each conference in a private preferences file, with each key
 * made of a fixed prefix plus the current conference id. All methods share one static
 * SharedPreferences, opened from whichever context is passed first.
 */
package com.alrira.pref;

import android.content.Context;
import android.content.SharedPreferences;

import com.alrira.model.SelectedEventModel;

import static android.content.Context.MODE_PRIVATE;

public class AttendeePartPref {

    static SharedPreferences preferences;
    public static final String ATTENDEE_PREF = "attendee_pref";
    public static final String ATTENDEE_PART_ID = "attendee_part_id";


    public static void clearAll(Context context){
        if(preferences==null)
            preferences = context.getSharedPreferences(ATTENDEE_PREF, MODE_PRIVATE);

        // Clears the ids of every conference, not only the current one.
        preferences.edit().clear().commit();
    }

    public static String getAttendeePartId(Context context){
        if(preferences==null)
            preferences = context.getSharedPreferences(ATTENDEE_PREF, MODE_PRIVATE);
        // With a conference id of 12 the key is "attendee_part_id12"; a key that was never set
        // returns the empty string.
        String loginUserNameKey=AttendeePartPref.ATTENDEE_PART_ID+ SelectedEventModel.getConfId();
        return preferences.getString(loginUserNameKey,"");
    }

    public static void setAttendeePartId(Context context,String attendeePartId){

        if(preferences==null)
            preferences = context.getSharedPreferences(ATTENDEE_PREF, MODE_PRIVATE);

        String loginUserNameKey=AttendeePartPref.ATTENDEE_PART_ID+ SelectedEventModel.getConfId();
        preferences.edit().putString(loginUserNameKey,attendeePartId).commit();
    }

}
