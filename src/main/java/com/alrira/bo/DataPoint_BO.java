/*
 * Carries one custom profile field as plain mutable values with paired getters and setters and no
 * checks. The int fields id, orderBy and groupId read 0 until set, active reads false, and the
 * String fields read null.
 */
package com.alrira.bo;

/**
 * A data point (custom profile field) of a person.
 */
public class DataPoint_BO {

    private int id;
    private String name;
    private String description;
    private String dataPointType;
    /**
     * This class only stores the value and sorts nothing by it.
     */
    private int orderBy;
    /**
     * groupId and groupName are set separately and nothing keeps them consistent, so changing one
     * does not update the other.
     */
    private int groupId;
    private boolean active;
    private String data;
    private String groupName;
    /**
     * All tags are held in one String, which is never split here.
     */
    private String tags;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDataPointType() {
        return dataPointType;
    }

    public void setDataPointType(String dataPointType) {
        this.dataPointType = dataPointType;
    }

    public int getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(int orderBy) {
        this.orderBy = orderBy;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }
}
