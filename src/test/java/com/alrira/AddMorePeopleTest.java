/*
 * Follows a meeting request from a person's details to the add-people screen and back: the test
 * picks a date and slot, ticks one person from the letter index, and checks the comma-ended id
 * list the screen returns; it then checks that the request shows the extra people and locks its
 * date.
 */
package com.alrira;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alrira.dialog.PeopleDetailsDialog;
import com.alrira.testsupport.AppTest;
import com.alrira.testsupport.Wait;

import org.junit.Test;
import org.robolectric.Robolectric;

import alrira.com.R;

/** Adding people to a meeting request, from the request a person's details open (Meet Me). */
public class AddMorePeopleTest extends AppTest {

    @Test
    public void thePeopleTickedAreHandedBack() {
        People people = PeopleFlow.openMenu(PeopleFlow.home(), 1, People.class);
        View name = PeopleFlow.waitForPersonRow(people, "Farid Haddad");
        ((View) name.getParent().getParent().getParent()).performClick();
        PeopleDetailsDialog details = PeopleFlow.next(people, PeopleDetailsDialog.class);
        PeopleFlow.waitForText(details, "Meet Me").performClick();
        Wait.until("the request form", () -> details.findViewById(R.id.dateText) != null);
        details.findViewById(R.id.dateText).performClick();
        Wait.until("a date", () -> ((EditText) details.findViewById(R.id.dateText)).getText().length() > 0);
        details.findViewById(R.id.timeText).performClick();
        Wait.until("a slot", () -> ((EditText) details.findViewById(R.id.timeText)).getText().length() > 0);
        details.findViewById(R.id.addPeopleView).performClick();
        // Robolectric records the started activity rather than running it, so the intent is taken
        // here and the screen is built from it by hand.
        Intent toAdd = shadowOf(details).getNextStartedActivityForResult().intent;
        AddMorePeople screen = Robolectric.buildActivity(AddMorePeople.class, toAdd).setup().get();
        // The letter P of the index narrows the list to the P last names.
        PeopleFlow.findText(PeopleFlow.waitForText(screen, "All").getRootView(), "P").performClick();
        View elena = PeopleFlow.waitForText(screen, "Elena Petrova");
        ListView list = screen.findViewById(R.id.list);
        int position = list.getPositionForView(elena);
        // ListView children cover only the visible rows, so the adapter position is offset by the
        // first visible one.
        list.getChildAt(position - list.getFirstVisiblePosition()).findViewById(R.id.checkBox1).performClick();
        // The tick is read from the static mSelected map, keyed by person id.
        Wait.until("the tick", () -> Boolean.TRUE.equals(AddMorePeople.mSelected.get("7005")));
        screen.findViewById(R.id.addtoinvitelist).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("7005,", shadowOf(screen).getResultIntent().getStringExtra("people"));
        // The result is delivered back to the details dialog by hand, with the same request
        // intent.
        shadowOf(details).receiveResult(toAdd, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        TextView more = details.findViewById(R.id.morePeopleTxt);
        assertEquals(View.VISIBLE, more.getVisibility());
        // Once people are added, the date field is disabled, so it can no longer be changed.
        assertEquals(false, details.findViewById(R.id.dateText).isEnabled());
    }
}
