/*
 * Covers asking, answering, replying, liking and following questions through the questions tab.
 * The tab is hosted in a bare `FragmentActivity` that is shared across each test's steps. Every
 * action is checked twice: on screen, by waiting on view text, and in the server store, by finding
 * the row written. The answer and like counts are read from the store before acting. This lets the
 * expected "(n)" labels be computed relative to the seeded data.
 */
package com.braberel.njk.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.braberel.njk.common.CurrentUserTest;
import com.braberel.njk.R;
import com.braberel.njk.fragment.ThreeFragment;
import com.braberel.njk.view.NoScrollGridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The questions: asking one with a picture, answering, replying to an answer, liking and following
 * a question from the questions tab, and the followed questions list.
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionsTest extends CurrentUserTest {

    /**
     * `ThreeFragment` is hosted in a plain `FragmentActivity` with `commitNow`, which runs
     * synchronously, so the fragment's views exist as soon as this returns. Clicks on the host
     * then reach the tab's buttons.
     */
    private static FragmentActivity questionsTab() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ThreeFragment()).commitNow();
        return host;
    }

    @Test
    public void asksAQuestionWithAPictureThenFindsItInMyQuestions() throws Exception {
        login();
        FragmentActivity host = questionsTab();
        click(host, R.id.iv_tiwenanniu);
        TiwenActivity ask = next(host, TiwenActivity.class);
        click(ask, R.id.dock_right_tv);
        // Submitting with no text gives only a prompt, and the same activity is reused below.
        assertEquals("请输入要发布的内容", ShadowToast.getTextOfLatestToast());

        NoScrollGridView grid = ask.findViewById(R.id.mGridview);
        // The first cell of the picture grid opens the source chooser. After one picture is picked
        // the grid counts two cells.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.publish_message_image).performClick();
        choose("从相册中选择");
        pickPicture(ask, picture());
        assertEquals(2, grid.getAdapter().getCount());
        ((EditText) ask.findViewById(R.id.et_publish_message_content)).setText("玉米叶子卷起来了怎么回事？");
        click(ask, R.id.dock_right_tv);
        // `isFinishing` is asserted only after the success toast, once the publish has been
        // answered.
        until(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(ask.isFinishing());
        Map<String, Object> row = server.store().find("asks", "askContent", "玉米叶子卷起来了怎么回事？");
        // The question row is matched by its content and must carry the logged-in user's id.
        assertEquals(user.get("userId"), row.get("userId"));
        assertTrue(keeps(row.get("askImgList")));

        click(host, R.id.dock_left_tv);
        Woguanzhudetiwen mine = next(host, Woguanzhudetiwen.class);
        View list = mine.findViewById(android.R.id.content);
        // A new user has asked only this one question, so it is expected at row 0, with its
        // picture grid visible.
        until(() -> rows(list) > 0);
        assertEquals("玉米叶子卷起来了怎么回事？", text(row(list, 0), R.id.neirong));
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.myGridView).getVisibility());
    }

    @Test
    public void answersRepliesLikesAndFollowsAQuestion() throws Exception {
        login();
        FragmentActivity host = questionsTab();
        View list = host.findViewById(android.R.id.content);
        // The question is part of the seeded data. Its id, 9102, is used for the store queries
        // below.
        until(() -> rowWith(list, R.id.neirong, "番茄开花期该怎么控旺？") != null);
        rowWith(list, R.id.neirong, "番茄开花期该怎么控旺？").performClick();
        Tiwendetail detail = next(host, Tiwendetail.class);
        View screen = detail.findViewById(android.R.id.content);
        until(() -> !text(screen, R.id.tv_zan).isEmpty());
        // Counts are read only once the like label is filled, and become the baseline. With 3
        // answers seeded, the label must later read "(4)".
        int answers = server.store().where("askComments", "askId", "9102").size();
        int likes = server.store().where("askLikes", "askId", "9102").size();

        ViewGroup root = (ViewGroup) ((ViewGroup) screen).getChildAt(0);
        // The last child of the content root is the bottom bar holding the comment, like and
        // follow buttons.
        View bar = root.getChildAt(root.getChildCount() - 1);
        bar.findViewById(R.id.ll_pinglun).performClick();
        // This input (ids ending in 2) takes an answer with a picture. The reply further down uses
        // the other input.
        detail.findViewById(R.id.publish_message_image).performClick();
        choose("从相册中选择");
        pickPicture(detail, picture());
        ((EditText) detail.findViewById(R.id.et_discover_detail_comment2)).setText("开花前少浇水，喷一次控旺剂。");
        click(detail, R.id.ll_discover_detail_submit2);
        until(() -> ("(" + (answers + 1) + ")").equals(text(screen, R.id.tv_pinglungshuzan)));
        Map<String, Object> answer = server.store().find("askComments", "commentContent", "开花前少浇水，喷一次控旺剂。");
        assertEquals("9102", answer.get("askId"));
        assertTrue(keeps(answer.get("commentImgList")));

        // Replying goes through the answer's own row, which shows the bottom input. The reply is
        // stored with `parentId` set to the answer's `askCommentId`.
        rowWith(root, R.id.tv_pinglun_content, "开花前少浇水，喷一次控旺剂。").findViewById(R.id.ll_pinglun).performClick();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.bottom).getVisibility());
        ((EditText) detail.findViewById(R.id.et_discover_detail_comment)).setText("控旺剂用哪种？");
        click(detail, R.id.ll_discover_detail_submit);
        until(() -> server.store().find("askComments", "commentContent", "控旺剂用哪种？") != null);
        assertEquals(answer.get("askCommentId"), server.store().find("askComments", "commentContent", "控旺剂用哪种？").get("parentId"));

        bar.findViewById(R.id.ll_zan).performClick();
        until(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));
        // With likes read as 5 before, the label must now read "(6)".
        assertEquals("(" + (likes + 1) + ")", text(screen, R.id.tv_zan));
        bar.findViewById(R.id.ll_guanzhu).performClick();
        until(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));

        click(host, R.id.dock_right_tv);
        Woguanzhudetiwen followed = next(host, Woguanzhudetiwen.class);
        View followedList = followed.findViewById(android.R.id.content);
        until(() -> rowWith(followedList, R.id.neirong, "番茄开花期该怎么控旺？") != null);
        // After following, the question appears in the followed list marked 已关注.
        assertEquals("已关注", text(rowWith(followedList, R.id.neirong, "番茄开花期该怎么控旺？"), R.id.tv_guanzhu));
    }
}
