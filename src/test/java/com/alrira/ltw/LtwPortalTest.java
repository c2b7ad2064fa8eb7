/*
 * Exercises the portal home and the screens it opens. portalHome logs in through AppFlow, then
 * builds the home activity directly with CLEAR_TOP and isFromLogin, and waits for its list.
 * Helpers read the text of each laid-out RecyclerView row by view id, tap a view inside a row, and
 * build the activity a captured intent names after checking its class. WebviewLTW's static path
 * and title fields show which page a tapped row asked for.
 */
package com.alrira.ltw;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrira.AgendaInfo.AgendaNewActivity;
import com.alrira.model.HeaderValuesModel;
import com.alrira.model.SelectedEventModel;
import com.alrira.pref.LoginPref;
import com.alrira.testsupport.AppFlow;
import com.alrira.testsupport.AppTest;
import com.alrira.testsupport.TestBackend;
import com.alrira.testsupport.Wait;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import alrira.com.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The LTW portal build's home (this build is REDE): opened after login as the app's home screen
 * is in an LTW build (Utils.launchHomeScreen), then its events, all events and TechXLR8's events.
 */
public class LtwPortalTest extends AppTest {

    private static LtwEventsActivty portalHome() {
        AppFlow.loginAs();
        Intent home = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), LtwEventsActivty.class)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("isFromLogin", true);
        LtwEventsActivty portal = Robolectric.buildActivity(LtwEventsActivty.class, home).setup().get();
        // The wait ends once at least one row is laid out, so callers only ever read a filled
        // list.
        Wait.until("the user's events", () -> rows(portal, R.id.listname).size() > 0);
        return portal;
    }

    /**
     * Only rows laid out as children are read. A missing list yields an empty result rather than
     * failing.
     */
    private static List<String> rows(Activity activity, int textId) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        List<String> out = new ArrayList<>();
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return out;
    }

    private static void tapRow(Activity activity, int i, int viewId) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        list.getChildAt(i).findViewById(viewId).performClick();
    }

    /**
     * The intent's target is compared first, so a wrong screen fails as a class-name mismatch
     * before any build is attempted.
     */
    private static <T extends Activity> T open(Intent intent, Class<T> type) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void theUsersEventsOpenTheirPageOrTheAppForThatEvent() throws Exception {
        // Setting 35 of conference 5001 is changed before the login, which is when it is read.
        TestBackend.get().store.where("Settings", t -> t.optInt("FKConferenceId") == 5001 && t.optInt("SettingId") == 35).get(0).put("Value", "Agenda");
        LtwEventsActivty portal = portalHome();
        assertEquals(Arrays.asList("AI Stage", "Partner Expo"), rows(portal, R.id.listname));

        // Row 1 has a page of its own, so it opens in the web view with that address and the
        // event's name.
        tapRow(portal, 1, R.id.listrow);
        open(AppFlow.nextStarted(portal), WebviewLTW.class);
        assertEquals("https://portal.example/partner-expo", WebviewLTW.path);
        assertEquals("Partner Expo", WebviewLTW.title);

        // An event without a page of its own becomes the app's sub-conference, shown from the
        // event's default screen (setting 35: Agenda).
        tapRow(portal, 0, R.id.listrow);
        // The chosen sub-conference id is held in a static field of the header model.
        assertEquals("21", HeaderValuesModel.SUB_CONF_ID_LTW);
        assertEquals(AgendaNewActivity.class.getName(), AppFlow.nextStarted(portal).getComponent().getClassName());
    }

    @Test
    public void allEventsAreSearchedAndRegisteredForOnTheirPage() {
        LtwEventsActivty portal = portalHome();
        portal.findViewById(R.id.all_events_btn).performClick();
        LtwAllEventsActivty all = open(AppFlow.nextStarted(portal), LtwAllEventsActivty.class);
        RecyclerView list = all.findViewById(R.id.recycler_view);
        // Three events are listed at first; the search below narrows them to one.
        Wait.until("the events", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        assertEquals("Founders Breakfast", rows(all, R.id.evnttitle).get(0));

        EditText keyword = all.findViewById(R.id.searchkeyword);
        keyword.setText("workshop");
        // The search is triggered the way the keyboard's search key triggers it.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Wait.until("the matching event", () -> list.getAdapter().getItemCount() == 1
                && rows(all, R.id.evnttitle).equals(Arrays.asList("Applied AI Workshop")));
        assertEquals("Organised by: AI Stage", rows(all, R.id.org_by).get(0));

        // The register button of the remaining row opens the event's page in the web view.
        tapRow(all, 0, R.id.register_btn);
        open(AppFlow.nextStarted(all), WebviewLTW.class);
        assertEquals("https://events.portal.example/applied-ai-workshop", WebviewLTW.path);
    }

    @Test
    public void techXlr8ListsItsEventsWhosePagesOpenSignedIn() {
        LtwEventsActivty portal = portalHome();
        portal.findViewById(R.id.tech_xlr).performClick();
        TechxlrEventsActivty techXlr = open(AppFlow.nextStarted(portal), TechxlrEventsActivty.class);
        Wait.until("TechXLR8's events", () -> rows(techXlr, R.id.listname).size() == 2);
        assertEquals(Arrays.asList("Cloud Summit", "Robotics Forum"), rows(techXlr, R.id.listname));

        // The portal login's cookie goes with the page.
        LTWLoginData.setCookie(techXlr, "LTW_SESSION=s3ss10n; REFRESH_TOKEN=r1; Domain=events.portal.example");
        tapRow(techXlr, 1, R.id.listrow);
        WebviewLTW page = open(AppFlow.nextStarted(techXlr), WebviewLTW.class);
        assertEquals("Robotics Forum", ((TextView) page.findViewById(R.id.jujamatitle)).getText().toString());
        // The shadow WebView records the last URL it was asked to load.
        assertEquals("https://events.portal.example/robotics-forum",
                shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        assertTrue(CookieManager.getInstance().getCookie("events.portal.example").contains("LTW_SESSION=s3ss10n"));
    }

    @Test
    public void manageWithoutARememberedPasswordLeavesTheListFree() {
        LtwEventsActivty portal = portalHome();
        // Logged in without "Keep me signed in": no password is kept to sign in again with.
        LoginPref.setLoginPassword(portal, SelectedEventModel.getConfId(), "");
        portal.findViewById(R.id.manage).performClick();
        // As in the login tests, any clickable RelativeLayout left in the decor view counts as a
        // loader covering the list.
        ViewGroup window = (ViewGroup) portal.getWindow().getDecorView();
        for (int i = 0; i < window.getChildCount(); i++) {
            assertFalse("a loader covers the list", window.getChildAt(i) instanceof RelativeLayout && window.getChildAt(i).isClickable());
        }
    }
}
