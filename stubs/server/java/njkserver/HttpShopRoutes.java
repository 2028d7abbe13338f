package njkserver;

/**
 * The routes of the screens that call through HttpTool for the shop, cart, orders, pay, addresses,
 * group buying and coupons (post3/ and post4/ names, the bbs/interface/ goods and order pages, and
 * ecinterface/index.php, one handler switching on its url query value). Answers in
 * Reply.code(...) and Reply.succeed(...); the user is req.caller().
 */
public class HttpShopRoutes implements Routes {
    @Override
    public void register(StubServer server) {
    }
}
