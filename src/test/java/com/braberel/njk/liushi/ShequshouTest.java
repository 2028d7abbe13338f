/*
 * Opens the forum search screen as a logged-in user, waits for its initial list, then types a word
 * and presses search. The first test finds a newly inserted post and checks that its TID reaches
 * the detail screen. The second expects the empty-result toast. The third inserts 21 matching
 * posts and checks that the first page holds 20, then fails one bottom pull with the network
 * removed and repeats it to load the 21st. Loading is awaited with until, and pulls are triggered
 * by reflection.
 */
package com.braberel.njk.liushi;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.braberel.newshequ.Datiezidetail;
import com.braberel.njk.common.CurrentUserTest;
import com.braberel.njk.R;
import com.calbenor.refresh.PullToRefreshBase;
import com.calbenor.refresh.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Map;

import static njkserver.Reply.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The forum's post search: the hot keywords, then the posts whose title or text holds the word, page
 * by page.
 */
@RunWith(RobolectricTestRunner.class)
public class ShequshouTest extends CurrentUserTest {

    /**
     * The search screen once its first list (every post) has come.
     */
    private static Shequshou opened() throws InterruptedException {
        Shequshou search = Robolectric.buildActivity(Shequshou.class).setup().get();
        ListView list = ((PullToRefreshListView) search.findViewById(R.id.pull_list_view)).getRefreshableView();
        // The count must exceed the header views, so the wait ends only once at least one real row
        // has arrived, not when the adapter holds headers alone.
        until(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount());
        return search;
    }

    /**
     * What a pull from the bottom of the list does: the next page it asks for.
     */
    private static void pullFromBottom(PullToRefreshListView list) throws ReflectiveOperationException {
        // pullFromBottom is declared on PullToRefreshBase, so it is looked up there and made
        // accessible. Invoking it does what a user's pull up from the end of the list would,
        // without any scrolling.
        Method pull = PullToRefreshBase.class.getDeclaredMethod("pullFromBottom");
        pull.setAccessible(true);
        pull.invoke(list);
    }

    @Test
    public void findsThePostsOfAWordAndOpensOne() throws Exception {
        login("nickName", "种莲藕的老冯");
        Map<String, Object> post = server.store().insert("researches", "researchId", map("researchTitle", "莲藕田追肥时间",
                "researchContent", "<p>立叶出现后追第一次肥。</p>", "coverImgList", new ArrayList<>(), "userId", 4202,
                "userNickName", "刘植保员", "userAvatar", "", "createTime", "2024-04-03 08:00:00", "likeNum", 0, "recoverNum", 0));
        Shequshou search = opened();
        // Waits for the screen's initial content to show this text before a search is started.
        shows(search.getWindow().getDecorView(), "番茄");

        ((EditText) search.findViewById(R.id.et_search)).setText("莲藕");
        click(search, R.id.ll_search);
        shows(search.getWindow().getDecorView(), "莲藕田追肥时间");
        tapRow(search.getWindow().getDecorView(), "莲藕田追肥时间");
        Intent opened = started(search, Datiezidetail.class);
        assertEquals(post.get("researchId").toString(), opened.getStringExtra("TID"));
    }

    @Test
    public void aWordNoPostHoldsSaysSo() throws Exception {
        login("nickName", "种莲藕的老冯");
        Shequshou search = opened();
        ((EditText) search.findViewById(R.id.et_search)).setText("芡实");
        click(search, R.id.ll_search);
        until(() -> "暂无该类型帖子,抓紧去发帖吧".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theNextPageHoldsTheWordTooAndComesAgainAfterFailing() throws Exception {
        login("nickName", "种茭白的老周");
        // Twenty-one posts make the search result span two pages: twenty on the first and one left
        // for the next.
        for (int i = 1; i <= 21; i++) {
            server.store().insert("researches", "researchId", map("researchTitle", "茭白田管理第" + i + "讲",
                    "researchContent", "<p>浅水护苗。</p>", "coverImgList", new ArrayList<>(), "userId", 4202,
                    "userNickName", "刘植保员", "userAvatar", "", "createTime", "2024-04-03 08:00:00", "likeNum", 0, "recoverNum", 0));
        }
        Shequshou search = opened();
        PullToRefreshListView list = search.findViewById(R.id.pull_list_view);
        int header = list.getRefreshableView().getHeaderViewsCount();
        ((EditText) search.findViewById(R.id.et_search)).setText("茭白");
        click(search, R.id.ll_search);
        // rows includes the header views, so header + 20 means exactly twenty posts on the first
        // page.
        until(() -> rows(list) == header + 20);

        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        // With no active network, the pull is expected to end with the network toast and with
        // refreshing off.
        shadowOf(network).setActiveNetworkInfo(null);
        pullFromBottom(list);
        until(() -> "当前网络不可用".equals(ShadowToast.getTextOfLatestToast()) && !list.isRefreshing());
        // Restores the saved network info before pulling again, so the same next page is asked for
        // once more.
        shadowOf(network).setActiveNetworkInfo(online);
        pullFromBottom(list);
        until(() -> !list.isRefreshing());

        // Exactly 21 posts after the failed and the repeated pull shows that the failure neither
        // skipped nor duplicated a page.
        assertEquals(header + 21, rows(list));
        // Every row past the header must contain the word, so the second page was fetched for the
        // search word rather than for all posts.
        for (int i = header; i < rows(list); i++) {
            assertTrue(text(row(list, i), R.id.title).contains("茭白"));
        }
    }
}
