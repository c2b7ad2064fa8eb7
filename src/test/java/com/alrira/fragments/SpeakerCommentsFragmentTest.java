/*
 * Posts a comment on a session's speaker. The test reuses openDetails, opens the first speaker's
 * details inside the same dialog, then opens that person's comments tab. Both fragments are
 * reached by their tags. The stored row must carry both the speaker id and the session id.
 */
package com.alrira.fragments;

import static com.alrira.AgendaInfo.AgendaFlow.rows;
import static com.alrira.AgendaInfo.AgendaFlow.waitText;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.alrira.dialog.AgendaDetailsDialog;
import com.alrira.dialog.PeopleDetailsDialog;
import com.alrira.testsupport.AppTest;
import com.alrira.testsupport.Wait;

import org.junit.Test;

import alrira.com.R;

/** A session's speaker: their details, opened from the session, and the Comments tab on them for that session. */
public class SpeakerCommentsFragmentTest extends AppTest {

    @Test
    public void aCommentOnTheSpeakerIsPostedAndListed() {
        AgendaDetailsDialog details = SessiondetailsFragmentTest.openDetails("Opening Keynote: The Next Decade");
        LinearLayout speakers = details.findViewById(R.id.speakers_list);
        // Clicking layout1 of the first child opens that speaker's details as a fragment in the
        // dialog.
        speakers.getChildAt(0).findViewById(R.id.layout1).performClick();
        waitText(details, "About Dana Whitfield");
        // sessionID is static and set when the person details open from a session; it links the
        // comment to session 3001.
        assertEquals("3001", PeopleDetailsDialog.sessionID);
        View person = details.getSupportFragmentManager().findFragmentByTag("fragment_persondetails").getView();
        person.findViewById(R.id.comments_layout).performClick();
        // The empty-list text shows the first load has finished before the post.
        waitText(details, "No comments yet.");
        View comments = details.getSupportFragmentManager().findFragmentByTag("fragment_speakercomments").getView();
        ((EditText) comments.findViewById(R.id.descriptionedit)).setText("Clear and inspiring.");
        comments.findViewById(R.id.post_btn).performClick();
        // Both ids must match, so a comment stored without the session does not end the wait.
        Wait.until("the comment stored", () -> rows("SpeakerComments", c -> c.optString("speakerId").equals("7101")
                && c.optString("sessionId").equals("3001")).size() == 1);
        waitText(details, "Clear and inspiring.");
    }
}
