/*
 * Checks that a payment made with the balance appears in the bills list with its signed amount and
 * the paid order's goods, and that tapping it opens the payment detail with the amount paid. The
 * balance record and the order share one order number, and that number is what links the two.
 */
package com.braberel.njk.view.mexiangguan;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braberel.njk.R;
import com.braberel.njk.activity.goods.ShopTabTest;
import com.braberel.njk.view.shopxiangguan.ShopUserTest;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import njkserver.Reply;

import static org.junit.Assert.assertEquals;

/**
 * The user's bills: a payment with the balance, and its detail from the order it paid.
 */
@RunWith(RobolectricTestRunner.class)
public class BillsTest extends ShopUserTest {

    @Test
    public void showsABalancePaymentAndItsOrder() throws Exception {
        login("13700000081", 0);
        order("D202404010093", 1, "2024-04-01 10:00:00");
        // balanceDirection 2 with changeMoney 66.5 is expected to show as "-66.5" in the row
        // below.
        server.store().insert("balanceRecords", "balanceRecordId", Reply.map("userId", user.get("userId"), "balanceDirection", 2,
                "changeMoney", 66.5, "changeTypeName", "支付", "createTime", "2024-04-01 10:00:00", "orderNumber", "D202404010093",
                "payMethod", "balance", "userBalance", 0.0));
        Mezhangdan bills = Robolectric.buildActivity(Mezhangdan.class).setup().get();
        RecyclerView billList = bills.findViewById(R.id.swipe_target);
        // The list fills only after the server replies, so the test waits on the adapter's data
        // instead of asserting at once.
        until(() -> ((BaseQuickAdapter<?, ?>) billList.getAdapter()).getData().size() == 1);
        assertEquals("-66.5", ((TextView) ShopTabTest.row(billList, 0).findViewById(R.id.tv_money)).getText().toString());
        // The goods name is not part of the balance record; it belongs to the order inserted above
        // with the same number.
        assertEquals("平衡型水溶肥", ((TextView) ShopTabTest.row(billList, 0).findViewById(R.id.tv_shiyongfc)).getText().toString());
        ShopTabTest.row(billList, 0).performClick();
        Mezhangdanzfdetail bill = next(bills, Mezhangdanzfdetail.class);
        // The detail loads on its own request, so the paid amount, shown with a ￥ prefix, is
        // awaited rather than asserted.
        until(() -> "￥66.5".equals(((TextView) bill.findViewById(R.id.tv_shifu)).getText().toString()));
    }
}
