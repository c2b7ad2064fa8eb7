/*
 * Unit checks of the static Utils helpers under a plain Application: HTML to text, link tests and
 * rewrites, video ids, localized date words, small validators, progress overlays, and the menu,
 * home, back and logout routing. Several helpers read or write static state, namely
 * UservaluesModel's menus and user, Utils.CURRENT_MENU and StringsModel's strings, so tearDown
 * resets all four after each test. Routing results are read from the intent Robolectric records as
 * next started on a bare Activity, and from whether that Activity is finishing.
 */
package com.alrira.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrira.IConstants;
import com.alrira.bo.LoginUserValues;
import com.alrira.bo.Menu_BO;
import com.alrira.dashboard.DashboardActivity;
import com.alrira.events.EventListActivity;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UtilsTest {

    /**
     * These models are static, so without this reset a user, menu or string set by one test could
     * change another test's result.
     */
    @After
    public void tearDown() {
        UservaluesModel.setMenuItems(null);
        UservaluesModel.setLoginUserValues(null);
        Utils.CURRENT_MENU = null;
        StringsModel.clearStrings();
    }

    @Test
    public void htmlHelpers() {
        // Tags are dropped and entities decoded; null gives empty text instead of an exception.
        assertEquals("Hi & bye", Utils.convertHTMLTEXT("<b>Hi</b> &amp; bye").toString());
        assertEquals("", Utils.convertHTMLTEXT(null).toString());
        // plain-text descriptions keep their line breaks, HTML ones follow their tags
        assertEquals("line1\nline2", Utils.convertHTMLDescriptions("line1\nline2").toString());
        // With a tag present the newline counts as whitespace and <br> adds only trailing space,
        // which trim removes, leaving "a b".
        assertEquals("a b", Utils.convertHTMLDescriptions("a\nb<br>").toString().trim());
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        TextView textView = new TextView(activity);
        // The empty trailing paragraph leaves nothing behind, so the text is just Hello.
        assertEquals("Hello", Utils.convertHTMLDescriptionsWithoutWhiteSpace("<p>Hello</p><p></p>", activity, textView).toString());

        // The title is the text of the link inside the table; a <title> element ahead of a link
        // wins, and a table with no link gives empty text.
        assertEquals("Event page", Utils.getHtmlTitleText("<table><tr><td><a href=\"http://x.example\"><b>Event page</b></a></td></tr></table>"));
        assertEquals("Title", Utils.getHtmlTitleText("<table><title>Title</title><a href='y'>Link</a></table>"));
        assertEquals("", Utils.getHtmlTitleText("<table><tr><td>no link</td></tr></table>"));
    }

    @Test
    public void removeUnderlineForLinksKeepsUrls() {
        SpannableString text = new SpannableString("see www.example.com");
        text.setSpan(new URLSpan("http://www.example.com"), 4, 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableString result = Utils.removeUnderlineForLinks(text);
        URLSpan[] spans = result.getSpans(0, result.length(), URLSpan.class);
        assertEquals(1, spans.length);
        assertEquals("http://www.example.com", spans[0].getURL());
        assertEquals(4, result.getSpanStart(spans[0]));
        TextPaint paint = new TextPaint();
        paint.setUnderlineText(true);
        // Drawing with the returned span turns off an underline already set on the paint, while
        // the URL and span start stay as they were.
        spans[0].updateDrawState(paint);
        assertFalse(paint.isUnderlineText());
    }

    @Test
    public void linkKinds() {
        // http(s) and www links pass regardless of case; mailto, tel and null do not.
        assertTrue(Utils.canOverrideIntent("https://example.com/page"));
        assertTrue(Utils.canOverrideIntent("WWW.example.com"));
        assertFalse(Utils.canOverrideIntent("mailto:a@b.com"));
        assertFalse(Utils.canOverrideIntent("tel:123"));
        assertFalse(Utils.canOverrideIntent(null));

        // The extension check ignores case and a query string: .PDF and .pptx?dl=1 count, .html
        // does not.
        assertTrue(Utils.isDocumentUrl("http://files.example/Report.PDF"));
        assertTrue(Utils.isDocumentUrl("http://files.example/slides.pptx?dl=1"));
        assertFalse(Utils.isDocumentUrl("http://files.example/page.html"));
        assertFalse(Utils.isDocumentUrl(null));

        assertTrue(Utils.isVideoURL("http://media.example/clip.mp4"));
        // A YouTube watch page has no video file extension, so it is not a video url here.
        assertFalse(Utils.isVideoURL("https://www.youtube.com/watch?v=abcdefghijk"));

        // Both zoom.us and zoom.com hosts count, including subdomains such as us02web and events.
        assertTrue(Utils.isZoomMeeting("https://us02web.zoom.us/j/123456"));
        assertTrue(Utils.isZoomMeeting("https://events.zoom.com/ev/123456"));
        assertFalse(Utils.isZoomMeeting("https://meet.example/j/1"));
        assertFalse(Utils.isZoomMeeting(null));

        // A bare domain counts as a link; text with spaces and commas, or the empty string, does
        // not.
        assertTrue(Utils.isLink("www.example.com/room"));
        assertTrue(Utils.isLink("example.org"));
        assertFalse(Utils.isLink("hall b, room 101"));
        assertFalse(Utils.isLink(""));
    }

    @Test
    public void linkRewrites() {
        assertEquals("http://www.example.com", Utils.returnValidLink(" www.example.com "));
        assertEquals("https://example.com", Utils.returnValidLink("https://example.com"));
        assertEquals("mailto:a@b.com", Utils.returnValidLink("mailto:a@b.com"));
        assertEquals("", Utils.returnValidLink(null));

        String doc = "https://files.example/agenda.pdf";
        String wrapped = Utils.getExtnBasedCustomUrl(doc);
        // WebviewFragment and FloorPlanList take the file back with substring(58)
        assertTrue(wrapped.startsWith("http://drive.google.com/viewerng/viewer?embedded=true&url="));
        assertEquals(doc, wrapped.substring(58));
        assertEquals(wrapped, Utils.getExtnBasedCustomUrl(wrapped));
        assertEquals("http://example.com/page", Utils.getExtnBasedCustomUrl("example.com/page"));
    }

    @Test
    public void videoIds() {
        // The id is found after v= anywhere in the query, and after youtu.be/, /embed/ and
        // /shorts/, with any query dropped; a non-YouTube url gives empty text.
        assertEquals("dQw4w9WgXcQ", Utils.extractVideoId("https://www.youtube.com/watch?v=dQw4w9WgXcQ"));
        assertEquals("dQw4w9WgXcQ", Utils.extractVideoId("https://www.youtube.com/watch?feature=share&v=dQw4w9WgXcQ&t=10"));
        assertEquals("dQw4w9WgXcQ", Utils.extractVideoId("https://youtu.be/dQw4w9WgXcQ?t=3"));
        assertEquals("dQw4w9WgXcQ", Utils.extractVideoId("https://www.youtube.com/embed/dQw4w9WgXcQ"));
        assertEquals("dQw4w9WgXcQ", Utils.extractVideoId("https://youtube.com/shorts/dQw4w9WgXcQ"));
        assertEquals("", Utils.extractVideoId("https://vimeo.com/76979871"));

        // The Vimeo id is the trailing number of the path in plain, player and channel urls, with
        // the query dropped; null gives empty text.
        assertEquals("76979871", Utils.extractVimoId("https://vimeo.com/76979871"));
        assertEquals("76979871", Utils.extractVimoId("https://player.vimeo.com/video/76979871?autoplay=1"));
        assertEquals("76979871", Utils.extractVimoId("https://vimeo.com/channels/staffpicks/76979871"));
        assertEquals("", Utils.extractVimoId(null));

        assertEquals("https://www.youtube.com/embed/dQw4w9WgXcQ", Utils.getEmbededyoutubeUrl("dQw4w9WgXcQ"));
        assertEquals("https://player.vimeo.com/video/76979871", Utils.getEmbededVimeoUrl("76979871"));
        assertEquals("https://player.vimeo.com/video/76979871", Utils.getVimeoEmbededWithUrl("https://vimeo.com/76979871"));
    }

    @Test
    public void linksInMessages() {
        // Web links and e-mail addresses come back in the order they appear in the text; text
        // without links gives an empty array.
        assertArrayEquals(new String[]{"www.example.com", "ann@mail.example"},
                Utils.extractLinks("Visit www.example.com or write to ann@mail.example"));
        assertEquals(0, Utils.extractLinks("no links here").length);

        assertEquals("Go <a  href=\"http://www.example.com\" >www.example.com</a> or <a  href=\"mailto:ann@mail.example\" >ann@mail.example</a>",
                Utils.getLinksAppendedWithAnchorTag("Go www.example.com or ann@mail.example"));
        // a link repeated right after itself is wrapped once, not nested
        assertEquals("<a  href=\"http://a.example\" >a.example</a> <a  href=\"http://a.example\" >a.example</a>",
                Utils.getLinksAppendedWithAnchorTag("a.example a.example"));
        // and so is one repeated after another link
        assertEquals("<a  href=\"http://a.example\" >a.example</a> <a  href=\"http://b.example\" >b.example</a> <a  href=\"http://a.example\" >a.example</a>",
                Utils.getLinksAppendedWithAnchorTag("a.example b.example a.example"));
        // A link on s3.amazonaws.com is left as plain text, with no anchor.
        assertEquals("file http://s3.amazonaws.com/x.png", Utils.getLinksAppendedWithAnchorTag("file http://s3.amazonaws.com/x.png"));
    }

    @Test
    public void localizedTexts() throws Exception {
        // Only three strings are set, so any word without one stays as written.
        JSONObject strings = new JSONObject();
        strings.put(StringsModel.january, "janvier");
        strings.put(StringsModel.monday, "lundi");
        strings.put(StringsModel.has_uploaded_video, "a publié une vidéo");
        StringsModel.setJSONObject(strings);

        // Jan is replaced because january has a string, while Feb stays because february has none;
        // null gives empty text.
        assertEquals("jan 05, 2021 10:00 AM", Utils.getLocalizedMonth("Jan 05, 2021 10:00 AM"));
        assertEquals("Feb 05, 2021", Utils.getLocalizedMonth("Feb 05, 2021"));
        assertEquals("lundi, janvier 05", Utils.getLocalizedDayAndMonthFullName("Monday, January 05"));
        // Tuesday has no string and stays, while Monday is replaced even in the second place.
        assertEquals("Tuesday, lundi", Utils.getLocalizedDayAndMonthFullName("Tuesday, Monday"));
        assertEquals("lundi, jan 04", Utils.getLocalizedPostedAgo("Monday, Jan 04"));
        // The status phrase after the name is swapped for its localized form, and the name is
        // kept.
        assertEquals("Ann a publié une vidéo", Utils.getLocalizedStatusUpdates("Ann has uploaded a video"));
        assertEquals("", Utils.getLocalizedMonth(null));
    }

    @Test
    public void smallRules() {
        // Only null and the literal text "null" count as null; a blank string does not.
        assertTrue(Utils.checkNUll(null));
        assertTrue(Utils.checkNUll("null"));
        assertFalse(Utils.checkNUll(" "));

        // Agenda and Agenda Waitlist map to Agenda; anything else, null included, maps to
        // PersonalAgenda.
        assertEquals("Agenda", Utils.getScheduleType("Agenda"));
        assertEquals("Agenda", Utils.getScheduleType("Agenda Waitlist"));
        assertEquals("PersonalAgenda", Utils.getScheduleType("Partnering"));
        assertEquals("PersonalAgenda", Utils.getScheduleType(null));

        // Each rejected sample lacks one thing the accepted one has: an upper-case letter, a
        // symbol, or length (Se#1 has four characters).
        assertTrue(Utils.isValidPassword("Secret#12"));
        assertFalse(Utils.isValidPassword("secret#12"));
        assertFalse(Utils.isValidPassword("Secret12"));
        assertFalse(Utils.isValidPassword("Se#1"));

        // Sizes step by 1024: 1536 bytes is 1.5 KB, and 2097152 is 2 MB with no decimal shown.
        assertEquals("0 B", Utils.getFileSize(0));
        assertEquals("512 B", Utils.getFileSize(512));
        assertEquals("1.5 KB", Utils.getFileSize(1536));
        assertEquals("2 MB", Utils.getFileSize(2 * 1024 * 1024));
    }

    @Test
    public void progressBarsLeaveNoOverlay() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewGroup root = (ViewGroup) activity.findViewById(android.R.id.content).getRootView();
        int children = root.getChildCount();
        // Two showProgessBar(true) calls add one overlay and progressLoadMore adds a second, so
        // the count rises by 2, not 3; hiding each removes its own.
        Utils.showProgessBar(activity, true);
        Utils.showProgessBar(activity, true);
        Utils.progressLoadMore(activity, true);
        assertEquals(children + 2, root.getChildCount());
        Utils.showProgessBar(activity, false);
        Utils.progressLoadMore(activity, false);
        assertEquals(children, root.getChildCount());
    }

    @Test
    public void menuLookUp() {
        Menu_BO agenda = menu(3, "Agenda", "Sessions");
        ArrayList<Menu_BO> menus = new ArrayList<>();
        menus.add(menu(-3, "Notifications", "Notifications"));
        menus.add(agenda);
        UservaluesModel.setMenuItems(menus);

        // Lookup by menu id returns that menu's dpName, and an unknown id gives null.
        assertEquals("Sessions", Utils.getTabDPNameById(3));
        assertNull(Utils.getTabDPNameById(99));
        // screens compare CURRENT_MENU by reference, so the same object comes back
        assertSame(agenda, Utils.checkTabExistsById(3));
        assertNull(Utils.checkTabExistsById(99));
    }

    @Test
    public void homeRouting() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        Menu_BO home = menu(-1, "Home", "Home");
        // Tapping Home (id -1) starts the dashboard with IS_FROM_LOGIN false and makes this
        // Menu_BO the current menu.
        Utils.menuItemsClick(activity, home);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(DashboardActivity.class.getName(), started.getComponent().getClassName());
        assertFalse(started.getBooleanExtra(IConstants.IS_FROM_LOGIN, true));
        assertSame(home, Utils.CURRENT_MENU);

        // no default screen menu after login: the dashboard
        Utils.launchDefNavScreen(activity, null);
        started = shadowOf(activity).getNextStartedActivity();
        assertEquals(DashboardActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra(IConstants.IS_FROM_LOGIN, false));
    }

    @Test
    public void backFromFirstLevelScreens() {
        Activity fromMenu = Robolectric.buildActivity(Activity.class).create().get();
        // Reached from a menu, back finishes the screen and starts nothing.
        assertTrue(Utils.onBackPressedFromFirstLevelScreens(fromMenu));
        assertTrue(fromMenu.isFinishing());
        assertNull(shadowOf(fromMenu).getNextStartedActivity());

        // the first screen after login has nothing below it: back leads home
        Intent intent = new Intent().putExtra(IConstants.IS_FROM_LOGIN, true);
        Activity fromLogin = Robolectric.buildActivity(Activity.class, intent).create().get();
        assertTrue(Utils.onBackPressedFromFirstLevelScreens(fromLogin));
        assertTrue(fromLogin.isFinishing());
        assertEquals(DashboardActivity.class.getName(),
                shadowOf(fromLogin).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logoutReturnsToEventList() {
        UservaluesModel.setLoginUserValues(new LoginUserValues());
        Utils.CURRENT_MENU = menu(3, "Agenda", "Agenda");
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        // true is the user's own logout: the event list opens on a cleared task with
        // IS_BACK_CLICKED set, and the user and current menu are dropped.
        Utils.logoutUser(activity, true);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(EventListActivity.class.getName(), started.getComponent().getClassName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(started.getBooleanExtra(IConstants.IS_BACK_CLICKED, false));
        assertTrue(activity.isFinishing());
        assertNull(UservaluesModel.getLoginUserValues());
        assertNull(Utils.CURRENT_MENU);
        // the remembered password no longer logs in by itself
        assertTrue(ConfPrefData.isFromLogout(activity));

        // an expired token keeps the automatic login and lets a single event reopen
        ConfPrefData.setIsFromLogout(activity, false);
        Activity expired = Robolectric.buildActivity(Activity.class).create().get();
        // false starts the event list with IS_BACK_CLICKED false and leaves isFromLogout false.
        Utils.logoutUser(expired, false);
        assertFalse(shadowOf(expired).getNextStartedActivity().getBooleanExtra(IConstants.IS_BACK_CLICKED, true));
        assertFalse(ConfPrefData.isFromLogout(expired));
    }

    @Test
    public void hiddenProfileBlocksRestrictedMenus() {
        LoginUserValues user = new LoginUserValues();
        user.setProfileHidden(true);
        // An empty alert text is still a hidden profile, and both checks below report it as
        // blocked.
        user.setProfileHiddenRestrictedAlert("");
        UservaluesModel.setLoginUserValues(user);
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();

        assertTrue(Utils.checkProfileVisibilityWithoutAlert());
        assertTrue(Utils.checkProfileVisibility(activity));
        // Menu 2 is restricted while the profile is hidden, so the tap starts no screen.
        Utils.menuItemsClick(activity, 2, "Meetings", true, false);
        assertNull(shadowOf(activity).getNextStartedActivity());

        user.setProfileHidden(false);
        // Once the profile is shown again, the check returns false.
        assertFalse(Utils.checkProfileVisibility(activity));
    }

    /**
     * Only the fields the lookups and routing read are set; the rest of Menu_BO keeps its
     * defaults.
     */
    private static Menu_BO menu(int id, String title, String dpName) {
        Menu_BO menu = new Menu_BO();
        menu.setMenuId(id);
        menu.setTitle(title);
        menu.setDpName(dpName);
        return menu;
    }
}
