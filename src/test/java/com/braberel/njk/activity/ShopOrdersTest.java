/*
 * Seeds orders for a newly logged-in user directly into the server's store, opens the screens that
 * list them, and checks the texts of the rows and of the screens a click starts. Every test runs
 * in the same order: first login(), so user holds the new account's id, then the store inserts,
 * then the activity. until() then waits for the list to fill, because the rows arrive after setup
 * returns. next() and started() read the activity that a click launched, so each of them must
 * follow its click.
 */
package com.braberel.njk.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.braberel.naobaopina.Chaxunkuaidi;
import com.braberel.njk.R;
import com.braberel.njk.common.CurrentUserTest;
import com.calbenor.refresh.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import static njkserver.Reply.map;
import static org.junit.Assert.assertEquals;

/**
 * The order centre (the shop's orders and the group-buy orders with their express) and the
 * coupon list, each for a new user with orders and coupons of their own.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopOrdersTest extends CurrentUserTest {

    @Test
    public void theOrderCentreListsOrdersWithTheirDetailAndGroupBuysWithTheirExpress() throws Exception {
        // login() must come before the inserts, because the seeded rows are tied to this account
        // through the userId it leaves in user.
        login();
        Object userId = user.get("userId");
        // One shop order with one goods line: 2 × 118.00 = 236.00 in orderMoney, and 216.00 in
        // realityMoney, which the list row is expected to show as 需付款.
        store.insert("orders", "orderInfoId", map("userId", userId, "orderNumber", "D20240601901", "orderStatus", 0,
                "orderTime", "2024-06-01 10:00:00", "timeoutStamp", 4102444800000L, "payMethod", "zfb", "orderMoney", "236.00", "realityMoney", "216.00",
                "userName", "孙七", "userPhone", "13744445555", "userAddressDetails", "河南省郑州市金水区花园路6号", "remark", "放门口",
                "orderGoodsList", Collections.singletonList(map("goodsId", "101", "goodsName", "高钾水溶肥", "imgUrl", "",
                        "skuId", "1011", "skuName", "10kg/袋", "skuPrice", "118.00", "buyNum", 2))));
        // The product field holds two titles separated by a comma, which the row is expected to
        // count as 2种图谱. Status 1, together with an express company and number, is expected to
        // show as shipped.
        store.insert("fightOrders", "fightInfoId", map("fightId", 1, "userId", userId, "orderNumber", "T20240602902",
                "product", "小麦病虫害图谱,玉米病虫害图谱", "money", "8", "name", "孙七", "phone", "13744445555", "address", "花园路6号",
                "kuaidi", "中通快递", "number", "ZT777", "payMethod", "wx", "status", 1, "diyi", "0", "date", "2024-06-02 09:00:00"));
        Newmedingdan centre = Robolectric.buildActivity(Newmedingdan.class).setup().get();
        // The centre holds one fragment per tab, and fragment 0 lists the shop orders. The
        // pull-to-refresh wrapper must be unwrapped to reach the ListView whose children are the
        // rows.
        ListView orders = ((PullToRefreshListView) centre.getSupportFragmentManager().getFragments().get(0).getView()
                .findViewById(R.id.pull_list_view)).getRefreshableView();
        until(() -> orders.getChildCount() == 1);
        View order = orders.getChildAt(0);
        assertEquals("高钾水溶肥 需付款:￥216.00 支付方式:支付宝", text(order.findViewById(R.id.ll_one), R.id.name) + " " + text(order, R.id.money) + " " + text(order, R.id.tv_zffs));
        order.performClick();
        OrderDetailActivity detail = next(centre, OrderDetailActivity.class);
        // The expected ￥20.0 matches orderMoney minus realityMoney: 236.00 − 216.00.
        assertEquals("订单号:D20240601901 地址:河南省郑州市金水区花园路6号 ￥20.0 放门口", text(detail, R.id.tv_order_number) + " "
                + text(detail, R.id.tv_address) + " " + text(detail, R.id.dmoney) + " " + text(detail, R.id.liuyan));

        ((ViewPager) centre.findViewById(R.id.tViewPager_xiaoxi)).setCurrentItem(1);
        // Once the pager is on page 1, fragment 1 holds the group-buy list, reached through the
        // same wrapper as the first list.
        ListView fights = ((PullToRefreshListView) centre.getSupportFragmentManager().getFragments().get(1).getView()
                .findViewById(R.id.pull_list_view)).getRefreshableView();
        until(() -> fights.getChildCount() == 1);
        View fight = fights.getChildAt(0);
        assertEquals("你共选购了2种图谱: 已发货查看物流信息", text(fight, R.id.tv_xuangou) + " " + text(fight, R.id.tv_count));
        // Clicking the status text, not the row, opens the express query. Clicking the row itself
        // opens the group-buy detail below.
        fight.findViewById(R.id.tv_count).performClick();
        Chaxunkuaidi express = next(centre, Chaxunkuaidi.class);
        assertEquals("快递公司：中通快递 快递单号：ZT777", text(express, R.id.tv_company) + " " + text(express, R.id.tv_number));
        fight.performClick();
        Tuangoudingdandetail fightDetail = next(centre, Tuangoudingdandetail.class);
        // The detail fills in after the screen opens, so the test waits for the order number
        // before reading the other fields.
        until(() -> "订单号:T20240602902".equals(text(fightDetail, R.id.tv_order_number)));
        assertEquals("收货人:孙七 小麦病虫害图谱,玉米病虫害图谱", text(fightDetail, R.id.name) + " " + text(fightDetail, R.id.tv_tupus));
    }

    @Test
    public void theGoodsPageListsMyOrdersWithTheirGoods() throws Exception {
        login();
        // A paid order (orderStatus 1, paid by wx) with one goods line. Its goods id 103 is the
        // page opened below.
        store.insert("orders", "orderInfoId", map("userId", user.get("userId"), "orderNumber", "D20240603903", "orderStatus", 1,
                "orderTime", "2024-06-03 10:00:00", "payMethod", "wx", "orderMoney", "35.00", "realityMoney", "35.00",
                "orderGoodsList", Collections.singletonList(map("goodsId", "103", "goodsName", "苯醚甲环唑杀菌剂", "imgUrl", "",
                        "skuId", "1031", "skuName", "100ml/瓶", "skuPrice", "35.00", "buyNum", 1))));
        BaoPinDetailActivity page = Robolectric.buildActivity(BaoPinDetailActivity.class, new Intent().putExtra("goods_id", "103")).setup().get();
        // dock_right_tv on the goods page leads to the user's orders, whose rows are read with the
        // generic rows() and row() helpers over the window's views.
        click(page, R.id.dock_right_tv);
        MyOrderActivity orders = next(page, MyOrderActivity.class);
        until(() -> rows(orders.getWindow().getDecorView()) == 1);
        View order = row(orders.getWindow().getDecorView(), 0);
        assertEquals(View.VISIBLE, order.findViewById(R.id.HS_jinru).getVisibility());
        assertEquals("苯醚甲环唑杀菌剂 已付款:￥35.00 支付方式:微信", text(order.findViewById(R.id.hscrollview), R.id.name) + " "
                + text(order, R.id.money) + " " + text(order, R.id.tv_zffs));
        order.performClick();
        // The detail screen is never built here: the test reads the Dingdan passed under "entity"
        // in the started intent and checks its order number.
        assertEquals("D20240603903", ((com.braberel.other.bean.Dingdan) started(orders, OrderDetailActivity.class)
                .getSerializableExtra("entity")).getORDER_NUMBER());
    }

    @Test
    public void theCouponListShowsTheUsableCoupons() throws Exception {
        login();
        // Each triple is couponStatus, expireTime and useMinMoney. Only the first coupon, status 1
        // and not yet expired, is expected in the list, so both the status 4 coupon and the
        // expired one must be left out.
        for (Object[] coupon : new Object[][]{{1, "2099-12-31", 200}, {4, "2099-12-31", 300}, {1, "2020-01-01", 400}}) {
            store.insert("userCoupons", "userCouponId", map("userId", user.get("userId"), "couponStatus", coupon[0], "expireTime", coupon[1],
                    "useMinMoney", coupon[2], "subMoney", 20, "accessTime", "2024-05-01"));
        }
        Wo_yhjActivity coupons = Robolectric.buildActivity(Wo_yhjActivity.class, new Intent()).setup().get();
        ListView list = coupons.findViewById(R.id.pull_list_view);
        until(() -> list.getChildCount() == 1);
        // The expected 满200减20 matches useMinMoney 200 and subMoney 20, and the span runs from
        // accessTime to expireTime.
        assertEquals("优惠券 满200减20 2024-05-01至2099-12-31", text(list.getChildAt(0), R.id.tv_name) + " " + text(list.getChildAt(0), R.id.tv_time));
    }
}
