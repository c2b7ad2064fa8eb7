/*
 * Opens My assignments (menu 40) and checks that three name/value rows load and the empty-data
 * layout stays hidden.
 */
package com.alrira;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrira.testsupport.AppTest;
import com.alrira.testsupport.Wait;

import org.junit.Test;

import alrira.com.R;

/** My assignments (menu 40): the signed-in user's name/value pairs. */
public class MyAssignmentsTest extends AppTest {

    @Test
    public void theUsersAssignmentsAreListed() {
        MyAssignments screen = EngageFlow.openMenu(EngageFlow.home(), 40, MyAssignments.class);
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        Wait.until("the assignments", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        // A fresh view holder bound to position 2, the third assignment, lets the test read its
        // texts without scrolling the list.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(row, 2);
        assertEquals("Hotel", ((TextView) row.itemView.findViewById(R.id.name)).getText().toString());
        assertEquals("Hotel Douro, room 304", ((TextView) row.itemView.findViewById(R.id.value)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.nodataLayout).getVisibility());
    }
}
