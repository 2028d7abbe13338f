/*
 * Tests the community tab of MainActivity and the screens it opens, reaching each screen's state
 * through public fields of its activity or fragment. The static helpers are shared by the tests.
 * login() saves a token, and communityTab() builds the host and waits for the tab's first loads.
 * row() and crop() lay out a RecyclerView so its view holders can be clicked, send() fills the
 * comment dialog, and history() reads the Room search table. A click that opens a screen is
 * checked through the started intent; where that screen's result matters, the test builds the
 * screen from that intent and feeds its result back with receiveResult.
 */
package com.braberel.njk.activity.community;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braberel.njk.MainActivity;
import com.braberel.njk.MyApplication;
import com.braberel.njk.R;
import com.braberel.njk.ServerTest;
import com.braberel.njk.activity.community.article.ArticleDetailActivity;
import com.braberel.njk.activity.community.pest.PestClassActivity;
import com.braberel.njk.activity.community.pest.PestDetailActivity;
import com.braberel.njk.activity.community.question.AddQuestionActivity;
import com.braberel.njk.activity.community.question.QuestionDetailActivity;
import com.braberel.njk.base.BaseActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import app.main.core.fragment.CommunityFragment;
import common.app.core.search.SearchHistoryKeyWord;
import njkserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The 社区 tab and the screens it opens, against the stand-in server: the lists, asking, a
 * question's answers and replies, the search with its history, an article, and the pests.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityTest extends ServerTest {
    /**
     * Logs in as the second seed user, whose own lists (我的提问 ...) no other screen test reads.
     */
    public static void login() {
        // Saves a token for user 2 under access_token. Tests call this before building a screen;
        // the missing-question and pest tests skip it.
        save("access_token", StubServer.shared().store().newToken(2));
    }

    /**
     * MainActivity's 社区 tab, its crop classes and questions loaded.
     */
    public static CommunityFragment communityTab() throws InterruptedException {
        login();
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tab index 1 is the community tab and fragments index 1 its fragment. The wait needs 3
        // crop classes and at least 4 questions, so the positions used later exist.
        host.tabLayout.getTabAt(1).select();
        CommunityFragment tab = (CommunityFragment) host.fragments.get(1);
        until(() -> tab.classList.size() == 3 && tab.questions.size() >= 4);
        return tab;
    }

    public static View row(RecyclerView list, int position) {
        // A RecyclerView in a test has no size until it is measured and laid out, and
        // findViewHolderForAdapterPosition returns null for a position that is not bound. The 1080
        // by 4000 area binds every row that fits in it; a position beyond that gives a
        // NullPointerException.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The crop cell at position of the class row at group, laid out.
     */
    public static View crop(RecyclerView classes, int group, int position) {
        // Each row of the class list holds its own rv_pest_class_child list of crops, so both
        // lists are laid out in turn: crop(list, 2, 1) is the second crop of the third group.
        return row((RecyclerView) row(classes, group).findViewById(R.id.rv_pest_class_child), position);
    }

    public static Dialog send(String text) {
        // Works on the latest dialog shown, so it must come right after the click that opened the
        // comment dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_pest_comment)).setText(text);
        dialog.findViewById(R.id.tv_pest_detail_confirm).performClick();
        return dialog;
    }

    /**
     * The saved community searches, read off the main thread as Room wants.
     */
    public static List<SearchHistoryKeyWord> history() {
        try {
            // Room refuses queries on the main thread by default, so the DAO call runs on another
            // thread and get() waits for it. Any failure there is rethrown unchecked.
            return Executors.newSingleThreadExecutor().submit(() -> MyApplication.database.communitySearchDao().getAll()).get();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Looks up a server record by field value. The waits in the tests compare the result with null
     * until the record exists.
     */
    public Map<String, Object> row(String table, String key, Object value) {
        return server.store().find(table, key, value);
    }

    @Test
    public void tabListsQuestionsByCropArticlesAndPestsPageByPage() throws Exception {
        CommunityFragment tab = communityTab();
        Activity host = tab.requireActivity();
        // Choosing the first crop of group 1 is expected to filter the questions down to one, of
        // that crop.
        crop(tab.classRecycler, 1, 0).findViewById(R.id.tv_pest_class_child_name).performClick();
        until(() -> tab.questions.size() == 1 && "番茄".equals(tab.questions.get(0).getAskAreaName()));
        row(tab.recyclerView, 0).performClick();
        assertEquals("9102", started(host, QuestionDetailActivity.class).getStringExtra("askId"));

        // With the page size at 2, the articles span two pages: the first load shows 2. Raising
        // pageNum and calling loadList is then expected to append the third article, not replace
        // the list.
        tab.pageSize = 2;
        click(host, R.id.tv_community_article);
        until(() -> tab.articles.size() == 2);
        tab.pageNum++;
        tab.loadList();
        until(() -> tab.articles.size() == 3);
        row(tab.recyclerView, 2).performClick();
        assertEquals(503, started(host, ArticleDetailActivity.class).getIntExtra("researchId", 0));

        click(host, R.id.tv_community_pest);
        until(() -> tab.pests.size() == 2);
        click(host, R.id.tv_community_crop);
        // The crop chooser is only started, not run, so the test builds it from the same intent,
        // picks a crop in it, and hands its result intent back to the host as RESULT_OK.
        Intent choose = started(host, PestClassActivity.class);
        PestClassActivity classes = Robolectric.buildActivity(PestClassActivity.class, choose).setup().get();
        crop(classes.recyclerView, 2, 0).findViewById(R.id.tv_pest_class_child_name).performClick();
        click(classes, R.id.tv_class_pest);
        shadowOf(host).receiveResult(choose, Activity.RESULT_OK, shadowOf(classes).getResultIntent());
        // Filtering by the chosen crop is expected to leave one pest, 903, and to put the crop's
        // name in the label.
        until(() -> tab.pests.size() == 1 && tab.pests.get(0).getGalleryId() == 903);
        assertEquals("苹果", tab.cropText.getText().toString());
        row(tab.recyclerView, 0).performClick();
        assertEquals(903, started(host, PestDetailActivity.class).getIntExtra("galleryId", 0));
    }

    @Test
    public void askingNeedsTextThenPostsWithCropAndPictureAndListsIt() throws Exception {
        CommunityFragment tab = communityTab();
        click(tab.requireActivity(), R.id.tv_community_ask);
        Intent askIntent = started(tab.requireActivity(), AddQuestionActivity.class);
        AddQuestionActivity ask = Robolectric.buildActivity(AddQuestionActivity.class, askIntent).setup().get();
        click(ask, R.id.tv_add_question_confirm);
        assertEquals("请输入您的问题", ShadowToast.getTextOfLatestToast());

        click(ask, R.id.ll_add_question_class);
        until(() -> ask.classPopup != null && ask.classPopup.isShowing());
        // The popup's content view is the class list itself, so crop() works on it. Group 2, item
        // 1 is expected to be 葡萄, stored as askAreaId "32".
        crop((RecyclerView) ask.classPopup.getContentView(), 2, 1).findViewById(R.id.tv_pest_class_child_name).performClick();
        assertEquals("葡萄", ask.classInput.getText().toString());
        row(ask.pictureView, 0).findViewById(R.id.iv_gallery_upload_image).performClick();
        LocalMedia picture = new LocalMedia();
        picture.setPath("/sdcard/DCIM/grape.jpg");
        // The picture picker is not run: its result is built with the library's own
        // putIntentResult, holding one path, and given as the reply to the intent the upload cell
        // started.
        shadowOf(ask).receiveResult(shadowOf(ask).getNextStartedActivity(), Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(picture))));
        ask.contentInput.setText("葡萄叶子卷曲发黄");
        click(ask, R.id.tv_add_question_confirm);
        until(ask::isFinishing);
        Map<String, Object> stored = row("asks", "askContent", "葡萄叶子卷曲发黄");
        assertEquals("32", stored.get("askAreaId"));
        assertEquals(Collections.singletonList("/sdcard/DCIM/grape.jpg"), stored.get("askImgList"));

        // The tab never gets the finished screen's result by itself, so it is passed in by hand;
        // the tab is expected to reload with the new question first.
        shadowOf(tab.requireActivity()).receiveResult(askIntent, Activity.RESULT_OK, null);
        until(() -> "葡萄叶子卷曲发黄".equals(tab.questions.get(0).getAskContent()));
    }

    @Test
    public void questionDetailAnswersRepliesLikesCollectsAndShares() throws Exception {
        login();
        QuestionDetailActivity detail = Robolectric.buildActivity(QuestionDetailActivity.class,
                new Intent().putExtra("askId", "9101")).setup().get();
        until(() -> detail.question != null && !detail.commentList.isEmpty());
        assertEquals("果园小李", detail.nameView.getText().toString());
        // The count is read before the click, so the expected text is that count plus one,
        // whatever the seed holds.
        int likes = detail.question.getLikeNum();
        detail.likeLayout.performClick();
        until(() -> detail.question.getLikeStatus() == 1);
        assertEquals(String.valueOf(likes + 1), detail.likeText.getText().toString());
        detail.collectView.performClick();
        until(() -> "已收藏".equals(detail.collectView.getText().toString()));
        // The collect is checked on the server for user 2, the user login() uses. The second click
        // is expected to undo it.
        assertTrue(server.store().where("askCollects", "askId", "9101").stream().anyMatch(c -> "2".equals(String.valueOf(c.get("userId")))));
        detail.collectView.performClick();
        until(() -> "收藏".equals(detail.collectView.getText().toString()));

        // The assertions pair adapter position 1 with commentList index 0. That row's nested reply
        // list shows a 点击查看更多 row at position 2, and clicking it is expected to load a third reply
        // into the list.
        RecyclerView replies = row(detail.recyclerView, 1).findViewById(R.id.rv_second_comment);
        assertEquals("点击查看更多", ((TextView) row(replies, 2).findViewById(R.id.tv_second_comment)).getText().toString());
        row(replies, 2).performClick();
        until(() -> "好的，记下了。".equals(detail.commentList.get(0).getChildrenCommentList().get(2).getCommentContent()));
        // The nested list is looked up again because loading more redraws it. Clicking a reply
        // aims the dialog at it, so the stored reply is expected to have parentId 9201 and the
        // replied-to user's name.
        row((RecyclerView) row(detail.recyclerView, 1).findViewById(R.id.rv_second_comment), 1).performClick();
        send("谢谢指点");
        until(() -> row("askComments", "commentContent", "谢谢指点") != null);
        Map<String, Object> reply = row("askComments", "commentContent", "谢谢指点");
        assertEquals("9201", reply.get("parentId"));
        assertEquals("种粮大户老王", reply.get("replyName"));

        // The comment entry aims the dialog at the question itself. The new comment is expected
        // first, and the header count is expected to reach 2.
        detail.commentView.performClick();
        send("可以用多菌灵");
        until(() -> detail.commentList.size() == 2 && "可以用多菌灵".equals(detail.commentList.get(0).getCommentContent()));
        assertEquals("全部评论(2)", detail.allCommentView.getText().toString());

        // The test waits for BaseActivity.shareBean before touching the share icon. No WeChat app
        // exists under the test runner, so the share ends in a toast.
        until(() -> BaseActivity.shareBean != null);
        detail.shareIcon.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_share_wechat).performClick();
        assertEquals("微信未安装", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void searchKeepsItsHistoryInRoomAndListsWhatTheServerFinds() throws Exception {
        login();
        SearchHistoryActivity history = Robolectric.buildActivity(SearchHistoryActivity.class).setup().get();
        // With nothing saved yet the empty view shows. Typing is expected to bring up 2 suggested
        // keywords from the server.
        until(() -> history.noDataLayout.getVisibility() == View.VISIBLE);
        click(history, R.id.tv_search);
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        history.searchInput.setText("晚疫病");
        until(() -> history.tipLayout.getVisibility() == View.VISIBLE && history.keywordList.size() == 2);
        click(history, R.id.tv_search);
        SearchResultActivity result = next(history, SearchResultActivity.class);
        until(() -> result.resultList.size() == 2);
        assertEquals(3, result.resultList.get(1).getSourceType());
        row(result.recyclerView, 0).performClick();
        assertEquals(503, started(result, ArticleDetailActivity.class).getIntExtra("researchId", 0));
        // The saved keyword is read through history() and waited for. A new history screen is then
        // expected to list it, and its delete button to empty the table.
        until(() -> history().size() == 1);

        SearchHistoryActivity again = Robolectric.buildActivity(SearchHistoryActivity.class).setup().get();
        until(() -> again.historyLayout.getVisibility() == View.VISIBLE && again.resultList.size() == 1);
        assertEquals("晚疫病", again.resultList.get(0).keyWord);
        click(again, R.id.iv_community_search_del);
        until(() -> again.noDataLayout.getVisibility() == View.VISIBLE);
        assertTrue(history().isEmpty());
    }

    @Test
    public void articleShowsCommentsAndRecommendationsAndIsLikedCommentedAndShared() throws Exception {
        login();
        ArticleDetailActivity article = Robolectric.buildActivity(ArticleDetailActivity.class,
                new Intent().putExtra("researchId", 501)).setup().get();
        // The screen is ready once the article, at least one comment and its single recommendation
        // have all loaded.
        until(() -> article.pestDetailBean != null && !article.comments.isEmpty() && article.recommendList.size() == 1);
        assertEquals("小麦春季田间管理要点", article.titleText.getText().toString());
        int likes = article.pestDetailBean.getLikeNum();
        article.likeLayout.performClick();
        until(() -> article.pestDetailBean.getLikeStatus() == 1);
        // The like is checked on the server's likeNum, one above the count read before the click.
        // The second click is expected to undo it.
        assertEquals(likes + 1, ((Number) row("researches", "researchId", 501).get("likeNum")).intValue());
        article.likeLayout.performClick();
        until(() -> article.pestDetailBean.getLikeStatus() == 0);

        article.commentEntryText.performClick();
        send("学到了");
        until(() -> article.comments.size() >= 2 && "学到了".equals(article.comments.get(0).getCommentContent()));
        // Row 1 of the comment list is expected to hold comments.get(0), the new comment, so
        // liking that row sets that comment's status.
        row(article.commentRecycler, 1).findViewById(R.id.tv_pest_comment_like_num).performClick();
        until(() -> article.comments.get(0).getLikeStatus() == 1);
        row(article.recommendRecycler, 0).performClick();
        assertEquals(502, started(article, ArticleDetailActivity.class).getIntExtra("researchId", 0));
        until(() -> BaseActivity.shareBean != null);
        article.shareIcon.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_share_moments).performClick();
        assertEquals("微信未安装", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aMissingQuestionShowsRetryAndAPestWithoutPicturesHidesThem() throws Exception {
        // No login is done here. askId "1" is expected to find no question, so the screen should
        // offer a retry and show the server's message.
        QuestionDetailActivity detail = Robolectric.buildActivity(QuestionDetailActivity.class,
                new Intent().putExtra("askId", "1")).setup().get();
        until(() -> detail.getLoadHelper().retryView.getVisibility() == View.VISIBLE);
        assertEquals("问题不存在", ShadowToast.getTextOfLatestToast());
        PestDetailActivity pest = Robolectric.buildActivity(PestDetailActivity.class,
                new Intent().putExtra("galleryId", 903)).setup().get();
        until(() -> pest.pestBean != null);
        // Pest 903 is expected to have neither pictures nor hazard content, so both parts are
        // hidden.
        assertEquals(View.GONE, pest.bannerCard.getVisibility());
        assertEquals(View.GONE, pest.hazardLayout.getVisibility());
    }

    @Test
    public void pestDetailShowsThePestAndOpensItsDescriptionAndControl() throws Exception {
        PestDetailActivity pest = Robolectric.buildActivity(PestDetailActivity.class,
                new Intent().putExtra("galleryId", 901)).setup().get();
        until(() -> pest.pestBean != null);
        assertEquals("小麦条锈病", pest.titleView.getText().toString());
        assertEquals(View.VISIBLE, pest.hazardLayout.getVisibility());
        assertEquals(View.GONE, pest.isLookLayout.getVisibility());
        // The description part stays hidden until lookLayout is clicked. recommendText switches
        // the view from the symptom part to the control part.
        pest.lookLayout.performClick();
        assertEquals(View.VISIBLE, pest.isLookLayout.getVisibility());
        assertEquals("春季气温回升、湿度大时流行。", pest.cycleText.getText().toString());
        pest.recommendText.performClick();
        assertEquals(View.VISIBLE, pest.recommendLayout.getVisibility());
        assertEquals(View.GONE, pest.symptomLayout.getVisibility());
        assertEquals("发病初期喷三唑酮或戊唑醇。", pest.chemistryControlText.getText().toString());
    }
}
