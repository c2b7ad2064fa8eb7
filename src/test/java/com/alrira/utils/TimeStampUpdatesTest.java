/*
 * Checks TimeStampUpdates' refresh rule against the event's update interval kept by ConfPrefData:
 * a list is due when it has no stored time or its time is at least the interval old, and each key
 * keeps its own time. A plain Application is used, so no backend or login runs. setUp fixes event
 * id 4101, clears every stored time and sets a 15-minute interval before each test.
 */
package com.alrira.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.alrira.model.SelectedEventModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.sql.Timestamp;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TimeStampUpdatesTest {
    /**
     * One minute in milliseconds; because MINUTE is a long, minutes * MINUTE is computed as long,
     * so 15 gives 900000.
     */
    private static final long MINUTE = 60 * 1000;
    private Application app;
    private TimeStampUpdates timeStamps;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        SelectedEventModel.setConfId("4101");
        timeStamps = new TimeStampUpdates();
        timeStamps.clearAllTimeStamp(app);
        // Setting 76 of the event: refresh every 15 minutes.
        ConfPrefData.setUpdateInterval(app, 15);
    }

    private static String minutesAgo(int minutes) {
        // Timestamp.toString gives the yyyy-mm-dd hh:mm:ss.fffffffff text that the string-kind
        // setters store.
        return new Timestamp(System.currentTimeMillis() - minutes * MINUTE).toString();
    }

    @Test
    public void aListIsFetchedAgainOnceTheEventsIntervalHasPassed() {
        // Agenda times are stored per id string, so "41010" here and "41015" below are separate
        // entries.
        String id = "4101" + "0";
        assertTrue(timeStamps.timeDifference(app, TimeStampUpdates.AGENDA_DATA, id));

        timeStamps.setAgendaDate(app, minutesAgo(0), id);
        assertFalse(timeStamps.timeDifference(app, TimeStampUpdates.AGENDA_DATA, id));
        // Each list and id keeps its own time.
        assertTrue(timeStamps.timeDifference(app, TimeStampUpdates.AGENDA_TRACK, id));
        assertTrue(timeStamps.timeDifference(app, TimeStampUpdates.AGENDA_DATA, "41015"));

        // Boundary: 14 minutes old is still fresh and 15 is due, so a time exactly one interval
        // old triggers a fetch.
        timeStamps.setAgendaDate(app, minutesAgo(14), id);
        assertFalse(timeStamps.timeDifference(app, TimeStampUpdates.AGENDA_DATA, id));
        timeStamps.setAgendaDate(app, minutesAgo(15), id);
        assertTrue(timeStamps.timeDifference(app, TimeStampUpdates.AGENDA_DATA, id));

        // A changed schedule resets the time, so the next visit fetches.
        timeStamps.setAgendaDate(app, minutesAgo(0), id);
        // Storing null removes the kept time, which counts as never fetched.
        timeStamps.setAgendaDate(app, null, id);
        assertTrue(timeStamps.timeDifference(app, TimeStampUpdates.AGENDA_DATA, id));

        // Lists kept by fetch time in milliseconds follow the same rule.
        assertTrue(timeStamps.isRefreshSponsors(app, "0"));
        // Sponsors keep a fetch time in milliseconds per key: 5 minutes old stays fresh, 20
        // minutes passes the 15-minute interval.
        timeStamps.setSponsorsTimestamp(app, "0", System.currentTimeMillis() - 5 * MINUTE);
        assertFalse(timeStamps.isRefreshSponsors(app, "0"));
        timeStamps.setSponsorsTimestamp(app, "0", System.currentTimeMillis() - 20 * MINUTE);
        assertTrue(timeStamps.isRefreshSponsors(app, "0"));

        // Loading the app settings again forgets every time.
        timeStamps.setFloorPlans(app, minutesAgo(0));
        timeStamps.setPresentationsTimestamp(app, System.currentTimeMillis());
        assertFalse(timeStamps.timeDifference(app, "FloorPlan/GetAllFloorPlans?conferenceId", ""));
        assertFalse(timeStamps.isRefreshPresentations(app));
        // Clears string and millisecond times alike, so both kinds read as due afterwards.
        timeStamps.clearAllTimeStamp(app);
        assertTrue(timeStamps.timeDifference(app, "FloorPlan/GetAllFloorPlans?conferenceId", ""));
        assertTrue(timeStamps.isRefreshPresentations(app));
    }

    @Test
    public void withoutAnIntervalEveryVisitFetches() {
        // With interval 0, even a time stored this instant counts as due, for both the string and
        // the millisecond kinds.
        ConfPrefData.setUpdateInterval(app, 0);
        timeStamps.setExtraTabTime(app, "135_4101", minutesAgo(0));
        assertTrue(timeStamps.timeDifference(app, "135_4101", ""));
        timeStamps.setTechnologies(app, System.currentTimeMillis());
        assertTrue(timeStamps.isRefreshTimeExceeded(app, TimeStampUpdates.getTechnologiesKey()));
    }
}
