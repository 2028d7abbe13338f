package njkserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.UnaryOperator;

import static njkserver.Reply.map;
import static njkserver.Store.newestFirst;
import static njkserver.Store.now;
import static njkserver.Store.num;
import static njkserver.Store.same;

/**
 * The routes of the screens that call through HttpTool for the forum: posts, topics (specials) and
 * live rooms (post3/ and post4/ names). Answers are {code:"1", message, ...}, or code "0" with the
 * reason; the user is req.caller() (USER_ID). Lists come 20 a page in data.object, the last page
 * with the message "已加载全部数据!"; nested lists the app reads as text (COMMENT, POST_IMG …) are
 * JSON text. Pictures sent inline in base64 (img1..imgN with count, or IMG joined by commas) are
 * kept in Store.files and served at files/forum/<id>.png.
 * Posts are the researches (researchComments, researchCommentLikes, researchLikes,
 * researchCollects): one may belong to a topic (specialId, its section specialTypeId) or a live
 * activity (activityId), be a top post (topStatus 1), a digest (digestFlag 1) or a daily read
 * (dailyFlag 1). Topics: specials, specialSections, specialComments, specialCommentLikes,
 * specialLikes, specialCollects. Live: liveActivities (guests: who may open a room there),
 * liveActivityFollows, liveRooms (one per guest and activity), liveRoomComments,
 * liveRoomCommentLikes, liveRoomLikes, liveRoomCollects (readTime: when the collector last looked),
 * livePosts, livePostComments, livePostCommentLikes, livePostLikes, livePostCollects. Also
 * forumBanners, postKeywords, and the questions feed over asks, askComments, askLikes, askCollects.
 * A reply's parentId is the comment whose thread it is in, replyId/replyName the user it answers.
 */
public class HttpForumRoutes implements Routes {
    private static final int PAGE_SIZE = 20;
    private static final String LAST_PAGE = "已加载全部数据!";

    private StubServer server;
    private Store store;
    private final Comments postComments = new Comments("researches", "researchId", "researchComments", "commentResearchId",
            "researchCommentLikes", "TID", "COMMENT_POST_ID");
    private final Comments specialComments = new Comments("specials", "specialId", "specialComments", "commentSpecialId",
            "specialCommentLikes", "FID", "COMMENT_SPECIAL_ID");
    private final Comments roomComments = new Comments("liveRooms", "activityRoomId", "liveRoomComments", "commentActivityUserId",
            "liveRoomCommentLikes", "ACTIVITY_ROOM_ID", "COMMENT_ACTIVITY_USER_ID");
    private final Comments livePostComments = new Comments("livePosts", "activityPostId", "livePostComments", "commentActivityId",
            "livePostCommentLikes", "ACTIVITY_POST_ID", "COMMENT_ACTIVITY_ID");

    @Override
    public void register(StubServer server) {
        this.server = server;
        this.store = server.store();
        registerPosts(server);
        registerSpecials(server);
        registerLive(server);
    }

    private void registerPosts(StubServer server) {
        server.route("post3/findBanner", req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> banner : store.table("forumBanners")) {
                rows.add(map("BANNER_ID", str(banner.get("bannerId")), "STATUS", str(banner.get("status")),
                        "PICTURE", server.url(banner.get("picture")), "TID", str(banner.get("tid")), "DATE", str(banner.get("createTime"))));
            }
            return answer("data", rows);
        });
        // the goods with their posts (PList), dated by the newest post
        server.route("post3/findProduct", req -> page(req, store.table("goods"), goods -> {
            List<Map<String, Object>> posts = newestFirst(store.where("researches", "goodsId", goods.get("goodsId")));
            List<Map<String, Object>> titles = new ArrayList<>();
            for (Map<String, Object> post : posts) {
                titles.add(map("TID", str(post.get("researchId")), "SUBJECT", str(post.get("researchTitle"))));
            }
            return map("PRODUCT_ID", str(goods.get("goodsId")), "PRODUCT_NAME", str(goods.get("goodsName")),
                    "IMG", server.url(goods.get("mainImg")), "COMPONENT", str(goods.get("briefIntroduction")),
                    "NAME", str(goods.get("supplierName")), "DATE", posts.isEmpty() ? "" : str(posts.get(0).get("createTime")),
                    "PList", json(titles), "url", server.url(shareUrl("goodsInfoUrl")) + "?goodsId=" + str(goods.get("goodsId")));
        }));
        server.route("post3/findKeyword", req -> {
            List<Map<String, Object>> keywords = new ArrayList<>(store.table("postKeywords"));
            keywords.sort(Comparator.comparing((Map<String, Object> row) -> num(row.get("views"))).reversed());
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> keyword : keywords) {
                rows.add(map("POST_KEYWORD_ID", str(keyword.get("postKeywordId")), "KEYWORD", str(keyword.get("keyword")),
                        "VIEWS", str(keyword.get("views"))));
            }
            return answer("data", rows);
        });
        server.route("post3/SearchPost", req -> {
            String key = req.str("KEYWORD", "").trim();
            Map<String, Object> keyword = store.find("postKeywords", "keyword", key);
            if (keyword != null && req.integer("pageNum", 1) == 1) {
                keyword.put("views", num(keyword.get("views")) + 1);
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> post : newestFirst(store.table("researches"))) {
                if (str(post.get("researchTitle")).contains(key) || plain(post).contains(key)) {
                    rows.add(post);
                }
            }
            return page(req, rows, post -> post(post));
        });
        server.route("post4/findPostList", req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> post : newestFirst(store.table("researches"))) {
                if ((!"0".equals(req.str("STATUS")) || num(post.get("digestFlag")) == 1)
                        && (req.str("FID", "").isEmpty() || same(post.get("specialId"), req.str("FID")))
                        && (req.str("POST_SPECIAL_TYPE_ID", "").isEmpty() || same(post.get("specialTypeId"), req.str("POST_SPECIAL_TYPE_ID")))) {
                    rows.add(post);
                }
            }
            if ("1".equals(req.str("STATUS"))) {
                rows.sort(Comparator.comparing((Map<String, Object> post) -> num(post.get("browseNum"))).reversed());
            }
            return page(req, rows, post -> post(post));
        });
        server.route("post4/findPost", req -> {
            Map<String, Object> post = store.find("researches", "researchId", req.str("TID"));
            if (post == null) {
                return refuse("帖子不存在");
            }
            post.put("browseNum", num(post.get("browseNum")) + 1);
            Map<String, Object> row = post(post);
            String text = plain(post);
            row.putAll(map("MESSAGE", str(post.get("researchContent")), "PIMG", row.get("POST_IMG"),
                    "ZAN", flag(marked("researchLikes", "researchId", post.get("researchId"), req)),
                    "COLLECTION", flag(marked("researchCollects", "researchId", post.get("researchId"), req)),
                    "JIANJIE", text.length() > 50 ? text.substring(0, 50) : text,
                    "URL", server.url(shareUrl("articleInfoUrl")) + "?researchId=" + str(post.get("researchId"))));
            return answer("POST", row);
        });
        server.route("post4/findCommentPost", req -> postComments.page(req, req.str("TID")));
        server.route("post4/CommentPost2", req -> postComments.add(req, req.str("TID"), req.pictures()));
        server.route("post4/CommentPostHui", req -> postComments.reply(req, req.str("COMMENT_POST_ID")));
        server.route("post4/CommentPostHui2", req -> postComments.reply(req, req.str("PID")));
        server.route("post4/ZanCommentPost", req -> postComments.like(req, req.str("COMMENT_POST_ID")));
        server.route("post4/ZanPost", req -> {
            Map<String, Object> user = req.caller();
            Map<String, Object> post = store.find("researches", "researchId", req.str("TID"));
            if (user == null || post == null) {
                return refuse(user == null ? "请先登录" : "帖子不存在");
            }
            boolean on = "1".equals(req.str("STATUS"));
            if (mark("researchLikes", "researchId", post.get("researchId"), user, on)) {
                post.put("likeNum", num(post.get("likeNum")) + (on ? 1 : -1));
            }
            return answer("message", on ? "点赞成功" : "取消点赞", "STATUS", flag(on), "VIEWS", str(post.get("likeNum")));
        });
        // STATUS is the state the screen shows: "0" collects the post, "1" takes the collection back
        server.route("post4/CollectionPost", req -> collect(req, "researches", "researchId", req.str("TID"), "researchCollects",
                !"1".equals(req.str("STATUS"))));
        server.route("post4/findWenDa", req -> {
            Map<String, Object> answer = page(req, newestFirst(store.table("asks")), ask -> ask(req, ask));
            List<Map<String, Object>> top = new ArrayList<>();
            Map<String, Object> daily = null;
            for (Map<String, Object> post : newestFirst(store.table("researches"))) {
                if (num(post.get("topStatus")) == 1 && top.size() < 3) {
                    top.add(map("TID", str(post.get("researchId")), "FID", str(post.get("specialId")), "SUBJECT", str(post.get("researchTitle"))));
                }
                if (daily == null && num(post.get("dailyFlag")) == 1) {
                    daily = post;
                }
            }
            answer.put("top", top);
            answer.put("meiri", daily == null ? map("TID", "", "SUBJECT", "") : map("TID", str(daily.get("researchId")),
                    "SUBJECT", str(daily.get("researchTitle"))));
            List<Map<String, Object>> specials = specials();
            answer.put("special", specials.isEmpty() ? map("FID", "", "SPECIAL", "", "MESSAGE", "", "COVER_IMG", "", "HUIFU", "0",
                    "ZONGSHU", "0", "USER_ID", "") : special(req, specials.get(0)));
            return answer;
        });
    }

    private void registerSpecials(StubServer server) {
        server.route("post4/findSepcialList", req -> {
            Map<String, Object> answer = page(req, specials(), special -> special(req, special));
            answer.put("data", ((Map<?, ?>) answer.get("data")).get("object"));
            return answer;
        });
        server.route("post3/findSpecial2", req -> {
            Map<String, Object> special = store.find("specials", "specialId", req.str("FID"));
            if (special == null) {
                return refuse("专题不存在");
            }
            Object id = special.get("specialId");
            List<Map<String, Object>> top = new ArrayList<>();
            for (Map<String, Object> post : newestFirst(store.where("researches", "specialId", id))) {
                if (num(post.get("topStatus")) == 1) {
                    top.add(map("FID", str(id), "TID", str(post.get("researchId")), "SUBJECT", str(post.get("researchTitle")),
                            "KEYWORD1", str(post.get("articleAreaName"))));
                }
            }
            List<Map<String, Object>> sections = new ArrayList<>(store.where("specialSections", "specialId", id));
            sections.sort(Comparator.comparing((Map<String, Object> section) -> num(section.get("orderBy"))));
            List<Map<String, Object>> groups = new ArrayList<>();
            for (Map<String, Object> section : sections) {
                List<Map<String, Object>> posts = new ArrayList<>();
                for (Map<String, Object> post : newestFirst(store.where("researches", "specialTypeId", section.get("postSpecialTypeId")))) {
                    if (posts.size() < 2) {
                        Map<String, Object> row = post(post);
                        row.put("FID", str(id));
                        row.put("POST_SPECIAL_TYPE_ID", str(section.get("postSpecialTypeId")));
                        row.put("YUE", str(section.get("typeName")));
                        posts.add(row);
                    }
                }
                groups.add(map("FID", str(id), "POST_SPECIAL_TYPE_ID", str(section.get("postSpecialTypeId")),
                        "TYPE_NAME", str(section.get("typeName")), "ORDE_BY", str(section.get("orderBy")), "POST", json(posts)));
            }
            List<Map<String, Object>> comments = new ArrayList<>();
            for (Map<String, Object> comment : specialComments.roots(id)) {
                if (comments.size() < 5) {
                    comments.add(specialComments.shape(req, comment));
                }
            }
            Map<String, Object> row = special(req, special);
            return answer("URL", row.get("url"), "SPECIAL_NAME", row.get("SPECIAL"), "SPECIAL", map("MESSAGE", row.get("MESSAGE"),
                    "COVER_IMG", row.get("COVER_IMG"), "HUIFU", row.get("HUIFU"), "COLLECTION", row.get("COLLECTION"),
                    "VIEWS", str(store.where("specialLikes", "specialId", id).size()),
                    "ZAN", flag(marked("specialLikes", "specialId", id, req))), "TOP", top, "POST", groups, "COMM", comments);
        });
        server.route("post3/findCommentSpecial", req -> specialComments.page(req, req.str("FID")));
        server.route("post3/CommentSpecial", req -> specialComments.add(req, req.str("FID"), req.pictures()));
        server.route("post4/CommentSpecialHui", req -> specialComments.reply(req, req.str("COMMENT_SPECIAL_ID")));
        server.route("post4/CommentSpecialHui2", req -> specialComments.reply(req, req.str("PID")));
        server.route("post3/ZanCommentSpecialService", req -> specialComments.like(req, req.str("COMMENT_SPECIAL_ID")));
        server.route("post3/ZanSpecial", req -> {
            Map<String, Object> answer = collect(req, "specials", "specialId", req.str("FID"), "specialLikes", "1".equals(req.str("STATUS")));
            answer.put("VIEWS", str(store.where("specialLikes", "specialId", req.str("FID")).size()));
            return answer;
        });
        server.route("post3/CollectionSpecial", req -> collect(req, "specials", "specialId", req.str("FID"), "specialCollects",
                "1".equals(req.str("STATUS"))));
        server.route("post4/PostSpecial", req -> collect(req, "specials", "specialId", req.str("FID"), "specialCollects",
                "1".equals(req.str("STATUS"))));
    }

    private void registerLive(StubServer server) {
        server.route("post4/findActivity2", req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> activity : newestFirst(store.table("liveActivities"))) {
                rows.add(activity(req, activity));
            }
            return answer("ACTIVITY", rows);
        });
        server.route("post4/findActivityTop", req -> {
            Map<String, Object> activity = store.find("liveActivities", "activityId", req.str("ACTIVITY_ID"));
            if (activity == null) {
                return refuse("直播不存在");
            }
            List<Map<String, Object>> top = new ArrayList<>();
            for (Map<String, Object> post : newestFirst(store.where("researches", "activityId", activity.get("activityId")))) {
                top.add(map("TID", str(post.get("researchId")), "SUBJECT", str(post.get("researchTitle"))));
            }
            Map<String, Object> row = activity(req, activity);
            return answer("url", row.get("url"), "ACTIVITY", row, "TOP", top.subList(0, Math.min(3, top.size())));
        });
        server.route("post4/findZQuanXian", req -> {
            Map<String, Object> activity = store.find("liveActivities", "activityId", req.str("ACTIVITY_ID"));
            return activity == null ? refuse("直播不存在") : answer("STATUS", flag(guest(activity, req.caller())));
        });
        server.route("post4/findActivityRoom", req -> {
            Map<String, Object> mine = room(req.str("ACTIVITY_ID"), req.str("USER_ID"));
            Map<String, Object> answer = page(req, rooms(store.where("liveRooms", "activityId", req.str("ACTIVITY_ID"))), this::roomRow);
            answer.put("STATUS", flag(mine != null));
            answer.put("ACTIVITY_ROOM_ID", mine == null ? "" : str(mine.get("activityRoomId")));
            return answer;
        });
        server.route("post4/findActivityId", req -> page(req, rooms(store.where("liveRooms", "activityId", req.str("ACTIVITY_ID"))),
                this::roomRow));
        server.route("post4/findActivityPostList", req -> page(req, rooms(store.where("liveRooms", "userId", req.str("USER_ID"))),
                this::roomRow));
        // STATUS is the state the screen shows: "0" follows the live activity, "1" stops following
        server.route("post4/CollectionActivity", req -> collect(req, "liveActivities", "activityId", req.str("ACTIVITY_ID"),
                "liveActivityFollows", !"1".equals(req.str("STATUS"))));
        server.route("post4/findCollectionActivity", req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> follow : newestFirst(store.where("liveActivityFollows", "userId", req.str("USER_ID")))) {
                rows.add(store.find("liveActivities", "activityId", follow.get("activityId")));
            }
            Map<String, Object> answer = page(req, rows, activity -> activity(req, activity));
            answer.put("data", ((Map<?, ?>) answer.get("data")).get("object"));
            return answer;
        });
        server.route("post4/saveActivityRoom", req -> {
            Map<String, Object> user = req.caller();
            Map<String, Object> activity = store.find("liveActivities", "activityId", req.str("ACTIVITY_ID"));
            if (user == null || activity == null) {
                return refuse(user == null ? "请先登录" : "直播不存在");
            }
            if (!guest(activity, user)) {
                return refuse("您不是本次直播的嘉宾");
            }
            if (room(activity.get("activityId"), user.get("userId")) != null) {
                return refuse("您已经申请过直播间了");
            }
            if (req.str("CROP", "").trim().isEmpty() || req.str("ADDRESS", "").trim().isEmpty()) {
                return refuse("请填写试验作物和直播地");
            }
            Map<String, Object> room = store.insert("liveRooms", "activityRoomId", map("activityId", activity.get("activityId"),
                    "userId", user.get("userId"), "crop", req.str("CROP").trim(), "address", req.str("ADDRESS").trim(), "bgImg", "",
                    "visits", 0, "createTime", now(), "updateTime", now()));
            return answer("message", "申请成功", "ACTIVITY_ROOM_ID", str(room.get("activityRoomId")));
        });
        server.route("post4/CctivityPost2", req -> {
            Map<String, Object> user = req.caller();
            Map<String, Object> room = store.find("liveRooms", "activityRoomId", req.str("ACTIVITY_ROOM_ID"));
            if (user == null || room == null || !same(room.get("userId"), user.get("userId"))) {
                return refuse("直播间不存在");
            }
            String message = req.str("MESSAGE", "").replace("!==!", "\n").trim();
            List<String> pictures = req.pictures();
            if (message.isEmpty() && pictures.isEmpty()) {
                return refuse("请输入要发布的内容");
            }
            store.insert("livePosts", "activityPostId", map("activityId", room.get("activityId"), "activityRoomId",
                    room.get("activityRoomId"), "userId", user.get("userId"), "message", message, "imgList", pictures, "createTime", now()));
            room.put("updateTime", now());
            return answer("message", "发布成功");
        });
        server.route("post4/findActivity_RoomId", req -> {
            Map<String, Object> room = room(req.str("ACTIVITY_ID"), req.str("USER_ID"));
            if (room == null) {
                return refuse("直播间不存在");
            }
            Map<String, Object> host = user(room.get("userId"));
            Object id = room.get("activityRoomId");
            seen(room, req.str("QUSER_ID"));
            return answer("data", map("IMG", server.url(str(room.get("bgImg")).isEmpty() ? host.get("avatar") : room.get("bgImg")),
                    "UIMG", server.url(host.get("avatar")), "NAME", str(host.get("nickName")), "CROP", str(room.get("crop")),
                    "DATE", str(room.get("createTime")), "GDATE", str(room.get("updateTime")),
                    "ZONGSHU", str(store.where("livePosts", "activityRoomId", id).size()),
                    "VIEWS", str(store.where("liveRoomLikes", "activityRoomId", id).size()),
                    "PHUIFU", str(store.where("liveRoomComments", "activityRoomId", id).size()),
                    "ZAN", flag(marked("liveRoomLikes", "activityRoomId", id, req.str("QUSER_ID"))),
                    "COLLECTION", flag(marked("liveRoomCollects", "activityRoomId", id, req.str("QUSER_ID")))));
        });
        server.route("post4/findActivityList", req -> {
            Map<String, Object> room = room(req.str("ACTIVITY_ID"), req.str("USER_ID"));
            if (room == null) {
                return refuse("直播间不存在");
            }
            Object id = room.get("activityRoomId");
            if (req.integer("pageNum", 1) == 1 && !same(room.get("userId"), req.str("QUSER_ID"))) {
                room.put("visits", num(room.get("visits")) + 1);
            }
            List<Map<String, Object>> posts = new ArrayList<>(store.where("livePosts", "activityRoomId", id));
            posts.sort(Comparator.comparing((Map<String, Object> post) -> str(post.get("createTime"))));
            Map<String, Object> answer = page(req, posts, post -> livePost(req, post));
            answer.putAll(map("FANGWEN", str(room.get("visits")), "ZANSHU", str(store.where("liveRoomLikes", "activityRoomId", id).size()),
                    "ZAN", flag(marked("liveRoomLikes", "activityRoomId", id, req.str("QUSER_ID"))),
                    "url", server.url("h5/live_info.html") + "?activityRoomId=" + str(id)));
            return answer;
        });
        // the room's host is USER_ID and the caller QUSER_ID; STATUS is the state wanted
        server.route("post4/CollectionActivityUser", req -> {
            Map<String, Object> room = room(req.str("ACTIVITY_ID"), req.str("USER_ID"));
            Map<String, Object> user = user(req.str("QUSER_ID"));
            if (room == null || user == null) {
                return refuse(user == null ? "请先登录" : "直播间不存在");
            }
            boolean on = "1".equals(req.str("STATUS"));
            mark("liveRoomLikes", "activityRoomId", room.get("activityRoomId"), user, on);
            return answer("message", on ? "点赞成功" : "取消点赞", "STATUS", flag(on),
                    "ZANSHU", str(store.where("liveRoomLikes", "activityRoomId", room.get("activityRoomId")).size()));
        });
        server.route("post4/CollectionRoot", req -> {
            Map<String, Object> room = room(req.str("ACTIVITY_ID"), req.str("USER_ID"));
            Map<String, Object> user = user(req.str("QUSER_ID"));
            if (room == null || user == null) {
                return refuse(user == null ? "请先登录" : "直播间不存在");
            }
            boolean on = "1".equals(req.str("STATUS"));
            mark("liveRoomCollects", "activityRoomId", room.get("activityRoomId"), user, on);
            seen(room, user.get("userId"));
            return answer("message", on ? "收藏成功" : "已取消收藏", "STATUS", flag(on));
        });
        server.route("post3/findCollectionActivityRoome", req -> {
            List<Map<String, Object>> rooms = new ArrayList<>();
            for (Map<String, Object> collect : newestFirst(store.where("liveRoomCollects", "userId", req.str("USER_ID")))) {
                rooms.add(store.find("liveRooms", "activityRoomId", collect.get("activityRoomId")));
            }
            return page(req, rooms, room -> {
                Map<String, Object> row = roomRow(room);
                Map<String, Object> activity = store.find("liveActivities", "activityId", room.get("activityId"));
                String read = "";
                for (Map<String, Object> collect : store.where("liveRoomCollects", "activityRoomId", room.get("activityRoomId"))) {
                    read = same(collect.get("userId"), req.str("USER_ID")) ? str(collect.get("readTime")) : read;
                }
                row.putAll(map("QUSER_ID", req.str("USER_ID"), "ADDRESS", str(room.get("address")),
                        "STATUS", flag(str(room.get("updateTime")).compareTo(read) > 0), "STATUS1", str(activity.get("status"))));
                return row;
            });
        });
        server.route("post3/findCommentActivityUser", req -> {
            Map<String, Object> room = room(req.str("ACTIVITY_ID"), req.str("QUSER_ID"));
            return room == null ? refuse("直播间不存在") : roomComments.page(req, str(room.get("activityRoomId")));
        });
        server.route("post3/CommentActivityUser", req -> {
            Map<String, Object> room = room(req.str("ACTIVITY_ID"), req.str("QUSER_ID"));
            return room == null ? refuse("直播间不存在") : roomComments.add(req, str(room.get("activityRoomId")), req.pictures());
        });
        server.route("post4/CommentActivityUserHui", req -> roomComments.reply(req, req.str("COMMENT_ACTIVITY_USER_ID")));
        server.route("post4/CommentActivityUserHui2", req -> roomComments.reply(req, req.str("PID")));
        server.route("post3/ZanCommentActivityUser", req -> roomComments.like(req, req.str("COMMENT_ACTIVITY_USER_ID")));
        server.route("post4/findActivityPostId", req -> {
            Map<String, Object> post = store.find("livePosts", "activityPostId", req.str("ACTIVITY_POST_ID"));
            if (post == null) {
                return refuse("帖子不存在");
            }
            post.put("browseNum", num(post.get("browseNum")) + 1);
            Map<String, Object> row = livePost(req, post);
            Map<String, Object> activity = store.find("liveActivities", "activityId", post.get("activityId"));
            row.putAll(map("PIMG", row.get("POST_IMG"), "SUBJECT", str(activity.get("title")), "JIANJIE", str(post.get("message")),
                    "ZAN", flag(marked("livePostLikes", "activityPostId", post.get("activityPostId"), req)),
                    "COLLECTION", flag(marked("livePostCollects", "activityPostId", post.get("activityPostId"), req)),
                    "URL", server.url("h5/live_post.html") + "?activityPostId=" + str(post.get("activityPostId"))));
            return answer("data", row);
        });
        server.route("post4/findCommentActivity", req -> livePostComments.page(req, req.str("ACTIVITY_POST_ID")));
        server.route("post4/CommentActivity", req -> livePostComments.add(req, req.str("ACTIVITY_POST_ID"), req.pictures()));
        server.route("post4/CommentActivityHui", req -> livePostComments.reply(req, req.str("COMMENT_ACTIVITY_ID")));
        server.route("post4/CommentActivityHui2", req -> livePostComments.reply(req, req.str("PID")));
        server.route("post4/ZanCommentPostActivity", req -> livePostComments.like(req, req.str("COMMENT_ACTIVITY_ID")));
        server.route("post4/ZanCommentActivity", req -> {
            Map<String, Object> answer = collect(req, "livePosts", "activityPostId", req.str("ACTIVITY_POST_ID"), "livePostLikes",
                    "1".equals(req.str("STATUS")));
            answer.put("VIEWS", str(store.where("livePostLikes", "activityPostId", req.str("ACTIVITY_POST_ID")).size()));
            return answer;
        });
        // STATUS is the state the screen shows: "0" collects the post, "1" takes the collection back
        server.route("post4/CollectionActivityPost", req -> collect(req, "livePosts", "activityPostId", req.str("ACTIVITY_POST_ID"),
                "livePostCollects", !"1".equals(req.str("STATUS"))));
    }

    /**
     * One kind of comment thread: the comments of owners (posts, topics, live rooms or live posts),
     * their likes, and the names the app reads their ids under.
     */
    private class Comments {
        final String owners, ownerKey, table, idKey, likes, ownerName, idName;

        Comments(String owners, String ownerKey, String table, String idKey, String likes, String ownerName, String idName) {
            this.owners = owners;
            this.ownerKey = ownerKey;
            this.table = table;
            this.idKey = idKey;
            this.likes = likes;
            this.ownerName = ownerName;
            this.idName = idName;
        }

        List<Map<String, Object>> roots(Object ownerId) {
            List<Map<String, Object>> roots = new ArrayList<>();
            for (Map<String, Object> comment : newestFirst(store.where(table, ownerKey, ownerId))) {
                if (comment.get("parentId") == null) {
                    roots.add(comment);
                }
            }
            return roots;
        }

        Object page(Req req, String ownerId) {
            return HttpForumRoutes.this.page(req, roots(ownerId), comment -> shape(req, comment));
        }

        /**
         * A comment with its replies (COMMENT, oldest first) as the app reads them.
         */
        Map<String, Object> shape(Req req, Map<String, Object> comment) {
            Map<String, Object> row = fields(req, comment, null);
            List<Map<String, Object>> replies = new ArrayList<>();
            for (Map<String, Object> reply : store.where(table, "parentId", comment.get(idKey))) {
                replies.add(fields(req, reply, comment));
            }
            row.put("COMMENT", json(replies));
            return row;
        }

        private Map<String, Object> fields(Req req, Map<String, Object> comment, Map<String, Object> parent) {
            Object id = comment.get(idKey);
            Map<String, Object> owner = store.find(owners, ownerKey, comment.get(ownerKey));
            boolean toReply = comment.get("replyId") != null;
            return map(idName, str(id), ownerName, str(comment.get(ownerKey)), "USER_ID", str(comment.get("userId")),
                    "USER_ID1", str(comment.get("userId")), "NAME", str(comment.get("userNickName")),
                    "IMG", server.url(comment.get("userAvatar")), "MESSAGE", str(comment.get("commentContent")),
                    "DATE", str(comment.get("createTime")), "YUE", str(comment.get("createTime")), "STATUS", "0",
                    "VIEWS", str(store.where(likes, idKey, id).size()), "ZAN", flag(marked(likes, idKey, id, req)),
                    "PID", str(comment.get("parentId")), "CIMG", json(images(comment.get("commentImgList"))),
                    "PUSER_ID", parent == null ? "" : str(toReply ? comment.get("replyId") : parent.get("userId")),
                    "PNAME", parent == null ? "" : str(toReply ? comment.get("replyName") : parent.get("userNickName")),
                    "ACTIVITY_ID", owner == null ? "" : str(owner.get("activityId")),
                    "QUSER_ID", owner == null ? "" : str(owner.get("userId")));
        }

        /**
         * A comment of the caller on the owner.
         */
        Map<String, Object> add(Req req, String ownerId, List<String> pictures) {
            Map<String, Object> owner = store.find(owners, ownerKey, ownerId);
            return owner == null ? refuse("内容不存在") : insert(req, owner, null, pictures);
        }

        /**
         * A reply of the caller in the thread of the comment (or reply) parentId, to the user
         * PUSER_ID when one is sent.
         */
        Map<String, Object> reply(Req req, String parentId) {
            Map<String, Object> parent = store.find(table, idKey, parentId);
            if (parent == null) {
                return refuse("评论不存在");
            }
            Map<String, Object> root = parent.get("parentId") == null ? parent : store.find(table, idKey, parent.get("parentId"));
            return insert(req, store.find(owners, ownerKey, root.get(ownerKey)), root, new ArrayList<>());
        }

        private Map<String, Object> insert(Req req, Map<String, Object> owner, Map<String, Object> root, List<String> pictures) {
            Map<String, Object> user = req.caller();
            if (user == null) {
                return refuse("请先登录");
            }
            String text = req.str("MESSAGE", "").trim();
            if (text.isEmpty()) {
                return refuse("请输入评论内容");
            }
            Map<String, Object> row = map(ownerKey, owner.get(ownerKey), "userId", user.get("userId"), "userNickName",
                    user.get("nickName"), "userAvatar", user.get("avatar"), "commentContent", text, "commentImgList", pictures,
                    "createTime", now());
            Map<String, Object> to = user(req.str("PUSER_ID", ""));
            if (root != null) {
                row.put("parentId", root.get(idKey));
                row.put("rootParentId", root.get(idKey));
                if (to != null) {
                    row.put("replyId", to.get("userId"));
                    row.put("replyName", to.get("nickName"));
                }
            }
            store.insert(table, idKey, row);
            if (owners.equals("researches")) {
                owner.put("recoverNum", num(owner.get("recoverNum")) + 1);
                owner.put("recoverDate", now());
            }
            return answer("message", "评论成功");
        }

        /**
         * The caller's like of a comment: STATUS "1" likes it, "0" takes the like back.
         */
        Map<String, Object> like(Req req, String id) {
            Map<String, Object> answer = collect(req, table, idKey, id, likes, "1".equals(req.str("STATUS")));
            answer.put("VIEWS", str(store.where(likes, idKey, id).size()));
            return answer;
        }
    }

    /**
     * A post in the lists (Qb_tiezi and the topic's rows): the text without its markup, its
     * pictures, likes (VIEWS) and comments (HUIFU).
     */
    private Map<String, Object> post(Map<String, Object> post) {
        String time = str(post.get("createTime"));
        return map("TID", str(post.get("researchId")), "SUBJECT", str(post.get("researchTitle")), "MESSAGE", plain(post),
                "NAME", str(post.get("userNickName")), "USER_ID", str(post.get("userId")), "IMG", server.url(post.get("userAvatar")),
                "DATE", time, "TIME", time, "YUE", time, "RI", time.length() >= 10 ? time.substring(8, 10) : "",
                "VIEWS", str(num(post.get("likeNum"))), "HUIFU", str(num(post.get("recoverNum"))),
                "POST_IMG", json(images(post.get("coverImgList"))), "KEYWORD1", str(post.get("articleAreaName")), "KEYWORD2", "",
                "MSTATUS", flag(num(post.get("dailyFlag")) == 1), "HUODONG1", flag(post.get("activityId") == null));
    }

    /**
     * A question in the community feed (Tiwen) with its two newest answers.
     */
    private Map<String, Object> ask(Req req, Map<String, Object> ask) {
        Object id = ask.get("askId");
        List<Map<String, Object>> comments = store.where("askComments", "askId", id);
        List<Map<String, Object>> newest = new ArrayList<>();
        for (Map<String, Object> comment : newestFirst(comments)) {
            if (comment.get("parentId") == null && newest.size() < 2) {
                newest.add(map("COMMENT_TIWEN_ID", str(comment.get("askCommentId")), "TIWEN_ID", str(id),
                        "USER_ID", str(comment.get("userId")), "NAME", str(comment.get("userNickName")),
                        "IMG", server.url(comment.get("userAvatar")), "MESSAGE", str(comment.get("commentContent")),
                        "DATE", str(comment.get("createTime")), "YUE", str(comment.get("createTime")), "VIEWS", "0", "STATUS", "0",
                        "PID", "", "PUSER_ID", ""));
            }
        }
        return map("TIWEN_ID", str(id), "USER_ID", str(ask.get("userId")), "NAME", str(ask.get("userNickName")),
                "IMG", server.url(ask.get("userAvatar")), "MESSAGE", str(ask.get("askContent")), "DATE", str(ask.get("createTime")),
                "YUE", str(ask.get("createTime")), "ADDRESS", str(ask.get("address")), "STATUS", "0",
                "T_IMG", json(images(ask.get("askImgList"))), "HUIFU", str(comments.size()), "COMMENT", json(newest),
                "VIEWS", str(store.where("askLikes", "askId", id).size()), "ZAN", flag(marked("askLikes", "askId", id, req)),
                "COLLECTION", flag(marked("askCollects", "askId", id, req)),
                "url", server.url(shareUrl("askInfoUrl")) + "?askId=" + str(id));
    }

    private List<Map<String, Object>> specials() {
        List<Map<String, Object>> specials = new ArrayList<>(store.table("specials"));
        specials.sort(Comparator.comparing((Map<String, Object> special) -> num(special.get("orderBy"))));
        return specials;
    }

    /**
     * A topic (Zhaunti): its posts (ZONGSHU), comments (HUIFU) and likes (VIEWS).
     */
    private Map<String, Object> special(Req req, Map<String, Object> special) {
        Object id = special.get("specialId");
        Map<String, Object> owner = user(special.get("userId"));
        return map("FID", str(id), "SPECIAL", str(special.get("specialName")), "MESSAGE", str(special.get("message")),
                "COVER_IMG", server.url(special.get("coverImg")), "USER_ID", str(special.get("userId")),
                "USER_ID1", str(special.get("userId")), "NAME", owner == null ? "" : str(owner.get("nickName")),
                "IMG", owner == null ? "" : server.url(owner.get("avatar")), "ORDE_BY", str(special.get("orderBy")), "TSTATUS", "0",
                "ZONGSHU", str(store.where("researches", "specialId", id).size()),
                "HUIFU", str(store.where("specialComments", "specialId", id).size()),
                "VIEWS", str(store.where("specialLikes", "specialId", id).size()),
                "COLLECTION", flag(marked("specialCollects", "specialId", id, req)),
                "url", server.url("h5/special_info.html") + "?specialId=" + str(id));
    }

    /**
     * A live activity (Zhibobean): its posts (VIEWS) and comments (HUIFU) over all its rooms, the
     * caller's follow, and its host's room for an activity of one room.
     */
    private Map<String, Object> activity(Req req, Map<String, Object> activity) {
        Object id = activity.get("activityId");
        int comments = 0;
        for (Map<String, Object> room : store.where("liveRooms", "activityId", id)) {
            comments += store.where("liveRoomComments", "activityRoomId", room.get("activityRoomId")).size();
        }
        for (Map<String, Object> post : store.where("livePosts", "activityId", id)) {
            comments += store.where("livePostComments", "activityPostId", post.get("activityPostId")).size();
        }
        Map<String, Object> room = room(id, activity.get("userId"));
        return map("ACTIVITY_ID", str(id), "TITLE", str(activity.get("title")), "MESSAGE", str(activity.get("message")),
                "JIANJIE", str(activity.get("jianjie")), "IMG", server.url(activity.get("img")), "STATUS", str(activity.get("status")),
                "SPECIAL_STATUS", str(activity.get("specialStatus")), "USER_ID", str(activity.get("userId")),
                "USER_ID1", str(activity.get("userId")), "ACTIVITY_ROOM_ID", room == null ? "" : str(room.get("activityRoomId")),
                "KEYWORD1", str(activity.get("keyword1")), "KEYWORD2", str(activity.get("keyword2")),
                "DATE", str(activity.get("createTime")), "VIEWS", str(store.where("livePosts", "activityId", id).size()),
                "HUIFU", str(comments), "COLLECTION", flag(marked("liveActivityFollows", "activityId", id, req)),
                "url", server.url("h5/live_info.html") + "?activityId=" + str(id));
    }

    private boolean guest(Map<String, Object> activity, Map<String, Object> user) {
        for (Object guest : (List<?>) activity.get("guests")) {
            if (user != null && same(guest, user.get("userId"))) {
                return true;
            }
        }
        return false;
    }

    private Map<String, Object> room(Object activityId, Object hostId) {
        for (Map<String, Object> room : store.where("liveRooms", "activityId", activityId)) {
            if (same(room.get("userId"), hostId)) {
                return room;
            }
        }
        return null;
    }

    private List<Map<String, Object>> rooms(List<Map<String, Object>> rooms) {
        List<Map<String, Object>> sorted = new ArrayList<>(rooms);
        sorted.sort(Comparator.comparing((Map<String, Object> room) -> str(room.get("updateTime"))).reversed());
        return sorted;
    }

    /**
     * A live room in the lists (Zhibojian, Zhibolist_xia, Wodezhibo): its host, its two newest
     * posts (MESSAGE1, MESSAGE2), likes, comments and visits.
     */
    private Map<String, Object> roomRow(Map<String, Object> room) {
        Object id = room.get("activityRoomId");
        Map<String, Object> host = user(room.get("userId"));
        Map<String, Object> activity = store.find("liveActivities", "activityId", room.get("activityId"));
        List<Map<String, Object>> posts = newestFirst(store.where("livePosts", "activityRoomId", id));
        Map<String, Object> last = posts.isEmpty() ? new LinkedHashMap<>() : posts.get(0);
        int likes = 0;
        for (Map<String, Object> post : posts) {
            likes += store.where("livePostLikes", "activityPostId", post.get("activityPostId")).size();
        }
        return map("ACTIVITY_ROOM_ID", str(id), "ACTIVITY_ID", str(room.get("activityId")), "TITLE", str(activity.get("title")),
                "USER_ID", str(room.get("userId")), "NAME", str(host.get("nickName")), "IMG", server.url(host.get("avatar")),
                "CROP", str(room.get("crop")), "ADDRESS", str(room.get("address")), "DATE", str(room.get("updateTime")),
                "YUE", str(room.get("updateTime")), "COUNT", str(posts.size()), "FANGWEN", str(num(room.get("visits"))),
                "VIEWS", str(store.where("liveRoomLikes", "activityRoomId", id).size()), "ZVIEWS", str(likes),
                "HUIFU", str(store.where("liveRoomComments", "activityRoomId", id).size()),
                "ACTIVITY_POST_ID", str(last.get("activityPostId")), "MESSAGE1", str(last.get("message")),
                "MESSAGE2", posts.size() > 1 ? str(posts.get(1).get("message")) : "", "POST_IMG", json(images(last.get("imgList"))));
    }

    /**
     * A post of a live room (Zhiboxiangqing, and the detail's fields).
     */
    private Map<String, Object> livePost(Req req, Map<String, Object> post) {
        Object id = post.get("activityPostId");
        Map<String, Object> host = user(post.get("userId"));
        return map("ACTIVITY_POST_ID", str(id), "ACTIVITY_ID", str(post.get("activityId")), "USER_ID", str(post.get("userId")),
                "NAME", str(host.get("nickName")), "IMG", server.url(host.get("avatar")), "MESSAGE", str(post.get("message")),
                "DATE", str(post.get("createTime")), "YUE", str(post.get("createTime")), "PROMPT", "",
                "VIEWS", str(store.where("livePostLikes", "activityPostId", id).size()),
                "HUIFU", str(store.where("livePostComments", "activityPostId", id).size()),
                "POST_IMG", json(images(post.get("imgList"))));
    }

    /**
     * The collector of a live room has seen it now.
     */
    private void seen(Map<String, Object> room, Object userId) {
        for (Map<String, Object> collect : store.where("liveRoomCollects", "activityRoomId", room.get("activityRoomId"))) {
            if (same(collect.get("userId"), userId)) {
                collect.put("readTime", room.get("updateTime"));
            }
        }
    }

    /**
     * Puts the caller's mark (a like, collection or follow) on a row of owners in marks, or takes
     * it out; answers the state now as STATUS.
     */
    private Map<String, Object> collect(Req req, String owners, String key, String id, String marks, boolean on) {
        Map<String, Object> user = req.caller();
        Map<String, Object> row = store.find(owners, key, id);
        if (user == null || row == null) {
            return refuse(user == null ? "请先登录" : "内容不存在");
        }
        mark(marks, key, row.get(key), user, on);
        return answer("message", on ? "操作成功" : "已取消", "STATUS", flag(on));
    }

    /**
     * Sets the user's mark on id in marks; whether that changed anything.
     */
    private boolean mark(String marks, String key, Object id, Map<String, Object> user, boolean on) {
        boolean was = marked(marks, key, id, user.get("userId"));
        store.table(marks).removeIf(mark -> same(mark.get("userId"), user.get("userId")) && same(mark.get(key), id));
        if (on) {
            store.table(marks).add(map("userId", user.get("userId"), key, id, "createTime", now()));
        }
        return was != on;
    }

    /**
     * Whether the caller (USER_ID) has marked id.
     */
    private boolean marked(String marks, String key, Object id, Req req) {
        return marked(marks, key, id, req.str("USER_ID"));
    }

    private boolean marked(String marks, String key, Object id, Object userId) {
        for (Map<String, Object> mark : store.where(marks, key, id)) {
            if (same(mark.get("userId"), userId)) {
                return true;
            }
        }
        return false;
    }

    static Map<String, Object> page(Req req, List<Map<String, Object>> rows, UnaryOperator<Map<String, Object>> shape) {
        int pageNum = req.integer("pageNum", 1);
        List<Map<String, Object>> shaped = new ArrayList<>();
        for (Map<String, Object> row : Reply.slice(rows, pageNum, PAGE_SIZE)) {
            shaped.add(shape.apply(row));
        }
        return answer("message", pageNum * PAGE_SIZE >= rows.size() ? LAST_PAGE : "获取成功", "data", map("object", shaped));
    }

    static Map<String, Object> answer(Object... keysAndValues) {
        Map<String, Object> answer = map("code", "1", "message", "成功");
        answer.putAll(map(keysAndValues));
        return answer;
    }

    static Map<String, Object> refuse(String message) {
        return Reply.code("0", message, null);
    }

    private Map<String, Object> user(Object userId) {
        return userId == null || str(userId).isEmpty() ? null : store.user(userId);
    }

    private List<Map<String, Object>> images(Object paths) {
        List<Map<String, Object>> images = new ArrayList<>();
        for (String url : server.urls(paths)) {
            images.add(map("IMG", url));
        }
        return images;
    }

    private String shareUrl(String name) {
        return str(store.object("shareInfo").get(name));
    }

    private static String plain(Map<String, Object> post) {
        Object text = post.get("researchContentStr");
        return text != null ? str(text) : str(post.get("researchContent")).replaceAll("<[^>]*>", "");
    }

    private static String json(Object value) {
        return StubServer.GSON.toJson(value);
    }

    static String flag(boolean on) {
        return on ? "1" : "0";
    }

    static String str(Object value) {
        return value == null ? "" : Store.text(value);
    }
}
