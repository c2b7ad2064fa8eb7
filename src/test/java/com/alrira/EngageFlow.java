package com.alrira;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.alrira.dashboard.DashboardActivity;
import com.alrira.model.UservaluesModel;
import com.alrira.testsupport.AppFlow;
import com.alrira.testsupport.Wait;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import alrira.com.R;

/**
 * Steps of the engagement and event-info tests: the home screen after the seed user's login, a menu
 * tapped there as the app does, the screen started next, shown texts, the latest alert, and the
 * stand-in's tables.
 */
public final class EngageFlow extends AppFlow {
    private EngageFlow() {
    }

    /** The home screen after the seed user's login, once the event's settings and menus are in. */
    public static DashboardActivity home() {
        Intent home = loginAs();
        Wait.until("the event's settings and menus", () -> UservaluesModel.getAppSettings() != null
                && UservaluesModel.getMenuByID(7) != null);
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, home).setup().get();
        Wait.settle(200);
        while (shadowOf(dashboard).getNextStartedActivity() != null) {
            // what the home screen started by itself is not the menu's screen
        }
        return dashboard;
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
}
