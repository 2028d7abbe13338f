package njkserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static njkserver.Reply.fail;
import static njkserver.Reply.list;
import static njkserver.Reply.map;
import static njkserver.Reply.ok;
import static njkserver.Reply.page;
import static njkserver.Store.newestFirst;
import static njkserver.Store.now;
import static njkserver.Store.num;
import static njkserver.Store.same;

/**
 * Community: crop classes, questions (asks) with their answers and replies (askComments), likes
 * and collections, articles (researches with an articleAreaId) with their comments
 * (researchComments), the pest gallery (pests), keyword tips and the search over all three.
 * Tables: cropClasses, asks, askComments, askLikes, askCollects, askLooks, askCommentLikes,
 * researches, researchComments, researchCommentLikes, pests. A reply's parentId is the answer
 * (comment) whose thread it is in. Image paths are relative to the server.
 */
public class CommunityRoutes implements Routes {
    /**
     * How many replies an answer (comment) shows in a list; the rest come by the second list.
     */
    static final int PREVIEW = 2;

    private StubServer server;
    private Store store;
    private final Comments asks = new Comments("asks", "askComments", "askCommentId", "askId", "askCommentLikes", "replyNum");
    private final Comments articles = new Comments("researches", "researchComments", "commentResearchId", "researchId",
            "researchCommentLikes", "recoverNum");

    @Override
    public void register(StubServer server) {
        this.server = server;
        this.store = server.store();
        server.route("getCropClassList", req -> list(store.table("cropClasses"), store.table("cropClasses").size()));
        server.route("getAskPageList", req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> ask : newestFirst(store.table("asks"))) {
                if (req.str("askAreaId", "").isEmpty() || same(ask.get("askAreaId"), req.str("askAreaId"))) {
                    rows.add(ask);
                }
            }
            return page(req, rows, row -> ask(req, row));
        });
        server.route("getArticlePageList", req -> page(req, articleRows(), this::article));
        server.route("getPestPageList", req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> pest : store.table("pests")) {
                if (req.str("cropId", "").isEmpty() || same(pest.get("cropId"), req.str("cropId"))) {
                    rows.add(pest);
                }
            }
            return page(req, rows, this::pest);
        });
        server.route("getSearchKeyWordList", req -> {
            List<Map<String, Object>> tips = new ArrayList<>();
            for (Map<String, Object> found : search(req.str("keyWord", ""))) {
                int type = num(found.get("sourceType"));
                Map<?, ?> item = (Map<?, ?>) found.get(type == 1 ? "appAskVO" : type == 2 ? "appResearchVO" : "appGalleryVO");
                if (tips.size() < 10) {
                    tips.add(map("searchContent", item.get(type == 1 ? "askContent" : type == 2 ? "researchTitle" : "galleryName")));
                }
            }
            return list(tips, tips.size());
        });
        server.route("getSearchContentList", req -> page(req, search(req.str("keyWord", "")), row -> row));
        server.route("getAskInfo", req -> {
            Map<String, Object> ask = store.find("asks", "askId", req.str("askId"));
            if (ask == null) {
                return fail("问题不存在");
            }
            looked(store, req.user(), ask);
            return ok(ask(req, ask));
        });
        server.route("addAsk", req -> {
            Map<String, Object> user = req.requireUser();
            if (req.str("askContent", "").trim().isEmpty()) {
                return fail("请输入您的问题");
            }
            Map<String, Object> crop = crop(req.str("askAreaId", ""));
            if (!req.str("askAreaId", "").isEmpty() && crop == null) {
                return fail("作物不存在");
            }
            store.insert("asks", "askId", map("userId", user.get("userId"), "userNickName", user.get("nickName"),
                    "userAvatar", user.get("avatar"), "address", user.get("city"), "askContent", req.str("askContent").trim(),
                    "askImgList", req.get("imgList") == null ? new ArrayList<>() : req.get("imgList"),
                    "askAreaId", crop == null ? null : crop.get("id"), "askAreaName", crop == null ? null : crop.get("nodeName"),
                    "createTime", now(), "likeNum", 0, "shareNum", 0));
            return ok();
        });
        server.route("addAskToLike", req -> toggle(req, "asks", "askId", "likeId", "askLikes", true));
        server.route("cancelAskLike", req -> toggle(req, "asks", "askId", "likeId", "askLikes", false));
        server.route("addAskToCollect", req -> toggle(req, "asks", "askId", "collectId", "askCollects", true));
        server.route("cancelAskCollect", req -> toggle(req, "asks", "askId", "collectId", "askCollects", false));
        server.route("addAskCommentToLike", req -> toggle(req, "askComments", "askCommentId", "likeId", "askCommentLikes", true));
        server.route("cancelAskCommentLike", req -> toggle(req, "askComments", "askCommentId", "likeId", "askCommentLikes", false));
        server.route("getQuestionFirstCommentList", req -> asks.firstPage(req, req.str("askId")));
        server.route("getQuestionSecondCommentList", req -> asks.secondPage(req));
        server.route("addAskComment", req -> asks.add(req, "问题不存在"));
        server.route("getArticleInfo", req -> {
            Map<String, Object> article = store.find("researches", "researchId", req.str("researchId"));
            if (article == null || article.get("articleAreaId") == null) {
                return fail("文章不存在");
            }
            article.put("browseNum", num(article.get("browseNum")) + 1);
            Map<String, Object> info = article(article);
            info.put("researchContent", article.get("researchContent"));
            info.put("userNickName", article.get("userNickName"));
            info.put("userAvatar", server.url(article.get("userAvatar")));
            info.put("articleAreaName", article.get("articleAreaName"));
            info.put("likeNum", num(article.get("likeNum")));
            info.put("recoverNum", num(article.get("recoverNum")));
            info.put("likeStatus", mine(req, "researchLikes", "researchId", article.get("researchId")) ? 1 : 0);
            return ok(info);
        });
        server.route("getArticleRecommendList", req -> {
            Map<String, Object> article = store.find("researches", "researchId", req.str("researchId"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> other : articleRows()) {
                if (article != null && !same(other.get("researchId"), article.get("researchId"))
                        && same(other.get("articleAreaId"), article.get("articleAreaId")) && rows.size() < 3) {
                    rows.add(article(other));
                }
            }
            return list(rows, rows.size());
        });
        server.route("getArticleFirstCommentList", req -> articles.firstPage(req, req.str("researchId")));
        server.route("getArticleSecondCommentList", req -> articles.secondPage(req));
        server.route("addArticleFirstComment", req -> articles.add(req, "文章不存在"));
        server.route("addResearchCommentToLike", req -> toggle(req, "researchComments", "commentResearchId", "likeId", "researchCommentLikes", true));
        server.route("cancelResearchCommentLike", req -> toggle(req, "researchComments", "commentResearchId", "likeId", "researchCommentLikes", false));
        server.route("getPestDetail", req -> {
            Map<String, Object> pest = store.find("pests", "galleryId", req.str("galleryId"));
            if (pest == null) {
                return fail("病虫害不存在");
            }
            pest.put("virtualBrowseNum", num(pest.get("virtualBrowseNum")) + 1);
            Map<String, Object> detail = pest(pest);
            detail.put("bannerImg", String.join(",", server.urls(pest.get("bannerImgs"))));
            detail.put("harmImg", String.join(",", server.urls(pest.get("harmImgs"))));
            return ok(detail);
        });
    }

    /**
     * One kind of comment thread: the comments of owners (asks or articles), their likes, and the
     * owner's counter key in its answers.
     */
    private class Comments {
        final String owners, table, idKey, ownerKey, likes, countKey;

        Comments(String owners, String table, String idKey, String ownerKey, String likes, String countKey) {
            this.owners = owners;
            this.table = table;
            this.idKey = idKey;
            this.ownerKey = ownerKey;
            this.likes = likes;
            this.countKey = countKey;
        }

        /**
         * The owner's answers (comments), newest first, each with its first replies.
         */
        Object firstPage(Req req, String ownerId) {
            List<Map<String, Object>> roots = new ArrayList<>();
            for (Map<String, Object> comment : store.where(table, ownerKey, ownerId)) {
                if (comment.get("parentId") == null) {
                    roots.add(comment);
                }
            }
            return page(req, newestFirst(roots), root -> {
                Map<String, Object> row = comment(req, root);
                List<Map<String, Object>> replies = store.where(table, "parentId", root.get(idKey));
                List<Map<String, Object>> preview = new ArrayList<>();
                for (Map<String, Object> reply : replies.subList(0, Math.min(PREVIEW, replies.size()))) {
                    preview.add(comment(req, reply));
                }
                row.put("childrenCommentList", preview);
                row.put(countKey, replies.size());
                return row;
            });
        }

        /**
         * All replies in one answer's (comment's) thread, oldest first.
         */
        Object secondPage(Req req) {
            return page(req, store.where(table, "parentId", req.str("parentId")), reply -> comment(req, reply));
        }

        /**
         * An answer (comment) on the owner, or with parentId a reply in that comment's thread (to
         * the reply's author when it answers a reply).
         */
        Object add(Req req, String noOwner) {
            Map<String, Object> user = req.requireUser();
            Map<String, Object> owner = store.find(owners, ownerKey, req.str(ownerKey));
            if (owner == null) {
                return fail(noOwner);
            }
            if (req.str("commentContent", "").trim().isEmpty()) {
                return fail("请输入评论内容");
            }
            Map<String, Object> row = map(ownerKey, owner.get(ownerKey), "userId", user.get("userId"),
                    "userNickName", user.get("nickName"), "userAvatar", user.get("avatar"),
                    "commentContent", req.str("commentContent").trim(),
                    "commentImgList", req.get("commentImgList") == null ? new ArrayList<>() : req.get("commentImgList"),
                    "createTime", now());
            if (!req.str("parentId", "").isEmpty()) {
                Map<String, Object> parent = store.find(table, idKey, req.str("parentId"));
                if (parent == null || !same(parent.get(ownerKey), owner.get(ownerKey))) {
                    return fail("评论不存在");
                }
                row.put("parentId", parent.get("parentId") == null ? parent.get(idKey) : parent.get("parentId"));
                row.put("rootParentId", row.get("parentId"));
                if (parent.get("parentId") != null) {
                    row.put("replyId", parent.get("userId"));
                    row.put("replyName", parent.get("userNickName"));
                }
            }
            store.insert(table, idKey, row);
            owner.put("recoverNum", num(owner.get("recoverNum")) + 1);
            owner.put("recoverDate", now());
            return ok();
        }

        Map<String, Object> comment(Req req, Map<String, Object> comment) {
            Map<String, Object> row = new LinkedHashMap<>(comment);
            row.put("userAvatar", server.url(comment.get("userAvatar")));
            row.put("commentImgList", server.urls(comment.get("commentImgList")));
            row.put("likeNum", store.where(likes, idKey, comment.get(idKey)).size());
            row.put("likeStatus", mine(req, likes, idKey, comment.get(idKey)) ? 1 : 0);
            row.put("childrenCommentList", new ArrayList<>());
            row.put(countKey, 0);
            return row;
        }
    }

    /**
     * A question as its lists and detail show it (QuestionBean), with the caller's like and
     * collect states.
     */
    private Map<String, Object> ask(Req req, Map<String, Object> ask) {
        Map<String, Object> row = new LinkedHashMap<>(ask);
        row.put("userAvatar", server.url(ask.get("userAvatar")));
        row.put("askImgList", server.urls(ask.get("askImgList")));
        row.put("shareImg", server.url(ask.get("shareImg")));
        List<Map<String, Object>> comments = store.where("askComments", "askId", ask.get("askId"));
        List<Map<String, Object>> preview = new ArrayList<>();
        for (Map<String, Object> comment : newestFirst(comments)) {
            if (comment.get("parentId") == null && preview.size() < PREVIEW) {
                preview.add(map("userNickName", comment.get("userNickName"), "commentContent", comment.get("commentContent")));
            }
        }
        row.put("commentVOList", preview);
        row.put("replyNum", comments.size());
        row.put("likeNum", store.where("askLikes", "askId", ask.get("askId")).size());
        row.put("likeStatus", mine(req, "askLikes", "askId", ask.get("askId")) ? 1 : 0);
        row.put("collectStatus", mine(req, "askCollects", "askId", ask.get("askId")) ? 1 : 0);
        return row;
    }

    /**
     * Records that the user (if any) opened the question, once a question, for the viewed history.
     */
    static void looked(Store store, Map<String, Object> user, Map<String, Object> ask) {
        if (user != null) {
            store.table("askLooks").removeIf(look -> same(look.get("userId"), user.get("userId")) && same(look.get("askId"), ask.get("askId")));
            store.table("askLooks").add(map("userId", user.get("userId"), "askId", ask.get("askId"), "createTime", now()));
        }
    }

    private Map<String, Object> article(Map<String, Object> article) {
        return map("researchId", article.get("researchId"), "researchTitle", article.get("researchTitle"),
                "createTime", article.get("createTime"), "browseNum", num(article.get("browseNum")),
                "coverImgList", server.urls(article.get("coverImgList")), "shareImgUrl", server.url(article.get("shareImgUrl")));
    }

    private Map<String, Object> pest(Map<String, Object> pest) {
        Map<String, Object> row = new LinkedHashMap<>(pest);
        row.remove("bannerImgs");
        row.remove("harmImgs");
        row.put("coverImg", server.url(pest.get("coverImg")));
        row.put("shareImg", server.url(pest.get("shareImg")));
        return row;
    }

    /**
     * The articles: the research posts that belong to an article area, newest first.
     */
    private List<Map<String, Object>> articleRows() {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> research : newestFirst(store.table("researches"))) {
            if (research.get("articleAreaId") != null) {
                rows.add(research);
            }
        }
        return rows;
    }

    /**
     * Questions, articles and pests whose text holds the keyword, as search results (sourceType 1,
     * 2, 3 with appAskVO, appResearchVO, appGalleryVO).
     */
    private List<Map<String, Object>> search(String keyWord) {
        String key = keyWord.trim();
        List<Map<String, Object>> rows = new ArrayList<>();
        if (key.isEmpty()) {
            return rows;
        }
        for (Map<String, Object> ask : newestFirst(store.table("asks"))) {
            if (String.valueOf(ask.get("askContent")).contains(key)) {
                rows.add(map("sourceType", 1, "appAskVO", ask(null, ask)));
            }
        }
        for (Map<String, Object> article : articleRows()) {
            if (String.valueOf(article.get("researchTitle")).contains(key)) {
                rows.add(map("sourceType", 2, "appResearchVO", article(article)));
            }
        }
        for (Map<String, Object> pest : store.table("pests")) {
            if (String.valueOf(pest.get("galleryName")).contains(key) || String.valueOf(pest.get("synopsis")).contains(key)) {
                rows.add(map("sourceType", 3, "appGalleryVO", pest(pest)));
            }
        }
        return rows;
    }

    private Map<String, Object> crop(String id) {
        for (Map<String, Object> group : store.table("cropClasses")) {
            for (Object child : (List<?>) group.get("childrenList")) {
                if (same(((Map<?, ?>) child).get("id"), id)) {
                    @SuppressWarnings("unchecked")
                    Map<String, Object> crop = (Map<String, Object>) child;
                    return crop;
                }
            }
        }
        return null;
    }

    /**
     * Puts the caller's like (or collection) of a row in marks, or takes it out.
     */
    private Object toggle(Req req, String table, String key, String param, String marks, boolean on) {
        Object userId = req.requireUser().get("userId");
        Map<String, Object> row = store.find(table, key, req.str(param));
        if (row == null) {
            return fail("内容不存在");
        }
        store.table(marks).removeIf(mark -> same(mark.get("userId"), userId) && same(mark.get(key), row.get(key)));
        if (on) {
            store.table(marks).add(map("userId", userId, key, row.get(key), "createTime", now()));
        }
        return ok();
    }

    private boolean mine(Req req, String marks, String key, Object id) {
        Map<String, Object> user = req == null ? null : req.user();
        for (Map<String, Object> mark : store.where(marks, key, id)) {
            if (user != null && same(mark.get("userId"), user.get("userId"))) {
                return true;
            }
        }
        return false;
    }
}
