/*
 * Holds one category parsed from JSON Id and Name, stamped with the conference selected when
 * constructed.
 */
package com.alrira.presentations;

import com.google.gson.annotations.SerializedName;
import com.alrira.model.SelectedEventModel;

public class Presn_Category_Bo {
    @SerializedName("Id")
    public  int categoryId;

    @SerializedName("Name")
    public String categoryName;

    public int confId = SelectedEventModel.getIntConfId();

}
