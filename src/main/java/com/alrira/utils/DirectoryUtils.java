/*
 * Builds the menu icons folder path by appending "menuIcons/" to NetworkCheck's root directory.
 */
package com.alrira.utils;

import android.content.Context;

import com.alrira.NetworkCheck;

public class DirectoryUtils {

    public static String getMenuIconsDir(Context context){
        return NetworkCheck.getRootDirectory(context) + "menuIcons/";
    }
}
