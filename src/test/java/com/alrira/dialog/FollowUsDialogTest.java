/*
 * Opens the follow-us menu entry, checks that three social links are listed, and confirms that
 * tapping the video link opens the web view with the event's channel address.
 */
package com.alrira.dialog;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.alrira.PeopleFlow;
import com.alrira.testsupport.AppTest;
import com.renveLia.WebviewFroYouTube;

import org.junit.Test;

/** Follow us (menu 303): the event's social links; a video channel opens in the web view. */
public class FollowUsDialogTest extends AppTest {

    @Test
    public void theEventsLinksAreListedAndOpen() {
        FollowUsDialog followUs = PeopleFlow.openMenu(PeopleFlow.home(), 303, FollowUsDialog.class);
        PeopleFlow.waitForText(followUs, "Twitter");
        PeopleFlow.waitForText(followUs, "LinkedIn");
        View youTube = PeopleFlow.waitForText(followUs, "YouTube");
        while (!youTube.hasOnClickListeners()) youTube = (View) youTube.getParent();
        youTube.performClick();
        PeopleFlow.next(followUs, WebviewFroYouTube.class);
        // The address reaches the web view through its static field.
        assertEquals("https://video.example/alrira", WebviewFroYouTube.pdf);
    }
}
