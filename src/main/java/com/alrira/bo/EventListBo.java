/*
 * Maps one event from JSON through Gson: its conference id, name and start date, all as public
 * strings.
 */
package com.alrira.bo;

import com.google.gson.annotations.SerializedName;

public class EventListBo {
	@SerializedName("PKConferenceId")
	public String confId;

	@SerializedName("ConferenceName")
	public String confName;

	@SerializedName("StartDate")
	public String stDate;
}
