/*
 * Plain data holder for one filter: its label, type, value and sort position.
 */
package com.alrira.ltw;

public class LTWFilters_BO {

    public String displayName;
    public String filterType;
    public String value;
    public int displayOrder;

    public LTWFilters_BO(){

    }
}
