/*
 * Checks the community tab of the main screen under Robolectric: tests store asks, researches or a
 * live activity, build the main activity through tab(), switch pages with the tab buttons and tap
 * rows, then check which activity each tap starts and with which id extra. The first test covers
 * the question list, the daily read, the digest page and the search button. The second follows a
 * live activity from the live page and then finds it on the followed-live screen and in the
 * collect screen's live page.
 */
package com.braberel.newshequ;

import com.braberel.njk.common.CurrentUserTest;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.braberel.njk.R;
import com.braberel.njk.activity.FeihuiyuanMainActivity;
import com.braberel.njk.activity.MyCollectActivity;
import com.braberel.njk.activity.Tiwendetail;
import com.braberel.njk.activity.Wgzd_zhibo;
import com.braberel.njk.fragment.CollectLiveFragment;
import com.braberel.njk.liushi.Shequshou;
import com.calbenor.refresh.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Map;

import static njkserver.Reply.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * The community tab: all (the questions, under the daily read, a topic and the top posts), the
 * digest page, the live page and the post search.
 */
@RunWith(RobolectricTestRunner.class)
public class NewMainFragmentTest extends CurrentUserTest {

    /** The main screen that old A's login opens, its first tab the community. */
    private static FragmentActivity tab() {
        return Robolectric.buildActivity(FeihuiyuanMainActivity.class).setup().get();
    }

    @Test
    public void showsTheQuestionsTheDigestAndOpensTheSearch() throws Exception {
        Map<String, Object> user = login("nickName", "种辣椒的老罗");
        Map<String, Object> ask = server.store().insert("asks", "askId", map("userId", user.get("userId"), "userNickName",
                "种辣椒的老罗", "userAvatar", "", "address", "遵义市", "askContent", "辣椒落花落果怎么办？", "askImgList", new ArrayList<>(),
                "createTime", "2030-01-01 08:00:00"));
        // Three researches: digestFlag is 1 only for the title with 预防 and dailyFlag only for the
        // one with 育苗, so the digest page lists one and the daily read shows the other.
        for (String title : new String[]{"辣椒疫病的预防", "辣椒地膜怎么选", "辣椒育苗的温度"}) {
            server.store().insert("researches", "researchId", map("researchTitle", title, "researchContent", "<p>" + title + "</p>",
                    "coverImgList", new ArrayList<>(), "userId", 4201, "userNickName", "张农艺师", "userAvatar", "",
                    "createTime", "2030-01-01 08:00:00", "likeNum", 0, "recoverNum", 0, "digestFlag", title.contains("预防") ? 1 : 0,
                    "dailyFlag", title.contains("育苗") ? 1 : 0));
        }
        FragmentActivity host = tab();
        View tab = host.getWindow().getDecorView();
        // The daily-read view can be missing until the community page is built, hence the null
        // check before its text is compared.
        until(() -> host.findViewById(R.id.tv_mryd) != null
                && "辣椒育苗的温度".contentEquals(((TextView) host.findViewById(R.id.tv_mryd)).getText()));
        ListView questions = ((PullToRefreshListView) host.findViewById(R.id.pull_list_view)).getRefreshableView();
        // Selecting the first position past the header views brings the first question row on
        // screen for the tap.
        questions.setSelection(questions.getHeaderViewsCount());
        shows(tab, "辣椒落花落果怎么办？");
        tapRow(tab, "辣椒落花落果怎么办？");
        // The question screen receives the ask's id as a String under TIWEN_ID.
        assertEquals(ask.get("askId").toString(), started(host, Tiwendetail.class).getStringExtra("TIWEN_ID"));

        click(host, R.id.tv_jinghua);
        // The digest button moves the ViewPager to page 1, where only the digest post is listed.
        assertEquals(1, ((ViewPager) host.findViewById(R.id.tViewPager_one)).getCurrentItem());
        shows(tab, "辣椒疫病的预防");
        assertFalse(has(tab, "辣椒地膜怎么选"));
        tapRow(tab, "辣椒疫病的预防");
        assertEquals(server.store().find("researches", "researchTitle", "辣椒疫病的预防").get("researchId").toString(),
                started(host, Datiezidetail.class).getStringExtra("TID"));
        // dock_left_iv is expected to start the post search screen.
        click(host, R.id.dock_left_iv);
        started(host, Shequshou.class);
    }

    @Test
    public void followsALiveActivityFromTheLivePage() throws Exception {
        Map<String, Object> user = login("nickName", "看直播的小陈");
        // Stored by user 4202 with no guests; its jianjie text is what the live page shows for it.
        Map<String, Object> activity = server.store().insert("liveActivities", "activityId", map("title", "露地西瓜种植直播",
                "message", "发起人：刘植保员", "jianjie", "从育苗到采收看一茬西瓜。", "img", "", "status", "0", "specialStatus", "0",
                "userId", 4202, "keyword1", "", "keyword2", "", "guests", new ArrayList<>(), "createTime", "2030-01-01 08:00:00"));
        FragmentActivity host = tab();
        click(host, R.id.tv_zhibo);
        shows(host.getWindow().getDecorView(), "从育苗到采收看一茬西瓜。");
        tapRow(host.getWindow().getDecorView(), "从育苗到采收看一茬西瓜。");
        Newzhibotiezilist live = next(host, Newzhibotiezilist.class);
        shows(live.getWindow().getDecorView(), "关注+");
        // Following changes the label from "关注+" to "已关注" and stores a follow row for the user.
        click(live, R.id.tv_gz);
        shows(live.getWindow().getDecorView(), "已关注");

        // The followed-live screen takes the user's id as a String extra named uid.
        Wgzd_zhibo followed = Robolectric.buildActivity(Wgzd_zhibo.class,
                new Intent().putExtra("uid", user.get("userId").toString())).setup().get();
        shows(followed.getWindow().getDecorView(), "露地西瓜种植直播");
        assertEquals(activity.get("activityId"), server.store().find("liveActivityFollows", "userId", user.get("userId"))
                .get("activityId"));

        MyCollectActivity collected = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
        click(collected, R.id.tv_zhibo);
        // The live page is a CollectLiveFragment among the screen's fragments; findFirst().get()
        // throws NoSuchElementException if none is attached.
        View lives = collected.getSupportFragmentManager().getFragments().stream().filter(CollectLiveFragment.class::isInstance)
                .findFirst().get().getView();
        shows(lives, "露地西瓜种植直播");
        tapRow(lives, "露地西瓜种植直播");
        // Tapping the collected activity opens its room list with the activity id as ACTIVITY_ID.
        assertEquals(activity.get("activityId").toString(), started(collected, Newzhibotiezilist.class).getStringExtra("ACTIVITY_ID"));
    }
}
