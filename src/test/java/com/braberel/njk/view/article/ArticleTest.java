/*
 * Drives the article screens under Robolectric against the test server's store. Each test seeds
 * rows through server.store(), makes a user current by writing its id to shared preferences, then
 * builds activities and checks both what they show and what they write back to the store. login
 * and history are the shared setup steps. The three tests cover the area tabs reached from the
 * home shortcut, a title search with its saved history and clearing, and the second page of search
 * results.
 */
package com.braberel.njk.view.article;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.braberel.njk.R;
import com.braberel.njk.ServerTest;
import com.braberel.njk.adapter.ArticlePageAdapter;
import com.braberel.njk.util.SharedPreferencesUtil;
import com.braberel.njk.view.activity.MainTabActivity;
import com.braberel.njk.view.shopxiangguan.Shopyjsxiangqing;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import njkserver.Reply;

import static android.os.Looper.getMainLooper;
import static com.braberel.njk.activity.integral.PointsTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Articles: the areas as the community tab shows them, and the search with its history.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticleTest extends ServerTest {

    /**
     * Inserts a user row and saves its generated userId as the current user, so screens that read
     * the id through SharedPreferencesUtil act for this user; the row is returned so tests can
     * query rows keyed by that id.
     */
    private Map<String, Object> login() {
        Map<String, Object> user = server.store().insert("users", "userId", Reply.map("nickName", "读者"));
        SharedPreferencesUtil.setUserId(RuntimeEnvironment.getApplication(), String.valueOf(user.get("userId")));
        return user;
    }

    /**
     * Opens the search history screen with extra type 0 and runs setup, so create, start and
     * resume have all run when it is returned.
     */
    private static ArticleSearchHistoryActivity history() {
        return Robolectric.buildActivity(ArticleSearchHistoryActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ArticleSearchHistoryActivity.class).putExtra("type", 0)).setup().get();
    }

    @Test
    public void theHomeArticleShortcutShowsEveryArea() throws Exception {
        login();
        // Only one area is seeded, yet four tabs are awaited, with the all tab at index 0 and the
        // seeded area at index 3, so the seeded area must come out as the last tab.
        server.store().table("articleAreas").add(Reply.map("articleAreaId", 33, "areaName", "农机农艺", "areaMsg", "农机和农艺"));
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.homeFragment);
        // The home fragment's views appear only after the tab selection takes effect, so the
        // shortcut is clicked only once it exists.
        until(() -> main.findViewById(R.id.ll_home_article) != null);
        click(main, R.id.ll_home_article);
        // Both the layout and its tab count are awaited, because the tabs are filled only when the
        // areas answer arrives, after the layout itself is shown.
        until(() -> main.findViewById(R.id.tab_layout_order) != null
                && ((SlidingTabLayout) main.findViewById(R.id.tab_layout_order)).getTabCount() == 4);
        SlidingTabLayout areas = main.findViewById(R.id.tab_layout_order);
        assertEquals("全部", areas.getTitleView(0).getText().toString());
        assertEquals("农机农艺", areas.getTitleView(3).getText().toString());
    }

    @Test
    public void anArticleIsFoundByItsTitleAndTheSearchIsKeptUntilCleared() throws Exception {
        Map<String, Object> user = login();
        server.store().insert("researches", "researchId", Reply.map("articleAreaId", 2, "articleAreaName", "植物保护",
                "researchTitle", "葡萄霜霉病的防治", "coverImgList", List.of(), "createTime", "2024-06-02 08:00:00", "browseNum", 3));
        ArticleSearchHistoryActivity history = history();
        // With the box still empty, the search only raises a toast and opens no result screen.
        click(history, R.id.tv_search);
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        // Runs the main-looper work left by the refused search before the real one is typed.
        shadowOf(getMainLooper()).idle();
        ((EditText) history.findViewById(R.id.et_search)).setText("霜霉");
        click(history, R.id.tv_search);
        ArticleSearchResultActivity results = next(history, ArticleSearchResultActivity.class);
        RecyclerView rows = results.findViewById(R.id.recyclerView);
        until(() -> rows.getAdapter().getItemCount() > 0);
        assertEquals("葡萄霜霉病的防治", text(row(rows, 0), R.id.iv_article_item_title));
        // Opening a result leads to the detail screen; by then the user's history must reach
        // exactly one row, which the next screen reads back.
        row(rows, 0).performClick();
        next(results, Shopyjsxiangqing.class);
        until(() -> server.store().where("searchHistories", "userId", user.get("userId")).size() == 1);

        // A fresh history screen loads the kept search from the server, so its first row shows the
        // saved title text.
        ArticleSearchHistoryActivity again = history();
        RecyclerView kept = again.findViewById(R.id.recyclerView);
        until(() -> kept.getAdapter().getItemCount() > 0);
        assertEquals("葡萄霜霉病的防治", text(row(kept, 0), R.id.tv_search_msg));
        // Clearing is confirmed by the success toast first, and only then is the store checked for
        // zero rows for this user.
        click(again, R.id.tv_clear);
        until(() -> "清空历史搜索成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, server.store().where("searchHistories", "userId", user.get("userId")).size());
    }

    @Test
    public void aLaterPageOfResultsKeepsTheSearchedKeyAfterTheBoxIsEdited() throws Exception {
        login();
        // Eleven matching rows: the awaited sizes show a first page of 10, so exactly one row is
        // left for the second page.
        for (int i = 1; i <= 11; i++) {
            server.store().insert("researches", "researchId", Reply.map("articleAreaId", 2, "articleAreaName", "植物保护",
                    "researchTitle", "霜霉病防治第" + i + "讲", "coverImgList", List.of(), "createTime", "2024-06-02 08:00:00", "browseNum", 3));
        }
        ArticleSearchResultActivity results = Robolectric.buildActivity(ArticleSearchResultActivity.class,
                new Intent().putExtra("name", "霜霉")).setup().get();
        RecyclerView rows = results.findViewById(R.id.recyclerView);
        until(() -> ((ArticlePageAdapter) rows.getAdapter()).getData().size() == 10);
        ((EditText) results.findViewById(R.id.et_search)).setText("白粉");
        // Called directly instead of scrolling the list, so the next page is asked for without any
        // layout or scroll.
        results.onLoadMoreRequested();
        until(() -> ((ArticlePageAdapter) rows.getAdapter()).getData().size() == 11);
        assertTrue(((ArticlePageAdapter) rows.getAdapter()).getData().stream().allMatch(item -> item.subject.contains("霜霉")));
    }
}
