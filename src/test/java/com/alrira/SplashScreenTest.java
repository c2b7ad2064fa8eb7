/*
 * Checks that login goes to the sponsor splash when the user has the IsSplashAvaiable flag and the
 * event has an UponLoginSplash entry, and that the splash then starts the dashboard. The splash is
 * added to the test backend as an image with a display time of 1, and the activity is set up from
 * the intent that login produced.
 */
package com.alrira;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alrira.dashboard.DashboardActivity;
import com.alrira.testsupport.AppFlow;
import com.alrira.testsupport.AppTest;
import com.alrira.testsupport.TestBackend;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import alrira.com.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The sponsor's splash after login (the event's UponLoginSplash for a user with a splash), then home. */
public class SplashScreenTest extends AppTest {

    @Test
    public void theSponsorsSplashShowsBeforeTheDashboard() throws Exception {
        // The user flag and the sponsor row are both set before login, because the intent login
        // returns is what decides between the splash and the dashboard.
        TestBackend.get().store.find("Users", "UserId", 7001).put("IsSplashAvaiable", 1);
        TestBackend.get().store.insert("AppSponsors", new JSONObject().put("FKConferenceId", 5001).put("KeyName", "UponLoginSplash")
                .put("Value", TestBackend.get().url() + "/files/g1.jpg").put("WebsiteURL", "www.sponsor.example")
                .put("SplashType", "Image").put("DisplayTime", 1).put("DisplayCount", "NA").put("CloseButtonColor", "#FFFFFF"));
        Intent next = AppFlow.loginAs();
        assertEquals(SplashScreen.class.getName(), next.getComponent().getClassName());

        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, next).setup().get();
        LinearLayout screen = splash.findViewById(R.id.splashscreen);
        // An image splash is expected to add an ImageView as the last child of the layout.
        assertTrue(screen.getChildAt(screen.getChildCount() - 1) instanceof ImageView);
        // The dashboard must be the next activity the splash starts.
        assertEquals(DashboardActivity.class.getName(), AppFlow.nextStarted(splash).getComponent().getClassName());
        // Closed behind it, so Back from home does not return to the splash.
        assertTrue(splash.isFinishing());
    }
}
