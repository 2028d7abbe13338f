/*
 * Exercises the forum post detail screen under Robolectric against stored research rows: each test
 * inserts a post, opens the detail activity with the post id as the TID string extra, acts on its
 * views, then checks both the screen and the stored comment, like and collect rows. post() and
 * comments() share the server store, so a test finds its comments by the post's researchId. A TID
 * with no stored post covers the failed load, and a submit with no text covers input checking.
 */
package com.braberel.newshequ;

import com.braberel.njk.common.CurrentUserTest;
import android.content.Intent;
import android.widget.EditText;

import com.braberel.njk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static njkserver.Reply.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A forum post: read it, comment on it with a picture, answer a comment, like and collect it.
 */
@RunWith(RobolectricTestRunner.class)
public class DatiezidetailTest extends CurrentUserTest {

    private Map<String, Object> post() {
        // likeNum and recoverNum start at 0 and coverImgList is empty, so the first like shows
        // "(1)".
        return server.store().insert("researches", "researchId", map("researchTitle", "葡萄避雨栽培经验",
                "researchContent", "<p>搭好避雨棚，减少霜霉病。</p>", "coverImgList", new ArrayList<>(), "userId", 4201,
                "userNickName", "张农艺师", "userAvatar", "", "createTime", "2024-04-01 08:00:00", "likeNum", 0, "recoverNum", 0));
    }

    private List<Map<String, Object>> comments(Object postId) {
        // Returns comments and replies together in stored order, so index 0 is the first comment
        // and index 1 the reply to it.
        return server.store().where("researchComments", "researchId", postId);
    }

    @Test
    public void commentsWithAPictureAndAnswersAComment() throws Exception {
        Map<String, Object> user = login("nickName", "葡萄园小赵");
        Object postId = post().get("researchId");
        // The id is passed as a String, matching how the screen takes TID.
        Datiezidetail detail = Robolectric.buildActivity(Datiezidetail.class, new Intent().putExtra("TID", postId.toString()))
                .setup().get();
        shows(detail.getWindow().getDecorView(), "葡萄避雨栽培经验");

        // iv_pinglun opens the comment input whose views end in 2; a picture is chosen from the
        // album option before the text is sent.
        detail.findViewById(R.id.iv_pinglun).performClick();
        detail.findViewById(R.id.publish_message_image).performClick();
        choose("从相册中选择");
        pickPicture(detail, picture());
        ((EditText) detail.findViewById(R.id.et_discover_detail_comment2)).setText("棚膜什么时候揭？");
        click(detail, R.id.ll_discover_detail_submit2);
        // The submit is answered asynchronously, so the test waits for the stored comment before
        // reading it.
        until(() -> comments(postId).size() == 1);
        Map<String, Object> comment = comments(postId).get(0);
        assertEquals(user.get("userId"), comment.get("userId"));
        assertTrue(keeps(comment.get("commentImgList")));
        shows(detail.getWindow().getDecorView(), "棚膜什么时候揭？");

        // ll_pinglun answers the shown comment through the other input; the reply is stored as the
        // post's second comment, its parentId the first comment's commentResearchId.
        detail.findViewById(R.id.ll_pinglun).performClick();
        ((EditText) detail.findViewById(R.id.et_discover_detail_comment)).setText("七月上旬");
        click(detail, R.id.ll_discover_detail_submit);
        shows(detail.getWindow().getDecorView(), "葡萄园小赵葡萄园小赵：七月上旬");
        assertEquals(comment.get("commentResearchId"), comments(postId).get(1).get("parentId"));
    }

    @Test
    public void likesAndCollectsThePost() throws Exception {
        Map<String, Object> user = login("nickName", "葡萄园小钱");
        Map<String, Object> post = post();
        Datiezidetail detail = Robolectric.buildActivity(Datiezidetail.class,
                new Intent().putExtra("TID", post.get("researchId").toString())).setup().get();
        shows(detail.getWindow().getDecorView(), "葡萄避雨栽培经验");

        detail.findViewById(R.id.iv_zan).performClick();
        // likeNum goes from 0 to 1 and the screen shows the new count.
        shows(detail.getWindow().getDecorView(), "(1)");
        assertEquals(1, server.store().where("researchLikes", "researchId", post.get("researchId")).size());
        click(detail, R.id.ll_bottom_shouchang);
        shows(detail.getWindow().getDecorView(), "已收藏");
        assertEquals(user.get("userId"), server.store().find("researchCollects", "researchId", post.get("researchId")).get("userId"));
    }

    @Test
    public void aPostThatDidNotLoadIsNotLikedOrShared() throws Exception {
        login("nickName", "葡萄园小李");
        // No post has this id, so loading fails with the toast.
        Datiezidetail detail = Robolectric.buildActivity(Datiezidetail.class, new Intent().putExtra("TID", "999999")).setup().get();
        until(() -> "获取失败".equals(ShadowToast.getTextOfLatestToast()));
        // After the failed load, liking and sharing must write no like row for the missing post.
        detail.findViewById(R.id.iv_zan).performClick();
        detail.findViewById(R.id.iv_fenxiang).performClick();
        assertTrue(server.store().where("researchLikes", "researchId", 999999).isEmpty());
    }

    @Test
    public void anEmptyCommentIsNotSent() throws Exception {
        login("nickName", "葡萄园小孙");
        Object postId = post().get("researchId");
        Datiezidetail detail = Robolectric.buildActivity(Datiezidetail.class, new Intent().putExtra("TID", postId.toString()))
                .setup().get();
        detail.findViewById(R.id.iv_pinglun).performClick();
        // Submitting with the field empty only raises the toast; no comment is stored.
        click(detail, R.id.ll_discover_detail_submit2);
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        assertTrue(comments(postId).isEmpty());
    }
}
