/*
 * Runs the atlas group-buy shop and its pay screen as a logged-in user against the test server's
 * store. Clicking sets changes the shown price, the pay screen totals the order, and WeChat pay
 * stores the fight order and a pay request before failing for want of WeChat. The second test
 * edits the live atlasItems list so the shop opens with no sets and with two.
 */
package com.braberel.njk.activity;

import android.widget.TextView;

import com.braberel.njk.R;
import com.braberel.njk.common.CurrentUserTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The atlas group buy for a new user (the first five sets free): picking sets, the price, and
 * paying by WeChat, which leaves the order unpaid here.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupBuyTest extends CurrentUserTest {

    @Test
    public void pickedSetsArePricedAndOrderedForWeChatPay() throws Exception {
        login();
        Wotuangoushop shop = Robolectric.buildActivity(Wotuangoushop.class).setup().get();
        until(() -> "小麦病虫害图谱".equals(text(shop, R.id.tv_one)));
        // Six sets are clicked; the order later names exactly these six, in this order, and not
        // the set in tv_one.
        for (int id : new int[]{R.id.tv_two, R.id.tv_three, R.id.tv_four, R.id.tv_fif, R.id.tv_six, R.id.tv_qi}) {
            click(shop, id);
        }
        assertEquals("10", text(shop, R.id.tv_jiage));
        click(shop, R.id.button1);
        Tuangouzhifu pay = next(shop, Tuangouzhifu.class);
        assertEquals("合计:￥18.0", text(pay, R.id.tv_total));
        click(pay, "微信支付");
        assertEquals("请输入收货人姓名", ShadowToast.getTextOfLatestToast());
        type(pay, R.id.et_name, "周八", R.id.et_phone, "13855556666", R.id.et_address, "安徽省宿州市埇桥区");
        click(pay, "微信支付");
        // Without WeChat the screen shows "请先安装微信" (install WeChat first), yet the order, 18.00
        // with status 0, and a pay request for its number are already stored.
        until(() -> "请先安装微信".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, Object> fight = store.where("fightOrders", "userId", user.get("userId")).get(0);
        assertEquals("玉米病虫害图谱,水稻病虫害图谱,苹果病虫害图谱,柑橘病虫害图谱,葡萄病虫害图谱,番茄病虫害图谱 18.00 0",
                fight.get("product") + " " + fight.get("money") + " " + fight.get("status"));
        assertTrue(!store.where("payRequests", "orderNumber", fight.get("orderNumber")).isEmpty());
    }

    @Test
    public void opensWithNoSetsAndWithTwo() throws Exception {
        login();
        // table returns the store's own list, so changing it changes what the shop is served.
        List<Map<String, Object>> sets = store.table("atlasItems");
        // Copied out first, because subList is a view and clearing the list under it would make
        // the view throw ConcurrentModificationException.
        List<Map<String, Object>> two = new ArrayList<>(sets.subList(0, 2));
        sets.clear();
        Wotuangoushop none = Robolectric.buildActivity(Wotuangoushop.class).setup().get();
        // With no sets the shop shows the name "农极客病虫害图谱".
        until(() -> "农极客病虫害图谱".equals(text(none, R.id.tv_name)));
        sets.addAll(two);
        Wotuangoushop pair = Robolectric.buildActivity(Wotuangoushop.class).setup().get();
        until(() -> "玉米病虫害图谱".equals(text(pair, R.id.tv_two)));
    }
}
