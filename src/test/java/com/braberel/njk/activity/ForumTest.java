/*
 * Works thread 501 and topic 5201 from the server's data as a logged-in user. On the thread it
 * posts a reply with a picture and a reply to an existing comment, likes twice, and collects; on
 * the topic it follows and posts. The thread's action bar is found by position, as the last child
 * of the content's root, with reply, like and collect as its first three children. The post screen
 * is built from the intent the topic started for a result, and its result code is fed back to the
 * topic so the new post appears.
 */
package com.braberel.njk.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.braberel.njk.common.CurrentUserTest;
import com.braberel.njk.R;
import com.braberel.njk.view.NoScrollGridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The forum threads and topics of the home tab: a thread's replies, a reply to a reply, its like and
 * collection; following a topic and posting to it.
 */
@RunWith(RobolectricTestRunner.class)
public class ForumTest extends CurrentUserTest {

    @Test
    public void repliesLikesAndCollectsAThread() throws Exception {
        login();
        WenZhangDetailActivity thread = Robolectric.buildActivity(WenZhangDetailActivity.class, new Intent().putExtra("tid", "501")).setup().get();
        View screen = thread.findViewById(android.R.id.content);
        until(() -> !text(screen, R.id.tv_zan).isEmpty());
        // Likes are counted in the store before the test likes, so the count shown afterwards can
        // be checked: with 3 stored, "(4)" is expected.
        int likes = server.store().where("researchLikes", "researchId", 501L).size();
        ViewGroup root = (ViewGroup) ((ViewGroup) screen).getChildAt(0);
        // The bar is the root's last child; a view added after it in the layout would break these
        // lookups.
        ViewGroup bar = (ViewGroup) root.getChildAt(root.getChildCount() - 1);

        bar.getChildAt(0).performClick();
        NoScrollGridView pictures = thread.findViewById(R.id.mGridview);
        // getView with no view to reuse builds the first grid cell, whose image opens the picture
        // chooser; the album option is then picked and a picture handed back.
        pictures.getAdapter().getView(0, null, pictures).findViewById(R.id.publish_message_image).performClick();
        choose("从相册中选择");
        pickPicture(thread, picture());
        ((EditText) thread.findViewById(R.id.et_discover_detail_comment2)).setText("镇压后要不要马上浇水？");
        click(thread, R.id.ll_discover_detail_submit2);
        until(() -> rowWith(root, R.id.tv_pinglun_content, "镇压后要不要马上浇水？") != null);
        Map<String, Object> reply = server.store().find("researchComments", "commentContent", "镇压后要不要马上浇水？");
        assertEquals(user.get("userId"), reply.get("userId"));
        // The reply row records the current user and keeps the uploaded pictures.
        assertTrue(keeps(reply.get("commentImgList")));

        // Pressing the reply icon on the existing comment "今年返青早，正好用上。" opens the second form,
        // whose field ids lack the 2 suffix.
        rowWith(root, R.id.tv_pinglun_content, "今年返青早，正好用上。").findViewById(R.id.iv_pinglun_liuyan).performClick();
        ((EditText) thread.findViewById(R.id.et_discover_detail_comment)).setText("对，今年要早管。");
        click(thread, R.id.ll_discover_detail_submit);
        until(() -> server.store().find("researchComments", "commentContent", "对，今年要早管。") != null);
        Map<String, Object> again = server.store().find("researchComments", "commentContent", "对，今年要早管。");
        // A reply to that comment is stored with parentId 801 and replyId 2.
        assertEquals(801L, again.get("parentId"));
        assertEquals(2L, again.get("replyId"));

        bar.getChildAt(1).performClick();
        until(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("(" + (likes + 1) + ")", text(screen, R.id.tv_zan));
        // A second like is refused with "已赞过" (already liked).
        bar.getChildAt(1).performClick();
        until(() -> "已赞过".equals(ShadowToast.getTextOfLatestToast()));

        bar.getChildAt(2).performClick();
        // Collecting changes the label to "已收藏" (collected) and stores a collection of thread 501.
        until(() -> "已收藏".equals(text(screen, R.id.shouchang_tv)));
        assertNotNull(server.store().find("researchCollects", "researchId", 501L));
    }

    @Test
    public void followsATopicAndPostsToIt() throws Exception {
        login();
        ZhuanTiDetailActivity topic = Robolectric.buildActivity(ZhuanTiDetailActivity.class, new Intent().putExtra("fid", "5201")).setup().get();
        until(() -> topic.findViewById(R.id.guanzhu) != null);
        View screen = topic.findViewById(android.R.id.content);
        assertEquals("科学施肥专题", text(screen, R.id.name));
        click(topic, R.id.guanzhu);
        until(() -> "取消关注".equals(text(screen, R.id.guanzhu)));
        // The collection row carries the topic id as a long, 5201L.
        assertEquals(5201L, server.store().find("specialCollects", "userId", user.get("userId")).get("specialId"));

        click(topic, R.id.dock_right_tv);
        // Robolectric records the started activity but does not launch it, so its intent, which
        // carries the topic the post goes to, is used to build the post screen.
        Intent opened = shadowOf(topic).getNextStartedActivityForResult().intent;
        FaBuDongTaiActivity post = Robolectric.buildActivity(FaBuDongTaiActivity.class, opened).setup().get();
        click(post, R.id.dock_right_tv);
        // An empty title is refused at once with "请输入要发布的标题" (enter a title).
        assertEquals("请输入要发布的标题", ShadowToast.getTextOfLatestToast());
        ((EditText) post.findViewById(R.id.et_publish_message_title)).setText("追肥看苗情");
        ((EditText) post.findViewById(R.id.et_publish_message_content)).setText("弱苗早追，旺苗晚追。");
        click(post, R.id.dock_right_tv);
        until(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));
        // A successful post sets result code 100 and stores the post under topic 5201.
        assertEquals(100, shadowOf(post).getResultCode());
        Map<String, Object> row = server.store().find("researches", "researchTitle", "追肥看苗情");
        assertEquals(5201L, row.get("specialId"));

        // Delivering result 100 to the topic makes it show the new post in its list.
        shadowOf(topic).receiveResult(opened, 100, null);
        until(() -> rowWith(screen, R.id.title, "追肥看苗情") != null);
    }
}
