package stubs.backend.routes;

import stubs.backend.Backend;

/** The endpoints of part 01-core-start (shared/parts). */
public final class CoreRoutes {
    private CoreRoutes() {
    }

    public static void register(Backend backend) {
    }
}
