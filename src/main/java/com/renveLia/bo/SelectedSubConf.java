package com.renveLia.bo;

import com.alrira.Room.Tables.SubConfBoRT;

/**
 * The sub-conference the user picked for the offline agenda, sponsors or social media, and which
 * of these the chooser (SponsorOptions) is listing.
 */
public class SelectedSubConf {

    public enum SUBCONFRENCETYPE {TYPE_AGENDA, TYPE_SOCIALMEDIA, TYPE_SPONCER}

    /**
     * Static, so that SelectedSubConf.SUBCONFRENCETYPE.TYPE_X (read as this field) compiles; set
     * through getInstance() before SponsorOptions starts.
     */
    public static SUBCONFRENCETYPE SUBCONFRENCETYPE;

    private static SelectedSubConf instance;

    private SubConfBoRT selectedSf;

    private SelectedSubConf() {
    }

    public static synchronized SelectedSubConf getInstance() {
        if (instance == null) {
            instance = new SelectedSubConf();
        }
        return instance;
    }

    /**
     * null clears the selection.
     */
    public void setSelectedSubConf(SubConfBoRT subConf) {
        selectedSf = subConf;
    }

    /**
     * Never null: with no selection it gives an entry with a blank id and name, which
     * Utils.getSubConCheck reads as "no sub-conference filter".
     */
    public SubConfBoRT getSelectedSf() {
        if (selectedSf == null) {
            SubConfBoRT none = new SubConfBoRT();
            none.setSubConfId("");
            none.setName("");
            return none;
        }
        return selectedSf;
    }
}
