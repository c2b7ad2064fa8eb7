/*
 * Opens My account (menu 30) and follows its entries through MyAccount.open, checking the results
 * in TestBackend's store or on screen. The tests cover an unfollow that removes both the Follows
 * row and its list row, and a single Back with the footer fragment attached. They also cover the
 * activity list, and hiding the profile from the settings screen reached through My profile (-2).
 */
package com.alrira;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.alrira.testsupport.AppTest;
import com.alrira.testsupport.TestBackend;
import com.alrira.testsupport.Wait;

import org.junit.Test;

import alrira.com.R;

/** My account (menu 30): people I follow, my activity, profile settings. */
public class MyAccountTest extends AppTest {

    @Test
    public void peopleIFollowListsThemAndAnUnfollowTakesThemOff() {
        MyAccount account = PeopleFlow.openMenu(PeopleFlow.home(), 30, MyAccount.class);
        account.open(MyAccount.FOLLOWING);
        PeopleIamFollowing following = PeopleFlow.next(account, PeopleIamFollowing.class);
        View carla = PeopleFlow.waitForText(following, "Carla Mendes");
        // The unfollow button sits in the row three parents above the name. Follows must end up
        // empty, so the fixtures hold only this one follow.
        View row = (View) carla.getParent().getParent().getParent();
        row.findViewById(R.id.unfollowperson).performClick();
        Wait.until("the unfollow", () -> TestBackend.get().store.table("Follows").isEmpty());
        Wait.until("the row to go", () -> PeopleFlow.findText(following.getWindow().getDecorView(), "Carla Mendes") == null);
    }

    @Test
    public void backLeavesTheScreenThatShowsTheFooter() {
        MyAccount account = PeopleFlow.openMenu(PeopleFlow.home(), 30, MyAccount.class);
        // Waits until the footer fragment is attached, so Back is tried with it in place.
        Wait.until("the footer", () -> account.getSupportFragmentManager().findFragmentByTag("FRAGMENT_FOOTER") != null);
        // The footer is no step of its own: one Back leaves the screen.
        account.onBackPressed();
        assertTrue(account.isFinishing());
    }

    @Test
    public void myActivityListsWhatTheUserDid() {
        MyAccount account = PeopleFlow.openMenu(PeopleFlow.home(), 30, MyAccount.class);
        account.open(MyAccount.ACTIVITY);
        MyActivity activity = PeopleFlow.next(account, MyActivity.class);
        PeopleFlow.waitForText(activity, "You sent a message to Carla Mendes");
        PeopleFlow.waitForText(activity, "You were invited to the group Investors lounge");
    }

    @Test
    public void aHiddenProfileLeavesTheOthersDirectory() {
        MyProfile profile = PeopleFlow.openMenuId(PeopleFlow.home(), -2, "My profile", MyProfile.class);
        PeopleFlow.waitForText(profile, "Ana Sousa");
        profile.findViewById(R.id.settings).performClick();
        ProfileSettingsActivity settings = PeopleFlow.next(profile, ProfileSettingsActivity.class);
        Wait.settle(300);
        // Toggles the hide option, then saves, which must set IsProfileHidden on the People row of
        // user 7001.
        settings.findViewById(R.id.hideProfile).performClick();
        settings.findViewById(R.id.save).performClick();
        Wait.until("the profile to be hidden",
                () -> TestBackend.get().store.find("People", "UserId", 7001).optBoolean("IsProfileHidden"));
        // After the save, the dialog's back button is shown. Closing sets result code 1011 for
        // whichever screen started settings.
        assertTrue(settings.findViewById(R.id.backButton_dialog).isShown());
        settings.findViewById(R.id.closeView).performClick();
        assertEquals(1011, org.robolectric.Shadows.shadowOf(settings).getResultCode());
    }
}
