/*
 * Describes one discussion group as plain mutable fields with paired getters and setters and
 * performs no validation or conversion. Most values, including the member count, are Strings that
 * read null until set, while discussionsCount is an int starting at 0 and autoJoin is a boolean
 * starting false. Related values, such as the owner's id and name or the two creation dates, are
 * stored independently, so the caller must set them consistently.
 */
package com.alrira.bo;

/**
 * A discussion group.
 */
public class Groups_BO {

    private String groupID;
    private String logo;
    private String groupName;
    private String description;
    /**
     * createdDate and displyCreatedDate are separate Strings and neither is derived from the
     * other, so updating one leaves the other stale.
     */
    private String createdDate;
    private String displyCreatedDate;
    private String ownerID;
    private String ownerName;
    /**
     * A String, unlike the int discussionsCount, so arithmetic on it needs parsing first:
     * Integer.parseInt("12") gives 12, and a null or non-numeric value makes that call throw
     * NumberFormatException.
     */
    private String memeberCount;
    private boolean autoJoin;
    /**
     * personStatus, groupType, status and groupPrivacyId are free-form Strings, and no allowed
     * values are defined or checked here.
     */
    private String personStatus;
    private String groupType;
    private String status;
    private int discussionsCount;
    private String editedBy;
    private String groupPrivacyId;

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getDisplyCreatedDate() {
        return displyCreatedDate;
    }

    public void setDisplyCreatedDate(String displyCreatedDate) {
        this.displyCreatedDate = displyCreatedDate;
    }

    public String getOwnerID() {
        return ownerID;
    }

    public void setOwnerID(String ownerID) {
        this.ownerID = ownerID;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getMemeberCount() {
        return memeberCount;
    }

    public void setMemeberCount(String memeberCount) {
        this.memeberCount = memeberCount;
    }

    public boolean isAutoJoin() {
        return autoJoin;
    }

    public void setAutoJoin(boolean autoJoin) {
        this.autoJoin = autoJoin;
    }

    public String getPersonStatus() {
        return personStatus;
    }

    public void setPersonStatus(String personStatus) {
        this.personStatus = personStatus;
    }

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getDiscussionsCount() {
        return discussionsCount;
    }

    public void setDiscussionsCount(int discussionsCount) {
        this.discussionsCount = discussionsCount;
    }

    public String getEditedBy() {
        return editedBy;
    }

    public void setEditedBy(String editedBy) {
        this.editedBy = editedBy;
    }

    public String getGroupPrivacyId() {
        return groupPrivacyId;
    }

    public void setGroupPrivacyId(String groupPrivacyId) {
        this.groupPrivacyId = groupPrivacyId;
    }
}
