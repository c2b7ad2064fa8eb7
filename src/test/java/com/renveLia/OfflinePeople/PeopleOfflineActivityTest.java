/*
 * Drives the offline app's people screens through OfflineFlow. Each test starts from the offline
 * dashboard after its first download and opens the Speakers or Profiles menu row, which starts
 * PeopleOfflineActivity. It then taps a person's row so the list starts PeopleDescriptionDialog,
 * and checks only texts the screens lay out. The last test edits the backend's OfflineSpeakers
 * rows before calling dashboard(), because the download that dashboard() waits for is what brings
 * those rows onto the device.
 */
package com.renveLia.OfflinePeople;

import android.widget.EditText;
import android.widget.TextView;

import com.alrira.testsupport.AppTest;
import com.alrira.testsupport.TestBackend;
import com.alrira.testsupport.Wait;
import com.renveLia.AlriRaDemoActivity;
import com.renveLia.OfflineFlow;
import com.renveLia.PeopleDescriptionDialog;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.Config;

import alrira.com.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/**
 * Speakers and attendees of the offline app: the lists, their search, and a person's details
 * (also of one with no profile text).
 */
@Config(qualifiers = OfflineFlow.TALL_SCREEN)
public class PeopleOfflineActivityTest extends AppTest {

    @Test
    public void speakersListOpensAPersonsDetails() {
        AlriRaDemoActivity home = OfflineFlow.dashboard();
        PeopleOfflineActivity speakers = OfflineFlow.openMenu(home, "Speakers", PeopleOfflineActivity.class);
        // Waiting on one known name makes sure the list is filled, since the text() lookups below
        // return null at once instead of polling.
        OfflineFlow.waitText(speakers, "Carla Mendes");
        // tap climbs from the name's TextView up to the nearest parent with a click listener,
        // which is the person's row.
        OfflineFlow.tap(OfflineFlow.text(speakers.getWindow().getDecorView(), "Ana Ribeiro"));
        PeopleDescriptionDialog details = OfflineFlow.next(speakers, PeopleDescriptionDialog.class);
        OfflineFlow.waitText(details, "Chief Architect");
        OfflineFlow.waitText(details, "Opening Keynote");
    }

    @Test
    public void attendeesSearchByName() {
        AlriRaDemoActivity home = OfflineFlow.dashboard();
        PeopleOfflineActivity people = OfflineFlow.openMenu(home, "Profiles", PeopleOfflineActivity.class);
        OfflineFlow.waitText(people, "Diogo Alves");
        ((EditText) people.findViewById(R.id.searchkey)).setText("Eva");
        // The filter acts as the text changes; settling lets the shorter list be laid out, since
        // text() sees only shown views.
        Wait.settle(500);
        assertNotNull(OfflineFlow.text(people.getWindow().getDecorView(), "Eva Santos"));
        assertNull(OfflineFlow.text(people.getWindow().getDecorView(), "Diogo Alves"));
        // No photo: the row shows her initials; her details, with no profile text, still show her.
        assertNotNull(OfflineFlow.text(people.getWindow().getDecorView(), "ES"));
        OfflineFlow.tap(OfflineFlow.text(people.getWindow().getDecorView(), "Eva Santos"));
        PeopleDescriptionDialog details = OfflineFlow.next(people, PeopleDescriptionDialog.class);
        OfflineFlow.waitText(details, "Designer");
    }

    @Test
    public void aSpeakerKnownByOneNameShowsTheirInitialAndSessions() throws Exception {
        // The rows are changed in place in the backend's table, so the coming download stores
        // "Ana" with an empty last name.
        for (JSONObject speaker : TestBackend.get().store.table("OfflineSpeakers")) {
            if (speaker.getString("PersonName").equals("Ana Ribeiro")) {
                speaker.put("PersonName", "Ana").put("LastName", "");
            }
        }
        AlriRaDemoActivity home = OfflineFlow.dashboard();
        PeopleOfflineActivity speakers = OfflineFlow.openMenu(home, "Speakers", PeopleOfflineActivity.class);
        OfflineFlow.waitText(speakers, "Carla Mendes");
        // text() matches any shown TextView containing "Ana", here the renamed speaker's row.
        OfflineFlow.tap(OfflineFlow.text(speakers.getWindow().getDecorView(), "Ana"));
        PeopleDescriptionDialog details = OfflineFlow.next(speakers, PeopleDescriptionDialog.class);
        OfflineFlow.waitText(details, "Opening Keynote");
        // With an empty last name only the first name's initial is left, so the label must read
        // "A".
        assertEquals("A", ((TextView) details.findViewById(R.id.nophoto_label)).getText().toString());
    }
}
