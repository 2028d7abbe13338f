/*
 * Exercises the order lists and the coupons screen against the test server. Orders are seeded
 * through order(), with 0 for the unpaid orders the tests delete or cancel and 1 for the paid
 * ones. Every deletion goes through a confirmation dialog whose positive button the test presses,
 * and the server's orders table is then checked. The paging test loads a second page before
 * deleting and checks that the list left behind shows no order twice. The coupon test splits
 * coupons between the usable and expired pages and checks the unread dots on the two tabs.
 */
package com.braberel.njk.view.mexiangguan;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.braberel.njk.R;
import com.braberel.njk.activity.goods.ShopTabTest;
import com.braberel.njk.bean.Medingdan;
import com.braberel.njk.view.shopxiangguan.ShopUserTest;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import njkserver.Reply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The user's orders (an unpaid one deleted, a paid one's detail), those waiting for payment
 * (cancelled all at once) and its usable and expired coupons.
 */
@RunWith(RobolectricTestRunner.class)
public class OrdersCouponsTest extends ShopUserTest {

    @Test
    public void showsOrdersDeletesAnUnpaidOneAndShowsTheCoupons() throws Exception {
        login("13700000071", 0);
        Map<String, Object> unpaid = order("D202405010091", 0, "2024-05-01 10:00:00");
        order("D202404010092", 1, "2024-04-01 10:00:00");
        // Both coupons have couponStatus 1 and differ only in their times, so the one with the far
        // expiry must be usable and the one with the past expiry must be expired.
        server.store().insert("userCoupons", "userCouponId", Reply.map("userId", user.get("userId"), "couponTempName", "满60减6",
                "couponExplain", "全部商品", "subMoney", 6, "couponStatus", 1, "accessTime", "2024-03-01", "expireTime", "2099-12-31"));
        server.store().insert("userCoupons", "userCouponId", Reply.map("userId", user.get("userId"), "couponTempName", "春耕券",
                "couponExplain", "全部商品", "subMoney", 3, "couponStatus", 1, "accessTime", "2024-01-01", "expireTime", "2024-02-01"));

        Mequanbudingdan orders = Robolectric.buildActivity(Mequanbudingdan.class).setup().get();
        RecyclerView list = orders.findViewById(R.id.swipe_target);
        until(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 2);
        // Row 0 is the unpaid order, whose time is the later of the two, so the list runs newest
        // first.
        assertEquals("平衡型水溶肥", ((TextView) ShopTabTest.row(list, 0).findViewById(R.id.tv_dname1)).getText().toString());
        // The delete link opens an AlertDialog, and its positive button confirms the deletion.
        ShopTabTest.row(list, 0).findViewById(R.id.tv_d1quxiao).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1);
        // The deletion must remove the order from the server, not only from the list.
        assertNull(server.store().find("orders", "orderInfoId", unpaid.get("orderInfoId")));
        // The one row left is the paid order, and its detail shows the payment method and amount.
        ShopTabTest.row(list, 0).performClick();
        Mezhangdandetail detail = next(orders, Mezhangdandetail.class);
        until(() -> "D202404010092".equals(((TextView) detail.findViewById(R.id.tv_dingdannum)).getText().toString()));
        assertEquals("余额支付66.5元", ((TextView) detail.findViewById(R.id.tv_fkfs)).getText().toString());

        Meyouhuiquan coupons = Robolectric.buildActivity(Meyouhuiquan.class).setup().get();
        ViewPager pages = coupons.findViewById(R.id.tViewPager_xiaoxi);
        // The ViewPager's first child is the usable page and its second child is the expired page.
        RecyclerView usable = pages.getChildAt(0).findViewById(R.id.swipe_target);
        RecyclerView expired = pages.getChildAt(1).findViewById(R.id.swipe_target);
        until(() -> ((BaseQuickAdapter<?, ?>) usable.getAdapter()).getData().size() == 1
                && ((BaseQuickAdapter<?, ?>) expired.getAdapter()).getData().size() == 1);
        assertEquals("满60减6", ((TextView) ShopTabTest.row(usable, 0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("春耕券", ((TextView) ShopTabTest.row(expired, 0).findViewById(R.id.tv_name)).getText().toString());
        // opening a tab clears that tab's own unread dot and leaves the other's
        coupons.showUnread(0);
        coupons.showUnread(1);
        click(coupons, R.id.tv_huodong);
        assertEquals(View.GONE, coupons.findViewById(R.id.huodong_unread).getVisibility());
        assertEquals(View.VISIBLE, coupons.findViewById(R.id.tixing_unread).getVisibility());
        click(coupons, R.id.tv_tixing);
        assertEquals(View.GONE, coupons.findViewById(R.id.tixing_unread).getVisibility());
    }

    @Test
    public void anUnpaidOrderDeletedWithTwoPagesShownLeavesNoOrderTwice() throws Exception {
        login("13700000073", 0);
        Map<String, Object> unpaid = order("D202405300100", 0, "2024-05-30 10:00:00");
        // Eleven paid orders plus the unpaid one make twelve. The unpaid order has the latest
        // time, so it is row 0.
        for (int i = 1; i <= 11; i++) {
            order("D2024050" + (10 + i) + "0100", 1, "2024-05-" + (10 + i) + " 09:00:00");
        }
        Mequanbudingdan orders = Robolectric.buildActivity(Mequanbudingdan.class).setup().get();
        RecyclerView list = orders.findViewById(R.id.swipe_target);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // The first page holds ten orders.
        until(() -> adapter.getData().size() == 10);
        // Binding row 9, the last one loaded, makes the list fetch the next page, which brings in
        // the remaining two.
        ShopTabTest.row(list, 9);
        until(() -> adapter.getData().size() == 12);

        ShopTabTest.row(list, 0).findViewById(R.id.tv_d1quxiao).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The wait is on the server record, since the check that follows is on the list's contents
        // rather than its size.
        until(() -> server.store().find("orders", "orderInfoId", unpaid.get("orderInfoId")) == null);
        Set<String> shown = new HashSet<>();
        // Each row left must carry an order number not seen before, and none may be the deleted
        // one.
        for (Object row : adapter.getData()) {
            String number = ((Medingdan) row).getOrderInfoEntities().get(0).getOrderNumber();
            assertTrue(number, shown.add(number) && !"D202405300100".equals(number));
        }
    }

    @Test
    public void cancelsAllTheOrdersWaitingForPayment() throws Exception {
        login("13700000072", 0);
        order("D202405020093", 0, "2024-05-02 10:00:00");
        order("D202405030094", 0, "2024-05-03 10:00:00");
        Mewodaizhifudingdan waiting = Robolectric.buildActivity(Mewodaizhifudingdan.class).setup().get();
        RecyclerView list = waiting.findViewById(R.id.swipe_target);
        until(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 2);
        // The title bar's right button cancels every waiting order once the dialog is confirmed.
        click(waiting, R.id.ll_public_titlebar_right);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty());
        // The server must hold no orders for this user afterwards, not just show an empty list.
        assertTrue(server.store().where("orders", "userId", user.get("userId")).isEmpty());
    }
}
