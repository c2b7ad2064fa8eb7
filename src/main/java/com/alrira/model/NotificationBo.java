/*
 * Gson-mapped notification record. Each @SerializedName maps a PascalCase JSON key to a field, and
 * @Expose marks the field for Gson instances that honour that annotation. Two extra public fields
 * record the selected conference and the logged-in user at construction time, taken from
 * SelectedEventModel and UservaluesModel. Those two carry no @Expose, so a Gson built with
 * excludeFieldsWithoutExposeAnnotation ignores them. Every other member is a plain getter or
 * setter.
 */
package com.alrira.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotificationBo {

    /**
     * id is a primitive int, so a missing or null JSON value leaves it 0, while the Integer fields
     * below stay null.
     */
    @SerializedName("Id")
    @Expose
    private int id;
    @SerializedName("EntityId")
    @Expose
    private Integer entityId;
    @SerializedName("SenderId")
    @Expose
    private Integer senderId;
    @SerializedName("ReceiverId")
    @Expose
    private Integer receiverId;
    @SerializedName("NotificationType")
    @Expose
    private String notificationType;
    @SerializedName("Message")
    @Expose
    private String message;
    @SerializedName("PhotoGuid")
    @Expose
    private String photoGuid;
    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("AlertType")
    @Expose
    private String alertType;
    @SerializedName("IsAlertOrNotification")
    @Expose
    private String isAlertOrNotification;
    @SerializedName("PhotoGUIDText")
    @Expose
    private String photoGUIDText;
    /**
     * Kept as the raw string from JSON; nothing here parses it.
     */
    @SerializedName("CreationMoment")
    @Expose
    private String creationMoment;
    @SerializedName("TargetType")
    @Expose
    private String targetType;
    @SerializedName("RowNum")
    @Expose
    private Integer rowNum;
    @SerializedName("TotalCount")
    @Expose
    private Integer totalCount;

    /**
     * A snapshot taken when the object is built; later changes to the selected event do not update
     * it. A non-numeric conference id would throw NumberFormatException here.
     */
    public int ConfId = SelectedEventModel.getIntConfId();
    /**
     * Construction needs login values to be set. If getLoginUserValues returns null, creating any
     * instance throws NullPointerException.
     */
    public int userId = UservaluesModel.getLoginUserValues().getUserIdInt();

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Integer getEntityId() {
        return entityId;
    }

    public void setEntityId(Integer entityId) {
        this.entityId = entityId;
    }

    public Integer getSenderId() {
        return senderId;
    }

    public void setSenderId(Integer senderId) {
        this.senderId = senderId;
    }

    public Integer getReceiverId() {
        return receiverId;
    }

    public void setReceiverId(Integer receiverId) {
        this.receiverId = receiverId;
    }

    public String getNotificationType() {
        return notificationType;
    }

    public void setNotificationType(String notificationType) {
        this.notificationType = notificationType;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getPhotoGuid() {
        return photoGuid;
    }

    public void setPhotoGuid(String photoGuid) {
        this.photoGuid = photoGuid;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAlertType() {
        return alertType;
    }

    public void setAlertType(String alertType) {
        this.alertType = alertType;
    }

    public String getIsAlertOrNotification() {
        return isAlertOrNotification;
    }

    public void setIsAlertOrNotification(String isAlertOrNotification) {
        this.isAlertOrNotification = isAlertOrNotification;
    }

    public String getPhotoGUIDText() {
        return photoGUIDText;
    }

    public void setPhotoGUIDText(String photoGUIDText) {
        this.photoGUIDText = photoGUIDText;
    }

    public String getCreationMoment() {
        return creationMoment;
    }

    public void setCreationMoment(String creationMoment) {
        this.creationMoment = creationMoment;
    }

    public String getTargetType() {
        return targetType;
    }

    public void setTargetType(String targetType) {
        this.targetType = targetType;
    }

    public Integer getRowNum() {
        return rowNum;
    }

    public void setRowNum(Integer rowNum) {
        this.rowNum = rowNum;
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }
}
