/*
 * Follows one search from the shop tab through tips, results and an empty result, then back to the
 * history screen, whose keywords are kept in the app's Room database. The history screen is built
 * from its controller rather than with next, so the test can pause and resume it later to make it
 * reread the history. Steps rely on each other: the keywords searched earlier are what the history
 * shows at the end.
 */
package com.braberel.njk.activity.goods;

import android.view.View;

import com.braberel.njk.MainActivity;
import com.braberel.njk.MyApplication;
import com.braberel.njk.R;
import com.braberel.njk.ServerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Executors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Goods search from the shop tab: tips while typing, the results, and the keyword history in Room.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsSearchTest extends ServerTest {
    @Test
    public void searchOffersTipsFindsGoodsAndKeepsTheKeyword() throws Exception {
        server.store().table("carts").clear();
        save("access_token", "seed-token-1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShopTabTest.shopTab(main).getView().findViewById(R.id.tv_shop_search).performClick();
        ActivityController<GoodsSearchHistoryActivity> opened = Robolectric.buildActivity(GoodsSearchHistoryActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        GoodsSearchHistoryActivity history = opened.get();
        // Four recommended goods mark the history screen as loaded; an empty search then only
        // toasts and starts nothing.
        until(() -> history.goodsList.size() == 4);
        click(history, R.id.tv_search);
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(history).getNextStartedActivity());

        // Typing shows the two matching tips in place of the history.
        history.searchEdit.setText("水溶");
        until(() -> history.keyWords.size() == 2);
        assertEquals(View.VISIBLE, history.searchKeyLayout.getVisibility());
        assertEquals(View.GONE, history.historyScrollView.getVisibility());
        click(history, R.id.tv_search);
        GoodsSearchResultActivity result = next(history, GoodsSearchResultActivity.class);
        until(() -> result.resultList.size() == 2 && result.goodsList.size() == 4);
        assertEquals(View.GONE, result.noDataLayout.getVisibility());

        // A second search from the results screen finds nothing and shows the no-data layout; its
        // keyword is recorded too.
        result.searchEdit.setText("拖拉机");
        click(result, R.id.tv_search);
        until(() -> result.resultList.isEmpty());
        assertEquals(View.VISIBLE, result.noDataLayout.getVisibility());

        history.searchEdit.setText("");
        // Pausing and resuming makes the history screen reload its keywords; the newest, 拖拉机,
        // comes first.
        opened.pause().resume();
        until(() -> history.historyFlexbox.getChildCount() == 2);
        assertEquals("拖拉机", ((android.widget.TextView) history.historyFlexbox.getChildAt(0)).getText().toString());
        click(history, R.id.iv_search_del);
        until(() -> history.historyLayout.getVisibility() == View.GONE);
        // Room refuses queries on the main thread by default, so the check runs on another thread
        // and waits for its list.
        assertTrue(Executors.newSingleThreadExecutor().submit(() -> MyApplication.database.goodsSearchDao().getAll()).get().isEmpty());
    }
}
