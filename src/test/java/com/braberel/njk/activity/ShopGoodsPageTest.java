/*
 * Drives the goods page for a logged-in user, reaching its tabs by index in the fragment manager.
 * Index 0 holds the goods details, and indexes 1 and 2 hold the posts and review lists. The tests
 * cover collecting, the cart kept on the phone, recreating the page, offline behaviour and paging.
 * Network state is changed through the shadow `ConnectivityManager`. List reloads are started by
 * calling the private refresh entry points through reflection. `reloadLaidOut` then waits for the
 * queued work and forces a layout so new rows can be counted.
 */
package com.braberel.njk.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.braberel.njk.R;
import com.braberel.njk.ServerTest;
import com.braberel.njk.common.Common;
import com.braberel.njk.common.CurrentUserTest;
import com.braberel.other.bean.ShopEntity;
import com.calbenor.refresh.PullToRefreshBase;
import com.calbenor.refresh.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static android.os.Looper.getMainLooper;
import static njkserver.Reply.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The shop's goods page for a new member: its goods, posts and review tabs, collecting, and the
 * cart kept on the phone.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopGoodsPageTest extends CurrentUserTest {

    /**
     * What a pull from the top of the list does: the refresh it starts.
     */
    private static void pullFromTop(SwipeRefreshLayout list) throws ReflectiveOperationException {
        // `mListener` is private to `SwipeRefreshLayout`, so it is looked up on that class rather
        // than the subclass passed in. Calling `onRefresh` directly skips the drag gesture and
        // starts the same reload a pull would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(list)).onRefresh();
    }

    @Test
    public void theGoodsIsCollectedAndGoesOnceIntoThePhonesCart() throws Exception {
        login();
        // `Common.shopCar` is static and outlives a single test, so it is cleared before the cart
        // is checked.
        Common.shopCar = null;
        BaoPinDetailActivity page = Robolectric.buildActivity(BaoPinDetailActivity.class, new Intent().putExtra("goods_id", "101")).setup().get();
        List<Fragment> tabs = page.getSupportFragmentManager().getFragments();
        until(() -> "价格：128".equals(((TextView) tabs.get(0).getView().findViewById(R.id.price)).getText().toString()));
        // The content and phone views are joined so one comparison checks both.
        assertEquals("10kg/袋 25kg/袋 联系电话:4006001001", ((TextView) tabs.get(0).getView().findViewById(R.id.content)).getText().toString()
                + ((TextView) tabs.get(0).getView().findViewById(R.id.tv_dh)).getText());

        click(page, R.id.ll_bottom_shouchang);
        until(() -> "已收藏".equals(text(page, R.id.tv_bottom_shouchang)));
        assertTrue(store.where("goodsCollects", "userId", user.get("userId")).stream().anyMatch(row -> "101".equals(row.get("goodsId"))));

        click(page, R.id.tv_bottom_add_gouwuche);
        until(() -> "1".equals(text(page, R.id.tv_bottom_gouwuche)));
        // `ShopEntity.toRead` reads the cart stored on the phone. Its single line must hold this
        // goods with count 1.
        ShopEntity line = ShopEntity.toRead().get(0);
        assertEquals("高钾水溶肥 1", line.getGoods_name() + " " + line.getCount());
        click(page, R.id.tv_bottom_add_gouwuche);
        // The main looper is run forward a second so the toast from the second add is shown before
        // it is read. The cart still holds one line.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("该商品已存在您的购物车中", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShopEntity.toRead().size());

        click(page, R.id.radio1);
        pullFromTop((PullToRefreshListView) tabs.get(1).getView().findViewById(R.id.pull_list_view));
        // One page is at most ten posts, plus one extra row. For 3 posts that gives 4 rows, and
        // for 15 it gives 11.
        int rows = 1 + Math.min(10, store.where("researches", "goodsId", 101).size());
        until(() -> rows(tabs.get(1).getView()) == rows);
        // A second pull must replace the rows, not add to them, so the count stays the same.
        pullFromTop((PullToRefreshListView) tabs.get(1).getView().findViewById(R.id.pull_list_view));
        until(ServerTest::calm);
        assertEquals(rows, rows(tabs.get(1).getView()));
        row(tabs.get(1).getView(), rows - 1).performClick();
        assertEquals("201", started(page, WenZhangDetailActivity.class).getStringExtra("tid"));
        // Expecting `rows + 1` after inserting one post holds only while fewer than ten posts were
        // seeded. A full page stays at eleven rows.
        store.insert("researches", "researchId", map("goodsId", 101, "researchTitle", "追肥后的第二茬", "createTime", "2024-03-22 10:00:00"));
        PullToRefreshListView posts = tabs.get(1).getView().findViewById(R.id.pull_list_view);
        reloadLaidOut(posts);
        until(() -> rows(posts) == rows + 1);
        click(page, R.id.radio2);
        until(() -> rows(tabs.get(2).getView()) == 2);
        assertEquals("用了两次，番茄膨果明显", text(row(tabs.get(2).getView(), 1), R.id.tv_pinglun_content));
        // One more review from another user is inserted, so the reloaded list grows from two rows
        // to three.
        store.insert("goodsComments", "goodsCommentId", map("goodsId", "101", "userId", 2, "content", "追肥后更甜", "imgs", List.of(),
                "reply", "", "createTime", "2024-03-22 10:00:00"));
        PullToRefreshListView reviews = tabs.get(2).getView().findViewById(R.id.pull_list_view);
        reloadLaidOut(reviews);
        until(() -> rows(reviews) == 3);
    }

    /** Pulls the list from the top and lays it out once the reload is answered, before the list is told. */
    private static void reloadLaidOut(PullToRefreshListView list) throws Exception {
        pullFromTop(list);
        CountDownLatch answered = new CountDownLatch(1);
        // `SERIAL_EXECUTOR` runs its tasks one at a time in order. The latch therefore counts down
        // only after the tasks queued before it have finished. The 15-second limit fails the test
        // instead of hanging.
        AsyncTask.SERIAL_EXECUTOR.execute(answered::countDown);
        assertTrue(answered.await(15, TimeUnit.SECONDS));
        // The top is shifted by one pixel so the bounds differ from the last layout and the list
        // lays out its children again.
        list.getRefreshableView().layout(0, 1, list.getWidth(), list.getHeight() + 1);
    }

    @Test
    public void theGoodsPageRecreatedShowsTheSameGoodsItsPostsAndReviews() throws Exception {
        login();
        // The controller is kept so the same page can be recreated.
        ActivityController<BaoPinDetailActivity> page = Robolectric.buildActivity(BaoPinDetailActivity.class, new Intent().putExtra("goods_id", "101")).setup();
        until(() -> "价格：128".equals(text(page.get().getSupportFragmentManager().getFragments().get(1).getView(), R.id.price)));
        page.recreate();
        // The fragments are looked up again after recreating, since the earlier ones belonged to
        // the destroyed activity.
        List<Fragment> tabs = page.get().getSupportFragmentManager().getFragments();
        until(() -> "价格：128".equals(text(tabs.get(1).getView(), R.id.price)) && rows(tabs.get(2).getView()) == 2);
        reloadLaidOut(tabs.get(1).getView().findViewById(R.id.pull_list_view));
        until(() -> rows(tabs.get(1).getView()) == 1 + Math.min(10, store.where("researches", "goodsId", 101).size()));
    }

    @Test
    public void offlineTheCartButtonWaitsForTheGoods() throws Exception {
        login();
        Common.shopCar = null;
        // A null active network makes the page see no connection from its first load.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        BaoPinDetailActivity page = Robolectric.buildActivity(BaoPinDetailActivity.class, new Intent().putExtra("goods_id", "101")).setup().get();
        until(() -> "当前网络不可用".equals(ShadowToast.getTextOfLatestToast()));
        click(page, R.id.tv_bottom_add_gouwuche);
        // Nothing has loaded, so the cart click adds nothing and the count view stays invisible.
        assertEquals(View.INVISIBLE, page.findViewById(R.id.tv_bottom_gouwuche).getVisibility());
    }

    @Test
    public void aNextPageOfPostsOrReviewsThatFailedOfflineComesWithTheNextPull() throws Exception {
        login();
        // Both lists are filled to at least twelve rows, which is enough for a second page. The
        // first page shows 11 rows (ten plus the extra one).
        while (store.where("researches", "goodsId", 101).size() < 12) {
            store.insert("researches", "researchId", map("goodsId", 101, "researchTitle", "旧帖", "createTime", "2023-01-01 10:00:00"));
        }
        while (store.where("goodsComments", "goodsId", 101).size() < 12) {
            store.insert("goodsComments", "goodsCommentId", map("goodsId", "101", "userId", 2, "content", "好用", "imgs", List.of(),
                    "reply", "", "createTime", "2023-01-01 10:00:00"));
        }
        BaoPinDetailActivity page = Robolectric.buildActivity(BaoPinDetailActivity.class, new Intent().putExtra("goods_id", "101")).setup().get();
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The online network info is kept so it can be restored after the offline pull.
        NetworkInfo online = network.getActiveNetworkInfo();
        // `pullFromBottom` is private in `PullToRefreshBase`, so it is reached through reflection.
        Method pullFromBottom = PullToRefreshBase.class.getDeclaredMethod("pullFromBottom");
        pullFromBottom.setAccessible(true);
        for (int tab = 1; tab <= 2; tab++) {
            PullToRefreshListView list = page.getSupportFragmentManager().getFragments().get(tab).getView().findViewById(R.id.pull_list_view);
            reloadLaidOut(list);
            shadowOf(getMainLooper()).idle();
            until(() -> rows(list) == 11);
            // The first bottom pull runs with no network and the second with the network restored.
            for (NetworkInfo info : new NetworkInfo[] {null, online}) {
                shadowOf(network).setActiveNetworkInfo(info);
                pullFromBottom.invoke(list);
                // Each pull must end before the network changes again, so the offline failure is
                // finished before going online.
                until(() -> !list.isRefreshing());
            }
            // 13 rows is twelve items plus the extra row. It holds when the store has exactly
            // twelve items for this goods, and the message names the tab that failed.
            assertEquals("tab " + tab, 13, rows(list));
        }
    }

    @Test
    public void aNonMemberAsksForThePriceByApplying() throws Exception {
        // A `vipLevel` of 0 makes the user a non-member. The price stays hidden, and the cart
        // button becomes a request that opens the membership screen.
        login("vipLevel", 0);
        BaoPinDetailActivity page = Robolectric.buildActivity(BaoPinDetailActivity.class, new Intent().putExtra("goods_id", "103")).setup().get();
        until(() -> "苯醚甲环唑杀菌剂".equals(((TextView) page.getSupportFragmentManager().getFragments().get(0).getView()
                .findViewById(R.id.name)).getText().toString()));
        assertEquals(View.GONE, page.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.price).getVisibility());
        assertEquals("咨询价格", text(page, R.id.tv_bottom_add_gouwuche));
        click(page, R.id.tv_bottom_add_gouwuche);
        next(page, ChengWeiHuiYuanActivity.class);
    }
}
