/*
 * Gson target holding an int id plus standard and display names, each read from the JSON key in
 * its annotation.
 */
package com.alrira.bo;

import com.google.gson.annotations.SerializedName;

public class Timezone_Bo {

	/**
	 * Gson fills these private fields by reflection, without calling the setters.
	 */
	@SerializedName("Id")
	private int  Id;
	@SerializedName("StandardName")
	private String StandardName;
	@SerializedName("DisplayName")
	private String DisplayName;
	
	
	
	public int getId() {
		return Id;
	}
	public void setId(int id) {
		Id = id;
	}
	public String getStandardName() {
		return StandardName;
	}
	public void setStandardName(String standardName) {
		StandardName = standardName;
	}
	public String getDisplayName() {
		return DisplayName;
	}
	public void setDisplayName(String displayName) {
		DisplayName = displayName;
	}
	
}
