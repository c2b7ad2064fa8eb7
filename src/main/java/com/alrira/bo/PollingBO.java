/*
 * Holds one poll record as plain text fields, each read and written by its own getter and setter
 * with no checks or conversion. Counts, flags, dates, times and links are all kept as String, so
 * any caller that does arithmetic, compares dates or tests a flag must parse the text itself.
 * Every field stays null until its setter is called.
 */
package com.alrira.bo;

public class PollingBO {
	/**
	 * This is the only field declared above the accessors; the rest sit at the end of the class,
	 * which Java allows because a field is visible to every method wherever it is declared.
	 */
	private String pollinID;
	public String getPollinID() {
		return pollinID;
	}
	public void setPollinID(String pollinID) {
		this.pollinID = pollinID;
	}
	public String getPollTitle() {
		return pollTitle;
	}
	public void setPollTitle(String pollTitle) {
		this.pollTitle = pollTitle;
	}
	public String getConferenceID() {
		return conferenceID;
	}
	public void setConferenceID(String conferenceID) {
		this.conferenceID = conferenceID;
	}
	public String getPollingType() {
		return pollingType;
	}
	public void setPollingType(String pollingType) {
		this.pollingType = pollingType;
	}
	public String getPollingTypeDisplay() {
		return pollingTypeDisplay;
	}
	public void setPollingTypeDisplay(String pollingTypeDisplay) {
		this.pollingTypeDisplay = pollingTypeDisplay;
	}
	public String getTimeZone() {
		return timeZone;
	}
	public void setTimeZone(String timeZone) {
		this.timeZone = timeZone;
	}
	public String getStandardName() {
		return standardName;
	}
	public void setStandardName(String standardName) {
		this.standardName = standardName;
	}
	public String getPollingSubTypeDisplay() {
		return pollingSubTypeDisplay;
	}
	public void setPollingSubTypeDisplay(String pollingSubTypeDisplay) {
		this.pollingSubTypeDisplay = pollingSubTypeDisplay;
	}
	public String getFromDate() {
		return fromDate;
	}
	public void setFromDate(String fromDate) {
		this.fromDate = fromDate;
	}
	public String getToDate() {
		return toDate;
	}
	public void setToDate(String toDate) {
		this.toDate = toDate;
	}
	/**
	 * Returns the flag exactly as stored, so a caller compares text rather than testing a boolean,
	 * and gets null from a record where it was never set.
	 */
	public String getIsActive() {
		return isActive;
	}
	public void setIsActive(String isActive) {
		this.isActive = isActive;
	}
	public String getIsPublished() {
		return isPublished;
	}
	public void setIsPublished(String isPublished) {
		this.isPublished = isPublished;
	}
	/**
	 * Kept as text, so a caller needing the number must parse it: Integer.parseInt("3") gives 3,
	 * while null or non-numeric text makes parseInt throw NumberFormatException.
	 */
	public String getQuestionsCount() {
		return questionsCount;
	}
	public void setQuestionsCount(String questionsCount) {
		this.questionsCount = questionsCount;
	}
	public String getPersonResponses() {
		return personResponses;
	}
	public void setPersonResponses(String personResponses) {
		this.personResponses = personResponses;
	}
	public String getCanDisplay() {
		return canDisplay;
	}
	public void setCanDisplay(String canDisplay) {
		this.canDisplay = canDisplay;
	}
	/**
	 * Held separately from personResponses, and neither value is derived from the other here, so
	 * whoever fills the object must set both.
	 */
	public String getResponseCount() {
		return responseCount;
	}
	public void setResponseCount(String responseCount) {
		this.responseCount = responseCount;
	}
	public String getEntityID() {
		return entityID;
	}
	public void setEntityID(String entityID) {
		this.entityID = entityID;
	}
	public String getEntityTitle() {
		return entityTitle;
	}
	public void setEntityTitle(String entityTitle) {
		this.entityTitle = entityTitle;
	}
	public String getEntitySummary() {
		return entitySummary;
	}
	public void setEntitySummary(String entitySummary) {
		this.entitySummary = entitySummary;
	}
	public String getEntityDate() {
		return entityDate;
	}
	public void setEntityDate(String entityDate) {
		this.entityDate = entityDate;
	}
	public String getStartTime() {
		return startTime;
	}
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
	public String getEndTime() {
		return endTime;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	/**
	 * The three link fields are stored verbatim and are never built from entityID or pollinID
	 * inside this class.
	 */
	public String getViewLink() {
		return viewLink;
	}
	public void setViewLink(String viewLink) {
		this.viewLink = viewLink;
	}
	public String getHistoryLink() {
		return historyLink;
	}
	public void setHistoryLink(String historyLink) {
		this.historyLink = historyLink;
	}
	public String getResultsLink() {
		return resultsLink;
	}
	public void setResultsLink(String resultsLink) {
		this.resultsLink = resultsLink;
	}
	/**
	 * Declared after the accessors that use them; moving them to the top would not change
	 * behaviour.
	 */
	private String pollTitle;
	private String conferenceID;
	private String pollingType;
	private String pollingTypeDisplay;
	private String timeZone;
	private String standardName;
	private String pollingSubTypeDisplay;
	private String fromDate;
	private String toDate;
	private String isActive;
	private String isPublished;
	private String questionsCount;
	private String personResponses;
	private String canDisplay;
	private String responseCount;
	private String entityID;
	private String entityTitle;
	private String entitySummary;
	private String entityDate;
	private String startTime;
	private String endTime;
	private String viewLink;
	private String historyLink;
	private String resultsLink;
}
