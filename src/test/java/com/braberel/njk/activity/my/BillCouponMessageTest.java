/*
 * Tests the bill list and a bill's detail, a list's retry after a failed load, the coupon tabs,
 * and the message tabs with a notice read. fragment waits until the host holds a fragment of
 * exactly the asked class with a non-empty list, and the tab tests read their lists through it.
 * The bill test finds its rows by bill id, because the row order comes from the server. The notice
 * test passes the detail's result back to the message screen, which clears the unread badge.
 */
package com.braberel.njk.activity.my;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.braberel.njk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import app.common.core.fragment.AvailableCouponFragment;
import app.common.core.fragment.MyMessageFragment;
import app.common.core.fragment.PageListFragment;
import app.common.core.fragment.SystemMessageFragment;
import app.common.core.fragment.UnavailableCouponFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 账单明细, 优惠券 and 消息: lists from the server, a bill's detail, and a notice read.
 */
@RunWith(RobolectricTestRunner.class)
public class BillCouponMessageTest extends MineTest {
    /**
     * The cast to T is unchecked because the array holds plain Fragments. The exact class match
     * inside makes the cast hold.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T fragment(Activity activity, Class<T> type) throws InterruptedException {
        // A one-element array lets the lambda store the match, since a lambda cannot assign a
        // local variable.
        Fragment[] found = new Fragment[1];
        until(() -> {
            // The activity must be a FragmentActivity. Each pass scans every fragment, so if
            // several match, the last one found is returned.
            for (Fragment fragment : ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                // The class is compared with ==, so subclasses don't match. The asked type must
                // extend PageListFragment, because the cast to read items runs once the class
                // matches.
                if (fragment.getClass() == type && !((PageListFragment<?>) fragment).items.isEmpty()) {
                    found[0] = fragment;
                }
            }
            return found[0] != null;
        });
        return (T) found[0];
    }

    @Test
    public void billsListAndABillShowsItsGoods() throws Exception {
        BillDetailListActivity bills = Robolectric.buildActivity(BillDetailListActivity.class).setup().get();
        // The first page holds up to 10 bills, or fewer if the store has fewer.
        until(() -> bills.dataList.size() == Math.min(10, count("userBills")));
        int goods = 0, recharge = 0;
        for (int i = 0; i < bills.dataList.size(); i++) {
            // Keeps the index of the row with bill id 801, and 802 on the next line. An index
            // stays 0 if no row has that id.
            goods = bills.dataList.get(i).getUserBillId() == 801 ? i : goods;
            recharge = bills.dataList.get(i).getUserBillId() == 802 ? i : recharge;
        }
        // The goods bill shows -199 and the recharge bill +50.
        assertEquals("-199", text(row(bills.recyclerView, goods), R.id.tv_bill_detail_item_money));
        assertEquals("+50", text(row(bills.recyclerView, recharge), R.id.tv_bill_detail_item_money));
        row(bills.recyclerView, goods).performClick();
        BillDetailActivity bill = next(bills, BillDetailActivity.class);
        until(() -> bill.billDetail != null);
        assertEquals("D20240320001", text(bill, R.id.tv_bill_detail_num));
        // Opening the goods bill shows its goods section, with the fertiliser as the first item.
        assertEquals(View.VISIBLE, bill.llGoods.getVisibility());
        assertEquals("高钾水溶肥", text(row(bill.rvGoods, 0), R.id.tv_bill_detail_goods_name));
    }

    @Test
    public void aListThatCannotLoadShowsItsRetry() throws Exception {
        // An empty token makes the first load fail, so the list shows its retry view.
        save("access_token", "");
        BillDetailListActivity bills = Robolectric.buildActivity(BillDetailListActivity.class).setup().get();
        until(() -> bills.getLoadHelper().retryView.isShown());
        // The seed token is restored before retrying, so the second load fills the list and the
        // refresh view goes away.
        save("access_token", "seed-token-1");
        bills.getLoadHelper().retryView.performClick();
        until(() -> !bills.dataList.isEmpty() && !bills.getLoadHelper().refreshView.isShown());
    }

    @Test
    public void couponTabsShowTheUsableAndTheUnusableOnes() throws Exception {
        CouponActivity coupons = Robolectric.buildActivity(CouponActivity.class).setup().get();
        AvailableCouponFragment usable = fragment(coupons, AvailableCouponFragment.class);
        // Selecting the second tab creates the unusable-coupon fragment and starts its load.
        coupons.tabLayout.getTabAt(1).select();
        UnavailableCouponFragment unusable = fragment(coupons, UnavailableCouponFragment.class);
        // The sizes of the two tabs' lists add up to the number of coupons in the store.
        assertEquals(count("userCoupons"), usable.items.size() + unusable.items.size());
        for (int i = 0; i < unusable.items.size(); i++) {
            // No coupon in the unusable list has status 1. Rows with status 2 also show the time
            // flag icon.
            assertTrue(unusable.items.get(i).getCouponStatus() != 1);
            if (unusable.items.get(i).getCouponStatus() == 2) {
                assertEquals(View.VISIBLE, row(unusable.recyclerView, i).findViewById(R.id.iv_un_can_coupon_time_is_flag).getVisibility());
            }
        }
    }

    @Test
    public void messagesShowTheUnreadAndANoticeIsReadOnce() throws Exception {
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        until(() -> messages.systemNumText.getVisibility() == View.VISIBLE);
        // The seed data leaves one unread system notice, shown on the badge.
        assertEquals("1", messages.systemNumText.getText().toString());
        SystemMessageFragment system = fragment(messages, SystemMessageFragment.class);
        assertEquals("平台服务升级公告", text(row(system.recyclerView, 0), R.id.tv_system_message_title));

        row(system.recyclerView, 0).performClick();
        // The notice is opened for a result with its id, 62, as an extra.
        ShadowActivity.IntentForResult open = shadowOf(messages).getNextStartedActivityForResult();
        assertEquals(62, open.intent.getIntExtra("noticeId", 0));
        SystemMessageDetailActivity notice = Robolectric.buildActivity(SystemMessageDetailActivity.class, open.intent).setup().get();
        until(() -> notice.titleView.getText().toString().equals("平台服务升级公告"));
        // The detail screen sets RESULT_OK as soon as it shows the notice.
        assertEquals(Activity.RESULT_OK, shadowOf(notice).getResultCode());
        // Handing that result back to the message screen refreshes the badge, which hides once no
        // notice is unread.
        shadowOf(messages).receiveResult(open.intent, Activity.RESULT_OK, null);
        until(() -> messages.systemNumText.getVisibility() == View.GONE);

        click(messages, R.id.ll_message_my);
        MyMessageFragment mine = fragment(messages, MyMessageFragment.class);
        int reply = 0;
        // Scans for the first message of type 11. If the list has none, get runs past its end and
        // throws.
        while (mine.items.get(reply).getMsgType() != 11) {
            reply++;
        }
        assertEquals("果园小李回复了我", text(row(mine.recyclerView, reply), R.id.tv_my_message_1_name));
    }
}
