/*
 * Carries one abstract as plain data. Eighteen private string fields go through getter and setter
 * pairs that store and return values as given. Four public fields (totalCount, personId,
 * personName, canReceiveMeeting) have no accessors and are used directly. No method parses, checks
 * or relates fields, so each one stays null, 0 or false until it is set.
 */
package com.alrira.bo;

public class Abstract_BO {
	
	private String id;
	private String abstractType;
	private String title;
	private String author;
	/**
	 * These numbers are held as strings, so comparing them as text puts "10" before "9"; parse
	 * them before any numeric sort.
	 */
	private String abstractNumber;
	private String presentationNumber;
	private String posterBoardNumber;
	/**
	 * agendaCount is also a string, so arithmetic needs a parse first, and Integer.parseInt throws
	 * NumberFormatException on a null or non-numeric value.
	 */
	private String agendaCount;
	private String abstractText;
	/**
	 * creationMoment, startTime and endTime are plain strings; no format is enforced, and nothing
	 * here checks that endTime comes after startTime.
	 */
	private String creationMoment;
	private String keywords;
	private String startTime;
	private String endTime;
	private String company;
	private String grpName;
	private String trackName;
	private String abstractFileURL;
	private String zoomLink;
	/**
	 * With no initializers, totalCount starts at 0 and canReceiveMeeting at false.
	 */
	public int totalCount;
	/**
	 * A boxed Integer that is null by default; unboxing it into an int while it is null throws
	 * NullPointerException.
	 */
	public Integer personId;
	public String personName;
	public boolean canReceiveMeeting;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getAbstractType() {
		return abstractType;
	}

	public void setAbstractType(String abstractType) {
		this.abstractType = abstractType;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getAbstractNumber() {
		return abstractNumber;
	}

	public void setAbstractNumber(String abstractNumber) {
		this.abstractNumber = abstractNumber;
	}

	public String getPresentationNumber() {
		return presentationNumber;
	}

	public void setPresentationNumber(String presentationNumber) {
		this.presentationNumber = presentationNumber;
	}

	public String getPosterBoardNumber() {
		return posterBoardNumber;
	}

	public void setPosterBoardNumber(String posterBoardNumber) {
		this.posterBoardNumber = posterBoardNumber;
	}

	public String getAgendaCount() {
		return agendaCount;
	}

	public void setAgendaCount(String agendaCount) {
		this.agendaCount = agendaCount;
	}

	public String getAbstractText() {
		return abstractText;
	}

	public void setAbstractText(String abstractText) {
		this.abstractText = abstractText;
	}

	public String getCreationMoment() {
		return creationMoment;
	}

	public void setCreationMoment(String creationMoment) {
		this.creationMoment = creationMoment;
	}

	public String getKeywords() {
		return keywords;
	}

	public void setKeywords(String keywords) {
		this.keywords = keywords;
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

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public String getGrpName() {
		return grpName;
	}

	public void setGrpName(String grpName) {
		this.grpName = grpName;
	}

	public String getTrackName() {
		return trackName;
	}

	public void setTrackName(String trackName) {
		this.trackName = trackName;
	}

	public String getAbstractFileURL() {
		return abstractFileURL;
	}

	public void setAbstractFileURL(String abstractFileURL) {
		this.abstractFileURL = abstractFileURL;
	}

  public String getZoomLink() {
    return zoomLink;
  }

  public void setZoomLink(String zoomLink) {
    this.zoomLink = zoomLink;
  }
}
