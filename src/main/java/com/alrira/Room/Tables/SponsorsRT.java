/*
 * Holds one sponsor record as plain String fields, each bound by a Gson SerializedName annotation
 * to an upper-case JSON key, and inherits whatever BaseTable adds. Every value, including the
 * display order and the sponsor id, is kept as text, so any numeric ordering or comparison is left
 * to the caller. The id__ field has no annotation and no accessors here.
 */
package com.alrira.Room.Tables;

import com.google.gson.annotations.SerializedName;

public class SponsorsRT extends BaseTable
{
   /**
    * Gson fills this from the SPONSORS_COMPANY_ID key; the Java field name matters only to code,
    * not to the JSON mapping.
    */
   @SerializedName("SPONSORS_COMPANY_ID")
   public String sponsors_Company_Id;

    public String getSponsors_Company_Id() {
        return sponsors_Company_Id;
    }

    public void setSponsors_Company_Id(String sponsors_Company_Id) {
        this.sponsors_Company_Id = sponsors_Company_Id;
    }

    /**
     * The JSON key SPONSORSONE is mapped to the field SUBCONFID, so renaming the field keeps
     * serialization intact while changing the key string breaks it; the accessors below follow the
     * field name.
     */
    @SerializedName("SPONSORSONE")
    public String SUBCONFID;
    @SerializedName("SPONSORSTWO")
    public String SPONSORSTWO;
    @SerializedName("SPONSORSTHREE")
    public String SPONSORSTHREE;
    @SerializedName("SPONSORS_TYPE")
    public String sponsors_Type;
    @SerializedName("SPONSORS_NAME")
    public String sponsors_Name;
    @SerializedName("SPONSORS_ADDRESS")
    public String sponsors_Address;
    @SerializedName("SPONSOR_WEBSITE")
    public String sponsor_Website;
    /**
     * Display order arrives as text, and sorting it as a string puts "10" before "2", so parse it
     * before ordering sponsors.
     */
    @SerializedName("SPONSOR_DISPLAY_ORDER")
    public String sponsor_Display_Order;
    @SerializedName("SPONSOR_ID")
    public String sponsor_Id;
    @SerializedName("SPONSOR_IMG_URL")
    public String sponsor_Img_Url;
    @SerializedName("SPONSOR_DES")
    public String sponsor_Des;
    /**
     * Without a SerializedName, Gson reads and writes this under the key id__; it starts at 0 on
     * every new instance.
     */
    public int id__ = 0;

    public String getSUBCONFID() {
        return SUBCONFID;
    }
    public void setSUBCONFID(String SUBCONFID) {
        this.SUBCONFID = SUBCONFID;
    }
    public String getSPONSORSTWO() {
        return SPONSORSTWO;
    }
    public void setSPONSORSTWO(String SPONSORSTWO) {
        this.SPONSORSTWO = SPONSORSTWO;
    }
    public String getSPONSORSTHREE() {
        return SPONSORSTHREE;
    }
    public void setSPONSORSTHREE(String SPONSORSTHREE) {
        this.SPONSORSTHREE = SPONSORSTHREE;
    }

    public String getSponsors_Type() {
        return sponsors_Type;
    }

    public void setSponsors_Type(String sponsors_Type) {
        this.sponsors_Type = sponsors_Type;
    }

    public String getSponsors_Name() {
        return sponsors_Name;
    }

    public void setSponsors_Name(String sponsors_Name) {
        this.sponsors_Name = sponsors_Name;
    }

    public String getSponsors_Address() {
        return sponsors_Address;
    }

    public void setSponsors_Address(String sponsors_Address) {
        this.sponsors_Address = sponsors_Address;
    }

    public String getSponsor_Website() {
        return sponsor_Website;
    }

    public void setSponsor_Website(String sponsor_Website) {
        this.sponsor_Website = sponsor_Website;
    }

    public String getSponsor_Display_Order() {
        return sponsor_Display_Order;
    }

    public void setSponsor_Display_Order(String sponsor_Display_Order) {
        this.sponsor_Display_Order = sponsor_Display_Order;
    }

    public String getSponsor_Id() {
        return sponsor_Id;
    }

    public void setSponsor_Id(String sponsor_Id) {
        this.sponsor_Id = sponsor_Id;
    }

    public String getSponsor_Img_Url() {
        return sponsor_Img_Url;
    }

    public void setSponsor_Img_Url(String sponsor_Img_Url) {
        this.sponsor_Img_Url = sponsor_Img_Url;
    }

    public String getSponsor_Des() {
        return sponsor_Des;
    }

    public void setSponsor_Des(String sponsor_Des) {
        this.sponsor_Des = sponsor_Des;
    }
}
