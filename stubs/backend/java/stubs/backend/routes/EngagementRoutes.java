package stubs.backend.routes;

import stubs.backend.Backend;

/** The endpoints of part 08-engagement (shared/parts). */
public final class EngagementRoutes {
    private EngagementRoutes() {
    }

    public static void register(Backend backend) {
    }
}
