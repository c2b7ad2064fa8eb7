/*
 * Follows the offline attendees' photo download from the dashboard that queues it to the list that
 * shows it. The test points one attendee's PhotoGuid at the test backend, opens the offline
 * dashboard and drains Robolectric's queue of started services to find the DownloadattendesAsync
 * intent whose DIRECTORY ends in attendees/. It runs that intent's handler synchronously, then
 * checks the saved file, the ApplicationExt.isImagesDownloading flag and the photo view in the
 * people list.
 */
package com.alrira.asynctask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.alrira.testsupport.AppTest;
import com.alrira.testsupport.TestBackend;
import com.renveLia.AlriRaDemoActivity;
import com.renveLia.ApplicationExt;
import com.renveLia.OfflineFlow;
import com.renveLia.OfflinePeople.PeopleOfflineActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import alrira.com.R;

/** The offline attendees' photos: the event's download hands their urls to this service, which saves each where the list reads it. */
public class DownloadattendesAsyncTest extends AppTest {

    @Test
    public void theAttendeesPhotosAreSavedAndShownInTheList() throws Exception {
        TestBackend.get().store.find("OfflineAttendees", "PKPersonId", "7201").put("PhotoGuid", TestBackend.get().url() + "/files/g1_t.jpg");
        AlriRaDemoActivity home = OfflineFlow.dashboard();
        Intent download = null;
        // Each getNextStartedService call removes one intent from the queue, so the loop reads
        // them all and keeps the last matching one.
        for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            if (started.getComponent().getClassName().equals(DownloadattendesAsync.class.getName())
                    && started.getStringExtra("DIRECTORY").endsWith("attendees/")) download = started;
        }
        assertNotNull("the attendees' photo download", download);
        assertTrue(ApplicationExt.isImagesDownloading);
        // handleIntent runs the service's work on the test thread, so the file is there when the
        // next line looks for it.
        Robolectric.buildIntentService(DownloadattendesAsync.class, download).create().handleIntent();
        // The expected file name is the last segment of the photo URL, g1_t.jpg, inside the
        // DIRECTORY extra.
        File saved = new File(download.getStringExtra("DIRECTORY"), "g1_t.jpg");
        assertTrue(saved.exists() && saved.length() > 0);
        // The flag, set while the dashboard queued the download, is cleared once the service has
        // finished.
        assertFalse(ApplicationExt.isImagesDownloading);
        // The list shows his photo instead of his initials.
        PeopleOfflineActivity people = OfflineFlow.openMenu(home, "Profiles", PeopleOfflineActivity.class);
        View row = OfflineFlow.waitText(people, "Diogo Alves");
        while (row.findViewById(R.id.personImageView) == null) row = (View) row.getParent();
        assertEquals(View.VISIBLE, row.findViewById(R.id.personImageView).getVisibility());
    }
}
