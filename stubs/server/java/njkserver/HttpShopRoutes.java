package njkserver;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static njkserver.HttpForumRoutes.str;
import static njkserver.HttpQuestionRoutes.seconds;
import static njkserver.OrderRoutes.money;
import static njkserver.Reply.code;
import static njkserver.Reply.map;
import static njkserver.Reply.succeed;
import static njkserver.Store.newestFirst;
import static njkserver.Store.now;
import static njkserver.Store.num;
import static njkserver.Store.same;
import static njkserver.Store.text;

/**
 * The routes of the screens that call through HttpTool for the shop, cart, orders, pay, addresses,
 * group buying and coupons (post3/ and post4/ names, the bbs/interface/ goods and order pages, and
 * ecinterface/index.php, one handler switching on its url query value). Answers in
 * Reply.code(...) and Reply.succeed(...); the user is req.caller().
 * The same goods (a goods row is PRODUCT_ID / goods_id, each SKU a spec REMARK_ID; the shop pages
 * sell a goods by its first SKU), carts, orders, addresses and userCoupons as the current routes;
 * tables of their own: goodsCollects (userId, goodsId), goodsComments (goodsId, userId, content,
 * imgs, reply), vipApplies; the atlas group buy: object atlasGroupBuy (NAME, IMG, MONEY a picture
 * set, YUNFEI the freight, GUIZE1-3, JIESHAO, URL), atlasItems (the sets to pick), fightOrders
 * (fightId the round joined, product the sets picked, status 1 once paid, kuaidi / number the
 * express). WeChat payments go to payRequests and stay unpaid: no pay service can confirm one here.
 */
public class HttpShopRoutes implements Routes {
    @Override
    public void register(StubServer server) {
        Store store = server.store();
        server.route("post3/findProducet", req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> goods : store.table("goods")) {
                rows.add(map("PRODUCT_ID", text(goods.get("goodsId")), "PRODUCT_NAME", goods.get("goodsName")));
            }
            return code("1", "获取成功", rows);
        });
        server.route("post3/findProductImg", req -> {
            Map<String, Object> goods = store.find("goods", "goodsId", req.str("PRODUCT_ID"));
            if (goods == null) {
                return code("0", "商品不存在", null);
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            List<?> imgs = (List<?>) goods.get("imgs");
            for (int i = 0; i < imgs.size(); i++) {
                rows.add(map("PRODUCT_IMG_ID", String.valueOf(i + 1), "PRODUCT_ID", text(goods.get("goodsId")),
                        "PRODUCT_IMG", server.url(imgs.get(i))));
            }
            return code("1", "获取成功", rows);
        });
        server.route("post3/findProductId", req -> {
            Map<String, Object> goods = store.find("goods", "goodsId", req.str("PRODUCT_ID"));
            if (goods == null) {
                return code("0", "商品不存在", null);
            }
            Object goodsId = text(goods.get("goodsId"));
            List<Map<String, Object>> specs = new ArrayList<>();
            for (Map<String, Object> sku : store.where("goodsSkus", "goodsId", goodsId)) {
                StringBuilder tiers = new StringBuilder();
                for (Object tier : (List<?>) sku.get("priceList")) {
                    Map<?, ?> t = (Map<?, ?>) tier;
                    tiers.append(tiers.length() == 0 ? "" : " ").append(text(t.get("price"))).append("(").append(text(t.get("minNum"))).append("件起)");
                }
                specs.add(map("IMG", server.url(sku.get("skuImg")), "REMARK_ID", text(sku.get("skuId")), "PRICE", text(sku.get("skuPrice")),
                        "NUM", String.valueOf(minNum(sku)), "ORDE_BY", String.valueOf(specs.size() + 1), "PRODUCT_ID", goodsId,
                        "REMARK", sku.get("skuName"), "EXPLAIN1", ((List<?>) sku.get("priceList")).size() > 1 ? tiers.toString() : text(sku.get("skuPrice"))));
            }
            Map<String, Object> user = req.caller();
            Map<String, Object> product = map("PRODUCT_NAME", goods.get("goodsName"), "NAME", str(goods.get("supplierName")),
                    "BSTATUS", "包邮".equals(goods.get("postageExplain")) ? "0" : "1", "DATE", "",
                    "COLLECTION", collected(store, user, goodsId) ? "1" : "0", "PHONE", str(goods.get("customerChargePhone")),
                    "CART", String.valueOf(user == null ? 0 : store.where("carts", "userId", user.get("userId")).size()),
                    "DETAILS", str(goods.get("goodsDetails")), "COMPONENT", str(goods.get("briefIntroduction")), "IMG", server.url(goods.get("mainImg")));
            return answer("1", "获取成功", map("object", product, "list2", specs),
                    "url", server.url(store.object("shareInfo").get("goodsInfoUrl")) + "?goodsId=" + goodsId);
        });
        server.route("post3/CollectionPro", req -> {
            Map<String, Object> user = req.caller();
            Object goodsId = req.str("PRODUCT_ID");
            if (user == null || store.find("goods", "goodsId", goodsId) == null) {
                return answer("0", "收藏失败", null, "COLLECTION", "0", "status", map("error_desc", "商品不存在"));
            }
            boolean on = !"1".equals(req.str("FLAG"));
            collect(store, user, goodsId, on);
            return answer("1", on ? "收藏成功" : "已取消收藏", null, "COLLECTION", on ? "1" : "0");
        });
        server.route("post3/Customer", req -> {
            Map<String, Object> user = req.caller();
            Map<String, Object> goods = store.find("goods", "goodsId", req.str("PRODUCT_ID"));
            if (user == null || goods == null) {
                return code("0", "商品不存在", null);
            }
            store.insert("goodsAsks", "goodsAskId", map("userId", user.get("userId"), "goodsId", goods.get("goodsId"),
                    "askName", user.get("nickName"), "askPhone", user.get("phone"), "createTime", now()));
            return code("1", "已通知客服，请保持电话畅通", null);
        });
        server.route("post3/findCommentPro", req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> comment : Reply.slice(comments(store, req.str("PRODUCT_ID")), req.integer("pageNum", 1), 10)) {
                Map<String, Object> user = store.user(comment.get("userId"));
                List<Map<String, Object>> imgs = new ArrayList<>();
                for (Object img : (List<?>) comment.get("imgs")) {
                    imgs.add(map("IMG", img));
                }
                rows.add(map("MESSAGE", comment.get("content"), "DATE", comment.get("createTime"), "IMG", server.url(user.get("avatar")),
                        "USER_ID", text(user.get("userId")), "COMMENT_PRO_ID", text(comment.get("goodsCommentId")),
                        "COMMENT_IMG", StubServer.GSON.toJson(imgs), "PRODUCT_ID", text(comment.get("goodsId")),
                        "NAME", str(user.get("nickName")), "HUIFU", str(comment.get("reply"))));
            }
            if (rows.isEmpty() && req.integer("pageNum", 1) == 1) {
                // no reviews yet: the one row the review tab takes for "none" (DATE "1", no MESSAGE)
                rows.add(map("MESSAGE", "", "DATE", "1", "IMG", "", "USER_ID", "", "COMMENT_PRO_ID", "", "COMMENT_IMG", "[]",
                        "PRODUCT_ID", req.str("PRODUCT_ID", ""), "NAME", "", "HUIFU", ""));
            }
            return code("1", "获取成功", map("object", rows));
        });
        server.route("post3/CommentPro", req -> {
            List<Object> imgs = new ArrayList<>();
            for (String path : req.pictures()) {
                imgs.add(server.url(path));
            }
            String refused = comment(store, req.caller(), req.str("PRODUCT_ID"), req.str("MESSAGE", ""), imgs);
            return refused == null ? code("1", "评价成功", null) : code("0", refused, null);
        });
        server.route("bbs/interface/goodscommentadd_fn.php", req -> {
            List<Object> imgs = new ArrayList<>();
            for (int i = 1; req.str("img" + i) != null; i++) {
                imgs.add(server.url("files/" + req.str("img" + i)));
            }
            String refused = comment(store, req.caller(), req.str("goods_id"), req.str("content", ""), imgs);
            return refused == null ? code("400", "评论成功", null) : code("0", refused, null);
        });

        server.route("post3/saveCart", req -> {
            Map<String, Object> user = req.caller();
            Map<String, Object> sku = store.find("goodsSkus", "skuId", req.str("REMARK_ID"));
            if (user == null || sku == null || !same(sku.get("goodsId"), req.str("PRODUCT_ID"))) {
                return code("0", "商品规格不存在", null);
            }
            Map<String, Object> line = null;
            for (Map<String, Object> row : store.where("carts", "userId", user.get("userId"))) {
                line = same(row.get("goodsSkuId"), sku.get("skuId")) ? row : line;
            }
            int count = req.integer("NUM", 0) + (line == null ? 0 : num(line.get("cartBuyNum")));
            if (req.integer("NUM", 0) < minNum(sku)) {
                return code("0", "不能小于该产品的最小购买量", null);
            }
            if (count > num(sku.get("skuStockNum"))) {
                return code("0", "库存不足", null);
            }
            if (line == null) {
                line = store.insert("carts", "cartGoodsId", map("userId", user.get("userId"), "goodsId", sku.get("goodsId"),
                        "goodsSkuId", sku.get("skuId"), "selectFlag", 1));
            }
            line.put("cartBuyNum", count);
            return answer("1", "加入成功", null, "COUNT", String.valueOf(store.where("carts", "userId", user.get("userId")).size()));
        });
        server.route("post3/findCart", req -> {
            Map<String, Object> user = req.caller();
            if (user == null) {
                return code("0", "请先登录", null);
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            boolean all = true;
            for (Map<String, Object> line : store.where("carts", "userId", user.get("userId"))) {
                Map<String, Object> row = cartRow(server, line);
                row.put("STATUS", text(line.get("selectFlag")));
                row.put("PMONEY", lineMoney(store, line).toPlainString());
                row.put("SHUMING", str(store.find("goods", "goodsId", line.get("goodsId")).get("postageExplain")));
                rows.add(row);
                all &= num(line.get("selectFlag")) == 1;
            }
            return answer("1", "获取成功", rows, "money", cartMoney(store, user), "QUANXUAN", all && !rows.isEmpty() ? "0" : "1");
        });
        server.route("post3/EditCart", req -> {
            Map<String, Object> user = req.caller();
            if (user == null) {
                return code("0", "请先登录", null);
            }
            if ("1".equals(req.str("flag"))) {
                store.table("carts").removeIf(line -> same(line.get("userId"), user.get("userId")) && num(line.get("selectFlag")) == 1);
                return answer("1", "删除购物车成功", null, "MONEY", cartMoney(store, user), "PMONEY", "0.00");
            }
            Map<String, Object> line = store.find("carts", "cartGoodsId", req.str("CART_ID"));
            if (line == null || !same(line.get("userId"), user.get("userId"))) {
                return code("0", "购物车里没有这件商品", null);
            }
            Map<String, Object> sku = store.find("goodsSkus", "skuId", line.get("goodsSkuId"));
            int count = req.integer("NUM", 0);
            if (count < minNum(sku)) {
                return code("0", "不能小于商品的最小购买量", null);
            }
            if (count > num(sku.get("skuStockNum"))) {
                return code("0", "库存不足", null);
            }
            line.put("cartBuyNum", count);
            return answer("1", "修改成功", null, "MONEY", cartMoney(store, user), "PMONEY", lineMoney(store, line).toPlainString());
        });
        server.route("post3/findCartPrice", req -> {
            Map<String, Object> user = req.caller();
            if (user == null) {
                return code("0", "请先登录", null);
            }
            String status = req.str("STATUS", "");
            boolean all = true;
            for (Map<String, Object> line : store.where("carts", "userId", user.get("userId"))) {
                if (status.equals("3") || status.equals("4")) {
                    line.put("selectFlag", status.equals("3") ? 1 : 0);
                } else if (same(line.get("cartGoodsId"), req.str("CART_ID"))) {
                    line.put("selectFlag", "1".equals(status) ? 1 : 0);
                }
                all &= num(line.get("selectFlag")) == 1;
            }
            return answer("1", "修改成功", null, "MONEY", cartMoney(store, user), "QUANXUAN", all ? "0" : "1");
        });

        server.route("post3/SubmitOrderInfo", req -> {
            Map<String, Object> user = req.caller();
            List<Map<String, Object>> lines = selected(store, user);
            Map<String, Object> quote = OrderRoutes.quote(server, lines);
            if (quote == null) {
                return code("0", "请选择要购买的商品", null);
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> line : lines) {
                Map<String, Object> row = cartRow(server, line);
                row.put("STATUS", "包邮".equals(store.find("goods", "goodsId", line.get("goodsId")).get("postageExplain")) ? "0" : "1");
                rows.add(row);
            }
            Map<String, Object> address = address(store, user, null);
            Map<String, Object> person = store.chargePerson(user);
            return answer("1", "获取成功", rows, "MONEY", money(quote.get("realityMoney")).toPlainString(),
                    "ZIXUN", person == null ? "" : person.get("phone"), "ADDTESS", address == null ? map("NAME", "", "ADDRESS", "", "PHONE", "")
                            : map("NAME", address.get("consigneeName"), "ADDRESS", place(address) + address.get("addressDetail"), "PHONE", address.get("consigneePhone")));
        });
        server.route("post3/saveOrderInfo", req -> {
            Map<String, Object> user = req.caller();
            List<Map<String, Object>> lines = selected(store, user);
            Map<String, Object> quote = OrderRoutes.quote(server, lines);
            if (quote == null) {
                return code("0", "请选择要购买的商品", null);
            }
            Map<String, Object> address = address(store, user, req.str("ADDRESS_ID", null));
            if (address == null) {
                return code("0", "请选择收货地址", null);
            }
            String payMethod = req.str("PAY_METHOD", "").replace("alipay", "zfb");
            if (!payMethod.matches("zfb|xx|wx")) {
                return code("0", "请选择支付方式", null);
            }
            Map<String, Object> order = OrderRoutes.newOrder(store, user, quote, address, null, payMethod, req.str("BEIZHU", ""));
            store.table("carts").removeAll(lines);
            return code("1", "下单成功", map("ORDER_NUMBER", order.get("orderNumber"), "MONEY", money(order.get("realityMoney")).toPlainString()));
        });
        server.route("post3/editOrderInfo", req -> {
            Map<String, Object> order = store.find("orders", "orderNumber", req.str("ORDER_NUMBER"));
            if (order == null) {
                return code("0", "订单不存在", null);
            }
            if (num(order.get("orderStatus")) != 0) {
                return code("1", "支付成功", null);
            }
            return "2".equals(req.str("STATUS")) ? code("1", "订单未支付，可在我的订单中查看", null) : code("0", "未查到支付结果", null);
        });
        server.route("post3/wxPay_snatch", req -> {
            Map<String, Object> order = store.find("orders", "orderNumber", req.str("ORDER_NUMBER"));
            Map<String, Object> fight = store.find("fightOrders", "orderNumber", req.str("ORDER_NUMBER"));
            if (order == null ? fight == null || num(fight.get("status")) != 0 : num(order.get("orderStatus")) != 0) {
                return code("0", "订单不是待付款订单", null);
            }
            Map<String, Object> paid = order == null ? fight : order;
            BigDecimal amount = money(order == null ? fight.get("money") : order.get("realityMoney"));
            Map<String, Object> request = store.insert("payRequests", "payRequestId", map("orderNumber", paid.get("orderNumber"),
                    "userId", paid.get("userId"), "payMethod", "wx", "payMoney", amount, "payStatus", 0, "createTime", now()));
            Map<String, Object> wx = Reply.wxPay(paid.get("orderNumber") + "-" + request.get("payRequestId"), amount);
            return answer("1", "获取成功", null, "sign", wx.get("sign"), "package", wx.get("prepayId"),
                    "timeStamp", wx.get("timeStamp"), "nonceStr", wx.get("nonceStr"));
        });
        server.route("post4/findOrderInfo", req -> {
            Map<String, Object> user = req.caller();
            if (user == null) {
                return code("0", "请先登录", null);
            }
            List<Map<String, Object>> orders = store.where("orders", "userId", user.get("userId"));
            orders.sort((a, b) -> String.valueOf(b.get("orderTime")).compareTo(String.valueOf(a.get("orderTime"))));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> order : Reply.slice(orders, req.integer("pageNum", 1), 10)) {
                rows.add(orderRow(store, user, order));
            }
            return code("1", "获取成功", map("object", rows));
        });
        server.route("bbs/interface/hfgetorderstatus.php", req -> {
            Map<String, Object> order = store.find("orders", "orderNumber", req.str("order_sn"));
            Map<String, Object> user = req.caller();
            if (order == null || user == null || !same(order.get("userId"), user.get("userId"))) {
                return code("0", "订单不存在", null);
            }
            return code("400", "获取成功", map("pay_status", num(order.get("orderStatus")) == 0 ? "0" : "2"));
        });

        server.route("post3/findAddress", req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> address : addresses(store, req.caller())) {
                rows.add(map("STATUS", text(address.get("defaultFlag")), "CITY", place(address), "PHONE", address.get("consigneePhone"),
                        "ADDRESS", address.get("addressDetail"), "USER_ID", text(address.get("userId")), "PROVINCE", str(address.get("province")),
                        "ADDRESS_ID", text(address.get("addressId")), "NAME", address.get("consigneeName")));
            }
            return code("1", "获取成功", rows);
        });
        server.route("post3/updateDefault", req -> {
            Map<String, Object> address = address(store, req.caller(), req.str("ADDRESS_ID", ""));
            if (address == null) {
                return answer("0", null, null, "Msg", "地址不存在");
            }
            address.put("defaultFlag", 1);
            MineRoutes.saved(store, address);
            return code("1", "设置成功", null);
        });
        server.route("post3/deleteAddress", req -> {
            Map<String, Object> address = store.find("addresses", "addressId", req.str("ADDRESS_ID"));
            if (address == null) {
                return code("0", "地址不存在", null);
            }
            store.table("addresses").remove(address);
            return code("1", "删除成功", null);
        });
        server.route("post3/saveAddress", req -> {
            Map<String, Object> user = req.caller();
            if (user == null) {
                return code("0", "请先登录", null);
            }
            String missing = missing(req);
            if (missing != null) {
                return code("0", missing, null);
            }
            Map<String, Object> address = map("userId", user.get("userId"), "defaultFlag", addresses(store, user).isEmpty() ? 1 : 0);
            fill(address, req);
            store.insert("addresses", "addressId", address);
            address.put("addressId", text(address.get("addressId")));
            return code("1", "添加成功", null);
        });
        server.route("post3/updateAddress", req -> {
            Map<String, Object> address = address(store, req.caller(), req.str("ADDRESS_ID", ""));
            String missing = missing(req);
            if (address == null || missing != null) {
                return code("0", address == null ? "地址不存在" : missing, null);
            }
            fill(address, req);
            return code("1", "修改成功", null);
        });

        server.route("post3/findIntegral", req -> {
            Map<String, Object> user = req.caller();
            if (user == null) {
                return code("0", "请先登录", null);
            }
            Map<String, Object> atlas = store.object("atlasGroupBuy");
            List<Map<String, Object>> items = new ArrayList<>();
            for (Map<String, Object> item : store.table("atlasItems")) {
                items.add(map("MONEY", text(atlas.get("MONEY")), "IMG", server.url(item.get("IMG")), "STATUS", "0",
                        "REMARKS", str(item.get("REMARKS")), "ORDE_BY", text(item.get("ORDE_BY")),
                        "INTEGRAL_INFO_ID", text(item.get("INTEGRAL_INFO_ID")), "NAME", item.get("NAME")));
            }
            Map<String, Object> tupu = map("IMG", server.url(atlas.get("IMG")));
            for (String key : new String[]{"MONEY", "GUIZE1", "GUIZE2", "GUIZE3", "JIESHAO", "NAME", "YUNFEI"}) {
                tupu.put(key, text(atlas.get(key)));
            }
            return answer("1", "获取成功", null, "USTATUS", paidFights(store, user).isEmpty() ? "0" : "1", "TUPU", tupu, "TUPU_INFO", items);
        });
        server.route("post3/saveFight", req -> {
            Map<String, Object> user = req.caller();
            if (user == null) {
                return code("0", "请先登录", null);
            }
            List<String> names = new ArrayList<>();
            for (String name : req.str("PRODUCT", "").split(",")) {
                if (store.find("atlasItems", "NAME", name.trim()) != null && !names.contains(name.trim())) {
                    names.add(name.trim());
                }
            }
            if (names.isEmpty()) {
                return code("0", "请选择图谱", null);
            }
            for (String[] field : new String[][]{{"NAME", "请输入收货人姓名"}, {"PHONE", "请输入手机号"}, {"ADDRESS", "请输入收货地址"}}) {
                if (req.str(field[0], "").trim().isEmpty()) {
                    return code("0", field[1], null);
                }
            }
            Map<String, Object> atlas = store.object("atlasGroupBuy");
            boolean first = paidFights(store, user).isEmpty();
            int charged = first ? Math.max(0, names.size() - 5) : names.size();
            BigDecimal amount = money(atlas.get("MONEY")).multiply(BigDecimal.valueOf(charged)).add(money(atlas.get("YUNFEI")));
            int round = 1;
            for (Map<String, Object> fight : store.table("fightOrders")) {
                round = Math.max(round, num(fight.get("fightId")));
            }
            Map<String, Object> fight = store.insert("fightOrders", "fightInfoId", map("fightId", round, "userId", user.get("userId"),
                    "product", String.join(",", names), "money", amount.toPlainString(), "name", req.str("NAME"), "phone", req.str("PHONE"),
                    "address", req.str("ADDRESS"), "kuaidi", "", "number", "", "payMethod", "wx", "status", 0, "diyi", first ? "0" : "1",
                    "date", now(), "payDate", ""));
            fight.put("orderNumber", "T" + now().substring(0, 10).replace("-", "") + fight.get("fightInfoId"));
            return code("1", "下单成功", map("ORDER_NUMBER", fight.get("orderNumber"), "MONEY", amount.toPlainString()));
        });
        server.route("post3/findFight", req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> fight : Reply.slice(paidFights(store, req.caller()), req.integer("pageNum", 1), 10)) {
                rows.add(fightRow(fight));
            }
            return code("1", "获取成功", map("object", rows));
        });
        server.route("post4/findFightInfo", req -> {
            Map<String, Object> fight = store.find("fightOrders", "fightInfoId", req.str("FIGHT_INFO_ID"));
            if (fight == null) {
                return code("0", "订单不存在", null);
            }
            Map<String, Object> atlas = store.object("atlasGroupBuy");
            List<Map<String, Object>> members = new ArrayList<>();
            for (Map<String, Object> member : store.where("fightOrders", "fightId", fight.get("fightId"))) {
                Map<String, Object> user = store.user(member.get("userId"));
                if (num(member.get("status")) == 1 && user != null) {
                    members.add(map("USER_ID", text(user.get("userId")), "IMG", server.url(user.get("avatar")), "PRODUCT", member.get("product")));
                }
            }
            Map<String, Object> row = fightRow(fight);
            row.put("DIYI", fight.get("diyi"));
            row.put("TUANGOU", atlas.get("NAME"));
            return answer("1", "获取成功", members, "URL", server.url(atlas.get("URL")), "FIGHT", row,
                    "Integral", map("YUNFEI", text(atlas.get("YUNFEI")), "MONEY", text(atlas.get("MONEY"))));
        });

        server.route("post4/findCoupon", req -> code("1", "获取成功", coupons(store, req.caller())));
        server.route("bbs/interface/mycoupons.php", req ->
                code("400", "获取成功", Reply.slice(coupons(store, req.caller()), req.integer("page", 1), 10)));
        server.route("post3/saveVip", req -> {
            Map<String, Object> user = req.caller();
            if (user == null) {
                return code("0", "请先登录", null);
            }
            for (String[] field : new String[][]{{"NAME", "请输入姓名"}, {"PHONE", "请输入手机号"}, {"ADDRESS", "请输入地址"}, {"CROP", "请输入种植作物"}}) {
                if (req.str(field[0], "").trim().isEmpty()) {
                    return code("0", field[1], null);
                }
            }
            if (!store.where("vipApplies", "userId", user.get("userId")).isEmpty()) {
                return code("0", "你的资料正在审核中,请耐心等待", null);
            }
            store.insert("vipApplies", "vipApplyId", map("userId", user.get("userId"), "name", req.str("NAME"), "phone", req.str("PHONE"),
                    "address", req.str("ADDRESS"), "crop", req.str("CROP"), "createTime", now()));
            user.put("vipLevel", 2);
            return code("1", "已经收到您的申请,会及时为你审理", null);
        });

        server.route("bbs/interface/shop_goodsinfo.php", req -> {
            Map<String, Object> goods = store.find("goods", "goodsId", req.str("goods_id"));
            return goods == null ? code("0", "商品不存在", null) : code("400", "获取成功", shopGoods(server, req.caller(), goods));
        });
        server.route("bbs/interface/shop_goodsinfolst.php", req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (String id : req.str("goods_id", "").split(",")) {
                Map<String, Object> goods = store.find("goods", "goodsId", id.trim());
                if (goods != null) {
                    rows.add(shopGoods(server, req.caller(), goods));
                }
            }
            return code("400", "获取成功", rows);
        });
        server.route("bbs/interface/goods_linkposts.php", req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> post : Reply.slice(newestFirst(store.where("researches", "goodsId", req.str("gid"))), req.integer("page", 1), 10)) {
                rows.add(map("tid", text(post.get("researchId")), "subject", post.get("researchTitle")));
            }
            return code("400", "获取成功", rows);
        });
        server.route("ecinterface/index.php", req -> {
            Map<String, Object> user = req.caller();
            switch (req.str("url", "")) {
                case "address/list": {
                    List<Map<String, Object>> rows = new ArrayList<>();
                    for (Map<String, Object> address : addresses(store, user)) {
                        rows.add(map("id", text(address.get("addressId")), "consignee", address.get("consigneeName"),
                                "tel", address.get("consigneePhone"), "mainaddress", place(address), "address", address.get("addressDetail"),
                                "default_address", text(address.get("defaultFlag"))));
                    }
                    return succeed("1", "", rows);
                }
                case "address/setDefault":
                case "address/delete": {
                    Map<String, Object> address = address(store, user, req.str("address_id", ""));
                    if (address == null) {
                        Map<String, Object> refused = succeed("0", "地址不存在", null);
                        refused.put("Msg", "地址不存在");
                        return refused;
                    }
                    if (req.str("url").equals("address/delete")) {
                        store.table("addresses").remove(address);
                    } else {
                        address.put("defaultFlag", 1);
                        MineRoutes.saved(store, address);
                    }
                    return succeed("1", "", null);
                }
                case "comments": {
                    List<Map<String, Object>> rows = new ArrayList<>();
                    for (Map<String, Object> comment : Reply.slice(comments(store, req.str("gid")), req.integer("page", 1), 10)) {
                        Map<String, Object> author = store.user(comment.get("userId"));
                        List<Map<String, Object>> pics = new ArrayList<>();
                        for (Object img : (List<?>) comment.get("imgs")) {
                            pics.add(map("attachment", img));
                        }
                        rows.add(map("content", comment.get("content"), "author", str(author.get("nickName")), "create", seconds(comment.get("createTime")),
                                "avatar", server.url(author.get("avatar")), "pic", StubServer.GSON.toJson(pics), "re_content", str(comment.get("reply"))));
                    }
                    return succeed("1", "", rows);
                }
                case "flow/ordermake":
                    return makeOrder(server, req, user);
                case "user/collect/create":
                case "user/collect/delete": {
                    boolean on = req.str("url").endsWith("create");
                    if (user == null || store.find("goods", "goodsId", req.str("goods_id")) == null) {
                        return succeed("0", "商品不存在", null);
                    }
                    if (!collect(store, user, req.str("goods_id"), on)) {
                        return succeed("0", on ? "您已收藏过此商品" : "您还没有收藏此商品", null);
                    }
                    return succeed("1", "", null);
                }
                default:
                    return succeed("0", "没有这个接口", null);
            }
        });
    }

    /**
     * The shop's order (flow/ordermake): goodjson "goods_id,count;..." each bought by its goods'
     * first SKU, aid the address, hid a coupon of the user ("0" none), paytype 1 Alipay, 2 offline.
     */
    private static Object makeOrder(StubServer server, Req req, Map<String, Object> user) {
        Store store = server.store();
        Map<String, Object> address = address(store, user, req.str("aid", ""));
        if (address == null) {
            return succeed("0", "请选择收货地址", null);
        }
        List<Object> items = new ArrayList<>();
        for (String item : req.str("goodjson", "").split(";")) {
            String[] idAndCount = item.split(",");
            List<Map<String, Object>> skus = store.where("goodsSkus", "goodsId", idAndCount[0]);
            if (idAndCount.length == 2 && !skus.isEmpty()) {
                items.add(map("skuId", skus.get(0).get("skuId"), "buyNum", idAndCount[1]));
            }
        }
        Map<String, Object> quote = OrderRoutes.quote(server, items);
        if (quote == null) {
            return succeed("0", "请选择要购买的商品", null);
        }
        Map<String, Object> coupon = null;
        for (Map<String, Object> fit : OrderRoutes.coupons(store, user, (BigDecimal) quote.get("realityMoney"))) {
            coupon = same(fit.get("userCouponId"), req.str("hid")) ? fit : coupon;
        }
        if (coupon == null && !"0".equals(req.str("hid", "0"))) {
            return succeed("0", "优惠券不可用", null);
        }
        Map<String, Object> order = OrderRoutes.newOrder(store, user, quote, address, coupon, "1".equals(req.str("paytype")) ? "zfb" : "xx", req.str("msg", ""));
        return succeed("1", "", map("order_sn", order.get("orderNumber")));
    }

    /**
     * An order as the order lists read it (Dingdan, its goods in DETAILS as DingdanList rows).
     */
    private static Map<String, Object> orderRow(Store store, Map<String, Object> user, Map<String, Object> order) {
        List<Map<String, Object>> goods = new ArrayList<>();
        for (Object item : (List<?>) order.get("orderGoodsList")) {
            Map<?, ?> line = (Map<?, ?>) item;
            goods.add(map("PRICE", text(line.get("skuPrice")), "PRO_NAME", line.get("goodsName"), "ORDER_INFO_ID", order.get("orderInfoId"),
                    "NUM", text(line.get("buyNum")), "ORDER_PRO_ID", str(line.get("skuName")), "REMARK", str(line.get("skuName")),
                    "URL", line.get("imgUrl"), "PRODUCT_ID", text(line.get("goodsId"))));
        }
        Map<String, Object> person = store.chargePerson(user);
        return map("MONEY", money(order.get("realityMoney")).toPlainString(), "ORDER_DATE", order.get("orderTime"), "DETAILS", goods,
                "ORDER_INFO_ID", text(order.get("orderInfoId")), "PHONE", str(order.get("userPhone")), "PAY_DATE", str(order.get("payTime")),
                "USER_ID", text(user.get("userId")), "END_DATE", "", "NAME", str(order.get("userName")),
                "PAY_MONEY", money(order.get("orderMoney")).toPlainString(), "STATUS", text(order.get("orderStatus")), "CITY", "",
                "ADDRESS", str(order.get("userAddressDetails")), "CSTATUS", "", "ORDER_NUMBER", order.get("orderNumber"),
                "USERNAME", str(user.get("phone")), "PROVINCE", "", "PAY_METHOD", String.valueOf(order.get("payMethod")).replace("zfb", "alipay"),
                "ZIXUN", person == null ? "" : person.get("phone"), "BEIZHU", str(order.get("remark")));
    }

    /**
     * A cart line as the cart and the order to confirm read it (Gouwuche / Newdingdan).
     */
    private static Map<String, Object> cartRow(StubServer server, Map<String, Object> line) {
        Store store = server.store();
        Map<String, Object> sku = store.find("goodsSkus", "skuId", line.get("goodsSkuId"));
        Map<String, Object> goods = store.find("goods", "goodsId", line.get("goodsId"));
        return map("RNUM", String.valueOf(minNum(sku)), "IMG", server.url(sku.get("skuImg")), "REMARK_ID", text(sku.get("skuId")),
                "PRICE", text(ShopRoutes.tierPrice(sku, num(line.get("cartBuyNum")))), "NUM", text(line.get("cartBuyNum")),
                "USER_ID", text(line.get("userId")), "PRODUCT_ID", text(goods.get("goodsId")), "PRODUCT_NAME", goods.get("goodsName"),
                "CART_ID", text(line.get("cartGoodsId")), "REMARK", sku.get("skuName"), "SHUOMING", str(goods.get("remarks")));
    }

    private static BigDecimal lineMoney(Store store, Map<String, Object> line) {
        Map<String, Object> sku = store.find("goodsSkus", "skuId", line.get("goodsSkuId"));
        return money(ShopRoutes.tierPrice(sku, num(line.get("cartBuyNum")))).multiply(BigDecimal.valueOf(num(line.get("cartBuyNum"))));
    }

    /**
     * The sum of the chosen lines of the user's cart.
     */
    private static String cartMoney(Store store, Map<String, Object> user) {
        BigDecimal sum = money(0);
        for (Map<String, Object> line : selected(store, user)) {
            sum = sum.add(lineMoney(store, line));
        }
        return sum.toPlainString();
    }

    private static List<Map<String, Object>> selected(Store store, Map<String, Object> user) {
        List<Map<String, Object>> lines = new ArrayList<>();
        for (Map<String, Object> line : user == null ? new ArrayList<Map<String, Object>>() : store.where("carts", "userId", user.get("userId"))) {
            if (num(line.get("selectFlag")) == 1) {
                lines.add(line);
            }
        }
        return lines;
    }

    /**
     * The least count a SKU sells in: where its first price tier starts.
     */
    private static int minNum(Map<String, Object> sku) {
        List<?> tiers = (List<?>) sku.get("priceList");
        return tiers.isEmpty() ? 1 : Math.max(1, num(((Map<?, ?>) tiers.get(0)).get("minNum")));
    }

    /**
     * A goods as the shop pages read it (ShopEntity): sold by its first SKU.
     */
    private static Map<String, Object> shopGoods(StubServer server, Map<String, Object> user, Map<String, Object> goods) {
        List<Map<String, Object>> skus = server.store().where("goodsSkus", "goodsId", goods.get("goodsId"));
        List<Map<String, Object>> gallery = new ArrayList<>();
        for (Object img : (List<?>) goods.get("imgs")) {
            gallery.add(map("img_url", server.url(img)));
        }
        Map<String, Object> row = map("goods_id", text(goods.get("goodsId")), "goods_name", goods.get("goodsName"),
                "goods_thumb", server.url(goods.get("mainImg")), "shop_price", text(skus.get(0).get("skuPrice")),
                "goods_number", text(skus.get(0).get("skuStockNum")), "goods_desc", str(goods.get("goodsDetails")), "gallery", gallery,
                "collectstatus", collected(server.store(), user, goods.get("goodsId")) ? "1" : "0",
                "min_number", String.valueOf(minNum(skus.get(0))), "tel", str(goods.get("customerChargePhone")), "remark", str(goods.get("remarks")));
        for (int i = 0; i < 3; i++) {
            row.put("spec" + (i + 1), i < skus.size() ? skus.get(i).get("skuName") + " " : "");
        }
        return row;
    }

    private static boolean collected(Store store, Map<String, Object> user, Object goodsId) {
        return user != null && store.where("goodsCollects", "userId", user.get("userId")).stream().anyMatch(row -> same(row.get("goodsId"), goodsId));
    }

    /**
     * Collects the goods for the user (on) or takes it out; false when it already was so.
     */
    private static boolean collect(Store store, Map<String, Object> user, Object goodsId, boolean on) {
        if (collected(store, user, goodsId) == on) {
            return false;
        }
        if (on) {
            store.table("goodsCollects").add(map("userId", user.get("userId"), "goodsId", text(goodsId), "createTime", now()));
        } else {
            store.table("goodsCollects").removeIf(row -> same(row.get("userId"), user.get("userId")) && same(row.get("goodsId"), goodsId));
        }
        return true;
    }

    private static List<Map<String, Object>> comments(Store store, Object goodsId) {
        return newestFirst(store.where("goodsComments", "goodsId", goodsId));
    }

    /**
     * Adds the user's review of the goods; else why not.
     */
    private static String comment(Store store, Map<String, Object> user, Object goodsId, String content, List<Object> imgs) {
        if (user == null || store.find("goods", "goodsId", goodsId) == null) {
            return "商品不存在";
        }
        if (content.trim().isEmpty()) {
            return "请输入评价内容";
        }
        store.insert("goodsComments", "goodsCommentId", map("goodsId", text(goodsId), "userId", user.get("userId"), "content", content,
                "imgs", imgs, "reply", "", "createTime", now()));
        return null;
    }

    /**
     * The user's addresses, the default first.
     */
    private static List<Map<String, Object>> addresses(Store store, Map<String, Object> user) {
        List<Map<String, Object>> rows = user == null ? new ArrayList<>() : store.where("addresses", "userId", user.get("userId"));
        rows.sort((a, b) -> Long.compare(num(b.get("defaultFlag")), num(a.get("defaultFlag"))));
        return rows;
    }

    /**
     * The user's address addressId, or their default (else first) one when addressId is null.
     */
    private static Map<String, Object> address(Store store, Map<String, Object> user, String addressId) {
        for (Map<String, Object> address : addresses(store, user)) {
            if (addressId == null || same(address.get("addressId"), addressId)) {
                return address;
            }
        }
        return null;
    }

    private static String place(Map<String, Object> address) {
        return str(address.get("province")) + str(address.get("city")) + str(address.get("area"));
    }

    private static String missing(Req req) {
        for (String[] field : new String[][]{{"NAME", "请输入收货人姓名"}, {"PHONE", "请输入手机号"}, {"CITY", "请输入所在地区"}, {"ADDRESS", "请输入详细地址"}}) {
            if (req.str(field[0], "").trim().isEmpty()) {
                return field[1];
            }
        }
        return null;
    }

    /**
     * The sent fields into the address; a changed area replaces province, city and area.
     */
    private static void fill(Map<String, Object> address, Req req) {
        address.put("consigneeName", req.str("NAME"));
        address.put("consigneePhone", req.str("PHONE"));
        address.put("addressDetail", req.str("ADDRESS"));
        if (!req.str("CITY").equals(place(address))) {
            for (String key : new String[]{"provinceId", "city", "cityId", "area", "areaId"}) {
                address.put(key, "");
            }
            address.put("province", req.str("CITY"));
        }
    }

    private static List<Map<String, Object>> paidFights(Store store, Map<String, Object> user) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> fight : user == null ? new ArrayList<Map<String, Object>>() : store.where("fightOrders", "userId", user.get("userId"))) {
            if (num(fight.get("status")) == 1) {
                rows.add(0, fight);
            }
        }
        return rows;
    }

    private static Map<String, Object> fightRow(Map<String, Object> fight) {
        return map("MONEY", text(fight.get("money")), "NUMBER", str(fight.get("number")), "PHONE", fight.get("phone"), "PAY_DATE", str(fight.get("payDate")),
                "USER_ID", text(fight.get("userId")), "FIGHT_INFO_ID", text(fight.get("fightInfoId")), "NAME", fight.get("name"),
                "KUAIDI", str(fight.get("kuaidi")), "DATE", fight.get("date"), "STATUS", text(fight.get("status")), "OPENID", "",
                "FIGHT_ID", text(fight.get("fightId")), "PRODUCT", fight.get("product"), "ADDRESS", fight.get("address"),
                "ORDER_NUMBER", fight.get("orderNumber"), "PAY_METHOD", fight.get("payMethod"));
    }

    private static List<Map<String, Object>> coupons(Store store, Map<String, Object> user) {
        List<Map<String, Object>> rows = new ArrayList<>();
        String today = now().substring(0, 10);
        for (Map<String, Object> coupon : user == null ? new ArrayList<Map<String, Object>>() : store.where("userCoupons", "userId", user.get("userId"))) {
            if (num(coupon.get("couponStatus")) == 1 && String.valueOf(coupon.get("expireTime")).compareTo(today) >= 0) {
                rows.add(map("DATE", str(coupon.get("accessTime")), "MAX", text(coupon.get("useMinMoney")), "USER_ID", text(user.get("userId")),
                        "END", str(coupon.get("expireTime")), "COUPON_ID", text(coupon.get("userCouponId")), "JIAN", text(coupon.get("subMoney"))));
            }
        }
        return rows;
    }

    /**
     * code(...) with more top-level keys.
     */
    private static Map<String, Object> answer(String code, String message, Object data, Object... more) {
        Map<String, Object> answer = code(code, message, data);
        answer.putAll(map(more));
        return answer;
    }
}
