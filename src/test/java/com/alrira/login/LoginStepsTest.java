/*
 * Covers what follows an accepted password: the terms dialog with its e-mail and decline buttons,
 * the time zone step of a virtual event, and the opt-in dialog with its tagline questions and time
 * zone. Tests seed the backend store before opening the login, so the login responses carry the
 * seeded values. Helpers wait for the latest showing dialog of a type and read user rows from the
 * store. The opt-in step runs after the dashboard has started, reached by invoking a private
 * LoginActivity method through reflection with a "~"-separated answer built from the event's
 * stored texts.
 */
package com.alrira.login;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrira.dashboard.DashboardActivity;
import com.alrira.dialog.MilkenOptInDialog;
import com.alrira.dialog.SelectTimezoneDialog;
import com.alrira.dialog.TermsAndConditionsDialog;
import com.alrira.dialog.UpdateTimeZoneDialog;
import com.alrira.events.EventListActivity;
import com.alrira.model.UservaluesModel;
import com.alrira.testsupport.AppFlow;
import com.alrira.testsupport.AppTest;
import com.alrira.testsupport.TestBackend;
import com.alrira.testsupport.Wait;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;

import alrira.com.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The steps after a good password: terms, time zone, the opt-in with its tagline question. */
public class LoginStepsTest extends AppTest {

    /**
     * Same start as in the login screen tests: one event added by code, its first row opened into
     * the login.
     */
    private static LoginActivity openLogin() {
        EventListActivity events = AppFlow.launch();
        AppFlow.addEvent(events, AppFlow.EVENT_CODE);
        return AppFlow.startLogin(AppFlow.openEvent(events, 0));
    }

    /**
     * Polls until the latest dialog is both of the type and showing, then casts it; the type's
     * simple name labels the wait. Only the latest dialog is checked, so a dialog of the type
     * lying behind a newer one is never found.
     */
    private static <T extends Dialog> T shown(Class<T> type) {
        Wait.until(type.getSimpleName(), () -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return type.cast(ShadowDialog.getLatestDialog());
    }

    /**
     * Reads the live user row by id, so the assertions see whatever the app's requests changed in
     * it.
     */
    private static JSONObject user(int id) {
        return TestBackend.get().store.find("Users", "UserId", id);
    }

    @Test
    public void theTermsCanBeEmailedAndDecliningThemEndsTheLogin() {
        LoginActivity login = openLogin();
        AppFlow.submitLogin(login, "ben@alrira.example", "summit-ben");
        TermsAndConditionsDialog terms = shown(TermsAndConditionsDialog.class);
        assertTrue(((TextView) terms.findViewById(R.id.terms_text)).getText().toString().startsWith("Terms and Conditions"));

        // E-mailing the terms must leave the dialog open. The backend records the mail under
        // EmailsSent, which is polled by recipient until it appears.
        terms.findViewById(R.id.email).performClick();
        Wait.until("the terms e-mailed", () -> TestBackend.get().store.find("EmailsSent", "To", "ben@alrira.example") != null);
        assertTrue(TestBackend.get().store.find("EmailsSent", "To", "ben@alrira.example").optString("Body").contains("respect other attendees"));
        assertTrue(terms.isShowing());

        terms.findViewById(R.id.decline).performClick();
        // Declining has no visible result to wait for, so a fixed settle time passes before the
        // checks for no user, no next screen and no stored agreement.
        Wait.settle(300);
        assertNull(UservaluesModel.getLoginUserValues());
        assertNull(AppFlow.nextScreen(login));
        assertFalse(user(7002).optBoolean("IsUserAgreed"));
    }

    @Test
    public void aVirtualEventAsksForTheUsersTimeZone() throws Exception {
        // Both the virtual flag and setting 124 with value "1" are stored for event 5001 before
        // the login reads them.
        TestBackend.get().store.find("Events", "PKConferenceId", 5001).put("IsVirtualEvent", true);
        TestBackend.get().store.insert("Settings", new JSONObject().put("FKConferenceId", 5001).put("SettingId", 124).put("Value", "1"));
        LoginActivity login = openLogin();
        AppFlow.submitLogin(login, AppFlow.USER, AppFlow.PASSWORD);
        UpdateTimeZoneDialog zoneStep = shown(UpdateTimeZoneDialog.class);
        // The zone control is a TextView that opens a picker dialog when clicked.
        TextView zone = zoneStep.findViewById(R.id.timezoneSpinner);
        // The event's own zone is offered first.
        Wait.until("the event's zone", () -> zone.getText().toString().equals("GMT Standard Time"));

        zone.performClick();
        SelectTimezoneDialog zones = shown(SelectTimezoneDialog.class);
        ListView list = zones.findViewById(R.id.list);
        // The picker shows four zones, and the third row is chosen.
        Wait.until("the zones", () -> list.getChildCount() == 4);
        list.getChildAt(2).performClick();
        assertEquals("Eastern Standard Time", zone.getText().toString());
        zoneStep.findViewById(R.id.saveBtn).performClick();

        Intent home = AppFlow.nextStarted(login);
        assertEquals(DashboardActivity.class.getName(), home.getComponent().getClassName());
        // Row 2 ends up as zone id "3", both in the backend row and in the static user model.
        assertEquals("3", user(7001).optString("PersonTimeZoneId"));
        assertEquals("3", UservaluesModel.getLoginUserValues().personTimeZoneId);
    }

    /** What a Milken build's login does with the registrant's "2~..." answer (this build is REDE). */
    private static void optInStep(LoginActivity login) throws Exception {
        // The answer is "2~" followed by the event's opt-in text, label and note joined with "~".
        // optString yields an empty part for any field the event lacks.
        JSONObject event = TestBackend.get().store.find("Events", "PKConferenceId", 5001);
        // The method is private, so it is looked up by its single String parameter and made
        // accessible before it is invoked.
        Method step = LoginActivity.class.getDeclaredMethod("checkOptoutForMilken", String.class);
        step.setAccessible(true);
        step.invoke(login, "2~" + event.optString("OptInText") + "~" + event.optString("OptInLabel") + "~" + event.optString("OptInNote"));
    }

    @Test
    public void theOptInStepSendsTheTaglineAndTimeZone() throws Exception {
        // The attendee's tagline and zone from an earlier visit; a second question without answer box.
        TestBackend.get().store.insert("TaglineQuestions", new JSONObject().put("FKConferenceId", 5001).put("QuestionId", 2)
                .put("Question", "Open to investor meetings").put("QuestionHintMessage", ""));
        // PersonId and FKConferenceId are strings in this row, and the final lookup finds the row
        // by the string "7001".
        TestBackend.get().store.insert("Taglines", new JSONObject().put("FKConferenceId", "5001").put("PersonId", "7001")
                .put("QuestionId", 1).put("Answer", "What brings you to the summit? Meeting founders."));
        // Zone id "4" stored from an earlier visit should select the fourth spinner entry, at
        // position 3.
        user(7001).put("PersonTimeZoneId", "4");
        LoginActivity login = openLogin();
        AppFlow.submitLogin(login, AppFlow.USER, AppFlow.PASSWORD);
        AppFlow.nextStarted(login);
        optInStep(login);
        MilkenOptInDialog optIn = shown(MilkenOptInDialog.class);
        RecyclerView questions = optIn.findViewById(R.id.tagline_questions);
        Spinner zones = optIn.findViewById(R.id.timezone_spinner);
        // The dialog loads asynchronously. The wait covers two question rows, the first radio
        // checked because a stored tagline exists, and the spinner at position 3.
        Wait.until("the questions, the tagline and the zone", () -> questions.getChildCount() == 2
                && ((CompoundButton) questions.getChildAt(0).findViewById(R.id.ques_radio)).isChecked() && zones.getSelectedItemPosition() == 3);
        // The stored answer is split: its question part becomes the radio label, shortened with
        // "...", and the rest fills the answer box.
        assertEquals("What brings you to the summit?...", ((TextView) questions.getChildAt(0).findViewById(R.id.ques_radio)).getText().toString());
        EditText answer = questions.getChildAt(0).findViewById(R.id.answerEdit);
        assertEquals("Meeting founders.", answer.getText().toString());
        // The second question has an empty hint, and its answer box stays hidden.
        assertEquals(View.GONE, questions.getChildAt(1).findViewById(R.id.edit_box_layout).getVisibility());
        assertTrue(AppFlow.latestDialogTexts().contains("Yes, list me in the attendee directory"));
        assertEquals(4, zones.getAdapter().getCount());

        answer.setText("Meeting robotics founders");
        optIn.findViewById(R.id.optin_check).performClick();
        // Position 1 is saved as zone id "2", one more than the position, as was also the case for
        // id 4 at position 3.
        zones.setSelection(1);
        optIn.findViewById(R.id.submit).performClick();

        assertEquals(DashboardActivity.class.getName(), AppFlow.nextStarted(login).getComponent().getClassName());
        assertTrue(user(7001).optBoolean("IsOptedIn"));
        assertEquals("2", user(7001).optString("PersonTimeZoneId"));
        // The new answer is stored prefixed with its question and ending in a period.
        assertEquals("What brings you to the summit? Meeting robotics founders.",
                TestBackend.get().store.find("Taglines", "PersonId", "7001").optString("Answer"));
    }

    @Test
    public void closingTheOptInEndsTheLogin() throws Exception {
        LoginActivity login = openLogin();
        AppFlow.submitLogin(login, AppFlow.USER, AppFlow.PASSWORD);
        AppFlow.nextStarted(login);
        optInStep(login);
        // Cancelling must leave no user, no next screen and no opt-in stored; the settle time lets
        // the cancel take effect first.
        shown(MilkenOptInDialog.class).findViewById(R.id.cancel).performClick();
        Wait.settle(200);
        assertNull(UservaluesModel.getLoginUserValues());
        assertNull(AppFlow.nextScreen(login));
        assertFalse(user(7001).optBoolean("IsOptedIn"));
    }
}
