/*
 * Tests the balance screens for the seed user, taking expected values from the server store rather
 * than fixed numbers. Examples are the user's usable balance and the record count, so the
 * assertions follow the seed data. The records test pages twice and opens one record while the
 * second page loads. The recharge test runs until the order is stored unpaid because WeChat pay
 * cannot start. It then feeds the screen's handler Alipay result messages directly.
 */
package com.braberel.njk.activity.my;

import android.content.Intent;
import android.os.Message;

import com.braberel.njk.R;
import com.braberel.njk.bean.BalanceRecordBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 余额: the balance, its types and records page by page, and a recharge that stays unpaid here.
 */
@RunWith(RobolectricTestRunner.class)
public class BalanceTest extends MineTest {
    @Test
    public void balanceShowsItsTypesAndRecordsPageByPage() throws Exception {
        // The 1.5 passed in is only a starting value. The wait below expects the figure the server
        // returns, read from user1.
        BalanceActivity balance = Robolectric.buildActivity(BalanceActivity.class, new Intent().putExtra("balance", 1.5)).setup().get();
        double usable = ((Number) user1().get("balanceUsableAll")).doubleValue();
        // usable + "" gives Double.toString's form, for example 50.5 as "50.5", which is the text
        // the label is expected to reach.
        until(() -> text(balance, R.id.tv_balance).equals(usable + ""));

        click(balance, R.id.tv_balance_detail);
        BalanceDetailActivity types = next(balance, BalanceDetailActivity.class);
        until(() -> types.adapter != null);
        // Row 0 of the balance types is the recharge balance, showing 50.5.
        assertEquals("充值余额", text(row(types.recyclerView, 0), R.id.tv_user_balance_name));
        assertEquals("50.5", text(row(types.recyclerView, 0), R.id.tv_user_balance_price));

        balance.moreView.performClick();
        BalanceDetailListActivity records = next(balance, BalanceDetailListActivity.class);
        // The total is read from the store so the paging expectations below hold for any seed
        // size.
        int total = count("balanceRecords");
        until(() -> records.records.size() == 10);
        // Right after the first page of 10 there is no footer, since more may still come.
        assertEquals(0, records.adapter.getFooterLayoutCount());
        records.refreshLayout.autoLoadMore();
        // The first row is opened while the next page loads. The detail title is the record's
        // change-type name followed by 详情.
        row(records.recyclerView, 0).performClick();
        BalanceRecordBean first = records.records.get(0);
        assertEquals(first.getChangeTypeName() + "详情", next(records, BalancePayDetailActivity.class).titleView.getText().toString());
        // Two pages of ten at most. For example, 14 records end at 14 with a footer, and 25
        // records end at 20 with none.
        until(() -> records.records.size() == Math.min(20, total));
        assertEquals(total <= 20 ? 1 : 0, records.adapter.getFooterLayoutCount());
        // Index 10 is the first record of the second page, so the seed must hold at least 11
        // records. A direction of 1 shows "+" and any other value shows "-".
        BalanceRecordBean last = records.records.get(10);
        assertEquals((last.getBalanceDirection() == 1 ? "+" : "-") + last.getChangeMoney(),
                text(row(records.recyclerView, 10), R.id.tv_balance_money));
    }

    @Test
    public void rechargeNeedsAnAmountAndAMethodAndStaysUnpaid() throws Exception {
        BalanceActivity balance = Robolectric.buildActivity(BalanceActivity.class).setup().get();
        click(balance, R.id.tv_balance_recharge);
        BalanceRechargeActivity recharge = next(balance, BalanceRechargeActivity.class);
        click(recharge, R.id.tv_balance_recharge);
        // An empty amount is refused before the payment method is checked.
        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
        // Input with three decimals, or a lone ".", is rejected and leaves the field empty, while
        // "20.5" is kept.
        recharge.etAmount.setText("20.555");
        assertEquals("", recharge.etAmount.getText().toString());
        recharge.etAmount.setText(".");
        assertEquals("", recharge.etAmount.getText().toString());
        recharge.etAmount.setText("20.5");
        click(recharge, R.id.tv_balance_recharge);
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        click(recharge, R.id.ll_balance_recharge_wx);
        click(recharge, R.id.tv_balance_recharge);
        // WeChat pay cannot start here, but by the time the toast appears the order already
        // exists.
        until(() -> ShadowToast.getTextOfLatestToast().startsWith("微信支付未能发起"));
        // The newest recharge order is the last row of the table. It holds the 20.5 entered and a
        // payStatus of 0.
        Map<String, Object> order = server.store().table("rechargeOrders").get(server.store().table("rechargeOrders").size() - 1);
        assertEquals(20.5, ((Number) order.get("rechargeMoney")).doubleValue(), 0);
        assertEquals(0, ((Number) order.get("payStatus")).intValue());

        // Alipay's answers reach the screen as message 10
        recharge.handler.handleMessage(Message.obtain(recharge.handler, 10, Collections.singletonMap("resultStatus", "6001")));
        // A resultStatus of 6001 ends in the "payment failed" toast and stays on the recharge
        // screen.
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        // A resultStatus of 9000 opens the success screen, which shows the amount entered.
        recharge.handler.handleMessage(Message.obtain(recharge.handler, 10, Collections.singletonMap("resultStatus", "9000")));
        BalanceRechargeSuccessActivity success = next(recharge, BalanceRechargeSuccessActivity.class);
        assertEquals("20.5", text(success, R.id.tv_balance_recharge_success_money));
        click(success, R.id.tv_balance_recharge_success);
        // The success screen's button closes it.
        assertTrue(success.isFinishing());
    }
}
