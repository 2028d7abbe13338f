/*
 * Reads a page of fertilizer comments from the body and merges it into the activity's commentList.
 * It then writes the total into the heading, shows the empty layout only when the list is empty,
 * and redraws the adapter. A body that cannot be read goes to FertCommentErrorHandler.
 */
package com.app.core.activity.verification;

import android.view.View;

import com.braberel.njk.activity.verification.FertilizerDetailActivity;
import com.braberel.njk.bean.FertCommentFirstListBean;

import java.io.IOException;

import g.n.a.g0.ApiCallback;
import g.n.a.z.c.Answers;

/**
 * A page of comments arrived: fills the list (page 1 replaces it) and the count, or shows that there
 * are none yet.
 */
public class FertCommentSuccessHandler implements ApiCallback.OnSuccess<String> {
    public final FertilizerDetailActivity activity;

    public FertCommentSuccessHandler(FertilizerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String body) {
        FertCommentFirstListBean page;
        try {
            page = Answers.map(body, FertCommentFirstListBean.class);
        } catch (IOException e) {
            new FertCommentErrorHandler(activity).onError(e);
            return;
        }
        // pageNum is read when the reply arrives. Page 1 drops the old rows, and any later page
        // appends, so 10 rows plus 10 more make 20.
        if (activity.pageNum == 1) {
            activity.commentList.clear();
        }
        activity.commentList.addAll(page.getRows());
        // The heading shows the server's total, not the number of rows loaded so far.
        activity.allCommentText.setText("全部评论（" + page.getTotal() + "）");
        activity.noCommentLayout.setVisibility(activity.commentList.isEmpty() ? View.VISIBLE : View.GONE);
        activity.commentAdapter.notifyDataSetChanged();
    }
}
