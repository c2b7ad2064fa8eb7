package com.alrira.AgendaInfo;

import android.app.Activity;
import android.view.View;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alrira.dashboard.DashboardActivity;
import com.alrira.testsupport.AppFlow;
import com.alrira.utils.Utils;

import org.robolectric.RuntimeEnvironment;

/**
 * The way the agenda tests reach their screens: logged in as the seed user, from the
 * dashboard's menu (Utils.menuItemsClick) or from the screen that starts the next one; and the
 * rows of the stand-in's tables the screens read and write.
 */
public final class AgendaFlow extends AppFlow {
    public static final String USER_ID = "7001";

    private AgendaFlow() {
    }

    /**
     * Logs in and opens the dashboard, on a tall screen so that the lists of the tests lay out
     * all their rows.
     */
    public static DashboardActivity home() {
        RuntimeEnvironment.setQualifiers("w411dp-h2400dp");
        return AppFlow.home();
    }

    /** Logs in, taps the menu on the dashboard and opens the screen the app starts for it. */
    public static <T extends Activity> T openMenu(int menuId, String title, Class<T> screen) {
        DashboardActivity dashboard = home();
        Utils.menuItemsClick(dashboard, menuId, title, true, false);
        return next(dashboard, screen);
    }

    /** Opens the screen that activity started next, which must be of the given class. */
    public static <T extends Activity> T next(Activity from, Class<T> screen) {
        return start(screen, nextStarted(from), 300);
    }

    /** The shown TextView with exactly this text under root, or null. */
    public static TextView text(View root, String text) {
        return (TextView) findText(root, text);
    }

    public static TextView waitText(Activity activity, String text) {
        return (TextView) waitForText(activity, text);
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

    public static boolean scheduled(String sessionId, String status) {
        return !rows("Schedule", r -> r.optString("PersonId").equals(USER_ID) && r.optString("SessionId").equals(sessionId)
                && r.optString("Status").equals(status)).isEmpty();
    }
}
