package njkserver;

/**
 * The routes of the screens that call through HttpTool for questions and answers, articles, the
 * home tab and the exams (post3/ and post4/ names, bbs/interface/ threads, replies and
 * collections). Answers in Reply.code(...); the user is req.caller().
 */
public class HttpQuestionRoutes implements Routes {
    @Override
    public void register(StubServer server) {
    }
}
