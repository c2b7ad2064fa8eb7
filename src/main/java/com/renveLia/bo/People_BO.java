package com.renveLia.bo;

/**
 * A speaker or attendee as the offline DatabaseHandler reads it: the online person bean plus the
 * row id, full name, last name, image and description.
 */
public class People_BO extends com.alrira.bo.People_BO {

    private int id;
    private String name;
    private String lastName;
    private String imgurl;
    private String description;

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

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
