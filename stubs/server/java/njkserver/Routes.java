package njkserver;

/**
 * One group of routes (AccountRoutes, ShopRoutes ...); the StubServer registers each as it starts.
 */
public interface Routes {
    void register(StubServer server);
}
