package njkserver;

/**
 * The routes of the screens that call through HttpTool for the start, login, registration, SMS
 * and WeChat binding, the version check, the user's own pages, follows, collections and the
 * certificate lookup (post3/ and post4/ names, bbs/interface/ profile pages). Answers in
 * Reply.code(...) (Reply.userEntity for a login); the user is req.caller().
 */
public class HttpAccountRoutes implements Routes {
    @Override
    public void register(StubServer server) {
    }
}
