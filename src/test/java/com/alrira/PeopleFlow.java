package com.alrira;

import android.app.Activity;
import android.view.View;

import com.alrira.testsupport.AppFlow;
import com.alrira.testsupport.Wait;
import com.alrira.utils.Utils;

import alrira.com.R;

/**
 * Steps of the people tests: the home screen after the seed user's login, a menu opened from it
 * as the app does, the next screen a screen starts, and finding a shown text.
 */
public final class PeopleFlow extends AppFlow {
    private PeopleFlow() {
    }

    /** Opens a menu id the app opens without a menu row (Utils.menuItemsClick by id). */
    public static <T extends Activity> T openMenuId(Activity from, int menuId, String title, Class<T> screen) {
        Utils.menuItemsClick(from, menuId, title, false, false);
        return next(from, screen);
    }

    /** Scrolls the directory to a person's row (below the header row) and waits for it. */
    public static View waitForPersonRow(People people, String name) {
        Wait.until(name + " in the directory", () -> {
            for (int i = 0; i < People.peoples.size(); i++) {
                if (name.equals(People.peoples.get(i).getPersonName())) {
                    androidx.recyclerview.widget.RecyclerView list = people.findViewById(R.id.recycler_view);
                    ((androidx.recyclerview.widget.LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(i, 0);
                    return true;
                }
            }
            return false;
        });
        Wait.settle(100);
        return waitForText(people, name);
    }

    /** The latest dialog's view showing the text, once it shows. */
    public static View waitForDialogText(String text) {
        View[] found = new View[1];
        try {
            Wait.until("\"" + text + "\" in a dialog", () -> {
                android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
                return dialog != null && dialog.isShowing()
                        && (found[0] = findText(dialog.getWindow().getDecorView(), text)) != null;
            });
        } catch (AssertionError e) {
            android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            throw new AssertionError(e.getMessage() + "; the latest dialog " + dialog
                    + (dialog == null ? "" : " shows " + AppFlow.texts(dialog.getWindow().getDecorView())));
        }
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

    /** Scrolls a ListView to the row that shows the text; returns that row's position. */
    public static int scrollListTo(android.widget.ListView list, String text) {
        int[] position = {-1};
        Wait.until("\"" + text + "\" in the list", () -> {
            android.widget.ListAdapter adapter = list.getAdapter();
            for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
                View row = adapter.getView(i, null, list);
                if (row != null && findText(row, text) != null) {
                    position[0] = i;
                    return true;
                }
            }
            return false;
        });
        list.setSelection(position[0]);
        Wait.settle(100);
        return position[0];
    }

    /** The shown view of a ListView's row that shows the text, scrolled to. */
    public static View listText(android.widget.ListView list, String text) {
        scrollListTo(list, text);
        return findText(list, text);
    }

    /** Taps the row of a ListView that shows the text (as the list's item click), scrolling to it first. */
    public static void tapListRow(android.widget.ListView list, String text) {
        int position = scrollListTo(list, text);
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, list.getItemIdAtPosition(position));
    }

    public static boolean started(Activity from, Class<?> screen) {
        return screen.getName().equals(peekStarted(from));
    }
}
