/*
 * Covers the certificate lookup screens: the tab's pesticide query form and fertilizer number
 * search started from MainActivity, the pesticide and fertilizer detail pages, and the empty and
 * error states. results() opens QueryResultActivity directly with a type and registerInfo and
 * waits for an exact result count. The detail tests click its first row and wait for both the
 * record and its comments before asserting. The like and comment tests then check the store or the
 * list after the server accepts them.
 */
package com.braberel.njk.activity.verification;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braberel.njk.MainActivity;
import com.braberel.njk.R;
import com.braberel.njk.activity.integral.PointsTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * MainActivity's 查证号 tab: the query form and the certificate search, and the pesticide and fertilizer details.
 */
@RunWith(RobolectricTestRunner.class)
public class CertificateTest extends PointsTest {
    /**
     * Type 0 rows lead to PesticideDetailActivity and type 1 rows to FertilizerDetailActivity in
     * the tests below. With count 0, the wait can pass before loading ends, so the empty-state
     * test waits on its own condition.
     */
    public static QueryResultActivity results(int type, String registerInfo, int count) throws InterruptedException {
        QueryResultActivity result = Robolectric.buildActivity(QueryResultActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                QueryResultActivity.class).putExtra("type", type).putExtra("registerInfo", registerInfo)).setup().get();
        until(() -> result.resultList.size() == count);
        return result;
    }

    @Test
    public void certificateTabLooksPesticidesUpByTheFormAndFertilizersByNumber() throws Exception {
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tab index 2 is 查证号; its views exist only once that page is attached.
        host.tabLayout.getTabAt(2).select();
        until(() -> host.findViewById(R.id.tv_certificate_pesticide) != null);
        click(host, R.id.tv_certificate_pesticide);
        VerificationQueryActivity query = next(host, VerificationQueryActivity.class);
        // The service phone comes from the server; the form is checked after it loads.
        until(() -> text(query, R.id.tv_verification_query_phone).equals("4006001000"));
        assertEquals("有效成分：", text(query, R.id.tv_verification_query_name2_title));
        click(query, R.id.tv_verification_query_confirm);
        assertEquals("请输入查询条件", ShadowToast.getTextOfLatestToast());
        // An empty form only toasts and starts no results screen.
        assertNull(shadowOf(query).getNextStartedActivity());
        query.nameInput.setText("山东绿丰");
        click(query, R.id.tv_verification_query_confirm);
        // Entering a company name is enough for the form to start the results screen.
        QueryResultActivity result = next(query, QueryResultActivity.class);
        until(() -> result.resultList.size() == 2);
        // Results opened from the form hide the keyword bar.
        assertEquals(View.GONE, result.searchLayout.getVisibility());
        assertEquals("吡虫啉（杀虫剂）", text(row(result.recyclerView, 0), R.id.tv_verification_query_result_item_title));

        // The fertilizer search starts the results screen with its keyword bar and 2 rows listed.
        click(host, R.id.tv_certificate_fertilizer_search);
        QueryResultActivity search = next(host, QueryResultActivity.class);
        until(() -> search.resultList.size() == 2);
        // An empty keyword is refused with a toast.
        click(search, R.id.tv_verification_query_result_search_keyword_search);
        assertEquals("请输入登记证号", ShadowToast.getTextOfLatestToast());
        // The keyword 2020 narrows the two rows down to one.
        search.keywordInput.setText("2020");
        click(search, R.id.tv_verification_query_result_search_keyword_search);
        until(() -> search.resultList.size() == 1);
        assertEquals("鲁农肥(2020)准字2002号", text(row(search.recyclerView, 0), R.id.tv_verification_query_result_item_name));
        // numView shows the count of rows found.
        assertEquals("共1条", search.numView.getText().toString());
    }

    @Test
    public void pesticideDetailShowsItsTablesAndCommentsAndTakesALike() throws Exception {
        QueryResultActivity result = results(0, "PD20101234", 1);
        row(result.recyclerView, 0).performClick();
        PesticideDetailActivity detail = next(result, PesticideDetailActivity.class);
        // Both the record and its comment list load on their own, so the wait covers both.
        until(() -> detail.verification != null && detail.commentList.size() == 2);
        assertEquals("山东绿丰农药有限公司", detail.millView.getText().toString());
        assertEquals("10%", text(row(detail.componentList, 1), R.id.tv_component_component_content));
        assertEquals("稻飞虱", text(row(detail.dosageList, 1), R.id.tv_dosage_dosage_prevention));
        // Exactly three dosage rows are expected; the adapter count does not depend on layout.
        assertEquals(3, detail.dosageList.getAdapter().getItemCount());
        assertEquals("全部评论（2）", detail.allCommentText.getText().toString());

        // Row 2 of the page list holds commentList[1], so one row comes before the comments.
        RecyclerView replies = row(detail.recyclerView, 2).findViewById(R.id.rv_second_comment);
        // The third reply slot is a placeholder that loads more replies.
        assertEquals("点击查看更多", text(row(replies, 2), R.id.tv_second_comment));
        row(replies, 2).performClick();
        // After the click, the placeholder is replaced by a loaded reply with isMore 0.
        until(() -> detail.commentList.get(1).getChildrenCommentList().get(2).getIsMore() == 0);
        assertEquals("不客气", detail.commentList.get(1).getChildrenCommentList().get(2).getCommentContent());

        assertEquals("1", detail.likeCountView.getText().toString());
        detail.likeContainer.performClick();
        until(() -> detail.likeCountView.getText().toString().equals("2"));
        // After this like, two likes of kind Pesticide with likeId "1" are expected, matching the
        // label's move from 1 to 2.
        assertEquals(2, server.store().where("likes", "likeId", "1").stream().filter(like -> "Pesticide".equals(like.get("kind"))).count());
    }

    @Test
    public void fertilizerDetailShowsItsFieldsAndTakesAComment() throws Exception {
        QueryResultActivity result = results(1, "2019", 1);
        row(result.recyclerView, 0).performClick();
        FertilizerDetailActivity detail = next(result, FertilizerDetailActivity.class);
        until(() -> detail.verification != null && detail.commentList.size() == 1);
        assertEquals("寿光沃土肥业有限公司", detail.companyNameView.getText().toString());
        assertEquals("蔬菜、果树", detail.cropView.getText().toString());
        // The comment button opens a dialog sheet holding the input and its confirm button.
        click(detail, R.id.tv_fert_detail_comment);
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((TextView) sheet.findViewById(R.id.et_pest_comment)).setText("滴灌用了两季，效果好");
        sheet.findViewById(R.id.tv_pest_detail_confirm).performClick();
        until(() -> detail.commentList.size() == 2);
        // The new comment is expected first in the list.
        assertEquals("滴灌用了两季，效果好", detail.commentList.get(0).getCommentContent());
        assertEquals("种粮大户老王", detail.commentList.get(0).getUserNickName());
    }

    @Test
    public void lookupsThatFindNothingShowTheEmptyOrTheErrorState() throws Exception {
        QueryResultActivity result = results(0, "PD0000", 0);
        // The empty layout appears once loading finds no rows.
        until(() -> result.getLoadHelper().emptyLayout.isShown());
        assertEquals("暂无相关数据", result.getLoadHelper().emptyTextView.getText().toString());
        // Id 999 has no record, so the detail page must fall into its error state.
        PesticideDetailActivity detail = Robolectric.buildActivity(PesticideDetailActivity.class, new Intent(result,
                PesticideDetailActivity.class).putExtra("pesticideId", "999")).setup().get();
        // The retry view shows together with the server's not-found toast.
        until(() -> detail.getLoadHelper().retryView.isShown());
        assertEquals("记录不存在", ShadowToast.getTextOfLatestToast());
    }
}
