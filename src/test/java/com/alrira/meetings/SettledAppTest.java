package com.alrira.meetings;

import com.alrira.testsupport.AppTest;
import com.alrira.testsupport.Wait;

import org.junit.After;

/**
 * Base of the meetings tests and the cards, leads and notes tests: after each test the app's last calls to the stand-in
 * are let finish, so no answer of this test reaches the next one (whose fresh seed no longer
 * knows this test's login).
 */
public abstract class SettledAppTest extends AppTest {
    @After
    public void letTheAppFinish() {
        Wait.settle(600);
    }
}
