/*
 * Describes one program as received in JSON. Gson's @SerializedName annotations bind each key,
 * such as "Id" or "StartDate", to a private field, and the getters expose those values to the rest
 * of the app. Only memberStatus and invitationId have setters; every other field is filled during
 * deserialization, where Gson sets fields directly. Dates, times, amounts and counts arrive as
 * Strings and stay that way, with no parsing or formatting here. A key that is absent from the
 * JSON leaves its field at null, 0 or false.
 */
package com.alrira.bo;

import com.google.gson.annotations.SerializedName;

/**
 * This class is used to define program object
 */
public class Program_BO {
    @SerializedName("Amount")
    private String amount;
    @SerializedName("CategoryName")
    private String categoryName;
    @SerializedName("CommentCount")
    private String commentCount;
    @SerializedName("DisplayOrder")
    private String displayOrder;
    @SerializedName("EndDate")
    private String endDate;
    @SerializedName("EndListingDate")
    private String endListingDate;
    @SerializedName("EndTime")
    private String endTime;
    @SerializedName("FKNewsandEventsId")
    private String fKNewsandEventsId;
    @SerializedName("HostNames")
    private String hostNames;
    /**
     * The keys "Hosts", "Members" and "Speakers" hold counts here (hostsCount, membersCount,
     * speakerCount), while the name lists come from "HostNames" and "MemberNames".
     */
    @SerializedName("Hosts")
    private String hostsCount;
    /**
     * The program's own id comes from the key "Id" and is read through getProgramId.
     */
    @SerializedName("Id")
    private String programId;
    @SerializedName("MemberId")
    private String memberId;
    @SerializedName("InvitationId")
    private String invitationId;
    @SerializedName("MemberInvitationId")
    private String memberInvitationId;
    /**
     * IsHost, IsMaxReached, IsMember and IsSpeaker are ints rather than booleans, so Gson expects
     * JSON numbers for these keys. A JSON true or false under one of them makes the parse fail,
     * and callers have to test the numeric value.
     */
    @SerializedName("IsHost")
    private int isHost;
    @SerializedName("IsMaxReached")
    private int IsMaxReached;
    @SerializedName("IsMember")
    private int isMember;

    /**
     * IsPublic, PayOnline and RSVP, by contrast, are booleans and need JSON true or false.
     */
    @SerializedName("IsPublic")
    private boolean IsPublic;
    @SerializedName("IsSpeaker")
    private int isSpeaker;
    @SerializedName("LiveDate")
    private String liveDate;
    @SerializedName("Location")
    private String location;
    @SerializedName("MaxGuests")
    private String maxGuests;
    @SerializedName("MemberNames")
    private String memberNames;
    @SerializedName("MemberStatus")
    private String memberStatus;
    @SerializedName("Members")
    private String membersCount;
    @SerializedName("MembersJoined")
    private String membersJoined;
    @SerializedName("PaymentNotes")
    private String paymentNotes;
    @SerializedName("PaymentOption")
    private String paymentOption;

    /**
     * PStartDate and PEndDate come from their own keys, separate from StartDate and EndDate; each
     * pair is stored and read independently.
     */
    @SerializedName("PEndDate")
    private String PEndDate;
    @SerializedName("PStartDate")
    private String PStartDate;
    @SerializedName("PayOnline")
    private boolean PayOnline;

    @SerializedName("PaymentTypeId")
    private String paymentTypeId;
    @SerializedName("PaymentStatus")
    private String paymentStatus;
    @SerializedName("PaymentType")
    private String paymentType;
    @SerializedName("PaymentTypeNames")
    private String paymentTypeNames;
    @SerializedName("ProgramCategoryId")
    private String programCategoryId;
    /**
     * A ready-made display string taken from the JSON. It is kept alongside the raw StartDate and
     * EndDate and is not derived from them.
     */
    @SerializedName("DisplayProgramDate")
    private String displayProgramDate;
    @SerializedName("RSVP")
    private boolean RSVP;
    @SerializedName("SignupEndDate")
    private String signupEndDate;
    @SerializedName("SurveyId")
    private String surveyId;
    @SerializedName("SurveyTitle")
    private String surveyTitle;
    @SerializedName("Description")
    private String description;
    @SerializedName("Speakers")
    private String speakerCount;
    @SerializedName("StartDate")
    private String startDate;
    @SerializedName("StartTime")
    private String startTime;

    public String getProgramId() {
        return programId;
    }

    public String getProgramCategoryId() {
        return programCategoryId;
    }

    public String getDescription() {
        return description;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    /**
     * Reads the boolean IsPublic, which is false both when the JSON says false and when the key is
     * missing.
     */
    public boolean isPublic() {
        return IsPublic;
    }

    public String getLocation() {
        return location;
    }

    public String getPStartDate() {
        return PStartDate;
    }

    public String getPEndDate() {
        return PEndDate;
    }

    public String getfKNewsandEventsId() {
        return fKNewsandEventsId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public boolean isRSVP() {
        return RSVP;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public boolean isPayOnline() {
        return PayOnline;
    }

    public String getSurveyId() {
        return surveyId;
    }

    public String getSurveyTitle() {
        return surveyTitle;
    }

    public String getMemberStatus() {
        return memberStatus;
    }

    /**
     * One of the two setters. It lets a caller update the member status on an already parsed
     * program without reading the JSON again.
     */
    public void setMemberStatus(String memberStatus) {
        this.memberStatus = memberStatus;
    }

    public int getIsMember() {
        return isMember;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getInvitationId() {
        return invitationId;
    }

    /**
     * The other setter. memberInvitationId comes from its own key, has no setter and keeps its
     * parsed value.
     */
    public void setInvitationId(String invitationId) {
        this.invitationId = invitationId;
    }

    public String getPaymentTypeId() {
        return paymentTypeId;
    }

    public String getPaymentNotes() {
        return paymentNotes;
    }

    public String getPaymentOption() {
        return paymentOption;
    }

    public int getIsHost() {
        return isHost;
    }

    public int getIsSpeaker() {
        return isSpeaker;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public String getHostsCount() {
        return hostsCount;
    }

    public String getMembersCount() {
        return membersCount;
    }

    public String getSpeakerCount() {
        return speakerCount;
    }

    public String getHostNames() {
        return hostNames;
    }

    public String getMemberNames() {
        return memberNames;
    }

    public String getPaymentTypeNames() {
        return paymentTypeNames;
    }

    public String getAmount() {
        return amount;
    }

    public String getMaxGuests() {
        return maxGuests;
    }

    public String getLiveDate() {
        return liveDate;
    }

    public String getEndListingDate() {
        return endListingDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getSignupEndDate() {
        return signupEndDate;
    }

    public String getMembersJoined() {
        return membersJoined;
    }

    public String getDisplayOrder() {
        return displayOrder;
    }

    /**
     * Despite the is prefix, this returns the raw int from "IsMaxReached", not a boolean.
     */
    public int isMaxReached() {
        return IsMaxReached;
    }

    public String getDisplayProgramDate() {
        return displayProgramDate;
    }

    public String getMemberInvitationId() {
        return memberInvitationId;
    }
}
