/*
 * Opens My meetings (menu 2) and then its availability dialog. Toggling a slot's switch must write
 * to person 7001's PersonAvailability rows, while a slot with a confirmed meeting shows a marker
 * instead of a switch. slot returns the one row for a date and slot time, and get(0) fails the
 * test if none match.
 */
package com.alrira;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.widget.SwitchCompat;

import com.alrira.meetings.MeetingsFlow;
import com.alrira.meetings.MyMeetingsActivity;
import com.alrira.meetings.SettledAppTest;
import com.alrira.testsupport.TestBackend;
import com.alrira.testsupport.Wait;

import org.json.JSONObject;
import org.junit.Test;

import alrira.com.R;

/** My availability, from My meetings: the slots of a date, free or busy, and a confirmed one. */
public class MeetingAvailabillityDialogTest extends SettledAppTest {

    static JSONObject slot(String date, String time) {
        return TestBackend.get().store.where("PersonAvailability", a -> a.optString("PersonId").equals("7001")
                && a.optString("Date").equals(date) && a.optString("SlotTime").equals(time)).get(0);
    }

    @Test
    public void aSlotMarkedBusyIsKeptAndAConfirmedMeetingCannotBeToggled() {
        MyMeetingsActivity meetings = MeetingsFlow.openMenu(MeetingsFlow.home(), 2, MyMeetingsActivity.class);
        meetings.findViewById(R.id.availabilityBtn).performClick();
        Dialog availability = MeetingsFlow.dialogWith(R.id.list1, "the availability dialog");
        ListView slots = availability.findViewById(R.id.list1);
        // The first date is expected to offer 16 slots, and the adapter is polled while the dialog
        // loads them.
        Wait.until("the slots of the first date", () -> slots.getAdapter() != null && slots.getAdapter().getCount() == 16);

        // Rows are built straight from the adapter, not from views on screen. Slots are half-hour
        // steps from 09:00, so position 0 is 09:00 and position 4 is 11:00 (09:00, 09:30, 10:00,
        // 10:30, 11:00).
        View nine = slots.getAdapter().getView(0, null, slots);
        SwitchCompat free = nine.findViewById(R.id.switch1);
        assertEquals(true, free.isChecked());
        free.setChecked(false);
        // Unchecking the switch marks the slot busy, and its stored Status becomes "NotAvailable".
        Wait.until("the slot to be kept busy", () -> slot("06/14/2027", "09:00 AM - 09:30 AM").optString("Status").equals("NotAvailable"));

        // 11:00 is Ana's confirmed meeting with Ben.
        View eleven = slots.getAdapter().getView(4, null, slots);
        assertEquals(View.GONE, eleven.findViewById(R.id.switch1).getVisibility());
        assertEquals(View.VISIBLE, eleven.findViewById(R.id.confirmed).getVisibility());
    }
}
