package njkserver;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.UnaryOperator;

import static njkserver.HttpForumRoutes.answer;
import static njkserver.HttpForumRoutes.flag;
import static njkserver.HttpForumRoutes.page;
import static njkserver.HttpForumRoutes.refuse;
import static njkserver.HttpForumRoutes.str;
import static njkserver.Reply.map;
import static njkserver.Store.newestFirst;
import static njkserver.Store.now;
import static njkserver.Store.num;
import static njkserver.Store.same;

/**
 * The routes of the screens that call through HttpTool for the start, login, registration, SMS
 * and WeChat binding, the version check, the user's own pages, follows, collections and the
 * certificate lookup (post3/ and post4/ names, bbs/interface/ profile pages). Answers are
 * {code:"1", message, ...} (the forum's "400"), or code "0" with the reason; a login answers the
 * user as Reply.userEntity; the user is req.caller(). Lists come 20 a page in data.object.
 * The SMS handshake: findeSendS names the method that sends the code (sendYzm) and whether the
 * phone has an account (YH "1"); the code is kept in Store.smsCodes. A WeChat account is the
 * user's wxOpenId (UNIONID). Own table: userFollows (userId follows followUserId); the user row
 * keeps the profile fields (job and address as the other generations, and age, birthMonth,
 * birthDay, qq, contactPhone), channelId and newsReadTime (when the user last read the replies).
 * Also read: researches (an activity has activeStatus "1"), researchComments, researchCollects,
 * asks, askComments, askCollects, askLooks, specials, specialCollects, livePosts,
 * livePostComments, liveRooms, liveRoomCollects, opinions, pesticides, manures, chargePersons;
 * objects appVersion, launchPage, shareInfo.
 */
public class HttpAccountRoutes implements Routes {
    private static final String SEND_CODE = "sendYzm";
    /**
     * The comments that are news to the owner of what they answer: table, id key, owner table, owner
     * key, the owner's title key, and the STATUS the messages screen opens it by.
     */
    private static final String[][] NEWS = {
            {"researchComments", "commentResearchId", "researches", "researchId", "researchTitle", "0"},
            {"askComments", "askCommentId", "asks", "askId", "askContent", "1"},
            {"livePostComments", "commentActivityId", "livePosts", "activityPostId", "message", "2"},
            {"specialComments", "commentSpecialId", "specials", "specialId", "specialName", "3"}};

    private final SecureRandom random = new SecureRandom();
    private StubServer server;
    private Store store;

    @Override
    public void register(StubServer server) {
        this.server = server;
        this.store = server.store();
        registerAccount(server);
        registerMine(server);
        registerLists(server);
        registerLookup(server);
    }

    private void registerAccount(StubServer server) {
        server.route("post3/Login", req -> {
            Map<String, Object> user = store.find("users", "phone", req.str("USERNAME", ""));
            if (user == null || !same(user.get("password"), req.str("PASSWORD"))) {
                return refuse("账号或密码错误");
            }
            user.put("channelId", req.str("CHANNELID", ""));
            return answer("message", "登录成功", "data", Reply.userEntity(server, user));
        });
        server.route("post3/findeSendS", req -> answer("YH", flag(store.find("users", "phone", req.str("poi", "")) != null),
                "object", map("verification", SEND_CODE)));
        server.route("post3/" + SEND_CODE, req -> {
            String phone = req.str("USERNAME", "");
            if (!phone.matches("1[3-9]\\d{9}")) {
                return refuse("手机号格式错误");
            }
            store.smsCodes.put(phone, String.format("%06d", random.nextInt(1000000)));
            return answer("message", "验证码已发送");
        });
        server.route("post3/register", req -> {
            String phone = req.str("USERNAME", "");
            if (store.find("users", "phone", phone) != null) {
                return refuse("该手机号已注册");
            }
            if (!AccountRoutes.useCode(store, phone, req.str("YZM"))) {
                return refuse("验证码错误");
            }
            newUser(phone, req.str("PASSWORD", ""), req.str("NAME", phone), "", null);
            return answer("message", "注册成功");
        });
        server.route("post3/BackPassword", req -> {
            Map<String, Object> user = store.find("users", "phone", req.str("USERNAME", ""));
            if (!AccountRoutes.useCode(store, req.str("USERNAME"), req.str("YZM"))) {
                return refuse("验证码错误");
            }
            if (user == null || req.str("PASSWORD", "").isEmpty()) {
                return refuse(user == null ? "该手机号未注册" : "请输入新密码");
            }
            user.put("password", req.str("PASSWORD"));
            return answer("message", "修改成功");
        });
        server.route("post3/UpdatePassword", req -> {
            Map<String, Object> user = req.caller();
            if (user == null || !same(user.get("password"), req.str("PASSWORD"))) {
                return refuse("原密码错误");
            }
            user.put("password", req.str("XPASSWORD"));
            return answer("message", "修改成功");
        });
        server.route("bbs/interface/profile_modpwd.php", req -> {
            Map<String, Object> user = req.caller();
            if (user == null || req.str("password", "").isEmpty()) {
                return Reply.code("0", user == null ? "请先登录" : "请输入新密码", null);
            }
            user.put("password", req.str("password"));
            return Reply.code("400", "密码修改成功", null);
        });
        // STATUS "2": this WeChat account belongs to no user yet, so the app asks for a phone
        server.route("post3/WeiXinGuoDu", req -> {
            Map<String, Object> user = wechatUser(req.str("UNIONID", ""));
            return user == null ? answer("STATUS", "2", "message", "该微信未关联手机号")
                    : answer("STATUS", "1", "message", "登录成功", "data", Reply.userEntity(server, user));
        });
        // STATUS "0" binds a new account to the phone, "1" an account the phone already has
        server.route("post3/PanDuanWeiXin", req -> {
            Map<String, Object> user = store.find("users", "phone", req.str("USERNAME", ""));
            if ("0".equals(req.str("STATUS")) && user != null) {
                return refuse("该手机号已注册，请选择已有账号");
            }
            if ("1".equals(req.str("STATUS")) && user == null) {
                return refuse("该手机号未注册，请选择创建新账号");
            }
            boolean other = user != null && !str(user.get("wxOpenId")).isEmpty() && !same(user.get("wxOpenId"), req.str("UNIONID"));
            return other ? refuse("该手机号已关联其他微信") : answer("message", "该手机号可以关联");
        });
        // without USERNAME a login by the WeChat account alone; with it the phone's account (made
        // when the phone has none) is bound to the WeChat account
        server.route("post3/WeiXinLogin", req -> {
            String unionId = req.str("UNIONID", "");
            String phone = req.str("USERNAME", "");
            if (phone.isEmpty()) {
                Map<String, Object> user = wechatUser(unionId);
                return user == null ? refuse("该微信未关联手机号") : answer("message", "登录成功", "data", Reply.userEntity(server, user));
            }
            if (unionId.isEmpty() || !AccountRoutes.useCode(store, phone, req.str("YZM"))) {
                return refuse(unionId.isEmpty() ? "微信授权失败" : "验证码错误");
            }
            Map<String, Object> user = store.find("users", "phone", phone);
            if (user == null && req.str("PASSWORD", "").isEmpty()) {
                return refuse("请输入密码");
            }
            if (user == null) {
                user = newUser(phone, req.str("PASSWORD"), req.str("nickname", phone), req.str("headImageUrl", ""), null);
            }
            user.put("wxOpenId", unionId);
            return answer("message", "关联成功", "data", Reply.userEntity(server, user));
        });
        server.route("post3/JiLogin", req -> req.caller() == null ? refuse("请先登录")
                : answer("IMG", server.url(store.object("launchPage").get("launchImgUrl"))));
        server.route("post4/updateChannelid", req -> {
            Map<String, Object> user = req.caller();
            if (user == null) {
                return refuse("请先登录");
            }
            user.put("channelId", req.str("CHANNELID", ""));
            return answer("message", "更新成功");
        });
        server.route("post3/Edition", req -> {
            Map<String, Object> version = store.object("appVersion");
            if (compareVersions(str(version.get("versionName")), req.str("version", "0")) <= 0) {
                return answer("message", "已是最新版本");
            }
            return Reply.code("400", "发现新版本", map("url", server.url(version.get("fileUrl")), "message", str(version.get("releaseNote"))));
        });
    }

    private void registerMine(StubServer server) {
        server.route("post4/findAppUser", req -> {
            Map<String, Object> user = req.caller();
            return user == null ? refuse("请先登录") : answer("data", map("NAME", str(user.get("nickName")), "SEX", sex(user),
                    "NIAN1", str(user.get("age")), "YUE", str(user.get("birthMonth")), "RI", str(user.get("birthDay")),
                    "QQ", str(user.get("qq")), "ZHIYE", str(user.get("job")), "ADDRESS", str(user.get("address")),
                    "PHONE", str(user.getOrDefault("contactPhone", user.get("phone"))), "QIANMING", str(user.get("userSign")),
                    "WEIXIN", str(user.get("wxNumber"))));
        });
        server.route("post4/updateAppuser", req -> {
            Map<String, Object> user = req.caller();
            if (user == null || req.str("NAME", "").trim().isEmpty()) {
                return refuse(user == null ? "请先登录" : "请输入昵称");
            }
            String[][] fields = {{"NAME", "nickName"}, {"NIAN1", "age"}, {"YUE", "birthMonth"}, {"RI", "birthDay"}, {"QQ", "qq"},
                    {"ZHIYE", "job"}, {"ADDRESS", "address"}, {"PHONE", "contactPhone"}, {"QIANMING", "userSign"},
                    {"WEIXIN", "wxNumber"}};
            for (String[] field : fields) {
                user.put(field[1], req.str(field[0], "").trim());
            }
            if ("0".equals(req.str("SEX")) || "1".equals(req.str("SEX"))) {
                user.put("sex", "0".equals(req.str("SEX")) ? 1 : 2);
            }
            return answer("message", "修改成功");
        });
        server.route("post4/updateImg", req -> {
            Map<String, Object> user = req.caller();
            if (user == null || req.str("IMG", "").isEmpty()) {
                return refuse(user == null ? "请先登录" : "请选择头像");
            }
            user.put("avatar", req.pictures().get(0));
            return answer("message", "修改成功", "IMG", server.url(user.get("avatar")));
        });
        server.route("post4/Opinion", req -> {
            Map<String, Object> user = req.caller();
            List<String> pictures = req.pictures();
            if (user == null || req.str("MESSAGE", "").trim().isEmpty() && pictures.isEmpty()) {
                return refuse(user == null ? "请先登录" : "请输入反馈内容");
            }
            store.insert("opinions", "opinionId", map("userId", user.get("userId"), "opinionContent", req.str("MESSAGE", "").trim(),
                    "opinionImgList", pictures, "phone", req.str("PHONE", ""), "createTime", now()));
            return answer("message", "提交成功");
        });
        server.route("post4/findExclu", req -> {
            Map<String, Object> user = req.caller();
            Map<String, Object> person = user == null ? null : store.chargePerson(user);
            return person == null ? refuse(user == null ? "请先登录" : "暂无客服") : answer("EXCLU", map("NAME", str(person.get("name")),
                    "IMG", server.url(person.get("avatar")), "QQ", str(person.get("qq")), "WEIXIN", str(person.get("wxNumber"))));
        });
        server.route("post3/findWoDeStatus", req -> {
            Map<String, Object> user = req.caller();
            if (user == null) {
                return refuse("请先登录");
            }
            Object id = user.get("userId");
            boolean rooms = false;
            for (Map<String, Object> collect : store.where("liveRoomCollects", "userId", id)) {
                Map<String, Object> room = store.find("liveRooms", "activityRoomId", collect.get("activityRoomId"));
                rooms |= room != null && str(room.get("updateTime")).compareTo(str(collect.get("readTime"))) > 0;
            }
            return answer("message", "获取成功", "STATUS1", flag(!news(user, str(user.get("newsReadTime"))).isEmpty()),
                    "STATUS2", flag(anyUnread("askCollects", "askId", "askComments", id)),
                    "STATUS3", flag(anyUnread("specialCollects", "specialId", "researches", id)), "STATUS4", flag(rooms));
        });
        server.route("post3/findNews", req -> {
            Map<String, Object> user = req.caller();
            if (user == null) {
                return refuse("请先登录");
            }
            List<Map<String, Object>> rows = news(user, "");
            if (req.integer("pageNum", 1) == 1) {
                user.put("newsReadTime", now());
            }
            return page(req, rows, row -> row);
        });
        // the activities are the posts with activeStatus "1", as the other generations have them
        server.route("post3/findHuoPost", req -> page(req, newestFirst(store.where("researches", "activeStatus", "1")), post -> {
            Map<String, Object> row = shape(post);
            row.putAll(map("POST_IMG", row.get("IMG"), "IMG", server.url(post.get("userAvatar")), "URL", "",
                    "KEYWORD1", str(post.get("articleAreaName")), "KEYWORD2", "", "MSTATUS", "0", "HUODONG1", "1"));
            return row;
        }));
    }

    private void registerLists(StubServer server) {
        server.route("post4/findPostUser", req -> page(req, newestFirst(store.where("researches", "userId", req.str("USER_ID"))),
                this::shape));
        server.route("post4/findPostInfo", req -> page(req, newestFirst(store.where("researchComments", "userId", req.str("USER_ID"))),
                comment -> {
                    Map<String, Object> post = store.find("researches", "researchId", comment.get("researchId"));
                    return map("PID", str(comment.get("commentResearchId")), "TID", str(comment.get("researchId")),
                            "USER_ID", str(comment.get("userId")), "NAME", str(comment.get("userNickName")),
                            "IMG", server.url(comment.get("userAvatar")), "MESSAGE", str(comment.get("commentContent")),
                            "SUBJECT", post == null ? "" : str(post.get("researchTitle")), "DATE", str(comment.get("createTime")),
                            "YUE", str(comment.get("createTime")));
                }));
        server.route("post4/deletePostInfo", req -> {
            Map<String, Object> comment = store.find("researchComments", "commentResearchId", req.str("PID", ""));
            if (comment == null) {
                return refuse("评论不存在");
            }
            List<Map<String, Object>> gone = store.where("researchComments", "parentId", comment.get("commentResearchId"));
            gone.add(comment);
            store.table("researchComments").removeAll(gone);
            Map<String, Object> post = store.find("researches", "researchId", comment.get("researchId"));
            if (post != null) {
                post.put("recoverNum", Math.max(0, num(post.get("recoverNum")) - gone.size()));
            }
            return answer("message", "删除成功");
        });
        server.route("post4/findCollectionPost", req -> page(req, marked("researchCollects", "researches", "researchId", req), collect -> {
            Map<String, Object> row = shape(store.find("researches", "researchId", collect.get("researchId")));
            row.put("COLLECTION_POST_ID", str(collect.get("researchId")));
            row.put("POST_IMG", row.get("IMG"));
            return row;
        }));
        server.route("post4/findCollectionSpecial", req -> {
            Map<String, Object> answer = page(req, marked("specialCollects", "specials", "specialId", req), collect -> special(collect, false));
            answer.put("data", ((Map<?, ?>) answer.get("data")).get("object"));
            return answer;
        });
        server.route("post4/findCollectionSpecial2", req -> read(page(req, marked("specialCollects", "specials", "specialId", req),
                collect -> special(collect, true)), "specialCollects", req));
        server.route("post4/findWendaUser", req -> read(page(req, marked("askCollects", "asks", "askId", req), collect -> {
            Map<String, Object> ask = store.find("asks", "askId", collect.get("askId"));
            return map("COLLECTION_TIWEN_ID", str(collect.get("askId")), "TIWEN_ID", str(ask.get("askId")),
                    "MESSAGE", str(ask.get("askContent")), "DATE", str(ask.get("createTime")),
                    "STATUS", flag(unread(collect, "askId", "askComments")), "url", askUrl(ask));
        }), "askCollects", req));
        server.route("post4/findHistory", req -> page(req, marked("askLooks", "asks", "askId", req), look -> {
            Map<String, Object> ask = store.find("asks", "askId", look.get("askId"));
            return map("HISTORY_ID", str(look.get("askId")), "ID", str(ask.get("askId")), "STATUS", "1", "TYPE", "提问",
                    "SUBJECT", str(ask.get("askContent")), "USER_ID", str(look.get("userId")), "DATE", str(look.get("createTime")),
                    "url", askUrl(ask));
        }));
        server.route("post4/findAppUserInfo", req -> {
            Map<String, Object> user = store.user(req.str("SUSER_ID", ""));
            if (user == null) {
                return refuse("用户不存在");
            }
            Object id = user.get("userId");
            return answer("message", "获取成功", "data", map("USER_ID", str(id), "NAME", str(user.get("nickName")),
                    "IMG", server.url(user.get("avatar")), "VIP", str(user.get("vipLevel")), "QIANMING", str(user.get("userSign")),
                    "POST", str(store.where("researches", "userId", id).size()),
                    "ACTIVITY", str(store.where("liveRooms", "userId", id).size()), "HOME", flag(follows(req.str("USER_ID"), id))));
        });
        server.route("post4/GuanZhu", req -> follow(req, true));
        server.route("post4/QuXiaoGuanZhu", req -> follow(req, false));
        // STATUS "0": the people USER_ID follows; "1": the people who follow USER_ID
        server.route("post4/findGuanZhu", req -> {
            boolean fans = "1".equals(req.str("STATUS"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> follow : newestFirst(store.where("userFollows", fans ? "followUserId" : "userId", req.str("USER_ID")))) {
                Map<String, Object> user = store.user(follow.get(fans ? "userId" : "followUserId"));
                if (user != null) {
                    rows.add(map("USER_ID", str(user.get("userId")), "USERNAME", str(user.get("nickName")),
                            "IMG", server.url(user.get("avatar")), "QIANMING", str(user.get("userSign"))));
                }
            }
            Map<String, Object> answer = page(req, rows, row -> row);
            answer.put("object", map("data", ((Map<?, ?>) answer.remove("data")).get("object")));
            return answer;
        });
    }

    private void registerLookup(StubServer server) {
        server.route("post4/findNongYao", req -> lookup(req, "pesticides", "pesticideInfoUrl", "effectiveAll", pesticide -> map(
                "NONGYAO_ID", str(pesticide.get("pesticideId")), "NAME", str(pesticide.get("pesticideName")),
                "REGISTER_NUMBER", str(pesticide.get("registeredNumber")), "ENAME", str(pesticide.get("companyName")),
                "EFFECTIVE", str(pesticide.get("effectiveAll")), "LEVEL", str(pesticide.get("toxicity")),
                "TYPE", str(pesticide.get("pesticideType")))));
        server.route("post4/findFeiLiao", req -> lookup(req, "manures", "manureInfoUrl", "currencyName", this::manure));
        server.route("post4/findNongYaoId", req -> {
            Map<String, Object> pesticide = store.find("pesticides", "pesticideId", req.str("NONGYAO_ID", ""));
            String url = server.url(store.object("shareInfo").get("pesticideInfoUrl")) + "?pesticideId=" + req.str("NONGYAO_ID", "");
            if (pesticide == null) {
                return answer("code", "0", "message", "未查询到该农药", "url", url);
            }
            StringBuilder usage = new StringBuilder();
            for (Object dosage : (List<?>) pesticide.getOrDefault("dosageVOList", new ArrayList<>())) {
                Map<?, ?> d = (Map<?, ?>) dosage;
                usage.append(str(d.get("cropPlace"))).append(" ").append(str(d.get("prevention"))).append(" ")
                        .append(str(d.get("dosage"))).append(" ").append(str(d.get("applicationMethod"))).append("<br/>");
            }
            return answer("url", url, "NONGYAO", map("NAME", str(pesticide.get("pesticideName")),
                    "ENAME", str(pesticide.get("companyName")), "TYPE", str(pesticide.get("pesticideType")),
                    "REGISTER_NUMBER", str(pesticide.get("registeredNumber")), "LEVEL", str(pesticide.get("toxicity")),
                    "REGISTER_DATE", str(pesticide.get("firstApprovalDate")), "EFFECTIVE", str(pesticide.get("effectiveAll")),
                    "EFFECTIVE_L", str(pesticide.get("dosageForm")), "FORMANCE", str(pesticide.get("performance")),
                    "USAGE1", usage.toString(), "MATTERS", str(pesticide.get("note")),
                    "TRANSPORT", str(pesticide.get("transportationMethod")), "FIRST", str(pesticide.get("methysisMeasure")),
                    "BEIZHU", str(pesticide.get("initRemark"))));
        });
        server.route("post4/findFeiLiaoId", req -> {
            Map<String, Object> manure = store.find("manures", "manureId", req.str("FEILIAO_ID", ""));
            String url = server.url(store.object("shareInfo").get("manureInfoUrl")) + "?manureId=" + req.str("FEILIAO_ID", "");
            return manure == null ? answer("code", "0", "message", "未查询到该肥料", "url", url)
                    : answer("url", url, "FEILIAO", manure(manure));
        });
    }

    /**
     * The registry rows whose registration number, company and (column) contain KEYWORD1 to
     * KEYWORD3, in the given shape; the share link of the search in url.
     */
    private Map<String, Object> lookup(Req req, String table, String shareUrl, String column, UnaryOperator<Map<String, Object>> shape) {
        String[] keys = {req.str("KEYWORD1", "").trim(), req.str("KEYWORD2", "").trim(), req.str("KEYWORD3", "").trim()};
        if (String.join("", keys).isEmpty()) {
            return answer("code", "0", "message", "最少一个查询条件不能为空", "url", server.url(store.object("shareInfo").get(shareUrl)));
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : store.table(table)) {
            String[] values = {str(row.getOrDefault("registeredNumber", row.get("registerInfo"))), str(row.get("companyName")),
                    str(row.get(column))};
            boolean match = true;
            for (int i = 0; i < keys.length; i++) {
                match &= values[i].contains(keys[i]);
            }
            if (match) {
                rows.add(row);
            }
        }
        Map<String, Object> answer = page(req, rows, shape);
        answer.put("url", server.url(store.object("shareInfo").get(shareUrl)));
        return answer;
    }

    private Map<String, Object> manure(Map<String, Object> manure) {
        return map("FEILIAO_ID", str(manure.get("manureId")), "ZHENGHAO", str(manure.get("registerInfo")),
                "ENAME", str(manure.get("companyName")), "NAME", str(manure.get("currencyName")),
                "PRNAME", str(manure.get("commodityName")), "XINGTAI", str(manure.get("productForm")),
                "JISHU", str(manure.get("technicalIndex")), "CROP", str(manure.get("crop")));
    }

    /**
     * A post (a researches row) as the old lists read it: its pictures in IMG as [{IMG}], YUE the
     * month and RI the day it was written, VIEWS its likes and HUIFU its comments.
     */
    private Map<String, Object> shape(Map<String, Object> post) {
        String time = str(post.get("createTime"));
        List<Map<String, Object>> images = new ArrayList<>();
        for (String url : server.urls(post.get("coverImgList"))) {
            images.add(map("IMG", url));
        }
        Object text = post.get("researchContentStr");
        return map("TID", str(post.get("researchId")), "SUBJECT", str(post.get("researchTitle")),
                "MESSAGE", text != null ? str(text) : str(post.get("researchContent")).replaceAll("<[^>]*>", ""),
                "USER_ID", str(post.get("userId")), "NAME", str(post.get("userNickName")), "IMG", StubServer.GSON.toJson(images),
                "DATE", time, "TIME", time, "YUE", time.length() >= 7 ? time.substring(5, 7) : "",
                "RI", time.length() >= 10 ? time.substring(8, 10) : "", "VIEWS", str(num(post.get("likeNum"))),
                "HUIFU", str(num(post.get("recoverNum"))));
    }

    /**
     * A followed topic: its posts (VIEWS), comments (HUIFU), owner, and with unread whether it has
     * posts the follower has not seen (STATUS).
     */
    private Map<String, Object> special(Map<String, Object> collect, boolean unread) {
        Map<String, Object> special = store.find("specials", "specialId", collect.get("specialId"));
        Object id = special.get("specialId");
        Map<String, Object> owner = store.user(special.get("userId"));
        Map<String, Object> row = map("FID", str(id), "COLLECTION_SPECIAL_ID", str(id), "SPECIAL", str(special.get("specialName")),
                "MESSAGE", str(special.get("message")), "IMG", server.url(special.get("coverImg")), "USER_ID", str(special.get("userId")),
                "NAME", owner == null ? "" : str(owner.get("nickName")), "VIEWS", str(store.where("researches", "specialId", id).size()),
                "HUIFU", str(store.where("specialComments", "specialId", id).size()));
        if (unread) {
            row.put("STATUS", flag(unread(collect, "specialId", "researches")));
        }
        return row;
    }

    /**
     * The comments by others on the user's posts, questions, live posts and topics, and the
     * replies to the user, newer than since, the newest first.
     */
    private List<Map<String, Object>> news(Map<String, Object> user, String since) {
        Object me = user.get("userId");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (String[] kind : NEWS) {
            for (Map<String, Object> comment : store.table(kind[0])) {
                Map<String, Object> owner = store.find(kind[2], kind[3], comment.get(kind[3]));
                if (owner != null && !same(comment.get("userId"), me) && str(comment.get("createTime")).compareTo(since) > 0
                        && (same(owner.get("userId"), me) || same(comment.get("replyId"), me))) {
                    rows.add(map("NEWS_ID", str(comment.get(kind[1])), "STATUS", kind[5], "ID", str(comment.get(kind[3])),
                            "SUBJECT", str(owner.get(kind[4])), "USER_ID", str(comment.get("userId")),
                            "NAME", str(comment.get("userNickName")), "IMG", server.url(comment.get("userAvatar")),
                            "MESSAGE", str(comment.get("commentContent")), "DATE", str(comment.get("createTime")),
                            "url", kind[5].equals("1") ? askUrl(owner) : "", "createTime", comment.get("createTime")));
                }
            }
        }
        return newestFirst(rows);
    }

    /**
     * The rows of owners the caller (USER_ID) has marked in marks, the newest mark first.
     */
    private List<Map<String, Object>> marked(String marks, String owners, String key, Req req) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> mark : newestFirst(store.where(marks, "userId", req.str("USER_ID", "")))) {
            if (store.find(owners, key, mark.get(key)) != null) {
                rows.add(mark);
            }
        }
        return rows;
    }

    /**
     * Whether rows of items (answers, posts) on what the mark names came after the marker last
     * read it (readTime, else when the mark was made).
     */
    private boolean unread(Map<String, Object> mark, String key, String items) {
        String read = str(mark.getOrDefault("readTime", mark.get("createTime")));
        for (Map<String, Object> item : store.where(items, key, mark.get(key))) {
            if (str(item.get("createTime")).compareTo(read) > 0) {
                return true;
            }
        }
        return false;
    }

    private boolean anyUnread(String marks, String key, String items, Object userId) {
        for (Map<String, Object> mark : store.where(marks, "userId", userId)) {
            if (unread(mark, key, items)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The page sent has been read: the caller's marks in marks are read now.
     */
    private Map<String, Object> read(Map<String, Object> answer, String marks, Req req) {
        for (Map<String, Object> mark : store.where(marks, "userId", req.str("USER_ID", ""))) {
            mark.put("readTime", now());
        }
        return answer;
    }

    private Map<String, Object> follow(Req req, boolean on) {
        Map<String, Object> user = req.caller();
        Map<String, Object> other = store.user(req.str("SUSER_ID", ""));
        if (user == null || other == null || same(user.get("userId"), other.get("userId"))) {
            return refuse(user == null ? "请先登录" : other == null ? "用户不存在" : "不能关注自己");
        }
        store.table("userFollows").removeIf(f -> same(f.get("userId"), user.get("userId")) && same(f.get("followUserId"), other.get("userId")));
        if (on) {
            store.table("userFollows").add(map("userId", user.get("userId"), "followUserId", other.get("userId"), "createTime", now()));
        }
        return answer("message", on ? "关注成功" : "已取消关注");
    }

    private boolean follows(Object userId, Object followUserId) {
        for (Map<String, Object> follow : store.where("userFollows", "userId", userId)) {
            if (same(follow.get("followUserId"), followUserId)) {
                return true;
            }
        }
        return false;
    }

    private Map<String, Object> wechatUser(String unionId) {
        return unionId.isEmpty() ? null : store.find("users", "wxOpenId", unionId);
    }

    /**
     * A new users row with the fields every generation reads.
     */
    private Map<String, Object> newUser(String phone, String password, String nickName, String avatar, String wxOpenId) {
        return store.insert("users", "userId", map("userName", phone, "phone", phone, "password", password, "nickName", nickName,
                "sex", 0, "avatar", avatar, "wxOpenId", wxOpenId, "userSign", "", "wxNumber", "", "vipLevel", 0, "userIdentity", 0,
                "integralUsable", 0, "integralTotal", 0, "integralFreeze", 0, "integralYear", 0, "balanceUsableAll", 0,
                "balanceFreezeAll", 0, "balanceTotalAll", 0, "createTime", now()));
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private String askUrl(Map<String, Object> ask) {
        return server.url(store.object("shareInfo").get("askInfoUrl")) + "?askId=" + str(ask.get("askId"));
    }

    private static String sex(Map<String, Object> user) {
        int sex = num(user.get("sex"));
        return sex == 1 ? "0" : sex == 2 ? "1" : "";
    }
}
