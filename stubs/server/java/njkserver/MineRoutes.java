/*
 * Registers named handlers on the stub server that answer the app's personal-area calls from rows
 * of the shared Store, mostly filtered by the userId of req.requireUser(). Handlers change those
 * rows in place, so later calls see the edits: reading a notice adds a noticeReads row that lowers
 * the systemNum count, listing own messages marks the returned page read, and saving a default
 * address clears the flag on the user's other addresses through saved. Address writes go through
 * fill, which checks the required fields before copying any, and ownAddress, which returns an
 * address only when its userId matches the caller.
 */
package njkserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static njkserver.Reply.fail;
import static njkserver.Reply.list;
import static njkserver.Reply.map;
import static njkserver.Reply.ok;
import static njkserver.Store.newestFirst;
import static njkserver.Store.now;
import static njkserver.Store.num;

/**
 * Mine: profile update, unread counts, notices and own messages, balance (types, records, recharge
 * orders), bills, coupons, addresses, service contact, feedback, my questions / collections / viewed
 * questions, version check, logoff. Tables: addresses, userBalances, balanceRecords, rechargeOrders,
 * userBills, userCoupons (couponStatus 1 usable, 2 expired, 3 cancelled), notices, noticeReads,
 * userMsgs, chargePersons, opinions, asks, askCollects, askLooks; object appVersion. Every call
 * works on the user the token names.
 */
public class MineRoutes implements Routes {
    private static final String[] PROFILE = {"avatar", "nickName", "sex", "wxNumber", "phone", "userIdentity", "province",
            "provinceId", "city", "cityId", "area", "areaId", "userSign"};
    private static final String[] ADDRESS = {"consigneeName", "consigneePhone", "province", "provinceId", "city", "cityId",
            "area", "areaId", "addressDetail", "defaultFlag"};

    @Override
    public void register(StubServer server) {
        Store store = server.store();
        server.route("updateUserInfo", req -> {
            Map<String, Object> user = req.requireUser();
            for (String key : PROFILE) {
                if (req.body.containsKey(key)) {
                    user.put(key, req.get(key));
                }
            }
            return ok(Reply.copy(user, "password"));
        });
        server.route("logoff", req -> {
            Object userId = req.requireUser().get("userId");
            store.table("users").removeAll(store.where("users", "userId", userId));
            store.table("tokens").removeAll(store.where("tokens", "userId", userId));
            return ok();
        });
        server.route("getVersionUpdate", req -> {
            Map<String, Object> version = new LinkedHashMap<>(store.object("appVersion"));
            version.put("fileUrl", server.baseUrl() + version.get("fileUrl"));
            return ok(version);
        });
        server.route("getUserMsgNum", req -> {
            Object userId = req.requireUser().get("userId");
            long myNum = store.where("userMsgs", "userId", userId).stream().filter(m -> !read(m)).count();
            return ok(map("systemNum", store.table("notices").size() - store.where("noticeReads", "userId", userId).size(),
                    "myNum", myNum));
        });
        server.route("getNoticePageList", req -> {
            Object userId = req.requireUser().get("userId");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> notice : store.table("notices")) {
                Map<String, Object> row = new LinkedHashMap<>(notice);
                row.put("readFlag", noticeRead(store, userId, notice) ? 1 : 0);
                rows.add(0, row);
            }
            return list(req, rows);
        });
        server.route("getNoticeInfo", req -> {
            Object userId = req.requireUser().get("userId");
            Map<String, Object> notice = store.find("notices", "noticeId", req.str("noticeId"));
            if (notice == null) {
                return fail("消息不存在");
            }
            if (!noticeRead(store, userId, notice)) {
                store.table("noticeReads").add(map("userId", userId, "noticeId", notice.get("noticeId")));
            }
            Map<String, Object> row = new LinkedHashMap<>(notice);
            row.put("readFlag", 1);
            return ok(row);
        });
        server.route("getUserMsgPageList", req -> {
            // the list is what the user reads: the messages sent become read (the answer still shows them as they were)
            List<Map<String, Object>> rows = newestFirst(store.where("userMsgs", "userId", req.requireUser().get("userId")));
            Map<String, Object> answer = list(req, copies(rows));
            for (Map<String, Object> msg : Reply.slice(req, rows)) {
                msg.put("readFlag", 1);
            }
            return answer;
        });
        server.route("getUserBalance", req -> {
            Map<String, Object> user = req.requireUser();
            return ok(map("balanceUsableAll", user.get("balanceUsableAll"), "balanceFreezeAll", user.get("balanceFreezeAll"),
                    "balanceTotalAll", user.get("balanceTotalAll")));
        });
        server.route("getUserBalanceList", req -> {
            List<Map<String, Object>> rows = store.where("userBalances", "userId", req.requireUser().get("userId"));
            return list(rows, rows.size());
        });
        server.route("getUserBalanceRecordList", req ->
                list(req, newestFirst(store.where("balanceRecords", "userId", req.requireUser().get("userId")))));
        server.route("balanceRecharge", req -> {
            Object userId = req.requireUser().get("userId");
            double money;
            try {
                money = Double.parseDouble(req.str("rechargeMoney", ""));
            } catch (NumberFormatException e) {
                return fail("充值金额有误");
            }
            int payType = req.integer("payType", 0);
            if (money <= 0 || (payType != 1 && payType != 2)) {
                return fail(money <= 0 ? "充值金额有误" : "请选择支付方式");
            }
            // the order stays unpaid: no pay service can be reached here to confirm it
            String orderNumber = "R" + store.nextId();
            store.insert("rechargeOrders", "rechargeOrderId", map("userId", userId, "orderNumber", orderNumber,
                    "rechargeMoney", money, "payType", payType, "payStatus", 0, "createTime", now()));
            if (payType == 2) {
                return ok(map("orderNumber", orderNumber, "orderInfo", "out_trade_no=" + orderNumber + "&total_amount=" + money
                        + "&subject=余额充值"));
            }
            Map<String, Object> pay = Reply.wxPay(orderNumber, money);
            pay.put("orderNumber", orderNumber);
            return ok(pay);
        });
        server.route("getBillList", req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> bill : newestFirst(store.where("userBills", "userId", req.requireUser().get("userId")))) {
                rows.add(Reply.copy(bill, "orderGoodsList"));
            }
            return list(req, rows);
        });
        server.route("getBillDetail", req -> {
            Object userId = req.requireUser().get("userId");
            for (Map<String, Object> bill : store.where("userBills", "userBillId", req.str("userBillId"))) {
                if (String.valueOf(bill.get("userId")).equals(String.valueOf(userId))) {
                    return ok(bill);
                }
            }
            return fail("账单不存在");
        });
        server.route("getUserCouponList", req -> {
            boolean usable = req.integer("couponFlag", 1) == 1;
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> coupon : store.where("userCoupons", "userId", req.requireUser().get("userId"))) {
                if ((num(coupon.get("couponStatus")) == 1) == usable) {
                    rows.add(coupon);
                }
            }
            return list(req, rows);
        });
        server.route("getAddressPageList", req -> {
            List<Map<String, Object>> rows = store.where("addresses", "userId", req.requireUser().get("userId"));
            rows.sort((a, b) -> Long.compare(num(b.get("defaultFlag")), num(a.get("defaultFlag"))));
            return list(req, rows);
        });
        server.route("addAddress", req -> {
            Object userId = req.requireUser().get("userId");
            Map<String, Object> address = map("userId", userId);
            String missing = fill(address, req);
            if (missing != null) {
                return fail(missing);
            }
            if (store.where("addresses", "userId", userId).isEmpty()) {
                address.put("defaultFlag", 1);
            }
            store.insert("addresses", "addressId", address);
            address.put("addressId", String.valueOf(address.get("addressId")));
            return ok(saved(store, address));
        });
        server.route("updateAddress", req -> {
            Map<String, Object> address = ownAddress(store, req);
            if (address == null) {
                return fail("地址不存在");
            }
            String missing = fill(address, req);
            return missing != null ? fail(missing) : ok(saved(store, address));
        });
        server.route("deleteAddress", req -> {
            Map<String, Object> address = ownAddress(store, req);
            if (address == null) {
                return fail("地址不存在");
            }
            store.table("addresses").remove(address);
            return ok();
        });
        server.route("getChargePerson", req -> {
            Map<String, Object> person = store.chargePerson(req.requireUser());
            return person == null ? fail("暂无客服") : ok(person);
        });
        server.route("addOpinion", req -> {
            String content = req.str("opinionContent", "");
            if (content.trim().isEmpty()) {
                return fail("请输入反馈内容");
            }
            store.insert("opinions", "opinionId", map("userId", req.requireUser().get("userId"), "opinionContent", content,
                    "opinionImgList", req.get("opinionImgList"), "createTime", now()));
            return ok();
        });
        server.route("getMyAskPageList", req ->
                list(req, newestFirst(store.where("asks", "userId", req.requireUser().get("userId")))));
        server.route("getMyCollectPageList", req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> collect : newestFirst(store.where("askCollects", "userId", req.requireUser().get("userId")))) {
                Map<String, Object> ask = store.find("asks", "askId", collect.get("askId"));
                if (ask != null) {
                    rows.add(ask);
                }
            }
            return list(req, rows);
        });
        server.route("getMyLookPageList", req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> look : newestFirst(store.where("askLooks", "userId", req.requireUser().get("userId")))) {
                Map<String, Object> ask = store.find("asks", "askId", look.get("askId"));
                if (ask != null) {
                    rows.add(map("appAskVO", ask));
                }
            }
            return list(req, rows);
        });
    }

    /**
     * Copies the address fields of the request; names the first required one that is empty.
     */
    private static String fill(Map<String, Object> address, Req req) {
        String[][] required = {{"consigneeName", "请输入收货人姓名"}, {"consigneePhone", "请输入手机号"}, {"areaId", "请选择所在地区"},
                {"addressDetail", "请输入详细地址"}};
        for (String[] field : required) {
            if (req.str(field[0], "").trim().isEmpty()) {
                return field[1];
            }
        }
        for (String key : ADDRESS) {
            address.put(key, key.equals("defaultFlag") ? req.integer(key, 0) : req.str(key, ""));
        }
        return null;
    }

    /**
     * A default address takes the flag from the user's other addresses.
     */
    static Map<String, Object> saved(Store store, Map<String, Object> address) {
        if (num(address.get("defaultFlag")) == 1) {
            for (Map<String, Object> other : store.where("addresses", "userId", address.get("userId"))) {
                if (other != address) {
                    other.put("defaultFlag", 0);
                }
            }
        }
        return Reply.copy(address, "userId");
    }

    private static Map<String, Object> ownAddress(Store store, Req req) {
        Object userId = req.requireUser().get("userId");
        for (Map<String, Object> address : store.where("addresses", "addressId", req.str("addressId"))) {
            if (String.valueOf(address.get("userId")).equals(String.valueOf(userId))) {
                return address;
            }
        }
        return null;
    }

    private static boolean noticeRead(Store store, Object userId, Map<String, Object> notice) {
        for (Map<String, Object> read : store.where("noticeReads", "userId", userId)) {
            if (String.valueOf(read.get("noticeId")).equals(String.valueOf(notice.get("noticeId")))) {
                return true;
            }
        }
        return false;
    }

    private static boolean read(Map<String, Object> msg) {
        return num(msg.get("readFlag")) == 1;
    }

    private static List<Map<String, Object>> copies(List<Map<String, Object>> rows) {
        List<Map<String, Object>> copies = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            copies.add(new LinkedHashMap<>(row));
        }
        return copies;
    }
}
