/*
 * Covers the goods detail screen reached the way a user reaches it, by tapping the goods' cell on
 * the shop tab, plus the ask form and the buy popup. The open helper is shared with the rules and
 * posts tests, and skuRow reads rows of the popup's SKU list. Each test starts from an empty cart,
 * so the cart badge and stored lines reflect only what the test adds.
 */
package com.braberel.njk.activity.goods;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.braberel.njk.MainActivity;
import com.braberel.njk.R;
import com.braberel.njk.ServerTest;
import com.braberel.njk.base.BaseActivity;
import com.braberel.njk.bean.GoodsBuyGoodsBean;
import com.braberel.njk.bean.GoodsListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import app.main.core.fragment.ShopFragment;
import njkserver.StubServer;
import shared.app.core.adapter.HomeGoodsRowAdapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The goods detail, from a goods of the shop tab: the goods, the ask form, and the buy window.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailTest extends ServerTest {
    /**
     * The goods' detail as its row on the shop tab opens it (with an empty cart).
     */
    @SuppressWarnings("unchecked")
    public static GoodsDetailActivity open(String goodsId) throws InterruptedException {
        // Clears the cart so the detail starts with an empty cart badge.
        StubServer.shared().store().table("carts").clear();
        save("access_token", "seed-token-1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShopFragment shop = ShopTabTest.shopTab(main);
        // Scans each home section, then each ListView row, then each goods cell in that row,
        // clicking the cell whose goods id matches. The peek checks stop after the first started
        // screen, so a goods listed in several sections is opened only once.
        for (int s = 0; s < shop.homeGoods.size() && shadowOf(main).peekNextStartedActivity() == null; s++) {
            ListView rows = ShopTabTest.row(shop.goodsRecyclerView, s).findViewById(R.id.lv_home_goods_list);
            for (int r = 0; r < rows.getCount(); r++) {
                List<GoodsListBean> goods = (List<GoodsListBean>) rows.getAdapter().getItem(r);
                for (int i = 0; i < goods.size(); i++) {
                    if (goodsId.equals(goods.get(i).getGoodsId()) && shadowOf(main).peekNextStartedActivity() == null) {
                        // getView with a null convertView builds a fresh view for row r, and
                        // CELLS[i] is the view id of the i-th goods cell in it, so the click
                        // reaches that goods' listener.
                        rows.getAdapter().getView(r, null, rows).findViewById(HomeGoodsRowAdapter.CELLS[i]).performClick();
                    }
                }
            }
        }
        GoodsDetailActivity detail = next(main, GoodsDetailActivity.class);
        // The detail counts as ready only when both the goods and its share data have loaded,
        // since the share button is tapped later.
        until(() -> detail.goodsDetail != null && BaseActivity.shareBean != null);
        return detail;
    }

    /**
     * The buy window's SKU row at position, laid out.
     */
    public static View skuRow(GoodsDetailActivity detail, int position) {
        // Goes through ShopTabTest.row so the popup's SKU list is measured and laid out and the
        // holder at that position exists.
        return ShopTabTest.row((RecyclerView) detail.buyHost.getContentView().findViewById(R.id.rv_goods_buy), position);
    }

    @Test
    public void detailShowsTheGoodsActivityPostsPhoneAndShares() throws Exception {
        GoodsDetailActivity detail = open("101");
        assertEquals("/2", detail.bannerAllNumText.getText().toString());
        assertEquals("¥118.0-298.0", detail.priceText.getText().toString());
        assertEquals("高钾水溶肥", detail.nameText.getText().toString());
        assertEquals(View.VISIBLE, detail.activeLayout.getVisibility());
        assertEquals("满200减20", detail.activeRemarkText.getText().toString());
        assertTrue(Integer.parseInt(detail.activeDayText.getText().toString()) > 0);
        assertEquals(2, detail.talkAdapter.getItemCount());

        click(detail, R.id.ll_goods_detail_ask_mr);
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4006001001", dial.getDataString());
        // With no WeChat app on the device, sharing to it ends in a toast rather than a share.
        click(detail, R.id.tv_goods_detail_share);
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_share_wechat).performClick();
        assertEquals("微信未安装", ShadowToast.getTextOfLatestToast());
        click(detail, R.id.lv_goods_detail_to_post1);
        assertEquals("高钾水溶肥", next(detail, GoodsTalkActivity.class).titleView.getText().toString());
    }

    @Test
    public void askingAboutAnAskOnlyGoodsIsStored() throws Exception {
        // Goods 103 can only be asked about, so its buy button opens the ask form instead of the
        // buy popup. A seven-digit phone is rejected with a toast; an eleven-digit one lets the
        // form submit and finish, and the stored ask carries the goods id and crop.
        GoodsDetailActivity detail = open("103");
        click(detail, R.id.tv_goods_detail_buy);
        GoodsAskActivity ask = next(detail, GoodsAskActivity.class);
        ask.nameEdit.setText("王建国");
        ask.phoneEdit.setText("1380000");
        click(ask, R.id.tv_goods_ask_confirm);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        ask.phoneEdit.setText("13800000001");
        ask.cropEdit.setText("番茄");
        click(ask, R.id.tv_goods_ask_confirm);
        until(ask::isFinishing);
        Map<String, Object> stored = server.store().find("goodsAsks", "askPhone", "13800000001");
        assertEquals("103", stored.get("goodsId"));
        assertEquals("番茄", stored.get("askCrop"));
    }

    @Test
    public void buyWindowAddsToTheCartAndBuysNow() throws Exception {
        GoodsDetailActivity detail = open("101");
        // Waits for the badge to hide, which is how the detail shows an empty cart.
        until(() -> detail.carNumText.getVisibility() == View.GONE);
        // Two adds on the first SKU (1011) then confirm store one cart line with count 2; the
        // badge counts lines, so it reads 1, not 2.
        click(detail, R.id.tv_goods_detail_add_car);
        View add = skuRow(detail, 0).findViewById(R.id.iv_goods_buy_sku_add);
        add.performClick();
        add.performClick();
        assertEquals("2", ((android.widget.TextView) skuRow(detail, 0).findViewById(R.id.tv_goods_buy_sku_num)).getText().toString());
        detail.buyHost.getContentView().findViewById(R.id.tv_goods_buy_confirm).performClick();
        until(() -> "1".equals(detail.carNumText.getText().toString()) && detail.carNumText.getVisibility() == View.VISIBLE);
        Map<String, Object> line = server.store().find("carts", "goodsSkuId", 1011);
        assertEquals(2, ((Number) line.get("cartBuyNum")).intValue());

        // The popup opened by buy starts from zero counts, so confirming at once only toasts.
        click(detail, R.id.tv_goods_detail_buy);
        detail.buyHost.getContentView().findViewById(R.id.tv_goods_buy_confirm).performClick();
        assertEquals("请选择购买数量", ShadowToast.getTextOfLatestToast());
        skuRow(detail, 1).findViewById(R.id.iv_goods_buy_sku_add).performClick();
        // Buying now skips the cart: the order starts with isShopCar false and only SKU 1012 at
        // count 1 in goodsBuyList, and no cart row for 1012 is written.
        detail.buyHost.getContentView().findViewById(R.id.tv_goods_buy_confirm).performClick();
        Intent order = shadowOf(detail).getNextStartedActivity();
        assertEquals("com.braberel.njk.activity.order.ConfirmOrderActivity", order.getComponent().getClassName());
        assertTrue(!order.getBooleanExtra("isShopCar", true));
        @SuppressWarnings("unchecked")
        List<GoodsBuyGoodsBean> goods = (List<GoodsBuyGoodsBean>) order.getSerializableExtra("goodsBuyList");
        assertEquals(1, goods.size());
        assertEquals("1012", goods.get(0).getGoodsSkuId());
        assertEquals(1, goods.get(0).getCartBuyNum());
        assertNull(server.store().find("carts", "goodsSkuId", 1012));
    }
}
