/*
 * Holds the values chosen on the program advanced search screen: member, location, keyword, host
 * and a category id. Each is a String with a plain getter and setter.
 */
package com.alrira.bo;

/**
 * This model class for Advance search screen via in Program module
 */
public class ProgramAdvSrchSelValues_BO {

    /**
     * The defaults keep every getter non-null on a fresh instance: the four text filters start
     * empty and selCategoryId starts at "0". Passing null to a setter replaces the default with
     * null.
     */
    private String advMember = "";
    private String advLocation = "";
    private String advKeyword = "";
    private String advHost = "";
    private String selCategoryId = "0";

    public ProgramAdvSrchSelValues_BO() {
    }

    public String getAdvMember() {
        return advMember;
    }

    public void setAdvMember(String advMember) {
        this.advMember = advMember;
    }

    public String getAdvLocation() {
        return advLocation;
    }

    public void setAdvLocation(String advLocation) {
        this.advLocation = advLocation;
    }

    public String getAdvKeyword() {
        return advKeyword;
    }

    public void setAdvKeyword(String advKeyword) {
        this.advKeyword = advKeyword;
    }

    public String getAdvHost() {
        return advHost;
    }

    public void setAdvHost(String advHost) {
        this.advHost = advHost;
    }

    public String getSelCategoryId() {
        return selCategoryId;
    }

    public void setSelCategoryId(String selCategoryId) {
        this.selCategoryId = selCategoryId;
    }


}
