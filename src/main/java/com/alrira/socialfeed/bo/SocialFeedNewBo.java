/*
 * Represents one feed post both as a record parsed by Gson and as a row of the Room table Feeds,
 * keyed by PKStatusID. Gson matches JSON keys to field names except where @SerializedName renames
 * them, and Room matches columns to field names except where @ColumnInfo renames them. The nested
 * list of profile updates can sit in one column only through a Room type converter that turns it
 * into text. Plain getters and setters give access, and no value is computed here.
 */
package com.alrira.socialfeed.bo;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Entity(tableName = "Feeds")
public class SocialFeedNewBo {
    /**
     * The JSON key "Date" fills this field. SocialFeedDao sorts a conference's posts by it as
     * text, newest first after sticky posts, so its string format decides the order.
     */
    @ColumnInfo(name = "CommentedDate")
    @SerializedName("Date")
    private String CommentedDate;

    /**
     * The primary key comes from the record, not from Room autogeneration. Inserting a post whose
     * id is already stored replaces that row under SocialFeedDao.insertAllFeeds.
     */
    @PrimaryKey
    @ColumnInfo(name = "PKStatusID")
    private int PKStatusID;
    @ColumnInfo(name = "PKPersonId")
    private int PKPersonId;
    private int ToPersonId;
    private String ToPersonName;
    /**
     * The conference the post belongs to; every SocialFeedDao query filters or deletes by this
     * column.
     */
    @ColumnInfo(name = "FKConferenceID")
    private int FKConferenceID;
    private String Message;
    /**
     * Stored in the column EntityName, while the JSON key and the accessors use EntityType.
     */
    @ColumnInfo(name = "EntityName")
    private String EntityType;
    private int EntityId;
    private int LikesCount;
    /**
     * This field is public, unlike the others. getAllFeeds sorts descending on it, and Room stores
     * a boolean as 1 or 0, so sticky posts come first.
     */
    @ColumnInfo(name = "IsStickyPost")
    public boolean IsStickyPost;
    private String Title;
    private String Path;
    private String ThumbnailImage;
    private String PhotoGuid;
    @ColumnInfo(name = "PersonName")
    private String PersonName;
    private String CompanyName;
    @ColumnInfo(name = "Role")
    private String Role;
    @ColumnInfo(name = "PostedDate")
    private String PostedDate;
    @ColumnInfo(name = "NoofComments")
    private int NoofComments;
    private String IsLiked;
    /**
     * SocialFeedDao.updateCommentCount writes its new count to this column and leaves NoofComments
     * untouched.
     */
    @ColumnInfo(name = "MessageCount")
    private int MessageCount;
    private String PhotoGUIDText;
    private int TotalCount;
    /**
     * The serialized name equals the field name, so this only makes the JSON key explicit.
     */
    @SerializedName("FollowCount")
    private int FollowCount;

    /**
     * Filled from the JSON key PersonProfilePictureUpdateList. ProfileUpdatesListDataConverter
     * turns the list into JSON text and back so Room can keep it in the single column
     * ProfileUpdatesList.
     */
    @ColumnInfo(name = "ProfileUpdatesList")
    @SerializedName("PersonProfilePictureUpdateList")
    private List<ProfileUpdateBO> profileUpdatesList;

    public String getCommentedDate() {
        return CommentedDate;
    }

    public void setCommentedDate(String commentedDate) {
        CommentedDate = commentedDate;
    }

    public int getPKStatusID() {
        return PKStatusID;
    }

    public void setPKStatusID(int PKStatusID) {
        this.PKStatusID = PKStatusID;
    }

    public int getPKPersonId() {
        return PKPersonId;
    }

    public void setPKPersonId(int PKPersonId) {
        this.PKPersonId = PKPersonId;
    }

    public int getFKConferenceID() {
        return FKConferenceID;
    }

    public void setFKConferenceID(int FKConferenceID) {
        this.FKConferenceID = FKConferenceID;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public String getEntityType() {
        return EntityType;
    }

    public void setEntityType(String entityType) {
        EntityType = entityType;
    }

    public int getEntityId() {
        return EntityId;
    }

    public void setEntityId(int entityId) {
        EntityId = entityId;
    }

    public int getLikesCount() {
        return LikesCount;
    }

    public void setLikesCount(int likesCount) {
        LikesCount = likesCount;
    }

    /**
     * The accessors drop the Is prefix of the field, so JSON and Room see IsStickyPost while
     * callers use isStickyPost and setStickyPost.
     */
    public boolean isStickyPost() {
        return IsStickyPost;
    }

    public void setStickyPost(boolean stickyPost) {
        IsStickyPost = stickyPost;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getPath() {
        return Path;
    }

    public void setPath(String path) {
        Path = path;
    }

    public String getThumbnailImage() {
        return ThumbnailImage;
    }

    public void setThumbnailImage(String thumbnailImage) {
        ThumbnailImage = thumbnailImage;
    }

    public String getPhotoGuid() {
        return PhotoGuid;
    }

    public void setPhotoGuid(String photoGuid) {
        PhotoGuid = photoGuid;
    }

    public String getPersonName() {
        return PersonName;
    }

    public void setPersonName(String personName) {
        PersonName = personName;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }

    public String getRole() {
        return Role;
    }

    public void setRole(String role) {
        Role = role;
    }

    public String getPostedDate() {
        return PostedDate;
    }

    public void setPostedDate(String postedDate) {
        PostedDate = postedDate;
    }

    public int getNoofComments() {
        return NoofComments;
    }

    public void setNoofComments(int noofComments) {
        NoofComments = noofComments;
    }

    public String getIsLiked() {
        return IsLiked;
    }

    public void setIsLiked(String isLiked) {
        IsLiked = isLiked;
    }

    public int getMessageCount() {
        return MessageCount;
    }

    public void setMessageCount(int messageCount) {
        MessageCount = messageCount;
    }

    public int getToPersonId() {
        return ToPersonId;
    }

    public void setToPersonId(int toPersonId) {
        ToPersonId = toPersonId;
    }

    public String getToPersonName() {
        return ToPersonName;
    }

    public void setToPersonName(String toPersonName) {
        ToPersonName = toPersonName;
    }

    public String getPhotoGUIDText() {
        return PhotoGUIDText;
    }

    public void setPhotoGUIDText(String photoGUIDText) {
        PhotoGUIDText = photoGUIDText;
    }

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int totalCount) {
        TotalCount = totalCount;
    }

    /**
     * Returns the held list itself, so a caller's changes to it reach this object.
     */
    public List<ProfileUpdateBO> getProfileUpdatesList() {
        return profileUpdatesList;
    }

    public void setProfileUpdatesList(List<ProfileUpdateBO> profileUpdatesList) {
        this.profileUpdatesList = profileUpdatesList;
    }

    public int getFollowCount() {
        return FollowCount;
    }

    public void setFollowCount(int followCount) {
        FollowCount = followCount;
    }
}
