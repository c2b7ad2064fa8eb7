package com.alrira;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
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
import org.robolectric.shadows.ShadowDialog;

/**
 * Steps of part 05's tests: the home screen after the seed user's login, a menu of the event
 * opened from it as the app does, the next screen a screen starts, and the texts it shows.
 */
public final class CompanyFlow {
    private CompanyFlow() {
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

    /** Starts the next activity the given one started, which must be of the given class. */
    public static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = AppFlow.nextStarted(from);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        Wait.settle(200);
        return activity;
    }

    /** The first shown TextView under root that shows exactly the text. */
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

    public static View waitForText(Activity activity, String text) {
        View[] found = new View[1];
        Wait.until("\"" + text + "\" on " + activity.getClass().getSimpleName(),
                () -> (found[0] = findText(activity.getWindow().getDecorView(), text)) != null);
        return found[0];
    }

    /** The nearest view from the given one up that has the id (a row around its text). */
    public static View ancestor(View view, int id) {
        while (view.getId() != id && view.getParent() instanceof View) view = (View) view.getParent();
        return view;
    }

    /** The latest dialog, once it shows a view with the id. */
    public static Dialog waitForDialogWith(int id) {
        Dialog[] found = new Dialog[1];
        Wait.until("a dialog with view " + id, () -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() && dialog.findViewById(id) != null && (found[0] = dialog) != null;
        });
        return found[0];
    }

    /** The class of the next activity the given one started, or null. */
    public static String peekStarted(Activity from) {
        Intent intent = shadowOf(from).peekNextStartedActivity();
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getClassName();
    }
}
