package com.alrira.AgendaInfo;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alrira.dashboard.DashboardActivity;
import com.alrira.testsupport.AppFlow;
import com.alrira.testsupport.TestBackend;
import com.alrira.testsupport.Wait;
import com.alrira.utils.Utils;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.function.Predicate;

import static org.junit.Assert.assertEquals;

/**
 * The way the agenda part's tests reach their screens: logged in as the seed user, from the
 * dashboard's menu (Utils.menuItemsClick) or from the screen that starts the next one; and the
 * rows of the stand-in's tables the screens read and write.
 */
public final class AgendaFlow {
    public static final String USER_ID = "7001";

    private AgendaFlow() {
    }

    /**
     * Logs in and opens the dashboard, on a tall screen so that the lists of the tests lay out
     * all their rows.
     */
    public static DashboardActivity home() {
        RuntimeEnvironment.setQualifiers("w411dp-h2400dp");
        Intent home = AppFlow.loginAs();
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, home).setup().get();
        Wait.settle(200);
        return dashboard;
    }

    /** Logs in, taps the menu on the dashboard and opens the screen the app starts for it. */
    public static <T extends Activity> T openMenu(int menuId, String title, Class<T> screen) {
        DashboardActivity dashboard = home();
        Utils.menuItemsClick(dashboard, menuId, title, true, false);
        return next(dashboard, screen);
    }

    /** Opens the screen that activity started next, which must be of the given class. */
    public static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = AppFlow.nextStarted(from);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        Wait.settle(300);
        return activity;
    }

    /** The shown TextView with exactly this text under root, or null. */
    public static TextView text(View root, String text) {
        if (root == null || root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString().trim())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static TextView waitText(Activity activity, String text) {
        TextView[] found = new TextView[1];
        Wait.until("\"" + text + "\" on " + activity.getClass().getSimpleName(),
                () -> (found[0] = text(activity.getWindow().getDecorView(), text)) != null);
        return found[0];
    }

    /**
     * Taps the text: the nearest view (it or a parent) that has a click listener, or the row of
     * the list (an AdapterView's item click) it is in.
     */
    public static void tap(View view) {
        View v = view;
        while (v != null && !v.hasOnClickListeners()) {
            ViewParent parent = v.getParent();
            if (parent instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) parent;
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                return;
            }
            v = parent instanceof View ? (View) parent : null;
        }
        if (v == null) throw new AssertionError("nothing to tap at " + view);
        v.performClick();
    }

    /** The row of a list (a RecyclerView or ListView child) that shows this text. */
    public static View rowOf(View textView, View list) {
        View v = textView;
        while (v.getParent() != list) v = (View) v.getParent();
        return v;
    }

    public static List<JSONObject> rows(String table, Predicate<JSONObject> test) {
        return TestBackend.get().store.where(table, test);
    }

    public static boolean scheduled(String sessionId, String status) {
        return !rows("Schedule", r -> r.optString("PersonId").equals(USER_ID) && r.optString("SessionId").equals(sessionId)
                && r.optString("Status").equals(status)).isEmpty();
    }
}
