/*
 * Keeps four String fields with plain accessors, and implements Serializable so the whole object
 * can travel in an Intent extra. No serialVersionUID is declared, so Java derives one from the
 * class members, and changing the fields makes earlier serialized instances unreadable.
 */
package com.alrira.bo;

import java.io.Serializable;

/**
 * A company classification (chip); sent in the "Classification_BO" extra.
 */
public class Classification_BO implements Serializable {

    private String id;
    private String name;
    private String grpName;
    private String logoIconUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGrpName() {
        return grpName;
    }

    public void setGrpName(String grpName) {
        this.grpName = grpName;
    }

    public String getLogoIconUrl() {
        return logoIconUrl;
    }

    public void setLogoIconUrl(String logoIconUrl) {
        this.logoIconUrl = logoIconUrl;
    }
}
