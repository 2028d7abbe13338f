/*
 * Reads a page of pesticide comments from the body and merges it into the activity's commentList.
 * It then writes the total into the heading, shows the empty layout only when the list is empty,
 * and redraws the adapter. A body that cannot be read goes to PesticideCommentErrorHandler.
 */
package com.app.core.activity.verification;

import android.view.View;

import com.braberel.njk.activity.verification.PesticideDetailActivity;
import com.braberel.njk.bean.PesticideCommentFirstListBean;

import java.io.IOException;

import g.n.a.g0.ApiCallback;
import g.n.a.z.c.Answers;

/**
 * A page of comments arrived: fills the list (page 1 replaces it) and the count, or shows that there
 * are none yet.
 */
public class PesticideCommentSuccessHandler implements ApiCallback.OnSuccess<String> {
    public final PesticideDetailActivity activity;

    public PesticideCommentSuccessHandler(PesticideDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String body) {
        PesticideCommentFirstListBean page;
        try {
            page = Answers.map(body, PesticideCommentFirstListBean.class);
        } catch (IOException e) {
            new PesticideCommentErrorHandler(activity).onError(e);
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
