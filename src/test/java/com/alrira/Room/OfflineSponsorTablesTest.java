/*
 * Exercises the Room DAOs for conference id 5001, which is set through SelectedEventModel before
 * any rows are written. Rows are built with the sponsor() and exhibitor() helpers and inserted
 * through the DAOs that JRepository hands out. LiveData results are read through value(), which
 * waits until Room has delivered a list. The first test checks sponsor ordering, exhibitor search
 * and deletion by event. The second checks the login splash lookup, the splash lookup by menu id
 * and the count of dashboard sponsors.
 */
package com.alrira.Room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.lifecycle.LiveData;
import androidx.sqlite.db.SimpleSQLiteQuery;

import com.alrira.Room.Repository.JRepository;
import com.alrira.Room.RoomConstants.RoomQueryConstan;
import com.alrira.Room.Tables.DashboardSponsorTableRT;
import com.alrira.Room.Tables.ExhibitorRT;
import com.alrira.Room.Tables.SponsorsRT;
import com.alrira.model.SelectedEventModel;
import com.alrira.testsupport.AppTest;
import com.alrira.testsupport.Wait;
import com.renveLia.sponsers.SponsorsOfflineRepository;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The offline app's sponsor, exhibitor and dashboard-sponsor tables, as its download fills them and its screens read them. */
public class OfflineSponsorTablesTest extends AppTest {

    /**
     * A Room LiveData query runs only while it has an active observer, so an empty observer is
     * attached before polling for a non-null list.
     */
    static <T> List<T> value(LiveData<List<T>> data) {
        data.observeForever(rows -> { });
        Wait.until("the rows", () -> data.getValue() != null);
        return data.getValue();
    }

    /**
     * Builds an unsaved sponsor row whose display order is given as text, so the ordering test can
     * show that it is compared as a number.
     */
    static SponsorsRT sponsor(String name, String type, String order) {
        SponsorsRT s = new SponsorsRT();
        s.sponsors_Name = name;
        s.sponsors_Type = type;
        s.sponsor_Display_Order = order;
        s.SUBCONFID = "";
        return s;
    }

    static ExhibitorRT exhibitor(String name, String booth) {
        ExhibitorRT e = new ExhibitorRT();
        e.KEY_COMPANYNAME = name;
        e.KEY_BOOTHNO = booth;
        return e;
    }

    @Test
    public void sponsorsAreReadByTypeThenByDisplayOrderAsANumberAndExhibitorsByBoothOrName() {
        SelectedEventModel.setConfId("5001");
        JRepository db = JRepository.getInstance();
        // The rows are inserted out of order. Compared as text, "10" sorts before "9" and Robots
        // would come first, so the expected order Labs (9), Robots (10) within Gold, then Cafe
        // (Silver), shows a numeric comparison after grouping by type.
        db.getSponcersDao().insertAll(new ArrayList<>(Arrays.asList(sponsor("Cafe", "Silver", "1"),
                sponsor("Robots", "Gold", "10"), sponsor("Labs", "Gold", "9"))));
        assertEquals(3, db.getSponcersDao().getSponcersSize("5001"));
        List<String> names = new ArrayList<>();
        for (SponsorsRT s : value(new SponsorsOfflineRepository(org.robolectric.RuntimeEnvironment.getApplication()).loadData())) names.add(s.sponsors_Name);
        assertEquals(Arrays.asList("Labs", "Robots", "Cafe"), names);

        db.getExhibitorsDao().insertAll(new ArrayList<>(Arrays.asList(exhibitor("Atlas Biotech", "C20"), exhibitor("Harbor Analytics", "A07"))));
        // "C2" matches booth C20 but not A07, giving exactly one row. The next search, "harbor",
        // is expected to match the company name despite its different case.
        List<ExhibitorRT> found = value(db.getExhibitorsDao().getExhibitorsBySessionsearch(
                new SimpleSQLiteQuery(RoomQueryConstan.getExhibitorsBySessionsearch("C2"))));
        assertEquals(1, found.size());
        assertEquals("Atlas Biotech", found.get(0).KEY_COMPANYNAME);
        assertEquals(1, value(db.getExhibitorsDao().getExhibitorsBySessionsearch(
                new SimpleSQLiteQuery(RoomQueryConstan.getExhibitorsBySessionsearch("harbor")))).size());

        // A new download replaces the event's rows.
        db.getSponcersDao().deleteSponcersTable("5001");
        db.getExhibitorsDao().deleteExhibitorsTable("5001");
        // After both deletes, the sponsor count and the unfiltered exhibitor query for the event
        // must both come back empty.
        assertEquals(0, db.getSponcersDao().getSponcersSize("5001"));
        assertEquals(0, value(db.getExhibitorsDao().getAllExhibitors(new SimpleSQLiteQuery(RoomQueryConstan.getallexhibitors()))).size());
    }

    @Test
    public void theDashboardSponsorsGiveTheLoginSplashAndEachMenusSplash() {
        SelectedEventModel.setConfId("5001");
        // getSplashData is expected to return the UponLoginSplash row, and getMenuSplash the
        // MenuSplash row whose splashMenuId matches the id it is asked for.
        DashboardSponsorTableRT login = new DashboardSponsorTableRT();
        login.keyName = "UponLoginSplash";
        login.KEY_IMAGEURL = "https://alrira.example/splash.png";
        DashboardSponsorTableRT menu = new DashboardSponsorTableRT();
        menu.keyName = "MenuSplash";
        menu.splashMenuId = 9;
        menu.KEY_IMAGEURL = "https://alrira.example/sponsors.png";
        JRepository.getInstance().getDashboardSponsorDao().insertAll(new ArrayList<>(Arrays.asList(login, menu)));

        assertEquals("https://alrira.example/splash.png", JRepository.getInstance().getDashboardSponsorDao().getSplashData("5001").KEY_IMAGEURL);
        assertEquals("https://alrira.example/sponsors.png", JRepository.getInstance().getDashboardSponsorDao().getMenuSplash("5001", 9).KEY_IMAGEURL);
        // A menu id with no row yields null instead of throwing, so callers must check for null.
        assertNull(JRepository.getInstance().getDashboardSponsorDao().getMenuSplash("5001", 29));
        // Both rows count toward the event's total, whatever their key.
        assertEquals(2, JRepository.getInstance().getDashboardSponsorDao().getDashboardSponsorsCount("5001"));
    }
}
