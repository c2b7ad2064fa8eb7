package stubs.backend.routes;

import stubs.backend.Backend;

/** The endpoints of part 09-info-venue (shared/parts). */
public final class InfoRoutes {
    private InfoRoutes() {
    }

    public static void register(Backend backend) {
    }
}
