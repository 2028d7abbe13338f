package njkserver;

/**
 * The routes of the screens that call through ApiManager for the user's own pages: profile,
 * points, balance and recharge, messages, follows, settings, feedback (app/njk/, app/shop/
 * integral, app/community/ own lists, appManager/integral/). Answers in Reply.information(...);
 * the user is req.caller().
 */
public class ApiMineRoutes implements Routes {
    @Override
    public void register(StubServer server) {
    }
}
