/*
 * Plain data holder for one survey question: its id, text, answer type, comment label, two flags,
 * a selection limit and two string lists, all filled through setters and read back unchanged.
 */
package com.alrira.bo;

import java.util.ArrayList;

public class SurveyQues_BO {
	
	private String qId;
	private String ques;
	private String ansType;
	private String commentlable;
	private boolean isMandatory;
	private boolean areCommnetsAllow;
	/**
	 * Stays 0 until setMaxSelectionCount is called; the two booleans likewise start false.
	 */
	private int maxSelectionCount;
	private ArrayList<String> optIds;
	public String getqId() {
		return qId;
	}
	public void setqId(String qId) {
		this.qId = qId;
	}
	public String getQues() {
		return ques;
	}
	public void setQues(String ques) {
		this.ques = ques;
	}
	public String getAnsType() {
		return ansType;
	}
	public void setAnsType(String ansType) {
		this.ansType = ansType;
	}
	public String getCommentlable() {
		return commentlable;
	}
	public void setCommentlable(String commentlable) {
		this.commentlable = commentlable;
	}
	public boolean isMandatory() {
		return isMandatory;
	}
	public void setMandatory(boolean isMandatory) {
		this.isMandatory = isMandatory;
	}
	public boolean isAreCommnetsAllow() {
		return areCommnetsAllow;
	}
	public void setAreCommnetsAllow(boolean areCommnetsAllow) {
		this.areCommnetsAllow = areCommnetsAllow;
	}
	/**
	 * Returns the stored list object itself, so changes the caller makes to it also show up in
	 * this object.
	 */
	public ArrayList<String> getOptIds() {
		return optIds;
	}
	public void setOptIds(ArrayList<String> optIds) {
		this.optIds = optIds;
	}
	public ArrayList<String> getOptns() {
		return optns;
	}
	public void setOptns(ArrayList<String> optns) {
		this.optns = optns;
	}
	/**
	 * Starts null, as optIds does, until its setter runs.
	 */
	private ArrayList<String> optns;
	
	public int getMaxSelectionCount() {
		return maxSelectionCount;
	}
	public void setMaxSelectionCount(int maxSelectionCount) {
		this.maxSelectionCount = maxSelectionCount;
	}
	
}
