package njkserver;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

import static njkserver.HttpForumRoutes.refuse;
import static njkserver.HttpForumRoutes.str;
import static njkserver.Reply.map;
import static njkserver.Store.newestFirst;
import static njkserver.Store.now;
import static njkserver.Store.num;
import static njkserver.Store.same;

/**
 * The routes of the screens that call through HttpTool for questions and answers, articles, the
 * home tab and the exams (post3/ and post4/ names, bbs/interface/ threads, replies and
 * collections). Answers in Reply.code(...); the user is req.caller().
 * Questions are the asks (askComments are their answers, a reply's parentId the answer whose
 * thread it is in; askLikes, askCollects, askCommentLikes). The forum's threads are the posts:
 * researches, a topic's (fid) those of its special (specials, followed in specialCollects), a
 * headline when topStatus is 1, a digest when digestFlag is 1, a daily read when dailyFlag is 1;
 * their replies are researchComments (researchLikes, researchCommentLikes, researchCollects); a
 * topic's comments are specialComments (specialCommentLikes); homeBanners are the home tab's banners. The exams: examPapers, examQuestions
 * (each with its options, one of them correct), examHome (the exam tab's ad, notice and the random
 * paper's intro), and per user examAttempts (one a paper handed in: its answers and score; paperId 0
 * for a random paper), examCollects and examErrors (the questions answered wrong).
 */
public class HttpQuestionRoutes implements Routes {
    /**
     * Rows a page of the post3/ and post4/ lists (the screens take a shorter page as the last), of
     * the forum's lists, and the questions of a random paper.
     */
    private static final int PAGE = 20;
    private static final int FORUM_PAGE = 10;
    private static final int RANDOM_PAPER = 5;

    private StubServer server;
    private Store store;

    @Override
    public void register(StubServer server) {
        this.server = server;
        this.store = server.store();
        registerQuestions();
        registerForum();
        registerExams();
    }

    private void registerQuestions() {
        server.route("post3/findTiWen", req -> questions(req, ask -> true));
        server.route("post3/findTiWenUser", req -> questions(req, ask -> same(ask.get("userId"), req.str("USER_ID"))));
        server.route("post3/findCollectionTiWen", req -> questions(req, ask -> marked("askCollects", "askId", ask.get("askId"), req.caller())));
        server.route("post4/findUserWenDa", req -> questions(req, ask -> same(ask.get("userId"), req.str("USER_ID"))));
        server.route("post4/findWenDaTi", req -> {
            Map<String, Object> ask = store.find("asks", "askId", req.str("TIWEN_ID"));
            if (ask == null) {
                return refuse("问题不存在");
            }
            Map<String, Object> row = question(ask, req.caller());
            row.put("ZAN", marked("askLikes", "askId", ask.get("askId"), req.caller()) ? "1" : "0");
            List<Map<String, Object>> images = new ArrayList<>();
            for (Object path : list(ask.get("askImgList"))) {
                images.add(map("IMG", server.url(path), "TIWEN_ID", str(ask.get("askId"))));
            }
            Map<String, Object> answer = ok(null);
            answer.put("tiwen", row);
            answer.put("list", images);
            return answer;
        });
        server.route("post4/findCommentTiWwen", req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> comment : newestFirst(store.where("askComments", "askId", req.str("TIWEN_ID")))) {
                if (comment.get("parentId") == null) {
                    rows.add(answer(comment, req.caller()));
                }
            }
            return ok(page(req, "pageNum", rows, PAGE));
        });
        server.route("post4/saveTiWen2", req -> {
            Map<String, Object> user = req.caller();
            if (user == null) {
                return refuse("请先登录");
            }
            List<String> images = req.pictures();
            if (req.str("MESSAGE", "").trim().isEmpty() && images.isEmpty()) {
                return refuse("请输入要发布的内容");
            }
            store.insert("asks", "askId", map("userId", user.get("userId"), "userNickName", user.get("nickName"),
                    "userAvatar", user.get("avatar"), "address", str(user.get("city")), "askContent", req.str("MESSAGE", "").trim(),
                    "askImgList", images, "createTime", now(), "likeNum", 0, "shareNum", 0));
            return ok(null);
        });
        server.route("post4/CommentTiWen", req -> {
            Map<String, Object> user = req.caller();
            Map<String, Object> ask = store.find("asks", "askId", req.str("TIWEN_ID"));
            if (user == null || ask == null) {
                return refuse(user == null ? "请先登录" : "问题不存在");
            }
            if (req.str("MESSAGE", "").trim().isEmpty()) {
                return refuse("请输入评论内容");
            }
            List<String> images = req.pictures();
            store.insert("askComments", "askCommentId", comment(user, "askId", ask.get("askId"), req.str("MESSAGE").trim(), images));
            return ok(null);
        });
        server.route("post4/CommentTiWenHui", req -> reply(req, req.str("COMMENT_TIWEN_ID")));
        server.route("post4/CommentTiWenHui2", req -> reply(req, req.str("PID")));
        server.route("post4/ZanTiWen", req -> mark(req, "asks", "askId", "TIWEN_ID", "askLikes", "点赞成功"));
        server.route("post4/ZanCommentTiWen", req -> mark(req, "askComments", "askCommentId", "COMMENT_TIWEN_ID", "askCommentLikes", "点赞成功"));
        server.route("post4/collectionTiWen", req -> mark(req, "asks", "askId", "TIWEN_ID", "askCollects", "关注成功"));
    }

    private void registerForum() {
        server.route("bbs/interface/hfgetbannerlist_home.php", req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> banner : store.table("homeBanners")) {
                rows.add(map("pic", server.url(banner.get("pic")), "flag", str(banner.get("flag")),
                        "url", "2".equals(str(banner.get("flag"))) ? str(banner.get("url")) : server.url(banner.get("url"))));
            }
            return forum(rows);
        });
        server.route("bbs/interface/forumdisplayall.php", req -> {
            String word = req.str("searchword", "").trim();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> thread : threads(null)) {
                if (String.valueOf(thread.get("researchTitle")).contains(word)) {
                    rows.add(thread(thread));
                }
            }
            return forum(map("top", tops(null), "list", Reply.slice(rows, req.integer("page", 1), FORUM_PAGE)));
        });
        server.route("bbs/interface/forumdisplaydigest.php", req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> thread : threads(null)) {
                if (num(thread.get("digestFlag")) == 1) {
                    rows.add(thread(thread));
                }
            }
            return forum(Reply.slice(rows, req.integer("page", 1), FORUM_PAGE));
        });
        server.route("bbs/interface/forumdisplayhot.php", req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> thread : threads(null)) {
                rows.add(thread(thread));
            }
            rows.sort(Comparator.comparing((Map<String, Object> row) -> num(row.get("heats")) + num(row.get("replies"))).reversed());
            return forum(Reply.slice(rows, req.integer("page", 1), FORUM_PAGE));
        });
        server.route("bbs/interface/plate.php", req -> {
            List<Map<String, Object>> mine = new ArrayList<>();
            List<Map<String, Object>> others = new ArrayList<>();
            for (Map<String, Object> special : store.table("specials")) {
                Map<String, Object> topic = topic(special, req.caller());
                ("1".equals(topic.get("followstatus")) ? mine : others).add(topic);
            }
            return forum(map("myteam", mine, "team", others));
        });
        server.route("bbs/interface/forumdisplay_top.php", req -> {
            Map<String, Object> special = store.find("specials", "specialId", req.str("fid"));
            if (special == null) {
                return Reply.code("0", "专题不存在", null);
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> thread : threads(special.get("specialId"))) {
                rows.add(thread(thread));
            }
            Map<String, Object> data = topic(special, req.caller());
            data.put("top", tops(special.get("specialId")));
            data.put("list", Reply.slice(rows, req.integer("page", 1), FORUM_PAGE));
            return forum(data);
        });
        server.route("bbs/interface/mycollectadd.php", req -> follow(req, "specials", "specialId", "fid", "specialCollects", true));
        server.route("bbs/interface/mycollectdel.php", req -> follow(req, "specials", "specialId", "fid", "specialCollects", false));
        server.route("bbs/interface/mycollectpostadd.php", req -> follow(req, "researches", "researchId", "tid", "researchCollects", true));
        server.route("bbs/interface/mycollectpostdel.php", req -> follow(req, "researches", "researchId", "tid", "researchCollects", false));
        server.route("bbs/interface/viewthread.php", req -> {
            Map<String, Object> thread = store.find("researches", "researchId", req.str("tid"));
            if (thread == null) {
                return Reply.code("0", "帖子不存在", null);
            }
            Map<String, Object> caller = req.caller();
            if (req.integer("page", 1) == 1) {
                thread.put("browseNum", num(thread.get("browseNum")) + 1);
            }
            Map<String, Object> head = thread(thread);
            head.put("followstatus", marked("researchCollects", "researchId", thread.get("researchId"), caller) ? "1" : "0");
            head.put("zan", marked("researchLikes", "researchId", thread.get("researchId"), caller) ? "1" : "0");
            head.put("url", server.url(store.object("shareInfo").get("articleInfoUrl")) + "?researchId=" + str(thread.get("researchId")));
            List<Map<String, Object>> replies = new ArrayList<>();
            for (Map<String, Object> comment : store.where("researchComments", "researchId", thread.get("researchId"))) {
                if (comment.get("parentId") == null) {
                    replies.add(forumReply(comment));
                }
            }
            return forum(map("forum_thread", List.of(head), "view", List.of(map("message", str(thread.get("researchContent")),
                    "introduce", summary(thread))), "reply", Reply.slice(replies, req.integer("page", 1), FORUM_PAGE)));
        });
        server.route("bbs/interface/heartsadd.php", req -> {
            Map<String, Object> caller = req.caller();
            boolean post = "1".equals(req.str("type"));
            String table = post ? "researches" : "researchComments";
            String key = post ? "researchId" : "commentResearchId";
            Map<String, Object> row = store.find(table, key, req.str("id"));
            if (caller == null || row == null) {
                return Reply.code("0", caller == null ? "请先登录" : "内容不存在", null);
            }
            String likes = post ? "researchLikes" : "researchCommentLikes";
            if (marked(likes, key, row.get(key), caller)) {
                return Reply.code("400", "已赞过", null);
            }
            store.table(likes).add(map("userId", caller.get("userId"), key, row.get(key), "createTime", now()));
            row.put("likeNum", num(row.get("likeNum")) + 1);
            return Reply.code("400", "点赞成功", null);
        });
        server.route("bbs/interface/reply_fn.php", req -> {
            Map<String, Object> caller = req.caller();
            Map<String, Object> thread = store.find("researches", "researchId", req.str("tid"));
            if (caller == null || thread == null) {
                return Reply.code("0", caller == null ? "请先登录" : "帖子不存在", null);
            }
            if (req.str("message", "").trim().isEmpty()) {
                return Reply.code("0", "请输入评论内容", null);
            }
            List<String> images = new ArrayList<>();
            for (int i = 1; !req.str("img" + i, "").isEmpty(); i++) {
                images.add("files/" + req.str("img" + i));
            }
            store.insert("researchComments", "commentResearchId", comment(caller, "researchId", thread.get("researchId"),
                    req.str("message").trim(), images));
            thread.put("recoverNum", num(thread.get("recoverNum")) + 1);
            return Reply.code("400", "评论成功", null);
        });
        server.route("bbs/interface/replyagain.php", req -> {
            Map<String, Object> caller = req.caller();
            Map<String, Object> parent = store.find("researchComments", "commentResearchId", req.str("pid"));
            if (caller == null || parent == null || !same(parent.get("researchId"), req.str("tid"))) {
                return Reply.code("0", caller == null ? "请先登录" : "评论不存在", null);
            }
            if (req.str("message", "").trim().isEmpty()) {
                return Reply.code("0", "请输入评论内容", null);
            }
            Map<String, Object> row = comment(caller, "researchId", parent.get("researchId"), req.str("message").trim(), new ArrayList<>());
            row.put("parentId", parent.get("parentId") == null ? parent.get("commentResearchId") : parent.get("parentId"));
            row.put("rootParentId", row.get("parentId"));
            Map<String, Object> to = store.user(req.str("ruid"));
            if (to != null) {
                row.put("replyId", to.get("userId"));
                row.put("replyName", to.get("nickName"));
            }
            store.insert("researchComments", "commentResearchId", row);
            Map<String, Object> thread = store.find("researches", "researchId", parent.get("researchId"));
            thread.put("recoverNum", num(thread.get("recoverNum")) + 1);
            return Reply.code("400", "回复成功", null);
        });
        server.route("post4/savePost2", req -> {
            Map<String, Object> caller = req.caller();
            Map<String, Object> special = store.find("specials", "specialId", req.str("FID"));
            if (caller == null || special == null) {
                return refuse(caller == null ? "请先登录" : "专题不存在");
            }
            List<String> images = req.pictures();
            String message = req.str("MESSAGE", "").trim();
            if (req.str("SUBJECT", "").trim().isEmpty() || message.isEmpty() && images.isEmpty()) {
                return refuse(req.str("SUBJECT", "").trim().isEmpty() ? "请输入要发布的标题" : "请输入要发布的内容");
            }
            store.insert("researches", "researchId", map("specialId", special.get("specialId"), "researchTitle", req.str("SUBJECT").trim(),
                    "researchContent", "<p>" + message.replace("!==!", "<br/>") + "</p>", "coverImgList", images,
                    "userId", caller.get("userId"), "userNickName", caller.get("nickName"), "userAvatar", caller.get("avatar"),
                    "createTime", now(), "browseNum", 0, "likeNum", 0, "recoverNum", 0));
            return ok(null);
        });
        server.route("post4/findSpecialPingL", req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> comment : newestFirst(store.where("specialComments", "specialId", req.str("FID")))) {
                if (comment.get("parentId") == null) {
                    Map<String, Object> row = specialComment(comment, null, req.caller());
                    List<Map<String, Object>> replies = new ArrayList<>();
                    for (Map<String, Object> reply : store.where("specialComments", "parentId", comment.get("commentSpecialId"))) {
                        replies.add(specialComment(reply, comment, req.caller()));
                    }
                    row.put("COMMENT", replies);
                    rows.add(row);
                }
            }
            return ok(page(req, "pageNum", rows, PAGE));
        });
        server.route("post4/findMeiRi", req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> thread : threads(null)) {
                if (num(thread.get("dailyFlag")) == 1) {
                    rows.add(map("TID", str(thread.get("researchId")), "SUBJECT", str(thread.get("researchTitle")),
                            "DATE", str(thread.get("createTime"))));
                }
            }
            return ok(page(req, "pageNum", rows, PAGE));
        });
    }

    private void registerExams() {
        server.route("post4/findZuiXinWenDa", req -> {
            List<Map<String, Object>> papers = newestFirst(store.table("examPapers"));
            if (papers.isEmpty()) {
                return refuse("暂无考卷");
            }
            Map<String, Object> home = store.object("examHome");
            Map<String, Object> paper = paper(papers.get(0));
            paper.put("URL", server.url(papers.get(0).get("url")));
            List<Map<String, Object>> marquee = new ArrayList<>();
            for (Map<String, Object> attempt : newestFirst(store.table("examAttempts"))) {
                Map<String, Object> user = store.user(attempt.get("userId"));
                Map<String, Object> done = store.find("examPapers", "paperId", attempt.get("paperId"));
                if (user != null && marquee.size() < 5) {
                    marquee.add(map("PAOMADING", user.get("nickName") + "在《" + (done == null ? "随机考题" : done.get("paperName"))
                            + "》中获得" + str(attempt.get("score")) + "分"));
                }
            }
            Map<String, Object> answer = ok(null);
            answer.put("wenda", paper);
            answer.put("guanggao", map("ID", str(home.get("adId")), "IMG", server.url(home.get("adImg")),
                    "URL", server.url(home.get("adUrl")), "WEIXIN", str(home.get("weixin"))));
            answer.put("tongzhi", str(home.get("notice")));
            answer.put("count", String.valueOf(today(req, 0).size()));
            answer.put("PAOMADING", marquee);
            answer.put("suijimiao", str(home.get("randomIntro")));
            return answer;
        });
        server.route("post4/findShiJuan", req -> {
            Map<String, Object> paper = store.find("examPapers", "paperId", req.str("WENDA_SHIJUAN_ID"));
            if (paper == null) {
                return refuse("考卷不存在");
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> question : store.where("examQuestions", "paperId", paper.get("paperId"))) {
                rows.add(examQuestion(question, req.caller(), null));
            }
            Map<String, Object> answer = ok(rows);
            answer.put("count", String.valueOf(today(req, paper.get("paperId")).size()));
            return answer;
        });
        server.route("post4/findSuiJiWenDa", req -> {
            List<Map<String, Object>> all = new ArrayList<>(store.table("examQuestions"));
            Collections.shuffle(all);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> question : all.subList(0, Math.min(RANDOM_PAPER, all.size()))) {
                rows.add(examQuestion(question, req.caller(), null));
            }
            return ok(rows);
        });
        server.route("post4/saveWenDa", req -> handIn(req));
        server.route("post4/saveSuiJiWenDa", req -> handIn(req));
        server.route("post4/findDaTiShiJuan", req -> attemptQuestions(req, req.str("WENDA_SHIJUAN_ID", "")));
        server.route("post4/findZuoGuoShiJuanID", req -> attemptQuestions(req, req.str("ZUOGUO_SHIJUAN_ID", "")));
        server.route("post4/findUnreadWenDa", req -> papers(req, false));
        server.route("post4/findYiZuoWenDa", req -> papers(req, true));
        server.route("post4/deleteZuoGuoShiJuan", req -> {
            Map<String, Object> caller = req.caller();
            if (caller == null) {
                return refuse("请先登录");
            }
            boolean gone = store.table("examAttempts").removeIf(attempt -> same(attempt.get("userId"), caller.get("userId"))
                    && same(attempt.get("paperId"), req.str("WENDA_SHIJUAN_ID")));
            return gone ? ok(null) : refuse("没有这份考卷的答题记录");
        });
        server.route("post4/CollectioWenDa", req -> {
            Map<String, Object> caller = req.caller();
            Map<String, Object> question = store.find("examQuestions", "questionId", req.str("WENDA_ID"));
            if (caller == null || question == null) {
                return refuse(caller == null ? "请先登录" : "考题不存在");
            }
            store.table("examCollects").removeIf(row -> same(row.get("userId"), caller.get("userId"))
                    && same(row.get("questionId"), question.get("questionId")));
            if ("1".equals(req.str("STATUS"))) {
                store.insert("examCollects", "collectId", map("userId", caller.get("userId"), "questionId", question.get("questionId"),
                        "createTime", now()));
            }
            return ok(null);
        });
        server.route("post4/findCollectioWenDa", req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> collect : newestFirst(mine(req, "examCollects"))) {
                Map<String, Object> question = store.find("examQuestions", "questionId", collect.get("questionId"));
                if (question != null) {
                    Map<String, Object> row = examQuestion(question, req.caller(), null);
                    row.put("COLLECTION_WENDA_ID", str(collect.get("collectId")));
                    rows.add(row);
                }
            }
            return ok(page(req, "pageNum", rows, PAGE));
        });
        server.route("post4/deleteCollectioWenDa", req -> {
            Map<String, Object> caller = req.caller();
            boolean gone = caller != null && store.table("examCollects").removeIf(row -> same(row.get("userId"), caller.get("userId"))
                    && same(row.get("collectId"), req.str("COLLECTION_WENDA_ID")));
            return gone ? ok(null) : refuse("收藏不存在");
        });
        server.route("post4/findErrorWenDa", req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> error : newestFirst(mine(req, "examErrors"))) {
                Map<String, Object> question = store.find("examQuestions", "questionId", error.get("questionId"));
                if (question != null) {
                    Map<String, Object> row = examQuestion(question, req.caller(), null);
                    row.put("ERROR_WENDA_ID", str(error.get("errorId")));
                    row.put("WENDA_INFO_ID", str(error.get("optionId")));
                    row.put("STATUS", "0");
                    rows.add(row);
                }
            }
            return ok(page(req, "pageNum", rows, PAGE));
        });
        server.route("post4/deleteerrorWenDa", req -> {
            Map<String, Object> caller = req.caller();
            if (caller == null) {
                return refuse("请先登录");
            }
            List<String> ids = List.of(req.str("ERROR_WENDA_ID", "").split(","));
            boolean all = "2".equals(req.str("STATUS"));
            boolean gone = store.table("examErrors").removeIf(row -> same(row.get("userId"), caller.get("userId"))
                    && (all || ids.contains(str(row.get("errorId")))));
            return gone ? ok(null) : refuse("请选择要删除的题");
        });
        server.route("post4/findWenDaXiangQing", req -> {
            Map<String, Object> question = store.find("examQuestions", "questionId", req.str("WENDA_ID"));
            return question == null ? refuse("考题不存在") : ok(options(question));
        });
        server.route("post4/findPaiMingCiShu", req -> ranking(req, attempts -> attempts.size()));
        server.route("post4/findPaiMingZongFei", req -> ranking(req, attempts -> {
            int total = 0;
            for (Map<String, Object> attempt : attempts) {
                total += num(attempt.get("score"));
            }
            return total;
        }));
    }

    // ---- questions

    private Object questions(Req req, Predicate<Map<String, Object>> which) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> ask : newestFirst(store.table("asks"))) {
            if (which.test(ask)) {
                rows.add(question(ask, req.caller()));
            }
        }
        return ok(page(req, "pageNum", rows, PAGE));
    }

    /**
     * A question as the lists read it (Tiwen): ZAN and VIEWS its likes, HUIFU its answers and
     * replies, COLLECTION whether the caller follows it, T_IMG its pictures, url its share page.
     */
    private Map<String, Object> question(Map<String, Object> ask, Map<String, Object> caller) {
        Object askId = ask.get("askId");
        String likes = String.valueOf(store.where("askLikes", "askId", askId).size());
        List<Map<String, Object>> images = new ArrayList<>();
        for (Object path : list(ask.get("askImgList"))) {
            images.add(map("IMG", server.url(path)));
        }
        return map("TIWEN_ID", str(askId), "USER_ID", str(ask.get("userId")), "NAME", str(ask.get("userNickName")),
                "IMG", server.url(ask.get("userAvatar")), "MESSAGE", str(ask.get("askContent")), "DATE", str(ask.get("createTime")),
                "YUE", str(ask.get("createTime")), "ADDRESS", str(ask.get("address")), "T_IMG", images,
                "COLLECTION", marked("askCollects", "askId", askId, caller) ? "1" : "0", "ZAN", likes, "VIEWS", likes,
                "HUIFU", String.valueOf(store.where("askComments", "askId", askId).size()), "COMMENT", "", "STATUS", "1",
                "url", server.url(store.object("shareInfo").get("askInfoUrl")) + "?askId=" + str(askId));
    }

    /**
     * An answer (Tiwenpinglun) with its replies in COMMENT, oldest first: a reply's PID is the
     * answer, PUSER_ID and PNAME whom it answers.
     */
    private Map<String, Object> answer(Map<String, Object> comment, Map<String, Object> caller) {
        List<Map<String, Object>> replies = new ArrayList<>();
        for (Map<String, Object> reply : store.where("askComments", "parentId", comment.get("askCommentId"))) {
            Map<String, Object> row = askComment(reply, caller);
            row.put("PID", str(comment.get("askCommentId")));
            row.put("PUSER_ID", str(reply.get("replyId")));
            row.put("PNAME", str(reply.get("replyName")));
            replies.add(row);
        }
        Map<String, Object> row = askComment(comment, caller);
        List<Map<String, Object>> images = new ArrayList<>();
        for (Object path : list(comment.get("commentImgList"))) {
            images.add(map("IMG", server.url(path)));
        }
        row.put("CIMG", images);
        row.put("COMMENT", replies);
        row.put("PID", "");
        row.put("PUSER_ID", "");
        return row;
    }

    private Map<String, Object> askComment(Map<String, Object> comment, Map<String, Object> caller) {
        return map("COMMENT_TIWEN_ID", str(comment.get("askCommentId")), "TIWEN_ID", str(comment.get("askId")),
                "USER_ID", str(comment.get("userId")), "NAME", str(comment.get("userNickName")), "IMG", server.url(comment.get("userAvatar")),
                "MESSAGE", str(comment.get("commentContent")), "DATE", str(comment.get("createTime")), "YUE", str(comment.get("createTime")),
                "ZAN", marked("askCommentLikes", "askCommentId", comment.get("askCommentId"), caller) ? "1" : "0",
                "VIEWS", String.valueOf(store.where("askCommentLikes", "askCommentId", comment.get("askCommentId")).size()), "STATUS", "1");
    }

    /**
     * A reply in the thread of the answer (or reply) parentId, to PUSER_ID when it names one.
     */
    private Object reply(Req req, String parentId) {
        Map<String, Object> user = req.caller();
        Map<String, Object> parent = store.find("askComments", "askCommentId", parentId);
        if (user == null || parent == null || !same(parent.get("askId"), req.str("TIWEN_ID"))) {
            return refuse(user == null ? "请先登录" : "评论不存在");
        }
        if (req.str("MESSAGE", "").trim().isEmpty()) {
            return refuse("请输入评论内容");
        }
        Map<String, Object> row = comment(user, "askId", parent.get("askId"), req.str("MESSAGE").trim(), new ArrayList<>());
        row.put("parentId", parent.get("parentId") == null ? parent.get("askCommentId") : parent.get("parentId"));
        row.put("rootParentId", row.get("parentId"));
        Map<String, Object> to = store.user(req.str("PUSER_ID", ""));
        if (to != null) {
            row.put("replyId", to.get("userId"));
            row.put("replyName", to.get("nickName"));
        }
        store.insert("askComments", "askCommentId", row);
        return ok(null);
    }

    private Map<String, Object> comment(Map<String, Object> user, String ownerKey, Object ownerId, String text, List<String> images) {
        return map(ownerKey, ownerId, "userId", user.get("userId"), "userNickName", user.get("nickName"),
                "userAvatar", user.get("avatar"), "commentContent", text, "commentImgList", images, "createTime", now());
    }

    /**
     * Puts the caller's mark (a like or a follow) on a row when STATUS is "1", else takes it off;
     * answers the new STATUS and the row's count of marks in VIEWS.
     */
    private Object mark(Req req, String table, String key, String param, String marks, String done) {
        Map<String, Object> caller = req.caller();
        Map<String, Object> row = store.find(table, key, req.str(param));
        if (caller == null || row == null) {
            return refuse(caller == null ? "请先登录" : "内容不存在");
        }
        boolean on = "1".equals(req.str("STATUS"));
        store.table(marks).removeIf(mark -> same(mark.get("userId"), caller.get("userId")) && same(mark.get(key), row.get(key)));
        if (on) {
            store.table(marks).add(map("userId", caller.get("userId"), key, row.get(key), "createTime", now()));
        }
        Map<String, Object> answer = Reply.code("1", on ? done : "已取消", null);
        answer.put("STATUS", on ? "1" : "0");
        answer.put("VIEWS", String.valueOf(store.where(marks, key, row.get(key)).size()));
        return answer;
    }

    // ---- forum

    /**
     * The threads of one topic (special), or of all, newest first.
     */
    private List<Map<String, Object>> threads(Object specialId) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> research : newestFirst(store.table("researches"))) {
            if (specialId == null || same(research.get("specialId"), specialId)) {
                rows.add(research);
            }
        }
        return rows;
    }

    /**
     * The newest three headline threads (topStatus 1) of one topic, or of all.
     */
    private List<Map<String, Object>> tops(Object specialId) {
        List<Map<String, Object>> tops = new ArrayList<>();
        for (Map<String, Object> thread : threads(specialId)) {
            if (num(thread.get("topStatus")) == 1 && tops.size() < 3) {
                tops.add(map("tid", str(thread.get("researchId")), "subject", str(thread.get("researchTitle"))));
            }
        }
        return tops;
    }

    /**
     * A thread as the forum's lists send it: dateline in seconds, heats its likes, replies its
     * comments, pic its pictures as [{attachment}], jianjie the start of its text.
     */
    private Map<String, Object> thread(Map<String, Object> thread) {
        Object id = thread.get("researchId");
        List<Map<String, Object>> pics = new ArrayList<>();
        for (Object path : list(thread.get("coverImgList"))) {
            pics.add(map("attachment", server.url(path)));
        }
        return map("tid", str(id), "subject", str(thread.get("researchTitle")), "author", str(thread.get("userNickName")),
                "avatar", server.url(thread.get("userAvatar")), "dateline", seconds(thread.get("createTime")),
                "heats", String.valueOf(store.where("researchLikes", "researchId", id).size()),
                "replies", String.valueOf(store.where("researchComments", "researchId", id).size()), "pic", pics,
                "jianjie", summary(thread));
    }

    private String summary(Map<String, Object> thread) {
        String text = str(thread.get("researchContent")).replaceAll("<[^>]*>", "").trim();
        return text.length() > 40 ? text.substring(0, 40) + "…" : text;
    }

    /**
     * A reply of a thread (PingLunEntity) with the replies in its thread as replyagain.
     */
    private Map<String, Object> forumReply(Map<String, Object> comment) {
        Object id = comment.get("commentResearchId");
        List<Map<String, Object>> again = new ArrayList<>();
        for (Map<String, Object> reply : store.where("researchComments", "parentId", id)) {
            Map<String, Object> to = reply.get("replyId") == null ? comment : store.user(reply.get("replyId"));
            again.add(map("uid", str(reply.get("userId")), "username", str(reply.get("userNickName")),
                    "touid", str(to == null ? reply.get("replyId") : to.get("userId")),
                    "tousername", str(reply.get("replyId") == null ? comment.get("userNickName") : reply.get("replyName")),
                    "message", str(reply.get("commentContent"))));
        }
        List<Map<String, Object>> pics = new ArrayList<>();
        for (Object path : list(comment.get("commentImgList"))) {
            pics.add(map("attachment", server.url(path)));
        }
        return map("pid", str(id), "uid", str(comment.get("userId")), "username", str(comment.get("userNickName")),
                "avatar", server.url(comment.get("userAvatar")), "dateline", seconds(comment.get("createTime")),
                "message", str(comment.get("commentContent")), "pic", pics,
                "heats", String.valueOf(store.where("researchCommentLikes", "commentResearchId", id).size()), "replyagain", again);
    }

    /**
     * A topic (special) as the topic lists and its page send it (ZhuanTiEntity).
     */
    private Map<String, Object> topic(Map<String, Object> special, Map<String, Object> caller) {
        Object id = special.get("specialId");
        return map("fid", str(id), "title", str(special.get("specialName")), "pic", server.url(special.get("coverImg")),
                "collectusers", String.valueOf(store.where("specialCollects", "specialId", id).size()),
                "posts", String.valueOf(threads(id).size()),
                "followstatus", marked("specialCollects", "specialId", id, caller) ? "1" : "0");
    }

    /**
     * A comment on a topic (Zhuantixia), or a reply in the thread of the comment parent: PID is that
     * comment, PUSER_ID and PNAME whom the reply answers.
     */
    private Map<String, Object> specialComment(Map<String, Object> comment, Map<String, Object> parent, Map<String, Object> caller) {
        Object id = comment.get("commentSpecialId");
        boolean toReply = comment.get("replyId") != null;
        List<Map<String, Object>> images = new ArrayList<>();
        for (Object path : list(comment.get("commentImgList"))) {
            images.add(map("IMG", server.url(path)));
        }
        return map("COMMENT_SPECIAL_ID", str(id), "FID", str(comment.get("specialId")), "USER_ID", str(comment.get("userId")),
                "USER_ID1", str(comment.get("userId")), "NAME", str(comment.get("userNickName")), "IMG", server.url(comment.get("userAvatar")),
                "MESSAGE", str(comment.get("commentContent")), "DATE", str(comment.get("createTime")), "YUE", str(comment.get("createTime")),
                "STATUS", "0", "VIEWS", String.valueOf(store.where("specialCommentLikes", "commentSpecialId", id).size()),
                "ZAN", marked("specialCommentLikes", "commentSpecialId", id, caller) ? "1" : "0", "PID", str(comment.get("parentId")),
                "CIMG", images, "COMMENT", "",
                "PUSER_ID", parent == null ? "" : str(toReply ? comment.get("replyId") : parent.get("userId")),
                "PNAME", parent == null ? "" : str(toReply ? comment.get("replyName") : parent.get("userNickName")));
    }

    /**
     * Follows (or collects) a row for the caller, or drops that; refused when there is nothing to
     * change.
     */
    private Object follow(Req req, String table, String key, String param, String marks, boolean on) {
        Map<String, Object> caller = req.caller();
        Map<String, Object> row = store.find(table, key, req.str(param));
        if (caller == null || row == null) {
            return Reply.code("0", caller == null ? "请先登录" : "内容不存在", null);
        }
        if (marked(marks, key, row.get(key), caller) == on) {
            return Reply.code("0", on ? "已收藏过" : "还没有收藏", null);
        }
        store.table(marks).removeIf(mark -> same(mark.get("userId"), caller.get("userId")) && same(mark.get(key), row.get(key)));
        if (on) {
            store.table(marks).add(map("userId", caller.get("userId"), key, row.get(key), "createTime", now()));
        }
        return Reply.code("400", on ? "收藏成功" : "已取消", null);
    }

    // ---- exams

    private Map<String, Object> paper(Map<String, Object> paper) {
        return map("WENDA_SHIJUAN_ID", str(paper.get("paperId")), "WENDA_SHIJUAN_NAME", str(paper.get("paperName")),
                "WENDA_SHIJUAN_MIAOSHU", str(paper.get("paperIntro")), "IMG", server.url(paper.get("paperImg")),
                "WENDA_TYPE_ID", str(paper.get("paperTypeId")));
    }

    /**
     * A question as the papers send it (Shijuanbean): INFO its options, COLLECTION whether the
     * caller collected it, XUANZE and CORRECT the option picked in the given answers ("0" right).
     */
    private Map<String, Object> examQuestion(Map<String, Object> question, Map<String, Object> caller, Map<?, ?> picked) {
        boolean collected = false;
        for (Map<String, Object> collect : store.where("examCollects", "questionId", question.get("questionId"))) {
            collected |= caller != null && same(collect.get("userId"), caller.get("userId"));
        }
        return map("WENDA_ID", str(question.get("questionId")), "WENDA_SHIJUAN_ID", str(question.get("paperId")),
                "WENDA_TYPE_ID", str(question.get("typeId")), "SUBJECT", str(question.get("subject")),
                "MESSAGE", str(question.get("explanation")), "IMG", server.url(question.get("img")), "INFO", options(question),
                "COLLECTION", collected ? "1" : "0", "XUANZE", picked == null ? "" : str(picked.get("optionId")),
                "CORRECT", picked == null ? "" : str(picked.get("correct")), "USER_ID", caller == null ? "" : str(caller.get("userId")),
                "DATE", str(question.get("createTime")));
    }

    /**
     * The options of a question (Kaoshixuanze): STATUS "0" the right one, "1" the others.
     */
    private List<Map<String, Object>> options(Map<String, Object> question) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Object item : list(question.get("options"))) {
            Map<?, ?> option = (Map<?, ?>) item;
            rows.add(map("WENDA_INFO_ID", str(option.get("optionId")), "WENDA_ID", str(question.get("questionId")),
                    "MESSAGE", str(option.get("text")), "IMG", server.url(option.get("img")), "STATUS", num(option.get("correct")) == 1 ? "0" : "1"));
        }
        return rows;
    }

    /**
     * A handed-in paper: json the questions with the option picked (XUANZE), FRACTION the score.
     * Each answer is judged by its option; a wrong one goes to the caller's wrong questions.
     * Answers the attempt's ID.
     */
    private Object handIn(Req req) {
        Map<String, Object> caller = req.caller();
        if (caller == null) {
            return refuse("请先登录");
        }
        List<?> sent = StubServer.GSON.fromJson(req.str("json", "[]"), List.class);
        List<Map<String, Object>> answers = new ArrayList<>();
        Object paperId = null;
        for (Object item : sent) {
            Map<?, ?> given = (Map<?, ?>) item;
            Map<String, Object> question = store.find("examQuestions", "questionId", given.get("WENDA_ID"));
            if (question == null) {
                return refuse("考题不存在");
            }
            paperId = question.get("paperId");
            boolean right = false;
            for (Object option : list(question.get("options"))) {
                right |= same(((Map<?, ?>) option).get("optionId"), given.get("XUANZE")) && num(((Map<?, ?>) option).get("correct")) == 1;
            }
            answers.add(map("questionId", question.get("questionId"), "optionId", str(given.get("XUANZE")), "correct", right ? "0" : "1"));
            if (!right) {
                store.table("examErrors").removeIf(row -> same(row.get("userId"), caller.get("userId")) && same(row.get("questionId"), question.get("questionId")));
                store.insert("examErrors", "errorId", map("userId", caller.get("userId"), "questionId", question.get("questionId"),
                        "optionId", str(given.get("XUANZE")), "createTime", now()));
            }
        }
        if (answers.isEmpty()) {
            return refuse("请先答题");
        }
        boolean random = req.path.endsWith("saveSuiJiWenDa");
        Map<String, Object> attempt = store.insert("examAttempts", "attemptId", map("userId", caller.get("userId"),
                "paperId", random ? 0 : paperId, "score", req.integer("FRACTION", 0), "answers", answers, "createTime", now()));
        Map<String, Object> answer = ok(null);
        answer.put("ID", str(attempt.get("attemptId")));
        return answer;
    }

    /**
     * The questions of one of the caller's attempts with the options picked: the attempt of that
     * ID, else the caller's newest attempt of the paper of that ID; page pageNum of them when the call
     * asks for one.
     */
    private Object attemptQuestions(Req req, String id) {
        Map<String, Object> attempt = null;
        for (String key : new String[]{"attemptId", "paperId"}) {
            for (Map<String, Object> row : newestFirst(mine(req, "examAttempts"))) {
                attempt = attempt == null && same(row.get(key), id) ? row : attempt;
            }
        }
        if (attempt == null) {
            return refuse("没有答题记录");
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Object item : list(attempt.get("answers"))) {
            Map<?, ?> picked = (Map<?, ?>) item;
            Map<String, Object> question = store.find("examQuestions", "questionId", picked.get("questionId"));
            if (question != null) {
                rows.add(examQuestion(question, req.caller(), picked));
            }
        }
        return ok(req.get("pageNum") == null ? rows : Reply.slice(rows, req.integer("pageNum", 1), PAGE));
    }

    /**
     * The papers the caller has (done) or has not handed in, newest first (Weizuobean; Datibean
     * reads count, the caller's attempts at it).
     */
    private Object papers(Req req, boolean done) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> paper : newestFirst(store.table("examPapers"))) {
            int handedIn = 0;
            for (Map<String, Object> attempt : mine(req, "examAttempts")) {
                handedIn += same(attempt.get("paperId"), paper.get("paperId")) ? 1 : 0;
            }
            if ((handedIn > 0) == done) {
                Map<String, Object> row = paper(paper);
                row.put("count", String.valueOf(handedIn));
                rows.add(row);
            }
        }
        return ok(page(req, "pageNum", rows, PAGE));
    }

    /**
     * The users who handed in papers, ranked by the given measure of their attempts (count1), and
     * the caller's own place (paiming: rowno, count1).
     */
    private Object ranking(Req req, Function<List<Map<String, Object>>, Integer> measure) {
        Map<String, List<Map<String, Object>>> byUser = new LinkedHashMap<>();
        for (Map<String, Object> attempt : store.table("examAttempts")) {
            byUser.computeIfAbsent(str(attempt.get("userId")), k -> new ArrayList<>()).add(attempt);
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map.Entry<String, List<Map<String, Object>>> entry : byUser.entrySet()) {
            Map<String, Object> user = store.user(entry.getKey());
            if (user != null) {
                int value = measure.apply(entry.getValue());
                rows.add(map("USER_ID", entry.getKey(), "NAME", str(user.get("nickName")), "IMG", server.url(user.get("avatar")),
                        "count1", String.valueOf(value), "FRACTION", String.valueOf(value), "WENDA_COUNT_ID", entry.getKey()));
            }
        }
        rows.sort(Comparator.comparing((Map<String, Object> row) -> num(row.get("count1"))).reversed());
        Map<String, Object> caller = req.caller();
        if (caller == null) {
            return refuse("请先登录");
        }
        Map<String, Object> place = map("NAME", str(caller.get("nickName")), "IMG", server.url(caller.get("avatar")),
                "rowno", String.valueOf(rows.size() + 1), "count1", "0");
        for (int i = rows.size() - 1; i >= 0; i--) {
            if (same(rows.get(i).get("USER_ID"), caller.get("userId"))) {
                place.put("rowno", String.valueOf(i + 1));
                place.put("count1", rows.get(i).get("count1"));
            }
        }
        Map<String, Object> answer = ok(rows);
        answer.put("paiming", place);
        return answer;
    }

    /**
     * The caller's attempts of that paper (0: random papers) handed in today.
     */
    private List<Map<String, Object>> today(Req req, Object paperId) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> attempt : mine(req, "examAttempts")) {
            if (same(attempt.get("paperId"), paperId) && str(attempt.get("createTime")).startsWith(now().substring(0, 10))) {
                rows.add(attempt);
            }
        }
        return rows;
    }

    private List<Map<String, Object>> mine(Req req, String table) {
        Map<String, Object> caller = req.caller();
        return caller == null ? new ArrayList<>() : store.where(table, "userId", caller.get("userId"));
    }

    // ---- helpers

    private static Map<String, Object> ok(Object data) {
        return Reply.code("1", "成功", data);
    }

    private static Map<String, Object> forum(Object data) {
        return Reply.code("400", "成功", data);
    }

    /**
     * Page `param` (from 1) of the rows, as {object:[...]}.
     */
    private static Map<String, Object> page(Req req, String param, List<Map<String, Object>> rows, int size) {
        return map("object", Reply.slice(rows, req.integer(param, 1), size));
    }

    private static List<?> list(Object value) {
        return value instanceof List ? (List<?>) value : new ArrayList<>();
    }

    /**
     * Whether the caller has a mark (like, follow, collect) on the row key = id.
     */
    private boolean marked(String marks, String key, Object id, Map<String, Object> caller) {
        for (Map<String, Object> mark : store.where(marks, key, id)) {
            if (caller != null && same(mark.get("userId"), caller.get("userId"))) {
                return true;
            }
        }
        return false;
    }

    /**
     * A time kept as yyyy-MM-dd HH:mm:ss in seconds since 1970, as the forum sends its datelines.
     */
    static String seconds(Object time) {
        try {
            return String.valueOf(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(str(time)).getTime() / 1000);
        } catch (ParseException e) {
            return str(time);
        }
    }
}
