package njkserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static njkserver.Reply.information;
import static njkserver.Reply.map;
import static njkserver.Reply.pageInfo;
import static njkserver.Store.newestFirst;
import static njkserver.Store.now;
import static njkserver.Store.num;
import static njkserver.Store.same;
import static njkserver.Store.text;

/**
 * The routes of the screens that call through ApiManager for community questions and the live
 * rooms (smallNjk/small/, app/community/ asks, comments and likes). Answers in
 * Reply.information(...); the user is req.caller().
 * Questions are the current routes' asks, askComments (a reply's parentId is the answer it is
 * under), askLikes, askCollects and askCommentLikes, and the research posts their researches;
 * adoptions are the answers an asker adopted. The live topics: lives, the rooms users show their
 * crop in (liveRooms), the owners' posts (livePosts), comments on a topic, a room or a post
 * (liveComments; a reply's pid is the comment it is under), likes of posts and comments
 * (livePraises), room follows (liveRoomFollows; clickStatus 0 until the follower opens the room
 * after its last post), who may open rooms in a topic (liveAuthorities), the replies a user has
 * seen (liveNewsReads) and the notices of a user's deleted comments (deletionNotices).
 */
public class ApiCommunityRoutes implements Routes {
    private static final String COMMUNITY = "app/community/";
    private static final String LIVE = "smallNjk/small/";
    private StubServer server;
    private Store store;

    @Override
    public void register(StubServer server) {
        this.server = server;
        this.store = server.store();
        questions();
        answers();
        topics();
        rooms();
        comments();
    }

    private void questions() {
        server.route(COMMUNITY + "saveAsk", req -> {
            Map<String, Object> user = req.caller();
            if (user == null) {
                return fail("用户不存在");
            }
            if (req.str("message", "").trim().isEmpty()) {
                return fail("请输入问题内容");
            }
            Map<String, Object> ask = store.insert("asks", "askId", map("userId", user.get("userId"), "userNickName", user.get("nickName"),
                    "userAvatar", user.get("avatar"), "address", user.get("city"), "askContent", req.str("message").trim(),
                    "askImgList", pictures(req.str("img", "")), "createTime", now(), "likeNum", 0, "shareNum", 0));
            return information(200, "提问成功", text(ask.get("askId")));
        });
        // questions ("t") and research posts ("r"); status "1" newest first, "0" newest answer first
        server.route(COMMUNITY + "findCommunity", req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> ask : store.table("asks")) {
                rows.add(communityAsk(req, ask));
            }
            for (Map<String, Object> research : store.table("researches")) {
                rows.add(communityResearch(research));
            }
            String order = "0".equals(req.str("status")) ? "replyTime" : "createDate";
            rows.sort(Comparator.comparing((Map<String, Object> row) -> String.valueOf(row.get(order))).reversed());
            int pageSize = req.integer("pageSize", 10);
            return information(200, "成功", map("data", Reply.slice(req, rows),
                    "totalPage", String.valueOf((rows.size() + pageSize - 1) / pageSize)));
        });
        server.route(COMMUNITY + "showAsk", req -> {
            Map<String, Object> ask = store.find("asks", "askId", req.str("askId"));
            if (ask == null) {
                return fail("问题不存在");
            }
            Map<String, Object> asker = store.user(ask.get("userId"));
            List<Map<String, Object>> images = new ArrayList<>();
            for (String img : server.urls(ask.get("askImgList"))) {
                images.add(map("img", img));
            }
            return information(200, "成功", map("askId", text(ask.get("askId")), "userId", text(ask.get("userId")),
                    "name", ask.get("userNickName"), "img", avatar(ask.get("userAvatar")), "address", ask.get("address"),
                    "createDate", ask.get("createTime"), "message", ask.get("askContent"), "timg", images,
                    "views", store.where("askLikes", "askId", ask.get("askId")).size(),
                    "zan", mine(req, "askLikes", "askId", ask.get("askId")), "collection", mine(req, "askCollects", "askId", ask.get("askId")),
                    "expertUserId", text(ask.get("expertUserId")), "expertStatus", expertStatus(ask.get("userId")),
                    "labelName", asker == null ? null : asker.get("labelName")));
        });
        server.route(COMMUNITY + "praiseAsk", req -> {
            Map<String, Object> ask = store.find("asks", "askId", req.str("askId"));
            if (ask == null || req.caller() == null) {
                return fail("问题不存在");
            }
            boolean liked = toggle(req, "askLikes", "askId", ask.get("askId"));
            return information(200, liked ? "点赞成功" : "取消点赞",
                    map("views", text(store.where("askLikes", "askId", ask.get("askId")).size()), "status", liked ? "1" : "0"));
        });
        // status "1" follows the question, "0" stops following it
        server.route(COMMUNITY + "collectionAsk", req -> {
            Map<String, Object> ask = store.find("asks", "askId", req.str("askId"));
            Map<String, Object> user = req.caller();
            if (ask == null || user == null) {
                return fail("问题不存在");
            }
            store.table("askCollects").removeIf(row -> same(row.get("userId"), user.get("userId")) && same(row.get("askId"), ask.get("askId")));
            if ("1".equals(req.str("status"))) {
                store.table("askCollects").add(map("userId", user.get("userId"), "askId", ask.get("askId"), "createTime", now()));
            }
            return information(200, "成功", "成功");
        });
        // the contest ranking: who asked and answered most between startTime and endTime
        server.route(COMMUNITY + "askRanking", req -> {
            Map<String, Map<String, Object>> byUser = new LinkedHashMap<>();
            for (Map<String, Object> ask : store.table("asks")) {
                if (within(req, ask.get("createTime"))) {
                    rank(byUser, ask.get("userId"), "askNum");
                }
            }
            for (Map<String, Object> comment : store.table("askComments")) {
                if (within(req, comment.get("createTime"))) {
                    rank(byUser, comment.get("userId"), "commentNum");
                }
            }
            List<Map<String, Object>> rows = new ArrayList<>(byUser.values());
            rows.sort(Comparator.comparing((Map<String, Object> row) -> num(row.get("countNum"))).reversed());
            Map<String, Object> mine = null;
            for (Map<String, Object> row : rows) {
                row.put("rownum", rows.indexOf(row) + 1);
                mine = same(row.get("userId"), req.str("userId")) ? row : mine;
            }
            return information(200, "成功", map("askRanking", pageInfo(req, rows), "userRanking", mine));
        });
    }

    private void answers() {
        server.route(COMMUNITY + "findCommentList", req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> comment : newestFirst(store.where("askComments", "askId", req.str("askId")))) {
                if (comment.get("parentId") == null) {
                    rows.add(answer(req, comment));
                }
            }
            return information(200, "成功", pageInfo(req, rows));
        });
        server.route(COMMUNITY + "commentAsk", req -> addAnswer(req, req.str("askId"), null, null));
        server.route(COMMUNITY + "replyCommentAsk", req -> addAnswer(req, req.str("askId"), req.str("commentAskId"), null));
        server.route(COMMUNITY + "replyCommentAsks", req -> addAnswer(req, req.str("askId"), req.str("pid"), req.str("replyId")));
        server.route(COMMUNITY + "askCommentPraise", req -> {
            Map<String, Object> comment = store.find("askComments", "askCommentId", req.str("commentAskId"));
            if (comment == null || req.caller() == null) {
                return fail("评论不存在");
            }
            return information(200, toggle(req, "askCommentLikes", "askCommentId", comment.get("askCommentId")) ? "点赞成功" : "取消点赞", "成功");
        });
        // the asker adopts the answer of the expert the question was put to
        server.route("app/njk/expertAdoption", req -> {
            Map<String, Object> ask = store.find("asks", "askId", req.str("askId"));
            Map<String, Object> comment = store.find("askComments", "askCommentId", req.str("commentId"));
            if (ask == null || comment == null || !same(comment.get("askId"), ask.get("askId")) || !same(ask.get("userId"), req.str("askUserId"))) {
                return fail("评论不存在");
            }
            if (store.find("adoptions", "commentId", comment.get("askCommentId")) != null) {
                return fail("该回答已采纳");
            }
            store.insert("adoptions", "adoptionId", map("askId", ask.get("askId"), "askUserId", ask.get("userId"), "askMsg", ask.get("askContent"),
                    "commentId", comment.get("askCommentId"), "commentUserId", comment.get("userId"), "commentMsg", comment.get("commentContent"),
                    "createTime", now()));
            return information(200, "采纳成功", "采纳成功");
        });
    }

    /**
     * An answer to the question, or a reply under the answer parentId (to the user replyId when it
     * answers a reply).
     */
    private Object addAnswer(Req req, String askId, String parentId, String replyId) {
        Map<String, Object> user = req.caller();
        Map<String, Object> ask = store.find("asks", "askId", askId);
        if (user == null || ask == null) {
            return fail("问题不存在");
        }
        if (req.str("message", "").trim().isEmpty()) {
            return fail("请输入评论内容");
        }
        Map<String, Object> row = map("askId", ask.get("askId"), "userId", user.get("userId"), "userNickName", user.get("nickName"),
                "userAvatar", user.get("avatar"), "commentContent", req.str("message").trim(),
                "commentImgList", pictures(req.str("img", "")), "createTime", now());
        if (parentId != null) {
            Map<String, Object> parent = store.find("askComments", "askCommentId", parentId);
            if (parent == null || !same(parent.get("askId"), ask.get("askId"))) {
                return fail("评论不存在");
            }
            row.put("parentId", parent.get("askCommentId"));
            row.put("rootParentId", parent.get("askCommentId"));
            Map<String, Object> to = replyId == null ? null : store.user(replyId);
            if (to != null) {
                row.put("replyId", to.get("userId"));
                row.put("replyName", to.get("nickName"));
            }
        }
        store.insert("askComments", "askCommentId", row);
        ask.put("recoverNum", num(ask.get("recoverNum")) + 1);
        ask.put("recoverDate", now());
        return information(200, "评论成功", "评论成功");
    }

    private Map<String, Object> answer(Req req, Map<String, Object> comment) {
        Map<String, Object> author = store.user(comment.get("userId"));
        List<Map<String, Object>> images = new ArrayList<>();
        for (String img : server.urls(comment.get("commentImgList"))) {
            images.add(map("img", img));
        }
        List<Map<String, Object>> replies = new ArrayList<>();
        for (Map<String, Object> reply : store.where("askComments", "parentId", comment.get("askCommentId"))) {
            replies.add(map("userId", text(reply.get("userId")), "name", reply.get("userNickName"), "message", reply.get("commentContent"),
                    "replyId", reply.get("replyId") == null ? "" : text(reply.get("replyId")), "replyName", reply.get("replyName"),
                    "pid", text(comment.get("askCommentId"))));
        }
        return map("commentAskId", text(comment.get("askCommentId")), "askId", text(comment.get("askId")),
                "userId", text(comment.get("userId")), "nickName", comment.get("userNickName"), "img", avatar(comment.get("userAvatar")),
                "createDate", comment.get("createTime"), "message", comment.get("commentContent"),
                "views", store.where("askCommentLikes", "askCommentId", comment.get("askCommentId")).size(),
                "zan", mine(req, "askCommentLikes", "askCommentId", comment.get("askCommentId")), "commentAskImg", images, "comment", replies,
                "expertStatus", expertStatus(comment.get("userId")), "labelName", author == null ? null : author.get("labelName"),
                "adoptionStatus", store.find("adoptions", "commentId", comment.get("askCommentId")) == null ? 0 : 1);
    }

    private Map<String, Object> communityAsk(Req req, Map<String, Object> ask) {
        List<Map<String, Object>> comments = store.where("askComments", "askId", ask.get("askId"));
        List<Map<String, Object>> preview = new ArrayList<>();
        String replyTime = String.valueOf(ask.get("createTime"));
        for (Map<String, Object> comment : newestFirst(comments)) {
            if (preview.size() < 3) {
                preview.add(map("nickName", comment.get("userNickName"), "replyId", comment.get("replyId") == null ? "" : text(comment.get("replyId")),
                        "replyName", comment.get("replyName"), "message", comment.get("commentContent")));
            }
            replyTime = String.valueOf(comment.get("createTime")).compareTo(replyTime) > 0 ? String.valueOf(comment.get("createTime")) : replyTime;
        }
        List<Map<String, Object>> images = new ArrayList<>();
        for (String img : server.urls(ask.get("askImgList"))) {
            images.add(map("askId", text(ask.get("askId")), "img", img));
        }
        Map<String, Object> asker = store.user(ask.get("userId"));
        return map("id", text(ask.get("askId")), "tor", "t", "userId", text(ask.get("userId")), "userName", ask.get("userNickName"),
                "userImg", avatar(ask.get("userAvatar")), "message", ask.get("askContent"), "address", ask.get("address"),
                "createDate", ask.get("createTime"), "replyTime", replyTime, "collection", mine(req, "askCollects", "askId", ask.get("askId")),
                "huiFu", comments.size(), "shareViews", num(ask.get("shareNum")), "zanViews", store.where("askLikes", "askId", ask.get("askId")).size(),
                "commentAskModels", preview, "askImgEntityList", images, "topStatus", 0, "expertStatus", expertStatus(ask.get("userId")),
                "labelName", asker == null ? null : asker.get("labelName"));
    }

    /**
     * A research post as the community list shows it; researchStatus 2 for an article, 1 for a
     * goods post.
     */
    private Map<String, Object> communityResearch(Map<String, Object> research) {
        List<Map<String, Object>> images = new ArrayList<>();
        for (String img : server.urls(research.get("coverImgList"))) {
            images.add(map("researchId", text(research.get("researchId")), "img", img, "coverImg", ""));
        }
        Object time = research.get("createTime");
        return map("id", text(research.get("researchId")), "tor", "r", "userId", text(research.get("userId")),
                "userName", research.get("userNickName"), "userImg", avatar(research.get("userAvatar")), "subject", research.get("researchTitle"),
                "message", research.get("researchContent") == null ? "" : research.get("researchContent"), "createDate", time,
                "replyTime", research.get("recoverDate") == null ? time : research.get("recoverDate"),
                "revert", num(research.get("recoverNum")), "views", num(research.get("likeNum")), "researchImg", images,
                "researchStatus", research.get("articleAreaId") == null ? 1 : 2, "clickViews", num(research.get("browseNum")),
                "topStatus", num(research.get("topStatus")), "expertStatus", expertStatus(research.get("userId")));
    }

    private void topics() {
        // the live topics ("z"), newest first
        server.route(LIVE + "showResearchOrLiveList", req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> live : newestFirst(store.table("lives"))) {
                List<Object> people = new ArrayList<>();
                for (Map<String, Object> comment : store.where("liveComments", "liveId", live.get("liveId"))) {
                    if (!people.contains(text(comment.get("userId")))) {
                        people.add(text(comment.get("userId")));
                    }
                }
                rows.add(map("id", text(live.get("liveId")), "zr", "z", "subject", live.get("liveName"), "img", server.url(live.get("coverImg")),
                        "htmlContent", live.get("msgTitle"), "message", live.get("msg"), "createTime", live.get("createTime"),
                        "endTime", live.get("endTime"), "clickViews", num(live.get("browseNum")), "partakeCount", people.size(),
                        "del", num(live.get("endStatus"))));
            }
            return information(200, "成功", pageInfo(req, rows));
        });
        // status "0" the topic's room list was opened, "1" its introduction, "2" a post
        server.route(LIVE + "addBrowseNum", req -> {
            Map<String, Object> row = "2".equals(req.str("status")) ? store.find("livePosts", "livePostId", req.str("livePostId"))
                    : store.find("lives", "liveId", req.str("liveId"));
            String key = "1".equals(req.str("status")) ? "msgBrowseNum" : "browseNum";
            if (row == null) {
                return fail("内容不存在");
            }
            row.put(key, num(row.get(key)) + 1);
            return information(200, "成功", "成功");
        });
        server.route(LIVE + "showUserLiveList", req -> {
            Map<String, Object> live = store.find("lives", "liveId", req.str("liveId"));
            if (live == null) {
                return fail("活动不存在");
            }
            List<Map<String, Object>> rooms = new ArrayList<>();
            for (Map<String, Object> room : store.where("liveRooms", "liveId", live.get("liveId"))) {
                rooms.add(room(req, room));
            }
            rooms.sort(Comparator.comparing((Map<String, Object> row) -> String.valueOf(row.get("updateTime"))).reversed());
            return information(200, "成功", map("live", live(live), "liveRooms", pageInfo(req, rooms)));
        });
        server.route(LIVE + "showTopRoom", req -> {
            List<Map<String, Object>> rooms = new ArrayList<>();
            for (Map<String, Object> room : store.where("liveRooms", "liveId", req.str("liveId"))) {
                if (num(room.get("topStatus")) == 1) {
                    rooms.add(room(req, room));
                }
            }
            return information(200, "成功", rooms);
        });
        server.route(LIVE + "findUserAuthority", req -> information(200, "成功",
                map("userAuthority", authority(req.str("liveId"), req.str("userId")) ? 1 : 0)));
        // whether the caller may open a room in the topic: once, while it runs, with the authority
        server.route(LIVE + "checkRoom", req -> {
            String refusal = roomRefusal(req);
            return refusal == null ? information(200, "成功", "成功") : fail(refusal);
        });
        server.route(LIVE + "addUserRoom", req -> {
            String refusal = roomRefusal(req);
            if (refusal == null && (req.str("crop", "").trim().isEmpty() || req.str("province", "").isEmpty() || req.str("img", "").isEmpty())) {
                refusal = "请填写完整的示范圈信息";
            }
            if (refusal != null) {
                return fail(refusal);
            }
            store.insert("liveRooms", "liveRoomId", map("liveId", req.str("liveId"), "userId", req.caller().get("userId"),
                    "crop", req.str("crop").trim(), "province", req.str("province"), "city", req.str("city", ""), "county", req.str("county", ""),
                    "img", req.str("img"), "topStatus", 0, "createTime", now(), "updateTime", now()));
            return information(200, "创建成功", "创建成功");
        });
        server.route(LIVE + "myLive", req -> {
            List<Map<String, Object>> rooms = new ArrayList<>();
            for (Map<String, Object> room : newestFirst(store.where("liveRooms", "userId", req.str("userId")))) {
                rooms.add(room(req, room));
            }
            return information(200, "成功", pageInfo(req, rooms));
        });
    }

    private void rooms() {
        server.route(LIVE + "showUserLiveResearchList", req -> {
            Map<String, Object> room = store.find("liveRooms", "liveRoomId", req.str("liveRoomId"));
            if (room == null) {
                return fail("示范圈不存在");
            }
            List<Map<String, Object>> posts = new ArrayList<>();
            for (Map<String, Object> post : store.where("livePosts", "liveRoomId", room.get("liveRoomId"))) {
                posts.add(post(req, post));
            }
            return information(200, "成功", map("liveRoom", room(req, room), "livePost", pageInfo(req, posts)));
        });
        server.route(LIVE + "showLivePost", req -> {
            Map<String, Object> post = store.find("livePosts", "livePostId", req.str("livePostId"));
            return post == null ? fail("帖子不存在") : information(200, "成功", post(req, post));
        });
        server.route(LIVE + "addUserLivePost", req -> {
            Map<String, Object> room = store.find("liveRooms", "liveRoomId", req.str("liveRoomId"));
            Map<String, Object> live = room == null ? null : store.find("lives", "liveId", room.get("liveId"));
            if (live == null || req.caller() == null || !same(room.get("userId"), req.caller().get("userId"))) {
                return fail("只有示范人可以发帖");
            }
            if (num(live.get("endStatus")) != 0) {
                return fail("示范活动已结束");
            }
            if (req.str("msg", "").trim().isEmpty()) {
                return fail("请输入要发布的内容");
            }
            store.insert("livePosts", "livePostId", map("liveId", room.get("liveId"), "liveRoomId", room.get("liveRoomId"),
                    "userId", room.get("userId"), "msg", req.str("msg").trim(), "imgs", pictures(req.str("img", "")),
                    "browseNum", 0, "createTime", now()));
            room.put("updateTime", now());
            for (Map<String, Object> follow : store.where("liveRoomFollows", "liveRoomId", room.get("liveRoomId"))) {
                follow.put("clickStatus", 0);
            }
            return information(200, "发布成功", "发布成功");
        });
        server.route(LIVE + "praiseLivePost", req -> {
            Map<String, Object> post = store.find("livePosts", "livePostId", req.str("livePostId"));
            if (post == null || req.caller() == null) {
                return fail("帖子不存在");
            }
            return information(200, toggle(req, "livePraises", "livePostId", post.get("livePostId")) ? "点赞成功" : "取消点赞", "成功");
        });
        server.route(LIVE + "praiseLiveComment", req -> {
            Map<String, Object> comment = store.find("liveComments", "commentLiveId", req.str("commentLiveId"));
            if (comment == null || req.caller() == null) {
                return fail("评论不存在");
            }
            return information(200, toggle(req, "livePraises", "commentLiveId", comment.get("commentLiveId")) ? "点赞成功" : "取消点赞", "成功");
        });
        // status "1": the room is followed, so this stops following it; "0" follows it
        server.route(LIVE + "liveRoomCollection", req -> {
            Map<String, Object> room = store.find("liveRooms", "liveRoomId", req.str("liveRoomId"));
            Map<String, Object> user = req.caller();
            if (room == null || user == null) {
                return fail("示范圈不存在");
            }
            store.table("liveRoomFollows").removeIf(row -> same(row.get("userId"), user.get("userId")) && same(row.get("liveRoomId"), room.get("liveRoomId")));
            if (!"1".equals(req.str("status"))) {
                store.insert("liveRoomFollows", "collectionRoomId", map("liveRoomId", room.get("liveRoomId"), "userId", user.get("userId"),
                        "clickStatus", 1, "createTime", now()));
            }
            return information(200, "成功", "成功");
        });
        // status "0" the rooms the user follows, "1" who follows the user's rooms
        server.route(LIVE + "showCollectionRoom", req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> follow : newestFirst(store.table("liveRoomFollows"))) {
                Map<String, Object> room = store.find("liveRooms", "liveRoomId", follow.get("liveRoomId"));
                Map<String, Object> live = room == null ? null : store.find("lives", "liveId", room.get("liveId"));
                boolean mineFollow = "0".equals(req.str("status")) && same(follow.get("userId"), req.str("userId"));
                if (live != null && (mineFollow || !"0".equals(req.str("status")) && same(room.get("userId"), req.str("userId")))) {
                    Map<String, Object> who = store.user(mineFollow ? room.get("userId") : follow.get("userId"));
                    rows.add(map("collectionRoomId", text(follow.get("collectionRoomId")), "liveRoomId", text(room.get("liveRoomId")),
                            "liveId", text(room.get("liveId")), "userId", text(room.get("userId")), "liveName", live.get("liveName"),
                            "crop", room.get("crop"), "cropImg", server.url(room.get("img")), "updateTime", room.get("updateTime"),
                            "createTime", follow.get("createTime"), "liveUserName", who == null ? "" : who.get("nickName"),
                            "collectionUserImg", who == null ? "" : avatar(who.get("avatar")),
                            "collectionStatus", String.valueOf(room.get("updateTime")).compareTo(String.valueOf(follow.get("createTime"))) > 0 ? 1 : 0,
                            "clickStatus", num(follow.get("clickStatus"))));
                }
            }
            return information(200, "成功", pageInfo(req, rows));
        });
        server.route(LIVE + "updateCollectionStatus", req -> {
            Map<String, Object> follow = store.find("liveRoomFollows", "collectionRoomId", req.str("collectionRoomId"));
            if (follow == null || !same(follow.get("userId"), req.str("userId"))) {
                return fail("关注不存在");
            }
            follow.put("clickStatus", 1);
            return information(200, "成功", "成功");
        });
    }

    private void comments() {
        // a post's comments, else a room's (not on a post), else a topic's introduction's
        server.route(LIVE + "showUserLiveComment", req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> comment : newestFirst(store.where("liveComments", "liveId", req.str("liveId")))) {
                boolean here = !req.str("livePostId", "").isEmpty() ? same(comment.get("livePostId"), req.str("livePostId"))
                        : comment.get("livePostId") == null && same(comment.get("liveRoomId"), req.str("liveRoomId", null));
                if (here && comment.get("pid") == null) {
                    rows.add(liveComment(req, comment));
                }
            }
            Map<String, Object> page = pageInfo(req, rows);
            Map<String, Object> info = new LinkedHashMap<>(page);
            info.put("commentLivePageInfo", page);
            info.put("commentNum", rows.size());
            return information(200, "成功", info);
        });
        server.route(LIVE + "addUserLiveComment", req -> addLiveComment(req, null));
        server.route(LIVE + "addUserLiveCommentReply", req -> addLiveComment(req, req.str("commentLiveId")));
        server.route(LIVE + "addUserLiveCommentReplys", req -> addLiveComment(req, req.str("commentLiveId")));
        // replies to the user's comments and answers to the user, unseen ones marked with delStatus 1
        server.route(LIVE + "appLiveNews", req -> {
            Map<String, Object> user = req.caller();
            if (user == null) {
                return fail("用户不存在");
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> reply : newestFirst(store.table("liveComments"))) {
                Map<String, Object> parent = reply.get("pid") == null ? null : store.find("liveComments", "commentLiveId", reply.get("pid"));
                boolean toMe = reply.get("replyId") != null ? same(reply.get("replyId"), user.get("userId"))
                        : parent != null && same(parent.get("userId"), user.get("userId"));
                Map<String, Object> room = store.find("liveRooms", "liveRoomId", reply.get("liveRoomId"));
                Map<String, Object> live = store.find("lives", "liveId", reply.get("liveId"));
                if (toMe && !same(reply.get("userId"), user.get("userId")) && live != null) {
                    Map<String, Object> author = store.user(reply.get("userId"));
                    boolean seen = store.where("liveNewsReads", "commentLiveId", reply.get("commentLiveId")).stream()
                            .anyMatch(read -> same(read.get("userId"), user.get("userId")));
                    rows.add(map("commentNewsId", text(reply.get("commentLiveId")), "commentId", text(reply.get("pid")),
                            "replyName", author == null ? "" : author.get("nickName"), "userImg", author == null ? "" : avatar(author.get("avatar")),
                            "msg", reply.get("msg"), "createTime", reply.get("createTime"), "liveId", text(live.get("liveId")),
                            "liveName", live.get("liveName"), "liveRoomId", text(reply.get("liveRoomId")), "livePostId", text(reply.get("livePostId")),
                            "crop", room == null ? "" : room.get("crop"), "userId", room == null ? null : text(room.get("userId")),
                            "delStatus", seen ? 0 : 1));
                }
            }
            Map<String, Object> page = pageInfo(req, rows);
            for (Object row : (List<?>) page.get("list")) {
                store.table("liveNewsReads").add(map("userId", user.get("userId"), "commentLiveId", ((Map<?, ?>) row).get("commentNewsId")));
            }
            return information(200, "成功", page);
        });
        server.route(LIVE + "findNewsList", req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> notice : newestFirst(store.where("deletionNotices", "njkUserId", req.str("njkUserId")))) {
                rows.add(new LinkedHashMap<>(notice));
                notice.put("clickStatus", "1");
            }
            return information(200, "成功", pageInfo(req, rows));
        });
    }

    /**
     * A comment on the topic, room or post the request names, or with pid a reply under that
     * comment (to the user replyId when it answers a reply).
     */
    private Object addLiveComment(Req req, String pid) {
        Map<String, Object> user = req.caller();
        Map<String, Object> live = store.find("lives", "liveId", req.str("liveId"));
        if (user == null || live == null) {
            return fail("活动不存在");
        }
        if (req.str("msg", "").trim().isEmpty()) {
            return fail("请输入评论内容");
        }
        Map<String, Object> row = map("liveId", live.get("liveId"), "liveRoomId", req.str("liveRoomId", null), "livePostId", req.str("livePostId", null),
                "userId", user.get("userId"), "msg", req.str("msg").trim(), "month", req.str("month", now().substring(5, 10)),
                "imgs", pictures(req.str("img", "")), "createTime", now());
        if (pid != null) {
            Map<String, Object> parent = store.find("liveComments", "commentLiveId", pid);
            if (parent == null) {
                return fail("评论不存在");
            }
            row.putAll(map("liveRoomId", parent.get("liveRoomId"), "livePostId", parent.get("livePostId"), "pid", parent.get("commentLiveId"),
                    "replyId", store.user(req.str("replyId")) == null ? null : store.user(req.str("replyId")).get("userId")));
        }
        store.insert("liveComments", "commentLiveId", row);
        return information(200, "评论成功", "评论成功");
    }

    private Map<String, Object> liveComment(Req req, Map<String, Object> comment) {
        Map<String, Object> row = person(comment.get("userId"));
        List<Map<String, Object>> images = new ArrayList<>();
        for (String img : server.urls(comment.get("imgs"))) {
            images.add(map("commentLiveImgId", text(comment.get("commentLiveId")) + "-" + images.size(), "commentLiveId", text(comment.get("commentLiveId")),
                    "img", img, "sort", images.size()));
        }
        List<Map<String, Object>> replies = new ArrayList<>();
        for (Map<String, Object> reply : store.where("liveComments", "pid", comment.get("commentLiveId"))) {
            Map<String, Object> to = store.user(reply.get("replyId"));
            Map<String, Object> one = person(reply.get("userId"));
            one.putAll(ids(reply));
            one.putAll(map("pid", text(reply.get("pid")), "msg", reply.get("msg"), "month", reply.get("month"), "createTime", reply.get("createTime"),
                    "replyId", text(reply.get("replyId")), "replyName", to == null ? null : to.get("nickName"),
                    "praiseStatus", text(mine(req, "livePraises", "commentLiveId", reply.get("commentLiveId")))));
            replies.add(one);
        }
        row.putAll(ids(comment));
        row.putAll(map("msg", comment.get("msg"), "month", comment.get("month"), "createTime", comment.get("createTime"),
                "praiseNum", store.where("livePraises", "commentLiveId", comment.get("commentLiveId")).size(),
                "praiseStatus", num(mine(req, "livePraises", "commentLiveId", comment.get("commentLiveId"))),
                "commentNum", replies.size(), "commentLiveImgs", images, "commentLives", replies));
        return row;
    }

    private Map<String, Object> ids(Map<String, Object> row) {
        return map("liveId", text(row.get("liveId")), "liveRoomId", text(row.get("liveRoomId")), "livePostId", text(row.get("livePostId")),
                "commentLiveId", text(row.get("commentLiveId")));
    }

    /**
     * A user as the live screens name them: userId, userName, userImg, expertStatus and labelName.
     */
    private Map<String, Object> person(Object userId) {
        Map<String, Object> user = store.user(userId);
        return map("userId", text(userId), "userName", user == null ? "" : user.get("nickName"), "userImg", user == null ? "" : avatar(user.get("avatar")),
                "expertStatus", expertStatus(userId), "labelName", user == null ? null : user.get("labelName"));
    }

    private Map<String, Object> live(Map<String, Object> live) {
        Map<String, Object> row = new LinkedHashMap<>(live);
        Map<String, Object> creator = person(live.get("userId"));
        row.putAll(map("liveId", text(live.get("liveId")), "userId", text(live.get("userId")), "createName", creator.get("userName"),
                "userImg", creator.get("userImg"), "expertStatus", creator.get("expertStatus"), "labelName", creator.get("labelName"),
                "coverImg", server.url(live.get("coverImg")), "shareImg", server.url(live.get("shareImg")),
                "postNum", store.where("livePosts", "liveId", live.get("liveId")).size()));
        return row;
    }

    private Map<String, Object> room(Req req, Map<String, Object> room) {
        Map<String, Object> row = person(room.get("userId"));
        Map<String, Object> live = store.find("lives", "liveId", room.get("liveId"));
        Map<String, Object> owner = store.user(room.get("userId"));
        int praises = 0;
        List<Map<String, Object>> posts = store.where("livePosts", "liveRoomId", room.get("liveRoomId"));
        for (Map<String, Object> post : posts) {
            praises += store.where("livePraises", "livePostId", post.get("livePostId")).size();
        }
        row.putAll(map("liveRoomId", text(room.get("liveRoomId")), "liveId", text(room.get("liveId")), "crop", room.get("crop"),
                "province", room.get("province"), "city", room.get("city"), "county", room.get("county"), "img", server.url(room.get("img")),
                "createTime", room.get("createTime"), "updateTime", room.get("updateTime"), "topStatus", num(room.get("topStatus")),
                "liveName", live == null ? "" : live.get("liveName"), "endStatus", live == null ? 1 : num(live.get("endStatus")),
                "nickName", owner == null ? "" : owner.get("nickName"), "postNum", posts.size(), "praiseNum", praises,
                "commentNum", store.where("liveComments", "liveRoomId", room.get("liveRoomId")).size(),
                "collectionNum", store.where("liveRoomFollows", "liveRoomId", room.get("liveRoomId")).size(),
                "collectionStatus", num(mine(req, "liveRoomFollows", "liveRoomId", room.get("liveRoomId")))));
        return row;
    }

    private Map<String, Object> post(Req req, Map<String, Object> post) {
        Map<String, Object> row = person(post.get("userId"));
        Map<String, Object> live = store.find("lives", "liveId", post.get("liveId"));
        Map<String, Object> room = store.find("liveRooms", "liveRoomId", post.get("liveRoomId"));
        List<Map<String, Object>> images = new ArrayList<>();
        for (String img : server.urls(post.get("imgs"))) {
            images.add(map("livePostImgId", text(post.get("livePostId")) + "-" + images.size(), "livePostId", text(post.get("livePostId")),
                    "img", img, "sort", images.size(), "status", 0, "createTime", post.get("createTime"), "videoUrl", "", "videoImg", ""));
        }
        row.putAll(map("livePostId", text(post.get("livePostId")), "liveRoomId", text(post.get("liveRoomId")), "liveId", text(post.get("liveId")),
                "msg", post.get("msg"), "createTime", post.get("createTime"), "month", String.valueOf(post.get("createTime")).substring(5, 10),
                "browseNum", num(post.get("browseNum")), "liveName", live == null ? "" : live.get("liveName"),
                "cropImg", room == null ? "" : server.url(room.get("img")),
                "praiseNum", store.where("livePraises", "livePostId", post.get("livePostId")).size(),
                "praiseStatus", num(mine(req, "livePraises", "livePostId", post.get("livePostId"))),
                "commentNum", store.where("liveComments", "livePostId", post.get("livePostId")).size(), "livePostImgs", images));
        return row;
    }

    /**
     * Why the caller may not open a room in the topic liveId, or null when they may.
     */
    private String roomRefusal(Req req) {
        Map<String, Object> live = store.find("lives", "liveId", req.str("liveId"));
        Map<String, Object> user = req.caller();
        if (live == null || user == null) {
            return "活动不存在";
        }
        if (num(live.get("endStatus")) != 0) {
            return "示范活动已结束";
        }
        if (!authority(live.get("liveId"), user.get("userId"))) {
            return "您没有创建示范圈的权限";
        }
        for (Map<String, Object> room : store.where("liveRooms", "liveId", live.get("liveId"))) {
            if (same(room.get("userId"), user.get("userId"))) {
                return "您已创建过示范圈";
            }
        }
        return null;
    }

    private boolean authority(Object liveId, Object userId) {
        for (Map<String, Object> row : store.where("liveAuthorities", "liveId", liveId)) {
            if (same(row.get("userId"), userId)) {
                return true;
            }
        }
        return false;
    }

    private void rank(Map<String, Map<String, Object>> byUser, Object userId, String key) {
        Map<String, Object> user = store.user(userId);
        Map<String, Object> row = byUser.computeIfAbsent(text(userId), id -> map("userId", id, "nickName", user == null ? "" : user.get("nickName"),
                "img", user == null ? "" : avatar(user.get("avatar")), "labelName", user == null ? null : user.get("labelName"),
                "expertStatus", expertStatus(userId), "askNum", 0, "commentNum", 0, "countNum", 0));
        row.put(key, num(row.get(key)) + 1);
        row.put("countNum", num(row.get("countNum")) + 1);
    }

    /**
     * Whether time lies between the request's startTime and endTime (either may be missing).
     */
    private static boolean within(Req req, Object time) {
        String at = String.valueOf(time);
        String start = req.str("startTime", "null");
        String end = req.str("endTime", "null");
        return ("null".equals(start) || at.compareTo(start) >= 0) && ("null".equals(end) || at.compareTo(end) <= 0);
    }

    /**
     * Puts the caller's mark (a like) on the row id of marks, or takes it away; true when it is
     * now on.
     */
    private boolean toggle(Req req, String marks, String key, Object id) {
        Object userId = req.caller().get("userId");
        boolean had = store.table(marks).removeIf(mark -> same(mark.get("userId"), userId) && same(mark.get(key), id));
        if (!had) {
            store.table(marks).add(map("userId", userId, key, id, "createTime", now()));
        }
        return !had;
    }

    /**
     * "1" when the caller has a mark on the row id of marks, else "0".
     */
    private String mine(Req req, String marks, String key, Object id) {
        for (Map<String, Object> mark : store.where(marks, key, id)) {
            if (same(mark.get("userId"), req.str("userId"))) {
                return "1";
            }
        }
        return "0";
    }

    private int expertStatus(Object userId) {
        Map<String, Object> expert = store.find("experts", "njkUserId", userId);
        return expert != null && num(expert.get("expertStatus")) == 1 ? 1 : 0;
    }

    private String avatar(Object path) {
        return path == null || String.valueOf(path).isEmpty() ? null : server.url(path);
    }

    /**
     * The picture addresses of a comma-joined list (the app ends it with a comma).
     */
    private static List<String> pictures(String joined) {
        List<String> urls = new ArrayList<>();
        for (String url : joined.split(",")) {
            if (!url.trim().isEmpty()) {
                urls.add(url.trim());
            }
        }
        return urls;
    }

    private static Map<String, Object> fail(String message) {
        return information(400, message, message);
    }
}
