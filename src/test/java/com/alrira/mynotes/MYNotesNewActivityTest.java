/*
 * Tests the notes screen reached through menu 10 by driving its views and checking both the view
 * model's note list and the notes the test backend keeps. open() reaches the screen and waits
 * until the view model lists three notes, and stored() counts the backend notes of person 7001,
 * which also start at three, so adding one makes four and deleting it brings back three. saveNote
 * fills and confirms whichever note dialog is showing, so it serves new notes, edits and notes on
 * a person or a presentation alike. Every check polls with Wait because the screen loads and saves
 * asynchronously.
 */
package com.alrira.mynotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrira.People;
import com.alrira.PeopleFlow;
import com.alrira.meetings.MeetingsFlow;
import com.alrira.meetings.SettledAppTest;
import com.alrira.model.UservaluesModel;
import com.alrira.testsupport.AppFlow;
import com.alrira.presentations.PresentationsListActivity;
import com.alrira.testsupport.TestBackend;
import com.alrira.testsupport.Wait;
import com.alrira.utils.Utils;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import alrira.com.R;

/** My notes (menu 10): by type, search, add, edit, delete, e-mail, export; notes on things. */
public class MYNotesNewActivityTest extends SettledAppTest {

    /**
     * Opens menu 10 from home and waits for the starting three notes; the counts asserted later
     * assume this list has loaded rather than still being empty.
     */
    static MYNotesNewActivity open() {
        MYNotesNewActivity notes = MeetingsFlow.openMenu(MeetingsFlow.home(), 10, MYNotesNewActivity.class);
        Wait.until("the notes", () -> notes.myNoteViewModel.NotesListValues().getValue().size() == 3);
        return notes;
    }

    /**
     * PersonId is compared through optString, so a value stored as the number 7001 matches as well
     * as the text "7001".
     */
    static List<JSONObject> stored() {
        return TestBackend.get().store.where("Notes", n -> n.optString("PersonId").equals("7001"));
    }

    static RecyclerView list(MYNotesNewActivity notes) {
        return notes.findViewById(R.id.recycler_view);
    }

    /**
     * Finds the showing dialog by its descriptionedit field, replaces the text and taps update
     * without waiting, so callers must poll the backend or the list afterwards.
     */
    static void saveNote(String text) {
        Dialog dialog = MeetingsFlow.dialogWith(R.id.descriptionedit, "the note dialog");
        ((EditText) dialog.findViewById(R.id.descriptionedit)).setText(text);
        dialog.findViewById(R.id.update).performClick();
    }

    @Test
    public void notesAreFilteredByTypeAndFoundByKeyword() {
        MYNotesNewActivity notes = open();
        MeetingsFlow.recyclerRow(list(notes), "Ben Okafor");
        notes.findViewById(R.id.typeLayout).performClick();
        ListView types = MeetingsFlow.dialogWith(R.id.listView1, "the note types").findViewById(R.id.listView1);
        // Choosing People narrows the list to a single note; the row check before the tap makes
        // sure the full list was drawn before it was filtered.
        MeetingsFlow.tapRow(types, "People");
        Wait.until("the person notes", () -> notes.myNoteViewModel.NotesListValues().getValue().size() == 1);
        assertEquals("Interested in the warehouse pilot.", notes.myNoteViewModel.NotesListValues().getValue().get(0).getNote());

        // The search view reveals the keyword field, and the IME search action rather than the
        // typed text runs the lookup, which leaves one matching note.
        notes.findViewById(R.id.search).performClick();
        EditText keyword = notes.findViewById(R.id.searchkeyword);
        keyword.setText("train");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Wait.until("the search", () -> notes.myNoteViewModel.NotesListValues().getValue().size() == 1);
        assertEquals("Book the train back on Wednesday.", notes.myNoteViewModel.NotesListValues().getValue().get(0).getNote());
    }

    @Test
    public void aNoteIsAddedEditedAndDeleted() {
        MYNotesNewActivity notes = open();
        // The status view starts a new note; once saved, the list shows the general notes, so two
        // rows appear (the new one plus one other) while the backend goes from three to four.
        notes.findViewById(R.id.status).performClick();
        saveNote("Buy a charger");
        // A new note is a general one, and the list turns to the general notes.
        Wait.until("the new note listed", () -> notes.myNoteViewModel.NotesListValues().getValue().size() == 2);
        assertTrue(notes.myNoteViewModel.NotesListValues().getValue().stream().anyMatch(n -> n.getNote().equals("Buy a charger")));
        assertEquals(4, stored().size());

        // The editNote icon on the new note's row opens the same kind of dialog, so saveNote works
        // for edits too.
        View row = MeetingsFlow.shownRow(list(notes), "Buy a charger");
        row.findViewById(R.id.editNote).performClick();
        saveNote("Buy a USB-C charger");
        // Exactly one backend note with the new text shows an edit in place rather than an added
        // note; the following wait shows the list was refreshed as well.
        Wait.until("the edit", () -> TestBackend.get().store.where("Notes", n -> n.optString("Note").equals("Buy a USB-C charger")).size() == 1);
        Wait.until("the edited note listed", () -> notes.myNoteViewModel.NotesListValues().getValue().stream().anyMatch(n -> n.getNote().equals("Buy a USB-C charger")));

        View edited = MeetingsFlow.shownRow(list(notes), "Buy a USB-C charger");
        edited.findViewById(R.id.deleteNote).performClick();
        // Delete first asks a question; pos_btn confirms it, after which the backend is back to
        // three notes and the general list holds only the other note.
        MeetingsFlow.dialogWith(R.id.pos_btn, "the delete question").findViewById(R.id.pos_btn).performClick();
        Wait.until("the note to go", () -> stored().size() == 3);
        Wait.until("the list without it", () -> notes.myNoteViewModel.NotesListValues().getValue().size() == 1);
    }

    @Test
    public void notesAreEmailedAndExported() {
        MYNotesNewActivity notes = open();
        // The photo view sends the notes by e-mail, giving one record that counts three notes and
        // has no attachment; the video view exports them, giving one record with MyNotes.xlsx
        // attached.
        notes.findViewById(R.id.photo).performClick();
        Wait.until("the e-mail", () -> TestBackend.get().store.where("SentEmails", e -> e.optInt("Count") == 3 && !e.has("Attachment")).size() == 1);
        notes.findViewById(R.id.video).performClick();
        Wait.until("the export", () -> TestBackend.get().store.where("SentEmails", e -> e.optString("Attachment").equals("MyNotes.xlsx")).size() == 1);
    }

    @Test
    public void notesOnAPersonAndAPresentationAreKeptOnThem() {
        // A person's note, from the person's row in the attendees list (menu 1).
        People people = MeetingsFlow.openMenu(MeetingsFlow.home(), 1, People.class);
        ((View) PeopleFlow.waitForPersonRow(people, "Ben Okafor").getParent().getParent().getParent()).findViewById(R.id.arrowicon).performClick();
        // The arrow icon, found three parents up from the name text, opens an options dialog whose
        // note entry opens that person's note dialog.
        PeopleFlow.tapInDialog(R.id.note, "the note option");
        // The dialog fills in the person's existing note asynchronously, so the test waits until
        // that text appears before replacing it.
        Dialog person = MeetingsFlow.dialogWith(R.id.descriptionedit, "Ben's note");
        Wait.until("the note so far", () -> ((EditText) person.findViewById(R.id.descriptionedit)).getText().toString()
                .equals("Interested in the warehouse pilot."));
        saveNote("Pilot starts in September.");
        // The change lands on the existing backend note 9902 rather than adding another note.
        Wait.until("the change", () -> TestBackend.get().store.find("Notes", "NoteId", 9902).optString("Note").equals("Pilot starts in September."));

        // A presentation's note, from its row in the presentations list (menu 20, behind the event's access code).
        Utils.menuItemsClick(people, 20, "Presentations", true, false);
        // Menu 20 asks for the event's access code before the presentations list opens.
        Dialog code = MeetingsFlow.dialogWith(R.id.pwdEdit, "the access code");
        ((EditText) code.findViewById(R.id.pwdEdit)).setText("SLIDES27");
        code.findViewById(R.id.verify).performClick();
        PresentationsListActivity presentations = MeetingsFlow.next(people, PresentationsListActivity.class);
        ListView list = presentations.findViewById(R.id.list);
        View slides = PeopleFlow.listText(list, "The Next Decade (slides)");
        while (slides.getParent() != list) slides = (View) slides.getParent();
        // notesView sits on the list row itself, so the loop first climbs from the title view up
        // to the ListView's direct child.
        slides.findViewById(R.id.notesView).performClick();
        saveNote("Slide 12: adoption curve");
        // A presentation note is stored with TargetId 3201 and Type PRESENTATION, unlike the
        // person notes counted by stored().
        Wait.until("the presentation note", () -> TestBackend.get().store.where("Notes",
                n -> n.optString("TargetId").equals("3201") && n.optString("Type").equals("PRESENTATION")).size() == 1);
    }

    @Test
    public void aNewNoteSavedWhenTheAppIsLeftIsSavedOnce() {
        com.alrira.dashboard.DashboardActivity home = MeetingsFlow.home();
        Utils.menuItemsClick(home, UservaluesModel.getMenuByID(10));
        // The screen is built with its own controller so the test can pause, stop and restart it
        // by hand.
        ActivityController<MYNotesNewActivity> screen = Robolectric.buildActivity(MYNotesNewActivity.class, AppFlow.nextStarted(home)).setup();
        Wait.until("the notes", () -> screen.get().myNoteViewModel.NotesListValues().getValue().size() == 3);
        screen.get().findViewById(R.id.status).performClick();
        ((EditText) MeetingsFlow.dialogWith(R.id.descriptionedit, "the note dialog").findViewById(R.id.descriptionedit)).setText("Buy a charger");
        // Leaving the screen while the dialog still holds typed text saves the note, raising the
        // backend count to four.
        screen.pause().stop();
        Wait.until("the note saved", () -> stored().size() == 4);
        Wait.settle(300); // the answer reaches the app while it is away
        // Coming back and leaving again must not send the note a second time, so after the settle
        // the count is still four.
        screen.restart().resume().pause().stop();
        Wait.settle(500);
        assertEquals(4, stored().size());
    }
}
