/*
 * Plain data holder for one technology record: an id, a title, a description and a set of string
 * details such as organization, industry, status, contact fields and creation date, plus a public
 * totalCount.
 */
package com.alrira.bo;

public class TechnologyBO {
	
	private String id;
	private String title;
	private String description;
	private String organization;
	/**
	 * These capitalised fields differ only in case from the lowercase setter parameters, so the
	 * setters below assign them without this.
	 */
	private String FocusedArea;
	private String RelatedIndustry;
	private String DevelopmentStatus;
	private String GeographyFocus;
	private String ExistingPartneringDetails;
	private String RelatedTechnologies;
	private String ContactName;
	private String Email;
	private String Phone;
	/**
	 * Every string field stays null until its setter runs; no method here fills in a default.
	 */
	private String CreatedDate;
	
	/**
	 * Public and set by no method in this class; it reads 0 until code elsewhere assigns it.
	 */
	public int totalCount;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	
	public String getOrganization() {
		return organization;
	}

	public void setOrganization(String organization) {
		this.organization = organization;
	}

	public String getFocusedArea() {
		return FocusedArea;
	}

	public void setFocusedArea(String focusedArea) {
		// Java names are case-sensitive, so FocusedArea is the field and focusedArea the argument;
		// renaming the field to focusedArea would turn this line into a self-assignment.
		FocusedArea = focusedArea;
	}

	public String getRelatedIndustry() {
		return RelatedIndustry;
	}

	public void setRelatedIndustry(String relatedIndustry) {
		RelatedIndustry = relatedIndustry;
	}

	public String getDevelopmentStatus() {
		return DevelopmentStatus;
	}

	public void setDevelopmentStatus(String developmentStatus) {
		DevelopmentStatus = developmentStatus;
	}

	public String getGeographyFocus() {
		return GeographyFocus;
	}

	public void setGeographyFocus(String geographyFocus) {
		GeographyFocus = geographyFocus;
	}

	public String getExistingPartneringDetails() {
		return ExistingPartneringDetails;
	}

	public void setExistingPartneringDetails(String existingPartneringDetails) {
		ExistingPartneringDetails = existingPartneringDetails;
	}

	public String getRelatedTechnologies() {
		return RelatedTechnologies;
	}

	public void setRelatedTechnologies(String relatedTechnologies) {
		RelatedTechnologies = relatedTechnologies;
	}

	public String getContactName() {
		return ContactName;
	}

	public void setContactName(String contactName) {
		ContactName = contactName;
	}

	public String getEmail() {
		return Email;
	}

	public void setEmail(String email) {
		Email = email;
	}

	public String getPhone() {
		return Phone;
	}

	public void setPhone(String phone) {
		Phone = phone;
	}

	public String getCreatedDate() {
		return CreatedDate;
	}

	public void setCreatedDate(String createdDate) {
		CreatedDate = createdDate;
	}
	

}
