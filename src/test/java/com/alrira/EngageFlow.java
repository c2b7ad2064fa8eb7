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
import com.alrira.testsupport.TestBackend;
import com.alrira.testsupport.Wait;
import com.alrira.utils.Utils;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import alrira.com.R;

/**
 * Steps of the tests of parts 08 and 09: the home screen after the seed user's login, a menu
 * tapped there as the app does, the screen started next, shown texts, the latest alert, and the
 * stand-in's tables.
 */
public final class EngageFlow {
    private EngageFlow() {
    }

    /** The home screen after the seed user's login, once the event's settings and menus are in. */
    public static DashboardActivity home() {
        Intent home = AppFlow.loginAs();
        Wait.until("the event's settings and menus", () -> UservaluesModel.getAppSettings() != null
                && UservaluesModel.getMenuByID(7) != null);
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, home).setup().get();
        Wait.settle(200);
        while (shadowOf(dashboard).getNextStartedActivity() != null) {
            // what the home screen started by itself is not the menu's screen
        }
        return dashboard;
    }

    /** Taps the event's menu with this id (Utils.menuItemsClick) and starts the screen it opens. */
    public static <T extends Activity> T openMenu(Activity from, int menuId, Class<T> screen) {
        Utils.menuItemsClick(from, UservaluesModel.getMenuByID(menuId));
        return next(from, screen);
    }

    /** Starts the next activity the given one started, which must be of the given class. */
    public static <T extends Activity> T next(Activity from, Class<T> screen) {
        return start(screen, AppFlow.nextStarted(from));
    }

    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        Wait.settle(200);
        return activity;
    }

    /** The first shown view under root that is (or has) a TextView showing exactly this text. */
    public static View findText(View root, String text) {
        if (root == null || root.getVisibility() != View.VISIBLE) return null;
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

    public static List<String> texts(Activity activity) {
        return AppFlow.texts(activity.getWindow().getDecorView());
    }

    /** Waits for a shown text on the screen. */
    public static View waitText(Activity activity, String text) {
        View[] found = new View[1];
        Wait.until("\"" + text + "\" on " + activity.getClass().getSimpleName(),
                () -> (found[0] = findText(activity.getWindow().getDecorView(), text)) != null);
        return found[0];
    }

    /** Waits for an alert (the app's alert_lay dialog) with this message, and returns it. */
    public static Dialog waitAlert(String message) {
        Wait.until("the alert \"" + message + "\"", () -> AppFlow.latestDialogTexts().contains(message));
        return ShadowDialog.getLatestDialog();
    }

    /** Confirms the latest alert (its one button). */
    public static void confirmAlert() {
        ShadowDialog.getLatestDialog().findViewById(R.id.pos_btn).performClick();
        Wait.settle(100);
    }

    /** Picks an entry of the type list dialog (TypesDialog) that is showing. */
    public static void chooseType(int position) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        android.widget.ListView list = dialog.findViewById(R.id.listView1);
        list.getAdapter().getView(position, null, list).performClick();
        Wait.settle(100);
    }

    public static List<JSONObject> rows(String table, java.util.function.Predicate<JSONObject> test) {
        return TestBackend.get().store.where(table, test);
    }
}
