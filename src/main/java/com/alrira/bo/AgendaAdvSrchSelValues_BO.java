/*
 * Holds agenda search selections as strings plus one boolean flag, with accessors that store and
 * return values unchanged. The four adv text fields and selTypeId, selLevelId, selAudienceId and
 * selCategoryId start empty. selTrackId, selFilterbyId and subConfId start at "0", so code
 * comparing a field against its starting value has to use the right default for that field.
 */
package com.alrira.bo;

public class AgendaAdvSrchSelValues_BO {

  private String advTitle = "";
  private String advLocation = "";
  private String advKeyword = "";
  private String advSpeaker = "";

  private String selTrackId = "0";
  private String selTypeId = "";
  private String selLevelId = "";
  private String selAudienceId = "";
  private String selCategoryId = "";
  private String selFilterbyId = "0";
  private String subConfId = "0";
  /**
   * Public with no accessors, so it is read and written as a field; it starts empty.
   */
  public String selPrivateSessionStatus = "";

  /**
   * False by default; within this class only setIsadvSearch changes it.
   */
  private boolean isadvSearch = false;


  public String getAdvTitle() {
    return this.advTitle;
  }

  public void setAdvTitle(String advTitle) {
    this.advTitle = advTitle;
  }

  public String getAdvLocation() {
    return this.advLocation;
  }

  public void setAdvLocation(String advLocation) {
    this.advLocation = advLocation;
  }

  public String getAdvKeyword() {
    return this.advKeyword;
  }

  public void setAdvKeyword(String advKeyword) {
    this.advKeyword = advKeyword;
  }

  public String getAdvSpeaker() {
    return this.advSpeaker;
  }

  public void setAdvSpeaker(String advSpeaker) {
    this.advSpeaker = advSpeaker;
  }

  public String getSelTrackId() {
    return this.selTrackId;
  }

  public void setSelTrackId(String selTrackId) {
    this.selTrackId = selTrackId;
  }

  public String getSelTypeId() {
    return this.selTypeId;
  }

  public void setSelTypeId(String selTypeId) {
    this.selTypeId = selTypeId;
  }

  public String getSelLevelId() {
    return this.selLevelId;
  }

  public void setSelLevelId(String selLevelId) {
    this.selLevelId = selLevelId;
  }

  public String getSelAudienceId() {
    return this.selAudienceId;
  }

  public void setSelAudienceId(String selAudienceId) {
    this.selAudienceId = selAudienceId;
  }

  public String getSelCategoryId() {
    return this.selCategoryId;
  }

  public void setSelCategoryId(String selCategoryId) {
    this.selCategoryId = selCategoryId;
  }

  public String getSelFilterbyId() {
    return this.selFilterbyId;
  }

  public void setSelFilterbyId(String selFilterbyId) {
    this.selFilterbyId = selFilterbyId;
  }

  public String getSubConfId() {
    return this.subConfId;
  }

  public void setSubConfId(String subConfId) {
    this.subConfId = subConfId;
  }

  /**
   * The is prefix plus the field name gives the bean property isadvSearch. isInSearch returns the
   * same flag but is package-private, so only classes in com.alrira.bo can call it.
   */
  public boolean isIsadvSearch() {
    return this.isadvSearch;
  }

  public void setIsadvSearch(boolean isadvSearch) {
    this.isadvSearch = isadvSearch;
  }

  boolean isInSearch() {
    return this.isadvSearch;
  }

} // end of the class
