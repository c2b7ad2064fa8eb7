/*
 * Launches the event list and takes the default uncaught exception handler the app installed. It
 * feeds the handler an exception and checks that it finishes the activity, kills the process and
 * exits with status 0. It also checks that an alarm is scheduled to restart the event list with
 * the crash extra. A SecurityManager that refuses exit turns System.exit into an exception the
 * test catches.
 */
package com.alrira;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;

import com.alrira.events.EventListActivity;
import com.alrira.testsupport.AppFlow;
import com.alrira.testsupport.AppTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowProcess;

import java.security.Permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** A crash restarts the app at the event list. */
public class JExceptionHandlerTest extends AppTest {

    /** Lets the handler run to its System.exit, which is refused so the test's JVM lives on. */
    private static final class NoExit extends SecurityManager {
        /**
         * Permits every other check, so only exit is affected while this manager is installed.
         */
        @Override
        public void checkPermission(Permission perm) {
        }

        @Override
        public void checkExit(int status) {
            throw new SecurityException("exit " + status);
        }
    }

    @Test
    @SuppressWarnings("removal")
    public void aCrashSchedulesTheEventListAndEndsTheProcess() {
        EventListActivity events = AppFlow.launch();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        assertTrue(handler instanceof JExceptionHandler);

        // The manager is installed only around the handler call and removed in finally, so later
        // code can exit normally.
        System.setSecurityManager(new NoExit());
        try {
            handler.uncaughtException(Thread.currentThread(), new RuntimeException("crash"));
            // Reached only if the handler returns without calling System.exit.
            fail("the process goes on after a crash");
        } catch (SecurityException exited) {
            assertEquals("exit 0", exited.getMessage());
        } finally {
            System.setSecurityManager(null);
        }
        assertTrue(events.isFinishing());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));

        AlarmManager alarms = (AlarmManager) events.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm restart = shadowOf(alarms).getNextScheduledAlarm();
        Intent intent = shadowOf(restart.operation).getSavedIntent();
        assertEquals(EventListActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra(JExceptionHandler.J_ACRASH, false));
        // The restart alarm must be set to fire no more than 100 ms from now.
        assertTrue(restart.triggerAtTime - System.currentTimeMillis() <= 100);
    }
}
