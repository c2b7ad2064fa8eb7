/*
 * Keeps the one chosen subconference in a static field and copies its id into
 * HeaderValuesModel.SUB_CONF_ID_LTW; clearing resets both, the id to an empty string.
 */
package com.alrira.ltw;

import com.alrira.Room.Tables.SubConfBoRT;
import com.alrira.model.HeaderValuesModel;

public class SelectedSubconfModel_LTW {
    private static SubConfBoRT subConfBo;

    private SelectedSubconfModel_LTW() {
    }

    public static void setSelSubConfBo(SubConfBoRT selSubconfBo) {
        SelectedSubconfModel_LTW.subConfBo = selSubconfBo;
        HeaderValuesModel.getInstance();
        // The argument must be non-null because its subConfId is read here.
        HeaderValuesModel.SUB_CONF_ID_LTW = SelectedSubconfModel_LTW.subConfBo.subConfId;
    }

    public static SubConfBoRT getSelSubConfBo() {
        return subConfBo;
    }

    public static void clearSelSubConfBo() {
        SelectedSubconfModel_LTW.subConfBo = null;
        HeaderValuesModel.getInstance();
        HeaderValuesModel.SUB_CONF_ID_LTW = "";
    }

}
