/*
 * Covers a goods' research posts on the shop screens against the test server. It writes a post
 * from the goods' list, then reads, likes, comments on and replies to it. It also covers failed
 * sends, paging and QQ sharing on post 501 and others. Tests check the store's researches,
 * researchLikes and researchComments tables, and wait on ServerTest::calm after requests. Where an
 * ApiManager URL is pointed at an unreachable path, it is restored in finally, because those
 * fields are static and later tests read them.
 */
package com.braberel.njk.view.shopxiangguan;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braberel.njk.R;
import com.braberel.njk.ServerTest;
import com.braberel.njk.api.ApiManager;
import com.braberel.njk.bean.Yjsplbean;
import com.braberel.njk.activity.goods.ShopTabTest;
import com.braberel.njk.view.Shequxiangguan.QuestionTest;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import njkserver.Reply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A goods' posts: writing one, finding it in the goods' list, reading it, liking it, commenting
 * on it and replying to the comment.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsPostTest extends ShopUserTest {

    @Test
    public void writesAPostThenLikesCommentsAndRepliesToIt() throws Exception {
        login("13700000041", 0);
        goods("海藻酸叶面肥", 28, 25, 1);
        Shopyanjiushe posts = Robolectric.buildActivity(Shopyanjiushe.class, new Intent()
                .putExtra("goodsid", String.valueOf(goods.get("goodsId"))).putExtra("PRODUCT_NAME", "海藻酸叶面肥")).setup().get();
        RecyclerView list = posts.findViewById(R.id.swipe_target);
        click(posts, R.id.iv_fatie);
        Shopfatie write = next(posts, Shopfatie.class);
        click(write, R.id.ll_public_titlebar_right);
        // A post with no title is refused with a toast.
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        ((EditText) write.findViewById(R.id.et_biaoti)).setText("叶面喷施后叶色转绿");
        ((EditText) write.findViewById(R.id.et_neirong)).setText("苹果园喷了两遍，一周见效。");
        click(write, R.id.ll_public_titlebar_right);
        until(write::isFinishing);
        // The stored map is read again for recoverNum at the end, so it is expected to be the live
        // row.
        Map<String, Object> post = server.store().find("researches", "goodsId", goods.get("goodsId"));
        assertEquals("叶面喷施后叶色转绿", post.get("researchTitle"));

        until(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1);
        // With one post in the adapter data, the tap goes to row 1, so row 0 holds something other
        // than the post.
        ShopTabTest.row(list, 1).performClick();
        Shopyjsxiangqing read = next(posts, Shopyjsxiangqing.class);
        RecyclerView comments = read.findViewById(R.id.swipe_target);
        until(() -> "叶面喷施后叶色转绿".equals(((TextView) ShopTabTest.row(comments, 0).findViewById(R.id.tv_biaoti)).getText().toString()));
        // once the body is shown, its pictures open on a tap
        WebView body = ShopTabTest.row(comments, 0).findViewById(R.id.summary);
        // The WebViewClient's onPageFinished is called directly. The screen must then load a URL
        // that calls jsCallJavaObj.showBigImg.
        shadowOf(body).getWebViewClient().onPageFinished(body, null);
        assertTrue(String.valueOf(shadowOf(body).getLastLoadedUrl()).contains("jsCallJavaObj.showBigImg"));

        // Tapping ll_bottom_gouwuche here must show a like count of 1 and store one researchLikes
        // row for the post.
        click(read, R.id.ll_bottom_gouwuche);
        until(() -> "1".equals(((TextView) read.findViewById(R.id.tv_zan)).getText().toString()));
        assertEquals(1, server.store().where("researchLikes", "researchId", post.get("researchId")).size());

        // tv_bottom_shouchang opens the comment box that et_discover_detail_comment2 and its
        // submit belong to.
        click(read, R.id.tv_bottom_shouchang);
        ((EditText) read.findViewById(R.id.et_discover_detail_comment2)).setText("用量多少？");
        click(read, R.id.ll_discover_detail_submit2);
        until(() -> ((BaseQuickAdapter<?, ?>) comments.getAdapter()).getData().size() == 1);
        Map<String, Object> comment = server.store().find("researchComments", "researchId", post.get("researchId"));
        assertEquals("用量多少？", comment.get("commentContent"));

        // Row 1 is the new comment. Its ll_pinglun opens the reply box, and the reply must be
        // stored with parentId equal to the comment's commentResearchId.
        ShopTabTest.row(comments, 1).findViewById(R.id.ll_pinglun).performClick();
        ((EditText) read.findViewById(R.id.et_discover_detail_comment)).setText("每亩50毫升");
        click(read, R.id.ll_discover_detail_submit);
        until(() -> server.store().find("researchComments", "parentId", comment.get("commentResearchId")) != null);
        assertEquals("每亩50毫升", server.store().find("researchComments", "parentId", comment.get("commentResearchId")).get("commentContent"));
        // recoverNum counts both the comment and the reply: 1 + 1 = 2.
        assertEquals(2, post.get("recoverNum"));
    }

    @Test
    public void aPictureCommentRefusedForBlankTextIsPostedOnceTextIsTyped() throws Exception {
        login("13700000043", 0);
        Shopyjsxiangqing read = Robolectric.buildActivity(Shopyjsxiangqing.class, new Intent().putExtra("ResearchId", "501")).setup().get();
        until(ServerTest::calm);
        click(read, R.id.tv_bottom_shouchang);
        QuestionTest.addPicture(read);
        // A blank text with a picture must be refused with a toast, and then real text must post,
        // so a refusal must not block the next send.
        for (String text : new String[]{" ", "用量多少？"}) {
            ((EditText) read.findViewById(R.id.et_discover_detail_comment2)).setText(text);
            click(read, R.id.ll_discover_detail_submit2);
            until(ServerTest::calm);
        }
        assertTrue(ShadowToast.showedToast("请输入评论内容"));
        assertNotNull(server.store().find("researchComments", "commentContent", "用量多少？"));
    }

    @Test
    public void aCommentOrReplyThatCouldNotBeSentCanBeSentAgain() throws Exception {
        login("13700000044", 0);
        Shopyjsxiangqing read = Robolectric.buildActivity(Shopyjsxiangqing.class, new Intent().putExtra("ResearchId", "501")).setup().get();
        until(ServerTest::calm);
        click(read, R.id.tv_bottom_shouchang);
        ((EditText) read.findViewById(R.id.et_discover_detail_comment2)).setText("用量多少？");
        // Keeping the real URL lets finally restore it even when an assertion fails.
        String saveComment = ApiManager.SaveCommentResearch;
        ApiManager.SaveCommentResearch = server.baseUrl() + "unreachable";
        try {
            click(read, R.id.ll_discover_detail_submit2);
            until(ServerTest::calm);
            // After the failed send the submit button must be enabled again. A second send with a
            // picture also fails and must leave it enabled.
            assertTrue(read.findViewById(R.id.ll_discover_detail_submit2).isEnabled());
            QuestionTest.addPicture(read);
            click(read, R.id.ll_discover_detail_submit2);
            until(ServerTest::calm);
        } finally {
            ApiManager.SaveCommentResearch = saveComment;
        }
        assertTrue(read.findViewById(R.id.ll_discover_detail_submit2).isEnabled());

        // Row 1 is the first comment. The reply is sent to an unreachable URL the same way, and
        // its submit must stay enabled.
        ShopTabTest.row(read.findViewById(R.id.swipe_target), 1).findViewById(R.id.ll_pinglun).performClick();
        ((EditText) read.findViewById(R.id.et_discover_detail_comment)).setText("每亩50毫升");
        String reply = ApiManager.CommentResearchReply;
        ApiManager.CommentResearchReply = server.baseUrl() + "unreachable";
        try {
            click(read, R.id.ll_discover_detail_submit);
            until(ServerTest::calm);
        } finally {
            ApiManager.CommentResearchReply = reply;
        }
        assertTrue(read.findViewById(R.id.ll_discover_detail_submit).isEnabled());
    }

    @Test
    public void aCommentPostedAfterAnotherPageWasLoadedIsShownOnceOnTop() throws Exception {
        login("13700000045", 0);
        // Thirty comments on post 501 give the screen more than one page to load.
        for (int i = 0; i < 30; i++) {
            server.store().insert("researchComments", "commentResearchId", Reply.map("researchId", 501, "userId", user.get("userId"),
                    "userNickName", user.get("nickName"), "userAvatar", "", "commentContent", "第" + i + "条", "commentImgList", List.of(),
                    "createTime", "2024-01-01 00:00:00"));
        }
        Shopyjsxiangqing read = Robolectric.buildActivity(Shopyjsxiangqing.class, new Intent().putExtra("ResearchId", "501")).setup().get();
        until(ServerTest::calm);
        // The next page is loaded by calling onLoadMoreRequested directly, before the new comment
        // is posted.
        read.onLoadMoreRequested();
        until(ServerTest::calm);
        click(read, R.id.tv_bottom_shouchang);
        ((EditText) read.findViewById(R.id.et_discover_detail_comment2)).setText("用量多少？");
        click(read, R.id.ll_discover_detail_submit2);
        until(ServerTest::calm);
        BaseQuickAdapter<?, ?> comments = (BaseQuickAdapter<?, ?>) ((RecyclerView) read.findViewById(R.id.swipe_target)).getAdapter();
        // After posting, the list must hold 30 entries with the new comment at index 0, so it
        // shows once instead of repeating above loaded pages.
        assertEquals(30, comments.getData().size());
        assertEquals("用量多少？", ((Yjsplbean) comments.getData().get(0)).getMessage());
    }

    @Test
    public void sharesToQqAPostWithoutPicturesOrThatCouldNotBeLoaded() throws Exception {
        login("13700000046", 0);
        // Going by the test name, 4302 has no pictures and 999999 does not load; in both cases
        // choosing QQ must close the share panel.
        for (String id : new String[]{"4302", "999999"}) {
            Shopyjsxiangqing read = Robolectric.buildActivity(Shopyjsxiangqing.class, new Intent().putExtra("ResearchId", id)).setup().get();
            until(ServerTest::calm);
            click(read, R.id.fenxiang);
            click(read, R.id.ll_qq);
            assertEquals(View.GONE, read.findViewById(R.id.ll_fenxiang).getVisibility());
        }
    }

    @Test
    public void sharesToQqTheListOfAGoodsWithoutPosts() throws Exception {
        login("13700000042", 0);
        goods("腐植酸冲施肥", 35, 32, 1);
        Shopyanjiushe posts = Robolectric.buildActivity(Shopyanjiushe.class, new Intent()
                .putExtra("goodsid", String.valueOf(goods.get("goodsId"))).putExtra("PRODUCT_NAME", "腐植酸冲施肥")).setup().get();
        until(ServerTest::calm);
        // The title bar's right button must open the share panel even when the goods has no posts.
        click(posts, R.id.ll_public_titlebar_right);
        assertEquals(View.VISIBLE, posts.findViewById(R.id.ll_fenxiang).getVisibility());
        click(posts, R.id.ll_qq);
        assertEquals(View.GONE, posts.findViewById(R.id.ll_fenxiang).getVisibility());
    }
}
