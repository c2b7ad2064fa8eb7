/*
 * Carries one dashboard or activity entry, such as a business card or meeting invitation, and is
 * filled by Gson through the @SerializedName keys. It also records which conference and user were
 * current when it was built. The conference and user ids are read from static model state as each
 * object is constructed, so an instance keeps those values even if the selection changes later.
 * Fields are public and also have getters and setters, so code may use either path.
 */
package com.alrira.bo;

import com.google.gson.annotations.SerializedName;
import com.alrira.model.SelectedEventModel;
import com.alrira.model.UservaluesModel;

public class Card_Bo {
	

		/**
		 * With no annotation, Gson maps this field by its own name "id", and it does the same for
		 * ConfId and userId.
		 */
		public int id;
		/**
		 * These initializers run in the default constructor, which Gson also uses, so JSON-built
		 * objects get them too unless the JSON holds these keys. Building the object calls
		 * getUserIdInt() on whatever getLoginUserValues() returns, so a null there throws at
		 * construction.
		 */
		public int ConfId=SelectedEventModel.getIntConfId();
		public int userId=UservaluesModel.getLoginUserValues().getUserIdInt();

		
		@SerializedName("EntityId")
		public String eId;
		
		
		@SerializedName("EntityType")
		public String eType;
		
		
		
		@SerializedName("BusinessCardId")
		public String bussinessCard_ID;
		
		@SerializedName("PersonId")
		public String personId;

		@SerializedName("Subject")
		public String subject;
	
		@SerializedName("Message")
		public String message;
		
		@SerializedName("PersonName")
		public String personName;
	
		@SerializedName("CompanyName")
		public String companyName;
		
		@SerializedName("PhotoGuid")
		public String photoGuid;
		
		@SerializedName("DateTimeSent")
		public String dateTimeSent;

		@SerializedName("DisplayDateTimezone")
		public String displayDateTimezone;
		
		@SerializedName("SlotTime")
		public String slotTime;

		/**
		 * The field and its accessors share this spelling; keep them in step when renaming.
		 */
		@SerializedName("DisplayDate")
		public String displyDate;
		
		@SerializedName("DisplayType")
		public String displyType;
		
		/**
		 * This is an int, so when the key is absent the value stays 0.
		 */
		@SerializedName("CardsCount")
		public int bussineesCardCount;
		
		@SerializedName("MeetingInvitationId")
		public String meetingInvitationId;
		

		@SerializedName("TrackLogId")
		public String trackLogID;
		
		
		@SerializedName("TrackLogType")
		public String trackLogType;
		
		@SerializedName("PhotoGUIDText")
		public String photoGUIDText;
		
		public String getBussinessCard_ID() {
			return bussinessCard_ID;
		}
		public void setBussinessCard_ID(String bussinessCard_ID) {
			this.bussinessCard_ID = bussinessCard_ID;
		}
		public String getPersonId() {
			return personId;
		}
		public void setPersonId(String personId) {
			this.personId = personId;
		}
		public int getBussineesCardCount() {
			return bussineesCardCount;
		}
		public void setBussineesCardCount(int bussineesCardCount) {
			this.bussineesCardCount = bussineesCardCount;
		}
		public String getMeetingInvitationId() {
			return meetingInvitationId;
		}
		public void setMeetingInvitationId(String meetingInvitationId) {
			this.meetingInvitationId = meetingInvitationId;
		}
		public String getTrackLogID() {
			return trackLogID;
		}
		public void setTrackLogID(String trackLogID) {
			this.trackLogID = trackLogID;
		}
		public String getTrackLogType() {
			return trackLogType;
		}
		public void setTrackLogType(String trackLogType) {
			this.trackLogType = trackLogType;
		}
		public String geteId() {
			return eId;
		}
		public void seteId(String eId) {
			this.eId = eId;
		}
		public String geteType() {
			return eType;
		}
		public void seteType(String eType) {
			this.eType = eType;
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
		public String getDateTimeSent() {
			return dateTimeSent;
		}
		public void setDateTimeSent(String dateTimeSent) {
			this.dateTimeSent = dateTimeSent;
		}
		public String getSlotTime() {
			return slotTime;
		}
		public void setSlotTime(String slotTime) {
			this.slotTime = slotTime;
		}
		
		public String getDisplyDate() {
			return displyDate;
		}
		public void setDisplyDate(String displyDate) {
			this.displyDate = displyDate;
		}
		public String getDisplyType() {
			return displyType;
		}
		public void setDisplyType(String displyType) {
			this.displyType = displyType;
		}
		
		public String getPhotoGUIDText() {
			return photoGUIDText;
		}
		public void setPhotoGUIDText(String photoGUIDText) {
			this.photoGUIDText = photoGUIDText;
		}
		/**
		 * Joins nine fields with commas and prints nulls as "null". Commas inside values are not
		 * escaped, so the text can't be split back reliably. For example, eId "5", eType "Card"
		 * with the rest null gives "5,Card,null,null,null,null,null,null,null".
		 */
		@Override
		public String toString() {
			return eId + ","+ eType + ","+subject + ","+message + ","+ 
			personName + ","+companyName +","+displyDate + "," + trackLogID
					+ ","+ trackLogType ;
		}
		
}
