package njkserver;

/**
 * The routes of the screens that call through ApiManager for the start, login, registration and
 * account linking, the main tabs, experts, certificate lookup (app//cardId/), articles, pests and
 * the question search (app/njk/, app/community/, app/shop/ home lists). Answers in
 * Reply.information(...); the user is req.caller().
 */
public class ApiAccountRoutes implements Routes {
    @Override
    public void register(StubServer server) {
    }
}
