/*
 * Tests the shop tab of the main screen and holds two helpers the other goods tests share: shopTab
 * waits for the tab's fragment and its server data, and row lays out a RecyclerView and returns an
 * item view. The test checks the home sections and zones, a zone not yet open, and a zone's goods
 * loaded in pages.
 */
package com.braberel.njk.activity.goods;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.braberel.njk.MainActivity;
import com.braberel.njk.R;
import com.braberel.njk.ServerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.main.core.fragment.ShopFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The 商城 tab of MainActivity: the home from the server, and a zone's goods page by page.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopTabTest extends ServerTest {
    public static ShopFragment shopTab(MainActivity main) throws InterruptedException {
        // A one-slot array, since the lambda can't assign a local; the fragment counts as ready at
        // three zones and five home sections.
        ShopFragment[] shop = new ShopFragment[1];
        until(() -> {
            for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof ShopFragment) {
                    shop[0] = (ShopFragment) fragment;
                }
            }
            return shop[0] != null && shop[0].zones.size() == 3 && shop[0].homeGoods.size() == 5;
        });
        return shop[0];
    }

    public static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        // Measuring and laying out at 1080 by 4000 makes the list bind its holders; a position
        // outside what fits gives a null holder and this throws.
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void shopTabShowsTheHomeAndAZoneOpensItsGoodsPageByPage() throws Exception {
        server.store().table("carts").clear();
        save("access_token", "seed-token-1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShopFragment shop = shopTab(main);
        assertEquals(3, shop.homeGoods.get(2).getType());
        assertEquals(2, shop.homeGoods.get(2).getGoodsListBeans().size());

        // The third zone only toasts that it is not open yet and starts nothing; the first zone
        // opens its goods screen.
        row(shop.zoneRecyclerView, 2).findViewById(R.id.ll_item_home_zone).performClick();
        assertEquals("种子专区即将开放，敬请期待", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
        row(shop.zoneRecyclerView, 0).findViewById(R.id.ll_item_home_zone).performClick();
        ZoneGoodsActivity zone = next(main, ZoneGoodsActivity.class);
        assertEquals("水溶肥专区", zone.titleView.getText().toString());
        until(() -> zone.goodsList.size() == 3);

        // With pageSize 2 the reload shows two of the three goods and loadGoods appends the third;
        // pageNum reads 2 after both.
        zone.pageSize = 2;
        zone.loadData();
        until(() -> zone.goodsList.size() == 2 && zone.pageNum == 2);
        zone.loadGoods();
        until(() -> zone.goodsList.size() == 3);
        assertEquals(2, zone.pageNum);
        // The third goods in the zone is 104, and tapping it opens the detail with that id.
        row(zone.recyclerView, 2).performClick();
        Intent detail = shadowOf(zone).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("104", detail.getStringExtra("goodsId"));
    }
}
