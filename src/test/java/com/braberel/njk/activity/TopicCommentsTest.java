package com.braberel.njk.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.braberel.njk.CurrUserScreenTest;
import com.braberel.njk.R;

import java.util.concurrent.ThreadPoolExecutor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A topic's comments: commenting, an empty comment refused, a reply to a comment and a like.
 */
@RunWith(RobolectricTestRunner.class)
public class TopicCommentsTest extends CurrUserScreenTest {

    @Test
    public void commentsRepliesAndLikesOnATopic() throws Exception {
        Chaxunztpinglun comments = Robolectric.buildActivity(Chaxunztpinglun.class, new Intent().putExtra("FID", "4401")).setup().get();
        View screen = comments.findViewById(android.R.id.content);
        until(() -> rowWith(screen, R.id.tv_pinglun_content, "这个专题很实用。") != null);
        ViewGroup root = (ViewGroup) ((ViewGroup) screen).getChildAt(0);
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i).getId() == R.id.ll_pinglun) {
                root.getChildAt(i).performClick();
            }
        }
        click(comments, R.id.ll_search);
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        ((EditText) comments.findViewById(R.id.et_search)).setText("温度管理讲得很细。");
        click(comments, R.id.ll_search);
        until(() -> rowWith(screen, R.id.tv_pinglun_content, "温度管理讲得很细。") != null);
        assertEquals(1L, server.store().find("specialComments", "commentContent", "温度管理讲得很细。").get("userId"));

        View first = rowWith(screen, R.id.tv_pinglun_content, "这个专题很实用。");
        first.findViewById(R.id.ll_pinglun).performClick();
        ((EditText) comments.findViewById(R.id.et_search)).setText("同感。");
        click(comments, R.id.ll_search);
        until(() -> server.store().find("specialComments", "commentContent", "同感。") != null);
        assertEquals(4421L, server.store().find("specialComments", "commentContent", "同感。").get("parentId"));

        ThreadPoolExecutor tasks = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        until(() -> {
            boolean quiet = tasks.getActiveCount() == 0 && tasks.getQueue().isEmpty();
            shadowOf(getMainLooper()).idle();
            return quiet && tasks.getActiveCount() == 0 && rowWith(screen, R.id.tv_pinglun_content, "这个专题很实用。") != null;
        });
        rowWith(screen, R.id.tv_pinglun_content, "这个专题很实用。").findViewById(R.id.ll_zan).performClick();
        until(() -> {
            View row = rowWith(screen, R.id.tv_pinglun_content, "这个专题很实用。");
            return row != null && "1".equals(text(row, R.id.tv_plzan));
        });
        assertEquals(1L, server.store().find("specialCommentLikes", "commentSpecialId", 4421L).get("userId"));
    }
}
