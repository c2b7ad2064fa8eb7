/*
 * Plain record for one event, filled by Gson from JSON whose keys mix capitalisation. Several
 * fields are named differently from their keys; there is no logic.
 */
package com.alrira.ltw;

import com.google.gson.annotations.SerializedName;

public class Ltw_EventsBo {
	@SerializedName("ImageUrl")
	public String image;
	@SerializedName("Slug")
	public String slug;
	@SerializedName("top")
	public boolean top;
	@SerializedName("addressLine1")
	public String addressLine1;
	@SerializedName("addressLine2")
	public String addressLine2;
	@SerializedName("addressTown")
	public String addressTown;
	@SerializedName("addressPostCode")
	public String addressPostCode;
	@SerializedName("fullyBooked")
	public boolean fullyBooked;
	@SerializedName("StartDate")
	public String startDate;
	@SerializedName("EndDate")
	public String endDate;
	@SerializedName("Title")
	public String title;
	@SerializedName("Id")
	public String id;
	@SerializedName("Streams")
	public String streams;
	@SerializedName("pricetype")
	public String priceType;
	@SerializedName("knPremium")
	public boolean knPremium;
	@SerializedName("organisedBy")
	public String organisedBy;
	@SerializedName("ticketingURL")
	public String ticketingURL;
	/**
	 * Filled from IsFeatured; Gson leaves it false when the key is absent, which hides the
	 * featured icon in the list adapter.
	 */
	@SerializedName("IsFeatured")
	public boolean featured;
	@SerializedName("FeaturedTag")
	public String featuredTag;
	@SerializedName("DisplayDate")
	public String displayDate;
	@SerializedName("StartTime")
	public String startTime;
	@SerializedName("EndTime")
	public String endTime;
	/**
	 * FullAddress lands here as addressName, the text the list adapter shows as the event
	 * location.
	 */
	@SerializedName("FullAddress")
	public String addressName;
}
