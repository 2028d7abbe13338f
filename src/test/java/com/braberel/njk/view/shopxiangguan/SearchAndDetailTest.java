/*
 * Searches goods by a name fragment and follows the single result tag to the goods' detail screen.
 * On that screen the test checks the name, the spec price, the post count, the running activity
 * and its countdown. It then shares to WeChat friends, which records a share, and asks for a call
 * back, which records a service call for this goods. Finally it picks the service phone, which
 * starts a dial intent.
 */
package com.braberel.njk.view.shopxiangguan;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.braberel.njk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import njkserver.Reply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Goods search by name, then the goods' detail: its price, its activity counting down and its posts; sharing it, asking
 * the online service to call back and dialling the service phone.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchAndDetailTest extends ShopUserTest {

    @Test
    public void findsGoodsShowsItsDetailSharesItAndReachesTheService() throws Exception {
        login("13700000011", 0);
        goods("沼液有机肥", 45, 40, 1);
        // An activity of type 6 (90 minus 9) on the goods' only spec; its far end time keeps the
        // countdown running.
        server.store().insert("goodsActivities", "activityGoodsId", Reply.map("activityName", "夏播满减", "activityTypeId", 6,
                "goodsId", goods.get("goodsId"), "skuId", server.store().find("goodsSkus", "goodsId", goods.get("goodsId")).get("skuId"),
                "thresholdOne", 90, "thresholdTwo", 9, "remarks", "满90减9", "endTime", "2099-06-30 23:59:59"));
        Shopsousuo search = Robolectric.buildActivity(Shopsousuo.class).setup().get();
        ViewGroup tags = search.findViewById(R.id.id_flowlayout);
        ((EditText) search.findViewById(R.id.et_ssname)).setText("沼液");
        // Exactly one goods matches, so there is a single tag to click.
        until(() -> tags.getChildCount() == 1);
        assertEquals("沼液有机肥", ((TextView) tags.getChildAt(0)).getText().toString());

        tags.getChildAt(0).performClick();
        Shopitemdetail detail = next(search, Shopitemdetail.class);
        TextView price = detail.findViewById(R.id.tv_jiage);
        // The price is written only after the detail loads, so this waits for any text.
        until(() -> price.getText().length() > 0);
        assertEquals("沼液有机肥", ((TextView) detail.findViewById(R.id.tv_name)).getText().toString());
        // vipFlag 1 shows the spec's 1-to-9 price of 45 rather than the inquiry prompt.
        assertEquals("￥ 45", price.getText().toString());
        assertEquals("产品讨论区(共0篇相关帖子)", ((TextView) detail.findViewById(R.id.tv_shetop)).getText().toString());
        assertEquals("夏播满减", ((TextView) detail.findViewById(R.id.tv_huodong)).getText().toString());
        // The main looper's clock is moved on a second so the countdown ticks at least once and
        // writes its text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Days, then hours, minutes and seconds as two digits each.
        assertTrue(((TextView) detail.findViewById(R.id.tv_daojishi)).getText().toString().matches("\\d+天\\d\\d:\\d\\d:\\d\\d"));

        // Share, then the WeChat-friend option, records a goods share for the user on the server.
        click(detail, R.id.ll_fenxiang);
        click(detail, R.id.ll_wx);
        until(() -> !server.store().where("goodsShares", "userId", user.get("userId")).isEmpty());
        assertEquals("分享禾易购商品到微信好友", server.store().find("goodsShares", "userId", user.get("userId")).get("shareAddress"));

        // The service button opens a dialog; its call-back entry records a service call for this
        // goods and toasts.
        click(detail, R.id.ll_bottom_zixunkefu);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_zixunkefu_email).performClick();
        until(() -> ShadowToast.showedToast("已收到您的申请,请稍后注意客服人员的来电"));
        assertEquals(goods.get("goodsId"), server.store().find("serviceCalls", "userId", user.get("userId")).get("goodsId"));

        // The dialog is opened again because the earlier choice closed it; the phone entry starts
        // a dial intent.
        click(detail, R.id.ll_bottom_zixunkefu);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_zixunkefu_phone).performClick();
        until(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // ACTION_DIAL only opens the dialer with the number filled in, so nothing is actually
        // called.
        assertEquals("tel:4006001000", dial.getDataString());
    }
}
