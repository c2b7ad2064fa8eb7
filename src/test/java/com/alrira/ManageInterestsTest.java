package com.alrira;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.alrira.dashboard.DashboardActivity;
import com.alrira.testsupport.AppTest;
import com.alrira.testsupport.TestBackend;
import com.alrira.testsupport.Wait;

import org.junit.Test;

import alrira.com.R;

/** Manage interests (menu 53): choose, save, and see the people who share them. */
public class ManageInterestsTest extends AppTest {

    static String anasInterests() {
        return TestBackend.get().store.find("People", "UserId", 7001).optString("ProfileInterests");
    }

    static ManageInterests open() {
        ManageInterests screen = PeopleFlow.openMenu(PeopleFlow.home(), 53, ManageInterests.class);
        PeopleFlow.waitForText(screen, "Robotics");
        return screen;
    }

    static void tap(ManageInterests screen, String interest) {
        View name = PeopleFlow.findText(screen.findViewById(R.id.list), interest);
        ((View) name.getParent().getParent()).performClick();
    }

    @Test
    public void chosenInterestsAreSavedAndLeadHome() {
        ManageInterests screen = open();
        tap(screen, "Robotics");
        tap(screen, "Investment");
        screen.findViewById(R.id.save).performClick();
        Wait.until("the interests to be kept", () -> anasInterests().equals("1~3"));
        PeopleFlow.next(screen, DashboardActivity.class);
    }

    @Test
    public void savingWithoutAnInterestIsRefused() {
        ManageInterests screen = open();
        screen.findViewById(R.id.save).performClick();
        Wait.settle(300);
        assertEquals("", anasInterests());
        assertEquals(null, org.robolectric.Shadows.shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void seeMatchesListsPeopleWithTheSameInterests() {
        ManageInterests screen = open();
        tap(screen, "Partnerships");
        screen.findViewById(R.id.seematches).performClick();
        PeopleFlow.next(screen, People.class);
        PeopleTest.waitForNames("Elena Petrova");
        assertEquals("manageInterests", People.comingfrom);
    }
}
