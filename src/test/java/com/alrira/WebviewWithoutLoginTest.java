/*
 * Reaches the privacy policy page by the path a user takes: launch the event list, add and open an
 * event, go to login and tap its footer. Both tests then work on the WebviewWithoutLogin screen's
 * WebView through Robolectric's shadow, reading the last loaded URL and calling the installed
 * WebViewClient directly to play link taps. The second test checks that tel: and mailto: links
 * start intents instead of loading, and that back steps through the WebView's history before
 * closing the screen.
 */
package com.alrira;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.alrira.events.EventListActivity;
import com.alrira.login.LoginActivity;
import com.alrira.testsupport.AppFlow;
import com.alrira.testsupport.AppTest;

import org.junit.Test;

import alrira.com.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's web page for pages that need no login: the privacy policy from the login screen. */
public class WebviewWithoutLoginTest extends AppTest {

    /**
     * The address the page loads first and returns to when back is pressed after following a link.
     */
    private static final String POLICY = "http://www.vendor.example/privacy-policy";

    private static WebviewWithoutLogin openPolicy() {
        EventListActivity events = AppFlow.launch();
        AppFlow.addEvent(events, AppFlow.EVENT_CODE);
        LoginActivity login = AppFlow.startLogin(AppFlow.openEvent(events, 0));
        // The login screen's footer is the privacy policy link.
        login.findViewById(R.id.jujamafooter).performClick();
        return AppFlow.next(login, WebviewWithoutLogin.class);
    }

    @Test
    public void thePrivacyPolicyOpensFromTheLoginScreen() {
        WebviewWithoutLogin page = openPolicy();
        WebView web = page.findViewById(R.id.webview);
        assertEquals("Privacy Policy", ((TextView) page.findViewById(R.id.jujamatitle)).getText().toString());
        assertEquals(POLICY, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void linksDialWriteOrNavigateAndBackReturnsToThePage() {
        WebviewWithoutLogin page = openPolicy();
        WebView web = page.findViewById(R.id.webview);
        WebViewClient client = shadowOf(web).getWebViewClient();

        // A tel: link must start a dial intent carrying the same number rather than load in the
        // page.
        client.shouldOverrideUrlLoading(web, "tel:+351210000000");
        Intent dial = AppFlow.nextStarted(page);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+351210000000", dial.getDataString());

        client.shouldOverrideUrlLoading(web, "mailto:privacy%40vendor.example");
        // The started intent wraps the email intent under EXTRA_INTENT; its address arrives
        // decoded, with %40 turned into @.
        Intent mail = AppFlow.nextStarted(page).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("privacy@vendor.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        // A link the user follows: back first returns to the page, then leaves.
        long now = SystemClock.uptimeMillis();
        // The touch comes first so that the next link counts as one the user followed; the client
        // then loads it in the page.
        web.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        client.shouldOverrideUrlLoading(web, "http://www.vendor.example/cookies");
        assertEquals("http://www.vendor.example/cookies", shadowOf(web).getLastLoadedUrl());
        page.onBackPressed();
        assertEquals(POLICY, shadowOf(web).getLastLoadedUrl());
        // isFinishing separates the two backs: false after going back inside the WebView, true
        // once there is nothing left to go back to.
        assertFalse(page.isFinishing());
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }
}
