/*
 * Drives the My stats screen end to end under Robolectric: from the home screen it opens My
 * Account through the menu helper, taps the My Stats row, then checks the HTML the screen last
 * handed its WebView through loadDataWithBaseURL. The chart helper reads that HTML again on every
 * call, so each assertion sees the latest redraw after a bar, pie, table or type click. The seeded
 * backend rows decide the figures checked, including the login count taken straight from the
 * LoginSessions table.
 */
package com.alrira;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.ListView;

import com.alrira.testsupport.AppTest;
import com.alrira.testsupport.Wait;
import com.alrira.utils.Utils;

import org.junit.Test;

import alrira.com.R;

/** My stats, opened from My account: the user's figures as bar, pie or table, by report type. */
public class MyStatsWebViewTest extends AppTest {

    private static String chart(MyStatsWebView stats) {
        // Reads the shadow's record of the last loadDataWithBaseURL call; before the first draw
        // that record is null, so callers wait for it before relying on this.
        return shadowOf((WebView) stats.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void theFiguresAreDrawnAsBarPieOrTableAndFilteredByType() {
        com.alrira.dashboard.DashboardActivity home = EngageFlow.home();
        Utils.menuItemsClick(home, 30, "My Account", false, false);
        MyAccount account = EngageFlow.next(home, MyAccount.class);
        ListView items = account.findViewById(R.id.list);
        // The row position is looked up by its label in the adapter rather than fixed, so the tap
        // follows the row wherever the account list puts it; getPosition gives -1 if the label is
        // absent.
        @SuppressWarnings("unchecked") int stats = ((android.widget.ArrayAdapter<String>) items.getAdapter()).getPosition("My Stats");
        items.performItemClick(items.getAdapter().getView(stats, null, items), stats, stats);
        MyStatsWebView screen = EngageFlow.next(account, MyStatsWebView.class);
        Wait.until("the bar chart", () -> shadowOf((WebView) screen.findViewById(R.id.webview)).getLastLoadDataWithBaseURL() != null);
        // The first draw is the bar chart, holding an Inbox figure of 4 from the seeded data; the
        // whole HTML is passed as the failure message so a mismatch shows what was drawn.
        assertTrue(chart(screen), chart(screen).contains("ColumnChart") && chart(screen).contains("['Inbox',4]"));

        screen.findViewById(R.id.pie).performClick();
        assertTrue(chart(screen).contains("PieChart") && chart(screen).contains("['Confirmed',3]"));
        screen.findViewById(R.id.table).performClick();
        assertTrue(chart(screen).contains("visualization.Table"));

        // Only the logins (the sign-ins the stand-in kept), drawn again in the table.
        int logins = EngageFlow.rows("LoginSessions", l -> l.optString("UserId").equals("7001")).size();
        // Tapping the type row opens a dialog whose list holds the report types.
        screen.findViewById(R.id.typeLayout).performClick();
        ListView types = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.listView1);
        // The last entry of the type picker is taken as the logins report; the wait then compares
        // against the count of the user's login rows, so 3 rows must give ['Logins',3].
        EngageFlow.chooseType(types.getAdapter().getCount() - 1);
        Wait.until("the logins", () -> chart(screen).contains("['Logins'," + logins + "]"));
        assertTrue(!chart(screen).contains("Inbox"));
    }
}
