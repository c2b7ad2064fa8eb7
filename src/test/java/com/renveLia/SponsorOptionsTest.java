/*
 * Opens the hybrid event's dashboard, whose Agenda menu first starts the SponsorOptions chooser of
 * sub-conferences. Choosing "Workshops" starts the agenda, which must list that sub-conference's
 * session and leave out another's.
 */
package com.renveLia;

import com.alrira.testsupport.AppTest;
import com.renveLia.agenda.AgendaOfflineActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertNull;

/**
 * An event with sub-conferences asks which one first; the agenda then shows that one's sessions.
 */
@Config(qualifiers = OfflineFlow.TALL_SCREEN)
public class SponsorOptionsTest extends AppTest {

    @Test
    public void agendaOfTheChosenSubConference() {
        AlriRaDemoActivity home = OfflineFlow.hybridDashboard();
        SponsorOptions chooser = OfflineFlow.openMenu(home, "Agenda", SponsorOptions.class);
        OfflineFlow.waitText(chooser, "Main Forum");
        OfflineFlow.tap(OfflineFlow.text(chooser.getWindow().getDecorView(), "Workshops"));
        AgendaOfflineActivity agenda = OfflineFlow.next(chooser, AgendaOfflineActivity.class);
        OfflineFlow.waitText(agenda, "Offline-First Apps in Practice");
        // text() returns null when no shown view contains the title, so this proves the keynote is
        // filtered out.
        assertNull(OfflineFlow.text(agenda.getWindow().getDecorView(), "Opening Keynote"));
    }
}
