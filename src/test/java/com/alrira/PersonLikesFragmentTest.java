package com.alrira;

import com.alrira.testsupport.AppTest;

import org.junit.Test;

import alrira.com.R;

/** Who liked something: a group discussion's likes, tapped on its row (PersonLikesFragment). */
public class PersonLikesFragmentTest extends AppTest {

    @Test
    public void theLikesOfADiscussionListWhoLikedIt() {
        GroupDetails group = GroupsTest.openGroup("Robotics circle");
        group.findViewById(R.id.discussionsRow).performClick();
        android.view.View count = PeopleFlow.waitForText(group, "1 Likes");
        org.junit.Assert.assertNull(PeopleFlow.findText(group.getWindow().getDecorView(), "Elena Petrova"));
        count.performClick();
        // The group screen holds the list in its own container.
        PeopleFlow.waitForText(group, "Elena Petrova");
    }
}
