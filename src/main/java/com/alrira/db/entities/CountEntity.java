/*
 * Holds a notification count for the current user and selected event, both captured at
 * construction.
 */
package com.alrira.db.entities;

import com.alrira.model.SelectedEventModel;
import com.alrira.model.UservaluesModel;

import java.io.Serializable;

public class CountEntity implements Serializable {
    public int confId = SelectedEventModel.getIntConfId();
    public String personId;
    public int count = 0;
    public String type = "Notifications";

    public CountEntity() {
        // With no logged-in user, the id falls back to "0".
        this.personId = UservaluesModel.getLoginUserValues() != null ? UservaluesModel.getLoginUserValues().getUserId() : "0";
    }
}
