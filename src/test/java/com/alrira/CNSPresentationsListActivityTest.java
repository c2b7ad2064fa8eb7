package com.alrira;

import android.content.Intent;

import com.alrira.AgendaInfo.AgendaFlow;
import com.alrira.testsupport.AppTest;
import com.alrira.testsupport.Wait;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static com.alrira.AgendaInfo.AgendaFlow.text;
import static com.alrira.AgendaInfo.AgendaFlow.waitText;
import static org.junit.Assert.assertNull;

import alrira.com.R;

/**
 * The CNS build's presentations screen (the menu opens it only in that build, so the test starts
 * it the way the menu does): posters, presentations and videos of the event's year.
 */
public class CNSPresentationsListActivityTest extends AppTest {

    static CNSPresentationsListActivity open() {
        AgendaFlow.home();
        CNSPresentationsListActivity.SEL_TYPE = 0;
        CNSPresentationsListActivity screen = Robolectric.buildActivity(CNSPresentationsListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CNSPresentationsListActivity.class)).setup().get();
        Wait.settle(300);
        return screen;
    }

    @Test
    public void postersPresentationsAndVideosOfTheYear() {
        CNSPresentationsListActivity screen = open();
        waitText(screen, "Screening models (poster)");
        assertNull(text(screen.getWindow().getDecorView(), "The Next Decade (slides)"));
        waitText(screen, "2027"); // the year filter

        screen.findViewById(R.id.presenView).performClick();
        waitText(screen, "The Next Decade (slides)");
        waitText(screen, "Cloud Platforms workshop");
        Wait.until("no posters", () -> text(screen.getWindow().getDecorView(), "Screening models (poster)") == null);

        screen.findViewById(R.id.videosView).performClick();
        waitText(screen, "Opening Keynote recording");

        // Back to the presentations: their rows show again.
        screen.findViewById(R.id.presenView).performClick();
        waitText(screen, "The Next Decade (slides)");
    }
}
