package com.alrira;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrira.bo.People_BO;
import com.alrira.dialog.PeopleDetailsDialog;
import com.alrira.endpoints.PeopleMethods;
import com.alrira.testsupport.AppTest;
import com.alrira.testsupport.TestBackend;
import com.alrira.testsupport.Wait;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import alrira.com.R;

/** The directory (menus 1, 18 and 19) and a person's details opened from it. */
public class PeopleTest extends AppTest {

    static List<String> names() {
        List<String> names = new ArrayList<>();
        for (People_BO p : People.peoples) names.add(p.getPersonName());
        return names;
    }

    static void waitForNames(String... expected) {
        Wait.until("the list " + Arrays.toString(expected), () -> names().equals(Arrays.asList(expected)));
    }

    @Test
    public void theAttendeesMenuListsTheEventsPeopleByLastNameWithoutHiddenProfiles() {
        People people = PeopleFlow.openMenu(PeopleFlow.home(), 1, People.class);
        waitForNames("Farid Haddad", "Carla Mendes", "Ben Okafor", "Elena Petrova", "Dev Raman", "Ana Sousa");
        PeopleFlow.waitForText(people, "Carla Mendes");
        assertEquals("People", people.getTitle().toString());
    }

    @Test
    public void theKeywordAndALetterNarrowTheList() {
        People people = PeopleFlow.openMenu(PeopleFlow.home(), 1, People.class);
        waitForNames("Farid Haddad", "Carla Mendes", "Ben Okafor", "Elena Petrova", "Dev Raman", "Ana Sousa");
        EditText search = people.findViewById(R.id.searchkeyword);
        search.setText("Lumen");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForNames("Dev Raman", "Ana Sousa");
        LinearLayout index = people.findViewById(R.id.indexLayout);
        PeopleFlow.findText(index, "S").performClick();
        waitForNames("Ana Sousa");
        // Nothing matches: the header row says so.
        PeopleFlow.findText(index, "Z").performClick();
        waitForNames();
        assertTrue(people.hasSearchValues());
    }

    @Test
    public void theSpeakersMenuListsOnlySpeakers() {
        PeopleFlow.openMenu(PeopleFlow.home(), 18, People.class);
        waitForNames("Farid Haddad", "Carla Mendes");
        assertEquals("speaker", People.contextParam);
    }

    @Test
    public void aRowOpensThePersonsDetails() {
        People people = PeopleFlow.openMenu(PeopleFlow.home(), 1, People.class);
        View name = PeopleFlow.waitForText(people, "Carla Mendes");
        ((View) name.getParent().getParent().getParent()).performClick();
        PeopleDetailsDialog details = PeopleFlow.next(people, PeopleDetailsDialog.class);
        PeopleFlow.waitForText(details, "Head of Partnerships");
        assertEquals("Carla Mendes", ((TextView) details.findViewById(R.id.name)).getText().toString());
        assertEquals("7003", PeopleDetailsDialog.detailsBo.getProfile_BO().getPkPersonId());
    }

    @Test
    public void aHiddenProfileShowsItsOwnersMessageInsteadOfDetails() {
        People people = PeopleFlow.openMenu(PeopleFlow.home(), 1, People.class);
        PeopleMethods.callPersonDetails(people, "7007", "8101", 1, null);
        PeopleFlow.waitForDialogText("Grace Liu has chosen to keep this profile private.");
        assertEquals(null, org.robolectric.Shadows.shadowOf(people).getNextStartedActivity());
    }

    @Test
    public void followingFromARowsOptionsIsKept() {
        People people = PeopleFlow.openMenu(PeopleFlow.home(), 1, People.class);
        View name = PeopleFlow.waitForText(people, "Ben Okafor");
        View row = (View) name.getParent().getParent().getParent();
        row.findViewById(R.id.arrowicon).performClick();
        PeopleFlow.tapInDialog(R.id.follow, "the follow option");
        PeopleFlow.tapInDialog(R.id.pos_btn, "the confirmation");
        Wait.until("the follow to be kept", () -> !TestBackend.get().store.where("Follows",
                f -> f.optString("FromPersonId").equals("7001") && f.optString("ToPersonId").equals("7002")).isEmpty());
        Wait.until("the row to know it", () -> People.peoples.get(names().indexOf("Ben Okafor")).isFollow());
    }
}
