/*
 * Drives the cart screen against the shared server store: cart rows go straight into the "carts"
 * table, the cart is opened from the shop tab, and each tap is checked both on screen and in the
 * stored row. The first test walks count, selection, select-all, removal and settling in that
 * order, so each total depends on the steps before it. The second checks that a typed count too
 * long for an int is refused. Both clear the cart table first, so only the rows inserted here are
 * present.
 */
package com.braberel.njk.activity.goods;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.braberel.njk.MainActivity;
import com.braberel.njk.R;
import com.braberel.njk.ServerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import njkserver.Reply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The cart from the shop tab: its lines and totals, count changes, selection, select-all, removal, the
 * recommended goods and settling.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsCarTest extends ServerTest {
    /**
     * Inserts a selected cart row for user 1 and returns the stored row; the goods id is the SKU
     * id over ten, so SKU 1011 belongs to goods 101. The test reads the returned map later to see
     * what the server wrote.
     */
    public Map<String, Object> line(long skuId, int count) {
        return server.store().insert("carts", "cartGoodsId", Reply.map("userId", 1L, "goodsId", skuId / 10,
                "goodsSkuId", skuId, "cartBuyNum", count, "selectFlag", 1));
    }

    public String total(GoodsCarActivity car) {
        return car.allPriceText.getText().toString().trim();
    }

    @Test
    public void cartChangesCountsSelectsRemovesAndSettles() throws Exception {
        server.store().table("carts").clear();
        save("access_token", "seed-token-1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View cart = ShopTabTest.shopTab(main).getView().findViewById(R.id.tv_shop_car);
        Map<String, Object> tiered = line(1011, 9);
        Map<String, Object> single = line(1012, 1);
        cart.performClick();
        GoodsCarActivity car = next(main, GoodsCarActivity.class);
        // Waits for both the cart lines and the four recommended goods before any total is read.
        until(() -> car.cartSkuList != null && car.recommendList.size() == 4);
        // 9 x 128 + 298, less 20 once the activity's 200 is reached
        assertEquals("¥1430.0", total(car));
        assertEquals("¥20", car.allPreText.getText().toString());

        // Raising the first line from 9 to 10 drops its unit price from 128 to 118: 10 x 118 + 298
        // - 20 = 1458, and the stored count becomes 10.
        ShopTabTest.row(car.carRecycler, 0).findViewById(R.id.iv_goods_car_sku_add).performClick();
        until(() -> "¥1458.0".equals(total(car)));
        assertEquals(10, ((Number) tiered.get("cartBuyNum")).intValue());
        // Deselecting the 298 line leaves 1180 - 20 = 1160, and that row's stored selectFlag drops
        // to 0.
        ShopTabTest.row(car.carRecycler, 1).findViewById(R.id.iv_goods_car_is_check).performClick();
        until(() -> "¥1160.0".equals(total(car)));
        assertEquals(0, ((Number) single.get("selectFlag")).intValue());
        // Select-all sets the line back to selected, so the total returns to 1458 and the
        // select-all icon turns red.
        click(car, R.id.ll_goods_car_all_check);
        until(() -> "¥1458.0".equals(total(car)));
        assertEquals(1, ((Number) single.get("selectFlag")).intValue());
        assertEquals(R.drawable.check_red, shadowOf(car.allCheckIcon.getDrawable()).getCreatedFromResId());

        // Minus on a line whose count is 1 asks through a dialog instead of going to 0; confirming
        // deletes the row from the store and leaves one line.
        ShopTabTest.row(car.carRecycler, 1).findViewById(R.id.iv_goods_car_sku_minus).performClick();
        ((AlertDialog) car.dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until(() -> car.cartSkuList.size() == 1);
        assertNull(server.store().find("carts", "goodsSkuId", 1012));

        // With a line selected, settling starts the order confirmation flagged as coming from the
        // cart.
        click(car, R.id.tv_goods_car_confirm);
        Intent order = shadowOf(car).getNextStartedActivity();
        assertEquals("com.braberel.njk.activity.order.ConfirmOrderActivity", order.getComponent().getClassName());
        assertTrue(order.getBooleanExtra("isShopCar", false));

        // Once nothing is selected, settling only shows a toast, starts no screen and keeps the
        // bottom bar shown.
        ShopTabTest.row(car.carRecycler, 0).findViewById(R.id.iv_goods_car_is_check).performClick();
        until(() -> car.cartSkuList.get(0).getSelectFlag() == 0);
        click(car, R.id.tv_goods_car_confirm);
        assertEquals("请选择要结算的商品", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(car).getNextStartedActivity());
        assertEquals(View.VISIBLE, car.bottomLayout.getVisibility());
    }

    @Test
    public void aCountTooLongForAnIntLeavesTheLineAsItWas() throws Exception {
        server.store().table("carts").clear();
        save("access_token", "seed-token-1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Map<String, Object> single = line(1012, 1);
        ShopTabTest.shopTab(main).getView().findViewById(R.id.tv_shop_car).performClick();
        GoodsCarActivity car = next(main, GoodsCarActivity.class);
        until(() -> car.cartSkuList != null && car.cartSkuList.size() == 1);
        // Tapping the count opens an edit dialog; 123456789012 is above the int maximum of
        // 2147483647, so the entry is dropped and both the row and the stored count stay at 1.
        ShopTabTest.row(car.carRecycler, 0).findViewById(R.id.tv_goods_car_sku_num).performClick();
        ((EditText) shadowOf((AlertDialog) car.dialog).getView()).setText("123456789012");
        ((AlertDialog) car.dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("1", text(ShopTabTest.row(car.carRecycler, 0), R.id.tv_goods_car_sku_num));
        assertEquals(1, ((Number) single.get("cartBuyNum")).intValue());
    }
}
