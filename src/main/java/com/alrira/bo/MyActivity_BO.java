/*
 * Read-only holder for one activity entry filled by Gson, where each @SerializedName maps a JSON
 * key to a private field. With no setters or constructor, the getters return only what
 * deserialization put there.
 */
package com.alrira.bo;

import com.google.gson.annotations.SerializedName;

public class MyActivity_BO {
	
	@SerializedName("activity")
	private String activityName;
	@SerializedName("ActivityId")
	private String activityId;
	@SerializedName("ActivityType")
	private String activityType;
	@SerializedName("DisplayDate")
	private String displayDate;
	
	
	public String getActivityName() {
		return activityName;
	}
	
	public String getActivityId() {
		return activityId;
	}
	public String getActivityType() {
		return activityType;
	}
	public String getDisplayDate() {
		return displayDate;
	}

	

}
