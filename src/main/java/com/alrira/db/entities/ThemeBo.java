/*
 * Holds theme values for the selected event, whose id is taken at construction. Colour fields
 * start at fixed hex defaults that stay in effect until assigned.
 */
package com.alrira.db.entities;

import com.alrira.model.SelectedEventModel;

import java.io.Serializable;

public class ThemeBo implements Serializable {
    public int confId = SelectedEventModel.getIntConfId();
    public String loginBtnText;
    public String loginBtnColor = "#d7152f";
    public String dbUrl;
    public String loginUrl;
    public String remeberText;
    public String remeberColor = "#291b14";
    public String retrieveBtnText;
    public String retrieveBtnColor = "#291b14";
    public String personNameFontColor = "#000000";
    public String happeningNowStripColor = "#000000";
}
