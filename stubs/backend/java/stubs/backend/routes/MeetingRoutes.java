package stubs.backend.routes;

import stubs.backend.Backend;

/** The endpoints of part 04-meetings (shared/parts). */
public final class MeetingRoutes {
    private MeetingRoutes() {
    }

    public static void register(Backend backend) {
    }
}
