package com.alrira.bo;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One item of the social feed. Every field starts as null, false or 0 and is set one by one by
 * whoever builds the item. Nothing here checks that the fields agree with each other.
 */
public class SocialFeedBO {
	private String firstName;


	private String message;
	private String date;
	/**
	 * The update-kind flags, including isPhotoUpdate below, are independent. Setting one never
	 * clears another, so an item can report more than one kind at once.
	 */
	private boolean isStatusUpdate;
	private boolean isBlogUpdate;
	private boolean isProfilePicUpdate;

	private boolean isDocUpdate;
	private boolean isVideoUpdate;
	private String docId;
	private String videoId;
	private String blogId;
	private String companyName;  
	private String personName;
	private String companyId;
	private String role;
	/**
	 * Kept as a String rather than a boolean. Its values are whatever the caller stored.
	 */
	private String liked;
	private String hashTags;

	private String imageId;
	private String pdffilename;
	private String path;
	private String filesize;

	private String videoPath;
	private String videoTitle;
	private String youVideoID;
	/**
	 * A String, unlike the boolean kind flags above.
	 */
	private String isyoutubevideo;



	private String thumbnailImage;
	private String duration;
	private String thumbnailPath;
	private String originalPath;
	/**
	 * Stored as a String, not a number, so no arithmetic or range check happens here.
	 */
	private String followcount;
	/**
	 * msgDetails and profileList hold the very JSON objects passed to their setters. Their getters
	 * return those same objects, so edits made through them change this item.
	 */
	private JSONObject msgDetails;

	private String albumId;
	private String albumName;
	private String postedDate;
	private String recentComment;
	private String pollPath;
	private JSONArray profileList;

	private boolean isSponsor;
	private String websiteURL;

	/**
	 * messageCount, likeCount and noofComments are plain ints and read 0 until set.
	 */
	private int messageCount;

	private boolean isPhotoUpdate;
	private String photoGUIDText;

	/**
	 * Like date and postedDate, this is a String and is never parsed or compared here.
	 */
	private String maxDate;

	private String photoGuid;
	private String lastName;

	private int likeCount;

	/**
	 * noofComments is declared further down; Java lets a method use a field declared later in the
	 * class.
	 */
	public int getNoofComments() {
		return noofComments;
	}

	public void setNoofComments(int noofComments) {
		this.noofComments = noofComments;
	}

	public int getLikeCount() {
		return likeCount;
	}

	public void setLikeCount(int likeCount) {
		this.likeCount = likeCount;
	}

	private int noofComments;




	public String getIsyoutubevideo() {
		return isyoutubevideo;
	}

	public void setIsyoutubevideo(String isyoutubevideo) {
		this.isyoutubevideo = isyoutubevideo;
	}
	/**
	 * photoGUIDText and photoGuid are separate fields. Setting one leaves the other unchanged.
	 */
	public String getPhotoGUIDText() {
		return photoGUIDText;
	}

	public void setPhotoGUIDText(String photoGUIDText) {
		this.photoGUIDText = photoGUIDText;
	}

	/**
	 * Returns the stored object, not a copy.
	 */
	public JSONObject getMsgDetails()
	{
		return msgDetails;
	}


	public void setMsgDetails(JSONObject msgDetails)
	{
		this.msgDetails = msgDetails;
	}






	/**
	 * personId is declared just below this pair and stays null until setPersonId is called.
	 */
	public String getPersonId() {  
		return personId;
	}  

	public void setPersonId(String personId) {  
		this.personId = personId;
	}
	private String personId;
	private String statusId;

	public String getStatusId() {
		return statusId;
	}

	public void setStatusId(String statusId) {
		this.statusId = statusId;
	}









	/**
	 * Gets the message.
	 * 
	 * @return the message
	 */
	public String getMessage() {
		return message;
	}

	/**
	 * Sets the message.
	 * 
	 * @param message
	 *            the new message
	 */
	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * Gets the date.
	 * 
	 * @return the date
	 */
	public String getDate() {
		return date;
	}

	/**
	 * Sets the date.
	 * 
	 * @param date
	 *            the new date
	 */
	public void setDate(String date) {
		this.date = date;
	}

	/**
	 * Checks if is status update.
	 * 
	 * @return true, if is status update
	 */
	public boolean isStatusUpdate() {
		return isStatusUpdate;
	}

	/**
	 * Sets the status update.
	 * 
	 * @param isStatusUpdate
	 *            the new status update
	 */
	public void setStatusUpdate(boolean isStatusUpdate) {
		this.isStatusUpdate = isStatusUpdate;
	}

	/**
	 * Checks if is blog update.
	 * 
	 * @return true, if is blog update
	 */
	public boolean isBlogUpdate() {
		return isBlogUpdate;
	}

	/**
	 * Sets the blog update.
	 * 
	 * @param isBlogUpdate
	 *            the new blog update
	 */
	public void setBlogUpdate(boolean isBlogUpdate) {
		this.isBlogUpdate = isBlogUpdate;
	}

	/**
	 * Checks if is profile pic update.
	 * 
	 * @return true, if is profile pic update
	 */
	public boolean isProfilePicUpdate() {
		return isProfilePicUpdate;
	}

	/**
	 * Sets the profile pic update.
	 * 
	 * @param isProfilePicUpdate
	 *            the new profile pic update
	 */
	public void setProfilePicUpdate(boolean isProfilePicUpdate) {
		this.isProfilePicUpdate = isProfilePicUpdate;
	}

	/**
	 * Checks if is doc update.
	 * 
	 * @return true, if is doc update
	 */
	public boolean isDocUpdate() {
		return isDocUpdate;
	}

	/**
	 * Sets the doc update.
	 * 
	 * @param isDocUpdate
	 *            the new doc update
	 */
	public void setDocUpdate(boolean isDocUpdate) {
		this.isDocUpdate = isDocUpdate;
	}

	/**
	 * Checks if is video update.
	 * 
	 * @return true, if is video update
	 */
	public boolean isVideoUpdate() {
		return isVideoUpdate;
	}

	/**
	 * Sets the video update.
	 * 
	 * @param isVideoUpdate
	 *            the new video update
	 */
	public void setVideoUpdate(boolean isVideoUpdate) {
		this.isVideoUpdate = isVideoUpdate;
	}

	/**
	 * Gets the doc id.
	 * 
	 * @return the doc id
	 */
	public String getDocId() {
		return docId;
	}

	/**
	 * Sets the doc id.
	 * 
	 * @param docId
	 *            the new doc id
	 */
	public void setDocId(String docId) {
		this.docId = docId;
	}

	/**
	 * Gets the video id.
	 * 
	 * @return the video id
	 */
	public String getVideoId() {
		return videoId;
	}

	/**
	 * Sets the video id.
	 * 
	 * @param videoId
	 *            the new video id
	 */
	public void setVideoId(String videoId) {
		this.videoId = videoId;
	}

	/**
	 * Gets the blog id.
	 * 
	 * @return the blog id
	 */
	public String getBlogId() {
		return blogId;
	}

	/**
	 * Sets the blog id.
	 * 
	 * @param blogId
	 *            the new blog id
	 */
	public void setBlogId(String blogId) {
		this.blogId = blogId;
	}





	/**
	 * Checks if is photo update.
	 * 
	 * @return true, if is photo update
	 */
	public boolean isPhotoUpdate() {
		return isPhotoUpdate;
	}

	/**
	 * Sets the photo update.
	 * 
	 * @param isPhotoUpdate
	 *            the new photo update
	 */
	public void setPhotoUpdate(boolean isPhotoUpdate) {
		this.isPhotoUpdate = isPhotoUpdate;
	}




	/**
	 * Gets the image id.
	 * 
	 * @return the image id
	 */
	public String getImageId() {
		return imageId;
	}

	/**
	 * Sets the image id.
	 * 
	 * @param ImageId
	 *            the new image id
	 */
	public void setImageId(String ImageId) {
		this.imageId = ImageId;
	}




	/**
	 * Gets the pdffilename.
	 * 
	 * @return the pdffilename
	 */
	public String getPdffilename() {
		return pdffilename;
	}

	/**
	 * Sets the pdffilename.
	 * 
	 * @param pdffilename
	 *            the new pdffilename
	 */
	public void setPdffilename(String pdffilename) {
		this.pdffilename = pdffilename;
	}

	/**
	 * Gets the path.
	 * 
	 * @return the path
	 */
	public String getPath() {
		return path;
	}

	/**
	 * Sets the path.
	 * 
	 * @param path
	 *            the new path
	 */
	public void setPath(String path) {
		this.path = path;
	}

	/**
	 * Gets the filesize.
	 * 
	 * @return the filesize
	 */
	public String getFilesize() {
		return filesize;
	}

	/**
	 * Sets the filesize.
	 * 
	 * @param filesize
	 *            the new filesize
	 */
	public void setFilesize(String filesize) {
		this.filesize = filesize;
	}

	/**
	 * Gets the you video id.
	 * 
	 * @return the you video id
	 */
	public String getYouVideoID() {
		return youVideoID;
	}

	/**
	 * Sets the you video id.
	 * 
	 * @param youVideoID
	 *            the new you video id
	 */
	public void setYouVideoID(String youVideoID) {
		this.youVideoID = youVideoID;
	}

	/**
	 * Gets the video path.
	 * 
	 * @return the video path
	 */
	public String getVideoPath() {
		return videoPath;
	}

	/**
	 * Sets the video path.
	 * 
	 * @param videoPath
	 *            the new video path
	 */
	public void setVideoPath(String videoPath) {
		this.videoPath = videoPath;
	}

	/**
	 * Gets the video title.
	 * 
	 * @return the video title
	 */
	public String getVideoTitle() {
		return videoTitle;
	}

	/**
	 * Sets the video title.
	 * 
	 * @param videoTitle
	 *            the new video title
	 */
	public void setVideoTitle(String videoTitle) {
		this.videoTitle = videoTitle;
	}

	/**
	 * Gets the thumbnail image.
	 * 
	 * @return the thumbnail image
	 */
	public String getThumbnailImage() {
		return thumbnailImage;
	}

	/**
	 * Sets the thumbnail image.
	 * 
	 * @param thumbnailImage
	 *            the new thumbnail image
	 */
	public void setThumbnailImage(String thumbnailImage) {
		this.thumbnailImage = thumbnailImage;
	}

	/**
	 * Gets the duration.
	 * 
	 * @return the duration
	 */
	public String getDuration() {
		return duration;
	}

	/**
	 * Sets the duration.
	 * 
	 * @param duration
	 *            the new duration
	 */
	public void setDuration(String duration) {
		this.duration = duration;
	}

	/**
	 * Gets the thumbnail path.
	 * 
	 * @return the thumbnail path
	 */
	public String getThumbnailPath() {
		return thumbnailPath;
	}

	/**
	 * Sets the thumbnail path.
	 * 
	 * @param thumbnailPath
	 *            the new thumbnail path
	 */
	public void setThumbnailPath(String thumbnailPath) {
		this.thumbnailPath = thumbnailPath;
	}
	public String getOriginalPath() {
		return originalPath;
	}

	/**
	 * Stores into originalPath even though the parameter is spelled differently.
	 */
	public void setOriginalPath(String orignialPath) {
		this.originalPath = orignialPath;
	}
	public String getFollowcount() {
		return followcount;
	}

	public void setFollowcount(String followcount) {
		this.followcount = followcount;
	}

	public String getMaxDate() {
		return maxDate;
	}

	public void setMaxDate(String maxDate) {
		this.maxDate = maxDate;
	}

	/**
	 * Gets the photo guid.
	 * 
	 * @return the photo guid
	 */
	public String getPhotoGuid() {
		return photoGuid;
	}

	/**
	 * Sets the photo guid.
	 * 
	 * @param photoGuid
	 *            the new photo guid
	 */
	public void setPhotoGuid(String photoGuid) {
		this.photoGuid = photoGuid;
	}

	/**
	 * Name parts are kept apart. personName is a separate field and is not built from firstName
	 * and lastName.
	 */
	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getPersonName() {
		return personName;
	}

	public void setPersonName(String personName) {
		this.personName = personName;
	}

	public String getCompanyId() {
		return companyId;
	}

	public void setCompanyId(String companyId) {
		this.companyId = companyId;
	}

	public String getRole() {
		return role;
	}

	public void setRole(String role) {
		this.role = role;
	}

	public String getLiked() {
		return liked;
	}

	public void setLiked(String liked) {
		this.liked = liked;
	}

	public String getHashTags() {
		return hashTags;
	}

	public void setHashTags(String hashTags) {
		this.hashTags = hashTags;
	}

	public String getAlbumId() {
		return albumId;
	}

	public void setAlbumId(String albumId) {
		this.albumId = albumId;
	}

	public String getAlbumName() {
		return albumName;
	}

	public void setAlbumName(String albumName) {
		this.albumName = albumName;
	}

	public String getPostedDate() {
		return postedDate;
	}

	public void setPostedDate(String postedDate) {
		this.postedDate = postedDate;
	}

	public String getRecentComment() {
		return recentComment;
	}

	public void setRecentComment(String recentComment) {
		this.recentComment = recentComment;
	}

	public String getPollPath() {
		return pollPath;
	}

	public void setPollPath(String pollPath) {
		this.pollPath = pollPath;
	}

	public JSONArray getProfileList() {
		return profileList;
	}

	/**
	 * Keeps the array passed in, so later changes to it by the caller show up here.
	 */
	public void setProfileList(JSONArray profileList) {
		this.profileList = profileList;
	}

	public int getMessageCount() {
		return messageCount;
	}

	public void setMessageCount(int messageCount) {
		this.messageCount = messageCount;
	}

	/**
	 * Java keeps methods and fields in separate namespaces, so this method can share the field's
	 * name.
	 */
	public boolean isSponsor() {
		return isSponsor;
	}

	public void setSponsor(boolean isSponsor) {
		this.isSponsor = isSponsor;
	}


	public String getWebsiteURL() {
		return websiteURL;
	}

	public void setWebsiteURL(String websiteURL) {
		this.websiteURL = websiteURL;
	}

}
