/*
 * Holds one video record of any kind, whether from a person, company, session or the library, with
 * identity, media location, ownership, timing and engagement counts kept as plain fields. It
 * implements Serializable, and every field is a String, int or boolean, so the whole object can be
 * written with Java serialization, for instance into an Android Intent or Bundle extra. The
 * accessors only get and set; no value is parsed, checked or derived from another.
 */
package com.alrira.bo;

import java.io.Serializable;

/**
 * A video (of a person, company, session or the video library).
 */
public class Videos_BO implements Serializable {

    private String videoId;
    private String videoTitle;
    private String videoPath;
    private String description;
    private String thumbnailImage;
    private String duration;
    /**
     * postedDate and date are separate raw strings; neither is parsed here.
     */
    private String postedDate;
    private String date;
    /**
     * The YouTube flag is text rather than a boolean, so callers test it by string comparison.
     * youtubeId and videoPath are separate fields, and neither is filled from the other.
     */
    private String isYoutubeVideo;
    private String youtubeId;
    private String type;
    private String category;
    /**
     * Person and company ids are strings, each stored beside its display name rather than looked
     * up.
     */
    private String personId;
    private String personName;
    private String companyId;
    private String companyName;
    /**
     * viewsCount is a string while viewersCount below is an int. They are two separate fields with
     * no link between them, so updating one leaves the other unchanged.
     */
    private String viewsCount;
    private int viewersCount;
    private int commentCount;
    /**
     * The comment count and the logged-in user's own comment count are stored apart; nothing ties
     * one to the other.
     */
    private int loginUserCommentsCount;
    private int likeCount;
    /**
     * liked and likeCount are independent: toggling liked does not adjust likeCount, so callers
     * change both.
     */
    private boolean liked;
    /**
     * An int status id, unlike the string ids elsewhere in this class.
     */
    private int pKStatusID;
    /**
     * Link to a news-and-events item and its agenda title, kept as strings as in
     * SpeakerDocuments_BO.
     */
    private String pKNewsAndEventsId;
    private String agendaTitle;

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getThumbnailImage() {
        return thumbnailImage;
    }

    public void setThumbnailImage(String thumbnailImage) {
        this.thumbnailImage = thumbnailImage;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getPostedDate() {
        return postedDate;
    }

    public void setPostedDate(String postedDate) {
        this.postedDate = postedDate;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getIsYoutubeVideo() {
        return isYoutubeVideo;
    }

    public void setIsYoutubeVideo(String isYoutubeVideo) {
        this.isYoutubeVideo = isYoutubeVideo;
    }

    public String getYoutubeId() {
        return youtubeId;
    }

    public void setYoutubeId(String youtubeId) {
        this.youtubeId = youtubeId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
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

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getViewsCount() {
        return viewsCount;
    }

    public void setViewsCount(String viewsCount) {
        this.viewsCount = viewsCount;
    }

    public int getViewersCount() {
        return viewersCount;
    }

    public void setViewersCount(int viewersCount) {
        this.viewersCount = viewersCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getLoginUserCommentsCount() {
        return loginUserCommentsCount;
    }

    public void setLoginUserCommentsCount(int loginUserCommentsCount) {
        this.loginUserCommentsCount = loginUserCommentsCount;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public int getpKStatusID() {
        return pKStatusID;
    }

    public void setpKStatusID(int pKStatusID) {
        this.pKStatusID = pKStatusID;
    }

    public String getpKNewsAndEventsId() {
        return pKNewsAndEventsId;
    }

    public void setpKNewsAndEventsId(String pKNewsAndEventsId) {
        this.pKNewsAndEventsId = pKNewsAndEventsId;
    }

    public String getAgendaTitle() {
        return agendaTitle;
    }

    public void setAgendaTitle(String agendaTitle) {
        this.agendaTitle = agendaTitle;
    }
}
