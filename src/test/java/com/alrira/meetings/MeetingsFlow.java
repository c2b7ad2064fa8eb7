package com.alrira.meetings;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.aigestudio.wheelpicker.WheelPicker;
import com.alrira.dashboard.DashboardActivity;
import com.alrira.testsupport.AppFlow;
import com.alrira.testsupport.TestBackend;
import com.alrira.testsupport.Wait;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

/**
 * Steps shared by the meetings tests and the cards, leads and notes tests: the home screen after the seed user's login, a
 * menu opened as the app opens it, the screen a screen starts, shown texts, dialogs and wheels.
 */
public final class MeetingsFlow extends AppFlow {
    private MeetingsFlow() {
    }

    /** A seed person's row in the stand-in, to change before the login reads it. */
    public static JSONObject seedPerson(int userId) {
        return TestBackend.get().store.find("People", "UserId", userId);
    }

    public static DashboardActivity home() {
        // My meetings opens on the tab of its last visit; a fresh process starts on "Confirmed".
        MyMeetingsActivity.selectedType = "Confirmed";
        return AppFlow.home();
    }

    /** The first shown TextView under root whose text contains the text. */
    public static View findText(View root, String text) {
        return find(root, text, false);
    }

    public static View waitForText(Activity activity, String text) {
        return waitFor(activity, text, false);
    }

    public static boolean shows(Activity activity, String text) {
        return findText(activity.getWindow().getDecorView(), text) != null;
    }

    /** The latest dialog once it shows the text. */
    public static Dialog dialogShowing(String text) {
        Dialog[] found = new Dialog[1];
        Wait.until("a dialog showing \"" + text + "\"", () -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() && findText(dialog.getWindow().getDecorView(), text) != null
                    && (found[0] = dialog) != null;
        });
        return found[0];
    }

    /** Settles a wheel on the item, as a user's scroll ends: the picker's listener hears it. */
    public static void pick(WheelPicker wheel, int position) {
        try {
            Field f = WheelPicker.class.getDeclaredField("listener");
            f.setAccessible(true);
            wheel.setSelectedItemPosition(position);
            ((WheelPicker.OnWheelChangeListener) f.get(wheel)).onWheelSelected(position);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** My meetings (menu 2) on the status tab, showing the meeting of the subject. */
    public static MyMeetingsActivity myMeetings(String status, String subject) {
        return myMeetings(home(), status, subject);
    }

    /** The same, opened from a home screen already showing. */
    public static MyMeetingsActivity myMeetings(DashboardActivity home, String status, String subject) {
        MyMeetingsActivity meetings = openMenu(home, 2, MyMeetingsActivity.class);
        Wait.until("the status tabs", () -> meetings.tabsTypes.size() > 0);
        if (!status.equals(MyMeetingsActivity.selectedType)) {
            new TypeSelectListener(meetings).selectedPos(meetings.tabsTypes.indexOf(status));
        }
        Wait.until("the meeting \"" + subject + "\"", () -> {
            for (com.alrira.bo.MeetingBO m : meetings.meetingList) if (m.getSubject().equals(subject)) return true;
            return false;
        });
        return meetings;
    }

    /** Taps the row of the meeting in My meetings and opens the details the app starts. */
    public static com.alrira.Meetingdetails openDetails(MyMeetingsActivity meetings, String subject) {
        android.widget.ExpandableListView list = meetings.findViewById(alrira.com.R.id.list);
        android.widget.ExpandableListAdapter adapter = list.getExpandableListAdapter();
        View row = null;
        for (int g = 0; g < adapter.getGroupCount() && row == null; g++) {
            for (int c = 0; c < adapter.getChildrenCount(g) && row == null; c++) {
                View child = adapter.getChildView(g, c, false, null, list);
                if (findText(child, subject) != null) row = child;
            }
        }
        if (row == null) throw new AssertionError("no meeting " + subject);
        row.performClick();
        com.alrira.Meetingdetails details = next(meetings, com.alrira.Meetingdetails.class);
        waitForText(details, subject);
        return details;
    }

    /** Opens the meeting of the subject from My meetings' status tab. */
    public static com.alrira.Meetingdetails details(String status, String subject) {
        return openDetails(myMeetings(status, subject), subject);
    }

    public static JSONObject meeting(int id) {
        return TestBackend.get().store.find("MeetingRequests", "MeetingId", id);
    }

    public static JSONObject invitation(int id) {
        return TestBackend.get().store.find("MeetingInvitations", "MeetingInvitationId", id);
    }

    /** Taps the row of an adapter view that shows the text, as built by its adapter (shown or not). */
    public static void tapRow(android.widget.AdapterView<?> list, String text) {
        Wait.until("\"" + text + "\" in the list", () -> rowView(list, text) != null);
        rowView(list, text).performClick();
    }

    static View rowView(android.widget.AdapterView<?> list, String text) {
        android.widget.Adapter adapter = list.getAdapter();
        if (adapter == null) return null;
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            if (row != null && findText(row, text) != null) return row;
        }
        return null;
    }

    /** The row of a RecyclerView that shows the text, as its adapter builds and binds it. */
    @SuppressWarnings("unchecked")
    public static View recyclerRow(androidx.recyclerview.widget.RecyclerView list, String text) {
        View[] found = new View[1];
        Wait.until("\"" + text + "\" in the list", () -> {
            androidx.recyclerview.widget.RecyclerView.Adapter adapter = list.getAdapter();
            if (adapter == null) return false;
            for (int i = 0; i < adapter.getItemCount(); i++) {
                androidx.recyclerview.widget.RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
                adapter.bindViewHolder(holder, i);
                if (findText(holder.itemView, text) != null) {
                    found[0] = holder.itemView;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** The laid-out row of a RecyclerView that shows the text (scrolled to), as a user sees it. */
    public static View shownRow(androidx.recyclerview.widget.RecyclerView list, String text) {
        recyclerRow(list, text);
        androidx.recyclerview.widget.RecyclerView.Adapter adapter = list.getAdapter();
        int index = -1;
        for (int i = 0; i < adapter.getItemCount() && index < 0; i++) {
            androidx.recyclerview.widget.RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            if (findText(holder.itemView, text) != null) index = i;
        }
        final int at = index;
        list.scrollToPosition(at);
        Wait.until("row " + at + " laid out", () -> list.findViewHolderForAdapterPosition(at) != null);
        return list.findViewHolderForAdapterPosition(at).itemView;
    }
}
