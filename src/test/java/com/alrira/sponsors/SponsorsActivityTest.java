/*
 * Opens the sponsors screen through dashboard menu 9 and checks its list, its local storage and
 * where a tapped row leads. shown collects the text of one view id from each laid-out row and
 * skips hidden views, so the same helper reads both sponsor names and type headings. openSponsors
 * waits for four names in a fixed order before returning, and tap clicks a row's listrow view by
 * child position. The first test renames a sponsor on the backend after the list is stored, so the
 * name shown tells stored data from server data.
 */
package com.alrira.sponsors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrira.CompanyFlow;
import com.alrira.FloorPlan;
import com.alrira.SponserDetails;
import com.alrira.dialog.CompanyDetailsDialog;
import com.alrira.model.SelectedEventModel;
import com.alrira.testsupport.AppTest;
import com.alrira.testsupport.TestBackend;
import com.alrira.testsupport.Wait;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import alrira.com.R;

/** Sponsors (menu 9): the list kept in the sponsors database, and where a tapped sponsor leads. */
public class SponsorsActivityTest extends AppTest {

    /**
     * Reads only the rows currently attached to the RecyclerView; a row without the given id would
     * fail with a null error.
     */
    static List<String> shown(SponsorsActivity screen, int id) {
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(id);
            if (text.getVisibility() == View.VISIBLE) texts.add(text.getText().toString());
        }
        return texts;
    }

    static SponsorsActivity openSponsors() {
        SponsorsActivity screen = CompanyFlow.openMenu(CompanyFlow.home(), 9, SponsorsActivity.class);
        // The list must match exactly, order included, which also fixes the child positions used
        // by tap.
        Wait.until("the sponsors", () -> shown(screen, R.id.txt_row).equals(
                Arrays.asList("Northwind Robotics", "Alfama Coffee", "Tram 28 Travel", "Atlas Biotech")));
        return screen;
    }

    static void tap(SponsorsActivity screen, int row) {
        ((RecyclerView) screen.findViewById(R.id.recycler_view)).getChildAt(row).findViewById(R.id.listrow).performClick();
    }

    @Test
    public void theActiveSponsorsShowGroupedUnderTheirTypeAndAreStored() throws Exception {
        SponsorsActivity screen = openSponsors();
        // A type heading stands where the type changes (the first one is the sticky heading's).
        assertEquals(Arrays.asList("Gold", "Silver"), shown(screen, R.id.separator));
        // Four sponsors are stored in the sponsors database for the selected conference id.
        assertEquals(4, SponsorsDatabase.getInstance(RuntimeEnvironment.getApplication()).sponsorsDao()
                .getSponsorsCount(SelectedEventModel.getIntConfId()));

        // Opened again before the refresh time: the stored list, not the server's new name.
        TestBackend.get().store.find("Sponsors", "ID", 9003).put("Name", "Tram 28 Tours");
        // Built with no intent, as when the screen is opened again.
        SponsorsActivity again = Robolectric.buildActivity(SponsorsActivity.class).setup().get();
        Wait.until("the stored sponsors", () -> shown(again, R.id.txt_row).contains("Tram 28 Travel"));
        // Pulling to refresh asks the server.
        again.sponsorViewModel.getDataFromServer(again);
        // After the server call the renamed sponsor replaces the stored name.
        Wait.until("the refreshed sponsors", () -> shown(again, R.id.txt_row).contains("Tram 28 Tours"));
    }

    @Test
    public void aSponsorWithADescriptionOpensItsDetails() {
        SponsorsActivity screen = openSponsors();
        tap(screen, 1);
        // Row 1 has a description, so it opens SponserDetails.
        SponserDetails details = CompanyFlow.next(screen, SponserDetails.class);
        CompanyFlow.waitForText(details, "Alfama Coffee keeps the summit awake with espresso at every break.");
        CompanyFlow.waitForText(details, "Largo do Chafariz, Lisbon");
        // The website button shows because this sponsor has a website.
        assertEquals(View.VISIBLE, details.findViewById(R.id.website).getVisibility());
        // The tapped sponsor is kept in the static SponserDetails.sponsor field.
        assertEquals("Alfama Coffee", SponserDetails.sponsor.getName());
        // Visit website: the site in the details' own web view.
        details.findViewById(R.id.website).performClick();
        // The web view may not exist until the tap, so it is checked for null before its loaded
        // address.
        Wait.until("the website", () -> details.findViewById(R.id.webview) != null
                && "http://alfama-coffee.example".equals(shadowOf((WebView) details.findViewById(R.id.webview)).getLastLoadedUrl()));
    }

    @Test
    public void aSponsorsCompanyOrWebsiteOpensInstead() {
        SponsorsActivity screen = openSponsors();
        // Northwind Robotics is a company: its company details.
        tap(screen, 0);
        // The company's details are loaded into the static detailsBo, which is polled until it
        // holds this company.
        Wait.until("the company's details", () -> CompanyDetailsDialog.detailsBo != null
                && CompanyDetailsDialog.detailsBo.getCompanyProfile_BO().getCompanyName().equals("Northwind Robotics"));
        assertEquals(10, CompanyDetailsDialog.am_count);
        assertEquals(CompanyDetailsDialog.class.getName(), CompanyFlow.peekStarted(screen));
        // Takes the started dialog off the queue, so the next check sees only the browser for row
        // 2.
        CompanyFlow.next(screen, CompanyDetailsDialog.class);

        // Tram 28 Travel has only a website: it opens in the in-app browser.
        tap(screen, 2);
        assertEquals(FloorPlan.class.getName(), CompanyFlow.peekStarted(screen));
        // The address is handed to FloorPlan through its static pdf field, with isShowHome set.
        assertEquals("http://tram28.example", FloorPlan.pdf);
        assertTrue(FloorPlan.isShowHome);
    }
}
