/*
 * Checks the access code question that guards the dashboard's Presentations menu, and the screens
 * behind it. codeDialog waits for the shown dialog that holds the code field, and openWithCode
 * answers it with the accepted code and returns the list screen. shownAction walks the view tree
 * to find an action bar item. The tests follow the list into MyPDFViewer, comparing the intent's
 * URL and local path with the backend's file. They also cover an event with one presentation,
 * where the list starts the viewer without a tap.
 */
package com.renveLia;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.view.menu.ActionMenuItemView;

import com.alrira.testsupport.AppFlow;
import com.alrira.testsupport.AppTest;
import com.alrira.testsupport.TestBackend;
import com.alrira.testsupport.Wait;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import alrira.com.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Presentations are behind the event's access code: a wrong code is refused, the right one opens
 * the list, and the device remembers it. An event's only presentation opens at once.
 */
@Config(qualifiers = OfflineFlow.TALL_SCREEN)
public class PresentationsListActivityTest extends AppTest {

    private static Dialog codeDialog() {
        // Polls because the dialog appears after the tap returns; requiring pwdEdit tells the code
        // question apart from other dialogs, such as the terms that dashboard() may already have
        // answered.
        Wait.until("the access code question", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.pwdEdit) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** Opens the presentations from the dashboard with the event's access code. */
    private static PresentationsListActivity openWithCode(AlriRaDemoActivity home) {
        OfflineFlow.tapMenu(home, "Presentations");
        Dialog dialog = codeDialog();
        ((EditText) dialog.findViewById(R.id.pwdEdit)).setText("PRES2026");
        dialog.findViewById(R.id.verify).performClick();
        // next fails unless the dashboard's next started activity is a PresentationsListActivity,
        // so a refused code fails here.
        return OfflineFlow.next(home, PresentationsListActivity.class);
    }

    /** Whether the screen's action bar shows the menu item of that id. */
    private static boolean shownAction(android.app.Activity activity, int id) {
        // Breadth-first walk from the decor view: each polled view is checked, then its children
        // are queued, so an action item at any depth is found; isShown skips items laid out but
        // hidden.
        java.util.ArrayDeque<View> views = new java.util.ArrayDeque<>();
        views.add(activity.getWindow().getDecorView());
        while (!views.isEmpty()) {
            View view = views.poll();
            if (view instanceof ActionMenuItemView && view.isShown() && ((ActionMenuItemView) view).getItemData().getItemId() == id) return true;
            if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) views.add(((ViewGroup) view).getChildAt(i));
        }
        return false;
    }

    @Test
    public void accessCodeGuardsThePresentations() {
        AlriRaDemoActivity home = OfflineFlow.dashboard();
        OfflineFlow.tapMenu(home, "Presentations");

        Dialog dialog = codeDialog();
        // The offline app loads no texts of the server: its own English ones label the question.
        assertEquals("Please enter the access code.", ((TextView) dialog.findViewById(R.id.notehint)).getText().toString());
        assertEquals("Access code", ((EditText) dialog.findViewById(R.id.pwdEdit)).getHint().toString());
        assertEquals("Cancel", ((TextView) dialog.findViewById(R.id.cancel)).getText().toString());
        assertEquals("Verify", ((TextView) dialog.findViewById(R.id.verify)).getText().toString());
        ((EditText) dialog.findViewById(R.id.pwdEdit)).setText("GUESS");
        dialog.findViewById(R.id.verify).performClick();
        Wait.settle(200);
        // The wrong code starts nothing; the test then types the right code into the same dialog.
        assertNull(shadowOf(home).getNextStartedActivity());

        ((EditText) dialog.findViewById(R.id.pwdEdit)).setText("PRES2026");
        dialog.findViewById(R.id.verify).performClick();
        PresentationsListActivity presentations = OfflineFlow.next(home, PresentationsListActivity.class);
        OfflineFlow.waitText(presentations, "Keynote Slides");

        // Once given, the code is not asked again on this device.
        OfflineFlow.tapMenu(home, "Presentations");
        // Tapping the menu again starts the list straight away, with no code question in between.
        assertEquals(PresentationsListActivity.class.getName(), AppFlow.nextStarted(home).getComponent().getClassName());
    }

    @Test
    public void presentationOpensInThePdfScreen() throws Exception {
        PresentationsListActivity presentations = openWithCode(OfflineFlow.dashboard());
        OfflineFlow.tap(OfflineFlow.waitText(presentations, "Keynote Slides"));
        // The file is fetched from the backend into the event's folder and opened.
        Intent pdf = AppFlow.nextStarted(presentations);
        assertEquals(com.renveLia.pdf.MyPDFViewer.class.getName(), pdf.getComponent().getClassName());
        // DOC_URL must be the backend's base URL followed by /files/keynote.pdf, and PATH must end
        // in floorplan/keynote.pdf.
        assertEquals(TestBackend.get().url() + "/files/keynote.pdf", pdf.getStringExtra("DOC_URL"));
        assertTrue(pdf.getStringExtra("PATH").endsWith("floorplan/keynote.pdf"));
        // Equal byte lengths show that the whole file was written at PATH, not just an empty file
        // created.
        assertEquals(new java.io.File("stubs/backend/data/files/keynote.pdf").length(), new java.io.File(pdf.getStringExtra("PATH")).length());
        com.renveLia.pdf.MyPDFViewer viewer = org.robolectric.Robolectric.buildActivity(com.renveLia.pdf.MyPDFViewer.class, pdf).setup().get();
        OfflineFlow.waitText(viewer, "Keynote Slides");
    }

    @Test
    public void theOnlyPresentationOpensWithItsHomeAndNoteActions() {
        // Removing the other presentation's row before the download leaves a single one, so the
        // list starts the viewer itself; the next started intent is read from the list screen.
        TestBackend.get().store.table("OfflineMiscData").removeIf(r -> "Design Notes".equals(r.optString("Title")));
        PresentationsListActivity presentations = openWithCode(OfflineFlow.dashboard());
        Intent pdf = AppFlow.nextStarted(presentations);
        com.renveLia.pdf.MyPDFViewer viewer = org.robolectric.Robolectric.buildActivity(com.renveLia.pdf.MyPDFViewer.class, pdf).setup().get();
        Wait.settle(300);
        // Both the home action and the note action must be visible in the viewer's action bar.
        assertTrue(shownAction(viewer, R.id.homeButton));
        assertTrue(shownAction(viewer, R.id.imageButton));
        // With no note yet, the note action opens an empty one.
        shadowOf(viewer).clickMenuItem(R.id.imageButton);
        assertEquals(NotesDialog.class.getName(), AppFlow.nextStarted(viewer).getComponent().getClassName());
    }
}
