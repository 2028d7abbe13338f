/*
 * Covers the messages screen. Its notices tab records a read for every notice, its activity tab
 * lists posts that open their detail page, and the replies fragment marks a reply read on the
 * server and clears its dot when the reply is opened. The first test passes the unread state in
 * the intent. The third hosts the replies fragment on a bare activity so it can be tested alone.
 */
package com.braberel.njk.view.mexiangguan;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.braberel.njk.R;
import com.braberel.njk.view.Shequxiangguan.ShequTiwenxiangqing;
import com.braberel.njk.view.shopxiangguan.Shopyjsxiangqing;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import static njkserver.Reply.map;
import static org.junit.Assert.assertEquals;

/**
 * 我的消息 of the older screens: the notices marked read on their tab, the activity posts, and the
 * replies to the user (each marked read when opened).
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest extends UserPagesTest {

    @Test
    public void theNoticesTabMarksTheNoticesRead() throws Exception {
        Map<String, Object> user = loggedIn();
        Mewodexiaoxi messages = Robolectric.buildActivity(Mewodexiaoxi.class,
                new Intent().putExtra("noticeNewsStatus", 1)).setup().get();
        assertEquals(View.VISIBLE, messages.findViewById(R.id.notice_unread).getVisibility());

        // Switching to the activities tab and back means the notices tab is opened by a click.
        click(messages, R.id.tv_huodong);
        click(messages, R.id.tv_notice);
        int notices = server.store().table("notices").size();
        // One noticeReads row per notice for this user means every notice was marked read.
        until(() -> server.store().where("noticeReads", "userId", user.get("userId")).size() == notices);
    }

    @Test
    public void theActivityPostsOpenTheirPages() throws Exception {
        loggedIn();
        Mewodexiaoxi messages = Robolectric.buildActivity(Mewodexiaoxi.class).setup().get();
        click(messages, R.id.tv_huodong);
        RecyclerView posts = null;
        // The activity tab's list is found by scanning the fragments for MehuodongFragment; posts
        // keeps the last match.
        for (Fragment page : messages.getSupportFragmentManager().getFragments()) {
            posts = page instanceof MehuodongFragment ? page.getView().findViewById(R.id.swipe_target) : posts;
        }
        // A final copy of the list is needed so the lambda below can use it.
        RecyclerView list = posts;
        until(() -> rows(list) == 2);
        assertEquals("农极客发布了活动", text(row(list, 0), R.id.tv_huodong_title));

        row(list, 0).performClick();
        // The post's id reaches the detail page as the ResearchId extra.
        assertEquals("9602", started(messages, Shopyjsxiangqing.class).getStringExtra("ResearchId"));
    }

    @Test
    public void aReplyIsMarkedReadWhenOpened() throws Exception {
        Map<String, Object> user = loggedIn();
        // msgType 11 with readFlag 0 makes an unread reply; sourceIdTwo is the question it
        // answers.
        Map<String, Object> reply = server.store().insert("userMsgs", "userMsgId", map("userId", user.get("userId"), "msgType", 11,
                "msgContent", "多施钾肥", "readFlag", 0, "createTime", "2024-05-06 10:00:00", "replyUserNickName", "果园小李",
                "sourceContent", "番茄叶子发黄怎么办？", "sourceIdTwo", "9001"));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MetiXingFragment replies = new MetiXingFragment();
        // commitNow attaches the fragment at once, so its view exists on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, replies).commitNow();
        RecyclerView list = replies.getView().findViewById(R.id.swipe_target);
        until(() -> rows(list) == 1);
        assertEquals("番茄叶子发黄怎么办？", text(row(list, 0), R.id.title));
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.tv_xiaoxi).getVisibility());

        row(list, 0).findViewById(R.id.ll_item).performClick();
        // Opening the reply sets readFlag to 1 on the server, hides the dot, and opens the
        // question with sourceIdTwo as TIWEN_ID.
        until(() -> ((Number) reply.get("readFlag")).intValue() == 1);
        until(() -> row(list, 0).findViewById(R.id.tv_xiaoxi).getVisibility() == View.GONE);
        assertEquals("9001", started(host, ShequTiwenxiangqing.class).getStringExtra("TIWEN_ID"));
    }
}
