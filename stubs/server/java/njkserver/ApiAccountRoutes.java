/*
 * Answers the app's ApiManager routes from the shared in-memory Store, registered under fixed path
 * prefixes by register(). register() sets server and store first, so every handler depends on it
 * having run. Most handlers filter or look up Store rows, reshape them into the field names the
 * app reads, and wrap them with information(code, message, data); fail uses code 400 with the
 * message as data. SMS codes are made here and kept in store.smsCodes, and some account routes
 * only check that one was stored.
 */
package njkserver;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static njkserver.PointsRoutes.has;
import static njkserver.Reply.information;
import static njkserver.Reply.map;
import static njkserver.Reply.pageInfo;
import static njkserver.Store.newestFirst;
import static njkserver.Store.now;
import static njkserver.Store.num;
import static njkserver.Store.same;
import static njkserver.Store.text;

/**
 * The routes of the screens that call through ApiManager for the start, login, registration and
 * account linking, the main tabs, experts, certificate lookup (app//cardId/), articles, pests and
 * the question search (app/njk/, app/community/, app/shop/ home lists). Answers in
 * Reply.information(...); the user is req.caller().
 * Tables of their own: smsTokens (the token an SMS code is asked with), experts (applications by
 * njkUserId; expertStatus 0 in review, 1 expert, 2 refused, 3 dropped), adoptions (answers an asker
 * adopted), articleAreas, searchHistories, userLogins, researchActives; the rest are the current
 * routes' tables.
 */
public class ApiAccountRoutes implements Routes {
    private static final String ACCOUNT = "app/njk/";
    private static final String COMMUNITY = "app/community/";
    private static final String SHOP = "app/shop/";
    private final SecureRandom random = new SecureRandom();
    private StubServer server;
    private Store store;

    @Override
    public void register(StubServer server) {
        this.server = server;
        this.store = server.store();
        account();
        experts();
        community();
        shop();
        lookup("queryPesticide", "pesticides", "registeredNumber", "effectiveAll", this::pesticide);
        lookup("queryManure", "manures", "registerInfo", "currencyName", this::manure);
    }

    private void account() {
        server.route(ACCOUNT + "userLogin", req -> {
            Map<String, Object> user = store.find("users", "phone", req.str("phone"));
            if (user == null || !same(user.get("password"), req.str("password"))) {
                return fail("账号或密码错误");
            }
            return information(200, "登录成功", Reply.userInformation(user));
        });
        // status "1": a phone to register; "2" and none: a phone that has an account
        server.route(ACCOUNT + "createToken", req -> {
            String phone = req.str("phone", "");
            String refusal = phoneRefusal(phone, "1".equals(req.str("status")));
            if (refusal != null) {
                return fail(refusal);
            }
            // Only one pending token is kept per phone: older rows for the phone are dropped
            // before the new one is added, and sendAuthCode removes it again when it is used.
            String token = UUID.randomUUID().toString().replace("-", "");
            store.table("smsTokens").removeIf(row -> same(row.get("phone"), phone));
            store.table("smsTokens").add(map("phone", phone, "token", token));
            return information(200, "成功", token);
        });
        server.route(ACCOUNT + "sendAuthCode", req -> {
            String phone = req.str("phone", "");
            if (!store.table("smsTokens").removeIf(row -> same(row.get("phone"), phone) && same(row.get("token"), req.token))) {
                return fail("请重新获取验证码");
            }
            StringBuilder code = new StringBuilder();
            for (int i = 0; i < 6; i++) {
                code.append(random.nextInt(10));
            }
            store.smsCodes.put(phone, code.toString());
            // No SMS is sent from here; the six digits go back to the caller in the answer and are
            // put again under data.
            Map<String, Object> answer = information(200, "发送成功", code.toString());
            answer.put("data", code.toString());
            return answer;
        });
        // the app checks the code itself; the server logs in a phone it sent one to
        server.route(ACCOUNT + "userPhoneLogin", req -> {
            Map<String, Object> user = store.find("users", "phone", req.str("phone"));
            // Only the presence of a stored code matters here. It is removed whatever code the
            // request carries, so each code allows one such login.
            if (store.smsCodes.remove(req.str("phone", "")) == null) {
                return fail("请先获取验证码");
            }
            return user == null ? fail("该手机号未注册") : information(200, "登录成功", Reply.userInformation(user));
        });
        server.route(ACCOUNT + "phoneIfRegister", req -> store.find("users", "phone", req.str("phone")) != null
                ? fail("该手机号已注册") : information(200, "该手机号可以注册", "该手机号可以注册"));
        server.route(ACCOUNT + "register", req -> {
            String phone = req.str("phone", "");
            if (store.find("users", "phone", phone) != null) {
                return fail("该手机号已注册");
            }
            // As with phone login, a stored code for the phone is enough and is used up here; no
            // code from the request is compared.
            if (store.smsCodes.remove(phone) == null) {
                return fail("请先验证手机号");
            }
            Map<String, Object> user = store.insert("users", "userId", map("userName", phone, "phone", phone,
                    "password", req.str("password"), "nickName", req.str("nickName", phone), "sex", 0, "avatar", req.str("headImageUrl", ""),
                    "job", req.str("job"), "invitationCode", req.str("invitationCode"), "wxOpenId", req.str("unionid"),
                    "vipLevel", 0, "userIdentity", 0, "integralUsable", 0, "integralTotal", 0, "integralFreeze", 0,
                    "integralYear", 0, "balanceUsableAll", 0, "balanceFreezeAll", 0, "balanceTotalAll", 0));
            return information(200, "注册成功", Reply.userInformation(user));
        });
        server.route(ACCOUNT + "forgetPassword", req -> {
            Map<String, Object> user = store.find("users", "phone", req.str("phone"));
            if (!AccountRoutes.useCode(store, req.str("phone"), req.str("authCode"))) {
                return fail("验证码错误");
            }
            if (user == null) {
                return fail("该手机号未注册");
            }
            user.put("password", req.str("password"));
            return information(200, "修改成功", "修改成功");
        });
        // old B's WeChat unionId is the users' wxOpenId, as old A's Login answers it
        server.route(ACCOUNT + "wxLogin", req -> {
            String unionId = req.str("unionId", "");
            Map<String, Object> user = unionId.isEmpty() ? null : store.find("users", "wxOpenId", unionId);
            return user == null ? fail("该微信未关联账号") : information(200, "登录成功", Reply.userInformation(user));
        });
        server.route(ACCOUNT + "wxRelevanceAccount", req -> {
            Map<String, Object> user = store.find("users", "phone", req.str("phone"));
            if (!AccountRoutes.useCode(store, req.str("phone"), req.str("authCode"))) {
                return fail("验证码错误");
            }
            if (user == null) {
                return fail("该手机号未注册");
            }
            user.put("wxOpenId", req.str("unionid"));
            if (String.valueOf(user.get("avatar")).isEmpty()) {
                user.put("avatar", req.str("headimgurl", ""));
            }
            return information(200, "关联成功", Reply.userInformation(user));
        });
        server.route(ACCOUNT + "countUserLogin", req -> {
            Map<String, Object> user = req.caller();
            if (user == null) {
                return fail("用户不存在");
            }
            store.insert("userLogins", "userLoginId", map("userId", user.get("userId"), "versionNum", req.str("versionNum"),
                    "phoneType", req.str("phoneType"), "createTime", now()));
            return information(200, "成功", store.where("userLogins", "userId", user.get("userId")).size());
        });
        server.route(ACCOUNT + "myWaitPay", req -> {
            List<Map<String, Object>> groups = new ArrayList<>();
            for (Map<String, Object> order : newestFirst(orders(req))) {
                if (num(order.get("orderStatus")) == 0 && ((Number) order.get("timeoutStamp")).longValue() >= System.currentTimeMillis()) {
                    groups.add(map("orderStatusName", "未付款", "orderInfoEntities", List.of(orderInfo(order))));
                }
            }
            Map<String, Object> page = pageInfo(req, groups);
            page.put("myOrderModels", page.remove("list"));
            return information(200, "成功", page);
        });
    }

    private void experts() {
        // with a userId: that user's application as {status, data}; else a page of the experts
        server.route(ACCOUNT + "findExpert", req -> {
            if (req.str("userId") == null) {
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Map<String, Object> expert : store.table("experts")) {
                    if (same(expert.get("expertStatus"), req.str("expertStatus", req.str("expertStatus ", "1")))) {
                        rows.add(expert(expert));
                    }
                }
                return information(200, "成功", pageInfo(req, rows));
            }
            Map<String, Object> expert = store.find("experts", "njkUserId", req.str("userId"));
            int status = expert == null ? 2 : num(expert.get("expertStatus"));
            if (status == 1) {
                return information(500, "您已成为农极客专家，请勿重复申请", "您已成为农极客专家，请勿重复申请");
            }
            // review status as the app reads it: 0 in review, 1 refused, 3 dropped, 2 none yet
            int review = status == 2 && expert != null ? 1 : status;
            return information(200, "成功", map("status", review, "data", expert == null ? null : StubServer.GSON.toJson(expert(expert))));
        });
        server.route(ACCOUNT + "addExpert", req -> {
            Map<String, Object> user = store.user(req.str("njkUserId"));
            if (user == null) {
                return fail("用户不存在");
            }
            Map<String, Object> expert = store.find("experts", "njkUserId", user.get("userId"));
            if (expert != null && num(expert.get("expertStatus")) < 2) {
                return fail(num(expert.get("expertStatus")) == 1 ? "您已成为农极客专家，请勿重复申请" : "正在审核中");
            }
            store.table("experts").remove(expert);
            Map<String, Object> row = map("njkUserId", user.get("userId"), "nickName", user.get("nickName"), "expertStatus", 0,
                    "createTime", now());
            for (String key : new String[]{"userName", "phone", "age", "province", "city", "district", "address", "job", "employer",
                    "expertType", "crop", "summary", "positiveImg", "negativeImg", "userImg"}) {
                row.put(key, req.get(key));
            }
            store.insert("experts", "expertId", row);
            return information(200, "提交成功", "提交成功");
        });
        server.route(COMMUNITY + "findAdoptionList", req -> {
            Map<String, Object> expert = store.find("experts", "njkUserId", req.str("userId"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> adoption : newestFirst(store.where("adoptions", "commentUserId", req.str("userId")))) {
                Map<String, Object> row = new LinkedHashMap<>(adoption);
                Map<String, Object> asker = store.user(adoption.get("askUserId"));
                row.put("askUserName", asker == null ? "" : asker.get("nickName"));
                row.put("askUserImg", asker == null ? "" : server.url(asker.get("avatar")));
                rows.add(row);
            }
            Map<String, Object> info = map("adoptions", pageInfo(req, rows));
            if (expert != null) {
                info.putAll(map("njkExpertType", expert.get("expertType"), "njkExpertAge", expert.get("age"), "njkExpertCrop", expert.get("crop"),
                        "njkExpertAddress", text(expert.get("province")) + text(expert.get("city")), "njkExpertSummary", expert.get("summary")));
            }
            return information(200, "成功", info);
        });
        // an expert's answers to the questions
        server.route(COMMUNITY + "findExpertsAskComment", req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> comment : newestFirst(store.where("askComments", "userId", req.str("userId")))) {
                Map<String, Object> ask = store.find("asks", "askId", comment.get("askId"));
                if (comment.get("parentId") == null && ask != null) {
                    boolean adopted = store.find("adoptions", "commentId", comment.get("askCommentId")) != null;
                    rows.add(map("commentAskId", comment.get("askCommentId"), "askId", comment.get("askId"), "userId", comment.get("userId"),
                            "nickName", comment.get("userNickName"), "name", comment.get("userNickName"), "message", comment.get("commentContent"),
                            "img", server.url(comment.get("userAvatar")), "createDate", comment.get("createTime"),
                            "askMsg", ask.get("askContent"), "askNickName", ask.get("userNickName"), "adoptionStatus", adopted ? 1 : 0));
                }
            }
            return information(200, "成功", pageInfo(req, rows));
        });
    }

    private void community() {
        server.route(COMMUNITY + "findDelStatus", req -> {
            Map<String, Object> user = req.caller();
            if (user == null) {
                return fail("用户不存在");
            }
            boolean unread = false;
            for (Map<String, Object> msg : store.where("userMsgs", "userId", user.get("userId"))) {
                unread |= num(msg.get("readFlag")) == 0;
            }
            boolean notice = false;
            for (Map<String, Object> row : store.table("notices")) {
                boolean read = false;
                for (Map<String, Object> mark : store.where("noticeReads", "noticeId", row.get("noticeId"))) {
                    read |= same(mark.get("userId"), user.get("userId"));
                }
                notice |= !read;
            }
            return information(200, "成功", map("newsStatus", unread ? 1 : 0, "noticeNewsStatus", notice ? 1 : 0));
        });
        server.route(COMMUNITY + "researchActive", req -> {
            store.insert("researchActives", "researchActiveId", map("userId", req.str("userId"), "researchId", req.str("researchId"),
                    "activeType", req.str("activeType"), "createTime", now()));
            return information(200, "成功", "成功");
        });
        // the daily share task's points, once a day
        server.route(COMMUNITY + "shareIntegral", req -> {
            Map<String, Object> user = req.caller();
            Map<String, Object> task = store.find("integralTasks", "integralTaskCode", "fx");
            if (user == null) {
                return fail("用户不存在");
            }
            for (Map<String, Object> record : store.where("integralRecords", "userId", user.get("userId"))) {
                // A share counts once a day: any fx record whose createTime begins with the same
                // first ten characters as now() ends the call without adding points.
                if ("fx".equals(record.get("integralTaskCode")) && String.valueOf(record.get("createTime")).startsWith(now().substring(0, 10))) {
                    return information(200, "分享成功", "分享成功");
                }
            }
            if (task != null && num(task.get("switchFlag")) == 1) {
                PointsRoutes.change(store, user, num(task.get("maxIntegralNum")), String.valueOf(task.get("integralTaskName")), "fx");
            }
            return information(200, "分享成功", "分享成功");
        });
        server.route(COMMUNITY + "addSearchHistory", req -> {
            Map<String, Object> user = req.caller();
            if (user == null || req.str("searchMsg", "").isEmpty()) {
                return fail("搜索内容为空");
            }
            for (Map<String, Object> row : histories(req, user)) {
                if (same(row.get("searchMsg"), req.str("searchMsg"))) {
                    row.put("searchNum", num(row.get("searchNum")) + 1);
                    row.put("objId", req.str("objId"));
                    row.put("createTime", now());
                    return information(200, "成功", "成功");
                }
            }
            store.insert("searchHistories", "searchHistoryId", map("userId", user.get("userId"), "searchStatus", req.str("searchStatus"),
                    "searchMsg", req.str("searchMsg"), "searchNum", 1, "objId", req.str("objId"), "createTime", now()));
            return information(200, "成功", "成功");
        });
        server.route(COMMUNITY + "findSearchHistory", req -> req.caller() == null ? fail("用户不存在")
                : information(200, "成功", newestFirst(histories(req, req.caller()))));
        server.route(COMMUNITY + "delSearchHistory", req -> {
            if (req.caller() == null) {
                return fail("用户不存在");
            }
            store.table("searchHistories").removeAll(histories(req, req.caller()));
            return information(200, "删除成功", new ArrayList<>());
        });
        server.route(COMMUNITY + "findArticleArea", req -> information(200, "成功", store.table("articleAreas")));
        server.route(COMMUNITY + "findArticleList", req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> research : newestFirst(store.table("researches"))) {
                if (research.get("articleAreaId") != null && has(research.get("researchTitle"), req.str("key", ""))
                        && (req.str("articleAreaId", "").isEmpty() || same(research.get("articleAreaId"), req.str("articleAreaId")))) {
                    rows.add(article(research));
                }
            }
            return information(200, "成功", pageInfo(req, rows));
        });
        server.route(COMMUNITY + "searchAsk", req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> ask : newestFirst(store.table("asks"))) {
                if (ask.get("askAreaId") != null && has(ask.get("askContent"), req.str("key", ""))) {
                    rows.add(ask(ask));
                }
            }
            return information(200, "成功", pageInfo(req, rows));
        });
        // questions ("a"), articles ("r") and pests ("p") that hold the key
        server.route(COMMUNITY + "findCommunitySearch", req -> {
            String key = req.str("key", "");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> ask : newestFirst(store.table("asks"))) {
                if (ask.get("askAreaId") != null && has(ask.get("askContent"), key)) {
                    rows.add(withArp(ask(ask), "a"));
                }
            }
            for (Map<String, Object> research : newestFirst(store.table("researches"))) {
                if (research.get("articleAreaId") != null && has(research.get("researchTitle"), key)) {
                    rows.add(withArp(article(research), "r"));
                }
            }
            for (Map<String, Object> pest : store.table("pests")) {
                if (has(pest.get("galleryName"), key) || has(pest.get("cropName"), key)) {
                    rows.add(withArp(pest(pest), "p"));
                }
            }
            return information(200, "成功", map("count", rows.size(), "info", Reply.slice(req, rows)));
        });
        server.route(COMMUNITY + "findPdCrop", req -> {
            List<Map<String, Object>> groups = new ArrayList<>();
            for (Map<String, Object> group : store.table("cropClasses")) {
                List<Map<String, Object>> children = new ArrayList<>();
                for (Object child : (List<?>) group.get("childrenList")) {
                    Map<?, ?> crop = (Map<?, ?>) child;
                    // Groups are numbered from 1 in table order, so the third group gets cropId 3
                    // and its children get pid 3; each child's own cropId comes from its id field.
                    children.add(map("cropId", num(crop.get("id")), "cropName", crop.get("nodeName"), "pid", groups.size() + 1, "cropImg", ""));
                }
                groups.add(map("cropId", groups.size() + 1, "cropName", group.get("nodeName"), "pid", 0, "children", children));
            }
            return information(200, "成功", groups);
        });
        server.route(COMMUNITY + "findPdGallery", req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> pest : store.table("pests")) {
                if ((req.str("cropId", "").isEmpty() || same(pest.get("cropId"), req.str("cropId")))
                        && (has(pest.get("galleryName"), req.str("key", "")) || has(pest.get("cropName"), req.str("key", "")))) {
                    rows.add(pest(pest));
                }
            }
            return information(200, "成功", pageInfo(req, rows));
        });
        server.route(COMMUNITY + "pdGalleryDetail", req -> {
            Map<String, Object> pest = store.find("pests", "galleryId", req.str("galleryId"));
            if (pest == null) {
                return fail("图库不存在");
            }
            pest.put("virtualBrowseNum", num(pest.get("virtualBrowseNum")) + 1);
            return information(200, "成功", pest(pest));
        });
        // the top goods posts, as the home and community banners show them (the home page pops the first one up once a day)
        server.route(COMMUNITY + "listResearchBanner", req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> research : store.table("researches")) {
                if (num(research.get("topStatus")) == 1) {
                    rows.add(map("bannerType", 1, "researchBannerId", text(research.get("researchId")), "bannerName", research.get("researchTitle"),
                            "bannerExplain", research.get("researchContentStr"), "imgUrl", server.url(first(research.get("coverImgList"))),
                            "popImgUrl", server.url(first(research.get("coverImgList"))), "url", ""));
                }
            }
            // the question contest, whose ranking the community page opens from its first banner
            if (!rows.isEmpty() && !store.object("askActivity").isEmpty()) {
                rows.get(0).put("askActivity", store.object("askActivity"));
            }
            return information(200, "成功", rows);
        });
    }

    private void shop() {
        server.route(SHOP + "countCartProduct", req -> req.caller() == null ? fail("用户不存在")
                : information(200, "成功", store.where("carts", "userId", req.caller().get("userId")).size()));
        // a banner that names a goods opens it (type 0); type 5 opens nothing
        server.route(SHOP + "listBanner", req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> banner : store.table("banners")) {
                Map<String, Object> goods = store.find("goods", "goodsId", banner.get("sourceId"));
                rows.add(map("bannerId", goods == null ? text(banner.get("bannerId")) : text(goods.get("goodsId")), "bannerType", goods == null ? 5 : 0,
                        "bannerName", goods == null ? "" : goods.get("goodsName"), "picture", server.url(banner.get("bannerUrl")), "url", ""));
            }
            return information(200, "成功", rows);
        });
        // the open zones, each with its goods
        server.route(SHOP + "showListProduct", req -> {
            List<Map<String, Object>> groups = new ArrayList<>();
            for (Map<String, Object> zone : store.table("goodsZones")) {
                List<Map<String, Object>> goods = new ArrayList<>();
                for (Map<String, Object> row : store.where("goods", "zoneId", zone.get("goodsZoneId"))) {
                    boolean big = num(row.get("bigImg")) == 1;
                    goods.add(map("productId", text(row.get("goodsId")), "productName", row.get("goodsName"), "remarks", row.get("remarks"),
                            "details", row.get("briefIntroduction"), "bigImg", big ? 1 : 0,
                            "img", server.url(big ? row.get("mainBigImg") : row.get("mainImg"))));
                }
                if (num(zone.get("openFlag")) == 1 && !goods.isEmpty()) {
                    groups.add(map("name", zone.get("goodsZoneName"), "productEntities", goods));
                }
            }
            return information(200, "成功", Reply.slice(req, groups));
        });
    }

    /**
     * A registry search of table: the number, the company and the effective or common name each
     * narrow it when given; the rows in the bean shape the list and its detail read.
     */
    private void lookup(String path, String table, String numberKey, String nameKey, java.util.function.UnaryOperator<Map<String, Object>> shape) {
        server.route("app//cardId/" + path, req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> row : store.table(table)) {
                if (has(row.get(numberKey), req.str("registeredNumber", "")) && has(row.get("companyName"), req.str("companyName", ""))
                        && has(row.get(nameKey), req.str("effective", ""))) {
                    rows.add(shape.apply(row));
                }
            }
            return information(200, "成功", pageInfo(req, rows));
        });
    }

    private Map<String, Object> pesticide(Map<String, Object> row) {
        StringBuilder use = new StringBuilder("<table><tr><th>作物/场所</th><th>防治对象</th><th>用药量</th><th>施用方法</th></tr>");
        for (Object item : (List<?>) row.get("dosageVOList")) {
            Map<?, ?> dosage = (Map<?, ?>) item;
            use.append("<tr><td>").append(dosage.get("cropPlace")).append("</td><td>").append(dosage.get("prevention")).append("</td><td>")
                    .append(dosage.get("dosage")).append("</td><td>").append(dosage.get("applicationMethod")).append("</td></tr>");
        }
        String register = "<p>毒性：" + row.get("toxicity") + "</p><p>剂型：" + row.get("dosageForm") + "</p><p>首次批准日期："
                + row.get("firstApprovalDate") + "</p><p>有效期至：" + row.get("termOfValidity") + "</p>";
        return map("pesticideId", text(row.get("pesticideId")), "registeredNumber", row.get("registeredNumber"), "name", row.get("pesticideName"),
                "type", row.get("pesticideType"), "effective", row.get("effectiveAll"), "companyName", row.get("companyName"),
                "registerInfo", register, "employ", use.append("</table>").toString());
    }

    /**
     * A record number (备案) is recordType 1, a registration number 0.
     */
    private Map<String, Object> manure(Map<String, Object> row) {
        return map("manureId", text(row.get("manureId")), "registeredNumber", row.get("registerInfo"), "registerInfo", row.get("registerInfo"),
                "recordType", String.valueOf(row.get("registerInfo")).contains("备") ? 1 : 0, "name", row.get("currencyName"),
                "manureName", row.get("commodityName"), "type", row.get("productForm"), "effective", row.get("technicalIndex"),
                "crop", row.get("crop"), "companyName", row.get("companyName"));
    }

    private Map<String, Object> article(Map<String, Object> research) {
        return map("researchId", research.get("researchId"), "subject", research.get("researchTitle"),
                "shareImg", server.url(research.get("shareImgUrl")), "coverImg", server.url(first(research.get("coverImgList"))),
                "createTime", research.get("createTime"), "recoverDate", research.get("createTime"), "browseNum", num(research.get("browseNum")),
                "clickViews", num(research.get("browseNum")),
                "userName", research.get("userNickName"), "articleAreaId", research.get("articleAreaId"), "crop", research.get("articleAreaName"));
    }

    private Map<String, Object> ask(Map<String, Object> ask) {
        List<Map<String, Object>> images = new ArrayList<>();
        for (Object img : ask.get("askImgList") == null ? List.of() : (List<?>) ask.get("askImgList")) {
            images.add(map("askId", text(ask.get("askId")), "img", server.url(img), "sort", String.valueOf(images.size())));
        }
        Map<String, Object> expert = store.find("experts", "njkUserId", ask.get("userId"));
        String time = String.valueOf(ask.get("createTime"));
        return map("askId", text(ask.get("askId")), "userId", text(ask.get("userId")), "userName", ask.get("userNickName"),
                "userImg", server.url(ask.get("userAvatar")), "message", ask.get("askContent"), "crop", ask.get("askAreaName"),
                "address", ask.get("address"), "createDate", time, "month", time.substring(5, 10), "shareViews", num(ask.get("shareNum")),
                "views", text(store.where("askComments", "askId", ask.get("askId")).size()),
                "expertStatus", expert != null && num(expert.get("expertStatus")) == 1 ? 1 : 0, "askImgEntities", images);
    }

    private Map<String, Object> pest(Map<String, Object> pest) {
        return map("galleryId", pest.get("galleryId"), "name", pest.get("galleryName"), "cropId", num(pest.get("cropId")), "cropName", pest.get("cropName"),
                "coverImg", server.url(pest.get("coverImg")), "bannerImg", server.url(first(pest.get("bannerImgs"))),
                "harmImg", server.url(first(pest.get("harmImgs"))), "shareImg", server.url(pest.get("shareImg")), "synopsis", pest.get("synopsis"),
                "onsetTime", pest.get("onsetCycle"), "onsetCause", pest.get("onsetCause"), "onsetSymptom", pest.get("onsetSymptom"),
                "discern", pest.get("discern"), "geoponicsControl", pest.get("geoponicsControl"), "chemistryControl", pest.get("chemistryControl"),
                "userName", pest.get("organizeFrom"), "browseNum", num(pest.get("virtualBrowseNum")));
    }

    private Map<String, Object> expert(Map<String, Object> expert) {
        Map<String, Object> row = new LinkedHashMap<>(expert);
        Map<String, Object> user = store.user(expert.get("njkUserId"));
        row.put("njkUserId", text(expert.get("njkUserId")));
        row.put("nickName", user == null ? expert.get("nickName") : user.get("nickName"));
        for (String key : new String[]{"positiveImg", "negativeImg", "userImg"}) {
            row.put(key, server.url(expert.get(key)));
        }
        return row;
    }

    private Map<String, Object> orderInfo(Map<String, Object> order) {
        List<Map<String, Object>> products = new ArrayList<>();
        for (Object item : (List<?>) order.get("orderGoodsList")) {
            Map<?, ?> line = (Map<?, ?>) item;
            products.add(map("orderInfoId", order.get("orderInfoId"), "productId", line.get("goodsId"), "productName", line.get("goodsName"),
                    "productRemark", line.get("skuName"), "price", line.get("skuPrice"), "number", text(line.get("buyNum")),
                    "imgUrl", server.url(line.get("imgUrl"))));
        }
        return map("orderInfoId", order.get("orderInfoId"), "orderNumber", order.get("orderNumber"), "orderDate", order.get("orderTime"),
                "orderStatus", text(order.get("orderStatus")), "realityMoney", Double.parseDouble(String.valueOf(order.get("realityMoney"))),
                "payMoney", Double.parseDouble(String.valueOf(order.get("realityMoney"))), "payBalance", Double.parseDouble(String.valueOf(order.get("payBalance"))),
                "userName", order.get("userName"), "userPhone", order.get("userPhone"), "userAddress", order.get("userAddressDetails"),
                "userId", text(order.get("userId")), "payMethod", order.get("payMethod"), "productEntities", products);
    }

    private List<Map<String, Object>> orders(Req req) {
        return req.caller() == null ? new ArrayList<>() : store.where("orders", "userId", req.caller().get("userId"));
    }

    /**
     * The user's search history of the kind asked for (no searchStatus: the question search's).
     */
    private List<Map<String, Object>> histories(Req req, Map<String, Object> user) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : store.where("searchHistories", "userId", user.get("userId"))) {
            if (same(row.get("searchStatus"), req.str("searchStatus"))) {
                rows.add(row);
            }
        }
        return rows;
    }

    /**
     * Why phone can't be sent a code (wanted new or known), or null.
     */
    private String phoneRefusal(String phone, boolean wantNew) {
        if (!phone.matches("1[3-9]\\d{9}")) {
            return "手机号格式错误";
        }
        boolean known = store.find("users", "phone", phone) != null;
        return wantNew && known ? "该手机号已注册" : !wantNew && !known ? "该手机号未注册" : null;
    }

    private static Map<String, Object> withArp(Map<String, Object> row, String arp) {
        row.put("arp", arp);
        return row;
    }

    private static Object first(Object list) {
        return list instanceof List && !((List<?>) list).isEmpty() ? ((List<?>) list).get(0) : "";
    }

    private static Map<String, Object> fail(String message) {
        return information(400, message, message);
    }
}
