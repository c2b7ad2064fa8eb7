/*
 * Calls two broadcast receivers directly with hand-built intents and checks the activity each one
 * starts, then the alert that activity shows. startedBy runs onReceive with the application
 * context and takes the next started activity from the application's shadow, so each test reads
 * only the intent its receiver launched. The tests then build that activity from the same intent
 * and wait for the alert text.
 */
package com.alrira.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alrira.EngageFlow;
import com.alrira.GamificationReceiverActivity;
import com.alrira.ProximityReceiverActivity;
import com.alrira.testsupport.AppTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Broadcasts that show an alert over the app: a gamification message, a place nearby. */
public class GamificationReceiverTest extends AppTest {

    private static Intent startedBy(android.content.BroadcastReceiver receiver, Intent broadcast) {
        receiver.onReceive(RuntimeEnvironment.getApplication(), broadcast);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void aGamificationBroadcastShowsItsMessageUntilConfirmed() {
        EngageFlow.home();
        Intent shown = startedBy(new GamificationReceiver(), new Intent().putExtra("GamificationMessage", "You earned 10 points."));
        // An activity started from a receiver's non-activity context needs FLAG_ACTIVITY_NEW_TASK,
        // so the flag bit is checked on the started intent.
        assertTrue((shown.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        GamificationReceiverActivity alert = EngageFlow.start(GamificationReceiverActivity.class, shown);
        EngageFlow.waitAlert("You earned 10 points.");
        EngageFlow.confirmAlert();
        // Confirming the alert finishes the activity, so it is left finishing.
        assertTrue(alert.isFinishing());
    }

    @Test
    public void aProximityAlertWelcomesTheUserToThePlace() {
        EngageFlow.home();
        // The broadcast carries upper-case "ID" and "NAME" extras; the started intent must carry
        // them under lower-case "id" and "name".
        Intent shown = startedBy(new MyProximityReceiver(), new Intent().putExtra("ID", "12").putExtra("NAME", "Main Hall"));
        assertEquals("Main Hall", shown.getStringExtra("name"));
        assertEquals("12", shown.getStringExtra("id"));
        EngageFlow.start(ProximityReceiverActivity.class, shown);
        EngageFlow.waitAlert("Welcome to the Main Hall");
    }
}
