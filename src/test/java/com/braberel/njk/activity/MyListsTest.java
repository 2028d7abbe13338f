/*
 * Seeds posts, comments, collections, views and activities in the server's store for a logged-in
 * user. It then opens each list screen and checks the first rows' texts and the screens their rows
 * open. Lists inside fragments are found with list(), which returns the PullToRefreshListView of
 * the first fragment of a given class; the other screens use their own pull_list_view. Deleting a
 * comment goes through a confirmation dialog and must remove both the row and the stored comment,
 * including when two deletions are made back to back.
 */
package com.braberel.njk.activity;

import com.braberel.njk.common.CurrentUserTest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.braberel.newshequ.Datiezidetail;
import com.braberel.newshequ.Zhuantidetail;
import com.braberel.njk.R;
import com.braberel.njk.fragment.CollectShopFragment;
import com.braberel.njk.fragment.CollectTieZhiFragment;
import com.braberel.njk.fragment.HuoDongFragment;
import com.braberel.njk.fragment.Wodesc;
import com.braberel.njk.fragment.Wodesctiezi;
import com.braberel.njk.fragment.Wodexiaoxi;
import com.calbenor.refresh.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static android.os.Looper.getMainLooper;
import static njkserver.Reply.map;
import static njkserver.Store.now;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The user's own lists: posts and comments (a comment deleted), collected posts, questions and
 * topics, the questions viewed, and the activities of the messages screen, which can be left before
 * its lists come.
 */
@RunWith(RobolectricTestRunner.class)
public class MyListsTest extends CurrentUserTest {

    /**
     * Looks through the screen's support fragments for the first of the given class and returns
     * its list view, or null when no such fragment is attached; a matching fragment without a view
     * would throw a NullPointerException.
     */
    private static PullToRefreshListView list(FragmentActivity screen, Class<? extends Fragment> page) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(fragment)) {
                return fragment.getView().findViewById(R.id.pull_list_view);
            }
        }
        return null;
    }

    @Test
    public void myPostsAndCommentsAreListedAndACommentIsDeleted() throws Exception {
        Map<String, Object> user = newUser("phone", "13500004851", "nickName", "蒜农老韩");
        login(user);
        // insert hands back the stored row with its generated researchId.
        Object post = server.store().insert("researches", "researchId", map("userId", user.get("userId"), "userNickName", "蒜农老韩",
                "researchTitle", "大蒜播种深度多少合适", "researchContent", "<p>今年想试试深播。</p>", "createTime", now())).get("researchId");
        // The comment is on thread 201 of the seeded data, not on the post just made; its
        // generated commentResearchId identifies it later.
        Object comment = server.store().insert("researchComments", "commentResearchId", map("researchId", 201, "userId", user.get("userId"),
                "userNickName", "蒜农老韩", "userAvatar", "", "commentContent", "高钾肥亩用多少？", "createTime", now())).get("commentResearchId");

        Wo_wdftActivity posts = Robolectric.buildActivity(Wo_wdftActivity.class,
                new Intent().putExtra("uid", String.valueOf(user.get("userId")))).setup().get();
        PullToRefreshListView postRows = posts.findViewById(R.id.pull_list_view);
        until(() -> row(postRows, 0) != null);
        assertEquals("大蒜播种深度多少合适", text(row(postRows, 0), R.id.title));
        row(postRows, 0).performClick();
        // A post row opens Datiezidetail with the post id as a string in "TID".
        assertEquals(String.valueOf(post), started(posts, Datiezidetail.class).getStringExtra("TID"));

        Wo_wdhfActivity comments = Robolectric.buildActivity(Wo_wdhfActivity.class).setup().get();
        PullToRefreshListView commentRows = comments.findViewById(R.id.pull_list_view);
        until(() -> row(commentRows, 0) != null);
        assertEquals("高钾肥亩用多少？", text(row(commentRows, 0), R.id.message));
        // The title is "原帖:" (original post) followed by thread 201's title.
        assertEquals("原帖:高钾肥膨果效果实测", text(row(commentRows, 0), R.id.title));
        row(commentRows, 0).findViewById(R.id.shanchu).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        // Here the negative button is the one that confirms the deletion.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        until(() -> "删除成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(server.store().find("researchComments", "commentResearchId", comment));
        // The row leaves the list without the screen reloading.
        assertNull(row(commentRows, 0));
    }

    @Test
    public void twoCommentsDeletedOneAfterTheOtherBothGo() throws Exception {
        Map<String, Object> user = login(newUser("phone", "13500004854", "nickName", "蒜农老韩"));
        for (String text : new String[]{"高钾肥亩用多少？", "什么时候追肥？"}) {
            store.insert("researchComments", "commentResearchId", map("researchId", 201, "userId", user.get("userId"),
                    "userNickName", "蒜农老韩", "userAvatar", "", "commentContent", text, "createTime", now()));
        }
        Wo_wdhfActivity comments = Robolectric.buildActivity(Wo_wdhfActivity.class).setup().get();
        PullToRefreshListView commentRows = comments.findViewById(R.id.pull_list_view);
        until(() -> rows(commentRows) == 2);
        // Nothing is awaited between the two: row 1's delete is pressed before the first
        // deletion's reply is waited for, and both comments must go.
        for (int position = 0; position < 2; position++) {
            row(commentRows, position).findViewById(R.id.shanchu).performClick();
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        }
        until(() -> rows(commentRows) == 0);
        assertEquals(0, store.where("researchComments", "userId", user.get("userId")).size());
    }

    @Test
    public void collectedAndViewedThingsAreListed() throws Exception {
        Map<String, Object> user = newUser("phone", "13500004852", "nickName", "果农小蒋");
        login(user);
        Object special = server.store().insert("specials", "specialId", map("specialName", "葡萄避雨栽培专题", "message", "避雨棚的搭建和管理",
                "coverImg", "", "userId", 2, "orderBy", 9, "createTime", now())).get("specialId");
        // Thread 201 and question 9101 come from the seeded data; the question id is given as a
        // string.
        server.store().table("researchCollects").add(map("userId", user.get("userId"), "researchId", 201, "createTime", now()));
        server.store().table("askCollects").add(map("userId", user.get("userId"), "askId", "9101", "createTime", now()));
        server.store().table("specialCollects").add(map("userId", user.get("userId"), "specialId", special, "createTime", now()));
        // askLooks holds the questions the user has viewed.
        server.store().table("askLooks").add(map("userId", user.get("userId"), "askId", "9101", "createTime", now()));

        Wodesc collected = Robolectric.buildActivity(Wodesc.class).setup().get();
        until(() -> row(list(collected, Wodesctiezi.class), 0) != null);
        // tv_mryd of a collected post shows thread 201's text.
        assertEquals("番茄用了两次，果子明显大了一圈。", text(row(list(collected, Wodesctiezi.class), 0), R.id.tv_mryd));

        MyCollectActivity followed = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
        until(() -> row(list(followed, CollectShopFragment.class), 0) != null && row(list(followed, CollectTieZhiFragment.class), 0) != null);
        // As the assertions show, CollectShopFragment lists the collected question and
        // CollectTieZhiFragment the followed topic.
        assertEquals("苹果叶片出现褐色斑点是什么病？", text(row(list(followed, CollectShopFragment.class), 0), R.id.tv_mryd));
        assertEquals("葡萄避雨栽培专题", text(row(list(followed, CollectTieZhiFragment.class), 0), R.id.tv_mryd));

        Woliulanlishi history = Robolectric.buildActivity(Woliulanlishi.class).setup().get();
        PullToRefreshListView viewed = history.findViewById(R.id.pull_list_view);
        until(() -> row(viewed, 0) != null);
        assertEquals("苹果叶片出现褐色斑点是什么病？", text(row(viewed, 0), R.id.tv_mryd));
        row(viewed, 0).performClick();
        // A viewed question opens Tiwendetail with its id in "TIWEN_ID".
        assertEquals("9101", started(history, Tiwendetail.class).getStringExtra("TIWEN_ID"));
    }

    @Test
    public void aReusedTopicRowShowsAndOpensItsOwnTopic() throws Exception {
        Map<String, Object> user = newUser("phone", "13500004854", "nickName", "菜农小孙");
        login(user);
        for (String name : new String[] {"大棚番茄专题", "露地黄瓜专题"}) {
            Object special = server.store().insert("specials", "specialId", map("specialName", name, "message", "", "coverImg", "",
                    "userId", 2, "orderBy", 9, "createTime", now())).get("specialId");
            server.store().table("specialCollects").add(map("userId", user.get("userId"), "specialId", special, "createTime", now()));
        }
        MyCollectActivity followed = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
        PullToRefreshListView topics = list(followed, CollectTieZhiFragment.class);
        until(() -> rows(topics) == 2);
        String second = text(row(topics, 1), R.id.tv_mryd);
        // Asks the adapter for position 1 while handing it row 0's view to reuse; the reused view
        // must show and open the second topic, not keep the first one's text or click target.
        View reused = topics.getRefreshableView().getAdapter().getView(1, row(topics, 0), topics.getRefreshableView());
        assertEquals(second, text(reused, R.id.tv_mryd));
        reused.performClick();
        // The opened topic is identified by its name in "NAME".
        assertEquals(second, started(followed, Zhuantidetail.class).getStringExtra("NAME"));
    }

    @Test
    public void theMessagesScreenListsTheActivities() throws Exception {
        login(newUser("phone", "13500004853", "nickName", "瓜农小曹"));
        // activeStatus "1" puts the post in the activities list of the messages screen.
        Object post = server.store().insert("researches", "researchId", map("activeStatus", "1", "researchTitle", "西瓜嫁接技术培训",
                "researchContent", "<p>四月初开课，名额三十人。</p>", "userNickName", "农极客", "userAvatar", "", "createTime", now())).get("researchId");
        Wodexiaoxi messages = Robolectric.buildActivity(Wodexiaoxi.class).setup().get();
        PullToRefreshListView events = list(messages, HuoDongFragment.class);
        until(() -> row(events, 0) != null);
        assertEquals("西瓜嫁接技术培训", text(row(events, 0), R.id.title));
        // The content is shown without its <p> tags.
        assertEquals("四月初开课，名额三十人。", text(row(events, 0), R.id.message));
        row(events, 0).performClick();
        assertEquals(String.valueOf(post), started(messages, Datiezidetail.class).getStringExtra("TID"));
        // Both dots are shown first, so the click can be seen to hide only the activities tab's
        // dot.
        messages.showUnread(0);
        messages.showUnread(1);
        click(messages, R.id.tv_huodong);
        assertEquals(View.GONE, messages.findViewById(R.id.huodong_unread).getVisibility());
        assertEquals(View.VISIBLE, messages.findViewById(R.id.tixing_unread).getVisibility());
    }

    @Test
    public void theMessagesScreenCanBeLeftBeforeItsListsCome() throws Exception {
        login(newUser("phone", "13500004855", "nickName", "瓜农小曹"));
        // The screen is destroyed right after setup, before its lists have come back.
        Robolectric.buildActivity(Wodexiaoxi.class).setup().pause().stop().destroy();
        CountDownLatch loaded = new CountDownLatch(1);
        // SERIAL_EXECUTOR runs its tasks one at a time in the order given, so once this one has
        // run, any tasks queued on it earlier have finished.
        AsyncTask.SERIAL_EXECUTOR.execute(loaded::countDown);
        assertTrue(loaded.await(15, TimeUnit.SECONDS));
        // Idling the main looper delivers whatever those loads posted to the destroyed screen; the
        // test passes if nothing throws.
        shadowOf(getMainLooper()).idle();
    }
}
