/*
 * Checks that logging in starts DownloadSponsorImagesService with the sponsor image URLs and a
 * target folder. It then checks that running the service saves each file, keeps a non-empty one
 * and fetches an empty one again. The banner is a real 8 by 4 PNG in a temp folder, stored in the
 * backend by its file URI, so the service reads it without a network. startedDownload drains the
 * started-service queue until it meets this service and drops other service intents on the way.
 * handleIntent is then run three times, each on a freshly created service with the same intent.
 */
package com.alrira.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alrira.testsupport.AppFlow;
import com.alrira.testsupport.AppTest;
import com.alrira.testsupport.TestBackend;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

/** The event's sponsor banners are fetched into the banners folder once the settings load at login. */
public class DownloadSponsorImagesServiceTest extends AppTest {

    static Intent startedDownload() {
        Intent intent;
        // getNextStartedService removes each intent it returns, so the loop consumes the queue and
        // stops with null when it is empty.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (intent.getComponent().getClassName().equals(DownloadSponsorImagesService.class.getName())) return intent;
        }
        return null;
    }

    @Test
    public void theBannersOfTheSettingsAreSavedOnceAndALeftEmptyFileIsFetchedAgain() throws Exception {
        File banner = new File(Files.createTempDirectory("banners").toFile(), "spring-banner.png");
        // A non-empty image lets a length above zero tell a finished download from an empty file.
        ImageIO.write(new BufferedImage(8, 4, BufferedImage.TYPE_INT_RGB), "png", banner);
        TestBackend.get().store.insert("AppSponsors", new JSONObject().put("FKConferenceId", 5001)
                .put("KeyName", "Footer Sponsor").put("Value", banner.toURI().toString()).put("WebsiteURL", ""));

        AppFlow.loginAs();
        Intent download = startedDownload();
        assertNotNull("the banner download was started", download);
        // The first entry of the IMAGESLIST extra is the URI stored as the sponsor's Value.
        assertEquals(banner.toURI().toString(), download.getStringArrayListExtra("IMAGESLIST").get(0));
        // The folder ends with a slash, and the saved file is looked up below it by the banner's
        // own file name.
        assertTrue(download.getStringExtra("DIRECTORY").endsWith("banners/"));

        Robolectric.buildIntentService(DownloadSponsorImagesService.class, download).create().handleIntent();
        File saved = new File(download.getStringExtra("DIRECTORY"), "spring-banner.png");
        assertTrue(saved.length() > 0);

        // A file that is already there is kept; an empty one (a failed download) is fetched again.
        long first = saved.lastModified();
        Robolectric.buildIntentService(DownloadSponsorImagesService.class, download).create().handleIntent();
        // An unchanged modified time shows the second run left the existing file alone.
        assertEquals(first, saved.lastModified());
        // Truncating to zero bytes stands for a download that failed part way.
        Files.write(saved.toPath(), new byte[0]);
        Robolectric.buildIntentService(DownloadSponsorImagesService.class, download).create().handleIntent();
        assertTrue(saved.length() > 0);
    }
}
