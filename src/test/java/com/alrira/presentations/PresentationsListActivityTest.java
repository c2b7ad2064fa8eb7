/*
 * Tests the presentations screen behind menu 20 and its access code dialog. accessCodeDialog()
 * waits until the latest dialog is showing and holds a pwdEdit field, which sets it apart from any
 * other dialog. open() logs in, enters CODE, taps verify, takes the started list screen and waits
 * for a known title, so each test starts from a loaded list. shows() searches the whole window for
 * a title and is used to see a row disappear after filtering or searching.
 */
package com.alrira.presentations;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.alrira.AgendaInfo.AgendaFlow;
import com.alrira.dashboard.DashboardActivity;
import com.alrira.dialog.TypesDialog;
import com.alrira.pdf.MyPDFViewer;
import com.alrira.testsupport.AppFlow;
import com.alrira.testsupport.AppTest;
import com.alrira.testsupport.Wait;
import com.alrira.utils.Utils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import alrira.com.R;

import static com.alrira.AgendaInfo.AgendaFlow.text;
import static com.alrira.AgendaInfo.AgendaFlow.waitText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Presentations (menu 20): the event's access code asked once, the list by category, the
 * category filter, the keyword search and a presentation's file opened.
 */
public class PresentationsListActivityTest extends AppTest {

    /**
     * Must match the event's code, or verify keeps the list closed.
     */
    static final String CODE = "SLIDES27"; // setting 18 of the seed event

    static Dialog accessCodeDialog() {
        // The latest dialog can be null or another dialog before this one appears, so all three
        // conditions are checked.
        Wait.until("the access code dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.pwdEdit) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** Logs in, taps the menu, gives the access code and opens the list. */
    static PresentationsListActivity open() {
        DashboardActivity dashboard = AgendaFlow.home();
        Utils.menuItemsClick(dashboard, 20, "Presentations", true, false);
        Dialog dialog = accessCodeDialog();
        ((EditText) dialog.findViewById(R.id.pwdEdit)).setText(CODE);
        dialog.findViewById(R.id.verify).performClick();
        PresentationsListActivity list = AgendaFlow.next(dashboard, PresentationsListActivity.class);
        waitText(list, "The Next Decade (slides)");
        return list;
    }

    static boolean shows(PresentationsListActivity list, String title) {
        return text(list.getWindow().getDecorView(), title) != null;
    }

    @Test
    public void aWrongAccessCodeKeepsTheListClosedAndTheRightOneIsAskedOnce() {
        DashboardActivity dashboard = AgendaFlow.home();
        Utils.menuItemsClick(dashboard, 20, "Presentations", true, false);
        Dialog dialog = accessCodeDialog();
        ((EditText) dialog.findViewById(R.id.pwdEdit)).setText("guess");
        dialog.findViewById(R.id.verify).performClick();
        // After a wrong code and a short settle, no screen has been started and the same dialog is
        // still showing for another try.
        Wait.settle(200);
        assertNull(shadowOf(dashboard).getNextStartedActivity());
        assertEquals(true, dialog.isShowing());

        ((EditText) dialog.findViewById(R.id.pwdEdit)).setText(CODE);
        dialog.findViewById(R.id.verify).performClick();
        // The same dialog accepts the right code and starts the list screen.
        assertEquals(PresentationsListActivity.class.getName(), AppFlow.nextStarted(dashboard).getComponent().getClassName());

        // Known now: the menu opens the list straight away.
        Utils.menuItemsClick(dashboard, 20, "Presentations", true, false);
        assertEquals(PresentationsListActivity.class.getName(), AppFlow.nextStarted(dashboard).getComponent().getClassName());
    }

    @Test
    public void theListShowsTheEventsPresentationsAndFiltersByCategory() {
        PresentationsListActivity list = open();
        waitText(list, "Cloud Platforms workshop");
        waitText(list, "Screening models (poster)");

        list.findViewById(R.id.typeLayout).performClick();
        // typeLayout opens a TypesDialog listing three categories; its rows are awaited before one
        // is tapped.
        Wait.until("the categories", () -> ShadowDialog.getLatestDialog() instanceof TypesDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog types = ShadowDialog.getLatestDialog();
        ListView categories = types.findViewById(R.id.listView1);
        Wait.until("the category rows", () -> categories.getChildCount() == 3);
        View workshops = text(categories, "Workshops");
        assertNotNull(workshops);
        AgendaFlow.tap(workshops);

        // The filter is judged by the keynote slides disappearing, after which the workshop and
        // poster titles must still be shown.
        Wait.until("the workshops only", () -> !shows(list, "The Next Decade (slides)"));
        waitText(list, "Cloud Platforms workshop");
        waitText(list, "Screening models (poster)");
    }

    @Test
    public void theKeywordSearchAsksTheServer() {
        PresentationsListActivity list = open();
        EditText keyword = list.findViewById(R.id.searchkeyword);
        keyword.setText("keynote");
        // The IME search action, not the typed text, runs the search; afterwards the workshop is
        // gone and only the keynote slides remain.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Wait.until("one match", () -> !shows(list, "Cloud Platforms workshop"));
        waitText(list, "The Next Decade (slides)");
    }

    /** A PDF is fetched from its address into the event's documents and opened in the PDF viewer. */
    @Test
    public void aPresentationsPdfIsDownloadedAndOpensInTheViewer() {
        PresentationsListActivity list = open();
        AgendaFlow.tap(waitText(list, "The Next Decade (slides)"));
        // peekNextStartedActivity looks without consuming the intent, so nextStarted can still
        // take it on the next line.
        Wait.until("the viewer started", () -> shadowOf(list).peekNextStartedActivity() != null);
        Intent pdf = AppFlow.nextStarted(list);
        assertEquals(MyPDFViewer.class.getName(), pdf.getComponent().getClassName());
        // The viewer's PATH extra points at the downloaded file, whose length must equal that of
        // the backend's keynote.pdf.
        assertEquals(new File("stubs/backend/data/files/keynote.pdf").length(), new File(pdf.getStringExtra("PATH")).length());
    }
}
