/*
 * Robolectric tests drive the community question screens against the test server from ServerTest,
 * then check both the views and the rows that server.store() holds afterwards. Each test first
 * sets the user id with login, because the screens read it from shared preferences. The public
 * static helpers addPicture and answers let other tests attach a picture through the album picker
 * and read a detail screen's answer list. Server-side effects are checked with store lookups by
 * table and column, mostly through stored.
 */
package com.braberel.njk.view.Shequxiangguan;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.braberel.njk.BuildConfig;
import com.braberel.njk.R;
import com.braberel.njk.api.ApiManager;
import com.braberel.njk.ServerTest;
import com.braberel.njk.bean.Tiwenpllist;
import com.braberel.njk.view.fragment.TwoFragment;
import com.braberel.njk.view.rank.AskRankActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import static android.os.Looper.getMainLooper;
import static com.braberel.njk.activity.community.CommunityTest.row;
import static com.braberel.njk.activity.my.MineTest.afterAWhile;
import static com.braberel.njk.view.activity.live.LiveRoomTest.login;
import static com.braberel.njk.view.activity.live.LiveRoomTest.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The community questions of the njk.view screens: asking with pictures, the contest ranking, a
 * question's answers, replies, likes and follows, and the community tab's title bar.
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionTest extends ServerTest {

    /**
     * Looks up one row of the test server's store by a column value; the until conditions below
     * treat a null result as nothing written yet.
     */
    public Map<String, Object> stored(String table, String key, Object value) {
        return server.store().find(table, key, value);
    }

    /**
     * Taps the add cell of the screen's picture grid, chooses the album, and picks a picture (the
     * picker opens once in a while only).
     */
    public static void addPicture(Activity screen) throws Exception {
        GridView pictures = screen.findViewById(R.id.mGridview);
        // The grid is measured and laid out by hand at a fixed size so that it has child views;
        // without a layout pass getChildAt(0) would have nothing to return.
        pictures.measure(0, 0);
        pictures.layout(0, 0, 1080, 400);
        afterAWhile();
        // Cell 0 is taken as the add cell, and its image view carries the click listener.
        pictures.getChildAt(0).findViewById(R.id.publish_message_image).performClick();
        // The tap opens a popup of choices; tv_xc there starts the picker activity that pick then
        // answers, so this tap must come before pick.
        popup().getContentView().findViewById(R.id.tv_xc).performClick();
        pick(screen);
    }

    @SuppressWarnings("unchecked")
    public static List<Tiwenpllist> answers(ShequTiwenxiangqing detail) {
        // Reads the answers from the adapter's data rather than from the views, so checks also
        // cover rows that are not laid out; the cast assumes the list uses a BaseQuickAdapter of
        // Tiwenpllist.
        return ((BaseQuickAdapter<Tiwenpllist, ?>) detail.swipeTarget.getAdapter()).getData();
    }

    @Test
    public void askingNeedsTextThenPostsThePictureAndCountsInTheRanking() throws Exception {
        login(2);
        Shequtiwen ask = Robolectric.buildActivity(Shequtiwen.class).setup().get();
        // Submitting with no text must stop at a toast, before any request is made.
        click(ask, R.id.ll_public_titlebar_right);
        assertEquals("请输入问题内容", ShadowToast.getTextOfLatestToast());

        addPicture(ask);
        ask.et_neirong.setText("小麦叶尖发黄是怎么回事？");
        click(ask, R.id.ll_public_titlebar_right);
        // The screen finishes once the post succeeds, so its finishing is the sign that the ask
        // was stored.
        until(ask::isFinishing);
        Map<String, Object> asked = stored("asks", "askContent", "小麦叶尖发黄是怎么回事？");
        assertEquals(2L, asked.get("userId"));
        String picture = String.valueOf(((List<?>) asked.get("askImgList")).get(0));
        // The picture is stored as a URL under the base URL's files path, so it was uploaded
        // before the ask was posted.
        assertTrue(picture, picture.startsWith(BuildConfig.BASE_URL + "files/"));

        // The first ten characters of createTime are its date part (a value shaped "YYYY-MM-DD
        // hh:mm:ss" gives "YYYY-MM-DD"), which builds a one-day window for the ranking.
        String today = String.valueOf(asked.get("createTime")).substring(0, 10);
        AskRankActivity rank = Robolectric.buildActivity(AskRankActivity.class, new Intent()
                .putExtra("startTime", today + " 00:00:00").putExtra("endTime", today + " 23:59:59")).setup().get();
        // The expected count comes from the store itself, so other asks by user 2 on the same day
        // count too, not only the one just posted.
        long asks = server.store().where("asks", "userId", 2).stream().filter(row -> String.valueOf(row.get("createTime")).startsWith(today)).count();
        TextView mine = rank.findViewById(R.id.tv_rank_mine);
        // The trailing space in the match keeps, for example, a count of 1 from matching a shown
        // 12.
        until(() -> mine.getText().toString().contains("提问" + asks + " "));
    }

    @Test
    public void theAskerLikesFollowsAndUnfollowsAnswersRepliesAndLikesAnAnswer() throws Exception {
        login(2);
        ShequTiwenxiangqing detail = Robolectric.buildActivity(ShequTiwenxiangqing.class,
                new Intent().putExtra("TIWEN_ID", "9104")).setup().get();
        // Row 0 of the list is the question header, not an answer; waiting on its name also waits
        // for the question to load.
        until(() -> !answers(detail).isEmpty() && "果园小李".equals(text(row(detail.swipeTarget, 0), R.id.name)));
        assertEquals("玉米叶片发红是缺什么肥？", text(row(detail.swipeTarget, 0), R.id.tv_neirong));

        // The count shown before the tap is the base, and the check expects exactly one more.
        int likes = Integer.parseInt(detail.tv_zan.getText().toString());
        // Despite its id, this bottom button is the one whose tap raises tv_zan.
        click(detail, R.id.ll_bottom_gouwuche);
        until(() -> detail.tv_zan.getText().toString().equals(String.valueOf(likes + 1)));
        TextView follow = row(detail.swipeTarget, 0).findViewById(R.id.ll_guanzhu);
        follow.performClick();
        until(() -> "已关注".equals(follow.getText().toString()));
        // The follow is checked in askCollects with the user id compared as a string, so a number
        // or a string stored there both match.
        assertTrue(server.store().where("askCollects", "askId", "9104").stream().anyMatch(row -> "2".equals(String.valueOf(row.get("userId")))));
        follow.performClick();
        until(() -> "关注".equals(follow.getText().toString()));
        // Unfollowing must remove the row, not just change the label.
        assertTrue(server.store().where("askCollects", "askId", "9104").stream().noneMatch(row -> "2".equals(String.valueOf(row.get("userId")))));

        // tv_bottom_shouchang opens the bottom answer box; the empty submit right after it must
        // only toast.
        detail.tv_bottom_shouchang.performClick();
        assertEquals(View.VISIBLE, detail.bottom_pinglun.getVisibility());
        click(detail, R.id.ll_discover_detail_submit2);
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        detail.common_pinglun_et.setText("磷肥用多少合适？");
        click(detail, R.id.ll_discover_detail_submit2);
        until(() -> answers(detail).stream().anyMatch(answer -> "磷肥用多少合适？".equals(answer.getMessage())));
        // After an answer is sent, the answer box is hidden again.
        assertEquals(View.GONE, detail.bottom_pinglun.getVisibility());

        // Finds the data index of the answer whose id is 9211; its view row is one further down
        // because row 0 is the question header.
        int expert = answers(detail).indexOf(answers(detail).stream().filter(a -> "9211".equals(a.getCommentAskId())).findFirst().get());
        View answer = row(detail.swipeTarget, expert + 1);
        answer.findViewById(R.id.ll_dianzan).performClick();
        until(() -> stored("askCommentLikes", "askCommentId", "9211") != null);
        // ll_pinglun on an answer opens the reply box, so the reply is stored with that answer's
        // id as parentId.
        answer.findViewById(R.id.ll_pinglun).performClick();
        detail.comment_huifu_et.setText("谢谢，喷几次？");
        click(detail, R.id.ll_discover_detail_submit);
        until(() -> stored("askComments", "commentContent", "谢谢，喷几次？") != null);
        assertEquals("9211", stored("askComments", "commentContent", "谢谢，喷几次？").get("parentId"));
        // The reply also appears in its answer's nested comment list once the list reloads.
        until(() -> answers(detail).stream().anyMatch(a -> a.getComment().size() == 1 && "谢谢，喷几次？".equals(a.getComment().get(0).getMessage())));
    }

    @Test
    public void likingAnAnswerAfterTheSecondPageShowsEachAnswerOnce() throws Exception {
        login(2);
        // The first page holds 20 answers, and after load more the list reaches 21, so these
        // twenty plus the answers already there span two pages.
        for (int i = 0; i < 20; i++) {
            server.store().insert("askComments", "askCommentId", njkserver.Reply.map("askId", "9104", "userId", 1L,
                    "userNickName", "种粮大户老王", "commentContent", "回答" + i, "createTime", "2024-03-14 08:00:00"));
        }
        ShequTiwenxiangqing detail = Robolectric.buildActivity(ShequTiwenxiangqing.class,
                new Intent().putExtra("TIWEN_ID", "9104")).setup().get();
        until(() -> answers(detail).size() == 20);
        detail.onLoadMoreRequested();
        until(() -> answers(detail).size() == 21);
        // Liking from row 1 reloads the list; whatever the new size, no answer id may appear
        // twice.
        row(detail.swipeTarget, 1).findViewById(R.id.ll_dianzan).performClick();
        until(() -> answers(detail).size() != 21);
        assertEquals(answers(detail).size(), answers(detail).stream().map(Tiwenpllist::getCommentAskId).distinct().count());
    }

    @Test
    public void aSecondAnswerWithAPictureIsPostedWithItsOwnPicture() throws Exception {
        login(2);
        ShequTiwenxiangqing detail = Robolectric.buildActivity(ShequTiwenxiangqing.class,
                new Intent().putExtra("TIWEN_ID", "9104")).setup().get();
        // Each pass opens the answer box, adds one picture and sends; on the second pass the
        // stored answer must hold only its own picture, not the first one as well.
        for (String answer : new String[]{"叶片发红多半缺磷。", "也可能是低温。"}) {
            detail.tv_bottom_shouchang.performClick();
            addPicture(detail);
            detail.common_pinglun_et.setText(answer);
            click(detail, R.id.ll_discover_detail_submit2);
            until(() -> stored("askComments", "commentContent", answer) != null);
            assertEquals(1, ((List<?>) stored("askComments", "commentContent", answer).get("commentImgList")).size());
        }
    }

    @Test
    public void anAnswerThatCouldNotBeSentCanBeSentAgain() throws Exception {
        login(2);
        ShequTiwenxiangqing detail = Robolectric.buildActivity(ShequTiwenxiangqing.class,
                new Intent().putExtra("TIWEN_ID", "9104")).setup().get();
        until(() -> !answers(detail).isEmpty());
        detail.tv_bottom_shouchang.performClick();
        detail.common_pinglun_et.setText("磷肥用多少合适？");
        String commentAsk = ApiManager.CommentAsk;
        // Points the comment endpoint at a path the server does not serve so the send fails; the
        // finally block restores it for the retry below and for later tests.
        ApiManager.CommentAsk = server.baseUrl() + "unreachable";
        try {
            click(detail, R.id.ll_discover_detail_submit2);
            until(() -> "网络请求错误".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            ApiManager.CommentAsk = commentAsk;
        }
        // After the failure the submit button must be clickable again so the answer can be resent.
        assertTrue(detail.ll_discover_detail_submit2.isClickable());
        click(detail, R.id.ll_discover_detail_submit2);
        until(() -> stored("askComments", "commentContent", "磷肥用多少合适？") != null);

        // Row 1 is the first answer under the header; its reply box gets the same failure check on
        // ReplyCommentAsk.
        row(detail.swipeTarget, 1).findViewById(R.id.ll_pinglun).performClick();
        detail.comment_huifu_et.setText("谢谢，喷几次？");
        String reply = ApiManager.ReplyCommentAsk;
        ApiManager.ReplyCommentAsk = server.baseUrl() + "unreachable";
        try {
            click(detail, R.id.ll_discover_detail_submit);
            until(() -> "网络请求错误".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            ApiManager.ReplyCommentAsk = reply;
        }
        assertTrue(detail.submit_huifu_ll.isClickable());
    }

    @Test
    public void feedbackNeedsItsTextThenSendsThePicture() throws Exception {
        login(2);
        Shequyijianfankui feedback = Robolectric.buildActivity(Shequyijianfankui.class).setup().get();
        click(feedback, R.id.ll_public_titlebar_right);
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());

        addPicture(feedback);
        feedback.et_neirong.setText("示范圈的图片能放大看就好了");
        click(feedback, R.id.ll_public_titlebar_right);
        until(feedback::isFinishing);
        Map<String, Object> sent = stored("opinions", "opinionContent", "示范圈的图片能放大看就好了");
        assertEquals(2L, sent.get("userId"));
        // The feedback row must carry exactly the one picture added above.
        assertEquals(1, ((List<?>) sent.get("opinionImgList")).size());
    }

    @Test
    public void theCommunityTabsTitleShowsAndARefreshEndsAfterThreeSeconds() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TwoFragment tab = new TwoFragment();
        // commitNow adds the tab synchronously to a bare FragmentActivity, so its views exist for
        // the asserts that follow.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        assertEquals("社  区", text(host.findViewById(android.R.id.content), R.id.tv_fcenter));
        SwipeRefreshLayout refresh = host.findViewById(R.id.refresh_layout);
        refresh.setRefreshing(true);
        // onRefresh ends the refresh from a delayed main-looper task: after 2 seconds of idle time
        // it is still refreshing, and after the third second it has stopped.
        tab.onRefresh();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(refresh.isRefreshing());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(refresh.isRefreshing());
    }
}
