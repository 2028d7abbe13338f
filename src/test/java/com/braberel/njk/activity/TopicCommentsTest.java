/*
 * Drives the comment screen of topic 4401, waiting for its seeded comment before clicking
 * anything, then checks both the rows on screen and the records the server stores. The comment box
 * serves two targets: the ll_pinglun control at the top of the layout aims it at the topic, and
 * the one inside a row aims it at that comment. Each send goes to whichever target was clicked
 * last.
 */
package com.braberel.njk.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.braberel.njk.common.CurrentUserTest;
import com.braberel.njk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/**
 * A topic's comments: commenting, an empty comment refused, a reply to a comment and a like.
 */
@RunWith(RobolectricTestRunner.class)
public class TopicCommentsTest extends CurrentUserTest {

    @Test
    public void commentsRepliesAndLikesOnATopic() throws Exception {
        login();
        Chaxunztpinglun comments = Robolectric.buildActivity(Chaxunztpinglun.class, new Intent().putExtra("FID", "4401")).setup().get();
        View screen = comments.findViewById(android.R.id.content);
        until(() -> rowWith(screen, R.id.tv_pinglun_content, "这个专题很实用。") != null);
        ViewGroup root = (ViewGroup) ((ViewGroup) screen).getChildAt(0);
        // Only direct children of the content root are scanned, so this clicks the topic's own
        // comment control and none of those inside the list rows.
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i).getId() == R.id.ll_pinglun) {
                root.getChildAt(i).performClick();
            }
        }
        click(comments, R.id.ll_search);
        // A send with the box still empty is expected to be refused with this toast.
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        ((EditText) comments.findViewById(R.id.et_search)).setText("温度管理讲得很细。");
        click(comments, R.id.ll_search);
        until(() -> rowWith(screen, R.id.tv_pinglun_content, "温度管理讲得很细。") != null);
        // The stored comment must carry the logged-in user's id; it is read back from the server's
        // store by its text.
        assertEquals(user.get("userId"), server.store().find("specialComments", "commentContent", "温度管理讲得很细。").get("userId"));

        View first = rowWith(screen, R.id.tv_pinglun_content, "这个专题很实用。");
        // Clicking the row's control aims the next send at that comment, so the stored reply is
        // expected to have parentId 4421, the same id the like below is stored under.
        first.findViewById(R.id.ll_pinglun).performClick();
        ((EditText) comments.findViewById(R.id.et_search)).setText("同感。");
        click(comments, R.id.ll_search);
        until(() -> server.store().find("specialComments", "commentContent", "同感。") != null);
        assertEquals(4421L, server.store().find("specialComments", "commentContent", "同感。").get("parentId"));

        // The row is fetched anew on each check because the list redraws after the reply. The like
        // is clicked only once the row shows its reply area, so the click lands on the redrawn
        // row.
        until(() -> rowWith(screen, R.id.tv_pinglun_content, "这个专题很实用。") != null
                && rowWith(screen, R.id.tv_pinglun_content, "这个专题很实用。").findViewById(R.id.ll_huifu).getVisibility() == View.VISIBLE);
        rowWith(screen, R.id.tv_pinglun_content, "这个专题很实用。").findViewById(R.id.ll_zan).performClick();
        // After one click on the seeded comment's like, its count text is expected to read 1.
        until(() -> "1".equals(text(rowWith(screen, R.id.tv_pinglun_content, "这个专题很实用。"), R.id.tv_plzan)));
        assertEquals(user.get("userId"), server.store().find("specialCommentLikes", "commentSpecialId", 4421L).get("userId"));
    }

    @Test
    public void aCommentAfterAReplyIsTheTopicsOwn() throws Exception {
        login();
        Chaxunztpinglun comments = Robolectric.buildActivity(Chaxunztpinglun.class, new Intent().putExtra("FID", "4401")).setup().get();
        View screen = comments.findViewById(android.R.id.content);
        until(() -> rowWith(screen, R.id.tv_pinglun_content, "这个专题很实用。") != null);
        rowWith(screen, R.id.tv_pinglun_content, "这个专题很实用。").findViewById(R.id.ll_pinglun).performClick();
        ((EditText) comments.findViewById(R.id.et_search)).setText("同感。");
        click(comments, R.id.ll_search);
        until(() -> server.store().find("specialComments", "commentContent", "同感。") != null);

        // After a reply, clicking the top-level control again must aim the box back at the topic,
        // so the next comment is expected to be stored with no parentId.
        ViewGroup root = (ViewGroup) ((ViewGroup) screen).getChildAt(0);
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i).getId() == R.id.ll_pinglun) {
                root.getChildAt(i).performClick();
            }
        }
        ((EditText) comments.findViewById(R.id.et_search)).setText("盼着出个追肥专题。");
        click(comments, R.id.ll_search);
        until(() -> server.store().find("specialComments", "commentContent", "盼着出个追肥专题。") != null);
        assertEquals(null, server.store().find("specialComments", "commentContent", "盼着出个追肥专题。").get("parentId"));
    }
}
