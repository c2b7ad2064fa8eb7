/*
 * Exercises the exhibitor list of the People screen, opened as menu 19, against the test backend.
 * The static helpers share People's static state: names reads People.mCompanies, row scrolls the
 * RecyclerView to a company and waits for its view holder, and favorites filters the backend's
 * CompanyFavorites for person 7001. Tests click a row's controls, wait for the dialogs they raise,
 * then assert on the started activity, static fields set on the target classes, the backend store
 * and the row's data. One test replaces a backend route and restores it in a finally block so
 * later tests see the normal companies.
 */
package com.alrira.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrira.CompanyFlow;
import com.alrira.FloorPlan;
import com.alrira.MessageSend;
import com.alrira.People;
import com.alrira.bo.Company_BO;
import com.alrira.dialog.AddtoProspectsDialog;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.testsupport.AppTest;
import com.alrira.testsupport.TestBackend;
import com.alrira.testsupport.Wait;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import alrira.com.R;
import stubs.backend.Backend;
import stubs.backend.routes.CompanyRoutes;

/** The exhibitor rows (menu 19, the People screen's company list): booth map, message, and favourites with tags. */
public class CompanyViewAdapterTest extends AppTest {

    /**
     * Reads the static list the screen fills, so it reports loaded companies even for rows not yet
     * laid out.
     */
    static List<String> names() {
        List<String> names = new ArrayList<>();
        for (Company_BO c : People.mCompanies) names.add(c.getCompanyName());
        return names;
    }

    static People openExhibitors() {
        People people = CompanyFlow.openMenu(CompanyFlow.home(), 19, People.class);
        // Waiting on the data and then on the first name's text ensures both the list and its
        // first row are drawn before a test clicks anything.
        Wait.until("the exhibitors", () -> names().equals(Arrays.asList("Atlas Biotech", "Harbor Analytics", "Northwind Robotics")));
        CompanyFlow.waitForText(people, "Atlas Biotech");
        return people;
    }

    /** The list row (adapter position: company index + 1, after the header) of a company, scrolled into view. */
    static View row(People people, int company) {
        RecyclerView list = people.findViewById(R.id.recycler_view);
        // Scrolling makes the RecyclerView bind the holder; findViewHolderForAdapterPosition
        // returns null for a position with no bound view, which the wait covers. Example: company
        // 2, Northwind Robotics, is adapter position 3.
        list.scrollToPosition(company + 1);
        Wait.until("row " + company, () -> list.findViewHolderForAdapterPosition(company + 1) != null);
        return list.findViewHolderForAdapterPosition(company + 1).itemView;
    }

    static List<JSONObject> favorites() {
        // optString compares FKPersonId as text, so 7001 matches whether the store holds it as a
        // number or a string.
        return TestBackend.get().store.where("CompanyFavorites", f -> f.optString("FKPersonId").equals("7001"));
    }

    @Test
    public void anExhibitorsBoothOpensItsPlaceOnTheFloorPlan() {
        People people = CompanyFlow.openMenu(CompanyFlow.home(), 19, People.class);
        // The floor plan flag is turned on after the screen opened, so the adapter is told with
        // notifyDataSetChanged and given a short settle before rows are read.
        UservaluesModel.getAppSettings().setHasInteractiveFloorPlan(true);
        Wait.until("the exhibitors", () -> names().size() == 3);
        ((RecyclerView) people.findViewById(R.id.recycler_view)).getAdapter().notifyDataSetChanged();
        Wait.settle(100);

        View northwind = row(people, 2);
        TextView booth = northwind.findViewById(R.id.boothNoText);
        // endsWith allows for a label in front of the booth number.
        assertTrue(booth.getText().toString().endsWith("B12"));
        assertEquals(View.VISIBLE, northwind.findViewById(R.id.map).getVisibility());
        // Atlas Biotech has a booth but no map: no map icon.
        assertEquals(View.GONE, row(people, 0).findViewById(R.id.map).getVisibility());

        northwind.findViewById(R.id.map).performClick();
        // peekStarted gives the started activity's class name; FloorPlan.pdf is static state the
        // click sets to Northwind's map address.
        assertEquals(FloorPlan.class.getName(), CompanyFlow.peekStarted(people));
        assertEquals("floorplan.example/b12", FloorPlan.pdf);
    }

    @Test
    public void aCompanyListedWithoutClassificationsIsShownWithTheCompaniesAfterIt() {
        // Replaces the companies route with two rows: the first has no Classifications key at all,
        // the second an empty array. Both must be listed, in that order.
        TestBackend.get().route("Company/GetAllCompanies_V2", r -> Backend.data(new JSONArray()
                .put(new JSONObject().put("PKCompanyId", 8104).put("CompanyName", "Atlas Biotech").put("TotalCount", 2))
                .put(new JSONObject().put("PKCompanyId", 8102).put("CompanyName", "Northwind Robotics")
                        .put("Classifications", new JSONArray()).put("TotalCount", 2))));
        try {
            CompanyFlow.openMenu(CompanyFlow.home(), 19, People.class);
            Wait.until("both companies", () -> names().equals(Arrays.asList("Atlas Biotech", "Northwind Robotics")));
        } finally {
            // Restores the normal company routes even when the wait fails, so the replacement does
            // not reach other tests using the same backend.
            CompanyRoutes.register(TestBackend.get());
        }
    }

    @Test
    public void aRowsOptionsSendTheCompanyAMessage() {
        People people = openExhibitors();
        row(people, 2).findViewById(R.id.arrowicon).performClick();
        Dialog options = CompanyFlow.waitForDialogWith(R.id.sendMessage);
        options.findViewById(R.id.sendMessage).performClick();
        assertEquals(MessageSend.class.getName(), CompanyFlow.peekStarted(people));
        // MessageSend reads its target from the static companyId; 8102 is Northwind's PKCompanyId,
        // while listClickPosition holds the company index 2, not the adapter position 3.
        assertEquals("8102", MessageSend.companyId);
        assertEquals(2, People.listClickPosition);
    }

    @Test
    public void aMeetingRequestInAnEventWithoutAMeetingStartDateOpensNothing() {
        People people = openExhibitors();
        // An empty meeting start date is the case under test: choosing to request a meeting then
        // starts no activity.
        UservaluesModel.getLoginUserValues().setMeetingStartDate("");
        row(people, 2).findViewById(R.id.arrowicon).performClick();
        CompanyFlow.waitForDialogWith(R.id.requestMetting).findViewById(R.id.requestMetting).performClick();
        assertNull(CompanyFlow.peekStarted(people));
    }

    @Test
    public void aCompanyIsTaggedAsAFavoriteUnderANewTagAndRemovedAgain() {
        People people = openExhibitors();
        row(people, 2).findViewById(R.id.arrowicon).performClick();
        Dialog options = CompanyFlow.waitForDialogWith(R.id.fav);
        // The option's label comes from the strings model, so it must read as the add text while
        // the company is not yet a favorite.
        assertEquals(StringsModel.getStrings().optString(StringsModel.add_favorites_list),
                ((TextView) options.findViewById(R.id.fav)).getText().toString());
        options.findViewById(R.id.fav).performClick();

        Dialog tags = CompanyFlow.waitForDialogWith(R.id.tagList);
        assertTrue(tags instanceof AddtoProspectsDialog);
        // addNewCat reveals the tag name field; add then creates the tag and saves the favorite
        // under it.
        tags.findViewById(R.id.addNewCat).performClick();
        ((EditText) tags.findViewById(R.id.tagname)).setText("Robotics leads");
        tags.findViewById(R.id.add).performClick();

        Wait.until("the favorite on the server", () -> favorites().size() == 1);
        JSONObject tag = TestBackend.get().store.find("FavTags", "TagName", "Robotics leads");
        assertEquals("8102", favorites().get(0).optString("FKCompanyId"));
        // The saved favorite must point at the tag the server created for the new name, matched
        // through TagId.
        assertEquals(tag.optString("TagId"), favorites().get(0).optString("TagId"));
        // The in-memory row's prospect value turns to "yes" once the server has answered, and back
        // to "no" after removal.
        Wait.until("the row marked as a favorite", () -> People.mCompanies.get(2).getProspect().equals("yes"));

        // Again: now it offers removal, after a confirmation.
        row(people, 2).findViewById(R.id.arrowicon).performClick();
        options = CompanyFlow.waitForDialogWith(R.id.fav);
        assertEquals(StringsModel.getStrings().optString(StringsModel.remove_favorites_list),
                ((TextView) options.findViewById(R.id.fav)).getText().toString());
        options.findViewById(R.id.fav).performClick();
        // Removal asks for confirmation first; the server row goes only after pos_btn is clicked.
        CompanyFlow.waitForDialogWith(R.id.pos_btn).findViewById(R.id.pos_btn).performClick();
        Wait.until("the favorite removed on the server", () -> favorites().isEmpty());
        Wait.until("the row no longer a favorite", () -> People.mCompanies.get(2).getProspect().equals("no"));
    }

    @Test
    public void aNewTagNeedsANameThatIsNotTakenAndTheUsersOwnCompanyCannotBeAFavorite() throws Exception {
        // Seeds an existing tag for person 7001 so that name is already taken.
        TestBackend.get().store.insert("FavTags", new JSONObject().put("PersonId", "7001").put("TagId", "55").put("TagName", "Partners"));
        People people = openExhibitors();
        row(people, 0).findViewById(R.id.arrowicon).performClick();
        CompanyFlow.waitForDialogWith(R.id.fav).findViewById(R.id.fav).performClick();
        Dialog tags = CompanyFlow.waitForDialogWith(R.id.tagList);
        Wait.until("the user's tags", () -> CompanyFlow.findText(tags.getWindow().getDecorView(), "Partners") != null);
        tags.findViewById(R.id.addNewCat).performClick();
        // The first add has an empty name, the second a taken one; neither may save a favorite,
        // and the tag dialog must stay open.
        tags.findViewById(R.id.add).performClick();
        ((EditText) tags.findViewById(R.id.tagname)).setText("Partners");
        tags.findViewById(R.id.add).performClick();
        // A fixed settle rather than a wait, because the check is that nothing happens.
        Wait.settle(300);
        assertTrue(favorites().isEmpty());
        assertTrue(tags.isShowing());

        // The server keeps the rule too: a person's own organization is refused.
        JSONObject refused = TestBackend.get().store.find("Companies", "PKCompanyId", 8101);
        assertEquals("Lumen Labs", refused.optString("CompanyName"));
        // Calls the endpoint directly for company 8101, Lumen Labs, the user's own organization;
        // the callback throws, so a call that completed would fail the test.
        com.alrira.endpoints.CompanyMethods.callManageCompanyFavorite(people, "8101", 1, 0, result -> {
            throw new AssertionError("a refused favorite must not complete");
        });
        Wait.until("the refusal", () -> CompanyFlow.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                "You can not add your own organization to your favorites.") != null);
        // The store still has no favorite row for 8101 after the refusal.
        assertNull(TestBackend.get().store.find("CompanyFavorites", "FKCompanyId", 8101));
    }
}
