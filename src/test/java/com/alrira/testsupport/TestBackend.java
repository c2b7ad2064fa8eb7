package com.alrira.testsupport;

import stubs.backend.Backend;

/**
 * The backend stand-in for tests: started once per JVM, before any app class reads the setting
 * "alrira.backend" (RESTServiceCall.BASE_URL is fixed when that class loads). Test classes get
 * this through {@link AppTest}; reset() puts the seed data back.
 */
public final class TestBackend {
    private static Backend backend;

    private TestBackend() {
    }

    public static synchronized Backend get() {
        if (backend == null) backend = Backend.start();
        return backend;
    }

    public static void reset() {
        get().reset();
    }
}
