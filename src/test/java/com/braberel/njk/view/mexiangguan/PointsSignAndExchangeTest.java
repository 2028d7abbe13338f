/*
 * Covers the points screens against the test server. The sign-in tests set the user's points, open
 * the sign-in page, and check the points shown and the signs stored; the task page's rows must
 * open their screens. The mall tests go through firstGoods, which sets 150 points and opens the
 * sprayer at 100 points, and then exchange() types a quantity into the dialog. An accepted
 * quantity is followed by an AlertDialog whose positive button sends the exchange. The result
 * depends on the points and on whether a default address exists.
 */
package com.braberel.njk.view.mexiangguan;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.braberel.njk.R;
import com.braberel.njk.view.activity.MainTabActivity;
import com.braberel.njk.view.shopxiangguan.Shopshdizhi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.Map;

import static njkserver.Reply.map;
import static org.junit.Assert.assertEquals;

/**
 * Points of the older screens: the daily sign-in, the tasks with their rules, and the points mall
 * where goods are exchanged for points (to the default address), with the exchange records.
 */
@RunWith(RobolectricTestRunner.class)
public class PointsSignAndExchangeTest extends UserPagesTest {

    @Test
    public void signingInEarnsPointsOnceADay() throws Exception {
        Map<String, Object> user = loggedIn();
        // The points are set straight on the server's user record before the page opens.
        user.put("integralUsable", 10);
        MeJfQianDao sign = Robolectric.buildActivity(MeJfQianDao.class).setup().get();
        until(() -> "签到".equals(text(sign, R.id.tv_qiandaoanniu)) && "10".equals(text(sign, R.id.tv_muqian)));

        // One sign-in raises the points from 10 to 12, so it is worth 2 points here, and it stores
        // one sign row.
        click(sign, R.id.tv_qiandaoanniu);
        until(() -> "已签到".equals(text(sign, R.id.tv_qiandaoanniu)));
        assertEquals("12", text(sign, R.id.tv_muqian));
        assertEquals(1, server.store().where("signs", "userId", user.get("userId")).size());

        // A second tap on the same day is refused at once, and the points stay at 12.
        click(sign, R.id.tv_qiandaoanniu);
        assertEquals("今天你已经签到,请明天再来", ShadowToast.getTextOfLatestToast());
        assertEquals(12, ((Number) user.get("integralUsable")).intValue());
    }

    @Test
    public void aRunOfMoreThanAWeekShowsAsAFullWeek() throws Exception {
        Map<String, Object> user = loggedIn();
        // Nine consecutive signs ending yesterday make a run longer than a week.
        for (int day = 1; day <= 9; day++) {
            server.store().table("signs").add(map("userId", user.get("userId"), "signDate", LocalDate.now().minusDays(day).toString()));
        }
        MeJfQianDao sign = Robolectric.buildActivity(MeJfQianDao.class).setup().get();
        until(() -> "签到".equals(text(sign, R.id.tv_qiandaoanniu)));
        // The two drawables are separate objects, so they are compared through getConstantState.
        assertEquals(sign.getResources().getDrawable(R.mipmap.liangqi).getConstantState(),
                ((ImageView) sign.findViewById(R.id.iv_qiqian)).getDrawable().getConstantState());
    }

    @Test
    public void theSignInPageShowsTheFirstTwoGifts() throws Exception {
        loggedIn();
        MeJfQianDao sign = Robolectric.buildActivity(MeJfQianDao.class).setup().get();
        until(() -> "签到".equals(text(sign, R.id.tv_qiandaoanniu)));
        // The page's two gift slots show the first two points goods from the server.
        assertEquals("喷雾器", text(sign, R.id.name));
        assertEquals("沃土水溶肥1kg", text(sign, R.id.name1));
    }

    @Test
    public void theTasksLeadToTheirScreensAndTheRules() throws Exception {
        loggedIn();
        Mewodejifenrenwu tasks = Robolectric.buildActivity(Mewodejifenrenwu.class).setup().get();
        // The available points text fills once the task data arrives, which marks the page as
        // loaded.
        until(() -> !text(tasks, R.id.tv_kyjf).isEmpty());
        assertEquals(View.VISIBLE, tasks.findViewById(R.id.quwansan).getVisibility());

        click(tasks, R.id.ll_mrqd);
        started(tasks, MeJfQianDao.class);
        click(tasks, R.id.ll_tiwen);
        // The ask-a-question task opens the main tabs with flag 1.
        assertEquals(1, started(tasks, MainTabActivity.class).getIntExtra("flag", 0));
        click(tasks, R.id.quwansan);
        // The quwansan task leads to the profile screen.
        started(tasks, MeGerenxinxi.class);
        click(tasks, R.id.ll_public_titlebar_right);
        Mejiguizetiaozhuan rules = next(tasks, Mejiguizetiaozhuan.class);
        assertEquals("积分规则", text(rules, R.id.tv_public_titlebar_center));
    }

    /**
     * The points mall of a user with 150 points, opened on its first goods (喷雾器, 100 points).
     */
    MeJfshangchengDetail firstGoods(Map<String, Object> user) throws Exception {
        // The points are set before the mall opens so its header shows 150.
        user.put("integralUsable", 150);
        MeJfshangcheng mall = Robolectric.buildActivity(MeJfshangcheng.class).setup().get();
        RecyclerView classes = mall.findViewById(R.id.swipe_target);
        until(() -> rows(classes) > 0);
        assertEquals("150", text(mall, R.id.tv_jifen));
        // The goods list sits inside row 1 of the classes list, and its first goods is opened.
        RecyclerView goods = row(classes, 1).findViewById(R.id.shop_xiaolist);
        row(goods, 0).performClick();
        MeJfshangchengDetail detail = next(mall, MeJfshangchengDetail.class);
        assertEquals("喷雾器", text(detail, R.id.tv_name));
        afterAWhile();
        // Tapping exchange opens the quantity dialog that exchange() fills in.
        click(detail, R.id.tv_duihuan);
        return detail;
    }

    static void exchange(String count) {
        // This works on whichever dialog opened last, which must be the quantity dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_shuliang)).setText(count);
        dialog.findViewById(R.id.dialog_textview_enter).performClick();
    }

    @Test
    public void goodsAreExchangedForPointsToTheDefaultAddress() throws Exception {
        Map<String, Object> user = loggedIn();
        server.store().insert("addresses", "addressId", map("userId", user.get("userId"), "consigneeName", "王建国",
                "consigneePhone", "13800000001", "addressDetail", "农科路8号", "defaultFlag", 1));
        Map<String, Object> sprayer = server.store().find("integralGoods", "integralGoodsId", 301);
        // The stock is read before the exchange so the drop of one can be checked after it.
        int stock = ((Number) sprayer.get("stockNum")).intValue();
        MeJfshangchengDetail detail = firstGoods(user);
        exchange("1");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until(detail::isFinishing);

        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        // One sprayer leaves 150 − 100 = 50 points.
        assertEquals(50, ((Number) user.get("integralUsable")).intValue());
        assertEquals(stock - 1, ((Number) sprayer.get("stockNum")).intValue());
        MejfshangchengDhjl records = Robolectric.buildActivity(MejfshangchengDhjl.class).setup().get();
        RecyclerView list = records.findViewById(R.id.swipe_target);
        until(() -> rows(list) == 1);
        assertEquals("喷雾器", text(row(list, 0), R.id.tv_name));
        assertEquals("-100", text(row(list, 0), R.id.tv_leixing));
    }

    @Test
    public void moreThanThePointsCoverIsNotSent() throws Exception {
        Map<String, Object> user = loggedIn();
        firstGoods(user);
        // Two sprayers cost 200 against 150 points, so the app refuses with no confirmation dialog
        // and no exchange is stored.
        exchange("2");
        assertEquals("你的积分不足兑换这么多商品,请修改兑换数量", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.store().where("exchanges", "userId", user.get("userId")).size());
    }

    @Test
    public void pointsSpentMeanwhileRefuseTheExchangeWithTheServersReason() throws Exception {
        Map<String, Object> user = loggedIn();
        firstGoods(user);
        // The server's points drop to 50 after the app read 150, so the app's own check passes and
        // the server's reason is shown instead.
        user.put("integralUsable", 50);
        exchange("1");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until(() -> "积分不足".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void withoutAnAddressTheAddressesOpen() throws Exception {
        Map<String, Object> user = loggedIn();
        MeJfshangchengDetail detail = firstGoods(user);
        exchange("1");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Without an address the exchange stops with a toast, the address screen opens, and no
        // points are spent.
        until(() -> "请先补全收货地址信息".equals(ShadowToast.getTextOfLatestToast()));
        started(detail, Shopshdizhi.class);
        assertEquals(150, ((Number) user.get("integralUsable")).intValue());
    }
}
