package com.alrira.bo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.alrira.model.SelectedEventModel;
import com.alrira.utils.Utils;

public class Presentation_BO {

    @SerializedName("Atype")
    @Expose
    private String atype;
    @SerializedName("CategoryName")
    @Expose
    private String categoryName;
    @SerializedName("DisplaySessionDate")
    @Expose
    private String displaySessionDate;
    @SerializedName("ET")
    @Expose
    private String eT;
    @SerializedName("FileName")
    @Expose
    private String fileName;
    @SerializedName("FilePath")
    @Expose
    private String filePath;
    /**
     * Primitive int fields stay 0 when their key is absent. The Integer fields noteId,
     * pKNewsAndEventsId and presentationDisplayOrder stay null instead, so callers must null-check
     * those three.
     */
    @SerializedName("FileSize")
    @Expose
    private int fileSize;
    /**
     * id is public and also has accessors; both paths write the same field.
     */
    @SerializedName("Id")
    @Expose
    public int id;
    @SerializedName("IsDocumentLike")
    @Expose
    private int isDocumentLike;
    @SerializedName("LikesCount")
    @Expose
    private int likesCount;
    @SerializedName("Moderators")
    @Expose
    private String moderators;
    @SerializedName("NewsDate")
    @Expose
    private String newsDate;
    @SerializedName("Note")
    @Expose
    private String note;
    @SerializedName("NoteId")
    @Expose
    private Integer noteId;
    @SerializedName("PKNewsAndEventsId")
    @Expose
    private Integer pKNewsAndEventsId;
    @SerializedName("PresentationDisplayOrder")
    @Expose
    private Integer presentationDisplayOrder;
    @SerializedName("PresentationType")
    @Expose
    private String presentationType;
    @SerializedName("RefId")
    @Expose
    private int refId;
    @SerializedName("rnk")
    @Expose
    private int rnk;
    @SerializedName("ST")
    @Expose
    private String sT;
    @SerializedName("SessionDate")
    @Expose
    private String sessionDate;
    @SerializedName("SessionTime")
    @Expose
    private String sessionTime;
    @SerializedName("Speakers")
    @Expose
    private String speakers;
    @SerializedName("Title")
    @Expose
    private String title;
    @SerializedName("ViewsCount")
    @Expose
    private int viewsCount;
    public int ConfId = SelectedEventModel.getIntConfId();

    /**
     * @return The rnk
     */
    public Integer getRnk() {
        // rnk is a primitive int, so this boxes the value and never returns null.
        return rnk;
    }

    /**
     * @param rnk The rnk
     */
    public void setRnk(Integer rnk) {
        // Unboxing a null argument here throws NullPointerException. The same holds for
        // setIsDocumentLike, setLikesCount, setRefId and setViewsCount, which also take Integer
        // but store into an int field.
        this.rnk = rnk;
    }

    /**
     * @return The id
     */
    public int getId() {
        return id;
    }

    /**
     * @param id The Id
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     * @return The pKNewsAndEventsId
     */
    public Integer getPKNewsAndEventsId() {
        return pKNewsAndEventsId;
    }

    /**
     * @param pKNewsAndEventsId The PKNewsAndEventsId
     */
    public void setPKNewsAndEventsId(Integer pKNewsAndEventsId) {
        this.pKNewsAndEventsId = pKNewsAndEventsId;
    }

    /**
     * @return The title
     */
    public String getTitle() {
        return title;
    }

    /**
     * @param title The Title
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * @return The fileName
     */
    public String getFileName() {
        return fileName;
    }

    /**
     * @param fileName The FileName
     */
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * @return The filePath
     */
    public String getFilePath() {
        return filePath;
    }

    /**
     * @param filePath The FilePath
     */
    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    /**
     * @return The atype
     */
    public String getAtype() {
        return atype;
    }

    /**
     * @param atype The Atype
     */
    public void setAtype(String atype) {
        this.atype = atype;
    }

    /**
     * @return The newsDate
     */
    public String getNewsDate() {
        return newsDate;
    }

    /**
     * @param newsDate The NewsDate
     */
    public void setNewsDate(String newsDate) {
        this.newsDate = newsDate;
    }

    /**
     * @return The sT
     */
    public String getST() {
        // ST and ET are kept as the raw strings from the JSON; nothing here parses them.
        return sT;
    }

    /**
     * @param sT The ST
     */
    public void setST(String sT) {
        this.sT = sT;
    }

    /**
     * @return The eT
     */
    public String getET() {
        return eT;
    }

    /**
     * @param eT The ET
     */
    public void setET(String eT) {
        this.eT = eT;
    }

    /**
     * @return The sessionDate
     */
    public String getSessionDate() {
        return sessionDate;
    }

    /**
     * @param sessionDate The SessionDate
     */
    public void setSessionDate(String sessionDate) {
        this.sessionDate = sessionDate;
    }

    /**
     * @return The sessionTime
     */
    public String getSessionTime() {
        return sessionTime;
    }

    /**
     * @param sessionTime The SessionTime
     */
    public void setSessionTime(String sessionTime) {
        this.sessionTime = sessionTime;
    }

    /**
     * @return The presentationType
     */
    public String getPresentationType() {
        return presentationType;
    }

    /**
     * @param presentationType The PresentationType
     */
    public void setPresentationType(String presentationType) {
        this.presentationType = presentationType;
    }

    /**
     * @return The speakers
     */
    public String getSpeakers() {
        return speakers;
    }

    /**
     * @param speakers The Speakers
     */
    public void setSpeakers(String speakers) {
        this.speakers = speakers;
    }

    /**
     * @return The moderators
     */
    public String getModerators() {
        return moderators;
    }

    /**
     * @param moderators The Moderators
     */
    public void setModerators(String moderators) {
        this.moderators = moderators;
    }

    /**
     * @return The isDocumentLike
     */
    public Integer getIsDocumentLike() {
        return isDocumentLike;
    }

    /**
     * @param isDocumentLike The IsDocumentLike
     */
    public void setIsDocumentLike(Integer isDocumentLike) {
        this.isDocumentLike = isDocumentLike;
    }

    /**
     * @return The likesCount
     */
    public Integer getLikesCount() {
        return likesCount;
    }

    /**
     * @param likesCount The LikesCount
     */
    public void setLikesCount(Integer likesCount) {
        this.likesCount = likesCount;
    }

    /**
     * @return The refId
     */
    public Integer getRefId() {
        return refId;
    }

    /**
     * @param refId The RefId
     */
    public void setRefId(Integer refId) {
        this.refId = refId;
    }

    /**
     * @return The fileSize
     */
    public int getFileSize() {
        return fileSize;
    }

    public String getFileSizeStr() {
        // Formats the raw fileSize through Utils.getFileSize. When FileSize was missing from the
        // JSON, this formats 0.
        return Utils.getFileSize(fileSize);
    }

    /**
     * @param fileSize The FileSize
     */
    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    /**
     * @return The viewsCount
     */
    public Integer getViewsCount() {
        return viewsCount;
    }

    /**
     * @param viewsCount The ViewsCount
     */
    public void setViewsCount(Integer viewsCount) {
        this.viewsCount = viewsCount;
    }

    /**
     * @return The categoryName
     */
    public String getCategoryName() {
        return categoryName;
    }

    /**
     * @param categoryName The CategoryName
     */
    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    /**
     * @return The noteId
     */
    public Integer getNoteId() {
        return noteId;
    }

    /**
     * @param noteId The NoteId
     */
    public void setNoteId(Integer noteId) {
        this.noteId = noteId;
    }

    /**
     * @return The note
     */
    public String getNote() {
        return note;
    }

    /**
     * @param note The Note
     */
    public void setNote(String note) {
        this.note = note;
    }

    /**
     * @return The presentationDisplayOrder
     */
    public Integer getPresentationDisplayOrder() {
        return presentationDisplayOrder;
    }

    /**
     * @param presentationDisplayOrder The PresentationDisplayOrder
     */
    public void setPresentationDisplayOrder(Integer presentationDisplayOrder) {
        this.presentationDisplayOrder = presentationDisplayOrder;
    }

    /**
     * @return The displaySessionDate
     */
    public String getDisplaySessionDate() {
        return displaySessionDate;
    }

    /**
     * @param displaySessionDate The DisplaySessionDate
     */
    public void setDisplaySessionDate(String displaySessionDate) {
        this.displaySessionDate = displaySessionDate;
    }
}
