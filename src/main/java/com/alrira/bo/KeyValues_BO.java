/*
 * Holds a Gson-mapped key-value entry that also carries splash and display settings, and is
 * serializable so it can be passed as a whole.
 */
package com.alrira.bo;

import com.google.gson.annotations.SerializedName;
import com.alrira.model.SelectedEventModel;

import java.io.Serializable;

public class KeyValues_BO implements Serializable {

	@SerializedName("KeyName")
	public String keyName;

	@SerializedName("Value")
	public String logo;

	@SerializedName("WebsiteURL")
	public String websiteUrl;

	/**
	 * The key accessors read and write logo, which is filled from the JSON "Value" key, not from
	 * "KeyName".
	 */
	public String getKey() {
		return logo;
	}

	public void setKey(String key) {
		this.logo = key;
	}

	/**
	 * The value accessors read and write websiteUrl.
	 */
	public String getValue() {
		return websiteUrl;
	}

	public void setValue(String value) {
		this.websiteUrl = value;
	}

	public int id;
	/**
	 * Set from SelectedEventModel.getIntConfId() each time an instance is built, so it reflects
	 * that value at creation time.
	 */
	public int ConfId = SelectedEventModel.getIntConfId();

	@SerializedName("Title")
	public String title;

	@SerializedName("DisplayTime")
	public int displayTime;

	@SerializedName("DisplayCount")
	public String displayCount;

	@SerializedName("CloseButtonColor")
	public String closeButtonColor;

	@SerializedName("TargetType")
	public String targetType;

	@SerializedName("SplashType")
	public String splashType;

	@SerializedName("SplashMenuId")
	public int splashMenuId;

}
