/*
 * Exercises the community fragments under Robolectric with data from the ServerTest store, after
 * login(2). The static helpers are used throughout: show hosts a fragment in a fresh
 * FragmentActivity and commits it at once, and items reads the data list behind a
 * BaseQuickAdapter. Tests use until to wait for the asynchronous loads. They then check rows, the
 * extras of started activities, and how lists behave when a fragment is removed, built a second
 * time over earlier data, or recreated with its activity.
 */
package com.braberel.njk.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.braberel.njk.R;
import com.braberel.njk.ServerTest;
import com.braberel.njk.bean.Shequbean;
import com.braberel.njk.bean.TopicBean;
import com.braberel.njk.view.Shequxiangguan.ShequTiwenxiangqing;
import com.braberel.njk.view.Shequxiangguan.Shequtiwen;
import com.braberel.njk.view.activity.live.LiveRoomListActivity;
import com.braberel.njk.view.article.ArticleSearchHistoryActivity;
import com.braberel.njk.view.rank.AskRankActivity;
import com.braberel.njk.view.shopxiangguan.Shopyjsxiangqing;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.CommonTabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.simple.eventbus.EventBus;

import java.util.List;

import njkserver.Reply;

import static com.braberel.njk.activity.community.CommunityTest.row;
import static com.braberel.njk.view.activity.live.LiveRoomTest.login;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The community's lists of the njk.view screens: the questions and research posts (newest or
 * newest answered first) with asking, the live topics, and the articles.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityTabTest extends ServerTest {

    /**
     * Each call builds its own host activity, so two calls in one test give two independent
     * fragments, as the second-load tests need.
     */
    public static <T extends Fragment> T show(T fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // android.R.id.content is the host's root frame; commitNow makes the fragment's view exist
        // when show returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /**
     * Unchecked cast: T is whatever the caller assigns to. A list whose adapter is not a
     * BaseQuickAdapter fails with ClassCastException, and a null adapter with
     * NullPointerException.
     */
    @SuppressWarnings("unchecked")
    public static <T> List<T> items(androidx.recyclerview.widget.RecyclerView list) {
        return ((BaseQuickAdapter<T, ?>) list.getAdapter()).getData();
    }

    @Test
    public void questionsAndPostsListNewestFirstOpenTheRankingAndTakeANewQuestion() throws Exception {
        login(2);
        ZoneTabFragment zone = show(new ZoneTabFragment());
        shadowOf(getMainLooper()).idle();
        // Idling first lets ZoneTabFragment attach its children; the first child is the questions
        // and posts tab.
        WoneFragment tab = (WoneFragment) zone.getChildFragmentManager().getFragments().get(0);
        until(() -> items(tab.swipeTarget).size() >= 5);
        // The ranking icon sits in row 0 and is clicked only once it is shown.
        View rank = row(tab.swipeTarget, 0).findViewById(R.id.iv_sort);
        until(rank::isShown);
        rank.performClick();
        // The ranking screen must receive the endTime extra 2030-12-31 23:59:59.
        assertEquals("2030-12-31 23:59:59", started(tab.requireActivity(), AskRankActivity.class).getStringExtra("endTime"));
        tab.requireView().findViewById(R.id.iv_tiwenanniu).performClick();
        Shequtiwen ask = next(tab.requireActivity(), Shequtiwen.class);
        ((EditText) ask.findViewById(R.id.et_neirong)).setText("大蒜叶尖干枯怎么治？");
        // The title bar's right button submits the question.
        click(ask, R.id.ll_public_titlebar_right);
        until(ask::isFinishing);
        // The new question becomes item 0 of the data, yet its row is read at adapter position 1,
        // so the adapter places one row before the data's first item.
        until(() -> "大蒜叶尖干枯怎么治？".equals(((Shequbean) items(tab.swipeTarget).get(0)).getMessage()));
        assertEquals("大蒜叶尖干枯怎么治？", text(row(tab.swipeTarget, 1), R.id.neirong));
        row(tab.swipeTarget, 1).findViewById(R.id.ll_item).performClick();
        Intent detail = started(tab.requireActivity(), ShequTiwenxiangqing.class);
        // The detail screen gets the stored askId as a string in TIWEN_ID.
        assertEquals(String.valueOf(server.store().find("asks", "askContent", "大蒜叶尖干枯怎么治？").get("askId")), detail.getStringExtra("TIWEN_ID"));
    }

    @Test
    public void aClosedQuestionsTabNoLongerReloadsForANewQuestion() throws Exception {
        login(2);
        WoneFragment tab = show(new WoneFragment());
        until(() -> items(tab.swipeTarget).size() >= 5);
        // Removes the tab, then posts the gengxintiwen event that a new question sends; the test
        // passes as long as idling the looper throws nothing.
        tab.getParentFragmentManager().beginTransaction().remove(tab).commitNow();
        EventBus.getDefault().post("", "gengxintiwen");
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void withdrawnTopPostsTakeTheBannerShownFromTheCacheAway() throws Exception {
        login(2);
        WoneFragment before = show(new WoneFragment());
        until(() -> row(before.swipeTarget, 0).findViewById(R.id.iv_sort).isShown());
        // Clears topStatus on every research after the first fragment has shown the banner in row
        // 0.
        server.store().table("researches").forEach(research -> research.put("topStatus", 0));
        WoneFragment tab = show(new WoneFragment());
        // The second fragment's wait ends only once five or more items are loaded and row 0's
        // banner is hidden.
        until(() -> items(tab.swipeTarget).size() >= 5 && !row(tab.swipeTarget, 0).findViewById(R.id.banner).isShown());
    }

    @Test
    public void theCommunityTabsTopicsOpenTheirLiveRooms() throws Exception {
        login(2);
        ZoneTabFragment zone = show(new ZoneTabFragment());
        // The title view at index 3 may not hold the click listener itself, so the loop climbs
        // parents until one does.
        View topicsTab = ((CommonTabLayout) zone.requireView().findViewById(R.id.zone_tab_layout)).getTitleView(3);
        while (!topicsTab.hasOnClickListeners()) {
            topicsTab = (View) topicsTab.getParent();
        }
        topicsTab.performClick();
        shadowOf(getMainLooper()).idle();
        // After the click, the topics fragment is the second child fragment.
        TopicFragment topics = (TopicFragment) zone.getChildFragmentManager().getFragments().get(1);
        until(() -> topics.rvTopicList.getAdapter() != null && !items(topics.rvTopicList).isEmpty());
        List<TopicBean.InformationBean.ListBean> rows = items(topics.rvTopicList);
        // Finds the topic with id 7001 by value, so the test does not rely on the order in which
        // topics load.
        int wheat = rows.indexOf(rows.stream().filter(topic -> "7001".equals(topic.id)).findFirst().get());
        assertEquals("小麦", text(row(topics.rvTopicList, wheat), R.id.tv_topic_title));
        // The list holds exactly as many topics as the liveActivities table has rows.
        assertEquals(server.store().table("liveActivities").size(), rows.size());
        row(topics.rvTopicList, wheat).performClick();
        Intent rooms = started(topics.requireActivity(), LiveRoomListActivity.class);
        assertEquals("7001", rooms.getStringExtra("liveId"));
        // del is read with default -1, so 0 shows the extra was set.
        assertEquals(0, rooms.getIntExtra("del", -1));
    }

    @Test
    public void theTopicsShownFromTheCacheAreLoadedAfresh() throws Exception {
        login(2);
        TopicFragment before = show(new TopicFragment());
        until(() -> before.rvTopicList.getAdapter() != null && !items(before.rvTopicList).isEmpty());
        // Inserted after the first fragment loaded; the second must reach the table's full size,
        // so it loads afresh rather than keeping the earlier list.
        server.store().insert("liveActivities", "activityId", Reply.map("title", "玉米秋收活动", "jianjie", "秋收经验交流。", "img", "",
                "status", "0", "specialStatus", "0", "userId", 1, "keyword1", "玉米", "keyword2", "秋收", "guests", List.of(),
                "createTime", "2030-09-01 08:00:00", "msgBrowseNum", 0, "browseNum", 0));
        TopicFragment topics = show(new TopicFragment());
        until(() -> items(topics.rvTopicList).size() == server.store().table("liveActivities").size());
        // Row 0 shows 玉米, the inserted row's keyword1 rather than its title.
        assertEquals("玉米", text(row(topics.rvTopicList, 0), R.id.tv_topic_title));
    }

    @Test
    public void articlesOpenTheirPageAndTheSearch() throws Exception {
        login(2);
        ArticleFragment articles = show(new ArticleFragment());
        // Exactly three articles load for the default area.
        until(() -> articles.rvArticle.getAdapter() != null && items(articles.rvArticle).size() == 3);
        assertEquals("小麦春季田间管理要点", text(row(articles.rvArticle, 0), R.id.iv_article_item_title));
        row(articles.rvArticle, 0).performClick();
        Intent page = started(articles.requireActivity(), Shopyjsxiangqing.class);
        // ResearchId is a string extra, while researchStatus is read as an int with default 0, so
        // 2 shows it was set.
        assertEquals("501", page.getStringExtra("ResearchId"));
        assertEquals(2, page.getIntExtra("researchStatus", 0));
        articles.requireView().findViewById(R.id.ll_search).performClick();
        // Only the start of the search history screen is checked.
        started(articles.requireActivity(), ArticleSearchHistoryActivity.class);
    }

    @Test
    public void anAreasArticlesStayThatAreasWhenTheScreenIsMadeAgain() throws Exception {
        login(2);
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        // The area id goes both to the constructor and into the articleAreaId argument. After
        // recreate, the fragment is rebuilt through its no-argument constructor, so only the
        // arguments bundle carries the area.
        Bundle area = new Bundle();
        area.putString("articleAreaId", "2");
        ArticleFragment articles = new ArticleFragment("2");
        articles.setArguments(area);
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, articles).commitNow();
        host.recreate();
        // Takes the rebuilt fragment from the new activity's manager, not the old instance.
        ArticleFragment again = (ArticleFragment) host.get().getSupportFragmentManager().getFragments().get(0);
        until(() -> again.rvArticle.getAdapter() != null && !items(again.rvArticle).isEmpty());
        // Area 2 holds a single article.
        assertEquals(1, items(again.rvArticle).size());
        assertEquals("番茄晚疫病的识别与防治", text(row(again.rvArticle, 0), R.id.iv_article_item_title));
    }
}
