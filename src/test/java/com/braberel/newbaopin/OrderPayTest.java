/*
 * Drives the shop's order-confirmation screens under Robolectric against the server store: each
 * test logs in, stores a default address and either cart lines or a static shop cart, opens a cart
 * or confirmation activity, picks a payment row and submits, then checks the toast and the stored
 * order. The private helpers write rows for the current user, and order() reads that user's first
 * order, so the tests rely on a single order being stored. Each test waits on screen text or a
 * toast before reading the order, because the order is stored only after the submit's reply
 * arrives.
 */
package com.braberel.newbaopin;

import android.content.Intent;
import android.widget.ListView;

import com.braberel.njk.R;
import com.braberel.njk.activity.ShangChengOrderPaymentActivity;
import com.braberel.njk.activity.ShangChengShopCarActivity;
import com.braberel.njk.activity.Wo_yhj_chose_Activity;
import com.braberel.njk.common.Common;
import com.braberel.njk.common.CurrentUserTest;
import com.braberel.other.bean.ShopEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Map;

import static njkserver.Reply.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Confirming and paying: the cart's chosen lines as an order paid on delivery or by WeChat, and
 * the shop cart's order with an address and a coupon, each for a new user with a default address.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderPayTest extends CurrentUserTest {

    private void address() {
        // defaultFlag 1 makes this the default address, which the confirmation screen loads on its
        // own; the province, city, area and detail are what that screen is expected to show run
        // together.
        store.insert("addresses", "addressId", map("userId", user.get("userId"), "consigneeName", "张三", "consigneePhone", "13700000001",
                "province", "山东省", "city", "潍坊市", "area", "寿光市", "addressDetail", "菜都路1号", "defaultFlag", 1));
    }

    private void cartLine(int goodsId, int skuId, int count) {
        // selectFlag 1 marks the line as chosen, so it is carried into the order; the goods and
        // SKU ids decide the prices behind the totals asserted later.
        store.insert("carts", "cartGoodsId", map("userId", user.get("userId"), "goodsId", goodsId, "goodsSkuId", skuId,
                "cartBuyNum", count, "selectFlag", 1));
    }

    private Map<String, Object> order() {
        // Throws if the user has no order yet, so it is called only after the submit's reply.
        return store.where("orders", "userId", user.get("userId")).get(0);
    }

    @Test
    public void theChosenCartLinesBecomeAnOrderPaidOnDelivery() throws Exception {
        login();
        address();
        cartLine(102, 1021, 3);
        GouwucheCar cart = Robolectric.buildActivity(GouwucheCar.class).setup().get();
        // Three of goods 102 at 66.50 each: 3 × 66.50 = 199.50, the total the cart must show
        // before its order button is pressed.
        until(() -> "合计：￥199.50".equals(text(cart, R.id.tv_all_money)));
        click(cart, R.id.tv_bottom_add_gouwuche);
        NewDingdanZhifu confirm = next(cart, NewDingdanZhifu.class);
        until(() -> "收货人:张三".equals(text(confirm, R.id.name)));
        assertEquals("应付金额:￥199.50 地址:山东省潍坊市寿光市菜都路1号", text(confirm, R.id.tv_all_money) + " " + text(confirm, R.id.tv_address));
        // Submitting before any payment row is chosen only raises this toast and stores no order.
        click(confirm, "提交订单");
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());

        // The rl_weixin row is the one that ends with payMethod "xx" and the offline-payment
        // toast; the order keeps status 0 and the full 199.50.
        click(confirm, R.id.rl_weixin);
        click(confirm, "提交订单");
        until(() -> "下单成功，客服稍后会与你联系办理货款".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, Object> order = order();
        assertEquals("xx 0 199.50 张三", order.get("payMethod") + " " + order.get("orderStatus") + " " + order.get("realityMoney") + " " + order.get("userName"));
        // Ordering deletes the user's cart lines, not just their chosen flag.
        assertTrue(store.where("carts", "userId", user.get("userId")).isEmpty());
    }

    @Test
    public void eachChosenCartLineIsListedOnceOnTheConfirmation() throws Exception {
        login();
        address();
        cartLine(102, 1021, 1);
        cartLine(104, 1041, 1);
        NewDingdanZhifu confirm = Robolectric.buildActivity(NewDingdanZhifu.class).setup().get();
        ListView groups = confirm.findViewById(R.id.lv_activity_order_pay);
        until(() -> groups.getAdapter() != null);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < groups.getAdapter().getCount(); i++) {
            // Each group row holds its own inner ListView under the same id; building every view
            // with a null convertView reads all rows, not only those laid out. The expected string
            // lists goods 102 then 104, each once, with the loop's trailing space.
            ListView lines = groups.getAdapter().getView(i, null, groups).findViewById(R.id.lv_activity_order_pay);
            for (int j = 0; j < lines.getAdapter().getCount(); j++) {
                names.append(text(lines.getAdapter().getView(j, null, lines), R.id.name)).append(" ");
            }
        }
        assertEquals("平衡型水溶肥 叶面钙镁肥 ", names.toString());
    }

    @Test
    public void weChatPayAsksForAPaymentAndTheOrderStaysUnpaid() throws Exception {
        login("wxNumber", "0");
        address();
        cartLine(104, 1041, 2);
        NewDingdanZhifu confirm = Robolectric.buildActivity(NewDingdanZhifu.class).setup().get();
        // Two of goods 104 at 22.00 each: 2 × 22.00 = 44.00.
        until(() -> "应付金额:￥44.00".equals(text(confirm, R.id.tv_all_money)));
        click(confirm, R.id.rl_weixinzhifu);
        click(confirm, "提交订单");
        // WeChat pay does not finish the order here: the test waits for a payment request row and
        // checks it names the same orderNumber, while the order stays at status 0.
        until(() -> !store.where("payRequests", "userId", user.get("userId")).isEmpty());
        assertEquals(order().get("orderNumber"), store.where("payRequests", "userId", user.get("userId")).get(0).get("orderNumber"));
        assertEquals("wx 0", order().get("payMethod") + " " + order().get("orderStatus"));
    }

    @Test
    public void alipayRefusingTheOrderLeavesItUnpaid() throws Exception {
        login();
        address();
        cartLine(104, 1041, 1);
        NewDingdanZhifu confirm = Robolectric.buildActivity(NewDingdanZhifu.class).setup().get();
        // One of goods 104 costs 22.00.
        until(() -> "应付金额:￥22.00".equals(text(confirm, R.id.tv_all_money)));
        click(confirm, R.id.rl_zhifubao);
        click(confirm, "提交订单");
        // The screen finishing marks the end of the refused Alipay attempt; the order must remain
        // at status 0 with payMethod zfb.
        until(confirm::isFinishing);
        assertEquals("zfb 0", order().get("payMethod") + " " + order().get("orderStatus"));
    }

    @Test
    public void theShopCartOrderTakesTheAddressAndTheChosenCoupon() throws Exception {
        login();
        address();
        // A usable coupon (couponStatus 1, valid now) that takes 5 off orders of at least 50.
        Map<String, Object> coupon = store.insert("userCoupons", "userCouponId", map("userId", user.get("userId"), "useMinMoney", 50,
                "subMoney", 5, "couponStatus", 1, "accessTime", "2024-01-01", "expireTime", "2099-12-31"));
        ShopEntity goods = new ShopEntity("102", "平衡型水溶肥", "", "66.5", "300", "");
        goods.setCount("1");
        // Common.shopCar is static and shared across screens and tests, so it is replaced with a
        // new list holding only this goods.
        Common.shopCar = new ArrayList<>();
        Common.shopCar.add(goods);
        ShangChengShopCarActivity cart = Robolectric.buildActivity(ShangChengShopCarActivity.class).setup().get();
        // Price "66.5" with count "1" gives the 66.50 total.
        until(() -> "合计:￥66.50".equals(text(cart, R.id.tv_all_money)));
        click(cart, R.id.tv_bottom_add_gouwuche);
        ShangChengOrderPaymentActivity confirm = next(cart, ShangChengOrderPaymentActivity.class);
        until(() -> "收货人：张三".equals(text(confirm, R.id.name)));

        click(confirm, R.id.youhuijuan_ll);
        // The confirmation screen starts the coupon chooser for a result; its intent is taken here
        // and the chooser is built by hand from it.
        Intent choose = shadowOf(confirm).getNextStartedActivityForResult().intent;
        Wo_yhj_chose_Activity coupons = Robolectric.buildActivity(Wo_yhj_chose_Activity.class, choose).setup().get();
        ListView list = coupons.findViewById(R.id.pull_list_view);
        // One stored coupon gives exactly one row.
        until(() -> list.getChildCount() == 1);
        assertEquals("优惠券 满50减5", ((android.widget.TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        list.getChildAt(0).performClick();
        // Hands the chooser's result code and intent back to the confirmation screen as its
        // activity result.
        shadowOf(confirm).receiveResult(choose, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        // 66.50 reaches the 50 minimum, so the coupon applies: 66.50 − 5 = 61.50.
        assertEquals("应付金额：￥61.50", text(confirm, R.id.tv_all_money));

        click(confirm, R.id.rl_weixin);
        click(confirm, "提交订单");
        until(() -> "下单成功，请联系客服进行线下交易".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(100, shadowOf(confirm).getResultCode());
        Map<String, Object> order = order();
        // The coupon's status is read from the map insert returned, so the assertion expects that
        // map to show the server's change to 4; couponSubMoney is stored as 5.00.
        assertEquals("xx 5.00 61.50 4", order.get("payMethod") + " " + order.get("couponSubMoney") + " " + order.get("realityMoney") + " " + coupon.get("couponStatus"));
        // A successful order also empties the static shop cart.
        assertTrue(Common.shopCar.isEmpty());
    }
}
