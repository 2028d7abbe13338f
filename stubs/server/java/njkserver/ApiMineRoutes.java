/*
 * Serves the user's own pages from the shared in-memory Store, reading and changing its table rows
 * in place, so profile edits, sign-ins, exchanges and read flags show up in later calls. Most
 * routes go through user(), which takes the caller from the request and answers 400 when there is
 * none; the UnionPay, goods-detail and updateDelStatus routes are registered directly and skip
 * that check. List routes take the user's rows newest first, reshape each row into the field names
 * the screens read, and cut the requested page with pageInfo. Every answer is built by
 * Reply.information: 200 with "成功" and the data, or 400 with the refusal reason as both message
 * and data.
 */
package njkserver;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Function;

import static njkserver.Reply.information;
import static njkserver.Reply.map;
import static njkserver.Reply.pageInfo;
import static njkserver.Store.newestFirst;
import static njkserver.Store.now;
import static njkserver.Store.num;
import static njkserver.Store.same;
import static njkserver.Store.text;

/**
 * The routes of the screens that call through ApiManager for the user's own pages: profile,
 * points, balance and recharge, messages, follows, settings, feedback (app/njk/, app/shop/
 * integral, app/community/ own lists, appManager/integral/). Answers in Reply.information(...);
 * the user is req.caller(). They work on the tables of the current routes: users (the profile
 * adds job and address), signs, integralRecords, integralGoods, exchanges, addresses,
 * userBalances, balanceRecords, rechargeOrders, opinions, asks, askCollects, askLooks, researches
 * (an activity post has activeStatus "1"), userMsgs (the replies are the reminders), notices and
 * noticeReads.
 */
public class ApiMineRoutes implements Routes {
    private static final String NJK = "app/njk/";
    private static final String SHOP = "app/shop/";
    private static final String COMMUNITY = "app/community/";
    /**
     * The userMsgs kinds that are replies: to a question (11, 13, 21) or to a post (12, 22).
     */
    private static final List<Integer> REPLIES = Arrays.asList(11, 12, 13, 21, 22);

    @Override
    public void register(StubServer server) {
        Store store = server.store();
        user(server, NJK + "userInfoMessage", (req, user) -> ok(profile(server, user)));
        user(server, NJK + "updateUserInfoMessage", (req, user) -> {
            String phone = req.str("phone");
            if (phone != null) {
                Map<String, Object> other = store.find("users", "phone", phone);
                if (phone.trim().isEmpty() || other != null && other != user) {
                    return refuse(phone.trim().isEmpty() ? "请输入电话" : "该手机号已被使用");
                }
                user.put("phone", phone);
            }
            String[][] fields = {{"nickName", "nickName"}, {"img", "avatar"}, {"wxNumber", "wxNumber"}, {"sign", "userSign"},
                    {"job", "job"}, {"province", "province"}, {"city", "city"}, {"district", "area"}, {"address", "address"}};
            for (String[] field : fields) {
                if (req.get(field[0]) != null) {
                    user.put(field[1], req.str(field[0]));
                }
            }
            if (req.get("sex") != null) {
                user.put("sex", req.integer("sex", 0) + 1);
            }
            return ok("修改成功");
        });
        user(server, NJK + "userIndexPage", (req, user) -> {
            boolean today = PointsRoutes.signed(store, user, LocalDate.now());
            // the screens show a run of up to seven days: a longer run shows as a full week
            int days = Math.min(7, PointsRoutes.streak(store, user, today ? LocalDate.now() : LocalDate.now().minusDays(1)));
            boolean complete = true;
            for (String key : new String[]{"nickName", "avatar", "sex", "job", "address", "userSign"}) {
                complete &= !String.valueOf(text(user.get(key))).matches("|null|0");
            }
            return ok(map("integral", num(user.get("integralUsable")), "totalIntegral", num(user.get("integralYear")),
                    "daysNum", days, "today", today ? 1 : 0, "dailyStatus", today ? 1 : 0, "integralStatus", complete ? 1 : 0,
                    "shareStatus", didToday(store.where("integralRecords", "integralTaskCode", "fx"), user) ? 1 : 0,
                    "quizStatus", didToday(store.table("asks"), user) ? 1 : 0,
                    "researchStatus", didToday(store.table("researches"), user) ? 1 : 0));
        });
        user(server, NJK + "userSign", (req, user) -> {
            if (PointsRoutes.signed(store, user, LocalDate.now())) {
                return refuse("今日已签到");
            }
            int points = req.integer("integral", 0);
            if (points <= 0) {
                return refuse("签到积分有误");
            }
            store.table("signs").add(map("userId", user.get("userId"), "signDate", LocalDate.now().toString()));
            PointsRoutes.change(store, user, points, "每日签到", "mrqd");
            return ok(map("integral", num(user.get("integralUsable"))));
        });
        user(server, NJK + "myIntegralDetail", (req, user) -> page(req, mine(store, "integralRecords", user), record ->
                map("communityType", num(record.get("changeType")) == 2 ? 6 : 1, "integral", num(record.get("changeNum")),
                        "news", record.get("communityTypeName"), "createTime", record.get("createTime"))));
        user(server, NJK + "updatePassword", (req, user) -> {
            if (!same(user.get("password"), req.str("oldPassword"))) {
                return refuse("旧密码错误");
            }
            if (req.str("newPassword", "").trim().isEmpty()) {
                return refuse("请输入新密码");
            }
            user.put("password", req.str("newPassword"));
            return ok("修改成功");
        });
        user(server, NJK + "rechargeBalance", (req, user) -> {
            double money = req.get("realityMoney") instanceof Number ? ((Number) req.get("realityMoney")).doubleValue() : 0;
            String method = req.str("payMethod", "");
            if (money <= 0 || !Arrays.asList("wx", "alipay", "unionPay").contains(method)) {
                return refuse(money <= 0 ? "请输入充值金额" : "请选择充值方式");
            }
            // the order stays unpaid: no pay service can be reached here to confirm it
            String orderNumber = "R" + store.nextId();
            store.insert("rechargeOrders", "rechargeOrderId", map("userId", user.get("userId"), "orderNumber", orderNumber,
                    "rechargeMoney", money, "payMethod", method, "payType", method.equals("alipay") ? 2 : 1, "payStatus", 0,
                    "createTime", now()));
            return ok(map("orderNumber", orderNumber, "orderMoney", text(money)));
        });
        user(server, NJK + "balanceDetail", (req, user) -> page(req, mine(store, "balanceRecords", user), record ->
                map("balanceStatus", num(record.get("balanceDirection")) == 1 ? 1 : 0, "payMethod", record.get("payMethod"),
                        "orderMoney", text(record.get("changeMoney")), "userBalance", text(record.get("userBalance")),
                        "orderName", record.get("changeTypeName"), "orderNumber", record.get("orderNumber"),
                        "createTime", record.get("createTime"))));
        user(server, NJK + "userOpinion", (req, user) -> {
            String message = req.str("message", "");
            if (message.trim().isEmpty()) {
                return refuse("请输入反馈内容");
            }
            List<String> imgs = new ArrayList<>(Arrays.asList(req.str("imgs", "").split(",")));
            imgs.removeIf(String::isEmpty);
            store.insert("opinions", "opinionId", map("userId", user.get("userId"), "opinionContent", message,
                    "opinionImgList", imgs, "createTime", now()));
            return ok("反馈成功");
        });
        user(server, NJK + "logoutNjkUser", (req, user) -> {
            store.table("users").remove(user);
            store.table("tokens").removeAll(store.where("tokens", "userId", user.get("userId")));
            return ok("注销成功");
        });

        user(server, SHOP + "findUserBalance", (req, user) -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> balance : store.where("userBalances", "userId", user.get("userId"))) {
                rows.add(map("specialName", balance.get("balanceTypeName"), "balance", text(balance.get("balanceUsable"))));
            }
            return ok(rows);
        });
        user(server, SHOP + "showListIntegral", (req, user) -> {
            List<Map<String, Object>> classes = new ArrayList<>();
            for (Map<String, Object> goods : store.table("integralGoods")) {
                Map<String, Object> kind = null;
                for (Map<String, Object> each : classes) {
                    kind = same(each.get("typeName"), goods.get("integralTypeName")) ? each : kind;
                }
                if (kind == null) {
                    classes.add(kind = map("typeName", goods.get("integralTypeName"), "integralEntities", new ArrayList<>()));
                }
                ((List<Object>) kind.get("integralEntities")).add(goods(server, goods));
            }
            Map<String, Object> page = pageInfo(req, classes);
            page.put("integralShopModels", page.remove("list"));
            page.put("userEntity", map("integral", text(user.get("integralUsable"))));
            return ok(page);
        });
        user(server, SHOP + "tradIntegralShop", (req, user) -> {
            Map<String, Object> goods = store.find("integralGoods", "integralGoodsId", req.str("integralId"));
            int count = req.integer("tradNum", 0);
            if (goods == null || count < 1) {
                return refuse(goods == null ? "商品不存在" : "兑换数量不能为0");
            }
            long cost = (long) num(goods.get("exchangeIntegralNum")) * count;
            if (num(goods.get("stockNum")) < count) {
                return refuse("库存数量仅剩" + num(goods.get("stockNum")) + "件");
            }
            if (num(user.get("integralUsable")) < cost) {
                return refuse("积分不足");
            }
            if (num(goods.get("integralTypeId")) != 7 && store.where("addresses", "userId", user.get("userId")).isEmpty()) {
                return information(500, "请先补全收货地址信息", "请先补全收货地址信息");
            }
            goods.put("stockNum", num(goods.get("stockNum")) - count);
            PointsRoutes.change(store, user, -cost, "积分兑换", null);
            store.insert("exchanges", "exchangeId", map("userId", user.get("userId"), "integralGoodsId", goods.get("integralGoodsId"),
                    "integralGoodsName", goods.get("integralGoodsName"), "integralGoodsMainImg", goods.get("integralMainImg"),
                    "integralGoodsNum", count, "integralTotal", cost, "createTime", now()));
            return ok(text(user.get("integralUsable")));
        });
        user(server, SHOP + "integralRecord", (req, user) -> page(req, mine(store, "exchanges", user), exchange ->
                map("integralImg", server.url(exchange.get("integralGoodsMainImg")), "news", exchange.get("integralGoodsName"),
                        "num", text(exchange.get("integralGoodsNum")), "countIntegral", text(exchange.get("integralTotal")),
                        "createTime", exchange.get("createTime"))));
        server.route(SHOP + "unionPay", req -> {
            Map<String, Object> order = store.find("rechargeOrders", "orderNumber", req.str("orderNumber"));
            if (order == null) {
                return refuse("订单不存在");
            }
            // the UnionPay trade number of the unpaid order; no UnionPay service can take it here
            return ok("tn" + order.get("orderNumber"));
        });
        server.route("appManager/integral/showListIntegral", req -> {
            Map<String, Object> goods = store.find("integralGoods", "integralGoodsId", req.str("integralId"));
            return goods == null ? refuse("商品不存在") : ok(goods(server, goods));
        });

        user(server, COMMUNITY + "findActivityPost", (req, user) -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> post : newestFirst(store.where("researches", "activeStatus", "1"))) {
                List<String> images = server.urls(post.get("coverImgList"));
                rows.add(map("researchId", num(post.get("researchId")), "name", post.get("userNickName"),
                        "userImg", server.url(post.get("userAvatar")), "subject", post.get("researchTitle"),
                        "recoverDate", post.get("createTime"), "activeImg", images.isEmpty() ? "" : images.get(0)));
            }
            return ok(pageInfo(req, rows));
        });
        user(server, COMMUNITY + "findCollectionAsk", (req, user) -> page(req, asks(store, "askCollects", user), ask ->
                map("askId", ask.get("askId"), "img", server.url(ask.get("userAvatar")), "userName", ask.get("userNickName"),
                        "createDate", ask.get("createTime"), "message", ask.get("askContent"))));
        user(server, COMMUNITY + "findHistory", (req, user) -> page(req, asks(store, "askLooks", user), ask ->
                map("status", "1", "id", ask.get("askId"), "img", server.url(ask.get("userAvatar")), "userName", ask.get("userNickName"),
                        "createDate", ask.get("createTime"), "subject", ask.get("askContent"))));
        user(server, COMMUNITY + "findUserAsk", (req, user) -> page(req, mine(store, "asks", user), ask ->
                map("askId", ask.get("askId"), "userId", text(ask.get("userId")), "message", ask.get("askContent"),
                        "createDate", ask.get("createTime"))));
        user(server, COMMUNITY + "findUserCommunity", (req, user) -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> ask : store.where("asks", "userId", user.get("userId"))) {
                List<Map<String, Object>> images = new ArrayList<>();
                for (String img : server.urls(ask.get("askImgList"))) {
                    images.add(map("askId", ask.get("askId"), "img", img));
                }
                rows.add(map("id", ask.get("askId"), "tor", "t", "message", ask.get("askContent"), "createDate", ask.get("createTime"),
                        "createTime", ask.get("createTime"), "askImgEntityList", images));
            }
            for (Map<String, Object> post : store.where("researches", "userId", user.get("userId"))) {
                List<Map<String, Object>> images = new ArrayList<>();
                for (String img : server.urls(post.get("coverImgList"))) {
                    images.add(map("researchId", text(post.get("researchId")), "img", img, "coverImg", img));
                }
                rows.add(map("id", text(post.get("researchId")), "tor", "y", "subject", post.get("researchTitle"),
                        "message", post.get("researchTitle"), "createDate", post.get("createTime"), "createTime", post.get("createTime"),
                        "researchImg", images));
            }
            return ok(pageInfo(req, newestFirst(rows)));
        });
        user(server, COMMUNITY + "findNews", (req, user) -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> msg : newestFirst(store.where("userMsgs", "userId", user.get("userId")))) {
                int kind = num(msg.get("msgType"));
                if (REPLIES.contains(kind)) {
                    rows.add(map("newsId", text(msg.get("userMsgId")), "status", kind == 12 || kind == 22 ? 8 : 1,
                            "id", msg.get("sourceIdTwo"), "name", msg.get("replyUserNickName"), "img", server.url(msg.get("replyUserAvatar")),
                            "subject", msg.get("sourceContent"), "message", msg.get("msgContent"), "createDate", msg.get("createTime"),
                            "delStatus", num(msg.get("readFlag")) == 1 ? "0" : "1"));
                }
            }
            return ok(pageInfo(req, rows));
        });
        server.route(COMMUNITY + "updateDelStatus", req -> {
            Map<String, Object> msg = store.find("userMsgs", "userMsgId", req.str("newsId"));
            if (msg == null) {
                return refuse("消息不存在");
            }
            msg.put("readFlag", 1);
            return ok("已读");
        });
        user(server, COMMUNITY + "updateNoticeStatus", (req, user) -> {
            for (Map<String, Object> notice : store.table("notices")) {
                boolean read = false;
                for (Map<String, Object> row : store.where("noticeReads", "userId", user.get("userId"))) {
                    read |= same(row.get("noticeId"), notice.get("noticeId"));
                }
                if (!read) {
                    store.table("noticeReads").add(map("userId", user.get("userId"), "noticeId", notice.get("noticeId")));
                }
            }
            return ok("已读");
        });
    }

    /**
     * A route for the user the call names; without one the call is refused.
     */
    private static void user(StubServer server, String path, BiFunction<Req, Map<String, Object>, Object> handler) {
        server.route(path, req -> {
            Map<String, Object> user = req.caller();
            return user == null ? refuse("用户不存在") : handler.apply(req, user);
        });
    }

    private static Map<String, Object> ok(Object information) {
        return information(200, "成功", information);
    }

    /**
     * A refusal: its reason both as the message and as the information the callers show.
     */
    private static Map<String, Object> refuse(String message) {
        return information(400, message, message);
    }

    /**
     * The page the call asks for of rows, each row in the given shape.
     */
    private static Map<String, Object> page(Req req, List<Map<String, Object>> rows, Function<Map<String, Object>, Map<String, Object>> shape) {
        List<Map<String, Object>> shaped = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            shaped.add(shape.apply(row));
        }
        return ok(pageInfo(req, shaped));
    }

    private static List<Map<String, Object>> mine(Store store, String table, Map<String, Object> user) {
        return newestFirst(store.where(table, "userId", user.get("userId")));
    }

    /**
     * The questions the user's rows of table (collections or views) name, newest first.
     */
    private static List<Map<String, Object>> asks(Store store, String table, Map<String, Object> user) {
        List<Map<String, Object>> asks = new ArrayList<>();
        for (Map<String, Object> row : mine(store, table, user)) {
            Map<String, Object> ask = store.find("asks", "askId", row.get("askId"));
            if (ask != null) {
                asks.add(ask);
            }
        }
        return asks;
    }

    private static boolean didToday(List<Map<String, Object>> rows, Map<String, Object> user) {
        for (Map<String, Object> row : rows) {
            if (same(row.get("userId"), user.get("userId")) && String.valueOf(row.get("createTime")).startsWith(LocalDate.now().toString())) {
                return true;
            }
        }
        return false;
    }

    /**
     * The user as the profile screens read it: sex 0 man, 1 woman (none when not chosen), the
     * address as written or as its province, city and district.
     */
    private static Map<String, Object> profile(StubServer server, Map<String, Object> user) {
        int sex = num(user.get("sex"));
        Map<String, Object> expert = server.store().find("experts", "njkUserId", user.get("userId"));
        Object address = user.get("address");
        if (address == null && user.get("province") != null) {
            address = "" + user.get("province") + user.get("city") + user.get("area");
        }
        return map("userId", text(user.get("userId")), "nickName", user.get("nickName"), "img", server.url(user.get("avatar")),
                "sex", sex == 1 ? Integer.valueOf(0) : sex == 2 ? Integer.valueOf(1) : null, "phone", user.get("phone"), "wxNumber", user.get("wxNumber"),
                "sign", user.get("userSign"), "job", user.get("job"), "province", user.get("province"), "city", user.get("city"),
                "district", user.get("area"), "address", address, "balance", text(user.get("balanceUsableAll")),
                "vip", text(user.get("vipLevel")), "expertStatus", expert == null ? 0 : num(expert.get("expertStatus")) == 1 ? 1 : 0);
    }

    /**
     * A goods of the points store as its lists and detail read it.
     */
    private static Map<String, Object> goods(StubServer server, Map<String, Object> goods) {
        List<String> banners = server.urls(goods.get("integralBannerImgList"));
        return map("integralId", num(goods.get("integralGoodsId")), "integralName", goods.get("integralGoodsName"),
                "integralSco", num(goods.get("exchangeIntegralNum")), "integralImg", server.url(goods.get("integralMainImg")),
                "backgroundImg", banners.isEmpty() ? "" : banners.get(0), "repositoryNum", num(goods.get("stockNum")),
                "integralDescribe", goods.get("integralGoodsDetails"), "integralType", num(goods.get("integralTypeId")));
    }
}
