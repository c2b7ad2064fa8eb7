/*
 * Exercises the groups menu: opening a group from the list, joining an open group or accepting an
 * invitation, starting a discussion, reading comments as a non-member, listing members and
 * inviting another person. Membership is checked directly in the test backend's GroupMembers
 * table. After joining, each test continues on the next started GroupDetails screen, which is the
 * reloaded group.
 */
package com.alrira;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;

import com.alrira.testsupport.AppTest;
import com.alrira.testsupport.TestBackend;
import com.alrira.testsupport.Wait;

import org.json.JSONObject;
import org.junit.Test;

import alrira.com.R;

/** Groups (menu 31): the list, a group, joining, its discussions and members. */
public class GroupsTest extends AppTest {

    /**
     * Returns the membership status of person 7001, the person whose membership the join tests
     * wait on.
     */
    static String status(int groupId) {
        return status(groupId, 7001);
    }

    /**
     * Scans every GroupMembers row for the group and person pair and returns the first match's
     * Status. When there is no match it returns an empty string, so the waits that call equals on
     * the result never see null.
     */
    static String status(int groupId, int personId) {
        for (JSONObject m : TestBackend.get().store.table("GroupMembers"))
            if (m.optInt("GroupId") == groupId && m.optInt("PersonId") == personId) return m.optString("Status");
        return "";
    }

    /**
     * Opens the groups menu from a fresh home screen and taps the row with the given name. It
     * waits until the group screen shows that name before returning the screen.
     */
    static GroupDetails openGroup(String name) {
        GroupsMain groups = PeopleFlow.openMenu(PeopleFlow.home(), 31, GroupsMain.class);
        PeopleFlow.tapListRow(groups.findViewById(R.id.list), name);
        GroupDetails group = PeopleFlow.next(groups, GroupDetails.class);
        PeopleFlow.waitForText(group, name);
        return group;
    }

    @Test
    public void joiningAnOpenGroupMakesTheUserAMemberWhoCanStartADiscussion() {
        GroupDetails group = openGroup("Robotics circle");
        group.findViewById(R.id.joinBtn).performClick();
        // Joining an open group is approved at once rather than left pending.
        Wait.until("the membership", () -> status(6101).equals("Approved"));
        // After joining, the group screen is started again, and the test continues on that new
        // instance.
        GroupDetails reloaded = PeopleFlow.next(group, GroupDetails.class);
        PeopleFlow.waitForText(reloaded, "Robotics circle");
        // The discussions row switches the same screen to its discussions, where a member sees the
        // post form.
        reloaded.findViewById(R.id.discussionsRow).performClick();
        PeopleFlow.waitForText(reloaded, "Demo night?");
        ((EditText) reloaded.findViewById(R.id.titleEdit)).setText("Parking for robots");
        ((EditText) reloaded.findViewById(R.id.descriptionedit)).setText("Where do we leave the carts?");
        reloaded.findViewById(R.id.post).performClick();
        PeopleFlow.waitForText(reloaded, "Parking for robots");
    }

    @Test
    public void anInvitationIsAcceptedAndTheMembersListed() {
        GroupDetails group = openGroup("Investors lounge");
        PeopleFlow.waitForText(group, "Group Details");
        // Before joining, the static groups_BO holds the invited status loaded for this group.
        assertEquals("Invited", GroupDetails.groups_BO.getPersonStatus());
        group.findViewById(R.id.joinBtn).performClick();
        Wait.until("the membership", () -> status(6102).equals("Approved"));
        GroupDetails reloaded = PeopleFlow.next(group, GroupDetails.class);
        PeopleFlow.waitForText(reloaded, "Investors lounge");
        reloaded.findViewById(R.id.membersRow).performClick();
        PeopleFlow.waitForText(reloaded, "Members");
        PeopleFlow.waitForText(reloaded, "Carla Mendes");
        PeopleFlow.waitForText(reloaded, "Ana Sousa");
    }

    @Test
    public void aNonMemberReadsDiscussionsButCannotPost() {
        GroupDetails group = openGroup("Robotics circle");
        group.findViewById(R.id.discussionsRow).performClick();
        PeopleFlow.waitForText(group, "Discussions");
        PeopleFlow.waitForText(group, "Demo night?");
        // A non-member can read the discussions, but the posting form is gone.
        assertEquals(View.GONE, group.findViewById(R.id.postLayout).getVisibility());
        // Opening the discussion shows its comments.
        PeopleFlow.tapListRow(group.findViewById(R.id.list), "Demo night?");
        PeopleFlow.waitForText(group, "I can bring the path-planning demo.");
    }

    @Test
    public void aMemberInvitesSomeoneToTheGroup() {
        GroupDetails group = openGroup("Robotics circle");
        group.findViewById(R.id.joinBtn).performClick();
        Wait.until("the membership", () -> status(6101).equals("Approved"));
        GroupDetails member = PeopleFlow.next(group, GroupDetails.class);
        PeopleFlow.waitForText(member, "Robotics circle");
        member.findViewById(R.id.inviteRow).performClick();
        InvitePeopleForGroupsFragmentDialog invite = PeopleFlow.next(member, InvitePeopleForGroupsFragmentDialog.class);
        View dev = PeopleFlow.listText(invite.findViewById(R.id.list), "Dev Raman");
        while (!dev.hasOnClickListeners()) dev = (View) dev.getParent();
        dev.performClick();
        invite.findViewById(R.id.addtoinvitelist).performClick();
        // Person 7004 is now listed as invited to group 6101.
        Wait.until("the invitation", () -> status(6101, 7004).equals("Invited"));
    }
}
