package com.alrira;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.alrira.testsupport.AppTest;
import com.alrira.testsupport.Wait;

import org.junit.Test;
import org.robolectric.Robolectric;

import alrira.com.R;

/** Adding people to a meeting request. */
public class AddMorePeopleTest extends AppTest {

    @Test
    public void thePeopleTickedAreHandedBack() {
        PeopleFlow.home();
        AddMorePeople.comingfrom = "Requestmeeting";
        AddMorePeople.mSelected.clear();
        AddMorePeople screen = Robolectric.buildActivity(AddMorePeople.class).setup().get();
        View elena = PeopleFlow.waitForText(screen, "Elena Petrova");
        ListView list = screen.findViewById(R.id.list);
        int position = list.getPositionForView(elena);
        list.getChildAt(position - list.getFirstVisiblePosition()).findViewById(R.id.checkBox1).performClick();
        Wait.until("the tick", () -> Boolean.TRUE.equals(AddMorePeople.mSelected.get("7005")));
        screen.findViewById(R.id.addtoinvitelist).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("7005,", shadowOf(screen).getResultIntent().getStringExtra("people"));
    }
}
