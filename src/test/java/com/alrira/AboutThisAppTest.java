/*
 * Drives the info-page screens from the dashboard menu: a single HTML page, the volunteer page
 * whose button records one sign-up per user, and a link list whose entries open as text or as a
 * web page depending on their type.
 */
package com.alrira;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.alrira.dashboard.DashboardActivity;
import com.alrira.testsupport.AppTest;
import com.alrira.testsupport.Wait;

import org.junit.Test;

import alrira.com.R;

/** Info pages (extra menu tabs): one page, a volunteer page, a list of links and what each opens. */
public class AboutThisAppTest extends AppTest {

    private static String page(AboutThisApp about) {
        // Reads the HTML last given to loadDataWithBaseURL through the Robolectric shadow, so it
        // sees only pages loaded that way and not through loadUrl.
        return shadowOf((WebView) about.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void aTabWithOnePageShowsItsHtml() {
        AboutThisApp about = EngageFlow.openMenu(EngageFlow.home(), 201, AboutThisApp.class);
        assertTrue(page(about).contains("Three days of talks"));
        // A plain page has no action, so the submit button is hidden.
        assertEquals(View.GONE, about.findViewById(R.id.submit).getVisibility());
    }

    @Test
    public void theVolunteerTabSignsTheUserUpOnce() {
        AboutThisApp about = EngageFlow.openMenu(EngageFlow.home(), 135, AboutThisApp.class);
        Button involved = about.findViewById(R.id.submit);
        assertEquals("Get Involved", involved.getText().toString());
        // The first click records the sign-up; its alert is confirmed before the second click so
        // that the next waitAlert checks the new message.
        involved.performClick();
        EngageFlow.waitAlert("Thank you for volunteering! The team will contact you.");
        EngageFlow.confirmAlert();
        involved.performClick();
        EngageFlow.waitAlert("You have already signed up to volunteer.");
        // Exactly one Volunteers row for user 7001 shows that the repeated click stored nothing
        // new.
        assertEquals(1, EngageFlow.rows("Volunteers", v -> v.optString("PersonId").equals("7001")).size());
    }

    @Test
    public void aTabWithSeveralLinksListsThemAndOpensEachAsItsType() {
        DashboardActivity home = EngageFlow.home();
        ConfUrlsActivity links = EngageFlow.openMenu(home, 202, ConfUrlsActivity.class);
        ListView list = links.findViewById(R.id.list);
        assertEquals(3, list.getAdapter().getCount());
        // Plain text opens as text.
        list.getAdapter().getView(1, null, list).performClick();
        AboutThisApp wifi = EngageFlow.next(links, AboutThisApp.class);
        assertTrue(wifi.findViewById(R.id.plaintxt).isShown());
        // Newlines are turned into spaces, so the check does not depend on how the text is split
        // across lines.
        assertEquals("Network: AlriraSummit Password: lisbon2027",
                ((TextView) wifi.findViewById(R.id.text)).getText().toString().replace('\n', ' '));
        // A web address opens in the web page screen.
        list.getAdapter().getView(2, null, list).performClick();
        FloorPlan map = EngageFlow.next(links, FloorPlan.class);
        // Polls because the URL may not yet be loaded when the screen has started.
        Wait.until("the page", () -> shadowOf((WebView) map.findViewById(R.id.webview)).getLastLoadedUrl() != null);
        assertEquals("https://venue.example/map", shadowOf((WebView) map.findViewById(R.id.webview)).getLastLoadedUrl());
        // The title bar shows the link's title, not its address.
        assertEquals("Venue map", ((TextView) map.findViewById(R.id.jujamatitle)).getText().toString());
    }
}
