/*
 * Gson target whose three public fields are filled from the JSON keys named in each
 * @SerializedName.
 */
package com.alrira.bo;

import com.google.gson.annotations.SerializedName;

public class ThemeLastUpdatedBo {
	@SerializedName("ThemeLastUpdated")
	public String lastUpdatedTime;
	
	@SerializedName("IsCustomTheme")
	public boolean isCustomTheme;
	
	@SerializedName("AppType")
	public String appType;

}
