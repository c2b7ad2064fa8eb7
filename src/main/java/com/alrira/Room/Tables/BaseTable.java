/*
 * Gives each subclass instance the selected event's conference id, read from SelectedEventModel at
 * construction.
 */
package com.alrira.Room.Tables;

import com.google.gson.annotations.SerializedName;
import com.alrira.model.SelectedEventModel;

public class BaseTable {

    @SerializedName("CONFERENCE_ID")
    public
    String CONFERENCE_ID = SelectedEventModel.getConfId();
}
