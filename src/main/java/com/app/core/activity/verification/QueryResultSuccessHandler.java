/*
 * Handles a successful results response: PageAnswer.fill parses the page into resultList and the
 * adapter, clearing first when pageNum is 1, and returns a count shown as 共N条.
 */
package com.app.core.activity.verification;

import com.braberel.njk.activity.verification.QueryResultActivity;
import com.braberel.njk.bean.VerificationBean;

import java.io.IOException;

import g.n.a.g0.ApiCallback;
import app.common.core.ui.my.PageAnswer;

/**
 * A page of results arrived: fills the list (page 1 replaces it) and the count found, or shows the
 * empty state with its tip.
 */
public class QueryResultSuccessHandler implements ApiCallback.OnSuccess<String> {
    public final QueryResultActivity activity;

    public QueryResultSuccessHandler(QueryResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String body) {
        long counts;
        try {
            // A parse failure goes to the same error handler as a failed request, so refreshing
            // stops and pageNum steps back.
            counts = PageAnswer.fill(body, VerificationBean.class, activity.pageNum == 1, activity.resultList, activity.resultAdapter,
                    activity.refreshLayout, activity.noMoreView);
        } catch (IOException e) {
            new QueryResultErrorHandler(activity).onError(e);
            return;
        }
        activity.numView.setText("共" + counts + "条");
        // Checked after fill, so an empty first page shows the empty state rather than a blank
        // list.
        if (activity.resultList.isEmpty()) {
            activity.getLoadHelper().showEmpty();
        } else {
            activity.getLoadHelper().showContent();
        }
    }
}
