/*
 * Holds one technology record as plain data. Eleven private string fields each have a getter and
 * setter that store or return the value as given, with no checks, trimming or defaults, so every
 * field stays null until its setter runs. A public int, totalCount, sits outside that pattern and
 * is used directly as a field.
 */
package com.alrira.bo;

public class AUTMTechnologyBO {

	/**
	 * Public and without accessors, so code reaches it as a field; it starts at 0 and nothing in
	 * this class changes it.
	 */
	public int totalCount;

	private String id;
	private String title;
	private String description;
	private String organization;
	private String organizationLink;
	private String techBenefits;
	private String techApps;
	private String techGTPLink;
	private String techPageUrl;
	private String tTOUrl;
	private String fkCompanyId;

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

	public String getOrganizationLink() {
		return organizationLink;
	}

	public void setOrganizationLink(String organizationLink) {
		this.organizationLink = organizationLink;
	}

	public String getTechBenefits() {
		return techBenefits;
	}

	public void setTechBenefits(String techBenefits) {
		this.techBenefits = techBenefits;
	}

	public String getTechApps() {
		return techApps;
	}

	public void setTechApps(String techApps) {
		this.techApps = techApps;
	}

	public String getTechGTPLink() {
		return techGTPLink;
	}

	public void setTechGTPLink(String techGTPLink) {
		this.techGTPLink = techGTPLink;
	}

	public String getTechPageUrl() {
		return techPageUrl;
	}

	public void setTechPageUrl(String techPageUrl) {
		this.techPageUrl = techPageUrl;
	}

	/**
	 * These accessor names keep the field's lowercase t, so bean introspection yields the property
	 * name tTOUrl; renaming either accessor changes that name for any bean-based lookup.
	 */
	public String gettTOUrl() {
		return tTOUrl;
	}

	public void settTOUrl(String tTOUrl) {
		this.tTOUrl = tTOUrl;
	}

	public String getFkCompanyId() {
		return fkCompanyId;
	}

	public void setFkCompanyId(String fkCompanyId) {
		this.fkCompanyId = fkCompanyId;
	}

}
