/*
 * Holds one committee as Gson reads it from JSON, and offers getters only. The members and roles
 * counts are ints that stay 0 when their keys are missing.
 */
package com.alrira.bo;

import com.google.gson.annotations.SerializedName;

public class Committe_BO {
	@SerializedName("Id")
	private String id;

	@SerializedName("CommitteName")
	private String committeName;

	/**
	 * A missing "Status" key leaves this false.
	 */
	@SerializedName("Status")
	private boolean status;

	@SerializedName("Description")
	private String Description;

	@SerializedName("Badge")
	private String Badge;

	/**
	 * The display order is kept as text, so sorting on it compares strings, where "10" comes
	 * before "9".
	 */
	@SerializedName("DisplayOrder")
	private String DisplayOrder;

	@SerializedName("MembersCount")
	private int MembersCount;

	@SerializedName("RolesCount")
	private int RolesCount;

	public String getId() {
		return id;
	}

	public String getCommitteName() {
		return committeName;
	}

	public boolean isStatus() {
		return status;
	}

	public String getDescription() {
		return Description;
	}

	public String getBadge() {
		return Badge;
	}

	public String getDisplayOrder() {
		return DisplayOrder;
	}

	public int getMembersCount() {
		return MembersCount;
	}

	public int getRolesCount() {
		return RolesCount;
	}

	
}
