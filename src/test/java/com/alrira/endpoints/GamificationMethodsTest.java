/*
 * Tests point awarding through GamificationMethods. The helper sums the stored points for the user
 * per game id. Exporting the schedule awards points once per entity, stops at the game's maximum,
 * and shows an alert. Sending a message awards points with no alert.
 */
package com.alrira.endpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.alrira.EngageFlow;
import com.alrira.dashboard.DashboardActivity;
import com.alrira.testsupport.AppFlow;
import com.alrira.testsupport.AppTest;
import com.alrira.testsupport.Wait;

import org.junit.Test;

/** Recording a gamified action: points once per entity, up to the game's maximum, with its alert. */
public class GamificationMethodsTest extends AppTest {

    /**
     * Adds the Points of every stored track row for person 7001 and the given game id.
     */
    private static int points(String gameId) {
        int sum = 0;
        for (org.json.JSONObject t : EngageFlow.rows("GamificationTrack", t -> t.optString("PersonId").equals("7001")
                && t.optString("Gameid").equals(gameId))) sum += t.optInt("Points");
        return sum;
    }

    @Test
    public void anExportedScheduleEarnsPointsOnceAndShowsTheirAlert() {
        DashboardActivity home = EngageFlow.home();
        GamificationMethods.callManageGamificationTrack(home, "exportpersonalschedule", "session-5002");
        EngageFlow.waitAlert("You earned 25 points for \"Export your schedule\".");
        // The total for game 2 is 50 after the first export.
        assertEquals(50, points("2"));
        EngageFlow.confirmAlert();
        // The same entity again, and then a new one past the game's maximum, earn nothing.
        GamificationMethods.callManageGamificationTrack(home, "exportpersonalschedule", "session-5002");
        GamificationMethods.callManageGamificationTrack(home, "exportpersonalschedule", "session-5003");
        // A fixed pause, since nothing should change; the total staying at 50 shows that neither
        // call added points.
        Wait.settle(1500);
        assertEquals(50, points("2"));
        // The earned-points alert does not appear again.
        assertFalse(AppFlow.latestDialogTexts().contains("You earned 25 points for \"Export your schedule\"."));
    }

    @Test
    public void otherActionsEarnPointsWithoutAnAlert() {
        DashboardActivity home = EngageFlow.home();
        GamificationMethods.callManageGamificationTrack(home, "sendmessage", "msg-1");
        Wait.until("the points of the message", () -> points("5") == 10);
        Wait.settle(300);
        // Points for game 5 arrived, but no dialog was shown.
        assertEquals(0, AppFlow.latestDialogTexts().size());
    }
}
