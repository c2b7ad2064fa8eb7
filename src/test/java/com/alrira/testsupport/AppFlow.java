package com.alrira.testsupport;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.alrira.dashboard.DashboardActivity;
import com.alrira.db.DatabaseHandler;
import com.alrira.events.EventListActivity;
import com.alrira.login.LoginActivity;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

import org.json.JSONObject;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import alrira.com.R;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app's start the way a user does: the launcher screen, an event added by its code,
 * the event opened, a seed user logged in. {@link #loginAs} leaves the app logged in (its static
 * state set as after a real login) so a test can start its screen behind login. The area
 * flows extend it for the steps they share: the home screen, a menu, the next screen, shown texts.
 */
public class AppFlow {
    public static final String EVENT_CODE = "ALR2027";
    public static final String EVENT_NAME = "Alrira Summit 2027";
    public static final String USER = "ana@alrira.example";
    public static final String PASSWORD = "summit-ana";

    protected AppFlow() {
    }

    /** The launcher's intent as the home screen sends it, resolved through the package manager. */
    public static Intent launcherIntent() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(intent, 0);
        if (found.isEmpty()) throw new AssertionError("no launcher activity in the manifest");
        return intent.setClassName(context, found.get(0).activityInfo.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /** Starts the app from its launcher; screens left from an earlier start in this test are closed first. */
    public static EventListActivity launch() {
        TestApp.closeScreens();
        EventListActivity activity = Robolectric.buildActivity(EventListActivity.class, launcherIntent()).setup().get();
        Wait.settle(200);
        return activity;
    }

    /** Types a code or name into the search field and presses the keyboard's search key. */
    public static void search(EventListActivity activity, String text) {
        EditText edit = activity.findViewById(R.id.eventEditText);
        edit.setText(text);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** The list of matches that is showing, or null. */
    public static ListView shownMatches(Activity activity) {
        int[][] lists = {{R.id.auto_list_layout_int, R.id.auto_list_init}, {R.id.auto_list_layout, R.id.auto_list}};
        for (int[] ids : lists) {
            View layout = activity.findViewById(ids[0]);
            ListView list = activity.findViewById(ids[1]);
            if (layout != null && layout.isShown() && list != null && list.getChildCount() > 0) return list;
        }
        return null;
    }

    /** Searches the code and taps the first match's button (Go or Add); waits for the stored event's row. */
    public static void addEvent(EventListActivity activity, String code) {
        search(activity, code);
        Wait.until("matches for " + code, () -> shownMatches(activity) != null);
        shownMatches(activity).getChildAt(0).findViewById(R.id.add).performClick();
        Wait.until("the event list to show the event", () -> eventRow(activity, 0) != null);
    }

    /** Row i of the stored events list, once laid out. */
    public static View eventRow(Activity activity, int i) {
        RecyclerView list = activity.findViewById(R.id.eventsList);
        if (list == null || !list.isShown() || list.getChildCount() <= i) return null;
        return list.getChildAt(i);
    }

    /** Taps stored event i and waits for the screen the app starts for it. */
    public static Intent openEvent(EventListActivity activity, int i) {
        eventRow(activity, i).findViewById(R.id.mainlayout).performClick();
        return nextStarted(activity);
    }

    /** Waits for the next screen of the app the given one starts (the system's permission prompts are passed over). */
    public static Intent nextStarted(Activity activity) {
        Intent[] started = new Intent[1];
        Wait.until("an activity started from " + activity.getClass().getSimpleName(),
                () -> (started[0] = nextScreen(activity)) != null);
        return started[0];
    }

    /** The next screen of the app the activity started, or null (permission prompts skipped). */
    public static Intent nextScreen(Activity activity) {
        Intent intent;
        while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
            if (!"android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) return intent;
        }
        return null;
    }

    public static LoginActivity startLogin(Intent intent) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        // The event's texts, once fetched, are kept in its store; until then the app shows its own.
        Wait.until("the login texts", () -> new DatabaseHandler(login, null).getLocalizationData() != null
                && ((TextView) login.findViewById(R.id.homeloginbutton)).getText().length() > 0
                && ((TextView) login.findViewById(R.id.loginname)).getHint() != null
                && ((TextView) login.findViewById(R.id.loginname)).getHint().length() > 0);
        return login;
    }

    /** Fills in the form and taps Login. */
    public static void submitLogin(LoginActivity login, String user, String password) {
        ((EditText) login.findViewById(R.id.loginname)).setText(user);
        ((EditText) login.findViewById(R.id.loginpassword)).setText(password);
        login.findViewById(R.id.homeloginbutton).performClick();
    }

    /** From a fresh start: adds the seed event, opens it and logs the user in; returns the intent of the home screen the app opened. */
    public static Intent loginAs(String user, String password) {
        EventListActivity events = launch();
        addEvent(events, EVENT_CODE);
        LoginActivity login = startLogin(openEvent(events, 0));
        submitLogin(login, user, password);
        Intent[] started = new Intent[1];
        Wait.until("the home screen after login", () -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog instanceof com.alrira.dialog.TermsAndConditionsDialog && dialog.isShowing()) {
                dialog.findViewById(R.id.accept).performClick();
            }
            return (started[0] = nextScreen(login)) != null;
        });
        return started[0];
    }

    public static Intent loginAs() {
        return loginAs(USER, PASSWORD);
    }

    /** The texts of the TextViews under a view, in drawing order (shown ones only). */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) out.add(text.toString().trim());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    /** The texts shown in the latest dialog, or an empty list. */
    public static List<String> latestDialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing() || dialog.getWindow() == null) return new ArrayList<>();
        return texts(dialog.getWindow().getDecorView());
    }

    /** The home screen (the dashboard) after the seed user's login. */
    public static DashboardActivity home() {
        Intent home = loginAs();
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, home).setup().get();
        Wait.settle(200);
        return dashboard;
    }

    /** Taps a menu of the event (Utils.menuItemsClick) and starts the screen it opens. */
    public static <T extends Activity> T openMenu(Activity from, int menuId, Class<T> screen) {
        Utils.menuItemsClick(from, UservaluesModel.getMenuByID(menuId));
        return next(from, screen);
    }

    /** Starts the next activity the given one started, which must be of the given class. */
    public static <T extends Activity> T next(Activity from, Class<T> screen) {
        return start(screen, nextStarted(from));
    }

    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return start(screen, intent, 200);
    }

    /** Starts the screen of the intent, which must be of the given class, and lets it settle that long. */
    protected static <T extends Activity> T start(Class<T> screen, Intent intent, long settleMs) {
        assertEquals("started " + intent + " " + intent.getExtras(), screen.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        Wait.settle(settleMs);
        return activity;
    }

    /** The class of the next activity the given one started, or null. */
    public static String peekStarted(Activity from) {
        Intent intent = shadowOf(from).peekNextStartedActivity();
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getClassName();
    }

    /** The first shown TextView under root that shows exactly the text, or null. */
    public static View findText(View root, String text) {
        return find(root, text, true);
    }

    /** The first shown TextView under root that shows exactly the text (trimmed), or else whose text contains it. */
    protected static TextView find(View root, String text, boolean exact) {
        if (root == null || root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView) {
            String shown = ((TextView) root).getText().toString();
            if (exact ? text.equals(shown.trim()) : shown.contains(text)) return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text, exact);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Waits until the activity shows the text. */
    public static View waitForText(Activity activity, String text) {
        return waitFor(activity, text, true);
    }

    protected static TextView waitFor(Activity activity, String text, boolean exact) {
        TextView[] found = new TextView[1];
        try {
            Wait.until("\"" + text + "\" on " + activity.getClass().getSimpleName(),
                    () -> (found[0] = find(activity.getWindow().getDecorView(), text, exact)) != null);
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + "; it shows " + texts(activity.getWindow().getDecorView()));
        }
        return found[0];
    }

    /** The latest dialog once it shows and holds a view with the id. */
    public static Dialog dialogWith(int id, String what) {
        Dialog[] found = new Dialog[1];
        Wait.until(what, () -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() && dialog.findViewById(id) != null && (found[0] = dialog) != null;
        });
        return found[0];
    }

    /** The stand-in's rows of a table that pass the test. */
    public static List<JSONObject> rows(String table, Predicate<JSONObject> test) {
        return TestBackend.get().store.where(table, test);
    }
}
