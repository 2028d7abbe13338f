/*
 * Tests the balance, top-up and records screens with the user map from loggedIn, reading the
 * store's rechargeOrders, payRequests and balanceRecords tables. topUp sets the usable balance to
 * 20.5, opens the balance screen and goes to the method choice. It picks a method by view id,
 * enters the amount and clicks pay. bankCardTopUp adds a check that the bank-card method was
 * chosen. Tests then look at the pay plugin started for a result, the order and pay request
 * written, or a toast when the amount is refused.
 */
package com.braberel.njk.view.mexiangguan;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.braberel.njk.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.unionpay.uppay.PayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static njkserver.Reply.map;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * 我的余额 of the older screens: the balance, a top-up by bank card (an unpaid order that the
 * UnionPay stand-in does not pay), and the balance records with their details.
 */
@RunWith(RobolectricTestRunner.class)
public class BalanceRechargeTest extends UserPagesTest {

    Mechongzhizhifu bankCardTopUp(Map<String, Object> user, String money) throws Exception {
        Mechongzhizhifu pay = topUp(user, R.id.ll_yinhangka, money);
        // Fails early if the chosen method's label is not 银行卡.
        assertEquals("银行卡", text(pay, R.id.tv_fangshi));
        return pay;
    }

    Mechongzhizhifu topUp(Map<String, Object> user, int method, String money) throws Exception {
        // Written into the stored user before the screen loads, so the wait for 20.5 shows the
        // screen read it from the server.
        user.put("balanceUsableAll", 20.5);
        Mewodeyue balance = Robolectric.buildActivity(Mewodeyue.class).setup().get();
        until(() -> "20.5".equals(text(balance, R.id.tv_yue)));
        click(balance, R.id.ll_boda);
        Mechongzhixuanze methods = next(balance, Mechongzhixuanze.class);
        // method is the view id of a method row, as R.id.ll_yinhangka for bank card or R.id.ll_wx
        // for WeChat.
        click(methods, method);
        Mechongzhizhifu pay = next(methods, Mechongzhizhifu.class);
        ((EditText) pay.findViewById(R.id.et_money)).setText(money);
        while (shadowOf(pay).getNextStartedActivityForResult() != null) {
            // forgets the screens started before, so that only the pay plugin is awaited
        }
        // The click only starts payment; callers wait for what follows.
        click(pay, R.id.zhifu);
        return pay;
    }

    @Test
    public void aBankCardTopUpLeavesAnUnpaidOrder() throws Exception {
        Map<String, Object> user = loggedIn();
        Mechongzhizhifu pay = bankCardTopUp(user, "50");
        // Waits for the plugin start without taking it, so the next line can.
        until(() -> shadowOf(pay).peekNextStartedActivityForResult() != null);

        ShadowActivity.IntentForResult plugin = shadowOf(pay).getNextStartedActivityForResult();
        Map<String, Object> order = server.store().find("rechargeOrders", "userId", user.get("userId"));
        // The tn extra is the stored orderNumber with tn in front.
        assertEquals("tn" + order.get("orderNumber"), plugin.intent.getStringExtra("tn"));
        assertEquals(50.0, ((Number) order.get("rechargeMoney")).doubleValue(), 0);
        assertEquals("unionPay", order.get("payMethod"));
        // Runs PayActivity with the plugin intent and passes its result code and intent back to
        // the pay screen.
        Activity unionPay = Robolectric.buildActivity(PayActivity.class, plugin.intent).setup().get();
        shadowOf(pay).receiveResult(plugin.intent, shadowOf(unionPay).getResultCode(), shadowOf(unionPay).getResultIntent());
        // That result gives the failure toast, while the order stays at payStatus 0 and the
        // balance at 20.5.
        assertEquals("网银充值失败！", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((Number) order.get("payStatus")).intValue());
        assertEquals(20.5, ((Number) user.get("balanceUsableAll")).doubleValue(), 0);
    }

    @Test
    public void aWeChatTopUpAsksForTheRechargeOrdersPayment() throws Exception {
        Map<String, Object> user = loggedIn();
        topUp(user, R.id.ll_wx, "30");
        // Waits for a payRequests row, whose orderNumber must match the recharge order and
        // payMoney the 30 typed.
        until(() -> !server.store().where("payRequests", "userId", user.get("userId")).isEmpty());
        Map<String, Object> order = server.store().find("rechargeOrders", "userId", user.get("userId"));
        Map<String, Object> request = server.store().find("payRequests", "userId", user.get("userId"));
        assertEquals(order.get("orderNumber"), request.get("orderNumber"));
        assertEquals(30.0, ((Number) request.get("payMoney")).doubleValue(), 0);
        assertEquals(0, ((Number) order.get("payStatus")).intValue());
    }

    @Test
    public void bankCardTopUpsStopAt5000() throws Exception {
        Map<String, Object> user = loggedIn();
        // 6000 is over the 5000 bank-card cap, so the toast appears and no order is stored.
        bankCardTopUp(user, "6000");
        assertEquals("银行卡充值金额不能大于5000", ShadowToast.getTextOfLatestToast());
        assertEquals(null, server.store().find("rechargeOrders", "userId", user.get("userId")));
    }

    @Test
    public void aLoneDecimalPointIsNoAmount() throws Exception {
        Map<String, Object> user = loggedIn();
        // A lone decimal point gets the same toast as an empty amount, and again no order is made.
        bankCardTopUp(user, ".");
        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
        assertEquals(null, server.store().find("rechargeOrders", "userId", user.get("userId")));
    }

    @Test
    public void aPaymentRecordShowsItsAmountAsSpent() throws Exception {
        Map<String, Object> user = loggedIn();
        // With balanceDirection 0 the detail has the payment title and changeMoney 12.0 shows as
        // -12; direction 1 in the next test gives the recharge title and +30.
        server.store().insert("balanceRecords", "balanceRecordId", map("userId", user.get("userId"), "balanceDirection", 0,
                "changeMoney", 12.0, "changeTypeName", "购物", "createTime", "2024-05-06 10:00:00", "orderNumber", "P20240506",
                "payMethod", "balance", "userBalance", 68.5));
        Mechongzhimingxi records = Robolectric.buildActivity(Mechongzhimingxi.class).setup().get();
        RecyclerView list = records.findViewById(R.id.swipe_target);
        until(() -> rows(list) == 1);
        row(list, 0).performClick();
        // The started intent is taken and used to build the detail activity here, since
        // Robolectric does not launch it.
        Intent opened = shadowOf(records).getNextStartedActivity();
        Mechongzhimxdetail detail = Robolectric.buildActivity(Mechongzhimxdetail.class, opened).setup().get();
        assertEquals("余额支付详情", text(detail, R.id.tv_public_titlebar_center));
        assertEquals("-12", text(detail, R.id.tv_money));
    }

    @Test
    public void theRecordsOpenTheirDetails() throws Exception {
        Map<String, Object> user = loggedIn();
        server.store().insert("balanceRecords", "balanceRecordId", map("userId", user.get("userId"), "balanceDirection", 1,
                "changeMoney", 30.0, "changeTypeName", "充值", "createTime", "2024-05-05 10:00:00", "orderNumber", "B20240505",
                "payMethod", "alipay", "userBalance", 80.5));
        Mewodeyue balance = Robolectric.buildActivity(Mewodeyue.class).setup().get();
        click(balance, R.id.ll_detial);
        // The detail link opens Meyuemingxi; only its start is checked.
        started(balance, Meyuemingxi.class);
        // The title bar's right button opens the records list.
        click(balance, R.id.ll_public_titlebar_right);
        Mechongzhimingxi records = next(balance, Mechongzhimingxi.class);
        RecyclerView list = records.findViewById(R.id.swipe_target);
        until(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1);
        // payMethod alipay shows as 使用支付宝充值 in the list and as 支付宝支付 in the detail.
        assertEquals("使用支付宝充值", text(row(list, 0), R.id.tv_chongzhifangshi));
        assertEquals("+30", text(row(list, 0), R.id.tv_money));

        row(list, 0).performClick();
        Intent opened = shadowOf(records).getNextStartedActivity();
        Mechongzhimxdetail detail = Robolectric.buildActivity(Mechongzhimxdetail.class, opened).setup().get();
        assertEquals("余额充值详情", text(detail, R.id.tv_public_titlebar_center));
        assertEquals("支付宝支付", text(detail, R.id.tv_fangshi2));
        assertEquals("B20240505", text(detail, R.id.tv_danhao));
        // The detail shows the record's stored userBalance.
        assertEquals("80.5", text(detail, R.id.tv_yue));
    }
}
