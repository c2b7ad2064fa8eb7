package com.alrira;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrira.dashboard.DashboardActivity;
import com.alrira.model.UservaluesModel;
import com.alrira.testsupport.AppFlow;
import com.alrira.testsupport.Wait;
import com.alrira.utils.Utils;

import org.robolectric.Robolectric;

/**
 * Steps of part 03's tests: the home screen after the seed user's login, a menu opened from it
 * as the app does, the next screen a screen starts, and finding a shown text.
 */
public final class PeopleFlow {
    private PeopleFlow() {
    }

    public static DashboardActivity home() {
        Intent home = AppFlow.loginAs();
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, home).setup().get();
        Wait.settle(200);
        return dashboard;
    }

    /** Taps a menu of the event (Utils.menuItemsClick) and starts the screen it opens. */
    public static <T extends Activity> T openMenu(Activity from, int menuId, Class<T> screen) {
        Utils.menuItemsClick(from, UservaluesModel.getMenuByID(menuId));
        return next(from, screen);
    }

    /** Opens a menu id the app opens without a menu row (Utils.menuItemsClick by id). */
    public static <T extends Activity> T openMenuId(Activity from, int menuId, String title, Class<T> screen) {
        Utils.menuItemsClick(from, menuId, title, false, false);
        return next(from, screen);
    }

    /** Starts the next activity the given one started, which must be of the given class. */
    public static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = AppFlow.nextStarted(from);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        Wait.settle(200);
        return activity;
    }

    /** The first shown view under root whose TextView child (or itself) shows exactly text. */
    public static View findText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString().trim())) return root;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Waits until the activity shows the text. */
    public static View waitForText(Activity activity, String text) {
        View[] found = new View[1];
        Wait.until("\"" + text + "\" on " + activity.getClass().getSimpleName(),
                () -> (found[0] = findText(activity.getWindow().getDecorView(), text)) != null);
        return found[0];
    }

    /** The latest dialog's view showing the text, once it shows. */
    public static View waitForDialogText(String text) {
        View[] found = new View[1];
        Wait.until("\"" + text + "\" in a dialog", () -> {
            android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing()
                    && (found[0] = findText(dialog.getWindow().getDecorView(), text)) != null;
        });
        return found[0];
    }

    /** Waits for the latest dialog to show the view with the id, and taps it. */
    public static void tapInDialog(int id, String what) {
        View[] found = new View[1];
        Wait.until(what + " in a dialog", () -> {
            android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() && (found[0] = dialog.findViewById(id)) != null && found[0].isShown();
        });
        found[0].performClick();
    }

    /** The latest dialog once it shows a view with the id. */
    public static android.app.Dialog dialogWith(int id, String what) {
        android.app.Dialog[] found = new android.app.Dialog[1];
        Wait.until(what, () -> {
            android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() && dialog.findViewById(id) != null && (found[0] = dialog) != null;
        });
        return found[0];
    }

    /** Taps the row of a ListView that shows the text (as the list's item click). */
    public static void tapListRow(android.widget.ListView list, String text) {
        Wait.until("\"" + text + "\" in the list", () -> findText(list, text) != null);
        int position = list.getPositionForView(findText(list, text));
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, position);
    }

    public static boolean started(Activity from, Class<?> screen) {
        Intent intent = shadowOf(from).peekNextStartedActivity();
        return intent != null && intent.getComponent() != null && intent.getComponent().getClassName().equals(screen.getName());
    }
}
