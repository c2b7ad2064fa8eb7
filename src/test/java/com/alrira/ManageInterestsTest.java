/*
 * Drives the interests screen, reached through menu 53 from home, and checks what it writes to
 * TestBackend's store: the interests string on the People row of user 7001, the Users flag that
 * marks interests as chosen, and the screen started next. open waits for a known interest label,
 * so the list has loaded before any tap. tap clicks the row that holds a label, not the label
 * itself. The login test first changes conference setting 33 and clears the user's flag, so that
 * login itself routes to this screen.
 */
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

    /**
     * Reads the saved interests of user 7001. optString yields an empty string when the field is
     * absent, and the refused-save test compares against exactly that.
     */
    static String anasInterests() {
        return TestBackend.get().store.find("People", "UserId", 7001).optString("ProfileInterests");
    }

    static ManageInterests open() {
        ManageInterests screen = PeopleFlow.openMenu(PeopleFlow.home(), 53, ManageInterests.class);
        PeopleFlow.waitForText(screen, "Robotics");
        return screen;
    }

    static void tap(ManageInterests screen, String interest) {
        // Finds the label inside the list, then clicks the view two parents above it, the row
        // whose click the test expects to toggle the interest.
        View name = PeopleFlow.listText(screen.findViewById(R.id.list), interest);
        ((View) name.getParent().getParent()).performClick();
    }

    @Test
    public void chosenInterestsAreSavedAndLeadHome() {
        ManageInterests screen = open();
        tap(screen, "Robotics");
        tap(screen, "Investment");
        screen.findViewById(R.id.save).performClick();
        // Saving is asynchronous, so the store is polled until the People row holds exactly "1~3"
        // after the two taps.
        Wait.until("the interests to be kept", () -> anasInterests().equals("1~3"));
        PeopleFlow.next(screen, DashboardActivity.class);
    }

    @Test
    public void aUserWhoHasNotChosenInterestsChoosesThemAfterLogin() throws Exception {
        // Setting 33 of conference 5001 is set to "1" and the user's IsUserInterestsUpdated flag
        // is cleared; together they make the login intent below target this screen.
        TestBackend.get().store.where("Settings", s -> s.optInt("FKConferenceId") == 5001 && s.optInt("SettingId") == 33).get(0).put("Value", "1");
        TestBackend.get().store.find("Users", "UserId", 7001).put("IsUserInterestsUpdated", false);
        android.content.Intent step = com.alrira.testsupport.AppFlow.loginAs();
        assertEquals(ManageInterests.class.getName(), step.getComponent().getClassName());
        ManageInterests screen = org.robolectric.Robolectric.buildActivity(ManageInterests.class, step).setup().get();
        // Reached from login, the close button is expected to be gone.
        assertEquals(View.GONE, screen.findViewById(R.id.closeBtn).getVisibility());
        PeopleFlow.waitForText(screen, "Robotics");
        tap(screen, "Robotics");
        screen.findViewById(R.id.save).performClick();
        Wait.until("the interests to be marked chosen", () -> TestBackend.get().store.find("Users", "UserId", 7001).optBoolean("IsUserInterestsUpdated"));
        PeopleFlow.next(screen, DashboardActivity.class);
    }

    @Test
    public void savingWithoutAnInterestIsRefused() {
        ManageInterests screen = open();
        screen.findViewById(R.id.save).performClick();
        // With nothing chosen, the save is refused: after a short settle the stored value is still
        // empty and no next screen was started.
        Wait.settle(300);
        assertEquals("", anasInterests());
        assertEquals(null, com.alrira.testsupport.AppFlow.nextScreen(screen));
    }

    @Test
    public void seeMatchesListsPeopleWithTheSameInterests() {
        ManageInterests screen = open();
        tap(screen, "Partnerships");
        screen.findViewById(R.id.seematches).performClick();
        PeopleFlow.next(screen, People.class);
        // The user, who now shares it, is among the matches too.
        PeopleTest.waitForNames("Elena Petrova", "Ana Sousa");
        // The static comingfrom field on People records which screen opened it, and here it must
        // read "manageInterests".
        assertEquals("manageInterests", People.comingfrom);
    }
}
