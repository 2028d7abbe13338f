/*
 * Serves the community-question and live-room requests from in-memory tables: register keeps the
 * server and its Store in fields that every route lambda reads, then adds the five route groups.
 * Each handler reads request params through req, looks up or changes rows (maps) in store tables,
 * and answers with information(200, …), or through fail with code 400 and the message as both text
 * and data. Likes and follows are switched by first removing the caller's rows for that target and
 * then adding one when the mark is to be on. THREADS ties each live comment table to its id key,
 * owner key and likes table. thread(id) picks the first of the three tables that holds the id.
 * addLiveComment files a reply to a reply under the thread's root comment, so threads stay one
 * level deep.
 */
package njkserver;

import java.util.ArrayList;
import java.util.Arrays;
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
 * adoptions are the answers an asker adopted. The live topics and rooms are the forum's live
 * activities (liveActivities: a topic's name is its keyword1, its guests may open rooms), liveRooms,
 * livePosts, their comments (livePostComments, liveRoomComments, and liveActivityComments on a
 * topic's introduction; a reply's parentId is the comment whose thread it is in) and comment likes,
 * livePostLikes and liveRoomCollects (readTime: the room's last post the follower has seen); the
 * room's province, city and county and its topStatus are kept beside its address. Also the
 * replies a user has seen (liveNewsReads) and the notices of a user's deleted comments
 * (deletionNotices).
 */
public class ApiCommunityRoutes implements Routes {
    private static final String COMMUNITY = "app/community/";
    private static final String LIVE = "smallNjk/small/";
    /**
     * The live comment threads: table, id key, owner key, likes table.
     */
    private static final String[][] THREADS = {
            {"livePostComments", "commentActivityId", "activityPostId", "livePostCommentLikes"},
            {"liveRoomComments", "commentActivityUserId", "activityRoomId", "liveRoomCommentLikes"},
            {"liveActivityComments", "commentLiveId", "activityId", "liveActivityCommentLikes"}};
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
            CommunityRoutes.looked(store, req.caller(), ask);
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
            for (Map<String, Object> activity : newestFirst(store.table("liveActivities"))) {
                List<Object> people = new ArrayList<>();
                for (Map<String, Object> comment : topicComments(activity.get("activityId"))) {
                    if (!people.contains(text(comment.get("userId")))) {
                        people.add(text(comment.get("userId")));
                    }
                }
                rows.add(map("id", text(activity.get("activityId")), "zr", "z", "subject", activity.get("keyword1"),
                        "img", server.url(activity.get("img")), "htmlContent", activity.get("title"), "message", activity.get("jianjie"),
                        "createTime", activity.get("createTime"), "clickViews", num(activity.get("browseNum")), "partakeCount", people.size(),
                        "del", ended(activity) ? 1 : 0));
            }
            return information(200, "成功", pageInfo(req, rows));
        });
        // status "0" the topic's room list was opened, "1" its introduction, "2" a post
        server.route(LIVE + "addBrowseNum", req -> {
            Map<String, Object> row = "2".equals(req.str("status")) ? store.find("livePosts", "activityPostId", req.str("livePostId"))
                    : store.find("liveActivities", "activityId", req.str("liveId"));
            String key = "1".equals(req.str("status")) ? "msgBrowseNum" : "browseNum";
            if (row == null) {
                return fail("内容不存在");
            }
            row.put(key, num(row.get(key)) + 1);
            return information(200, "成功", "成功");
        });
        server.route(LIVE + "showUserLiveList", req -> {
            Map<String, Object> activity = store.find("liveActivities", "activityId", req.str("liveId"));
            if (activity == null) {
                return fail("活动不存在");
            }
            List<Map<String, Object>> rooms = new ArrayList<>();
            for (Map<String, Object> room : store.where("liveRooms", "activityId", activity.get("activityId"))) {
                rooms.add(room(req, room));
            }
            rooms.sort(Comparator.comparing((Map<String, Object> row) -> String.valueOf(row.get("updateTime"))).reversed());
            return information(200, "成功", map("live", live(activity), "liveRooms", pageInfo(req, rooms)));
        });
        server.route(LIVE + "showTopRoom", req -> {
            List<Map<String, Object>> rooms = new ArrayList<>();
            for (Map<String, Object> room : store.where("liveRooms", "activityId", req.str("liveId"))) {
                if (num(room.get("topStatus")) == 1) {
                    rooms.add(room(req, room));
                }
            }
            return information(200, "成功", rooms);
        });
        server.route(LIVE + "findUserAuthority", req -> {
            Map<String, Object> activity = store.find("liveActivities", "activityId", req.str("liveId"));
            return information(200, "成功", map("userAuthority", activity != null && guest(activity, req.str("userId")) ? 1 : 0));
        });
        // whether the caller may open a room in the topic: once, while it runs, as one of its guests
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
            String province = req.str("province");
            String city = req.str("city", "");
            String county = req.str("county", "");
            store.insert("liveRooms", "activityRoomId", map("activityId", store.find("liveActivities", "activityId", req.str("liveId")).get("activityId"),
                    "userId", req.caller().get("userId"),
                    "crop", req.str("crop").trim(), "address", province + city + county, "province", province, "city", city, "county", county,
                    "bgImg", req.str("img"), "visits", 0, "topStatus", 0, "createTime", now(), "updateTime", now()));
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
            Map<String, Object> room = store.find("liveRooms", "activityRoomId", req.str("liveRoomId"));
            if (room == null) {
                return fail("示范圈不存在");
            }
            List<Map<String, Object>> posts = new ArrayList<>();
            for (Map<String, Object> post : store.where("livePosts", "activityRoomId", room.get("activityRoomId"))) {
                posts.add(post(req, post));
            }
            posts.sort(Comparator.comparing((Map<String, Object> row) -> String.valueOf(row.get("createTime"))));
            return information(200, "成功", map("liveRoom", room(req, room), "livePost", pageInfo(req, posts)));
        });
        server.route(LIVE + "showLivePost", req -> {
            Map<String, Object> post = store.find("livePosts", "activityPostId", req.str("livePostId"));
            return post == null ? fail("帖子不存在") : information(200, "成功", post(req, post));
        });
        server.route(LIVE + "addUserLivePost", req -> {
            Map<String, Object> room = store.find("liveRooms", "activityRoomId", req.str("liveRoomId"));
            Map<String, Object> activity = room == null ? null : store.find("liveActivities", "activityId", room.get("activityId"));
            if (activity == null || req.caller() == null || !same(room.get("userId"), req.caller().get("userId"))) {
                return fail("只有示范人可以发帖");
            }
            if (ended(activity)) {
                return fail("示范活动已结束");
            }
            if (req.str("msg", "").trim().isEmpty()) {
                return fail("请输入要发布的内容");
            }
            store.insert("livePosts", "activityPostId", map("activityId", room.get("activityId"), "activityRoomId", room.get("activityRoomId"),
                    "userId", room.get("userId"), "message", req.str("msg").trim(), "imgList", pictures(req.str("img", "")), "createTime", now()));
            room.put("updateTime", now());
            return information(200, "发布成功", "发布成功");
        });
        server.route(LIVE + "praiseLivePost", req -> {
            Map<String, Object> post = store.find("livePosts", "activityPostId", req.str("livePostId"));
            if (post == null || req.caller() == null) {
                return fail("帖子不存在");
            }
            return information(200, toggle(req, "livePostLikes", "activityPostId", post.get("activityPostId")) ? "点赞成功" : "取消点赞", "成功");
        });
        server.route(LIVE + "praiseLiveComment", req -> {
            String[] thread = thread(req.str("commentLiveId"));
            if (thread == null || req.caller() == null) {
                return fail("评论不存在");
            }
            Object id = store.find(thread[0], thread[1], req.str("commentLiveId")).get(thread[1]);
            return information(200, toggle(req, thread[3], thread[1], id) ? "点赞成功" : "取消点赞", "成功");
        });
        // status "1": the room is followed, so this stops following it; "0" follows it
        server.route(LIVE + "liveRoomCollection", req -> {
            Map<String, Object> room = store.find("liveRooms", "activityRoomId", req.str("liveRoomId"));
            Map<String, Object> user = req.caller();
            if (room == null || user == null) {
                return fail("示范圈不存在");
            }
            store.table("liveRoomCollects").removeIf(row -> same(row.get("userId"), user.get("userId")) && same(row.get("activityRoomId"), room.get("activityRoomId")));
            if (!"1".equals(req.str("status"))) {
                store.table("liveRoomCollects").add(map("userId", user.get("userId"), "activityRoomId", room.get("activityRoomId"),
                        "createTime", now(), "readTime", room.get("updateTime")));
            }
            return information(200, "成功", "成功");
        });
        // status "0" the rooms the user follows (collectionStatus 1, clickStatus 0 when the room has
        // posted since the user last opened it), "1" who follows the user's rooms
        server.route(LIVE + "showCollectionRoom", req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            boolean followed = "0".equals(req.str("status"));
            for (Map<String, Object> follow : newestFirst(store.table("liveRoomCollects"))) {
                Map<String, Object> room = store.find("liveRooms", "activityRoomId", follow.get("activityRoomId"));
                Map<String, Object> activity = room == null ? null : store.find("liveActivities", "activityId", room.get("activityId"));
                if (activity != null && same(followed ? follow.get("userId") : room.get("userId"), req.str("userId"))) {
                    Map<String, Object> who = store.user(followed ? room.get("userId") : follow.get("userId"));
                    rows.add(map("collectionRoomId", text(room.get("activityRoomId")), "liveRoomId", text(room.get("activityRoomId")),
                            "liveId", text(room.get("activityId")), "userId", text(room.get("userId")), "liveName", activity.get("keyword1"),
                            "crop", room.get("crop"), "cropImg", server.url(room.get("bgImg")), "updateTime", room.get("updateTime"),
                            "createTime", follow.get("createTime"), "liveUserName", who == null ? "" : who.get("nickName"),
                            "collectionUserImg", who == null ? "" : avatar(who.get("avatar")), "collectionStatus", 1,
                            "clickStatus", String.valueOf(room.get("updateTime")).compareTo(String.valueOf(follow.get("readTime"))) > 0 ? 0 : 1));
                }
            }
            return information(200, "成功", pageInfo(req, rows));
        });
        // the follower opened the room: its posts until now are seen
        server.route(LIVE + "updateCollectionStatus", req -> {
            Map<String, Object> room = store.find("liveRooms", "activityRoomId", req.str("collectionRoomId"));
            for (Map<String, Object> follow : store.where("liveRoomCollects", "userId", req.str("userId"))) {
                if (room != null && same(follow.get("activityRoomId"), room.get("activityRoomId"))) {
                    follow.put("readTime", room.get("updateTime"));
                    return information(200, "成功", "成功");
                }
            }
            return fail("关注不存在");
        });
    }

    private void comments() {
        // a post's comments, else a room's (not on a post), else a topic's introduction's
        server.route(LIVE + "showUserLiveComment", req -> {
            String[] thread = !req.str("livePostId", "").isEmpty() ? THREADS[0] : !req.str("liveRoomId", "").isEmpty() ? THREADS[1] : THREADS[2];
            String owner = req.str(thread == THREADS[0] ? "livePostId" : thread == THREADS[1] ? "liveRoomId" : "liveId");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> comment : newestFirst(store.where(thread[0], thread[2], owner))) {
                if (comment.get("parentId") == null) {
                    rows.add(liveComment(req, thread, comment));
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
            for (String[] thread : THREADS) {
                for (Map<String, Object> reply : store.table(thread[0])) {
                    Map<String, Object> parent = reply.get("parentId") == null ? null : store.find(thread[0], thread[1], reply.get("parentId"));
                    boolean toMe = reply.get("replyId") != null ? same(reply.get("replyId"), user.get("userId"))
                            : parent != null && same(parent.get("userId"), user.get("userId"));
                    if (toMe && !same(reply.get("userId"), user.get("userId"))) {
                        Map<String, Object> row = liveComment(req, thread, reply);
                        Map<String, Object> room = store.find("liveRooms", "activityRoomId", row.get("liveRoomId"));
                        Map<String, Object> activity = store.find("liveActivities", "activityId", row.get("liveId"));
                        boolean seen = store.where("liveNewsReads", "commentLiveId", row.get("commentLiveId")).stream()
                                .anyMatch(read -> same(read.get("userId"), user.get("userId")));
                        rows.add(map("commentNewsId", row.get("commentLiveId"), "commentId", text(reply.get("parentId")),
                                "replyName", row.get("userName"), "userImg", row.get("userImg"), "msg", row.get("msg"),
                                "createTime", row.get("createTime"), "liveId", row.get("liveId"), "liveRoomId", row.get("liveRoomId"),
                                "livePostId", row.get("livePostId"), "liveName", activity == null ? "" : activity.get("keyword1"),
                                "crop", room == null ? "" : room.get("crop"), "userId", room == null ? null : text(room.get("userId")),
                                "delStatus", seen ? 0 : 1));
                    }
                }
            }
            Map<String, Object> page = pageInfo(req, newestFirst(rows));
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
     * A comment on the post, room or topic the request names, or with pid a reply in the thread of
     * that comment (to the user replyId when it answers a reply).
     */
    private Object addLiveComment(Req req, String pid) {
        Map<String, Object> user = req.caller();
        String[] thread = pid != null ? thread(pid) : !req.str("livePostId", "").isEmpty() ? THREADS[0]
                : !req.str("liveRoomId", "").isEmpty() ? THREADS[1] : THREADS[2];
        Map<String, Object> parent = pid == null || thread == null ? null : store.find(thread[0], thread[1], pid);
        Map<String, Object> root = parent == null || parent.get("parentId") == null ? parent : store.find(thread[0], thread[1], parent.get("parentId"));
        String[] owners = {"livePosts", "liveRooms", "liveActivities"};
        String ownerId = root != null ? text(root.get(thread[2])) : req.str(thread == THREADS[0] ? "livePostId" : thread == THREADS[1] ? "liveRoomId" : "liveId");
        Map<String, Object> owner = thread == null ? null : store.find(owners[Arrays.asList(THREADS).indexOf(thread)], thread[2], ownerId);
        if (user == null || owner == null) {
            return fail("评论不存在");
        }
        if (req.str("msg", "").trim().isEmpty()) {
            return fail("请输入评论内容");
        }
        Map<String, Object> row = map(thread[2], owner.get(thread[2]), "userId", user.get("userId"), "userNickName", user.get("nickName"),
                "userAvatar", user.get("avatar"), "commentContent", req.str("msg").trim(), "commentImgList", pictures(req.str("img", "")),
                "createTime", now());
        if (root != null) {
            Map<String, Object> to = store.user(req.str("replyId", ""));
            row.putAll(map("parentId", root.get(thread[1]), "rootParentId", root.get(thread[1])));
            if (to != null) {
                row.putAll(map("replyId", to.get("userId"), "replyName", to.get("nickName")));
            }
        }
        store.insert(thread[0], thread[1], row);
        return information(200, "评论成功", "评论成功");
    }

    /**
     * A comment (or reply) of the thread as the live screens read it, with its pictures, likes and
     * replies, and the topic, room and post it is on.
     */
    private Map<String, Object> liveComment(Req req, String[] thread, Map<String, Object> comment) {
        Object id = comment.get(thread[1]);
        Map<String, Object> post = thread == THREADS[0] ? store.find("livePosts", "activityPostId", comment.get(thread[2])) : null;
        Map<String, Object> room = thread == THREADS[1] ? store.find("liveRooms", "activityRoomId", comment.get(thread[2]))
                : post == null ? null : store.find("liveRooms", "activityRoomId", post.get("activityRoomId"));
        Object liveId = thread == THREADS[2] ? comment.get(thread[2]) : room == null ? null : room.get("activityId");
        Map<String, Object> row = person(comment.get("userId"));
        List<Map<String, Object>> images = new ArrayList<>();
        for (String img : server.urls(comment.get("commentImgList"))) {
            images.add(map("commentLiveImgId", text(id) + "-" + images.size(), "commentLiveId", text(id), "img", img, "sort", images.size()));
        }
        List<Map<String, Object>> replies = new ArrayList<>();
        for (Map<String, Object> reply : store.where(thread[0], "parentId", id)) {
            Map<String, Object> one = person(reply.get("userId"));
            one.putAll(map("liveId", text(liveId), "liveRoomId", room == null ? null : text(room.get("activityRoomId")),
                    "livePostId", post == null ? null : text(post.get("activityPostId")), "commentLiveId", text(reply.get(thread[1])),
                    "pid", text(id), "msg", reply.get("commentContent"), "month", String.valueOf(reply.get("createTime")).substring(5, 10),
                    "createTime", reply.get("createTime"), "replyId", text(reply.get("replyId")), "replyName", reply.get("replyName"),
                    "praiseStatus", mine(req, thread[3], thread[1], reply.get(thread[1]))));
            replies.add(one);
        }
        row.putAll(map("liveId", text(liveId), "liveRoomId", room == null ? null : text(room.get("activityRoomId")),
                "livePostId", post == null ? null : text(post.get("activityPostId")), "commentLiveId", text(id),
                "msg", comment.get("commentContent"), "month", String.valueOf(comment.get("createTime")).substring(5, 10),
                "createTime", comment.get("createTime"), "replyId", text(comment.get("replyId")), "replyName", comment.get("replyName"),
                "praiseNum", store.where(thread[3], thread[1], id).size(), "praiseStatus", num(mine(req, thread[3], thread[1], id)),
                "commentNum", replies.size(), "commentLiveImgs", images, "commentLives", replies));
        return row;
    }

    /**
     * The comments on a topic: on its introduction, its rooms and their posts.
     */
    private List<Map<String, Object>> topicComments(Object activityId) {
        List<Map<String, Object>> comments = new ArrayList<>(store.where("liveActivityComments", "activityId", activityId));
        for (Map<String, Object> room : store.where("liveRooms", "activityId", activityId)) {
            comments.addAll(store.where("liveRoomComments", "activityRoomId", room.get("activityRoomId")));
        }
        for (Map<String, Object> post : store.where("livePosts", "activityId", activityId)) {
            comments.addAll(store.where("livePostComments", "activityPostId", post.get("activityPostId")));
        }
        return comments;
    }

    /**
     * The thread a comment or reply id is in, or null.
     */
    private String[] thread(String commentId) {
        for (String[] thread : THREADS) {
            if (store.find(thread[0], thread[1], commentId) != null) {
                return thread;
            }
        }
        return null;
    }

    /**
     * A user as the live screens name them: userId, userName, userImg, expertStatus and labelName.
     */
    private Map<String, Object> person(Object userId) {
        Map<String, Object> user = store.user(userId);
        return map("userId", text(userId), "userName", user == null ? "" : user.get("nickName"), "userImg", user == null ? "" : avatar(user.get("avatar")),
                "expertStatus", expertStatus(userId), "labelName", user == null ? null : user.get("labelName"));
    }

    /**
     * A live topic (a live activity of the forum) as the room list's header reads it: its crop is
     * the topic's name, its title and text the introduction.
     */
    private Map<String, Object> live(Map<String, Object> activity) {
        Map<String, Object> creator = person(activity.get("userId"));
        return map("liveId", text(activity.get("activityId")), "userId", text(activity.get("userId")), "createName", creator.get("userName"),
                "userImg", creator.get("userImg"), "expertStatus", creator.get("expertStatus"), "labelName", creator.get("labelName"),
                "createTime", activity.get("createTime"), "liveName", activity.get("keyword1"), "coverImg", server.url(activity.get("img")),
                "shareImg", server.url(activity.get("img")), "content", activity.get("jianjie"), "msg", activity.get("message"),
                "msgTitle", activity.get("title"), "messageStatus", String.valueOf(activity.get("title")).isEmpty() ? 0 : 1,
                "msgBrowseNum", num(activity.get("msgBrowseNum")), "browseNum", num(activity.get("browseNum")),
                "endStatus", ended(activity) ? 1 : 0, "liveStatus", ended(activity) ? 0 : 1,
                "postNum", store.where("livePosts", "activityId", activity.get("activityId")).size());
    }

    private Map<String, Object> room(Req req, Map<String, Object> room) {
        Map<String, Object> row = person(room.get("userId"));
        Map<String, Object> activity = store.find("liveActivities", "activityId", room.get("activityId"));
        Map<String, Object> owner = store.user(room.get("userId"));
        int praises = 0;
        List<Map<String, Object>> posts = store.where("livePosts", "activityRoomId", room.get("activityRoomId"));
        for (Map<String, Object> post : posts) {
            praises += store.where("livePostLikes", "activityPostId", post.get("activityPostId")).size();
        }
        boolean split = room.get("province") != null;
        row.putAll(map("liveRoomId", text(room.get("activityRoomId")), "liveId", text(room.get("activityId")), "crop", room.get("crop"),
                "province", split ? room.get("province") : room.get("address"), "city", split ? room.get("city") : "",
                "county", split ? room.get("county") : "", "img", server.url(room.get("bgImg")), "createTime", room.get("createTime"),
                "updateTime", room.get("updateTime"), "topStatus", num(room.get("topStatus")),
                "liveName", activity == null ? "" : activity.get("keyword1"), "endStatus", activity == null || ended(activity) ? 1 : 0,
                "nickName", owner == null ? "" : owner.get("nickName"), "postNum", posts.size(), "praiseNum", praises,
                "commentNum", store.where("liveRoomComments", "activityRoomId", room.get("activityRoomId")).size(),
                "collectionNum", store.where("liveRoomCollects", "activityRoomId", room.get("activityRoomId")).size(),
                "collectionStatus", num(mine(req, "liveRoomCollects", "activityRoomId", room.get("activityRoomId")))));
        return row;
    }

    private Map<String, Object> post(Req req, Map<String, Object> post) {
        Map<String, Object> row = person(post.get("userId"));
        Map<String, Object> activity = store.find("liveActivities", "activityId", post.get("activityId"));
        Map<String, Object> room = store.find("liveRooms", "activityRoomId", post.get("activityRoomId"));
        Object id = post.get("activityPostId");
        List<Map<String, Object>> images = new ArrayList<>();
        for (String img : server.urls(post.get("imgList"))) {
            images.add(map("livePostImgId", text(id) + "-" + images.size(), "livePostId", text(id), "img", img, "sort", images.size(),
                    "status", 0, "createTime", post.get("createTime"), "videoUrl", "", "videoImg", ""));
        }
        row.putAll(map("livePostId", text(id), "liveRoomId", text(post.get("activityRoomId")), "liveId", text(post.get("activityId")),
                "msg", post.get("message"), "createTime", post.get("createTime"), "month", String.valueOf(post.get("createTime")).substring(5, 10),
                "browseNum", num(post.get("browseNum")), "liveName", activity == null ? "" : activity.get("keyword1"),
                "cropImg", room == null ? "" : server.url(room.get("bgImg")), "praiseNum", store.where("livePostLikes", "activityPostId", id).size(),
                "praiseStatus", num(mine(req, "livePostLikes", "activityPostId", id)),
                "commentNum", store.where("livePostComments", "activityPostId", id).size(), "livePostImgs", images));
        return row;
    }

    /**
     * Why the caller may not open a room in the topic liveId, or null when they may.
     */
    private String roomRefusal(Req req) {
        Map<String, Object> activity = store.find("liveActivities", "activityId", req.str("liveId"));
        Map<String, Object> user = req.caller();
        if (activity == null || user == null) {
            return "活动不存在";
        }
        if (ended(activity)) {
            return "示范活动已结束";
        }
        if (!guest(activity, user.get("userId"))) {
            return "您没有创建示范圈的权限";
        }
        for (Map<String, Object> room : store.where("liveRooms", "activityId", activity.get("activityId"))) {
            if (same(room.get("userId"), user.get("userId"))) {
                return "您已创建过示范圈";
            }
        }
        return null;
    }

    /**
     * Whether the user is one of the topic's guests, who may open a room in it.
     */
    private static boolean guest(Map<String, Object> activity, Object userId) {
        for (Object guest : (List<?>) activity.get("guests")) {
            if (same(guest, userId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A topic whose status is other than "0" has ended.
     */
    private static boolean ended(Map<String, Object> activity) {
        return !"0".equals(text(activity.get("status")));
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
