package stubs.backend.routes;

import stubs.backend.Backend;

/** The endpoints of part 07-cards-leads-notes (shared/parts). */
public final class CardsRoutes {
    private CardsRoutes() {
    }

    public static void register(Backend backend) {
    }
}
