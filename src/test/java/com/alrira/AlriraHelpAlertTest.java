/*
 * Checks that the help screen for a poll menu takes its title from the menu's display name and
 * shows the poll help text. The test builds a Menu_BO with id 22 by hand, passes it to
 * Utils.menuItemsClick as a dashboard tap would, and reads both text views of the AlriraHelpAlert
 * that opens next.
 */
package com.alrira;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.alrira.bo.Menu_BO;
import com.alrira.testsupport.AppTest;
import com.alrira.utils.Utils;

import org.junit.Test;

import alrira.com.R;

/** Help for the poll and vote menus, chosen by the menu in use. */
public class AlriraHelpAlertTest extends AppTest {

    @Test
    public void thePollMenusHelpIsShownUnderItsName() {
        com.alrira.dashboard.DashboardActivity home = EngageFlow.home();
        Menu_BO polls = new Menu_BO();
        polls.setMenuId(22);
        polls.setDpName("Live Polls");
        Utils.menuItemsClick(home, polls);
        AlriraHelpAlert help = EngageFlow.next(home, AlriraHelpAlert.class);
        assertEquals("Live Polls", ((TextView) help.findViewById(R.id.jujamatitle)).getText().toString());
        assertEquals("Polls open during the sessions. When a speaker starts a poll, it appears here and you can vote once.",
                ((TextView) help.findViewById(R.id.help_text)).getText().toString());
    }
}
