/*
 * Takes goods through the spec popup and the cart against the test server store. A spec count is
 * chosen in the popup and confirmed into the carts table. In the cart it is then changed,
 * unselected, reselected and removed, with the shown total checked at each step. The goods here
 * are created with 45 and 40, and the checks show the unit price falling from 45 to 40 by a count
 * of 12; total reads the cart's total text for these checks.
 */
package com.braberel.njk.view.shopxiangguan;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braberel.njk.R;
import com.braberel.njk.activity.goods.ShopTabTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;

import java.util.List;
import java.util.Map;

import njkserver.Reply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * A spec of a goods into the cart from its detail, then the cart: a count that reaches the next
 * price tier, unselecting and selecting a line, removing the selected ones.
 */
@RunWith(RobolectricTestRunner.class)
public class CartTest extends ShopUserTest {

    /**
     * Returns the total exactly as shown, currency sign included, so tests compare strings such as
     * ￥90.
     */
    public static String total(ShopGouwuche cart) {
        return ((TextView) cart.findViewById(R.id.tv_all_money)).getText().toString();
    }

    @Test
    public void addsASpecThenCountsSelectsAndRemovesItInTheCart() throws Exception {
        login("13700000031", 0);
        goods("腐植酸水溶肥", 45, 40, 1);
        Shopitemdetail detail = Robolectric.buildActivity(Shopitemdetail.class,
                new Intent().putExtra("goodid", String.valueOf(goods.get("goodsId")))).setup().get();
        until(() -> ((TextView) detail.findViewById(R.id.tv_jiage)).getText().length() > 0);
        click(detail, R.id.ll_guigeshuliang);
        View window = popup().getContentView();
        window.findViewById(R.id.ll_queding).performClick();
        // Confirming before any spec has a count is refused with a toast.
        assertEquals("请选择规格！", ShadowToast.getTextOfLatestToast());
        RecyclerView specs = window.findViewById(R.id.sp_shop_rl);
        // Two taps on row 0's plus give count 2, so the popup total is 2 × 45 = 90.
        ShopTabTest.row(specs, 0).findViewById(R.id.tv_jia).performClick();
        ShopTabTest.row(specs, 0).findViewById(R.id.tv_jia).performClick();
        assertEquals("￥90", ((TextView) window.findViewById(R.id.tv_total_price)).getText().toString());
        Thread.sleep(1000); // the add button takes one tap a second
        window.findViewById(R.id.ll_queding).performClick();
        // The line is written asynchronously, so the test waits for it; the map read next is
        // reused later as the live stored row.
        until(() -> server.store().find("carts", "userId", user.get("userId")) != null);
        Map<String, Object> line = server.store().find("carts", "userId", user.get("userId"));
        assertEquals(2, line.get("cartBuyNum"));
        until(() -> ShadowToast.showedToast("加入购物车成功"));

        click(detail, R.id.ll_bottom_gouwuche);
        ShopGouwuche cart = next(detail, ShopGouwuche.class);
        ListView lines = cart.findViewById(R.id.gouowuche_listview);
        // The single line is selected, so the cart total is its 90.
        until(() -> lines.getChildCount() == 1 && "￥90".equals(total(cart)));

        lines.getChildAt(0).findViewById(R.id.ll_xiugai).performClick();
        Dialog count = ShadowDialog.getLatestDialog();
        ((EditText) count.findViewById(R.id.ed_xiugai)).setText("12");
        count.findViewById(R.id.dialog_textview_enter).performClick();
        until(() -> "￥480".equals(total(cart)));
        assertEquals(12, line.get("cartBuyNum"));
        assertEquals("￥40", ((TextView) lines.getChildAt(0).findViewById(R.id.tv_activity_shangcheng_money)).getText().toString());

        // Tapping the line toggles its selection. Off gives ￥0 and selectFlag 0, and removing is
        // then refused; a second tap brings back ￥480.
        lines.getChildAt(0).performClick();
        until(() -> "￥0".equals(total(cart)));
        assertEquals(0, line.get("selectFlag"));
        click(cart, R.id.ll_public_titlebar_right);
        assertEquals("请先选择要删除的商品", ShadowToast.getTextOfLatestToast());
        lines.getChildAt(0).performClick();
        until(() -> "￥480".equals(total(cart)));

        // With the line selected, the confirmed removal must empty both the cart screen and the
        // store.
        click(cart, R.id.ll_public_titlebar_right);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until(() -> cart.findViewById(R.id.ll_no_data).isShown());
        assertTrue(server.store().where("carts", "userId", user.get("userId")).isEmpty());
    }

    @Test
    public void aSpecCountTypedInItsDialogStaysOnItsRow() throws Exception {
        login("13700000033", 0);
        goods("氨基酸叶面肥", 45, 40, 1);
        Shopitemdetail detail = Robolectric.buildActivity(Shopitemdetail.class,
                new Intent().putExtra("goodid", String.valueOf(goods.get("goodsId")))).setup().get();
        until(() -> ((TextView) detail.findViewById(R.id.tv_jiage)).getText().length() > 0);
        click(detail, R.id.ll_guigeshuliang);
        View window = popup().getContentView();
        RecyclerView specs = window.findViewById(R.id.sp_shop_rl);
        ShopTabTest.row(specs, 0).findViewById(R.id.TV_shu).performClick();
        Dialog count = ShadowDialog.getLatestDialog();
        ((EditText) count.findViewById(R.id.ed_xiugai)).setText("");
        count.findViewById(R.id.dialog_textview_enter).performClick();
        assertEquals("0", text(ShopTabTest.row(specs, 0), R.id.TV_shu));
        ShopTabTest.row(specs, 0).findViewById(R.id.TV_shu).performClick();
        count = ShadowDialog.getLatestDialog();
        ((EditText) count.findViewById(R.id.ed_xiugai)).setText("12");
        count.findViewById(R.id.dialog_textview_enter).performClick();
        assertEquals("12", text(ShopTabTest.row(specs, 0), R.id.TV_shu));
        assertEquals("￥480", text(window, R.id.tv_total_price));
    }

    @Test
    public void aCartThatFillsAgainOffersToRemoveItsLines() throws Exception {
        login("13700000034", 0);
        goods("海藻酸冲施肥", 45, 40, 1);
        ShopGouwuche cart = Robolectric.buildActivity(ShopGouwuche.class).setup().get();
        until(() -> cart.findViewById(R.id.ll_no_data).isShown());
        // An empty cart keeps the title bar's remove action hidden.
        assertFalse(cart.findViewById(R.id.tv_public_titlebar_right).isShown());
        // The line goes straight into the store, count 1 and selected, under the goods' sku id.
        // The gengxingwc EventBus event then makes the open cart reload: 1 × 45 gives ￥45, and the
        // remove action must show again.
        server.store().insert("carts", "cartGoodsId", Reply.map("userId", user.get("userId"), "goodsId", goods.get("goodsId"),
                "goodsSkuId", server.store().find("goodsSkus", "goodsId", goods.get("goodsId")).get("skuId"), "cartBuyNum", 1, "selectFlag", 1));
        EventBus.getDefault().post("", "gengxingwc");
        until(() -> "￥45".equals(total(cart)));
        assertTrue(cart.findViewById(R.id.tv_public_titlebar_right).isShown());
    }

    @Test
    public void aSetMealPutsTheChosenSpecsOfItsGoodsIntoTheCart() throws Exception {
        login("13700000032", 0);
        Shopitemdetail detail = Robolectric.buildActivity(Shopitemdetail.class, new Intent().putExtra("goodid", "9501")).setup().get();
        TextView price = detail.findViewById(R.id.tv_jiage);
        until(() -> price.getText().length() > 0);
        // Goods 9501 is a set meal, shown with a price range.
        assertEquals("￥ 22-298", price.getText().toString());
        click(detail, R.id.tv_bottom_add_gouwuche);
        View window = popup().getContentView();
        RecyclerView meal = window.findViewById(R.id.swipe_target);
        // Each meal row holds its own spec list: one tap on plus in row 1 of fertilizer's list,
        // and two taps in row 0 of calcium's list.
        RecyclerView fertilizer = ShopTabTest.row(meal, 0).findViewById(R.id.taocanitem);
        RecyclerView calcium = ShopTabTest.row(meal, 1).findViewById(R.id.taocanitem);
        ShopTabTest.row(fertilizer, 1).findViewById(R.id.tv_jia).performClick();
        ShopTabTest.row(calcium, 0).findViewById(R.id.tv_jia).performClick();
        ShopTabTest.row(calcium, 0).findViewById(R.id.tv_jia).performClick();
        Thread.sleep(1000); // the add button takes one tap a second
        window.findViewById(R.id.ll_queding).performClick();
        until(() -> server.store().where("carts", "userId", user.get("userId")).size() == 2);
        List<Map<String, Object>> lines = server.store().where("carts", "userId", user.get("userId"));
        // One cart line per chosen spec, in this order: sku 1012 with count 1, then sku 1041 with
        // count 2. Sku ids compare as Long.
        assertEquals(List.of(1012L, 1), List.of(lines.get(0).get("goodsSkuId"), lines.get(0).get("cartBuyNum")));
        assertEquals(List.of(1041L, 2), List.of(lines.get(1).get("goodsSkuId"), lines.get(1).get("cartBuyNum")));
    }
}
