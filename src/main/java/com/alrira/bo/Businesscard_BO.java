/*
 * Holds one business card as plain string fields: who owns it, the conference, name and job,
 * contact channels, social profile links, timestamps, and the data for a received copy of the card
 * (receiver, notes, labels). Every field is a String with a matching getter and setter, and no
 * setter validates or converts its value, so null, empty or malformed text is stored as given.
 * Callers that need numbers or dates, such as the count or the creation moment, must parse these
 * strings themselves.
 */
package com.alrira.bo;

/**
 * Instances can go through Java serialization because every field is a String; adding a field of a
 * non-serializable type would make writing the object fail.
 */
public class Businesscard_BO implements java.io.Serializable {
	
	private String BusinessCardId;
	private String PersonId;
	private String CardTitle;
	private String ConferenceId;
	private String FirstName;
	private String LastName;
	private String JobTitle;
	private String CompanyName;
	private String Photo;
	private String Address;
	private String PrimaryEmail;
	private String SecondaryEmail;
	private String OfficePhone;
	private String MobilePhone;
	private String Website;
	private String LinkedIn;
	private String Facebook;
	private String Twitter;
	/**
	 * Both moments are kept as raw text, and no format is enforced here.
	 */
	private String CreationMoment;
	private String RevisionMoment;
	/**
	 * The count is stored as text, so getCOUNT returns whatever string was set, possibly null, and
	 * callers must parse and check it before using it as a number.
	 */
	private String COUNT;
	/**
	 * These four fields describe a received copy of a card, so one object can carry a card's
	 * details together with one receiver's notes and labels.
	 */
	private String ReceivedCardId;
	private String ReceiverId;
	private String Notes;
	/**
	 * The field and its accessor pair share this spelling, so renaming only the field leaves
	 * callers working, but renaming getLables or setLables breaks them.
	 */
	private String Lables;
	/**
	 * These last two fields use lower camel case, unlike the rest, so their setters need this. to
	 * tell the field from the parameter.
	 */
	private String qrCodeUrl;
	private String photoText;

	public String getBusinessCardId() {
		return BusinessCardId;
	}
	/**
	 * The field name differs from the parameter only by its first letter's case, so a plain
	 * assignment reaches the field without this.
	 */
	public void setBusinessCardId(String businessCardId) {
		BusinessCardId = businessCardId;
	}
	public String getCardTitle() {
		return CardTitle;
	}
	public void setCardTitle(String cardTitle) {
		CardTitle = cardTitle;
	}
	public String getPersonId() {
		return PersonId;
	}
	public void setPersonId(String personId) {
		PersonId = personId;
	}
	public String getConferenceId() {
		return ConferenceId;
	}
	public void setConferenceId(String conferenceId) {
		ConferenceId = conferenceId;
	}
	public String getFirstName() {
		return FirstName;
	}
	public void setFirstName(String firstName) {
		FirstName = firstName;
	}
	public String getLastName() {
		return LastName;
	}
	public void setLastName(String lastName) {
		LastName = lastName;
	}
	public String getJobTitle() {
		return JobTitle;
	}
	public void setJobTitle(String jobTitle) {
		JobTitle = jobTitle;
	}
	public String getCompanyName() {
		return CompanyName;
	}
	public void setCompanyName(String companyName) {
		CompanyName = companyName;
	}
	public String getPhoto() {
		return Photo;
	}
	public void setPhoto(String photo) {
		Photo = photo;
	}
	public String getAddress() {
		return Address;
	}
	public void setAddress(String address) {
		Address = address;
	}
	public String getPrimaryEmail() {
		return PrimaryEmail;
	}
	public void setPrimaryEmail(String primaryEmail) {
		PrimaryEmail = primaryEmail;
	}
	public String getSecondaryEmail() {
		return SecondaryEmail;
	}
	public void setSecondaryEmail(String secondaryEmail) {
		SecondaryEmail = secondaryEmail;
	}
	public String getOfficePhone() {
		return OfficePhone;
	}
	public void setOfficePhone(String officePhone) {
		OfficePhone = officePhone;
	}
	public String getMobilePhone() {
		return MobilePhone;
	}
	public void setMobilePhone(String mobilePhone) {
		MobilePhone = mobilePhone;
	}
	public String getWebsite() {
		return Website;
	}
	public void setWebsite(String website) {
		Website = website;
	}
	public String getLinkedIn() {
		return LinkedIn;
	}
	public void setLinkedIn(String linkedIn) {
		LinkedIn = linkedIn;
	}
	public String getFacebook() {
		return Facebook;
	}
	public void setFacebook(String facebook) {
		Facebook = facebook;
	}
	public String getTwitter() {
		return Twitter;
	}
	public void setTwitter(String twitter) {
		Twitter = twitter;
	}
	public String getCreationMoment() {
		return CreationMoment;
	}
	public void setCreationMoment(String creationMoment) {
		CreationMoment = creationMoment;
	}
	public String getRevisionMoment() {
		return RevisionMoment;
	}
	public void setRevisionMoment(String revisionMoment) {
		RevisionMoment = revisionMoment;
	}
	public String getCOUNT() {
		return COUNT;
	}
	public void setCOUNT(String cOUNT) {
		COUNT = cOUNT;
	}
	public String getReceivedCardId() {
		return ReceivedCardId;
	}
	public void setReceivedCardId(String receivedCardId) {
		ReceivedCardId = receivedCardId;
	}
	public String getReceiverId() {
		return ReceiverId;
	}
	public void setReceiverId(String receiverId) {
		ReceiverId = receiverId;
	}
	public String getNotes() {
		return Notes;
	}
	public void setNotes(String notes) {
		Notes = notes;
	}
	public String getLables() {
		return Lables;
	}
	public void setLables(String lables) {
		Lables = lables;
	}

	public String getQrCodeUrl() {
		return qrCodeUrl;
	}

	public void setQrCodeUrl(String qrCodeUrl) {
		this.qrCodeUrl = qrCodeUrl;
	}

	public String getPhotoText() {
		return photoText;
	}

	public void setPhotoText(String photoText) {
		this.photoText = photoText;
	}

}
