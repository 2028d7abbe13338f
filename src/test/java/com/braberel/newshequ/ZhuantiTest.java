/*
 * Drives the topic screens against the test server with Robolectric. Each test seeds a topic with
 * one section and two posts through special() and logs a user in. It then opens the detail screen,
 * either from the main activity's topic tab via open() or directly with the FID and FUid extras.
 * Steps click views and wait with until() or shows() before reading, because server answers are
 * handled only as the main looper runs; checks read both the screen and server.store().
 */
package com.braberel.newshequ;

import com.braberel.njk.common.CurrentUserTest;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.braberel.njk.R;
import com.braberel.njk.activity.FeihuiyuanMainActivity;
import com.braberel.njk.activity.Ztxiaoitemtiezi;
import com.braberel.njk.common.Common;
import com.calbenor.refresh.PullToRefreshBase;
import com.calbenor.refresh.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.Semaphore;

import static android.os.Looper.getMainLooper;
import static njkserver.Reply.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Topics: the list, a topic with its top posts and sections, liked, collected, commented on and
 * the comment answered; a section's posts in full.
 */
@RunWith(RobolectricTestRunner.class)
public class ZhuantiTest extends CurrentUserTest {

    /**
     * A new topic, first in the list, of one section with two posts, the first a top post.
     */
    private Map<String, Object> special(String crop) {
        // orderBy is the negated next store id, so as ids grow a topic seeded later gets a lower
        // value than any seeded before it; that is what is relied on to place it first in the
        // list.
        Map<String, Object> special = server.store().insert("specials", "specialId", map("specialName", crop + "专题",
                "message", crop + "的建园、修剪与控产。", "coverImg", "", "userId", 4201, "orderBy", -server.store().nextId(),
                "createTime", "2024-04-01 08:00:00"));
        // The section's generated postSpecialTypeId is what each post below carries as
        // specialTypeId, tying both posts to it.
        Map<String, Object> section = server.store().insert("specialSections", "postSpecialTypeId", map("specialId",
                special.get("specialId"), "typeName", "建园技术", "orderBy", 1));
        // Only the title containing 株行距 gets topStatus 1 and the day digit 2, so the top post is
        // also the newer one; the other gets topStatus 0 and day digit 1.
        for (String title : new String[]{"葡萄建园株行距", "葡萄苗木怎么选"}) {
            server.store().insert("researches", "researchId", map("specialId", special.get("specialId"), "specialTypeId",
                    section.get("postSpecialTypeId"), "researchTitle", title, "researchContent", "<p>" + title + "</p>",
                    "coverImgList", new ArrayList<>(), "userId", 4201, "userNickName", "张农艺师", "userAvatar", "",
                    "createTime", "2024-04-0" + (title.contains("株行距") ? 2 : 1) + " 08:00:00", "likeNum", 0, "recoverNum", 0,
                    "topStatus", title.contains("株行距") ? 1 : 0));
        }
        return special;
    }

    /**
     * Reaches the detail as a user does: main activity, topic tab, then a tap on the row showing
     * the topic's message; findFirst().get() throws if no Zhuanti fragment is attached.
     */
    private Zhuantidetail open(Map<String, Object> special) throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FeihuiyuanMainActivity.class).setup().get();
        click(host, R.id.tv_zhuanti);
        View topics = host.getSupportFragmentManager().getFragments().stream().filter(Zhuanti.class::isInstance).findFirst().get().getView();
        shows(topics, special.get("message").toString());
        tapRow(topics, special.get("message").toString());
        Zhuantidetail detail = next(host, Zhuantidetail.class);
        shows(detail.getWindow().getDecorView(), special.get("specialName").toString());
        return detail;
    }

    @Test
    public void likesCollectsAndCommentsOnATopic() throws Exception {
        Map<String, Object> user = login("nickName", "种葡萄的小韩");
        Map<String, Object> special = special("设施葡萄");
        Zhuantidetail detail = open(special);
        View screen = detail.getWindow().getDecorView();
        shows(screen, "葡萄苗木怎么选");
        assertEquals("葡萄建园株行距", ((TextView) detail.findViewById(R.id.content1)).getText().toString());

        click(detail, R.id.ll_zt_zan);
        // The like count is rewritten from the server's answer, so the test waits for it to read 1
        // rather than reading it at once.
        until(() -> "1".equals(((TextView) detail.findViewById(R.id.tv_zt_zanshu)).getText().toString()));
        click(detail, R.id.ll_zt_sc);
        shows(screen, "已收藏");
        assertEquals(user.get("userId"), server.store().find("specialCollects", "specialId", special.get("specialId")).get("userId"));

        click(detail, R.id.iv_pinglunanniu);
        ((EditText) detail.findViewById(R.id.et_search)).setText("株距多少合适？");
        click(detail, R.id.ll_search);
        shows(screen, "株距多少合适？");
        // The seed adds no comments, so the only specialComments row for this topic is the one
        // just posted.
        Map<String, Object> comment = server.store().find("specialComments", "specialId", special.get("specialId"));
        assertEquals(user.get("userId"), comment.get("userId"));

        // Because the user answers their own comment, the reply shows as the nickname, 回复, the
        // nickname again, a colon and the text.
        click(detail, R.id.ll_pinglun);
        ((EditText) detail.findViewById(R.id.et_search_huifu)).setText("一米五左右");
        click(detail, R.id.ll_search_huifu);
        shows(screen, "种葡萄的小韩回复种葡萄的小韩：一米五左右");
        // The reply is stored as its own comment row whose parentId is the answered comment's
        // commentSpecialId.
        assertEquals(comment.get("commentSpecialId"), server.store().find("specialComments", "commentContent", "一米五左右").get("parentId"));
        click(detail, R.id.ll_zan);
        // The comment's like count view may not exist until the list is rebuilt, so its absence
        // counts as not done yet.
        until(() -> detail.findViewById(R.id.tv_plzan) != null
                && "1".contentEquals(((TextView) detail.findViewById(R.id.tv_plzan)).getText()));
        assertEquals(user.get("userId"), server.store().find("specialCommentLikes", "commentSpecialId",
                comment.get("commentSpecialId")).get("userId"));
    }

    /**
     * A second section with a later orderBy and no posts is added; clicking ll_dianjichankan still
     * opens 建园技术 with both of its posts.
     */
    @Test
    public void aSectionsPostsOpenInFull() throws Exception {
        login("nickName", "种葡萄的小韩");
        Map<String, Object> special = special("避雨葡萄");
        server.store().insert("specialSections", "postSpecialTypeId", map("specialId", special.get("specialId"),
                "typeName", "修剪技术", "orderBy", 2));
        Zhuantidetail detail = open(special);
        shows(detail.getWindow().getDecorView(), "葡萄苗木怎么选");
        click(detail, R.id.ll_dianjichankan);
        Ztxiaoitemtiezi section = next(detail, Ztxiaoitemtiezi.class);
        shows(section.getWindow().getDecorView(), "建园技术");
        shows(section.getWindow().getDecorView(), "葡萄建园株行距");
        shows(section.getWindow().getDecorView(), "葡萄苗木怎么选");
    }

    @Test
    public void aTopicReloadsInStepWithItsListAndListensNoMoreOnceClosed() throws Exception {
        login("nickName", "种葡萄的小韩");
        Map<String, Object> special = special("巨峰葡萄");
        ActivityController<Zhuantidetail> detail = Robolectric.buildActivity(Zhuantidetail.class, new Intent()
                .putExtra("FID", special.get("specialId").toString()).putExtra("FUid", "4201")).setup();
        shows(detail.get().getWindow().getDecorView(), "葡萄苗木怎么选");
        // No permits at first, so acquire blocks until the finally block releases one.
        Semaphore answer = new Semaphore(0);
        // SERIAL_EXECUTOR runs one task at a time, so while this one waits every later task queued
        // on it waits too, and the tap below happens with that work still pending.
        AsyncTask.SERIAL_EXECUTOR.execute(answer::acquireUninterruptibly);
        detail.get().sendBroadcast(new Intent(Common.FAWENZHANG));
        shadowOf(getMainLooper()).idle();
        ListView list = ((PullToRefreshListView) detail.get().findViewById(R.id.pull_list_view)).getRefreshableView();
        try {
            // Moving the list down one pixel changes its bounds, so it lays its rows out again
            // before the tap and the tapped row must match the data held at that moment.
            list.layout(0, 1, list.getWidth(), list.getHeight() + 1);
            tapRow(list, "葡萄建园株行距");
        } finally {
            // Released in finally so the blocked executor task ends even when the tap fails,
            // instead of keeping a pool thread busy past the test.
            answer.release();
        }
        started(detail.get(), Datiezidetail.class);
        shows(detail.get().getWindow().getDecorView(), "葡萄苗木怎么选");
        detail.pause().stop().destroy();
        assertTrue(shadowOf(detail.get().getApplication()).getReceiversForIntent(new Intent(Common.FAWENZHANG)).isEmpty());
    }

    @Test
    public void aTopicPulledFromEitherEndLoadsAndStopsSpinning() throws Exception {
        login("nickName", "种葡萄的小韩");
        Map<String, Object> special = special("夏黑葡萄");
        // Twenty-two comments, i from 10 to 31; a two-digit i keeps each minute field well formed,
        // and 第31条 is the newest.
        for (int i = 10; i <= 31; i++) {
            server.store().insert("specialComments", "commentSpecialId", map("specialId", special.get("specialId"), "userId", 4202,
                    "userNickName", "刘植保员", "userAvatar", "", "commentContent", "第" + i + "条评论", "commentImgList",
                    new ArrayList<>(), "createTime", "2024-04-03 08:" + i + ":00"));
        }
        Zhuantidetail detail = Robolectric.buildActivity(Zhuantidetail.class, new Intent()
                .putExtra("FID", special.get("specialId").toString()).putExtra("FUid", "4201")).setup().get();
        shows(detail.getWindow().getDecorView(), "第31条评论");
        PullToRefreshListView list = detail.findViewById(R.id.pull_list_view);
        server.store().insert("specialComments", "commentSpecialId", map("specialId", special.get("specialId"), "userId", 4202,
                "userNickName", "刘植保员", "userAvatar", "", "commentContent", "新来的评论", "commentImgList",
                new ArrayList<>(), "createTime", "2024-04-03 09:00:00"));
        // The refresh listener is private to SwipeRefreshLayout, so it is read by reflection and
        // called as a pull would call it; setRefreshing(true) first sets the spinner state the
        // screen must clear.
        Field pull = SwipeRefreshLayout.class.getDeclaredField("mListener");
        pull.setAccessible(true);
        list.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) pull.get(list)).onRefresh();
        until(() -> !list.isRefreshing());
        shows(detail.getWindow().getDecorView(), "新来的评论");

        // pullFromBottom is private to PullToRefreshBase; invoking it loads the next page, which
        // brings in the oldest comment.
        Method more = PullToRefreshBase.class.getDeclaredMethod("pullFromBottom");
        more.setAccessible(true);
        more.invoke(list);
        until(() -> !list.isRefreshing());
        shows(detail.getWindow().getDecorView(), "第10条评论");

        // Posting a comment must show it without changing the list's row count, and must leave
        // ll_title02 hidden.
        int rows = rows(list);
        click(detail, R.id.iv_pinglunanniu);
        ((EditText) detail.findViewById(R.id.et_search)).setText("几年能挂果？");
        click(detail, R.id.ll_search);
        shows(detail.getWindow().getDecorView(), "几年能挂果？");
        assertEquals(rows, rows(list));
        assertEquals(View.GONE, detail.findViewById(R.id.ll_title02).getVisibility());
    }

    /**
     * An empty input only shows the toast and sends nothing, so no comment row exists for the
     * topic.
     */
    @Test
    public void anEmptyCommentIsNotSent() throws Exception {
        login("nickName", "种葡萄的小韩");
        Map<String, Object> special = special("阳光玫瑰葡萄");
        Zhuantidetail detail = open(special);
        click(detail, R.id.iv_pinglunanniu);
        click(detail, R.id.ll_search);
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        assertTrue(server.store().where("specialComments", "specialId", special.get("specialId")).isEmpty());
    }
}
