package stubs.backend.routes;

import stubs.backend.Backend;

/** The endpoints of part 10-offline (shared/parts). */
public final class OfflineRoutes {
    private OfflineRoutes() {
    }

    public static void register(Backend backend) {
    }
}
