/*
 * Installs on a StubServer the shop, cart, order, payment, address and goods-post routes, each of
 * which reads the caller from the request, reads or edits the Store's in-memory row maps, and
 * answers through ok or fail, which put code 200 or 400 into Reply.information. Prices and coupons
 * all go through the single OrderRoutes field, so a cart line, the cart total, the confirm screen
 * and a saved order are priced by the same quote and coupons calls. Expiry of unpaid orders is run
 * with orders.expire before myOrder and payRequest read the orders table. Nothing answers until
 * register is called, and register also calls cart, order, addresses and research, which add the
 * rest of the routes.
 */
package njkserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static njkserver.OrderRoutes.money;
import static njkserver.Reply.map;
import static njkserver.Store.newestFirst;
import static njkserver.Store.now;
import static njkserver.Store.num;
import static njkserver.Store.same;
import static njkserver.Store.text;

/**
 * The routes of the screens that call through ApiManager for the shop, cart, orders, pay, bills
 * and coupons, and the goods posts (app/shop/, app/njk/ addresses and orders, app/community/
 * research). Answers in Reply.information(...); the user is req.caller().
 * They read and write the tables of the current routes: goods, goodsSkus (a spec is a SKU: remarkId
 * is the skuId), goodsActivities, carts (the user's cart: its cartId is the userId), goodsAsks,
 * addresses, orders and payRequests (priced, paid and cancelled by OrderRoutes' rules), userCoupons,
 * users' balance and balanceRecords, chargePersons, researches, researchComments, researchLikes,
 * researchCommentLikes, askLooks; and these of their own: setMeals (seed/setmeals.json: a set meal's page
 * sells the specs of its goods), goodsShares, serviceCalls.
 * A goods with vipFlag 0 shows no price ("0"): its price is asked for, as the current screens do.
 */
public class ApiShopRoutes implements Routes {
    /** For the answers whose readers tell "no address" by its JSON null. */
    private static final Gson NULLS = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final OrderRoutes orders = new OrderRoutes();

    @Override
    public void register(StubServer server) {
        Store store = server.store();
        server.route("app/shop/searchProduct", req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> goods : store.table("goods")) {
                if (String.valueOf(goods.get("goodsName")).contains(req.str("productName", "").trim())) {
                    rows.add(map("productId", text(goods.get("goodsId")), "productName", goods.get("goodsName")));
                }
            }
            for (Map<String, Object> meal : store.table("setMeals")) {
                if (String.valueOf(meal.get("setMealName")).contains(req.str("productName", "").trim())) {
                    rows.add(map("productId", text(meal.get("setMealId")), "productName", meal.get("setMealName")));
                }
            }
            return ok(rows);
        });
        server.route("app/shop/productDetailNew", req -> {
            Map<String, Object> goods = store.find("goods", "goodsId", req.str("productId"));
            Map<String, Object> meal = store.find("setMeals", "setMealId", req.str("productId"));
            return goods != null ? ok(detail(server, goods)) : meal != null ? ok(setMeal(server, meal)) : fail("商品不存在");
        });
        server.route("app/shop/productShare", req -> {
            Map<String, Object> user = req.caller();
            Object goodsId = productId(store, req.str("productId"));
            if (user == null || goodsId == null) {
                return fail(user == null ? "请先登录" : "商品不存在");
            }
            store.insert("goodsShares", "goodsShareId", map("userId", user.get("userId"), "goodsId", goodsId,
                    "shareAddress", req.str("shareAddress", ""), "createTime", now()));
            return ok("分享成功");
        });
        server.route("app/njk/consultService", req -> {
            Map<String, Object> user = req.caller();
            Object goodsId = productId(store, req.str("productId"));
            if (user == null || goodsId == null) {
                return fail(user == null ? "请先登录" : "商品不存在");
            }
            store.insert("serviceCalls", "serviceCallId", map("userId", user.get("userId"), "goodsId", goodsId,
                    "phone", user.get("phone"), "createTime", now()));
            return ok("已收到您的申请");
        });
        server.route("app/njk/myService", req -> {
            Map<String, Object> user = req.caller();
            Map<String, Object> person = user == null ? null : store.chargePerson(user);
            return person == null ? fail(user == null ? "请先登录" : "暂无客服") : ok(map("name", person.get("name"), "phone", person.get("phone")));
        });
        server.route("app/shop/advisoryProductPrice", req -> {
            Map<String, Object> user = req.caller();
            Object goodsId = productId(store, req.str("productId"));
            if (user == null || goodsId == null) {
                return fail(user == null ? "请先登录" : "商品不存在");
            }
            for (String key : new String[]{"userName", "phone", "address", "crop", "applyImgs"}) {
                if (req.str(key, "").trim().isEmpty()) {
                    return fail("请填写完整的申请信息");
                }
            }
            store.insert("goodsAsks", "goodsAskId", map("userId", user.get("userId"), "goodsId", goodsId,
                    "askName", req.str("userName"), "askPhone", req.str("phone"), "askAddress", req.str("address"),
                    "askProvince", req.str("province"), "askCrop", req.str("crop"),
                    "imgList", Arrays.asList(req.str("applyImgs").split(",")), "licenseImgList", new ArrayList<>(), "createTime", now()));
            return ok("提交成功");
        });
        server.route("app/shop/findUserApplyVip", req -> {
            Map<String, Object> user = req.caller();
            if (user == null) {
                return fail("请先登录");
            }
            List<Map<String, Object>> asks = store.where("goodsAsks", "userId", user.get("userId"));
            if (asks.isEmpty()) {
                return ok(map());
            }
            Map<String, Object> ask = asks.get(asks.size() - 1);
            return ok(map("userName", ask.get("askName"), "phone", ask.get("askPhone"), "address", ask.get("askAddress"),
                    "crop", ask.get("askCrop"), "applyImgs", String.join(",", server.urls(ask.get("imgList")))));
        });
        cart(server);
        order(server);
        addresses(server);
        research(server);
    }

    private void cart(StubServer server) {
        Store store = server.store();
        server.route("app/shop/addUserCart", req -> {
            Map<String, Object> user = null;
            for (Object item : req.items) {
                Map<?, ?> wanted = (Map<?, ?>) item;
                user = user != null ? user : store.user(wanted.get("userId"));
                Map<String, Object> sku = store.find("goodsSkus", "skuId", wanted.get("remarkId"));
                if (user == null || sku == null || num(wanted.get("cartBuyNum")) <= 0) {
                    return fail(user == null ? "请先登录" : "请选择规格");
                }
                Map<String, Object> line = line(store, user, sku.get("skuId"));
                int count = num(wanted.get("cartBuyNum")) + (line == null ? 0 : num(line.get("cartBuyNum")));
                if (count > num(sku.get("skuStockNum"))) {
                    return fail("该规格库存不足");
                }
                if (line == null) {
                    line = store.insert("carts", "cartGoodsId", map("userId", user.get("userId"), "goodsId", sku.get("goodsId"),
                            "goodsSkuId", sku.get("skuId"), "selectFlag", 1));
                }
                line.put("cartBuyNum", count);
            }
            return user == null ? fail("请选择规格") : ok("加入购物车成功");
        });
        server.route("app/shop/userCartList", req -> {
            Map<String, Object> user = req.caller();
            if (user == null) {
                return fail("请先登录");
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> cart : store.where("carts", "userId", user.get("userId"))) {
                rows.add(cartRow(server, cart));
            }
            return ok(map("cartId", text(user.get("userId")), "countMoney", text(cartTotal(server, user)), "productEntities", rows));
        });
        server.route("app/shop/updateCartStatus", req -> {
            Map<String, Object> user = store.user(req.str("cartId"));
            if (user == null) {
                return fail("购物车不存在");
            }
            if (req.get("allSelect") != null) {
                for (Map<String, Object> cart : store.where("carts", "userId", user.get("userId"))) {
                    cart.put("selectFlag", req.integer("allSelect", 0));
                }
                return ok(map("countMoneys", text(cartTotal(server, user))));
            }
            Map<String, Object> line = line(store, user, req.str("productRemarkId"));
            if (line == null) {
                return fail("购物车里没有这件商品");
            }
            if (req.get("selectFlag") != null) {
                line.put("selectFlag", req.integer("selectFlag", 0));
                return ok(map("countMoneys", text(cartTotal(server, user))));
            }
            Map<String, Object> sku = store.find("goodsSkus", "skuId", line.get("goodsSkuId"));
            int count = req.integer("cartBuyNum", 0);
            if (count <= 0 || count > num(sku.get("skuStockNum"))) {
                return fail(count <= 0 ? "请输入要修改的数量" : "该规格库存不足");
            }
            line.put("cartBuyNum", count);
            return ok(map("countMoneys", text(cartTotal(server, user)), "price", text(price(server, sku.get("skuId"), count)),
                    "message", "修改成功"));
        });
        server.route("app/shop/delUserCartRemark", req -> {
            Map<String, Object> user = store.user(req.str("cartId"));
            if (user == null) {
                return fail("购物车不存在");
            }
            store.table("carts").removeIf(cart -> same(cart.get("userId"), user.get("userId")) && num(cart.get("selectFlag")) == 1);
            return ok("删除成功");
        });
        server.route("app/shop/delTradProduct", req -> {
            // a line's trade-in item goes, the line stays
            Map<String, Object> line = store.find("carts", "cartGoodsId", req.str("cartProductId"));
            if (line == null || !same(line.get("userId"), req.str("USER_ID"))) {
                return fail("购物车里没有这件商品");
            }
            line.remove("tradRemarkId");
            return ok("删除成功");
        });
    }

    private void order(StubServer server) {
        Store store = server.store();
        server.route("app/shop/verifyOrderInfo", req -> {
            Map<String, Object> user = req.caller();
            if (user == null) {
                return fail("请先登录");
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            List<Map<String, Object>> coupons = new ArrayList<>();
            BigDecimal money;
            if (req.str("orderInfoId", "").isEmpty()) {
                for (Map<String, Object> cart : selected(store, user)) {
                    rows.add(cartRow(server, cart));
                }
                money = cartTotal(server, user);
                if (rows.isEmpty()) {
                    return fail("请选择要购买的商品");
                }
                for (Map<String, Object> coupon : orders.coupons(store, user, money)) {
                    coupons.add(coupon(coupon));
                }
            } else {
                Map<String, Object> order = own(store, user, "orderInfoId", req.str("orderInfoId"));
                if (order == null || num(order.get("orderStatus")) != 0) {
                    return fail("订单不是待付款订单");
                }
                for (Object item : (List<?>) order.get("orderGoodsList")) {
                    Map<?, ?> line = (Map<?, ?>) item;
                    Map<String, Object> goods = store.find("goods", "goodsId", line.get("goodsId"));
                    rows.add(map("productId", line.get("goodsId"), "productName", line.get("goodsName"), "remarks", goods.get("briefIntroduction"),
                            "postage", goods.get("postageExplain"), "productRemarkEntities", List.of(map("remarkId", line.get("skuId"),
                                    "productId", line.get("goodsId"), "remark", line.get("skuName"), "price", text(line.get("skuPrice")),
                                    "img", line.get("imgUrl"), "cartBuyNum", line.get("buyNum")))));
                }
                money = money(order.get("realityMoney"));
            }
            Map<String, Object> address = defaultAddress(store, user);
            Map<String, Object> person = store.chargePerson(user);
            Map<String, Object> information = new LinkedHashMap<>();
            information.put("userName", address == null ? null : address.get("consigneeName"));
            information.put("userPhone", address == null ? null : address.get("consigneePhone"));
            information.put("userAddress", address == null ? null : fullAddress(address));
            information.put("addressId", address == null ? null : text(address.get("addressId")));
            information.putAll(map("productMoney", text(money), "balance", text(money(user.get("balanceUsableAll"))),
                    "canUseCoupon", String.valueOf(coupons.size()), "couponEntities", coupons,
                    "providerPhone", person == null ? "" : person.get("phone"), "productEntities", rows));
            return NULLS.toJson(ok(information));
        });
        server.route("app/shop/saveOrderInfo", req -> saveOrder(server, req));
        server.route("app/shop/alipay", req -> payRequest(server, req, "zfb"));
        server.route("app/shop/wxPay", req -> payRequest(server, req, "wx"));
        server.route("app/njk/myOrder", req -> {
            Map<String, Object> user = req.caller();
            if (user == null) {
                return fail("请先登录");
            }
            orders.expire(store);
            if (req.str("orderNumber") != null) {
                Map<String, Object> order = own(store, user, "orderNumber", req.str("orderNumber"));
                return order == null ? fail("订单不存在") : ok(orderView(store, order));
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            List<Map<String, Object>> mine = new ArrayList<>(store.where("orders", "userId", user.get("userId")));
            mine.sort(Comparator.comparing((Map<String, Object> order) -> String.valueOf(order.get("orderTime"))).reversed());
            for (Map<String, Object> order : mine) {
                int status = num(order.get("orderStatus"));
                if (status < 10) {
                    rows.add(map("orderStatusName", status == 0 ? "未付款" : "已付款", "orderInfoEntities", List.of(orderView(store, order))));
                }
            }
            Map<String, Object> page = Reply.pageInfo(req, rows);
            page.put("myOrderModels", page.remove("list"));
            return ok(page);
        });
        server.route("app/njk/delWaitPay", req -> {
            Map<String, Object> user = req.caller();
            if (user == null) {
                return fail("请先登录");
            }
            List<Map<String, Object>> unpaid = new ArrayList<>();
            for (Map<String, Object> order : store.where("orders", "userId", user.get("userId"))) {
                if (num(order.get("orderStatus")) == 0 && (req.str("orderInfoId", "").isEmpty() || same(order.get("orderInfoId"), req.str("orderInfoId")))) {
                    unpaid.add(order);
                }
            }
            if (unpaid.isEmpty()) {
                return fail("没有待付款的订单");
            }
            for (Map<String, Object> order : unpaid) {
                orders.cancel(store, order, "用户删除");
                store.table("orders").remove(order);
            }
            return ok("删除成功");
        });
        server.route("app/njk/billDetail", req -> {
            Map<String, Object> user = req.caller();
            if (user == null) {
                return fail("请先登录");
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> record : newestFirst(store.where("balanceRecords", "userId", user.get("userId")))) {
                boolean in = num(record.get("balanceDirection")) == 1;
                StringBuilder name = new StringBuilder();
                Map<String, Object> order = store.find("orders", "orderNumber", record.get("orderNumber"));
                for (Object line : order == null || in ? List.of() : (List<?>) order.get("orderGoodsList")) {
                    name.append(((Map<?, ?>) line).get("goodsName")).append("、");
                }
                rows.add(map("balanceStatus", in ? 1 : 0, "payMethod", record.get("payMethod"), "orderMoney", text(record.get("changeMoney")),
                        "userBalance", text(record.get("userBalance")), "orderNumber", record.get("orderNumber"), "createTime", record.get("createTime"),
                        "orderName", name.length() > 0 ? name.toString() : record.get("changeTypeName") + (in ? "" : "、")));
            }
            return ok(Reply.pageInfo(req, rows));
        });
        server.route("app/njk/newMyCoupon", req -> {
            Map<String, Object> user = req.caller();
            if (user == null) {
                return fail("请先登录");
            }
            String today = now().substring(0, 10);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> coupon : store.where("userCoupons", "userId", user.get("userId"))) {
                boolean expired = num(coupon.get("couponStatus")) == 2
                        || num(coupon.get("couponStatus")) == 1 && String.valueOf(coupon.get("expireTime")).compareTo(today) < 0;
                boolean usable = num(coupon.get("couponStatus")) == 1 && !expired;
                if ("1".equals(req.str("status")) ? expired : usable) {
                    rows.add(coupon(coupon));
                }
            }
            return ok(Reply.pageInfo(req, rows));
        });
    }

    /**
     * Saves the order the confirm screen sends (a new one from the cart's lines it names, or the
     * unpaid order orderInfoId) with its pay method: the balance pays at once (payMethod balance),
     * offline (xx) waits, Alipay and WeChat wait for their payment (of what payBalance leaves).
     */
    private Object saveOrder(StubServer server, Req req) {
        Store store = server.store();
        Map<String, Object> user = req.caller();
        String method = Map.of("alipay", "zfb", "wx", "wx", "xx", "xx", "balance", "ye").getOrDefault(req.str("payMethod", ""), "");
        if (user == null || method.isEmpty()) {
            return fail(user == null ? "请先登录" : "请选择支付方式");
        }
        Map<String, Object> order;
        if (req.str("orderInfoId", "").isEmpty()) {
            List<Object> items = new ArrayList<>();
            for (Object item : req.get("productEntities") == null ? List.of() : (List<?>) req.get("productEntities")) {
                Map<?, ?> line = (Map<?, ?>) item;
                items.add(map("skuId", line.get("remarkId"), "buyNum", line.get("number")));
            }
            Map<String, Object> quote = orders.quote(server, items);
            Map<String, Object> address = store.find("addresses", "addressId", req.str("addressId"));
            if (quote == null || address == null || !same(address.get("userId"), user.get("userId"))) {
                return fail(quote == null ? "请选择要购买的商品" : "请选择收货地址");
            }
            BigDecimal reality = (BigDecimal) quote.get("realityMoney");
            Map<String, Object> coupon = null;
            for (Map<String, Object> fit : orders.coupons(store, user, reality)) {
                coupon = same(fit.get("userCouponId"), req.str("couponId")) ? fit : coupon;
            }
            if (coupon == null && !req.str("couponId", "0").equals("0")) {
                return fail("优惠券不可用");
            }
            for (Object line : (List<?>) quote.get("orderGoodsList")) {
                store.table("carts").removeIf(cart -> same(cart.get("userId"), user.get("userId"))
                        && same(cart.get("goodsSkuId"), ((Map<?, ?>) line).get("skuId")));
            }
            order = OrderRoutes.newOrder(store, user, quote, address, coupon, method, req.str("orderExplain", ""));
        } else {
            order = own(store, user, "orderInfoId", req.str("orderInfoId"));
            if (order == null || num(order.get("orderStatus")) != 0) {
                return fail("订单不是待付款订单");
            }
        }
        BigDecimal reality = money(order.get("realityMoney"));
        BigDecimal balance = money(user.get("balanceUsableAll"));
        BigDecimal payBalance = method.equals("xx") ? money(0) : money(req.str("payBalance", "0")).min(balance).min(reality);
        if (method.equals("ye") && balance.compareTo(reality) < 0) {
            return fail("余额不足");
        }
        order.put("payMethod", method);
        order.put("payBalance", payBalance);
        if (method.equals("ye")) {
            orders.takeBalance(store, user, order, reality);
            order.put("orderStatus", 1);
        }
        return ok(map("orderInfoId", order.get("orderInfoId"), "orderNum", order.get("orderNumber"), "realityMoney", text(reality),
                "money", text(reality.subtract(payBalance))));
    }

    /**
     * A payment of the unpaid order orderNumber by Alipay or WeChat, for what its balance part
     * leaves, or of the unpaid recharge orderNumber: it stays unpaid (no pay service can confirm one
     * here). Answers Alipay's order string or WeChat's pay parameters.
     */
    private Object payRequest(StubServer server, Req req, String method) {
        Store store = server.store();
        orders.expire(store);
        Map<String, Object> order = store.find("orders", "orderNumber", req.str("orderNumber"));
        Map<String, Object> recharge = store.find("rechargeOrders", "orderNumber", req.str("orderNumber"));
        if (recharge != null && num(recharge.get("payStatus")) == 0) {
            order = recharge;
        } else if (order == null || num(order.get("orderStatus")) != 0) {
            return fail("订单不是待付款订单");
        }
        BigDecimal online = order == recharge ? money(recharge.get("rechargeMoney"))
                : money(order.get("realityMoney")).subtract(money(order.get("payBalance")));
        Map<String, Object> request = store.insert("payRequests", "payRequestId", map("orderInfoId", order.get("orderInfoId"),
                "orderNumber", order.get("orderNumber"), "userId", order.get("userId"), "payMethod", method, "payMoney", online,
                "payStatus", 0, "createTime", now()));
        String tradeNo = order.get("orderNumber") + "-" + request.get("payRequestId");
        if (method.equals("zfb")) {
            // The Alipay answer is an unsigned query string with only out_trade_no, total_amount
            // and subject, whereas an order string for Alipay's app payment SDK also carries
            // app_id, biz_content and a sign, so the SDK cannot open a real cashier with this one.
            return ok("out_trade_no=" + tradeNo + "&total_amount=" + online + "&subject=农资订单");
        }
        Map<String, Object> pay = Reply.wxPay(tradeNo, online);
        return ok(map("appid", pay.get("appId"), "partnerid", pay.get("partnerId"), "prepayid", pay.get("prepayId"),
                "noncestr", pay.get("nonceStr"), "timestamp", pay.get("timeStamp"), "sign", pay.get("sign"), "key", ""));
    }

    private void addresses(StubServer server) {
        Store store = server.store();
        server.route("app/njk/listUserAddress", req -> {
            Map<String, Object> user = req.caller();
            if (user == null) {
                return fail("请先登录");
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> address : store.where("addresses", "userId", user.get("userId"))) {
                rows.add(map("addressId", text(address.get("addressId")), "name", address.get("consigneeName"),
                        "phone", address.get("consigneePhone"), "province", address.get("province"), "city", address.get("city"),
                        "county", address.get("area"), "addressDetail", fullAddress(address),
                        "defaultAddress", num(address.get("defaultFlag")) == 1 ? "1" : "0"));
            }
            return ok(Reply.pageInfo(req, rows));
        });
        server.route("app/njk/addUserAddress", req -> {
            Map<String, Object> user = req.caller();
            if (user == null) {
                return fail("请先登录");
            }
            Map<String, Object> address = store.insert("addresses", "addressId", map("userId", user.get("userId"), "defaultFlag", 0));
            address.put("addressId", text(address.get("addressId")));
            return saveAddress(store, req, user, address);
        });
        server.route("app/njk/updateUserAddress", req -> {
            Map<String, Object> user = req.caller();
            Map<String, Object> address = store.find("addresses", "addressId", req.str("addressId"));
            if (user == null || address == null || !same(address.get("userId"), user.get("userId"))) {
                return fail(user == null ? "请先登录" : "地址不存在");
            }
            return saveAddress(store, req, user, address);
        });
        server.route("app/njk/delUserAddress", req -> {
            Map<String, Object> address = store.find("addresses", "addressId", req.str("addressId"));
            if (address == null) {
                return fail("地址不存在");
            }
            store.table("addresses").remove(address);
            return ok("删除成功");
        });
    }

    /**
     * The form's address into the row: its region where one was picked, the street as what the
     * full address adds to the region, and the user's only default when defaultAddress is "1".
     */
    private Object saveAddress(Store store, Req req, Map<String, Object> user, Map<String, Object> address) {
        for (String key : new String[]{"name", "phone", "addressDetail"}) {
            if (req.str(key, "").trim().isEmpty()) {
                if (address.get("consigneeName") == null) {
                    store.table("addresses").remove(address);
                }
                return fail("请填写完整的地址信息");
            }
        }
        address.put("consigneeName", req.str("name").trim());
        address.put("consigneePhone", req.str("phone").trim());
        for (String[] key : new String[][]{{"province", "province"}, {"city", "city"}, {"county", "area"}}) {
            if (!req.str(key[0], "").isEmpty()) {
                address.put(key[1], req.str(key[0]));
            }
        }
        String region = "" + address.getOrDefault("province", "") + address.getOrDefault("city", "") + address.getOrDefault("area", "");
        String detail = req.str("addressDetail").trim();
        address.put("addressDetail", detail.startsWith(region) ? detail.substring(region.length()) : detail);
        if ("1".equals(req.str("defaultAddress"))) {
            for (Map<String, Object> other : store.where("addresses", "userId", user.get("userId"))) {
                other.put("defaultFlag", 0);
            }
        }
        address.put("defaultFlag", "1".equals(req.str("defaultAddress")) ? 1 : 0);
        return ok("保存成功");
    }

    private void research(StubServer server) {
        Store store = server.store();
        server.route("app/community/topResearch", req -> {
            Map<String, Object> goods = store.find("goods", "goodsId", req.str("productId"));
            if (goods == null) {
                return fail("商品不存在");
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> post : store.where("researches", "goodsId", goods.get("goodsId"))) {
                if (num(post.get("topStatus")) == 1) {
                    rows.add(post(server, req, post));
                }
            }
            return ok(map("productName", goods.get("goodsName"), "researchTopImg", server.url(goods.get("studyImg")), "researchEntities", rows));
        });
        server.route("app/community/showResearch", req -> {
            // dateStatus 1: newest posts first, 0: newest replies first
            String key = "0".equals(req.str("dateStatus")) ? "recoverDate" : "createTime";
            List<Map<String, Object>> posts = new ArrayList<>(store.where("researches", "goodsId", req.str("productId")));
            posts.sort(Comparator.comparing((Map<String, Object> post) -> String.valueOf(post.get(key))).reversed());
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> post : posts) {
                rows.add(post(server, req, post));
            }
            return ok(Reply.pageInfo(req, rows));
        });
        server.route("app/community/saveResearch", req -> {
            Map<String, Object> user = req.caller();
            if (user == null || store.find("goods", "goodsId", req.str("productId")) == null) {
                return fail(user == null ? "请先登录" : "商品不存在");
            }
            if (req.str("subject", "").trim().isEmpty() || req.str("content", "").trim().isEmpty()) {
                return fail(req.str("subject", "").trim().isEmpty() ? "请输入标题" : "请输入内容");
            }
            String content = req.str("content").trim();
            store.insert("researches", "researchId", map("goodsId", text(req.str("productId")), "researchTitle", req.str("subject").trim(),
                    "researchContentStr", content, "researchContent", "<p>" + content + "</p>", "coverImgList", split(req.str("img")),
                    "userId", user.get("userId"), "userNickName", user.get("nickName"), "userAvatar", user.get("avatar"),
                    "createTime", now(), "recoverDate", now(), "likeNum", 0, "recoverNum", 0, "browseNum", 0, "topStatus", 0));
            return ok("发布成功");
        });
        server.route("app/community/showListResearch", req -> {
            Map<String, Object> post = store.find("researches", "researchId", req.str("researchId"));
            if (post == null) {
                return fail("帖子不存在");
            }
            post.put("browseNum", num(post.get("browseNum")) + 1);
            List<Map<String, Object>> articles = new ArrayList<>();
            for (Map<String, Object> other : post.get("articleAreaId") == null ? List.<Map<String, Object>>of() : store.where("researches", "articleAreaId", post.get("articleAreaId"))) {
                if (other != post) {
                    articles.add(map("researchId", num(other.get("researchId")), "subject", other.get("researchTitle"),
                            "coverImg", server.urls(other.get("coverImgList")).stream().findFirst().orElse(""),
                            "recoverDate", other.get("createTime"), "clickViews", num(other.get("browseNum"))));
                }
            }
            Map<String, Object> entity = map("researchId", num(post.get("researchId")), "subject", post.get("researchTitle"),
                    "content", post.get("researchContent"), "recoverDate", post.get("createTime"), "clickViews", num(post.get("browseNum")),
                    "views", num(post.get("likeNum")), "recover", num(post.get("recoverNum")), "areaName", post.get("articleAreaName"));
            return ok(List.of(map("nickName", post.get("userNickName"), "img", server.url(post.get("userAvatar")),
                    "zan", liked(store, req, "researchLikes", "researchId", post.get("researchId")) ? "1" : "0",
                    "researchEntity", entity, "researchImgEntities", images(server, post), "articleList", articles)));
        });
        server.route("app/community/praiseResearch", req -> {
            Map<String, Object> post = store.find("researches", "researchId", req.str("researchId"));
            if (post == null || req.caller() == null) {
                return fail(post == null ? "帖子不存在" : "请先登录");
            }
            boolean on = toggle(store, req, "researchLikes", "researchId", post.get("researchId"));
            post.put("likeNum", num(post.get("likeNum")) + (on ? 1 : -1));
            return ok(map("views", num(post.get("likeNum")), "praiseStatus", on ? "1" : "0"));
        });
        server.route("app/community/findComment", req -> {
            List<Map<String, Object>> firsts = new ArrayList<>(store.where("researchComments", "researchId", req.str("researchId")));
            firsts.removeIf(comment -> comment.get("parentId") != null);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> comment : newestFirst(firsts)) {
                List<Map<String, Object>> replies = new ArrayList<>();
                for (Map<String, Object> reply : store.where("researchComments", "parentId", comment.get("commentResearchId"))) {
                    replies.add(reply(reply));
                }
                List<Map<String, Object>> images = new ArrayList<>();
                for (String img : server.urls(comment.get("commentImgList"))) {
                    images.add(map("img", img));
                }
                rows.add(map("commentResearchId", num(comment.get("commentResearchId")), "userId", text(comment.get("userId")),
                        "nickName", comment.get("userNickName"), "img", server.url(comment.get("userAvatar")),
                        "message", comment.get("commentContent"), "createDate", comment.get("createTime"),
                        "views", store.where("researchCommentLikes", "commentResearchId", comment.get("commentResearchId")).size(),
                        "zan", liked(store, req, "researchCommentLikes", "commentResearchId", comment.get("commentResearchId")) ? "1" : "0",
                        "topStatus", "0", "comment", replies, "commentResearchImgEntities", images));
            }
            return ok(Reply.pageInfo(req, rows));
        });
        server.route("app/community/saveCommentResearch", req -> comment(server, req, null));
        server.route("app/community/commentResearchReply", req -> comment(server, req, req.str("commentResearchId")));
        server.route("app/community/commentResearchReplys", req -> comment(server, req, req.str("pid")));
        server.route("app/community/praiseCommentResearch", req -> {
            Map<String, Object> comment = store.find("researchComments", "commentResearchId", req.str("commentResearchId"));
            if (comment == null || req.caller() == null) {
                return fail(comment == null ? "评论不存在" : "请先登录");
            }
            boolean on = toggle(store, req, "researchCommentLikes", "commentResearchId", comment.get("commentResearchId"));
            return ok(map("views", store.where("researchCommentLikes", "commentResearchId", comment.get("commentResearchId")).size(),
                    "praiseStatus", on ? "1" : "0"));
        });
        server.route("app/community/deleteHistory", req -> {
            Map<String, Object> user = req.caller();
            if (user == null) {
                return fail("请先登录");
            }
            store.table("askLooks").removeIf(look -> same(look.get("userId"), user.get("userId")));
            return ok("删除成功");
        });
    }

    /**
     * A comment on post researchId, or with parentId a reply under that comment (to the writer
     * replyId when it answers a reply); answers the new row as the post's screen adds it.
     */
    private Object comment(StubServer server, Req req, String parentId) {
        Store store = server.store();
        Map<String, Object> user = req.caller();
        Map<String, Object> post = store.find("researches", "researchId", req.str("researchId"));
        Map<String, Object> parent = parentId == null ? null : store.find("researchComments", "commentResearchId", parentId);
        if (user == null || post == null || parentId != null && (parent == null || !same(parent.get("researchId"), post.get("researchId")))) {
            return fail(user == null ? "请先登录" : post == null ? "帖子不存在" : "评论不存在");
        }
        if (req.str("message", "").trim().isEmpty()) {
            return fail("请输入评论内容");
        }
        Map<String, Object> row = map("researchId", post.get("researchId"), "userId", user.get("userId"),
                "userNickName", user.get("nickName"), "userAvatar", user.get("avatar"), "commentContent", req.str("message").trim(),
                "commentImgList", split(req.str("img")), "createTime", now());
        Map<String, Object> answered = req.str("replyId") == null ? null : store.user(req.str("replyId"));
        if (parent != null) {
            row.put("parentId", parent.get("commentResearchId"));
            row.put("rootParentId", parent.get("commentResearchId"));
        }
        if (answered != null) {
            row.put("replyId", answered.get("userId"));
            row.put("replyName", answered.get("nickName"));
        }
        store.insert("researchComments", "commentResearchId", row);
        post.put("recoverNum", num(post.get("recoverNum")) + 1);
        post.put("recoverDate", now());
        Map<String, Object> answer = reply(row);
        answer.put("researchId", num(post.get("researchId")));
        return ok(answer);
    }

    /**
     * A reply as the post's screen shows it under its comment.
     */
    private static Map<String, Object> reply(Map<String, Object> reply) {
        return map("commentResearchId", num(reply.get("commentResearchId")), "userId", text(reply.get("userId")),
                "nickName", reply.get("userNickName"), "message", reply.get("commentContent"),
                "replyId", reply.get("replyId") == null ? "" : text(reply.get("replyId")), "pname", reply.get("replyName") == null ? "" : reply.get("replyName"),
                "pid", text(reply.get("parentId")));
    }

    /**
     * A goods post as the goods' post list shows it.
     */
    private Map<String, Object> post(StubServer server, Req req, Map<String, Object> post) {
        Map<String, Object> goods = server.store().find("goods", "goodsId", post.get("goodsId"));
        return map("researchId", num(post.get("researchId")), "productId", text(post.get("goodsId")), "subject", post.get("researchTitle"),
                "content", post.get("researchContent"), "recoverDate", post.get("recoverDate"), "createTime", post.get("createTime"),
                "userId", text(post.get("userId")), "name", post.get("userNickName"), "userImg", server.url(post.get("userAvatar")),
                "views", num(post.get("likeNum")), "recover", num(post.get("recoverNum")), "cream", 0, "topStatus", text(post.get("topStatus")),
                "praiseStatus", liked(server.store(), req, "researchLikes", "researchId", post.get("researchId")) ? "1" : "0",
                "productName", goods == null ? "" : goods.get("goodsName"), "researchTopImg", goods == null ? "" : server.url(goods.get("studyImg")),
                "researchImgEntities", images(server, post));
    }

    private static List<Map<String, Object>> images(StubServer server, Map<String, Object> post) {
        List<Map<String, Object>> images = new ArrayList<>();
        for (String img : server.urls(post.get("coverImgList"))) {
            images.add(map("img", img, "researchId", num(post.get("researchId"))));
        }
        return images;
    }

    private static boolean liked(Store store, Req req, String table, String key, Object id) {
        Map<String, Object> user = req.caller();
        for (Map<String, Object> like : store.where(table, key, id)) {
            if (user != null && same(like.get("userId"), user.get("userId"))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Likes id for the caller, or takes the like back; true when it is now liked.
     */
    private static boolean toggle(Store store, Req req, String table, String key, Object id) {
        Object userId = req.caller().get("userId");
        if (liked(store, req, table, key, id)) {
            store.table(table).removeIf(like -> same(like.get("userId"), userId) && same(like.get(key), id));
            return false;
        }
        store.table(table).add(map("userId", userId, key, id));
        return true;
    }

    /**
     * The goods as its detail screen reads it: pictures, specs with their count prices and
     * activity, the first two posts, the activity text.
     */
    private Map<String, Object> detail(StubServer server, Map<String, Object> goods) {
        Store store = server.store();
        List<Map<String, Object>> images = new ArrayList<>();
        for (String img : server.urls(goods.get("imgs"))) {
            images.add(map("productImg", img));
        }
        List<Map<String, Object>> specs = new ArrayList<>();
        StringBuilder activities = new StringBuilder();
        for (Map<String, Object> sku : store.where("goodsSkus", "goodsId", goods.get("goodsId"))) {
            Map<String, Object> spec = spec(server, sku, goods);
            specs.add(spec);
            if (spec.get("activeExplain") != null && activities.indexOf((String) spec.get("activeExplain")) < 0) {
                activities.append(activities.length() == 0 ? "" : " ").append(spec.get("activeExplain"));
            }
        }
        List<Map<String, Object>> posts = newestFirst(store.where("researches", "goodsId", goods.get("goodsId")));
        List<Map<String, Object>> preview = new ArrayList<>();
        for (Map<String, Object> post : posts.subList(0, Math.min(2, posts.size()))) {
            List<String> avatars = new ArrayList<>();
            for (Map<String, Object> comment : store.where("researchComments", "researchId", post.get("researchId"))) {
                avatars.add(server.url(comment.get("userAvatar")));
            }
            preview.add(map("userImg", server.url(post.get("userAvatar")), "name", post.get("userNickName"), "subject", post.get("researchTitle"),
                    "content", post.get("researchContent"), "createTime", post.get("createTime"), "replyImgs", avatars));
        }
        return map("productId", text(goods.get("goodsId")), "productName", goods.get("goodsName"), "remarks", goods.get("briefIntroduction"),
                "postage", goods.get("postageExplain"), "productionName", goods.get("supplierName"), "details", goods.get("goodsDetails"),
                "videoUrl", "", "comboImg", server.url(goods.get("shareImg")), "activityDescribe", activities.toString(),
                "countResearch", String.valueOf(posts.size()), "combo", "0", "productImgEntities", images, "productRemarkEntities", specs,
                "productResearchModels", preview, "productResearchActiveModels", new ArrayList<>());
    }

    /**
     * A set meal as the goods detail reads it: its goods, each with its specs to choose from.
     */
    private Map<String, Object> setMeal(StubServer server, Map<String, Object> meal) {
        List<Map<String, Object>> goodsList = new ArrayList<>();
        for (Object goodsId : (List<?>) meal.get("goodsIds")) {
            Map<String, Object> goods = server.store().find("goods", "goodsId", goodsId);
            List<Map<String, Object>> specs = new ArrayList<>();
            for (Map<String, Object> sku : server.store().where("goodsSkus", "goodsId", goodsId)) {
                specs.add(spec(server, sku, goods));
            }
            goodsList.add(map("productId", text(goodsId), "productName", goods.get("goodsName"), "img", server.url(goods.get("mainImg")),
                    "productRemarkEntities", specs));
        }
        return map("productId", text(meal.get("setMealId")), "productName", meal.get("setMealName"), "remarks", meal.get("briefIntroduction"),
                "postage", meal.get("postageExplain"), "productionName", meal.get("supplierName"), "details", meal.get("details"),
                "videoUrl", "", "comboImg", server.url(meal.get("img")), "activityDescribe", "", "countResearch", "0", "combo", "1",
                "productImgEntities", List.of(map("productImg", server.url(meal.get("img")))), "productRemarkEntities", new ArrayList<>(),
                "comboEntity", map("productEntities", goodsList), "productResearchModels", new ArrayList<>(),
                "productResearchActiveModels", new ArrayList<>());
    }

    /**
     * A SKU as a spec: its price (none when the goods' price is asked for), its count prices, the
     * least and most a buyer takes, its stock and its activity.
     */
    private Map<String, Object> spec(StubServer server, Map<String, Object> sku, Map<String, Object> goods) {
        List<?> tiers = (List<?>) sku.get("priceList");
        List<Map<String, Object>> prices = new ArrayList<>();
        for (Object item : tiers) {
            Map<?, ?> tier = (Map<?, ?>) item;
            prices.add(map("priceId", text(tier.get("priceId")), "min", text(tier.get("minNum")), "max", text(tier.get("maxNum")),
                    "price", text(tier.get("price")), "remarkId", text(sku.get("skuId"))));
        }
        Map<String, Object> activity = null;
        for (Map<String, Object> row : server.store().table("goodsActivities")) {
            activity = same(row.get("skuId"), sku.get("skuId")) || same(row.get("splicingSkuId"), sku.get("skuId")) ? row : activity;
        }
        return map("remarkId", text(sku.get("skuId")), "productId", text(goods.get("goodsId")), "remark", sku.get("skuName"),
                "price", num(goods.get("vipFlag")) == 0 ? "0" : text(sku.get("skuPrice")), "img", server.url(sku.get("skuImg")),
                "inventory", text(sku.get("skuStockNum")), "minNum", text(((Map<?, ?>) tiers.get(0)).get("minNum")),
                "maxNum", text(((Map<?, ?>) tiers.get(tiers.size() - 1)).get("maxNum")), "productRemarkPriceEntities", prices,
                "productActiveThresholdEntity", activity == null ? null : map("thresholdId", activity.get("activityGoodsId"),
                        "activeTypeId", activity.get("activityTypeId"), "activeName", activity.get("activityName"),
                        "thresholdOne", activity.get("thresholdOne"), "thresholdTwo", activity.get("thresholdTwo"), "thresholdThree", 0,
                        "endTime", activity.get("endTime")),
                "activeExplain", activity == null ? null : activity.get("remarks"));
    }

    /**
     * A line of the cart as the cart and the confirm screen read it: the goods with the line's
     * spec, priced for its count.
     */
    private Map<String, Object> cartRow(StubServer server, Map<String, Object> cart) {
        Map<String, Object> sku = server.store().find("goodsSkus", "skuId", cart.get("goodsSkuId"));
        Map<String, Object> goods = server.store().find("goods", "goodsId", cart.get("goodsId"));
        Map<String, Object> spec = spec(server, sku, goods);
        spec.putAll(map("price", text(price(server, sku.get("skuId"), num(cart.get("cartBuyNum")))), "cartBuyNum", num(cart.get("cartBuyNum")),
                "selectFlag", num(cart.get("selectFlag")), "cartProductId", text(cart.get("cartGoodsId")), "productStatus", "0"));
        return map("productId", text(goods.get("goodsId")), "productName", goods.get("goodsName"), "remarks", goods.get("briefIntroduction"),
                "postage", goods.get("postageExplain"), "productRemarkEntities", List.of(spec));
    }

    /**
     * The price of a SKU for that count (its count tier), as an order prices it.
     */
    private BigDecimal price(StubServer server, Object skuId, int count) {
        Map<String, Object> quote = orders.quote(server, List.of(map("skuId", skuId, "buyNum", Math.max(1, count))));
        return (BigDecimal) ((Map<?, ?>) ((List<?>) quote.get("orderGoodsList")).get(0)).get("skuPrice");
    }

    /**
     * What the chosen lines of the user's cart cost, activities taken off.
     */
    private BigDecimal cartTotal(StubServer server, Map<String, Object> user) {
        Map<String, Object> quote = orders.quote(server, new ArrayList<>(selected(server.store(), user)));
        return quote == null ? money(0) : (BigDecimal) quote.get("realityMoney");
    }

    private static List<Map<String, Object>> selected(Store store, Map<String, Object> user) {
        List<Map<String, Object>> rows = new ArrayList<>(store.where("carts", "userId", user.get("userId")));
        rows.removeIf(cart -> num(cart.get("selectFlag")) != 1);
        return rows;
    }

    /**
     * The id of the goods or set meal a page shows, or null.
     */
    private static Object productId(Store store, String id) {
        Map<String, Object> goods = store.find("goods", "goodsId", id);
        Map<String, Object> meal = store.find("setMeals", "setMealId", id);
        return goods != null ? goods.get("goodsId") : meal != null ? meal.get("setMealId") : null;
    }

    private static Map<String, Object> line(Store store, Map<String, Object> user, Object skuId) {
        for (Map<String, Object> cart : store.where("carts", "userId", user.get("userId"))) {
            if (same(cart.get("goodsSkuId"), skuId)) {
                return cart;
            }
        }
        return null;
    }

    private static Map<String, Object> own(Store store, Map<String, Object> user, String key, String value) {
        Map<String, Object> order = store.find("orders", key, value);
        return order != null && same(order.get("userId"), user.get("userId")) ? order : null;
    }

    private static Map<String, Object> defaultAddress(Store store, Map<String, Object> user) {
        List<Map<String, Object>> addresses = store.where("addresses", "userId", user.get("userId"));
        Map<String, Object> address = addresses.isEmpty() ? null : addresses.get(0);
        for (Map<String, Object> row : addresses) {
            address = num(row.get("defaultFlag")) == 1 ? row : address;
        }
        return address;
    }

    private static String fullAddress(Map<String, Object> address) {
        return "" + address.getOrDefault("province", "") + address.getOrDefault("city", "") + address.getOrDefault("area", "")
                + address.get("addressDetail");
    }

    /**
     * An order as the order screens read it; pay methods by the names they know (alipay, balance).
     */
    private static Map<String, Object> orderView(Store store, Map<String, Object> order) {
        List<Map<String, Object>> lines = new ArrayList<>();
        for (Object item : (List<?>) order.get("orderGoodsList")) {
            Map<?, ?> line = (Map<?, ?>) item;
            Map<String, Object> goods = store.find("goods", "goodsId", line.get("goodsId"));
            lines.add(map("orderInfoId", text(order.get("orderInfoId")), "productId", text(line.get("goodsId")), "remarkId", text(line.get("skuId")),
                    "productName", line.get("goodsName"), "productRemark", line.get("skuName"), "price", text(money(line.get("skuPrice"))),
                    "number", text(line.get("buyNum")), "countNum", num(line.get("buyNum")), "imgUrl", line.get("imgUrl"),
                    "postage", goods == null ? "" : goods.get("postageExplain"), "productStatus", "0"));
        }
        String method = String.valueOf(order.get("payMethod"));
        return map("orderInfoId", text(order.get("orderInfoId")), "orderNumber", order.get("orderNumber"), "orderDate", order.get("orderTime"),
                "orderStatus", text(order.get("orderStatus")), "payMoney", money(order.get("orderMoney")).doubleValue(),
                "realityMoney", money(order.get("realityMoney")).doubleValue(), "payBalance", money(order.get("payBalance")).doubleValue(),
                "payMethod", method.equals("zfb") ? "alipay" : method.equals("ye") ? "balance" : method, "userId", text(order.get("userId")),
                "userName", order.get("userName"), "userPhone", order.get("userPhone"), "userAddress", order.get("userAddressDetails"),
                "couponId", order.get("userCouponId") == null ? "0" : text(order.get("userCouponId")), "activeExplain", "",
                "productEntities", lines);
    }

    /**
     * A coupon of the user as the coupon lists read it.
     */
    private static Map<String, Object> coupon(Map<String, Object> coupon) {
        return map("couponId", num(coupon.get("userCouponId")), "subMoney", text(coupon.get("subMoney")), "couponExplain", coupon.get("couponTempName"),
                "couponScope", coupon.get("couponExplain"), "createTime", coupon.get("accessTime"), "endTime", coupon.get("expireTime"),
                "productEntityId", new ArrayList<>());
    }

    private static List<String> split(String text) {
        List<String> parts = new ArrayList<>();
        for (String part : text == null ? new String[0] : text.split(",")) {
            if (!part.trim().isEmpty()) {
                parts.add(part.trim());
            }
        }
        return parts;
    }

    /**
     * Success; a text answer is also the message the callers show.
     */
    private static Map<String, Object> ok(Object information) {
        return Reply.information(200, information instanceof String ? (String) information : "成功", information);
    }

    /**
     * A refusal: its callers show message, some of them information.
     */
    private static Map<String, Object> fail(String message) {
        return Reply.information(400, message, message);
    }
}
