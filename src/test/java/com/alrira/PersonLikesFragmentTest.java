package com.alrira;

import com.alrira.testsupport.AppTest;
import com.alrira.utils.Utils;

import org.junit.Test;

/** Who liked something: a group discussion's likes. */
public class PersonLikesFragmentTest extends AppTest {

    @Test
    public void theLikesOfADiscussionListWhoLikedIt() {
        GroupsMain groups = PeopleFlow.openMenu(PeopleFlow.home(), 31, GroupsMain.class);
        Utils.callPersonLikes(groups, "6201", "groupdiscussion");
        PersonLikesDialog likes = PeopleFlow.next(groups, PersonLikesDialog.class);
        PeopleFlow.waitForText(likes, "Elena Petrova");
    }
}
