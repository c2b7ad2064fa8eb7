/*
 * Holds one conversation entry for a message list: the message content, the other person's details
 * and read-state data. Fields are plain mutable values with getter and setter pairs; the String
 * fields read null until set, unreadCount reads 0 and exhibitorChat reads false. No value is
 * validated or derived from another.
 */
package com.alrira.bo;

/**
 * A conversation in the messages list.
 */
public class MessagesBO {

    private String messageId;
    private String subject;
    private String message;
    /**
     * A free-form String; no status values are defined here.
     */
    private String status;
    /**
     * Kept as an already formatted String, and nothing here parses or formats a date, so it is
     * shown exactly as given.
     */
    private String formatedDate;
    private String personId;
    private String personName;
    private String companyName;
    /**
     * photoGuid and photoGUIDText are two independent fields.
     */
    private String photoGuid;
    private String photoGUIDText;
    /**
     * Despite the leading "is", this is a String rather than a boolean, read and written through
     * getIsLastConversationSenderId and setIsLastConversationSenderId.
     */
    private String isLastConversationSenderId;
    /**
     * A plain int set by the caller and not recomputed from status or message, so it can disagree
     * with them.
     */
    private int unreadCount;
    private boolean exhibitorChat;

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getFormatedDate() {
        return formatedDate;
    }

    public void setFormatedDate(String formatedDate) {
        this.formatedDate = formatedDate;
    }

    public String getPersonId() {
        return personId;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getPhotoGuid() {
        return photoGuid;
    }

    public void setPhotoGuid(String photoGuid) {
        this.photoGuid = photoGuid;
    }

    public String getPhotoGUIDText() {
        return photoGUIDText;
    }

    public void setPhotoGUIDText(String photoGUIDText) {
        this.photoGUIDText = photoGUIDText;
    }

    public String getIsLastConversationSenderId() {
        return isLastConversationSenderId;
    }

    public void setIsLastConversationSenderId(String isLastConversationSenderId) {
        this.isLastConversationSenderId = isLastConversationSenderId;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public boolean isExhibitorChat() {
        return exhibitorChat;
    }

    public void setExhibitorChat(boolean exhibitorChat) {
        this.exhibitorChat = exhibitorChat;
    }
}
