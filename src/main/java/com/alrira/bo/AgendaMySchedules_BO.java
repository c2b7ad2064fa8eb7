/*
 * Holds one scheduled agenda entry or meeting as plain data. It is mostly strings, plus int, long
 * and boolean fields, each with a getter and setter that store and return the value unchanged. The
 * first accessor pair comes before the field declarations, which Java allows because methods may
 * use fields declared later in the class. No method derives one field from another, so related
 * values such as meetingDate, formatedDate and DisplayStartTime must each be set separately.
 */
package com.alrira.bo;

public class AgendaMySchedules_BO {

public String getMeetingInvitationId() {
		return meetingInvitationId;
	}

	public void setMeetingInvitationId(String meetingInvitationId) {
		this.meetingInvitationId = meetingInvitationId;
	}

private String description;
private String boothNumberId;
private String meetingType;
private String subject;
/**
 * The accessors isGroupMeeting and setGroupMeeting map to the bean property groupMeeting, not
 * isGroupMeeting; isRegistrationRequired below follows the same rule.
 */
private boolean isGroupMeeting;
private String participants;
/**
 * slotTime, location and the other text fields are free-form strings; no format or range is
 * checked anywhere in the class.
 */
private String slotTime;
private String location;
private String meetingCategory;
private String eventTitle;
private String meetingId;
/**
 * meetingId and meetingInvitationId are separate strings; nothing here ties one to the other, so
 * each must be set on its own.
 */
private String meetingInvitationId;
private String requestType;
private String meetingDate;
private String languageId;
/**
 * Stored apart from meetingDate, so setting one leaves the other as it was.
 */
private String formatedDate; 
private String organizerName;
private String organizerId;
/**
 * An int rather than a boolean, starting at 0; the setter accepts any value, so whatever
 * particular numbers mean is decided by callers.
 */
private int canRemoveFromSchedule;
private String trackName;

/**
 * adminAgendaId and virtualSessionId are primitives, so an id that was never set reads as 0 rather
 * than null.
 */
private int adminAgendaId;

private String locationMap;

private long virtualSessionId;
  private boolean isRegistrationRequired;
  private String sfId;

  /**
   * The capitalised field name is why setDisplayStartTime assigns it without this: the parameter
   * displayStartTime differs in case, so it does not shadow the field. Bean tools take the
   * property name displayStartTime from the getter, not from the field.
   */
  private String DisplayStartTime;

  /**
   * Follows the same naming pattern as DisplayStartTime, and its setter relies on the case
   * difference in the same way.
   */
  private String DisplayDateTimezone;


  public String getOrganizerName() {
    return organizerName;
  }

  public void setOrganizerName(String organizerName) {
    this.organizerName = organizerName;
  }

  public String getOrganizerId() {
    return organizerId;
  }

  public void setOrganizerId(String organizerId) {
    this.organizerId = organizerId;
  }

  public String getBoothNumberId() {
    return boothNumberId;
  }

  public void setBoothNumberId(String boothNumberId) {
    this.boothNumberId = boothNumberId;
  }

  public String getMeetingType() {
    return meetingType;
  }

  public void setMeetingType(String meetingType) {
    this.meetingType = meetingType;
  }

  public String getSubject() {
    return subject;
  }

  public void setSubject(String subject) {
    this.subject = subject;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public boolean isGroupMeeting() {
    return isGroupMeeting;
  }

  public void setGroupMeeting(boolean isGroupMeeting) {
    this.isGroupMeeting = isGroupMeeting;
  }

  public String getParticipants() {
    return participants;
  }

  public void setParticipants(String participants) {
    this.participants = participants;
  }

  public String getSlotTime() {
    return slotTime;
  }

  public void setSlotTime(String slotTime) {
    this.slotTime = slotTime;
  }

  public String getLocation() {
    return location;
  }

  public void setLocation(String location) {
    this.location = location;
  }

  public String getMeetingCategory() {
    return meetingCategory;
  }

  public void setMeetingCategory(String meetingCategory) {
    this.meetingCategory = meetingCategory;
  }

  public String getEventTitle() {
    return eventTitle;
  }

  public void setEventTitle(String eventTitle) {
    this.eventTitle = eventTitle;
  }


  public String getMeetingDate() {
    return meetingDate;
  }

  public void setMeetingDate(String meetingDate) {
    this.meetingDate = meetingDate;
  }

  public String getLanguageId() {
    return languageId;
  }

  public void setLanguageId(String languageId) {
    this.languageId = languageId;
  }

  public String getFormatedDate() {
    return formatedDate;
  }

  public void setFormatedDate(String formatedDate) {
    this.formatedDate = formatedDate;
  }

  public int getCanRemoveFromSchedule() {
    return canRemoveFromSchedule;
  }

  public void setCanRemoveFromSchedule(int canRemoveFromSchedule) {
    this.canRemoveFromSchedule = canRemoveFromSchedule;
  }

  public String getTrackName() {
    return trackName;
  }

  public void setTrackName(String trackName) {
    this.trackName = trackName;
  }

  public int getAdminAgendaId() {
    return adminAgendaId;
  }

  public void setAdminAgendaId(int adminAgendaId) {
    this.adminAgendaId = adminAgendaId;
  }

  public String getLocationMap() {
    return locationMap;
  }

  public void setLocationMap(String locationMap) {
    this.locationMap = locationMap;
  }

  public long getVirtualSessionId() {
    return virtualSessionId;
  }

  public void setVirtualSessionId(long virtualSessionId) {
    this.virtualSessionId = virtualSessionId;
  }

  public boolean isRegistrationRequired() {
    return isRegistrationRequired;
  }

  public void setRegistrationRequired(boolean isRegistrationRequired) {
    this.isRegistrationRequired = isRegistrationRequired;
  }

  public String getSfId() {
    return sfId;
  }

  public void setSfId(String sfId) {
    this.sfId = sfId;
  }

public String getMeetingId() {
	return meetingId;
}

public void setMeetingId(String meetingId) {
	this.meetingId = meetingId;
}

public String getRequestType() {
	return requestType;
}

public void setRequestType(String requestType) {
	this.requestType = requestType;
}

public String getDisplayStartTime() {
  return DisplayStartTime;
}

public void setDisplayStartTime(String displayStartTime) {
  DisplayStartTime = displayStartTime;
}

public String getDisplayDateTimezone() {
  return DisplayDateTimezone;
}

public void setDisplayDateTimezone(String displayDateTimezone) {
  DisplayDateTimezone = displayDateTimezone;
}



}
