package com.alrira.testsupport;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Base of the app's Robolectric tests: the backend stand-in runs (started by {@link TestApp} before
 * any app class reads its address) with its seed data, and the app starts as from a fresh process
 * ({@link TestApp}, which runs StaticData.onCreate).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public abstract class AppTest {
}
