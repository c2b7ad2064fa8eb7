/*
 * Checks how NetworkReceiver reacts to a lost connection. goOffline clears the shadowed
 * ConnectivityManager's active network, so any connectivity check sees none. With a download flag
 * set, the receiver clears it and starts DialogActivity; with every listed flag cleared, it starts
 * nothing.
 */
package com.renveLia.receiver;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.alrira.testsupport.AppTest;
import com.renveLia.ApplicationExt;
import com.renveLia.DialogActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * A lost connection during a download clears the download flags and tells the user; without a
 * download nothing happens.
 */
public class NetworkReceiverTest extends AppTest {

    private static void goOffline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network info is how the shadow reports that no network is connected.
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    @Test
    public void connectionLostDuringADownloadIsShown() {
        goOffline();
        ApplicationExt.isImagesDownloading = true;
        // The broadcast goes through the application, so the registered receiver handles it.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Delivery is queued on the main looper; idling runs it before the assertions.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(ApplicationExt.isImagesDownloading);
        Intent shown = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DialogActivity.class.getName(), shown.getComponent().getClassName());
    }

    @Test
    public void connectionLostWithoutADownloadShowsNothing() {
        goOffline();
        // All five flags are set explicitly so that no value left by earlier code can trigger the
        // dialog.
        ApplicationExt.isImagesDownloading = false;
        ApplicationExt.isServiceCalling = false;
        ApplicationExt.isSponsorImagesDownloading = false;
        ApplicationExt.isGalleryImagesDownloading = false;
        ApplicationExt.isMenuItemsDownloaading = false;
        new NetworkReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
