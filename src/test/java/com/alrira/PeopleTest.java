/*
 * Exercises the people directory, opened through three menu ids, and the person details screen
 * opened from its rows, against the seeded backend. The helpers read names straight from the
 * screen's static peoples list, so checks follow what the screen loaded rather than what is drawn;
 * other seed files may add people, so waitForListWith checks only the relative order of the
 * expected names and that the whole list is sorted by last name. Several tests edit backend rows
 * before opening the menu so the screen loads the changed data.
 */
package com.alrira;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrira.bo.People_BO;
import com.alrira.dialog.PeopleDetailsDialog;
import com.alrira.endpoints.PeopleMethods;
import com.alrira.model.UservaluesModel;
import com.alrira.testsupport.AppTest;
import com.alrira.testsupport.TestBackend;
import com.alrira.testsupport.Wait;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import alrira.com.R;

/** The directory (menus 1, 18 and 19) and a person's details opened from it. */
public class PeopleTest extends AppTest {

    /**
     * Reads the static list the screen fills, so it reflects the latest load.
     */
    static List<String> names() {
        List<String> names = new ArrayList<>();
        for (People_BO p : People.peoples) names.add(p.getPersonName());
        return names;
    }

    static void waitForNames(String... expected) {
        try {
            // Exact match in order; with no arguments it waits for an empty list.
            Wait.until("the list " + Arrays.toString(expected), () -> names().equals(Arrays.asList(expected)));
        } catch (AssertionError e) {
            // Adds the actual list to the timeout message, since the wait alone names only what
            // was expected.
            throw new AssertionError(e.getMessage() + ", the list is " + names());
        }
    }

    /** The people of the people and core seed files, in last-name order. */
    static final List<String> SEEN = Arrays.asList("Farid Haddad", "Carla Mendes", "Ben Okafor", "Elena Petrova", "Dev Raman", "Ana Sousa");

    static String lastName(String name) {
        // Takes the text after the last space, so a name without a space is compared whole; a
        // two-word name yields its second word.
        return name.substring(name.lastIndexOf(' ') + 1);
    }

    /** Waits for a list (other seed files add people too) that holds these in this order, by last name. */
    static void waitForListWith(List<String> expected) {
        try {
            Wait.until("a list with " + expected, () -> {
                List<String> names = names();
                List<String> mine = new ArrayList<>(names);
                // retainAll keeps the screen's order, so the comparison with expected checks both
                // membership and order; a name shown twice makes it fail.
                mine.retainAll(expected);
                if (!mine.equals(expected)) return false;
                // Every adjacent pair of the whole list, extra people included, must be in
                // ascending last-name order by String.compareTo, which is case sensitive.
                for (int i = 1; i < names.size(); i++) {
                    if (lastName(names.get(i - 1)).compareTo(lastName(names.get(i))) > 0) return false;
                }
                return true;
            });
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + ", the list is " + names());
        }
    }

    @Test
    public void theAttendeesMenuListsTheEventsPeopleByLastNameWithoutHiddenProfiles() {
        People people = PeopleFlow.openMenu(PeopleFlow.home(), 1, People.class);
        waitForListWith(SEEN);
        // A person seeded with a hidden profile must not appear.
        assertFalse(names().contains("Grace Liu"));
        PeopleFlow.waitForPersonRow(people, "Carla Mendes");
    }

    @Test
    public void theKeywordAndALetterNarrowTheList() {
        People people = PeopleFlow.openMenu(PeopleFlow.home(), 1, People.class);
        waitForListWith(SEEN);
        EditText search = people.findViewById(R.id.searchkeyword);
        search.setText("Lumen");
        // The search runs on the keyboard's search action, not as the text is typed.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // (other seed files may have more people of Lumen)
        waitForListWith(Arrays.asList("Dev Raman", "Ana Sousa"));
        assertFalse(names().contains("Carla Mendes"));
        LinearLayout index = people.findViewById(R.id.indexLayout);
        // Index letters are text views found by their label; tapping one narrows the keyword's
        // results further.
        PeopleFlow.findText(index, "S").performClick();
        waitForNames("Ana Sousa");
        // Nothing matches: the header row says so.
        PeopleFlow.findText(index, "Z").performClick();
        waitForNames();
        // The list is empty, yet the screen still reports active search values because the keyword
        // and letter remain.
        assertTrue(people.hasSearchValues());
    }

    @Test
    public void theSpeakersMenuListsOnlySpeakers() {
        PeopleFlow.openMenu(PeopleFlow.home(), 18, People.class);
        waitForListWith(Arrays.asList("Farid Haddad", "Carla Mendes"));
        for (String attendee : new String[]{"Ben Okafor", "Elena Petrova", "Dev Raman", "Ana Sousa"}) {
            assertFalse(attendee, names().contains(attendee));
        }
        // Menu 18 leaves the screen's static context parameter set to speaker.
        assertEquals("speaker", People.contextParam);
    }

    @Test
    public void aRowOpensThePersonsDetails() {
        People people = PeopleFlow.openMenu(PeopleFlow.home(), 1, People.class);
        View name = PeopleFlow.waitForPersonRow(people, "Carla Mendes");
        ((View) name.getParent().getParent().getParent()).performClick();
        PeopleDetailsDialog details = PeopleFlow.next(people, PeopleDetailsDialog.class);
        PeopleFlow.waitForText(details, "Head of Partnerships");
        assertEquals("Carla Mendes", ((TextView) details.findViewById(R.id.name)).getText().toString());
        // The details screen keeps the opened person in a static field, whose profile id tells who
        // was opened.
        assertEquals("7003", PeopleDetailsDialog.detailsBo.getProfile_BO().getPkPersonId());
        // Her document (kept by the content screens) is listed under Documents.
        PeopleFlow.waitForText(details, "Investment memo");
    }

    @Test
    public void aPersonsVideoShowsItsFirstView() {
        // Clears recorded video views so the first view counted gives exactly 1.
        TestBackend.get().store.table("ContentVideoViews").clear();
        People people = PeopleFlow.openMenu(PeopleFlow.home(), 1, People.class);
        // Set before the details screen opens.
        UservaluesModel.getAppSettings().setCanUploadVideo(true);
        View name = PeopleFlow.waitForPersonRow(people, "Dev Raman");
        ((View) name.getParent().getParent().getParent()).performClick();
        PeopleDetailsDialog details = PeopleFlow.next(people, PeopleDetailsDialog.class);
        Wait.until("his videos", () -> details.findViewById(R.id.videos_layout) != null
                && details.findViewById(R.id.videos_layout).getVisibility() == View.VISIBLE);
        details.findViewById(R.id.videos_layout).performClick();
        CompanyFlow.ancestor(PeopleFlow.waitForText(details, "Product demo"), R.id.listrow).performClick();
        PeopleFlow.waitForText(details, "A short demo of the Lumen sensor.");
        details.findViewById(R.id.thumblarge_layout).performClick();
        // The video details live in a fragment tagged fragment_video_details on the details
        // screen; its count text shows once the view is recorded.
        TextView count = details.getSupportFragmentManager().findFragmentByTag("fragment_video_details").getView().findViewById(R.id.viewcount);
        Wait.until("the first view to be counted", () -> count.getVisibility() == View.VISIBLE);
        assertEquals("1 view", count.getText().toString());
    }

    @Test
    public void aSpeakersDetailsOpenTheirSessions() {
        People speakers = PeopleFlow.openMenu(PeopleFlow.home(), 18, People.class);
        View name = PeopleFlow.waitForPersonRow(speakers, "Dana Whitfield");
        ((View) name.getParent().getParent().getParent()).performClick();
        PeopleDetailsDialog details = PeopleFlow.next(speakers, PeopleDetailsDialog.class);
        PeopleFlow.waitForText(details, "Chief Strategist");
        details.findViewById(R.id.sessions_layout).performClick();
        PeopleFlow.waitForText(details, "Opening Keynote: The Next Decade");
        PeopleFlow.waitForText(details, "Closing Panel");
    }

    @Test
    public void aHiddenProfileShowsItsOwnersMessageInsteadOfDetails() {
        People people = PeopleFlow.openMenu(PeopleFlow.home(), 1, People.class);
        // Calls the details endpoint directly for the hidden person, since a hidden profile has no
        // row to tap.
        PeopleMethods.callPersonDetails(people, "7007", "8101", 1, null);
        PeopleFlow.waitForDialogText("Grace Liu has chosen to keep this profile private.");
        // Only the dialog appears; no details screen is started.
        assertEquals(null, com.alrira.testsupport.AppFlow.nextScreen(people));
    }

    @Test
    public void followingFromARowsOptionsIsKept() {
        People people = PeopleFlow.openMenu(PeopleFlow.home(), 1, People.class);
        View name = PeopleFlow.waitForPersonRow(people, "Ben Okafor");
        View row = (View) name.getParent().getParent().getParent();
        // The arrow icon opens the row's options dialog; the follow is then confirmed in a second
        // dialog.
        row.findViewById(R.id.arrowicon).performClick();
        PeopleFlow.tapInDialog(R.id.follow, "the follow option");
        PeopleFlow.tapInDialog(R.id.pos_btn, "the confirmation");
        // The follow is checked in the backend's Follows table, from the logged-in person 7001 to
        // 7002.
        Wait.until("the follow to be kept", () -> !TestBackend.get().store.where("Follows",
                f -> f.optString("FromPersonId").equals("7001") && f.optString("ToPersonId").equals("7002")).isEmpty());
        // The row object is found by the name's index in the list, and must also mark the follow.
        Wait.until("the row to know it", () -> People.peoples.get(names().indexOf("Ben Okafor")).isFollow());
    }

    @Test
    public void savingAPersonWhoseEmailEndsInACommaAddsTheOneAddress() throws Exception {
        // One address with a trailing comma, as some profiles keep it.
        TestBackend.get().store.find("People", "UserId", 7002).put("Email", "ben@alrira.example,");
        // Contact permissions are granted so the add to contacts option starts the insert intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_CONTACTS, Manifest.permission.READ_CONTACTS);
        People people = PeopleFlow.openMenu(PeopleFlow.home(), 1, People.class);
        View name = PeopleFlow.waitForPersonRow(people, "Ben Okafor");
        ((View) name.getParent().getParent().getParent()).findViewById(R.id.arrowicon).performClick();
        PeopleFlow.tapInDialog(R.id.downloadVCard, "the add to contacts option");
        Intent contact = PeopleFlow.nextStarted(people);
        assertEquals(Intent.ACTION_INSERT, contact.getAction());
        // The trailing comma is dropped: one primary email and no secondary one.
        assertEquals("ben@alrira.example", contact.getStringExtra(ContactsContract.Intents.Insert.EMAIL));
        assertFalse(contact.hasExtra(ContactsContract.Intents.Insert.SECONDARY_EMAIL));
    }

    @Test
    public void aCompleteProfileIsNotAskedToBeCompletedWhenOrganizationsCantBeEdited() throws Exception {
        // Users may edit their own profile (setting 97) but not their organization's (68).
        TestBackend.get().store.find("Settings", "SettingId", 68).put("Value", "0");
        // Fills the profile fields so the logged-in user's profile counts as complete.
        TestBackend.get().store.find("People", "UserId", 7001).put("City", "Lisbon").put("Country", "Portugal")
                .put("PersonalProfile", "Leads the product team.").put("PhotoGuid", "g1.jpg");
        People people = PeopleFlow.openMenu(PeopleFlow.home(), 1, People.class);
        PeopleFlow.waitForPersonRow(people, "Ana Sousa");
        androidx.recyclerview.widget.RecyclerView list = people.findViewById(R.id.recycler_view);
        // Looks at each row currently laid out; the banner and the link must each be absent or
        // hidden.
        Wait.until("no prompt to complete the profile", () -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                View banner = list.getChildAt(i).findViewById(R.id.cypLayout);
                View link = list.getChildAt(i).findViewById(R.id.complete_profile);
                if ((banner != null && banner.isShown()) || (link != null && link.isShown())) return false;
            }
            return true;
        });
    }

    @Test
    public void theAdvancedSearchNarrowsByOrganizationAndShowsItsChip() {
        People people = PeopleFlow.openMenu(PeopleFlow.home(), 1, People.class);
        waitForListWith(SEEN);
        people.findViewById(R.id.advsearchView).performClick();
        // Waits for a dialog holding the organization field.
        android.app.Dialog search = PeopleFlow.dialogWith(R.id.companyNameEdit, "the advanced search");
        ((EditText) search.findViewById(R.id.companyNameEdit)).setText("Tejo");
        search.findViewById(R.id.search).performClick();
        waitForListWith(Arrays.asList("Farid Haddad", "Carla Mendes"));
        for (String name : names()) {
            // Any other name must come from outside the core people, so no core person outside the
            // organization remains.
            assertTrue(name, name.equals("Farid Haddad") || name.equals("Carla Mendes") || !SEEN.contains(name));
        }
        // The chosen organization is kept in a static field of the screen and drawn as a chip.
        assertEquals("Tejo", People.advSrchSelValues.getAdvCompanyName());
        assertTrue(people.hasSearchValues());
        PeopleFlow.waitForText(people, "Tejo");
    }

    @Test
    public void theExhibitorsMenuListsOrganizations() {
        People people = PeopleFlow.openMenu(PeopleFlow.home(), 19, People.class);
        Wait.until("the organizations", () -> !People.mCompanies.isEmpty());
        // Menu 19 fills mCompanies and leaves isInPeople false.
        assertFalse(People.isInPeople);
        List<String> companies = new ArrayList<>();
        for (com.alrira.bo.Company_BO company : People.mCompanies) companies.add(company.getCompanyName());
        assertTrue(companies.toString(), companies.contains("Northwind Robotics"));
        // The first organization's name must be drawn on screen.
        PeopleFlow.waitForText(people, People.mCompanies.get(0).getCompanyName());
    }
}
