/*
 * Drives the goods detail page (two tabs: goods and reviews) and the goods centre (three tabs:
 * goods, details, reviews) through Robolectric, checking what the screens show and which rows the
 * store gains. Each test logs in first, opens a page for goods 101 or 104, and reads tab views by
 * fragment index through page or getFragments. Background loads run as AsyncTasks. Several tests
 * hold the serial executor with a semaphore, or collect tasks through
 * ShadowPausedAsyncTask.overrideExecutor, so that a page's answers arrive after a broadcast, a
 * click, a recreation or its destruction. Lifecycle tests pass when nothing throws once held work
 * finishes on a destroyed page.
 */
package com.braberel.naobaopina;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.braberel.newbaopin.GouwucheCar;
import com.braberel.njk.R;
import com.braberel.njk.ServerTest;
import com.braberel.njk.activity.ChengWeiHuiYuanActivity;
import com.braberel.njk.common.CurrentUserTest;
import com.braberel.njk.liushi.Shopshousuo;
import com.braberel.njk.liushi.XCFlowLayout;
import com.braberel.newbaopin.dingdanzhongxin;
import com.calbenor.refresh.PullToRefreshBase;
import com.calbenor.refresh.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import static android.os.Looper.getMainLooper;
import static njkserver.Store.num;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The goods jobs from the goods search: the goods page with its goods and review tabs, collecting,
 * adding a spec to the cart and the cart that follows; the member application a non-member gets.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsPageTest extends CurrentUserTest {

    /**
     * Builds the detail page for one goods id with setup (create, start, resume). It returns only
     * once the goods tab's first spec label tv_one is visible and non-empty, so callers can read
     * prices and click without racing the first load.
     */
    private Newbaopin_detail_ceshi open(String goodsId) throws Exception {
        Newbaopin_detail_ceshi detail = Robolectric.buildActivity(Newbaopin_detail_ceshi.class,
                new Intent().putExtra("goods_id", goodsId)).setup().get();
        until(() -> page(detail, 0).findViewById(R.id.tv_one).getVisibility() == View.VISIBLE
                && !((TextView) page(detail, 0).findViewById(R.id.tv_one)).getText().toString().isEmpty());
        return detail;
    }

    /**
     * Returns the root view of the fragment at that index in the activity's fragment list; on the
     * detail page, index 0 is the goods tab and 1 is the reviews tab. The view is null until the
     * fragment has created it, which is why the recreation test checks for null before reading
     * text.
     */
    private static View page(Newbaopin_detail_ceshi detail, int index) {
        Fragment fragment = detail.getSupportFragmentManager().getFragments().get(index);
        return fragment.getView();
    }

    @Test
    public void searchOpensTheGoodsThatIsCollectedAndShowsItsReviews() throws Exception {
        login();
        Shopshousuo search = Robolectric.buildActivity(Shopshousuo.class).setup().get();
        XCFlowLayout tags = search.findViewById(R.id.id_flowlayout);
        // There is one tag per goods row in the store, so the first tag is clicked only after the
        // whole list is filled.
        until(() -> tags.getChildCount() == store.table("goods").size());
        tags.getChildAt(0).performClick();
        // The click only starts an intent; the detail page is built from that intent below, so the
        // goods id it carries is what gets tested.
        Intent opened = started(search, Newbaopin_detail_ceshi.class);
        assertEquals("101", opened.getStringExtra("goods_id"));

        Newbaopin_detail_ceshi detail = Robolectric.buildActivity(Newbaopin_detail_ceshi.class, opened).setup().get();
        until(() -> "高钾水溶肥".equals(text(detail, R.id.dock_center_tv)));
        View goods = page(detail, 0);
        until(() -> "10kg/袋".equals(text(goods, R.id.tv_one)));
        assertEquals("山东寿光 运费到付", text(goods, R.id.tv_chandi) + " " + text(goods, R.id.tv_yunfei));
        // Collecting must both flip the label and add a goodsCollects row for this user and goods
        // 101.
        goods.findViewById(R.id.ll_bottom_shouchang).performClick();
        until(() -> "已收藏".equals(text(goods, R.id.tv_bottom_shouchang)));
        assertNotNull(store.where("goodsCollects", "userId", user.get("userId")).stream()
                .filter(row -> "101".equals(row.get("goodsId"))).findFirst().orElse(null));

        // radio2 switches to the reviews tab. Goods 101 has two reviews, and the second row shows
        // its content joined with its reply.
        detail.findViewById(R.id.radio2).performClick();
        ListView reviews = ((PullToRefreshListView) page(detail, 1).findViewById(R.id.pull_list_view)).getRefreshableView();
        until(() -> reviews.getAdapter() != null && reviews.getAdapter().getCount() == 2);
        View review = reviews.getAdapter().getView(1, null, reviews);
        assertEquals("用了两次，番茄膨果明显 感谢您的支持，祝您丰收", text(review, R.id.tv_pinglun_content) + " " + text(review, R.id.tv_nzhf));

        // A zero-permit semaphore task blocks AsyncTask.SERIAL_EXECUTOR, which runs one task at a
        // time. Any reload the BAOPINPINGJIA broadcast queues there stays behind it.
        Semaphore answer = new Semaphore(0);
        AsyncTask.SERIAL_EXECUTOR.execute(answer::acquireUninterruptibly);
        detail.sendBroadcast(new Intent(com.braberel.njk.common.Common.BAOPINPINGJIA));
        // Idling delivers the broadcast on the main looper, so the reload is requested before the
        // layout below.
        shadowOf(getMainLooper()).idle();
        try {
            // Shifting the bounds by one pixel forces a real layout pass while the reload is still
            // held. ListView throws during layout if its adapter's count changed without a
            // notification.
            reviews.layout(0, 1, reviews.getWidth(), reviews.getHeight() + 1);
        } finally {
            // Released in finally so that a failing layout never leaves the serial executor
            // blocked.
            answer.release();
        }
        // Once the held reload finishes, the list is back to the same two reviews.
        until(() -> reviews.getAdapter().getCount() == 2);
    }

    @Test
    public void aGoodsPageLeftNoLongerAnswersTheNextOnesChanges() throws Exception {
        login();
        // The first page is destroyed only after its reviews adapter exists, so it has loaded
        // before it is torn down.
        ActivityController<Newbaopin_detail_ceshi> left = Robolectric.buildActivity(Newbaopin_detail_ceshi.class,
                new Intent().putExtra("goods_id", "101")).setup();
        ListView reviews = ((PullToRefreshListView) page(left.get(), 1).findViewById(R.id.pull_list_view)).getRefreshableView();
        until(() -> reviews.getAdapter() != null);
        left.pause().stop().destroy();
        Newbaopin_detail_ceshi next = open("104");
        View goods = page(next, 0), review = page(next, 1);
        goods.findViewById(R.id.ll_bottom_shouchang).performClick();
        // Collecting from the goods tab must change the label on both tabs of the new page.
        // Un-collecting from the reviews tab must then flip it back.
        until(() -> "已收藏".equals(text(goods, R.id.tv_bottom_shouchang)) && "已收藏".equals(text(review, R.id.tv_bottom_shouchang)));
        review.findViewById(R.id.ll_bottom_shouchang).performClick();
        until(() -> "收藏".equals(text(review, R.id.tv_bottom_shouchang)));
    }

    @Test
    public void aGoodsWithoutReviewsStillShowsNoneAtTheEndOfItsList() throws Exception {
        login();
        View review = page(open("104"), 1);
        PullToRefreshListView list = review.findViewById(R.id.pull_list_view);
        until(() -> list.getRefreshableView().getAdapter() != null);
        // pullFromBottom is not public, so it is called by reflection to act as a pull at the end
        // of the list.
        Method pull = PullToRefreshBase.class.getDeclaredMethod("pullFromBottom");
        pull.setAccessible(true);
        for (int i = 0; i < 2; i++) {
            pull.invoke(list);
            // The one-pixel shift forces a layout, so the list takes in whatever the pull appended
            // before the next pull starts.
            list.getRefreshableView().layout(0, 1, list.getWidth(), list.getHeight() + 1);
            until(() -> !list.isRefreshing());
        }
        // Goods 104 has no reviews; after two pulls, the yincangpingl view must still be visible.
        assertEquals(View.VISIBLE, review.findViewById(R.id.yincangpingl).getVisibility());
    }

    @Test
    public void aGoodsPageCanBeLeftBeforeItsPicturesCome() throws Exception {
        login();
        // Blocks the serial executor before the page is built, so none of its AsyncTask loads can
        // run yet.
        Semaphore slow = new Semaphore(0);
        AsyncTask.SERIAL_EXECUTOR.execute(slow::acquireUninterruptibly);
        ActivityController<Newbaopin_detail_ceshi> left = Robolectric.buildActivity(Newbaopin_detail_ceshi.class,
                new Intent().putExtra("goods_id", "101")).setup();
        shadowOf(getMainLooper()).idle();
        // Both tabs exist even though no load has answered.
        assertEquals(2, left.get().getSupportFragmentManager().getFragments().size());
        left.pause().stop().destroy();
        // Lets the held loads run, now that the page is destroyed.
        slow.release();
        CountDownLatch loaded = new CountDownLatch(1);
        // The serial executor runs tasks in order, so this countdown fires only after every load
        // queued before it has finished. Idling then delivers their results to the destroyed page,
        // and the test passes if nothing throws.
        AsyncTask.SERIAL_EXECUTOR.execute(loaded::countDown);
        assertTrue(loaded.await(15, TimeUnit.SECONDS));
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void aGoodsPageLeftStopsTurningItsPictures() throws Exception {
        login();
        ActivityController<Newbaopin_detail_ceshi> left = Robolectric.buildActivity(Newbaopin_detail_ceshi.class,
                new Intent().putExtra("goods_id", "101")).setup();
        ViewPager pictures = page(left.get(), 0).findViewById(R.id.ImageViewPager), reviewPictures = page(left.get(), 1).findViewById(R.id.ImageViewPager);
        until(() -> pictures.getAdapter() != null && reviewPictures.getAdapter() != null);
        left.pause().stop().destroy();
        // The positions of both pagers at destruction are joined into one string, so a single
        // assertion compares both.
        String shown = pictures.getCurrentItem() + " " + reviewPictures.getCurrentItem();
        // Seven seconds of main-looper time run every message posted with a delay up to that long;
        // a page turn still scheduled would move one of the pagers.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertEquals(shown, pictures.getCurrentItem() + " " + reviewPictures.getCurrentItem());
    }

    @Test
    public void aGoodsPageTurnedShowsTheSameGoods() throws Exception {
        login();
        ActivityController<Newbaopin_detail_ceshi> turned = Robolectric.buildActivity(Newbaopin_detail_ceshi.class,
                new Intent().putExtra("goods_id", "101")).setup();
        // Waits for the goods tab to have a view before recreating.
        until(() -> page(turned.get(), 0) != null);
        // recreate destroys and rebuilds the activity; the rebuilt goods tab must load the same
        // goods and show its first spec again.
        turned.recreate();
        until(() -> page(turned.get(), 0) != null && "10kg/袋".equals(text(page(turned.get(), 0), R.id.tv_one)));
    }

    @Test
    public void aSpecGoesToTheCartWhereCountAndChoiceChangeTheSum() throws Exception {
        login();
        Newbaopin_detail_ceshi detail = open("101");
        View goods = page(detail, 0);
        // The serial executor is held so that work the FRAGMENT_ONE_WODEDIANZHAN broadcast queues
        // there cannot answer before the spec click.
        Semaphore answer = new Semaphore(0);
        AsyncTask.SERIAL_EXECUTOR.execute(answer::acquireUninterruptibly);
        detail.sendBroadcast(new Intent(com.braberel.njk.common.Common.FRAGMENT_ONE_WODEDIANZHAN));
        shadowOf(getMainLooper()).idle();
        try {
            // ll_bj_two picks the second spec while that work is pending. Its price, 298, must
            // show at once.
            goods.findViewById(R.id.ll_bj_two).performClick();
        } finally {
            answer.release();
        }
        assertEquals("￥:298", text(goods, R.id.tv_jiage));
        // Waits for ServerTest::calm and then idles the main looper, so the released work has been
        // delivered before the cart add.
        until(ServerTest::calm);
        shadowOf(getMainLooper()).idle();
        goods.findViewById(R.id.tv_bottom_add_gouwuche).performClick();
        until(() -> "成功加入购物车".equals(ShadowToast.getTextOfLatestToast()));
        // The cart row must carry the second spec's id 1012 with count 1. Later checks read this
        // same map, so they see the store's changes to the row in place.
        Map<String, Object> line = store.where("carts", "userId", user.get("userId")).get(0);
        assertEquals("1012 1", line.get("goodsSkuId") + " " + line.get("cartBuyNum"));
        // The goods tab's cart count shows the one line.
        assertEquals("1", text(goods, R.id.tv_bottom_gouwuche));

        goods.findViewById(R.id.ll_bottom_gouwuche).performClick();
        GouwucheCar cart = next(detail, GouwucheCar.class);
        ListView lines = cart.findViewById(R.id.gouowuche_listview);
        // The cart lists the single line, with a total of 298.00.
        until(() -> lines.getAdapter() != null && lines.getChildCount() == 1);
        assertEquals("合计：￥298.00", text(cart, R.id.tv_all_money));
        // textView4 raises the count: 2 × 298 = 596.00 in both the store row and the total. The
        // adapter must still hold one line, not a duplicate.
        lines.getChildAt(0).findViewById(R.id.textView4).performClick();
        until(() -> num(line.get("cartBuyNum")) == 2 && "合计：￥596.00".equals(text(cart, R.id.tv_all_money))
                && lines.getAdapter().getCount() == 1);
        // Clicking the row unselects it: selectFlag becomes 0 and the total drops to 0.00.
        lines.getChildAt(0).performClick();
        until(() -> num(line.get("selectFlag")) == 0 && "合计：￥0.00".equals(text(cart, R.id.tv_all_money)));
        // Checking out with nothing selected is refused with a toast.
        cart.findViewById(R.id.tv_bottom_add_gouwuche).performClick();
        assertEquals("请选择要购买的商品", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aClearedQuantityCountsFromNothing() throws Exception {
        login();
        Newbaopin_detail_ceshi detail = open("101");
        // Both tabs of the detail page have their own quantity box and must behave alike.
        for (int i = 0; i < 2; i++) {
            View page = page(detail, i);
            until(() -> "10kg/袋".equals(text(page, R.id.tv_one)));
            ((TextView) page.findViewById(R.id.et_zs)).setText("");
            page.findViewById(R.id.tv_jian).performClick();
            assertEquals("不能小于该产品的最小购买量", ShadowToast.getTextOfLatestToast());
            page.findViewById(R.id.tv_jia).performClick();
            assertEquals("1", text(page, R.id.et_zs));
        }
    }

    @Test
    public void aGoodsWithoutSpecsAsksForOneInsteadOfAddingIt() throws Exception {
        login();
        // Removes every spec row of goods 101 before the page loads, so the page has no spec to
        // offer.
        store.table("goodsSkus").removeIf(row -> njkserver.Store.same(row.get("goodsId"), "101"));
        // Built directly rather than through open, whose wait needs tv_one filled; each tab is
        // awaited by its name instead.
        Newbaopin_detail_ceshi detail = Robolectric.buildActivity(Newbaopin_detail_ceshi.class, new Intent().putExtra("goods_id", "101")).setup().get();
        for (int i = 0; i < 2; i++) {
            View page = page(detail, i);
            until(() -> "高钾水溶肥".equals(text(page, R.id.tv_name)));
            page.findViewById(R.id.tv_jian).performClick();
            // Even after minus, adding to the cart without a spec gives the choose-a-spec toast
            // instead of a cart line.
            page.findViewById(R.id.tv_bottom_add_gouwuche).performClick();
            assertEquals("请选择规格", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void aNonMemberAppliesToBecomeOne() throws Exception {
        // With vipLevel 0 the price label shows an invitation to apply instead of a price.
        login("vipLevel", 0);
        Newbaopin_detail_ceshi detail = open("104");
        View goods = page(detail, 0);
        assertEquals("点击申请VIP进行购买服务", text(goods, R.id.tv_jiage));
        // Adding to the cart is refused with a toast and leaves no cart row.
        goods.findViewById(R.id.tv_bottom_add_gouwuche).performClick();
        assertEquals("请先申请成为VIP,然后体验更好的服务", ShadowToast.getTextOfLatestToast());
        assertTrue(store.where("carts", "userId", user.get("userId")).isEmpty());

        // The price label opens the member application.
        goods.findViewById(R.id.tv_jiage).performClick();
        ChengWeiHuiYuanActivity apply = next(detail, ChengWeiHuiYuanActivity.class);
        // Submitting the empty form is refused at the name field.
        click(apply, "提交申请");
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        // type takes pairs of view id and text.
        type(apply, R.id.et_name, "赵大", R.id.et_phone, "13611112222", R.id.et_address, "河南省周口市", R.id.et_crop, "小麦");
        click(apply, "提交申请");
        // A successful submit finishes the page; afterwards the vipApplies row holds the name,
        // phone and crop.
        until(apply::isFinishing);
        Map<String, Object> applied = store.where("vipApplies", "userId", user.get("userId")).get(0);
        assertEquals("赵大 13611112222 小麦", applied.get("name") + " " + applied.get("phone") + " " + applied.get("crop"));
        // Logs in again with the same user and reopens the goods; the price label now answers with
        // the under-review toast.
        login(user);
        page(open("104"), 0).findViewById(R.id.tv_jiage).performClick();
        assertEquals("你的申请资料已经在飞速审核中,请耐心等待。谢谢!!!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theGoodsCentreShowsTheGoodsItsDetailsAndItsReviewsInTabs() throws Exception {
        login();
        // The goods centre has three tabs: 0 goods, 1 details in a WebView, 2 reviews. tv_two
        // shows the second spec, 25kg/袋.
        dingdanzhongxin centre = Robolectric.buildActivity(dingdanzhongxin.class, new Intent().putExtra("goods_id", "101")).setup().get();
        List<Fragment> tabs = centre.getSupportFragmentManager().getFragments();
        until(() -> "25kg/袋".equals(text(tabs.get(0).getView(), R.id.tv_two)));
        assertEquals("高钾水溶肥 运费到付", text(tabs.get(0).getView(), R.id.tv_name) + " " + text(tabs.get(0).getView(), R.id.tv_yunfei));
        // After this broadcast, ServerTest::calm and idling, tv_three is still empty.
        centre.sendBroadcast(new Intent(com.braberel.njk.common.Common.FRAGMENT_ONE_WODEDIANZHAN));
        shadowOf(getMainLooper()).idle();
        until(ServerTest::calm);
        shadowOf(getMainLooper()).idle();
        assertEquals("", text(tabs.get(0).getView(), R.id.tv_three));
        ListView reviews = ((PullToRefreshListView) tabs.get(2).getView().findViewById(R.id.pull_list_view)).getRefreshableView();
        until(() -> reviews.getChildCount() == 1);
        assertEquals("果园小李 用了两次，番茄膨果明显", text(reviews.getChildAt(0), R.id.tv_pinglun_name) + " "
                + text(reviews.getChildAt(0), R.id.tv_pinglun_content));
        // tv_tixing jumps the tab pager to the reviews tab, item 2.
        centre.findViewById(R.id.tv_tixing).performClick();
        assertEquals(2, ((ViewPager) centre.findViewById(R.id.tViewPager)).getCurrentItem());
        // iv_pingjia starts PingjiaActivity with the same goods id.
        tabs.get(2).getView().findViewById(R.id.iv_pingjia).performClick();
        assertEquals("101", started(centre, com.braberel.njk.activity.PingjiaActivity.class).getStringExtra("goods_id"));

        int count = reviews.getAdapter().getCount();
        // The list is a SwipeRefreshLayout. Its private mListener is read by reflection so that
        // onRefresh can be called as a swipe would call it; setRefreshing(true) first gives the
        // state that onRefresh normally runs in.
        Field pull = SwipeRefreshLayout.class.getDeclaredField("mListener");
        pull.setAccessible(true);
        PullToRefreshListView list = tabs.get(2).getView().findViewById(R.id.pull_list_view);
        list.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) pull.get(list)).onRefresh();
        until(() -> !list.isRefreshing());
        // A refresh with no new comments keeps the same count.
        assertEquals(count, reviews.getAdapter().getCount());
        // Adds one more comment for goods 101, so the next refresh must show count + 1.
        store.insert("goodsComments", "goodsCommentId", njkserver.Reply.map("goodsId", "101", "userId", 2, "content", "追肥后更甜", "imgs", List.of(),
                "reply", "", "createTime", "2024-03-22 10:00:00"));
        ((SwipeRefreshLayout.OnRefreshListener) pull.get(list)).onRefresh();
        // This countdown is queued on the serial executor after any refresh work already there, so
        // it fires only once that work is done. The layout pass then takes in the new rows.
        CountDownLatch answered = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(answered::countDown);
        assertTrue(answered.await(15, TimeUnit.SECONDS));
        reviews.layout(0, 1, reviews.getWidth(), reviews.getHeight() + 1);
        until(() -> reviews.getAdapter().getCount() == count + 1);
    }

    @Test
    public void aNextPageOfTheGoodsCentresReviewsThatFailedOfflineComesWithTheNextPull() throws Exception {
        login();
        // Pads goods 101 to at least 12 comments. The first page shows 10, so 2 remain for a
        // second page.
        while (store.where("goodsComments", "goodsId", "101").size() < 12) {
            store.insert("goodsComments", "goodsCommentId", njkserver.Reply.map("goodsId", "101", "userId", 2, "content", "好用", "imgs", List.of(),
                    "reply", "", "createTime", "2023-01-01 10:00:00"));
        }
        dingdanzhongxin centre = Robolectric.buildActivity(dingdanzhongxin.class, new Intent().putExtra("goods_id", "101")).setup().get();
        PullToRefreshListView list = centre.getSupportFragmentManager().getFragments().get(2).getView().findViewById(R.id.pull_list_view);
        until(() -> list.getRefreshableView().getAdapter() != null && list.getRefreshableView().getAdapter().getCount() == 10);
        // The active network is saved so it can be put back after the offline pull.
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        Method pullFromBottom = PullToRefreshBase.class.getDeclaredMethod("pullFromBottom");
        pullFromBottom.setAccessible(true);
        // The first pull runs with no active network and must fail without losing the second page.
        // The second pull runs online and must bring the two remaining comments: 10 + 0 + 2 = 12.
        for (NetworkInfo info : new NetworkInfo[] {null, online}) {
            shadowOf(network).setActiveNetworkInfo(info);
            pullFromBottom.invoke(list);
            until(() -> !list.isRefreshing());
        }
        assertEquals(12, list.getRefreshableView().getAdapter().getCount());
    }

    @Test
    public void theGoodsCentreRecreatedShowsTheSameGoodsAndClosedReloadsNothing() throws Exception {
        login();
        ActivityController<dingdanzhongxin> centre = Robolectric.buildActivity(dingdanzhongxin.class, new Intent().putExtra("goods_id", "101")).setup();
        until(() -> "高钾水溶肥".equals(text(centre.get().getSupportFragmentManager().getFragments().get(0).getView(), R.id.tv_name)));
        // Idles before recreate, so the first centre's queued main-looper work has run.
        shadowOf(getMainLooper()).idle();
        centre.recreate();
        List<Fragment> tabs = centre.get().getSupportFragmentManager().getFragments();
        // The rebuilt tabs must show the name again, and the details tab must load HTML into its
        // WebView; shadowOf reads what loadDataWithBaseURL was given.
        until(() -> "高钾水溶肥".equals(text(tabs.get(0).getView(), R.id.tv_name))
                && shadowOf((WebView) tabs.get(1).getView().findViewById(R.id.webView1)).getLastLoadDataWithBaseURL() != null);
        assertEquals("<p>高钾型大量元素水溶肥，适用于果蔬膨果期。</p>", shadowOf((WebView) tabs.get(1).getView().findViewById(R.id.webView1)).getLastLoadDataWithBaseURL().data);
        tabs.get(2).getView().findViewById(R.id.iv_pingjia).performClick();
        assertEquals("101", started(centre.get(), com.braberel.njk.activity.PingjiaActivity.class).getStringExtra("goods_id"));
        // After destroy, the refresh broadcast goes out on the application context and the test
        // waits for ServerTest::calm; it passes if the destroyed centre throws nothing.
        centre.pause().stop().destroy();
        centre.get().getApplicationContext().sendBroadcast(new Intent(com.braberel.njk.common.Common.FRAGMENT_ONE_WODEDIANZHAN));
        until(ServerTest::calm);
    }

    @Test
    public void theGoodsCentreClosedWhileItLoadsStaysClosed() throws Exception {
        login();
        List<Runnable> loads = new ArrayList<>();
        // Every AsyncTask started from here on is collected into loads instead of being run.
        ShadowPausedAsyncTask.overrideExecutor(loads::add);
        ActivityController<dingdanzhongxin> centre = Robolectric.buildActivity(dingdanzhongxin.class, new Intent().putExtra("goods_id", "101")).setup();
        shadowOf(getMainLooper()).idle();
        centre.pause().stop().destroy();
        // The collected loads run only after the centre is destroyed, and idling delivers their
        // results; the test passes if nothing throws.
        loads.forEach(Runnable::run);
        shadowOf(getMainLooper()).idle();
    }

    // The goods centre's goods tab (newbaopin.baopin_fragment).

    @Test
    public void theGoodsCentreClosedStopsTurningItsPictures() throws Exception {
        login();
        ActivityController<dingdanzhongxin> centre = Robolectric.buildActivity(dingdanzhongxin.class, new Intent().putExtra("goods_id", "101")).setup();
        View goods = centre.get().getSupportFragmentManager().getFragments().get(0).getView();
        // Also waits for the goods tab's picture pager to get an adapter, so the pictures have
        // loaded before the centre is closed.
        until(() -> "10kg/袋".equals(text(goods, R.id.tv_one)) && ((ViewPager) goods.findViewById(R.id.ImageViewPager)).getAdapter() != null);
        centre.pause().stop().destroy();
        shadowOf(getMainLooper()).idle();
        // The paused looper reports Duration.ZERO as the next task time when nothing is queued, so
        // no delayed picture turn is left.
        assertEquals(java.time.Duration.ZERO, shadowOf(getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void theGoodsCentreLeavesAClearedCountAsItIs() throws Exception {
        login();
        dingdanzhongxin centre = Robolectric.buildActivity(dingdanzhongxin.class, new Intent().putExtra("goods_id", "101")).setup().get();
        View goods = centre.getSupportFragmentManager().getFragments().get(0).getView();
        until(() -> "10kg/袋".equals(text(goods, R.id.tv_one)));
        ((TextView) goods.findViewById(R.id.et_zs)).setText("");
        goods.findViewById(R.id.tv_jia).performClick();
        goods.findViewById(R.id.tv_jian).performClick();
        assertEquals("", text(goods, R.id.et_zs));
    }

    @Test
    public void theGoodsCentreOfAGoodsWithoutSpecsAsksForOneInsteadOfAddingIt() throws Exception {
        login();
        store.table("goodsSkus").removeIf(row -> njkserver.Store.same(row.get("goodsId"), "101"));
        dingdanzhongxin centre = Robolectric.buildActivity(dingdanzhongxin.class, new Intent().putExtra("goods_id", "101")).setup().get();
        View goods = centre.getSupportFragmentManager().getFragments().get(0).getView();
        until(() -> "高钾水溶肥".equals(text(goods, R.id.tv_name)));
        ((TextView) goods.findViewById(R.id.et_zs)).setText("3");
        goods.findViewById(R.id.tv_jian).performClick();
        goods.findViewById(R.id.tv_bottom_add_gouwuche).performClick();
        assertEquals("请选择规格", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theGoodsCentreClosedBeforeItsCartOrConsultAnswersStaysClosed() throws Exception {
        login();
        ActivityController<dingdanzhongxin> centre = Robolectric.buildActivity(dingdanzhongxin.class, new Intent().putExtra("goods_id", "101")).setup();
        View goods = centre.get().getSupportFragmentManager().getFragments().get(0).getView();
        until(() -> "10kg/袋".equals(text(goods, R.id.tv_one)));
        List<Runnable> asks = new ArrayList<>();
        // Installed only after the first load, so asks collects just the cart add and the consult
        // work.
        ShadowPausedAsyncTask.overrideExecutor(asks::add);
        goods.findViewById(R.id.tv_bottom_add_gouwuche).performClick();
        goods.findViewById(R.id.ll_bottom_zixunkefu).performClick();
        // The consult click opens an alert dialog whose negative button is pressed; with the cart
        // click, this leaves two collected tasks.
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(2, asks.size());
        centre.pause().stop().destroy();
        // Both run after destruction, and idling delivers their answers to the closed centre.
        asks.forEach(Runnable::run);
        shadowOf(getMainLooper()).idle();
    }
}
