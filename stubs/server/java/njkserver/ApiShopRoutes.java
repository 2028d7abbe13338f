package njkserver;

/**
 * The routes of the screens that call through ApiManager for the shop, cart, orders, pay, bills
 * and coupons, and the goods posts (app/shop/, app/njk/ addresses and orders, app/community/
 * research). Answers in Reply.information(...); the user is req.caller().
 */
public class ApiShopRoutes implements Routes {
    @Override
    public void register(StubServer server) {
    }
}
