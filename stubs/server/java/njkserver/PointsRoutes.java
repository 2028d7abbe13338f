package njkserver;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static njkserver.Reply.fail;
import static njkserver.Reply.list;
import static njkserver.Reply.map;
import static njkserver.Reply.ok;
import static njkserver.Reply.page;
import static njkserver.Reply.slice;
import static njkserver.Store.newestFirst;
import static njkserver.Store.now;
import static njkserver.Store.num;

/**
 * Points and certificate lookup. Tables: pesticides and manures (the registered records, pesticides
 * with their componentVOList and dosageVOList), pesticideComments and fertComments (a reply has the
 * parentId of its comment), likes (kind, likeId, userId), signConfig (dayNum, integralNum), signs
 * (userId, signDate), integralTasks, integralRecords (userId, changeType 1 gain or 2 spend, changeNum,
 * communityTypeName, integralTaskCode, createTime), integralGoods, exchanges; chargePersons and the
 * users' integralUsable, integralTotal and integralYear are shared with the other groups.
 */
public class PointsRoutes implements Routes {
    @Override
    public void register(StubServer server) {
        Store store = server.store();
        server.route("fetchChargePerson", req -> {
            Map<String, Object> person = store.chargePerson(req.requireUser());
            return person == null ? fail("暂无客服") : ok(person);
        });
        lookup(server, "fetchPesticideList", "pesticides", "registeredNumber", "pesticideName", "effectiveAll");
        lookup(server, "fetchFertList", "manures", "registerInfo", "currencyName", "commodityName");
        record(server, "Pesticide", "pesticides", "pesticideId", "fetchPesticideInfo");
        record(server, "Fert", "manures", "manureId", "fetchFertInfo");
        comments(server, "Pesticide", "pesticideId", "pesticideCommentId");
        comments(server, "Fert", "manureId", "manureCommentId");

        server.route("getUserSignInfo", req -> {
            Map<String, Object> user = req.requireUser();
            boolean today = signed(store, user, LocalDate.now());
            return ok(map("continuousDaysNum", streak(store, user, today ? LocalDate.now() : LocalDate.now().minusDays(1)),
                    "todaySignFlag", today ? 1 : 0, "integralUsable", num(user.get("integralUsable")),
                    "signConfigVOList", store.table("signConfig")));
        });
        server.route("userSign", req -> {
            Map<String, Object> user = req.requireUser();
            if (signed(store, user, LocalDate.now())) {
                return fail("今日已签到");
            }
            // day n of a run earns day n's points; past the last configured day, the last day's
            int days = streak(store, user, LocalDate.now().minusDays(1)) + 1;
            List<Map<String, Object>> config = store.table("signConfig");
            long points = num(config.get(Math.min(days, config.size()) - 1).get("integralNum"));
            store.table("signs").add(map("userId", user.get("userId"), "signDate", LocalDate.now().toString()));
            change(store, user, points, "每日签到", "mrqd");
            return ok(map("integralNum", points, "continuousDaysNum", days));
        });
        server.route("getIntegralTaskList", req -> {
            Map<String, Object> user = req.requireUser();
            List<Map<String, Object>> tasks = new ArrayList<>();
            for (Map<String, Object> task : store.table("integralTasks")) {
                boolean done = false;
                for (Map<String, Object> row : store.where("integralRecords", "userId", user.get("userId"))) {
                    done |= task.get("integralTaskCode").equals(row.get("integralTaskCode"))
                            && String.valueOf(row.get("createTime")).startsWith(LocalDate.now().toString());
                }
                Map<String, Object> copy = new LinkedHashMap<>(task);
                copy.put("taskFlag", done ? 1 : 0);
                tasks.add(copy);
            }
            return list(tasks, tasks.size());
        });
        server.route("getIntegralRecordList", req -> mine(req, store, "integralRecords"));
        server.route("getExchangeList", req -> mine(req, store, "exchanges"));
        server.route("getIntegralPageList", req -> list(slice(store.table("integralGoods"), 1, 6), store.table("integralGoods").size()));
        server.route("getIntegralGoodsList", req -> {
            Map<Object, Map<String, Object>> classes = new LinkedHashMap<>();
            for (Map<String, Object> goods : store.table("integralGoods")) {
                classes.computeIfAbsent(goods.get("integralTypeName"), name -> map("integralTypeName", name, "integralGoodsVOList", new ArrayList<>()));
                ((List<Object>) classes.get(goods.get("integralTypeName")).get("integralGoodsVOList")).add(goods);
            }
            return list(new ArrayList<>(classes.values()), classes.size());
        });
        server.route("getIntegralGoodsDetail", req -> {
            Map<String, Object> goods = store.find("integralGoods", "integralGoodsId", req.str("integralGoodsId"));
            return goods == null ? fail("商品不存在") : ok(goods);
        });
        server.route("exchangeIntegralGoods", req -> {
            Map<String, Object> user = req.requireUser();
            Map<String, Object> goods = store.find("integralGoods", "integralGoodsId", req.str("integralGoodsId"));
            int num = req.integer("integralGoodsNum", 1);
            if (goods == null || num < 1) {
                return fail("商品不存在");
            }
            long cost = num(goods.get("exchangeIntegralNum")) * num;
            if (num(goods.get("stockNum")) < num) {
                return fail("库存不足");
            }
            if (num(user.get("integralUsable")) < cost) {
                return fail("积分不足");
            }
            goods.put("stockNum", num(goods.get("stockNum")) - num);
            change(store, user, -cost, "积分兑换", null);
            store.insert("exchanges", "exchangeId", map("userId", user.get("userId"), "integralGoodsId", goods.get("integralGoodsId"),
                    "integralGoodsName", goods.get("integralGoodsName"), "integralGoodsMainImg", goods.get("integralMainImg"),
                    "integralGoodsNum", num, "integralTotal", cost, "createTime", now()));
            return ok(map("integralUsable", user.get("integralUsable")));
        });
    }

    /**
     * A page of the records whose number, company and name contain the query's (each one asked for).
     */
    private void lookup(StubServer server, String path, String table, String numberKey, String nameKey, String otherNameKey) {
        server.route(path, req -> {
            String name = req.str("currencyName", "");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> row : server.store().table(table)) {
                if (has(row.get(numberKey), req.str("registerInfo", "")) && has(row.get("companyName"), req.str("companyName", ""))
                        && (has(row.get(nameKey), name) || has(row.get(otherNameKey), name))) {
                    rows.add(row);
                }
            }
            return list(req, rows);
        });
    }

    /**
     * One record with its likes, and its like and unlike.
     */
    private void record(StubServer server, String kind, String table, String idKey, String path) {
        Store store = server.store();
        server.route(path, req -> {
            Map<String, Object> row = store.find(table, idKey, req.str(idKey));
            if (row == null) {
                return fail("记录不存在");
            }
            return ok(withLikes(store, kind, row, idKey, req.user()));
        });
        likes(server, kind);
    }

    private void comments(StubServer server, String kind, String idKey, String commentKey) {
        Store store = server.store();
        String table = kind.toLowerCase() + "Comments";
        server.route("fetch" + kind + "CommentList", req -> {
            List<Map<String, Object>> firsts = newestFirst(store.where(table, idKey, req.str(idKey)));
            firsts.removeIf(comment -> comment.get("parentId") != null);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> comment : slice(req, firsts)) {
                Map<String, Object> row = withLikes(store, kind + "Comment", comment, commentKey, req.user());
                List<Map<String, Object>> replies = store.where(table, "parentId", comment.get(commentKey));
                row.put("replyNum", replies.size());
                row.put("childrenCommentList", slice(replies, 1, 2));
                rows.add(row);
            }
            return page(rows, firsts.size());
        });
        server.route("get" + kind + "SecondCommentList", req -> {
            List<Map<String, Object>> replies = store.where(table, "parentId", req.str("parentId"));
            return page(slice(req, replies), replies.size());
        });
        server.route("add" + kind + "Comment", req -> {
            Map<String, Object> user = req.requireUser();
            String content = req.str("commentContent", "");
            if (content.trim().isEmpty()) {
                return fail("请输入评论内容");
            }
            store.insert(table, commentKey, map(idKey, req.str(idKey), "parentId", req.str("parentId"), "replyId", req.str("replyId"),
                    "replyName", req.str("replyName"), "userId", user.get("userId"), "userNickName", user.get("nickName"),
                    "userAvatar", user.get("avatar"), "commentContent", content, "createTime", now()));
            return ok();
        });
        likes(server, kind + "Comment");
    }

    /**
     * add<kind>ToLike and cancel<kind>Like of the likeId for the user.
     */
    private void likes(StubServer server, String kind) {
        Store store = server.store();
        server.route("add" + kind + "ToLike", req -> {
            Map<String, Object> user = req.requireUser();
            if (liked(store, kind, req.str("likeId"), user) != null) {
                return fail("已点赞");
            }
            store.table("likes").add(map("kind", kind, "likeId", req.str("likeId"), "userId", user.get("userId")));
            return ok();
        });
        server.route("cancel" + kind + "Like", req -> {
            Map<String, Object> like = liked(store, kind, req.str("likeId"), req.requireUser());
            if (like == null) {
                return fail("未点赞");
            }
            store.table("likes").remove(like);
            return ok();
        });
    }

    private static Map<String, Object> withLikes(Store store, String kind, Map<String, Object> row, String idKey, Map<String, Object> user) {
        Map<String, Object> copy = new LinkedHashMap<>(row);
        long count = store.where("likes", "likeId", row.get(idKey)).stream().filter(like -> kind.equals(like.get("kind"))).count();
        copy.put("likeNum", count);
        copy.put("likeStatus", user != null && liked(store, kind, row.get(idKey), user) != null ? 1 : 0);
        return copy;
    }

    private static Map<String, Object> liked(Store store, String kind, Object likeId, Map<String, Object> user) {
        for (Map<String, Object> like : store.where("likes", "likeId", likeId)) {
            if (kind.equals(like.get("kind")) && String.valueOf(like.get("userId")).equals(String.valueOf(user.get("userId")))) {
                return like;
            }
        }
        return null;
    }

    /**
     * A page of the user's rows of table, newest first.
     */
    private static Object mine(Req req, Store store, String table) {
        List<Map<String, Object>> rows = newestFirst(store.where(table, "userId", req.requireUser().get("userId")));
        return list(req, rows);
    }

    /**
     * Adds points (or takes them, when negative) and keeps the record of it.
     */
    static void change(Store store, Map<String, Object> user, long points, String name, String taskCode) {
        user.put("integralUsable", num(user.get("integralUsable")) + points);
        if (points > 0) {
            user.put("integralTotal", num(user.get("integralTotal")) + points);
            user.put("integralYear", num(user.get("integralYear")) + points);
        }
        store.insert("integralRecords", "integralRecordId", map("userId", user.get("userId"), "changeType", points > 0 ? 1 : 2,
                "changeNum", Math.abs(points), "communityTypeName", name, "integralTaskCode", taskCode, "createTime", now()));
    }

    static boolean signed(Store store, Map<String, Object> user, LocalDate day) {
        for (Map<String, Object> sign : store.where("signs", "userId", user.get("userId"))) {
            if (day.toString().equals(sign.get("signDate"))) {
                return true;
            }
        }
        return false;
    }

    /**
     * The days signed in a row up to last.
     */
    static int streak(Store store, Map<String, Object> user, LocalDate last) {
        int days = 0;
        while (signed(store, user, last.minusDays(days))) {
            days++;
        }
        return days;
    }

    static boolean has(Object value, String part) {
        return part.isEmpty() || value != null && String.valueOf(value).contains(part);
    }
}
