/*
 * Callback whose onSelected method receives a list of People_BO objects.
 */
package com.alrira.listener;

import com.alrira.bo.People_BO;

import java.util.ArrayList;

public interface PeopleSelectListener {
    void onSelected(ArrayList<People_BO> selectedPeople);
}
