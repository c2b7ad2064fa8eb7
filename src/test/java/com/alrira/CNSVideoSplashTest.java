/*
 * Checks the splash screen started after login: it is built from the home screen's intent, a Back
 * press leaves it open, and a click on the skip view finishes it and starts the dashboard.
 */
package com.alrira;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alrira.dashboard.DashboardActivity;
import com.alrira.testsupport.AppFlow;
import com.alrira.testsupport.AppTest;

import org.junit.Test;

import alrira.com.R;

/** The branded video after login: Back is ignored, Skip goes on to the home screen. */
public class CNSVideoSplashTest extends AppTest {

    @Test
    public void skipLeadsToTheHomeScreen() {
        DashboardActivity home = EngageFlow.home();
        CNSVideoSplash splash = EngageFlow.start(CNSVideoSplash.class, new Intent(home, CNSVideoSplash.class));
        // Back comes first, so the later isFinishing check shows that only Skip ends the screen.
        splash.onBackPressed();
        assertFalse(splash.isFinishing());
        splash.findViewById(R.id.skip_splash).performClick();
        assertTrue(splash.isFinishing());
        Intent next = AppFlow.nextStarted(splash);
        // The class name is the assertion message, so a failure names the screen that was started
        // instead.
        assertTrue(next.getComponent().getClassName(), next.getComponent().getClassName().equals(DashboardActivity.class.getName()));
    }
}
