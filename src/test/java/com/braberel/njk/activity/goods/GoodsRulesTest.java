/*
 * Checks rules the shop screens enforce: a goods id the server doesn't know, the stock cap in the
 * buy popup, and the every-threshold reduction the cart computes. The reduction test adds its own
 * activity row and removes it in a finally block, so the shared store is left as other tests
 * expect it.
 */
package com.braberel.njk.activity.goods;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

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

/**
 * The rules the shop screens rest on: a missing goods, the buy window's stock limit, and the cart's
 * every-threshold reduction.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsRulesTest extends ServerTest {
    @Test
    public void missingGoodsOffersRetryAndStockLimitsTheCart() throws Exception {
        save("access_token", "seed-token-1");
        // Goods 999 is not in the store, so the detail shows the load helper's retry view with a
        // toast instead of its content.
        GoodsDetailActivity missing = Robolectric.buildActivity(GoodsDetailActivity.class,
                new Intent().putExtra("goodsId", "999")).setup().get();
        until(() -> missing.getLoadHelper().retryView.getVisibility() == View.VISIBLE);
        assertEquals("商品不存在", ShadowToast.getTextOfLatestToast());

        GoodsDetailActivity detail = GoodsDetailTest.open("104");
        // Sets the first SKU's picked count straight on the loaded bean to 80; one more add is
        // then refused with a toast and the count stays 80.
        detail.goodsDetail.getSkuVOList().get(0).setCurrectNum(80);
        click(detail, R.id.tv_goods_detail_add_car);
        GoodsDetailTest.skuRow(detail, 0).findViewById(R.id.iv_goods_buy_sku_add).performClick();
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
        assertEquals("80", ((TextView) GoodsDetailTest.skuRow(detail, 0).findViewById(R.id.tv_goods_buy_sku_num)).getText().toString());
    }

    @Test
    public void everyThresholdReductionCountsWholeThresholds() throws Exception {
        server.store().table("carts").clear();
        server.store().insert("carts", "cartGoodsId", Reply.map("userId", 1L, "goodsId", 102L, "goodsSkuId", 1021L,
                "cartBuyNum", 4, "selectFlag", 1));
        // With activity type 7, thresholdOne is the step and thresholdTwo the amount taken off per
        // whole step.
        Map<String, Object> every = server.store().insert("goodsActivities", "activityGoodsId", Reply.map("activityTypeId", 7,
                "goodsId", 102L, "skuId", 1021L, "thresholdOne", 100, "thresholdTwo", 15, "remarks", "每满100减15"));
        try {
            save("access_token", "seed-token-1");
            GoodsCarActivity car = Robolectric.buildActivity(GoodsCarActivity.class).setup().get();
            until(() -> car.cartSkuList != null);
            // 4 x 66.5 = 266: two whole 100s, so 30 off
            assertEquals("¥236.0", car.allPriceText.getText().toString().trim());
            assertEquals("¥30", car.allPreText.getText().toString());
            assertEquals("每满100减15", car.tipText.getText().toString());
        } finally {
            // Removes only the inserted activity, so even a failed assertion leaves goods 102
            // without it.
            server.store().table("goodsActivities").remove(every);
        }
    }
}
