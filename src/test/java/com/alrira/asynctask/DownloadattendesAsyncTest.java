package com.alrira.asynctask;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alrira.testsupport.AppTest;
import com.renveLia.ApplicationExt;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;

/** The offline attendees' photos: each url is saved once into the directory the sync names. */
public class DownloadattendesAsyncTest extends AppTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void eachPhotoIsSavedUnderItsNameAndTheFlagCleared() throws Exception {
        File photo = temp.newFile("ana.png");
        ImageIO.write(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "png", photo);
        File directory = new File(temp.getRoot(), "attendees");
        ArrayList<String> urls = new ArrayList<>();
        urls.add(photo.toURI().toString());
        urls.add("");
        ApplicationExt.isImagesDownloading = true;
        Intent intent = new Intent().putStringArrayListExtra("IMAGESLIST", urls).putExtra("DIRECTORY", directory.getPath());
        Robolectric.buildIntentService(DownloadattendesAsync.class, intent).create().handleIntent();
        File saved = new File(directory, "ana.png");
        assertTrue(saved.exists() && saved.length() > 0);
        assertFalse(ApplicationExt.isImagesDownloading);
    }
}
