/*
 * Holds one circle question as Gson reads it: the asker, the asker's photo and company, the
 * question text, the posted date and how many answers it has. It exposes getters only, so values
 * come from JSON through reflection and stay fixed for callers.
 */
package com.alrira.bo;

import com.google.gson.annotations.SerializedName;

public class CircleQuestion_BO {
	
	@SerializedName("Id")
	private String id;

	@SerializedName("PersonId")
	private String personId;
	
	@SerializedName("PhotoGuid")
	private String photoGuid;
	
	@SerializedName("PersonName")
	private String personName;
	
	@SerializedName("PhotoGuidText")
	private String photoGUIDText;
	
	@SerializedName("CompanyName")
	private String companyName;
	
	@SerializedName("FKCompanyId")
	private String companyId;
	
	@SerializedName("Question")
	private String question;
	
	/**
	 * This is an int, so a response without "TotalAnswers" leaves 0.
	 */
	@SerializedName("TotalAnswers")
	private int totalAnswers;
	
	@SerializedName("PostedDate")
	private String postedDate;

	public String getId() {
		return id;
	}

	public String getPersonId() {
		return personId;
	}

	public String getQuestion() {
		return question;
	}

	public String getPhotoGuid() {
		return photoGuid;
	}

	public String getPersonName() {
		return personName;
	}

	public String getPostedDate() {
		return postedDate;
	}

	public int getTotalAnswers() {
		return totalAnswers;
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
