package njkserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static njkserver.Reply.fail;
import static njkserver.Reply.map;
import static njkserver.Reply.ok;
import static njkserver.Store.num;
import static njkserver.Store.text;
import static njkserver.Store.time;

/**
 * Orders and pay: the order to confirm (from the cart's chosen lines or the goods bought now: tier
 * prices, activity reductions, the coupons that fit, the default address, the balance), making an
 * order, paying it, the order list and detail, cancel and delete. Tables: orders (orderInfoId,
 * userId, orderNumber, orderStatus 0 待付款 / 1 待收货 / 3 已完成 / 99 已取消, orderTime, timeoutStamp,
 * payMethod wx / zfb / xx offline / ye balance, payBalance, the sums, the address, orderGoodsList),
 * payRequests (the WeChat / Alipay payments asked for: they stay unpaid, no pay service can confirm
 * one here). Reads goods, goodsSkus, goodsActivities, carts (shop), users, addresses, userCoupons
 * (couponStatus 1 usable, 4 used by an order; useMinMoney the least sum it needs), chargePersons;
 * a balance payment also writes userBalances, balanceRecords and userBills (mine).
 */
public class OrderRoutes implements Routes {
    /** Time to pay an order: the 30 minutes the app's Alipay order string gives an unpaid trade (ZFBPAYUtil). */
    private static final long PAY_MINUTES = 30;
    private static final int[] FILTER_DAYS = {0, 30, 90, 180, 365};

    @Override
    public void register(StubServer server) {
        Store store = server.store();
        server.route("getCartOrderInfo", req -> {
            Map<String, Object> user = req.requireUser();
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> cart : store.where("carts", "userId", user.get("userId"))) {
                if (num(cart.get("selectFlag")) == 1) {
                    items.add(cart);
                }
            }
            return confirm(server, user, items);
        });
        server.route("getOrderInfo", req -> {
            Map<String, Object> user = req.requireUser();
            if (req.str("orderInfoId") == null) {
                return confirm(server, user, (List<?>) req.get("userCartFormList"));
            }
            Map<String, Object> order = own(store, req, user);
            return order == null ? fail("订单不存在") : ok(view(order));
        });
        server.route("submitOrder", req -> submit(server, req, req.requireUser()));
        server.route("payOrder", req -> {
            Map<String, Object> user = req.requireUser();
            Map<String, Object> order = own(store, req, user);
            if (order == null || num(order.get("orderStatus")) != 0) {
                return fail("订单不是待付款订单");
            }
            return "wx".equals(order.get("payMethod")) || "zfb".equals(order.get("payMethod"))
                    ? pay(server, user, order) : fail("该订单不能在线支付");
        });
        server.route("getOrderList", req -> {
            Map<String, Object> user = req.requireUser();
            expire(store);
            int type = req.integer("type", -1), days = FILTER_DAYS[Math.max(0, Math.min(4, req.integer("filterType", 0)))];
            String keyword = req.str("keyword", "").trim();
            String since = days == 0 ? "" : time(System.currentTimeMillis() - days * 86400000L);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> order : store.where("orders", "userId", user.get("userId"))) {
                int status = num(order.get("orderStatus"));
                boolean typeFits = type == -1 || (type == 99 ? status >= 10 : status == type);
                if (typeFits && String.valueOf(order.get("orderTime")).compareTo(since) >= 0 && (keyword.isEmpty()
                        || String.valueOf(order.get("orderNumber")).contains(keyword) || goodsNamed(order, keyword))) {
                    rows.add(0, view(order));
                }
            }
            return Reply.list(req, rows);
        });
        server.route("cancelOrder", req -> {
            Map<String, Object> order = own(store, req, req.requireUser());
            if (order == null || num(order.get("orderStatus")) != 0) {
                return fail("只能取消待付款的订单");
            }
            cancel(store, order, "用户取消");
            return ok();
        });
        server.route("deleteOrder", req -> {
            Map<String, Object> order = own(store, req, req.requireUser());
            int status = order == null ? 0 : num(order.get("orderStatus"));
            if (status != 3 && status < 10) {
                return fail("只能删除已完成或已取消的订单");
            }
            store.table("orders").remove(order);
            return ok();
        });
    }

    /**
     * The order to confirm: its goods priced, the default address, the fitting coupons, the balance
     * and the phone of the person in charge.
     */
    private Object confirm(StubServer server, Map<String, Object> user, List<?> items) {
        Store store = server.store();
        Map<String, Object> quote = quote(server, items);
        if (quote == null) {
            return fail("请选择要购买的商品");
        }
        List<Map<String, Object>> addresses = store.where("addresses", "userId", user.get("userId"));
        Map<String, Object> address = addresses.isEmpty() ? null : addresses.get(0);
        for (Map<String, Object> row : addresses) {
            address = num(row.get("defaultFlag")) == 1 ? row : address;
        }
        Map<String, Object> person = store.chargePerson(user);
        List<Map<String, Object>> coupons = new ArrayList<>();
        for (Map<String, Object> coupon : coupons(store, user, (BigDecimal) quote.get("realityMoney"))) {
            coupons.add(Reply.copy(coupon, "userId"));
        }
        quote.putAll(map("appUserAddressVO", address == null ? null : Reply.copy(address, "userId"),
                "availableCouponList", coupons, "availableCouponNum", coupons.size(), "balanceUsable", money(user.get("balanceUsableAll")),
                "chargePersionPhone", person == null ? "" : person.get("phone"), "userId", user.get("userId"),
                "userName", user.get("userName"), "userPhone", user.get("phone")));
        return ok(quote);
    }

    /**
     * items ({skuId or goodsSkuId, buyNum or cartBuyNum}) priced: each line at its count's tier, then the
     * activities' reductions (type 6 once its threshold is reached, type 7 once for every threshold
     * reached). Null when an item names no goods or no count.
     */
    static Map<String, Object> quote(StubServer server, List<?> items) {
        Store store = server.store();
        List<Map<String, Object>> lines = new ArrayList<>();
        BigDecimal orderMoney = money(0);
        for (Object item : items == null ? new ArrayList<>() : items) {
            Map<?, ?> wanted = (Map<?, ?>) item;
            Map<String, Object> sku = store.find("goodsSkus", "skuId", wanted.get(wanted.containsKey("skuId") ? "skuId" : "goodsSkuId"));
            int count = num(wanted.get(wanted.containsKey("buyNum") ? "buyNum" : "cartBuyNum"));
            if (sku == null || count <= 0) {
                return null;
            }
            Map<String, Object> goods = store.find("goods", "goodsId", sku.get("goodsId"));
            BigDecimal price = money(sku.get("skuPrice"));
            for (Object tier : (List<?>) sku.get("priceList")) {
                Map<?, ?> t = (Map<?, ?>) tier;
                price = num(t.get("minNum")) <= count && num(t.get("maxNum")) >= count ? money(t.get("price")) : price;
            }
            String img = String.valueOf(sku.get("skuImg"));
            lines.add(map("goodsId", text(goods.get("goodsId")), "goodsName", goods.get("goodsName"), "goodsRemarks", goods.get("remarks"),
                    "imgUrl", server.url(img), "skuId", text(sku.get("skuId")),
                    "skuName", sku.get("skuName"), "skuPrice", price, "buyNum", count));
            orderMoney = orderMoney.add(price.multiply(BigDecimal.valueOf(count)));
        }
        if (lines.isEmpty()) {
            return null;
        }
        BigDecimal discount = money(0);
        for (Map<String, Object> activity : store.table("goodsActivities")) {
            BigDecimal sum = money(0);
            for (Map<String, Object> line : lines) {
                if (line.get("skuId").equals(text(activity.get("skuId"))) || line.get("skuId").equals(text(activity.get("splicingSkuId")))) {
                    sum = sum.add(((BigDecimal) line.get("skuPrice")).multiply(BigDecimal.valueOf(num(line.get("buyNum")))));
                }
            }
            BigDecimal threshold = money(activity.get("thresholdOne"));
            if (threshold.compareTo(sum) <= 0) {
                long times = num(activity.get("activityTypeId")) == 7 ? sum.longValue() / threshold.longValue() : 1;
                discount = discount.add(money(activity.get("thresholdTwo")).multiply(BigDecimal.valueOf(times)));
            }
        }
        return map("orderGoodsList", lines, "orderMoney", orderMoney, "discountMoney", discount,
                "realityMoney", orderMoney.subtract(discount));
    }

    /**
     * The user's usable coupons not expired whose least sum the order reaches and that leave
     * something to pay.
     */
    static List<Map<String, Object>> coupons(Store store, Map<String, Object> user, BigDecimal realityMoney) {
        List<Map<String, Object>> rows = new ArrayList<>();
        String today = time(System.currentTimeMillis()).substring(0, 10);
        for (Map<String, Object> coupon : store.where("userCoupons", "userId", user.get("userId"))) {
            if (num(coupon.get("couponStatus")) == 1 && String.valueOf(coupon.get("expireTime")).compareTo(today) >= 0
                    && money(coupon.get("useMinMoney")).compareTo(realityMoney) <= 0 && money(coupon.get("subMoney")).compareTo(realityMoney) < 0) {
                rows.add(coupon);
            }
        }
        return rows;
    }

    /**
     * Makes the order from the form (goods, addressId, userCouponId, remark, payMethod; payBalance
     * true pays a part with the balance), takes its lines out of the cart when it came from there,
     * and pays it as its method wants.
     */
    private Object submit(StubServer server, Req req, Map<String, Object> user) throws Exception {
        Store store = server.store();
        Map<String, Object> quote = quote(server, (List<?>) req.get("orderGoodsList"));
        if (quote == null) {
            return fail("请选择要购买的商品");
        }
        Map<String, Object> address = store.find("addresses", "addressId", req.str("addressId"));
        if (address == null || !text(address.get("userId")).equals(text(user.get("userId")))) {
            return fail("请选择收货地址");
        }
        BigDecimal reality = (BigDecimal) quote.get("realityMoney"), couponSub = money(0);
        Map<String, Object> coupon = null;
        if (req.integer("userCouponId", -1) != -1) {
            for (Map<String, Object> fit : coupons(store, user, reality)) {
                coupon = text(fit.get("userCouponId")).equals(req.str("userCouponId")) ? fit : coupon;
            }
            if (coupon == null) {
                return fail("优惠券不可用");
            }
            couponSub = money(coupon.get("subMoney"));
            reality = reality.subtract(couponSub);
        }
        String payMethod = req.str("payMethod", "");
        BigDecimal balance = money(user.get("balanceUsableAll"));
        if (!payMethod.matches("wx|zfb|xx|ye")) {
            return fail("请选择支付方式");
        }
        if (payMethod.equals("ye") && balance.compareTo(reality) < 0) {
            return fail("余额不足");
        }
        BigDecimal payBalance = payMethod.equals("ye") ? reality
                : Boolean.TRUE.equals(req.get("payBalance")) && !payMethod.equals("xx") ? balance.min(reality) : money(0);
        Map<String, Object> order = newOrder(store, user, quote, address, coupon, payMethod, req.str("remark", ""));
        order.put("payBalance", payBalance);
        if (Boolean.TRUE.equals(req.get("isShopCar"))) {
            for (Object line : (List<?>) quote.get("orderGoodsList")) {
                store.table("carts").removeIf(cart -> text(cart.get("userId")).equals(text(user.get("userId")))
                        && text(cart.get("goodsSkuId")).equals(((Map<?, ?>) line).get("skuId")));
            }
        }
        return pay(server, user, order);
    }

    /**
     * An unpaid order (an orders row) of the quoted goods to the address, with no balance part yet;
     * the coupon, if any, is taken off and used up.
     */
    static Map<String, Object> newOrder(Store store, Map<String, Object> user, Map<String, Object> quote, Map<String, Object> address,
                                        Map<String, Object> coupon, String payMethod, String remark) {
        BigDecimal couponSub = coupon == null ? money(0) : money(coupon.get("subMoney"));
        long now = System.currentTimeMillis();
        int count = 0;
        for (Object line : (List<?>) quote.get("orderGoodsList")) {
            count += num(((Map<?, ?>) line).get("buyNum"));
        }
        Map<String, Object> order = store.insert("orders", "orderInfoId", map("userId", user.get("userId"), "orderStatus", 0,
                "orderTime", time(now), "timeoutStamp", now + PAY_MINUTES * 60000, "payMethod", payMethod, "payBalance", money(0),
                "orderMoney", quote.get("orderMoney"), "discountMoney", quote.get("discountMoney"), "couponSubMoney", couponSub,
                "realityMoney", ((BigDecimal) quote.get("realityMoney")).subtract(couponSub),
                "userCouponId", coupon == null ? null : coupon.get("userCouponId"), "userName", address.get("consigneeName"),
                "userPhone", address.get("consigneePhone"), "userAddressDetails", "" + address.getOrDefault("province", "")
                        + address.getOrDefault("city", "") + address.getOrDefault("area", "") + address.get("addressDetail"),
                "remark", remark, "goodsCount", count, "orderGoodsList", quote.get("orderGoodsList")));
        order.put("orderInfoId", text(order.get("orderInfoId")));
        order.put("orderNumber", "D" + time(now).substring(0, 10).replace("-", "") + order.get("orderInfoId"));
        if (coupon != null) {
            coupon.put("couponStatus", 4);
        }
        return order;
    }

    /**
     * The order's payment: the balance pays at once (taken from it, the order is paid); an offline
     * order waits; WeChat and Alipay get a payment request for what the balance part leaves, which
     * stays unpaid. Answers {orderId, orderNo, payMoney, goodsId, result: the WeChat parameters or
     * Alipay's order string}.
     */
    private Object pay(StubServer server, Map<String, Object> user, Map<String, Object> order) throws Exception {
        Store store = server.store();
        String payMethod = String.valueOf(order.get("payMethod"));
        BigDecimal reality = money(order.get("realityMoney"));
        List<?> lines = (List<?>) order.get("orderGoodsList");
        Map<String, Object> answer = map("orderId", order.get("orderInfoId"), "orderNo", order.get("orderNumber"),
                "payMoney", reality, "goodsId", ((Map<?, ?>) lines.get(0)).get("goodsId"));
        if (payMethod.equals("ye")) {
            takeBalance(store, user, order, reality);
            order.put("orderStatus", 1);
        } else if (!payMethod.equals("xx")) {
            BigDecimal online = reality.subtract(money(order.get("payBalance")));
            Map<String, Object> request = store.insert("payRequests", "payRequestId", map("orderInfoId", order.get("orderInfoId"),
                    "userId", user.get("userId"), "payMethod", payMethod, "payMoney", online, "payStatus", 0, "createTime", time(System.currentTimeMillis())));
            String outTradeNo = order.get("orderNumber") + "-" + request.get("payRequestId");
            if (payMethod.equals("zfb")) {
                answer.put("result", "out_trade_no=" + outTradeNo + "&total_amount=" + online + "&subject=农资订单");
            } else {
                answer.put("result", Reply.wxPay(outTradeNo, online));
            }
        }
        return ok(answer);
    }

    /**
     * Takes amount from the user's balance (and its kinds, in order), with a balance record and a
     * bill of the order.
     */
    void takeBalance(Store store, Map<String, Object> user, Map<String, Object> order, BigDecimal amount) {
        Object userId = user.get("userId");
        BigDecimal left = money(user.get("balanceUsableAll")).subtract(amount);
        user.put("balanceUsableAll", left.doubleValue());
        user.put("balanceTotalAll", money(user.get("balanceTotalAll")).subtract(amount).doubleValue());
        BigDecimal due = amount;
        for (Map<String, Object> kind : store.where("userBalances", "userId", userId)) {
            BigDecimal part = due.min(money(kind.get("balanceUsable")));
            kind.put("balanceUsable", money(kind.get("balanceUsable")).subtract(part).doubleValue());
            due = due.subtract(part);
        }
        String now = time(System.currentTimeMillis());
        store.insert("balanceRecords", "balanceRecordId", map("userId", userId, "balanceDirection", 2, "changeMoney", amount.doubleValue(),
                "changeTypeId", "2", "changeTypeName", "支付", "createTime", now, "orderNumber", order.get("orderNumber"),
                "payMethod", "balance", "payMethodName", "余额", "payStatus", 1, "userBalance", left.doubleValue()));
        List<Map<String, Object>> goods = new ArrayList<>();
        for (Object item : (List<?>) order.get("orderGoodsList")) {
            Map<?, ?> line = (Map<?, ?>) item;
            goods.add(map("goodsName", line.get("goodsName"), "imgUrl", line.get("imgUrl"), "goodsRemarks", line.get("skuName") + " x" + line.get("buyNum")));
        }
        store.insert("userBills", "userBillId", map("userId", userId, "billTitle", goods.get(0).get("goodsName"), "createTime", now,
                "orderNumber", order.get("orderNumber"), "payDirection", 2, "payMethod", "余额", "payMoney", amount.doubleValue(),
                "orderGoodsList", goods));
    }

    /**
     * Unpaid orders past their time to pay are cancelled.
     */
    void expire(Store store) {
        for (Map<String, Object> order : store.table("orders")) {
            if (num(order.get("orderStatus")) == 0 && ((Number) order.get("timeoutStamp")).longValue() < System.currentTimeMillis()) {
                cancel(store, order, "超时未支付");
            }
        }
    }

    void cancel(Store store, Map<String, Object> order, String reason) {
        order.put("orderStatus", 99);
        order.put("cancelReason", reason);
        Map<String, Object> coupon = store.find("userCoupons", "userCouponId", order.get("userCouponId"));
        if (coupon != null) {
            coupon.put("couponStatus", 1);
        }
    }

    /**
     * The order orderInfoId of user, or null; an unpaid one past its time is cancelled first.
     */
    private Map<String, Object> own(Store store, Req req, Map<String, Object> user) {
        expire(store);
        Map<String, Object> order = store.find("orders", "orderInfoId", req.str("orderInfoId"));
        return order != null && text(order.get("userId")).equals(text(user.get("userId"))) ? order : null;
    }

    private static boolean goodsNamed(Map<String, Object> order, String keyword) {
        for (Object line : (List<?>) order.get("orderGoodsList")) {
            if (String.valueOf(((Map<?, ?>) line).get("goodsName")).contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    private static Map<String, Object> view(Map<String, Object> order) {
        Map<String, Object> row = Reply.copy(order, "userId");
        int status = num(order.get("orderStatus"));
        row.put("orderStatusName", status == 0 ? "待付款" : status == 1 ? "待收货" : status == 3 ? "已完成" : "已取消");
        return row;
    }

    static BigDecimal money(Object value) {
        return new BigDecimal(value == null ? "0" : String.valueOf(value)).setScale(2, RoundingMode.HALF_UP);
    }
}
