package com.alrira.dialog;

import static org.junit.Assert.assertNull;

import android.view.View;
import android.view.ViewGroup;

import com.alrira.People;
import com.alrira.PeopleFlow;
import com.alrira.testsupport.AppTest;
import com.alrira.testsupport.Wait;

import org.junit.Test;

import alrira.com.R;

/** The exhibitors of a classification, opened from the logo of its classification on an exhibitor row (menu 19). */
public class ClassificationdGroupDialogTest extends AppTest {

    @Test
    public void theExhibitorsOfTheClassificationAreListed() {
        People exhibitors = PeopleFlow.openMenu(PeopleFlow.home(), 19, People.class);
        View name = PeopleFlow.waitForText(exhibitors, "Harbor Analytics");
        View row = name;
        while (row.getId() != R.id.listrow) row = (View) row.getParent();
        // Of its classifications, only Artificial Intelligence has a logo to tap.
        ViewGroup logos = row.findViewById(R.id.classi_logo_layout);
        Wait.until("the classification's logo", () -> logos.getChildCount() == 1);
        logos.getChildAt(0).performClick();
        ClassificationdGroupDialog group = PeopleFlow.next(exhibitors, ClassificationdGroupDialog.class);
        PeopleFlow.waitForText(group, "Organizations classified as Artificial Intelligence");
        PeopleFlow.waitForText(group, "Northwind Robotics");
        PeopleFlow.waitForText(group, "Harbor Analytics");
        Wait.settle(200);
        // Lumen Labs has the classification but exhibits nothing.
        assertNull(PeopleFlow.findText(group.getWindow().getDecorView(), "Lumen Labs"));
    }
}
