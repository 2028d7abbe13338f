package njkserver;

/**
 * One group of routes (AccountRoutes, ShopRoutes ...): StubServer.GROUPS names them, start() registers each.
 */
public interface Routes {
    void register(StubServer server);
}
