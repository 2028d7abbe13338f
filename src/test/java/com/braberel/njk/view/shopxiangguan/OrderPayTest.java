/*
 * Drives the shop's cart-to-payment flow against the server's store, as the user and goods fields
 * set by ShopUserTest's login and goods. confirm seeds a user with a given balance, one goods
 * spec, a selected cart row of two, a default address and an 80-minus-8 coupon. It then settles
 * the cart and returns the confirm screen once the address has loaded. The first test chooses the
 * coupon through the coupon screen's result, pays by balance and checks the order, balance, coupon
 * and emptied cart. The second has too little balance and follows mixed pay until the Alipay
 * choice fails.
 */
package com.braberel.njk.view.shopxiangguan;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braberel.njk.R;
import com.braberel.njk.activity.goods.ShopTabTest;
import com.braberel.njk.bean.Tijiaodingdan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import njkserver.Reply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Settling the cart: the order confirmed with the default address and a coupon that fits, paid
 * with the balance; a balance short of the sum goes to compose pay, whose Alipay part stays unpaid
 * here.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderPayTest extends ShopUserTest {

    /** The user's cart with two of the goods' spec in it, a default address and a coupon, and the confirm screen it opens. */
    public Shopzhifuactivity confirm(double balance) throws Exception {
        // The balance decides the path payment takes: 500 covers the sum, while 30 leaves a
        // remainder for another pay method.
        login("13700000051", balance);
        goods("生物菌剂", 45, 40, 1);
        // The cart row must name the spec, so its skuId is read back from the goodsSkus row that
        // goods() inserted.
        Object skuId = server.store().find("goodsSkus", "goodsId", goods.get("goodsId")).get("skuId");
        // Two items at the 1-to-9 price of 45 give the 90 the cart shows; selectFlag 1 marks the
        // row selected, so settling includes it.
        server.store().insert("carts", "cartGoodsId", Reply.map("userId", user.get("userId"), "goodsId", goods.get("goodsId"),
                "goodsSkuId", skuId, "cartBuyNum", 2, "selectFlag", 1));
        server.store().insert("addresses", "addressId", Reply.map("userId", user.get("userId"), "consigneeName", "周大田",
                "consigneePhone", "13700000051", "province", "河南省", "city", "新乡市", "area", "红旗区", "addressDetail", "农业路6号", "defaultFlag", 1));
        // useMinMoney 80 lies under the 90 sum, so the coupon is usable, and subMoney 8 brings the
        // sum to 82; couponStatus goes from 1 here to 4 once the order is paid.
        server.store().insert("userCoupons", "userCouponId", Reply.map("userId", user.get("userId"), "couponTempName", "满80减8",
                "couponExplain", "全部商品", "useMinMoney", 80, "subMoney", 8, "couponStatus", 1, "accessTime", "2024-03-01", "expireTime", "2099-12-31"));
        ShopGouwuche cart = Robolectric.buildActivity(ShopGouwuche.class).setup().get();
        // Settling before the cart's data has loaded would settle nothing, so this waits until the
        // total reads 90.
        until(() -> "￥90".equals(CartTest.total(cart)));
        click(cart, R.id.tv_bottom_add_gouwuche);
        Shopzhifuactivity pay = next(cart, Shopzhifuactivity.class);
        // The consignee line fills only when the default address arrives, so callers get a screen
        // whose address is already shown.
        until(() -> "收货人:周大田".equals(((TextView) pay.findViewById(R.id.name)).getText().toString()));
        return pay;
    }

    public static String money(Shopzhifuactivity pay) {
        return ((TextView) pay.findViewById(R.id.tv_all_money)).getText().toString();
    }

    @Test
    public void paysTheCartWithACouponAndTheBalance() throws Exception {
        Shopzhifuactivity pay = confirm(500);
        assertEquals("￥90", money(pay));
        // substring(3) drops the three-character label in front of the address.
        assertEquals("河南省新乡市红旗区农业路6号", ((TextView) pay.findViewById(R.id.tv_address)).getText().toString().substring(3));
        assertEquals("1张可用", ((TextView) pay.findViewById(R.id.youhuijuan_num)).getText().toString());

        click(pay, R.id.youhuijuan_ll);
        // The coupon screen is started for a result; the test builds it from that same intent and
        // later hands its result code and intent back to pay, as Android would on return.
        Intent choose = started(pay, Keyongyhq.class);
        Keyongyhq coupons = Robolectric.buildActivity(Keyongyhq.class, choose).setup().get();
        RecyclerView list = coupons.findViewById(R.id.swipe_target);
        until(() -> list.getAdapter().getItemCount() > 0);
        ShopTabTest.row(list, 0).performClick();
        shadowOf(pay).receiveResult(choose, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        // 90 minus the coupon's 8, now shown with two decimals.
        assertEquals("￥82.00", money(pay));

        // Submitting before a pay method is chosen only raises a toast and creates no order.
        click(pay, R.id.tv_bottom_add_order);
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        click(pay, R.id.rl_yue);
        click(pay, R.id.tv_bottom_add_order);
        until(() -> shadowOf(pay).peekNextStartedActivity() != null);
        Shopzhifuchenggong paid = next(pay, Shopzhifuchenggong.class);
        assertEquals("支付金额:￥ 82", ((TextView) paid.findViewById(R.id.tv_zfje)).getText().toString());
        Map<String, Object> order = server.store().find("orders", "userId", user.get("userId"));
        assertEquals(1, order.get("orderStatus"));
        assertEquals("ye", order.get("payMethod"));
        // 500 minus the 82 paid leaves 418.
        assertEquals(418.0, (Double) user.get("balanceUsableAll"), 0.001);
        assertEquals(4, server.store().find("userCoupons", "userId", user.get("userId")).get("couponStatus"));
        assertTrue(server.store().where("carts", "userId", user.get("userId")).isEmpty());
    }

    @Test
    public void aBalanceShortOfTheSumGoesToComposePayAndAlipayLeavesItUnpaid() throws Exception {
        // No coupon is chosen here, so the sum stays 90 against a balance of only 30.
        Shopzhifuactivity pay = confirm(30);
        click(pay, R.id.rl_yue);
        click(pay, R.id.tv_bottom_add_order);
        // Choosing the balance when it falls short sends the order to compose pay as a
        // Tijiaodingdan extra that spends the whole 30 balance.
        Intent compose = shadowOf(pay).getNextStartedActivity();
        assertEquals("30", ((Tijiaodingdan) compose.getSerializableExtra("data")).getPayBalance());
        Shophunhezhifu mixed = Robolectric.buildActivity(Shophunhezhifu.class, compose).setup().get();
        // 90 minus the 30 from the balance leaves 60 for the second method.
        assertEquals("选择下方的支付方式,支付剩余60.00元", ((TextView) mixed.findViewById(R.id.tv_yuxia)).getText().toString());
        click(mixed, R.id.ll_zfb);
        click(mixed, R.id.zhifu);
        // No Alipay client is installed under Robolectric, so the attempt ends in this toast.
        until(() -> ShadowToast.showedToast("手机未安装支付宝客户端"));
        Map<String, Object> order = server.store().find("orders", "userId", user.get("userId"));
        // The order stays unpaid (status 0) but records the 30 to take from the balance, and a pay
        // request for the other 60 exists; the user's balance is still untouched at 30.
        assertEquals(0, order.get("orderStatus"));
        assertEquals(30.0, ((Number) order.get("payBalance")).doubleValue(), 0.001);
        assertEquals(60.0, ((Number) server.store().find("payRequests", "orderInfoId", order.get("orderInfoId")).get("payMoney")).doubleValue(), 0.001);
        assertEquals(30.0, (Double) user.get("balanceUsableAll"), 0.001);
    }
}
