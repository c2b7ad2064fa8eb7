/*
 * Holds the values chosen in an advanced content search: free-text fields for title, person,
 * company and keyword, plus category and content-type choices. Each choice is kept both as a
 * single value and as lists. Nothing here links the single values to the lists or checks them
 * against each other. All lists stay null until set, and setters keep the caller's list rather
 * than a copy.
 */
package com.alrira.bo;

import java.util.ArrayList;

public class ContentAdvSrchSelValues_BO {
	
	private String advTitle;
	private String advPersonName;
	private String advCompanyName;
	private String advKeyword;
	/**
	 * The single int category and content type default to 0 when never set, so callers can't tell
	 * an unset choice from one with id 0.
	 */
	private int categoryId;
	private int contentType;
	private ArrayList<String> contentTypes;
	/**
	 * Nothing keeps catIds and catNames the same length or in the same order, so any pairing by
	 * index is left to the callers that fill them.
	 */
	private ArrayList<Integer> catIds;	
	private ArrayList<String> catNames;
		
	public String getAdvTitle() {
		return advTitle;
	}
	public void setAdvTitle(String advTitle) {
		this.advTitle = advTitle;
	}
	public String getAdvPersonName() {
		return advPersonName;
	}
	public void setAdvPersonName(String advPersonName) {
		this.advPersonName = advPersonName;
	}
	public String getAdvCompanyName() {
		return advCompanyName;
	}
	public void setAdvCompanyName(String advCompanyName) {
		this.advCompanyName = advCompanyName;
	}
	public String getAdvKeyword() {
		return advKeyword;
	}
	public void setAdvKeyword(String advKeyword) {
		this.advKeyword = advKeyword;
	}
	public int getCategoryId() {
		return categoryId;
	}
	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}
	public int getContentType() {
		return contentType;
	}
	public void setContentType(int contentType) {
		this.contentType = contentType;
	}
	public ArrayList<String> getContentTypes() {
		return contentTypes;
	}
	public void setContentTypes(ArrayList<String> contentTypes) {
		this.contentTypes = contentTypes;
	}
	public ArrayList<Integer> getCatIds() {
		return catIds;
	}
	public void setCatIds(ArrayList<Integer> catIds) {
		this.catIds = catIds;
	}
	public ArrayList<String> getCatNames() {
		return catNames;
	}
	public void setCatNames(ArrayList<String> catNames) {
		this.catNames = catNames;
	}
	
}
