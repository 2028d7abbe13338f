package njkserver;

/**
 * The routes of the screens that call through ApiManager for community questions and the live
 * rooms (smallNjk/small/, app/community/ asks, comments and likes). Answers in
 * Reply.information(...); the user is req.caller().
 */
public class ApiCommunityRoutes implements Routes {
    @Override
    public void register(StubServer server) {
    }
}
