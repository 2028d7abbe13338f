/*
 * Runs the order flow end to end against the test server's store, each test with a new user made
 * in login(). That user has a balance of 2000, one default address, and two coupons worth 10 off
 * with minimums of 100 and 5000. buyNow() and open() start ConfirmOrderActivity and wait for its
 * order info; the tests then change the address, coupon and payment method and check the orders
 * rows the server writes. The last test seeds its rows through order() and drives AllOrderActivity
 * and OrderDetailActivity.
 */
package com.braberel.njk.activity.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braberel.njk.R;
import com.braberel.njk.ServerTest;
import com.braberel.njk.activity.goods.GoodsDetailActivity;
import com.braberel.njk.activity.my.HarvestAddressActivity;
import com.braberel.njk.bean.GoodsBuyGoodsBean;
import com.braberel.njk.bean.HarvestAddressBean;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import njkserver.Store;

import static njkserver.Reply.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The order jobs from the screens the shop and 我的 open (ConfirmOrderActivity with the goods bought
 * now, AllOrderActivity with a status tab), each for a new user of its own (a balance, an address, a
 * coupon that fits and one that does not).
 */
@RunWith(RobolectricTestRunner.class)
public class OrderTest extends ServerTest {
    /**
     * Set from the server when each test instance is created; every test and helper below reads
     * and writes through it.
     */
    final Store store = server.store();
    /**
     * The row and id of this test's own user, filled in by login() before each test.
     */
    Map<String, Object> user;
    Object userId;

    @Before
    public void login() {
        // A new phone-only user with 2000 both usable and in total, so payment tests do not touch
        // the seed users.
        user = store.insert("users", "userId", map("phone", "13700000009", "balanceUsableAll", 2000.0, "balanceTotalAll", 2000.0));
        userId = user.get("userId");
        store.insert("addresses", "addressId", map("userId", userId, "consigneeName", "张三", "province", "山东省",
                "city", "潍坊市", "area", "寿光市", "addressDetail", "菜都路1号", "defaultFlag", 1));
        // Only the 100-minimum coupon fits the totals used here. At 1160, for example, the 5000
        // one is left out, giving 1张可用.
        for (int min : new int[]{100, 5000}) {
            store.insert("userCoupons", "userCouponId", map("userId", userId, "subMoney", 10, "useMinMoney", min,
                    "couponStatus", 1, "expireTime", "2099-12-31"));
        }
        // The token is saved so the screens act as this user.
        save("access_token", store.newToken(userId));
    }

    @Test
    public void confirmTakesPickedAddressAndCouponAndMakesTheOrder() throws Exception {
        ConfirmOrderActivity confirm = buyNow(10); // 10 x 118 (the tier from 10 on), 满200减20 off
        // 10 x 118 = 1180, less 20, gives 1160.00. Only one coupon fits, and the address shown is
        // the default one made in login().
        assertEquals("¥ 1160.00 1张可用 菜都路1号", text(confirm.realityMoneyText) + " " + text(confirm.couponText) + " " + text(confirm.addressDetailText));

        confirm.addressLayout.performClick();
        Intent pick = started(confirm, HarvestAddressActivity.class);
        // The address list must be opened in picking mode.
        assertTrue(pick.getBooleanExtra("needAddress", false));
        Map<String, Object> other = store.insert("addresses", "addressId", map("userId", userId, "province", "山东省",
                "city", "青岛市", "area", "市南区", "addressDetail", "港口路2号"));
        // A Gson round trip turns the store row into the bean the address screen would return.
        HarvestAddressBean picked = new Gson().fromJson(new Gson().toJson(other), HarvestAddressBean.class);
        // Answers the address request as that screen would, with the bean under addressBean.
        shadowOf(confirm).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("addressBean", picked));
        assertEquals("港口路2号", text(confirm.addressDetailText));

        confirm.couponLayout.performClick();
        Intent couponIntent = started(confirm, CanUseCouponActivity.class);
        CanUseCouponActivity coupons = Robolectric.buildActivity(CanUseCouponActivity.class, couponIntent).setup().get();
        // Only one coupon is listed, because the 5000-minimum one does not fit 1160.
        until(() -> coupons.recyclerView.getChildCount() == 1);
        coupons.recyclerView.getChildAt(0).performClick();
        // Passes the coupon screen's own result code and intent back to the order screen.
        shadowOf(confirm).receiveResult(couponIntent, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        // 1160 minus the chosen coupon's 10 gives 1150.00.
        assertEquals("¥ 1150.00", text(confirm.realityMoneyText));

        confirm.offlinePayLayout.performClick();
        click(confirm, R.id.tv_confirm_order_commit);
        until(() -> !store.where("orders", "userId", userId).isEmpty());
        Map<String, Object> order = store.where("orders", "userId", userId).get(0);
        // userAddressDetails joins the picked address's province, city, area and detail with no
        // separators.
        assertEquals("1150.00 xx 山东省青岛市市南区港口路2号", order.get("realityMoney") + " " + order.get("payMethod") + " "
                + order.get("userAddressDetails"));
        // The first of the user's coupons is the 100-minimum one inserted first in login().
        assertEquals(store.where("userCoupons", "userId", userId).get(0).get("userCouponId"), order.get("userCouponId"));
        // The detail screen is started only after the order is made, so the test waits for that
        // start.
        until(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        assertEquals(order.get("orderInfoId"), started(confirm, OrderDetailActivity.class).getStringExtra("orderInfoId"));
    }

    @Test
    public void commitWithoutAddressIsRefused() throws Exception {
        // removeIf on the live table drops this user's only address, so the screen opens without
        // one.
        store.table("addresses").removeIf(row -> userId.equals(row.get("userId")));
        ConfirmOrderActivity confirm = buyNow(1);
        assertEquals(View.VISIBLE, confirm.noAddressLayout.getVisibility());
        click(confirm, R.id.tv_confirm_order_commit);
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
        // There is no condition to wait for when nothing should happen. This short fixed sleep
        // gives a wrongly sent request time to land before the check.
        Thread.sleep(100);
        assertTrue(store.where("orders", "userId", userId).isEmpty());
        // The no-address layout itself opens the address list.
        confirm.noAddressLayout.performClick();
        started(confirm, HarvestAddressActivity.class);
    }

    @Test
    public void balancePaysTheCartOrderAndShowsSuccess() throws Exception {
        // One selected cart line for the same goods, read when isShopCar is true.
        store.insert("carts", "cartGoodsId", map("userId", userId, "goodsId", 101, "goodsSkuId", 1011, "cartBuyNum", 1, "selectFlag", 1));
        ConfirmOrderActivity confirm = open(new Intent().putExtra("isShopCar", true));
        confirm.balancePayLayout.performClick();
        click(confirm, R.id.tv_confirm_order_commit);
        PayBalanceActivity pay = next(confirm, PayBalanceActivity.class);
        // That line costs 128.00, within the 2000 balance, so the balance screen shows the whole
        // sum.
        assertEquals("128.00", text(pay.findViewById(R.id.tv_pay_balance_money)));
        click(pay, R.id.tv_pay_balance_commit);
        until(() -> shadowOf(pay).peekNextStartedActivity() != null);
        PaySuccessActivity success = next(pay, PaySuccessActivity.class);
        until(() -> !success.goodsList.isEmpty());
        assertEquals("128.00", text(success.findViewById(R.id.tv_pay_success_money)));
        until(() -> success.recyclerView.getChildCount() > 1);
        // Index 0 of the success list is a header, so child 1 maps to goodsList.get(0).
        success.recyclerView.getChildAt(1).performClick(); // the first goods under the header
        assertEquals(success.goodsList.get(0).getGoodsId(), started(success, GoodsDetailActivity.class).getStringExtra("goodsId"));
    }

    @Test
    public void wechatAlipayAndComposeTellTheirFailure() throws Exception {
        // Cutting the stored balance to 100 leaves 128 - 100 = 28.00 for the second method on the
        // compose screen.
        user.put("balanceUsableAll", 100.0);
        ConfirmOrderActivity confirm = buyNow(1); // WeChat is chosen first
        click(confirm, R.id.tv_confirm_order_commit);
        // No WeChat client exists in the test environment, so the first commit ends in this toast.
        until(() -> "您还未安装微信客户端！".equals(ShadowToast.getTextOfLatestToast()));

        confirm.balancePayLayout.performClick();
        click(confirm, R.id.tv_confirm_order_commit);
        PayComposeActivity compose = next(confirm, PayComposeActivity.class);
        assertEquals("28.00", text(compose.findViewById(R.id.tv_compose_pay_else)));
        // Alipay is chosen for the remaining 28.00, and its failure must be reported with a toast.
        click(compose, R.id.ll_compose_pay_zfb);
        click(compose, R.id.ll_compose_pay_commit);
        until(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));

        List<Map<String, Object>> orders = store.where("orders", "userId", userId);
        // Each commit made its own order, in order: the WeChat one first, then the Alipay one.
        assertEquals("wx zfb", orders.get(0).get("payMethod") + " " + orders.get(1).get("payMethod"));
    }

    @Test
    public void ordersListByStatusTimeAndKeywordAndDetailCancelsAndDeletes() throws Exception {
        // Three orders are seeded. The first is unpaid with its timeout 600000 ms ahead, the
        // second has status 3, and the third is unpaid with its timeout 1000 ms gone.
        long now = System.currentTimeMillis();
        String unpaid = order(0, "2099-01-01 00:00:00", now + 600000, "苯醚甲环唑杀菌剂");
        order(3, "2024-03-01 10:00:00", 0, "高钾水溶肥");
        order(0, "2024-03-02 10:00:00", now - 1000, "叶面钙镁肥");
        // The type 1 tab is expected to list only the unpaid order still within its timeout.
        AllOrderActivity list = Robolectric.buildActivity(AllOrderActivity.class, new Intent().putExtra("type", 1)).setup().get();
        until(() -> list.orders.size() == 1);
        list.cancelTab.performClick();
        // The order whose timeout has passed is expected under the cancel tab with the timeout
        // reason.
        until(() -> "超时未支付".equals(list.orders.get(0).getCancelReason()));
        list.allTab.performClick();
        until(() -> list.orders.size() == 3);

        click(list, R.id.tv_all_order_choose);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The time dialog's content view holds the five time options in its first child.
        ViewGroup times = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        until(() -> times.getChildCount() == 5);
        // Of the three orders, only the one with the far-future orderTime passes this filter.
        times.getChildAt(1).performClick(); // 近一个月
        until(() -> list.orders.size() == 1);
        list.keywordInput.setText("高钾");
        click(list, R.id.tv_all_order_search);
        // The keyword applies on top of the time filter. The 高钾 order already fails the time
        // filter, so nothing is left.
        until(list.orders::isEmpty);
        click(list, R.id.iv_all_order_keyword_del);
        // Clearing the keyword keeps the time filter, which brings back the single order.
        until(() -> list.recyclerView.getChildCount() == 1);

        list.recyclerView.getChildAt(0).performClick();
        OrderDetailActivity detail = next(list, OrderDetailActivity.class);
        until(() -> detail.orderBean != null);
        assertEquals("待付款 苯醚甲环唑杀菌剂", text(detail.titleView) + " " + detail.orderBean.getOrderGoodsList().get(0).getGoodsName());
        // The first tap cancels the unpaid order and turns the button into 删除订单; the second tap
        // deletes it.
        detail.delText.performClick();
        until(() -> "已取消".equals(text(detail.titleView)));
        assertEquals("删除订单", text(detail.delText));
        detail.delText.performClick();
        until(detail::isFinishing);
        // The detail screen finishes with RESULT_OK after the deletion.
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        assertNull(store.find("orders", "orderInfoId", unpaid));
    }

    /**
     * Starts the buy-now path: isShopCar false, plus a one-item goodsBuyList of goods 101, SKU
     * 1011 and count items.
     */
    ConfirmOrderActivity buyNow(int count) throws Exception {
        GoodsBuyGoodsBean goods = new GoodsBuyGoodsBean();
        goods.setGoodsId("101");
        goods.setGoodsSkuId("1011");
        goods.setCartBuyNum(count);
        return open(new Intent().putExtra("isShopCar", false).putExtra("goodsBuyList", new ArrayList<>(Collections.singletonList(goods))));
    }

    /**
     * Waits until the screen has its order info, which the callers' price and address checks need.
     */
    ConfirmOrderActivity open(Intent intent) throws Exception {
        ConfirmOrderActivity confirm = Robolectric.buildActivity(ConfirmOrderActivity.class, intent).setup().get();
        until(() -> confirm.orderInfo != null);
        return confirm;
    }

    /**
     * Seeds an order with fixed 35 prices and one line whose name is goodsName; timeout is the
     * timeoutStamp in milliseconds.
     */
    String order(int status, String time, long timeout, String goodsName) {
        Map<String, Object> row = store.insert("orders", "orderInfoId", map("userId", userId, "orderNumber", "T" + store.nextId(),
                "orderStatus", status, "orderTime", time, "timeoutStamp", timeout, "payMethod", "wx", "payBalance", 0,
                "orderMoney", 35, "discountMoney", 0, "couponSubMoney", 0, "realityMoney", 35, "goodsCount", 1,
                "orderGoodsList", Collections.singletonList(map("goodsId", "103", "goodsName", goodsName, "skuPrice", 35, "buyNum", 1))));
        // The id is stored as a String, so finds by the String id and getStringExtra comparisons
        // match.
        row.put("orderInfoId", String.valueOf(row.get("orderInfoId")));
        return (String) row.get("orderInfoId");
    }

    /**
     * Casts the view to TextView; callers pass only text views.
     */
    static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
