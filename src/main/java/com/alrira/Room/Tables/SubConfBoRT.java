/*
 * Describes one sub-conference: its id, name and logo come from the JSON keys named in the Gson
 * annotations, four booleans say in which sections (profiles, agenda, sponsors, social media) it
 * may be shown, and the remaining fields carry no annotation, so Gson uses their field names as
 * keys. Only some fields have accessors; IS_MULTI_SUB_CONF, SUBCONF_THREE and navigateURL are
 * reached through the public fields directly.
 */
package com.alrira.Room.Tables;

import com.google.gson.annotations.SerializedName;

public class SubConfBoRT extends BaseTable
{

    /**
     * The JSON key Id is mapped to subConfId, a String, which is separate from the int __Id below.
     */
    @SerializedName("Id")
    public String subConfId;
    /**
     * Starts at 0; having no annotation, Gson matches it under the key __Id.
     */
    public int __Id=0;
    @SerializedName("SubConferenceName")
    public String name;
    @SerializedName("MobileLogo")
    public String logo;
    /**
     * If the JSON omits one of these four keys, the field keeps Java's default value of false.
     */
    @SerializedName("CanDisplayInProfiles")
    public boolean CanDisplayInProfiles;
    @SerializedName("CanDisplayInAgenda")
    public boolean CanDisplayInAgenda;
    @SerializedName("CanDisplayInSponsors")
    public boolean CanDisplayInSponsors;
    @SerializedName("CanDisplayInSocialMedia")
    public boolean CanDisplayInSocialMedia;

    /**
     * The multi-sub-conference marker and the display order are Strings, so callers must parse
     * them before comparing them numerically.
     */
    public String IS_MULTI_SUB_CONF;
    public String DISPLAY_ORDER;

    public String SUBCONF_THREE;
    public String navigateURL;

    public String getSubConfId()
    {
        return subConfId;
    }

    public void setSubConfId(String subConfId)
    {
        this.subConfId = subConfId;
    }

    public int get__Id() {
        return __Id;
    }

    public void set__Id(int __Id) {
        this.__Id = __Id;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getLogo()
    {
        return logo;
    }

    public void setLogo(String logo)
    {
        this.logo = logo;
    }

    public boolean isCanDisplayInProfiles() {
        return CanDisplayInProfiles;
    }

    public void setCanDisplayInProfiles(boolean canDisplayInProfiles) {
        CanDisplayInProfiles = canDisplayInProfiles;
    }

    public boolean isCanDisplayInAgenda()
    {
        return CanDisplayInAgenda;
    }

    public void setCanDisplayInAgenda(boolean canDisplayInAgenda)
    {
        CanDisplayInAgenda = canDisplayInAgenda;
    }

    public boolean isCanDisplayInSponsors()
    {
        return CanDisplayInSponsors;
    }

    public void setCanDisplayInSponsors(boolean canDisplayInSponsors)
    {
        CanDisplayInSponsors = canDisplayInSponsors;
    }

    public boolean isCanDisplayInSocialMedia()
    {
        return CanDisplayInSocialMedia;
    }

    public void setCanDisplayInSocialMedia(boolean canDisplayInSocialMedia)
    {
        CanDisplayInSocialMedia = canDisplayInSocialMedia;
    }
    public String getDISPLAY_ORDER() {
        return DISPLAY_ORDER;
    }

    public void setDISPLAY_ORDER(String DISPLAY_ORDER) {
        this.DISPLAY_ORDER = DISPLAY_ORDER;
    }

}
