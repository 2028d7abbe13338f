package com.app.core.activity.verification;

import com.braberel.njk.activity.verification.QueryResultActivity;

import g.n.a.g0.ApiCallback;
import shared.kit.base.ui.view.util.ViewUtils;

/**
 * The results could not be had: stops the refresh, steps back from the page that did not come,
 * shows the error state while nothing is on screen, and tells why.
 */
public class QueryResultErrorHandler implements ApiCallback.OnError {
    public final QueryResultActivity activity;

    public QueryResultErrorHandler(QueryResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable throwable) {
        activity.refreshLayout.finishRefresh();
        activity.refreshLayout.finishLoadMore();
        if (activity.pageNum > 1) {
            activity.pageNum--;
        }
        if (activity.resultList.isEmpty()) {
            activity.getLoadHelper().showError();
        }
        ViewUtils.showToast(activity, throwable.getMessage());
    }
}
