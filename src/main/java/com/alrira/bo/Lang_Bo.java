/*
 * Holds one language entry, with its name, code and id all as strings, filled by Gson.
 */
package com.alrira.bo;

import com.google.gson.annotations.SerializedName;

public class Lang_Bo {

@SerializedName("LanguageName")
public String lName;

@SerializedName("LanguageCode")
public String lCode;

@SerializedName("Id")
public String lId;
}
