package njkserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static njkserver.Reply.fail;
import static njkserver.Reply.list;
import static njkserver.Reply.map;
import static njkserver.Reply.ok;
import static njkserver.Store.now;
import static njkserver.Store.num;
import static njkserver.Store.same;

/**
 * Shop: home (banners, zones, goods sections), goods lists and search, goods detail, cart, asks and
 * the goods posts with their comments and likes. Tables: banners, goodsZones, goods, goodsSkus
 * (priceList: the count tiers), goodsActivities, carts (cartGoodsId, userId, goodsId, goodsSkuId,
 * cartBuyNum, selectFlag), goodsAsks, researches, researchComments (a reply's parentId is its
 * comment), researchLikes, researchCommentLikes, researchCollects. Image paths are relative to the
 * server.
 */
public class ShopRoutes implements Routes {
    private static final String[] LIST_KEYS = {"goodsId", "goodsName", "briefIntroduction", "bigImg", "mainImg", "mainBigImg"};

    @Override
    public void register(StubServer server) {
        Store store = server.store();
        server.route("getBannerList", req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> banner : store.table("banners")) {
                rows.add(map("bannerType", banner.get("bannerType"), "bannerUrl", server.url(banner.get("bannerUrl")),
                        "sourceId", banner.get("sourceId")));
            }
            return list(rows, rows.size());
        });
        server.route("getGoodsZoneList", req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> zone : store.table("goodsZones")) {
                Map<String, Object> row = new LinkedHashMap<>(zone);
                row.put("goodsZoneImg", server.url(zone.get("goodsZoneImg")));
                rows.add(row);
            }
            return list(rows, rows.size());
        });
        server.route("getHomeGoodsList", req -> ok(map("newGoodsList", goodsWhere(server, "newFlag", 1),
                "hotGoodsList", goodsWhere(server, "hotFlag", 1), "leafGoodsList", goodsWhere(server, "useToId", 1),
                "rootGoodsList", goodsWhere(server, "useToId", 2), "disinfectGoodsList", goodsWhere(server, "useToId", 3))));
        server.route("getZoneGoodsList", req -> {
            List<Map<String, Object>> rows = goodsWhere(server, "zoneId", req.str("zoneId"));
            return list(req, rows);
        });
        server.route("getGoodsList", req -> {
            List<Map<String, Object>> rows = search(server, req.str("keyWords", ""));
            return Reply.page(Reply.slice(req, rows), rows.size());
        });
        server.route("getResultGoodsList", req -> {
            List<Map<String, Object>> rows = search(server, req.str("keyWords", ""));
            return list(rows, rows.size());
        });
        server.route("getRecommendGoodsList", req -> {
            // every goods but the one being looked at, the hot ones first
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> goods : store.table("goods")) {
                if (!same(goods.get("goodsId"), req.str("goodsId"))) {
                    rows.add(goods);
                }
            }
            rows.sort(Comparator.comparing(goods -> -num(goods.get("hotFlag"))));
            return Reply.page(Reply.slice(req, listRows(server, rows)), rows.size());
        });
        server.route("getGoodsDetail", req -> {
            Map<String, Object> goods = store.find("goods", "goodsId", req.str("goodsId"));
            return goods == null ? fail("商品不存在") : ok(detail(server, goods));
        });
        server.route("getCarCount", req -> Reply.count(store.where("carts", "userId", req.requireUser().get("userId")).size()));
        server.route("editCart", req -> editCart(store, req));
        server.route("getCartList", req -> {
            Object userId = req.requireUser().get("userId");
            List<Map<String, Object>> lines = new ArrayList<>();
            List<Map<String, Object>> activities = new ArrayList<>();
            for (Map<String, Object> cart : store.where("carts", "userId", userId)) {
                Map<String, Object> sku = store.find("goodsSkus", "skuId", cart.get("goodsSkuId"));
                Map<String, Object> goods = store.find("goods", "goodsId", cart.get("goodsId"));
                StringBuilder remarks = new StringBuilder();
                for (Map<String, Object> activity : skuActivities(store, cart.get("goodsSkuId"))) {
                    remarks.append(remarks.length() == 0 ? "" : " ").append(activity.get("remarks"));
                    if (!activities.contains(activity)) {
                        activities.add(activity);
                    }
                }
                lines.add(map("cartGoodsId", cart.get("cartGoodsId"), "goodsId", cart.get("goodsId"),
                        "goodsSkuId", cart.get("goodsSkuId"), "goodsName", goods.get("goodsName"),
                        "goodsSkuName", sku.get("skuName"), "skuImg", server.url(sku.get("skuImg")),
                        "cartBuyNum", cart.get("cartBuyNum"), "selectFlag", cart.get("selectFlag"),
                        "skuPrice", sku.get("skuPrice"), "price", tierPrice(sku, num(cart.get("cartBuyNum"))),
                        "priceList", sku.get("priceList"), "goodsRemarks", goods.get("remarks"),
                        "activeRemarks", remarks.toString()));
            }
            return ok(map("userCartVOList", lines, "activityVOList", activities));
        });
        server.route("addGoodsAsk", req -> {
            if (store.find("goods", "goodsId", req.str("goodsId")) == null) {
                return fail("商品不存在");
            }
            store.insert("goodsAsks", "goodsAskId", map("userId", req.requireUser().get("userId"),
                    "goodsId", req.str("goodsId"), "askName", req.str("askName"), "askPhone", req.str("askPhone"),
                    "askAddress", req.str("askAddress"), "askCrop", req.str("askCrop"),
                    "imgList", req.get("imgList"), "licenseImgList", req.get("licenseImgList"), "createTime", now()));
            return ok();
        });
        server.route("getPostTopList", req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> post : store.where("researches", "goodsId", req.str("goodsId"))) {
                if (num(post.get("topStatus")) == 1) {
                    rows.add(post(server, post));
                }
            }
            return list(rows, rows.size());
        });
        server.route("getPostList", req -> {
            // postType 1: newest posts first, 0: newest replies first
            String key = "0".equals(req.str("postType")) ? "recoverDate" : "createTime";
            List<Map<String, Object>> posts = new ArrayList<>(store.where("researches", "goodsId", req.str("goodsId")));
            posts.sort(Comparator.comparing((Map<String, Object> post) -> String.valueOf(post.get(key))).reversed());
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> post : posts) {
                rows.add(post(server, post));
            }
            return list(req, rows);
        });
        server.route("addResearch", req -> {
            Map<String, Object> user = req.requireUser();
            if (store.find("goods", "goodsId", req.str("goodsId")) == null) {
                return fail("商品不存在");
            }
            if (req.str("researchTitle", "").isEmpty()) {
                return fail("请输入标题");
            }
            String content = req.str("researchContentStr", "");
            store.insert("researches", "researchId", map("goodsId", req.str("goodsId"), "researchTitle", req.str("researchTitle"),
                    "researchContentStr", content, "researchContent", "<p>" + content + "</p>",
                    "coverImgList", req.get("coverImgList") == null ? new ArrayList<>() : req.get("coverImgList"),
                    "userId", user.get("userId"), "userNickName", user.get("nickName"), "userAvatar", user.get("avatar"),
                    "createTime", now(), "recoverDate", now(), "likeNum", 0, "recoverNum", 0, "browseNum", 0, "topStatus", 0));
            return ok();
        });
        server.route("getResearchInfo", req -> {
            Map<String, Object> post = store.find("researches", "researchId", req.str("researchId"));
            if (post == null) {
                return fail("帖子不存在");
            }
            post.put("browseNum", num(post.get("browseNum")) + 1);
            Map<String, Object> info = post(server, post);
            Map<String, Object> goods = store.find("goods", "goodsId", post.get("goodsId"));
            info.put("goodsName", goods == null ? null : goods.get("goodsName"));
            info.put("likeStatus", liked(store, req, post.get("researchId")) ? 1 : 0);
            return ok(info);
        });
        server.route("getPestFirstCommentList", req -> {
            List<Map<String, Object>> comments = new ArrayList<>(store.where("researchComments", "researchId", req.str("researchId")));
            comments.removeIf(comment -> comment.get("parentId") != null);
            comments.sort(Comparator.comparing((Map<String, Object> comment) -> String.valueOf(comment.get("createTime"))).reversed());
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> comment : comments) {
                Map<String, Object> row = comment(store, req, comment);
                List<Map<String, Object>> replies = new ArrayList<>();
                for (Map<String, Object> reply : store.where("researchComments", "parentId", comment.get("commentResearchId"))) {
                    replies.add(comment(store, req, reply));
                }
                row.put("childrenCommentList", replies);
                row.put("recoverNum", replies.size());
                rows.add(row);
            }
            return list(req, rows);
        });
        server.route("addPestFirstComment", req -> {
            Map<String, Object> user = req.requireUser();
            Map<String, Object> post = store.find("researches", "researchId", req.str("researchId"));
            if (post == null) {
                return fail("帖子不存在");
            }
            if (req.str("commentContent", "").trim().isEmpty()) {
                return fail("请输入回复内容");
            }
            store.insert("researchComments", "commentResearchId", map("researchId", post.get("researchId"),
                    "userId", user.get("userId"), "userNickName", user.get("nickName"), "userAvatar", user.get("avatar"),
                    "commentContent", req.str("commentContent"),
                    "commentImgList", req.get("commentImgList") == null ? new ArrayList<>() : req.get("commentImgList"),
                    "createTime", now()));
            post.put("recoverNum", num(post.get("recoverNum")) + 1);
            post.put("recoverDate", now());
            return ok();
        });
        server.route("addResearchToLike", req -> like(store, req, true));
        server.route("cancelResearchLike", req -> like(store, req, false));
    }

    /**
     * With a cartGoodsId: that line of the user's cart gets the sent selectFlag or cartBuyNum (a
     * count of 0 takes the line out). Without one: cartBuyNum of goodsSkuId is added to the cart,
     * to its line if the cart has one.
     */
    private Object editCart(Store store, Req req) {
        Object userId = req.requireUser().get("userId");
        Map<String, Object> line = null;
        if (req.get("cartGoodsId") != null) {
            line = store.find("carts", "cartGoodsId", req.get("cartGoodsId"));
            if (line == null || !same(line.get("userId"), userId)) {
                return fail("购物车里没有这件商品");
            }
        } else {
            Map<String, Object> sku = store.find("goodsSkus", "skuId", req.get("goodsSkuId"));
            if (sku == null || !same(sku.get("goodsId"), req.get("goodsId"))) {
                return fail("商品规格不存在");
            }
            for (Map<String, Object> row : store.where("carts", "userId", userId)) {
                if (same(row.get("goodsSkuId"), req.get("goodsSkuId"))) {
                    line = row;
                }
            }
            int count = req.integer("cartBuyNum", 0) + (line == null ? 0 : num(line.get("cartBuyNum")));
            if (count > num(sku.get("skuStockNum"))) {
                return fail("库存不足");
            }
            if (line == null) {
                line = store.insert("carts", "cartGoodsId", map("userId", userId, "goodsId", sku.get("goodsId"),
                        "goodsSkuId", sku.get("skuId"), "cartBuyNum", 0, "selectFlag", 1));
            }
            line.put("cartBuyNum", count);
            return ok();
        }
        if (req.get("selectFlag") != null) {
            line.put("selectFlag", req.integer("selectFlag", 0));
        } else if (req.integer("cartBuyNum", 0) <= 0) {
            store.table("carts").remove(line);
        } else {
            Map<String, Object> sku = store.find("goodsSkus", "skuId", line.get("goodsSkuId"));
            if (req.integer("cartBuyNum", 0) > num(sku.get("skuStockNum"))) {
                return fail("库存不足");
            }
            line.put("cartBuyNum", req.integer("cartBuyNum", 0));
        }
        return ok();
    }

    private Object like(Store store, Req req, boolean on) {
        Object userId = req.requireUser().get("userId");
        Map<String, Object> post = store.find("researches", "researchId", req.str("likeId"));
        if (post == null) {
            return fail("帖子不存在");
        }
        if (liked(store, req, post.get("researchId")) != on) {
            if (on) {
                store.table("researchLikes").add(map("userId", userId, "researchId", post.get("researchId")));
            } else {
                store.table("researchLikes").removeIf(row -> same(row.get("userId"), userId) && same(row.get("researchId"), post.get("researchId")));
            }
            post.put("likeNum", num(post.get("likeNum")) + (on ? 1 : -1));
        }
        return ok();
    }

    /**
     * A comment of a post with its likes and the caller's like (researchCommentLikes).
     */
    private Map<String, Object> comment(Store store, Req req, Map<String, Object> comment) {
        Map<String, Object> row = new LinkedHashMap<>(comment);
        row.put("userAvatar", req.server.url(comment.get("userAvatar")));
        row.put("commentImgList", req.server.urls(comment.get("commentImgList")));
        List<Map<String, Object>> likes = store.where("researchCommentLikes", "commentResearchId", comment.get("commentResearchId"));
        row.put("likeNum", likes.size());
        Map<String, Object> user = req.user();
        row.put("likeStatus", user != null && likes.stream().anyMatch(like -> same(like.get("userId"), user.get("userId"))) ? 1 : 0);
        return row;
    }

    private boolean liked(Store store, Req req, Object researchId) {
        Map<String, Object> user = req.user();
        for (Map<String, Object> row : store.where("researchLikes", "researchId", researchId)) {
            if (user != null && same(row.get("userId"), user.get("userId"))) {
                return true;
            }
        }
        return false;
    }

    private Map<String, Object> detail(StubServer server, Map<String, Object> goods) {
        Store store = server.store();
        Map<String, Object> detail = new LinkedHashMap<>(goods);
        detail.remove("imgs");
        for (String key : new String[]{"mainImg", "mainBigImg", "shareImg", "studyImg"}) {
            detail.put(key, server.url(goods.get(key)));
        }
        List<Map<String, Object>> images = new ArrayList<>();
        for (Object img : (List<?>) goods.get("imgs")) {
            images.add(map("imgUrl", server.url(img)));
        }
        detail.put("imgVOList", images);
        List<Map<String, Object>> skus = new ArrayList<>();
        List<Map<String, Object>> activities = new ArrayList<>();
        Double min = null, max = null;
        for (Map<String, Object> sku : store.where("goodsSkus", "goodsId", goods.get("goodsId"))) {
            List<String> active = new ArrayList<>();
            for (Map<String, Object> activity : skuActivities(store, sku.get("skuId"))) {
                active.add(String.valueOf(activity.get("remarks")));
                if (!activities.contains(activity)) {
                    activities.add(activity);
                }
            }
            for (Object tier : (List<?>) sku.get("priceList")) {
                double price = ((Number) ((Map<?, ?>) tier).get("price")).doubleValue();
                min = min == null ? price : Math.min(min, price);
                max = max == null ? price : Math.max(max, price);
            }
            Map<String, Object> row = new LinkedHashMap<>(sku);
            row.put("skuImg", server.url(sku.get("skuImg")));
            row.put("price", tierPrice(sku, 1));
            row.put("activeList", active);
            skus.add(row);
        }
        detail.put("minPrice", min);
        detail.put("maxPrice", max);
        detail.put("skuVOList", skus);
        detail.put("activityGoodsVOList", activities);
        List<Map<String, Object>> posts = new ArrayList<>(store.where("researches", "goodsId", goods.get("goodsId")));
        posts.sort(Comparator.comparing((Map<String, Object> post) -> String.valueOf(post.get("createTime"))).reversed());
        List<Map<String, Object>> preview = new ArrayList<>();
        for (Map<String, Object> post : posts.subList(0, Math.min(2, posts.size()))) {
            List<Object> avatars = new ArrayList<>();
            for (Map<String, Object> comment : store.where("researchComments", "researchId", post.get("researchId"))) {
                avatars.add(server.url(comment.get("userAvatar")));
            }
            preview.add(map("researchTitle", post.get("researchTitle"), "researchContentStr", post.get("researchContentStr"),
                    "userNickName", post.get("userNickName"), "userAvatar", server.url(post.get("userAvatar")),
                    "createTime", post.get("createTime"), "commentUserAvatarList", avatars));
        }
        detail.put("researchVOList", preview);
        detail.put("researchNum", posts.size());
        return detail;
    }

    /**
     * The activities of a SKU: those on it, or on the SKU it is joined with (splicingSkuId).
     */
    private List<Map<String, Object>> skuActivities(Store store, Object skuId) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> activity : store.table("goodsActivities")) {
            if (same(activity.get("skuId"), skuId) || same(activity.get("splicingSkuId"), skuId)) {
                rows.add(activity);
            }
        }
        return rows;
    }

    /**
     * The price of the tier count falls in (the last one that fits), else the SKU's own price.
     */
    static Object tierPrice(Map<String, Object> sku, int count) {
        Object price = sku.get("skuPrice");
        for (Object tier : (List<?>) sku.get("priceList")) {
            Map<?, ?> t = (Map<?, ?>) tier;
            if (num(t.get("minNum")) <= count && num(t.get("maxNum")) >= count) {
                price = t.get("price");
            }
        }
        return price;
    }

    private List<Map<String, Object>> goodsWhere(StubServer server, String key, Object value) {
        return listRows(server, server.store().where("goods", key, value));
    }

    private List<Map<String, Object>> search(StubServer server, String keyWords) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> goods : server.store().table("goods")) {
            if (String.valueOf(goods.get("goodsName")).contains(keyWords.trim())) {
                rows.add(goods);
            }
        }
        return listRows(server, rows);
    }

    /**
     * The goods as a list shows them (GoodsListBean).
     */
    private List<Map<String, Object>> listRows(StubServer server, List<Map<String, Object>> goods) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : goods) {
            Map<String, Object> item = new LinkedHashMap<>();
            for (String key : LIST_KEYS) {
                item.put(key, key.startsWith("main") ? server.url(row.get(key)) : row.get(key));
            }
            rows.add(item);
        }
        return rows;
    }

    private Map<String, Object> post(StubServer server, Map<String, Object> post) {
        Map<String, Object> row = new LinkedHashMap<>(post);
        row.put("userAvatar", server.url(post.get("userAvatar")));
        row.put("coverImgList", server.urls(post.get("coverImgList")));
        row.put("resCollectCount", server.store().where("researchCollects", "researchId", post.get("researchId")).size());
        return row;
    }
}
