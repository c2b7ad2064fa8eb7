package stubs.backend.routes;

import stubs.backend.Backend;

/** The endpoints of part 06-feed-media (shared/parts). */
public final class FeedRoutes {
    private FeedRoutes() {
    }

    public static void register(Backend backend) {
    }
}
