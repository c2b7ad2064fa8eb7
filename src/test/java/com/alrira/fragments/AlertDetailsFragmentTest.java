/*
 * Sets ShowAlertDesc's static alertBO before building the activity, then reads its views to check
 * how the announcement is rendered. The show helper is the single entry point for both tests: it
 * opens the agenda home, fills an AlertBO and launches the screen. The alert type, "Text" or
 * "Video", decides whether the web view layout is shown and what it loads.
 */
package com.alrira.fragments;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.alrira.AgendaInfo.AgendaFlow;
import com.alrira.ShowAlertDesc;
import com.alrira.bo.AlertBO;
import com.alrira.testsupport.AppTest;
import com.alrira.testsupport.Wait;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import alrira.com.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * An announcement's details (ShowAlertDesc with its static alertBO, as the notifications list
 * opens it): a text announcement and a video one played from its embed address.
 */
public class AlertDetailsFragmentTest extends AppTest {

    /**
     * The alert is passed through a static field, not the intent, so it must be set before setup()
     * runs the activity's creation; each call overwrites the previous test's alert.
     */
    static ShowAlertDesc show(String type, String title, String description, String value) {
        AgendaFlow.home();
        AlertBO alert = new AlertBO();
        alert.setId(1);
        alert.setTitle(title);
        alert.setDescription(description);
        alert.setValue(value);
        alert.setAlertType(type);
        alert.setAnnounceDate("June 14, 2027 08:00 AM");
        ShowAlertDesc.alertBO = alert;
        ShowAlertDesc screen = Robolectric.buildActivity(ShowAlertDesc.class,
                new Intent(RuntimeEnvironment.getApplication(), ShowAlertDesc.class)).setup().get();
        // A short settle lets work posted during setup finish before the views are read.
        Wait.settle(200);
        return screen;
    }

    @Test
    public void aTextAnnouncementShowsItsTitleDateAndText() {
        // The description is HTML; the assertion on plain text shows the tags are rendered away
        // rather than shown literally.
        ShowAlertDesc screen = show("Text", "Doors open at 8", "<p>Registration is in the <b>lobby</b>.</p>", "");
        assertEquals("Doors open at 8", ((TextView) screen.findViewById(R.id.alertTitle)).getText().toString());
        assertEquals("June 14, 2027 08:00 AM", ((TextView) screen.findViewById(R.id.date)).getText().toString());
        assertTrue(((TextView) screen.findViewById(R.id.desc)).getText().toString().contains("Registration is in the lobby."));
        // A text announcement leaves the video area hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.webviewlayout).getVisibility());
    }

    @Test
    public void aVideoAnnouncementPlaysTheEmbeddedVideo() {
        // The video value is a watch-page address, and the empty description checks the screen
        // needs none for a video.
        ShowAlertDesc screen = show("Video", "Keynote recording", "", "https://www.youtube.com/watch?v=kEyNoTe2027");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.webviewlayout).getVisibility());
        WebView web = screen.findViewById(R.id.webview);
        String url = shadowOf(web).getLastLoadedUrl();
        // Only the shape is checked: the loaded address is an embed form ending with the same
        // video id as the watch address.
        assertTrue(url, url.contains("embed") && url.endsWith("kEyNoTe2027"));
    }
}
