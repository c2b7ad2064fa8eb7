package com.alrira.dialog;

import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.alrira.PeopleFlow;
import com.alrira.bo.Classification_BO;
import com.alrira.dashboard.DashboardActivity;
import com.alrira.testsupport.AppTest;
import com.alrira.testsupport.Wait;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The exhibitors of a classification, opened from an organization row's classification. */
public class ClassificationdGroupDialogTest extends AppTest {

    @Test
    public void theExhibitorsOfTheClassificationAreListed() {
        DashboardActivity home = PeopleFlow.home();
        Classification_BO ai = new Classification_BO();
        ai.setId("302");
        ai.setName("Artificial Intelligence");
        ai.setGrpName("Industry");
        ai.setLogoIconUrl("");
        Intent intent = new Intent(home, ClassificationdGroupDialog.class)
                .putExtra("isExhibitors", true).putExtra("Classification_BO", ai);
        ClassificationdGroupDialog group = Robolectric.buildActivity(ClassificationdGroupDialog.class, intent).setup().get();
        PeopleFlow.waitForText(group, "Organizations classified as Artificial Intelligence");
        PeopleFlow.waitForText(group, "Northwind Robotics");
        PeopleFlow.waitForText(group, "Harbor Analytics");
        Wait.settle(200);
        // Lumen Labs has the classification but exhibits nothing.
        assertNull(PeopleFlow.findText(group.getWindow().getDecorView(), "Lumen Labs"));
    }
}
