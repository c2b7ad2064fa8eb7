package stubs.backend.routes;

import stubs.backend.Backend;

/** The endpoints of part 05-companies (shared/parts). */
public final class CompanyRoutes {
    private CompanyRoutes() {
    }

    public static void register(Backend backend) {
    }
}
