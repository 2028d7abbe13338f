/*
 * Checks the 我的 tab of MainActivity for seed user 1. It adds one unread message to the store and
 * works out the expected badge, usable-coupon count, balance and points straight from the store
 * rows. It then waits until the tab shows them. Last, it clicks each entry in turn and checks the
 * screen each one starts, and that the balance and 待收货 entries pass their extras.
 */
package com.braberel.njk.activity.my;

import com.braberel.njk.MainActivity;
import com.braberel.njk.R;
import com.braberel.njk.activity.integral.IntegralSignActivity;
import com.braberel.njk.activity.order.AllOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;

/**
 * MainActivity's 我的 tab: the user's figures from the server, and each entry's screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest extends MineTest {
    @Test
    public void mineTabShowsTheUserAndOpensEachEntry() throws Exception {
        // This row adds one to the unread count computed on the next line.
        server.store().insert("userMsgs", "userMsgId", new HashMap<>(Map.of("userId", 1, "msgType", 52, "readFlag", 0)));
        // The expected badge is the notices user 1 has no noticeReads row for, plus user 1's
        // messages with readFlag 0. For example, 3 notices, 1 read row and 1 unread message give
        // 3.
        long unread = server.store().table("notices").size() - server.store().where("noticeReads", "userId", 1).size()
                + server.store().where("userMsgs", "userId", 1).stream().filter(m -> ((Number) m.get("readFlag")).intValue() == 0).count();
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tab index 3 is 我的. Its views exist only once that page is attached, which is why the
        // wait below first checks tv_mine_coupon for null.
        host.tabLayout.getTabAt(3).select();
        // Only user 1's coupons with couponStatus 1 count toward the "<n>\n优惠券" label.
        long usable = server.store().where("userCoupons", "userId", 1).stream()
                .filter(c -> ((Number) c.get("couponStatus")).intValue() == 1).count();
        // The wait spans the asynchronous profile load, and the assertions below read text filled
        // in by that same load.
        until(() -> host.findViewById(R.id.tv_mine_coupon) != null && !text(host, R.id.tv_mine_name).isEmpty()
                && text(host, R.id.tv_mine_coupon).equals(usable + "\n优惠券") && host.findViewById(R.id.tv_mine_message_num).isShown());
        assertEquals(String.valueOf(unread), text(host, R.id.tv_mine_message_num));
        assertEquals(user1().get("nickName"), text(host, R.id.tv_mine_name));
        // The label joins a double to text, so a balance of 2000 must read "2000.0", the
        // Double.toString form.
        double balance = ((Number) user1().get("balanceUsableAll")).doubleValue();
        assertEquals(balance + "\n余额", text(host, R.id.tv_mine_balance));
        assertEquals(user1().get("integralUsable") + "\n积分", text(host, R.id.tv_mine_integral));

        // entries[i] must start screens[i], so the two arrays keep the same order and the same
        // length of 11.
        int[] entries = {R.id.tv_mine_name, R.id.tv_mine_setting, R.id.tv_mine_message, R.id.tv_mine_integral, R.id.tv_mine_coupon,
                R.id.tv_mine_bill, R.id.tv_mine_ask, R.id.tv_mine_collect, R.id.tv_mine_look, R.id.tv_mine_service, R.id.tv_mine_address};
        Class<?>[] screens = {MySelfInfoActivity.class, SettingActivity.class, MessageActivity.class, IntegralSignActivity.class,
                CouponActivity.class, BillDetailListActivity.class, MyAskListActivity.class, MyCollectListActivity.class,
                MyLookListActivity.class, ContactCustomerActivity.class, HarvestAddressActivity.class};
        for (int i = 0; i < entries.length; i++) {
            click(host, entries[i]);
            started(host, (Class) screens[i]);
        }
        // The balance entry is checked separately because it also carries the balance as a double
        // extra, compared here with zero tolerance.
        click(host, R.id.tv_mine_balance);
        assertEquals(balance, started(host, BalanceActivity.class).getDoubleExtra("balance", 0), 0);
        // The 待收货 entry opens the order list with type 2.
        click(host, R.id.tv_mine_order_receive);
        assertEquals(2, started(host, AllOrderActivity.class).getIntExtra("type", -1));
    }
}
