/*
 * Robolectric tests that drive the exam screens against the test server and then check both the
 * views and the rows kept by server.store(). Each test logs in first; screens are opened from the
 * exam tab, which examTab hosts as NewcentenFragment in a bare FragmentActivity, or built
 * directly. answer and the inline loops tap options page by page in the VoteSubmitViewPager. The
 * score checks use 20 points per right answer on five questions, so one wrong answer gives 80.
 * Going offline clears the active network of the ConnectivityManager shadow, and going back
 * restores the saved NetworkInfo.
 */
package com.braberel.kaoshi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.braberel.njk.common.CurrentUserTest;
import com.braberel.njk.R;
import com.braberel.njk.ServerTest;
import com.braberel.njk.fragment.NewcentenFragment;
import com.calbenor.refresh.PullToRefreshBase;
import com.calbenor.refresh.PullToRefreshListView;
import com.calbenor.util.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The exams: the exam tab's newest paper answered question by question, its score, its answers with
 * their explanations, the wrong answer reviewed; a random paper, a collected question and the
 * rankings; the day's limit of a paper.
 */
@RunWith(RobolectricTestRunner.class)
public class ExamTest extends CurrentUserTest {

    /** The exam tab as its host shows it; the intent of the screen a click on view id opens, once loaded. */
    private static Intent open(FragmentActivity host, int id, Class<? extends Activity> type, String key, String value) throws Exception {
        // A one-element array lets the lambda pass the matched intent out, since a local it
        // captures must be effectively final.
        Intent[] opened = new Intent[1];
        // The condition clicks and takes the next started activity each time it is evaluated, so a
        // click that starts nothing or another screen only yields false.
        until(() -> {
            host.findViewById(id).performClick();
            Intent intent = shadowOf(host).getNextStartedActivity();
            // An intent counts only when its component class matches type and, if key is given,
            // its string extra equals value; with key null, value is not read.
            opened[0] = intent != null && type.getName().equals(intent.getComponent().getClassName())
                    && (key == null || value.equals(intent.getStringExtra(key))) ? intent : null;
            return opened[0] != null;
        });
        return opened[0];
    }

    /**
     * commitNow attaches the fragment at once, and idling the main looper runs what it posted, so
     * its views exist before a test clicks them.
     */
    private static FragmentActivity examTab() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new NewcentenFragment()).commitNow();
        shadowOf(getMainLooper()).idle();
        return host;
    }

    /** Answers the questions of the paper screen one by one with the options of letters (aa, bb ...). */
    private static void answer(Activity paper, String... letters) throws Exception {
        // Waits for the pager adapter before pressing bu_kaishi, so the questions exist when the
        // loop below searches the pages.
        until(() -> ((VoteSubmitViewPager) paper.findViewById(R.id.vote_submit_viewpager)).getAdapter() != null);
        click(paper, R.id.bu_kaishi);
        ViewGroup pager = paper.findViewById(R.id.vote_submit_viewpager);
        for (int i = 0; i < letters.length; i++) {
            // Moving the clock on by a second lets delayed main-looper work from the previous tap
            // run before the next page is searched.
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
            // The page is found by its tv_tihao text, for example "3/5" when i is 2 and five
            // letters are given, not by child index, since child order need not follow question
            // order.
            String number = (i + 1) + "/" + letters.length;
            View page = null;
            for (int c = 0; c < pager.getChildCount(); c++) {
                if (number.equals(((TextView) pager.getChildAt(c).findViewById(R.id.tv_tihao)).getText().toString())) {
                    page = pager.getChildAt(c);
                }
            }
            // Option ids are looked up by name, so the letters "bb" give the id of
            // ll_item_wenzi_bb on the found page.
            int option = paper.getResources().getIdentifier("ll_item_wenzi_" + letters[i], "id", paper.getPackageName());
            page.findViewById(option).performClick();
        }
    }

    /**
     * The attempt id the app stored in preferences; callers parse it with Long.valueOf to find the
     * examAttempts row, so it must be numeric by then.
     */
    private static String attempt() {
        return SharedPreferencesUtil.getQID(RuntimeEnvironment.getApplication());
    }

    @Test
    public void answersThePaperThenSeesScoreExplanationsAndReviewsTheWrongAnswer() throws Exception {
        login();
        // Clearing the stored id first means attempt() can only return one written by this
        // hand-in.
        SharedPreferencesUtil.setQID(RuntimeEnvironment.getApplication(), "");
        FragmentActivity host = examTab();
        // The paper is built from the very intent the dati_top click started, checked to carry
        // WENDA_SHIJUAN_ID 6002.
        Shijuan paper = Robolectric.buildActivity(Shijuan.class, open(host, R.id.dati_top, Shijuan.class, "WENDA_SHIJUAN_ID", "6002")).setup().get();
        // One "aa" and four "bb": a stored score of 80 and one examErrors row mean one of the five
        // answers counts as wrong, at 20 points each.
        answer(paper, "aa", "bb", "bb", "bb", "bb");
        // The hand-in is taken as done once the paper has started its next screen.
        until(() -> shadowOf(paper).peekNextStartedActivity() != null);
        Map<String, Object> handedIn = server.store().find("examAttempts", "attemptId", Long.valueOf(attempt()));
        assertEquals(80, handedIn.get("score"));
        assertEquals(1, server.store().where("examErrors", "userId", user.get("userId")).size());

        // Ceshi shows the same 80 as text, so the shown score and the stored one must agree.
        Ceshi score = next(paper, Ceshi.class);
        assertEquals("80", ((TextView) score.findViewById(R.id.tv_fenshu)).getText().toString());
        assertEquals("恭喜您在本次考试中获得了", ((TextView) score.findViewById(R.id.tv_gongxi)).getText().toString());
        click(score, R.id.daan_jiexi);
        CHAkanjiexi explained = next(score, CHAkanjiexi.class);
        View list = explained.findViewById(android.R.id.content);
        // Five rows, one per question; the first row's stem and explanation come from the server's
        // question data.
        until(() -> rows(list) == 5);
        View first = row(list, 0);
        assertEquals("1.小麦返青期追肥以哪种养分为主？", ((TextView) first.findViewById(R.id.tv_tigan)).getText().toString());
        assertEquals("返青拔节期以氮肥为主，配合少量钾肥。", ((TextView) first.findViewById(R.id.jiexie_daan)).getText().toString());

        // The wrong-answer list reached from the tab holds exactly the one error recorded by the
        // hand-in.
        click(host, R.id.ll_cuoti);
        Cuotijiexi wrong = next(host, Cuotijiexi.class);
        View wrongList = wrong.findViewById(android.R.id.content);
        until(() -> rows(wrongList) == 1);
        row(wrongList, 0).performClick();
        Cuotixiangqing review = next(wrong, Cuotixiangqing.class);
        // Confirming the dialog on the review must close the screen and delete the error on the
        // server.
        click(review, R.id.tv_mingbai);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until(review::isFinishing);
        assertTrue(server.store().where("examErrors", "userId", user.get("userId")).isEmpty());
    }

    @Test
    public void twoOfThreeWrongAnswersSelectedDeletesTwo() throws Exception {
        login();
        // Three errors for questions 6101 to 6103 are seeded directly, each with an empty
        // optionId.
        for (long question = 6101; question <= 6103; question++) {
            server.store().insert("examErrors", "errorId", njkserver.Reply.map("userId", user.get("userId"), "questionId", question,
                    "optionId", "", "createTime", njkserver.Store.now()));
        }
        Cuotijiexi wrong = Robolectric.buildActivity(Cuotijiexi.class).setup().get();
        View list = wrong.findViewById(android.R.id.content);
        until(() -> rows(list) == 3);
        // dock_right_tv is tapped before and after rows 0 and 1 are tapped; after confirming, one
        // row remains on screen and one error on the server.
        click(wrong, R.id.dock_right_tv);
        row(list, 0).performClick();
        row(list, 1).performClick();
        shadowOf(getMainLooper()).idle();
        click(wrong, R.id.dock_right_tv);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until(() -> rows(list) == 1);
        assertEquals(1, server.store().where("examErrors", "userId", user.get("userId")).size());
    }

    @Test
    public void aRandomQuestionAnsweredAgainCountsOnce() throws Exception {
        login();
        Suijishijuan random = Robolectric.buildActivity(Suijishijuan.class, new Intent().putExtra("miaosu", "")).setup().get();
        click(random, R.id.bu_kaishi);
        until(() -> ((VoteSubmitViewPager) random.findViewById(R.id.vote_submit_viewpager)).getAdapter() != null);
        ViewGroup pager = random.findViewById(R.id.vote_submit_viewpager);
        // Each tap reads "number letters": the page whose tv_tihao text plus a space starts it
        // gets the option from substring(4), e.g. "1/5 bb" gives ll_item_wenzi_bb. Question 1 is
        // answered with aa, then again with bb.
        for (String tap : new String[]{"1/5 aa", "1/5 bb", "2/5 aa", "3/5 aa", "4/5 aa", "5/5 aa"}) {
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
            for (int c = 0; c < pager.getChildCount(); c++) {
                View page = pager.getChildAt(c);
                if (tap.startsWith(((TextView) page.findViewById(R.id.tv_tihao)).getText() + " ")) {
                    page.findViewById(random.getResources().getIdentifier("ll_item_wenzi_" + tap.substring(4), "id", random.getPackageName())).performClick();
                }
            }
        }
        until(() -> server.store().find("examAttempts", "userId", user.get("userId")) != null);
        List<?> answers = (List<?>) server.store().find("examAttempts", "userId", user.get("userId")).get("answers");
        // An answer with correct "0" counts as right here, and the score must equal right times
        // 20, e.g. 4 right gives 80.
        long right = answers.stream().filter(a -> "0".equals(((Map<?, ?>) a).get("correct"))).count();
        // Re-answering must leave no answer stored with an empty optionId.
        assertTrue(answers.stream().noneMatch(a -> "".equals(((Map<?, ?>) a).get("optionId"))));
        assertEquals((int) right * 20, server.store().find("examAttempts", "userId", user.get("userId")).get("score"));
    }

    @Test
    public void aRandomPaperNotHandedInStaysOpenAndIsHandedInAgain() throws Exception {
        login();
        Suijishijuan random = Robolectric.buildActivity(Suijishijuan.class, new Intent().putExtra("miaosu", "")).setup().get();
        click(random, R.id.bu_kaishi);
        until(() -> ((VoteSubmitViewPager) random.findViewById(R.id.vote_submit_viewpager)).getAdapter() != null);
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        // Goes offline before any answer, so the hand-in after question 5 fails.
        shadowOf(network).setActiveNetworkInfo(null);
        ViewGroup pager = random.findViewById(R.id.vote_submit_viewpager);
        // The taps answer all five pages with aa; at "online", which matches no page, the test
        // checks the failure toast and that the paper is still open, restores the network, then
        // answers 5/5 again to hand in.
        for (String tap : new String[]{"1/5", "2/5", "3/5", "4/5", "5/5", "online", "5/5"}) {
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
            if (tap.equals("online")) {
                until(() -> "当前网络不可用".equals(ShadowToast.getTextOfLatestToast()));
                assertFalse(random.isFinishing());
                shadowOf(network).setActiveNetworkInfo(online);
            }
            for (int c = 0; c < pager.getChildCount(); c++) {
                if (tap.equals(text(pager.getChildAt(c), R.id.tv_tihao))) {
                    pager.getChildAt(c).findViewById(R.id.ll_item_wenzi_aa).performClick();
                }
            }
        }
        until(random::isFinishing);
        // Once handed in, the paper finishes, Ceshi is checked as started, and an attempt row
        // exists.
        started(random, Ceshi.class);
        assertTrue(server.store().find("examAttempts", "userId", user.get("userId")) != null);
    }

    @Test
    public void aRandomPaperACollectedQuestionAndTheRankings() throws Exception {
        login();
        FragmentActivity host = examTab();
        // open checks that the random paper's intent carries as miaosu the randomIntro of the
        // store's examHome object.
        Suijishijuan random = Robolectric.buildActivity(Suijishijuan.class, open(host, R.id.ll_suiji, Suijishijuan.class, "miaosu",
                (String) server.store().object("examHome").get("randomIntro"))).setup().get();
        click(random, R.id.bu_kaishi);
        until(() -> ((VoteSubmitViewPager) random.findViewById(R.id.vote_submit_viewpager)).getAdapter() != null);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        ViewGroup pager = random.findViewById(R.id.vote_submit_viewpager);
        View page = pager.getChildAt(0);
        // The stem of the first page is kept to match it against the collected list later.
        String subject = ((TextView) page.findViewById(R.id.tv_tigan)).getText().toString();
        // Collecting the question stores an examCollects row and relabels tv_sc.
        page.findViewById(R.id.ll_sc_an).performClick();
        until(() -> server.store().find("examCollects", "userId", user.get("userId")) != null);
        assertEquals("已收藏", ((TextView) page.findViewById(R.id.tv_sc)).getText().toString());

        click(host, R.id.ll_shoucang);
        Shoucangkaoti collected = next(host, Shoucangkaoti.class);
        View list = collected.findViewById(android.R.id.content);
        until(() -> rows(list) == 1);
        assertEquals(subject, ((TextView) row(list, 0).findViewById(R.id.tv_mryd)).getText().toString());
        row(list, 0).performClick();
        Kaotixiangqing question = next(collected, Kaotixiangqing.class);
        // Confirming the dialog from dock_right_tv on the question removes the collection and
        // closes the screen.
        click(question, R.id.dock_right_tv);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until(question::isFinishing);
        assertTrue(server.store().where("examCollects", "userId", user.get("userId")).isEmpty());

        // A second user's attempt scoring 60 is added, so the ranking shows two rows and tv_mingci
        // reads 2.
        server.store().insert("examAttempts", "attemptId", njkserver.Reply.map("userId", 2L, "paperId", 6001L, "score", 60,
                "answers", List.of(), "createTime", "2024-03-01 08:00:00"));
        click(host, R.id.iv_paihang);
        Paihangbang ranking = next(host, Paihangbang.class);
        View ranks = ranking.findViewById(R.id.tViewPager_xiaoxi);
        until(() -> rows(ranks) == 2);
        assertEquals("果园小李", ((TextView) row(ranks, 1).findViewById(R.id.tv_mingzi_item)).getText().toString());
        assertEquals("2", ((TextView) ranking.findViewById(R.id.tv_mingci)).getText().toString());
    }

    @Test
    public void theScoreIsSharedOnceThereIsOne() throws Exception {
        login();
        // With an empty stored score the iv_saichengji click only shows a toast; with "80" it
        // opens Saichengji showing that score and its share panel.
        SharedPreferencesUtil.setChengji(RuntimeEnvironment.getApplication(), "");
        FragmentActivity host = examTab();
        click(host, R.id.iv_saichengji);
        assertEquals("你还没有成绩可晒，快去答题吧！", ShadowToast.getTextOfLatestToast());

        SharedPreferencesUtil.setChengji(RuntimeEnvironment.getApplication(), "80");
        click(host, R.id.iv_saichengji);
        Activity shared = next(host, com.braberel.njk.activity.Saichengji.class);
        assertEquals("80", ((TextView) shared.findViewById(R.id.tv_fenshu)).getText().toString());
        assertEquals(View.VISIBLE, shared.findViewById(R.id.ll_fenxiang_dakai).getVisibility());
        // Tapping weixin and then baocun must end with the save-success toast.
        click(shared, R.id.weixin);
        click(shared, R.id.baocun);
        assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());

        click(host, R.id.iv_paihang);
        Paihangbang ranking = next(host, Paihangbang.class);
        click(ranking, R.id.dock_right_tv);
        // Sharing the ranking through share_weixin must end in the failure toast.
        ShadowDialog.getLatestDialog().findViewById(R.id.share_weixin).performClick();
        until(() -> "分享失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aDonePaperShowsItsAnswersOnceAndIsDeleted() throws Exception {
        login();
        // One attempt with score 0 whose single answer has correct "1", which is not right under
        // the "0" rule above.
        server.store().insert("examAttempts", "attemptId", njkserver.Reply.map("userId", user.get("userId"), "paperId", 6001L, "score", 0,
                "answers", List.of(njkserver.Reply.map("questionId", 6101L, "optionId", "6202", "correct", "1")), "createTime", njkserver.Store.now()));
        FragmentActivity host = examTab();
        click(host, R.id.ll_yizuo);
        Yizuokaojuan done = next(host, Yizuokaojuan.class);
        View list = done.findViewById(android.R.id.content);
        until(() -> rows(list) == 1);
        assertEquals("肥料基础知识", ((TextView) row(list, 0).findViewById(R.id.tv_mryd)).getText().toString());
        row(list, 0).performClick();
        // A row tap opens a popup window: ll_bj3 in it opens the answers, and ll_bj3_sc later
        // deletes the attempt.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_bj3).performClick();
        Chakandaan answers = next(done, Chakandaan.class);
        View answerList = answers.findViewById(android.R.id.content);
        until(() -> rows(answerList) == 1);
        assertEquals("1.尿素的含氮量约为多少？", ((TextView) row(answerList, 0).findViewById(R.id.tv_tigan)).getText().toString());
        PullToRefreshListView pull = answers.findViewById(R.id.pull_list_view);
        // pullFromBottom is reached by reflection with setAccessible to start a pull from the
        // bottom; after it ends the list must still have one row, so no page is added twice.
        Method pullFromBottom = PullToRefreshBase.class.getDeclaredMethod("pullFromBottom");
        pullFromBottom.setAccessible(true);
        pullFromBottom.invoke(pull);
        until(() -> !pull.isRefreshing());
        assertEquals(1, rows(answerList));

        row(list, 0).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_bj3_sc).performClick();
        // Deleting the only attempt shows ll_no_data and leaves no examAttempts row for the user.
        until(() -> done.findViewById(R.id.ll_no_data).getVisibility() == View.VISIBLE);
        assertTrue(server.store().where("examAttempts", "userId", user.get("userId")).isEmpty());
    }

    @Test
    public void aPaperCanBeAnsweredTwiceADay() throws Exception {
        login();
        // Two attempts for paper 6001 dated now reach the daily limit, so pressing bu_kaishi shows
        // the limit toast and ll_yinxip stays gone.
        for (int i = 0; i < 2; i++) {
            server.store().insert("examAttempts", "attemptId", njkserver.Reply.map("userId", user.get("userId"), "paperId", 6001L, "score", 100,
                    "answers", List.of(), "createTime", njkserver.Store.now()));
        }
        Shijuan paper = Robolectric.buildActivity(Shijuan.class, new Intent().putExtra("WENDA_SHIJUAN_ID", "6001")
                .putExtra("miaosu", "").putExtra("name", "肥料基础知识")).setup().get();
        until(() -> ((VoteSubmitViewPager) paper.findViewById(R.id.vote_submit_viewpager)).getAdapter() != null);
        click(paper, R.id.bu_kaishi);
        assertEquals("答题结束提醒：今天的答题次数已经用完了，去做做别的考题吧！", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, paper.findViewById(R.id.ll_yinxip).getVisibility());
    }

    @Test
    public void aPaperNotHandedInStaysOpenAndIsHandedInAgain() throws Exception {
        login();
        Shijuan paper = Robolectric.buildActivity(Shijuan.class, new Intent().putExtra("WENDA_SHIJUAN_ID", "6002")
                .putExtra("miaosu", "").putExtra("name", "肥料基础知识")).setup().get();
        until(() -> ((VoteSubmitViewPager) paper.findViewById(R.id.vote_submit_viewpager)).getAdapter() != null);
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        // The network is cut before answering, so the hand-in fails with the toast and the paper
        // stays open.
        shadowOf(network).setActiveNetworkInfo(null);
        answer(paper, "aa", "bb", "bb", "bb", "bb");
        until(() -> "当前网络不可用".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(paper.isFinishing());

        shadowOf(network).setActiveNetworkInfo(online);
        ViewGroup pager = paper.findViewById(R.id.vote_submit_viewpager);
        // Only question 5 is answered again with bb, which hands in; the stored score is again 80,
        // as in the first test.
        for (int c = 0; c < pager.getChildCount(); c++) {
            if ("5/5".equals(text(pager.getChildAt(c), R.id.tv_tihao))) {
                pager.getChildAt(c).findViewById(R.id.ll_item_wenzi_bb).performClick();
            }
        }
        until(paper::isFinishing);
        started(paper, Ceshi.class);
        assertEquals(80, server.store().find("examAttempts", "attemptId", Long.valueOf(attempt())).get("score"));
    }

    @Test
    public void offlineThePaperStillStartsAndCloses() throws Exception {
        login();
        // Offline from the start, the paper is still built, and bu_kaishi is pressed once the
        // condition ServerTest::calm holds.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Shijuan paper = Robolectric.buildActivity(Shijuan.class, new Intent().putExtra("WENDA_SHIJUAN_ID", "6001")
                .putExtra("miaosu", "").putExtra("name", "肥料基础知识")).setup().get();
        until(ServerTest::calm);
        click(paper, R.id.bu_kaishi);
        // Pressing the left dock view must leave a dialog showing.
        paper.clickLeft(paper.findViewById(R.id.dock_left_iv));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
