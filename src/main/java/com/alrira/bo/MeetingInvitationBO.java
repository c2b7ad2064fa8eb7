/*
 * Represents one participant's invitation to a meeting, keeping the meeting, participant and
 * organizer ids together with the participant's display details. It implements Serializable, and
 * all thirteen fields are Strings, which are themselves serializable, so an instance can be
 * written out and read back with its full state. Every field reads null until set, and nothing is
 * validated or derived.
 */
package com.alrira.bo;

import java.io.Serializable;

/**
 * One participant's invitation to a meeting (kept in the Serializable MeetingBO).
 */
public class MeetingInvitationBO implements Serializable {

    /**
     * The accessors follow the field name as written, getmInvitationId and setmInvitationId, so
     * name-based lookups must use that exact form; the same applies to getjTitle and setjTitle.
     */
    private String mInvitationId;
    private String meetingId;
    /**
     * participantId and organizerId are plain Strings, and nothing checks that they differ.
     */
    private String participantId;
    private String organizerId;
    /**
     * Free-form; no meeting categories are defined here.
     */
    private String meetingCategory;
    /**
     * status and meetingNotifyStatus are separate free-form Strings, and changing one does not
     * change the other.
     */
    private String status;
    private String meetingNotifyStatus;
    private String participantName;
    private String companyName;
    private String jTitle;
    private String email;
    /**
     * photoGuid and photoGuidText are stored independently of each other.
     */
    private String photoGuid;
    private String photoGuidText;

    public String getmInvitationId() {
        return mInvitationId;
    }

    public void setmInvitationId(String mInvitationId) {
        this.mInvitationId = mInvitationId;
    }

    public String getMeetingId() {
        return meetingId;
    }

    public void setMeetingId(String meetingId) {
        this.meetingId = meetingId;
    }

    public String getParticipantId() {
        return participantId;
    }

    public void setParticipantId(String participantId) {
        this.participantId = participantId;
    }

    public String getOrganizerId() {
        return organizerId;
    }

    public void setOrganizerId(String organizerId) {
        this.organizerId = organizerId;
    }

    public String getMeetingCategory() {
        return meetingCategory;
    }

    public void setMeetingCategory(String meetingCategory) {
        this.meetingCategory = meetingCategory;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMeetingNotifyStatus() {
        return meetingNotifyStatus;
    }

    public void setMeetingNotifyStatus(String meetingNotifyStatus) {
        this.meetingNotifyStatus = meetingNotifyStatus;
    }

    public String getParticipantName() {
        return participantName;
    }

    public void setParticipantName(String participantName) {
        this.participantName = participantName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getjTitle() {
        return jTitle;
    }

    public void setjTitle(String jTitle) {
        this.jTitle = jTitle;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhotoGuid() {
        return photoGuid;
    }

    public void setPhotoGuid(String photoGuid) {
        this.photoGuid = photoGuid;
    }

    public String getPhotoGuidText() {
        return photoGuidText;
    }

    public void setPhotoGuidText(String photoGuidText) {
        this.photoGuidText = photoGuidText;
    }
}
