/*
 * Adds a note to an agenda session through the row's options dialog and NoteFragmentDialog, then
 * checks it in the notes table through DatabaseHandler. It then opens My Notes to find the note
 * under Agenda Notes, edit it in NotesDialog, and filter and search for it. The note added from
 * the agenda is the only one in the table, so the edit check reads get(0).
 */
package com.renveLia;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alrira.Room.Tables.NotesRT;
import com.alrira.testsupport.AppTest;
import com.alrira.testsupport.Wait;
import com.renveLia.agenda.AgendaOfflineActivity;
import com.renveLia.db.DatabaseHandler;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import alrira.com.R;

import static org.junit.Assert.assertEquals;

/**
 * Notes of the offline app: one added to a session from the agenda, listed in My Notes, edited
 * there and found by type and search.
 */
@Config(qualifiers = OfflineFlow.TALL_SCREEN)
public class NotesDashBoardTest extends AppTest {

    @Test
    public void sessionNoteIsListedAndEdited() {
        AlriRaDemoActivity home = OfflineFlow.dashboard();
        AgendaOfflineActivity agenda = OfflineFlow.openMenu(home, "Agenda", AgendaOfflineActivity.class);
        View row = OfflineFlow.waitText(agenda, "Opening Keynote");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.findViewById(R.id.more).performClick();
        Wait.until("the session's options", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The note entry in the session's options dialog opens the add-note screen on top of the
        // agenda.
        ShadowDialog.getLatestDialog().findViewById(R.id.note).performClick();
        NoteFragmentDialog add = OfflineFlow.next(agenda, NoteFragmentDialog.class);
        ((EditText) add.findViewById(R.id.descriptionedit)).setText("Bring the slides");
        add.findViewById(R.id.update).performClick();
        // A new DatabaseHandler reads the notes straight from the database the dialog wrote, and
        // the note takes the session title as its name.
        List<NotesRT> notes = new DatabaseHandler(add, null).getAllNotes();
        assertEquals(1, notes.size());
        assertEquals("Opening Keynote", notes.get(0).KEY_NOTE_NAME);

        // My Notes lists the note under its session; the note opens for editing.
        NotesDashBoard myNotes = OfflineFlow.openMenu(home, "My Notes", NotesDashBoard.class);
        OfflineFlow.waitText(myNotes, "Agenda Notes");
        OfflineFlow.tap(OfflineFlow.waitText(myNotes, "Opening Keynote"));
        NotesDialog edit = OfflineFlow.next(myNotes, NotesDialog.class);
        assertEquals("Bring the slides", ((EditText) edit.findViewById(R.id.descriptionedit)).getText().toString());
        ((EditText) edit.findViewById(R.id.descriptionedit)).setText("Bring the printed slides");
        edit.findViewById(R.id.update).performClick();
        // Editing replaces the text of that same row, so the table still holds a single note.
        assertEquals("Bring the printed slides", new DatabaseHandler(edit, null).getAllNotes().get(0).KEY_NOTE);

        // Filtered to the agenda's notes, a search still finds the session's note.
        myNotes.findViewById(R.id.typeLayout).performClick();
        // The wait checks for a TypesDialog, so an earlier dialog that is still showing does not
        // count as the type picker.
        Wait.until("the note types", () -> ShadowDialog.getLatestDialog() instanceof TypesDialog && ShadowDialog.getLatestDialog().isShowing());
        OfflineFlow.tap(OfflineFlow.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Agenda Notes"));
        ((EditText) myNotes.findViewById(R.id.searchkey)).setText("Opening");
        // With the list filtered to Agenda Notes and the keyword "Opening", the session's note
        // still shows.
        OfflineFlow.waitText(myNotes, "Opening Keynote");
    }
}
