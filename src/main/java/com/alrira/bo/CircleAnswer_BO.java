/*
 * Holds one answer in a discussion circle as Gson fills it from JSON: the answerer, the answerer's
 * photo and company, the text, and when it was posted. It has only getters, so the private fields
 * are set by Gson's reflection and can't be changed by callers afterwards.
 */
package com.alrira.bo;

import com.google.gson.annotations.SerializedName;

public class CircleAnswer_BO {
	
	@SerializedName("Id")
	private String id;

	@SerializedName("PKPersonId")
	private String pKPersonId;
	
	@SerializedName("PhotoGuid")
	private String photoGuid;
	
	@SerializedName("PersonName")
	private String personName;
	
	@SerializedName("PhotoGuidText")
	private String photoGUIDText;
	
	@SerializedName("CompanyName")
	private String companyName;
	
	/**
	 * Note that the company key here is "PKCompanyId", while the question object reads
	 * "FKCompanyId".
	 */
	@SerializedName("PKCompanyId")
	private String companyId;
	
	@SerializedName("Answer")
	private String answer;
	
	@SerializedName("PostedOn")
	private String postedDate;

	public String getId() {
		return id;
	}

	public String getpKPersonId() {
		return pKPersonId;
	}

	public String getPhotoGuid() {
		return photoGuid;
	}

	public String getAnswer() {
		return answer;
	}

	public String getPersonName() {
		return personName;
	}

	public String getPostedDate() {
		return postedDate;
	}

	public String getPhotoGUIDText() {
		return photoGUIDText;
	}

	public String getCompanyName() {
		return companyName;
	}

	public String getCompanyId() {
		return companyId;
	}

}
