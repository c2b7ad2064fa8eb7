/*
 * Holds one chat message with its sender and receiver ids, subject, text, send time, status,
 * flags, and the photo GUID and text for both sides. Person and message ids are ints, so unset ids
 * read as 0. The boolean accessors follow the JavaBeans pattern, where getters start with is and
 * setters drop that prefix.
 */
package com.alrira.bo;

public class Conversation_BO {
	private int messageId;
	private int senderPersonId;
	private String subject;
	private String message;
	private String dateTimeSent;
	/**
	 * The explicit false matches Java's default for boolean fields, so a new message starts as not
	 * deleted either way.
	 */
	private boolean isMessageDeleted = false;
	private int toPersonId;
	private String status;
	/**
	 * Starts false, so a message reads as inactive until setActive(true) is called.
	 */
	private boolean isActive;
	private String senderPhotoGUID ;
	/**
	 * This field alone starts with a capital letter, so its setter assigns without this.
	 */
	private String ReceiverPhotoGUID;
	private String senderPhotoText;
	private String receiverPhotoText;
	/**
	 * Starts false, marking an ordinary chat unless it is set.
	 */
	private boolean isExhibitorChat;

	public int getMessageId() {
		return messageId;
	}

	public void setMessageId(int messageId) {
		this.messageId = messageId;
	}

	public int getSenderPersonId() {
		return senderPersonId;
	}

	public void setSenderPersonId(int senderPersonId) {
		this.senderPersonId = senderPersonId;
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

	public String getDateTimeSent() {
		return dateTimeSent;
	}

	public void setDateTimeSent(String dateTimeSent) {
		this.dateTimeSent = dateTimeSent;
	}

	public boolean isMessageDeleted() {
		return isMessageDeleted;
	}

	/**
	 * Bean tools see the properties as messageDeleted, active and exhibitorChat, not with the is
	 * prefix.
	 */
	public void setMessageDeleted(boolean isMessageDeleted) {
		this.isMessageDeleted = isMessageDeleted;
	}

	public int getToPersonId() {
		return toPersonId;
	}

	public void setToPersonId(int toPersonId) {
		this.toPersonId = toPersonId;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
	
	public boolean isActive() {
		return isActive;
	}

	public void setActive(boolean isActive) {
		this.isActive = isActive;
	}

	public String getSenderPhotoGUID() {
		return senderPhotoGUID;
	}

	public void setSenderPhotoGUID(String senderPhotoGUID) {
		this.senderPhotoGUID = senderPhotoGUID;
	}

	public String getReceiverPhotoGUID() {
		return ReceiverPhotoGUID;
	}

	public void setReceiverPhotoGUID(String receiverPhotoGUID) {
		ReceiverPhotoGUID = receiverPhotoGUID;
	}
	
	public String getSenderPhotoText() {
		return senderPhotoText;
	}

	public void setSenderPhotoText(String senderPhotoText) {
		this.senderPhotoText = senderPhotoText;
	}

	public String getReceiverPhotoText() {
		return receiverPhotoText;
	}

	public void setReceiverPhotoText(String receiverPhotoText) {
		this.receiverPhotoText = receiverPhotoText;
	}

	public boolean isExhibitorChat() {
		return isExhibitorChat;
	}

	public void setExhibitorChat(boolean isExhibitorChat) {
		this.isExhibitorChat = isExhibitorChat;
	}


}
