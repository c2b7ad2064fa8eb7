package stubs.backend.routes;

import stubs.backend.Backend;

/** The endpoints of part 02-agenda (shared/parts). */
public final class AgendaRoutes {
    private AgendaRoutes() {
    }

    public static void register(Backend backend) {
    }
}
