/*
 * Room type converter pair that writes a List of ProfileUpdateBO as a Gson JSON string and
 * rebuilds the list when reading; null passes through as null in both directions.
 */
package com.alrira.socialfeed.db;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alrira.socialfeed.bo.ProfileUpdateBO;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

public class ProfileUpdatesListDataConverter implements Serializable {

    @TypeConverter
    public String fromArrayListToString(List<ProfileUpdateBO> list) {
        if (list == null) {
            return (null);
        }

        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic element type, so Gson handles the
        // entries as ProfileUpdateBO objects rather than raw maps.
        Type type = new TypeToken<List<ProfileUpdateBO>>() {
        }.getType();
        String json = gson.toJson(list, type);
        return json;
    }

    @TypeConverter

    public List<ProfileUpdateBO> stringToArrayList(String data) {
        if (data == null) {
            return null;
        }

        Gson gson = new Gson();
        Type type = new TypeToken<List<ProfileUpdateBO>>() {
        }.getType();

        return gson.fromJson(data, type);
    }
}
