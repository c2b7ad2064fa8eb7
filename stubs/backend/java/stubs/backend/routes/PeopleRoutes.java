package stubs.backend.routes;

import stubs.backend.Backend;

/** The endpoints of part 03-people (shared/parts). */
public final class PeopleRoutes {
    private PeopleRoutes() {
    }

    public static void register(Backend backend) {
    }
}
