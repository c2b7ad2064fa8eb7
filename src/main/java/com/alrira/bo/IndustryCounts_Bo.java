/*
 * Carries one industry-count record filled by Gson, where each SerializedName annotation gives the
 * JSON key that differs from the field name.
 */
package com.alrira.bo;

import com.google.gson.annotations.SerializedName;

public class IndustryCounts_Bo {

	@SerializedName("lastlogindate")
	public String lastlogindate;
	@SerializedName("Id")
	public int id;
	@SerializedName("Name")
	public String name;
	@SerializedName("Newindcnt")
	public int newIndustryCount;
	@SerializedName("Totalindcnt")
	public int totalIndustryCount;
}
