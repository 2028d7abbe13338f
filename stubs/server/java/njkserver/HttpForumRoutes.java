package njkserver;

/**
 * The routes of the screens that call through HttpTool for the forum: posts, topics (specials) and
 * live rooms (post3/ and post4/ names). Answers in Reply.code(...); the user is req.caller().
 */
public class HttpForumRoutes implements Routes {
    @Override
    public void register(StubServer server) {
    }
}
