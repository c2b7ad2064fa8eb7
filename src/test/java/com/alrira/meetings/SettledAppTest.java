package com.alrira.meetings;

import com.alrira.testsupport.AppTest;
import com.alrira.testsupport.TestBackend;
import com.alrira.testsupport.Wait;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;

import stubs.backend.Backend;
import stubs.backend.routes.InfoRoutes;

/**
 * Base of the tests of parts 04 and 07.
 * <p>
 * The screens' visits are posted by TrackDetails through com.renveLia.endpoints.RESTServiceCall,
 * which takes a reply without "Result": true as a failed call: it then signs in to OfflineApp
 * (overwriting the online token the next online call needs, so the app logs out) and posts the
 * visit again, without end. The stand-in's TrackMobileUserData (InfoRoutes, part 09; AgendaRoutes
 * has it too) answers only "ResultData". Until that route answers "Result": true, these tests use
 * one that does, and put InfoRoutes' routes back afterwards (reported to the coordinator).
 * After each test the app's last calls are let finish, so no answer reaches the next test.
 */
public abstract class SettledAppTest extends AppTest {
    private static final String TRACK = "TrackMobileUser/TrackMobileUserData";

    @Before
    public void answerVisitsWithResult() {
        TestBackend.get().route(TRACK, r -> {
            r.store.insert("MobileUserVisits", new JSONObject(r.body().toString()));
            return Backend.result(new JSONObject().put("ResultValue", "Success").put("IsTokenValid", true))
                    .put("Result", true);
        });
    }

    @After
    public void letTheAppFinish() {
        Wait.settle(600);
        InfoRoutes.register(TestBackend.get());
    }
}
