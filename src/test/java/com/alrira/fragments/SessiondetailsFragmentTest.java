/*
 * Drives the agenda's session-details dialog under Robolectric against the test backend. Each test
 * opens a session through openDetails, acts on one tab or control, then waits either for text in
 * the dialog or for rows the backend stored. The speaker-comments test reuses openDetails, so
 * other tests rely on its wait order. Some checks read static fields that the dialog classes fill
 * while loading. The virtual-event tests change backend rows before opening the details so that
 * the dialog loads the altered data. The tab-closing tests compare the decor view's child count
 * with a count taken before the tab opened.
 */
package com.alrira.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import com.alrira.AgendaInfo.AgendaFlow;
import com.alrira.AgendaInfo.AgendaNewActivity;
import com.alrira.MyWebStreamActivity;
import com.alrira.dialog.AgendaDetailsDialog;
import com.alrira.testsupport.AppTest;
import com.alrira.testsupport.TestBackend;
import com.alrira.testsupport.Wait;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import alrira.com.R;

import static com.alrira.AgendaInfo.AgendaFlow.rows;
import static com.alrira.AgendaInfo.AgendaFlow.tap;
import static com.alrira.AgendaInfo.AgendaFlow.waitText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A session's details, opened from its agenda row, and the tabs they open: comments,
 * presentations, the session's survey, the speaker rating and notes, and the stream link of a
 * streamed session.
 */
public class SessiondetailsFragmentTest extends AppTest {

    /**
     * Opens dashboard menu entry 3, which must start AgendaNewActivity, then taps the row showing
     * the title and takes the dialog started next. The call fails if the title never appears on
     * either screen.
     */
    static AgendaDetailsDialog openDetails(String title) {
        AgendaNewActivity agenda = AgendaFlow.openMenu(3, "Agenda", AgendaNewActivity.class);
        tap(waitText(agenda, title));
        AgendaDetailsDialog details = AgendaFlow.next(agenda, AgendaDetailsDialog.class);
        // Waiting for the title inside the dialog as well means the details have loaded before
        // callers look up its views.
        waitText(details, title);
        return details;
    }

    @Test
    public void theDetailsShowTheSessionAndItsSpeakers() {
        AgendaDetailsDialog details = openDetails("Opening Keynote: The Next Decade");
        // agendaBo is static and filled when the dialog loads, so this checks which session the
        // tap resolved to; 3001 is the id the other tests filter backend rows by.
        assertEquals("3001", AgendaDetailsDialog.agendaBo.getPkNewsAndEventsId());
        waitText(details, "Main Hall");
        LinearLayout speakers = details.findViewById(R.id.speakers_list);
        // Collapsed: the first speaker with its divider; "see more" shows the moderator too.
        assertEquals(2, speakers.getChildCount());
        // The short settle gives the expanded list time to add its rows before the count is read.
        details.findViewById(R.id.see_more).performClick();
        Wait.settle(200);
        // Each speaker adds a row and a divider, so the second speaker raises the count from 2 to
        // 4.
        assertEquals(4, speakers.getChildCount());
    }

    @Test
    public void aCommentPostedOnTheSessionIsListed() {
        AgendaDetailsDialog details = openDetails("Opening Keynote: The Next Decade");
        // Waiting for the existing comment shows the first load has finished, so it cannot
        // overwrite the list after the post.
        details.findViewById(R.id.comments_layout).performClick();
        waitText(details, "Looking forward to this one!");
        ((EditText) details.findViewById(R.id.descriptionedit)).setText("Great start to the summit");
        details.findViewById(R.id.post_btn).performClick();
        // Session 3001 starts with one stored comment, so two rows means the new post reached the
        // backend.
        Wait.until("the comment stored", () -> rows("SessionComments", c -> c.optString("sessionId").equals("3001")).size() == 2);
        // Listed again from the server, and the box is emptied.
        Wait.until("the box emptied", () -> ((EditText) details.findViewById(R.id.descriptionedit)).getText().length() == 0);
        waitText(details, "Great start to the summit");
        // The stored row's name is the signed-in user's, since the form only sends the comment
        // text.
        assertEquals("Ana Sousa", rows("SessionComments", c -> c.optString("comment").equals("Great start to the summit")).get(0).optString("PersonName"));
    }

    @Test
    public void thePresentationsTabListsTheSessionsFiles() {
        AgendaDetailsDialog details = openDetails("Opening Keynote: The Next Decade");
        // The event's presentations are behind its access code (asked once).
        details.findViewById(R.id.presentation_layout).performClick();
        // The access-code prompt is a separate Dialog, read as the latest one Robolectric
        // recorded; waiting until it shows avoids reading an older dialog.
        Wait.until("the access code", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.pwdEdit)).setText("SLIDES27");
        ShadowDialog.getLatestDialog().findViewById(R.id.verify).performClick();
        // The file title only appears once the code is accepted and the list is fetched.
        waitText(details, "The Next Decade (slides)");
    }

    /** Back pressed on a tab before its list arrives: the details stay and the spinner goes. */
    static void closeBeforeTheAnswer(AgendaDetailsDialog details, int spinnerless) {
        // Flushing pending transactions first puts the tab's fragment on the back stack, so the
        // pop below removes it instead of finding nothing.
        details.getSupportFragmentManager().executePendingTransactions();
        details.getSupportFragmentManager().popBackStackImmediate();
        // The two-second settle lets the delayed answer arrive after the pop, so its callbacks run
        // with the tab already gone.
        Wait.settle(2000);
        // spinnerless is the child count taken before the tab opened; a progress view left on the
        // decor view would make the count one higher.
        assertEquals(spinnerless, ((ViewGroup) details.getWindow().getDecorView()).getChildCount());
    }

    @Test
    public void presentationsClosedBeforeTheyArriveLeaveTheDetailsAsTheyWere() {
        AgendaDetailsDialog details = openDetails("Opening Keynote: The Next Decade");
        // Baseline child count, taken before any tab or prompt opens.
        int children = ((ViewGroup) details.getWindow().getDecorView()).getChildCount();
        details.findViewById(R.id.presentation_layout).performClick();
        Wait.until("the access code", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.pwdEdit)).setText("SLIDES27");
        ShadowDialog.getLatestDialog().findViewById(R.id.verify).performClick();
        closeBeforeTheAnswer(details, children);
    }

    @Test
    public void sponsorsClosedBeforeTheyArriveLeaveTheDetailsAsTheyWere() {
        AgendaDetailsDialog details = openDetails("Opening Keynote: The Next Decade");
        int children = ((ViewGroup) details.getWindow().getDecorView()).getChildCount();
        // The sponsors fragment is added directly into the dialog container with a back-stack
        // entry, so the pop in closeBeforeTheAnswer removes it.
        details.getSupportFragmentManager().beginTransaction().add(R.id.dialogContainer, new SessionSponsorsFragment())
                .addToBackStack("fragment_sessionsponsors").commit();
        closeBeforeTheAnswer(details, children);
    }

    @Test
    public void theSessionsSurveyIsAnsweredFromItsTab() {
        AgendaDetailsDialog details = openDetails("Opening Keynote: The Next Decade");
        details.findViewById(R.id.evals_layout).performClick();
        // Tapping the option's text selects it before submitting.
        tap(waitText(details, "Very useful"));
        details.findViewById(R.id.submit).performClick();
        // Matching survey, session and the current user keeps responses from other sessions or
        // users from ending the wait.
        Wait.until("the answer stored", () -> !rows("SurveyResponses", r -> r.optString("SurveyId").equals("3104")
                && r.optString("SessionId").equals("3001") && r.optString("PersonId").equals(AgendaFlow.USER_ID)).isEmpty());
        // The stored option id must be the one behind the tapped answer.
        assertEquals("3411", rows("SurveyResponses", r -> r.optString("SurveyId").equals("3104")).get(0).optString("OptionId"));
    }

    @Test
    public void aSpeakerIsRatedOnce() {
        AgendaDetailsDialog details = openDetails("Opening Keynote: The Next Decade");
        // The bar is looked up inside the speakers list, so the first speaker row's bar is found.
        RatingBar rating = details.findViewById(R.id.speakers_list).findViewById(R.id.ratingBar1);
        assertEquals(View.VISIBLE, rating.getVisibility());
        // What a touch on the fourth star, then on the fifth, does.
        rating.setRating(4);
        // Calling the registered listener directly, with fromUser set to true, delivers what a
        // touch would.
        rating.getOnRatingBarChangeListener().onRatingChanged(rating, 4, true);
        Wait.until("the rating stored", () -> rows("SpeakerRatings", r -> r.optString("SpeakerId").equals("7101")).size() == 1);
        rating.setRating(5);
        rating.getOnRatingBarChangeListener().onRatingChanged(rating, 5, true);
        // The second rating must change the stored value rather than add a row, so speaker 7101
        // keeps exactly one row.
        Wait.until("the rating updated", () -> rows("SpeakerRatings", r -> r.optInt("Rating") == 5).size() == 1);
        assertEquals(1, rows("SpeakerRatings", r -> r.optString("SpeakerId").equals("7101")).size());
    }

    @Test
    public void aNoteOnASpeakerIsSavedAndListed() {
        AgendaDetailsDialog details = openDetails("Opening Keynote: The Next Decade");
        tap(waitText(details, "Add a Note"));
        // No notes yet: the form opens by itself.
        Wait.until("the note form", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog form = ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(R.id.descriptionedit)).setText("Ask Dana about the roadmap");
        // Saving goes through the form's update button.
        form.findViewById(R.id.update).performClick();
        waitText(details, "Ask Dana about the roadmap");
        // The note is stored against speaker 7101 with type SPEAKER.
        assertEquals("SPEAKER", rows("Notes", n -> n.optString("TargetId").equals("7101")).get(0).optString("Type"));
        // The form closes once the note is saved.
        assertEquals(false, ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theStreamOfAStreamedSessionOpensInTheStreamingApp() {
        AgendaDetailsDialog details = openDetails("Security Deep Dive (streamed)");
        View website = details.findViewById(R.id.website);
        assertEquals(View.VISIBLE, website.getVisibility());
        website.performClick();
        // getNextStartedActivity removes the intent it returns, so each started intent is read
        // once.
        Intent stream = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, stream.getAction());
        assertEquals("https://zoom.us/j/1234567890", stream.getDataString());
    }

    @Test
    public void aZoomMeetingOfAVirtualEventIsLaunchedInTheZoomApp() throws Exception {
        // Event 5001 is marked virtual in the backend store before the dialog opens, so the dialog
        // loads the flag.
        TestBackend.get().store.find("Events", "PKConferenceId", 5001).put("IsVirtualEvent", true);
        AgendaDetailsDialog details = openDetails("Security Deep Dive (streamed)");
        details.findViewById(R.id.join_session_btn).performClick();
        // The launch follows an asynchronous step, so the test waits; peek leaves the intent in
        // place for the get that follows.
        Wait.until("the meeting handed to the system", () -> shadowOf(details).peekNextStartedActivity() != null);
        Intent meeting = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, meeting.getAction());
        assertEquals("https://zoom.us/j/1234567890", meeting.getDataString());
    }

    @Test
    public void aZoomEventsStreamOfAVirtualEventIsLaunchedInTheAppsStreamScreen() throws Exception {
        TestBackend.get().store.find("Events", "PKConferenceId", 5001).put("IsVirtualEvent", true);
        // With this address in LocationMaps for session 3007, the join button opens
        // MyWebStreamActivity instead of a view intent, passing the address in the "URL" extra.
        TestBackend.get().store.find("Sessions", "PKNewsAndEventsId", "3007").put("LocationMaps", "https://events.zoom.com/ev/security-deep-dive");
        AgendaDetailsDialog details = openDetails("Security Deep Dive (streamed)");
        View launch = details.findViewById(R.id.join_session_btn);
        assertEquals(View.VISIBLE, launch.getVisibility());
        launch.performClick();
        Wait.until("the stream opened", () -> shadowOf(details).peekNextStartedActivity() != null);
        Intent stream = shadowOf(details).getNextStartedActivity();
        assertEquals(MyWebStreamActivity.class.getName(), stream.getComponent().getClassName());
        assertEquals("https://events.zoom.com/ev/security-deep-dive", stream.getStringExtra("URL"));
    }
}
