/*
 * Opens one exhibitor's CompanyDetailsDialog from the exhibitors list and exercises each part of
 * it against the fake backend. openNorthwind enables document and video upload in the app
 * settings, waits for the static People.mCompanies list to hold three companies, then taps a row
 * and waits for the details. Tests check views and also static state the dialog leaves behind,
 * such as am_count, detailsBo and ProductDetailsFragment.product. They also check rows the dialog
 * writes to the TestBackend store, such as favourites and recorded views. The text helper reads a
 * TextView under any root view.
 */
package com.alrira.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrira.CompanyFlow;
import com.alrira.People;
import com.alrira.TechnologyDetails;
import com.alrira.bo.Company_BO;
import com.alrira.dialog.CompanyDetailsDialog;
import com.alrira.model.UservaluesModel;
import com.alrira.player.MyVideoPlayerActivity;
import com.alrira.testsupport.AppFlow;
import com.alrira.testsupport.AppTest;
import com.alrira.testsupport.TestBackend;
import com.alrira.testsupport.Wait;

import org.junit.Test;

import alrira.com.R;

/** A company's details as an exhibitor row opens them: profile, documents, attendees, products, technologies, videos, favourite. */
public class CompanyDetailsFragmentTest extends AppTest {

    /**
     * Menu 19 of the home screen opens People; the upload settings are switched on before the
     * details are built.
     */
    static CompanyDetailsDialog openNorthwind() {
        People people = CompanyFlow.openMenu(CompanyFlow.home(), 19, People.class);
        UservaluesModel.getAppSettings().setCanUploadDocument(true);
        UservaluesModel.getAppSettings().setCanUploadVideo(true);
        // Waiting on the static list, not the views, makes sure the data has arrived before
        // scrolling.
        Wait.until("the exhibitors", () -> People.mCompanies.size() == 3);
        RecyclerView list = people.findViewById(R.id.recycler_view);
        // RecyclerView only binds visible rows, so the row is scrolled into view and its holder
        // awaited before the tap. Position 3 exists with three companies, so the adapter holds
        // more rows than companies.
        list.scrollToPosition(3);
        Wait.until("the rows", () -> list.findViewHolderForAdapterPosition(3) != null);
        list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.listrow).performClick();
        CompanyDetailsDialog details = CompanyFlow.next(people, CompanyDetailsDialog.class);
        CompanyFlow.waitForText(details, "Northwind Robotics");
        return details;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void anExhibitorsDetailsShowItsProfileDocumentsAndPeople() {
        CompanyDetailsDialog details = openNorthwind();
        assertEquals(16, CompanyDetailsDialog.am_count);
        View root = details.getWindow().getDecorView();
        // The view with id companyname holds the address, with a line break after the street.
        assertEquals("1 Dock Road,\nLondon, United Kingdom", text(root, R.id.companyname));
        assertTrue(text(root, R.id.boothnum).endsWith("B12"));
        CompanyFlow.waitForText(details, "Northwind Robotics makes warehouse robots and the software that runs their fleets.");
        // The classifications sit behind "read more".
        assertTrue(text(root, R.id.classifications).contains("Industry: Robotics, Artificial Intelligence"));
        // A document's title and its size are both expected in the documents section.
        CompanyFlow.waitForText(details, "Rover X2 data sheet");
        CompanyFlow.waitForText(details, "1.2 MB");
        // Two people of the company: the first, and "see more" for the rest.
        LinearLayout attendees = root.findViewById(R.id.attendee_list);
        assertEquals("Ben Okafor", text(attendees.getChildAt(0), R.id.personNameView));
        assertEquals(View.VISIBLE, root.findViewById(R.id.see_more).getVisibility());
    }

    @Test
    public void theProductsRowListsTheProductsAndOpensOne() {
        CompanyDetailsDialog details = openNorthwind();
        // The products row uses the view id sessions_layout and must be visible before it is
        // tapped.
        View products = details.findViewById(R.id.sessions_layout);
        assertEquals(View.VISIBLE, products.getVisibility());
        products.performClick();
        CompanyFlow.waitForText(details, "Fleet Manager");
        CompanyFlow.ancestor(CompanyFlow.waitForText(details, "Rover X2"), R.id.listrow).performClick();
        CompanyFlow.waitForText(details, "An autonomous picking robot for warehouse aisles.");
        // The static product set by ProductDetailsFragment confirms that the tapped row opened
        // that product, not just that the text appeared.
        assertEquals("Rover X2", ProductDetailsFragment.product.getProductName());
    }

    @Test
    public void theTechnologiesRowListsTheCompanysTechnologies() {
        CompanyDetailsDialog details = openNorthwind();
        // The technologies row, id speaker_docs_layout, becomes visible only after loading, hence
        // the wait before the tap.
        View technologies = details.findViewById(R.id.speaker_docs_layout);
        Wait.until("the technologies row", () -> technologies.getVisibility() == View.VISIBLE);
        technologies.performClick();
        CompanyFlow.waitForText(details, "Battery swap station");
        CompanyFlow.ancestor(CompanyFlow.waitForText(details, "Aisle mapping with low-cost lidar"), R.id.listrow).performClick();
        TechnologyDetails technology = CompanyFlow.next(details, TechnologyDetails.class);
        // The technology details screen shows its stage in the orgLinkValue field.
        assertEquals("Prototype", text(technology.getWindow().getDecorView(), R.id.orgLinkValue));
    }

    @Test
    public void aVideoOfTheCompanyShowsItsDetailsAndPlays() {
        CompanyDetailsDialog details = openNorthwind();
        details.findViewById(R.id.videos_layout).performClick();
        CompanyFlow.ancestor(CompanyFlow.waitForText(details, "Rover X2 in a warehouse"), R.id.listrow).performClick();
        CompanyFlow.waitForText(details, "The robot picks a full order.");
        details.findViewById(R.id.thumblarge_layout).performClick();
        // Tapping the large thumbnail starts the player; its url extra is the video's player
        // address.
        Intent play = AppFlow.nextStarted(details);
        assertEquals(MyVideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("https://player.vimeo.com/video/700711", play.getStringExtra("url"));
        // The view is recorded asynchronously under EntityId 711 and EntityType "Video", so the
        // store is polled.
        Wait.until("the view to be recorded", () -> !TestBackend.get().store.where("TrackViewers",
                t -> t.optString("EntityId").equals("711") && t.optString("EntityType").equals("Video")).isEmpty());
    }

    @Test
    public void theCompanyIsAddedToFavoritesFromItsDetails() throws Exception {
        // Seeds a tag for person 7001 so the tag dialog has one entry to pick.
        TestBackend.get().store.insert("FavTags", new org.json.JSONObject().put("PersonId", "7001").put("TagId", "55").put("TagName", "Partners"));
        CompanyDetailsDialog details = openNorthwind();
        details.findViewById(R.id.more).performClick();
        CompanyFlow.waitForDialogWith(R.id.fav).findViewById(R.id.fav).performClick();
        Dialog tags = CompanyFlow.waitForDialogWith(R.id.tagList);
        Wait.until("the user's tags", () -> CompanyFlow.findText(tags.getWindow().getDecorView(), "Partners") != null);
        ((View) CompanyFlow.findText(tags.getWindow().getDecorView(), "Partners").getParent()).performClick();
        tags.findViewById(R.id.add).performClick();
        // The favourite is stored under company 8102 with the picked tag 55; polling covers the
        // asynchronous write.
        Wait.until("the favorite on the server", () -> TestBackend.get().store.find("CompanyFavorites", "FKCompanyId", "8102") != null);
        assertEquals("55", TestBackend.get().store.find("CompanyFavorites", "FKCompanyId", "8102").optString("TagId"));
        Wait.until("the details marked as a favorite", () -> CompanyDetailsDialog.detailsBo.getCompanyProfile_BO().getProspect().equals("yes"));
        // Closing the details carries the new state back to the exhibitor row.
        details.findViewById(R.id.closeView).performClick();
        // Index 2 of the static list is the company tapped at adapter position 3, which is one row
        // further down.
        Company_BO row = People.mCompanies.get(2);
        assertEquals("yes", row.getProspect());
    }

    @Test
    public void theWebsiteIconOpensTheCompanysWebsiteInTheDetails() {
        CompanyDetailsDialog details = openNorthwind();
        details.findViewById(R.id.blogImage).performClick();
        // The web view exists only once the website page is attached, so the wait checks for null
        // before reading the last loaded address.
        Wait.until("the website", () -> details.findViewById(R.id.webview) != null
                && "https://northwind.example".equals(shadowOf((WebView) details.findViewById(R.id.webview)).getLastLoadedUrl()));
        assertEquals("Website - Northwind Robotics", text(details.getWindow().getDecorView(), R.id.jujamatitle));
    }
}
